/*
 * Drives the scheduling flow from the home screen to the server and back under Robolectric. Shared
 * helpers set up server-side state with authenticated POST calls, write a design with a preview
 * image, lay lists out so their rows can be clicked, tick the first channel, and pick tomorrow at
 * 10:00 by calling the picker callbacks directly. The tests then schedule, publish, delete,
 * re-caption or re-time a post in CreatePostActivity. They hand its result intent back to the
 * paused home activity and check both the Scheduled tab's list and the server's own post list.
 * Several helpers are public or package level and are also called from CreatePostActivityTest.
 */
package com.ui.social_share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditorActivityTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppStateStore;
import unnamed.DatePickerSheet;
import unnamed.DesignDataSource;
import unnamed.HomeFragment;
import unnamed.InstagramPersonalGuideFragment;
import unnamed.MultiPageJsonList;
import unnamed.MyDesignFragment;
import unnamed.MyDesignOptionsSheet;
import unnamed.SchedulePickerDialog;
import unnamed.ServerConfig;
import unnamed.ServiceLocator;
import unnamed.SocialChannelListFragmentTest;
import unnamed.SocialChannelSheet2;
import unnamed.SocialPost;
import unnamed.SocialPostListFragment;
import unnamed.PostDateTimeSheet;
import unnamed.PostTextHolder;
import unnamed.TypedHolder;

/** J15: a saved design scheduled as a post from My Designs, listed on the Scheduled tab. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostScheduleTest {

    /** A request to the local server with the signed-in user's token: the reply's text. */
    public static String call(String path, String json) throws Exception {
        // The server address comes from ServerConfig.baseUrl(), with the path appended as given.
        HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The bearer token is the one AppStateStore holds after sign-in, so call must come after a
        // signed-in home has been set up.
        c.setRequestProperty("Authorization", "Bearer " + AppStateStore.getInstance().getAuthToken());
        c.setRequestProperty("Content-Type", "application/json");
        // The body is written as UTF-8 and the stream is closed before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request; any status but 200 fails the test here, before
        // getInputStream, which would throw on an error status.
        assertEquals(200, c.getResponseCode());
        // readAllBytes reads the whole reply, decoded as UTF-8.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A LinkedIn profile on the signed-in user's account, as the channel sheet's add call leaves it. */
    static void connectedChannel(String name) throws Exception {
        // The name goes into the JSON as both the social id and the display name, with channel
        // type 5 and account type 1.
        call("/api/add-channel", "{\"user_channels\":[{\"channel_social_id\":\"" + name + "\",\"channel_social_display_name\":\"" + name
                + "\",\"channel_type\":5,\"account_type\":1}]}");
        // The flag is set after the server call, so the app state is told about the channel list
        // just after the channel is added on the server.
        AppStateStore.getInstance().setRemoveChannelListCache(true);
    }

    /** A saved one-page design whose preview was written (as the editor's save leaves it). */
    static int designWithPreview() throws Exception {
        // Stores a blank 1080 by 1080 design; its id names the PNG below and reloads the design.
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "design_" + id + ".png");
        // The preview written is a solid blue bitmap of the design's size.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DesignDataSource ds = (DesignDataSource) ServiceLocator.getLocator().designDataSource;
        MultiPageJsonList design = ds.loadDesign(id);
        design.getJsonListObjArrayList().get(0).setSampleImg("file://" + png.getAbsolutePath());
        // The changed design is serialised with the Gson from getExposeGson and written in place
        // of the stored JSON.
        ds.replaceDesignJson(id, TypedHolder.getMainInstance().getExposeGson().toJson(design));
        return id;
    }

    public static void layout(RecyclerView list) {
        // Width exactly 1080 and height at most 4000, so a vertical list takes the height of its
        // rows up to 4000, and layout gives it that measured height; rows past it get no view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The channel row's "select" entry opens the picker: the first channel is ticked, then confirmed. */
    static void tickChannel(CreatePostActivity post) throws Exception {
        // The composer's channels must have loaded first, shown by selectedChannels2 becoming
        // non-empty within 10.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> post.selectedChannels2.size() > 0, 10));
        layout(post.channelListView);
        post.lastClickTime = 0;
        post.channelListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        // The picker is found by its class-name tag in the composer's fragment manager.
        SocialChannelSheet2 picker = (SocialChannelSheet2) post.getSupportFragmentManager().findFragmentByTag(SocialChannelSheet2.class.getName());
        layout(picker.channelList);
        // The first channel is ticked and the select card confirms it; the picker's list is laid
        // out just before so the row has a view holder.
        picker.channelList.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.getView().findViewById(R.id.cardViewSelectChannel).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
    }

    /** The Scheduled tab's posts page, once its list holds a post. */
    public static SocialPostListFragment postsPage(BusinessCardMainActivity home) throws Exception {
        // scheduledFragment is read from the HomeFragment that home holds under its class-name
        // tag.
        SocialPostListFragment list = ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())).scheduledFragment;
        // The first entry is also checked for null, so a list whose first slot is still empty is
        // not taken as loaded.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.posts.size() > 0 && list.posts.get(0) != null, 10));
        layout(list.postList);
        return list;
    }

    /** My Designs: the design's options sheet -> Schedule: the intent of the create-post screen with its preview. */
    static Intent scheduleFromMyDesigns(BusinessCardMainActivity home) throws Exception {
        home.findViewById(R.id.home_my_design).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 2);
        MyDesignFragment designs = (MyDesignFragment) home.getSupportFragmentManager().findFragmentByTag(MyDesignFragment.class.getName());
        layout(designs.recyclerView);
        // A long press on the row at position 1 opens the design's options sheet.
        designs.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        // The options sheet sits in the designs fragment's child fragment manager, not the
        // activity's.
        MyDesignOptionsSheet sheet = (MyDesignOptionsSheet) designs.getChildFragmentManager().findFragmentByTag(MyDesignOptionsSheet.class.getName());
        sheet.getView().findViewById(R.id.btnSchedule).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        Intent toPost = shadowOf(home).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), toPost.getComponent().getClassName());
        return toPost;
    }

    /** Time: tomorrow on the date picker, 10:00 on the time picker; the day picked. */
    static Calendar pickTomorrowTen(CreatePostActivity post) throws Exception {
        // Calendar.add carries over month and year ends, so tomorrow is right even on the last day
        // of a month.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        post.lastClickTime = 0;
        post.findViewById(R.id.layUpdateTime).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        // The date and time pickers are both shown under the CreatePostActivity class name as tag,
        // so the second lookup finds the time picker only after onDateSet has led to it.
        DatePickerSheet date = (DatePickerSheet) post.getSupportFragmentManager().findFragmentByTag(CreatePostActivity.class.getName());
        // The callback is called directly with the Calendar's fields; Calendar.MONTH counts from
        // 0.
        date.onDateSet(date, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        SchedulePickerDialog time = (SchedulePickerDialog) post.getSupportFragmentManager().findFragmentByTag(CreatePostActivity.class.getName());
        // onTimeSet gets hour 10, minute 0 and second 0.
        time.onTimeSet(time, 10, 0, 0);
        // Callers use only the date fields of the returned Calendar; its time of day is the moment
        // of the call.
        return tomorrow;
    }

    @Test
    public void designScheduledForTomorrowTenIsListedAsScheduled() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("schedule@mail.example");
        connectedChannel("Ann Example");
        designWithPreview();
        // Ad-free before scheduling, so the purchase screen is not shown.
        AppStateStore.getInstance().setPurchasedAdFree(true);

        // My Designs: the design's options sheet -> Schedule opens the create-post screen with its preview.
        Intent toPost = scheduleFromMyDesigns(home);

        // Home is paused while the composer is in front and resumed after its result has been
        // delivered.
        SocialChannelListFragmentTest.homeController.pause();
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, toPost).setup().get();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> post.selectedChannels2.size() > 0, 10));
        // The design's preview, then the add-image tile.
        assertEquals(2, post.selectedImages.size());
        // tickChannel waits for the channels to load before ticking the first one.
        tickChannel(post);
        post.messageInput.setText("Opening on Monday");

        Calendar tomorrow = pickTomorrowTen(post);

        post.lastClickTime = 0;
        // lastClickTime is reset so the schedule tap right after the pickers is not dropped.
        post.findViewById(R.id.laySchedulePosts).performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(post::isFinishing, 20));
        // The composer finishes with RESULT_OK, and its result intent is handed to home through
        // receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        shadowOf(home).receiveResult(toPost, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        SocialChannelListFragmentTest.homeController.resume();

        // The Scheduled tab's posts page lists it, waiting, at tomorrow 10:00, with the uploaded design.
        SocialPostListFragment list = postsPage(home);
        SocialPost listed = list.posts.get(0);
        String at = String.format("%tY-%<tm-%<td 10:00:00", tomorrow);
        // The scheduled time comes back from the server as the same formatted string.
        assertEquals(at, listed.getPostScheduleAt());
        assertEquals("Opening on Monday", listed.getPostMessage());
        // Only the design's picture is uploaded; the add-image tile counted in selectedImages is
        // not.
        assertEquals(1, listed.getImages().size());
        PostTextHolder row = (PostTextHolder) list.postList.findViewHolderForAdapterPosition(0);
        // The row's status text must be the scheduled string formatted with that time.
        assertEquals(home.getString(R.string.txt_post_status_scheduled, at), row.postStatus.getText().toString());
    }

    @Test
    public void postNowIsListedAsPublished() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("now@mail.example");
        connectedChannel("Bob Example");
        AppStateStore.getInstance().setPurchasedAdFree(true);
        // Scheduled tab -> posts page -> the create button.
        home.findViewById(R.id.tvScheduled).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        home.findViewById(R.id.fabAddChannelOrPost).performClick();
        Intent toPost = shadowOf(home).getNextStartedActivity();
        SocialChannelListFragmentTest.homeController.pause();
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, toPost).setup().get();
        tickChannel(post);
        post.messageInput.setText("We are open");
        post.lastClickTime = 0;
        // Publish rather than schedule, so the post is sent at once.
        post.findViewById(R.id.layPublishPosts).performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(post::isFinishing, 20));
        shadowOf(home).receiveResult(toPost, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        SocialChannelListFragmentTest.homeController.resume();

        // The list turns to published posts: the post is there, posted, with its link.
        SocialPostListFragment list = postsPage(home);
        // After a publish, the list's postFilter must be 2.
        assertEquals(2, list.postFilter);
        SocialPost listed = list.posts.get(0);
        assertEquals("We are open", listed.getPostMessage());
        assertEquals(Integer.valueOf(2), listed.getPostStatus());
        // A published post carries a publish URL.
        assertNotNull(listed.getPublishUrl());
        PostTextHolder row = (PostTextHolder) list.postList.findViewHolderForAdapterPosition(0);
        // The published status text uses the post's own schedule time as the server returned it.
        assertEquals(home.getString(R.string.txt_post_status_published, listed.getPostScheduleAt()), row.postStatus.getText().toString());
    }

    @Test
    public void deletingAScheduledPostRemovesItFromTheList() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("delete@mail.example");
        connectedChannel("Cy Example");
        // The new channel's id is read from data.channel_list[0].channel_id in the server's reply.
        String channelId = new org.json.JSONObject(call("/api/all-user-channel", "{}")).getJSONObject("data").getJSONArray("channel_list").getJSONObject(0).getString("channel_id");
        // The post is scheduled straight on the server at a fixed future time, without going
        // through the composer.
        call("/api/schedule-post", "{\"channel_ids\":[" + channelId + "],\"post_message\":\"Sale on Friday\",\"schedule_at\":\"2030-01-02 10:00:00\"}");
        // The post list in app state is flagged so the tab loads the post just added.
        AppStateStore.getInstance().setRemovePostListCache(true);
        home.findViewById(R.id.tvScheduled).performClick();
        SocialPostListFragment list = postsPage(home);

        // A waiting post opens in the editor, whose delete asks first; yes deletes it.
        list.postList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toEdit = shadowOf(home).getNextStartedActivity();
        SocialChannelListFragmentTest.homeController.pause();
        CreatePostActivity edit = Robolectric.buildActivity(CreatePostActivity.class, toEdit).setup().get();
        SocialChannelListFragmentTest.waitFor(() -> false, 2);
        edit.lastClickTime = 0;
        // Delete asks for confirmation first, and the latest dialog's positive button answers yes.
        edit.findViewById(R.id.btnDeletePost).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The editor must finish once the delete is done, within 20.
        assertTrue(SocialChannelListFragmentTest.waitFor(edit::isFinishing, 20));
        shadowOf(home).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        SocialChannelListFragmentTest.homeController.resume();
        // The list empties first; the empty view shows once the reload answers.
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> list.posts.isEmpty() && list.emptyView.getVisibility() == View.VISIBLE, 20));
        // The server's post list for this account must be an empty JSON array.
        assertEquals("[]", new org.json.JSONObject(call("/api/post-list", "{\"post_belong_to\":3}")).getJSONObject("data").getJSONArray("post_list").toString());
    }
    @Test
    public void anInstagramProfilePostIsScheduledThroughTheGuide() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("insta@mail.example");
        // The personal-profile channel is added on the server with channel type "8" sent as a
        // string, which the saved post is later checked to carry.
        call("/api/add-personal-profile-channel", "{\"channel_social_display_name\":\"ann.example\",\"channel_type\":\"8\"}");
        AppStateStore.getInstance().setRemoveChannelListCache(true);
        designWithPreview();
        AppStateStore.getInstance().setPurchasedAdFree(true);
        Intent toPost = scheduleFromMyDesigns(home);
        SocialChannelListFragmentTest.homeController.pause();
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, toPost).setup().get();
        tickChannel(post);
        post.messageInput.setText("New menu");
        Calendar tomorrow = pickTomorrowTen(post);

        // Schedule opens the guide sheet; its card reads Next, Next, then Schedule post, which schedules it.
        post.lastClickTime = 0;
        post.findViewById(R.id.laySchedulePosts).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        InstagramPersonalGuideFragment guide = (InstagramPersonalGuideFragment) post.getSupportFragmentManager().findFragmentByTag(InstagramPersonalGuideFragment.class.getName());
        View card = guide.getView().findViewById(R.id.cardViewInfo);
        // Three taps on the same card: each time the card must be shown and laid out with a
        // non-zero height, and guide.lastClickTime is reset so that none of the taps is dropped.
        for (int page = 0; page < 3; page++) {
            assertTrue(card.isShown() && card.getHeight() > 0);
            guide.lastClickTime = 0;
            card.performClick();
            SocialChannelListFragmentTest.waitFor(() -> false, 1);
        }
        assertTrue(SocialChannelListFragmentTest.waitFor(post::isFinishing, 20));
        // The saved post must have the caption, the channel type and tomorrow at 10:00.
        String saved = call("/api/post-list", "{\"post_belong_to\":3}");
        assertTrue(saved, saved.contains("New menu") && saved.contains("\"channel_type\":\"8\"")
                && saved.contains(String.format("%tY-%<tm-%<td 10:00:00", tomorrow)));
    }
    /** A post waiting for tomorrow 10:00, opened from the Scheduled tab in the post editor. */
    private static CreatePostActivity openWaitingPost(String email, Calendar tomorrow) throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome(email);
        connectedChannel("Di Example");
        AppStateStore.getInstance().setPurchasedAdFree(true);
        // The channel's id is read back from the server to schedule a post on it directly, at
        // tomorrow 10:00 in the same format the tests compare.
        String channelId = new org.json.JSONObject(call("/api/all-user-channel", "{}")).getJSONObject("data").getJSONArray("channel_list").getJSONObject(0).getString("channel_id");
        call("/api/schedule-post", "{\"channel_ids\":[" + channelId + "],\"post_message\":\"Sale on Friday\",\"schedule_at\":\""
                + String.format("%tY-%<tm-%<td 10:00:00", tomorrow) + "\"}");
        // Flags the post list in app state so the Scheduled tab loads the post just added.
        AppStateStore.getInstance().setRemovePostListCache(true);
        home.findViewById(R.id.tvScheduled).performClick();
        postsPage(home).postList.findViewHolderForAdapterPosition(0).itemView.performClick();
        SocialChannelListFragmentTest.homeController.pause();
        // The row's click starts the composer for this post, built here from home's started
        // intent.
        CreatePostActivity edit = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        SocialChannelListFragmentTest.waitFor(() -> false, 2);
        // Reset before returning so that the caller's first click counts.
        edit.lastClickTime = 0;
        return edit;
    }

    private static String savedPosts() throws Exception {
        // The same post-list request as the tests above, returning the raw reply for substring
        // checks.
        return call("/api/post-list", "{\"post_belong_to\":3}");
    }

    @Test
    public void editingOnlyTheCaptionOfAWaitingPostIsSaved() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        CreatePostActivity edit = openWaitingPost("caption@mail.example", tomorrow);
        edit.messageInput.setText("Sale on Saturday");
        // Only the caption changes before resaving; the check below also needs the original 10:00
        // time kept.
        edit.findViewById(R.id.layReSchedulePosts).performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(edit::isFinishing, 20));
        String saved = savedPosts();
        assertTrue(saved, saved.contains("Sale on Saturday") && saved.contains(String.format("%tY-%<tm-%<td 10:00:00", tomorrow)));
    }

    @Test
    public void aNewTimePickedOnTheTimeSheetIsConfirmedAndSaved() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        CreatePostActivity edit = openWaitingPost("retime@mail.example", tomorrow);
        // The post has a time, so the time row opens the date-time sheet: the day after, 11:30.
        edit.findViewById(R.id.layUpdateTime).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        PostDateTimeSheet sheet = (PostDateTimeSheet) edit.getSupportFragmentManager().findFragmentByTag(PostDateTimeSheet.class.getName());
        // A clone, so adding a day leaves tomorrow as it was; Calendar.add changes the object in
        // place.
        Calendar later = (Calendar) tomorrow.clone();
        later.add(Calendar.DAY_OF_MONTH, 1);
        // The sheet's callbacks are called directly: the later date, then 11:30:00.
        sheet.onDateSet(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        sheet.onValuesChanged(11, 30, 0);
        sheet.lastClickTime = 0;
        View update = sheet.getView().findViewById(R.id.cardViewUpdateTimeForPost);
        // The update card must be visible and laid out before it is clicked.
        assertTrue(update.isShown() && update.getHeight() > 0);
        update.performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        // Confirming the time closes the sheet.
        assertTrue(!sheet.isAdded());
        edit.lastClickTime = 0;
        // lastClickTime is reset again because the sheet's update came just before this click.
        edit.findViewById(R.id.layReSchedulePosts).performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(edit::isFinishing, 20));
        String saved = savedPosts();
        // The saved post must show the later day at 11:30.
        assertTrue(saved, saved.contains(String.format("%tY-%<tm-%<td 11:30:00", later)));
    }
}
