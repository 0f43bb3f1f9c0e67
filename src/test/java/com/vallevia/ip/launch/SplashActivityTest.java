/*
 * Robolectric tests of SplashActivity, each starting with no cached init data so the splash must
 * request it. When the request succeeds, the init entity holds this server's captcha URL before
 * the main screen opens. When the server is stopped, the main screen still opens and the splash
 * still finishes.
 */
package com.vallevia.ip.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.net.core.RetrofitUtil;
import com.vallevia.ip.rxjava.InitDataFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** SplashActivity (nothing starts it): waits for the init data, then opens the main screen. */
public class SplashActivityTest extends AppTestBase {

    @Before
    public void noInitDataYet() {
        // Clears the init data cached by earlier tests in the process, so the splash really
        // requests it.
        InitDataFactory.onDestroy();
    }

    @Test
    public void splashOpensTheMainScreenOnceTheInitDataIsIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // The expected captcha URL is built from this server's port, so a match proves the data
        // came from this run's request.
        assertEquals("http://127.0.0.1:" + server.port() + "/captcha", InitDataFactory.getInitEntity().getQq_captcha_url());
        assertTrue(splash.isFinishing());
        follow(splash, NewMainActivity.class);
    }

    @Test
    public void splashOpensTheMainScreenWhenTheInitDataFails() {
        server.stop();
        // The base URL now points at the stopped server's port, so the init request fails to
        // connect.
        RetrofitUtil.changeBaseUrl("http://127.0.0.1:" + server.port() + "/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
