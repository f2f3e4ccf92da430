/*
 * Tests the graphic panel's Link and Hue tools on an editor holding one selected graphic. The
 * static helpers page and tools fetch the current card page and the sticker tool panel from the
 * editor's fragment manager; StickerBlendBlurTest uses them too. The link test types a value into
 * the link sheet and applies it. The hue test taps a colour swatch and then checks the stored
 * colour, the saved hex form, the swatch highlight after rebinding, and the drawn pixel.
 */
package com.ui.fragment.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BackgroundColorViewHolder;
import unnamed.CardEditorFragment;
import unnamed.DrawableSticker;
import unnamed.EditorFragment;
import unnamed.StickerEditFragment2;
import unnamed.StickerLinkSheet;

/** J7: the graphic panel's Link tab stores a link on the graphic; its Hue tab tints the graphic with the tapped colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerLinkHueTest {

    @Before
    public void online() throws Exception {
        new StickerActivityTest().online();
    }

    static CardEditorFragment page(EditorActivity editorActivity) {
        // The current page comes from the EditorFragment found by its class-name tag; the cast
        // assumes a card page is showing.
        return (CardEditorFragment) ((EditorFragment) editorActivity.getSupportFragmentManager()
                .findFragmentByTag(EditorFragment.class.getName())).getCurrentEditor();
    }

    static StickerEditFragment2 tools(EditorActivity editorActivity) {
        return (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
    }

    @Test
    public void aLinkSetOnAGraphicIsStoredAndSaved() {
        EditorActivity editorActivity = StickerToolsTest.editorWithGraphic();
        CardEditorFragment page = page(editorActivity);
        DrawableSticker sticker = (DrawableSticker) page.stickerView.stickers.get(0);
        // Tool index 15 opens the link sheet, which is added to the activity's fragment manager
        // under the tag looked up next.
        StickerToolsTest.tapTool(tools(editorActivity), 15);
        StickerLinkSheet sheet = (StickerLinkSheet) editorActivity.getSupportFragmentManager().findFragmentByTag("wG0");
        ((EditText) sheet.getView().findViewById(R.id.edtInputLink)).setText("hello@example.com");
        sheet.getView().findViewById(R.id.btnApplyLink).performClick();
        StickerActivityTest.idle();
        assertTrue(sticker.isStickerLinkAdded());
        assertEquals("hello@example.com", sticker.getStickerLink().getLinkValue());
        // The link must reach the sticker and also the saved form's link object.
        assertEquals("hello@example.com", page.stickerView.getStickerJson(sticker).getLinkJson().getLinkValue());
    }

    @Test
    public void aHueColourTappedTintsTheGraphic() {
        EditorActivity editorActivity = StickerToolsTest.editorWithGraphic();
        CardEditorFragment page = page(editorActivity);
        DrawableSticker sticker = (DrawableSticker) page.stickerView.stickers.get(0);
        StickerEditFragment2 tools = tools(editorActivity);
        // Tool index 7 is the Hue tool.
        StickerToolsTest.tapTool(tools, 7);
        RecyclerView list = tools.hueFragment.recyclerView;
        StickerActivityTest.idle();
        int position = 0;
        // Skips entries whose view type is not 0 and white swatches. If no entry qualifies, the
        // loop runs past the list and bgColors.get throws.
        while (list.getAdapter().getItemViewType(position) != 0 || tools.hueFragment.adapter.bgColors.get(position) == android.graphics.Color.WHITE) {
            position++;
        }
        int colour = tools.hueFragment.adapter.bgColors.get(position); // the first plain swatch not white
        list.scrollToPosition(position); // the first swatch is the wide row of picker buttons
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        StickerActivityTest.idle();
        assertEquals(colour, sticker.getColor());
        // The saved colour is the full ARGB value as eight lowercase hex digits; for example,
        // 0xffff0000 saves as "#ffff0000".
        assertEquals(String.format("#%08x", colour), page.stickerView.getStickerJson(sticker).getColor());
        // The tapped swatch stays highlighted when its row is bound again.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Binding the same row twice must still leave the selected swatch with the highlight
        // border background.
        list.getAdapter().onBindViewHolder(row, position);
        list.getAdapter().onBindViewHolder(row, position);
        assertEquals(R.drawable.select_bkg_pattern_border, shadowOf(((BackgroundColorViewHolder) row).layColor.getBackground()).getCreatedFromResId());

        // Drawn, the graphic's opaque centre takes the colour (SRC_IN tint) at the sticker's alpha (100 % gives 255).
        Bitmap out = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(out));
        float[] c = sticker.getMappedBoundPoints();
        // The pixel is compared as hex strings so that a failure shows readable ARGB values.
        assertEquals(Integer.toHexString(colour), Integer.toHexString(out.getPixel((int) ((c[0] + c[6]) / 2), (int) ((c[1] + c[7]) / 2))));
    }
}
