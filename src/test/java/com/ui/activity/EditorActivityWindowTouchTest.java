package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ui.view.zoomview.ZoomLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EditorFragment;
import unnamed.TextEditFragment;

/** J7: the editor's layout gives the page's canvas room on screen, and a drag through the activity's
 * window (decor view, page pager, ZoomLayout) moves the text under the finger as far as the finger goes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityWindowTouchTest {

    private static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aDragThroughTheWindowMovesTheTextUnderTheFinger() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        View canvas = EditorActivityTest.page(editor).stickerView;
        ZoomLayout zoom = EditorActivityTest.page(editor).zoomLayout;
        float scale = zoom.getCurrentZoom();
        assertTrue(canvas.isShown() && editor.pageViewPager.getHeight() > 0);
        assertTrue(canvas.getWidth() * scale >= 100 && canvas.getHeight() * scale >= 100);

        // The text's centre on screen: the canvas's place under the ZoomLayout, through its zoom and pan.
        int[] canvasAt = new int[2];
        int[] zoomAt = new int[2];
        canvas.getLocationInWindow(canvasAt);
        zoom.getLocationInWindow(zoomAt);
        PointF centre = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedCenterPoint();
        float[] onScreen = {canvasAt[0] - zoomAt[0] + centre.x, canvasAt[1] - zoomAt[1] + centre.y};
        Matrix shown = new Matrix(zoom.zoomMatrix);
        shown.postTranslate(-zoom.getPosX(), -zoom.getPosY());
        shown.mapPoints(onScreen);
        float x = zoomAt[0] + onScreen[0], y = zoomAt[1] + onScreen[1];

        float[] corner = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedBoundPoints();
        touch(editor.getActivity(), MotionEvent.ACTION_DOWN, x, y);
        touch(editor.getActivity(), MotionEvent.ACTION_MOVE, x + 20, y + 15);
        touch(editor.getActivity(), MotionEvent.ACTION_MOVE, x + 40, y + 30);
        touch(editor.getActivity(), MotionEvent.ACTION_UP, x + 40, y + 30);
        EditorActivityTest.idle();

        // 40 and 30 pixels on screen are 40 and 30 over the zoom in the canvas's own units.
        float[] moved = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedBoundPoints();
        assertEquals(corner[0] + 40 / scale, moved[0], 1f);
        assertEquals(corner[1] + 30 / scale, moved[1], 1f);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aFingerTappedTextStaysSelectedAfterItsPanelIsClosed() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        int[] at = new int[2];
        View cancel = editor.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName())
                .getView().findViewById(com.bg.socialcardmaker.R.id.btnCancel);
        cancel.getLocationInWindow(at);
        touch(editor.getActivity(), MotionEvent.ACTION_DOWN, at[0] + cancel.getWidth() / 2f, at[1] + cancel.getHeight() / 2f);
        touch(editor.getActivity(), MotionEvent.ACTION_UP, at[0] + cancel.getWidth() / 2f, at[1] + cancel.getHeight() / 2f);
        EditorActivityTest.idle();

        // The text's centre on screen, through the ZoomLayout's zoom and pan; tapped, then past the double-tap wait.
        ZoomLayout zoom = EditorActivityTest.page(editor).zoomLayout;
        com.ui.view.sticker.StickerView canvas = EditorActivityTest.page(editor).stickerView;
        int[] zoomAt = new int[2];
        canvas.getLocationInWindow(at);
        zoom.getLocationInWindow(zoomAt);
        PointF centre = canvas.stickers.get(0).getMappedCenterPoint();
        float[] point = {at[0] - zoomAt[0] + centre.x, at[1] - zoomAt[1] + centre.y};
        zoom.zoomMatrix.mapPoints(point);
        float x = zoomAt[0] + point[0] - zoom.getPosX(), y = zoomAt[1] + point[1] - zoom.getPosY();
        touch(editor.getActivity(), MotionEvent.ACTION_DOWN, x, y);
        touch(editor.getActivity(), MotionEvent.ACTION_UP, x, y);
        EditorActivityTest.idle();
        assertNotNull(canvas.getCurrentSticker());
        assertTrue(canvas.isHandlingVisible);
    }
}
