/*
 * Checks that an image shared into the app opens in the editor as a sticker of a new page. The
 * test writes a 300 x 200 magenta PNG to the app's cache and builds an ACTION_SEND intent carrying
 * its file URI. It starts SharedEditorActivity with that intent and requires the next activity it
 * starts to be EditorActivity. It then builds EditorActivity from that same intent and idles the
 * looper. It finds EditorFragment by its class-name tag and checks the current page: one sticker
 * whose image string equals the file URI and whose height is 768.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.CardEditorFragment;
import unnamed.EditorFragment;

/**
 * J20 share-in: an image another app sends (ACTION_SEND) opens in the editor as a sticker of a new design.
 * Needs the surefire JVM option --add-opens java.base/java.io=ALL-UNNAMED: the editor reads the image's size with BitmapFactory.decodeFile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedEditorActivityTest {

    /**
     * There are 20 rounds of 250 ms looper time (5 s simulated) with 20 ms real sleeps, so work
     * finishing off the main thread can post back before the checks.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void sentImageOpensInTheEditor() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless, so the quality argument 100 has no effect; the file decodes back to
            // the same 300 x 200 size.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));

        // The receiver is given window focus after setup, and its started intent is read at once
        // without idling, so the forward must already have happened by then.
        SharedEditorActivity receiver = Robolectric.buildActivity(SharedEditorActivity.class, send).setup().windowFocusChanged(true).get();
        Intent toEditor = shadowOf(receiver).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), toEditor.getComponent().getClassName());

        // The forwarded intent is used unchanged, so whatever extras the receiver put on it are
        // what tell the editor about the shared image.
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, toEditor).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        assertNotNull(editor);
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        // The new design's page holds the sent image as its sticker, fitted to 75% of the 1024 page.
        assertEquals(1, page.templateData.getStickerJson().size());
        assertEquals(Uri.fromFile(image).toString(), page.templateData.getStickerJson().get(0).getStickerImage());
        // The height must be 768 = 0.75 x 1024, within a 0.01 tolerance; the width is not checked.
        assertEquals(768f, page.templateData.getStickerJson().get(0).getHeight(), 0.01f);
    }
}
