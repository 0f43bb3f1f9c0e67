/*
 * Opens the app's screens from a given Activity through static methods. goMainPage and showGuide
 * build an explicit Intent for NewMainActivity and then finish the caller. The goProductsPage,
 * goUserPage and goWebPage overloads leave Intent construction to the newInstance factories of
 * ProductsActivity, UserActivity and WebActivity. Depending on the overload, they pass along a
 * PublicType, a type string, a count or a URL.
 */
package com.vallevia.ip;

import android.app.Activity;
import android.content.Intent;

import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.products.activity.ProductsActivity;
import com.vallevia.ip.user.activity.UserActivity;
import com.vallevia.ip.user.activity.WebActivity;

/**
 * Description: 界面跳转
 */
public class UIHelper {

    public static final String WEBVIEW = "webview";
    public static final String TYPE = "type";
    public static final String ENTITY = "entity";
    public static final String STATUS = "status";
    public static final String ID = "ID";
    public static final String TITLE = "title";
    public static final String NUM = "num";

    public static final String NAME = "name";
    public static final String COMPANY = "company";
    public static final String CONTENT = "content";
    public static final String MONEY = "money";

    public static final String CUSTOM = "custom";



    /**
     * 跳转到主页
     */
    public static void goMainPage(Activity activity) {
        Intent intent = new Intent(activity, NewMainActivity.class);
        activity.startActivity(intent);

        // finish comes after startActivity, so the calling screen is closed and pressing back on
        // the main page does not return to it.
        activity.finish();
    }

    /**
     * 产品页
     */
    public static void goProductsPage(Activity activity, PublicType publicType, String type, int num) {
        // The goProductsPage overloads differ only in which ProductsActivity.newInstance overload
        // receives the type and num values.
        activity.startActivity(ProductsActivity.newInstance(activity,publicType,type,num));
    }


    /**
     * 产品页
     */
    public static void goProductsPage(Activity activity, PublicType publicType, String type) {
        activity.startActivity(ProductsActivity.newInstance(activity,publicType,type));
    }

    /**
     * 用户页
     */
    public static void goUserPage(Activity activity, PublicType publicType, String type) {
        activity.startActivity(UserActivity.newInstance(activity,publicType,type));
    }

    /**
     * web页
     */
    public static void goWebPage(Activity activity, String url) {
        // Only the URL is passed on, with no PublicType.
        activity.startActivity(WebActivity.newInstance(activity,url));
    }


    /**
     * 跳转到主页
     */
    public static void showGuide(Activity activity) {
        // Performs the same steps as goMainPage: it opens NewMainActivity and then finishes the
        // caller.
        Intent intent = new Intent(activity,NewMainActivity.class);
        activity.startActivity(intent);
        activity.finish();

    }




    /**
     * Takes a count but no type string, and passes both PublicType and num to the matching
     * factory.
     */
    public static void goProductsPage(Activity activity, PublicType publicType, int num) {
        activity.startActivity(ProductsActivity.newInstance(activity,publicType,num));
    }

    /**
     * Calls the UserActivity factory overload that takes no type string.
     */
    public static void goUserPage(Activity activity, PublicType publicType) {

        activity.startActivity(UserActivity.newInstance(activity,publicType));
    }


}
