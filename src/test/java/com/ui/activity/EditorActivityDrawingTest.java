package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bg.socialcardmaker.R;
import com.talrono.obdrawing.ui.activity.ObDrawingRoot;
import com.ui.view.zoomview.ZoomLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.AppStateStore;
import unnamed.CardEditorFragment;
import unnamed.DrawingFragment;
import unnamed.DrawingView;
import unnamed.EditorFragment;

/** J11: the editor's Add drawing opens the drawing screen; a saved drawing comes back onto the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityDrawingTest {

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** A stroke from (x0, y) to (x1, y) in view pixels, where the ink lands (the finger sits below it by the offset). */
    private static void stroke(DrawingView view, float x0, float x1, float y) {
        float fingerY = y - view.getTouchOffset();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, fingerY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10f, fingerY, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x1, fingerY, 0));
        idle();
    }

    private static Bitmap shot(DrawingView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The drawing screen that the editor's Draw button opens. */
    private static ObDrawingRoot openDrawing(EditorActivity activity, EditorFragment editor) {
        shadowOf(activity).clearNextStartedActivities();
        editor.getView().findViewById(R.id.btnAddDrawing).performClick();
        idle();
        ObDrawingRoot root = Robolectric.buildActivity(ObDrawingRoot.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        return root;
    }

    /** Save, online, so the save step's interstitial check goes on (no ad is loaded). */
    private static void save(ObDrawingRoot root) {
        ConnectivityManager cm = (ConnectivityManager) root.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        root.findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void pencilStrokeResetAndSaveAddsTheDrawingToThePage() {
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        int before = page.stickerView.getStickerCount() + page.imageStickerView.getStickerCount();
        shadowOf(activity).clearNextStartedActivities();
        editor.getView().findViewById(R.id.btnAddDrawing).performClick();
        idle();
        Intent toDrawing = shadowOf(activity).getNextStartedActivity();
        assertEquals(ObDrawingRoot.class.getName(), toDrawing.getComponent().getClassName());

        ObDrawingRoot root = Robolectric.buildActivity(ObDrawingRoot.class, toDrawing).setup().get();
        idle();
        DrawingFragment drawing = (DrawingFragment) root.getSupportFragmentManager().findFragmentByTag(DrawingFragment.class.getName());
        assertNotNull(drawing);
        DrawingView canvas = drawing.drawingView;
        // Pencil (the first brush) in a colour from the colour tab, at a larger size from the size tab.
        drawing.tabLayout.getTabAt(2).select();
        idle();
        ((ViewGroup) ((ViewGroup) drawing.colorFragment.getView()).getChildAt(0)).getChildAt(3).performClick();
        int colour = Color.parseColor("#FB8C00"); // the fourth swatch: Orange in assets/colors.json
        drawing.tabLayout.getTabAt(1).select();
        idle();
        SeekBar size = root.findViewById(R.id.brushSizeSeekBar);
        size.setProgress(60);
        drawing.sizeFragment.onStopTrackingTouch(size);
        stroke(canvas, 40f, 200f, 150f);
        // Along the path, and 20 px off it (inside the wider stroke); the cursor ring sits at the stroke's end.
        assertEquals(colour, shot(canvas).getPixel(80, 150));
        assertEquals(colour, shot(canvas).getPixel(80, 170));
        assertNotEquals(colour, shot(canvas).getPixel(80, 20));

        // Reset takes the stroke off again.
        root.findViewById(R.id.btnReset).performClick();
        idle();
        assertNotEquals(colour, shot(canvas).getPixel(80, 150));

        stroke(canvas, 40f, 200f, 150f);
        save(root);
        idle();
        assertTrue(root.isFinishing());
        for (int i = 0; i < 20 && page.stickerView.getStickerCount() + page.imageStickerView.getStickerCount() == before; i++) {
            idle();
        }
        assertEquals(before + 1, page.stickerView.getStickerCount() + page.imageStickerView.getStickerCount());
    }

    @Test
    public void brushSizeWorksAfterAnotherTabAndTheDrawingLandsOnAClearGround() {
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        int before = page.stickerView.getStickerCount() + page.imageStickerView.getStickerCount();
        ObDrawingRoot root = openDrawing(activity, editor);
        DrawingFragment drawing = (DrawingFragment) root.getSupportFragmentManager().findFragmentByTag(DrawingFragment.class.getName());
        DrawingView canvas = drawing.drawingView;
        // Size, then Colour, then Size again: the slider still sets the brush.
        for (int tab : new int[] {1, 2, 1}) {
            drawing.tabLayout.getTabAt(tab).select();
            idle();
        }
        SeekBar size = root.findViewById(R.id.brushSizeSeekBar);
        size.setProgress(60);
        drawing.sizeFragment.onStopTrackingTouch(size);
        stroke(canvas, 40f, 200f, 150f);
        assertEquals(Color.BLACK, shot(canvas).getPixel(80, 170));

        save(root);
        idle();
        for (int i = 0; i < 20 && page.stickerView.getStickerCount() + page.imageStickerView.getStickerCount() == before; i++) {
            idle();
        }
        // Away from the stroke the saved drawing is clear, not a white box.
        com.ui.view.sticker.StickerView view = page.stickerView.getStickerCount() > 0 ? page.stickerView : page.imageStickerView;
        android.graphics.drawable.Drawable saved = view.stickers.get(view.getStickerCount() - 1).getDrawable();
        Bitmap shown = Bitmap.createBitmap(saved.getIntrinsicWidth(), saved.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        saved.setBounds(0, 0, shown.getWidth(), shown.getHeight());
        saved.draw(new Canvas(shown));
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
        // Only the strokes: none of the brush cursor's red dot.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        for (int pixel : pixels) {
            assertTrue(Integer.toHexString(pixel), Color.alpha(pixel) < 128 || Color.red(pixel) < 128 || Color.green(pixel) > 64);
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aDrawingFromTheTopToTheBottomOfTheDrawingScreenLiesWithinASquarePage() {
        EditorFragment editor = drawFromTopToBottom();
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        com.ui.view.sticker.StickerView view = page.stickerView.getStickerCount() > 0 ? page.stickerView : page.imageStickerView;
        float[] box = view.stickers.get(0).getMappedBoundPoints();
        for (int i = 0; i < 8; i += 2) {
            assertTrue(box[i] + "," + box[i + 1], box[i] >= -1f && box[i] <= view.getWidth() + 1f && box[i + 1] >= -1f && box[i + 1] <= view.getHeight() + 1f);
        }
        // Fitted to the page, not shrunk further: it runs from the page's top to its bottom.
        assertEquals(view.getHeight(), box[5] - box[1], 2f);
    }

    /** The object eraser takes off one drawn object per tap, even where two strokes overlap. */
    @Test
    public void anObjectEraserTapOnTwoOverlappingStrokesRemovesOne() {
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        ObDrawingRoot root = openDrawing(activity, editor);
        DrawingView canvas = ((DrawingFragment) root.getSupportFragmentManager().findFragmentByTag(DrawingFragment.class.getName())).drawingView;
        stroke(canvas, 40f, 200f, 150f);
        stroke(canvas, 40f, 200f, 150f);
        assertEquals(2, canvas.pathDrawingDataList.size());
        // The eraser tab's object-wise switch, then one tap on the strokes.
        canvas.setPixelEraserEnabled(true);
        canvas.setObjectWiseRemove(true);
        idle();
        float fingerY = 150f - canvas.getTouchOffset();
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, fingerY, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100f, fingerY, 0));
        idle();
        assertEquals(1, canvas.pathDrawingDataList.size());
    }

    /** Undo then Redo puts a drawing fitted to the page back as it was placed, not at the drawing screen's size. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aFittedDrawingKeepsItsSizeThroughUndoAndRedo() {
        EditorFragment editor = drawFromTopToBottom();
        editor.getView().findViewById(R.id.btnUndo).performClick();
        idle();
        editor.getView().findViewById(R.id.btnRedo).performClick();
        idle();
        com.ui.view.sticker.StickerView view = ((CardEditorFragment) editor.getCurrentEditor()).stickerView;
        float[] box = view.stickers.get(0).getMappedBoundPoints();
        assertEquals(view.getHeight(), box[5] - box[1], 2f);
    }

    /** Saving a drawing gives the page back its touches: a finger tap on the drawing selects it and shows its frame. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aStickerTakesAFingerTapAfterADrawingIsSaved() {
        tapTheDrawing(drawFromTopToBottom());
    }

    /** For a user who bought ad-free too: the page, hidden while the drawing screen was open, shows again with the drawing, which takes a finger tap. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aPaidUsersPageShowsAndTakesAFingerTapAfterADrawingIsSaved() {
        AppStateStore.getInstance().setPurchasedAdFree(true);
        try {
            EditorFragment editor = drawFromTopToBottom();
            assertTrue(((CardEditorFragment) editor.getCurrentEditor()).stickerView.isShown());
            tapTheDrawing(editor);
        } finally {
            AppStateStore.getInstance().setPurchasedAdFree(false);
        }
    }

    /** A finger tap on the saved drawing's centre selects it and shows its frame. */
    private static void tapTheDrawing(EditorFragment editor) {
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        com.ui.view.sticker.StickerView canvas = page.stickerView;
        ZoomLayout zoom = page.zoomLayout;
        // The drawing's centre on screen, through the ZoomLayout's zoom and pan.
        int[] at = new int[2];
        int[] zoomAt = new int[2];
        canvas.getLocationInWindow(at);
        zoom.getLocationInWindow(zoomAt);
        PointF centre = canvas.stickers.get(0).getMappedCenterPoint();
        float[] point = {at[0] - zoomAt[0] + centre.x, at[1] - zoomAt[1] + centre.y};
        zoom.zoomMatrix.mapPoints(point);
        float x = zoomAt[0] + point[0] - zoom.getPosX(), y = zoomAt[1] + point[1] - zoom.getPosY();
        View window = editor.getActivity().getWindow().getDecorView();
        EditorActivityTest.touch(window, MotionEvent.ACTION_DOWN, x, y);
        EditorActivityTest.touch(window, MotionEvent.ACTION_UP, x, y);
        idle();
        assertSame(canvas.stickers.get(0), canvas.getCurrentSticker());
        assertTrue(canvas.isHandlingVisible);
    }

    /** On a phone-sized blank square design: Add drawing, strokes along the drawing screen's top and bottom, Save; the editor once the drawing is on the page. */
    private static EditorFragment drawFromTopToBottom() {
        int id = EditorActivityTest.storeBlankDesign(1080f, 1080f);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        ObDrawingRoot root = openDrawing(activity, editor);
        DrawingView canvas = ((DrawingFragment) root.getSupportFragmentManager().findFragmentByTag(DrawingFragment.class.getName())).drawingView;
        stroke(canvas, 40f, 200f, 10f);
        stroke(canvas, 40f, 200f, canvas.getHeight() - 10f);
        save(root);
        idle();
        for (int i = 0; i < 20 && page.stickerView.getStickerCount() + page.imageStickerView.getStickerCount() == 0; i++) {
            idle();
        }
        return editor;
    }
}
