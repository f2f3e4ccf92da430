package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J17: settings from the home toolbar. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void homeToolbarOpensSettings() throws Exception {
        StubServer.startShared();
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.btnSetting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
    }

    @Test
    public void settingsListsItsRows() throws Exception {
        StubServer.startShared();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        BaseFragmentActivity settings = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        idle();
        View root = settings.getWindow().getDecorView();
        assertNotNull(root.findViewById(R.id.btnFeedBack));
        root.findViewById(R.id.btnFeedBack).performClick();
        Intent fb = shadowOf(settings).getNextStartedActivity();
        assertEquals(3, fb.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
    }
}
