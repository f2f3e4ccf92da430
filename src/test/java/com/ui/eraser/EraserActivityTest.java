/*
 * Checks the manual eraser on an image sticker and its user guide. The first test writes a 200 x
 * 200 blue PNG, opens EraserActivity with its path under "img_path" and waits until the activity's
 * eraserFragment is set. It then strokes across the picture's middle. The centre pixel must become
 * fully transparent, a pixel near the top edge must stay blue, and exactly one path must be
 * recorded; undo must restore blue and empty the paths. touch maps a bitmap pixel to view
 * coordinates using the fragment's translation, zoom and lastOffset. The second test walks the
 * guide from Info through Next, Done and Skip.
 */
package com.ui.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.eraser.eraser_user_guide.EraserUserGuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EraserFragment;

/** J9: the manual eraser opened on an image sticker, as StickerEditFragment starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserActivityTest {

    /**
     * Each step gives 200 ms of looper time and 50 ms of real sleep, so off-thread decoding can
     * post back.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    /** Sends one touch to the picture at the bitmap pixel (x, y), allowing for the cursor offset. */
    public static void touch(EraserFragment eraser, int action, float x, float y) {
        PointF t = eraser.getImageTranslation();
        float zoom = eraser.touchImageView.getCurrentZoom();
        long now = SystemClock.uptimeMillis();
        // The point is translation + pixel x zoom, plus lastOffset on y. For example, with
        // translation (10, 20), zoom 2 and lastOffset 50, pixel (40, 100) maps to (10 + 80, 20 +
        // 200 + 50) = (90, 270).
        MotionEvent event = MotionEvent.obtain(now, now, action, t.x + x * zoom, t.y + y * zoom + eraser.lastOffset, 0);
        eraser.touchImageView.dispatchTouchEvent(event);
        // The event is returned to the pool after dispatch and must not be used afterwards.
        event.recycle();
    }

    @Test
    public void brushStrokeErasesAndUndoRestores() throws Exception {
        Bitmap blue = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle bundle = new Bundle();
        bundle.putString("img_path", file.getAbsolutePath());
        EraserActivity activity = Robolectric.buildActivity(EraserActivity.class, new Intent().putExtras(bundle)).setup().get();
        // The fragment appears asynchronously. The loop waits at most 100 single steps (20 s of
        // looper time), after which assertNotNull fails.
        for (int i = 0; i < 100 && activity.eraserFragment == null; i++) {
            idle(1);
        }
        EraserFragment eraser = activity.eraserFragment;
        assertNotNull(eraser);
        // Coordinates come from workBitmap's own size, not from the 200 x 200 file, so the stroke
        // lands relative to whatever bitmap the eraser works on.
        int w = eraser.workBitmap.getWidth();
        int h = eraser.workBitmap.getHeight();

        // The stroke starts at 20% of the width, makes ten moves of 6% each (0.2 + 0.06 x 10 =
        // 0.8), and lifts at 80%, all at half the height.
        touch(eraser, MotionEvent.ACTION_DOWN, w * 0.2f, h / 2f);
        for (int i = 1; i <= 10; i++) {
            touch(eraser, MotionEvent.ACTION_MOVE, w * (0.2f + 0.06f * i), h / 2f);
        }
        touch(eraser, MotionEvent.ACTION_UP, w * 0.8f, h / 2f);
        idle(2);
        // The centre (w/2, h/2) lies on the stroke and must have alpha 0; (w/2, 2), near the top
        // edge, is expected untouched and still blue.
        assertEquals(0, Color.alpha(eraser.workBitmap.getPixel(w / 2, h / 2)));
        assertEquals(Color.BLUE, eraser.workBitmap.getPixel(w / 2, 2));
        // One down-move-up sequence must produce exactly one entry in paths, which undo then
        // removes.
        assertEquals(1, eraser.paths.size());

        activity.findViewById(R.id.img_undo).performClick();
        idle(2);
        assertEquals(Color.BLUE, eraser.workBitmap.getPixel(w / 2, h / 2));
        assertEquals(0, eraser.paths.size());
    }

    /** Info opens the guide: Next turns the page and its title, Done shows on the last page and closes it, Skip closes it. */
    @Test
    public void infoOpensTheGuideThatNextTurnsAndDoneOrSkipCloses() throws Exception {
        // The activity is built with no extras; only its Info button is used.
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class).setup().get();
        eraser.findViewById(R.id.img_info).performClick();
        Intent guideIntent = shadowOf(eraser).getNextStartedActivity();
        EraserUserGuideActivity guide = Robolectric.buildActivity(EraserUserGuideActivity.class, guideIntent).setup().get();
        TextView title = guide.findViewById(R.id.tvTitle);
        View next = guide.findViewById(R.id.btnNextArrow);
        View done = guide.findViewById(R.id.btnDone);
        String firstTitle = title.getText().toString();
        // Done is hidden on the first page.
        assertFalse(done.isShown());

        next.performClick();
        idle(1);
        assertEquals(1, guide.viewPager.getCurrentItem());
        assertNotEquals(firstTitle, title.getText().toString());
        // One click reached page 1 and these five more reach index 6; the test expects that to be
        // the last page, where Next hides and Done shows.
        for (int page = 2; page < 7; page++) {
            next.performClick();
        }
        idle(1);
        assertFalse(next.isShown());
        assertTrue(done.isShown());
        done.performClick();
        assertTrue(guide.isFinishing());

        // A second guide is built from the same recorded intent to check that Skip also closes it.
        guide = Robolectric.buildActivity(EraserUserGuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.btnSkip).performClick();
        assertTrue(guide.isFinishing());
    }
}
