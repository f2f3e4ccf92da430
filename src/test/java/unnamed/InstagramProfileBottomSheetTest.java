package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: connecting an Instagram profile from the Scheduled tab (its own JVM: the sign-in is kept). */
@RunWith(RobolectricTestRunner.class)
public class InstagramProfileBottomSheetTest {

    /** A profile's user name, connected from the Scheduled tab, is listed as a personal profile channel (8). */
    @Test
    public void instagramProfileIsConnectedAndListed() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("ig@mail.example");
        SocialChannelListFragment list = SocialChannelListFragmentTest.channels(home);
        list.getView().findViewById(R.id.cardViewInstagramChannelEmpty).performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.instagramPopup != null && list.instagramPopup.getView() != null, 5));
        View sheet = list.instagramPopup.getView();
        ((TextView) sheet.findViewById(R.id.txtInstagramUserName)).setText("my.shop");
        sheet.findViewById(R.id.cardViewAddChannel).performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.channels.size() > 0 && list.channels.get(0) != null, 15));
        SocialChannel added = (SocialChannel) list.channels.get(0);
        assertEquals("8", added.getChannelType());
        assertEquals("my.shop", added.getChannelSocialDisplayName());
    }
}
