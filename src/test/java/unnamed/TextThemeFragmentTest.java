package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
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

    /** The text panel's theme strip: its last cell starts the themes screen, which opens as the editor starts it. */
    static ActivityController<TextThemeActivity> openThemes(EditorActivity editor) {
        TextThemeOptionsFragment strip = (TextThemeOptionsFragment) TextEditFragmentTest.openTab(editor, 15);
        RecyclerView cells = strip.recyclerView;
        cells.scrollToPosition(cells.getAdapter().getItemCount() - 1);
        TextEditFragmentTest.idle();
        cells.findViewHolderForAdapterPosition(cells.getAdapter().getItemCount() - 1).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TextThemeActivity.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<TextThemeActivity> themes = Robolectric.buildActivity(TextThemeActivity.class, started.intent).setup();
        TextEditFragmentTest.idle();
        return themes;
    }

    static TextThemeFragment screen(TextThemeActivity themes) {
        return (TextThemeFragment) themes.getSupportFragmentManager().findFragmentByTag(TextThemeFragment.class.getName());
    }

    /** A finger at the centre of a view: down and up through the activity's window. */
    private static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** With the server down the screen shows its sentence; the server back, a finger on it lists the catalogs and the retry's spinner hides. */
    @Test
    public void aRetryThatLoadsTheCatalogsHidesItsSpinner() throws Exception {
        StubServer.stopShared();
        EditorActivity editor = TextEditFragmentTest.openWithText("Hello");
        TextThemeFragment screen = screen(openThemes(editor).get());
        assertTrue(screen.errorView.isShown());

        StubServer.startShared();
        touch(screen.getActivity(), screen.getView().findViewById(R.id.labelError));
        for (int i = 0; i < 5 && screen.catalogs.isEmpty(); i++) TextEditFragmentTest.idle();
        assertTrue(screen.tabLayout.getTabCount() > 0);
        assertFalse(screen.errorView.isShown());
        assertFalse(screen.errorProgressBar.isShown());
    }

    @Test
    public void textArtFromTheCatalogLandsOnTheCanvas() throws Exception {
        StubServer.startShared();
        EditorActivity editor = TextEditFragmentTest.openWithText("Hello");
        ActivityController<TextThemeActivity> themes = openThemes(editor);
        TextThemeFragment screen = screen(themes.get());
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

    /** Without a session a tapped design first asks for a guest login; when that fails the wait dialog closes. */
    @Test
    public void aFailedLoginForATappedDesignClosesTheWaitDialog() throws Exception {
        StubServer.startShared();
        EditorActivity editor = TextEditFragmentTest.openWithText("Hello");
        TextThemeFragment screen = screen(openThemes(editor).get());
        for (int i = 0; i < 5 && screen.catalogs.isEmpty(); i++) TextEditFragmentTest.idle();
        TextEffectListFragment list = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof TextEffectListFragment) list = (TextEffectListFragment) f;
        }
        TextEditFragmentTest.idle();
        AppStateStore.getInstance().setSessionToken("");
        StubServer.stopShared();
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextEditFragmentTest.idle();
        StubServer.startShared();
        assertFalse(screen.progressDialog != null && screen.progressDialog.isShowing());
    }
}
