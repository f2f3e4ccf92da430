package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.EditorActivity;
import com.ui.fragment.text.text_theme.TextThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** J7 text art: the text panel's theme strip opens the theme screen, each design's picture filling its card; a design from the server's text-effect catalog lands on the canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextThemeFragmentTest {

    @Test
    public void textArtFromTheCatalogLandsOnTheCanvas() throws Exception {
        StubServer.startShared();
        EditorActivity editor = TextEditFragmentTest.openWithText("Hello");
        TextThemeOptionsFragment strip = (TextThemeOptionsFragment) TextEditFragmentTest.openTab(editor, 15);
        RecyclerView cells = strip.recyclerView;
        cells.scrollToPosition(cells.getAdapter().getItemCount() - 1);
        TextEditFragmentTest.idle();
        cells.findViewHolderForAdapterPosition(cells.getAdapter().getItemCount() - 1).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TextThemeActivity.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<TextThemeActivity> themes = Robolectric.buildActivity(TextThemeActivity.class, started.intent).setup();
        TextEditFragmentTest.idle();
        TextThemeFragment screen = (TextThemeFragment) themes.get().getSupportFragmentManager()
                .findFragmentByTag(TextThemeFragment.class.getName());
        for (int i = 0; i < 5 && screen.catalogs.isEmpty(); i++) TextEditFragmentTest.idle();
        TextEffectListFragment list = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof TextEffectListFragment) list = (TextEffectListFragment) f;
        }
        assertNotNull(list);
        TextEditFragmentTest.idle();
        // Each theme's picture fills the card the adapter sizes.
        CardViewHolder8 cell = (CardViewHolder8) list.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(cell.cardView.getWidth() + "x" + cell.cardView.getHeight(), cell.thumbnail.getWidth() + "x" + cell.thumbnail.getHeight());
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextEditFragmentTest.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(themes.get()).getResultCode());
        Intent result = shadowOf(themes.get()).getResultIntent();

        CardEditorFragment page = (CardEditorFragment) TextEditFragmentTest.editor(editor).getCurrentEditor();
        int before = page.stickerView.getStickerCount();
        TextSticker plain = (TextSticker) page.stickerView.getCurrentSticker();
        // The framework hands the result to the fragment that asked for it (request 2712).
        TextEditFragmentTest.editor(editor).onActivityResult(2712, Activity.RESULT_OK, result);
        TextEditFragmentTest.idle();
        // The selected text is rebuilt in place from the design's text style and keeps its words.
        TextSticker themed = (TextSticker) page.stickerView.getCurrentSticker();
        assertNotSame(plain, themed);
        assertEquals("Hello", themed.getText());
        assertEquals(before, page.stickerView.getStickerCount());
        // It takes the design's colour and keeps the text's own size (toTextEffectJson).
        TextJson design = ((SavedProject) result.getSerializableExtra("text_json")).getTextJson().get(0);
        assertEquals(android.graphics.Color.parseColor(AppUtils2.normalizeColorCode(design.getColor())), themed.getTextColor());
        assertEquals(plain.getTextSize(), themed.getTextSize(), 0f);
    }
}
