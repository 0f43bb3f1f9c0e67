/*
 * Fills in the personal profile page, opened as the PERSONAL type of UserActivity. It checks each
 * required field's toast in order, picks an industry from a wheel picker, and reopens the page to
 * find it read-only once the server marks the profile complete. The second test stops the server
 * before opening the page, so the industry list never loads and tapping the industry row must do
 * nothing. find walks the view tree to reach the picker's wheel and its done button by class and
 * text rather than by id.
 */
package com.vallevia.ip.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.user.activity.UserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Job 51: complete the personal profile (PERSONAL page, which nothing in the app opens). */
public class ProfileJobsTest extends RegisterSteps {

    @Test
    public void completingTheProfileEarnsFreeQueriesAndLocksIt() throws Exception {
        signIn("13800000051");
        loadInit();
        UserActivity page = page(PublicType.PERSONAL);
        View form = page.getWindow().getDecorView();
        assertEquals("完善个人信息可获得额外的5次免费查询", text(form, R.id.tv_free_num));
        tap(form, R.id.submit);
        assertEquals("请输入姓名", toast());
        type(form, R.id.et_name, "张三");
        tap(form, R.id.submit);
        assertEquals("请输入公司名称", toast());
        type(form, R.id.et_company_name, "示例科技有限公司");
        tap(form, R.id.submit);
        assertEquals("请选择行业", toast());

        // The page keeps the industry list it fetched on opening in its field "list"; the picker needs it.
        Object fragment = page.getSupportFragmentManager().findFragmentByTag("PersonalFragment");
        // Reflection reads the fragment's list field; waiting for it to be non-null makes sure the
        // picker has data before the row is tapped.
        Field industries = fragment.getClass().getDeclaredField("list");
        industries.setAccessible(true);
        waitUntil("the industries", () -> get(industries, fragment) != null);
        tap(form, R.id.ll_industry);
        Dialog picker = ShadowDialog.getLatestDialog();
        View sheet = picker.getWindow().getDecorView();
        ((WheelView) find(sheet, WheelView.class, null)).setCurrentItem(1);
        // The done button is matched by its text, which writes the selection into et_industry.
        find(sheet, TextView.class, "完成").performClick();
        assertEquals("金融", text(form, R.id.et_industry));

        tap(form, R.id.submit);
        waitUntil("the page to close", page::isFinishing);
        assertEquals("完善成功，已获得额外5次免费查询", toast());

        // refreshUserData fetches the user again; info_status of 1 marks the profile as complete.
        // The reopened page then hides submit and makes the industry row unclickable.
        UserDataFactory.refreshUserData();
        waitUntil("the saved profile", () -> UserDataFactory.getUserEntity() != null
                && UserDataFactory.getUserEntity().getInfo_status() == 1);
        View saved = page(PublicType.PERSONAL).getWindow().getDecorView();
        assertEquals(View.GONE, saved.findViewById(R.id.submit).getVisibility());
        assertEquals("张三", text(saved, R.id.et_name));
        assertEquals("金融", text(saved, R.id.et_industry));
        assertFalse(saved.findViewById(R.id.ll_industry).isClickable());
    }

    @Test
    public void theIndustryRowWaitsForTheIndustries() {
        signIn("13800000052");
        loadInit();
        // The server is stopped after sign-in, so the page's industry fetch fails with the network
        // toast.
        server.stop();
        View form = page(PublicType.PERSONAL).getWindow().getDecorView();
        waitToast("网络不可用");
        Dialog before = ShadowDialog.getLatestDialog();
        tap(form, R.id.ll_industry);
        // No new dialog appeared, and the industry field stays empty.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("", text(form, R.id.et_industry));
    }

    /**
     * Wraps the checked IllegalAccessException so the read can be used inside the waitUntil
     * lambda.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view of this class (and text, when given) under root. */
    private static View find(View root, Class<?> kind, String label) {
        // Depth-first, testing root before its children, so the first match in pre-order wins.
        // When a label is given, the cast assumes kind is TextView or a subclass.
        if (kind.isInstance(root) && (label == null || label.equals(((TextView) root).getText().toString()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), kind, label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
