package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The home screen's Templates tab when the app's server can't be reached: the user reads a sentence of the app's strings. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedHomeOfflineTest {

    @Test
    public void templatesTabWithTheServerUnreachableShowsTheNoConnectionSentence() throws Exception {
        // The device is online, but no server listens on the app's server setting (the connection is refused).
        stubserver.StubServer server = stubserver.StubServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.url());
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        start.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, start).setup().get();

        // The snackbar messages the screen shows while its category list loads.
        Set<String> shown = new LinkedHashSet<>();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
            ArrayList<View> views = new ArrayList<>();
            home.getWindow().getDecorView().findViewsWithText(views, " ", View.FIND_VIEWS_WITH_TEXT);
            for (View view : views) {
                if (view.getId() == com.google.android.material.R.id.snackbar_text) {
                    shown.add(((TextView) view).getText().toString());
                }
            }
        }
        assertEquals(Set.of(home.getString(R.string.err_no_unable_to_connect)), shown);
    }
}
