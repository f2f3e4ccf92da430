/*
 * Robolectric tests that drive the editor's background pattern flow and the pattern screen's
 * search. Before each test, the shared stub server is started and the device is faked to be online
 * with OpenGL ES 2.0. The pick tests build an EditorActivity over a stored blank 1080x1080 design
 * and reach the pattern panel with openPatternPanel. A pattern is then picked in one of two ways:
 * from BackgroundPatternActivity, whose result is fed back through receiveResult, or straight from
 * the panel's asset list. assertTiled then checks that the page bitmap repeats. The search tests
 * open the pattern screen on its own through openSearchTab.
 */
package com.ui.fragment.background.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.EditorActivityTestAccess;
import com.ui.fragment.background.BackgroundActivityTest;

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
import unnamed.CardEditorFragment;
import unnamed.EditorFragment;
import unnamed.PatternListFragment;
import unnamed.PatternMainFragment;
import unnamed.StickerSearchFragment2;
import unnamed.TextureOptionsFragment2;

/** J7 background: Background -> Pattern lists texture.json and opens the pattern screen; the chosen tile repeats over the page; a pro pattern stays locked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundPatternActivityTest {

    @Before
    public void online() throws Exception {
        // The stub server is started before any activity in the test is built, so loads made
        // during activity setup already have a server to reach.
        StubServer.startShared();
        // Gives the active network the internet capability, so code that asks ConnectivityManager
        // about connectivity sees the device as online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // A device with OpenGL ES 2.0, which the editor's background renderer needs.
        android.content.pm.ConfigurationInfo gles = new android.content.pm.ConfigurationInfo();
        // reqGlEsVersion packs the major version into the upper 16 bits and the minor into the
        // lower 16, so 0x20000 reads as 2.0.
        gles.reqGlEsVersion = 0x20000;
        // Installed on the ActivityManager shadow, so getDeviceConfigurationInfo() returns this
        // GLES version to the app.
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
    }

    /**
     * Walks the fragment tree by tag: EditorMainFragment2 in the activity's manager,
     * BackgroundOptionsFragment and BackgroundSubFragment in its child manager, then
     * TextureOptionsFragment2 under the sub fragment. Each click is followed by idle() so the
     * fragment transactions commit first; a lookup made before that would return null and fail
     * with an exception.
     */
    static TextureOptionsFragment2 openPatternPanel(EditorActivity editorActivity, EditorFragment editor) {
        editor.getView().findViewById(R.id.btnBackgroundImage).performClick();
        BackgroundActivityTest.idle();
        Fragment main = editorActivity.getSupportFragmentManager().findFragmentByTag(unnamed.EditorMainFragment2.class.getName());
        main.getChildFragmentManager().findFragmentByTag(unnamed.BackgroundOptionsFragment.class.getName()).getView().findViewById(R.id.btnBgPattern).performClick();
        BackgroundActivityTest.idle();
        Fragment sub = main.getChildFragmentManager().findFragmentByTag(unnamed.BackgroundSubFragment.class.getName());
        return (TextureOptionsFragment2) sub.getChildFragmentManager().findFragmentByTag(TextureOptionsFragment2.class.getName());
    }

    /** The page's background, tiled at pattern level 3 (260 px tiles): a pixel and the ones a tile right and a tile down match. */
    static Bitmap assertTiled(CardEditorFragment page) {
        // The cast fails the test with a ClassCastException if the page background is not a
        // BitmapDrawable.
        Bitmap shown = ((BitmapDrawable) page.backgroundView.getDrawable()).getBitmap();
        // Every sample point lies inside the first 260 px tile. The horizontal check lands one
        // tile to the right (+260), and the vertical check lands 520 px down, two tile heights, so
        // both hit the same spot within a tile.
        for (int[] p : new int[][]{{40, 40}, {130, 70}, {200, 10}}) {
            assertEquals(shown.getPixel(p[0], p[1]), shown.getPixel(p[0] + 260, p[1]));
            assertEquals(shown.getPixel(p[0], p[1]), shown.getPixel(p[0], p[1] + 520));
        }
        // The bitmap is returned so callers can also check that the tile is not one flat colour.
        return shown;
    }

    @Test
    public void patternPickedInBackgroundPatternActivityRepeatsOverThePage() {
        // The returned id names the stored design, and editorIntent passes it to the editor.
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        BackgroundActivityTest.idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        TextureOptionsFragment2 patterns = openPatternPanel(editorActivity, editor);
        // Row 0 is the "+" cell that opens the pattern screen.
        BackgroundActivityTest.tapAt(patterns.optionsList, 0);
        BackgroundActivityTest.idle();
        // Robolectric only records the launch. The picker is built from this recorded intent, and
        // the same intent is later used to route the result back.
        ShadowActivity.IntentForResult started = shadowOf(editorActivity).getNextStartedActivityForResult();
        assertEquals(BackgroundPatternActivity.class.getName(), started.intent.getComponent().getClassName());

        BackgroundPatternActivity picker = Robolectric.buildActivity(BackgroundPatternActivity.class, started.intent).setup().get();
        BackgroundActivityTest.idle();
        PatternMainFragment main = (PatternMainFragment) picker.getSupportFragmentManager().findFragmentByTag(PatternMainFragment.class.getName());
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            // The tab is chosen by title, not by index. contentEquals is used because getPageTitle
            // returns a CharSequence.
            if ("Stripes".contentEquals(main.pagerAdapter.getPageTitle(i))) main.tabLayout.getTabAt(i).select();
        }
        BackgroundActivityTest.idle();
        // currentPrimary is the page the pager adapter shows after the tab switch.
        PatternListFragment list = (PatternListFragment) main.pagerAdapter.currentPrimary;
        RecyclerView rv = list.recyclerView;
        // Idles up to 10 more rounds until the list holds at least 3 items, because tapping row 2
        // needs that row to exist.
        for (int i = 0; i < 10 && rv.getAdapter().getItemCount() < 3; i++) BackgroundActivityTest.idle();
        // Stripes is a pro catalog: its third pattern (209) is pro, and an unpaid user gets the purchase offer, not the pattern.
        BackgroundActivityTest.tapAt(rv, 2);
        BackgroundActivityTest.idle();
        // The picker still being open shows that the pro row did not return a pattern.
        assertFalse(picker.isFinishing());
        BackgroundActivityTest.tapAt(rv, 0);
        BackgroundActivityTest.idle();
        // Row 0 is a free pattern, so the tap sets a result and finishes the picker.
        assertTrue(picker.isFinishing());
        Intent back = shadowOf(picker).getResultIntent();
        // Passing the recorded intent makes the editor's result callback see the request it
        // started.
        shadowOf(editorActivity).receiveResult(started.intent, Activity.RESULT_OK, back);
        BackgroundActivityTest.idle();

        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        Bitmap shown = assertTiled(page);
        // The stripe pattern (catalog image 207) is an orange tile with a darker bar across its middle.
        assertNotEquals(shown.getPixel(10, 10), shown.getPixel(130, 100));
    }

    @Test
    public void textureOfTheAssetListTappedInThePatternPanelRepeatsOverThePage() {
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        BackgroundActivityTest.idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        TextureOptionsFragment2 patterns = openPatternPanel(editorActivity, editor);
        // Rows 0-2 are the "+" cell, the chosen-texture cell and a divider; then a pattern already on a page (if any) and texture.json's textures.
        int row = patterns.items.indexOf("file:///android_asset/texture/texture_1.png");
        assertTrue(row >= 3);
        BackgroundActivityTest.tapAt(patterns.optionsList, row);
        BackgroundActivityTest.idle();

        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        Bitmap shown = assertTiled(page);
        // texture_1 is brown and light stripes, 8 px wide in the 64 px tile.
        assertNotEquals(shown.getPixel(2, 2), shown.getPixel(2 + 260 / 8, 2));
    }

    @Test
    public void aPickedTexturesEditIconOpensTheSizePageWhoseSizeTilesThePageAndWhoseBackReturnsToTheList() {
        int id = EditorActivityTestAccess.storeBlankDesign(1080f, 1080f);
        EditorActivity editorActivity = Robolectric.buildActivity(EditorActivity.class, EditorActivityTestAccess.editorIntent(id)).setup().get();
        BackgroundActivityTest.idle();
        EditorFragment editor = (EditorFragment) editorActivity.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        TextureOptionsFragment2 patterns = openPatternPanel(editorActivity, editor);
        BackgroundActivityTest.tapAt(patterns.optionsList, patterns.items.indexOf("file:///android_asset/texture/texture_1.png"));
        BackgroundActivityTest.idle();
        // Right after the pick, the Pattern page leads with the picked texture as its current-pattern cell (row 1), whose edit icon opens the size page over the list.
        View edit = patterns.optionsList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgTextureEdit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        BackgroundActivityTest.idle();
        Fragment host = patterns.getParentFragment();
        // The size page is looked up in the parent host's child manager, not in the panel's own.
        unnamed.PatternSizeFragment2 size = (unnamed.PatternSizeFragment2) host.getChildFragmentManager().findFragmentByTag(unnamed.PatternSizeFragment2.class.getName());
        // The seek bar here takes a float progress.
        size.seekBar.setProgress(100f);
        BackgroundActivityTest.idle();
        CardEditorFragment page = (CardEditorFragment) editor.getCurrentEditor();
        assertEquals(5, page.backgroundSettings.getBackgroundTextureType());
        // One Back shows, the size page's own: the panel's Back (to the background options) hides under it and shows again with the list.
        View sizeBack = size.getView().findViewById(R.id.btnBack);
        // The panel's Back is looked up in the host root's second child, so this depends on the
        // order of the host layout's children.
        View panelBack = ((android.view.ViewGroup) host.getView()).getChildAt(1).findViewById(R.id.btnBack);
        assertTrue(sizeBack.isShown());
        assertFalse(panelBack.isShown());
        sizeBack.performClick();
        BackgroundActivityTest.idle();
        // Accepts both states: the removal still pending, or already done.
        assertTrue(size.isRemoving() || !size.isAdded());
        assertTrue(patterns.isVisible());
        assertTrue(panelBack.isShown());
    }

    @Test
    public void aPatternSearchAfterAMissListsItsResults() {
        StickerSearchFragment2 search = openSearchTab();
        // "zebra" matches no pattern, "stripe" three.
        for (String query : new String[]{"zebra", "stripe"}) {
            search.searchInput.setText(query);
            // Triggering the search IME action stands in for pressing the keyboard's search key.
            search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            BackgroundActivityTest.idle();
        }
        assertEquals(3, search.stickerRecyclerView.getAdapter().getItemCount());
        assertTrue(search.stickerRecyclerView.isShown());
    }

    @Test
    public void aTappedTagOnThePatternSearchListsItsResults() {
        StickerSearchFragment2 search = openSearchTab();
        // The first chip currently attached to the tag list.
        View chip = search.popularTagRecyclerView.getChildAt(0);
        String tag = ((android.widget.TextView) chip.findViewById(R.id.textTagName)).getText().toString();
        chip.performClick();
        BackgroundActivityTest.idle();
        // Tapping the chip copies its tag into the search field before the search runs.
        assertEquals(tag, search.searchInput.getText().toString());
        assertTrue(search.stickerRecyclerView.getAdapter().getItemCount() > 0);
        assertTrue(search.stickerRecyclerView.isShown());
    }

    /** The Pattern screen's Search tab (its first), as a user opens it. */
    private static StickerSearchFragment2 openSearchTab() {
        // Launched with a plain intent, as a standalone screen not started from the editor.
        BackgroundPatternActivity picker = Robolectric.buildActivity(BackgroundPatternActivity.class, new Intent(RuntimeEnvironment.getApplication(), BackgroundPatternActivity.class)).setup().get();
        BackgroundActivityTest.idle();
        PatternMainFragment main = (PatternMainFragment) picker.getSupportFragmentManager().findFragmentByTag(PatternMainFragment.class.getName());
        main.tabLayout.getTabAt(0).select();
        BackgroundActivityTest.idle();
        return (StickerSearchFragment2) main.pagerAdapter.currentPrimary;
    }
}
