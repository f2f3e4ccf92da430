/*
 * Tests the graphic panel's Blend, Blur, Border/Glow and Mask tools on an editor that holds one
 * selected graphic, built by StickerToolsTest.editorWithGraphic. Tools are switched by index
 * through StickerToolsTest.tapTool, and each tool's list or seek bar is driven as a user would.
 * Each stored value is checked twice, on the DrawableSticker and on the saved form that
 * getStickerJson builds for it. The blend test also compares rendered pixels against the screen
 * formula, and the mask test maps the touch point back into the mask bitmap's coordinates.
 */
package com.ui.fragment.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.CardEditorFragment;
import unnamed.DrawableSticker;
import unnamed.EditorSubOptionsFragment;
import unnamed.StickerEditFragment2;

/** J7: the graphic's Blend, Blur and Border/Glow tabs store the tapped mode, the dragged blur and glow on the graphic and in its saved form; the blend mode is drawn on the canvas (blur and glow are not drawn here); the mask eraser clears the graphic's mask under its stroke. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerBlendBlurTest {

    @Before
    public void online() throws Exception {
        // This reuses StickerActivityTest's setup, so the shared server is running and the network
        // reports internet.
        new StickerActivityTest().online();
    }

    @Test
    public void blendBlurAndGlowAreStoredAndSavedAndBlendIsDrawn() {
        EditorActivity editorActivity = StickerToolsTest.editorWithGraphic();
        CardEditorFragment page = StickerLinkHueTest.page(editorActivity);
        DrawableSticker sticker = (DrawableSticker) page.stickerView.stickers.get(0);
        StickerEditFragment2 tools = StickerLinkHueTest.tools(editorActivity);

        // Tool index 14 is the Blend tool.
        StickerToolsTest.tapTool(tools, 14);
        RecyclerView modes = tools.blendFragment.recyclerView;
        // Scrolling to position 2 before the manual layout makes sure that position gets a bound
        // view holder to click.
        modes.scrollToPosition(2); // Normal, Lighten, Screen, ...
        modes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        modes.layout(0, 0, 1080, 300);
        modes.findViewHolderForAdapterPosition(2).itemView.performClick();
        StickerActivityTest.idle();
        assertEquals("Screen", sticker.getStickerBlendFilter());
        // The mode must appear in the saved form as well as on the sticker.
        assertEquals("Screen", page.stickerView.getStickerJson(sticker).getBlendFilter());
        // Drawn on grey, the graphic's centre screens the grey: s + d - s * d / 255 per channel.
        float[] c = sticker.getMappedBoundPoints();
        // Averaging the first and fourth mapped corners gives the graphic's centre point on the
        // canvas.
        int x = (int) ((c[0] + c[6]) / 2), y = (int) ((c[1] + c[7]) / 2);
        Bitmap alone = Bitmap.createBitmap(page.stickerView.getWidth(), page.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the sticker alone on a transparent bitmap gives its own colour at that point,
        // which is the source for the blend.
        sticker.draw(new Canvas(alone));
        Bitmap onGrey = Bitmap.createBitmap(page.stickerView.getWidth(), page.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        onGrey.eraseColor(Color.rgb(128, 128, 128));
        // The whole sticker view drawn over grey 128 applies the Screen blend against that grey.
        page.stickerView.draw(new Canvas(onGrey));
        int src = alone.getPixel(x, y);
        for (int shift : new int[] {16, 8, 0}) {
            int channel = (src >> shift) & 0xff;
            // Screen per channel is s + 128 - s*128/255. For example, s = 200 gives 200 + 128 -
            // 100 = 228 after integer division, and the check allows 2 levels of rounding.
            assertEquals(channel + 128 - channel * 128 / 255, (onGrey.getPixel(x, y) >> shift) & 0xff, 2);
        }

        // Tool index 12 is the Blur tool; dragging to 40 % of the bar must leave a non-zero
        // progress.
        StickerToolsTest.tapTool(tools, 12);
        SeekBar bar = tools.blurFragment.seekBar;
        StickerToolsTest.drag(bar, 0.4f);
        StickerActivityTest.idle();
        assertTrue(bar.getProgress() > 0);
        assertEquals(bar.getProgress(), (int) sticker.getStickerBlurChange());
        // The saved blur value is compared as an int against the bar's progress.
        assertEquals(bar.getProgress(), page.stickerView.getStickerJson(sticker).getBlurValue().intValue());

        // Border tool, Glow tab (off, size, glow, colour).
        StickerToolsTest.tapTool(tools, 16);
        EditorSubOptionsFragment border = (EditorSubOptionsFragment) tools.getChildFragmentManager().findFragmentByTag(EditorSubOptionsFragment.class.getName());
        RecyclerView tabs = border.optionsRecycler;
        // The tab list is laid out 20000 px wide so every tab is bound; position 2 is Glow.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 20000, 200);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        StickerActivityTest.idle();
        SeekBar glow = border.strokeGlowFragment.seekBar;
        StickerToolsTest.drag(glow, 0.5f);
        StickerActivityTest.idle();
        assertTrue(glow.getProgress() > 0);
        // The glow level set by the half-way drag is stored on the sticker and in its saved form.
        assertEquals(glow.getProgress(), (int) sticker.getStickerStrokeGlow());
        assertEquals(glow.getProgress(), page.stickerView.getStickerJson(sticker).getStrokeGlow().intValue());
    }

    @Test
    public void theMaskEraserClearsTheMaskUnderTheStroke() {
        EditorActivity editorActivity = StickerToolsTest.editorWithGraphic();
        CardEditorFragment page = StickerLinkHueTest.page(editorActivity);
        DrawableSticker sticker = (DrawableSticker) page.stickerView.stickers.get(0);
        StickerEditFragment2 tools = StickerLinkHueTest.tools(editorActivity);
        // Tool index 13 is the Mask tool, and its Erase button switches the stroke mode to
        // erasing.
        StickerToolsTest.tapTool(tools, 13);
        tools.maskFragment.getView().findViewById(R.id.btnErase).performClick();
        StickerActivityTest.idle();
        float[] c = sticker.getMappedBoundPoints();
        float x = (c[0] + c[6]) / 2, y = (c[1] + c[7]) / 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a one-point stroke at the graphic's centre.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            page.stickerView.dispatchTouchEvent(e);
            e.recycle();
        }
        // The stroke clears the graphic's mask under the finger; the rest stays shown.
        Matrix inverse = new Matrix();
        // The inverse of the sticker's matrix maps the screen point into the sticker's own pixel
        // space, where the mask bitmap is indexed.
        sticker.getMatrix().invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        assertEquals(0, Color.alpha(sticker.getMaskBitmap().getPixel((int) p[0], (int) p[1])));
        // Pixel (1,1), far from the stroke, keeps full alpha, so only the area under the stroke
        // was cleared.
        assertEquals(255, Color.alpha(sticker.getMaskBitmap().getPixel(1, 1)));
    }
}
