/*
 * Tests the social post composer under Robolectric against a signed-in account and the local
 * server. The cases cover refusal of a post with no channel or no content, the channel type sheet
 * reached from an empty channel list, the preview opened from the image strip, and scheduling by a
 * touch on the Schedule label. Each test signs in through SocialChannelListFragmentTest, reaches
 * the composer from the home screen, and builds CreatePostActivity from the intent home started.
 * waitFor takes a condition and a timeout, and a condition that is never true turns it into a
 * pause of the full timeout. lastClickTime is set to 0 before clicks so that a click right after
 * another one is not dropped.
 */
package com.ui.social_share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.PreviewImageActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppStateStore;
import unnamed.ChannelFeatureSheet;
import unnamed.ChannelTypeDialog;
import unnamed.PurchaseFragment;
import unnamed.SocialChannel;
import unnamed.SocialChannelListFragmentTest;
import unnamed.SocialChannelSheet2;

/**
 * J15: the create-post screen, opened from the Scheduled tab's posts page, refuses a post with no channel or with no caption and no image;
 * its channel type sheet connects a channel or says that one is paused.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {

    /**
     * Remote Config values from before a test overrides them, restored after the test; JUnit makes
     * a new instance for each test, so this stays null unless that test changed the defaults.
     */
    private Map<String, Object> remoteConfig;

    @After
    public void signOut() {
        // Restores the saved values as defaults so the paused-channel override does not carry into
        // later tests, then signs out.
        if (remoteConfig != null) {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(remoteConfig);
        }
        new SocialChannelListFragmentTest().signOut();
    }

    /** Signed in, no channel yet: the composer from the Scheduled tab, its channel row's "add channel" opens the channel type sheet. */
    private static ChannelTypeDialog channelTypes(String email) throws Exception {
        // No channel is added for this account, so the composer's first channel row is the
        // add-channel entry.
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome(email);
        home.findViewById(R.id.tvScheduled).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        home.findViewById(R.id.fabAddChannelOrPost).performClick();
        // Robolectric only records the intent home started, so the composer is built from it here.
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        SocialChannelListFragmentTest.waitFor(() -> false, 3);
        // The list is laid out so that position 0 has a view holder to click.
        CreatePostScheduleTest.layout(post.channelListView);
        post.lastClickTime = 0;
        post.channelListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        // Null if the channel type sheet did not open.
        return (ChannelTypeDialog) post.getSupportFragmentManager().findFragmentByTag(ChannelTypeDialog.class.getName());
    }

    /**
     * Searches the tree depth first: true once any TextView has exactly this text and isShown,
     * which also needs every ancestor visible; a match inside a GONE parent, or a tree with no
     * match, gives false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void postWithNoChannelOrNoCaptionIsRefused() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("post@mail.example");
        // A channel exists on the server, but none is ticked yet in the composer.
        CreatePostScheduleTest.connectedChannel("Dee Example");
        home.findViewById(R.id.tvScheduled).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        home.findViewById(R.id.fabAddChannelOrPost).performClick();
        Intent toPost = shadowOf(home).getNextStartedActivity();
        // The Scheduled tab's create button must start the composer.
        assertEquals(CreatePostActivity.class.getName(), toPost.getComponent().getClassName());

        // Ad-free is set before the composer is built, so scheduling does not go to the purchase
        // screen as it does in the unpaid case below.
        AppStateStore.getInstance().setPurchasedAdFree(true);
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, toPost).setup().get();
        SocialChannelListFragmentTest.waitFor(() -> false, 3);
        post.messageInput.setText("Opening on Monday");
        // The caption is set so that the channel is the only thing missing.
        post.findViewById(R.id.laySchedulePosts).performClick();
        String refusal = post.getString(R.string.err_no_select_channel);
        // The refusal text is looked up from resources and searched for among the shown views of
        // the whole window, wherever the composer shows it.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> shows(post.getWindow().getDecorView(), refusal), 3));

        // A channel ticked, but neither caption nor image.
        CreatePostScheduleTest.tickChannel(post);
        // With a channel now ticked and the caption cleared, publishing must be refused because
        // the post has neither caption nor image.
        post.messageInput.setText("");
        post.lastClickTime = 0;
        post.findViewById(R.id.layPublishPosts).performClick();
        String empty = post.getString(R.string.err_post_no_content);
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> shows(post.getWindow().getDecorView(), empty), 3));
        // A refused post leaves the composer open and starts no other screen.
        assertFalse(post.isFinishing());
        assertEquals(null, shadowOf(post).getNextStartedActivity());
    }

    /** With Pinterest and Facebook paused by Remote Config, the composer's Pinterest and Facebook choices show the paused sheet. */
    @Test
    public void pausedChannelsShowThePausedSheetFromTheComposer() throws Exception {
        // A copy of all current values goes into the field for @After, and a second copy with one
        // key replaced is installed as the defaults.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        remoteConfig = new HashMap<>(config.getAll());
        Map<String, Object> values = new HashMap<>(remoteConfig);
        values.put("channel_active_status", "{\"channel_statuses\":[{\"channel_type\":7,\"status\":2},{\"channel_type\":1,\"status\":2}]}");
        config.setDefaultsAsync(values);
        ChannelTypeDialog types = channelTypes("paused@mail.example");
        CreatePostActivity post = types.activity;
        for (int row : new int[]{R.id.cardViewPinterestChannelEmpty, R.id.cardViewFacebookChannelEmpty}) {
            // The row's own text is used as the channel name expected in the paused message.
            String name = ((TextView) types.getDialog().findViewById(row)).getText().toString();
            types.getDialog().findViewById(row).performClick();
            SocialChannelListFragmentTest.waitFor(() -> false, 1);
            ChannelFeatureSheet sheet = (ChannelFeatureSheet) post.getSupportFragmentManager().findFragmentByTag(ChannelFeatureSheet.class.getName());
            // The sheet's message must be the paused string formatted with that name.
            assertEquals(post.getString(R.string.channel_feature_paused, name),
                    ((TextView) sheet.getView().findViewById(R.id.txtChannelFeatureMessage)).getText().toString());
            sheet.getView().findViewById(R.id.btnChannelFeatureClose).performClick();
            SocialChannelListFragmentTest.waitFor(() -> false, 1);
            // After the sheet closes, the first channel row is clicked again to bring the channel
            // type sheet back for the next row.
            post.lastClickTime = 0;
            post.channelListView.findViewHolderForAdapterPosition(0).itemView.performClick();
            SocialChannelListFragmentTest.waitFor(() -> false, 1);
        }
    }

    /** Facebook from the composer lists the login's pages; the ticked page is added to the composer's channels. */
    @Test
    public void facebookFromTheComposerListsItsPages() throws Exception {
        ChannelTypeDialog types = channelTypes("fbpost@mail.example");
        CreatePostActivity post = types.activity;
        types.getDialog().findViewById(R.id.cardViewFacebookChannelEmpty).performClick();
        // The fragment and its page list are checked for null before their visibility, since both
        // appear only after the click is handled; the wait lasts up to 15.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> post.facebookFragment != null && post.facebookFragment.pageList != null
                && post.facebookFragment.pageList.getVisibility() == View.VISIBLE, 15));
        // Exactly one page is ticked before anything is chosen.
        assertEquals(1, post.facebookFragment.selectedItems.size());
        post.facebookFragment.addChannelCard.performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> post.selectedChannels2.size() > 0, 15));
        assertEquals("1", ((SocialChannel) post.selectedChannels2.get(0)).getChannelType());
    }

    /** An Instagram profile connected from the composer is listed in the channel picker, which opens once the channels reload. */
    @Test
    public void instagramFromTheComposerListsItsAccounts() throws Exception {
        ChannelTypeDialog types = channelTypes("igpost@mail.example");
        CreatePostActivity post = types.activity;
        types.getDialog().findViewById(R.id.cardViewInstagramChannelEmpty).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        // accountSession's view is the sheet this row opened; a user name is typed into its field
        // before its add card is tapped.
        View sheet = post.accountSession.getView();
        ((TextView) sheet.findViewById(R.id.txtInstagramUserName)).setText("my.shop");
        sheet.findViewById(R.id.cardViewAddChannel).performClick();
        // The channel picker opens only once the channels reload, so its presence is awaited for
        // up to 15.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> post.getSupportFragmentManager().findFragmentByTag(SocialChannelSheet2.class.getName()) != null, 15));
        SocialChannelSheet2 picker = (SocialChannelSheet2) post.getSupportFragmentManager().findFragmentByTag(SocialChannelSheet2.class.getName());
        CreatePostScheduleTest.layout(picker.channelList);
        assertTrue(shows(picker.channelList.findViewHolderForAdapterPosition(0).itemView, "my.shop"));
    }

    /** A tap on the design's picture in the image strip opens its preview. */
    @Test
    public void aTapOnTheStripPictureOpensItsPreview() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("preview@mail.example");
        CreatePostScheduleTest.designWithPreview();
        AppStateStore.getInstance().setPurchasedAdFree(true);
        Intent toPost = CreatePostScheduleTest.scheduleFromMyDesigns(home);
        // Home is paused while the composer is in front and resumed once the click has been
        // recorded.
        SocialChannelListFragmentTest.homeController.pause();
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, toPost).setup().get();
        // Two entries, the design's preview and then the add-image tile, so position 0 is the
        // design's picture.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> post.selectedImages.size() == 2, 10));
        RecyclerView strip = post.findViewById(R.id.listSelectedImage);
        CreatePostScheduleTest.layout(strip);

        post.lastClickTime = 0;
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(post).getNextStartedActivity();
        SocialChannelListFragmentTest.homeController.resume();
        // A missing start gives null in the comparison, so the failure is an assertion error
        // rather than a NullPointerException.
        assertEquals(PreviewImageActivity.class.getName(), preview == null ? null : preview.getComponent().getClassName());
    }

    /** A finger at the centre of a view: down and up through the activity's window. */
    private static void touch(CreatePostActivity post, View view) {
        int[] at = new int[2];
        // The view's top-left in window coordinates; adding half its size gives its centre, for
        // example a 300 by 60 view at (100, 200) is touched at (250, 230).
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            // Dispatching to the decor view lets the window's hierarchy pick the view under the
            // point, so the touch reaches whatever handles touches there, not only the label.
            post.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A finger on the Schedule button's word does what the button does: unpaid, the purchase screen; paid, the post is scheduled. */
    @Test
    public void aFingerOnTheScheduleWordSchedulesThePost() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("word@mail.example");
        // Unpaid first, so the first touch must open the purchase screen.
        AppStateStore.getInstance().setPurchasedAdFree(false);
        CreatePostScheduleTest.connectedChannel("Lin Example");
        home.findViewById(R.id.tvScheduled).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        home.findViewById(R.id.fabAddChannelOrPost).performClick();
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        CreatePostScheduleTest.tickChannel(post);
        post.messageInput.setText("Open on Friday");
        Calendar tomorrow = CreatePostScheduleTest.pickTomorrowTen(post);
        // The word is the label inside the schedule button, not the button's layout itself.
        View word = post.findViewById(R.id.txtSchedule);

        post.lastClickTime = 0;
        touch(post, word);
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        PurchaseFragment purchase = (PurchaseFragment) post.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        // The purchase screen must be told it came from the schedule button.
        assertEquals("btn_schedule", purchase.getArguments().getString("come_from"));
        // commitNow removes the purchase screen at once, before the paid touch.
        post.getSupportFragmentManager().beginTransaction().remove(purchase).commitNow();

        // Now paid, the same touch must schedule the post and close the composer.
        AppStateStore.getInstance().setPurchasedAdFree(true);
        post.lastClickTime = 0;
        touch(post, word);
        assertTrue(SocialChannelListFragmentTest.waitFor(post::isFinishing, 20));
        // The saved posts are read straight from the server, to show the caption and the chosen
        // time were stored.
        String saved = CreatePostScheduleTest.call("/api/post-list", "{\"post_belong_to\":3}");
        // %<t reuses the same Calendar argument for month and day, giving a year-month-day string
        // with two-digit month and day followed by the fixed time.
        assertTrue(saved, saved.contains("Open on Friday") && saved.contains(String.format("%tY-%<tm-%<td 10:00:00", tomorrow)));
    }
}
