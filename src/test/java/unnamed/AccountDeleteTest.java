package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J17: the account screen's Delete account row (its own JVM: a sign-in is kept by the app's singletons). */
@RunWith(RobolectricTestRunner.class)
public class AccountDeleteTest {

    /** The row shows with its words; confirming it deletes the account and ends the screen with a forced logout. */
    @Test
    public void theDeleteAccountRowShowsAndDeletesTheAccount() throws Exception {
        StubServer.startShared();
        AccountInfoFragmentTest.signIn("del@mail.example");
        BaseFragmentActivity account = AccountInfoFragmentTest.screen(13);
        View row = account.findViewById(R.id.layDeleteAccount);
        assertTrue(row.isShown() && row.getHeight() > 0 && row.getWidth() > 0);
        row.performClick();
        AccountInfoFragmentTest.idle(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountInfoFragmentTest.idle(3);
        assertTrue(account.isFinishing());
        assertTrue(shadowOf(account).getResultIntent().getBooleanExtra("force_logout", false));
        assertTrue(UserSession.getInstance().getUserSignInToken() == null || UserSession.getInstance().getUserSignInToken().isEmpty());
    }
}
