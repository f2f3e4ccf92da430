/*
 * Robolectric UI tests for the editor's tools, each run on a real EditorActivity built over a
 * stored blank design or one from EditorActivityTest. They cover the settings sheet's gridline
 * preference, the layers panel, the text Position panel's alignment and layer order, how the page
 * fits while the text panel is open, a canvas resize preset, the watermark's purchase screen and
 * the link sheet. Small helpers wrap the shared steps: opening the editor, adding and selecting
 * text, opening the Position tab and tapping through the window. Each helper idles the main looper
 * so that fragments, dialogs and layouts exist before the next lookup.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppStateStore;
import unnamed.BottomSheetLinkFragment;
import unnamed.CanvasResizeFragment;
import unnamed.CanvasResizeFragment2;
import unnamed.CardEditorFragment;
import unnamed.EditTextDialogFragment;
import unnamed.EditorFragment;
import unnamed.EditorSettingsBottomSheet;
import unnamed.PurchaseFragment;
import unnamed.Sticker;
import unnamed.TextEditFragment;
import unnamed.TextPositionFragment;

/** J7: the editor's settings sheet, the position panel's alignment and layer moves, and the canvas resize panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {

    /**
     * Each of the 20 rounds moves the main looper's clock on by 250 ms (5 s of looper time in all)
     * and then sleeps 20 ms of real time. Posted and delayed work, animations and anything handed
     * back from other threads get a chance to finish before the test reads the UI.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Stores a blank w x h design, launches the editor on its intent through setup() (create,
     * start, resume), idles, and returns the EditorFragment found by its class-name tag. The
     * result is null if that fragment was never added.
     */
    private static EditorFragment openEditor(float w, float h) {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class,
                EditorActivityTest.editorIntent(EditorActivityTest.storeBlankDesign(w, h))).setup().get();
        idle();
        return (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
    }

    /**
     * Casts the editor's current page. Every test here expects a CardEditorFragment; any other
     * type throws ClassCastException.
     */
    private static CardEditorFragment page(EditorFragment editor) {
        return (CardEditorFragment) editor.getCurrentEditor();
    }

    private static EditorSettingsBottomSheet openSettings(EditorFragment editor) {
        // The settings sheet opens from btnHowToUse and is looked up by the tag "gB". The
        // assertNotNull makes a missing sheet fail at this point rather than as a later
        // NullPointerException.
        editor.getView().findViewById(R.id.btnHowToUse).performClick();
        idle();
        EditorSettingsBottomSheet sheet = (EditorSettingsBottomSheet) editor.getActivity().getSupportFragmentManager().findFragmentByTag("gB");
        assertNotNull(sheet);
        return sheet;
    }

    @Test
    public void theLayersPanelsHelpShowsItsGuideAndItsCloseSlidesItOut() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        // The reference is kept so that its visibility can be checked after the close button has
        // hidden it.
        View layers = editor.layersLayout;
        editor.getView().findViewById(R.id.btnLayer).performClick();
        idle();
        // The layers button shows the panel, and the guide button inside it then shows the
        // layer_guide view.
        assertEquals(View.VISIBLE, layers.getVisibility());
        editor.getView().findViewById(R.id.btn_layer_guide).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.getView().findViewById(R.id.layer_guide).getVisibility());
        editor.getView().findViewById(R.id.btnCloseLayer).performClick();
        idle();
        assertEquals(View.GONE, layers.getVisibility());
    }

    @Test
    public void gridLinesTurnedOffInTheSettingsSheetStayOffInANewEditor() {
        EditorSettingsBottomSheet sheet = openSettings(openEditor(1080f, 1080f));
        SwitchCompat grid = sheet.getView().findViewById(R.id.switchGridlines);
        // Gridlines start on. The tap goes to the row (layoutGridlines), not the switch, so the
        // row's own click handler has to toggle the setting.
        assertEquals(true, grid.isChecked());
        sheet.getView().findViewById(R.id.layoutGridlines).performClick();
        // The preference is read with a default of true, so false can only come from a value the
        // tap wrote.
        assertFalse(((SharedPreferences) AppStateStore.getInstance().sharedPreferences).getBoolean("is_canvas_gridlines_enable", true));

        // A second, freshly built editor must read the stored preference. Snapping stays checked,
        // which shows that only the gridline setting changed.
        EditorSettingsBottomSheet again = openSettings(openEditor(1080f, 1080f));
        assertFalse(((SwitchCompat) again.getView().findViewById(R.id.switchGridlines)).isChecked());
        assertEquals(true, ((SwitchCompat) again.getView().findViewById(R.id.switchSnapping)).isChecked());
    }

    /**
     * Sends one DOWN and one UP with the same timestamp at (x, y) in the view's own coordinates,
     * with meta state 0. Each event is recycled after dispatch because MotionEvent.obtain takes it
     * from a shared pool.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Opens the selected text's Position tab. */
    private static TextPositionFragment openPosition(EditorFragment editor) {
        // The text panel exists only while a text is selected, so callers select one first, as
        // addAndSelectText does.
        TextEditFragment text = (TextEditFragment) editor.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName());
        assertNotNull(text);
        RecyclerView tabs = text.getView().findViewById(R.id.recycleTabText);
        // Adapter position 3 of the text panel's tab strip is the Position tab.
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        TextPositionFragment position = (TextPositionFragment) text.getChildFragmentManager().findFragmentByTag(TextPositionFragment.class.getName());
        assertNotNull(position);
        return position;
    }

    /** Taps the panel's button where it shows. */
    private static void tapShown(TextPositionFragment position, int id) {
        // Finds the button's centre in window coordinates and sends the tap to the root view. The
        // event then goes through the normal hit testing, so whatever view is drawn on top at that
        // point receives it, unlike with performClick.
        View button = position.getView().findViewById(id);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        tap(button.getRootView(), at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f);
        idle();
    }

    @Test
    public void alignLeftInThePositionPanelPutsTheSelectedTextsLeftEdgeOnThePages() {
        EditorFragment editor = openEditor(1080f, 1080f);
        PointF centre = addAndSelectText(editor);
        // Left, tapped where it shows on the panel.
        tapShown(openPosition(editor), R.id.layLeft);
        // The test reads the even indices of the mapped bound points as the x coordinates of the
        // sticker's four corners; their minimum is its leftmost edge, which must be 0 within 0.5
        // px. The centre's y must not change, since Left aligns horizontally only.
        float[] bounds = page(editor).stickerView.stickers.get(0).getMappedBoundPoints();
        assertEquals(0f, Math.min(Math.min(bounds[0], bounds[2]), Math.min(bounds[4], bounds[6])), 0.5f);
        assertEquals(centre.y, page(editor).stickerView.stickers.get(0).getMappedCenterPoint().y, 0.5f);
    }

    /** Adds the text with Add text. */
    private static void addText(EditorFragment editor, String word) {
        // Add text opens EditTextDialogFragment, found by its class-name tag. The word is typed
        // into ipText and OK adds the sticker; the idle lets the sticker reach stickerView.
        editor.getView().findViewById(R.id.btnAddText).performClick();
        idle();
        EditTextDialogFragment dialog = (EditTextDialogFragment) editor.getActivity().getSupportFragmentManager()
                .findFragmentByTag(EditTextDialogFragment.class.getName());
        ((EditText) dialog.getView().findViewById(R.id.ipText)).setText(word);
        dialog.getView().findViewById(R.id.btnOk).performClick();
        idle();
    }

    /** Adds the text "Hello" with Add text and taps it, which opens its panel; gives the text's centre before the tap. */
    private static PointF addAndSelectText(EditorFragment editor) {
        addText(editor, "Hello");
        // The centre is read before the tap so that the caller can compare later positions against
        // where the text first appeared.
        PointF centre = page(editor).stickerView.stickers.get(0).getMappedCenterPoint();
        tap(page(editor).stickerView, centre.x, centre.y);
        idle();
        return centre;
    }

    @Test
    public void theTopTextSentToTheBackComesToTheFrontAgain() {
        EditorFragment editor = openEditor(1080f, 1080f);
        addText(editor, "Hello");
        addText(editor, "World");
        // A tap on the texts' shared centre selects the top one, World.
        Sticker world = page(editor).stickerView.stickers.get(1);
        PointF centre = world.getMappedCenterPoint();
        tap(page(editor).stickerView, centre.x, centre.y);
        idle();
        assertSame(world, page(editor).stickerView.getCurrentSticker());
        TextPositionFragment position = openPosition(editor);
        // Sending to the back moves World to index 0 of the list, and the opposite button brings
        // it back to index 1, the last of the two.
        tapShown(position, R.id.laySwipeBottom);
        assertEquals(0, page(editor).stickerView.stickers.indexOf(world));
        tapShown(position, R.id.laySwipeTop);
        assertEquals(1, page(editor).stickerView.stickers.indexOf(world));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aStoryPageShowsWholeWhileTheTextPanelIsOpenAndAtItsFullSizeAfter() {
        // A 1080 x 1920 story page on a 411 x 891 dp screen is tall enough that the text panel has
        // to shrink it to keep it fully visible.
        EditorFragment editor = openEditor(1080f, 1920f);
        CardEditorFragment page = page(editor);
        View area = page.overlayContainer;
        // The page's shown height is its laid-out height times the zoom, taken before the panel
        // opens, for comparison after the panel closes.
        float closed = page.cardView.getHeight() * page.zoomLayout.getCurrentZoom();
        addAndSelectText(editor);
        // Selecting the text shows the panel's container; the assertion below allows 1 px of
        // rounding against the free area.
        assertEquals(View.VISIBLE, editor.fragmentContainer.getVisibility());
        // The page's shown height fits inside the area left above the panel (less the area's padding).
        assertTrue(page.cardView.getHeight() * page.zoomLayout.getCurrentZoom()
                <= area.getHeight() - area.getPaddingTop() - area.getPaddingBottom() + 1f);
        ((TextEditFragment) editor.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName()))
                .getView().findViewById(R.id.btnCancel).performClick();
        idle();
        // Cancel hides the container, and the page's shown height returns to its height before the
        // panel opened, within 1 px.
        assertEquals(View.GONE, editor.fragmentContainer.getVisibility());
        assertEquals(closed, page.cardView.getHeight() * page.zoomLayout.getCurrentZoom(), 1f);
    }

    @Test
    public void theSquarePresetFromTheResizePanelMakesThePageSquare() {
        // The applied size is auto-saved: WorkManager starts as its startup provider starts it (see EditorActivityAutoSaveTest).
        androidx.startup.AppInitializer.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).initializeComponent(androidx.work.WorkManagerInitializer.class);
        EditorFragment editor = openEditor(1080f, 1920f);
        editor.getView().findViewById(R.id.btnCanvasResize).performClick();
        idle();
        CanvasResizeFragment2 resize = (CanvasResizeFragment2) editor.getActivity().getSupportFragmentManager()
                .findFragmentByTag(CanvasResizeFragment2.class.getName());
        assertNotNull(resize);
        // Page 0 of the resize panel's pager holds the Social presets fragment, whose RecyclerView
        // lists the sizes.
        CanvasResizeFragment social = (CanvasResizeFragment) resize.pagerAdapter.getItem(0);
        RecyclerView rv = social.recyclerView;
        // Item 1 of the Social presets is the 1080 x 1080 post; the list opens scrolled past it.
        rv.scrollToPosition(1);
        idle();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ratioImage).performClick();
        idle();
        // The preset's ratioImage click marks item 1 as selected; the size is applied only once
        // the panel closes.
        assertEquals(1, social.selectedPosition);
        resize.getView().findViewById(R.id.btnClose).performClick();
        idle();
        // After the panel closes, the 1080 x 1920 page is 1080 x 1080 in canvas pixels, exactly.
        assertEquals(1080f, page(editor).canvasWidthPx, 0f);
        assertEquals(1080f, page(editor).canvasHeightPx, 0f);
        // The panel's container goes with it: the tool strip shows again.
        assertEquals(View.GONE, editor.fragmentContainer.getVisibility());
        assertEquals(true, editor.getView().findViewById(R.id.btnAddText).isShown());
    }

    @Test
    public void anUnpaidUsersPageCarriesTheWatermarkAndTheSheetsRemoveRowOpensThePurchaseScreen() {
        EditorFragment editor = openEditor(1080f, 1080f);
        // A new editor for a user who has not paid shows the watermark button, and its logo has
        // been laid out with a non-zero size.
        assertEquals(View.VISIBLE, page(editor).getView().findViewById(R.id.btnWaterMark).getVisibility());
        View logo = page(editor).getView().findViewById(R.id.imgLogo);
        assertTrue(logo.getWidth() > 0 && logo.getHeight() > 0);
        // A tap on the watermark's close through the window (the editor's zoom buttons share its corner).
        View close = page(editor).getView().findViewById(R.id.btnCloseLogoWatermark);
        // The close button's centre in window coordinates; the tap is sent to the decor view so
        // that the topmost view at that point gets it.
        int[] at = new int[2];
        close.getLocationInWindow(at);
        tap(editor.getActivity().getWindow().getDecorView(), at[0] + close.getWidth() / 2f, at[1] + close.getHeight() / 2f);
        idle();
        PurchaseFragment purchase = (PurchaseFragment) editor.getActivity().getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        assertNotNull(purchase);
        purchase.getView().findViewById(R.id.imgClosePurchase).performClick();
        idle();
        // Closing the purchase screen removes its fragment from the activity's fragment manager.
        assertNull(editor.getActivity().getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
        // The settings sheet's remove-watermark row is a second route to the same purchase screen.
        openSettings(editor).getView().findViewById(R.id.layoutRemoveWaterMark).performClick();
        idle();
        assertNotNull(editor.getActivity().getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
    }

    @Test
    public void theToolStripsLinkOpensTheLinkSheetListingItsLinks() {
        EditorFragment editor = openEditor(1080f, 1080f);
        editor.getView().findViewById(R.id.btnAddLink).performClick();
        idle();
        // The link sheet is found by the tag "x3". Its list is read straight away, with no scroll,
        // so the first rows are already bound.
        BottomSheetLinkFragment sheet = (BottomSheetLinkFragment) editor.getActivity().getSupportFragmentManager().findFragmentByTag("x3");
        // Below the header, a cell per link of the app's list.
        RecyclerView links = sheet.linkList;
        // Position 0 is the header, so the first link, Website, is at position 1 and Phone at 2.
        assertEquals("Website", ((TextView) links.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtLinkName)).getText().toString());
        assertEquals("Phone", ((TextView) links.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txtLinkName)).getText().toString());
    }
}
