/*
 * Covers the My tab's account jobs against the test server: status and VIP display, the website
 * verification link, order lists with key copy, invoice and confirm, query history replay,
 * feedback, and one-key and password login. Most tests start from signedIn(), which gives the
 * emulated phone a SIM number and taps login so one-key login signs in. The others call
 * phone(null) to reach the password page instead. request() places orders, runs queries or
 * registers through the app's own JavaHttpRequest calls, standing in for screens not under test,
 * before the My tab is checked.
 */
package com.vallevia.ip.user;

import static com.vallevia.ip.Information.NewsJobsTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.IpInfoBean;
import com.vallevia.ip.bean.LoginEntity;
import com.vallevia.ip.bean.LoginModel;
import com.vallevia.ip.bean.OrderEntity;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.user.activity.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class AccountJobsTest extends AppTestBase {
    /**
     * PHONE is used both as the SIM number for one-key login and as the account that gets
     * registered. Tests compare the login button text and the stored user's phone against it.
     */
    private static final String PHONE = "13800138000";

    /** The phone as the start-up leaves it for one-key login; number null = no SIM number. */
    private static void phone(String number) {
        Context app = RuntimeEnvironment.getApplication();
        // Reading the line number needs READ_PHONE_STATE. Granting it means phone(null) gives a
        // readable but absent number rather than a denied read.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number(number);
    }

    private static ActivityController<NewMainActivity> myTab() {
        // The click only starts the tab switch, so settle() runs before any caller reads the My
        // tab's views.
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        main.get().findViewById(R.id.ll_mine).performClick();
        settle();
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A text on the My tab itself: the VIP tab, added before it, reuses some of its ids. */
    private static String onMyTab(NewMainActivity a, int id) {
        // Activity.findViewById returns the first match in the whole hierarchy. Searching only the
        // UserFragment's requireView() keeps the lookup on the My tab.
        for (Fragment tab : a.getSupportFragmentManager().getFragments()) {
            if (tab instanceof UserFragment) return ((TextView) tab.requireView().findViewById(id)).getText().toString();
        }
        throw new AssertionError("no My tab");
    }

    /** Signs in with one-key login from the My tab, as a user with a SIM number does. */
    private static ActivityController<NewMainActivity> signedIn() {
        phone(PHONE);
        ActivityController<NewMainActivity> main = myTab();
        main.get().findViewById(R.id.login).performClick();
        // One-key login finishes asynchronously. The login button showing the phone number is the
        // sign used here that the account is in.
        waitUntil("the signed-in My tab", () -> PHONE.equals(text(main.get(), R.id.login)));
        return main;
    }

    /** Runs one of the app's own requests (what a screen not under test would send) and waits for it. */
    private static <T> T request(String what, java.util.function.Consumer<HttpCallback<T>> call) {
        // Only onSuccess is overridden, so a failed request leaves the reference null and the wait
        // does not end on a failure.
        AtomicReference<BaseResponse<T>> out = new AtomicReference<>();
        call.accept(new HttpCallback<T>() {
            @Override
            public void onSuccess(BaseResponse<T> response) {
                out.set(response);
            }
        });
        waitUntil(what, () -> out.get() != null);
        // Returns the payload from getObject(), not the BaseResponse wrapper.
        return out.get().getObject();
    }

    /**
     * Arguments alternate key and value; for example, map("ip", "x", "type", "0") gives {ip=x,
     * type=0}. An odd count throws ArrayIndexOutOfBoundsException on the last key, and a key that
     * is not a String throws ClassCastException.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * The explicit <OrderEntity> is needed because the result is chained straight into
     * getOrder_num(), which gives Java no target type to infer T from.
     */
    private static String order(String pkg, String payType) {
        return AccountJobsTest.<OrderEntity>request("the order", cb ->
                JavaHttpRequest.getChargeOrderAdd(map("pkg_id", pkg, "pay_type", payType), cb)).getOrder_num();
    }

    // ---- job 38 ---------------------------------------------------------------------------------

    @Test
    public void myTabShowsTheAccountStatus() {
        // A fresh account has no VIP: the notice and open-VIP rows show and the VIP status row is
        // hidden.
        ActivityController<NewMainActivity> main = signedIn();
        NewMainActivity a = main.get();
        assertEquals("实名认证", onMyTab(a, R.id.tv_status));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_notice).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_open_vip).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_vip_status).getVisibility());

        // Paying package 101 and rejecting the company review changes what the server reports.
        // pause().resume() runs the activity's resume path so the tab can fetch that state again.
        server.markPaid(order("101", "1"));
        server.reviewCompany(PHONE, false);
        main.pause().resume();
        // The rejected status text marks the refresh. After it, the VIP status row replaces the
        // notice and shows the equity count and expiry.
        waitUntil("the new status", () -> "未通过".equals(onMyTab(a, R.id.tv_status)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_vip_status).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_notice).getVisibility());
        assertEquals("2大权益", onMyTab(a, R.id.tv_equity));
        assertTrue(onMyTab(a, R.id.tv_end_time).endsWith(" 到期"));

        // tv_to_detail switches to the VIP tab after a delay, which ll_vip being selected confirms
        // once settle() has run.
        a.findViewById(R.id.tv_to_detail).performClick();
        settle();
        assertTrue(a.findViewById(R.id.ll_vip).isSelected());
    }

    // ---- job 39 ---------------------------------------------------------------------------------

    @Test
    public void getVerifiedOnTheWebsite() {
        NewMainActivity a = signedIn().get();
        a.findViewById(R.id.ll_user_info).performClick();
        settle();
        Dialog auth = ShadowDialog.getLatestDialog();
        // The expected link carries the current login token, so the copied text and the browser
        // intent must both match this exact string.
        String link = "https://www.portal.example/user?tp=5-4&token=" + LoginModel.getInstance().getToken();
        auth.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toasted("复制成功"));
        // The go-auth button starts an ACTION_VIEW intent for the same link, read here without any
        // browser running.
        auth.findViewById(R.id.tv_goauth).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(link, web.getDataString());
    }

    // ---- job 40 ---------------------------------------------------------------------------------

    private RecyclerView orders(NewMainActivity a) {
        // The page waits for at least two adapter items, then settle() lays the rows out so
        // findViewByPosition can return them.
        a.findViewById(R.id.api_record).performClick();
        UserActivity page = follow(a, UserActivity.class);
        assertEquals("订单记录", text(page, R.id.tv_title));
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil("the orders", () -> list.getAdapter().getItemCount() >= 2);
        settle();
        return list;
    }

    @Test
    public void viewMyOrdersCopyAKeyAndConfirm() {
        NewMainActivity a = signedIn().get();
        order("13", "11"); // the free package, which is granted at once
        RecyclerView list = orders(a);
        // Position 0 holds the most recent order; anUnpaidOrderCannotBeConfirmed relies on the
        // same ordering.
        View row = list.getLayoutManager().findViewByPosition(0);
        assertTrue(screenText(row), screenText(row).contains("IPv4归属地-免费体验"));
        // The display button reveals the key and status, so the row text is read again only after
        // the click.
        row.findViewById(R.id.display).performClick();
        String shown = screenText(row);
        assertTrue(shown, shown.contains("状态：可用"));
        // Takes the text after the four-character label "KEY：" up to the next newline. For
        // example, "KEY：ak12\n" gives "ak12".
        String key = shown.substring(shown.indexOf("KEY：") + 4, shown.indexOf('\n', shown.indexOf("KEY：")));
        assertTrue(key, key.startsWith("ak"));
        row.findViewById(R.id.copy).performClick();
        ClipboardManager clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(key, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toasted("复制成功"));

        // The invoice dialog is opened, checked and closed, so no dialog is in front when confirm
        // is tapped.
        row.findViewById(R.id.tv_invoice_status).performClick();
        settle();
        assertEquals("申请开票", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();

        row.findViewById(R.id.tv_confirm_order).performClick();
        // The row is looked up again on every check instead of reusing row, so a view rebound
        // after confirmation is still seen.
        waitUntil("the confirmed order", () -> {
            View r = list.getLayoutManager().findViewByPosition(0);
            return r != null && r.findViewById(R.id.tv_confirm_order).getVisibility() == View.GONE;
        });
    }

    @Test
    public void memberAndSdkOrdersOpenTheirOwnLists() {
        NewMainActivity a = signedIn().get();
        // A member order is placed first; both the member and SDK order entries must be shown for
        // the clicks below to be meaningful.
        order("101", "1");
        assertTrue(a.findViewById(R.id.pay_list).isShown() && a.findViewById(R.id.sdk_record).isShown());
        a.findViewById(R.id.pay_list).performClick();
        UserActivity members = follow(a, UserActivity.class);
        assertEquals("会员订单", text(members, R.id.tv_title));
        RecyclerView list = members.findViewById(R.id.rv_list);
        waitUntil("the member order", () -> screenText(list).contains("黄金会员"));
        // The main activity still takes clicks after the member page started, so the SDK records
        // entry is opened from it in turn.
        a.findViewById(R.id.sdk_record).performClick();
        assertEquals("SDK订单", text(follow(a, UserActivity.class), R.id.tv_title));
    }

    @Test
    public void anUnpaidOrderCannotBeConfirmed() {
        NewMainActivity a = signedIn().get();
        order("13", "11");
        order("12", "1"); // WeChat order, never paid
        RecyclerView list = orders(a);
        // The WeChat order was placed last, so it is the top row.
        View unpaid = list.getLayoutManager().findViewByPosition(0);
        assertTrue(screenText(unpaid).contains("IPv4归属地-10万次"));
        unpaid.findViewById(R.id.tv_confirm_order).performClick();
        waitUntil("the refusal", () -> toasted("订单未支付"));
        // After the refusal the confirm button stays visible, unlike the granted order whose
        // button goes GONE.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_confirm_order).getVisibility());
    }

    // ---- job 41 ---------------------------------------------------------------------------------

    @Test
    public void queryHistoryAndRunAQueryAgain() {
        NewMainActivity a = signedIn().get();
        // An IPv6 query through the app's own request gives the history one known entry.
        AccountJobsTest.<IpInfoBean>request("a query", cb -> JavaHttpRequest.getIpSearchZone(map("ip", "2001:db8:5::7", "type", "0"), cb));
        a.findViewById(R.id.record).performClick();
        UserActivity page = follow(a, UserActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitUntil("the history", () -> screenText(list).contains("IP：2001:db8:5::7"));
        // Tapping a history row finishes the records page and hands the IP back to the main
        // activity. That activity selects the IP tab, fills the search box and runs the query
        // again.
        tapRow(list, 0);
        assertTrue(page.isFinishing());
        settle();
        assertTrue(a.findViewById(R.id.ll_ip).isSelected());
        assertEquals("2001:db8:5::7", text(a, R.id.search));
        // The repeated query needs a server round trip, so the test waits until both the shown IP
        // and the city are filled.
        waitUntil("the result of the query", () -> "2001:db8:5::7".equals(text(a, R.id.ip)) && text(a, R.id.city).contains("杭州"));
    }

    // ---- job 42 ---------------------------------------------------------------------------------

    private UserActivity feedbackPage() {
        // Signs in first, so the feedback entry opens the form rather than redirecting to login.
        NewMainActivity a = signedIn().get();
        a.findViewById(R.id.feedback).performClick();
        return follow(a, UserActivity.class);
    }

    @Test
    public void sendFeedback() {
        UserActivity page = feedbackPage();
        ((EditText) page.findViewById(R.id.company)).setText("示例科技");
        ((EditText) page.findViewById(R.id.contact)).setText("dev@example.com");
        ((EditText) page.findViewById(R.id.content)).setText("希望增加IPv6街道级数据");
        page.findViewById(R.id.submit).performClick();
        waitUntil("the server's thanks", () -> toasted("提交成功，感谢您的反馈"));
        // A successful submit clears all three fields; joining the texts checks them in one
        // assertion.
        assertEquals("", text(page, R.id.company) + text(page, R.id.contact) + text(page, R.id.content));
    }

    @Test
    public void feedbackNeedsEveryField() {
        UserActivity page = feedbackPage();
        // Validation runs in the order company, contact, content. Each submit stops at the first
        // empty field and keeps what was already typed.
        page.findViewById(R.id.submit).performClick();
        assertTrue(toasted("请填写贵公司名称"));
        ((EditText) page.findViewById(R.id.company)).setText("示例科技");
        page.findViewById(R.id.submit).performClick();
        assertTrue(toasted("请填写您的手机号或邮箱地址"));
        ((EditText) page.findViewById(R.id.contact)).setText("dev@example.com");
        page.findViewById(R.id.submit).performClick();
        assertTrue(toasted("请描述你遇到的问题"));
        assertEquals("示例科技", text(page, R.id.company));
    }

    // ---- job 43 ---------------------------------------------------------------------------------

    @Test
    public void oneKeyLoginSignsInANewNumber() {
        NewMainActivity a = signedIn().get();
        assertTrue(AccountModel.getInstance().isLogin());
        assertEquals(PHONE, AccountModel.getInstance().getUserEntity().getPhone());
        assertEquals(View.VISIBLE, a.findViewById(R.id.logout).getVisibility());
        // One-key login completes on the tab itself, so no activity was started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void withoutANumberLoginFallsBackToThePasswordPage() {
        phone(null);
        NewMainActivity a = myTab().get();
        a.findViewById(R.id.login).performClick();
        UserActivity page = follow(a, UserActivity.class);
        // The password field is present only on the password login page, which identifies it.
        assertNotNull(page.findViewById(R.id.ed_login_pwd));
        assertFalse(AccountModel.getInstance().isLogin());
    }

    @Test
    public void myTabEntriesAskForLoginFirst() {
        phone(null);
        NewMainActivity a = myTab().get();
        // Each entry that needs an account starts UserActivity with the LOGIN type instead of its
        // own page.
        for (int id : new int[]{R.id.headimg, R.id.tv_integral, R.id.record, R.id.api_record, R.id.zixun_list,
                R.id.clean_cache, R.id.feedback, R.id.about, R.id.cancell}) {
            a.findViewById(id).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(PublicType.LOGIN, next.getSerializableExtra("type"));
            // The null check proves each click started exactly one activity and clears nothing
            // left over for the next id.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    // ---- job 44 ---------------------------------------------------------------------------------

    private UserActivity passwordPage(String password) {
        // The SMS reply is ignored; the code is read back from the test server instead.
        SimpleCallback none = new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponseEntity result) {
            }
        };
        // Sending an SMS of type "1" and reading it from the server lets the registration below
        // pass its code check. The account then exists before the login page opens.
        JavaHttpRequest.sendSmsCode(map("phone", PHONE, "type", "1"), none);
        waitUntil("the SMS code", () -> server.lastSmsCode(PHONE, "1") != null);
        AccountJobsTest.<LoginEntity>request("the account", cb -> JavaHttpRequest.getUserRegist(map("phone", PHONE, "password", password,
                "code", server.lastSmsCode(PHONE, "1"), "channel", "官方"), cb));
        // Dropping the SIM number makes the login tap fall back to the password page instead of
        // signing in by one key.
        phone(null);
        NewMainActivity a = myTab().get();
        a.findViewById(R.id.login).performClick();
        return follow(a, UserActivity.class);
    }

    /**
     * Fills both fields, possibly with empty strings to exercise validation, and submits.
     */
    private static void type(UserActivity page, String account, String password) {
        ((EditText) page.findViewById(R.id.ed_login_account)).setText(account);
        ((EditText) page.findViewById(R.id.ed_login_pwd)).setText(password);
        page.findViewById(R.id.login).performClick();
    }

    @Test
    public void logInWithPhoneAndPassword() {
        UserActivity page = passwordPage("secret123");
        page.findViewById(R.id.agreement).performClick();
        type(page, PHONE, "secret123");
        // A successful login finishes the page, which is the signal waited for.
        waitUntil("the login page to close", page::isFinishing);
        assertTrue(AccountModel.getInstance().isLogin());
        assertEquals(PHONE, AccountModel.getInstance().getUserEntity().getPhone());
    }

    @Test
    public void passwordLoginChecksTheFormAndThePassword() {
        UserActivity page = passwordPage("secret123");
        // The agreement is still unticked, so this check fires before the account and password are
        // looked at.
        type(page, PHONE, "secret123");
        assertTrue(toasted("请先勾选同意用户协议"));
        page.findViewById(R.id.agreement).performClick();
        type(page, "", "secret123");
        assertTrue(toasted(page.getString(R.string.login_hide_account)));
        type(page, PHONE, "");
        assertTrue(toasted(page.getString(R.string.login_hide_pwd)));
        // A wrong password passes every local check and is refused by the server, so the page
        // stays open and no one is signed in.
        type(page, PHONE, "wrong-one");
        waitUntil("the refusal", () -> toasted("账号或密码错误"));
        assertFalse(page.isFinishing());
        assertFalse(AccountModel.getInstance().isLogin());
    }
}
