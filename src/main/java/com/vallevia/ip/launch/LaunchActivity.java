/*
 * Runs the first launch screen, which shows a consent panel until the user has agreed and then
 * resolves the server base URL. onCreate builds the views and checks the stored "Agreement" value;
 * a stored value or a tap on agree leads to baseUrl. baseUrl records the device OAID and either
 * skips the lookup when ISTEXT is set or starts BaseUrlHelper with this activity as listener.
 * Success and failure both end in goHome, so a failed lookup never blocks the user; goHome starts
 * the SDKs, saves device identifiers and shows the guide.
 */
package com.vallevia.ip.launch;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.vallevia.ip.MyPreferences;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseActivity;
import com.vallevia.ip.base.BaseApplication;
import com.vallevia.ip.net.core.RetrofitUtil;
import com.vallevia.ip.util.PushHelper;
import com.vallevia.ip.util.SPUtils;
import com.vallevia.ip.util.TextUtil;
import com.vallevia.ip.util.ToastUtil;
import com.vallevia.ip.util.oaidUtil.helpers.DevicesIDsHelper;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends BaseActivity implements View.OnClickListener, BaseUrlCheckListener {

    private LinearLayout agreement_rllt;
    private TextView content;
    private List<String> mKeyList = new ArrayList<String> ();
    private Object agreement;
    private Disposable disposable = null;

    /**
     * The analytics, map and push starts are each wrapped in a try block, so one failing library
     * does not stop the others, the privacy flag, the saved identifiers or the guide screen.
     */
    private void goHome() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        try {
            BaseApplication.getInstance().initUmengSDK();
        } catch (Exception e) {
            LogUtils.e("init umeng failed: " + e.getMessage());
        }

        SDKInitializer.setAgreePrivacy(BaseApplication.getInstance(), true);
        try {
            SDKInitializer.initialize(BaseApplication.getInstance());
        } catch (BaiduMapSDKException e) {
            LogUtils.e("init baidu map failed: " + e.getMessage());
        } catch (Exception e) {
            LogUtils.e("init baidu map failed: " + e.getMessage());
        }

        MyPreferences.getInstance(getApplicationContext()).setAgreePrivacyAgreement(true);
        try {
            PushHelper.init(getApplicationContext());
        } catch (Exception e) {
            LogUtils.e("init push failed: " + e.getMessage());
        }

        UMConfigure.setLogEnabled(true);
        initOneKeyLoginIfNetworkAvailable();

        SPUtils.put(this, "AndroidId", DeviceUtils.getAndroidID());
        SPUtils.put(this, "imei", BaseApplication.getIMEI());
        UIHelper.showGuide(this);
    }

    private void initData() {
        // Any non-empty stored "Agreement" value counts as consent, so a returning user skips the
        // panel and goes straight to the lookup. With none stored, nothing more runs until a
        // button is tapped.
        agreement = SPUtils.get(this, "Agreement", "");
        if (ObjectUtils.isNotEmpty(agreement)) {
            agreement_rllt.setVisibility(View.GONE);
            baseUrl();//Get base url
        } else {
            agreement_rllt.setVisibility(View.VISIBLE);
        }
    }

    private void baseUrl() {
        try {
            // The callback stores an empty string when no id came back but the user agreed, and
            // otherwise stores whatever id was given. If the helper throws, an empty string is
            // stored instead.
            DevicesIDsHelper helper = new DevicesIDsHelper((oaid, isAgree) -> {
                if (TextUtils.isEmpty(oaid) && isAgree) {
                    SPUtils.put(this, "oaid", "");
                } else {
                    SPUtils.put(this, "oaid", oaid);
                }
            });
            helper.getOAID(this);
        } catch (Exception e) {
            SPUtils.put(this, "oaid", "");
        }

        // When ISTEXT is set, the remote lookup is skipped and goHome runs at once, using whatever
        // base URL RetrofitUtil already holds.
        if (RetrofitUtil.ISTEXT) {
            onSuccess();
        } else {
            BaseUrlHelper baseUrlHelper = new BaseUrlHelper(this);
            baseUrlHelper.getBaseURL();
        }
    }

    private void initView() {
        agreement_rllt = findViewById(R.id.Agreement_rllt);
        content = findViewById(R.id.content);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.agree).setOnClickListener(this);

        // These two phrases are passed to TextUtil.changeText with colorPrimary to be picked out
        // in the consent text. The link movement method set below lets any clickable spans it adds
        // react to taps.
        mKeyList.add("《用户服务协议》");
        mKeyList.add("《用户隐私政策》");

        content.setText(TextUtil.changeText(this, "欢迎您使用示例应用！感谢您信任并使用我们将依据示例应用的《用户服务协议》和《用户隐私政策》来帮助您了解我们在收集、使用、存储和共享您的个人信息情况以及您享有的相关权利。\n" +
                "您可以通过阅读完整的《用户服务协议》和《用户隐私政策》来了解详细信息。\n" +
                "为向您提供账号登录服务，我们集成了天翼账号认证 SDK，该 SDK 会收集您的设备 IP 地址、MAC 地址、软件安装列表，用于登录身份核验、账号安全风控与异常登录拦截。详细规则可查看《用户隐私政策》第三方 SDK 章节。如果您同意，请点击“同意”开始接受我们的服务。", mKeyList, R.color.colorPrimary));

        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen without saving anything, so the panel shows again on the next
        // launch. Agree stores "1", so initData skips the panel from then on.
        switch (v.getId()) {
            case R.id.cancel:
                ToastUtil.showToastCenter("需要获得您的同意才能使用我们的服务呦");
                finish();
                break;

            case R.id.agree:
                SPUtils.put(this, "Agreement", "1");
                baseUrl();//Get base url
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_launch;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onSuccess() {
        goHome();
    }

    /**
     * Skipped when offline. Both callbacks are empty, so the init and phone-info results are not
     * used here.
     */
    private void initOneKeyLoginIfNetworkAvailable() {
        if (!NetworkUtils.isConnected()) {
            LogUtils.e("offline, skip one key login init");
            return;
        }
        try {
            OneKeyLoginManager.getInstance().setDebug(true);
            OneKeyLoginManager.getInstance().init(
                    BaseApplication.getInstance(),
                    "YOUR_SHANYAN_APP_ID",
                    (code, result) -> { });
            OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
            });
        } catch (Exception e) {
            LogUtils.e("init one key login failed: " + e.getMessage());
        }
    }

    /**
     * Failure also goes to goHome, so startup continues with the base URL RetrofitUtil already
     * had.
     */
    @Override
    public void onFail() {
        goHome();
    }
}
