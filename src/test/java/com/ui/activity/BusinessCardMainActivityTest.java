/*
 * Robolectric tests of the home screen, each starting the shared stub server first. The first test
 * opens the home activity with the splash-screen extra and runs posted work until it settles. It
 * then taps each bottom-navigation tab in turn, checking the selected item, the fragment found
 * under its class-name tag, the activity's current fragment and that fragment's visibility. It
 * then reads the toolbar's search and settings buttons through the next started activity intents.
 * The second test runs the splash activity on a view intent carrying a search query, feeds the
 * intent it starts into the home activity, and looks through everything home started for the
 * search screen with that query.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bg.socialcardmaker.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.AppStateStore;
import unnamed.FeaturedHomeFragment;
import unnamed.HomeCreateFragment;
import unnamed.HomeFragment;
import unnamed.MyDesignFragment;
import unnamed.ToolsListFragment;

/** J3: the home screen's tabs and toolbar, and a search deep link (the what's-new rule: BusinessCardMainActivityWhatsNewTest). */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardMainActivityTest {

    /** Lets the main looper run 15 s of posted work (billing's connection retries reply on it). */
    private static void idle() throws InterruptedException {
        // Thirty rounds of 500 ms give the 15 s of looper time, and the 20 ms real sleep between
        // rounds lets background threads post their replies before the next round runs.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
    }

    /**
     * setup() takes the activity through its whole launch lifecycle first, so startup work is
     * already queued on the looper when idle() runs it.
     */
    private static BusinessCardMainActivity openHome(Intent intent) throws InterruptedException {
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, intent).setup().get();
        idle();
        return home;
    }

    private static Intent fromSplash() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        // Home is entered as if the splash screen handed over; the deep-link test uses the intent
        // the splash activity really starts instead.
        intent.putExtra("come_from_splash_screen", true);
        return intent;
    }

    /**
     * The click goes through the bottom navigation's own item view. The checks then need the
     * selected item, the fragment tagged with the full class name, and the activity's
     * currentFragment to agree, with that fragment visible. A fragment added under another tag
     * fails with its simple name as the message.
     */
    private static void tapTab(BusinessCardMainActivity home, int itemId, Class<? extends Fragment> expected) throws InterruptedException {
        home.findViewById(itemId).performClick();
        idle();
        assertEquals(itemId, home.bottomNavigation.getSelectedItemId());
        Fragment shown = home.getSupportFragmentManager().findFragmentByTag(expected.getName());
        assertNotNull(expected.getSimpleName(), shown);
        assertSame(shown, home.currentFragment);
        assertTrue(shown.isVisible());
    }

    @Test
    public void eachTabShowsItsScreenAndTheToolbarOpensSearchAndSettings() throws Exception {
        StubServer.startShared();
        BusinessCardMainActivity home = openHome(fromSplash());
        // A splash launch must land on the template tab with the featured fragment showing.
        assertEquals(R.id.home_template, home.bottomNavigation.getSelectedItemId());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(FeaturedHomeFragment.class.getName()).isVisible());

        tapTab(home, R.id.home_create, HomeCreateFragment.class);
        tapTab(home, R.id.home_scheduled, HomeFragment.class);
        tapTab(home, R.id.home_tools, ToolsListFragment.class);
        tapTab(home, R.id.home_my_design, MyDesignFragment.class);
        tapTab(home, R.id.home_template, FeaturedHomeFragment.class);
        // After going back to the template tab, the earlier tab's fragment must still be found
        // under its tag but hidden; a removed fragment would make this call throw on null.
        assertFalse(home.getSupportFragmentManager().findFragmentByTag(MyDesignFragment.class.getName()).isVisible());

        // Intents started during startup are cleared, so the next started activity is the one the
        // search button starts.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btnSearch).performClick();
        assertEquals(SearchResultActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnSetting).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), settings.getComponent().getClassName());
        // The default of 0 makes a settings intent without this extra fail the check.
        assertEquals(1, settings.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
    }

    @Test
    public void aSearchDeepLinkOpensSearchWithItsQuery() throws Exception {
        StubServer.startShared();
        AppStateStore.getInstance().preferences.edit().putInt("app_open_count", 3).commit();
        // The link's search=flyer parameter is what must arrive as the search screen's tag_name
        // extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?search=flyer"));
        link.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // The splash activity gets 20 s of looper time in one step, without real sleeps, before
        // its next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BusinessCardMainActivity.class.getName(), next.getComponent().getClassName());

        BusinessCardMainActivity home = openHome(next);
        Intent search = null;
        // Drains every activity home started, keeping the last one aimed at the search screen; if
        // none matches, search stays null and the assertion below fails.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && SearchResultActivity.class.getName().equals(started.getComponent().getClassName())) {
                search = started;
            }
        }
        assertNotNull(search);
        assertEquals("flyer", search.getStringExtra("tag_name"));
    }
}
