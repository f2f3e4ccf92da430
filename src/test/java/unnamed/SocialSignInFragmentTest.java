/*
 * Drives the sign-in sheet opened from the Settings screen with no network. The touch helper
 * builds a real down-then-up or down-then-cancel gesture at a view's centre, sends it through the
 * sheet's window, and reports whether the view was pressed mid-gesture. The test taps the Google
 * row while offline. It checks that the sheet recorded the Google method and left no progress bar
 * showing. It then checks that each of the three rows is still shown and still takes a press.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The sign-in sheet, opened from Settings (its own class: the sheet's 1 s sign-in guard is static). */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInFragmentTest {

    /**
     * A finger on the middle of the view in the sheet's window, lifted (a tap) or slid off (cancelled):
     * whether the view was pressed while the finger was down.
     */
    private static boolean touch(View window, View view, boolean up) {
        int[] w = new int[2];
        int[] v = new int[2];
        window.getLocationOnScreen(w);
        view.getLocationOnScreen(v);
        // The event uses window coordinates: a 200 by 80 view at screen (20, 300) in a window at
        // (0, 100) gives x = 20 + 100 = 120 and y = 200 + 40 = 240.
        float x = v[0] - w[0] + view.getWidth() / 2f;
        float y = v[1] - w[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling past the tap timeout lets a press that the view delays by that timeout appear
        // before isPressed is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
        boolean pressed = view.isPressed();
        // Both events share the same down time, and the end event is stamped with the current
        // time; a cancel ends the gesture without a click.
        window.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), up ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return pressed;
    }

    @Test
    public void googleTappedOfflineLeavesItAndTheOtherRowsTappable() throws Exception {
        StubServer.startShared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        BaseFragmentActivity settings = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Fragment setting = settings.getSupportFragmentManager().getFragments().get(0);
        settings.findViewById(R.id.laySignInContainer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SocialSignInFragment sheet = (SocialSignInFragment) setting.getChildFragmentManager().findFragmentByTag(SocialSignInFragment.class.getName());
        View window = sheet.getDialog().getWindow().getDecorView();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the Google tap below takes the offline path.
        shadowOf(cm).setActiveNetworkInfo(null);

        touch(window, sheet.requireView().findViewById(R.id.relativeGoogleSocialSignIn), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The chosen method is recorded even though the sign-in cannot go ahead offline, and the
        // progress bar is not left showing.
        assertEquals("login_with_google", sheet.loginMethod);
        assertFalse(sheet.requireView().findViewById(R.id.progressBarGoogleSocialSignIn).isShown());

        for (int id : new int[] {R.id.relativeGoogleSocialSignIn, R.id.relativeFacebookSocialSignIn, R.id.relativeTwitterSocialSignIn}) {
            View row = sheet.requireView().findViewById(id);
            String name = row.getResources().getResourceEntryName(id);
            assertTrue(name + " shown", row.isShown());
            // Each row gets a cancelled touch, so its pressability is checked without starting any
            // sign-in.
            assertTrue(name + " takes the tap", touch(window, row, false));
        }
    }
}
