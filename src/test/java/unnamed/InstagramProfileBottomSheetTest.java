/*
 * Robolectric tests that connect an Instagram profile by user name from the channel list of a
 * signed-in home screen, then rename a connected one. Each test signs in with its own address
 * through the SocialChannelListFragmentTest helpers, clicks through the profile bottom sheet, and
 * polls with waitFor until the list reloads. The edit test first adds the channel through the stub
 * API, flags the channel cache and reloads, and only then opens the row's sheet. It checks both
 * the rendered row and the server's channel list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.social_share.activity.CreatePostScheduleTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: connecting an Instagram profile from the Scheduled tab (its own JVM: the sign-in is kept). */
@RunWith(RobolectricTestRunner.class)
public class InstagramProfileBottomSheetTest {

    @After
    public void signOut() {
        // JUnit runs this after each test, even a failing one, so one test's sign-in does not
        // carry into the next.
        AccountVerifier.clearSession(SocialChannelListFragmentTest.homeController.get());
    }

    /** A profile's user name, connected from the Scheduled tab, is listed as a personal profile channel (8). */
    @Test
    public void instagramProfileIsConnectedAndListed() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("ig@mail.example");
        SocialChannelListFragment list = SocialChannelListFragmentTest.channels(home);
        list.getView().findViewById(R.id.cardViewInstagramChannelEmpty).performClick();
        // The sheet appears asynchronously, so the test polls until the popup fragment exists and
        // has a view before reading its fields.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.instagramPopup != null && list.instagramPopup.getView() != null, 5));
        View sheet = list.instagramPopup.getView();
        ((TextView) sheet.findViewById(R.id.txtInstagramUserName)).setText("my.shop");
        sheet.findViewById(R.id.cardViewAddChannel).performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.channels.size() > 0 && list.channels.get(0) != null, 15));
        SocialChannel added = (SocialChannel) list.channels.get(0);
        // getChannelType returns a string here, so the expected type is compared as "8" and not as
        // a number.
        assertEquals("8", added.getChannelType());
        assertEquals("my.shop", added.getChannelSocialDisplayName());
    }

    /** A listed profile's edit sheet sends its new name with Update, and the reloaded row shows it. */
    @Test
    public void editedProfileNameIsSentAndListed() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("ig-edit@mail.example");
        SocialChannelListFragment list = SocialChannelListFragmentTest.channels(home);
        CreatePostScheduleTest.call("/api/add-channel", "{\"user_channels\":[{\"channel_social_id\":\"my.shop\","
                + "\"channel_social_display_name\":\"my.shop\",\"channel_type\":8,\"account_type\":1,\"active_status\":1}]}");
        // Flags the cached channel list for removal before the reload, so the reloaded list should
        // include the channel just added through the API.
        AppStateStore.getInstance().setRemoveChannelListCache(true);
        list.getHostFragment().loadChannels();
        // Waits for two entries with a non-null first one; the seeded profile is then at position
        // 0.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.channels.size() == 2 && list.channels.get(0) != null, 15));
        // The list is laid out by hand so that position 0 has a view holder to click.
        CreatePostScheduleTest.layout(list.channelRecyclerView);
        list.channelRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgChannelAction).performClick();
        HomeFragment tab = list.getHostFragment();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> tab.instaProfileDialog != null && tab.instaProfileDialog.getView() != null, 5));
        View sheet = tab.instaProfileDialog.getView();
        ((TextView) sheet.findViewById(R.id.txtInstagramUserName)).setText("new.shop");
        sheet.findViewById(R.id.cardViewAddChannel).performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> {
            // The layout is repeated on each poll because the reload rebinds the rows, and an
            // earlier holder may no longer show the current name.
            CreatePostScheduleTest.layout(list.channelRecyclerView);
            ChannelViewHolder2 row = (ChannelViewHolder2) list.channelRecyclerView.findViewHolderForAdapterPosition(0);
            return row != null && "new.shop".contentEquals(row.nameText.getText());
        }, 15));
        // Confirms that the rename reached the server, not only the row on screen.
        assertTrue(CreatePostScheduleTest.call("/api/all-user-channel", "{}").contains("\"channel_social_display_name\":\"new.shop\""));
    }
}
