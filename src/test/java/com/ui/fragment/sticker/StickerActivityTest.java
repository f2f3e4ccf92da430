/*
 * Robolectric tests drive the editor into the graphics picker activity and back. Each test builds
 * an EditorActivity on a newly stored blank 1080x1080 design and opens the picker from an editor
 * button. It then builds StickerActivity from the intent the editor started for a result, acts
 * inside the picker, and hands the picker's result intent back to the editor through
 * receiveResult. The static helpers online, idle, showCatalog, tapItem and openPicker are reused
 * by the other sticker test classes. Every click or touch is followed by idle so that queued
 * main-looper work and background loads finish before anything is asserted.
 */
package com.ui.fragment.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTestAccess;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;
import unnamed.CardEditorFragment;
import unnamed.EditorFragment;
import unnamed.StickerListFragment;
import unnamed.StickerMainFragment;

/** J7 graphics: the editor's Graphics button opens the catalog picker; a picked graphic comes back onto the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityTest {

    /**
     * Runs before every test, and the other sticker test classes call it through a new instance in
     * their own setup. It starts the shared StubServer. It then gives the active network the
     * internet capability, so code that checks connectivity finds the device online.
     */
    @Before
    public void online() throws Exception {
        StubServer.startShared();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are keyed by getActiveNetwork(), so a lookup of the active network's
        // capabilities reports internet.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Settles the app by running 30 rounds. Each round advances the main looper clock by 250 ms,
     * which is 7.5 s of simulated time in all. Each round also sleeps 30 ms of real time, about
     * 0.9 s in all, so that work on other threads can finish and post back to the main thread.
     */
    static void idle() {
        for (int i = 0; i < 30; i++) {
            // idleFor runs every task due within the advanced time, including delayed ones such as
            // animations and debounced callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(30); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Shows the catalog tab of that name. */
    static StickerListFragment showCatalog(StickerMainFragment main, String catalog) {
        // Selects each tab whose title equals the name; contentEquals is used because page titles
        // are CharSequences. If no title matches, nothing is selected and whatever page is current
        // is returned. With duplicate titles, the last one selected wins.
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            if (catalog.contentEquals(main.pagerAdapter.getPageTitle(i))) {
                main.tabLayout.getTabAt(i).select();
            }
        }
        idle();
        // The cast throws ClassCastException if the current page is not a list, for example the
        // Search tab.
        return (StickerListFragment) main.pagerAdapter.currentPrimary;
    }

    /** Shows the catalog tab of that name and taps its item at position. */
    static StickerListFragment tapItem(StickerMainFragment main, String catalog, int position) {
        StickerListFragment list = showCatalog(main, catalog);
        RecyclerView rv = list.listView;
        // The list is measured and laid out by hand at 1080x1920 so that it creates child views.
        // getChildAt indexes laid-out children rather than adapter positions, so the two agree
        // only while the list is at its top.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(position).performClick();
        idle();
        return list;
    }

    /**
     * Clicks the Graphics button of the EditorFragment, which is found by its class-name tag. It
     * asserts that the editor started StickerActivity for a result, then builds and settles the
     * picker from that same intent. The started request is written to out[0], a one-element
     * out-parameter, so the caller can later send the picker's result back under the same request.
     */
    static StickerActivity openPicker(EditorActivity editorActivity, ShadowActivity.IntentForResult[] out) {
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnGraphics).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(editorActivity).getNextStartedActivityForResult();
        assertEquals(StickerActivity.class.getName(), started.intent.getComponent().getClassName());
        out[0] = started;
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, started.intent).setup().get();
        idle();
        return picker;
    }

    @Test
    public void graphicPickedFromTheCatalogLandsOnThePageAndAProOneStaysLocked() {
        // storeBlankDesign returns the id of the new design, and editorIntent(id) opens that
        // design in the editor.
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        idle();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        StickerActivity picker = openPicker(editorActivity, started);
        StickerMainFragment main = (StickerMainFragment) picker.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());

        // Badges is a locked catalog: its second graphic is pro and an unpaid user gets the purchase dialog, no result.
        tapItem(main, "Badges", 1);
        // A locked pro item leaves the picker open and returns no result; the purchase dialog is
        // held in main.progressDialog.
        assertFalse(picker.isFinishing());
        assertNotNull(main.progressDialog);
        assertTrue(main.progressDialog.isShowing());
        // Dismissing the dialog lets the next tap start with no dialog showing.
        main.progressDialog.dismiss();

        // Its first graphic is free: the picker returns its image and the editor puts it on the page.
        tapItem(main, "Badges", 0);
        // A free item finishes the picker with RESULT_OK and an "img_path" extra that names the
        // graphic's image file.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String path = shadowOf(picker).getResultIntent().getStringExtra("img_path");
        assertTrue(path, path.endsWith("/resource/compressed_221.png"));
        // The editor gets the result under its original request intent, so it treats it as the
        // answer to the Graphics request.
        shadowOf(editorActivity).receiveResult(started[0].intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        assertEquals(1, page.stickerView.getStickerCount());

        // Flip, from the sticker panel's 3D-rotation tool and its Flip tab: horizontal mirrors the graphic.
        unnamed.StickerEditFragment2 tools = (unnamed.StickerEditFragment2) editorActivity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.StickerEditFragment2.class.getName());
        // Tool index 3 is the rotation tool, whose child fragment shows the tab list.
        StickerToolsTest.tapTool(tools, 3);
        RecyclerView tabs = tools.rotationFragment.recyclerView;
        // The tab list is laid out 2000 px wide so the fourth tab gets a bound view holder;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 2000, 200);
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick(); // Flip, the fourth tab
        idle();
        unnamed.StickerFlipFragment flip = tools.rotationFragment.flipFragment;
        // Matrix values index 0 is the X scale and index 4 is the Y scale.
        float[] before = new float[9];
        page.stickerView.stickers.get(0).getMatrix().getValues(before);
        flip.getView().findViewById(R.id.btnFlipHorizontal).performClick();
        idle();
        float[] after = new float[9];
        page.stickerView.stickers.get(0).getMatrix().getValues(after);
        assertTrue(page.stickerView.stickers.get(0).isFlippedHorizontally());
        // A horizontal flip negates the X scale and leaves the Y scale alone. For example, an X
        // scale of 0.5 becomes -0.5 while a Y scale of 0.5 stays 0.5, within 1e-4.
        assertEquals(-before[0], after[0], 1e-4f);
        assertEquals(before[4], after[4], 1e-4f);
    }

    /** A finger on the editor's Shapes button opens the picker titled for shapes on the shapes catalog; a picked shape lands on the page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aFingerOnShapesOpensTheShapesCatalogAndAPickedShapeLands() {
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        idle();
        // The button is reached by real touch events rather than performClick. The configured
        // qualifiers give a 411x891 dp xhdpi screen, so the button has a definite window position
        // and size.
        View shapes = editorActivity.findViewById(R.id.btnShapes);
        int[] at = new int[2];
        shapes.getLocationInWindow(at);
        View window = editorActivity.getWindow().getDecorView();
        // A down and an up at the button's centre, in window coordinates, are dispatched to the
        // decor view so they pass through the whole view hierarchy as a finger's would.
        EditorActivityTestAccess.touch(window, MotionEvent.ACTION_DOWN, at[0] + shapes.getWidth() / 2f, at[1] + shapes.getHeight() / 2f);
        EditorActivityTestAccess.touch(window, MotionEvent.ACTION_UP, at[0] + shapes.getWidth() / 2f, at[1] + shapes.getHeight() / 2f);
        idle();
        ShadowActivity.IntentForResult started = shadowOf(editorActivity).getNextStartedActivityForResult();
        // The touch must have started the picker for a result.
        assertNotNull(started);
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, started.intent).setup().get();
        idle();
        StickerMainFragment main = (StickerMainFragment) picker.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
        // The picker opened from Shapes shows the shapes title.
        assertEquals("Shape", main.titleText.getText().toString());
        tapItem(main, "Plain Shapes", 0);
        String path = shadowOf(picker).getResultIntent().getStringExtra("img_path");
        assertTrue(path, path.endsWith("/resource/compressed_401.png"));
        shadowOf(editorActivity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        assertEquals(1, ((CardEditorFragment) editor.getCurrentEditor()).stickerView.getStickerCount());
    }

    /** The grid asks for a catalog's next page as it is scrolled to its end: Doodles has 42 graphics, 40 a page. */
    @Test
    public void scrollingTheGraphicsGridToItsEndLoadsTheNextPage() {
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        idle();
        StickerActivity picker = openPicker(editorActivity, new ShadowActivity.IntentForResult[1]);
        StickerMainFragment main = (StickerMainFragment) picker.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
        StickerListFragment list = showCatalog(main, "Doodles");
        // The first page of Doodles holds 40 items.
        assertEquals(40, list.items.size());
        // A non-zero height is needed for scrollBy to move the list and reach its end.
        assertTrue(list.listView.getHeight() > 0);
        // Scrolling far past the end triggers the load of the next page, which adds the last 2
        // items for 42.
        list.listView.scrollBy(0, 100000);
        idle();
        assertEquals(42, list.items.size());
        // A second scroll to the end must not load again or duplicate items, so the count stays at
        // 42.
        list.listView.scrollBy(0, 100000);
        idle();
        assertEquals(42, list.items.size());
        // Position 41, the last of the 42 items, is bound after scrolling.
        assertNotNull(list.listView.findViewHolderForAdapterPosition(41));
    }

    /** The Search tab lists the graphics' popular tags even before the app holds a session; a tapped tag lists its graphics. */
    @Test
    public void theSearchTabListsPopularTagsAndATappedTagSearches() {
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        idle();
        StickerMainFragment main = (StickerMainFragment) openPicker(editorActivity, new ShadowActivity.IntentForResult[1])
                .getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
        // Tab 0 is the Search tab.
        main.tabLayout.getTabAt(0).select();
        idle();
        unnamed.StickerSearchFragment search = (unnamed.StickerSearchFragment) main.pagerAdapter.currentPrimary;
        View badge = null;
        // Scans the popular-tag chips for one whose name reads "badge"; if several match, the last
        // one is kept.
        for (int i = 0; i < search.popularTagsList.getChildCount(); i++) {
            View chip = search.popularTagsList.getChildAt(i);
            if ("badge".contentEquals(((android.widget.TextView) chip.findViewById(R.id.textTagName)).getText())) {
                badge = chip;
            }
        }
        assertNotNull(badge);
        badge.performClick();
        idle();
        // Tapping a tag shows the result layout and fills stickerItems with that tag's graphics.
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.laySearchResult).getVisibility());
        assertTrue(search.stickerItems.size() > 0);
    }

    /** A gallery photo cropped free-style: the frame's left edge dragged to the middle keeps the photo's right half, which the picker hands back. */
    @Test
    public void aFreeStyleCropKeepsWhatTheFrameHolds() throws Exception {
        // A 200x100 PNG whose left half is red and right half is blue is written to the cache
        // directory, so the half kept by the crop can be read from its colour.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "halves.png");
        android.graphics.Bitmap halves = android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888);
        halves.eraseColor(android.graphics.Color.RED);
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) halves.setPixel(x, y, android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            halves.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        idle();
        StickerActivity picker = openPicker(editorActivity, new ShadowActivity.IntentForResult[1]);
        StickerMainFragment main = (StickerMainFragment) picker.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
        // The gallery button starts a pick for a result; the answer given back is the file's Uri.
        main.getView().findViewById(R.id.btnGallery).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        idle();
        // After the pick, the picker starts the crop activity, which is built from that intent.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        com.yalantis.ucrop.UCropActivity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop.intent).setup().get();
        idle();
        // The crop frame view is taken as the second child of the content root's first child,
        // which depends on the cropper layout's child order.
        View frame = ((android.view.ViewGroup) ((android.view.ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The image is fitted in the view; the free-style frame starts on the whole image. Drag its left edge to the middle.
        float scale = Math.min(frame.getWidth() / 200f, frame.getHeight() / 100f);
        // The image is centred horizontally, so its left edge lies at half the spare width; in the
        // 1080-wide example that is 0.
        float left = (frame.getWidth() - 200 * scale) / 2f;
        float y = frame.getHeight() / 2f;
        // A down at the image's left edge, a move to the frame's centre and an up drag the frame's
        // left edge to the middle, leaving only the blue half inside.
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, left, y, 0));
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, frame.getWidth() / 2f, y, 0));
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, frame.getWidth() / 2f, y, 0));
        // The Done control is found by its tag and clicked to crop and save.
        cropper.getWindow().getDecorView().findViewWithTag(com.yalantis.ucrop.UCropActivity.TAG_DONE).performClick();
        idle();
        // The cropper's result code and intent go back to the picker, which then finishes with the
        // cropped file.
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
        assertTrue(picker.isFinishing());
        String path = shadowOf(picker).getResultIntent().getStringExtra("img_path");
        android.graphics.Bitmap kept = android.graphics.BitmapFactory.decodeFile(android.net.Uri.parse(path).getPath());
        // About 100 px wide, within 2 px, and the full 100 px high. Blue near the left edge and at
        // the top-right corner shows that no red was kept.
        assertEquals(100, kept.getWidth(), 2);
        assertEquals(100, kept.getHeight());
        assertEquals(android.graphics.Color.BLUE, kept.getPixel(2, 50));
        assertEquals(android.graphics.Color.BLUE, kept.getPixel(kept.getWidth() - 1, 0));
    }
}
