/*
 * Drives touch gestures on a page's sticker view through the shared EditorActivityTest helpers and
 * checks that the editor's Undo and Redo buttons put a moved or resized element back where it was
 * and then where the gesture left it. Each test opens a design, records bound points or the
 * centre, sends DOWN, MOVE and UP events followed by idle, and compares positions after each
 * button click, mostly within 1 px. Some tests pause Glide's requests across the click, so a
 * picture from the server or cache arrives only after Undo or Redo has rebuilt the sticker. They
 * then wait until the rebuilt sticker has replaced the old one.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bg.socialcardmaker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AddPageDialogFragment;
import unnamed.BackgroundJson;
import unnamed.CanvasResizeRatioItem;
import unnamed.CardEditorFragment;
import unnamed.EditTextDialogFragment;
import unnamed.DesignDataSource;
import unnamed.EditorFragment;
import unnamed.FrameJson;
import unnamed.MultiPageJsonList;
import unnamed.PurchaseFragment;
import unnamed.SavedProject;
import unnamed.TextJson;
import unnamed.TextSticker;
import unnamed.ServiceLocator;
import unnamed.Sticker;
import unnamed.TypedHolder;

/** J7: touch gestures on the canvas, with undo and redo (designs opened as in EditorActivityTest).
 * Its own class: each test class runs in a fresh JVM, and the editor tests together outgrow one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityGestureTest {

    @Test
    public void draggingATextMovesItByTheDragAndUndoRedoMoveItBackAndAgain() {
        // Two moves, to (20, 15) and then (40, 30) from the centre, make the drag. Bound point
        // indices 0 and 1, one corner, are the reference because they move by the same offset as
        // the whole text.
        EditorFragment editor = EditorActivityTest.editorWithText();
        PointF start = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedCenterPoint();
        float[] corner = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedBoundPoints();

        // DOWN lands on the text's own centre, so the text is grabbed rather than empty canvas. UP
        // repeats the last move's point, so the final offset is exactly (40, 30).
        EditorActivityTest.touch(EditorActivityTest.page(editor).stickerView, MotionEvent.ACTION_DOWN, start.x, start.y);
        EditorActivityTest.touch(EditorActivityTest.page(editor).stickerView, MotionEvent.ACTION_MOVE, start.x + 20, start.y + 15);
        EditorActivityTest.touch(EditorActivityTest.page(editor).stickerView, MotionEvent.ACTION_MOVE, start.x + 40, start.y + 30);
        EditorActivityTest.touch(EditorActivityTest.page(editor).stickerView, MotionEvent.ACTION_UP, start.x + 40, start.y + 30);
        EditorActivityTest.idle();
        float[] moved = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedBoundPoints();
        // If that corner was at (100, 200), it must now be within 1 px of (140, 230).
        assertEquals(corner[0] + 40, moved[0], 1f);
        assertEquals(corner[1] + 30, moved[1], 1f);

        editor.getView().findViewById(R.id.btnUndo).performClick();
        EditorActivityTest.idle();
        // Undo must restore the one text, not add a second copy, before its position is checked.
        assertEquals(1, EditorActivityTest.page(editor).stickerView.getStickerCount());
        float[] back = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedBoundPoints();
        assertEquals(corner[0], back[0], 1f);
        assertEquals(corner[1], back[1], 1f);

        editor.getView().findViewById(R.id.btnRedo).performClick();
        EditorActivityTest.idle();
        float[] again = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedBoundPoints();
        // Redo must repeat the whole (40, 30) move, not stop at the (20, 15) step.
        assertEquals(corner[0] + 40, again[0], 1f);
        assertEquals(corner[1] + 30, again[1], 1f);
    }

    @Test
    public void aTextResizedByItsHandleOpensNoDialogAndUndoRedoTakeTheSizeBackAndAgain() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        com.ui.view.sticker.StickerView view = EditorActivityTest.page(editor).stickerView;
        float width = view.stickers.get(0).getMappedBound().width();
        PointF c = view.stickers.get(0).getMappedCenterPoint();
        // A tap, DOWN and UP at the same point on the centre, selects the text so dragScaleHandle
        // has handles to grab. The assertNull further down checks that neither this tap nor the
        // handle drag opened the text edit dialog.
        EditorActivityTest.touch(view, MotionEvent.ACTION_DOWN, c.x, c.y);
        EditorActivityTest.touch(view, MotionEvent.ACTION_UP, c.x, c.y);
        EditorActivityTest.idle();
        dragScaleHandle(view);
        float resized = view.stickers.get(0).getMappedBound().width();
        // Pulling the corner 60 px outward on both axes must grow the width past half again, e.g.
        // from 200 to more than 300.
        assertTrue(resized > 1.5f * width);
        org.junit.Assert.assertNull(editor.getActivity().getSupportFragmentManager().findFragmentByTag(EditTextDialogFragment.class.getName()));

        editor.getView().findViewById(R.id.btnUndo).performClick();
        EditorActivityTest.idle();
        // Undo gives back the width recorded before the tap, within 1 px.
        assertEquals(width, view.stickers.get(0).getMappedBound().width(), 1f);
        editor.getView().findViewById(R.id.btnRedo).performClick();
        EditorActivityTest.idle();
        // Redo is allowed 2 per cent of the resized width, e.g. ±6 px for 300, a looser tolerance
        // than the 1 px used after Undo.
        assertEquals(resized, view.stickers.get(0).getMappedBound().width(), 0.02f * resized);
        // Untapped, the handle now resizes the text that Redo put on the page.
        float redone = view.stickers.get(0).getMappedBound().width();
        dragScaleHandle(view);
        // The second drag must still grow the text by more than a fifth, e.g. from 300 to over
        // 360.
        assertTrue(view.stickers.get(0).getMappedBound().width() > 1.2f * redone);
    }

    /** Drags the first sticker's scale handle (its bottom-right corner) away from its middle. */
    private static void dragScaleHandle(com.ui.view.sticker.StickerView view) {
        // Drawn, the selected text shows its handles at its corners.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // The corner is read after drawing, so it is where the handle was just drawn.
        float[] box = view.stickers.get(0).getMappedBoundPoints();
        // Two moves of 30 and then 60 px on both axes end at the UP point, pulling the corner
        // diagonally away from the centre.
        EditorActivityTest.touch(view, MotionEvent.ACTION_DOWN, box[6], box[7]);
        EditorActivityTest.touch(view, MotionEvent.ACTION_MOVE, box[6] + 30, box[7] + 30);
        EditorActivityTest.touch(view, MotionEvent.ACTION_MOVE, box[6] + 60, box[7] + 60);
        EditorActivityTest.touch(view, MotionEvent.ACTION_UP, box[6] + 60, box[7] + 60);
        EditorActivityTest.idle();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aDraggedGraphicsUndoAndRedoMoveTheOneGraphicBackAndAgain() throws Exception {
        // Calls online on a fresh StickerToolsTest instance before editorWithGraphic opens the
        // editor with one graphic.
        new com.ui.fragment.sticker.StickerToolsTest().online();
        EditorActivity activity = com.ui.fragment.sticker.StickerToolsTest.editorWithGraphic();
        // The editor fragment is found by its class name tag, in the same way in each test that
        // builds the activity itself.
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        com.ui.view.sticker.StickerView view = EditorActivityTest.page(editor).stickerView;
        PointF c = view.stickers.get(0).getMappedCenterPoint();
        // For example, a 1600 px tall view gives up = 400, so a centre at y 800 ends at y 400.
        float up = view.getHeight() / 4f;
        dragUp(view, c, up);

        // Undo and Redo load the graphic's picture again and then replace the graphic with a new one.
        undoAndRedoWithPictureLate(activity, editor, view, c.y, up);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aDraggedIconRowsUndoAndRedoKeepItsCountsAndSize() {
        // The stored design's first sticker is a star row; the asserts below expect five items,
        // three of them filled.
        int id = com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTest.storeDesignWithStars();
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        EditorActivityTest.idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        com.ui.view.sticker.StickerView view = EditorActivityTest.page(editor).stickerView;
        // All four corners are kept, not only the centre, so the Undo check also catches a change
        // of size.
        float[] corners = view.stickers.get(0).getMappedBoundPoints();
        PointF c = view.stickers.get(0).getMappedCenterPoint();
        EditorActivityTest.touch(view, MotionEvent.ACTION_DOWN, c.x, c.y);
        // The drag is (40, 100), made in two equal steps.
        EditorActivityTest.touch(view, MotionEvent.ACTION_MOVE, c.x + 20, c.y + 50);
        EditorActivityTest.touch(view, MotionEvent.ACTION_MOVE, c.x + 40, c.y + 100);
        EditorActivityTest.touch(view, MotionEvent.ACTION_UP, c.x + 40, c.y + 100);
        EditorActivityTest.idle();
        float[] moved = view.stickers.get(0).getMappedBoundPoints();

        editor.getView().findViewById(R.id.btnUndo).performClick();
        EditorActivityTest.idle();
        assertEquals(1, view.getStickerCount());
        // The cast fails if Undo rebuilt the row as another sticker type, and the counts show that
        // its item settings survive.
        unnamed.GridStickerDrawable stars = (unnamed.GridStickerDrawable) view.stickers.get(0);
        assertEquals(5, stars.getTotalItem());
        assertEquals(3, stars.getFillItem());
        org.junit.Assert.assertArrayEquals(corners, stars.getMappedBoundPoints(), 1f);

        editor.getView().findViewById(R.id.btnRedo).performClick();
        EditorActivityTest.idle();
        assertEquals(1, view.getStickerCount());
        // Redo must give back the bound points seen right after the drag.
        org.junit.Assert.assertArrayEquals(moved, view.stickers.get(0).getMappedBoundPoints(), 1f);
        assertEquals(5, ((unnamed.GridStickerDrawable) view.stickers.get(0)).getTotalItem());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aDraggedServerPicturesUndoAndRedoMoveTheOnePictureBackAndAgainWhenItComesLate() throws Exception {
        new com.ui.fragment.sticker.StickerToolsTest().online();
        // A 1080 by 1080 white page with one server picture, 240 px square, placed at (40, 600).
        SavedProject p = SaveShareTest.page(1080f, 1080f, "#FFFFFF");
        unnamed.ImageSticker2 image = new unnamed.ImageSticker2();
        image.setImageStickerImage(unnamed.AppConstants3.baseUrl + "compressed_101.png");
        image.setXPos(40f); image.setYPos(600f); image.setWidth(240f); image.setHeight(240f); image.setAngle(0.0); image.setOpacity(100);
        p.getImageStickerJson().add(image);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(SaveShareTest.storeDesign(p))).setup().get();
        EditorActivityTest.idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // The picture lands in imageStickerView, not stickerView, so that view is the one dragged
        // and checked.
        com.ui.view.sticker.StickerView view = EditorActivityTest.page(editor).imageStickerView;
        // Up to 30 idle passes, stopping as soon as the picture shows up as a sticker.
        for (int i = 0; i < 30 && view.getStickerCount() == 0; i++) EditorActivityTest.idle();  // the picture, from the server
        PointF c = view.stickers.get(0).getMappedCenterPoint();
        float up = view.getHeight() / 4f;
        dragUp(view, c, up);
        // The centre must have moved up by exactly up, within 1 px.
        assertEquals(c.y - up, view.stickers.get(0).getMappedCenterPoint().y, 1f);
        // A graphic added and undone again: after it the editor records every element placed on the page.
        com.ui.fragment.sticker.StickerToolsTest.addBadge(activity);
        editor.getView().findViewById(R.id.btnUndo).performClick();
        EditorActivityTest.idle();

        // The picture arrives after the undo and replaces the sticker.
        undoAndRedoWithPictureLate(activity, editor, view, c.y, up);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aDraggedRowOfServerIconsUndoAndRedoMoveTheOneRowBackAndAgainWhenItsPictureComesLate() throws Exception {
        new com.ui.fragment.sticker.StickerToolsTest().online();
        // The icon row's picture points at the same server file as the picture in the previous
        // test.
        int id = com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTest.storeDesignWithIcons(unnamed.AppConstants3.baseUrl + "compressed_101.png");
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        EditorActivityTest.idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        com.ui.view.sticker.StickerView view = EditorActivityTest.page(editor).stickerView;
        for (int i = 0; i < 30 && view.getStickerCount() == 0; i++) EditorActivityTest.idle();  // the row's picture, from the server
        // A graphic added: after it the editor records every element placed on the page.
        com.ui.fragment.sticker.StickerToolsTest.addBadge(activity);
        // The row's first icon, left of the graphic over the row's middle.
        float[] box = view.stickers.get(0).getMappedBoundPoints();
        // One tenth of the width from the left edge is the middle of the first of five equal
        // cells, e.g. a row from x 100 to 600 gives x 150. The y is halfway between box[1] and
        // box[5].
        PointF c = new PointF(box[0] + (box[2] - box[0]) / 10, (box[1] + box[5]) / 2);
        float up = view.getHeight() / 4f;
        dragUp(view, c, up);
        // The drag started on the row, so the row itself must have moved up by up.
        assertEquals(c.y - up, view.stickers.get(0).getMappedCenterPoint().y, 1f);

        // The row's picture arrives after the undo and replaces the row.
        clickWithPictureLate(activity, editor, R.id.btnUndo, view);
        // Two stickers remain, the row and the badge. row(view) finds the row by its type because
        // its place in the list can change when the picture replaces it.
        assertEquals(2, view.getStickerCount());
        // Undo puts the row's centre back at the y where the drag started.
        assertEquals(c.y, row(view).getMappedCenterPoint().y, 1f);

        clickWithPictureLate(activity, editor, R.id.btnRedo, view);
        assertEquals(2, view.getStickerCount());
        assertEquals(c.y - up, row(view).getMappedCenterPoint().y, 1f);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aDraggedRowOfBundledIconsIsDrawnInItsColoursAfterUndoAndRedo() {
        // The "account" icons make a row that needs no server picture, so a plain click followed
        // by idle is enough here.
        int id = com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTest.storeDesignWithIcons("account");
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        EditorActivityTest.idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        com.ui.view.sticker.StickerView view = EditorActivityTest.page(editor).stickerView;
        // Colours are read before any gesture. After Undo and after Redo, the same five cell
        // colours must be drawn.
        int[] before = cellColours(view);
        PointF c = view.stickers.get(0).getMappedCenterPoint();
        float up = view.getHeight() / 4f;
        dragUp(view, c, up);

        editor.getView().findViewById(R.id.btnUndo).performClick();
        EditorActivityTest.idle();
        org.junit.Assert.assertArrayEquals(before, cellColours(view));
        editor.getView().findViewById(R.id.btnRedo).performClick();
        EditorActivityTest.idle();
        // cellColours samples at the row's current box, so only the colours are compared, not the
        // position.
        org.junit.Assert.assertArrayEquals(before, cellColours(view));
    }

    /** Drags from c straight up by the given distance. */
    private static void dragUp(com.ui.view.sticker.StickerView view, PointF c, float up) {
        // The first move goes half the distance and the second the full distance, with x
        // unchanged. UP lands at the end point.
        EditorActivityTest.touch(view, MotionEvent.ACTION_DOWN, c.x, c.y);
        EditorActivityTest.touch(view, MotionEvent.ACTION_MOVE, c.x, c.y - up / 2);
        EditorActivityTest.touch(view, MotionEvent.ACTION_MOVE, c.x, c.y - up);
        EditorActivityTest.touch(view, MotionEvent.ACTION_UP, c.x, c.y - up);
        EditorActivityTest.idle();
    }

    /** Undo, then Redo, each with the picture held back: the one sticker goes back to centre y and then up again. */
    private static void undoAndRedoWithPictureLate(EditorActivity activity, EditorFragment editor, com.ui.view.sticker.StickerView view, float y, float up) {
        // After Undo there must be exactly one sticker, back at the centre y recorded before the
        // drag.
        clickWithPictureLate(activity, editor, R.id.btnUndo, view);
        assertEquals(1, view.getStickerCount());
        assertEquals(y, view.stickers.get(0).getMappedCenterPoint().y, 1f);

        clickWithPictureLate(activity, editor, R.id.btnRedo, view);
        assertEquals(1, view.getStickerCount());
        // After Redo, the same one sticker must be up by up again.
        assertEquals(y - up, view.stickers.get(0).getMappedCenterPoint().y, 1f);
    }

    /**
     * Clicks Undo or Redo with Glide's requests held until after the click, as on a busy phone where the picture comes
     * from the disk cache later, and waits for the first sticker to be rebuilt.
     */
    private static void clickWithPictureLate(EditorActivity activity, EditorFragment editor, int button, com.ui.view.sticker.StickerView view) {
        // The current sticker object and count are kept so the wait below can tell when the
        // rebuilt sticker has replaced it.
        Sticker before = view.stickers.get(0);
        int count = view.getStickerCount();
        // Pausing makes requests started through this context's Glide request manager wait until
        // resumeRequests is called.
        com.bumptech.glide.Glide.with(activity.getApplicationContext()).pauseRequests();
        editor.getView().findViewById(button).performClick();
        EditorActivityTest.idle();
        // Resuming only after idle lets the button's work run first, so the picture arrives late.
        com.bumptech.glide.Glide.with(activity.getApplicationContext()).resumeRequests();
        // Up to 30 idle passes, ending once the old sticker object is gone and the count is back
        // to at least its earlier value. The callers' asserts then check the result.
        for (int i = 0; i < 30 && (view.stickers.contains(before) || view.getStickerCount() < count); i++) EditorActivityTest.idle();
    }

    /** The page's icon row (a late picture puts it back above the other stickers). */
    private static Sticker row(com.ui.view.sticker.StickerView view) {
        // Returns the first GridStickerDrawable in list order, or null when there is none, in
        // which case the caller's getMappedCenterPoint call would throw.
        for (Sticker s : view.stickers) if (s instanceof unnamed.GridStickerDrawable) return s;
        return null;
    }

    /** The drawn colour in the middle of each of the first sticker's five cells, each channel to 8 levels. */
    private static int[] cellColours(com.ui.view.sticker.StickerView view) {
        // The view is drawn into a bitmap of its own size, so pixel coordinates match the bound
        // points.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        float[] box = view.stickers.get(0).getMappedBoundPoints();
        int[] colours = new int[5];
        for (int i = 0; i < 5; i++) {
            // Each sample sits at the centre of one fifth of the width: for a box from x 100 to
            // 600, cell 0 is at x 150 and cell 4 at x 550. The mask drops alpha and the low three
            // bits per channel, e.g. 0xFF3366CC becomes 0x3060C8, so differences under 8 vanish.
            colours[i] = shot.getPixel((int) (box[0] + (box[2] - box[0]) * (i + 0.5f) / 5), (int) ((box[1] + box[5]) / 2)) & 0xF8F8F8;
        }
        return colours;
    }
}
