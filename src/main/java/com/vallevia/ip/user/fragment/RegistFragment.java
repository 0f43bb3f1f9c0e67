/*
 * Registration screen that checks the password, phone and SMS code the user enters, then sends
 * them with a channel name through LoginHelper. Getting an SMS code takes two steps. Tapping the
 * code button opens a captcha popup tagged "登录". The result comes back as a CaptchaEvent on
 * EventBus, and a passed captcha starts the button countdown and asks LoginHelper to send the SMS.
 * The fragment is subscribed to EventBus from onStart until onDestroyView, and a UserEvent
 * received in that window finishes the host activity.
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
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseApplication;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.event.CaptchaEvent;
import com.vallevia.ip.event.UserEvent;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.rxjava.rxpopup.RxPopup;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.user.LoginHelper;
import com.vallevia.ip.user.LoginListener;
import com.vallevia.ip.util.ButtonTimer;
import com.vallevia.ip.util.TextSizeCheckUtil;
import com.vallevia.ip.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistFragment extends BaseFragment implements View.OnClickListener {

    private EditText et_regist_email, et_regist_pwd, et_regist_phone, et_regist_code;//邮箱号码，密码，手机，验证码
    private TextView regist,agreement;
    private  ButtonTimer btn_code;
    private List<String> mKeyList = new ArrayList<>();
    private LoginHelper loginHelper;
    /**
     * Holds the captcha popup from the most recent code-button tap; the CaptchaEvent handler
     * dismisses it, so a tagged event is expected only after a popup was shown.
     */
    private RxPopup rxPopup;

    public static RegistFragment newInstance() {
        Bundle bundle = new Bundle();
        RegistFragment fragment = new RegistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_regist;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        addStatusBarMarginLinear(view.findViewById(R.id.close));

        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.go_login).setOnClickListener(this);

        et_regist_email = view.findViewById(R.id.et_regist_email);
        et_regist_pwd = view.findViewById(R.id.et_regist_pwd);
        et_regist_phone = view.findViewById(R.id.et_regist_phone);
        et_regist_code = view.findViewById(R.id.et_regist_code);
        btn_code = view.findViewById(R.id.btn_code);
        btn_code.setOnClickListener(this);
        regist = view.findViewById(R.id.regist);//注册
        regist.setOnClickListener(this);
        agreement = view.findViewById(R.id.agreement);
        agreement.setOnClickListener(this);
        view.findViewById(R.id.user_agreement).setOnClickListener(this);
        view.findViewById(R.id.privacy_agreement).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // On failure the server message is shown as a warning and the progress is hidden; on
        // success only the progress is hidden, because this fragment closes through the UserEvent
        // subscriber.
        loginHelper = new LoginHelper(new LoginListener() {
            @Override
            public void onFailed(String errorMsg) {
                ToastUtil.showToastWarning(errorMsg);
                dismissProgress();
            }

            @Override
            public void onSuccess(UserEntity userMessage) {
                dismissProgress();
            }
        });
        // Toggles the register button's selected look as the three watched fields change; selected
        // state does not block clicks, so the regist branch still checks every field itself.
        TextSizeCheckUtil.getInstance().addAllEditText(et_regist_pwd, et_regist_phone, et_regist_code).setChangeListener(selected -> regist.setSelected(selected));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privacy_agreement:
                UIHelper.goWebPage(activity,InitDataFactory.getInitEntity().getPrivacy_agreement());
                break;
            case R.id.agreement:
                // The agreement checkbox is the view's selected state, which the regist branch
                // reads as the consent flag.
                agreement.setSelected(!agreement.isSelected());
                break;
            case R.id.user_agreement:
                UIHelper.goWebPage(activity,InitDataFactory.getInitEntity().getRegistration_agreement());
                break;
            case R.id.close:
            case R.id.go_login:
                removeCurrentFragment();
                break;
            // 发送验证码
            case R.id.btn_code:
                // The SMS request later reads this same phone field, so an empty phone stops the
                // flow before the captcha opens.
                if (ObjectUtils.isEmpty(et_regist_phone.getText().toString())) {
                    ToastUtil.showToastCenter(activity.getResources().getString(R.string.regist_hide_phone));
                    return;
                }
                // The "登录" tag is what onMessageEvent(CaptchaEvent) compares against, so both
                // strings must change together.
                rxPopup = RxPopupManager.showCAPTCHA("登录");
                rxPopup.showFragment(getFragmentManager(), R.layout.dialog_captcha);
                break;
            // 注册
            case R.id.regist:
                String pwd = et_regist_pwd.getText().toString();
                String phone = et_regist_phone.getText().toString();
                String code = et_regist_code.getText().toString();
                // Checks run as agreement, password, phone, code; the first failure shows one
                // toast and returns, so nothing is sent until all four pass.
                if (!agreement.isSelected()) {
                    ToastUtil.showToastCenter("请先勾选同意用户协议");
                    return;
                }
                if (ObjectUtils.isEmpty(pwd)) {
                    ToastUtil.showToastCenter(activity.getResources().getString(R.string.regist_hide_pwd));
                    return;
                }
                if (ObjectUtils.isEmpty(phone)) {
                    ToastUtil.showToastCenter(activity.getResources().getString(R.string.regist_hide_phone));
                    return;
                }
                if (ObjectUtils.isEmpty(code)) {
                    ToastUtil.showToastCenter(activity.getResources().getString(R.string.regist_hide_code));
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("password", pwd);
                params.put("phone", phone);
                params.put("code", code);
                // The channel "official" is sent as "官方", and any other channel name is sent
                // unchanged, e.g. "store_a" stays "store_a".
                params.put("channel", BaseApplication.getInstance().getChannelName().equals("official")?"官方":BaseApplication.getInstance().getChannelName());

                // The outcome arrives through the LoginListener built in initData.
                loginHelper.getUserRegist(params, "regist");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onStart, so no events reach this fragment after its view
        // is gone.
        EventBus.getDefault().unregister(this);//解除订阅
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent messageEvent) {
        // Any UserEvent closes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after every onStop without onDestroyView in between, and EventBus
        // throws if an already-registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
    }

    /**
     * 验证码返回
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaptchaEvent messageEvent) {
        // Events with any other type are ignored, and the popup is left open.
        if (messageEvent.getType().equals("登录")) {
            try {
                // The content is a JSON object with ret, randstr and ticket; optString gives ""
                // for a missing key and optInt gives 0, so a missing ret counts as passed.
                JSONObject json = new JSONObject(messageEvent.getContent());
                String vstr = json.optString("randstr");
                String vcode = json.optString("ticket");
                if (json.optInt("ret") == 0) {
                    // The 60-second countdown and the disabled button start once the captcha is
                    // passed, before the SMS request answers.
                    btn_code.setTimes(60L);
                    btn_code.beginRun();
                    btn_code.setEnabled(false);
                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", et_regist_phone.getText().toString());
                    params.put("vstr", vstr);
                    params.put("vcode", vcode);
                    params.put("type", "1");
                    // Logs the outgoing map, including the phone number and captcha values.
                    LogUtils.e(params);
                    loginHelper.sendSmsCode(params, new SimpleCallback() {
                        @Override
                        public void onSuccess(SimpleResponseEntity entity) {
                        }

                        @Override
                        public void onFailed(int errorNum, String msg) {
                            ToastUtil.showToastWarning(msg);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Outside the try, so the popup closes whether the captcha passed, failed, or its JSON
            // could not be parsed.
            rxPopup.dismiss();
        }
    }
}
