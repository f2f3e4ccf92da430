/*
 * Tests replacing the selected graphic from its Edit tab. The Edit tab's button starts the picker
 * with a bundle flag marking a replacement. The picker's result, either a gallery photo run
 * through the crop activity or a catalog graphic, goes back to the editor. The editor swaps the
 * graphic in place, keeping one graphic on the page, and a later save stores the new image.
 */
package com.ui.fragment.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.SaveShareTest;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.CardEditorFragment;
import unnamed.DesignDataSource;
import unnamed.EditorFragment;
import unnamed.MultiPageJsonList;
import unnamed.SavedProject;
import unnamed.ServiceLocator;
import unnamed.Sticker;
import unnamed.Sticker2;
import unnamed.StickerEditFragment2;
import unnamed.StickerMainFragment;

/** J7 replace image: the graphic's Edit tab replaces its image with one picked from the gallery and cropped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerReplaceTest {

    @Before
    public void online() throws Exception {
        new StickerActivityTest().online();
    }

    @Test
    public void aGalleryImageReplacesTheSelectedGraphic() throws Exception {
        // A 60x60 all-blue PNG, so any pixel of the replaced graphic shows whether the photo took
        // its place.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap blue = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditorActivity editorActivity = StickerToolsTest.editorWithGraphic();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        // The current sticker is kept to prove later that a different object took its place.
        Sticker before = page.stickerView.getCurrentSticker();
        StickerEditFragment2 tools = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
        tools.editFragment.getView().findViewById(R.id.btnAddToGallery).performClick();
        StickerActivityTest.idle();
        ShadowActivity.IntentForResult started = shadowOf(editorActivity).getNextStartedActivityForResult();
        // The picker request carries the "sticker_replace" flag inside its "bundle" extra.
        assertTrue(started.intent.getBundleExtra("bundle").getBoolean("sticker_replace"));

        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, started.intent).setup().get();
        StickerActivityTest.idle();
        StickerMainFragment main = (StickerMainFragment) picker.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
        main.getView().findViewById(R.id.btnGallery).performClick();
        StickerActivityTest.idle();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        // The gallery pick is an ACTION_GET_CONTENT request.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        StickerActivityTest.idle();

        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        StickerActivityTest.idle();
        // cropAndSaveImage is called without moving the frame, so the whole photo is kept.
        cropper.cropAndSaveImage();
        StickerActivityTest.idle();
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        StickerActivityTest.idle();
        // The picker must finish once the cropped result arrives.
        assertTrue(picker.isFinishing());
        shadowOf(editorActivity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        StickerActivityTest.idle();

        // Still one graphic on the page, now showing the blue photo.
        assertEquals(1, page.stickerView.getStickerCount());
        Sticker after = page.stickerView.stickers.get(0);
        // The page holds a new sticker object, and its url points at the crop output file.
        assertNotSame(before, after);
        assertTrue(after.getUrl(), after.getUrl().contains("/ucrop/U_Crop_Image_"));
        Bitmap shown = Bitmap.createBitmap(after.getWidth(), after.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.drawable.Drawable d = after.getDrawable();
        // The drawable is drawn at the sticker's own size so the centre pixel can be read.
        d.setBounds(0, 0, shown.getWidth(), shown.getHeight());
        d.draw(new android.graphics.Canvas(shown));
        // Blue at the sticker's full opacity, 100 %: alpha 255.
        assertEquals(Color.argb(255, 0, 0, 255), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** Edit -> Replace -> a Doodles graphic, then Save: the design Save stores holds the new graphic. */
    @Test
    public void aGraphicReplacedFromTheCatalogIsInTheDesignSaveStores() throws Exception {
        EditorActivity editorActivity = StickerToolsTest.editorWithGraphic();
        StickerEditFragment2 tools = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
        tools.editFragment.getView().findViewById(R.id.btnAddToGallery).performClick();
        StickerActivityTest.idle();
        ShadowActivity.IntentForResult started = shadowOf(editorActivity).getNextStartedActivityForResult();
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, started.intent).setup().get();
        StickerActivityTest.idle();
        // tapItem settles the picker itself, so its result intent is ready for the editor.
        StickerActivityTest.tapItem((StickerMainFragment) picker.getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName()), "Doodles", 0);
        shadowOf(editorActivity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        StickerActivityTest.idle();

        // SaveShareTest.save runs the editor's Save; the design is then read back through the
        // design data source under the editor's reEditId.
        SaveShareTest.save(editorActivity);
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        MultiPageJsonList stored = ((DesignDataSource) ServiceLocator.getLocator().designDataSource).loadDesign(editor.reEditId);
        // The first page of the stored design must list exactly one graphic, and its image must be
        // the Doodles file picked.
        java.util.List<Sticker2> graphics = ((SavedProject) stored.getJsonListObjArrayList().get(0)).getStickerJson();
        assertEquals(1, graphics.size());
        assertTrue(graphics.get(0).getStickerImage(), graphics.get(0).getStickerImage().endsWith("/compressed_260.png"));
    }
}
