/*
 * Opens WebActivity directly or from the About page and checks how its WebViewClient treats pages
 * and links. The cases are agreement pages, the order pay page with and without a wallet app,
 * plain links, pay links sent with a Referer, and tel: links. Orders are marked paid on the local
 * test server. PayListener, registered on the default EventBus for the length of a test, records
 * the payment events the app posts when the pay page resumes. Robolectric's checkActivities switch
 * decides whether starting an unmatched activity fails, which is how the tests model a missing
 * wallet app.
 */
package com.vallevia.ip.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.OrderEntity;
import com.vallevia.ip.event.PayStatusEvent;
import com.vallevia.ip.event.PayVipEvent;
import com.vallevia.ip.net.NetRulesTest;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.user.activity.UserActivity;
import com.vallevia.ip.user.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class WebJobsTest extends AppTestBase {

    /** Stands for the screens that listen for the end of a payment. */
    public static class PayListener {
        /**
         * Collects both event types in arrival order; the tests compare only its size.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(PayStatusEvent e) {
            events.add(e);
        }

        @Subscribe
        public void on(PayVipEvent e) {
            events.add(e);
        }
    }

    /**
     * setup runs the activity through create, start and resume, so the URL from the content extra
     * is already loaded when the controller returns.
     */
    static ActivityController<WebActivity> web(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("content", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    public static String fetch(String url) throws Exception {
        // try-with-resources closes the stream even when reading fails, and the body is decoded as
        // UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void readingAnAgreementPage() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        String base = "http://127.0.0.1:" + server.port() + "/";
        // The agreement row reads its URL from the start-up data, so the test waits until that
        // data names the local server.
        waitUntil("the start-up data", () -> (base + "h5/registration").equals(InitDataFactory.getInitEntity().getRegistration_agreement()));
        main.findViewById(R.id.about).performClick();
        UserActivity about = follow(main, UserActivity.class);
        about.findViewById(R.id.user_agreement).performClick();
        WebActivity page = follow(about, WebActivity.class);

        WebView view = page.findViewById(R.id.webView);
        assertEquals(base + "h5/registration", shadowOf(view).getLastLoadedUrl());
        // The shadow WebView does not run pages, so the test fires onPageFinished itself. The
        // title set afterwards equals the URL here.
        shadowOf(view).getWebViewClient().onPageFinished(view, base + "h5/registration");
        assertEquals(base + "h5/registration", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void payingAnOrderInTheWalletApp() throws Exception {
        NetRulesTest.logIn("13800000056");
        OrderEntity order = NetRulesTest.buyVip(server, false);
        PayListener listener = new PayListener();
        EventBus.getDefault().register(listener);
        ActivityController<WebActivity> web = web(order.getPayUrl());
        WebView view = web.get().findViewById(R.id.webView);
        assertEquals(order.getPayUrl(), shadowOf(view).getLastLoadedUrl());

        String page = fetch(order.getPayUrl());
        assertTrue(page.contains("待支付"));
        // Cuts out the first href value, ending at the quote before the wallet pay label. indexOf
        // finds the start of href=" and adding its six characters reaches the URL, so with <a
        // href="X">label the link is X. The page's first href must be this anchor.
        String link = page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">微信支付"));
        WebViewClient client = shadowOf(view).getWebViewClient();
        // With this check on, starting an activity that nothing handles throws, as on a phone
        // without the wallet app, and the page shows the no-client toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(view, link);
        waitToast("未检测到支付客户端");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // With the check off, the start succeeds and the client returns true, so the WebView does
        // not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(view, link));
        Intent wallet = shadowOf(web.get()).getNextStartedActivity();
        assertEquals(Uri.parse(link), wallet.getData());

        // After the order is marked paid, a pause and resume, as on return from the wallet, make
        // the page finish and post two payment events.
        server.markPaid(order.getOrder_num());
        web.pause().resume();
        assertTrue(web.get().isFinishing());
        assertEquals(2, listener.events.size());
        assertTrue(fetch(order.getPayUrl()).contains("已支付"));
        // Unregistering keeps this listener from receiving events from later tests.
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void withoutAWalletAppNothingCountsAsPaid() throws Exception {
        NetRulesTest.logIn("13800000057");
        OrderEntity order = NetRulesTest.buyVip(server, false);
        String page = fetch(order.getPayUrl());
        String link = page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">微信支付"));
        PayListener listener = new PayListener();
        EventBus.getDefault().register(listener);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // Loading the wallet link as the page's own URL also ends in the no-client toast.
        ActivityController<WebActivity> opened = web(link);
        waitToast("未检测到支付客户端");
        opened.pause().resume();
        // Nothing was launched, so coming back leaves the page open.
        assertFalse(opened.get().isFinishing());

        ActivityController<WebActivity> web = web(order.getPayUrl());
        WebView view = web.get().findViewById(R.id.webView);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        web.pause().resume();
        assertFalse(web.get().isFinishing());
        // With no wallet launched, neither path posts a payment event.
        assertEquals(0, listener.events.size());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void linksOnAWebPage() {
        ActivityController<WebActivity> web = web("http://127.0.0.1:" + server.port() + "/h5/use");
        WebView view = web.get().findViewById(R.id.webView);
        WebViewClient client = shadowOf(view).getWebViewClient();

        String next = "http://127.0.0.1:" + server.port() + "/h5/privacy";
        // An http link is loaded in the same WebView and reported as handled.
        assertTrue(client.shouldOverrideUrlLoading(view, next));
        assertEquals(next, shadowOf(view).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(view, "https://wx.tenpay.com/cgi-bin/pay?id=1");
        // Pay-host URLs are loaded with a Referer header naming the configured pay site.
        assertEquals("http://web.pay.example/", shadowOf(view).getLastAdditionalHttpHeaders().get("Referer"));
        client.shouldOverrideUrlLoading(view, "tel:4000000000");
        Intent dial = shadowOf(web.get()).getNextStartedActivity();
        // tel: links open the dialer with the number instead of loading in the WebView.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
