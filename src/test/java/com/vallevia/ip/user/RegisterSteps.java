package com.vallevia.ip.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.user.activity.UserActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Steps shared by the account tests: a signed-out start, one-key sign-in, the captcha page, popups. */
abstract class RegisterSteps extends AppTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** One-key login as the carrier stand-in answers it; the server's flash_login makes the account. */
    static UserEntity signIn(String phone) {
        Map<String, Object> token = new HashMap<>();
        token.put("token", "shanyan-" + phone);
        new LoginHelper().flashLogin(token);
        waitUntil("signed in", () -> AccountModel.getInstance().isLogin());
        return AccountModel.getInstance().getUserEntity();
    }

    void loadInit() {
        InitDataFactory.refreshData();
        String base = "http://127.0.0.1:" + server.port() + "/";
        waitUntil("init data", () -> String.valueOf(InitDataFactory.getInitEntity().getQq_captcha_url()).startsWith(base));
    }

    /** Pages opened here are destroyed after the test, so their screens stop hearing EventBus. */
    @After
    public void closePages() {
        for (ActivityController<?> page : opened) page.pause().stop().destroy();
        opened.clear();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(screen, intent).setup();
        opened.add(page);
        return page.get();
    }

    /** Opens the screen the given one asked for, as the system would. */
    <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    UserActivity page(PublicType type) {
        return open(UserActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("type", type));
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the popup (RxPopupFragment) shown in this fragment manager. */
    static View popup(FragmentManager manager) {
        Fragment[] shown = new Fragment[1];
        waitUntil("the popup", () -> (shown[0] = manager.findFragmentByTag("RxPopupFragment")) != null
                && shown[0].getView() != null);
        return shown[0].getView();
    }

    /** The captcha page the popup loads hands its result (ret, ticket, randstr) to the app's jsBridge. */
    static void passCaptcha(FragmentActivity page) throws Exception {
        WebView web = popup(page.getSupportFragmentManager()).findViewById(R.id.web);
        waitUntil("the captcha page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String html = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        String result = html.substring(html.indexOf("var r='") + 7, html.indexOf("';"));
        ((RxPopupManager.JsBridge) shadowOf(web).getJavascriptInterface("jsBridge")).getData(result);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
