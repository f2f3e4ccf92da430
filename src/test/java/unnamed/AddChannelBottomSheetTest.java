package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.social_share.activity.CreatePostScheduleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: connecting a Facebook page from the Scheduled tab through the Facebook login. */
@RunWith(RobolectricTestRunner.class)
public class AddChannelBottomSheetTest {

    @Test
    public void facebookPageIsConnectedAndListed() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("fb@mail.example");
        SocialChannelListFragment list = SocialChannelListFragmentTest.channels(home);
        list.getView().findViewById(R.id.cardViewFacebookChannelEmpty).performClick();
        // The login's token lists the pages its account manages.
        HomeFragment tab = list.getHostFragment();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> tab.facebookDialog != null && tab.facebookDialog.pageList != null
                && tab.facebookDialog.pageList.getVisibility() == View.VISIBLE, 15));
        AddChannelBottomSheet sheet = tab.facebookDialog;
        CreatePostScheduleTest.layout(sheet.pageList);
        // A page not yet added comes ticked.
        assertEquals(1, sheet.selectedItems.size());
        sheet.addChannelCard.performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.channels.size() > 0 && list.channels.get(0) != null, 15));
        assertEquals("1", ((SocialChannel) list.channels.get(0)).getChannelType());
    }
}
