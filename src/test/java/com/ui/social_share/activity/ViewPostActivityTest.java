/*
 * Two Robolectric tests of the post view. Both go through tapPublishedPost, which posts a message
 * through the stub API, opens the Scheduled tab's posts page on its published filter and taps the
 * first row. The intent that tap starts is then used to build ViewPostActivity. One test opens the
 * view's menu and checks the clipboard against the tapped post's publish URL. The other opens the
 * Instagram guide, recreates the activity and checks the post text comes back.
 */
package com.ui.social_share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppStateStore;
import unnamed.InstagramPersonalGuideFragment;
import unnamed.PostDetailsBottomSheet;
import unnamed.SocialChannelListFragmentTest;
import unnamed.SocialPost;
import unnamed.SocialPostListFragment;

/** J15: a published post of the Scheduled tab opens in the post view; its menu copies the post's link. */
@RunWith(RobolectricTestRunner.class)
public class ViewPostActivityTest {

    /** "Doors open at nine" posted now to the first channel; the posts page's published filter; its first post tapped. */
    private static SocialPostListFragment tapPublishedPost(BusinessCardMainActivity home) throws Exception {
        // The id is read from data.channel_list[0].channel_id of the channel list response, so the
        // post goes to whichever channel the server lists first.
        String channelId = new JSONObject(CreatePostScheduleTest.call("/api/all-user-channel", "{}")).getJSONObject("data")
                .getJSONArray("channel_list").getJSONObject(0).getString("channel_id");
        CreatePostScheduleTest.call("/api/post-now", "{\"channel_ids\":[" + channelId + "],\"post_message\":\"Doors open at nine\"}");
        // Set on the shared store before the Scheduled tab is opened, so the flag is in place when
        // the posts page loads its list after the new post exists.
        AppStateStore.getInstance().setRemovePostListCache(true);
        home.findViewById(R.id.tvScheduled).performClick();
        // The lambda never returns true, so nothing ends this wait early; the call only gives the
        // tab time to load.
        SocialChannelListFragmentTest.waitFor(() -> false, 2);
        // The posts page's filter: published posts.
        home.findViewById(R.id.txtPostFilter).performClick();
        // Robolectric keeps the most recent popup, so this must follow the filter click that
        // opened it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txtPopupPublishPost).performClick();
        SocialPostListFragment list = CreatePostScheduleTest.postsPage(home);
        // Cleared so the tap below is not measured against an earlier click time.
        list.lastClickTime = 0;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list must already be drawn here. The page is returned so callers can read the posts it
        // holds.
        list.postList.findViewHolderForAdapterPosition(0).itemView.performClick();
        return list;
    }

    @Test
    public void publishedPostOpensInThePostViewWhoseMenuCopiesItsLink() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("view@mail.example");
        CreatePostScheduleTest.connectedChannel("Eve Example");
        // The post at index 0 is the row that was tapped; it is kept to compare its publish URL
        // with the copied text.
        SocialPost published = tapPublishedPost(home).posts.get(0);
        // Robolectric hands back and removes the intent the tap started, so each test can read it
        // only once.
        Intent toView = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewPostActivity.class.getName(), toView.getComponent().getClassName());
        // Built from the tap's own intent, so the view gets the same extras the app would pass;
        // setup runs create, start and resume.
        ViewPostActivity view = Robolectric.buildActivity(ViewPostActivity.class, toView).setup().get();
        SocialChannelListFragmentTest.waitFor(() -> false, 2);
        assertEquals("Doors open at nine", view.postTextEdit.getText().toString());

        view.findViewById(R.id.btnMoreViewPost).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        PostDetailsBottomSheet menu = (PostDetailsBottomSheet) view.getSupportFragmentManager().findFragmentByTag(PostDetailsBottomSheet.class.getName());
        assertNotNull(menu);
        menu.getView().findViewById(R.id.layCopyPublishPostLink).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        ClipboardManager clipboard = (ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must hold exactly the tapped post's publish URL.
        assertEquals(published.getPublishUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The Instagram publish guide open while the post view is made again (the phone turned): the view comes back with its post. */
    @Test
    public void postViewWithTheInstagramGuideOpenSurvivesRecreation() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("guide@mail.example");
        // An Instagram channel is added straight through the API, so the post made in
        // tapPublishedPost goes to it.
        CreatePostScheduleTest.call("/api/add-channel", "{\"user_channels\":[{\"channel_social_id\":\"eve.ig\",\"channel_social_display_name\":\"eve.ig\",\"channel_type\":8,\"account_type\":1}]}");
        tapPublishedPost(home);
        ActivityController<ViewPostActivity> controller = Robolectric.buildActivity(ViewPostActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        SocialChannelListFragmentTest.waitFor(() -> false, 2);
        controller.get().findViewById(R.id.layPublishOnIGPosts).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(InstagramPersonalGuideFragment.class.getName()));

        // recreate destroys the activity and builds a new one from its saved state; get() then
        // returns the new instance, which the next assertion reads.
        controller.recreate();
        SocialChannelListFragmentTest.waitFor(() -> false, 2);
        assertEquals("Doors open at nine", controller.get().postTextEdit.getText().toString());
    }
}
