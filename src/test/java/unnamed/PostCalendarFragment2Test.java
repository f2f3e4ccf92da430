package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.post_calender.IndustryPreferenceActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import stubserver.StubServer;

/** J21: Tools -> Post calendar: pick an industry, see the days' post ideas for it; the pick is kept for next time. */
@RunWith(RobolectricTestRunner.class)
public class PostCalendarFragment2Test {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
    }

    /** The post calendar as the Tools tab opens it (ToolsListFragment.openTool). */
    private static PostCalendarFragment2 open() throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_open_from_create_post_screen", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 14);
        intent.putExtra("bundle", bundle);
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        idle();
        return (PostCalendarFragment2) activity.getSupportFragmentManager().findFragmentByTag(PostCalendarFragment2.class.getName());
    }

    private static RecyclerView.ViewHolder row(PostCalendarFragment2 f, int position) {
        return row(f.listBgImg, position);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    private static PostCalendarFragment pick(PostCalendarFragment2 f, int position) throws InterruptedException {
        row(f, position).itemView.performClick();
        idle();
        return (PostCalendarFragment) f.getChildFragmentManager().findFragmentByTag(PostCalendarFragment.class.getName());
    }

    private static int firstIdea(PostCalendarFragment posts) {
        int at = 0;
        while (!(row(posts.rvCalPost, at) instanceof BalloonHolder)) at++;
        return at;
    }

    /** Taps the idea at position: its frame sheet opens. */
    private static BrandFrameBottomSheet ideaSheet(PostCalendarFragment posts, int at) throws InterruptedException {
        row(posts.rvCalPost, at).itemView.performClick();
        idle();
        return (BrandFrameBottomSheet) posts.getChildFragmentManager().findFragmentByTag(BrandFrameBottomSheet.class.getName());
    }

    private static Set<Integer> ids(PostCalendarFragment posts) {
        Set<Integer> ids = new HashSet<>();
        for (TemplateModel t : posts.posts) {
            if (t != null && t.getJsonId() != null && t.getJsonId() > 0) ids.add(t.getJsonId());   // not the marker rows
        }
        return ids;
    }

    @Test
    public void pickingAnIndustryListsItsPostIdeasAndIsPreselectedNextTime() throws Exception {
        StubServer.startShared();
        // No industry picked yet (the settings store outlives a test).
        AppStateStore.getInstance().preferences.edit().remove("post_calendar_industry").commit();
        PostCalendarFragment2 calendar = open();
        // The server's industries, then the "add industry" row.
        assertEquals(5, calendar.sampleJsonList.size());
        assertEquals("Retail", calendar.sampleJsonList.get(0).getName());
        PostCalendarFragment posts = pick(calendar, 0);    // Retail
        assertNotNull(posts);
        assertEquals(Set.of(101, 102, 106, 107, 110), ids(posts));
        assertEquals(6, posts.themes.size());              // the calendar's days ahead
        assertEquals(1, (int) AppStateStore.getInstance().getPostCalendarIndustry().getId());
        // A day picked in the date strip shows its theme over that day's posts only.
        row(posts.rvDate, 3).itemView.performClick();      // Summer Sale Season
        idle();
        assertEquals(View.VISIBLE, posts.layTextContainer.getVisibility());
        assertEquals("Summer Sale Season", posts.themeName.getText().toString());
        assertEquals(Set.of(102, 106, 110), ids(posts));

        // Next time the calendar opens on Retail's posts at once.
        PostCalendarFragment2 again = open();
        assertEquals(View.GONE, again.relativeIndustryList.getVisibility());
        PostCalendarFragment shown = (PostCalendarFragment) again.getChildFragmentManager().findFragmentByTag(PostCalendarFragment.class.getName());
        assertEquals(Set.of(101, 102, 106, 107, 110), ids(shown));
    }

    @Test
    public void anIndustryWithoutPostsShowsTheEmptyCardAndAMissingOneCanBeRequested() throws Exception {
        StubServer.startShared();
        // No industry picked yet (the settings store outlives a test).
        AppStateStore.getInstance().preferences.edit().remove("post_calendar_industry").commit();
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gmail);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("message/rfc822");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gmail, send);
        PostCalendarFragment2 calendar = open();

        // The "add industry" row after the list asks for a missing industry by mail.
        row(calendar, 4).itemView.performClick();
        Intent mail = shadowOf(calendar.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("New Content Request"));

        PostCalendarFragment posts = pick(calendar, 3);    // Events: nothing on the calendar fits
        assertTrue(ids(posts).isEmpty());
        assertEquals(View.VISIBLE, posts.errorCards.getVisibility());
    }
    /** Settings -> Industry, with no industry kept yet. */
    private static IndustryPreferenceActivity industriesFromSettings() throws Exception {
        StubServer.startShared();
        AppStateStore.getInstance().preferences.edit().remove("post_calendar_industry").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        BaseFragmentActivity settings = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        idle();
        settings.getWindow().getDecorView().findViewById(R.id.btnIndustryPref).performClick();
        IndustryPreferenceActivity screen = Robolectric.buildActivity(IndustryPreferenceActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        idle();
        return screen;
    }

    /** Settings -> industry: the server's industries are listed, and a tapped one is ticked and kept for the post calendar. */
    @Test
    public void industryPickedInSettingsIsListedTickedAndKept() throws Exception {
        IndustryPreferenceActivity screen = industriesFromSettings();
        TemplateListAdapter.IndustryRowHolder retail = (TemplateListAdapter.IndustryRowHolder) row(screen.categoriesRecyclerView, 0);
        assertEquals("Retail", retail.title.getText().toString());
        retail.itemView.performClick();
        idle();
        retail = (TemplateListAdapter.IndustryRowHolder) row(screen.categoriesRecyclerView, 0);
        assertEquals(View.VISIBLE, retail.selectedIcon.getVisibility());
        assertEquals(1, (int) AppStateStore.getInstance().getPostCalendarIndustry().getId());
    }
    /** A search typed and then cleared (Clear) lists the four industries again, then one "Request an industry" row (in Settings it asks by mail): in Settings -> Industry and in the post calendar. While typing, Settings' field keeps its width, Clear at its end. */
    @Test
    public void aClearedIndustrySearchListsTheRequestRowOnceAgain() throws Exception {
        IndustryPreferenceActivity screen = industriesFromSettings();
        PostCalendarFragment2 calendar = open();
        screen.searchIndustryInput.setText("re");
        idle();
        assertEquals(((View) screen.clearButton.getParent()).getWidth() - screen.clearButton.getWidth(), screen.searchIndustryInput.getWidth());
        screen.clearButton.performClick();
        calendar.searchIndustry.setText("re");
        calendar.btnClear.performClick();
        idle();
        for (RecyclerView list : new RecyclerView[]{screen.categoriesRecyclerView, calendar.listBgImg}) {
            assertEquals(5, list.getAdapter().getItemCount());
            android.widget.TextView last = row(list, 4).itemView.findViewById(R.id.txtIndustryName);
            assertEquals("Request an industry", last.getText().toString());
        }
        // Settings' request row asks for the industry by mail (no mail app here: its toast says so).
        row(screen.categoriesRecyclerView, 4).itemView.performClick();
        assertEquals(screen.getString(R.string.err_no_app_found), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    /** A paid user with no industry kept picks the first industry (Retail): its ideas. */
    private static PostCalendarFragment retailIdeasForAPaidUser() throws Exception {
        StubServer.startShared();
        AppStateStore.getInstance().preferences.edit().remove("post_calendar_industry").commit();
        AppStateStore.getInstance().setPurchasedAdFree(true);
        return pick(open(), 0);
    }

    /** A post idea opens the frame sheet; its Edit opens the editor screen on the idea's template. */
    @Test
    public void anIdeasEditOpensTheEditorOnItsTemplate() throws Exception {
        PostCalendarFragment posts = retailIdeasForAPaidUser();
        int at = firstIdea(posts);
        ideaSheet(posts, at).getView().findViewById(R.id.cvEdit).performClick();
        Intent toEdit = shadowOf(posts.getActivity()).getNextStartedActivity();
        assertEquals(com.ui.activity.EditActivity.class.getName(), toEdit.getComponent().getClassName());
        assertEquals((int) posts.posts.get(at).getJsonId(), toEdit.getIntExtra("json_id", 0));
    }

    /** With the brand frame on, the idea sheet's palette list starts with the cell that opens the brand kit. */
    @Test
    public void theIdeaSheetsBrandKitCellOpensTheBrandKit() throws Exception {
        PostCalendarFragment posts = retailIdeasForAPaidUser();
        BrandFrameBottomSheet sheet = ideaSheet(posts, firstIdea(posts));
        sheet.applyFrameSwitch.setChecked(true);
        idle();
        row(sheet.paletteList, 0).itemView.performClick();
        Intent toBrandKit = shadowOf(posts.getActivity()).getNextStartedActivity();
        assertEquals(com.ui.fragment.brand_kit.BrandProfileActivity.class.getName(), toBrandKit.getComponent().getClassName());
    }

    /** The idea sheet's Share saves the shown image to the gallery (MediaStore) and hands it to the share sheet. */
    @Test
    public void anIdeasShareSavesItsImageToTheGalleryAndSharesIt() throws Exception {
        StubServer.startShared();
        AppStateStore.getInstance().preferences.edit().remove("post_calendar_industry").commit();
        AppStateStore.getInstance().setPurchasedAdFree(true);
        // The host's part that Robolectric lacks: a mounted primary volume and a media store taking the insert.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                app.getFilesDir(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        MediaStoreProvider gallery = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ComponentName app2 = new ComponentName("com.example.chat", "com.example.chat.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(app2);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(app2, send);

        PostCalendarFragment posts = pick(open(), 0);    // Retail
        int at = firstIdea(posts);
        ideaSheet(posts, at).getView().findViewById(R.id.cvShare).performClick();
        Intent chooser = null;
        for (int i = 0; i < 20 && chooser == null; i++) {
            idle();
            chooser = shadowOf(posts.getActivity()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri saved = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(saved.toString().startsWith("content://media/external_primary/images/media/"));
        Bitmap image = BitmapFactory.decodeFile(gallery.files.get(saved).getPath());   // the PNG written through the resolver
        assertEquals(2 * posts.posts.get(at).getWidth(), image.getWidth());
    }

    /** The device's media store, which Robolectric has not: each inserted image is a file the resolver writes, its _data that file's path. */
    public static class MediaStoreProvider extends ContentProvider {
        final Map<Uri, File> files = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            Uri item = ContentUris.withAppendedId(uri, files.size() + 1);
            files.put(item, new File(getContext().getCacheDir(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return item;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            if (files.containsKey(uri)) rows.addRow(columns.length == 1 && MediaStore.MediaColumns.DATA.equals(columns[0]) ? new Object[]{files.get(uri).getPath()} : new Object[columns.length]);
            return rows;
        }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return files.containsKey(uri) ? 1 : 0; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return "image/png"; }
    }
}
