/*
 * End-to-end Robolectric tests of saving a design and of the share screen that follows. Designs
 * are built as SavedProject pages, serialised with Gson and inserted through the DesignDataSource
 * from the ServiceLocator; the editor is then opened on the returned id. save() presses the
 * editor's Save, runs the Dexter permission step from the intent it started, and builds
 * ShareImgActivity from the intent the editor started for a result. The tests check the saved
 * JPEGs pixel by pixel, the design stored again after Save, and the share screen's watermark,
 * branding, scheduling, testimonial, share, print and preview paths. Robolectric does not launch
 * started activities, so each test builds the next activity itself from the recorded intent and
 * idles the main looper between steps.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.bg.socialcardmaker.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.karumi.dexter.DexterActivity;
import com.ui.BusinessCardApplication;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.BitmapPrintAdapter;
import unnamed.CardEditorFragment;
import unnamed.ImageSticker2;
import com.ui.view.sticker.StickerView;
import java.io.FileOutputStream;

import java.io.File;
import java.io.FileInputStream;

import unnamed.BackgroundJson;
import unnamed.CanvasResizeRatioItem;
import unnamed.DesignDataSource;
import unnamed.EditorFragment;
import unnamed.FrameJson;
import unnamed.MultiPageJsonList;
import unnamed.SavedProject;
import unnamed.TextJson;
import unnamed.ServiceLocator;
import unnamed.TypedHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    /**
     * Builds one page in memory: the given size and background colour, empty filter and blend
     * names, and empty lists for each sticker kind. The frame and resize item are present but
     * empty, and isOffline and isFree are both 1. Callers add stickers to the lists before storing
     * the page.
     */
    public static SavedProject page(float w, float h, String color) {
        SavedProject item = new SavedProject();
        item.setPreviewOriginall(Boolean.FALSE);
        item.setWidth(w);
        item.setHeight(h);
        item.setIsOffline(1);
        item.setIsFree(1);
        item.setShowLastEditDialog(true);
        BackgroundJson bg = new BackgroundJson();
        bg.setBackgroundColor(color);
        bg.setBackgroundFilterName("");
        bg.setBackgroundBlendName("");
        item.setBackgroundJson(bg);
        item.setFrameJson(new FrameJson());
        item.setTextJson(new ArrayList<>());
        item.setImageStickerJson(new ArrayList<>());
        item.setStickerJson(new ArrayList<>());
        item.setPictogramStickerJson(new ArrayList<>());
        item.setFrameImageStickerJson(new ArrayList<>());
        item.setResizeRatioItem(new CanvasResizeRatioItem());
        return item;
    }

    /**
     * Pages are stored in the order given, so the first argument becomes page 0. The list is
     * serialised with the expose-only Gson and inserted; insertDesign returns the new id as a
     * string, and a non-numeric value would throw NumberFormatException here.
     */
    public static int storeDesign(SavedProject... pages) {
        ArrayList<SavedProject> items = new ArrayList<>();
        for (SavedProject p : pages) items.add(p);
        MultiPageJsonList list = new MultiPageJsonList();
        list.setJsonListObjArrayList(items);
        list.setShowLastEditDialog(true);
        DesignDataSource ds = (DesignDataSource) ServiceLocator.getLocator().designDataSource;
        return Integer.parseInt(ds.insertDesign(TypedHolder.getMainInstance().getExposeGson().toJson(list)));
    }

    /** The editor's intent for a stored design, as the Create tab builds it. */
    public static Intent editorIntent(int id) {
        return EditorActivityTest.editorIntent(id);
    }

    /**
     * The same idle as in the editor tests: 20 rounds of 250 ms of looper time, each followed by
     * 20 ms of real sleep.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Robolectric gives each test its own data folder, and FileProvider keeps the roots of the first one it served. */
    @org.junit.After
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider's private static sCache is reached by reflection and cleared after each
        // test. If the field were not there, getDeclaredField would throw NoSuchFieldException and
        // fail the teardown.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The editor's Save on a two-page design: Dexter asks for the media permission (granted), the pages are drawn into two files. */
    static ShareImgActivity saveAndOpenShare(SavedProject... pages) {
        // Stores the pages, opens the editor on them, idles until the page is laid out, and hands
        // over to save().
        int id = storeDesign(pages);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTest.editorIntent(id)).setup().get();
        idle();
        return save(activity);
    }

    /** The editor's Save, as saveAndOpenShare presses it, on an open editor. */
    public static ShareImgActivity save(EditorActivity activity) {
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // The media permission is granted before Save, so the Dexter request that Save starts
        // finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        editor.getView().findViewById(R.id.btnSave).performClick();
        idle();
        // Save starts DexterActivity. Building it from the recorded intent runs the permission
        // flow; without this step the editor would never go on to draw the pages.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        idle();
        // Once the pages are written, the editor starts the share screen for a result. The test
        // asserts its class and builds it from that intent.
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ShareImgActivity.class.getName(), share.getComponent().getClassName());
        ShareImgActivity screen = Robolectric.buildActivity(ShareImgActivity.class, share).setup().get();
        idle();
        return screen;
    }

    @Test
    public void saveWritesEachPageAndTheShareScreenShowsThem() throws Exception {
        // Two 600 x 400 pages, red and then blue, so that each saved file can be matched to its
        // page by colour.
        ShareImgActivity share = saveAndOpenShare(page(600f, 400f, "#FF0000"), page(600f, 400f, "#0000FF"));
        assertEquals(2, share.imagePaths.size());
        int[] colors = new int[2];
        for (int i = 0; i < 2; i++) {
            String path = (String) share.imagePaths.get(i);
            // Each path is a file whose name starts with the app's saved-image prefix.
            assertTrue(path, new File(path).getName().startsWith(BusinessCardApplication.PREFIX_SAVED_IMG));
            Bitmap b;
            try (FileInputStream in = new FileInputStream(path)) { b = BitmapFactory.decodeStream(in); }
            assertEquals(600, b.getWidth());
            assertEquals(400, b.getHeight());
            // The pixel at (300, 200) is the centre of a 600 x 400 page, well away from the
            // watermark corner.
            colors[i] = b.getPixel(300, 200);
        }
        // Red in file 0 and blue in file 1 shows the files follow the page order.
        assertTrue(Color.red(colors[0]) > 200 && Color.blue(colors[1]) > 200);
        // Unpaid: the saved page carries the page's watermark (blue) at its bottom-right; the page without it, which
        // the share screen copies over it after a purchase, is kept in the watermark folder.
        Bitmap marked, clean;
        try (FileInputStream in = new FileInputStream((String) share.imagePaths.get(0))) { marked = BitmapFactory.decodeStream(in); }
        try (FileInputStream in = new FileInputStream(share.watermarkImagePath)) { clean = BitmapFactory.decodeStream(in); }
        // (597, 397) is 3 px in from the bottom-right corner of the 600 x 400 image. The marked
        // file is blue there, while the copy without the watermark still shows the red page.
        int corner = marked.getPixel(597, 397);
        assertTrue(Integer.toHexString(corner), Color.blue(corner) > 150 && Color.red(corner) < 100 && Color.red(clean.getPixel(597, 397)) > 200);
        // The first page is shown on the screen.
        assertNotNull(((android.widget.ImageView) share.findViewById(R.id.templateView)).getDrawable());
    }

    /** Save, the share screen's Back, another text and Save again: the second share screen shows the design as it is now, and the design keeps one page. */
    @Test
    public void aSecondSaveInOneSessionSharesAndStoresTheDesignAsItIsNow() throws Exception {
        // The page is stored with no text JSON. After one more text is added below, two texts are
        // expected, so editorWithText supplies the other one.
        EditorFragment editor = EditorActivityTest.editorWithText(storeDesign(page(1080f, 1080f, "#FFFFFF")));
        EditorActivity activity = (EditorActivity) editor.getActivity();
        ShareImgActivity first = save(activity);
        first.findViewById(R.id.btnBack).performClick();
        // The two activities are built separately, so the share screen's RESULT_OK is delivered to
        // the editor by hand, with the share screen's own intent as the request.
        shadowOf(activity).receiveResult(first.getIntent(), android.app.Activity.RESULT_OK, null);
        idle();
        editor.getView().findViewById(R.id.btnAddText).performClick();
        idle();
        unnamed.EditTextDialogFragment dialog = (unnamed.EditTextDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.EditTextDialogFragment.class.getName());
        ((android.widget.EditText) dialog.getView().findViewById(R.id.ipText)).setText("Second Line Added");
        dialog.getView().findViewById(R.id.btnOk).performClick();
        idle();
        ShareImgActivity second = save(activity);
        // One page gives one path. It differs from the first save's path and equals the img_path
        // extra, and the page counter is hidden for a single page.
        assertEquals(1, second.imagePaths.size());
        assertTrue(!first.imagePaths.get(0).equals(second.imagePaths.get(0)));
        assertEquals(second.getIntent().getStringExtra("img_path"), second.imagePaths.get(0));
        assertEquals(android.view.View.GONE, second.findViewById(R.id.totalPageNo).getVisibility());
        // The design is reloaded by the editor's reEditId: still one page, now holding both texts.
        MultiPageJsonList stored = ((DesignDataSource) ServiceLocator.getLocator().designDataSource).loadDesign(editor.reEditId);
        assertEquals(1, stored.getJsonListObjArrayList().size());
        assertEquals(2, ((SavedProject) stored.getJsonListObjArrayList().get(0)).getTextJson().size());
    }

    /** Background -> Gallery: the picked photo, cropped, becomes the page's background, and Save stores it in the design. */
    @Test
    public void aGalleryPhotoPickedAsThePageBackgroundIsInTheDesignSaveStores() throws Exception {
        // A 60 x 60 green PNG in the cache folder stands in for the photo picked from the gallery.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap green = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, editorIntent(storeDesign(page(1080f, 1080f, "#FFFFFF")))).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnBackgroundImage).performClick();
        idle();
        activity.getSupportFragmentManager().findFragmentByTag(unnamed.EditorMainFragment2.class.getName()).getChildFragmentManager()
                .findFragmentByTag(unnamed.BackgroundOptionsFragment.class.getName()).getView().findViewById(R.id.btnBgGallery).performClick();
        idle();
        // The gallery button starts an ACTION_GET_CONTENT request. Its result is simulated with a
        // file Uri of the photo.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        // The picked photo is then sent to UCrop for a result. UCrop's activity is built from that
        // intent and made to crop, and its result code and intent are handed back to the editor.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        com.yalantis.ucrop.UCropActivity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        idle();
        cropper.cropAndSaveImage();
        idle();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
        String picked = ((CardEditorFragment) editor.getCurrentEditor()).backgroundImageUrl;
        // The page's background URL now points at the cropped copy in UCrop's output folder, not
        // at the photo itself.
        assertTrue(picked, picked.contains("/ucrop/U_Crop_Image_"));

        save(activity);
        MultiPageJsonList stored = ((DesignDataSource) ServiceLocator.getLocator().designDataSource).loadDesign(editor.reEditId);
        // Save writes the background into the stored design unchanged.
        assertEquals(picked, ((SavedProject) stored.getJsonListObjArrayList().get(0)).getBackgroundJson().getBackgroundImage());
    }

    /** A graphic added from the catalog, Undo, Redo and Save: the design Save stores holds the graphic. */
    @Test
    public void aGraphicAddedUndoneAndRedoneIsInTheDesignSaveStores() throws Exception {
        // The sticker tests' online() step runs before editorWithGraphic builds an editor whose
        // page holds one graphic.
        new com.ui.fragment.sticker.StickerActivityTest().online();
        EditorActivity activity = com.ui.fragment.sticker.StickerToolsTest.editorWithGraphic();
        EditorFragment editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnUndo).performClick();
        idle();
        editor.getView().findViewById(R.id.btnRedo).performClick();
        idle();
        // Undo then Redo leaves exactly one graphic on the page, and Save stores one sticker JSON
        // entry for it.
        assertEquals(1, EditorActivityTest.page(editor).stickerView.getStickerCount());
        save(activity);
        MultiPageJsonList stored = ((DesignDataSource) ServiceLocator.getLocator().designDataSource).loadDesign(editor.reEditId);
        assertEquals(1, ((SavedProject) stored.getJsonListObjArrayList().get(0)).getStickerJson().size());
    }

    /** Remote Config's testimonial flag on: the share screen shows its testimonial row, and a tap opens the testimonial prompt. */
    @Test
    public void theTestimonialPromptFollowsTheRemoteConfigFlag() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // All current values are copied, and the testimonial flag is set to "1" among them, so
        // setting them as defaults leaves every other key at its present value.
        java.util.Map<String, Object> values = new java.util.HashMap<>(config.getAll());
        values.put("is_testimonial_enable", "1");
        config.setDefaultsAsync(values);
        ShareImgActivity share = saveAndOpenShare(page(600f, 400f, "#FF0000"));
        android.view.View row = share.findViewById(R.id.layTestimonial);
        // isShown is true only when the row and all of its ancestors are visible.
        assertTrue(row.isShown());
        row.performClick();
        idle();
        unnamed.TestimonialDialog prompt = (unnamed.TestimonialDialog) share.getSupportFragmentManager().findFragmentByTag(unnamed.TestimonialDialog.class.getName());
        // Its submit opens the testimonial form (the link) and the prompt closes.
        prompt.getDialog().findViewById(R.id.txtSubmitTestimonial).performClick();
        idle();
        // Submit starts a view of the testimonial link from AppStateStore; after the dismissal the
        // prompt's dialog is null.
        assertEquals(unnamed.AppStateStore.getInstance().getTestimonialLink(), shadowOf(share).getNextStartedActivity().getDataString());
        assertNull(prompt.getDialog());
    }

    /** A design opened from the post calendar without branding keeps both flags on the share screen after Save. */
    @Test
    public void theCalendarAndBrandingFlagsTheEditorWasOpenedWithReachTheShareScreen() throws Exception {
        // Both flags go into the intent's "bundle" extra before the editor is built, so the editor
        // reads them at creation.
        Intent intent = editorIntent(storeDesign(page(600f, 400f, "#FF0000")));
        intent.getBundleExtra("bundle").putBoolean("is_come_from_post_cal", true);
        intent.getBundleExtra("bundle").putBoolean("is_show_branding", false);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        idle();
        ShareImgActivity share = save(activity);
        // Save passes both flags on to the share screen's fields unchanged.
        assertTrue(share.isCalendarTemplate);
        assertFalse(share.showBranding);
    }

    /** Signed out, the share screen after Save offers the "Schedule your post" card. */
    @Test
    public void signedOutTheShareScreenShowsTheScheduleCard() throws Exception {
        // Removing the sign-in token before the save leaves the user signed out.
        unnamed.AppStateStore.getInstance().preferences.edit().remove("postwizz_user_sign_in_token").commit();
        ShareImgActivity share = saveAndOpenShare(page(600f, 400f, "#FF0000"));
        android.view.View card = share.findViewById(R.id.layAddAccountForSchedule);
        // The card must be shown and also laid out with a non-zero size, not just set to visible.
        assertTrue(card.isShown() && card.getWidth() > 0 && card.getHeight() > 0);
    }

    /** Unpaid and signed out, a design too small for branding: the banner row's first slot offers scheduling, and a tap asks to sign in. */
    @Test
    public void withoutBrandingTheShareScreenOffersSchedulingAndATapAsksToSignIn() throws Exception {
        unnamed.AppStateStore.getInstance().preferences.edit().remove("postwizz_user_sign_in_token").commit();
        ShareImgActivity share = saveAndOpenShare(page(600f, 400f, "#FF0000"));
        android.view.View schedule = share.findViewById(R.id.imgScheduler2);
        // The first banner slot must be an ImageView that is shown, laid out with a width and
        // holding a drawable.
        assertTrue(schedule.isShown() && schedule.getWidth() > 0 && ((android.widget.ImageView) schedule).getDrawable() != null);
        schedule.performClick();
        idle();
        // The tap on the slot adds the social sign-in fragment to the share screen.
        assertTrue(share.getSupportFragmentManager().findFragmentByTag(unnamed.SocialSignInFragment.class.getName()).isAdded());
    }

    @Test
    public void theSavedImageShowsWithNoBanner() throws Exception {
        // Online (the active network offers the internet): no ad loads, so the banner's view is gone.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The active network gets capabilities that include INTERNET, so the app's connectivity
        // check sees it as online.
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // A 1200 x 628 page goes through the same save and share steps.
        ShareImgActivity share = saveAndOpenShare(page(1200f, 628f, "#FF0000"));
        assertEquals(android.view.View.GONE, share.findViewById(R.id.bannerAdView).getVisibility());
        // The saved image shows on the screen (not clipped away by a scroll view of no height).
        assertTrue(share.findViewById(R.id.templateView).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** Records what the share screen hands to the system print service. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static, so that the test can read the adapter the share screen passed; print() records
         * it and returns null instead of a job.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String jobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            return null;
        }
    }

    @Test
    @Config(shadows = RecordingPrintManager.class)
    public void shareMoreSendsAProviderUriAndPrintHandsTheImageToThePrintManager() throws Exception {
        ShareImgActivity share = saveAndOpenShare(page(500f, 300f, "#00FF00"));
        // An app that takes shared images.
        ComponentName receiver = new ComponentName("com.example.receiver", "com.example.receiver.ShareActivity");
        ShadowPackageManager pm = shadowOf(share.getPackageManager());
        ActivityInfo info = new ActivityInfo();
        info.packageName = receiver.getPackageName();
        info.name = receiver.getClassName();
        info.exported = true;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        pm.addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        pm.addIntentFilterForActivity(receiver, filter);

        share.findViewById(R.id.linearShareMore).performClick();
        // Share more starts a chooser around a SEND intent. Its stream is a content Uri from the
        // app's FileProvider authority, and its last segment is the saved file's name.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.bg.socialcardmaker.provider", uri.getAuthority());
        assertEquals(new File((String) share.imagePaths.get(0)).getName(), uri.getLastPathSegment());

        idle();
        share.findViewById(R.id.linearPrint).performClick();
        // Print may reach the PrintManager only after background work, so the loop idles up to 20
        // more times until the adapter has been recorded.
        for (int i = 0; i < 20 && RecordingPrintManager.adapter == null; i++) { idle(); }
        BitmapPrintAdapter printed = (BitmapPrintAdapter) RecordingPrintManager.adapter;
        // The print adapter's bitmap has the page's 500 x 300 size.
        assertEquals(500, printed.bitmap.getWidth());
        assertEquals(300, printed.bitmap.getHeight());
    }

    /** Add branding: the brand frame sheet's Share with the frame on saves the framed image (to the gallery) and hands it to the share sheet; with it off afterwards, the saved design. */
    @Test
    public void brandFrameSheetsShareWithTheFrameOnSharesTheFramedImage() throws Exception {
        // The host's part that Robolectric lacks: a mounted primary volume and a media store (as PostCalendarFragment2Test).
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A mounted primary storage volume and a MediaStore provider let the framed image be
        // written to the gallery.
        shadowOf(app.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("primary",
                app.getFilesDir(), "Internal", android.os.Process.myUserHandle(), android.os.Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        Robolectric.setupContentProvider(unnamed.PostCalendarFragment2Test.MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
        ShareImgActivity share = saveAndOpenShare(page(800f, 600f, "#FF0000"));
        String saved = (String) share.imagePaths.get(0);
        assertTrue(share.findViewById(R.id.imgAddBranding).isShown());
        share.findViewById(R.id.imgAddBranding).performClick();
        idle();
        unnamed.BrandFrameBottomSheet sheet = (unnamed.BrandFrameBottomSheet) share.getSupportFragmentManager().findFragmentByTag(unnamed.BrandFrameBottomSheet.class.getName());
        // The switch's click turns the brand frame on before Share.
        sheet.applyFrameSwitch.performClick();
        idle();
        sheet.getView().findViewById(R.id.cvShare).performClick();
        Intent chooser = null;
        // The framed image is drawn and stored before the chooser starts, so the test polls up to
        // 10 rounds for it.
        for (int i = 0; i < 10 && chooser == null; i++) {
            idle();
            chooser = shadowOf(share).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri framed = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri is a MediaStore image on the primary volume. imagePaths[0] now holds that
        // Uri as a string, no longer the saved path.
        assertTrue(framed.toString().startsWith("content://media/external_primary/images/media/"));
        assertEquals(framed.toString(), share.imagePaths.get(0));
        assertTrue(!saved.equals(share.imagePaths.get(0)));
        // Then Share with the frame off (the sheet opens again with it off): the saved design, not the framed image.
        share.findViewById(R.id.imgAddBranding).performClick();
        idle();
        sheet = (unnamed.BrandFrameBottomSheet) share.getSupportFragmentManager().findFragmentByTag(unnamed.BrandFrameBottomSheet.class.getName());
        // The sheet opens again with the frame switch off, so Share falls back to the saved
        // design's file.
        assertTrue(!sheet.applyFrameSwitch.isChecked());
        sheet.getView().findViewById(R.id.cvShare).performClick();
        idle();
        Uri plain = ((Intent) shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The plain share uses the FileProvider Uri of the file saved first, matched by its name.
        assertEquals("com.bg.socialcardmaker.provider", plain.getAuthority());
        assertEquals(new File(saved).getName(), plain.getLastPathSegment());
    }

    @Test
    public void previewOpensFromTheShareScreenAndShowsThePage() throws Exception {
        ShareImgActivity share = saveAndOpenShare(page(600f, 400f, "#FF0000"));
        // Starts recorded during setup are cleared, so the next started activity is the preview.
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.templateView).performClick();
        Intent open = shadowOf(share).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), open.getComponent().getClassName());
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, open).setup().get();
        idle();
        assertEquals(1, preview.pagerAdapter.getItemCount());
        // ViewPager2 holds its pages in an internal RecyclerView, which is its first child.
        androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) preview.imagePager.getChildAt(0);
        android.widget.ImageView shown = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frontCard);
        assertNotNull(shown.getDrawable());
    }

    /** An unpaid user's Preview of a two-page design opens with both pages, and each thumbnail shows its page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void anUnpaidUsersPreviewOfATwoPageDesignShowsBothPages() throws Exception {
        ShareImgActivity share = saveAndOpenShare(page(600f, 400f, "#FF0000"), page(600f, 400f, "#0000FF"));
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.templateView).performClick();
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, shadowOf(share).getNextStartedActivity()).setup().get();
        // The preview's pager has one item per saved page, two here.
        assertEquals(2, preview.pagerAdapter.getItemCount());
        // Each page in turn, as a swipe brings it: its thumbnail (scrolled to) shows that page's colour.
        for (int i = 0; i < 2; i++) {
            // The jump happens without a smooth scroll, so the thumbnail list has to follow the
            // new page.
            preview.imagePager.setCurrentItem(i, false);
            int color = 0;
            // Polls up to 30 idle rounds. The holder is null until laid out, and the drawable only
            // becomes a BitmapDrawable once loaded; the expected channel is red for page 0 and
            // blue for page 1, above 200.
            for (int wait = 0; wait < 30 && (i == 0 ? Color.red(color) : Color.blue(color)) < 200; wait++) {
                idle();
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = preview.bottomRecycler.findViewHolderForAdapterPosition(i);
                Object shown = holder == null ? null : ((android.widget.ImageView) holder.itemView.findViewById(R.id.imgSample)).getDrawable();
                if (shown instanceof android.graphics.drawable.BitmapDrawable) color = ((android.graphics.drawable.BitmapDrawable) shown).getBitmap().getPixel(300, 200);
            }
            assertTrue(Integer.toHexString(color), (i == 0 ? Color.red(color) : Color.blue(color)) > 200);
        }
    }

    @Test
    public void aBlankPageWithABlackTextSavesWhiteWithBlackText() throws Exception {
        // The Create tab's blank page is transparent; the saved JPEG shows it on white.
        SavedProject blank = page(600f, 400f, "#00000000");
        TextJson text = new TextJson();
        text.setText("HELLO");
        text.setXPos(100f);
        text.setYPos(150f);
        text.setSize(80f);
        text.setColor("#000000");
        text.setFontName("fonts/Chivo-Light.ttf");
        text.setTextAlign(2);
        text.setAngle(0.0);
        text.setReEdited(false);
        blank.getTextJson().add(text);
        ShareImgActivity share = saveAndOpenShare(blank);
        Bitmap b;
        try (FileInputStream in = new FileInputStream((String) share.imagePaths.get(0))) { b = BitmapFactory.decodeStream(in); }
        int corner = b.getPixel(5, 5);
        // The corner pixel at (5, 5) must be above 240 in all three channels.
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 240 && Color.green(corner) > 240 && Color.blue(corner) > 240);
        int dark = 0;
        // Samples every second pixel in each direction, 300 x 200 = 60000 samples of the 600 x 400
        // image, counting those with red below 80.
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                if (Color.red(b.getPixel(x, y)) < 80) dark++;
            }
        }
        // Over 50 dark samples proves text was drawn. The limit of 600 * 400 / 8 = 30000 is half
        // the samples, so a page that came out mostly black fails.
        assertTrue("text pixels: " + dark, dark > 50 && dark < b.getWidth() * b.getHeight() / 8);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void aTemplatesImageAnAddedTextAndItsCopyAreDrawnAtTheSavedJpegsScale() throws Exception {
        SavedProject p = page(1080f, 1080f, "#FFFFFF");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) { picture.compress(Bitmap.CompressFormat.PNG, 100, out); }
        ImageSticker2 image = new ImageSticker2();
        image.setImageStickerImage("file://" + file);
        // A 240 x 240 blue image placed at (400, 600) on the 1080 page, so it spans x 400 to 640
        // and y 600 to 840 in page pixels.
        image.setXPos(400f); image.setYPos(600f); image.setWidth(240f); image.setHeight(240f); image.setAngle(0.0); image.setOpacity(100);
        p.getImageStickerJson().add(image);
        EditorFragment editor = EditorActivityTest.editorWithText(storeDesign(p));
        CardEditorFragment page = EditorActivityTest.page(editor);
        // The image sticker's bounds on the page are its JSON position and size on the 1080 page.
        StickerView images = page.imageStickerView;
        float[] at = images.stickers.get(0).getMappedBoundPoints();
        // Bounds are compared as fractions of the view: 400 / 1080 ≈ 0.370 of its width, within
        // 0.005, whatever the view's pixel size.
        assertEquals(400f / 1080f, at[0] / images.getWidth(), 0.005f);
        assertEquals(600f / 1080f, at[1] / images.getHeight(), 0.005f);
        assertEquals(240f / 1080f, (at[2] - at[0]) / images.getWidth(), 0.005f);
        // Copy: the copy of the added text has the original's size.
        editor.getView().findViewById(R.id.btnCopy).performClick();
        idle();
        float[] text = page.stickerView.stickers.get(0).getMappedBoundPoints();
        float[] copy = page.stickerView.stickers.get(1).getMappedBoundPoints();
        assertEquals(text[2] - text[0], copy[2] - copy[0], 1f);
        // The saved JPEG draws both texts' ink inside their editor bounds, scaled from the page to 1080 px.
        Bitmap b;
        try (FileInputStream in = new FileInputStream((String) save((EditorActivity) editor.getActivity()).imagePaths.get(0))) { b = BitmapFactory.decodeStream(in); }
        // The picture, without a selection frame round it.
        assertTrue(Color.blue(b.getPixel(630, 830)) > 200 && Color.red(b.getPixel(630, 830)) < 60 && Color.red(b.getPixel(650, 850)) > 200);
        // One pixel inside the image's left edge must still be the image (green below 60), with no
        // frame line drawn over it.
        assertTrue(Integer.toHexString(b.getPixel(401, 720)), Color.green(b.getPixel(401, 720)) < 60);
        // Converts editor pixels to JPEG pixels; a sticker view 900 px wide gives k = 1080 / 900 =
        // 1.2.
        float k = 1080f / page.stickerView.getWidth();
        int left = 1080, top = 1080, right = 0, bottom = 0;
        for (int y = 0; y < 1080; y++) {
            for (int x = 0; x < 1080; x++) {
                int c = b.getPixel(x, y);
                // Red and blue both below 100 excludes the white page and the blue image, leaving
                // the texts' black ink.
                if (Color.red(c) < 100 && Color.blue(c) < 100) { left = Math.min(left, x); right = Math.max(right, x); top = Math.min(top, y); bottom = Math.max(bottom, y); }
            }
        }
        // The box around all the ink must sit between the original's top-left and the copy's
        // bottom-right, scaled by k with 2 px to spare. Index 5 is read as the bottom y of the
        // copy's bounds.
        assertTrue(left + " " + top + " " + right + " " + bottom, left >= text[0] * k - 2 && top >= text[1] * k - 2 && right <= copy[2] * k + 2 && bottom <= copy[5] * k + 2);
        // The ink spans more than half of the distance from the original's left to the copy's
        // right, so both texts were drawn and not just one.
        assertTrue(right - left > (copy[2] - text[0]) * k / 2);
    }

    /** Dark pixels of the JPEG inside a sticker's editor bounds, scaled from the page by k. */
    private static int ink(Bitmap b, float[] at, float k) {
        int n = 0;
        // Rows run from at[1] to at[5] and columns from at[0] to at[2], each scaled by k and
        // clamped to the bitmap; bounds off the image count nothing.
        for (int y = Math.max(0, (int) (at[1] * k)); y < Math.min(b.getHeight(), (int) (at[5] * k)); y++) {
            for (int x = Math.max(0, (int) (at[0] * k)); x < Math.min(b.getWidth(), (int) (at[2] * k)); x++) {
                if (Color.red(b.getPixel(x, y)) < 100) n++;
            }
        }
        return n;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void afterAResizeATemplatesTextAndAnAddedTextKeepTheirPlacesInTheSavedJpeg() throws Exception {
        // The resize is auto-saved: WorkManager starts as its startup provider starts it (see EditorActivityAutoSaveTest).
        androidx.startup.AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(androidx.work.WorkManagerInitializer.class);
        SavedProject p = page(1080f, 1080f, "#FFFFFF");
        TextJson top = new TextJson();
        top.setText("Top");
        top.setXPos(100f); top.setYPos(100f); top.setSize(60f); top.setColor("#000000");
        // A black text at (100, 100), 60 in size, as the template's own text.
        top.setFontName("fonts/Chivo-Light.ttf"); top.setTextAlign(2); top.setAngle(0.0); top.setReEdited(false);
        p.getTextJson().add(top);
        // And a graphic, which is drawn on the texts' layer.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "graphic.png");
        Bitmap yellow = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(file)) { yellow.compress(Bitmap.CompressFormat.PNG, 100, out); }
        unnamed.Sticker2 graphic = new unnamed.Sticker2();
        // A yellow 180 x 180 graphic at (450, 450), which sits on the same sticker view as the
        // texts.
        graphic.setXPos(450f); graphic.setYPos(450f); graphic.setWidth(180f); graphic.setHeight(180f); graphic.setStickerImage("file://" + file);
        p.getStickerJson().add(graphic);
        EditorFragment editor = EditorActivityTest.editorWithText(storeDesign(p));
        CardEditorFragment page = EditorActivityTest.page(editor);
        StickerView texts = page.stickerView;
        // Three stickers: the template's text, the graphic and the text that editorWithText adds.
        assertEquals(3, texts.getStickerCount());
        assertTrue(texts.stickers.get(0).getId() != texts.stickers.get(1).getId());
        // Bounds are taken before any resize, together with the view's size, so that positions can
        // be compared as fractions of the page.
        float[][] before = {texts.stickers.get(0).getMappedBoundPoints(), texts.stickers.get(1).getMappedBoundPoints(), texts.stickers.get(2).getMappedBoundPoints()};
        float w = texts.getWidth(), h = texts.getHeight();
        // Resize to the 1080 x 1920 story (item 4 of the Social presets) and back to the 1080 x 1080 post (item 1);
        // the panel's close applies each. Each text keeps its place in proportion to the page, and they do not stack.
        for (int preset : new int[] {4, 1}) {
            editor.getView().findViewById(R.id.btnCanvasResize).performClick();
            idle();
            unnamed.CanvasResizeFragment2 resize = (unnamed.CanvasResizeFragment2) editor.getActivity().getSupportFragmentManager()
                    .findFragmentByTag(unnamed.CanvasResizeFragment2.class.getName());
            androidx.recyclerview.widget.RecyclerView presets = ((unnamed.CanvasResizeFragment) resize.pagerAdapter.getItem(0)).recyclerView;
            presets.scrollToPosition(preset);
            idle();
            presets.findViewHolderForAdapterPosition(preset).itemView.findViewById(R.id.ratioImage).performClick();
            idle();
            resize.getView().findViewById(R.id.btnClose).performClick();
            idle();
            for (int i = 0; i < 3; i++) {
                float[] at = texts.stickers.get(i).getMappedBoundPoints();
                assertEquals(before[i][0] / w, at[0] / texts.getWidth(), 0.01f);
                assertEquals(before[i][1] / h, at[1] / texts.getHeight(), 0.01f);
            }
        }
        // Reopened as auto-saved after the resize, and again after Save below, each text and the graphic is as large as the editor showed it.
        reopensAsShown(texts, editor.reEditId);
        // The saved 1080 x 1080 JPEG draws each text's words inside its bounds on the page.
        Bitmap b;
        try (FileInputStream in = new FileInputStream((String) save((EditorActivity) editor.getActivity()).imagePaths.get(0))) { b = BitmapFactory.decodeStream(in); }
        assertEquals(1080, b.getHeight());
        // The same editor-to-JPEG scale as above, now from the view's width after the resizes.
        float k = 1080f / texts.getWidth();
        // More than 100 dark pixels inside each of the first two stickers' bounds shows their
        // words were drawn where the editor shows them.
        assertTrue(ink(b, texts.stickers.get(0).getMappedBoundPoints(), k) > 100);
        assertTrue(ink(b, texts.stickers.get(1).getMappedBoundPoints(), k) > 100);
        reopensAsShown(texts, editor.reEditId);
    }

    /** Opens the design from My Designs once its auto-save has run: each sticker is as wide against the page as in texts. */
    private static void reopensAsShown(StickerView texts, int id) throws Exception {
        // Waits up to 50 idle rounds for the first WorkInfo of the unique work
        // "auto_save_worker_request" to finish. get(0) throws if no such work was enqueued.
        for (int i = 0; i < 50 && !androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("auto_save_worker_request").get().get(0).getState().isFinished(); i++) {
            idle();
        }
        // A fresh editor on the same id loads the design as stored, not the open editor's state in
        // memory.
        EditorActivity again = Robolectric.buildActivity(EditorActivity.class, editorIntent(id)).setup().get();
        idle();
        StickerView reopened = EditorActivityTest.page((EditorFragment) again.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName())).stickerView;
        for (int i = 0; i < 3; i++) {
            float[] shown = texts.stickers.get(i).getMappedBoundPoints(), at = reopened.stickers.get(i).getMappedBoundPoints();
            // Each of the first three stickers must be as wide, as a fraction of its view, as in
            // the original editor, within 0.005, matched by index.
            assertEquals((shown[2] - shown[0]) / texts.getWidth(), (at[2] - at[0]) / reopened.getWidth(), 0.005f);
        }
    }
}
