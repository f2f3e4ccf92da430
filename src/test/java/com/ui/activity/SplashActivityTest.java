/*
 * Checks that the launch screen moves on to onboarding on the first run and to the home screen
 * afterwards. launch() builds SplashActivity, advances the main looper by 20 s of simulated time
 * and returns the next activity it started. The test launches twice against the same default
 * SharedPreferences. The first launch must set the open count to 1 and the fresh-user flag, and
 * open BaseFragmentActivity with EXTRA_FRAGMENT_SIGNUP 5. The second must raise the count to 2 and
 * open BusinessCardMainActivity with come_from_splash_screen true.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launch screen counts the open and moves on to onboarding (first run), later to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 20 s of looper time runs any delayed hand-off the splash has posted, at once and
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensOnboardingAndLaterLaunchesTheHomeScreen() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

        Intent first = launch();
        assertEquals(1, prefs.getInt("app_open_count", 0));
        assertTrue(prefs.getBoolean("is_fresh_user_for_v75", false));
        assertEquals(BaseFragmentActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(5, first.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));

        // The preferences persist within the test, so the second launch sees the count and flag
        // the first one wrote.
        Intent later = launch();
        assertEquals(2, prefs.getInt("app_open_count", 0));
        assertEquals(BusinessCardMainActivity.class.getName(), later.getComponent().getClassName());
        assertTrue(later.getBooleanExtra("come_from_splash_screen", false));
    }
}
