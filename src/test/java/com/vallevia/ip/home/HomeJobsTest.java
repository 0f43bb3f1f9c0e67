/*
 * Robolectric tests that drive the main activity's home fragment through whole user journeys: the
 * location consent popup, the device's own IP, IP and domain queries, the map's marker and zoom,
 * links into membership and products, and the daily quota. Each test starts with open, which
 * builds the activity and waits for the first quota line. Then login and buyGoldVip move the
 * account forward through the UI and the inherited server object. The view helpers look ids up in
 * the home fragment's view, so they only work after open. closeApp tears down whatever controller
 * the test left in the field.
 */
package com.vallevia.ip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.bean.QueryRecordEntity;
import com.vallevia.ip.products.activity.ProductsActivity;
import com.vallevia.ip.user.activity.UserActivity;
import com.vallevia.ip.user.activity.WebActivity;
import com.vallevia.ip.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class HomeJobsTest extends AppTestBase {
    /**
     * Set by each open call; a test that opens twice must destroy the first controller itself,
     * because closeApp only reaches the last one.
     */
    private ActivityController<NewMainActivity> controller;
    private NewMainActivity main;
    private NewHomeFragment home;

    @After
    public void closeApp() {
        // Null when a test failed before open ran, so teardown does not throw a second error on
        // top of the first.
        if (controller != null) controller.pause().stop().destroy();
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Opens the main screen; with consent the stored answer of the location popup is set first. */
    private void open(boolean consent) {
        // The value "1" is what accepting the consent popup stores (job2 checks this), so with it
        // set beforehand the popup does not interrupt and the own-IP lookup starts at once.
        if (consent) SPUtils.put(RuntimeEnvironment.getApplication(), "access_location", "1");
        controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        main = controller.get();
        home = main.getNewHomeFragment();
        // The quota line being filled means the first server round trip finished; every helper
        // below assumes the fragment's view exists by then.
        waitUntil("the quota", () -> text(R.id.tv_count).startsWith("您今天仍有"));
    }

    private View view(int id) {
        // getView is null before the fragment has built its view, so this only works after open.
        return home.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private void search(String what) {
        EditText box = (EditText) view(R.id.search);
        box.setText(what);
        // Firing the search IME action reaches the same listener the keyboard's search key would,
        // without needing a real keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void searchIp(String ip) {
        search(ip);
        // Returns only once the result panel shows this exact IP. Inputs that never produce a
        // result (invalid, no data, captcha) would time out here, so those cases call search
        // directly.
        waitUntil("result of " + ip, () -> text(R.id.ip).equals(ip));
    }

    /** The view of the popup showing in this manager, or null. */
    private static View popup(FragmentManager fm) {
        // Idling the main looper commits pending fragment transactions first; a popup just
        // requested by a click would otherwise not be found yet.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = fm.findFragmentByTag("RxPopupFragment");
        // Null unless the tag belongs to a DialogFragment that is still added, so job6 can use
        // null to assert that no popup appeared.
        return f instanceof DialogFragment && f.isAdded() ? f.getView() : null;
    }

    private static String rows(View list) {
        RecyclerView rv = (RecyclerView) list;
        // Width is fixed at 1080 px and height is left unspecified, then the layout is made 20000
        // px tall, so the RecyclerView binds every row rather than only the first screen, and
        // screenText sees them all.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, 20000);
        return screenText(rv);
    }

    private BaiduMap map() {
        return ((MapView) view(R.id.map)).getMap();
    }

    private String marker() {
        // Requiring exactly one overlay makes a marker left over from an earlier result fail the
        // check.
        assertEquals(1, map().getOverlays().size());
        MarkerOptions m = (MarkerOptions) map().getOverlays().get(0).getOptions();
        // Rounds to four decimals, e.g. a latitude of 22.53331 gives "22.5333", so small float
        // noise in the position does not matter.
        return String.format("%.4f,%.4f", m.getPosition().latitude, m.getPosition().longitude);
    }

    private void tab(View tab) {
        tab.performClick();
        // 100 ms of looper time lets the work posted by the tab switch run before the test reads
        // the new tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** One-key login with the device's own number, as the app's start-up sets it up. */
    private void login(String phone) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(main.getSystemService(TelephonyManager.class)).setLine1Number(phone);
        home.goLogin();
        // 10/10 is the logged-in daily free quota, against 5/5 when logged out (job8 checks both).
        waitUntil("logged in", () -> text(R.id.tv_count).equals("您今天仍有10/10IP地址/域名的免费查询额度可用"));
        // Login starts two quota refreshes; let the later one land too.
        long quiet = System.currentTimeMillis() + 300;
        // The clock is read in real milliseconds, so waitUntil keeps polling until 300 ms have
        // passed.
        waitUntil("the refreshes", () -> System.currentTimeMillis() > quiet);
    }

    /** Buys the gold membership on the VIP tab; the billing stand-in is paid through markPaid. */
    private void buyGoldVip() {
        tab(main.getBinding().llVip);
        View vip = main.getVipFragment().getView();
        // The package text only appears once the VIP fragment has loaded its packages, so the buy
        // button pressed next has a package to buy.
        waitUntil("the VIP packages", () -> ((TextView) vip.findViewById(R.id.tv_day_count)).getText().toString().equals("每日查询50次"));
        vip.findViewById(R.id.tv_buy).performClick();
        // The pay popup lives in the VIP fragment's child manager, not in the activity's manager.
        popup(main.getVipFragment().getChildFragmentManager()).findViewById(R.id.tv_pay).performClick();
        waitUntil("the pay page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), pay.getComponent().getClassName());
        String url = pay.getStringExtra("content");
        // The order id is the last path segment of the pay page URL, e.g. ".../pay/42" gives "42";
        // the server marks that order paid.
        server.markPaid(url.substring(url.lastIndexOf('/') + 1));
        // Pausing and resuming acts like coming back from the pay page, which is when the app
        // picks up the new membership.
        controller.pause().resume();
        tab(main.getBinding().llIp);
        // 50/50 is the gold member's daily allowance, matching the package text checked above.
        waitUntil("VIP quota", () -> text(R.id.tv_count).equals("尊敬的黄金会员，您今日会员权益仍有50/50次可用"));
    }

    // ---- jobs -------------------------------------------------------------------------------

    @Test
    public void job2_locationConsentPopup() {
        // Without stored consent the popup shows; cancelling leaves no own-IP result, so the IP
        // field stays empty.
        open(false);
        View ask = popup(home.getChildFragmentManager());
        assertTrue(screenText(ask).contains("权限申请"));
        ask.findViewById(R.id.tv_cancel).performClick();
        search("");
        // The toast is read right after the action without waiting, so an empty query is rejected
        // before any request is made.
        assertEquals("请输入IP信息", toast());
        assertEquals("", text(R.id.ip));
        // Destroyed here because the second open overwrites the controller field.
        controller.pause().stop().destroy();

        open(false);
        popup(home.getChildFragmentManager()).findViewById(R.id.tv_sure).performClick();
        waitUntil("own IP", () -> text(R.id.ip).equals("127.0.0.1"));
        // Accepting both loads the own IP and stores "1", which later opens use to skip the popup.
        assertEquals("1", SPUtils.get(main, "access_location", ""));
    }

    @Test
    public void job3_ownIp() {
        open(true);
        waitUntil("own IP", () -> text(R.id.ip).equals("127.0.0.1"));
        assertEquals("本机地址", text(R.id.country));
        assertEquals("保留地址", text(R.id.scenario));
        assertEquals("本机回环地址", text(R.id.tv_vip_jigou));
        // The login prompt row stays hidden for the loopback result, while a searched IP shows it
        // to a logged-out user (job4).
        assertFalse(shown(R.id.ll_login));
        waitUntil("whois", () -> shown(R.id.ll_whois));
        assertTrue(rows(view(R.id.rv_ip_whois)).contains("LOOPBACK"));
    }

    @Test
    public void job4_queryAnIp() {
        open(true);
        searchIp("203.0.113.7");
        assertEquals("广东省", text(R.id.province));
        assertEquals("深圳市", text(R.id.city));
        assertEquals("—", text(R.id.isp));
        assertTrue(shown(R.id.ll_login));
        // One marker at the result's coordinates, in the format built by marker().
        assertEquals("22.5333,113.9436", marker());
        // Each logged-out query takes one of the five free queries.
        waitUntil("quota used", () -> text(R.id.tv_count).startsWith("您今天仍有4/5"));

        login("13800000004");
        searchIp("203.0.113.8");
        // After logging in, the same kind of result hides the login row and fills the carrier,
        // area code and coordinates that were hidden before.
        assertFalse(shown(R.id.ll_login));
        assertEquals("电信", text(R.id.isp));
        assertEquals("440305", text(R.id.area_code));
        assertEquals("22.5333", text(R.id.latitude));
        // Not a member: district and street are offered as membership links.
        assertTrue(shown(R.id.tv_open_vip_district));
        assertEquals("请开通会员", text(R.id.go_risk));
    }

    @Test
    public void job5_exploreAResult_andTheMapKeepsItsMarkerAndZoom() {
        open(true);
        searchIp("203.0.113.9");
        view(R.id.ll_district).performClick();
        // Logged out, tapping a detail level shows the go-login block instead of the data
        // scroller.
        assertTrue(shown(R.id.ll_go_login));
        assertFalse(shown(R.id.scro_data));

        login("13800000005");
        buyGoldVip();
        searchIp("203.0.113.9");
        view(R.id.ll_province).performClick();
        // Detail sections open one level at a time: province reveals nothing below it, city opens
        // the city detail, district opens the district and county block.
        assertFalse(shown(R.id.ll_city_detail));
        view(R.id.ll_city).performClick();
        assertTrue(shown(R.id.ll_city_detail));
        assertFalse(shown(R.id.ll_district_and_county));
        view(R.id.ll_district).performClick();
        assertTrue(shown(R.id.ll_district_and_county));
        assertEquals("南山区", text(R.id.district));
        view(R.id.ll_enterprise).performClick();
        assertTrue(shown(R.id.ll_street));
        assertTrue(shown(R.id.rv_more));
        assertTrue(rows(view(R.id.rv_more)).contains("区域3"));
        RecyclerView regions = (RecyclerView) view(R.id.rv_more);
        // Tapping the second region row (position 1) changes the street and moves the single
        // marker to that region.
        regions.getChildAt(1).performClick();
        assertEquals("南头街道", text(R.id.street));
        assertEquals("22.5442,113.9215", marker());

        view(R.id.jia).performClick();
        view(R.id.jia).performClick();
        view(R.id.jian).performClick();
        // Zoom starts at 12 for a result; +1, +1, −1 leaves 13.
        assertEquals(13f, map().getMapStatus().zoom, 0f);
        tab(main.getBinding().llProducts);
        controller.pause().resume();
        tab(main.getBinding().llIp);
        // The zoom and marker survive a tab switch and a pause and resume; they are not reset to
        // the result's defaults.
        assertEquals(13f, map().getMapStatus().zoom, 0f);
        assertEquals("22.5442,113.9215", marker());
        // A new result recentres at zoom 12, still with one marker.
        searchIp("198.51.100.3");
        assertEquals(12f, map().getMapStatus().zoom, 0f);
        assertEquals("39.9834,116.3162", marker());
    }

    @Test
    public void job6_membershipAndProductsFromAResult() {
        open(true);
        searchIp("203.0.113.10");
        view(R.id.ll_login).performClick();
        waitUntil("the login page", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The login row opens the user activity with type LOGIN.
        assertEquals(PublicType.LOGIN, shadowOf(main).getNextStartedActivity().getSerializableExtra("type"));

        login("13800000006");
        searchIp("203.0.113.10");
        view(R.id.go_risk).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The risk link switches to the VIP tab instead of opening a new screen.
        assertTrue(main.getBinding().llVip.isSelected());
        assertFalse(main.getVipFragment().isHidden());

        tab(main.getBinding().llIp);
        search("1.2.3.4");
        waitUntil("no data", () -> shown(R.id.ll_no_data));
        view(R.id.tv_buy).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The buy button on the no-data panel switches to the products tab.
        assertTrue(main.getBinding().llProducts.isSelected());

        // With the day's free queries used, the scenario row becomes a link to its product.
        tab(main.getBinding().llIp);
        for (int i = 11; i <= 19; i++) searchIp("203.0.113." + i);
        waitUntil("none left", () -> text(R.id.tv_count).startsWith("您今天仍有0/10"));
        // The main manager is checked because that is where a captcha popup would attach;
        // logged-in users are not asked for one.
        assertTrue(popup(main.getSupportFragmentManager()) == null); // logged in: no captcha
        searchIp("203.0.113.20");
        assertTrue(shown(R.id.go_scenario));
        view(R.id.go_scenario).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(PublicType.PRODUCTS, product.getSerializableExtra("type"));
        // The scenario link opens ProductsActivity on product id 3.
        assertEquals(3, product.getIntExtra("ID", 0));
    }

    @Test
    public void job7_queryADomain() {
        open(true);
        // Switches the search box to domain mode; the next search goes to the domain lookup.
        view(R.id.tv_search_domain).performClick();
        search("example.com");
        waitUntil("domain details", () -> shown(R.id.ll_domain_details));
        String info = rows(view(R.id.rv_info));
        // The check expects the label and the value on consecutive lines of the rows' text.
        assertTrue(info, info.contains("域名\nexample.com"));
        // Logged out, the whois part of a domain result stays hidden.
        assertFalse(shown(R.id.ll_domain_with_login));

        login("13800000007");
        view(R.id.tv_search_domain).performClick();
        search("demo-ip.test");
        waitUntil("whois", () -> shown(R.id.ll_domain_with_login));
        assertTrue(rows(view(R.id.rv_whois)).contains("Sponsoring Registrar\n示例域名注册服务有限公司"));
        // The section titles carry their record counts: two DNS servers and one mail server.
        assertEquals("DNS服务器(2)", text(R.id.tv_rv_dns));
        assertEquals("邮件服务器(1)", text(R.id.tv_rv_email));
        // Tapping the IP heading fills rv_list with the domain's addresses and their locations.
        view(R.id.tv_rv_ip).performClick();
        String ips = rows(view(R.id.rv_list));
        assertTrue(ips, ips.contains("203.0.113.10\n中国广东省深圳市"));
    }

    @Test
    public void job8_todaysFreeQuota() {
        open(true);
        assertEquals("您今天仍有5/5IP地址/域名的免费查询额度可用", text(R.id.tv_count));
        searchIp("198.51.100.1");
        // A logged-out query takes the free count from 5/5 to 4/5; after login the allowance is 10
        // and one query leaves 9/10.
        waitUntil("one used", () -> text(R.id.tv_count).equals("您今天仍有4/5IP地址/域名的免费查询额度可用"));
        login("13800000008");
        searchIp("198.51.100.2");
        waitUntil("one used", () -> text(R.id.tv_count).equals("您今天仍有9/10IP地址/域名的免费查询额度可用"));
    }

    // ---- rules ------------------------------------------------------------------------------

    @Test
    public void invalidAndUnknownInput() {
        open(true);
        // The octet 999 is out of range, and the error toast is already there when the action
        // returns.
        search("1.2.3.999");
        assertEquals("输入错误", toast());
        view(R.id.tv_search_domain).performClick();
        search("");
        assertEquals("请输入", toast());
        search("no-such-site.test");
        // Unlike the input checks, this toast is waited for, since it comes after the lookup
        // answers.
        waitUntil("unknown domain", () -> "未查询到该域名的信息".equals(toast()));

        login("13800000009");
        search("1.2.3.4");
        waitUntil("no data", () -> shown(R.id.ll_no_data));
        // An address with no data shows the no-data panel and hides the result scroller.
        assertFalse(shown(R.id.scro_data));
    }

    /** A member who used the day's member and free queries gets the usage popup (502). */
    @Test
    public void usagePopupWhenAMemberRunsOut() {
        open(true);
        login("13800000010");
        buyGoldVip();
        // Sixty queries use up the 50 member queries and then the 10 free ones; the 61st has
        // nothing left.
        for (int i = 1; i <= 60; i++) searchIp("203.0.113." + i);
        search("203.0.113.61");
        waitUntil("the usage popup", () -> popup(home.getChildFragmentManager()) != null);
        assertTrue(screenText(popup(home.getChildFragmentManager())).contains("查询次数已用完"));
    }

    /** A query record's IP opens in the IP panel, also while the domain search is selected. */
    @Test
    public void aQueryRecordOpensInTheIpPanel() {
        open(true);
        login("13800000011");
        searchIp("203.0.113.7");
        searchIp("203.0.113.8");
        // Leaves the domain search selected, so the record's IP has to switch the panel back.
        view(R.id.tv_search_domain).performClick();

        main.findViewById(R.id.ll_mine).performClick();
        // Lets the tab switch finish so the user fragment's view exists before its record button
        // is found.
        settle();
        main.getUserFragment().getView().findViewById(R.id.record).performClick();
        UserActivity records = follow(main, UserActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil("the records", () -> rows.getData().size() >= 2);
        int row = 0;
        while (!((QueryRecordEntity) rows.getData().get(row)).getIp().equals("203.0.113.7")) row++;
        tapRow(list, row);
        waitUntil("the record's IP", () -> text(R.id.ip).equals("203.0.113.7"));
        // Opening a record selects the IP panel even though the domain panel was selected before.
        assertTrue(shown(R.id.ll_search_ip));
        assertFalse(shown(R.id.ll_search_domain));
    }
}
