/*
 * Resets a forgotten password with an account, a new password and an SMS code. The code button
 * requires an account, then opens a captcha popup whose result returns as a CaptchaEvent on the
 * shared EventBus. A passed captcha starts the button countdown at once and asks LoginHelper to
 * send an SMS code of type "2". The reset button checks all three fields and passes them to
 * LoginHelper.forgotPassword. The fragment registers with EventBus in onStart and unregisters in
 * onDestroyView, and a UserEvent finishes the host activity.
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
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.event.CaptchaEvent;
import com.vallevia.ip.event.UserEvent;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.rxjava.rxpopup.RxPopup;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.user.LoginHelper;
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

public class ForgetFragment extends BaseFragment implements View.OnClickListener {
    private TextView agreement;

    /**
     * Created in initData without a listener. Both the password reset and the SMS send go through
     * this one instance.
     */
    private LoginHelper loginHelper;
    private EditText et_forget_account, et_forget_pwd, et_forget_code;
    private TextView forget;
    /**
     * Code button that opens the captcha and, once the captcha passes, runs the countdown while
     * disabled.
     */
    private ButtonTimer btn_code;
    /**
     * Assigned only when the code button opens the captcha; the CaptchaEvent handler dismisses it,
     * so that handler relies on this having been set.
     */
    private RxPopup rxPopup;

    public ForgetFragment() {
    }

    public static ForgetFragment newInstance() {
        Bundle args = new Bundle();

        ForgetFragment fragment = new ForgetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget;
    }


    private List<String> mKeyList = new ArrayList<>();

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        addStatusBarMarginLinear(contentView.findViewById(R.id.close));
        contentView.findViewById(R.id.close).setOnClickListener(this);
        contentView.findViewById(R.id.go_login).setOnClickListener(this);
        et_forget_account = contentView.findViewById(R.id.et_forget_account);
        et_forget_pwd = contentView.findViewById(R.id.et_forget_pwd);
        et_forget_code = contentView.findViewById(R.id.et_forget_code);
        btn_code = contentView.findViewById(R.id.btn_code);
        btn_code.setOnClickListener(this);
        forget = contentView.findViewById(R.id.forget);
        forget.setOnClickListener(this);
        agreement = contentView.findViewById(R.id.agreement);
        agreement.setOnClickListener(this);
        contentView.findViewById(R.id.user_agreement).setOnClickListener(this);
        contentView.findViewById(R.id.privacy_agreement).setOnClickListener(this);
    }


    @Override
    public void initData() {
        super.initData();
        loginHelper = new LoginHelper();
        // TextSizeCheckUtil watches all three fields and its flag drives only the reset button's
        // selected look; the checks in onClick still validate each field on their own.
        TextSizeCheckUtil.getInstance()
                .addAllEditText(et_forget_account, et_forget_pwd, et_forget_code)
                .setChangeListener(select -> {
                    forget.setSelected(select);
                });

    }

    @Override
    public void onClick(View v) {
        // Starts empty and is read only in the branches that need it, the code and reset branches.
        String account = "";
        switch (v.getId()) {
            // go_login and close fall through to the same action: both just remove this fragment.
            case R.id.go_login:
            case R.id.close:
                removeCurrentFragment();
                break;
            case R.id.agreement:
                // The toggle only flips the selected state; the reset branch below does not read
                // it.
                agreement.setSelected(!agreement.isSelected());
                break;
            case R.id.btn_code:
                // An account is required before the captcha opens, because the SMS request later
                // reads the phone from this same field.
                account = et_forget_account.getText().toString();
                if (ObjectUtils.isEmpty(account)) {
                    ToastUtil.showToastCenter(activity.getResources().getString(R.string.login_hide_account));
                    return;
                }
                // This type string must match the one the CaptchaEvent handler filters on.
                rxPopup = RxPopupManager.showCAPTCHA("忘记密码");
                rxPopup.showFragment(getFragmentManager(), R.layout.dialog_captcha);
                break;
            case R.id.forget:
                account = et_forget_account.getText().toString();
                String pwd = et_forget_pwd.getText().toString();
                String code = et_forget_code.getText().toString();
                // Checked in the order account, password, code; the first empty one shows its
                // toast and stops, e.g. an empty account hides any password or code error.
                if (ObjectUtils.isEmpty(account)) {
                    ToastUtil.showToastCenter(activity.getResources().getString(R.string.login_hide_account));
                    return;
                }
                if (ObjectUtils.isEmpty(pwd)) {
                    ToastUtil.showToastCenter(activity.getResources().getString(R.string.login_hide_pwd));
                    return;
                }
                if (ObjectUtils.isEmpty(code)) {
                    ToastUtil.showToastCenter(activity.getResources().getString(R.string.regist_hide_code));
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // The account text is sent under the "phone" key, the same key the SMS request
                // uses.
                params.put("phone", account);
                params.put("password", pwd);
                params.put("code", code);
                loginHelper.forgotPassword(params);
                break;

            case R.id.user_agreement:
                // Both agreement links open a web page whose address comes from the init entity
                // held by InitDataFactory.
                UIHelper.goWebPage(activity, InitDataFactory.getInitEntity().getRegistration_agreement());
                break;
            case R.id.privacy_agreement:
                UIHelper.goWebPage(activity, InitDataFactory.getInitEntity().getPrivacy_agreement());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Registration happens in onStart, so a fragment whose view is rebuilt registers again on
        // its next start.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaptchaEvent event) {
        // Results from other screens are skipped. A ret other than 0 sends nothing and only closes
        // the popup.
        if (event.getType().equals("忘记密码")) {
            try {
                JSONObject jsonObject = new JSONObject(event.getContent());
                String randstr = jsonObject.optString("randstr");
                String ticket = jsonObject.optString("ticket");

                int ret = jsonObject.optInt("ret");
                if (ret == 0) {
                    // The 60L countdown starts once the captcha is passed, before the SMS request
                    // answers.
                    btn_code.setTimes(60L);
                    btn_code.beginRun();
                    btn_code.setEnabled(false);
                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", et_forget_account.getText().toString());
                    params.put("vstr", randstr);
                    params.put("vcode", ticket);
                    // Type "2" is the SMS purpose value for this screen; the cancellation screen
                    // sends "4".
                    params.put("type", "2");
                    LogUtils.e(params);
                    loginHelper.sendSmsCode(params, new SimpleCallback() {
                        @Override
                        public void onFailed(int errorType, String msg) {
                            ToastUtil.showToastWarning(msg);
                        }

                        // Nothing happens on success because the countdown was already started
                        // when the passed captcha result arrived.
                        @Override
                        public void onSuccess(SimpleResponseEntity json) {
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Placed after the try/catch so the popup closes whether the captcha passed, failed or
            // its content was not valid JSON.
            rxPopup.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent event) {
        // Any UserEvent closes the host activity, ending the whole flow rather than only this
        // fragment.
        activity.finish();
    }

}
