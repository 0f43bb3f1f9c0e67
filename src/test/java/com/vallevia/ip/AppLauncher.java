package com.vallevia.ip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallevia.ip.launch.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: with the server stand-in running and the base URL pointing at it, launches
 * LaunchActivity as the launcher would and prints what its screen shows. Not a test of its own.
 */
public class AppLauncher extends AppTestBase {
    @Test
    public void launch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("---- LaunchActivity ----\n" + screenText(launch.getWindow().getDecorView()));
    }
}
