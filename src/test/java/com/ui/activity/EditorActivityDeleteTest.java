package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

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

/** J7: deleting the only item and undo (a design opened as in EditorActivityTest).
 * Its own class: each test class runs in a fresh JVM, and the editor tests together outgrow one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityDeleteTest {

    @Test
    public void theDeleteIconRemovesTheOnlyTextAndUndoBringsItBack() {
        EditorFragment editor = EditorActivityTest.editorWithText();
        View canvas = EditorActivityTest.page(editor).stickerView;
        PointF centre = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedCenterPoint();
        EditorActivityTest.touch(canvas, MotionEvent.ACTION_DOWN, centre.x, centre.y);
        EditorActivityTest.touch(canvas, MotionEvent.ACTION_UP, centre.x, centre.y);
        EditorActivityTest.idle();
        // Drawing the selected text lays its icons out; the delete icon sits on its top-left corner
        // (tapped up and left of it, away from the alignment icon on the narrow text's other corner).
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] corner = EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedBoundPoints();
        EditorActivityTest.touch(canvas, MotionEvent.ACTION_DOWN, corner[0] - 20, corner[1] - 20);
        EditorActivityTest.touch(canvas, MotionEvent.ACTION_UP, corner[0] - 20, corner[1] - 20);
        EditorActivityTest.idle();
        assertEquals(0, EditorActivityTest.page(editor).stickerView.getStickerCount());

        editor.getView().findViewById(R.id.btnUndo).performClick();
        EditorActivityTest.idle();
        assertEquals(1, EditorActivityTest.page(editor).stickerView.getStickerCount());
        assertEquals("Hello", ((TextSticker) EditorActivityTest.page(editor).stickerView.stickers.get(0)).getText());
        assertEquals(corner[0], EditorActivityTest.page(editor).stickerView.stickers.get(0).getMappedBoundPoints()[0], 1f);
    }
}
