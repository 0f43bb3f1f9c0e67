package com.vallevia.ip.productcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.LoginModel;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.products.ShopTestBase;
import com.vallevia.ip.products.activity.ProductsActivity;
import com.vallevia.ip.user.WebJobsTest;
import com.vallevia.ip.user.activity.UserActivity;
import com.vallevia.ip.user.activity.WebActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ProductCenterJobsTest extends ShopTestBase {

    /** Opens the app's main screen on tab 1 (产品) and returns that tab. */
    private ProductCenterNewFragment productTab(NewMainActivity main) {
        main.findViewById(R.id.ll_products).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)); // the tab switches 100 ms later
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductCenterNewFragment) return (ProductCenterNewFragment) f;
        }
        throw new AssertionError("no product tab");
    }

    private static String content(Intent intent) {
        return intent.getStringExtra("content");
    }

    /** Job 19: browse the API / offline lists of the product tab and open a product's page. */
    @Test
    public void job19_browseTheProductTabAndOpenAProduct() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ProductCenterNewFragment tab = productTab(main);
        waitUntil("API products", () -> screenText(tab.getView()).contains("IPv4归属地"));
        waitUntil("free count", () -> screenText(tab.getView()).contains("联系客服获取免费套餐5次"));

        tab.getView().findViewById(R.id.tv_lixian).performClick();
        waitUntil("offline products", () -> screenText(tab.getView()).contains("IP离线库"));
        assertTrue(tab.getView().findViewById(R.id.tv_lxk).isShown());
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(PublicType.APIWEB, page.getSerializableExtra("type"));
        assertTrue(content(page), content(page).endsWith(":" + server.port() + "/h5/product?id=5&plat=android&token="));
    }

    /** Job 20: call customer service from the product tab; its VIP link goes to tab 2. */
    @Test
    public void job20_callCustomerService() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ProductCenterNewFragment tab = productTab(main);
        waitUntil("service phone", () -> "400-000-0000".equals(tab.getPhone()));
        tab.getView().findViewById(R.id.tv_phone).performClick();
        popup("400-000-0000").findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        tab.getView().findViewById(R.id.tv_open_vip).performClick();
        assertTrue(main.findViewById(R.id.ll_vip).isSelected());
    }

    private static String between(String page, String from, String to) {
        int start = page.indexOf(from) + from.length();
        return page.substring(start, page.indexOf(to, start));
    }

    /**
     * Job 21: a signed-out visitor of a product's web page logs in from the page (jump.register), the
     * page reloads with the token and offers its packages; one is bought in the wallet app, which closes the page.
     */
    @Test
    public void job21_productWebPageLogsInAndPays() throws Exception {
        deviceNumber("13800000021");
        String url = "http://127.0.0.1:" + server.port() + "/h5/product?id=1&plat=android&token=";
        ActivityController<UserActivity> c = Robolectric.buildActivity(UserActivity.class, new Intent(app, UserActivity.class)
                .putExtra("type", PublicType.APIWEB).putExtra("content", url)).setup();
        WebView web = c.get().findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String page = WebJobsTest.fetch(url);
        assertTrue(page, page.contains("jump.register()") && !page.contains("购买</a>"));

        Object jump = shadowOf(web).getJavascriptInterface("jump");
        jump.getClass().getMethod("register").invoke(jump);
        waitUntil("login", () -> AccountModel.getInstance().isLogin());
        waitUntil("reload", () -> shadowOf(web).getLastLoadedUrl().equals(url + LoginModel.getInstance().getToken()));
        page = WebJobsTest.fetch(shadowOf(web).getLastLoadedUrl());
        assertFalse(page, page.contains("jump.register()"));

        String buy = between(page, "年包 ￥999 <a href=\"", "\"");
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, buy);
        assertEquals(buy, shadowOf(web).getLastLoadedUrl());
        String pay = WebJobsTest.fetch(buy); // the page that link leads to
        assertTrue(pay, pay.contains("IPv4归属地-年包") && pay.contains("￥999.0") && pay.contains("待支付"));
        String wallet = between(pay, "<a href=\"", "\"");
        client.shouldOverrideUrlLoading(web, wallet);
        assertEquals(wallet, shadowOf(c.get()).getNextStartedActivity().getDataString());
        server.markPaid(between(pay, "订单号：", "<"));
        c.pause().resume();
        assertTrue(c.get().isFinishing());
        assertPaidOrder("IPv4归属地-年包");
    }

    /**
     * Job 22 (DEAD): the fixed-tile product center, hosted in ProductsActivity, opens the H5 product pages over
     * HTTPS, each tile its own product; a signed-in user's token goes with them.
     */
    @Test
    public void job22_fixedTilesOpenTheirPages() {
        ProductsActivity host = Robolectric.buildActivity(ProductsActivity.class, productPage(1)).setup().get();
        ProductCenterFragment tiles = new ProductCenterFragment();
        host.addFragment(tiles, 0);
        waitUntil("free count", () -> screenText(tiles.getView()).contains("联系客服获取免费套餐5次"));

        tiles.getView().findViewById(R.id.ll_ipgsd).performClick();
        assertEquals("https://h5.webportal.example/product/?plat=android&type=1&token=", content(shadowOf(host).getNextStartedActivity()));
        tiles.getView().findViewById(R.id.tv_lixian).performClick();
        tiles.getView().findViewById(R.id.ll_gsdlxk).performClick();
        assertEquals("https://h5.webportal.example/productoffline/?plat=android&type=12&token=", content(shadowOf(host).getNextStartedActivity()));
        tiles.getView().findViewById(R.id.ll_yycjlxk).performClick();
        assertEquals("https://h5.webportal.example/productoffline/?plat=android&type=13&token=", content(shadowOf(host).getNextStartedActivity()));
        login("13800000022");
        tiles.getView().findViewById(R.id.ll_fxfklxk).performClick();
        assertEquals("https://h5.webportal.example/productoffline/?plat=android&type=14&token=" + LoginModel.getInstance().getToken(),
                content(shadowOf(host).getNextStartedActivity()));
        tiles.getView().findViewById(R.id.tv_phone).performClick();
        assertTrue(popup("拨打电话").findViewById(R.id.tv_phone).isShown());
    }

    /** Job 23 (DEAD): configure an API package (20万 → tier price) and buy it; the order shows under API订单. */
    @Test
    public void job23_configureAndBuyAnApiPackage() {
        login("13800000023");
        ProductApiActivity api = Robolectric.buildActivity(ProductApiActivity.class).setup().get();
        TextView money = api.getBinding().tvMoney; // the price rows above reuse the id tv_money
        waitUntil("price", () -> "100".equals(money.getText().toString())); // 1万 queries of IPv4归属地
        assertEquals("10000次/年", ((TextView) api.findViewById(R.id.tv_free_num)).getText().toString());
        ((EditText) api.findViewById(R.id.et_num)).setText("20");
        waitUntil("tier price", () -> "1800".equals(money.getText().toString()));

        api.findViewById(R.id.tv_buy).performClick();
        popup("选择支付方式").findViewById(R.id.tv_pay).performClick();
        payAndReturn(api, true);
        popup("支付成功！您的支付已完成。");
        api.findViewById(R.id.tv_record).performClick();
        waitText(follow(api, UserActivity.class), "API套餐（20万次）");
    }

    /**
     * Job 23 on a slow network: buy and a pay type tapped after the products have come but before any price leave
     * the screen working; the price then shows. The stand-in answers nothing while the test holds its lock.
     */
    @Test
    public void job23_payTypeBeforeAnyPrice() throws InterruptedException {
        login("13800000323");
        ProductApiActivity api;
        synchronized (server) {
            api = Robolectric.buildActivity(ProductApiActivity.class).setup().get();
        }
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (api.getProductAdapter().getData().isEmpty() && System.currentTimeMillis() < end) {
            if (main.isIdle()) Thread.sleep(10);
            else main.runOneTask(); // one task at a time: the product list lands, its price request is not answered yet
        }
        synchronized (server) {
            api.findViewById(R.id.tv_buy).performClick();
            popup("选择支付方式").findViewById(R.id.tv_pay).performClick();
            settle();
        }
        waitUntil("price", () -> "100".equals(api.getBinding().tvMoney.getText().toString()));
    }

    /**
     * Job 23 checks: amount field rules, unit switch both ways with its label, minus and plus on an empty field;
     * buying needs login (the tap only logs in).
     */
    @Test
    public void job23_amountChecksAndLoginGate() {
        deviceNumber("13800000123");
        ProductApiActivity api = Robolectric.buildActivity(ProductApiActivity.class).setup().get();
        waitUntil("price", () -> "100".equals(api.getBinding().tvMoney.getText().toString()));
        EditText num = api.findViewById(R.id.et_num);
        num.setText("");
        waitAndForgetToast("请输入查询次数");
        api.findViewById(R.id.img_subtract).performClick();
        api.findViewById(R.id.img_add).performClick();
        assertEquals("", num.getText().toString());
        num.setText("0");
        waitAndForgetToast("查询次数不能为0");
        num.setText("20000");
        assertEquals("2", num.getText().toString()); // 20000万 = 2亿
        assertTrue(api.findViewById(R.id.tv_yi).isSelected());
        assertEquals("2亿", api.getBinding().tvNum.getText().toString());
        num.setText("0.5");
        assertEquals("5000", num.getText().toString()); // 0.5亿 = 5000万
        assertTrue(api.findViewById(R.id.tv_wan).isSelected());
        assertEquals("5000万", api.getBinding().tvNum.getText().toString());

        api.findViewById(R.id.tv_buy).performClick();
        waitUntil("login", () -> AccountModel.getInstance().isLogin());
        Dialog top = ShadowDialog.getLatestDialog(); // at most the login progress, no pay popup
        assertTrue(top == null || top.findViewById(R.id.tv_pay) == null);
    }

    /** Job 23 free quota: an uncertified user is asked for the company form, then sees "审核中...". */
    @Test
    public void job23_claimFreeApiQuotaNeedsCertification() {
        login("13800000223");
        ProductApiActivity api = Robolectric.buildActivity(ProductApiActivity.class).setup().get();
        api.findViewById(R.id.tv_free).performClick();
        View form = popup("完成企业认证即可免费领取");
        ((EditText) form.findViewById(R.id.et_company)).setText("示例科技");
        ((EditText) form.findViewById(R.id.et_email)).setText("hr@example.com");
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_duties)).setText("经理");
        form.findViewById(R.id.tv_sure).performClick();
        popup("审核中...");
    }

    /** Job 24 (DEAD): claim the free SDK quota (behind the login gate), granted at once; the guide link opens. */
    @Test
    public void job24_claimFreeSdkQuota() {
        deviceNumber("13800000024");
        ProductSdkActivity sdk = Robolectric.buildActivity(ProductSdkActivity.class).setup().get();
        waitText(sdk, "100次/日");
        assertTrue(text(sdk).contains("100000次/日") && text(sdk).contains("9999"));
        sdk.findViewById(R.id.tv_free).performClick();
        waitUntil("login", () -> AccountModel.getInstance().isLogin());
        sdk.findViewById(R.id.tv_free).performClick();
        waitAndForgetToast("领取成功");
        assertPaidOrder("SDK套餐（100次）");

        sdk.findViewById(R.id.img_jieru).performClick();
        Intent guide = shadowOf(sdk).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(content(guide).endsWith("/h5/use"));
    }

    /** Job 24 buy: the form's checks; buying has no login gate, so the server refuses until logged in. */
    @Test
    public void job24_buyAnSdkPackage() {
        ProductSdkActivity sdk = Robolectric.buildActivity(ProductSdkActivity.class).setup().get();
        waitText(sdk, "100次/日");
        letRequestsLand(); // the industry list
        sdk.findViewById(R.id.tv_buy).performClick();
        View form = popup("申请SDK");
        form.findViewById(R.id.tv_ali).performClick();
        waitAndForgetToast("请选择行业");
        form.findViewById(R.id.tv_industry).performClick();
        RecyclerView industries = form.findViewById(R.id.rv_list);
        waitUntil("industries", () -> industries.getLayoutManager().findViewByPosition(0) != null);
        industries.getLayoutManager().findViewByPosition(0).performClick();
        form.findViewById(R.id.tv_ali).performClick();
        waitAndForgetToast("请输入应用名称");
        ((EditText) form.findViewById(R.id.et_name)).setText("示例应用");
        form.findViewById(R.id.tv_ali).performClick();
        waitAndForgetToast("请先登录");

        login("13800000124");
        sdk.findViewById(R.id.ll_zunxiang).performClick();
        sdk.findViewById(R.id.tv_buy).performClick();
        View again = popup("申请SDK");
        again.findViewById(R.id.tv_industry).performClick();
        RecyclerView list = again.findViewById(R.id.rv_list);
        waitUntil("industries", () -> list.getLayoutManager().findViewByPosition(1) != null);
        list.getLayoutManager().findViewByPosition(1).performClick();
        ((EditText) again.findViewById(R.id.et_name)).setText("示例应用");
        again.findViewById(R.id.tv_wechat).performClick();
        payAndReturn(sdk, false);
        popup("支付失败！");
    }

    /** Job 25 (DEAD): leave a phone number for the offline library; empty and malformed numbers are refused. */
    @Test
    public void job25_leaveAPhoneNumber() {
        ProductOffLineActivity offline = Robolectric.buildActivity(ProductOffLineActivity.class).setup().get();
        EditText phone = offline.findViewById(R.id.et_phone);
        offline.findViewById(R.id.tv_get).performClick();
        waitAndForgetToast("请输入正确手机号");
        phone.setText("12345");
        offline.findViewById(R.id.tv_get).performClick();
        waitAndForgetToast("请输入正确手机号"); // the server's check
        phone.setText("13900000025");
        offline.findViewById(R.id.tv_get).performClick();
        waitAndForgetToast("留存信息成功，请耐心等待客服联系");
        assertNull(shadowOf(offline).peekNextStartedActivity());
    }
}
