/*
 * Base fragment that requires a BaseActivity host and keeps its inflated view when the view is
 * re-created, so layout inflation and onInflated run once while initView and initData run every
 * time the view is created. Subclasses hook in through initArguments, onInflated,
 * restoreInstanceState, initView and initData in that order, and override onBackPress to consume
 * the back key when the host's handleBackPress asks. It also offers a progress popup on the child
 * fragment manager, showing and hiding the soft keyboard, status-bar margins, a one-key login
 * flow, and push and pop of sibling fragments through a BaseFragmentActivity host.
 */
package com.vallevia.ip.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.NetworkUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.rxjava.rxpopup.RxPopup;
import com.vallevia.ip.user.LoginHelper;
import com.vallevia.ip.util.ConfigListener;

import org.jetbrains.annotations.NotNull;

/**
 * 基类 fragment
 *
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Delay in milliseconds between requesting focus and showing the keyboard in showSoftInput.
     */
    private static final long SHOW_SPACE = 200;

    private String androidPackage = "android";

    public View contentView;

    /**
     * Set from getArguments in onCreate and cleared in onDestroy.
     */
    public Bundle args;
    private RxPopup rxPopup;
    private String progressMessage;

    private InputMethodManager mIMM;
    /**
     * Set once showSoftInput runs and never cleared, so from then on every onPause hides the
     * keyboard.
     */
    private boolean mNeedHideSoft;

    /**
     * Depends on activity from onAttach, so it is usable only while attached.
     */
    private void initImm() {
        if (mIMM == null) {
            mIMM = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * Pushes onto the host's back stack; with a null fragment, or a host that is not a
     * BaseFragmentActivity, nothing happens.
     */
    public void startFragment(BaseFragment fragment) {
        if (fragment != null && getHostActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getHostActivity()).addFragment(fragment, 1);
        }
    }

    public void dismissProgress() {
        if (rxPopup != null) {
            rxPopup.dismiss();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; no call is placed and no call
     * permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Same -1 sentinel and lookup as in BaseActivity, cached per fragment instance.
     */
    public int statusBarHeight = -1;

    public void addStatusBarMarginLinear(View topView) {
        if (statusBarHeight == -1) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", androidPackage);
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        topView.setLayoutParams(params);
    }


    public void addStatusBarMarginRelative(View topView) {
        if (statusBarHeight == -1) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", androidPackage);
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        topView.setLayoutParams(params);
    }


    /**
     * 获取宿主activity​
     */
    public BaseActivity getHostActivity() {
        return activity;
    }

    /**
     * 一键登录
     */
    public void goLogin() {
        // Same flow as BaseActivity.goLogin, but the popup lives in this fragment's child manager
        // and navigation uses the attached activity.
        LoginHelper helper = new LoginHelper();
        showProgress("正在获取本机号码...");
        if (!NetworkUtils.isConnected()) {
            dismissProgress();
            UIHelper.goUserPage(activity, PublicType.LOGIN);
        } else {
            helper.initSY(activity, new ConfigListener() {

                @Override
                public void onBack() {
                    dismissProgress();
                }

                @Override
                public void onOtherLogin() {
                    dismissProgress();
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    UIHelper.goUserPage(activity, PublicType.LOGIN);
                }

                @Override
                public void success() {
                    dismissProgress();
                }
            });
        }
    }

    /**
     * 隐藏软件盘​
     */
    public void hideSoftInput() {
        if (getView() != null) {
            initImm();
            mIMM.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    /**
     * Starts the login flow as a side effect when logged out.
     */
    public Boolean isLogin() {
        if (AccountModel.getInstance().isLogin()) {
            return true;
        } else {
            goLogin();
            return false;
        }
    }

    //根据不同的返回值区分操作，主要是在需要返回监听如dialog关闭等处理时用到。
    public Boolean onBackPress() {
        // The default does not consume the press; BaseActivity.handleBackPress stops at the first
        // visible fragment returning true.
        return false;
    }

    public BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host throws at attach time, so activity is non-null after a successful attach.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        } else {
            throw new RuntimeException(context.toString() + "must extends BaseActivity!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        // Called once per fragment creation; args may be null when no arguments were set.
        initArguments(args);
    }

    public void initArguments(Bundle args) {
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // First creation inflates and runs onInflated and state restore; later calls reuse the
        // cached view and only detach it from its old parent, since a view can have only one
        // parent.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
            onInflated(contentView);
            if (savedInstanceState != null) {
                restoreInstanceState(savedInstanceState);
            }
            return contentView;
        } else {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            return contentView;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the cached contentView, the same view as the parameter; this runs again on every
        // view re-creation, so initView and initData must tolerate repeat calls.
        initView(contentView);
        initData();
    }

    public void initView(View contentView) {
    }

    public void initData() {
    }

    /**
     * 在布局加载完成之后，初始化View之前，添加自己的逻辑
     */
    public void onInflated(View contentView) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        args = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dropped with the view; the next showProgress builds a new one.
        if (rxPopup != null) {
            rxPopup.dismiss();
            rxPopup = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNeedHideSoft) {
            hideSoftInput();
        }
    }

    public void showLoading() {
        this.showProgress("加载中。。。");
    }

    public void showProgress(final String message) {
        progressMessage = message;
        if (rxPopup == null) {
            rxPopup = new RxPopup() {
                @Override
                public void onViewReady(@NotNull View contentView) {
                    setCancelable(true);
                    setTextById(R.id.tv_message, progressMessage);
                }
            };
        }
        // Uses the child fragment manager so the popup is tied to this fragment rather than the
        // activity.
        rxPopup.showFragment(getChildFragmentManager(), R.layout.dialog_progress);
    }

    public void showSoftInput(View contentView) {
        if (contentView == null) {
            return;
        }
        initImm();
        // Focus is requested now, and the keyboard is shown SHOW_SPACE ms later through the view's
        // message queue.
        contentView.requestFocus();
        mNeedHideSoft = true;
        contentView.postDelayed(() -> mIMM.showSoftInput(contentView, InputMethodManager.SHOW_FORCED), SHOW_SPACE);
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * ivEye's selected state tracks whether the password is shown: e.g. unselected means hidden,
     * so a click switches to plain text and marks it selected.
     */
    public void togglePasswordVisibility(EditText editText, View ivEye) {
        // 切换密码可见性
        if (ivEye.isSelected()) {
            // 密码隐藏
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            // 密码显示
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // 光标移到末尾
        editText.setSelection(editText.getText().length());

        // 默认是密码隐藏
        ivEye.setSelected(!ivEye.isSelected());
    }

    public void removeCurrentFragment() {
        // Pops this fragment if more than one is stacked; otherwise the host finishes.
        if (getHostActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getHostActivity()).removeFragment();
        }
    }
}
