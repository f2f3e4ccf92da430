/*
 * Tests connecting a Facebook page from the Scheduled tab's channel list. Each test signs in,
 * waits until the tab's facebookDialog shows its page list, then taps its add card and waits for
 * the channel list to grow. The first test starts from the empty-state card. The second first adds
 * a channel through the API, then goes through the list's last row and the channel type dialog.
 * That second test also checks that no dialog fragment is left showing over the tab. After every
 * test the session is signed out, since it is held by app singletons.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.social_share.activity.CreatePostScheduleTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: connecting a Facebook page from the Scheduled tab through the Facebook login. */
@RunWith(RobolectricTestRunner.class)
public class AddChannelBottomSheetTest {

    @After
    public void signOut() {
        // Runs the sign-out of SocialChannelListFragmentTest on a fresh instance, after each test.
        new SocialChannelListFragmentTest().signOut();
    }

    @Test
    public void facebookPageIsConnectedAndListed() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("fb@mail.example");
        SocialChannelListFragment list = SocialChannelListFragmentTest.channels(home);
        list.getView().findViewById(R.id.cardViewFacebookChannelEmpty).performClick();
        // The login's token lists the pages its account manages.
        HomeFragment tab = list.getHostFragment();
        // Waits up to 15 for the sheet to exist and for its page list to become visible, since the
        // pages arrive after the login.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> tab.facebookDialog != null && tab.facebookDialog.pageList != null
                && tab.facebookDialog.pageList.getVisibility() == View.VISIBLE, 15));
        AddChannelBottomSheet sheet = tab.facebookDialog;
        CreatePostScheduleTest.layout(sheet.pageList);
        // A page not yet added comes ticked.
        assertEquals(1, sheet.selectedItems.size());
        sheet.addChannelCard.performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.channels.size() > 0 && list.channels.get(0) != null, 15));
        // The new channel sits first in the list, and its type is compared as the string "1".
        assertEquals("1", ((SocialChannel) list.channels.get(0)).getChannelType());
    }

    /** A page added from "+ Add another channel" leaves no sheet (an empty page sheet) open over the tab. */
    @Test
    public void noSheetStaysOverTheTabAfterAPageIsAdded() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("fb2@mail.example");
        SocialChannelListFragment list = SocialChannelListFragmentTest.channels(home);
        CreatePostScheduleTest.call("/api/add-channel", "{\"user_channels\":[{\"channel_social_id\":\"ann\","
                + "\"channel_social_display_name\":\"Ann\",\"channel_type\":5,\"account_type\":1,\"active_status\":1}]}");
        // Flags the shared store before loadChannels, so the reload runs after the API added the
        // channel.
        AppStateStore.getInstance().setRemoveChannelListCache(true);
        list.getHostFragment().loadChannels();
        // Two entries: the added channel and a null at index 1, which is the row tapped next to
        // open the channel type dialog.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.channels.size() == 2 && list.channels.get(1) == null, 15));
        CreatePostScheduleTest.layout(list.channelRecyclerView);
        list.channelRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        ((DialogFragment) list.getChildFragmentManager().findFragmentByTag(ChannelTypeDialog.class.getName()))
                .getDialog().findViewById(R.id.cardViewFacebookChannelEmpty).performClick();
        HomeFragment tab = list.getHostFragment();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> tab.facebookDialog != null && tab.facebookDialog.pageList != null
                && tab.facebookDialog.pageList.getVisibility() == View.VISIBLE, 15));
        tab.facebookDialog.addChannelCard.performClick();
        // Three entries: the page now sits alongside the first channel and the null row.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.channels.size() == 3, 15));
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        // Each child fragment of the tab is checked; any DialogFragment whose dialog is still
        // showing fails with its class name.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            assertFalse(f.getClass().getSimpleName() + " still shown", f instanceof DialogFragment
                    && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing());
        }
    }
}
