/*
 * Signs a user in with an account and password through LoginHelper. A tap on login first requires
 * the agreement toggle to be selected, then a non-empty account and password. The helper reports
 * the result back through a listener that hides the progress indicator either way and shows a
 * warning on failure. Other taps open the forgot-password or registration pages or the agreement
 * web pages. EventBus registration follows onStart and onDestroyView, and any UserEvent finishes
 * the host activity.
 */
package com.vallevia.ip.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.event.UserEvent;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.user.LoginHelper;
import com.vallevia.ip.user.LoginListener;
import com.vallevia.ip.util.TextSizeCheckUtil;
import com.vallevia.ip.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    private LoginHelper loginHelper;
    private TextView agreement;
    private EditText ed_login_account, ed_login_pwd;
    private TextView login;


    public LoginFragment() {
    }

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }


    private List<String> mKeyList = new ArrayList<>();

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        addStatusBarMarginLinear(contentView.findViewById(R.id.close));
        contentView.findViewById(R.id.close).setOnClickListener(this);
        ed_login_account = contentView.findViewById(R.id.ed_login_account);
        ed_login_pwd = contentView.findViewById(R.id.ed_login_pwd);
        login = contentView.findViewById(R.id.login);
        login.setOnClickListener(this);
        contentView.findViewById(R.id.go_forget).setOnClickListener(this);
        contentView.findViewById(R.id.go_regist).setOnClickListener(this);
        contentView.findViewById(R.id.user_agreement).setOnClickListener(this);
        contentView.findViewById(R.id.privacy_agreement).setOnClickListener(this);
        agreement = contentView.findViewById(R.id.agreement);
        agreement.setOnClickListener(this);

    }


    @Override
    public void initData() {
        super.initData();
        // Both outcomes call dismissProgress. Only a failure shows its message, and success leaves
        // the rest to the UserEvent handler below.
        loginHelper = new LoginHelper(new LoginListener() {
            @Override
            public void onFailed(String msg) {
                ToastUtil.showToastWarning(msg);
                dismissProgress();
            }

            @Override
            public void onSuccess(UserEntity mUserEntity) {
                dismissProgress();
            }
        });

        // The watcher's flag sets only the login button's selected look; onClick still checks both
        // fields itself.
        TextSizeCheckUtil.getInstance()
                .addAllEditText(ed_login_account, ed_login_pwd)
                .setChangeListener(select -> {
                    login.setSelected(select);
                });

    }


    @Override
    public void onClick(View v) {
        String account = "";
        switch (v.getId()) {
            // Closing removes only this fragment, while a UserEvent finishes the whole activity.
            case R.id.close:
                removeCurrentFragment();
                break;
            case R.id.agreement:
                // The selected state of this toggle is the consent flag that the login branch
                // reads.
                agreement.setSelected(!agreement.isSelected());
                break;
            case R.id.go_forget:
                // Both links reuse the same user page entry point, told apart only by the
                // PublicType value.
                UIHelper.goUserPage(activity, PublicType.FORGET);
                break;
            case R.id.go_regist:
                UIHelper.goUserPage(activity, PublicType.REGIST);
                break;
            case R.id.login:
                account = ed_login_account.getText().toString();
                String pwd = ed_login_pwd.getText().toString();
                // Consent is checked before the fields, e.g. an unselected agreement with an empty
                // account shows only the agreement toast.
                if (!agreement.isSelected()) {
                    ToastUtil.showToastCenter("请先勾选同意用户协议");
                    return;
                }
                if (ObjectUtils.isEmpty(account)) {
                    ToastUtil.showToastCenter(activity.getResources().getString(R.string.login_hide_account));
                    return;
                }
                if (ObjectUtils.isEmpty(pwd)) {
                    ToastUtil.showToastCenter(activity.getResources().getString(R.string.login_hide_pwd));
                    return;
                }
                // The result of doPasswordLogin comes back through the listener built in initData.
                loginHelper.doPasswordLogin(account, pwd);

                break;

            case R.id.user_agreement:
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
        // Unregisters before super.onDestroyView; the next onStart registers again if the view is
        // rebuilt.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can repeat for one instance, and EventBus throws on a second registration of the
        // same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent event) {
        // Any UserEvent ends the host activity, which closes the login screen once it arrives.
        getActivity().finish();
    }
}
