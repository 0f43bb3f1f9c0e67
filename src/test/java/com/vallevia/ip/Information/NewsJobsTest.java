/*
 * Robolectric tests of the news tab and the article page, run against the test server's news data.
 * They cover the class tabs and their lists, opening an article, an empty class list, screens
 * closed before their answers arrive, and an unknown article. Each test builds NewMainActivity or
 * ProductsActivity, then idles the main looper until the expected text appears.
 */
package com.vallevia.ip.Information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.Information.adapter.ViewPagerAdapter;
import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.products.activity.ProductsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


public class NewsJobsTest extends AppTestBase {

    /** Whether a toast with this text was shown: the app's own toasts carry text, the library's a view. */
    public static boolean toasted(String text) {
        // ShadowToast matches toasts whose text was set directly.
        if (ShadowToast.showedToast(text)) return true;
        // Toasts built from a custom view carry no text of their own, so the text in their view is
        // searched.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && screenText(t.getView()).contains(text)) return true;
        }
        return false;
    }

    /** The list on the news page the pager shows at the given tab. */
    private static RecyclerView page(ViewPager pager, int tab) {
        // getItem returns the page fragment; its view is null until the pager has created that
        // page.
        View view = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return view.findViewById(R.id.rv_list);
    }

    private NewMainActivity openNewsTab() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Tapping ll_news switches to the news tab; settle lets the posted tab switch and layout
        // run.
        main.findViewById(R.id.ll_news).performClick();
        settle();
        return main;
    }

    @Test
    public void browseNewsByCategory() {
        NewMainActivity main = openNewsTab();
        SlidingTabLayout tabs = main.findViewById(R.id.slidingTabLayout);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The three classes come from the test server; the title check confirms their order.
        waitUntil("the news classes", () -> tabs.getTabCount() == 3);
        assertEquals("技术文章", tabs.getTitleView(1).getText().toString());
        waitUntil("the first class's news", () -> screenText(page(pager, 0)).contains("IP地址分配机构简介"));
        String first = screenText(page(pager, 0));
        // The first article's text must come before the second's in the list.
        assertTrue(first, first.indexOf("IP地址分配机构简介") < first.indexOf("IPv6规模部署持续推进"));
        assertTrue(first, first.contains("五大区域互联网注册管理机构各自负责一片地区。\n发布时间：2024-06-"));
        // An article without a description shows no empty line for it.
        assertTrue(first, first.contains("数据中心IP识别在风控中的作用\n发布时间："));

        ((View) tabs.getTitleView(1).getParent()).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        waitUntil("the second class's news", () -> screenText(page(pager, 1)).contains("whois信息怎么看"));
        // The second page must show only its own class, not the first class's articles.
        assertFalse(screenText(page(pager, 1)).contains("IPv6规模部署持续推进"));
    }

    @Test
    public void readAnArticle() {
        NewMainActivity main = openNewsTab();
        ViewPager pager = main.findViewById(R.id.viewpager);
        waitUntil("the news", () -> pager.getAdapter() != null && screenText(page(pager, 0)).contains("IPv6规模部署持续推进"));
        // Row 2 of the first page is the IPv6 article; tapping it asks for ProductsActivity, which
        // follow then starts.
        tapRow(page(pager, 0), 2);
        ProductsActivity detail = follow(main, ProductsActivity.class);
        TextView title = detail.findViewById(R.id.title);
        waitUntil("the article", () -> title.getText().length() > 0);
        assertEquals("IPv6规模部署持续推进", title.getText().toString());
        assertEquals("行业资讯", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-06-01", ((TextView) detail.findViewById(R.id.time)).getText().toString());
        // The article body reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // call holds it.
        String body = shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("主要网站和应用已基本支持IPv6访问"));
    }

    @Test
    public void noNewsClassesLeaveTheTabsEmpty() {
        // With no classes, the pager still gets an adapter but no tabs.
        server.clearNewsClasses();
        NewMainActivity main = openNewsTab();
        ViewPager pager = main.findViewById(R.id.viewpager);
        waitUntil("the news classes", () -> pager.getAdapter() != null);
        // settle gives the tab layout time to build from the empty adapter before the tabs are
        // counted.
        settle();
        assertEquals(0, ((SlidingTabLayout) main.findViewById(R.id.slidingTabLayout)).getTabCount());
    }

    /** An article left before it loads; opened again, it shows. */
    @Test
    public void leavingAnArticleBeforeItLoads() {
        Intent intent = new Intent().putExtra("type", PublicType.CLASSDETAIL).putExtra("name", "行业资讯").putExtra("ID", 1);
        // The stand-in answers one request at a time under its lock: held, the answer comes after the page is gone.
        synchronized (server) {
            // While the lock is held, the article request cannot be answered, so the activity is
            // backed out and destroyed first. Any crash when the late answer lands fails the test
            // through the uncaught-exception handler.
            ActivityController<ProductsActivity> left = Robolectric.buildActivity(ProductsActivity.class, intent).setup();
            left.get().findViewById(R.id.iv_back).performClick();
            left.pause().stop().destroy();
        }
        // After the lock is released, a fresh page with the same intent must load the article
        // normally.
        ProductsActivity detail = Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title);
        waitUntil("the article", () -> title.getText().length() > 0);
        assertEquals("IPv6规模部署持续推进", title.getText().toString());
    }

    /** The main screen closed before its news classes arrive; opened again, its tabs fill. */
    @Test
    public void leavingTheMainScreenBeforeTheNewsClassesLoad() {
        synchronized (server) {
            // The main screen is destroyed while its class request is still held.
            Robolectric.buildActivity(NewMainActivity.class).setup().pause().stop().destroy();
        }
        SlidingTabLayout tabs = openNewsTab().findViewById(R.id.slidingTabLayout);
        waitUntil("the news classes", () -> tabs.getTabCount() == 3);
    }

    @Test
    public void anArticleThatIsGoneSaysSo() {
        // ID 999 matches no article on the test server, which answers with an error message shown
        // as a toast.
        Intent intent = new Intent().putExtra("type", PublicType.CLASSDETAIL).putExtra("name", "行业资讯").putExtra("ID", 999);
        Robolectric.buildActivity(ProductsActivity.class, intent).setup();
        waitUntil("the server's answer", () -> toasted("文章不存在"));
    }
}
