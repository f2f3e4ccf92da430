/*
 * Robolectric tests for the text outline, plus helpers that other text tests reuse: render a view
 * to a bitmap, send a raw touch, save the design as a draft and reopen it, and fetch the first
 * sticker. The tests change the outline through the border tab or a stored design. They then check
 * the outline on the sticker, after undo, and on the first text of a new editor built from the
 * saved draft.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** J7 text stroke: the text panel's border tab turns the outline on, styles and sizes it; undo and the saved design keep it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStrokeFragmentTest {

    /**
     * Renders the view into a new ARGB_8888 bitmap at its current size; a view with zero width or
     * height makes createBitmap throw.
     */
    static Bitmap draw(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /**
     * Sends one touch at the view's origin, with its down time and event time both set to now; a
     * press is a DOWN call followed by an UP call.
     */
    static void tap(View view, int action) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 0, 0, 0));
    }

    /** Leaves the editor with "Save as draft" and opens the stored design again, as My Designs re-edit does. */
    static EditorActivity saveAndReopen(EditorActivity activity) {
        // The editor is kept because its reEditId is read after the draft is saved.
        EditorFragment editor = TextEditFragmentTest.editor(activity);
        android.app.AlertDialog draft = null;
        // Back is pressed up to three times, idling each time, until a dialog is found. If none
        // appears, the button lookup below fails.
        for (int i = 0; i < 3 && draft == null; i++) {
            editor.onBackPress();
            TextEditFragmentTest.idle();
            draft = ShadowAlertDialog.getLatestAlertDialog();
        }
        draft.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextEditFragmentTest.idle();
        // setup() runs the new activity through create, start and resume with an intent for the
        // saved design's id.
        EditorActivity again = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(editor.reEditId)).setup().get();
        TextEditFragmentTest.idle();
        return again;
    }

    /**
     * Casts the first sticker on the current page, which throws if the page is empty or its first
     * sticker is not a text.
     */
    static TextSticker firstText(EditorActivity activity) {
        return (TextSticker) ((CardEditorFragment) TextEditFragmentTest.editor(activity).getCurrentEditor()).stickerView.stickers.get(0);
    }

    @Test
    public void strokeIsDrawnStyledSizedUndoneAndKeptInTheSavedDesign() {
        EditorActivity activity = TextEditFragmentTest.openWithText("Hello");
        View canvas = ((CardEditorFragment) TextEditFragmentTest.editor(activity).getCurrentEditor()).stickerView;
        Bitmap plain = draw(canvas);
        // Tab 17 opens the border tab, whose fragment is then read from the panel's strokeFragment
        // field.
        TextEditFragmentTest.openTab(activity, 17);
        TextStrokeFragment stroke = ((TextEditFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditFragment.class.getName())).strokeFragment;
        assertFalse(TextEditFragmentTest.text(activity).isStrokeEnable());

        // The first tab's button turns the outline on (line style) and moves to the style tab.
        stroke.strokeOffOption.getView().findViewById(R.id.btnOffStroke).performClick();
        TextEditFragmentTest.idle();
        assertTrue(TextEditFragmentTest.text(activity).isStrokeEnable());
        // Right after the outline is turned on, the style adapter's selection must be 38.
        assertEquals(38, stroke.adapter.selectedId);
        assertFalse(plain.sameAs(draw(canvas)));

        // Choosing the dashed style sets stroke type 2, and undo brings back type 1 while the
        // outline stays enabled, so undo reverts only the style.
        stroke.strokeStyleOption.getView().findViewById(R.id.layStrokeDash).performClick();
        TextEditFragmentTest.idle();
        assertEquals(2, (int) TextEditFragmentTest.text(activity).getStrokeType());
        TextEditFragmentTest.editor(activity).getView().findViewById(R.id.btnUndo).performClick();
        TextEditFragmentTest.idle();
        assertEquals(1, (int) TextEditFragmentTest.text(activity).getStrokeType());
        assertTrue(TextEditFragmentTest.text(activity).isStrokeEnable());

        // Undo rebuilt the sticker and the text panel: open the border tab again.
        TextEditFragmentTest.openTab(activity, 17);
        // The panel was rebuilt, so the stroke fragment is read again from the new panel.
        stroke = ((TextEditFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditFragment.class.getName())).strokeFragment;
        // Size tab: each press of the right button adds one step; the size is progress / 6.5.
        stroke.subOptList.findViewHolderForAdapterPosition(2).itemView.performClick();
        TextEditFragmentTest.idle();
        StrokeSizeControlFragment size = stroke.strokeSizeOption;
        int before = size.seekBar.getProgress();
        View right = size.getView().findViewById(R.id.btnControlRight);
        tap(right, MotionEvent.ACTION_DOWN);
        tap(right, MotionEvent.ACTION_UP);
        TextEditFragmentTest.idle();
        assertEquals(before + 1, size.seekBar.getProgress());
        // A cast truncates the size: progress 12 becomes 13, and 13 / 6.5 = 2.0 gives 2; progress
        // 14 gives 15 / 6.5 ≈ 2.31, which is also 2.
        int strokeSize = (int) ((before + 1) / 6.5f);
        assertEquals(strokeSize, (int) TextEditFragmentTest.text(activity).getStrokeOriginalSize());

        // The reopened text keeps the enabled outline, type 1 and the truncated size.
        TextSticker reopened = firstText(saveAndReopen(activity));
        assertTrue(reopened.isStrokeEnable());
        assertEquals(1, (int) reopened.getStrokeType());
        assertEquals(strokeSize, (int) reopened.getStrokeOriginalSize());
    }

    /** A stored text with a triangle outline (a template's stroke_triangle) keeps it when the design is saved and reopened. */
    @Test
    public void aTriangleOutlineIsKeptInTheSavedDesign() {
        // The stored text is built by hand with position, size, colour, font, alignment and angle,
        // and is marked as not re-edited.
        TextJson text = new TextJson();
        text.setText("Sale"); text.setXPos(200f); text.setYPos(400f); text.setSize(80f); text.setColor("#000000");
        text.setFontName("fonts/Chivo-Light.ttf"); text.setTextAlign(2); text.setAngle(0.0); text.setReEdited(false);
        TextStroke outline = new TextStroke();
        outline.setIsStrokeEnable(1); outline.setStrokeColor("#FFD600"); outline.setStrokeWidth(4f); outline.setStrokeOpacity(100);
        outline.setStrokeTriangle(1);
        text.setTextStroke(outline);
        // storeBlankDesign stores a 1080 by 1080 design holding this text, and the editor is
        // opened on its id.
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class,
                EditorActivityTest.editorIntent(EditorActivityTest.storeBlankDesign(1080f, 1080f, text))).setup().get();
        TextEditFragmentTest.idle();
        // A stored triangle flag of 1 loads as stroke type 4.
        assertEquals(4, (int) firstText(activity).getStrokeType());
        // A tap selects it and its panel's first tab nudges it, so the save writes it again from the canvas.
        android.graphics.PointF centre = firstText(activity).getMappedCenterPoint();
        View page = ((CardEditorFragment) TextEditFragmentTest.editor(activity).getCurrentEditor()).stickerView;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, centre.x, centre.y, 0));
        TextEditFragmentTest.idle();
        TextEditFragment panel = (TextEditFragment) activity.getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName());
        // Tab position 0 of the panel opens the edit menu, whose left control is pressed once.
        panel.tabRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextEditFragmentTest.idle();
        View left = panel.getChildFragmentManager().findFragmentByTag(TextEditMenuFragment.class.getName()).getView().findViewById(R.id.btnControlLeft);
        tap(left, MotionEvent.ACTION_DOWN);
        tap(left, MotionEvent.ACTION_UP);
        TextEditFragmentTest.idle();

        // After the save, the triangle outline must come back enabled with type 4.
        TextSticker reopened = firstText(saveAndReopen(activity));
        assertTrue(reopened.isStrokeEnable());
        assertEquals(4, (int) reopened.getStrokeType());
    }
}
