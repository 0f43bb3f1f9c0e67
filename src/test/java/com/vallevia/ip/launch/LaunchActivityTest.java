/*
 * Robolectric checks of the app's start: the launch screen shows its agreement panel and starts
 * the main screen once it is accepted. A second test recreates the main screen, as a rotation
 * does, and expects the same number of fragments afterwards, so restored tabs are not added twice.
 */
package com.vallevia.ip.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchActivityTest extends AppTestBase {

    @Test
    public void acceptingTheTermsOpensTheMainScreen() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(View.VISIBLE, launch.findViewById(R.id.Agreement_rllt).getVisibility());

        launch.findViewById(R.id.agree).performClick();
        // The start is awaited rather than checked at once, because the main screen is not started
        // within the click itself.
        waitUntil("the main screen", () -> shadowOf(launch).peekNextStartedActivity() != null);
        NewMainActivity main = follow(launch, NewMainActivity.class);
        assertTrue(screenText(main.getWindow().getDecorView()).length() > 0);
    }

    @Test
    public void turningTheMainScreenKeepsOneFragmentPerTab() {
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        settle();
        int fragments = main.get().getSupportFragmentManager().getFragments().size();
        // recreate() destroys the activity and builds it from saved state. The fragment count
        // would grow if the restored tabs were added again.
        main.recreate();
        settle();
        assertEquals(fragments, main.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * Typed wrapper that hands back the activity's shadow, which records the intents it starts.
     */
    private static org.robolectric.shadows.ShadowActivity shadowOf(LaunchActivity a) {
        return org.robolectric.Shadows.shadowOf(a);
    }
}
