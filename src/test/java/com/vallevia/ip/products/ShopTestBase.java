package com.vallevia.ip.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;


import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.products.activity.ProductsActivity;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.user.LoginHelper;
import com.vallevia.ip.user.activity.UserActivity;
import com.vallevia.ip.user.activity.WebActivity;
import com.vallevia.ip.util.ConfigListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the product and product-center tests. */
public abstract class ShopTestBase extends AppTestBase {
    protected final Context app = RuntimeEnvironment.getApplication();

    /** Init data from this test's server. */
    @Before
    public void freshStart() {
        InitDataFactory.refreshData();
        waitUntil("init data", () -> String.valueOf(InitDataFactory.getInitEntity().getMake_use_of()).contains(":" + server.port() + "/"));
    }

    /** Gives the phone a line-1 number, so the one-key login behind every login gate signs in as it. */
    protected void deviceNumber(String phone) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
    }

    /** Signs in through the app's one-key login, before any screen is open. */
    protected void login(String phone) {
        deviceNumber(phone);
        new LoginHelper().initSY(null, new ConfigListener() {
            public void onBack() { }
            public void onOtherLogin() { }
            public void success() { }
        });
        waitUntil("login", () -> AccountModel.getInstance().isLogin());
    }

    protected static Intent productPage(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class)
                .putExtra("type", PublicType.PRODUCTS).putExtra("name", "").putExtra("ID", id);
    }

    protected static Intent orderRecords() {
        return new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)
                .putExtra("type", PublicType.PAYRECORD).putExtra("content", "0");
    }

    /** The order records (My tab, 订单记录) show the newest order of this name paid: it has a pay time. Returns the screen. */
    protected static String assertPaidOrder(String name) {
        UserActivity records = Robolectric.buildActivity(UserActivity.class, orderRecords()).setup().get();
        waitText(records, name);
        String rows = text(records);
        assertFalse(rows, rows.substring(rows.indexOf(name)).split("支付时间\n")[1].startsWith("1970"));
        return rows;
    }

    protected static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    protected static void waitText(Activity a, String what) {
        try {
            waitUntil(what, () -> text(a).contains(what));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on a screen showing\n" + text(a));
        }
    }

    /** Lets the requests in flight answer (the stand-in answers at once; some results are not on screen). */
    protected static void letRequestsLand() {
        int[] rounds = {0};
        waitUntil("settle", () -> ++rounds[0] > 15);
    }

    /** The popup on top (every popup of the app is a dialog), once one with this text shows. */
    protected static View popup(String what) {
        waitUntil("popup " + what, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && screenText(d.getWindow().getDecorView()).contains(what);
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits for a new toast saying this (the app's toasts are plain or carry their own view), then forgets it. */
    protected static void waitAndForgetToast(String what) {
        waitUntil("toast " + what, () -> {
            Toast t = ShadowToast.getLatestToast();
            return t != null && (what.equals(ShadowToast.getTextOfLatestToast())
                    || t.getView() != null && screenText(t.getView()).contains(what));
        });
        ShadowToast.reset();
    }

    /**
     * On the billing page the app opened, the user goes to the pay app (its link) and comes back;
     * the server counts the order paid only if markPaid says so.
     */
    protected void payAndReturn(Activity from, boolean paid) {
        waitUntil("billing page", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("content"), num = url.substring(url.lastIndexOf('/') + 1);
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, next).setup();
        WebView view = web.get().findViewById(R.id.webView);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "alipays://platformapi/startapp?order=" + num);
        assertEquals("alipays", shadowOf(web.get()).getNextStartedActivity().getData().getScheme());
        if (paid) server.markPaid(num);
        web.pause().resume();
    }
}
