/*
 * Lets a logged-in user delete their account by phone number and SMS code. The code button opens a
 * captcha popup, and the result comes back as a CaptchaEvent on the shared EventBus. A passed
 * captcha sends an SMS request, and a successful send starts the button's countdown. Submit sends
 * the phone and code to the logout request. On success it clears the local session, finishes the
 * activity and posts QuitEvent. The fragment registers with EventBus in onStart and unregisters in
 * onDestroy, and any UserEvent also finishes the activity.
 */
package com.vallevia.ip.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseTitleFragment;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.LoginModel;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.event.CaptchaEvent;
import com.vallevia.ip.event.QuitEvent;
import com.vallevia.ip.event.UserEvent;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.rxjava.rxpopup.RxPopup;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.util.ButtonTimer;
import com.vallevia.ip.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CancellationFragment extends BaseTitleFragment {

    /**
     * The phone number: initData fills it from getPhone2(), and both requests send it as "phone".
     */
    private TextView phone;
    private EditText code;
    /**
     * Captcha popup, assigned only by the code button's click and dismissed by the CaptchaEvent
     * handler, so that handler relies on the button having been tapped first.
     */
    private RxPopup rxPopup;
    /**
     * The code button also acts as the countdown: it opens the captcha, then after a successful
     * SMS send it is disabled while it counts down.
     */
    private ButtonTimer btn_code;

    public CancellationFragment() {
    }

    public static CancellationFragment newInstance() {
        Bundle args = new Bundle();

        CancellationFragment fragment = new CancellationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_cancellation;
    }


    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        ImmersionBar.with(activity).keyboardEnable(true).statusBarDarkFont(true).init();

        setTitle("账号注销");
        getRl_bg().setBackgroundColor(activity.getResources().getColor(R.color.bg_gray));
        getDivider().setVisibility(View.GONE);
        setRightMenu("注销须知", activity.getResources().getColor(R.color.txt_gray), v -> {
            RxPopupManager.showRecord(getChildFragmentManager());//注销须知
        });

        phone = contentView.findViewById(R.id.email);
        code = contentView.findViewById(R.id.code);
        btn_code = contentView.findViewById(R.id.btn_code);
        btn_code.setOnClickListener(v -> {
            // This type string must equal the one checked in onMessageEvent(CaptchaEvent), because
            // every captcha result is posted on the shared EventBus and each screen keeps only
            // results carrying its own string.
            rxPopup = RxPopupManager.showCAPTCHA("账号注销");
            rxPopup.showFragment(getFragmentManager(), R.layout.dialog_captcha);
        });
        contentView.findViewById(R.id.submit).setOnClickListener(v -> {
            // Phone is checked before code, so with both empty only the phone toast shows.
            if (ObjectUtils.isEmpty(phone.getText().toString())) {
                ToastUtil.showToastCenter("请填写手机号码");
                return;
            }
            if (ObjectUtils.isEmpty(code.getText().toString())) {
                ToastUtil.showToastCenter("请输入验证码");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone.getText().toString());
            params.put("code", code.getText().toString());
            JavaHttpRequest.getUserLogout(params, new SimpleCallback() {
                @Override
                public void onFailed(int errorType, String msg) {
                    ToastUtil.showToastCenter(msg);
                }

                @Override
                public void onSuccess(SimpleResponseEntity json) {
                    // The local session is torn down in this order: cached login, the user data
                    // source, then the AccountModel singleton is reset and stored with
                    // writeToCache so the logged-out state is what gets persisted.
                    LoginModel.clearCache();
                    UserDataFactory.onDestroy();

                    AccountModel.getInstance().setUserEntity(null);
                    AccountModel.getInstance().setLogin(false);
                    AccountModel.getInstance().writeToCache();
                    getActivity().finish();
                    EventBus.getDefault().post(new QuitEvent());

                }
            });
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The phone view stays empty until this observer's onSuccess fills it, and until then
        // submit stops at the phone check.
        UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity entity) {
                phone.setText(entity.getPhone2());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in onStart so this instance stops receiving UserEvent
        // and CaptchaEvent once destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent event) {
        getActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times for one instance, and EventBus throws when a subscriber
        // registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaptchaEvent event) {
        // Results from other screens are ignored. Here ret 0 means the captcha passed, and any
        // other ret only closes the popup without sending a code.
        if (event.getType().equals("账号注销")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(event.getContent());
                String randstr = jsonObject.optString("randstr");
                String ticket = jsonObject.optString("ticket");

                int ret = jsonObject.optInt("ret");
                if (ret == 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", phone.getText().toString());
                    params.put("vstr", randstr);
                    params.put("vcode", ticket);
                    // Type "4" is the SMS purpose value sent from this screen; the forgot-password
                    // screen sends "2".
                    params.put("type", "4");
                    LogUtils.e(params);
                    JavaHttpRequest.sendSmsCode(params, new SimpleCallback() {
                        @Override
                        public void onFailed(int errorType, String msg) {
                            ToastUtil.showToastWarning(msg);
                        }

                        @Override
                        public void onSuccess(SimpleResponseEntity json) {
                            // Here the countdown of 60 starts only after the SMS request succeeds,
                            // so a failed send leaves the button usable for another try.
                            btn_code.setTimes(60L);
                            btn_code.beginRun();
                            btn_code.setEnabled(false);
                            ToastUtil.showToastCenter("发送验证码成功");
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Dismissal sits after the try/catch, so the popup closes whether the captcha passed,
            // failed or carried content that is not valid JSON.
            rxPopup.dismiss();
        }
    }

}
