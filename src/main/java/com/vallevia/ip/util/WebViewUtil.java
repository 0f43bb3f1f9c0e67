package com.vallevia.ip.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class WebViewUtil {

    /**
     * javaScript turns scripts on; pages are read as UTF-8.
     */
    public static void initWebView(WebView webView, boolean javaScript) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScript);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Fits every image of the article to the screen width.
     */
    public static String getNewContent(String html) {
        Document doc = Jsoup.parse(html);
        for (Element img : doc.getElementsByTag("img")) {
            img.attr("style", "max-width:100%;height:auto");
        }
        return doc.toString();
    }
}
