/*
 * Robolectric tests for the brand kit. BrandProfileActivity saves a brand's name, cropped logo and
 * colours, and reloads them on the next launch. The editor's brand text tab adds the stored brand
 * name as a text sticker and refuses an empty name. The share screen's branding sheet lists one
 * page per brand frame and draws the chosen frame over the saved image. Brand data is passed
 * between setup and screens as JSON in AppStateStore, serialised with BrandProfileActivity.gson().
 * The idle helper drains the main looper, and find searches nested fragment managers.
 */
package com.ui.fragment.brand_kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.karumi.dexter.DexterActivity;
import com.ui.activity.ShareImgActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppStateStore;
import unnamed.BrandJsonList;
import unnamed.AppConstants3;
import unnamed.BrandFrameBottomSheet;
import unnamed.BrandFrameFragment;
import unnamed.BrandKitTextFragment;
import unnamed.CardEditorFragment;
import unnamed.EditorFragment;
import unnamed.EditorTabsFragment;
import unnamed.TextSticker;

/** J19: the brand kit screen keeps the brand; the editor's brand tab puts the brand's texts on the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrandKitTest {

    /**
     * 12 rounds, each advancing the main looper by 250 ms (3 s in all) and sleeping 20 ms of real
     * time, so work posted from other threads can reach the looper.
     */
    private static void idle() {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // An interruption is rethrown unchecked, so callers need no throws clause.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void savedBrandIsKeptForTheNextLaunch() throws Exception {
        BrandProfileActivity screen = Robolectric.buildActivity(BrandProfileActivity.class).setup().get();
        screen.edtBrandName.setText("Acme Bakery");
        // The logo: tap the logo, the picked image goes to the cropper and comes back cropped.
        screen.findViewById(R.id.imgBrandLogo).performClick();
        // The click only starts a picker activity, so the test writes a real 50x50 PNG itself and
        // hands its URI back as the pick.
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The next started activity is the picker launched by the logo tap; its result carries the
        // file URI.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        Intent crop = shadowOf(screen).getNextStartedActivity();
        // The picked image is then sent to UCrop's crop activity.
        assertEquals(com.yalantis.ucrop.UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The output path is read from the crop intent, so the check below compares against the
        // location the screen chose.
        File logo = new File(((Uri) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath());
        // UCropActivity is never run. The crop result is delivered directly, naming that same
        // output path.
        screen.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(logo)));
        screen.brandColors.add("#FF8800");
        screen.findViewById(R.id.btnSave).performClick();
        assertTrue(screen.isFinishing());

        BrandProfileActivity next = Robolectric.buildActivity(BrandProfileActivity.class).setup().get();
        assertEquals("Acme Bakery", next.edtBrandName.getText().toString());
        assertEquals(logo.getPath(), next.logoPath);
        // The reloaded colour list starts with a null entry, followed by the saved colour.
        assertEquals(Arrays.asList(null, "#FF8800"), next.brandColors);
    }

    /**
     * Opens an editor over a stored 800x800 white design, opens the brand kit panel, and selects
     * its second tab. Idle runs after each click so the panel's fragments are attached before the
     * next lookup.
     */
    private static EditorFragment openEditorBrandTab() {
        int id = com.ui.activity.SaveShareTest.storeDesign(com.ui.activity.SaveShareTest.page(800f, 800f, "#FFFFFF"));
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, com.ui.activity.SaveShareTest.editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnBrandKit).performClick();
        idle();
        // The panel opens on its image tab; the second tab holds the brand's texts.
        EditorTabsFragment tabs = (EditorTabsFragment) find(activity.getSupportFragmentManager(), EditorTabsFragment.class);
        tabs.tabRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        return editor;
    }

    /**
     * Depth-first search in getFragments() order through each fragment's child manager. It returns
     * the first instance of the given type, or null when none is attached.
     */
    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void brandTabAddsTheBrandNameAndAnEmptyNameIsRefused() {
        // The brand is stored as JSON before the editor opens, so the brand tab can read it.
        // Images and colours are set to empty lists.
        BrandJsonList brand = new BrandJsonList();
        brand.setBrandName("Acme Bakery");
        brand.setBrandImages(new ArrayList<>());
        brand.setBrandColors(new ArrayList<>());
        brand.setBrandHeaderFont("fonts/roboto_regular.ttf");
        AppStateStore.getInstance().setBrandData(BrandProfileActivity.gson().toJson(brand));
        EditorFragment editor = openEditorBrandTab();
        BrandKitTextFragment texts = (BrandKitTextFragment) find(editor.getActivity().getSupportFragmentManager(), BrandKitTextFragment.class);
        assertNotNull(texts);
        texts.getView().findViewById(R.id.brand_name).performClick();
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        assertEquals(1, page.stickerView.getStickerCount());
        assertEquals("Acme Bakery", ((TextSticker) page.stickerView.stickers.get(0)).getText());
        // In the brand's header font.
        assertEquals("fonts/roboto_regular.ttf", ((TextSticker) page.stickerView.stickers.get(0)).getFontPath());

        // No name stored: nothing is added, the editor asks to fill in the brand profile.
        brand.setBrandName("");
        AppStateStore.getInstance().setBrandData(BrandProfileActivity.gson().toJson(brand));
        // onResume is called directly so the fragment picks up the brand data replaced just above.
        texts.onResume();
        texts.getView().findViewById(R.id.brand_name).performClick();
        // The count is still 1, so the empty name added nothing.
        assertEquals(1, page.stickerView.getStickerCount());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addBrandingOnTheShareScreenOffersEveryBrandFrame() throws Exception {
        // A 400x400 green PNG stands in for the saved design.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "design.png");
        Bitmap plain = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(image)) {
            plain.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The share screen as the editor's save opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImgActivity.class);
        intent.putExtra("img_path", image.getPath());
        // The size extra is a display string in "W X H" form.
        intent.putExtra("file_width_height", "400 X 400");
        intent.putExtra("file_type", "PNG");
        ShareImgActivity share = Robolectric.buildActivity(ShareImgActivity.class, intent).setup().get();
        idle();
        share.findViewById(R.id.imgAddBranding).performClick();
        idle();
        BrandFrameBottomSheet sheet = (BrandFrameBottomSheet) find(share.getSupportFragmentManager(), BrandFrameBottomSheet.class);
        assertNotNull(sheet);
        // The sheet's pager holds one page per entry of AppConstants3.FRAMES.
        assertEquals(AppConstants3.FRAMES.length, sheet.pagerAdapter.pages.size());
        // The first palette of the asset is the default frame colour.
        assertEquals("#1A237E", sheet.brandColor.getDarkBackgroundColor());
    }

    /**
     * The editor's Save as an unpaid user writes the page and its watermarked copy; "Add branding"
     * on the share screen loads that copy into the frame sheet, and with the frame switched on the
     * first frame is drawn over it: a strip at the bottom with the brand's name; a palette picked
     * in the sheet recolours it.
     */
    @Test
    public void brandFrameIsDrawnAroundTheSavedImageWithTheBrandName() {
        BrandJsonList brand = new BrandJsonList();
        brand.setBrandName("Acme Bakery");
        // Only the name is set; the frame check below needs nothing else.
        AppStateStore.getInstance().setBrandData(BrandProfileActivity.gson().toJson(brand));
        int id = com.ui.activity.SaveShareTest.storeDesign(com.ui.activity.SaveShareTest.page(600f, 600f, "#00FF00"));
        EditorActivity editorScreen = Robolectric.buildActivity(EditorActivity.class, com.ui.activity.SaveShareTest.editorIntent(id)).setup().get();
        idle();
        // The permission is granted before Save is pressed, so the save can continue past the
        // permission step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        EditorFragment editor = (EditorFragment) editorScreen.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnSave).performClick();
        idle();
        // Save first starts DexterActivity. Building it lets the permission request complete, and
        // the share screen is then started for a result.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(editorScreen).getNextStartedActivity()).setup();
        idle();
        ShareImgActivity share = Robolectric.buildActivity(ShareImgActivity.class, shadowOf(editorScreen).getNextStartedActivityForResult().intent).setup().get();
        idle();
        // The path is used as the failure message, so a failing run shows which file was missing.
        assertTrue(share.watermarkImagePath, new File(share.watermarkImagePath).isFile());

        share.findViewById(R.id.imgAddBranding).performClick();
        idle();
        BrandFrameBottomSheet sheet = (BrandFrameBottomSheet) find(share.getSupportFragmentManager(), BrandFrameBottomSheet.class);
        sheet.applyFrameSwitch.setChecked(true);
        idle();
        // getFragmentAt(0) is the first frame's page.
        BrandFrameFragment first = (BrandFrameFragment) sheet.getFragmentAt(0);
        assertEquals("Acme Bakery", first.brandNameView.getText().toString());

        View framed = sheet.backgroundContainer;
        // The container is drawn into a bitmap at its laid-out size, so the colour checks see what
        // the sheet shows.
        Bitmap drawn = Bitmap.createBitmap(framed.getWidth(), framed.getHeight(), Bitmap.Config.ARGB_8888);
        framed.draw(new Canvas(drawn));
        // The image shows in the middle; the frame's strip, in the palette's dark colour, covers the bottom.
        int middle = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        // The centre pixel must be nearly pure green: green above 240, red below 16.
        assertTrue(Color.green(middle) > 240 && Color.red(middle) < 16);
        int strip = Color.parseColor(sheet.brandColor.getDarkBackgroundColor());
        // The strip is sampled 2 px from the left and 3 px above the bottom edge.
        assertEquals(strip, drawn.getPixel(2, drawn.getHeight() - 3));
        // The name is written on the strip in the palette's light colour.
        int[] at = new int[2], name = new int[2];
        // Subtracting the container's window origin from the name view's turns the name's box into
        // coordinates inside the drawn bitmap.
        framed.getLocationInWindow(at);
        first.brandNameView.getLocationInWindow(name);
        int lettering = 0;
        for (int x = name[0] - at[0]; x < name[0] - at[0] + first.brandNameView.getWidth(); x++) {
            for (int y = name[1] - at[1]; y < name[1] - at[1] + first.brandNameView.getHeight(); y++) {
                if (drawn.getPixel(x, y) != strip) lettering++;
            }
        }
        // More than 20 pixels differing from the strip colour inside the name's box shows that
        // lettering was drawn.
        assertTrue(lettering > 20);

        // Another palette tapped in the sheet's list recolours the frame's strip; the list's first cell opens the brand kit.
        sheet.paletteList.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("#004D40", sheet.brandColor.getDarkBackgroundColor());
        // The container is redrawn into the same bitmap, so the bottom-strip sample reflects the
        // new palette.
        framed.draw(new Canvas(drawn));
        assertEquals(Color.parseColor("#004D40"), drawn.getPixel(2, drawn.getHeight() - 3));
        // The brand kit launch is checked without idling first.
        sheet.paletteList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(BrandProfileActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }
}
