package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.view.zoomview.ZoomLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EditorFragment;
import unnamed.Sticker;
import unnamed.TextEditFragment;

/** J7: two fingers on a text scale and rotate it (touches given to the canvas, as in EditorActivityGestureTest).
 * Its own class: each test class runs in a fresh JVM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityPinchTest {

    @Test
    public void spreadingAndTurningTwoFingersScalesAndRotatesTheText() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        View canvas = EditorActivityTest.page(editor).stickerView;
        Sticker text = EditorActivityTest.page(editor).stickerView.stickers.get(0);
        float scale = text.getCurrentScale();
        float angle = text.getCurrentAngle();
        PointF c = text.getMappedCenterPoint();

        // First finger on the text, the second 40 px to its right; the second then moves to 80 px below
        // the first: the fingers' distance doubles and their line turns a quarter.
        long down = SystemClock.uptimeMillis();
        touch(canvas, down, MotionEvent.ACTION_DOWN, c.x, c.y);
        touch(canvas, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c.x, c.y, c.x + 40, c.y);
        touch(canvas, down, MotionEvent.ACTION_MOVE, c.x, c.y, c.x + 20, c.y + 60);
        touch(canvas, down, MotionEvent.ACTION_MOVE, c.x, c.y, c.x, c.y + 80);
        touch(canvas, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c.x, c.y, c.x, c.y + 80);
        touch(canvas, down, MotionEvent.ACTION_UP, c.x, c.y);
        EditorActivityTest.idle();

        Sticker after = EditorActivityTest.page(editor).stickerView.stickers.get(0);
        assertEquals(2 * scale, after.getCurrentScale(), 0.01f * scale);
        assertEquals(90f, ((after.getCurrentAngle() - angle) % 360 + 360) % 360, 0.5f);
    }

    @Test
    public void theZoomInButtonEnlargesTheCanvasAndAPinchZoomsItOnceTheTextPanelIsClosed() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        ZoomLayout zoom = EditorActivityTest.page(editor).zoomLayout;
        float fit = zoom.getCurrentZoom();
        // A press of the zoom-in button steps the zoom while it is held.
        View zoomIn = editor.getView().findViewById(R.id.btnCanvasZoomIn);
        EditorActivityTest.touch(zoomIn, MotionEvent.ACTION_DOWN, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        EditorActivityTest.touch(zoomIn, MotionEvent.ACTION_UP, 1, 1);
        EditorActivityTest.idle();
        assertTrue(zoom.getCurrentZoom() > fit);
        zoom.zoomTo(fit, false);

        // The text panel's close ends the selection: two fingers spreading on the canvas zoom it.
        ((TextEditFragment) editor.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName()))
                .getView().findViewById(R.id.btnCancel).performClick();
        EditorActivityTest.idle();
        float cx = zoom.getWidth() / 2f;
        float cy = zoom.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(zoom, down, MotionEvent.ACTION_DOWN, cx - 100, cy);
        touch(zoom, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 100, cy, cx + 100, cy);
        touch(zoom, down, MotionEvent.ACTION_MOVE, cx - 150, cy, cx + 150, cy);
        touch(zoom, down, MotionEvent.ACTION_MOVE, cx - 200, cy, cx + 200, cy);
        touch(zoom, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 200, cy, cx + 200, cy);
        touch(zoom, down, MotionEvent.ACTION_UP, cx - 200, cy);
        EditorActivityTest.idle();
        assertTrue(zoom.getCurrentZoom() > fit);
    }

    /** A touch of one or more fingers at (x, y), ... */
    static void touch(View view, long downTime, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
