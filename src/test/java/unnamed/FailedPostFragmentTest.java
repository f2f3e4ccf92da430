/*
 * Drives the failed-post flow for a LinkedIn channel through the home screen's post list. A token
 * comes from the server's OAuth authorization and token endpoints, the channel is added, access is
 * revoked, and two posts are sent at once so both fail. openFailedSheet taps a post row to open
 * the failed-post sheet and returns the selected post. The test then retries while access is
 * revoked, retries after reconnecting, and deletes the other post. listed and serverPosts let each
 * step be checked both in the app's list and on the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.social_share.activity.CreatePostScheduleTest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J15: posts that failed on a channel whose LinkedIn access was revoked; the failed-post sheet's retry and delete. */
@RunWith(RobolectricTestRunner.class)
public class FailedPostFragmentTest {

    /** A form POST to the LinkedIn stand-in: the reply's text (null unless 200). */
    static String linkedIn(String path, String form) throws Exception {
        // The form body is sent as UTF-8. Any status other than 200 gives null, so the error body
        // is never read.
        HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode() == 200 ? new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : null;
    }

    /** A member's access token from the LinkedIn stand-in's authorization and token pages. */
    static String linkedInToken() throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(ServerConfig.baseUrl()
                + "/oauth/v2/authorization?response_type=code&client_id=app&redirect_uri=https://cb.example/&state=s").openConnection();
        page.setInstanceFollowRedirects(false);
        String code = page.getHeaderField("Location").replaceAll(".*code=([^&]*).*", "$1");
        // The code is exchanged at the token endpoint, and the access_token field of the JSON
        // reply is returned.
        return new JSONObject(linkedIn("/oauth/v2/accessToken", "grant_type=authorization_code&redirect_uri=https://cb.example/&code=" + code)).getString("access_token");
    }

    static SocialPost openFailedSheet(SocialPostListFragment list, int position) throws Exception {
        // A condition that is never true makes waitFor wait its full time, so this is a fixed
        // one-second pause.
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        // The list is laid out first so that a view holder exists at the position before the tap.
        CreatePostScheduleTest.layout(list.postList);
        list.lastClickTime = 0;
        list.postList.findViewHolderForAdapterPosition(position).itemView.performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        // The failed-post sheet must be added to the list fragment before the selected post is
        // returned.
        assertTrue(list.failedPostDialog.isAdded());
        list.failedPostDialog.lastClickTime = 0;
        return list.selectedPost;
    }

    /** The posts listed (the list ends in an empty end-marker row). */
    static long listed(SocialPostListFragment list) {
        // With two posts plus the end-marker row, the count is 2.
        return list.posts.stream().filter(p -> p != null && p.getPostId() != null).count();
    }

    static JSONArray serverPosts() throws Exception {
        // This returns the server's data.post_list array for the body {"post_belong_to":3}.
        return new JSONObject(CreatePostScheduleTest.call("/api/post-list", "{\"post_belong_to\":3}")).getJSONObject("data").getJSONArray("post_list");
    }

    @Test
    public void failedPostIsRetriedOnceReconnectedAndAnotherDeleted() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("failed@mail.example");
        String token = linkedInToken();
        CreatePostScheduleTest.call("/api/add-channel", "{\"user_channels\":[{\"channel_social_id\":\"ann\",\"channel_social_display_name\":\"Ann\","
                + "\"channel_social_access_token\":\"" + token + "\",\"channel_type\":5,\"account_type\":1}]}");
        // The first channel the server lists is the one just added; its id is used in the post and
        // reconnect calls below.
        String channelId = new JSONObject(CreatePostScheduleTest.call("/api/all-user-channel", "{}")).getJSONObject("data").getJSONArray("channel_list").getJSONObject(0).getString("channel_id");
        // The member takes the app's access back on LinkedIn: both posts fail.
        assertTrue(linkedIn("/oauth/v2/revoke", "client_id=app&client_secret=x&token=" + token) != null);
        CreatePostScheduleTest.call("/api/post-now", "{\"channel_ids\":[" + channelId + "],\"post_message\":\"First\"}");
        CreatePostScheduleTest.call("/api/post-now", "{\"channel_ids\":[" + channelId + "],\"post_message\":\"Second\"}");
        AppStateStore.getInstance().setRemovePostListCache(true);
        AppStateStore.getInstance().setPurchasedAdFree(true);
        home.findViewById(R.id.tvScheduled).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 2);
        // Posted now, they are under the published filter.
        home.findViewById(R.id.txtPostFilter).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txtPopupPublishPost).performClick();
        SocialPostListFragment list = CreatePostScheduleTest.postsPage(home);
        // The test waits up to ten seconds for both posts to load into the list.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> listed(list) == 2, 10));
        CreatePostScheduleTest.layout(list.postList);
        // The row at position 0 is the later post, "Second", and it shows the failed status text.
        assertEquals(home.getString(R.string.txt_post_status_failed), ((PostTextHolder) list.postList.findViewHolderForAdapterPosition(0)).postStatus.getText().toString());

        // A failed post opens the failed-post sheet with the server's reason; retry while the access is still revoked fails again.
        SocialPost second = openFailedSheet(list, 0);
        assertEquals("Second", second.getPostMessage());
        assertTrue(list.failedPostDialog.postFailedMessage.getText().toString().startsWith(second.getPostwizzDisplayMessage()));
        list.failedPostDialog.retryLayout.performClick();
        // The test waits for the retry request to end before reading the server, where the first
        // listed post's status is then expected to be 3.
        SocialChannelListFragmentTest.waitFor(() -> !ChannelPostRepository.isRequestInFlight, 10);
        assertEquals(3, serverPosts().getJSONObject(0).getInt("status"));

        // Connected again with a fresh token, retry posts it: the list shows it published.
        CreatePostScheduleTest.call("/api/reconnect-channel", "{\"channel_id\":" + channelId + ",\"channel_social_access_token\":\"" + linkedInToken() + "\"}");
        openFailedSheet(list, 0);
        list.failedPostDialog.retryLayout.performClick();
        // The wait ends once both posts are still listed and the first row's post has status 2;
        // the list's filter is then still 2.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> listed(list) == 2 && list.posts.get(0) != null
                && Integer.valueOf(2).equals(list.posts.get(0).getPostStatus()), 10));
        assertEquals(2, list.postFilter);

        // The other failed post: delete, confirmed, takes it off the list and the server.
        assertEquals("First", openFailedSheet(list, 1).getPostMessage());
        list.failedPostDialog.deletePostText.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete only "Second" is left in the list, and the server lists exactly one
        // post.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> listed(list) == 1, 10));
        assertEquals("Second", list.posts.get(0).getPostMessage());
        assertEquals(1, serverPosts().length());
    }
}
