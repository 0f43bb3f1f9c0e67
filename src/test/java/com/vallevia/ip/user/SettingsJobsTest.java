/*
 * Covers the About, clear-cache, log-out and cancel-account rows of the My tab on NewMainActivity.
 * Each signed-in test starts from myTab with a one-key sign-in under its own phone number. Rows
 * open UserActivity pages or RxPopup dialogs, which the tests follow with the RegisterSteps
 * helpers: next for started screens, popup for dialogs and passCaptcha for the SMS captcha.
 * Account state is checked through AccountModel and the My tab's login row, which shows the phone
 * when signed in and the login prompt after signing out.
 */
package com.vallevia.ip.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.LoginModel;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.user.activity.UserActivity;
import com.vallevia.ip.user.activity.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Jobs 47 (about), 48 (clear the cache), 49 (log out) and 50 (cancel the account), all from the My tab. */
public class SettingsJobsTest extends RegisterSteps {

    private NewMainActivity main;
    private View my;

    /** The main screen on its My tab; signed in as phone unless phone is null. */
    private void myTab(String phone) {
        if (phone != null) signIn(phone);
        main = open(NewMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        main.findViewById(R.id.ll_mine).performClick();
        // Lets the tab switch's posted work run, so the user fragment's contentView exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        my = main.getUserFragment().contentView;
        // Waiting for the login row to show the phone ensures the fragment has drawn the signed-in
        // state. A null phone skips this wait.
        if (phone != null) waitUntil("the My tab", () -> phone.equals(text(my, R.id.login)));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreements() {
        myTab("13800000047");
        tap(my, R.id.about);
        UserActivity about = next(main, UserActivity.class);
        String shown = screenText(about.getWindow().getDecorView());
        // The screen text is the assert message, so a mismatch prints what was on screen.
        assertTrue(shown, shown.contains("关于我们") && shown.contains("v1.3.1"));

        // The agreement rows take their URLs from the init data, which must point at the local
        // server before the rows are tapped.
        loadInit();
        String base = "http://127.0.0.1:" + server.port() + "/";
        tap(about.getWindow().getDecorView(), R.id.user_agreement);
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // WebActivity receives the page URL in its content extra.
        assertEquals(base + "h5/registration", web.getStringExtra("content"));
        tap(about.getWindow().getDecorView(), R.id.privacy_agreement);
        assertEquals(base + "h5/privacy", shadowOf(about).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void myTabRowsAskSignedOutUsersToLogInFirst() {
        myTab(null);
        tap(my, R.id.about);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        // When signed out, the About row sends the user to the login page instead of the About
        // page.
        assertEquals(PublicType.LOGIN, next.getSerializableExtra("type"));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        myTab("13800000048");
        File cached = new File(main.getCacheDir(), "picture.tmp");
        // A three-byte file in the cache folder gives the clear action something to delete.
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        tap(my, R.id.clean_cache);
        // This dialog lives in the user fragment's child fragment manager, while the logout dialog
        // below lives in the activity's own manager.
        View dialog = popup(main.getUserFragment().getChildFragmentManager());
        assertEquals("是否清除缓存", text(dialog, R.id.content));
        assertEquals("清除", text(dialog, R.id.clean));
        // Both dialogs use the id clean for their confirm button.
        tap(dialog, R.id.clean);
        assertEquals("清除成功", toast());
        assertFalse(cached.exists());
    }

    @Test
    public void loggingOutForgetsTheSession() {
        myTab("13800000049");
        tap(my, R.id.logout);
        View dialog = popup(main.getSupportFragmentManager());
        assertEquals("是否确认退出", text(dialog, R.id.content));
        tap(dialog, R.id.clean);
        assertEquals("立即登录", text(my, R.id.login));
        assertFalse(AccountModel.getInstance().isLogin());
        // After logout the stored token is the empty string, not null.
        assertEquals("", LoginModel.getInstance().getToken());
    }

    @Test
    public void cancellingTheAccountNeedsItsSmsCodeAndDeletesIt() throws Exception {
        myTab("13800000050");
        tap(my, R.id.cancell);
        UserActivity page = next(main, UserActivity.class);
        View form = page.getWindow().getDecorView();
        // The cancel page fills the signed-in phone into the field with id email, and not at once,
        // hence the wait.
        waitUntil("the phone", () -> "13800000050".equals(text(form, R.id.email)));
        tap(form, R.id.submit);
        // Submitting without a code is stopped on the client before any request.
        assertEquals("请输入验证码", toast());

        tap(form, R.id.btn_code);
        passCaptcha(page);
        waitToast("发送验证码成功");
        // A made-up code reaches the server and is rejected there.
        type(form, R.id.code, "000000");
        tap(form, R.id.submit);
        waitToast("验证码错误或已过期");
        // Codes for cancelling the account are filed under type "4".
        type(form, R.id.code, server.lastSmsCode("13800000050", "4"));
        tap(form, R.id.submit);
        waitUntil("the page to close", page::isFinishing);
        assertFalse(AccountModel.getInstance().isLogin());
        assertEquals("立即登录", text(my, R.id.login));

        // Once the account is gone, asking for a type "2" code for the same phone must fail with
        // the server's not-registered message, which proves the deletion.
        String[] reply = new String[1];
        Map<String, Object> sms = new HashMap<>();
        sms.put("phone", "13800000050");
        sms.put("type", "2");
        JavaHttpRequest.sendSmsCode(sms, new SimpleCallback() {
            public void onSuccess(SimpleResponseEntity entity) { reply[0] = "sent"; }
            public void onFailed(int code, String msg) { reply[0] = msg; }
        });
        waitUntil("the server's answer", () -> reply[0] != null);
        assertEquals("该手机号未注册", reply[0]);
    }
}
