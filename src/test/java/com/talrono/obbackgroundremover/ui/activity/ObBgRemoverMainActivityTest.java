/*
 * End-to-end tests of the background remover. Each scenario opens a host screen, either the home
 * screen's Tools tab backed by the shared stub server or a blank design in the editor, and sends a
 * photo into the remover. It then taps start, waits for processingState to leave 1 and follows the
 * result to the next screen. The server, file copies and saves run on other threads, so the
 * helpers mix short sleeps with main-looper time and poll each condition up to a bound instead of
 * waiting a fixed time. Each move between screens is done by hand: intents a host started are read
 * from its shadow and built into new activities, and results are fed back with receiveResult.
 * Tests that set the ad-free flag or the server property reset them in finally blocks, so later
 * tests start unpaid and use the normal server address.
 */
package com.talrono.obbackgroundremover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BgRemoverShareImgActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTestAccess;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.EraserActivityTest;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import unnamed.AppStateStore;
import unnamed.CardEditorFragment;
import unnamed.EditorFragment;
import unnamed.EraserFragment;
import unnamed.PurchaseFragment;
import unnamed.Sticker;
import unnamed.StickerEditFragment2;

/** J8: Tools tab -> pick a photo -> the AI background remover -> the result screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObBgRemoverMainActivityTest {

    /** Runs the main looper while other threads (server, picker copy, saving) work. */
    private static void idle(int steps) throws InterruptedException {
        // Each step gives the main looper 200 ms, then sleeps 50 ms of real time so background
        // threads can move on. For example, idle(10) covers 2 s of looper time and 0.5 s of wall
        // time.
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    /** Waits until the activity starts a screen of the given class. */
    private static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        // This polls up to 200 times with one idle step each. Started activities of any other
        // class are taken off the queue and dropped, so an earlier unrelated start cannot block
        // the match.
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Implicit intents such as a picker request have no component, so the component is
            // checked for null before the class names are compared.
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
            idle(1);
        }
        // This returns null once the budget runs out. Callers either assert on the result or build
        // an activity from it, so a miss shows up as a failure at that point.
        return null;
    }

    /** A 60 x 60 white photo with a red square in the middle. */
    private static File photo() throws Exception {
        return photo(60, 60);
    }

    /** A white photo of that size with a red block over its middle third. */
    private static File photo(int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // For 60 x 60 the red block covers x and y from 20 to 39, which leaves a 20-pixel white
        // border. For 240 x 180 it covers x 80 to 159 and y 60 to 119. Either way the corners and
        // the centre get different colours.
        for (int x = w / 3; x < 2 * w / 3; x++) {
            for (int y = h / 3; y < 2 * h / 3; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        // The file name is the same on every call, so each call overwrites the previous photo.
        // Callers use the returned file before the next call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact white and red values survive for the later pixel
            // assertions.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The home screen on its Tools tab. */
    private static BusinessCardMainActivity toolsTab() throws Exception {
        StubServer.startShared();
        Intent toHome = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class).putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, toHome).setup().get();
        // Forty idle steps give the home screen time to finish its startup work with the stub
        // server before the Tools tab is tapped.
        idle(40);
        home.findViewById(R.id.home_tools).performClick();
        idle(10);
        return home;
    }

    /** The Tools tab's remover on a picked photo, as the tools list opens it. */
    private static ObBgRemoverMainActivity removerOnAPhoto(BusinessCardMainActivity home) throws Exception {
        // This calls the Tools fragment's photo handler directly with the file path, which skips
        // the picker, and then builds the remover from the intent the home screen started.
        home.toolsFragment.processImage(photo().getAbsolutePath());
        ObBgRemoverMainActivity remover = Robolectric.buildActivity(ObBgRemoverMainActivity.class, started(home, ObBgRemoverMainActivity.class)).setup().get();
        idle(10);
        return remover;
    }

    /** Taps "remove background" and waits for the upload to end (in the result or the start state). */
    private static void removeBackground(ObBgRemoverMainActivity remover, int tap) throws InterruptedException {
        remover.findViewById(tap).performClick();
        // The loop runs while processingState is 1, up to 200 steps. It exits once the state
        // changes, either to 2 after a successful upload or back to 0 after a failed one.
        for (int i = 0; i < 200 && remover.processingState == 1; i++) {
            idle(1);
        }
    }

    /** Whether a snackbar on the screen shows the text. */
    private static boolean showsSnackbar(Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // findViewsWithText searches the whole decor view. The snackbar_text id check is what
        // narrows a match to a snackbar rather than any other view showing the same string.
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View view : found) {
            if (view.getId() == com.google.android.material.R.id.snackbar_text) {
                return true;
            }
        }
        return false;
    }

    /** The eraser screen on the remover's intent: one stroke across the middle, then Save. */
    private static EraserActivity eraseAStroke(Intent toEraser) throws Exception {
        EraserActivity eraserScreen = Robolectric.buildActivity(EraserActivity.class, toEraser).setup().get();
        // The eraser fragment may not be set yet when setup() returns, so this waits up to 100
        // steps for the field before reading its working bitmap.
        for (int i = 0; i < 100 && eraserScreen.eraserFragment == null; i++) {
            idle(1);
        }
        EraserFragment eraser = eraserScreen.eraserFragment;
        int w = eraser.workBitmap.getWidth();
        int h = eraser.workBitmap.getHeight();
        // The stroke runs along the vertical middle from 30% to 70% of the width. It is one down
        // event, ten moves in 4% steps (0.34 up to 0.70) and an up event at 0.7, so it crosses the
        // centre pixel that callers later expect to be erased.
        EraserActivityTest.touch(eraser, MotionEvent.ACTION_DOWN, w * 0.3f, h / 2f);
        for (int i = 1; i <= 10; i++) {
            EraserActivityTest.touch(eraser, MotionEvent.ACTION_MOVE, w * (0.3f + 0.04f * i), h / 2f);
        }
        EraserActivityTest.touch(eraser, MotionEvent.ACTION_UP, w * 0.7f, h / 2f);
        // Save leads to the eraser screen finishing. The loop waits up to 100 steps for that, so
        // the result intent is in place before callers read it.
        eraserScreen.findViewById(R.id.btnSave).performClick();
        for (int i = 0; i < 100 && !eraserScreen.isFinishing(); i++) {
            idle(1);
        }
        return eraserScreen;
    }

    @Test
    public void pickedPhotoComesBackCutOutOnTheResultScreen() throws Exception {
        BusinessCardMainActivity home = toolsTab();
        RecyclerView tools = home.findViewById(R.id.listTools);
        // Earlier starts are cleared so the next started activity read below is the one caused by
        // the first tool's tap.
        shadowOf(home).clearNextStartedActivities();
        tools.getChildAt(0).performClick();
        idle(5);
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The photo comes back as a file URI in the result data, in the form a picker returns its
        // choice.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));

        Intent toRemover = started(home, ObBgRemoverMainActivity.class);
        assertNotNull(toRemover);
        ObBgRemoverMainActivity remover = Robolectric.buildActivity(ObBgRemoverMainActivity.class, toRemover).setup().get();
        idle(10);
        removeBackground(remover, R.id.btnStartOptMain);
        for (int i = 0; i < 100 && remover.resultBitmap == null; i++) {
            idle(1);
        }
        assertEquals(2, remover.processingState);
        remover.findViewById(R.id.txtSaveMain).performClick();

        Intent result = started(home, BgRemoverShareImgActivity.class);
        assertNotNull(result);
        byte[] png = Files.readAllBytes(new File(result.getStringExtra("img_path")).toPath());
        Bitmap cut = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Pixel (2, 2) lies in the white border, which must now be transparent. The centre lies in
        // the red block, which must come through unchanged.
        assertEquals(Color.TRANSPARENT, cut.getPixel(2, 2));
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
        BgRemoverShareImgActivity shown = Robolectric.buildActivity(BgRemoverShareImgActivity.class, result).setup().get();
        idle(10);
        assertNotNull(shown.templateView.getDrawable());

        // That removal was the free one: an unpaid user's next save opens the purchase screen instead.
        ObBgRemoverMainActivity again = removerOnAPhoto(home);
        removeBackground(again, R.id.btnStartOptMain);
        again.findViewById(R.id.txtSaveMain).performClick();
        idle(5);
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
        // A null next start shows that saving stopped at the purchase fragment and did not open
        // the result screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** No app on the device can pick a photo: the home screen's wait dialog closes instead of staying up. */
    @Test
    public void withNoPhotoPickerTheWaitDialogCloses() throws Exception {
        BusinessCardMainActivity home = toolsTab();
        // With checkActivities(true), Robolectric refuses to start activities that no installed
        // app can handle, so the tool tap's picker start fails instead of being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RecyclerView tools = home.findViewById(R.id.listTools);
        tools.getChildAt(0).performClick();
        idle(5);
        // The test passes only if the home screen dismisses its progress dialog when that start
        // fails.
        assertFalse(home.progressDialog.isShowing());
    }

    /** Signed out on the share screen after a removal: Facebook sign-in (no e-mail), an e-mail, Add email -> signed in. */
    @Test
    public void facebookSignInWithAnEmailOnTheShareScreenSignsIn() throws Exception {
        BusinessCardMainActivity home = toolsTab();
        ObBgRemoverMainActivity remover = removerOnAPhoto(home);
        removeBackground(remover, R.id.btnStartOptMain);
        remover.findViewById(R.id.txtSaveMain).performClick();
        BgRemoverShareImgActivity share = Robolectric.buildActivity(BgRemoverShareImgActivity.class, started(home, BgRemoverShareImgActivity.class)).setup().get();
        idle(10);
        share.findViewById(R.id.layAddAccountForSchedule).performClick();
        idle(2);
        // The social sign-in returns no e-mail in this flow, which is why the e-mail dialog is
        // filled in next.
        share.loginDialog.requireView().findViewById(R.id.relativeFacebookSocialSignIn).performClick();
        idle(10);
        share.emailDialog.emailInput.setText("wren.alder@example.org");
        share.emailDialog.requireView().findViewById(R.id.cardViewAddEmail).performClick();
        idle(10);
        assertTrue(AppStateStore.getInstance().isLoggedIn());
        assertTrue(AppStateStore.getInstance().getSocialLoginResponseJson().contains("wren.alder@example.org"));
    }

    @Test
    public void unreachableServerShowsTheRetryMessageAndRetryRemovesOnceItIsBack() throws Exception {
        BusinessCardMainActivity home = toolsTab();
        ObBgRemoverMainActivity remover = removerOnAPhoto(home);
        removeBackground(remover, R.id.btnStartOptMain);
        assertEquals(2, remover.processingState);
        // Reset takes the remover out of the result state so the start button can run a new
        // upload.
        remover.findViewById(R.id.btnResetMain).performClick();

        // The server address comes from this system property. Pointing it at port 1 on the
        // loopback address makes the upload fail to connect, and the old value is put back in
        // finally even if the removal throws.
        String server = System.getProperty("socialcardmaker.server");
        System.setProperty("socialcardmaker.server", "http://127.0.0.1:1");
        try {
            removeBackground(remover, R.id.btnStartOptMain);
            idle(2);
        } finally {
            System.setProperty("socialcardmaker.server", server);
        }
        // A failed upload returns to state 0 and shows both the retry layout and the no-connection
        // snackbar.
        assertEquals(0, remover.processingState);
        assertEquals(android.view.View.VISIBLE, remover.retryLayout.getVisibility());
        assertTrue(showsSnackbar(remover, remover.getString(R.string.obBgRemoverErrorNoInternetConnectionText)));

        // With the property restored, the retry layout runs the removal again against the stub
        // server. Success moves the state to 2 and hides the retry layout.
        removeBackground(remover, R.id.layoutRetryMain);
        assertEquals(2, remover.processingState);
        assertEquals(android.view.View.GONE, remover.retryLayout.getVisibility());
    }

    @Test
    public void helpTellsHumanFromObjectAndOkClosesIt() throws Exception {
        BusinessCardMainActivity home = toolsTab();
        ObBgRemoverMainActivity remover = removerOnAPhoto(home);
        remover.findViewById(R.id.helpBtnMain).performClick();
        idle(1);
        // getLatestDialog returns the most recently shown dialog, which here is the help dialog
        // opened by the tap.
        android.app.Dialog help = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        android.view.View ok = help.findViewById(R.id.btnOkHelpDialog);
        // isShown is true only if the view and all its ancestors are visible, so this checks the
        // OK button can actually be seen in the dialog.
        assertTrue(ok.isShown());
        ok.performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void refineEdgesErasesInTheEraserAndTheRemoverTakesTheResult() throws Exception {
        BusinessCardMainActivity home = toolsTab();
        ObBgRemoverMainActivity remover = removerOnAPhoto(home);
        removeBackground(remover, R.id.btnStartOptMain);
        for (int i = 0; i < 100 && remover.resultBitmap == null; i++) {
            idle(1);
        }
        remover.findViewById(R.id.btnRefineEdgesMain).performClick();
        // The eraser start is recorded on the home activity's shadow, so the eraser's result is
        // also fed back through the home activity.
        Intent toEraser = started(home, EraserActivity.class);
        assertTrue(toEraser.getBooleanExtra("is_from_bg_remover", false));

        EraserActivity eraserScreen = eraseAStroke(toEraser);
        shadowOf(home).receiveResult(toEraser, Activity.RESULT_OK, shadowOf(eraserScreen).getResultIntent());
        idle(10);
        Bitmap refined = remover.resultBitmap;
        // The stroke crossed the centre, so zero alpha there shows the eraser's output replaced
        // the remover's result bitmap.
        assertEquals(0, Color.alpha(refined.getPixel(refined.getWidth() / 2, refined.getHeight() / 2)));
    }

    /** A blank design open in the editor (Create -> a size). */
    private static EditorActivity editor() throws Exception {
        StubServer.startShared();
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class,
                EditorActivityTestAccess.editorIntent(EditorActivityTestAccess.storeBlankDesign(1080f, 1080f))).setup().get();
        idle(10);
        return editorActivity;
    }

    /** Removes the background on the remover opened by the editor and waits for the cut-out. */
    private static ObBgRemoverMainActivity removed(EditorActivity editorActivity) throws Exception {
        // Unlike the home-screen flow, the editor starts the remover for a result, so its intent
        // is taken from the for-result queue.
        ShadowActivity.IntentForResult toRemover = shadowOf(editorActivity).getNextStartedActivityForResult();
        assertEquals(ObBgRemoverMainActivity.class.getName(), toRemover.intent.getComponent().getClassName());
        ObBgRemoverMainActivity remover = Robolectric.buildActivity(ObBgRemoverMainActivity.class, toRemover.intent).setup().get();
        idle(10);
        removeBackground(remover, R.id.btnStartOptMain);
        for (int i = 0; i < 100 && remover.resultBitmap == null; i++) {
            idle(1);
        }
        return remover;
    }

    @Test
    public void editorsRemoverButtonCropsThePickAndLandsTheCutOutOnThePage() throws Exception {
        // The user is marked ad-free so that saving places the cut-out instead of showing the
        // purchase screen. The finally block sets the flag back.
        AppStateStore.getInstance().setPurchasedAdFree(true);
        try {
            EditorActivity editorActivity = editor();
            EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
            CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
            // The sticker count is taken before the removal so the wait below can detect the one
            // new sticker.
            int before = page.stickerView.getStickerCount();
            editor.getView().findViewById(R.id.btnAIRemover).performClick();
            idle(5);
            ShadowActivity.IntentForResult pick = shadowOf(editorActivity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(editorActivity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
            idle(5);
            // The pick goes through the crop screen, whose result starts the remover.
            ShadowActivity.IntentForResult crop = shadowOf(editorActivity).getNextStartedActivityForResult();
            assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
            UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
            idle(5);
            // Cropping sets the crop activity's result code and intent. Both are then passed back
            // to the editor, which starts the remover.
            cropper.cropAndSaveImage();
            idle(5);
            shadowOf(editorActivity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
            idle(5);
            ObBgRemoverMainActivity remover = removed(editorActivity);
            assertEquals(2, remover.processingState);
            remover.findViewById(R.id.txtSaveMain).performClick();
            for (int i = 0; i < 100 && page.stickerView.getStickerCount() == before; i++) {
                idle(1);
            }
            assertEquals(before + 1, page.stickerView.getStickerCount());
            Sticker cut = page.stickerView.stickers.get(page.stickerView.getStickerCount() - 1);
            Bitmap shown = ((android.graphics.drawable.BitmapDrawable) cut.getDrawable()).getBitmap();
            // Pixel (1, 1) in the former white border must be fully transparent, and the centre
            // must still be pure red.
            assertEquals(0, Color.alpha(shown.getPixel(1, 1)));
            assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        } finally {
            AppStateStore.getInstance().setPurchasedAdFree(false);
        }
    }

    @Test
    public void stickerRemovalRefinedInTheEraserReplacesTheStickerKeepingItsRatio() throws Exception {
        AppStateStore.getInstance().setPurchasedAdFree(true);
        try {
            EditorActivity editorActivity = editor();
            EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
            // A 240 x 180 photo placed as a graphic, then the sticker panel's AI removal tool.
            editor.getView().findViewById(R.id.btnGraphics).performClick();
            idle(5);
            ShadowActivity.IntentForResult picker = shadowOf(editorActivity).getNextStartedActivityForResult();
            // The graphics picker's result is supplied as an img_path extra pointing at a 240 x
            // 180 photo. Its 4:3 ratio is checked at the end.
            shadowOf(editorActivity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("img_path", photo(240, 180).getPath()));
            idle(10);
            CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
            Sticker before = page.stickerView.getCurrentSticker();
            android.os.Bundle logo = new android.os.Bundle();
            logo.putSerializable("logo_sticker", page.stickerView.getLogoStickerData(before));
            // The selected sticker's data goes in the bundle, and the panel this call opens is
            // then looked up by its class tag.
            editor.switchToolPanel(6, logo);
            idle(5);
            StickerEditFragment2 panel = (StickerEditFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(StickerEditFragment2.class.getName());
            int removal = 0;
            // This scans for the first tool item whose id is 2. Its index is also its child
            // position once the list lays out every item.
            while (panel.toolItems.get(removal).getId() != 2) {
                removal++;
            }
            // An exact 8000 x 200 measure and layout give the list room to lay out every tool, so
            // getChildAt can reach the removal item by its item index.
            panel.recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY));
            panel.recyclerView.layout(0, 0, 8000, 200);
            panel.recyclerView.getChildAt(removal).performClick();
            idle(5);
            ObBgRemoverMainActivity remover = removed(editorActivity);

            // Refine edges: the eraser opens from the editor, and its result goes back to the remover.
            remover.findViewById(R.id.btnRefineEdgesMain).performClick();
            idle(2);
            ShadowActivity.IntentForResult toEraser = shadowOf(editorActivity).getNextStartedActivityForResult();
            assertEquals(EraserActivity.class.getName(), toEraser.intent.getComponent().getClassName());
            EraserActivity eraserScreen = eraseAStroke(toEraser.intent);
            shadowOf(editorActivity).receiveResult(toEraser.intent, Activity.RESULT_OK, shadowOf(eraserScreen).getResultIntent());
            idle(5);
            Bitmap refined = remover.resultBitmap;
            assertEquals(0, Color.alpha(refined.getPixel(refined.getWidth() / 2, refined.getHeight() / 2)));

            // Saved, the refined image replaces the sticker, which keeps the photo's 4:3 size.
            remover.findViewById(R.id.txtSaveMain).performClick();
            // This waits until the current sticker is a different object, because the refined
            // image replaces the sticker rather than adding one.
            for (int i = 0; i < 100 && page.stickerView.getCurrentSticker() == before; i++) {
                idle(1);
            }
            Sticker now = page.stickerView.getCurrentSticker();
            assertEquals(1, page.stickerView.getStickerCount());
            assertTrue(now != before);
            assertEquals(before.getWidth(), now.getWidth());
            assertEquals(before.getHeight(), now.getHeight());
            // This is a cross-multiplied ratio check that width to height is 240 to 180. For
            // example, a 400 x 300 sticker gives 240 * 300 = 180 * 400 = 72000.
            assertEquals(240 * now.getHeight(), 180 * now.getWidth());
        } finally {
            AppStateStore.getInstance().setPurchasedAdFree(false);
        }
    }
}
