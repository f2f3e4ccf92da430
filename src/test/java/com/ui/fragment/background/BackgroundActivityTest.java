/*
 * Checks the editor's background tools on a blank 1080 x 1080 design built through
 * EditorActivityTestAccess. Before each test, the shared stub server starts and the active network
 * is marked internet-capable. Stock tests go through tapStock, which opens Background and then
 * Stock and returns the recorded start-for-result. They then build BackgroundActivity from that
 * intent and carry results back by hand with receiveResult. The other tests use the Colour and
 * Gradient sub-pages and the Scale tab. idle and tapAt drive the looper and lists for every test,
 * and openPicker combines the editor and picker setup for the search tests.
 */
package com.ui.fragment.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTestAccess;
import com.yalantis.ucrop.UCropActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;
import unnamed.BackgroundListFragment;
import unnamed.BackgroundMainFragment;
import unnamed.CardEditorFragment;
import unnamed.EditorFragment;

/** J7 background: Background -> Stock opens the catalog; a picked image, cropped to the page's ratio, comes back to the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundActivityTest {

    /**
     * This runs before every test, so each one begins with the stub server up and the device
     * reporting internet.
     */
    @Before
    public void online() throws Exception {
        StubServer.startShared();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * There are 30 rounds of 250 ms looper time plus 30 ms real sleep: 7.5 s simulated and about
     * 0.9 s real, enough for stub-server responses to post back.
     */
    public static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try { Thread.sleep(30); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    public static void tapAt(RecyclerView rv, int position) {
        // Scrolling, then measuring and laying out at 1080 x 1920, makes the holder at the
        // position bound. Otherwise findViewHolderForAdapterPosition returns null and the click
        // throws.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Background -> Stock on the editor's page: the background picker's start request. */
    static ShadowActivity.IntentForResult tapStock(EditorActivity editorActivity) {
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnBackgroundImageLayer).performClick();
        idle();
        // The options fragment lives in EditorMainFragment2's child manager, not the activity's;
        // if either tag is missing this chain throws NullPointerException.
        androidx.fragment.app.Fragment options = editorActivity.getSupportFragmentManager().findFragmentByTag(unnamed.EditorMainFragment2.class.getName())
                .getChildFragmentManager().findFragmentByTag(unnamed.BackgroundOptionsFragment.class.getName());
        options.getView().findViewById(R.id.btnBgStock).performClick();
        idle();
        // This takes the recorded start off the shadow's queue and returns it, so a test can later
        // send a result back for this same intent.
        ShadowActivity.IntentForResult started = shadowOf(editorActivity).getNextStartedActivityForResult();
        assertEquals(BackgroundActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    @Test
    public void theFirstTapOnTheSearchTabOpensTheSearchPage() {
        BackgroundMainFragment main = openPicker();
        // The picker opens on the first catalog (Paper); the Search tab's first tap shows the search page.
        main.tabLayout.getTabAt(0).view.performClick();
        idle();
        assertTrue(main.pagerAdapter.currentPrimary instanceof unnamed.SearchFragment);
    }

    /** Signed in (e-mail), the server drops the user's session: the search's 401 brings a new token, and the retry sends it and lists the results. */
    @Test
    public void signedInWhenTheServerDropsTheSessionTheSearchListsItsResults() throws Exception {
        // The helper signs in with an e-mail; the call to /api/sign-out afterwards ends the
        // session on the stub server while the app still holds its token.
        unnamed.AccountInfoFragmentTest.signIn("me@mail.example");
        BackgroundMainFragment main = openPicker();
        main.tabLayout.getTabAt(0).view.performClick();
        idle();
        unnamed.SearchFragment search = (unnamed.SearchFragment) main.pagerAdapter.currentPrimary;
        com.ui.social_share.activity.CreatePostScheduleTest.call("/api/sign-out", "{}");
        search.searchInput.setText("paper");
        // onEditorAction with IME_ACTION_SEARCH stands in for pressing the keyboard's search key.
        search.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(2, search.stickerItems.size());
        // Still being logged in shows the 401 led to a new token and a retry rather than a
        // sign-out.
        assertTrue(unnamed.AppStateStore.getInstance().isLoggedIn());
    }

    @Test
    public void catalogImagePickedInBackgroundActivityBecomesThePageBackgroundAndAProOneStaysLocked() {
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        ShadowActivity.IntentForResult started = tapStock(editorActivity);
        BackgroundActivity picker = Robolectric.buildActivity(BackgroundActivity.class, started.intent).setup().get();
        idle();
        BackgroundMainFragment main = (BackgroundMainFragment) picker.getSupportFragmentManager().findFragmentByTag(BackgroundMainFragment.class.getName());
        // The Paper tab is found by title rather than by index; contentEquals is used because
        // getPageTitle returns a CharSequence. If several tabs share the title, the last one ends
        // up selected.
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            if ("Paper".contentEquals(main.pagerAdapter.getPageTitle(i))) main.tabLayout.getTabAt(i).select();
        }
        idle();
        BackgroundListFragment list = (BackgroundListFragment) main.pagerAdapter.currentPrimary;
        RecyclerView rv = list.recyclerView;
        // This waits up to 10 more idle rounds until the list has at least the two items the test
        // taps.
        for (int i = 0; i < 10 && rv.getAdapter().getItemCount() < 2; i++) idle();
        // Paper is a locked catalog: its second image is pro, and an unpaid user gets the purchase dialog, no crop.
        tapAt(rv, 1);
        idle();
        // The dialog is dismissed after the checks so the next tap starts with nothing showing.
        assertNotNull(main.progressDialog);
        assertTrue(main.progressDialog.isShowing());
        // No pending start-for-result means the pro image did not launch the cropper.
        assertEquals(null, shadowOf(picker).getNextStartedActivityForResult());
        main.progressDialog.dismiss();

        tapAt(rv, 0);
        idle();

        // The picked image is cropped to the page's ratio (uCrop), then handed back to the editor.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The cropper is built from the recorded intent and cropAndSaveImage is called directly.
        // Its result code and intent are then handed to the picker against that same crop intent.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        idle();
        cropper.cropAndSaveImage();
        idle();
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
        assertTrue(picker.isFinishing());
        Intent back = shadowOf(picker).getResultIntent();
        String path = back.getStringExtra("img_path");
        assertNotNull(path);
        // The editor receives the picker's result as RESULT_OK against the intent tapStock
        // recorded, standing in for the system delivering it.
        shadowOf(editorActivity).receiveResult(started.intent, Activity.RESULT_OK, back);
        idle();
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        assertEquals(path, page.backgroundImageUrl);
        // The picked image becomes the background, not a sticker, so the page's sticker count
        // stays 0.
        assertEquals(0, page.stickerView.getStickerCount());
        // The page's background view shows the picked paper colour (catalog image 224).
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) page.backgroundView.getDrawable()).getBitmap();
        assertEquals(0xFFFFF8E1, shown.getPixel(2, 2));

        // With an image the background panel lists Scale; its Top, tapped where it shows, crops the image to its top.
        editor.getView().findViewById(R.id.btnBackgroundImage).performClick();
        idle();
        unnamed.EditorMainFragment2 panel = (unnamed.EditorMainFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(unnamed.EditorMainFragment2.class.getName());
        // The Scale tab is found by its TabItem id 3 rather than by its position in the tab row.
        for (int i = 0; i < panel.tabs.size(); i++) {
            if (((unnamed.TabItem) panel.tabs.get(i)).getId() == 3) panel.tabRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        idle();
        View top = panel.scaleFragment.getView().findViewById(R.id.btnScaleTop);
        int[] at = new int[2];
        top.getLocationInWindow(at);
        // DOWN then UP are dispatched at the button's centre, in window coordinates, through the
        // root view, so the touch goes through normal view dispatch rather than performClick.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            EditorActivityTestAccess.touch(top.getRootView(), action, at[0] + top.getWidth() / 2f, at[1] + top.getHeight() / 2f);
        }
        idle();
        assertEquals(3, page.backgroundSettings.getBackgroundImageScale());
    }

    @Test
    public void tappedSolidColourBecomesThePageBackgroundAndUndoRestoresIt() {
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        // The starting colour is read from a ColorDrawable; if the background is another drawable
        // type, this cast throws.
        int before = ((android.graphics.drawable.ColorDrawable) page.backgroundView.getBackground()).getColor();
        editor.getView().findViewById(R.id.btnBackgroundImage).performClick();
        idle();
        androidx.fragment.app.Fragment main = editorActivity.getSupportFragmentManager().findFragmentByTag(unnamed.EditorMainFragment2.class.getName());
        main.getChildFragmentManager().findFragmentByTag(unnamed.BackgroundOptionsFragment.class.getName()).getView().findViewById(R.id.btnBgColor).performClick();
        idle();
        androidx.fragment.app.Fragment sub = main.getChildFragmentManager().findFragmentByTag(unnamed.BackgroundSubFragment.class.getName());
        unnamed.ShadowPresenter colours = (unnamed.ShadowPresenter) sub.getChildFragmentManager().findFragmentByTag(unnamed.ShadowPresenter.class.getName());
        // Rows 0-2 are the option row and markers; row 4 is the second colour of colors.json.
        int colour = (Integer) colours.colors.get(4);
        tapAt(colours.recyclerView, 4);
        idle();
        assertEquals(colour, ((android.graphics.drawable.ColorDrawable) page.backgroundView.getBackground()).getColor());
        editor.getView().findViewById(R.id.btnUndo).performClick();
        idle();
        // The page is fetched again after undo instead of reusing the earlier reference.
        page = (CardEditorFragment) editor.getCurrentEditor();
        assertEquals(before, ((android.graphics.drawable.ColorDrawable) page.backgroundView.getBackground()).getColor());
    }

    @Test
    public void aBackgroundSubPagesBackArrowClosesIt() {
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class,
                EditorActivityTestAccess.editorIntent(EditorActivityTestAccess.storeBlankDesign(1080f, 1080f))).setup().get();
        idle();
        ((EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName())).getView().findViewById(R.id.btnBackgroundImage).performClick();
        idle();
        unnamed.EditorMainFragment2 main = (unnamed.EditorMainFragment2) editorActivity.getSupportFragmentManager().findFragmentByTag(unnamed.EditorMainFragment2.class.getName());
        main.getChildFragmentManager().findFragmentByTag(unnamed.BackgroundOptionsFragment.class.getName()).getView().findViewById(R.id.btnBgColor).performClick();
        idle();
        assertEquals(View.VISIBLE, main.subFragmentLayout.getVisibility());
        main.getChildFragmentManager().findFragmentByTag(unnamed.BackgroundSubFragment.class.getName()).getView().findViewById(R.id.btnBack).performClick();
        // This is checked right after the click with no idle, so the sub-page must close
        // synchronously.
        assertEquals(View.GONE, main.subFragmentLayout.getVisibility());
    }

    @Test
    public void tappedGradientIsDrawnOnThePageWithItsColoursAtTheEnds() {
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        editor.getView().findViewById(R.id.btnBackgroundImage).performClick();
        idle();
        androidx.fragment.app.Fragment main = editorActivity.getSupportFragmentManager().findFragmentByTag(unnamed.EditorMainFragment2.class.getName());
        main.getChildFragmentManager().findFragmentByTag(unnamed.BackgroundOptionsFragment.class.getName()).getView().findViewById(R.id.btnBgGradient).performClick();
        idle();
        androidx.fragment.app.Fragment sub = main.getChildFragmentManager().findFragmentByTag(unnamed.BackgroundSubFragment.class.getName());
        unnamed.GradientColorFragment4 gradients = (unnamed.GradientColorFragment4) sub.getChildFragmentManager().findFragmentByTag(unnamed.GradientColorFragment4.class.getName());
        // Rows 0-2 are "none" and the two picker rows; row 3 is the first gradient of the asset (#FF5F6D to #FFC371).
        tapAt(gradients.recyclerView, 3);
        idle();
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        android.graphics.drawable.GradientDrawable drawn = (android.graphics.drawable.GradientDrawable) page.backgroundView.getBackground();
        org.junit.Assert.assertArrayEquals(new int[]{0xFFFF5F6D, 0xFFFFC371}, drawn.getColors());
        // Both gradient ends and a left-to-right orientation are required.
        assertEquals(android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT, drawn.getOrientation());
    }

    /** The editor's stock-background picker on a blank square design. */
    private static BackgroundMainFragment openPicker() {
        // Only the picker's main fragment is returned; the editor activity built here is not kept.
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class,
                EditorActivityTestAccess.editorIntent(EditorActivityTestAccess.storeBlankDesign(1080f, 1080f))).setup().get();
        idle();
        BackgroundActivity picker = Robolectric.buildActivity(BackgroundActivity.class, tapStock(editorActivity).intent).setup().get();
        idle();
        BackgroundMainFragment main = (BackgroundMainFragment) picker.getSupportFragmentManager().findFragmentByTag(BackgroundMainFragment.class.getName());
        return main;
    }
}
