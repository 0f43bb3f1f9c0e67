package com.vallevia.ip.products.adapter;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.IpContentEntity;
import com.vallevia.ip.util.MJavascriptInterface;
import com.vallevia.ip.util.MyWebViewClient;
import com.vallevia.ip.util.WebViewUtil;

import java.util.List;

/**
 * ip详情Adapter
 */
public class IpContentAdapter extends BaseQuickAdapter<IpContentEntity, BaseViewHolder> {

    /**
     * Only the WebView from the most recent convert call is kept. Each bind overwrites it, so
     * onDestroy releases that one.
     */
    private WebView webView;

    public IpContentAdapter(@Nullable List<IpContentEntity> data) {
        super(R.layout.item_adapter_ip_content, data);
    }

    /**
     * Call from the host's teardown. Loading is stopped and child views removed before destroy.
     * The field is then nulled, so a second call does nothing.
     */
    public void onDestroy() {
        if (ObjectUtils.isNotEmpty(webView)) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IpContentEntity item) {
        helper.setText(R.id.title, item.getTitle());
        webView = helper.getView(R.id.content);
        WebViewUtil.initWebView(webView, true);
        webView.loadDataWithBaseURL(null, item.getConent(), "text/html", "utf-8", null);
        // Pages loaded here can call the bridge object under the name "imagelistener".
        webView.addJavascriptInterface(new MJavascriptInterface(mContext), "imagelistener");
        webView.setWebViewClient(new MyWebViewClient());
    }
}
