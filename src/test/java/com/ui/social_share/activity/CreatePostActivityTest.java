package com.ui.social_share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppStateStore;
import unnamed.SocialChannelListFragmentTest;

/** J15: the create-post screen, opened from the Scheduled tab's posts page, refuses a post with no channel or with no caption and no image. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {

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
        CreatePostScheduleTest.connectedChannel("Dee Example");
        home.findViewById(R.id.tvScheduled).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        home.findViewById(R.id.fabAddChannelOrPost).performClick();
        Intent toPost = shadowOf(home).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), toPost.getComponent().getClassName());

        AppStateStore.getInstance().setPurchasedAdFree(true);
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, toPost).setup().get();
        SocialChannelListFragmentTest.waitFor(() -> false, 3);
        post.messageInput.setText("Opening on Monday");
        post.findViewById(R.id.laySchedulePosts).performClick();
        String refusal = post.getString(R.string.err_no_select_channel);
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> shows(post.getWindow().getDecorView(), refusal), 3));

        // A channel ticked, but neither caption nor image.
        CreatePostScheduleTest.tickChannel(post);
        post.messageInput.setText("");
        post.lastClickTime = 0;
        post.findViewById(R.id.layPublishPosts).performClick();
        String empty = post.getString(R.string.err_post_no_content);
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> shows(post.getWindow().getDecorView(), empty), 3));
        assertFalse(post.isFinishing());
        assertEquals(null, shadowOf(post).getNextStartedActivity());
    }
}
