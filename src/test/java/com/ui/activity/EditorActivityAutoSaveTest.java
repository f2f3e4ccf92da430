/*
 * Robolectric tests, with native graphics, that edit a design, wait for the unique auto-save work
 * to finish, then open the same stored design in a new editor activity and compare it with the
 * edited page. Every test starts WorkManager first, either directly or through editorWithGraphic.
 * The edits covered are an added text, two copies, a catalog graphic, a drag, and a two-finger
 * pinch with a turn on a graphic, a text and a star row. reopenAfterAutoSave polls the work's
 * state for up to 50 idle rounds, then opens the design by its reEditId. Positions are compared
 * within small tolerances, and sticker boxes in page units.
 */
package com.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.startup.AppInitializer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EditorFragment;
import unnamed.TextSticker;

/** J7: an edit queues AutoSaveWorker (unique work "auto_save_worker_request"); a design it saved reopens
 * with the same items. Its own class: each test class runs in a fresh JVM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityAutoSaveTest {

    @Test
    public void anAutoSavedDesignReopensWithTheTextAddedBeforeTheSave() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // WorkManager starts as work-runtime's startup provider starts it when the process starts (Robolectric
        // creates a manifest's providers only when their authority is first used).
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
        // reEditId is read off the editing fragment and is the id the reopened editor loads.
        EditorFragment editor = EditorActivityTest.editorWithText();
        int id = editor.reEditId;
        EditorFragment reopened = reopenAfterAutoSave(app, id);
        // Exactly one sticker, and it is the "Hello" text: the saved design holds the text and
        // nothing more.
        assertEquals(1, EditorActivityTest.page(reopened).stickerView.getStickerCount());
        assertEquals("Hello", ((TextSticker) EditorActivityTest.page(reopened).stickerView.stickers.get(0)).getText());
    }

    @Test
    public void copiesAreOffsetAndTheOriginalReopensWhereItWas() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
        EditorFragment editor = EditorActivityTest.editorWithText();
        // The x of the first text, read from its JSON form, is the base every copy is measured
        // from.
        float x = EditorActivityTest.page(editor).stickerView.getTextJson((TextSticker) EditorActivityTest.page(editor).stickerView.stickers.get(0)).getXPos();
        // Copy twice: each copy lands one offset (10 dp) right of the sticker copied, the new copy.
        editor.getView().findViewById(com.bg.socialcardmaker.R.id.btnCopy).performClick();
        EditorActivityTest.idle();
        editor.getView().findViewById(com.bg.socialcardmaker.R.id.btnCopy).performClick();
        EditorActivityTest.idle();
        EditorFragment reopened = reopenAfterAutoSave(app, editor.reEditId);
        com.ui.view.sticker.StickerView texts = EditorActivityTest.page(reopened).stickerView;
        // The original plus two copies.
        assertEquals(3, texts.getStickerCount());
        // The offset is density times 10. For example, at density 1.0 the texts are expected at x,
        // x+10 and x+20, each within 0.5.
        float offset = unnamed.EditorFragment2.density * 10f;
        // Index i must sit i offsets right of the original. This holds only if each copy is placed
        // off the previous copy and the list keeps creation order.
        for (int i = 0; i < 3; i++) {
            assertEquals(x + i * offset, texts.getTextJson((TextSticker) texts.stickers.get(i)).getXPos(), 0.5f);
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void anAutoSavedDesignReopensWithAGraphicPickedFromTheCatalog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EditorFragment editor = editorWithGraphic(app);
        EditorFragment reopened = reopenAfterAutoSave(app, editor.reEditId);
        assertEquals(1, EditorActivityTest.page(reopened).stickerView.getStickerCount());
        assertTrue(EditorActivityTest.page(reopened).stickerView.stickers.get(0) instanceof unnamed.DrawableSticker);
        // The reopened window is drawn into a bitmap and written as a PNG under target/ to be
        // looked at; no pixel is asserted.
        View root = reopened.getActivity().getWindow().getDecorView();
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/reopened-graphic.png")) {
            shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aDraggedGraphicReopensWhereItWasDragged() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EditorFragment editor = editorWithGraphic(app);
        com.ui.view.sticker.StickerView view = EditorActivityTest.page(editor).stickerView;
        // The graphic's stored y before the drag, for comparison.
        float y = view.getStickerJson(view.stickers.get(0)).getYPos();
        // Drag the graphic up a quarter of the page.
        android.graphics.PointF c = view.stickers.get(0).getMappedCenterPoint();
        // The finger moves up a quarter of the view's height in two steps, then lifts at the end
        // point.
        float up = view.getHeight() / 4f;
        EditorActivityTest.touch(view, android.view.MotionEvent.ACTION_DOWN, c.x, c.y);
        EditorActivityTest.touch(view, android.view.MotionEvent.ACTION_MOVE, c.x, c.y - up / 2);
        EditorActivityTest.touch(view, android.view.MotionEvent.ACTION_MOVE, c.x, c.y - up);
        EditorActivityTest.touch(view, android.view.MotionEvent.ACTION_UP, c.x, c.y - up);
        EditorActivityTest.idle();
        float dragged = view.getStickerJson(view.stickers.get(0)).getYPos();
        // The stored y must have dropped by more than 100, so the reopen check compares a real
        // move and not the starting place.
        assertTrue(dragged < y - 100);
        EditorFragment reopened = reopenAfterAutoSave(app, editor.reEditId);
        com.ui.view.sticker.StickerView page = EditorActivityTest.page(reopened).stickerView;
        // The reopened graphic must keep the dragged y within 1.
        assertEquals(dragged, page.getStickerJson(page.stickers.get(0)).getYPos(), 1f);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aGraphicPinchedLargerAndTurnedReopensAtItsSizeTurnAndPlace() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The graphic comes from the catalog with WorkManager already started.
        pinchAndReopenAtTheSameBox(app, editorWithGraphic(app));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aTextPinchedLargerReopensAtItsSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
        pinchAndReopenAtTheSameBox(app, EditorActivityTest.editorWithText());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aPinchedIconRowReopensAtItsSizeTurnAndPlaceWithItsCounts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
        // The stored star design is opened directly, with no edit before the pinch, so the
        // auto-save waited for is the one the pinch causes.
        int id = com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivityTest.storeDesignWithStars();
        com.ui.view.sticker.StickerView page = pinchAndReopenAtTheSameBox(app, open(id));
        unnamed.GridStickerDrawable stars = (unnamed.GridStickerDrawable) page.stickers.get(0);
        // Besides its box, the reopened row must keep 5 items with 3 filled.
        assertEquals(5, stars.getTotalItem());
        assertEquals(3, stars.getFillItem());
    }

    /** Pinches the first sticker, reopens the design and checks the sticker's box; the reopened page. */
    private static com.ui.view.sticker.StickerView pinchAndReopenAtTheSameBox(Context app, EditorFragment editor) throws Exception {
        // The box is taken right after the pinch, before any save, so it is the state auto-save
        // should store.
        float[] pinched = pinch(EditorActivityTest.page(editor).stickerView);
        com.ui.view.sticker.StickerView page = EditorActivityTest.page(reopenAfterAutoSave(app, editor.reEditId)).stickerView;
        // All eight corner coordinates must match within 2 page units.
        assertArrayEquals(pinched, box(page), 2f);
        return page;
    }

    /** Two fingers across the first sticker spread to 1.5 times their distance and turn 30 degrees; its box after. */
    private static float[] pinch(com.ui.view.sticker.StickerView view) {
        android.graphics.PointF c = view.stickers.get(0).getMappedCenterPoint();
        // The fingers start 60 px either side of the centre, 120 apart. They end at ±(90 cos 30°,
        // 90 sin 30°), about ±(77.9, 45): 180 apart, which is 1.5 times 120, on a line turned 30
        // degrees.
        float dx = 90f * (float) Math.cos(Math.PI / 6), dy = 90f * (float) Math.sin(Math.PI / 6);
        // Every event of the gesture shares one down time, so they read as a single gesture.
        long down = android.os.SystemClock.uptimeMillis();
        // Pointer index 1 shifted into the action makes POINTER_DOWN and POINTER_UP refer to the
        // second finger.
        int second = 1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        EditorActivityPinchTest.touch(view, down, android.view.MotionEvent.ACTION_DOWN, c.x - 60, c.y);
        EditorActivityPinchTest.touch(view, down, android.view.MotionEvent.ACTION_POINTER_DOWN | second, c.x - 60, c.y, c.x + 60, c.y);
        EditorActivityPinchTest.touch(view, down, android.view.MotionEvent.ACTION_MOVE, c.x - dx, c.y - dy, c.x + dx, c.y + dy);
        EditorActivityPinchTest.touch(view, down, android.view.MotionEvent.ACTION_POINTER_UP | second, c.x - dx, c.y - dy, c.x + dx, c.y + dy);
        EditorActivityPinchTest.touch(view, down, android.view.MotionEvent.ACTION_UP, c.x + dx, c.y + dy);
        // The gesture's effects are run on the looper before the box is read.
        EditorActivityTest.idle();
        return box(view);
    }

    /** The first sticker's corners in page units. */
    private static float[] box(com.ui.view.sticker.StickerView view) {
        // The mapped corners are in view pixels. Dividing each x and y by the horizontal page
        // scale puts them in page units, so editors laid out at different scales compare.
        float[] corners = view.stickers.get(0).getMappedBoundPoints();
        for (int i = 0; i < corners.length; i++) {
            corners[i] /= view.getPageScaleX();
        }
        return corners;
    }

    /** Waits for the auto-save and opens the design again in a new editor, as My Designs' Edit does. */
    private static EditorFragment reopenAfterAutoSave(Context app, int id) throws Exception {
        // Stops early once the work has finished. After 50 rounds it opens the design anyway, and
        // the assertions then show whatever was stored.
        for (int i = 0; i < 50 && !finished(app); i++) {
            EditorActivityTest.idle();
        }
        return open(id);
    }

    /** The stored design opened in a new editor. */
    private static EditorFragment open(int id) {
        // A new activity is built from the editor intent for the id, set up and idled before its
        // fragment is looked up by its class-name tag.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        EditorActivityTest.idle();
        return (EditorFragment) editor.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
    }

    /** With auto-save's WorkManager started and the catalog online, the editor with a graphic picked from it. */
    private static EditorFragment editorWithGraphic(Context app) throws Exception {
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
        // online() is an instance method, so a fresh StickerToolsTest is made just to call it
        // before the graphic is picked.
        new com.ui.fragment.sticker.StickerToolsTest().online();
        EditorActivity first = com.ui.fragment.sticker.StickerToolsTest.editorWithGraphic();
        return (EditorFragment) first.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
    }

    private static boolean finished(Context app) throws Exception {
        // get() blocks on the future WorkManager returns. Only the first entry is checked, and an
        // empty list means nothing is queued yet, so the result is false. isFinished is true for
        // succeeded, failed and cancelled work, so a failed save also ends the wait.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("auto_save_worker_request").get();
        return !infos.isEmpty() && infos.get(0).getState().isFinished();
    }
}
