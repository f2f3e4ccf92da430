/*
 * Checks the auto-resize screen that My Designs opens for a saved design. storeSquareDesign
 * serialises a one-page 1080 x 1080 design and inserts it through the ServiceLocator's data
 * source. openSheet starts CanvasAutoPostActivity on the new id and finds the resize sheet by the
 * tag "ui". tapRatio lays out the sheet's first ratio list by hand and clicks an item's image.
 * With the ad-free purchase flag set in AppStateStore, Apply opens the editor on a newly stored
 * resized copy; without it, Apply shows PurchaseFragment and stores nothing. The third test checks
 * that a second tap on a size un-picks it. Each test starts the shared stub server first.
 */
package com.ui.canvas_resize.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.AppStateStore;
import unnamed.BackgroundJson;
import unnamed.CanvasResizeFragment3;
import unnamed.CanvasResizeRatioItem;
import unnamed.DesignDataSource;
import unnamed.FrameJson;
import unnamed.MultiPageJsonList;
import unnamed.PurchaseFragment;
import unnamed.RatioItemFragment;
import unnamed.SavedProject;
import unnamed.ServiceLocator;
import unnamed.Sticker2;
import unnamed.TypedHolder;

/**
 * J18: My Designs' auto-resize opens this screen with the design's id (MyDesignFragment builds the
 * extras); the sheet lists the ratios of canvas_resize_ratio.json and builds the resized design.
 */
@RunWith(RobolectricTestRunner.class)
public class CanvasAutoPostActivityTest {

    /**
     * There are 8 rounds of 250 ms, 2 s of looper time, with no real sleep, so only work posted to
     * the main thread runs here.
     */
    private static void idle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /**
     * The tests depend on the locator's dataSource being a DesignDataSource; otherwise this cast
     * throws ClassCastException.
     */
    private static DesignDataSource designs() {
        return (DesignDataSource) ServiceLocator.getInstance().dataSource;
    }

    /** A saved 1080 x 1080 page with one sticker at (100, 200), 300 x 300. */
    private static int storeSquareDesign() {
        SavedProject page = new SavedProject();
        page.setWidth(1080f);
        page.setHeight(1080f);
        page.setIsOffline(1);
        page.setIsFree(1);
        BackgroundJson bg = new BackgroundJson();
        bg.setBackgroundColor("#FF336699");
        page.setBackgroundJson(bg);
        page.setFrameJson(new FrameJson());
        Sticker2 sticker = new Sticker2();
        sticker.setXPos(100f);
        sticker.setYPos(200f);
        sticker.setWidth(300f);
        sticker.setHeight(300f);
        sticker.setStickerImage("file:///android_asset/none.png");
        sticker.setValues(new float[9]);
        ArrayList<Sticker2> stickers = new ArrayList<>();
        stickers.add(sticker);
        page.setStickerJson(stickers);
        page.setTextJson(new ArrayList<>());
        page.setImageStickerJson(new ArrayList<>());
        page.setPictogramStickerJson(new ArrayList<>());
        page.setFrameImageStickerJson(new ArrayList<>());
        // The stored page starts with ratio number 1; the resized copy is later expected to carry
        // 4, the tapped ratio.
        CanvasResizeRatioItem square = new CanvasResizeRatioItem();
        square.setNo(1);
        page.setResizeRatioItem(square);
        ArrayList<SavedProject> pages = new ArrayList<>();
        pages.add(page);
        MultiPageJsonList design = new MultiPageJsonList();
        design.setJsonListObjArrayList(pages);
        // The design is serialised with the expose Gson and inserted; the returned id string is
        // parsed to an int, so a non-numeric id throws NumberFormatException.
        return Integer.parseInt(designs().insertDesign(TypedHolder.getMainInstance().getExposeGson().toJson(design)));
    }

    /** Opens the screen as My Designs does; a one-page design opens the resize sheet at once. */
    private static CanvasResizeFragment3 openSheet(CanvasAutoPostActivity[] out) {
        // These are the extras My Designs builds: the stored design's id and the flag saying
        // resize data is available.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CanvasAutoPostActivity.class)
                .putExtra("re_edit_id", storeSquareDesign())
                .putExtra("is_available_canvas_resize_data", true);
        // The one-element array hands the activity back to the caller, while the method itself
        // returns the sheet.
        out[0] = Robolectric.buildActivity(CanvasAutoPostActivity.class, intent).setup().get();
        idle();
        // If no fragment has the tag "ui", assertNotNull fails here rather than with a later
        // NullPointerException.
        CanvasResizeFragment3 sheet = (CanvasResizeFragment3) out[0].getSupportFragmentManager().findFragmentByTag("ui");
        assertNotNull(sheet);
        return sheet;
    }

    /** Taps the ratio at list position index on the sheet's first tab. */
    private static void tapRatio(CanvasResizeFragment3 sheet, int index) {
        // This reaches the first tab's RatioItemFragment through the pager adapter's fragment list
        // to get its RecyclerView.
        RecyclerView list = ((RatioItemFragment) sheet.pagerAdapter.fragments.get(0)).recyclerView;
        // An exact measure of 4000 x 600 followed by a layout makes the list bind view holders.
        // Without it, findViewHolderForAdapterPosition returns null and the click line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 600);
        // The click goes to the item's ratioImage child, not the item view itself.
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.ratioImage).performClick();
        idle();
    }

    @Test
    public void resizingASquareDesignToAStoryOpensTheEditorOnTheResizedCopy() throws Exception {
        StubServer.startShared();
        AppStateStore.getInstance().setPurchasedAdFree(true);
        CanvasAutoPostActivity[] activity = new CanvasAutoPostActivity[1];
        CanvasResizeFragment3 sheet = openSheet(activity);

        tapRatio(sheet, 4);                             // Instagram Story, 1080 x 1920
        sheet.applyButton.performClick();
        idle();

        // The start is read from the application's shadow, which records activities started from
        // any context of this app.
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        Bundle options = editor.getBundleExtra("bundle");
        assertTrue(options.getBoolean("is_come_from_canvas_auto_resize"));
        // The editor is told the original 1080 x 1080 size through the bundle, next to the new
        // design's id.
        assertEquals(1080f, options.getFloat("old_card_width"), 0f);
        assertEquals(1080f, options.getFloat("old_card_height"), 0f);
        // The new design: one 1080 x 1920 page with the square page's layers as they were.
        SavedProject page = designs().loadDesign(options.getInt("re_edit_id")).getJsonListObjArrayList().get(0);
        assertEquals(1080f, page.getWidth(), 0f);
        assertEquals(1920f, page.getHeight(), 0f);
        assertEquals(4, page.getResizeRatioItem().getNo().intValue());
        // The sticker stays at (100, 200): only the page grows from 1080 x 1080 to 1080 x 1920,
        // while its layers keep their coordinates.
        assertEquals(100f, page.getStickerJson().get(0).getXPos(), 0f);
        assertEquals(200f, page.getStickerJson().get(0).getYPos(), 0f);
        assertEquals("#FF336699", page.getBackgroundJson().getBackgroundColor());
        // After handing off to the editor, the screen finishes.
        assertTrue(activity[0].isFinishing());
    }

    @Test
    public void anUnpaidUserGetsThePurchaseScreenInsteadOfAResizedDesign() throws Exception {
        StubServer.startShared();
        AppStateStore.getInstance().setPurchasedAdFree(false);
        CanvasAutoPostActivity[] activity = new CanvasAutoPostActivity[1];
        CanvasResizeFragment3 sheet = openSheet(activity);
        // Counting the stored designs before the tap lets the test prove below that no copy was
        // inserted.
        int designsBefore = designs().loadDesigns(1).size();

        tapRatio(sheet, 4);
        sheet.applyButton.performClick();
        idle();

        // The purchase screen comes up over the sheet; no editor opens and no design is stored.
        assertNotNull(activity[0].getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // An unchanged count means the paywall path stored no resized design.
        assertEquals(designsBefore, designs().loadDesigns(1).size());
        // The screen stays open under the purchase screen.
        assertFalse(activity[0].isFinishing());
    }

    /** A tapped size shows the picked border; a second tap un-picks it and the border goes. */
    @Test
    public void aTappedSizeShowsItsMarkAndASecondTapRemovesIt() throws Exception {
        StubServer.startShared();
        CanvasResizeFragment3 sheet = openSheet(new CanvasAutoPostActivity[1]);
        RecyclerView list = ((RatioItemFragment) sheet.pagerAdapter.fragments.get(0)).recyclerView;
        // Index 2 is tapped twice in a row; each tapRatio lays out and idles again, so the holder
        // read afterwards reflects the new state.
        tapRatio(sheet, 2);
        // getCreatedFromResId tells which drawable resource the border's background was inflated
        // from: the selected square border after the first tap, the transparent drawable after the
        // second.
        assertEquals(R.drawable.bg_selected_item_square_border,
                shadowOf(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layBorder).getBackground()).getCreatedFromResId());
        tapRatio(sheet, 2);
        assertEquals(R.drawable.transparent,
                shadowOf(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layBorder).getBackground()).getCreatedFromResId());
    }
}
