package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
        assertEquals(View.VISIBLE, pages.getView().findViewById(R.id.addProTag).getVisibility());
        pages.getView().findViewById(R.id.btnPro).performClick();
        EditorActivityTest.idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
    }

    @Test
    public void eachPageTileShowsThePicturedPageAndItsNumber() {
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
            assertEquals(colors[i], picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 8));
            TextView number = tile.findViewById(R.id.txtPageNo);
            assertEquals(String.valueOf(i + 1), number.getText().toString());
            assertTrue(number.getHeight() > 0);
        }
    }
}
