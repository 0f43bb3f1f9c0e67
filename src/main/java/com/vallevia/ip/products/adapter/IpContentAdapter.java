package com.vallevia.ip.products.adapter;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.IpContentEntity;
import com.vallevia.ip.util.MJavascriptInterface;
import com.vallevia.ip.util.MyWebViewClient;
import com.vallevia.ip.util.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ip详情Adapter
 */
public class IpContentAdapter extends BaseQuickAdapter<IpContentEntity, BaseViewHolder> {

    /**
     * Every row's WebView, kept once each, so onDestroy releases them all.
     */
    private final List<WebView> webViews = new ArrayList<>();

    public IpContentAdapter(@Nullable List<IpContentEntity> data) {
        super(R.layout.item_adapter_ip_content, data);
    }

    /**
     * Call from the host's teardown. Loading is stopped and child views removed before destroy.
     * The list is then emptied, so a second call does nothing.
     */
    public void onDestroy() {
        for (WebView webView : webViews) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        webViews.clear();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IpContentEntity item) {
        helper.setText(R.id.title, item.getTitle());
        WebView webView = helper.getView(R.id.content);
        if (!webViews.contains(webView)) webViews.add(webView);
        WebViewUtil.initWebView(webView, true);
        webView.loadDataWithBaseURL(null, item.getContent(), "text/html", "utf-8", null);
        // Pages loaded here can call the bridge object under the name "imagelistener".
        webView.addJavascriptInterface(new MJavascriptInterface(mContext), "imagelistener");
        webView.setWebViewClient(new MyWebViewClient());
    }
}
