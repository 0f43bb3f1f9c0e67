package com.vallevia.ip.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallevia.ip.R;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.products.activity.IpPlaceActivity;
import com.vallevia.ip.products.activity.OffLineProductActivity;
import com.vallevia.ip.products.activity.ProductsActivity;
import com.vallevia.ip.products.adapter.IpSetMealPriceAdapter;
import com.vallevia.ip.products.fragment.IpPlaceFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

public class ProductsJobsTest extends ShopTestBase {

    /** Job 12 and the pay-status rule: an order stays unpaid until the billing side marks it paid. */
    @Test
    public void job12_buyAPackage_paidOnlyAfterMarkPaid() {
        login("13800000012");
        ProductsActivity page = Robolectric.buildActivity(ProductsActivity.class, productPage(1)).setup().get();
        waitText(page, "IPv4归属地");
        String shown = text(page);
        assertTrue(shown, shown.contains("￥ 999") && shown.contains("按年套餐") && shown.contains("按量套餐") && shown.contains("￥999/年"));

        page.findViewById(R.id.pay).performClick();
        payAndReturn(page, false);
        popup("支付失败！");
        page.findViewById(R.id.pay).performClick();
        payAndReturn(page, true);
        popup("支付成功！您的支付已完成。");

        String rows = assertPaidOrder("IPv4归属地-年包"); // the newer order
        assertTrue(rows, rows.indexOf("1970-01-01") > rows.lastIndexOf("IPv4归属地-年包")); // the first: no pay time
    }

    /** Job 12, free package (pay_type 1): claimed with pay_type 11, granted at once, only once. */
    @Test
    public void job12_claimAFreePackage_grantedAtOnce() {
        login("13800000112");
        ProductsActivity page = Robolectric.buildActivity(ProductsActivity.class, productPage(1)).setup().get();
        waitText(page, "IPv4归属地");
        tapRow(page.findViewById(R.id.rvlist1), 1); // 按量套餐
        tapRow(page.findViewById(R.id.rvlist2), 1); // 免费体验
        page.findViewById(R.id.pay).performClick();
        assertTrue(popup("").findViewById(R.id.img_code) != null); // add-customer-service QR
        assertNull(shadowOf(page).peekNextStartedActivity());

        assertPaidOrder("IPv4归属地-免费体验");
        page.findViewById(R.id.pay).performClick();
        waitAndForgetToast("您已领取过该套餐");
    }

    /** Buying needs login (the tap only logs in); a corporate transfer only shows the bank account. */
    @Test
    public void job12_payNeedsLogin_corporateTransferShowsTheAccount() {
        deviceNumber("13800000212");
        ProductsActivity page = Robolectric.buildActivity(ProductsActivity.class, productPage(1)).setup().get();
        waitText(page, "IPv4归属地");
        letRequestsLand(); // a user fetch failing after the login would sign it out again
        page.findViewById(R.id.pay).performClick();
        waitUntil("login", () -> AccountModel.getInstance().isLogin());
        assertNull(shadowOf(page).peekNextStartedActivity());

        tapRow(page.findViewById(R.id.rvlist3), 2); // 对公账户
        page.findViewById(R.id.pay).performClick();
        assertTrue(screenText(popup("开户名称")).contains("开户名称：示例网络科技有限公司"));
        assertNull(shadowOf(page).peekNextStartedActivity());
    }

    /**
     * Job 13: a company-only free package asks for certification; a bad email keeps the popup open,
     * a good one puts the company under review; once approved the claim is granted, and the offline
     * library (job 17) is then handed out at once.
     */
    @Test
    public void job13_certifyTheCompanyFromThePopup() {
        login("13800000013");
        ActivityController<ProductsActivity> c = Robolectric.buildActivity(ProductsActivity.class, productPage(3)).setup();
        ProductsActivity page = c.get();
        waitText(page, "IP应用场景");
        tapRow(page.findViewById(R.id.rvlist1), 1); // 按量套餐: 企业免费版
        waitText(page, "完成认证免费领取");
        RecyclerView byQuantity = page.findViewById(R.id.rvlist2);
        waitUntil("the page's user", () -> ((IpSetMealPriceAdapter) byQuantity.getAdapter()).userEntity != null);
        page.findViewById(R.id.pay).performClick();
        View form = popup("");
        ((EditText) form.findViewById(R.id.et_company_name)).setText("示例科技");
        ((EditText) form.findViewById(R.id.et_company_email)).setText("hr-example.com");
        ((EditText) form.findViewById(R.id.et_company_web)).setText("example.com");
        form.findViewById(R.id.tv_sure).performClick();
        waitAndForgetToast("邮箱格式不正确");
        assertTrue(form.isShown());
        ((EditText) form.findViewById(R.id.et_company_email)).setText("hr@example.com");
        form.findViewById(R.id.tv_sure).performClick();
        waitAndForgetToast("提交成功，请等待审核");
        waitUntil("popup closed", () -> !form.isShown());
        letRequestsLand(); // the page reloads the user (IdentificationEvent)

        page.findViewById(R.id.pay).performClick();
        waitAndForgetToast("企业信息审核中");

        server.reviewCompany("13800000013", true);
        c.pause().resume();
        waitUntil("免费 tag", () -> text(page).contains("免费\n") && !text(page).contains("完成认证免费领取"));
        assertPaidOrder("IP应用场景-企业免费版");

        OffLineProductActivity offline = Robolectric.buildActivity(OffLineProductActivity.class,
                new Intent(app, OffLineProductActivity.class).putExtra("id", 5)).setup().get();
        letRequestsLand();
        offline.findViewById(R.id.tv_get).performClick();
        waitAndForgetToast("请加客服微信，为您免费提供离线库服务！");
    }

    /** Job 13: signed in by the pay tap itself, the page has no user of its own yet; the next tap asks for certification. */
    @Test
    public void job13_companyPackageRightAfterSigningIn_asksForCertification() {
        deviceNumber("13800000113");
        ProductsActivity page = Robolectric.buildActivity(ProductsActivity.class, productPage(3)).setup().get();
        waitText(page, "IP应用场景");
        letRequestsLand(); // a user fetch failing after the login would sign it out again
        tapRow(page.findViewById(R.id.rvlist1), 1); // 按量套餐: 企业免费版
        page.findViewById(R.id.pay).performClick();
        waitUntil("login", () -> AccountModel.getInstance().isLogin());
        page.findViewById(R.id.pay).performClick();
        popup("企业认证");
    }

    /** Jobs 12, 16 and 17: the products' description HTML (中文) goes to the WebView as a page, not as a data: URL. */
    @Test
    public void jobs12_16_17_descriptionHtmlIsLoadedAsAPage() {
        ProductsActivity product = Robolectric.buildActivity(ProductsActivity.class, productPage(1)).setup().get();
        waitText(product, "IPv4归属地");
        assertEquals("<p>提供IPv4地址的国家、省份、城市、区县及街道定位。</p>", page(product.findViewById(R.id.details)));

        IpPlaceActivity place = Robolectric.buildActivity(IpPlaceActivity.class,
                new Intent(app, IpPlaceActivity.class).putExtra("id", "2").putExtra("type", "0")).setup().get();
        waitText(place, "IPv6归属地");
        assertEquals("<p>提供IPv6地址的国家、省份、城市及区县定位。</p>", page(place.findViewById(R.id.web_details)));

        OffLineProductActivity offline = Robolectric.buildActivity(OffLineProductActivity.class,
                new Intent(app, OffLineProductActivity.class).putExtra("id", 5)).setup().get();
        waitUntil("description", () -> offline.findViewById(R.id.details).getVisibility() == View.VISIBLE);
        assertEquals("<p>IP离线库支持本地部署，每月更新，认证企业可免费试用。</p>", page(offline.findViewById(R.id.details)));
    }

    private static String page(WebView web) {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertNotNull("handed to the WebView as a data: URL", page);
        return page.data;
    }

    /** Job 14 (DEAD): the two-grid catalogue, hosted in ProductsActivity, opens a product page. */
    @Test
    public void job14_twoGridCatalogueOpensAProduct() {
        ProductsActivity host = Robolectric.buildActivity(ProductsActivity.class, productPage(1)).setup().get();
        ProductsFragment grids = new ProductsFragment();
        host.addFragment(grids, 0);
        waitUntil("grids", () -> screenText(grids.getView()).contains("IP离线库"));
        assertTrue(screenText(grids.getView()).contains("IP风险画像"));

        tapRow(grids.getView().findViewById(R.id.offline_list), 0);
        ProductsActivity product = follow(host, ProductsActivity.class);
        waitText(product, "IP离线库");
    }

    /** Job 15 (DEAD): the grouped catalogue opens IpPlaceActivity, or OffLineProductActivity for "离线库". */
    @Test
    public void job15_groupedCatalogueOpensTheRightScreen() {
        ProductsActivity host = Robolectric.buildActivity(ProductsActivity.class, productPage(1)).setup().get();
        ProductsNewFragment groups = new ProductsNewFragment();
        host.addFragment(groups, 0);
        waitUntil("groups", () -> screenText(groups.getView()).contains("离线数据"));
        RecyclerView list = groups.getView().findViewById(R.id.recyclerView);

        child(list, 2, 0).performClick(); // 离线数据 / IP离线库
        Intent offline = shadowOf(host).getNextStartedActivity();
        assertEquals(OffLineProductActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals(5, offline.getIntExtra("id", 0));

        child(list, 0, 0).performClick(); // IP定位 / IPv4归属地
        IpPlaceActivity place = follow(host, IpPlaceActivity.class);
        waitText(place, "IPv4归属地");
    }

    private static View child(RecyclerView groups, int group, int item) {
        waitUntil("group " + group, () -> groups.getLayoutManager().findViewByPosition(group) != null);
        RecyclerView children = groups.getLayoutManager().findViewByPosition(group).findViewById(R.id.list_child);
        waitUntil("item " + item, () -> children.getLayoutManager().findViewByPosition(item) != null);
        return children.getLayoutManager().findViewByPosition(item);
    }

    /** Job 16 (DEAD): the activity version dials, claims a free package and buys one (left unpaid). */
    @Test
    public void job16_ipPlaceActivity_dialClaimAndBuy() {
        login("13800000016");
        IpPlaceActivity place = Robolectric.buildActivity(IpPlaceActivity.class,
                new Intent(app, IpPlaceActivity.class).putExtra("id", "1").putExtra("type", "0")).setup().get();
        waitText(place, "400-000-0000");
        assertEquals("999", ((TextView) place.findViewById(R.id.tv_money)).getText().toString());
        place.findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(place).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        place.findViewById(R.id.tv_number).performClick();
        assertEquals("425", ((TextView) place.findViewById(R.id.tv_money)).getText().toString());
        tapRow(place.findViewById(R.id.recyclerView), 1); // 免费体验
        TextView pay = place.findViewById(R.id.tv_pay);
        assertEquals("免费领取", pay.getText().toString());
        pay.performClick();
        waitAndForgetToast("领取成功");

        place.findViewById(R.id.tv_year).performClick();
        assertEquals("立即购买", pay.getText().toString());
        pay.performClick();
        payAndReturn(place, false);
        popup("支付失败！");
    }

    /**
     * Job 16 (DEAD): a by-quantity package shows its total count (not per day); on a product sold only
     * by the year the by-quantity tab shows no package, and the year tab shows the year package again.
     */
    @Test
    public void job16_ipPlaceActivity_byQuantityTab() {
        IpPlaceActivity place = Robolectric.buildActivity(IpPlaceActivity.class,
                new Intent(app, IpPlaceActivity.class).putExtra("id", "1").putExtra("type", "0")).setup().get();
        waitText(place, "400-000-0000");
        place.findViewById(R.id.tv_number).performClick();
        settle();
        String grid = screenText(place.findViewById(R.id.recyclerView));
        assertTrue(grid, grid.contains("10万次\n") && grid.contains("1000次\n"));

        IpPlaceActivity sdk = Robolectric.buildActivity(IpPlaceActivity.class,
                new Intent(app, IpPlaceActivity.class).putExtra("id", "6").putExtra("type", "1")).setup().get();
        waitText(sdk, "400-000-0000");
        sdk.findViewById(R.id.tv_number).performClick();
        RecyclerView packages = sdk.findViewById(R.id.recyclerView);
        assertEquals(0, packages.getAdapter().getItemCount());
        sdk.findViewById(R.id.tv_year).performClick();
        settle();
        assertTrue(screenText(packages).contains("￥2999/年"));
    }

    /** Job 17 (DEAD): an uncertified user claiming the offline library is sent to certification. */
    @Test
    public void job17_offlineLibraryAsksForCertification() {
        deviceNumber("13800000017");
        OffLineProductActivity offline = Robolectric.buildActivity(OffLineProductActivity.class,
                new Intent(app, OffLineProductActivity.class).putExtra("id", 5)).setup().get();
        letRequestsLand();
        offline.findViewById(R.id.tv_get).performClick(); // login gate
        waitUntil("login", () -> AccountModel.getInstance().isLogin());
        offline.findViewById(R.id.tv_get).performClick(); // the user is not loaded yet: loads it
        letRequestsLand();
        offline.findViewById(R.id.tv_get).performClick();
        View form = popup("");
        ((EditText) form.findViewById(R.id.et_company_name)).setText("示例科技");
        ((EditText) form.findViewById(R.id.et_company_email)).setText("hr@example.com");
        form.findViewById(R.id.tv_sure).performClick();
        waitAndForgetToast("提交成功，请等待审核");
        letRequestsLand(); // the page reloads the user (IdentificationEvent)
        offline.findViewById(R.id.tv_get).performClick();
        waitAndForgetToast("企业信息审核中");
    }

    /**
     * Job 18 (DEAD): the old detail page, hosted in ProductsActivity, shows its tabs' texts and sells a
     * package; a tapped description row is shown by PhotoViewFragment, where a double tap zooms it. The
     * tap itself snapshots the row's WebView, which Robolectric never sizes (createBitmap(0, 0) throws),
     * so the snapshot is written and the photo page opened the way that tap does: PHOTOVIEW with its path.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageView decodes the file with ImageDecoder, which only this mode runs
    public void job18_oldDetailPageAndPhotoView() throws Exception {
        login("13800000018");
        ProductsActivity host = Robolectric.buildActivity(ProductsActivity.class, productPage(1)).setup().get();
        IpPlaceFragment old = IpPlaceFragment.newInstance(1);
        host.addFragment(old, 0);
        waitUntil("details", () -> screenText(old.getView()).contains("￥ 999"));
        assertTrue(screenText(old.getView()).contains("API示例"));
        RecyclerView rows = old.getView().findViewById(R.id.content_list);
        settle();
        WebView first = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.content); // 版本说明
        assertTrue(page(first).contains("当前版本 v3.2"));
        old.getView().findViewById(R.id.pay).performClick();
        payAndReturn(host, true);
        popup("支付成功！您的支付已完成。");

        File shot = new File(app.getExternalFilesDir(null), "IP/ip_1.png");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        ProductsActivity photo = Robolectric.buildActivity(ProductsActivity.class, new Intent(app, ProductsActivity.class)
                .putExtra("type", PublicType.PHOTOVIEW).putExtra("name", shot.getPath())).setup().get();
        waitText(photo, "查看图片");
        ImageView image = photo.findViewById(R.id.photo_view);
        assertEquals(200, image.getDrawable().getIntrinsicWidth());
        float fitted = scaleOf(image);
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        assertEquals(3 * fitted, scaleOf(image), 0.001);
    }

    private static float scaleOf(ImageView image) {
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        return m[Matrix.MSCALE_X];
    }
}
