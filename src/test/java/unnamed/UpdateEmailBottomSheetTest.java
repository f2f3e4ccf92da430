package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.AccountInfoFragmentTest.idle;
import static unnamed.AccountInfoFragmentTest.screen;
import static unnamed.AccountInfoFragmentTest.signIn;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J17: the account screen's e-mail change with the code the server sends. */
@RunWith(RobolectricTestRunner.class)
public class UpdateEmailBottomSheetTest {
    private static StubServer server;

    /** Account screen: the new address gets the server's code; a wrong code is refused, the right one verifies and the screen shows the new address. */
    @Test
    public void changingTheEmailTakesTheServersCodeAndRefusesAWrongOne() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerConfig.PROPERTY, server.url());
        signIn("old@mail.example");
        BaseFragmentActivity account = screen(13);
        Fragment info = account.getSupportFragmentManager().getFragments().get(0);
        account.findViewById(R.id.imgUserVerificationState).performClick();
        idle(1);
        UpdateEmailBottomSheet change = (UpdateEmailBottomSheet) info.getChildFragmentManager().findFragmentByTag(UpdateEmailBottomSheet.class.getName());
        ((android.widget.EditText) change.requireView().findViewById(R.id.editTextInputUpdatedEmail)).setText("new@mail.example");
        change.requireView().findViewById(R.id.cardViewUpdateEmail).performClick();
        idle(3);
        VerifySocialAccountDialog verify = (VerifySocialAccountDialog) info.getChildFragmentManager().findFragmentByTag(VerifySocialAccountDialog.class.getName());
        verify.otpInput.setText("000000".equals(server.otps.get("new@mail.example")) ? "111111" : "000000");
        verify.requireView().findViewById(R.id.cardViewVerifyOtp).performClick();
        // The code check shows its progress while the request runs; the answer closes it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog2 && ShadowDialog.getLatestDialog().isShowing());
        idle(3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The wrong code is refused: the code sheet stays, the server's code is still pending.
        assertTrue(verify.isAdded());
        assertTrue(server.otps.containsKey("new@mail.example"));
        verify.otpInput.setText(server.otps.get("new@mail.example"));
        verify.requireView().findViewById(R.id.cardViewVerifyOtp).performClick();
        idle(3);
        // The server's code for the new address (the session now belongs to it) is taken; the sheet closes.
        assertTrue(server.otps.isEmpty());
        assertTrue(info.getChildFragmentManager().getFragments().isEmpty());
        // The verified address is the account's: shown as verified, and again when the screen opens anew.
        assertEquals("new@mail.example", ((TextView) account.findViewById(R.id.txtUserEmail)).getText().toString());
        assertFalse(account.findViewById(R.id.imgUserVerificationState).isClickable());
        assertEquals("new@mail.example", ((TextView) screen(13).findViewById(R.id.txtUserEmail)).getText().toString());
    }
}
