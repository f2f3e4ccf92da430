/*
 * Runs the home screen's Templates tab under Robolectric against a stub server, whose address the
 * app reads from the ServerConfig.PROPERTY system property. In both tests the device reports an
 * internet-capable network, so every failure comes from the server and not from the device. The
 * first test checks that an unreachable server shows only the no-connection sentence. The second
 * opens home before the server is up, renews the guest session through a search, restarts the
 * server again and taps Retry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.SearchResultActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/** The home screen's Templates tab when the app's server can't be reached (the user reads a sentence of the app's strings) or drops its sessions. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedHomeOfflineTest {

    @Test
    public void templatesTabWithTheServerUnreachableShowsTheNoConnectionSentence() throws Exception {
        // The device is online, but no server listens on the app's server setting (the connection is refused).
        stubserver.StubServer server = stubserver.StubServer.start(0);
        // Port 0 lets the server take any free port; recording its URL and then stopping it leaves
        // an address that refuses connections.
        System.setProperty(ServerConfig.PROPERTY, server.url());
        server.stop();
        // Reporting an active network with the internet capability keeps the app off its
        // offline-device path, so the refused connection is what the screen reacts to.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        start.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, start).setup().get();

        // Comparing with a one-element set requires the no-connection sentence to be shown and no
        // other message.
        assertEquals(Set.of(home.getString(R.string.err_no_unable_to_connect)), com.ui.activity.SearchResultOfflineTest.shownMessages(home));
    }

    /**
     * Advances the main looper by 300 ms thirty times, 9 s of looper time in all, with a 50 ms
     * real sleep each round so work off the main looper can finish and post back between idles.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
    }

    @Test
    public void afterAGuestsSearchRenewedItsSessionTheTemplatesTabsRetryListsTheTemplates() throws Exception {
        // The app's server addresses are read once: its server answers there, after the home screen opened without it.
        int port = java.net.URI.create(AppConstants3.CATEGORY_LIST_URL).getPort();
        // The property gets the same port as the app's constant URLs, so the stub started later on
        // that port is the one the app reaches.
        System.setProperty(ServerConfig.PROPERTY, "http://127.0.0.1:" + port);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class).putExtra("come_from_splash_screen", true)).setup().get();
        // Idling before the server starts lets the home screen's first loads fail, so the later
        // Retry is what fills the tab.
        idle();
        StubServer server = StubServer.start(port);

        // A guest searches; the server restarted meanwhile (its sessions dropped), so the search renews the session.
        home.findViewById(R.id.btnSearch).performClick();
        // The search screen is built from the intent the search button recorded, because
        // Robolectric records started activities instead of launching them.
        ActivityController<SearchResultActivity> search = Robolectric.buildActivity(SearchResultActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        idle();
        // Restarting on the same port drops the server's sessions while the app still holds its
        // old one.
        server.stop();
        server = StubServer.start(port);
        search.get().searchEditText.setText("flyer");
        search.get().findViewById(R.id.btnSearch).performClick();
        idle();
        assertFalse(search.get().searchResults.isEmpty());
        search.pause().stop().destroy();

        // Back on the home screen, the server restarted again: the Templates tab's Retry lists the Featured templates.
        server.stop();
        server = StubServer.start(port);
        ((FeaturedHomeFragment) home.getSupportFragmentManager().findFragmentByTag(FeaturedHomeFragment.class.getName())).retryView.performClick();
        idle();
        List<Integer> featured = new ArrayList<>();
        // Only the child list fragment with catalogId 0 is read; its template ids, in list order,
        // form the Featured row.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().findFragmentByTag(FeaturedHomeFragment.class.getName()).getChildFragmentManager().getFragments()) {
            if (f instanceof CategoryImageListFragment && ((CategoryImageListFragment) f).catalogId == 0) {
                ((CategoryImageListFragment) f).templateItems.forEach(card -> featured.add(card.getJsonId()));
            }
        }
        long templateRequests;
        synchronized (server.log) {
            templateRequests = server.log.stream().filter("/api/templates"::equals).count();
        }
        // Stopping before the asserts leaves the port free even when an assert fails.
        server.stop();
        assertEquals(List.of(101, 102, 104, 105, 103), featured);
        // Fewer than five requests to the templates path bounds how often templates were asked for
        // across all the restarts.
        assertTrue(templateRequests < 5);
    }
}
