/*
 * Covers the VIP tab of NewMainActivity against the local test server. The cases are listing
 * packages, buying one through the pay popup and the WebActivity pay page, and the tier appearing
 * only after the server marks the order paid. Others open the tier's privileges from the My tab,
 * follow the membership agreement link and check the login gate for buying. ShopSteps does the
 * login, tab switching, row and popup reading and the following of started activities. The tests
 * pause and resume controllers to act out leaving for payment and coming back.
 */
package com.vallevia.ip.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.OrderEntity;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.user.activity.UserActivity;
import com.vallevia.ip.user.activity.WebActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class VipJobsTest extends ShopSteps {
    /**
     * Both logged-in tests reuse this number; mainScreen waits out any session left by an earlier
     * test.
     */
    private static final String PHONE = "13800138001";

    /** Job 26: packages, my tier, buy → order → pay page; unpaid until markPaid, then the tier shows. */
    @Test
    public void buyingAMembershipShowsTheTierOnceItIsPaid() {
        ActivityController<NewMainActivity> ctl = loggedIn(PHONE);
        NewMainActivity main = ctl.get();
        VipFragment fragment = main.getVipFragment();
        View vip = fragment.getView();
        tab(main, R.id.ll_vip);
        waitUntil("my phone on the VIP tab", () -> text(vip, R.id.tv_name).equals(PHONE));
        assertEquals("暂未开通会员", text(vip, R.id.tv_time));
        RecyclerView list = vip.findViewById(R.id.rv_vip);
        // The server offers five packages, and the first one carries the new-user label.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(screenText(row(list, 0)).contains("新人专享"));
        // Selecting the second package updates the daily query count shown below the list.
        row(list, 1).performClick();
        String platinum = screenText(row(list, 1));
        // The selected row shows both the sale price 89.0 and the list price ¥99.0.
        assertTrue(platinum, platinum.contains("铂金会员") && platinum.contains("89.0") && platinum.contains("¥99.0"));
        assertEquals("每日查询200次", text(vip, R.id.tv_day_count));

        vip.findViewById(R.id.tv_buy).performClick();
        View pay = popup(fragment.getChildFragmentManager());
        // Picks the rl_wx option in the pay popup, then submits the payment.
        pay.findViewById(R.id.rl_wx).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // The pay page starts only after the server answers the order, so the test waits for a
        // pending start.
        waitUntil("the pay page", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The main screen is paused while the pay page is in front and resumed once the pay page
        // closes.
        ctl.pause();
        ActivityController<WebActivity> web = next(main, WebActivity.class);
        String url = web.get().getIntent().getStringExtra("content");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/pay/"));
        // The order number is the last path segment, so .../pay/ABC gives ABC.
        String order = url.substring(url.lastIndexOf('/') + 1);

        // The user taps the WeChat link of the pay page, leaves for the wallet and returns unpaid.
        WebView page = web.get().findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?order=" + order);
        // Coming back from the wallet closes the pay page even though the order is still unpaid.
        web.pause().resume();
        assertTrue(web.get().isFinishing());
        ctl.resume();
        View result = popup(fragment.getChildFragmentManager());
        // Back on the VIP tab, a result popup reports that the payment failed and no tier is
        // shown.
        waitUntil("the pay result", () -> screenText(result).contains("支付失败！"));
        assertEquals("暂未开通会员", text(vip, R.id.tv_time));

        server.markPaid(order);
        // Switching away and back makes the tab reload, and it then shows the paid order's tier
        // and expiry.
        tab(main, R.id.ll_ip);
        tab(main, R.id.ll_vip);
        waitUntil("the tier", () -> text(vip, R.id.tv_time).endsWith(" 到期"));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.img_vip).getVisibility());
        assertEquals("3大权益", text(vip, R.id.tv_equity));
    }

    /** Job 27: "查看权益" on the My tab opens the VIP tab on my tier's privileges. */
    @Test
    public void myTiersPrivilegesOpenFromTheMyTab() {
        ActivityController<NewMainActivity> ctl = loggedIn(PHONE);
        NewMainActivity main = ctl.get();
        // Creates the order for package 103 directly through the app's request and pays it on the
        // server, skipping the pay screens.
        OrderEntity order = ShopSteps.<OrderEntity>answer(cb -> JavaHttpRequest.getChargeOrderAdd(form("pkg_id", 103, "pay_type", "2"), cb)).getObject();
        server.markPaid(order.getOrder_num());
        // After the resume, the My tab shows the tier card of the order just paid.
        ctl.pause().resume(); // back from paying
        View mine = main.getUserFragment().getView();
        waitUntil("my tier card", () -> mine.findViewById(R.id.ll_vip_status).getVisibility() == View.VISIBLE);

        // The link switches to the VIP tab; the tab's selected state and the fragment's visibility
        // both confirm the switch.
        mine.findViewById(R.id.tv_to_detail).performClick();
        settle();
        assertTrue(main.findViewById(R.id.ll_vip).isSelected());
        assertTrue(main.getVipFragment().isVisible());
        View vip = main.getVipFragment().getView();
        assertEquals("黑金会员特权", text(vip, R.id.tv_vip_privilege));
        assertEquals("每日查询500次", text(vip, R.id.tv_day_count));
        RecyclerView privileges = vip.findViewById(R.id.rv_privilege);
        assertEquals(4, privileges.getAdapter().getItemCount());
        // Each privilege row's text views come out one per line, with the title first.
        assertEquals("特权1\n街道级定位\n", screenText(row(privileges, 0)));
        assertEquals("特权4\n风险画像\n", screenText(row(privileges, 3)));
    }

    /** Job 28: the agreement link opens the membership agreement page. */
    @Test
    public void agreementLinkOpensTheMembershipAgreement() {
        // With no SIM number set, one-key login is unavailable.
        NewMainActivity main = mainScreen(null).get();
        String base = "http://127.0.0.1:" + server.port() + "/";
        // Agreement URLs come from the init settings, which must already name the local server.
        waitUntil("the init settings", () -> InitDataFactory.getInitEntity() != null
                && InitDataFactory.getInitEntity().getVip_agreement().startsWith(base));
        tab(main, R.id.ll_vip);
        main.getVipFragment().getView().findViewById(R.id.tv_xieyi).performClick();
        WebActivity web = next(main, WebActivity.class).get();
        assertEquals(base + "h5/vip", web.getIntent().getStringExtra("content"));
    }

    /** Login gate: logged out, the tab says so and buying asks for a login (no SIM number: password page). */
    @Test
    public void buyingNeedsALogin() {
        NewMainActivity main = mainScreen(null).get();
        tab(main, R.id.ll_vip);
        View vip = main.getVipFragment().getView();
        waitUntil("the logged-out state", () -> text(vip, R.id.tv_name).equals("未登录"));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_login).getVisibility());
        // Buying while signed out opens the LOGIN page and never shows the pay popup.
        vip.findViewById(R.id.tv_buy).performClick();
        UserActivity login = next(main, UserActivity.class).get();
        assertEquals(PublicType.LOGIN, login.getIntent().getSerializableExtra("type"));
        assertNull(main.getVipFragment().getChildFragmentManager().findFragmentByTag("RxPopupFragment"));
    }
}
