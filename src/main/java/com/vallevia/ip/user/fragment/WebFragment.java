/*
 * Shows a web page in a WebView, or hands payment links to an external app. The URL comes from the
 * "content" argument. initView and shouldOverrideUrlLoading route links the same way: payment-app
 * schemes open through an ACTION_VIEW intent, wx.tenpay.com links load with an extra Referer
 * header, and other links load directly. Starting a payment app sets the static isPays flag. When
 * the screen resumes with the flag set, it clears the flag, posts PayStatusEvent and PayVipEvent,
 * and finishes the activity. Each finished page's title becomes the screen title.
 */
package com.vallevia.ip.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseTitleFragment;
import com.vallevia.ip.event.PayStatusEvent;
import com.vallevia.ip.event.PayVipEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WebFragment extends BaseTitleFragment {
    private WebView webView;
    private String url;

    public static WebFragment newInstance(String jumpUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("content", jumpUrl);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    // 获取支付状态
    public static boolean isPays = false;
    /**
     * isPays is static, so it is shared by every WebFragment; clearing it first stops a later
     * resume from posting the events again.
     */
    private void getPayResult() {
        isPays = false;
        EventBus.getDefault().post(new PayStatusEvent());
        EventBus.getDefault().post(new PayVipEvent());
        getActivity().finish();
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (ObjectUtils.isNotEmpty(bundle)) {
            // url is set only from the "content" key that newInstance writes.
            url = bundle.getString("content");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        webView = view.findViewById(R.id.webView);
        initWebView();
        if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("weixin://wap/pay?")) {
            try {
                isPays = true;
                // startActivity throws ActivityNotFoundException when no app handles the URI, and
                // the catch then clears the flag and shows a toast.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                isPays = false;
                ToastUtils.showShort("未检测到支付客户端");
            }
        } else if (url.contains("https://wx.tenpay.com")) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://api.service.example/");
            LogUtils.e(url + extraHeaders);
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
        LogUtils.e(url);
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //设置js可以直接打开窗口，如window.open()，默认为false
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + "(MDAPP|PAOTUI)");
        // Images load automatically only on API 19 and above.
        webView.getSettings().setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
        webView.setWebViewClient(new WebViewClient() {
            // Every certificate error cancels the load, so such pages are not shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates by itself. http links are
                // loaded explicitly, tel: links go to callPhone, and links with any other scheme
                // are dropped.
                if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("weixin://wap/pay?")) {
                    try {
                        isPays = true;
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        isPays = false;
                        ToastUtils.showShort("未检测到支付客户端");
                    }
                } else if (url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://web.pay.example/");
                    LogUtils.e(url + extraHeaders);
                    view.loadUrl(url, extraHeaders);
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                } else if (url.startsWith("tel:")) {
                    // Takes the text after the last colon, e.g. "tel:5550100" becomes "5550100".
                    String phone = url.substring(url.lastIndexOf(":") + 1);
                    callPhone(phone);
                }
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle(view.getTitle());
            }
        });
        // Page scripts reach this object as the global "jump" and can call jump.rechargeUrl().
        webView.addJavascriptInterface(new JSInterface(), "jump");
    }

    @Override
    public void onDestroy() {
        webView.setVisibility(View.GONE);
        // Passing false clears only the in-memory cache and keeps disk files. The view is then
        // destroyed and its field nulled, so it must not be used after onDestroy.
        webView.clearCache(false);
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only after a payment intent was launched, so returning from the payment app reports
        // the result and closes the screen.
        if (isPays) {
            getPayResult();
        }
    }

    public class JSInterface {
        /**
         * The private constructor keeps instances to this fragment, which creates one in
         * initWebView.
         */
        private JSInterface() {
        }

        @JavascriptInterface
        public void rechargeUrl() {
        }

    }
}
