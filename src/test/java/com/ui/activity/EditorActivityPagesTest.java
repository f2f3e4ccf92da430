/*
 * Checks the add-page dialog opened from the editor. Adding pages past the free limit must show
 * the pro tag, whose button opens the purchase screen. Each page tile must show a picture of its
 * page and its number. A selected text's frame and handles must be left out of its page's tile.
 * Each test opens a stored design in EditorActivity, clicks the editor's add-page button, finds
 * the dialog by its class name tag, and reads its views or its recycler's tiles.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AddPageDialogFragment;
import unnamed.BackgroundJson;
import unnamed.CanvasResizeRatioItem;
import unnamed.CardEditorFragment;
import unnamed.EditTextDialogFragment;
import unnamed.DesignDataSource;
import unnamed.EditorFragment;
import unnamed.FrameJson;
import unnamed.MultiPageJsonList;
import unnamed.PurchaseFragment;
import unnamed.SavedProject;
import unnamed.TextJson;
import unnamed.TextSticker;
import unnamed.ServiceLocator;
import unnamed.Sticker;
import unnamed.TypedHolder;

/** J7: the add-page dialog and the free page limit (designs opened as in EditorActivityTest).
 * Its own class: each test class runs in a fresh JVM, and the editor tests together outgrow one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityPagesTest {

    @Test
    public void pagesAddedPastTheFreeLimitCarryTheProTagWhoseButtonOpensThePurchaseScreen() {
        // A blank 1080 by 1080 design, so the count starts at one page.
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(EditorActivityTest.storeBlankDesign(1080f, 1080f))).setup().get();
        EditorActivityTest.idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnAddPage).performClick();
        EditorActivityTest.idle();
        AddPageDialogFragment pages = (AddPageDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AddPageDialogFragment.class.getName());
        assertNotNull(pages);
        // One page to start with and three added: one past the free limit of three.
        for (int i = 0; i < 3; i++) {
            pages.getView().findViewById(R.id.btnAddPage).performClick();
            EditorActivityTest.idle();
        }
        // Once the fourth page is added, the pro tag on the dialog's add button must be visible.
        assertEquals(View.VISIBLE, pages.getView().findViewById(R.id.addProTag).getVisibility());
        pages.getView().findViewById(R.id.btnPro).performClick();
        EditorActivityTest.idle();
        // The purchase screen is looked up by its class name tag after the pro button is clicked.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
    }

    @Test
    public void eachPageTileShowsThePicturedPageAndItsNumber() {
        // Two 1080 by 1920 pages in different colours let each tile be matched to its page by one
        // pixel.
        int id = SaveShareTest.storeDesign(SaveShareTest.page(1080f, 1920f, "#FF3366CC"), SaveShareTest.page(1080f, 1920f, "#FF44BB66"));
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        EditorActivityTest.idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnAddPage).performClick();
        EditorActivityTest.idle();
        AddPageDialogFragment pages = (AddPageDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AddPageDialogFragment.class.getName());
        int[] colors = {0xFF3366CC, 0xFF44BB66};
        for (int i = 0; i < 2; i++) {
            View tile = pages.pagesRecycler.findViewHolderForAdapterPosition(i).itemView;
            // The tile's picture is the page as the editor drew it, and its number is laid out under it.
            Bitmap picture = ((BitmapDrawable) ((ImageView) tile.findViewById(R.id.imgPage)).getDrawable()).getBitmap();
            assertNotNull(picture);
            // The pixel an eighth of the way down the middle column must equal the page colour
            // exactly, e.g. 0xFF3366CC for tile 0.
            assertEquals(colors[i], picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 8));
            TextView number = tile.findViewById(R.id.txtPageNo);
            assertEquals(String.valueOf(i + 1), number.getText().toString());
            // A positive height shows that the number was laid out, not only given its text.
            assertTrue(number.getHeight() > 0);
        }
    }

    @Test
    public void aSelectedTextsFrameIsNotInItsPagesTile() {
        int id = SaveShareTest.storeDesign(SaveShareTest.page(1080f, 1920f, "#FF3366CC"), SaveShareTest.page(1080f, 1920f, "#FF44BB66"));
        EditorFragment editor = EditorActivityTest.editorWithText(id);
        // The added text sits at the page's centre: a tap there selects it and shows its frame and handles.
        CardEditorFragment page = EditorActivityTest.page(editor);
        // Touches go to the root view in window coordinates: the sticker view's window offset plus
        // half its width and height is the page's centre.
        View root = page.stickerView.getRootView();
        int[] at = new int[2];
        page.stickerView.getLocationInWindow(at);
        EditorActivityTest.touch(root, MotionEvent.ACTION_DOWN, at[0] + page.stickerView.getWidth() / 2f, at[1] + page.stickerView.getHeight() / 2f);
        EditorActivityTest.touch(root, MotionEvent.ACTION_UP, at[0] + page.stickerView.getWidth() / 2f, at[1] + page.stickerView.getHeight() / 2f);
        // The selected sticker's bound points, in sticker view coordinates, mark the area to scan
        // in the tile.
        float[] frame = page.stickerView.getCurrentSticker().getMappedBoundPoints();
        editor.getView().findViewById(R.id.btnAddPage).performClick();
        EditorActivityTest.idle();
        AddPageDialogFragment pages = (AddPageDialogFragment) editor.getActivity().getSupportFragmentManager()
                .findFragmentByTag(AddPageDialogFragment.class.getName());
        View tile = pages.pagesRecycler.findViewHolderForAdapterPosition(0).itemView;
        Bitmap picture = ((BitmapDrawable) ((ImageView) tile.findViewById(R.id.imgPage)).getDrawable()).getBitmap();
        // Round the text the tile shows only the page and its white text, no pixel darker than the page: no frame line, no handles.
        float kx = picture.getWidth() / (float) page.stickerView.getWidth(), ky = picture.getHeight() / (float) page.stickerView.getHeight();
        // Half the frame's height is added on every side, so lines and handles drawn just outside
        // the bounds are covered too.
        float margin = (frame[5] - frame[1]) / 2f;
        for (int y = (int) ((frame[1] - margin) * ky); y <= (int) ((frame[5] + margin) * ky); y++) {
            for (int x = (int) ((frame[0] - margin) * kx); x <= (int) ((frame[2] + margin) * kx); x++) {
                int c = picture.getPixel(x, y);
                // Each limit is 8 below the page colour's channel: 0x33 - 8 = 0x2B, 0x66 - 8 =
                // 0x5E and 0xCC - 8 = 0xC4. The background and the white text pass, a darker frame
                // or handle pixel fails, and the message gives the pixel's position and colour.
                assertTrue(x + "," + y + " " + Integer.toHexString(c), Color.red(c) >= 0x2B && Color.green(c) >= 0x5E && Color.blue(c) >= 0xC4);
            }
        }
    }
}
