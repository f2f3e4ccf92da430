/*
 * Drives the shape-crop flow end to end under Robolectric with native graphics, checking the saved
 * files pixel by pixel. editorWithPicked and openShapeCrop build the path from the editor to the
 * shape list, and the list launches the crop screen. The first test then hands each result back by
 * hand: crop screen to list, then list to editor. The other tests start the crop screen directly
 * through cropScreenOnARedSquare, which writes into the AppConfig singleton. redPicture and
 * assertCircleCut supply the input image and the checks on the output.
 */
package com.talrono.obshapecrop.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTestAccess;

import androidx.recyclerview.widget.RecyclerView;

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

import unnamed.AppConfig;
import unnamed.AppStateStore;
import unnamed.CardEditorFragment;
import unnamed.ColorTabFragment;
import unnamed.EditorFragment;
import unnamed.GradientTabFragment;
import unnamed.ServerConfig;
import unnamed.SessionFragment;
import unnamed.ShapeCropTabFragment;
import unnamed.ShapeSubFragment;
import unnamed.ShapeTabsFragment;
import unnamed.ShapeViewHolder;
import unnamed.Sticker;
import unnamed.StickerCropFragment;
import unnamed.StickerEditFragment2;

/** J12 shape crop: an image on the page is cut to a circle and goes back onto the page in its place. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObCShapeMainActivityTest {

    /**
     * Runs ObCShapeListActivityTest's setup before each test, so these tests depend on whatever
     * state that setup prepares.
     */
    @Before
    public void online() throws Exception {
        new ObCShapeListActivityTest().online();
    }

    /** A blank design in the editor with a test-made opaque red image picked as a graphic (the picker hands back its path). */
    private static EditorActivity editorWithPicked(File picture) throws Exception {
        // A 1080 by 1080 blank design is stored and opened. setup() takes the activity through
        // create, start and resume before the button is clicked.
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class,
                EditorActivityTestAccess.editorIntent(EditorActivityTestAccess.storeBlankDesign(1080f, 1080f))).setup().get();
        ObCShapeListActivityTest.idle();
        editorActivity.findViewById(R.id.btnGraphics).performClick();
        ObCShapeListActivityTest.idle();
        // The graphics button starts a picker for a result. Answering that same intent with
        // "img_path" is what places the picture on the page as the current sticker.
        ShadowActivity.IntentForResult picker = shadowOf(editorActivity).getNextStartedActivityForResult();
        shadowOf(editorActivity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("img_path", picture.getPath()));
        ObCShapeListActivityTest.idle();
        return editorActivity;
    }

    /** Opens the selected image's sticker panel (TextStickerCallback's way), its Crop tab and Shape: the shape list's start. */
    private static ShadowActivity.IntentForResult openShapeCrop(EditorActivity editorActivity, EditorFragment editor) throws Exception {
        // The current sticker here is the picture just placed by editorWithPicked, so that method
        // must be called first.
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        android.os.Bundle logo = new android.os.Bundle();
        logo.putSerializable("logo_sticker", page.stickerView.getLogoStickerData(page.stickerView.getCurrentSticker()));
        editor.switchToolPanel(6, logo);
        ObCShapeListActivityTest.idle();
        StickerEditFragment2 panel = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
        int cropTab = 0;
        // Scans for the tool item whose id is 6. If the panel has no such item, get() runs past
        // the end and throws, which fails the test.
        while (panel.toolItems.get(cropTab).getId() != 6) {
            cropTab++;
        }
        // A RecyclerView has no child views until it is measured and laid out. The wide 8000-pixel
        // layout is meant to lay the tool row out so that the child index found above can be
        // clicked.
        panel.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        panel.recyclerView.layout(0, 0, 8000, 200);
        panel.recyclerView.getChildAt(cropTab).performClick();
        ObCShapeListActivityTest.idle();
        panel.cropFragment.getView().findViewById(R.id.btnLayShapeCrop).performClick();
        ObCShapeListActivityTest.idle();
        // The intent the Shape button started for a result. Callers keep it, because receiveResult
        // must be given the same intent to reach the screen that asked.
        return shadowOf(editorActivity).getNextStartedActivityForResult();
    }

    @Test
    public void circleCropOfAWideImageReplacesTheImageOnThePageAsACircle() throws Exception {
        EditorActivity editorActivity = editorWithPicked(redPicture(300, 200));
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // The sticker panel, as the page's sticker callback opens it for a placed image; Crop tab -> Shape: the shape
        // list, whose first shape is the circle.
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        ShadowActivity.IntentForResult toList = openShapeCrop(editorActivity, editor);
        // The list is built from the editor's intent, so it sees the same extras the editor sent.
        ObCShapeListActivity list = Robolectric.buildActivity(ObCShapeListActivity.class, toList.intent).setup().get();
        ObCShapeListActivityTest.idle();
        // Laying the list out creates its rows, so getChildAt(0) is the first shape.
        list.shapeList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.shapeList.layout(0, 0, 1080, 1920);
        list.shapeList.getChildAt(0).performClick();
        ObCShapeListActivityTest.idle();
        ShadowActivity.IntentForResult toCrop = shadowOf(list).getNextStartedActivityForResult();

        // The crop screen shows the image under the circle; Save cuts it out and hands the file back.
        ObCShapeMainActivity crop = Robolectric.buildActivity(ObCShapeMainActivity.class, toCrop.intent).setup().get();
        ObCShapeListActivityTest.idle();
        crop.findViewById(R.id.save).performClick();
        ObCShapeListActivityTest.idle();
        // Save must both finish the screen and set RESULT_OK. The "crop_result" extra holds a file
        // path, which is decoded straight from disk.
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String cut = shadowOf(crop).getResultIntent().getStringExtra("crop_result");
        Bitmap out = BitmapFactory.decodeFile(cut);
        assertCircleCut(out);

        // The list passes the file on to the crop panel, which puts it on the page in the image's place.
        shadowOf(list).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(list.isFinishing());
        shadowOf(editorActivity).receiveResult(toList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        ObCShapeListActivityTest.idle();
        Sticker now = page.stickerView.getCurrentSticker();
        // The count stays 1, so the cut image replaced the picture instead of being added beside
        // it.
        assertEquals(1, page.stickerView.getStickerCount());
        assertEquals("file://" + cut, now.getUrl());
        assertCircleCut(((BitmapDrawable) now.getDrawable()).getBitmap());
        // A round circle on the page, not one stretched to the wide image's box.
        assertEquals(1f, now.getWidth() / (float) now.getHeight(), 0.02f);
    }

    /** The crop screen on a red square, as the crop panel (StickerCropFragment) and the shape list (ShapeSelectListener) set it up. */
    private static ObCShapeMainActivity cropScreenOnARedSquare() throws Exception {
        // The 200 by 200 red square serves as both the shape path and "img_path".
        File square = redSquare();
        // These fields live on the AppConfig singleton and are set directly, so they carry over
        // into later tests in the same process.
        AppConfig config = AppConfig.getInstance();
        config.listener = new StickerCropFragment();
        config.configUrl = unnamed.AppConstants.guestLoginUrl;
        config.catalogId = 33;
        config.shapePath = square.getPath();
        AppConfig.directoryPath = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("shapeUrl", ServerConfig.baseUrl() + "/resource/original_231.png");
        bundle.putString("img_path", square.getPath());
        ObCShapeMainActivity crop = Robolectric.buildActivity(ObCShapeMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ObCShapeMainActivity.class).putExtra("bundle", bundle)).setup().get();
        ObCShapeListActivityTest.idle();
        return crop;
    }

    @Test
    public void theHeartPickedOnTheCropScreenWithABackgroundColourAroundIt() throws Exception {
        ObCShapeMainActivity crop = cropScreenOnARedSquare();

        // Shape: the crop screen's own shape list; its second shape is the heart.
        crop.findViewById(R.id.btnShape).performClick();
        ObCShapeListActivityTest.idle();
        ShapeCropTabFragment shapes = (ShapeCropTabFragment) crop.getSupportFragmentManager().findFragmentByTag(ShapeCropTabFragment.class.getName());
        // The first child fragment of the shape tab is taken to be the SessionFragment that holds
        // the list.
        RecyclerView shapeList = ((SessionFragment) shapes.getChildFragmentManager().getFragments().get(0)).recyclerView;
        shapeList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        shapeList.layout(0, 0, 1080, 1080);
        shapeList.getChildAt(1).performClick();
        ObCShapeListActivityTest.idle();
        // The actual URL is the failure message, so a mismatch shows which shape was picked.
        assertTrue(crop.shapeUrl, crop.shapeUrl.endsWith("/resource/original_232.png"));

        // Adjust: the rotate and size pages.
        crop.findViewById(R.id.btnAdjustment).performClick();
        ObCShapeListActivityTest.idle();
        ShapeSubFragment adjust = (ShapeSubFragment) crop.getSupportFragmentManager().findFragmentByTag(ShapeSubFragment.class.getName());
        // The adjust pager has exactly two pages.
        assertEquals(2, adjust.viewPager.getAdapter().getCount());

        // Background: the colour tab's blue fills the space around the heart.
        crop.findViewById(R.id.btnBackground).performClick();
        ObCShapeListActivityTest.idle();
        ShapeTabsFragment background = (ShapeTabsFragment) crop.getSupportFragmentManager().findFragmentByTag(ShapeTabsFragment.class.getName());
        ColorTabFragment colours = null;
        // Keeps the last ColorTabFragment among the child fragments. If there is none, colours
        // stays null and the measure call below throws.
        for (androidx.fragment.app.Fragment f : background.getChildFragmentManager().getFragments()) {
            if (f instanceof ColorTabFragment) {
                colours = (ColorTabFragment) f;
            }
        }
        colours.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        colours.recyclerView.layout(0, 0, 4000, 200);
        // Picks the colour row at child index 10. The assertions below expect 0xFF2196F3 in the
        // background.
        colours.recyclerView.getChildAt(10).performClick();
        ObCShapeListActivityTest.idle();
        crop.findViewById(R.id.save).performClick();
        ObCShapeListActivityTest.idle();
        assertTrue(crop.isFinishing());
        Bitmap out = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("crop_result"));
        // Opposite corners must carry the picked colour, which shows the background fills the
        // whole output. The centre must stay exactly Color.RED.
        assertEquals(0xFF2196F3, out.getPixel(0, 0));
        assertEquals(0xFF2196F3, out.getPixel(out.getWidth() - 1, out.getHeight() - 1));
        assertEquals(Color.RED, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
        // A heart, not the circle: the dip at the top centre is background.
        assertEquals(0xFF2196F3, out.getPixel(out.getWidth() / 2, out.getHeight() / 10));
    }

    @Test
    public void aReadyGradientFillsTheBackgroundTopToBottomAsItsTileShows() throws Exception {
        ObCShapeMainActivity crop = cropScreenOnARedSquare();

        // Background -> Gradients: the first ready tile runs from #FF5F6D at the top to #FFC371 at the bottom.
        crop.findViewById(R.id.btnBackground).performClick();
        ObCShapeListActivityTest.idle();
        ShapeTabsFragment background = (ShapeTabsFragment) crop.getSupportFragmentManager().findFragmentByTag(ShapeTabsFragment.class.getName());
        GradientTabFragment gradients = null;
        for (androidx.fragment.app.Fragment f : background.getChildFragmentManager().getFragments()) {
            if (f instanceof GradientTabFragment) {
                gradients = (GradientTabFragment) f;
            }
        }
        gradients.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        gradients.recyclerView.layout(0, 0, 4000, 200);
        // Clicks the gradient row at child index 1, the tile the comment above describes.
        gradients.recyclerView.getChildAt(1).performClick();
        ObCShapeListActivityTest.idle();
        crop.findViewById(R.id.save).performClick();
        ObCShapeListActivityTest.idle();
        assertTrue(crop.isFinishing());
        Bitmap out = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("crop_result"));
        int top = out.getPixel(0, 0), bottom = out.getPixel(0, out.getHeight() - 1);
        // Compares only the green channel of the left column's top and bottom pixels. The given
        // ends have green 0x5F (95) and 0xC3 (195), so this checks direction, not exact colours.
        // The hex values are printed on failure.
        assertTrue(Integer.toHexString(top) + " over " + Integer.toHexString(bottom), Color.green(top) < Color.green(bottom));
    }

    @Test
    public void aPaidUserCropsWithAProShape() throws Exception {
        // The purchase flag sits on a shared singleton. The finally block resets it so later tests
        // run as a non-paying user.
        AppStateStore.getInstance().setPurchasedAdFree(true);
        try {
            EditorActivity editorActivity = editorWithPicked(redSquare());
            EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
            ObCShapeListActivity list = Robolectric.buildActivity(ObCShapeListActivity.class, openShapeCrop(editorActivity, editor).intent).setup().get();
            ObCShapeListActivityTest.idle();
            list.shapeList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.shapeList.layout(0, 0, 1080, 1920);
            // The star (third) is a pro shape.
            list.shapeList.getChildAt(2).performClick();
            ObCShapeListActivityTest.idle();
            ShadowActivity.IntentForResult toCrop = shadowOf(list).getNextStartedActivityForResult();
            // For the third shape the list opens the crop screen itself, not some other screen.
            assertEquals(ObCShapeMainActivity.class.getName(), toCrop.intent.getComponent().getClassName());
            ObCShapeMainActivity crop = Robolectric.buildActivity(ObCShapeMainActivity.class, toCrop.intent).setup().get();
            ObCShapeListActivityTest.idle();

            // On the crop screen's own list the star is unlocked: no pro tag, and picking it selects it.
            crop.findViewById(R.id.btnShape).performClick();
            ObCShapeListActivityTest.idle();
            ShapeCropTabFragment shapes = (ShapeCropTabFragment) crop.getSupportFragmentManager().findFragmentByTag(ShapeCropTabFragment.class.getName());
            RecyclerView shapeList = ((SessionFragment) shapes.getChildFragmentManager().getFragments().get(0)).recyclerView;
            shapeList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
            shapeList.layout(0, 0, 1080, 1080);
            // findViewHolderForAdapterPosition returns only holders that have been laid out. The
            // layout call above makes position 2 present, so the cast and read do not hit null.
            assertEquals(View.GONE, ((ShapeViewHolder) shapeList.findViewHolderForAdapterPosition(2)).proTagImage.getVisibility());
            shapeList.getChildAt(2).performClick();
            ObCShapeListActivityTest.idle();
            assertTrue(crop.shapeUrl, crop.shapeUrl.endsWith("/resource/original_233.png"));
            crop.findViewById(R.id.save).performClick();
            ObCShapeListActivityTest.idle();
            assertTrue(crop.isFinishing());
            Bitmap out = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("crop_result"));
            assertEquals(Color.RED, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
            // No background was chosen here. Unlike the heart test, the corner must be fully
            // transparent, with alpha 0.
            assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        } finally {
            AppStateStore.getInstance().setPurchasedAdFree(false);
        }
    }

    /**
     * A 200 by 200 input, which gives a square result with a clear centre.
     */
    static File redSquare() throws Exception {
        return redPicture(200, 200);
    }

    /**
     * PNG is lossless, so every pixel decodes back as exactly Color.RED, which the exact-match
     * assertions rely on. The file name depends only on the size, so calls with the same size
     * overwrite one cache file.
     */
    static File redPicture(int width, int height) throws Exception {
        File square = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red" + width + "x" + height + ".png");
        Bitmap red = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(square)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return square;
    }

    /**
     * w and h are the last pixel indices. For a 300 by 200 bitmap, w is 299 and h is 199, the
     * corners are (0,0), (299,0), (0,199) and (299,199), and the centre checked is (149,99).
     */
    static void assertCircleCut(Bitmap b) {
        int w = b.getWidth() - 1, h = b.getHeight() - 1;
        for (int[] corner : new int[][] {{0, 0}, {w, 0}, {0, h}, {w, h}}) {
            assertEquals(0, Color.alpha(b.getPixel(corner[0], corner[1])));
        }
        assertEquals(Color.RED, b.getPixel(w / 2, h / 2));
    }
}
