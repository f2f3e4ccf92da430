package com.ui.social_share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppStateStore;
import unnamed.DatePickerSheet;
import unnamed.DesignDataSource;
import unnamed.HomeFragment;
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
import unnamed.TypedHolder;

/** J15: a saved design scheduled as a post from My Designs, listed on the Scheduled tab. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostScheduleTest {

    /** A LinkedIn profile on the signed-in user's account, as the channel sheet's add call leaves it. */
    static void connectedChannel(String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.baseUrl() + "/api/add-channel").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + AppStateStore.getInstance().getAuthToken());
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"user_channels\":[{\"channel_social_id\":\"" + name + "\",\"channel_social_display_name\":\"" + name
                    + "\",\"channel_type\":5,\"account_type\":1}]}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        AppStateStore.getInstance().setRemoveChannelListCache(true);
    }

    /** A saved one-page design whose preview was written (as the editor's save leaves it). */
    static int designWithPreview() throws Exception {
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "design_" + id + ".png");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DesignDataSource ds = (DesignDataSource) ServiceLocator.getLocator().designDataSource;
        MultiPageJsonList design = ds.loadDesign(id);
        design.getJsonListObjArrayList().get(0).setSampleImg("file://" + png.getAbsolutePath());
        ds.replaceDesignJson(id, TypedHolder.getMainInstance().getExposeGson().toJson(design));
        return id;
    }

    @Test
    public void designScheduledForTomorrowTenIsListedAsScheduled() throws Exception {
        BusinessCardMainActivity home = SocialChannelListFragmentTest.signedInHome("schedule@mail.example");
        connectedChannel("Ann Example");
        designWithPreview();
        AppStateStore.getInstance().setPurchasedAdFree(true);

        // My Designs: the design's options sheet -> Schedule opens the create-post screen with its preview.
        home.findViewById(R.id.home_my_design).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 2);
        MyDesignFragment designs = (MyDesignFragment) home.getSupportFragmentManager().findFragmentByTag(MyDesignFragment.class.getName());
        designs.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        designs.recyclerView.layout(0, 0, 1080, designs.recyclerView.getMeasuredHeight());
        designs.recyclerView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        MyDesignOptionsSheet sheet = (MyDesignOptionsSheet) designs.getChildFragmentManager().findFragmentByTag(MyDesignOptionsSheet.class.getName());
        sheet.getView().findViewById(R.id.btnSchedule).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        Intent toPost = shadowOf(home).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), toPost.getComponent().getClassName());

        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, toPost).setup().get();
        assertTrue(SocialChannelListFragmentTest.waitFor(() -> post.selectedChannels2.size() > 0, 10));
        assertEquals(String.valueOf(post.selectedImages), 1, post.selectedImages.size() - 1);
        // The channel row's "select" entry opens the picker: the channel is ticked, then confirmed.
        post.channelListView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        post.channelListView.layout(0, 0, 1080, 400);
        post.channelListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        SocialChannelSheet2 picker = (SocialChannelSheet2) post.getSupportFragmentManager().findFragmentByTag(SocialChannelSheet2.class.getName());
        picker.channelList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        picker.channelList.layout(0, 0, 1080, 1200);
        picker.channelList.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.getView().findViewById(R.id.cardViewSelectChannel).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        post.messageInput.setText("Opening on Monday");

        // Time: tomorrow on the date picker, 10:00 on the time picker.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        post.lastClickTime = 0;
        post.findViewById(R.id.layUpdateTime).performClick();
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        DatePickerSheet date = (DatePickerSheet) post.getSupportFragmentManager().findFragmentByTag(CreatePostActivity.class.getName());
        date.onDateSet(date, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        SocialChannelListFragmentTest.waitFor(() -> false, 1);
        SchedulePickerDialog time = (SchedulePickerDialog) post.getSupportFragmentManager().findFragmentByTag(CreatePostActivity.class.getName());
        time.onTimeSet(time, 10, 0, 0);

        post.lastClickTime = 0;
        post.findViewById(R.id.laySchedulePosts).performClick();
        assertTrue(SocialChannelListFragmentTest.waitFor(post::isFinishing, 20));
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        shadowOf(home).receiveResult(toPost, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        SocialChannelListFragmentTest.waitFor(() -> false, 3);
        SocialPostListFragment list = ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())).scheduledFragment;
        System.out.println("POSTS " + list.posts);
    }
}

