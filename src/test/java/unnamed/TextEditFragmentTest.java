/*
 * Robolectric tests that drive the editor's text panel the way a user would, with clicks on real
 * views and pairs of touch events, and then read back the selected TextSticker or the views that
 * show its state. Most tests start from openWithText. It builds an EditorActivity on a stored 1080
 * by 1080 blank design and confirms text in the add-text dialog, so the TextEditFragment exists
 * before openTab is called. openTab finds a tab by its id in the panel's menuItems, clicks that
 * row and returns the tab's fragment. text reads the current sticker again on each call, and idle
 * follows UI steps so that work posted to the main looper runs before the asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J7 text tools: the text panel the editor opens on a new text, and its style, size and curve tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditFragmentTest {

    /**
     * Advances the main looper 250 ms at a time, twenty times, so five seconds of posted and
     * delayed work can run. The real 20 ms sleep between rounds gives work on other threads about
     * 400 ms in all to finish. An interrupted sleep is rethrown unchecked, so the test fails
     * instead of carrying on.
     */
    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Opens a blank design and types text into the editor's add-text dialog. */
    static EditorActivity openWithText(String text) {
        // editorIntent carries the id of the stored blank design into the activity.
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        // setup() takes the activity through create, start and resume, so its fragments have views
        // before idle lets their posted work run.
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = editor(activity);
        // The dialog this click shows is found below by its class name as tag and cast to
        // EditTextDialogFragment.
        editor.getView().findViewById(R.id.btnAddText).performClick();
        idle();
        EditTextDialogFragment dialog = (EditTextDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EditTextDialogFragment.class.getName());
        ((EditText) dialog.getView().findViewById(R.id.ipText)).setText(text);
        // Confirming adds a TextSticker and opens the TextEditFragment, as the first test asserts;
        // the idle lets both happen before the activity is returned.
        dialog.getView().findViewById(R.id.btnOk).performClick();
        idle();
        return activity;
    }

    /**
     * Callers cast this fragment's getCurrentEditor() to CardEditorFragment to reach the page's
     * stickerView.
     */
    static EditorFragment editor(EditorActivity activity) {
        return (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
    }

    /**
     * Reads the StickerView's current sticker on every call instead of caching it, so each assert
     * sees the sticker as it is after the last step. The cast throws if the current sticker is
     * some other kind.
     */
    static TextSticker text(EditorActivity activity) {
        return (TextSticker) ((CardEditorFragment) editor(activity).getCurrentEditor()).stickerView.getCurrentSticker();
    }

    /** Taps the text panel's tab with the given id and returns the fragment it shows. */
    static Fragment openTab(EditorActivity activity, int tabId) {
        // The text panel must already be open; otherwise the lookup gives null and the loop below
        // throws.
        TextEditFragment panel = (TextEditFragment) activity.getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName());
        int pos = 0;
        while (((TabItem) panel.menuItems.get(pos)).getId() != tabId) pos++;
        // The row may be off screen; scrolling first lets the RecyclerView lay it out, so that
        // after idle findViewHolderForAdapterPosition can return a holder instead of null.
        panel.tabRecyclerView.scrollToPosition(pos);
        idle();
        RecyclerView.ViewHolder holder = panel.tabRecyclerView.findViewHolderForAdapterPosition(pos);
        holder.itemView.performClick();
        idle();
        // Tests cast the returned fragment to the page that tab shows, such as
        // RulerControlFragment for id 3.
        return ((TabItem) panel.menuItems.get(pos)).getFragment();
    }

    /**
     * Covers the whole path: the dialog's text becomes the sticker, the style tab (id 9) sets bold
     * and right alignment, the size tab (id 3) sets the size, and the curve tab (id 10) bends the
     * text.
     */
    @Test
    public void newTextOpensTheTextPanelAndStyleSizeAndCurveChangeIt() {
        EditorActivity activity = openWithText("Hello");
        TextSticker sticker = text(activity);
        assertEquals("Hello", sticker.getText());
        // createTextJson: 20 x density px, stored back as 20; black on the blank page; one line.
        assertEquals(20f, sticker.getTextSize(), 0f);
        assertEquals(android.graphics.Color.BLACK, sticker.getTextColor());
        assertTrue(sticker.getWidth() > sticker.getHeight());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName()));

        View style = openTab(activity, 9).getView();
        style.findViewById(R.id.btnBold).performClick();
        style.findViewById(R.id.btnRightAlignment).performClick();
        idle();
        assertTrue(text(activity).isBoldText());
        assertEquals(3, text(activity).getAlign());

        // The ruler's position p shows and sets the size 266 - p.
        RulerControlFragment size = (RulerControlFragment) openTab(activity, 3);
        // 100 is a ruler position, not a size: 266 - 100 = 166, which both the value label and the
        // sticker must show.
        size.setValue(100);
        assertEquals("166", ((TextView) size.getView().findViewById(R.id.txtValue)).getText().toString());
        assertEquals(166f, text(activity).getTextSize(), 0f);

        View curve = openTab(activity, 10).getView();
        View right = curve.findViewById(R.id.btnControlRight);
        long t = SystemClock.uptimeMillis();
        // A down and an up on btnControlRight, 10 ms apart with the same down time, make one tap.
        // Only a change of the curve from 0 is checked, not its amount.
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertNotEquals(0f, text(activity).getTextCurve(), 0f);
    }

    /** The style tab opens the bullet panel; a bullet tapped there is set on the text and only its button is lit. */
    @Test
    public void aBulletTappedOnTheBulletPanelIsSetAndOnlyItsButtonLit() {
        EditorActivity activity = openWithText("Hello");
        openTab(activity, 9).getView().findViewById(R.id.btnTextBullet).performClick();
        idle();
        EditorFragment editor = editor(activity);
        assertEquals(View.VISIBLE, editor.bulletLayout.getVisibility());
        // btnBullet19 is tapped before btnBullet1, so finding only btnBullet1 lit shows that
        // picking a bullet clears the earlier button's highlight.
        editor.bulletLayout.findViewById(R.id.btnBullet19).performClick();
        editor.bulletLayout.findViewById(R.id.btnBullet1).performClick();
        idle();
        assertEquals("1.", text(activity).getSymbolBullet());
        // The expected filters are the colorAccent and editor_disable_icon_color tints in SRC_ATOP
        // mode. PorterDuffColorFilter compares by colour and mode, so assertEquals holds on equal
        // values, not only on the same object.
        PorterDuffColorFilter lit = new PorterDuffColorFilter(activity.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter grey = new PorterDuffColorFilter(activity.getColor(R.color.editor_disable_icon_color), PorterDuff.Mode.SRC_ATOP);
        assertEquals(lit, ((ImageView) editor.bulletLayout.findViewById(R.id.btnBullet1)).getColorFilter());
        assertEquals(grey, ((ImageView) editor.bulletLayout.findViewById(R.id.btnBullet19)).getColorFilter());
        assertEquals(grey, ((ImageView) editor.bulletLayout.findViewById(R.id.btnBulletNone)).getColorFilter());
        // frameImageView lies outside the bullet panel and must stay untinted, so the tint reaches
        // only the bullet buttons.
        assertNull(((ImageView) editor.getView().findViewById(R.id.frameImageView)).getColorFilter());
    }

    /**
     * A new text starts at size 20, so a single tap on the size tab's right control must give 21
     * on both the label and the sticker.
     */
    @Test
    public void onePlusOnTheSizeTabOfASize20TextGives21() {
        EditorActivity activity = openWithText("Hello");
        RulerControlFragment size = (RulerControlFragment) openTab(activity, 3);
        // The ruler's scroll to the text's size moves on as it is drawn.
        size.rulerPicker.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                size.rulerPicker.getWidth(), size.rulerPicker.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // The right control's tap is checked as one step from the size the ruler was scrolled to
        // above.
        View plus = size.getView().findViewById(R.id.btnControlRight);
        long t = SystemClock.uptimeMillis();
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertEquals("21", ((TextView) size.getView().findViewById(R.id.txtValue)).getText().toString());
        assertEquals(21f, text(activity).getTextSize(), 0f);
    }

    /**
     * Tabs 5 and 7 each open a sub-page; tab 7's page is a ShadowOptionsFragment in
     * layoutSubFragment1. Tapping tab 3 afterwards must hide subFragmentLayout, so a sub-page
     * never stays on top of another tab's page.
     */
    @Test
    public void aTabTappedOverAnOpenSubPageShowsItsOwnPage() {
        EditorActivity activity = openWithText("Hello");
        TextEditFragment panel = (TextEditFragment) activity.getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName());
        openTab(activity, 5);
        openTab(activity, 7);
        assertEquals(View.VISIBLE, panel.subFragmentLayout.getVisibility());
        // The container holds the page of the last tab tapped, so tab 7's page has replaced tab
        // 5's.
        assertTrue(panel.getChildFragmentManager().findFragmentById(R.id.layoutSubFragment1) instanceof ShadowOptionsFragment);
        openTab(activity, 3);
        assertEquals(View.GONE, panel.subFragmentLayout.getVisibility());
    }

    /**
     * Tab 5's sub-page has a btnBack. Pressing it must hide only subFragmentLayout, while the
     * panel's container and its tab strip stay visible.
     */
    @Test
    public void aSubPagesBackLeavesTheTextPanelOpenOnItsTabs() {
        EditorActivity activity = openWithText("Hello");
        TextEditFragment panel = (TextEditFragment) activity.getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName());
        openTab(activity, 5);
        // The sub-page is found in the panel's child fragment manager, not in the activity's.
        panel.getChildFragmentManager().findFragmentById(R.id.layoutSubFragment1).getView().findViewById(R.id.btnBack).performClick();
        idle();
        assertEquals(View.GONE, panel.subFragmentLayout.getVisibility());
        assertEquals(View.VISIBLE, editor(activity).getView().findViewById(R.id.layoutTextFragment).getVisibility());
        assertEquals(View.VISIBLE, panel.tabRecyclerView.getVisibility());
    }

    /**
     * btnCancel hides layoutTextFragment. A tap on the text must then select it again, show the
     * container again and keep a TextEditFragment in the manager.
     */
    @Test
    public void aTapOnTheTextShowsItsPanelAgainAfterItsClose() {
        EditorActivity activity = openWithText("Hello");
        View container = editor(activity).getView().findViewById(R.id.layoutTextFragment);
        ((TextEditFragment) activity.getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName()))
                .getView().findViewById(R.id.btnCancel).performClick();
        idle();
        assertEquals(View.GONE, container.getVisibility());
        View canvas = ((CardEditorFragment) editor(activity).getCurrentEditor()).stickerView;
        // The tap goes to the sticker's mapped centre, the point the touch events on stickerView
        // use to hit it.
        android.graphics.PointF centre = text(activity).getMappedCenterPoint();
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, centre.x, centre.y, 0));
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName()));
    }

    /** A stored text of the design, at (200, y) on the 1080 page, drawn at the given opacity. */
    private static TextJson storedText(String words, float y, int opacity) {
        // Only the words, the y position and the opacity differ between calls, so the opacity test
        // can tell its two texts apart by opacity alone.
        TextJson text = new TextJson();
        text.setText(words); text.setXPos(200f); text.setYPos(y); text.setSize(80f); text.setColor("#000000");
        text.setFontName("fonts/Chivo-Light.ttf"); text.setTextAlign(2); text.setAngle(0.0); text.setReEdited(false);
        text.setOpacity(opacity);
        return text;
    }

    /** Taps the sticker's centre on the page. */
    private static void select(View page, Sticker sticker) {
        // Same down-up tap as in the reselection test, sent to the given page view. The idle lets
        // the selection's handlers run before the caller reads the panel.
        android.graphics.PointF centre = sticker.getMappedCenterPoint();
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, centre.x, centre.y, 0));
        idle();
    }

    /**
     * Two stored texts sit at y 150 and 650 with opacity 35 and 100; the test takes stickers index
     * 0 as Dim and index 1 as Full, in the order they were stored.
     */
    @Test
    public void eachTextSelectedShowsItsOwnOpacityOnTheOpacityTab() {
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f, storedText("Dim", 150f, 35), storedText("Full", 650f, 100));
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        idle();
        com.ui.view.sticker.StickerView page = ((CardEditorFragment) editor(activity).getCurrentEditor()).stickerView;
        Sticker dim = page.stickers.get(0), full = page.stickers.get(1);
        select(page, dim);
        // The opacity tab (id 12) opens while Dim is selected and stays open as other texts are
        // tapped, so this one EditorControlsFragment3 must refresh its label on each selection.
        EditorControlsFragment3 opacity = (EditorControlsFragment3) openTab(activity, 12);
        assertEquals("35", opacity.valueText.getText().toString());
        select(page, full);
        assertEquals("100", opacity.valueText.getText().toString());
        // Moving the bar to 70 while Full is selected must not carry over: selecting Dim again
        // shows 35 on both the label and the bar.
        opacity.seekBar.setProgress(70);
        idle();
        select(page, dim);
        assertEquals("35", opacity.valueText.getText().toString());
        assertEquals(35, opacity.seekBar.getProgress());
    }

    @Test
    public void aBlendPickedOnTheBlendTabBecomesTheTextsBlend() {
        EditorActivity activity = openWithText("Hello");
        // The blend tab (id 16) returns a FilterOptionsFragment2, whose option rows are in the
        // order named below.
        FilterOptionsFragment2 blend = (FilterOptionsFragment2) openTab(activity, 16);
        // Rows: Normal, Lighten, Screen, ...
        blend.optionsList.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        // The blend name is checked on the sticker and on the object from getEditedTextSticker, so
        // both must hold the picked blend.
        assertEquals("Screen", text(activity).getStickerBlendFilter());
        assertEquals("Screen", text(activity).getEditedTextSticker().getBlendFilter());
    }

    /** Taps the Solid sub-tab (row 0), then Gradient (row 1) again. */
    private static void solidThenGradient(RecyclerView subTabs) {
        // Leaving the Gradient page and coming back binds its list again, so the later
        // current-cell checks test the rebound list and not the views left over from the tap.
        subTabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        subTabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
    }

    /** The red of the cell's centre pixel as drawn. */
    private static int centreRed(View cell) {
        // Draws the cell into an off-screen ARGB bitmap of its own size and returns the red
        // channel, 0 to 255, of the middle pixel. Real pixels come from the NATIVE graphics mode
        // set on the class. A cell of zero width would make createBitmap throw, so callers check
        // the width first where it may be zero.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        cell.draw(new android.graphics.Canvas(drawn));
        return android.graphics.Color.red(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    @Test
    public void aGradientPickedOnTheColorTabsGradientPageColoursTheTextAndIsTheCurrentCellOnReturn() {
        EditorActivity activity = openWithText("Hello");
        openTab(activity, 5);
        SubOptFragment color = ((TextEditFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditFragment.class.getName())).colorFragment;
        // Sub-tabs: Solid, Gradient, ...; gradient rows: "+", current, divider, then the gradients.
        color.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // Row 3 is the first gradient after the "+", current and divider rows; a gradient gives
        // the text more than one colour.
        color.gradientFragment.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertTrue(text(activity).getTextGradientColor().length > 1);
        // Solid, then Gradient again: the current-gradient cell (row 1) shows the picked red-orange.
        solidThenGradient(color.recyclerView);
        View current = color.gradientFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // 0xE0 is 224 of 255, so a strongly red centre pixel marks the picked red-orange; a cell
        // left transparent reads red 0.
        assertTrue(centreRed(current) > 0xE0);
    }

    @Test
    public void aGradientPickedOnTheBackgroundTabsGradientPageIsTheCurrentCellOnReturn() {
        EditorActivity activity = openWithText("Hello");
        openTab(activity, 18);
        BackgroundFragment background = ((TextEditFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditFragment.class.getName())).backgroundFragment;
        // Sub-tabs: Solid, Gradient, ...; gradient rows: None and +, current, divider, then the gradients.
        background.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // With no gradient on the text yet, there is no current cell.
        assertEquals(0, background.gradientFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.getWidth());
        // With nothing picked yet, row 1 had width 0 above; row 3 is the first gradient after the
        // divider at row 2.
        background.gradientFragment.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        solidThenGradient(background.recyclerView);
        // The current-gradient cell (row 1) shows the picked red-orange.
        View current = background.gradientFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // Width above 0 shows that the current cell now exists, and it also keeps centreRed from
        // making an empty bitmap.
        assertTrue(current.getWidth() > 0);
        assertTrue(centreRed(current) > 0xE0);
    }

    @Test
    public void noneOnTheBackgroundTabsGradientPageTakesThePickedGradientOffTheText() {
        EditorActivity activity = openWithText("Hello");
        openTab(activity, 18);
        BackgroundFragment background = ((TextEditFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditFragment.class.getName())).backgroundFragment;
        // Row 1 of the background sub-tabs is Gradient, as in the test above.
        background.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        RecyclerView gradients = background.gradientFragment.recyclerView;
        gradients.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertNotNull(text(activity).getTextBgGradientColor());
        // Row 0 holds both None and "+", so the click goes to its layDefaultBorder child rather
        // than to the row.
        gradients.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layDefaultBorder).performClick(); // None
        idle();
        // None must put the background gradient back to null; an empty array would fail this
        // assert.
        assertEquals(null, text(activity).getTextBgGradientColor());
    }

    /**
     * Whitespace-only text is refused: the page still has no stickers and the dialog is still
     * added, so the user can correct the input.
     */
    @Test
    public void blankTextIsRefusedAndTheDialogStays() {
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        idle();
        editor(activity).getView().findViewById(R.id.btnAddText).performClick();
        idle();
        EditTextDialogFragment dialog = (EditTextDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EditTextDialogFragment.class.getName());
        ((EditText) dialog.getView().findViewById(R.id.ipText)).setText("   ");
        dialog.getView().findViewById(R.id.btnOk).performClick();
        idle();
        assertEquals(0, ((CardEditorFragment) editor(activity).getCurrentEditor()).stickerView.getStickerCount());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void aPatternPickedInTheBackgroundTabIsTheTextsBackground() {
        EditorActivity activity = openWithText("Hello");
        openTab(activity, 18);
        BackgroundFragment background = ((TextEditFragment) activity.getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName())).backgroundFragment;
        // Sub-tab row 2 opens the pattern page, reached below as background.patternFragment.
        background.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        TextureOptionsFragment3 patterns = background.patternFragment;
        // After the none, "+" and current cells: the first pattern of texture.json.
        patterns.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertEquals("file:///android_asset/texture/texture_1.png", text(activity).getBgTextureImage());
        // Drawn: inside the text's box the pattern stands where the plain box was white.
        View page = ((CardEditorFragment) editor(activity).getCurrentEditor()).stickerView;
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        page.draw(new android.graphics.Canvas(shot));
        float[] box = text(activity).getMappedBoundPoints();
        // Only the low 24 bits are compared, so alpha is ignored. The point 4 px inside the first
        // corner from getMappedBoundPoints lies in the text's box and must not be pure white.
        assertNotEquals(0xFFFFFF, shot.getPixel((int) box[0] + 4, (int) box[1] + 4) & 0xFFFFFF);
        // The tapped cell shows its edit icon, also when the list binds again, and the icon opens the pattern's size page.
        patterns.recyclerView.getAdapter().notifyDataSetChanged();
        idle();
        View edit = patterns.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgTextureEdit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        idle();
        // The size page sits in BackgroundFragment's own child fragment manager, under its class
        // name as tag.
        PatternSizeFragment size = (PatternSizeFragment) background.getChildFragmentManager().findFragmentByTag(PatternSizeFragment.class.getName());
        // One Back: the size page's own (to the list); the strip's Back hides under it and shows again with the list.
        View sizeBack = size.getView().findViewById(R.id.btnBack);
        assertTrue(sizeBack.isShown());
        assertFalse(background.backButton.isShown());
        touchSizeBar(size.getView().findViewById(R.id.patternSeekbar));
        // The touch lands at 75 of 0..100, yet the stored value is 4, so the size page turns the
        // bar's position into its own value before storing it.
        assertEquals(Integer.valueOf(4), text(activity).getEditedTextSticker().getBgTextureValue());
        sizeBack.performClick();
        idle();
        assertTrue(background.backButton.isShown());
    }

    /** Touches the size bar of a pattern size page three quarters along (the bar snaps to 75 of 0..100). */
    static void touchSizeBar(View bar) {
        // The touch sits at 0.75 of the bar's width and half its height; on a 400 px bar that is x
        // = 300. Down and up share the point, so it is one tap, not a drag.
        long t = SystemClock.uptimeMillis();
        float x = bar.getWidth() * 0.75f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aPatternPickedOnTheColorTabShowsItsEditIconWhichOpensItsSizePage() {
        EditorActivity activity = openWithText("Hello");
        openTab(activity, 5);
        SubOptFragment color = ((TextEditFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditFragment.class.getName())).colorFragment;
        // Sub-tabs: Solid, Gradient, Pattern; pattern cells: "+", current, divider, then texture.json's.
        color.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        RecyclerView patterns = color.patternFragment.recyclerView;
        // Row 3 is the first pattern of texture.json after the "+", current and divider cells.
        patterns.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        patterns.getAdapter().notifyDataSetChanged();
        idle();
        View edit = patterns.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgTextureEdit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        idle();
        // On the colour tab the size page is a PatternSizeFragment3 in the colour page's child
        // manager, not the PatternSizeFragment used under BackgroundFragment.
        PatternSizeFragment3 size = (PatternSizeFragment3) color.getChildFragmentManager().findFragmentByTag(PatternSizeFragment3.class.getName());
        // One Back: the size page's own (to the list); the strip's Back hides under it and shows again with the list.
        View sizeBack = size.getView().findViewById(R.id.btnBack);
        // A width above 0 shows the size page's Back is laid out; the background test uses isShown
        // for the same check.
        assertTrue(sizeBack.getWidth() > 0);
        assertFalse(color.backButton.isShown());
        touchSizeBar(size.getView().findViewById(R.id.patternSeekbar));
        // A pattern picked here sets the text's own texture, and the same touch at 75 stores
        // texture type 4, as on the background tab.
        assertEquals("file:///android_asset/texture/texture_1.png", text(activity).getTextTexture());
        assertEquals(4, text(activity).getTextTextureType());
        sizeBack.performClick();
        idle();
        assertTrue(color.backButton.isShown());
    }
}
