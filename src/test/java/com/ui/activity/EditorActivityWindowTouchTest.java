/*
 * Drives the editor through the activity's whole touch chain, sending events to the activity or
 * its decor view instead of a single view, and checks how texts, the ZoomLayout's zoom and pan,
 * and the page pager respond. A text's point on screen is found by adding the canvas's offset
 * inside the ZoomLayout to the text's centre, mapping that through zoomMatrix and subtracting the
 * pan (getPosX, getPosY). Private helpers build the starting states: closeTextPanel taps the text
 * panel's cancel, zoomedIn then holds Zoom+, and pinchedOutOnTheSecondOfTwoPages adds a page and
 * spreads two fingers. pinch, swipeRight and drag send multi-step gestures, and multi-finger
 * events come from EditorActivityPinchTest.touch.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ui.view.zoomview.ZoomLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AddPageDialogFragment;
import unnamed.EditorFragment;
import unnamed.TextEditFragment;

/** J7: the editor's layout gives the page's canvas room on screen, and a drag through the activity's
 * window (decor view, page pager, ZoomLayout) moves the text under the finger as far as the finger goes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityWindowTouchTest {

    /**
     * The single-pointer event goes to Activity.dispatchTouchEvent, so it passes through the
     * window and every parent view before it reaches the canvas, unlike EditorActivityTest.touch,
     * which targets one view.
     */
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
        // Guards for the geometry below: the canvas must be shown inside a pager of non-zero
        // height, and must be at least 100 px across each way once zoomed.
        assertTrue(canvas.isShown() && editor.pageViewPager.getHeight() > 0);
        assertTrue(canvas.getWidth() * scale >= 100 && canvas.getHeight() * scale >= 100);

        // The text's centre on screen: the canvas's place under the ZoomLayout, through its zoom and pan.
        int[] canvasAt = new int[2];
        int[] zoomAt = new int[2];
        canvas.getLocationInWindow(canvasAt);
        zoom.getLocationInWindow(zoomAt);
        PointF centre = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedCenterPoint();
        // The difference of the two window locations is taken as the canvas's offset in the
        // ZoomLayout before zooming; adding the text's centre gives its point in the layout's
        // unzoomed units.
        float[] onScreen = {canvasAt[0] - zoomAt[0] + centre.x, canvasAt[1] - zoomAt[1] + centre.y};
        // A copy of zoomMatrix is used so that the postTranslate by minus the pan leaves the
        // layout's own matrix alone; after mapping, adding the layout's window location gives the
        // window point to touch.
        Matrix shown = new Matrix(zoom.zoomMatrix);
        shown.postTranslate(-zoom.getPosX(), -zoom.getPosY());
        shown.mapPoints(onScreen);
        float x = zoomAt[0] + onScreen[0], y = zoomAt[1] + onScreen[1];

        // The text's first bound point before the drag, which is compared after it.
        float[] corner = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedBoundPoints();
        touch(editor.getActivity(), MotionEvent.ACTION_DOWN, x, y);
        // Two moves of 20 by 15 px each, then the up at the final point, with no looper time
        // passing between events.
        touch(editor.getActivity(), MotionEvent.ACTION_MOVE, x + 20, y + 15);
        touch(editor.getActivity(), MotionEvent.ACTION_MOVE, x + 40, y + 30);
        touch(editor.getActivity(), MotionEvent.ACTION_UP, x + 40, y + 30);
        EditorActivityTest.idle();

        // 40 and 30 pixels on screen are 40 and 30 over the zoom in the canvas's own units.
        float[] moved = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedBoundPoints();
        // The finger's 40 and 30 px are divided by the zoom: at a zoom of 0.5 the corner must move
        // 80 and 60 canvas units, each within 1.
        assertEquals(corner[0] + 40 / scale, moved[0], 1f);
        assertEquals(corner[1] + 30 / scale, moved[1], 1f);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aFingerTappedTextStaysSelectedAfterItsPanelIsClosed() {
        // The qualifiers give a 411 by 891 dp screen at xhdpi.
        EditorFragment editor = EditorActivityTest.editorWithText();
        int[] at = new int[2];
        View cancel = editor.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName())
                .getView().findViewById(com.bg.socialcardmaker.R.id.btnCancel);
        cancel.getLocationInWindow(at);
        // The cancel button is tapped at its centre through the window, not with performClick, so
        // the tap takes the same touch path as a finger.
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
        // The same mapping as in the first test, with the pan subtracted after zoomMatrix instead
        // of through a copied matrix; at is reused here for the canvas's location.
        float x = zoomAt[0] + point[0] - zoom.getPosX(), y = zoomAt[1] + point[1] - zoom.getPosY();
        touch(editor.getActivity(), MotionEvent.ACTION_DOWN, x, y);
        touch(editor.getActivity(), MotionEvent.ACTION_UP, x, y);
        // idle gives 5 s of looper time after the tap, well past the double-tap wait, so only a
        // single tap has been handled when the checks run.
        EditorActivityTest.idle();
        assertNotNull(canvas.getCurrentSticker());
        // The tapped text must be the current sticker and its handles must be shown.
        assertTrue(canvas.isHandlingVisible);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void zoomedInAFingerDragOnAnEmptyPartOfThePagePansItByTheDragAndItStaysThere() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        // zoomedIn leaves the page at no less than twice its whole-page zoom, so there is room to
        // pan.
        ZoomLayout zoom = zoomedIn(editor);
        float panX = zoom.getPosX(), panY = zoom.getPosY();
        // Below the text, on the page's background.
        int[] at = new int[2];
        zoom.getLocationInWindow(at);
        // The drag starts at 85% of the layout's height, below the text on the page's background,
        // and goes 160 px left in four steps.
        drag(editor.getActivity(), at[0] + zoom.getWidth() / 2f, at[1] + zoom.getHeight() * 0.85f, -160, 0);
        EditorActivityTest.idle();
        // The pan is the amount taken off mapped points, so a finger moving 160 px left raises
        // getPosX by 160 and leaves getPosY unchanged.
        assertEquals(panX + 160, zoom.getPosX(), 1f);
        assertEquals(panY, zoom.getPosY(), 1f);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void zoomedInAFingerDragOnTheTextMovesTheTextNotThePage() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        ZoomLayout zoom = zoomedIn(editor);
        float panX = zoom.getPosX(), panY = zoom.getPosY();
        com.ui.view.sticker.StickerView canvas = EditorActivityTest.page(editor).stickerView;
        float[] corner = canvas.stickers.get(0).getMappedBoundPoints();
        // The text's centre on screen, through the ZoomLayout's zoom and pan.
        int[] at = new int[2], zoomAt = new int[2];
        canvas.getLocationInWindow(at);
        zoom.getLocationInWindow(zoomAt);
        PointF centre = canvas.stickers.get(0).getMappedCenterPoint();
        float[] point = {at[0] - zoomAt[0] + centre.x, at[1] - zoomAt[1] + centre.y};
        zoom.zoomMatrix.mapPoints(point);
        // The drag starts on the text's centre on screen and goes 40 by 30 px.
        drag(editor.getActivity(), zoomAt[0] + point[0] - zoom.getPosX(), zoomAt[1] + point[1] - zoom.getPosY(), 40, 30);
        EditorActivityTest.idle();

        float[] moved = canvas.stickers.get(0).getMappedBoundPoints();
        // The text moves 40 and 30 over the current zoom in canvas units, while the pan stays
        // within 1 px of where it was, so the drag went to the text alone.
        assertEquals(corner[0] + 40 / zoom.getCurrentZoom(), moved[0], 1f);
        assertEquals(corner[1] + 30 / zoom.getCurrentZoom(), moved[1], 1f);
        assertEquals(panX, zoom.getPosX(), 1f);
        assertEquals(panY, zoom.getPosY(), 1f);
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp-xhdpi")
    public void zoomPlusFromTheWholePageKeepsThePageCentred() {
        // A tablet-sized 800 by 1280 dp screen.
        ZoomLayout zoom = zoomedIn(EditorActivityTest.editorWithText());
        // The page grew about the middle of its area: as much of it is cut above as below, and left as right.
        android.graphics.RectF shown = zoom.getDrawRect();
        // The drawn rect's centre must be within 20 px of the layout's centre on both axes.
        assertEquals(zoom.getWidth() / 2f, shown.centerX(), 20f);
        assertEquals(zoom.getHeight() / 2f, shown.centerY(), 20f);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aPinchFromTheWholePageZoomsInAboutTheFingers() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        closeTextPanel(editor);
        ZoomLayout zoom = EditorActivityTest.page(editor).zoomLayout;
        // whole is the zoom while the whole page is shown, before the pinch.
        float whole = zoom.getCurrentZoom();
        // The fingers' midpoint, left of the page's middle, and the page's point under it (in the page's own units).
        int[] at = new int[2];
        zoom.getLocationInWindow(at);
        // The midpoint lies at 35% of the layout's width and half its height.
        float x = at[0] + zoom.getWidth() * 0.35f, y = at[1] + zoom.getHeight() / 2f;
        View page = zoom.getChildAt(0);
        // Window point to page units: add the pan, undo zoomMatrix with its inverse, then subtract
        // the page child's left and top.
        float[] point = {x - at[0] + zoom.getPosX(), y - at[1] + zoom.getPosY()};
        Matrix inverse = new Matrix();
        zoom.zoomMatrix.invert(inverse);
        inverse.mapPoints(point);
        point[0] -= page.getLeft();
        point[1] -= page.getTop();
        // Two fingers through the window on a diagonal across that point spread to twice their distance, a frame a move.
        View window = editor.getActivity().getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // Pointer index 1 shifted into the action marks the second finger's down and up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_DOWN, x - 130, y - 130);
        EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_POINTER_DOWN | second, x - 130, y - 130, x + 130, y + 130);
        // Thirteen moves from 140 to 260 px on each axis, each followed by 16 ms of looper time;
        // the fingers start 130 px off on each axis, so their distance grows from about 368 to
        // about 735 px, twice as far.
        for (int d = 140; d <= 260; d += 10) {
            EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_MOVE, x - d, y - d, x + d, y + d);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_POINTER_UP | second, x - 260, y - 260, x + 260, y + 260);
        EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_UP, x - 260, y - 260);
        EditorActivityTest.idle();

        // The zoom must end above 1.5 times the whole-page zoom.
        assertTrue(zoom.getCurrentZoom() > 1.5f * whole);
        // The same page point is mapped forward again, with the layout's window location read
        // afresh, and must land within 2 px of the fingers' midpoint, so the zoom grew about that
        // point.
        float[] now = {point[0] + page.getLeft(), point[1] + page.getTop()};
        zoom.zoomMatrix.mapPoints(now);
        zoom.getLocationInWindow(at);
        assertEquals(x, at[0] + now[0] - zoom.getPosX(), 2f);
        assertEquals(y, at[1] + now[1] - zoom.getPosY(), 2f);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void afterAPinchBackToTheWholePageAFingerSwipeTurnsThePage() {
        EditorFragment editor = pinchedOutOnTheSecondOfTwoPages();
        ZoomLayout zoom = EditorActivityTest.page(editor).zoomLayout;
        float[] middle = middle(zoom);
        View window = editor.getActivity().getWindow().getDecorView();
        // Two fingers close to the whole page again: the pager stays.
        pinch(window, middle[0], middle[1], 330, 180);
        // From 330 to 180 the fingers' distance falls from 660 to 360 px, more than the 360 to 600
        // spread that zoomed in, and the zoom must end exactly at its minimum while the pager
        // stays on page 1.
        assertEquals(zoom.getMinZoom(), zoom.getCurrentZoom(), 0.001f);
        assertEquals(1, editor.pageViewPager.getCurrentItem());
        swipeRight(window, middle[0], middle[1]);
        // A 320 px swipe to the right then turns back to page 0.
        assertEquals(0, editor.pageViewPager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void afterAPinchOutADoubleTapBackToTheWholePageLetsAFingerSwipeTurnThePage() {
        EditorFragment editor = pinchedOutOnTheSecondOfTwoPages();
        ZoomLayout zoom = EditorActivityTest.page(editor).zoomLayout;
        float[] middle = middle(zoom);
        View window = editor.getActivity().getWindow().getDecorView();
        // A double tap back to the whole page; the second finger lifts once the zoom's animation is over.
        for (int tap = 0; tap < 2; tap++) {
            long down = SystemClock.uptimeMillis();
            EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_DOWN, middle[0], middle[1]);
            // The first tap is held for 50 ms and the second for 400 ms, with 100 ms of looper
            // time after each up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tap == 0 ? 50 : 400));
            EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_UP, middle[0], middle[1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        EditorActivityTest.idle();
        // After the double tap the zoom must sit at its minimum, within 0.001, before the swipe.
        assertEquals(zoom.getMinZoom(), zoom.getCurrentZoom(), 0.001f);
        swipeRight(window, middle[0], middle[1]);
        assertEquals(0, editor.pageViewPager.getCurrentItem());
    }

    /**
     * An editor with a text on its first page and an added second page, which it shows zoomed in by two fingers spread
     * across the page's middle from the whole page.
     */
    private static EditorFragment pinchedOutOnTheSecondOfTwoPages() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        closeTextPanel(editor);
        // The toolbar's add-page button opens AddPageDialogFragment; the dialog's own add-page
        // button adds the second page and its close button shuts it, leaving the pager on page 1.
        editor.getView().findViewById(com.bg.socialcardmaker.R.id.btnAddPage).performClick();
        EditorActivityTest.idle();
        View pages = editor.getActivity().getSupportFragmentManager().findFragmentByTag(AddPageDialogFragment.class.getName()).getView();
        pages.findViewById(com.bg.socialcardmaker.R.id.btnAddPage).performClick();
        EditorActivityTest.idle();
        pages.findViewById(com.bg.socialcardmaker.R.id.btnClose).performClick();
        EditorActivityTest.idle();
        assertEquals(1, editor.pageViewPager.getCurrentItem());
        ZoomLayout zoom = EditorActivityTest.page(editor).zoomLayout;
        float[] middle = middle(zoom);
        // The fingers spread from 180 to 300 px either side of the middle, a distance of 360
        // growing to 600, which must leave the zoom above its minimum.
        pinch(editor.getActivity().getWindow().getDecorView(), middle[0], middle[1], 180, 300);
        assertTrue(zoom.getCurrentZoom() > zoom.getMinZoom());
        return editor;
    }

    /** The middle of a view, in its window. */
    private static float[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** One finger swept from (x, y) 320px to the right, a frame a move. */
    private static void swipeRight(View window, float x, float y) {
        // Eight moves of 40 px, each after 16 ms of looper time, end 320 px right of the start,
        // where the up is sent.
        long down = SystemClock.uptimeMillis();
        EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_MOVE, x + 40 * i, y);
        }
        EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_UP, x + 320, y);
        EditorActivityTest.idle();
    }

    /** Two fingers either side of (x, y) move from a distance of 2 * from to 2 * to, a frame a move. */
    private static void pinch(View window, float x, float y, int from, int to) {
        long down = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_DOWN, x - from, y);
        EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_POINTER_DOWN | second, x - from, y, x + from, y);
        // d steps by 10 toward to and stops only on equality, so to minus from must be a multiple
        // of 10; from 180 to 300 that is 12 moves, from 330 to 180 it is 15.
        for (int d = from; d != to; ) {
            d += to > from ? 10 : -10;
            EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_MOVE, x - d, y, x + d, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The second finger lifts first, then the first finger's up comes at x - to.
        EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_POINTER_UP | second, x - to, y, x + to, y);
        EditorActivityPinchTest.touch(window, down, MotionEvent.ACTION_UP, x - to, y);
        EditorActivityTest.idle();
    }

    /** Closes the text's panel with a finger. */
    private static void closeTextPanel(EditorFragment editor) {
        View cancel = editor.getActivity().getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName())
                .getView().findViewById(com.bg.socialcardmaker.R.id.btnCancel);
        int[] at = new int[2];
        cancel.getLocationInWindow(at);
        // Tapped at the button's centre in window coordinates.
        touch(editor.getActivity(), MotionEvent.ACTION_DOWN, at[0] + cancel.getWidth() / 2f, at[1] + cancel.getHeight() / 2f);
        touch(editor.getActivity(), MotionEvent.ACTION_UP, at[0] + cancel.getWidth() / 2f, at[1] + cancel.getHeight() / 2f);
        EditorActivityTest.idle();
    }

    /** Closes the text's panel with a finger and zooms the page in with a press of Zoom+. */
    private static ZoomLayout zoomedIn(EditorFragment editor) {
        closeTextPanel(editor);
        int[] at = new int[2];
        ZoomLayout zoom = EditorActivityTest.page(editor).zoomLayout;
        View zoomIn = editor.getView().findViewById(com.bg.socialcardmaker.R.id.btnCanvasZoomIn);
        zoomIn.getLocationInWindow(at);
        // Zoom+ steps the zoom while it is held, so it is held for 200 ms of looper time between
        // down and up, which must bring it to at least twice the minimum.
        touch(editor.getActivity(), MotionEvent.ACTION_DOWN, at[0] + zoomIn.getWidth() / 2f, at[1] + zoomIn.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        touch(editor.getActivity(), MotionEvent.ACTION_UP, at[0] + zoomIn.getWidth() / 2f, at[1] + zoomIn.getHeight() / 2f);
        EditorActivityTest.idle();
        assertTrue(zoom.getCurrentZoom() >= 2 * zoom.getMinZoom());
        return zoom;
    }

    /** A finger's drag from (x, y) by (dx, dy) in four moves. */
    private static void drag(Activity activity, float x, float y, float dx, float dy) {
        // Down at the start, then four moves in equal quarters of (dx, dy), so a dx of -160 gives
        // -40, -80, -120 and -160, then the up at the end; no looper time passes between the
        // events.
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) {
            touch(activity, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        }
        touch(activity, MotionEvent.ACTION_UP, x + dx, y + dy);
    }
}
