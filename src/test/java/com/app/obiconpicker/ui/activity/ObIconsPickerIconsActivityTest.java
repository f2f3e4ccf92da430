/*
 * Robolectric tests that drive the real editor activity over designs written through the service
 * locator's design data source, then read fragments' public fields to check the outcome. Each test
 * opens an EditorActivity on a stored design id and calls idle after every step. It then either
 * opens the icon picker from the pictogram panel or taps an existing pictogram to open its panel.
 * pickFirstIcon and openPictogramPanel are the shared steps, and storeDesignWithIcons writes the
 * one-page design with a single pictogram that the template-style tests select. ViewDefaults is
 * read as the editor's shared record of the last icon name and vertical spacing.
 */
package com.app.obiconpicker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.karumi.dexter.DexterActivity;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BackgroundJson;
import unnamed.CanvasResizeRatioItem;
import unnamed.CardEditorFragment;
import unnamed.DesignDataSource;
import unnamed.EditorFragment;
import unnamed.FrameJson;
import unnamed.IconDrawableBuilder;
import unnamed.MultiPageJsonList;
import unnamed.PictogramSticker;
import unnamed.PictogramType;
import unnamed.SavedProject;
import unnamed.ServiceLocator;
import unnamed.Sticker;
import unnamed.TypedHolder;
import unnamed.PictogramOptionsFragment;

/** J14: the editor's icon panel opens the icon picker; the icon picked is handed back to the editor (its name becomes the icon the editor applies). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObIconsPickerIconsActivityTest {

    /**
     * Moves the main looper forward 250 ms at a time, twenty times, which is five seconds of
     * looper time. Each round also sleeps 20 ms of real time, so work handed over from background
     * threads can arrive before the next round runs it. An interrupt is rethrown unchecked so the
     * test fails rather than going on half-idled.
     */
    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void pickedIconIsHandedBackToTheEditor() {
        // storeBlankDesign returns the stored id and editorIntent opens the editor on it. setup()
        // takes the activity through create, start and resume so its fragments exist before idle.
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        idle();
        // The editor fragment is looked up with its class name as the tag, so this only works
        // while it is added under that tag.
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        ObIconsPickerIconsActivity picker = pickFirstIcon(activity, editor);
        // The picker's first list entry must come back as icon_id 1 and set the selected name to
        // ACCOUNT, so a change in the picker's list order breaks both asserts below.
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("icon_id", -1));
        assertEquals("ACCOUNT", unnamed.ViewDefaults.selectedIconName);
    }

    /** The toolbar's pictogram tool, its "+" cell (it starts the picker), the picker's first icon: the picker. */
    static ObIconsPickerIconsActivity pickFirstIcon(EditorActivity activity, EditorFragment editor) {
        // The pictogram button adds PictogramOptionsFragment, whose icons list is read next.
        editor.getView().findViewById(R.id.btnPictogram).performClick();
        idle();
        RecyclerView cells = ((PictogramOptionsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PictogramOptionsFragment.class.getName())).iconsFragment.recyclerView;
        // The last adapter position is the cell that starts the picker here. It is scrolled to
        // first because findViewHolderForAdapterPosition returns null for a position that is not
        // laid out.
        int last = cells.getAdapter().getItemCount() - 1;
        cells.scrollToPosition(last);
        idle();
        cells.findViewHolderForAdapterPosition(last).itemView.performClick();
        // Robolectric only records a started activity without launching it, so the picker is built
        // by hand from the recorded intent after checking the intent's target class.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ObIconsPickerIconsActivity.class.getName(), started.getComponent().getClassName());
        ObIconsPickerIconsActivity picker = Robolectric.buildActivity(ObIconsPickerIconsActivity.class, started).setup().get();
        idle();
        // Position 0 is the entry the tests expect to be ACCOUNT; the trailing idle lets the
        // result reach the editor before the caller asserts.
        picker.iconListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        return picker;
    }

    /** With nothing selected, the icon picked comes on the page as a new pictogram, selected, and the panel lists its tabs. */
    @Test
    public void iconPickedWithNothingSelectedAddsAPictogram() {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(EditorActivityTest.storeBlankDesign(1080f, 1080f))).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // The page is captured before the pick so the sticker count and saved list are checked on
        // the same page the pick changed.
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        pickFirstIcon(activity, editor);
        PictogramOptionsFragment panel = (PictogramOptionsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PictogramOptionsFragment.class.getName());

        // The blank design had no stickers, so a count of one means the pick added exactly one
        // pictogram, and it is also the current sticker.
        assertEquals(1, page.stickerView.getStickerCount());
        Sticker added = page.stickerView.getCurrentSticker();
        assertTrue(added instanceof unnamed.GridStickerDrawable);
        // The pick shows up in three places: the sticker's url, the page's saved pictogram list,
        // and the panel's own sticker model.
        assertEquals("ACCOUNT", added.getUrl());
        assertEquals("ACCOUNT", page.backgroundInfo.getPictogramStickerJson().get(0).getIconImage());
        assertEquals("ACCOUNT", panel.sticker.getIconImage());
        // 13 is the number of option tabs the panel lists once a pictogram is selected.
        assertEquals(13, panel.tabs.size());
    }

    /** A pictogram added from the picker, Undo, Redo and Save: the design Save stores holds the pictogram. */
    @Test
    public void aPictogramUndoneAndRedoneIsInTheDesignSaveStores() {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(EditorActivityTest.storeBlankDesign(1080f, 1080f))).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        pickFirstIcon(activity, editor);
        // Undo then Redo must leave the page with exactly the one pictogram before Save runs.
        editor.getView().findViewById(R.id.btnUndo).performClick();
        idle();
        editor.getView().findViewById(R.id.btnRedo).performClick();
        idle();
        assertEquals(1, ((CardEditorFragment) editor.getCurrentEditor()).stickerView.getStickerCount());

        // The media permission is granted up front. Save still starts Dexter's activity, which is
        // built from the recorded intent so the permission check can run to completion.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        editor.getView().findViewById(R.id.btnSave).performClick();
        idle();
        Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        idle();
        // The saved design is read back under the editor's reEditId, and the first pictogram of
        // its first page must still name ACCOUNT.
        MultiPageJsonList stored = ((DesignDataSource) ServiceLocator.getLocator().designDataSource).loadDesign(editor.reEditId);
        assertEquals("ACCOUNT", ((SavedProject) stored.getJsonListObjArrayList().get(0)).getPictogramStickerJson().get(0).getIconImage());
    }

    /** A 1080 x 1080 design whose page carries one row of star pictograms, as a template brings them. */
    public static int storeDesignWithStars() {
        return storeDesignWithIcons("STAR");
    }

    /** The same design with a row of the named icon (a PictogramType name or a bundled icon of pictogramStatic.json). */
    public static int storeDesignWithIcons(String icon) {
        return storeDesignWithIcons(icon, null);
    }

    /** The same design, its pictogram saved with that vertical spacing (null: none saved). */
    public static int storeDesignWithIcons(String icon, Integer verticalSpacing) {
        // The pictogram fills an 800 x 200 box at (140, 440) on the 1080 square page, which
        // centres it: 140 + 800 + 140 = 1080 and 440 + 200 + 440 = 1080. It holds five 80 x 80
        // source icons in one row of five columns, with fillItemCount 3 of totalItem 5.
        PictogramSticker stars = new PictogramSticker();
        // Spacing is set only when given, so null leaves whatever PictogramSticker starts with.
        if (verticalSpacing != null) stars.setVerticalSpacing(verticalSpacing);
        stars.setId(1);
        stars.setIconImage(icon);
        stars.setXPos(140);
        stars.setYPos(440);
        stars.setWidth(800);
        stars.setHeight(200);
        stars.setSourceIconWidth(80);
        stars.setSourceIconHeight(80);
        stars.setColor1("#000000");
        stars.setColor2("#CCCCCC");
        stars.setTotalItem(5);
        stars.setFillItemCount(3);
        stars.setColumnCount(5);
        // Each list field gets an empty list rather than being left unset, so the pictogram list
        // is the only part of the page with content.
        SavedProject page = new SavedProject();
        page.setPreviewOriginall(Boolean.FALSE);
        page.setWidth(1080f);
        page.setHeight(1080f);
        page.setIsOffline(1);
        page.setIsFree(1);
        BackgroundJson bg = new BackgroundJson();
        bg.setBackgroundColor("#FFFFFF");
        bg.setBackgroundFilterName("");
        bg.setBackgroundBlendName("");
        page.setBackgroundJson(bg);
        page.setFrameJson(new FrameJson());
        page.setTextJson(new java.util.ArrayList<>());
        page.setImageStickerJson(new java.util.ArrayList<>());
        page.setStickerJson(new java.util.ArrayList<>());
        page.setPictogramStickerJson(new java.util.ArrayList<>(java.util.List.of(stars)));
        page.setFrameImageStickerJson(new java.util.ArrayList<>());
        page.setResizeRatioItem(new CanvasResizeRatioItem());
        MultiPageJsonList list = new MultiPageJsonList();
        list.setJsonListObjArrayList(new java.util.ArrayList<>(java.util.List.of(page)));
        DesignDataSource ds = (DesignDataSource) ServiceLocator.getLocator().designDataSource;
        // The one-page list is serialised with the expose Gson and inserted; insertDesign returns
        // the new id as a string, parsed here for editorIntent.
        return Integer.parseInt(ds.insertDesign(TypedHolder.getMainInstance().getExposeGson().toJson(list)));
    }

    /** The design's first pictogram tapped on its page, then the toolbar's pictogram button: the panel it opens. */
    private static PictogramOptionsFragment openPictogramPanel(EditorActivity activity) {
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        // The mapped centre is the sticker's centre after its matrix, in the sticker view's
        // coordinates, so a tap there lands on the sticker.
        android.graphics.PointF centre = page.stickerView.stickers.get(0).getMappedCenterPoint();
        // A DOWN then an UP at the same point and time makes a tap, which selects the sticker
        // before the pictogram button is pressed.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            long now = android.os.SystemClock.uptimeMillis();
            page.stickerView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, centre.x, centre.y, 0));
        }
        idle();
        editor.getView().findViewById(R.id.btnPictogram).performClick();
        idle();
        return (PictogramOptionsFragment) activity.getSupportFragmentManager().findFragmentByTag(PictogramOptionsFragment.class.getName());
    }

    @Test
    public void iconPickedForASelectedPictogramReplacesItsIcon() {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(storeDesignWithStars())).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        // Tapping the pictogram selects it; the toolbar's pictogram button opens its panel.
        PictogramOptionsFragment panel = openPictogramPanel(activity);
        // Captured before the pick so the later equality check shows the same sticker object was
        // changed in place, not replaced.
        Sticker stars = page.stickerView.getCurrentSticker();
        assertEquals("STAR", panel.sticker.getIconImage());
        RecyclerView cells = panel.iconsFragment.recyclerView;
        int last = cells.getAdapter().getItemCount() - 1;
        cells.scrollToPosition(last);
        idle();
        cells.findViewHolderForAdapterPosition(last).itemView.performClick();
        // As in pickFirstIcon, the picker is built from the intent the editor recorded.
        ObIconsPickerIconsActivity picker = Robolectric.buildActivity(ObIconsPickerIconsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        picker.iconListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        // The account icon now stands in the pictogram, on the page and in the saved design.
        assertEquals(stars, page.stickerView.getCurrentSticker());
        assertEquals("ACCOUNT", stars.getUrl());
        assertEquals("ACCOUNT", page.backgroundInfo.getPictogramStickerJson().get(0).getIconImage());
        // The bundled icon font has a glyph where the icon drawable draws (U+F001 plus the icon's ordinal).
        IconDrawableBuilder icon = new IconDrawableBuilder(activity);
        assertTrue(icon.paint.hasGlyph(new String(Character.toChars(0xF001 + PictogramType.ACCOUNT.ordinal()))));
        // A tab of the panel shows its page and leaves the panel open.
        panel.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(android.view.View.VISIBLE, editor.fragmentContainer.getVisibility());
        assertTrue(panel.controlsFragment.isVisible());
    }

    /** A template's pictogram with a vertical spacing of 150: the Vertical spacing tab's bar stands at 150 and its + steps it to 151. */
    @Test
    public void aVerticalSpacingAbove100StandsOnItsBarAndPlusStepsIt() {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(storeDesignWithIcons("STAR", 150))).setup().get();
        idle();
        PictogramOptionsFragment panel = openPictogramPanel(activity);
        RecyclerView tabs = panel.recyclerView;
        // The tab list is measured and laid out 20000 px wide so every tab, including position 11,
        // is bound; otherwise findViewHolderForAdapterPosition could return null.
        tabs.measure(android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 20000, 200);
        tabs.findViewHolderForAdapterPosition(11).itemView.performClick();   // Vertical spacing (tab 12)
        idle();
        unnamed.PictogramControlFragment spacing = panel.verticalSpacingFragment;
        // Progress 150 means the bar's maximum is at least 150, so the saved spacing reached the
        // bar unclamped.
        assertEquals(150, spacing.seekBar.getProgress());
        android.view.View plus = spacing.getView().findViewById(R.id.btnZoomIn);
        // The + button is driven by touch events at (10, 10) inside it rather than performClick.
        // One press steps 150 to 151, and the bar, the value text and ViewDefaults.verticalSpacing
        // must all show 151.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            long now = android.os.SystemClock.uptimeMillis();
            plus.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, 10, 10, 0));
        }
        idle();
        assertEquals(151, spacing.seekBar.getProgress());
        assertEquals("151", spacing.valueText.getText().toString());
        assertEquals(151, unnamed.ViewDefaults.verticalSpacing);
    }

    @Test
    public void aPresetIconOfThePanelPickedForASelectedPictogramReplacesItsIcon() {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(storeDesignWithStars())).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        PictogramOptionsFragment panel = openPictogramPanel(activity);
        Sticker stars = page.stickerView.getCurrentSticker();
        RecyclerView cells = panel.iconsFragment.recyclerView;
        // The presets of pictogramStatic.json follow the leading "+" cell: 2 is "alarm".
        android.view.View alarm = cells.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(alarm.getHeight() > 0);
        // A preset cell changes the selected pictogram's icon in place without the picker
        // activity, and the adapter's selectedIndex moves to the clicked position.
        alarm.performClick();
        idle();
        assertEquals("alarm", stars.getUrl());
        assertEquals("alarm", page.backgroundInfo.getPictogramStickerJson().get(0).getIconImage());
        assertEquals(2, ((unnamed.CardAdapter) cells.getAdapter()).selectedIndex);
    }
}
