package com.vallevia.ip.util;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vallevia.ip.UIHelper;

/**
 * The "imagelistener" bridge: a tapped image of the page opens on its own web page.
 */
public class MJavascriptInterface {
    private final Context context;

    public MJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String img) {
        UIHelper.goWebPage((Activity) context, img);
    }
}
