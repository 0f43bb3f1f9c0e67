package com.vallevia.ip.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the WebView. Once a page has loaded, its image taps go to the
 * "imagelistener" bridge where the WebView has one.
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
                + "if(window.imagelistener){window.imagelistener.openImage(this.src);}}}})()");
    }
}
