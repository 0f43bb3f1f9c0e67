/*
 * Hosts a WebView that loads the URL passed in the arguments and sends payment links to external
 * apps. initView registers with EventBus, configures the WebView, and then loads the URL by the
 * same routing the WebViewClient applies to later navigation. Payment-app schemes start an
 * external activity, tenpay pages get a Referer header, and other non-http links are consumed,
 * with only tel: acted on. The static isPays flag marks that a payment app was opened, so onResume
 * can post the payment events and close the activity. Page scripts can call jump.register() to
 * start the one-tap login flow, and login or token events reload the page.
 */
package com.vallevia.ip.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseTitleFragment;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.event.LoginApiEvent;
import com.vallevia.ip.event.PayStatusEvent;
import com.vallevia.ip.event.PayVipEvent;
import com.vallevia.ip.event.RefreshWebEvent;
import com.vallevia.ip.user.LoginHelper;
import com.vallevia.ip.util.ConfigListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class APIWebFragment extends BaseTitleFragment {
    private String url;
    private WebView webView;
    /**
     * Static, so it is shared by every instance and outlives the fragment. It is set true just
     * before a payment app is launched, and cleared when the launch fails or getPayResult runs.
     */
    public static boolean isPays;
    /**
     * Tied to the main looper so that work coming from JavaScript interface calls runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The flag is cleared first so a later resume does not post again. Subscribers are then told
     * that the payment and VIP status changed, and the host activity is finished.
     */
    private void getPayResult() {
        isPays = false;
        EventBus.getDefault().post(new PayStatusEvent());
        EventBus.getDefault().post(new PayVipEvent());
        getActivity().finish();
    }

    /**
     * Shows a progress dialog, then opens the normal login page when offline or starts the one-tap
     * login helper when online. Every listener callback dismisses the dialog.
     */
    public class LoginTask implements Runnable {
        @Override
        public void run() {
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
                        // For the other-login choice, the one-tap auth screen is closed before the
                        // regular login page opens.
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

    }

    public class JSInterface {

        private JSInterface() {
        }

        @JavascriptInterface
        public void register() {
            // @JavascriptInterface methods run on a WebView background thread, so the login task
            // is posted to the main-thread handler instead of being run here.
            handler.post(new LoginTask());
        }

    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for page scripts and for the jump interface registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends a fixed suffix to the default user agent, which is sent with every request from
        // this WebView.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "(MDAPP|PAOTUI)");
        webView.getSettings().setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);// 设置图片自动加载
        // This first load happens before the client and interface are attached; initView loads the
        // URL again using its own routing.
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each load, the page's title becomes the fragment title.
                setTitle(view.getTitle());

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are not loaded
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // isPays is set before launching so that returning from the payment app triggers
                // getPayResult in onResume. If no app handles the link, the exception resets the
                // flag and shows a toast. Returning true keeps the WebView from navigating.
                if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("weixin://wap/pay?")) {
                    try {
                        isPays = true;
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        isPays = false;
                        ToastUtils.showShort("未检测到支付客户端");
                    }
                    return true;
                } else if (url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://api.ipdatacloud.com/");
                    LogUtils.e(url + extraHeaders);
                    view.loadUrl(url, extraHeaders);
                    return true;
                }else if (!url.startsWith("http") && !url.startsWith("https")) {
                    if (url.startsWith("tel:")) {
                        int index = url.lastIndexOf(":") + 1;
                        String phone = url.substring(index);
                        callPhone(phone);
                    }
                    return true;
                }
                // Ordinary http(s) links load in this same WebView; returning true hands control
                // of the navigation to this code.
                view.loadUrl(url);
                LogUtils.e("url:" + url);
                return true;
            }

        });

        // Exposed to page scripts as the jump object. Only register carries @JavascriptInterface,
        // so it is the only method pages can call.
        webView.addJavascriptInterface(new JSInterface(), "jump");


    }

    /**
     * Stores the URL under "content", the key that initArguments reads back.
     */
    public static APIWebFragment newInstance(String param1) {
        Bundle bundle = new Bundle();
        bundle.putString("content", param1);
        APIWebFragment fragment = new APIWebFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // url is set only when arguments are present; every later load relies on it.
        if (ObjectUtils.isNotEmpty(arguments)) {
            url = arguments.getString("content");

        }

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registered here and unregistered in onDestroy. Both event handlers run on the main
        // thread.
        EventBus.getDefault().register(this);
        webView = view.findViewById(R.id.webView);
        initWebView();
        // The app's own loadUrl calls do not go through shouldOverrideUrlLoading, so the initial
        // URL is routed here by the same payment, tenpay and default rules.
        if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("weixin://wap/pay?")) {
            try {
                isPays = true;
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                isPays = false;
                ToastUtils.showShort("未检测到支付客户端");
            }
        } else if (url.contains("https://wx.tenpay.com")) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://api.ipdatacloud.com/");
            LogUtils.e(url + extraHeaders);
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);

        }
        LogUtils.e(url);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginApiEvent event) {

        // After a login event, the current URL is reloaded so the page reflects the new session.
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching the handlers after webView is nulled
        // below.
        EventBus.getDefault().unregister(this);
        webView.setVisibility(View.GONE);
        // false clears only the in-memory cache and keeps disk files. After the views are removed
        // and the WebView destroyed, the reference is dropped.
        webView.clearCache(false);
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Returning from an external payment app resumes this fragment, and the flag routes it to
        // the result handling.
        if (isPays) {
            getPayResult();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshWebEvent event) {
        // The token is appended only while the URL ends with an empty token parameter, so
        // ...&token= plus abc becomes ...&token=abc. Later events just reload that URL without
        // changing the token.
        if (url.endsWith("&token=")) {
            url = url + event.getToken();
        }
        webView.loadUrl(url);
    }
}
