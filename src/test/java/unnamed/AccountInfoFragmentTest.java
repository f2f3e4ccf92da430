/*
 * Drives the settings and account screens through BaseFragmentActivity, choosing which one appears
 * by the code put in the intent. The test signs in through the Facebook button and then the e-mail
 * prompt the server asks for. An invalid address must be refused; a valid one must sign the user
 * in. The account screen must show that address, and confirming logout must clear the token. idle
 * and screen are shared helpers, and signIn repeats the good-address path for other tests; the
 * sign-in state lives in the UserSession singleton, so it carries from one call to the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

/** J16b/J17: sign-in from Settings, the account screen (code 13), logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoFragmentTest {

    /**
     * Each pass moves the main looper's clock 250 ms and sleeps 40 ms of real time for background
     * work. So idle(3) makes 12 passes: 3 s on the looper and about 480 ms of wall time.
     */
    static void idle(int s) throws InterruptedException {
        for (int i = 0; i < 4 * s; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(40);
        }
    }

    static BaseFragmentActivity screen(int code) throws InterruptedException {
        // The code picks the screen shown: 1 opens settings and 13 opens the account screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", code);
        BaseFragmentActivity a = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        idle(3);
        return a;
    }

    /** Settings sign-in (Facebook, no e-mail): the server asks for one; a bad address is refused, a good one signs in; account screen shows it; logout signs out. */
    private static StubServer server;

    /** The local server of this class (its OTPs are read as the user would read the mail). */
    private static void server() throws Exception {
        // Started once per JVM and reused by later calls. Its URL is published under
        // ServerConfig.PROPERTY before any screen is built.
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty(ServerConfig.PROPERTY, server.url());
        }
    }

    @Test
    public void emailSignInShowsInTheAccountAndLogoutSignsOut() throws Exception {
        server();
        BaseFragmentActivity settings = screen(1);
        // The first fragment is the settings page; the sign-in sheet and e-mail prompt are added
        // to its child fragment manager, so they are looked up there.
        Fragment setting = settings.getSupportFragmentManager().getFragments().get(0);
        settings.findViewById(R.id.laySignInContainer).performClick();
        idle(1);
        SocialSignInFragment sheet = (SocialSignInFragment) setting.getChildFragmentManager().findFragmentByTag(SocialSignInFragment.class.getName());
        sheet.requireView().findViewById(R.id.relativeFacebookSocialSignIn).performClick();
        idle(3);
        EmailAddFragment ask = (EmailAddFragment) setting.getChildFragmentManager().findFragmentByTag(EmailAddFragment.class.getName());
        ask.emailInput.setText("not-an-address");
        ask.requireView().findViewById(R.id.cardViewAddEmail).performClick();
        idle(1);
        // getError returns a CharSequence, so it is turned into a String before comparing with the
        // resource text.
        assertEquals(settings.getString(R.string.err_email_invalid), String.valueOf(ask.emailInput.getError()));
        assertTrue(ask.isAdded());
        // Signed out is either no token or an empty one; the refused address must leave it that
        // way.
        assertTrue(UserSession.getInstance().getUserSignInToken() == null || UserSession.getInstance().getUserSignInToken().isEmpty());

        ask.emailInput.setText("me@mail.example");
        ask.requireView().findViewById(R.id.cardViewAddEmail).performClick();
        idle(3);
        // This call would throw if the token were null, so a token must exist and be non-empty.
        assertFalse(UserSession.getInstance().getUserSignInToken().isEmpty());

        BaseFragmentActivity account = screen(13);
        assertEquals("me@mail.example", ((TextView) account.findViewById(R.id.txtUserEmail)).getText().toString());
        account.findViewById(R.id.layLogout).performClick();
        idle(1);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(3);
        assertTrue(UserSession.getInstance().getUserSignInToken() == null || UserSession.getInstance().getUserSignInToken().isEmpty());
    }

    /** Sign in as the user would (Facebook, then the e-mail the app asks for). */
    public static void signIn(String email) throws Exception {
        // The same steps as the test's valid-address path, with no checks. This method does not
        // start a server; the caller must already have one running.
        BaseFragmentActivity settings = screen(1);
        Fragment setting = settings.getSupportFragmentManager().getFragments().get(0);
        settings.findViewById(R.id.laySignInContainer).performClick();
        idle(1);
        ((SocialSignInFragment) setting.getChildFragmentManager().findFragmentByTag(SocialSignInFragment.class.getName()))
                .requireView().findViewById(R.id.relativeFacebookSocialSignIn).performClick();
        idle(3);
        EmailAddFragment ask = (EmailAddFragment) setting.getChildFragmentManager().findFragmentByTag(EmailAddFragment.class.getName());
        ask.emailInput.setText(email);
        ask.requireView().findViewById(R.id.cardViewAddEmail).performClick();
        idle(3);
    }
}
