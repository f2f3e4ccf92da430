package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.ShadowCredentialManager;
import stubserver.StubServer;

/** The sign-in sheet's Google row online (its own class: the sheet's 1 s sign-in guard is static). */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInGoogleTest {

    /** Settings -> Sign in -> Continue with Google: signed in with the device's Google account, shown on the account screen. */
    @Test
    public void googleSignsInWithTheDevicesAccount() throws Exception {
        StubServer.startShared();
        BaseFragmentActivity settings = AccountInfoFragmentTest.screen(1);
        Fragment setting = settings.getSupportFragmentManager().getFragments().get(0);
        settings.findViewById(R.id.laySignInContainer).performClick();
        AccountInfoFragmentTest.idle(1);
        SocialSignInFragment sheet = (SocialSignInFragment) setting.getChildFragmentManager().findFragmentByTag(SocialSignInFragment.class.getName());
        sheet.requireView().findViewById(R.id.relativeGoogleSocialSignIn).performClick();
        for (int i = 0; i < 20 && sheet.isAdded(); i++) {
            AccountInfoFragmentTest.idle(1);
        }
        assertFalse(sheet.isAdded());
        BaseFragmentActivity account = AccountInfoFragmentTest.screen(13);
        assertEquals(ShadowCredentialManager.ACCOUNT_EMAIL, ((TextView) account.findViewById(R.id.txtUserEmail)).getText().toString());
    }
}
