/*
 * Robolectric test of the My Art flow. A 40x30 red PNG is written to the app's my_art folder, and
 * the editor's My Art button starts MyArtActivity for a result. The picker lists an add tile
 * followed by the saved piece. Tapping the piece finishes the picker with an image path, and that
 * result is fed back to the editor, which must add the image as one sticker.
 */
package com.ui.fragment.my_art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTestAccess;
import com.ui.fragment.sticker.StickerActivityTest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.CardEditorFragment;
import unnamed.EditorFragment;
import unnamed.MyArtFragment;

/** J7 My Art: the editor's My Art button lists the user's saved art; a picked piece lands on the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyArtActivityTest {

    /**
     * 20 rounds, each advancing the main looper by 250 ms (5 s in all) and sleeping 20 ms of real
     * time, so work finished on other threads can post back.
     */
    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void savedArtIsListedAndAPickedOneLandsOnThePage() throws Exception {
        new StickerActivityTest().online(); // online: the interstitial shown before the pick (none loads) hands on
        // The folder may not exist in a fresh app files directory, so it is created before the art
        // is written.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "my_art");
        dir.mkdirs();
        Bitmap art = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        art.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "logo.png"))) {
            art.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class,
                EditorActivityTestAccess.editorIntent(EditorActivityTestAccess.storeBlankDesign(1080f, 1080f))).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnMyArt).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(editorActivity).getNextStartedActivityForResult();
        assertEquals(MyArtActivity.class.getName(), started.intent.getComponent().getClassName());

        MyArtActivity myArt = Robolectric.buildActivity(MyArtActivity.class, started.intent).setup().get();
        idle();
        MyArtFragment list = (MyArtFragment) myArt.getSupportFragmentManager().findFragmentByTag(MyArtFragment.class.getName());
        RecyclerView rv = list.recyclerView;
        assertEquals(2, rv.getAdapter().getItemCount()); // the add tile, then the saved piece
        // The list is measured and laid out by hand at 1080x1920, so
        // findViewHolderForAdapterPosition finds a holder for row 1.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(myArt.isFinishing());
        String path = shadowOf(myArt).getResultIntent().getStringExtra("img_path");
        // The returned path points into a selected_from_my_art folder, not at the file in my_art.
        assertTrue(path, path.endsWith("/selected_from_my_art/logo.png"));

        // The recorded start intent is passed back with the picker's result, so the editor sees
        // the request it made.
        shadowOf(editorActivity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(myArt).getResultIntent());
        idle();
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        assertEquals(1, page.stickerView.getStickerCount());
        // A width of 40 matches the saved art's width.
        assertEquals(40, page.stickerView.stickers.get(0).getWidth());
    }
}
