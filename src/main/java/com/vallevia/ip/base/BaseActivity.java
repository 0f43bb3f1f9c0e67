/*
 * Base activity that sets the window background, content layout, transparent status bar and
 * resize-on-keyboard mode at creation, and offers shared helpers: a reusable progress popup,
 * status-bar top margins, a one-key login flow that falls back to the regular login page, and a
 * back-press dispatch that asks visible BaseFragments in turn. The login helpers and the progress
 * popup work together: goLogin shows the popup first and every login callback dismisses it.
 */
package com.vallevia.ip.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.gyf.barlibrary.ImmersionBar;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.rxjava.rxpopup.RxPopup;
import com.vallevia.ip.user.LoginHelper;
import com.vallevia.ip.util.ConfigListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseActivity extends AppCompatActivity {

    private RxPopup rxPopup;
    private String progressMessage;
    /**
     * Cached status bar height in pixels; -1 means not looked up yet, so a failed lookup is
     * retried on the next call.
     */
    public int statusBarHeight = -1;

    /**
     * Short-circuit order matters: onBackPress is invoked only on a fragment that is non-null,
     * shown, user-visible and a BaseFragment, so hidden fragments never consume the press.
     */
    private boolean isFragmentBackHandled(Fragment fragment) {
        return fragment != null
                && fragment.isVisible()
                && fragment.getUserVisibleHint()
                && fragment instanceof BaseFragment
                && ((BaseFragment) fragment).onBackPress();
    }

    public void dismissProgress() {
        if (rxPopup != null) {
            rxPopup.dismiss();
        }
    }

    public abstract int getLayoutId();

    public void addStatusBarMarginLinear(View topView) {
        if (statusBarHeight == -1) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        // The cast requires topView's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        topView.setLayoutParams(params);
    }

    public void addStatusBarMarginRelative(View topView) {
        if (statusBarHeight == -1) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        // Same as the linear variant, but topView must sit directly in a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        topView.setLayoutParams(params);
    }

    public void showLoading() {
        this.showProgress("加载中。。。");
    }

    /**
     * The popup is built once and reused. Each show sets the text from the latest call's message.
     */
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
        rxPopup.showFragment(getSupportFragmentManager(), R.layout.dialog_progress);
    }

    /**
     * Progress is shown before the network check; offline goes straight to the regular login page,
     * while online starts the one-key flow, whose three outcomes all close the progress popup.
     */
    public void goLogin() {
        LoginHelper helper = new LoginHelper();
        showProgress("正在获取本机号码...");
        if (!NetworkUtils.isConnected()) {
            dismissProgress();
            UIHelper.goUserPage(this, PublicType.LOGIN);
        } else {
            helper.initSY(this, new ConfigListener() {

                @Override
                public void onBack() {
                    dismissProgress();
                }

                @Override
                public void onOtherLogin() {
                    dismissProgress();
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    UIHelper.goUserPage(BaseActivity.this, PublicType.LOGIN);
                }

                @Override
                public void success() {
                    dismissProgress();
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().getDecorView().setBackground(ContextCompat.getDrawable(this, R.drawable.shape_decorview_bg));
        super.onCreate(savedInstanceState);
        // Subclasses must return a valid layout from getLayoutId, since it is inflated here before
        // their own onCreate code runs.
        setContentView(getLayoutId());
        // Status bar setup follows setContentView; onDestroy releases the same ImmersionBar
        // binding.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Walks fragments in the manager's list order and stops at the first one that consumes the
     * press; e.g. [hidden A, visible B returning true] gives true without calling A.onBackPress. A
     * null or empty list returns false.
     */
    public boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragmentList = fragmentManager.getFragments();

        if (ObjectUtils.isNotEmpty(fragmentList)) {
            for (int i = 0, fragmentListSize = fragmentList.size(); i < fragmentListSize; i++) {
                Fragment fragment = fragmentList.get(i);
                if (isFragmentBackHandled(fragment)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Not only a check: when logged out it starts goLogin as a side effect and returns false.
     */
    public Boolean isLogin() {
        if (AccountModel.getInstance().isLogin()) {
            return true;
        } else {
            goLogin();
            return false;
        }
    }

}
