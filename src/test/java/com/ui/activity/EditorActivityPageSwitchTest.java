/*
 * Opens a 1080 by 1080 design with one text, adds a second page through the add-page dialog, and
 * checks that tapping a page tile and the previous and next buttons change the shown page. After
 * each step, assertShown requires three things to agree: the pager's current item, the editor's
 * columnIndex, and the sticker count of the shown page. That count is one on the first page and
 * none on the added page.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AddPageDialogFragment;
import unnamed.EditorFragment;
import unnamed.TextJson;

/** J7: the page list of the add-page dialog and the previous/next buttons switch the page the editor shows.
 * Its own class: each test class runs in a fresh JVM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityPageSwitchTest {

    @Test
    public void aTappedPageTileAndThePreviousNextButtonsSwitchTheShownPage() {
        // The text, at (270, 540), gives the first page one sticker, which tells it apart from the
        // blank added page.
        TextJson text = new TextJson();
        text.setText("First");
        text.setXPos(270f);
        text.setYPos(540f);
        text.setSize(60f);
        text.setColor("#222222");
        text.setFontName("fonts/Chivo-Light.ttf");
        text.setTextAlign(2);
        text.setAngle(0.0);
        text.setReEdited(false);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class,
                EditorActivityTest.editorIntent(EditorActivityTest.storeBlankDesign(1080f, 1080f, text))).setup().get();
        EditorActivityTest.idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // The editor's add-page button opens the dialog. The dialog's own button with the same id
        // then adds the page.
        editor.getView().findViewById(R.id.btnAddPage).performClick();
        EditorActivityTest.idle();
        AddPageDialogFragment pages = (AddPageDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AddPageDialogFragment.class.getName());
        pages.getView().findViewById(R.id.btnAddPage).performClick();
        EditorActivityTest.idle();
        // The added page follows the first and is shown: a blank page.
        assertEquals(2, editor.pagerAdapter.getItemCount());
        assertShown(editor, 1, 0);
        // At the zoom that fits it in its area, as the first page opened.
        com.ui.view.zoomview.ZoomLayout zoom = EditorActivityTest.page(editor).zoomLayout;
        // The new page must sit at its minimum zoom, with a drawn rectangle no larger than the
        // zoom layout allowing 1 px; the rectangle is printed if it fails.
        assertEquals(zoom.getMinZoom(), zoom.getCurrentZoom(), 0.001f);
        assertTrue(zoom.getDrawRect().toString(), zoom.getDrawRect().width() <= zoom.getWidth() + 1 && zoom.getDrawRect().height() <= zoom.getHeight() + 1);

        RecyclerView tiles = pages.getView().findViewById(R.id.recyclerPages);
        // Tile 0 is the first page, so tapping it goes back to the page with the text.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditorActivityTest.idle();
        assertShown(editor, 0, 1);

        // The dialog is closed before the editor's own next and previous buttons are clicked.
        pages.getView().findViewById(R.id.btnClose).performClick();
        EditorActivityTest.idle();
        editor.getView().findViewById(R.id.btnPageNext).performClick();
        EditorActivityTest.idle();
        assertShown(editor, 1, 0);
        editor.getView().findViewById(R.id.btnPagePrevious).performClick();
        EditorActivityTest.idle();
        assertShown(editor, 0, 1);
    }

    /**
     * The shown page's sticker count confirms that the pager and columnIndex point at the page
     * actually on screen.
     */
    private static void assertShown(EditorFragment editor, int page, int items) {
        assertEquals(page, editor.pageViewPager.getCurrentItem());
        assertEquals(page, editor.columnIndex);
        assertEquals(items, EditorActivityTest.page(editor).stickerView.getStickerCount());
    }
}
