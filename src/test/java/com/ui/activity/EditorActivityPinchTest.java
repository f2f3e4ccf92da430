package com.ui.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EditorFragment;
import unnamed.Sticker;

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

    /** A touch of one or more fingers at (x, y), ... */
    private static void touch(View view, long downTime, int action, float... xy) {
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
