/*
 * Robolectric tests that drive the points mall screens end to end: browsing and filtering goods,
 * the goods page, redeeming with a delivery address, managing and editing addresses, the paged
 * records list, the rules page and the login gate. Most tests begin with mall(), which logs in
 * with PHONE, taps the points entry on the My tab and waits for the goods grid to fill. Each later
 * step taps a view and follows the started activity with next(). addAddress and addresses call the
 * HTTP layer directly, to seed the server's addresses or read them back, so the UI assertions and
 * the server state can be checked against each other. The assertions expect a 2000-point balance
 * and six goods.
 */
package com.vallevia.ip.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.AddressBean;
import com.vallevia.ip.bean.OrderEntity;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.NetRulesTest;
import com.vallevia.ip.user.activity.UserActivity;
import com.vallevia.ip.vip.ShopSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class IntegralJobsTest extends ShopSteps {
    /**
     * The account that every mall() login uses; failedRecordLoadsCanBeRetried logs back in with it
     * after signing out.
     */
    private static final String PHONE = "13800138002";

    /** Logs in and opens the points mall from the My tab. */
    private static ActivityController<IntegralActivity> mall() {
        // The main screen comes up already logged in, so the tv_integral tap opens the mall rather
        // than the login page that theMallNeedsALogin expects.
        NewMainActivity main = loggedIn(PHONE).get();
        main.getUserFragment().getView().findViewById(R.id.tv_integral).performClick();
        ActivityController<IntegralActivity> mall = next(main, IntegralActivity.class);
        // Callers read grid rows straight away, so the goods request must have answered before
        // this returns.
        waitUntil("the goods", () -> grid(mall.get()).getAdapter().getItemCount() > 0);
        return mall;
    }

    private static RecyclerView grid(IntegralActivity mall) {
        return mall.findViewById(R.id.rv_list);
    }

    private static void addAddress(String name, String status) {
        // Every seeded address has the same phone and region, so tests tell addresses apart by
        // name. Status "2" marks the default: with 张三 "1" and 李四 "2", the order page picks 李四.
        done(cb -> JavaHttpRequest.addAddress(form("name", name, "phone", "13900139000", "addr", "广东省深圳市南山区",
                "detail", "科技园1号", "status", status), cb));
    }

    private static List<AddressBean> addresses() {
        // The answer's data is a JSON array string that fastjson turns into beans, in the order
        // the server keeps them.
        return JSON.parseArray(ShopSteps.<AddressBean>answer(JavaHttpRequest::getMyAddress).getData(), AddressBean.class);
    }

    /** Job 29: balance, goods cards, type / points filters and the sort order. */
    @Test
    public void browsingThePointsMall() {
        IntegralActivity mall = mall().get();
        // The 2000 balance decides the cards below: 500 points shows 兑换, while 12000 points is
        // more than 2000 and shows 积分不足.
        assertEquals("当前积分：2000", text(mall, R.id.tv_mine_integral));
        RecyclerView grid = grid(mall);
        assertEquals(6, grid.getAdapter().getItemCount());
        // screenText joins a card's texts with newlines, which is why the expected string has \n
        // between price, points and button.
        String card = screenText(row(grid, 0));
        assertTrue(card, card.contains("视频会员月卡\n市场参考价：¥25\n500积分\n兑换"));
        assertTrue(screenText(row(grid, 5)).contains("降噪耳机\n市场参考价：¥1299\n12000积分\n积分不足"));

        mall.findViewById(R.id.ll_type).performClick();
        RecyclerView dropdown = mall.findViewById(R.id.rv_type);
        // Row 2 of the type dropdown is 虚拟卡券, which leaves two goods. The same rv_type list is
        // reused for the points dropdown below.
        row(dropdown, 2).performClick();
        waitUntil("virtual goods", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals("虚拟卡券", text(mall, R.id.tv_type));
        // tv_soft toggles the sort. After one tap the dearer virtual item, 话费充值50元, comes first
        // and the label reads 降序展示.
        mall.findViewById(R.id.tv_soft).performClick();
        waitUntil("highest first", () -> screenText(row(grid, 0)).contains("话费充值50元"));
        assertEquals("降序展示", text(mall, R.id.tv_soft));

        mall.findViewById(R.id.ll_integral).performClick();
        // Row 5 of the points dropdown is 10000以上积分. Combined with the 虚拟卡券 filter it matches
        // nothing, so the empty view shows, and rl_top stays visible so the filters can still be
        // changed.
        row(dropdown, 5).performClick();
        waitUntil("the empty result", () -> mall.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("10000以上积分", text(mall, R.id.tv_integral));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.rl_top).getVisibility());
    }

    /** Job 30: a card opens the goods page, whose redeem button opens the order. */
    @Test
    public void viewingAGoodsItem() {
        IntegralActivity mall = mall().get();
        // Row 1 is 定制U盘 32G at 1000 points. That is within the 2000 balance, so the goods page
        // shows its redeem button.
        row(grid(mall), 1).performClick();
        IntegralDetailActivity detail = next(mall, IntegralDetailActivity.class).get();
        waitUntil("the goods", () -> text(detail, R.id.tv_name).equals("定制U盘 32G"));
        assertEquals("市场参考价：¥59", text(detail, R.id.tv_price));
        assertEquals("1000积分", text(detail, R.id.tv_integral));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_recharge).getVisibility());
        detail.findViewById(R.id.tv_recharge).performClick();
        OrderConfirmActivity confirm = next(detail, OrderConfirmActivity.class).get();
        assertEquals("定制U盘 32G", text(confirm, R.id.tv_goods_name));
    }

    /** Job 31: redeem from a card with the default address; points are taken and the mall shows the rest. */
    @Test
    public void redeemingGoodsWithPoints() {
        ActivityController<IntegralActivity> ctl = mall();
        IntegralActivity mall = ctl.get();
        addAddress("张三", "1");
        addAddress("李四", "2");
        // The card's own redeem button goes straight to the order page and skips the goods page.
        row(grid(mall), 0).findViewById(R.id.tv_recharge).performClick();
        OrderConfirmActivity confirm = next(mall, OrderConfirmActivity.class).get();
        // Row 0 costs 500 points, so the order shows the deduction as -500积分.
        assertEquals("-500积分", text(confirm, R.id.tv_integral));
        // The name line joins name and phone with two spaces, and the address line joins region
        // and detail with no separator.
        waitUntil("the default address", () -> text(confirm, R.id.tv_name).equals("李四  13900139000"));
        assertEquals("广东省深圳市南山区科技园1号", text(confirm, R.id.tv_address));

        confirm.findViewById(R.id.tv_sure).performClick();
        // The order page finishes itself once the redemption call succeeds.
        waitUntil("the redemption", confirm::isFinishing);
        assertEquals("兑换成功", toast());
        // Pausing and resuming the mall makes it fetch the balance again: 2000 - 500 = 1500.
        ctl.pause().resume();
        waitUntil("the new balance", () -> text(mall, R.id.tv_mine_integral).equals("当前积分：1500"));
    }

    /** Job 32: from the order, pick another address, make one default, delete one. */
    @Test
    public void managingDeliveryAddresses() {
        IntegralActivity mall = mall().get();
        // Here the defaults are reversed: 张三 has status "2", so the order opens with 张三.
        addAddress("张三", "2");
        addAddress("李四", "1");
        row(grid(mall), 0).findViewById(R.id.tv_recharge).performClick();
        OrderConfirmActivity confirm = next(mall, OrderConfirmActivity.class).get();
        waitUntil("the default address", () -> text(confirm, R.id.tv_name).startsWith("张三"));

        confirm.findViewById(R.id.ll_address).performClick();
        MyAddressActivity mine = next(confirm, MyAddressActivity.class).get();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        waitUntil("my addresses", () -> list.getAdapter().getItemCount() == 2);
        // Tapping ll_choose on 李四's row makes it the default. The wait checks that the selection
        // moved from row 0 to row 1, and the server read confirms it.
        row(list, 1).findViewById(R.id.ll_choose).performClick();
        waitUntil("the new default", () -> row(list, 1).findViewById(R.id.ll_choose).isSelected()
                && !row(list, 0).findViewById(R.id.ll_choose).isSelected());
        assertEquals("2", addresses().get(1).getStatus());

        row(list, 0).findViewById(R.id.img_delete).performClick();
        // Deleting asks for confirmation in a popup dialog, and only its tv_sure removes the row.
        popup(mine.getSupportFragmentManager()).findViewById(R.id.tv_sure).performClick();
        waitUntil("one address left", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, addresses().size());

        // Tapping a row picks that address for the order. Going back shows it on the order page
        // without another tap.
        row(list, 0).performClick();
        back(mine, confirm);
        assertEquals("李四  13900139000", text(confirm, R.id.tv_name));
        confirm.findViewById(R.id.tv_sure).performClick();
        waitUntil("the redemption", confirm::isFinishing);
    }

    /** Job 33: add an address in 北京市 with the region wheels (city.txt), then move it to 新疆 from the list. */
    @Test
    public void addingAndEditingAnAddress() {
        IntegralActivity mall = mall().get();
        row(grid(mall), 0).findViewById(R.id.tv_recharge).performClick();
        OrderConfirmActivity confirm = next(mall, OrderConfirmActivity.class).get();
        // With no saved address, the order page shows the add prompt and tv_sure_no in place of
        // the redeem button.
        waitUntil("no address yet", () -> confirm.findViewById(R.id.tv_add).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_sure_no).getVisibility());

        confirm.findViewById(R.id.tv_add).performClick();
        AddAddressActivity add = next(confirm, AddAddressActivity.class).get();
        ((TextView) add.findViewById(R.id.et_name)).setText("王五");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13700137000");
        add.findViewById(R.id.tv_address).performClick();
        // Tapping the region field opens the rl_choose wheel panel. Confirming without turning any
        // wheel takes the first entry of each: 北京市, 市辖区, 东城区.
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_choose).getVisibility());
        add.findViewById(R.id.tv_sure).performClick();
        assertEquals("北京市市辖区东城区", text(add, R.id.tv_address)); // not another 市辖区's districts
        ((TextView) add.findViewById(R.id.et_detail)).setText("中山路1号");
        // ll_choose marks the new address as default, which the server read below confirms as
        // status "2".
        add.findViewById(R.id.ll_choose).performClick();
        add.findViewById(R.id.tv_save).performClick();
        waitUntil("saved", add::isFinishing);
        assertEquals("添加成功", toast());
        back(add, confirm);
        waitUntil("the new address", () -> text(confirm, R.id.tv_address).equals("北京市市辖区东城区中山路1号"));
        assertEquals("王五  13700137000", text(confirm, R.id.tv_name));
        assertEquals("2", addresses().get(0).getStatus());

        confirm.findViewById(R.id.ll_address).performClick();
        MyAddressActivity mine = next(confirm, MyAddressActivity.class).get();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        waitUntil("my address", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.img_edit).performClick();
        AddAddressActivity edit = next(mine, AddAddressActivity.class).get();
        assertEquals("王五", text(edit, R.id.et_name));
        edit.findViewById(R.id.tv_address).performClick();
        View province = edit.findViewById(R.id.wl_province);
        // The drag assumes each wheel row is 28 px. Moving 30 × 28 = 840 px up goes from the first
        // province to the 31st.
        drag(province, province.getHeight() / 2f, province.getHeight() / 2f - 30 * 28); // the 31st and last
        View city = edit.findViewById(R.id.wl_city);
        // One row, 28 px, moves the city wheel to its second city, 克拉玛依市. The district wheel stays
        // on its first entry, 独山子区.
        drag(city, city.getHeight() / 2f, city.getHeight() / 2f - 28);
        edit.findViewById(R.id.tv_sure).performClick();
        assertEquals("新疆维吾尔自治区克拉玛依市独山子区", text(edit, R.id.tv_address));
        ((TextView) edit.findViewById(R.id.et_detail)).setText("中山路2号");
        edit.findViewById(R.id.tv_save).performClick();
        waitUntil("saved", edit::isFinishing);
        assertEquals("编辑成功", toast());
        back(edit, mine);
        // The list row shows region and detail joined, so the new region appears there after the
        // edit saves.
        waitUntil("the edited row", () -> screenText(row(list, 0)).contains("新疆维吾尔自治区克拉玛依市独山子区中山路2号"));
        assertEquals("中山路2号", addresses().get(0).getDetail());
    }

    /** Redeems eleven times and opens the records, whose first page it waits for. */
    private IntegralRecordActivity elevenRecords() {
        IntegralActivity mall = mall().get();
        // Two paid purchases add 2 × 1999 to the 2000 start, giving 5998 points. That covers
        // eleven 500-point redemptions (5500), where 2000 alone covers four.
        for (int i = 0; i < 2; i++) { // two 专属会员 purchases earn 1999 points each
            String order = ShopSteps.<OrderEntity>answer(cb -> JavaHttpRequest.getChargeOrderAdd(
                    form("pkg_id", 105, "pay_type", "2"), cb)).getObject().getOrder_num();
            server.markPaid(order);
        }
        addAddress("张三", "2");
        // Only one address exists, so the first entry is the one every redemption uses.
        String addr = addresses().get(0).getId();
        for (int i = 0; i < 11; i++) {
            // Goods 14 is the item the first record shows as 视频会员月卡 at -500积分.
            done(cb -> JavaHttpRequest.recharge(form("addr_id", addr, "goods_id", "14"), cb));
        }

        mall.findViewById(R.id.tv_record).performClick();
        IntegralRecordActivity records = next(mall, IntegralRecordActivity.class).get();
        RecyclerView list = records.findViewById(R.id.rv_list);
        // Records come ten per page, so only ten of the eleven show at first.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        return records;
    }

    /** Job 34: records, ten per page; a drag at the end loads the eleventh. */
    @Test
    public void redemptionRecordsLoadMore() {
        IntegralRecordActivity records = elevenRecords();
        RecyclerView list = records.findViewById(R.id.rv_list);
        String first = screenText(row(list, 0));
        assertTrue(first, first.contains("视频会员月卡") && first.contains("兑换时间：") && first.contains("-500积分")
                && first.contains("待发货"));
        View refresh = records.findViewById(R.id.srf_loading);
        // The returned row is not used. The call reaches the tenth and last loaded row before the
        // drag.
        row(list, 9);
        // Dragging up, from y 300 to 100, asks for the next page. Dragging down, from 100 to 300
        // as in the next test, refreshes.
        drag(refresh, 300, 100);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 11);
    }

    /** A refresh or load more that fails (here: the session ended) can be tried again once logged in. */
    @Test
    public void failedRecordLoadsCanBeRetried() {
        IntegralRecordActivity records = elevenRecords();
        RecyclerView list = records.findViewById(R.id.rv_list);
        View refresh = records.findViewById(R.id.srf_loading);
        // After signing out, the refresh request fails, and the list falls back to its empty view.
        signOut();
        drag(refresh, 100, 300);
        waitUntil("the failed refresh", () -> records.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        NetRulesTest.logIn(PHONE);
        drag(refresh, 100, 300);
        // A successful refresh after the failed one brings back the full first page of ten.
        waitUntil("the first page again", () -> list.getAdapter().getItemCount() == 10);

        signOut();
        row(list, 9);
        drag(refresh, 300, 100);
        long landed = System.currentTimeMillis() + 500; // the failure shows nothing on this page
        waitUntil("the failed load more", () -> System.currentTimeMillis() > landed);
        NetRulesTest.logIn(PHONE);
        drag(refresh, 300, 100);
        // The eleventh record arriving shows that the failed load more can be tried again.
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 11);
    }

    /** Job 35: the rules page opens from the mall and closes with back. */
    @Test
    public void readingThePointsRules() {
        IntegralActivity mall = mall().get();
        mall.findViewById(R.id.tv_rule).performClick();
        IntegralRuleActivity rules = next(mall, IntegralRuleActivity.class).get();
        assertEquals("积分规则", text(rules, R.id.tv_title));
        // The rules text mentions 兑换记录, the record page the mall links to.
        assertTrue(screenText(rules.getWindow().getDecorView()).contains("兑换记录"));
        rules.findViewById(R.id.iv_back).performClick();
        assertTrue(rules.isFinishing());
    }

    /** Not enough points, or goods not loaded (here: not found): the card and the goods page offer no redemption. */
    @Test
    public void notEnoughPointsOffersNoRedemption() {
        IntegralActivity mall = mall().get();
        // Opening the goods page directly with id "99", which the server does not find, leaves
        // both the redeem and not-enough buttons hidden.
        IntegralDetailActivity unknown = Robolectric.buildActivity(IntegralDetailActivity.class,
                new Intent(mall, IntegralDetailActivity.class).putExtra("id", "99")).setup().get();
        assertFalse(unknown.findViewById(R.id.tv_recharge).isShown() || unknown.findViewById(R.id.tv_recharge_no).isShown());
        // Row 5 is the 12000-point headphones, more than the 2000 balance, so the card shows tv_no
        // in place of its redeem button.
        View card = row(grid(mall), 5);
        assertEquals(View.GONE, card.findViewById(R.id.tv_recharge).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_no).getVisibility());
        card.performClick();
        IntegralDetailActivity detail = next(mall, IntegralDetailActivity.class).get();
        waitUntil("the goods", () -> text(detail, R.id.tv_name).equals("降噪耳机"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_recharge_no).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_recharge).getVisibility());
    }

    /** Address form: each empty field is reported in form order; the phone is not format-checked. */
    @Test
    public void addressFormReportsTheFirstEmptyField() {
        // The form is opened on its own, without login, because none of these saves passes the
        // field checks and reaches the server.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)).setup().get();
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入收货人姓名", toast());
        ((TextView) add.findViewById(R.id.et_name)).setText("王五");
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入收货人联系电话", toast());
        ((TextView) add.findViewById(R.id.et_phone)).setText("12345");
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择省份、城市、区县", toast());
        add.findViewById(R.id.tv_address).performClick();
        add.findViewById(R.id.tv_sure).performClick();
        // Confirming the untouched wheels fills the region, which leaves the detail as the only
        // empty field.
        assertEquals("北京市市辖区东城区", text(add, R.id.tv_address));
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入详细地址", toast());
        assertFalse(add.isFinishing());
    }

    /** Login gate: the mall opens only for a logged-in user (no SIM number: the password page). */
    @Test
    public void theMallNeedsALogin() {
        // mainScreen(null) starts without a logged-in user, so the points entry leads to
        // UserActivity with type LOGIN.
        NewMainActivity main = mainScreen(null).get();
        tab(main, R.id.ll_mine);
        main.getUserFragment().getView().findViewById(R.id.tv_integral).performClick();
        UserActivity login = next(main, UserActivity.class).get();
        assertEquals(PublicType.LOGIN, login.getIntent().getSerializableExtra("type"));
    }
}
