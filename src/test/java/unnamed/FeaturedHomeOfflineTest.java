package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;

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

        assertEquals(Set.of(home.getString(R.string.err_no_unable_to_connect)), com.ui.activity.SearchResultOfflineTest.shownMessages(home));
    }
}
