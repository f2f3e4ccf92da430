/*
 * Drives the editor's sticker tool panel end to end under Robolectric with native graphics, so
 * drawn pixels can be read back. Each test builds an editor on a stored blank 1080 by 1080 design
 * and adds a graphic through the sticker picker, feeding the picker's result back to the editor.
 * It then finds the sticker panel by its class-name tag and taps one of its tools. The helpers
 * tapTool, drag and row lay views out at fixed sizes before touching them, because a RecyclerView
 * has a view holder only for rows it has laid out. After each simulated action
 * StickerActivityTest.idle() runs before anything is asserted.
 */
package com.ui.fragment.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTestAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.BlurButtonFragment;
import unnamed.CardEditorFragment;
import unnamed.DrawableSticker;
import unnamed.EditorFragment;
import unnamed.RulerControlFragment4;
import unnamed.StickerEditFragment2;
import unnamed.StickerMainFragment;
import unnamed.TextEditFragment;
import unnamed.TextSticker;

/** J7: a graphic added from the catalog opens the sticker tools; the opacity tool fades it as the sticker computes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerToolsTest {

    /**
     * Runs StickerActivityTest's online() on a new instance before each test, so these tests start
     * from the same setup as the picker tests whose helpers they call.
     */
    @Before
    public void online() throws Exception {
        new StickerActivityTest().online();
    }

    /** A blank design in the editor with the free Badges graphic added through the picker. */
    public static EditorActivity editorWithGraphic() {
        // setup() takes the activity through create, start and resume with an intent that opens
        // the stored blank design; the idle after it lets posted loading work finish before the
        // graphic is added.
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class,
                EditorActivityTestAccess.editorIntent(EditorActivityTestAccess.storeBlankDesign(1080f, 1080f))).setup().get();
        StickerActivityTest.idle();
        addBadge(editorActivity);
        return editorActivity;
    }

    /** Graphics, then the catalog's first Badges graphic. */
    public static void addBadge(EditorActivity editorActivity) {
        // A one-slot array serves as an out parameter: openPicker records the picker's for-result
        // start in it, and that intent is needed later to route the reply back to the editor.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        StickerActivity picker = StickerActivityTest.openPicker(editorActivity, started);
        // Taps item 0 of the Badges section in the picker's main fragment, found by its class-name
        // tag in the picker's own fragment manager.
        StickerActivityTest.tapItem((StickerMainFragment) picker.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName()), "Badges", 0);
        // receiveResult matches started[0].intent to the request code the editor used and delivers
        // the picker's result intent as RESULT_OK; the idle then lets the editor add the sticker.
        shadowOf(editorActivity).receiveResult(started[0].intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        StickerActivityTest.idle();
    }

    /** Taps the tool of that id in the sticker panel's strip. */
    static void tapTool(StickerEditFragment2 tools, int id) {
        RecyclerView strip = tools.recyclerView;
        // The strip is measured 20000 px wide and 200 high so a horizontal list lays out every
        // tool at once; a tool past the laid-out width would have no view holder, and the itemView
        // access below would throw a NullPointerException.
        strip.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 20000, 200);
        // Each index of toolItems is used as the adapter position; every item with the id is
        // clicked, and if none has it nothing is clicked and only the idle runs.
        for (int i = 0; i < tools.toolItems.size(); i++) {
            if (tools.toolItems.get(i).getId() == id) {
                strip.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        StickerActivityTest.idle();
    }

    /** The user's drag of the bar to that fraction of its track. */
    static void drag(SeekBar bar, float fraction) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        // x is the point at the given fraction of the track between the paddings; with no padding,
        // 0.4 gives 0 + 0.4 × 1000 = 400.
        float x = bar.getPaddingLeft() + fraction * (1000 - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = android.os.SystemClock.uptimeMillis();
        // The down lands 40 px left of the target and the move and up land on it, so the final
        // progress comes from a drag ending at x; all three events share one timestamp and y = 50,
        // the middle of the 100 px height.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, action == MotionEvent.ACTION_DOWN ? x - 40 : x, 50, 0);
            bar.dispatchTouchEvent(e);
            // Each obtained event is recycled after dispatch, returning it to the MotionEvent
            // pool.
            e.recycle();
        }
    }

    @Test
    public void aGraphicPickedWhileATextIsSelectedIsAddedToThePage() {
        EditorFragment editor = EditorActivityTestAccess.editorWithText();
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        // The text panel closed by its Close; the text stays selected.
        editor.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName())
                .getView().findViewById(R.id.btnCancel).performClick();
        StickerActivityTest.idle();
        // Before the graphic is added, the page's current sticker must still be the text, so the
        // add happens while a text is selected.
        assertTrue(page.stickerView.getCurrentSticker() instanceof TextSticker);
        addBadge((EditorActivity) editor.getActivity());
        // Two stickers in order: the text stays at index 0 and the graphic is appended at index 1
        // rather than replacing the selection.
        assertEquals(2, page.stickerView.getStickerCount());
        assertTrue(page.stickerView.stickers.get(1) instanceof DrawableSticker);
    }

    @Test
    public void addedGraphicOpensItsToolsAndOpacityFadesIt() {
        EditorActivity editorActivity = editorWithGraphic();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        // The added graphic is the page's only sticker, so it sits at index 0.
        DrawableSticker sticker = (DrawableSticker) page.stickerView.stickers.get(0);
        // The sticker panel is found by its class-name tag; finding it shows that adding the
        // graphic opened it.
        StickerEditFragment2 tools = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
        assertNotNull(tools);

        // The tool with id 9 is tapped; its panel is then read from the tools as opacityFragment.
        tapTool(tools, 9);
        BlurButtonFragment opacity = tools.opacityFragment;
        SeekBar bar = opacity.getView().findViewById(R.id.sbControl);
        // A drag to 0.4 of the track must give progress 40.
        drag(bar, 0.4f);
        assertEquals(40, bar.getProgress());
        // The progress reaches the sticker unchanged as its opacity, checked with a delta of 0.
        assertEquals(40f, sticker.getOpacity(), 0f);
        assertEquals(102, sticker.getDrawable().getAlpha()); // 40 % of 255, truncated
        // The sticker's JSON form carries the same value of 40.
        assertEquals(40, page.stickerView.getStickerJson(sticker).getOpacity().intValue());

        // Drawn on a small canvas, the graphic's opaque centre shows at that alpha.
        Bitmap out = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
        // The sticker is drawn on its own, without the page, into a transparent 1080 by 1080
        // bitmap, so the pixel's alpha comes only from the sticker.
        sticker.draw(new Canvas(out));
        // The pixel read is the midpoint of the bound points at array indexes 0 and 1 and at 6 and
        // 7; alpha 102 there shows the drawable's alpha is applied when drawing.
        float[] c = sticker.getMappedBoundPoints();
        assertEquals(102, Color.alpha(out.getPixel((int) ((c[0] + c[6]) / 2), (int) ((c[1] + c[7]) / 2))));
    }

    @Test
    public void threeDRotationKeepsTheToolPanelAndItsFlipFlipsTheGraphic() {
        EditorActivity editorActivity = editorWithGraphic();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        DrawableSticker sticker = (DrawableSticker) ((CardEditorFragment) editor.getCurrentEditor()).stickerView.stickers.get(0);
        StickerEditFragment2 tools = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
        // Tool id 3 opens the rotation sub panel; the check below requires the editor's fragment
        // container to stay visible when it opens.
        tapTool(tools, 3);
        assertEquals(View.VISIBLE, editor.fragmentContainer.getVisibility());
        tools.rotationFragment.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick(); // Flip
        StickerActivityTest.idle();
        // The flip sub panel's horizontal button must change the sticker itself, read back through
        // isFlippedHorizontally.
        tools.rotationFragment.flipFragment.getView().findViewById(R.id.btnFlipHorizontal).performClick();
        assertEquals(true, sticker.isFlippedHorizontally());
    }

    @Test
    public void theThreeDRotationPagesBackLeavesTheGraphicPanelOpenOnItsTabs() {
        EditorActivity editorActivity = editorWithGraphic();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        StickerEditFragment2 tools = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
        tapTool(tools, 3);
        // Opening the rotation tool shows the sub-fragment container.
        assertEquals(View.VISIBLE, tools.subFragmentContainer.getVisibility());
        // Back in the rotation panel closes only that sub panel: its container goes GONE while the
        // editor container and the tool strip stay visible, and isShown also needs every ancestor
        // of the strip to be visible.
        tools.rotationFragment.getView().findViewById(R.id.btnBack).performClick();
        StickerActivityTest.idle();
        assertEquals(View.GONE, tools.subFragmentContainer.getVisibility());
        assertEquals(View.VISIBLE, editor.fragmentContainer.getVisibility());
        assertTrue(tools.recyclerView.isShown());
    }

    @Test
    public void theMasksEraseBrushDrawnAcrossTheGraphicClearsItThere() {
        EditorActivity editorActivity = editorWithGraphic();
        CardEditorFragment page = (CardEditorFragment) ((EditorFragment) editorActivity.getSupportFragmentManager()
                .findFragmentByTag(EditorFragment.class.getName())).getCurrentEditor();
        StickerEditFragment2 tools = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
        // Tool id 13 opens the mask panel; its erase button is pressed so that the touches below
        // erase.
        tapTool(tools, 13);
        tools.maskFragment.getView().findViewById(R.id.btnErase).performClick();
        float[] c = page.stickerView.stickers.get(0).getMappedBoundPoints();
        // The stroke runs at the height midway between bound points 0 and 3, from the x of point 0
        // to the x of point 1.
        float y = (c[1] + c[7]) / 2;
        // 21 events for k from 0 to 20: k = 0 is the down, k = 20 the up and the rest are moves;
        // for example k = 10 lands at c[0] + (c[2] - c[0]) × 0.5, halfway along.
        for (int k = 0; k <= 20; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 20 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            EditorActivityTestAccess.touch(page.stickerView, action, c[0] + (c[2] - c[0]) * k / 20f, y);
        }
        // The page draws the graphic's opaque middle see-through along the stroke.
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Only one pixel is rendered: translating by minus the stroke's midpoint moves that page
        // point to pixel (0, 0), so the whole sticker view is drawn but only the colour at
        // mid-stroke is kept.
        Canvas canvas = new Canvas(pixel);
        canvas.translate(-(c[0] + c[2]) / 2, -y);
        page.stickerView.draw(canvas);
        // Alpha 0 means the graphic was erased along the stroke; the bitmap starts transparent, so
        // any content drawn there would raise it.
        assertEquals(0, Color.alpha(pixel.getPixel(0, 0)));
    }

    @Test
    public void aFilterPickedForTheGraphicIsStoredAndSaved() {
        EditorActivity editorActivity = editorWithGraphic();
        CardEditorFragment page = (CardEditorFragment) ((EditorFragment) editorActivity.getSupportFragmentManager()
                .findFragmentByTag(EditorFragment.class.getName())).getCurrentEditor();
        StickerEditFragment2 tools = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
        // Tool id 10 opens the filter panel.
        tapTool(tools, 10);
        RecyclerView list = tools.filterFragment.filterList;
        // Scrolling first makes the next layout start at position 11, so that row gets a view
        // holder within the 1080 px width.
        list.scrollToPosition(11);
        StickerActivityTest.idle();
        // The 300 px height serves only this layout pass; the row is then clicked directly.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.findViewHolderForAdapterPosition(11).itemView.performClick(); // the 11th filter card
        StickerActivityTest.idle();
        // The expected name is read from the same list entry, so the test does not depend on which
        // filter sits at position 11.
        String name = ((unnamed.FilteredImage) tools.filterFragment.filterItems.get(11)).getFilterName();
        DrawableSticker sticker = (DrawableSticker) page.stickerView.stickers.get(0);
        assertEquals(name, sticker.getStickerFilterName());
        assertEquals(50, sticker.getStickerFilterValue()); // a picked filter starts at 50
        // The filter name is also carried in the sticker's JSON form.
        assertEquals(name, page.stickerView.getStickerJson(sticker).getFilterName());
    }

    /** The row at position of a horizontal list, laid out wide enough to hold it. */
    static View row(RecyclerView list, int position) {
        // The list is laid out 5000 px wide so rows far along a horizontal list still get a view
        // holder; a position past the laid-out rows gives null, and the itemView access then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 5000, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void noneInTheGradientTabTakesAPickedGradientOffTheGraphic() {
        EditorActivity editorActivity = editorWithGraphic();
        CardEditorFragment page = (CardEditorFragment) ((EditorFragment) editorActivity.getSupportFragmentManager()
                .findFragmentByTag(EditorFragment.class.getName())).getCurrentEditor();
        DrawableSticker sticker = (DrawableSticker) page.stickerView.stickers.get(0);
        StickerEditFragment2 tools = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
        tapTool(tools, 38); // Color
        // Row 1 of the colour panel's tab list switches to the gradient tab.
        row(tools.colorFragment.recyclerView, 1).performClick(); // Gradient
        StickerActivityTest.idle();
        Bitmap out = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
        float[] c = sticker.getMappedBoundPoints();
        int x = (int) ((c[0] + c[6]) / 2), y = (int) ((c[1] + c[7]) / 2);
        sticker.draw(new Canvas(out));
        // The graphic's centre pixel before any gradient is kept, to compare with the pixel after
        // None is picked.
        int own = out.getPixel(x, y);
        RecyclerView list = tools.colorFragment.gradientFragment.colorRecyclerView;
        row(list, 4).performClick(); // a gradient
        StickerActivityTest.idle();
        // A picked gradient is stored on the sticker as its mask gradient colour.
        assertNotNull(sticker.getStickerMaskObGradientColor());

        // The None control is the layDefaultBorder view inside row 0, so that inner view is
        // clicked rather than the row.
        row(list, 0).findViewById(R.id.layDefaultBorder).performClick(); // None
        StickerActivityTest.idle();
        assertNull(sticker.getStickerMaskObGradientColor());
        // The bitmap is cleared first because a new drawing blends over what is already there;
        // left as it was, the gradient pixel would tint the second draw.
        out.eraseColor(Color.TRANSPARENT);
        sticker.draw(new Canvas(out));
        // The same pixel as before the gradient shows that the sticker draws as if no gradient had
        // been picked.
        assertEquals(own, out.getPixel(x, y));
    }

    @Test
    public void noneInTheSolidTabTakesAPickedGradientOffTheGraphic() {
        EditorActivity editorActivity = editorWithGraphic();
        DrawableSticker sticker = (DrawableSticker) ((CardEditorFragment) ((EditorFragment) editorActivity.getSupportFragmentManager()
                .findFragmentByTag(EditorFragment.class.getName())).getCurrentEditor()).stickerView.stickers.get(0);
        StickerEditFragment2 tools = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
        tapTool(tools, 38); // Color
        row(tools.colorFragment.recyclerView, 1).performClick(); // Gradient
        StickerActivityTest.idle();
        row(tools.colorFragment.gradientFragment.colorRecyclerView, 4).performClick(); // a gradient
        StickerActivityTest.idle();
        // Going back to the Solid tab and picking None in its first row must also clear the
        // gradient picked in the other tab.
        row(tools.colorFragment.recyclerView, 0).performClick(); // Solid
        StickerActivityTest.idle();
        row(tools.colorFragment.solidFragment.fontListView, 0).findViewById(R.id.transBorderlayout).performClick(); // None
        StickerActivityTest.idle();
        assertNull(sticker.getStickerMaskObGradientColor());
    }

    @Test
    public void minusOnTheSizeTabOfASize784GraphicGives783() {
        EditorActivity editorActivity = editorWithGraphic();
        DrawableSticker sticker = (DrawableSticker) ((CardEditorFragment) ((EditorFragment) editorActivity.getSupportFragmentManager()
                .findFragmentByTag(EditorFragment.class.getName())).getCurrentEditor()).stickerView.stickers.get(0);
        StickerEditFragment2 tools = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
        tapTool(tools, 4); // Size
        RulerControlFragment4 size = tools.sizeFragment;
        size.setValue(260); // shown 784
        StickerActivityTest.idle();
        // The ruler's scroll to that position moves on as it is drawn.
        size.ruler.draw(new Canvas(Bitmap.createBitmap(size.ruler.getWidth(), size.ruler.getHeight(), Bitmap.Config.ARGB_8888)));
        // getCurrentValue reads 260 only after the draw, so the draw above must stay before this
        // check.
        assertEquals(260, size.ruler.getCurrentValue());
        View minus = size.getView().findViewById(R.id.btnControlLeft);
        long t = android.os.SystemClock.uptimeMillis();
        // The minus button gets a raw down and, 10 ms later, an up at its own origin, so the press
        // goes through the view's touch handling rather than performClick.
        minus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        minus.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, 0, 0));
        StickerActivityTest.idle();
        // One press lowers the shown size by one step, from 784 to 783.
        assertEquals("783", ((android.widget.TextView) size.getView().findViewById(R.id.txtValue)).getText().toString());
        // The sticker's longer side follows to within 1 px, so the shown number matches the
        // sticker's size.
        assertEquals(783f, Math.max(sticker.getWidth(), sticker.getHeight()), 1f);
    }
}
