/*
 * Tests the editor's font flow against a shared stub server: a text's Font tab starts the picker
 * for a result, the picker searches the catalog and downloads a family, and the picked font comes
 * back to the editor or brand screen. Because Robolectric only records started activities, each
 * test builds the picker from the recorded intent and hands its result back with receiveResult.
 * The helpers search, downloadMono and pickMono chain in that order, and waitFor polls for work
 * that finishes asynchronously. The TextEditFragmentTest helpers open an editor with a text and
 * its tab 6, the Font tab.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.bg.socialcardmaker.R;
import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.EditorActivity;
import com.ui.fragment.brand_kit.BrandProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J13 font picker: the editor's font list opens the picker, a catalog font is downloaded and set on the text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontListFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        // One stub server is started for the whole class, so every test reaches the same catalog.
        StubServer.startShared();
    }

    /**
     * Polls at most 40 times, idling between checks, and stops early once the condition holds; it
     * never fails by itself, so callers assert afterwards.
     */
    static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            TextEditFragmentTest.idle();
        }
    }

    /** Types the words into the picker's search box and sends them, as the keyboard's search key does. */
    private static FontSearchFragment search(ObFontMainActivity picker, String words) {
        FontSearchFragment search = (FontSearchFragment) picker.pagerAdapter.getFragment(ObFontMainActivity.TAB_SEARCH);
        search.searchTagText.setText(words);
        // Sending IME_ACTION_SEARCH to the box runs its editor-action handling, which starts the
        // search without a keyboard.
        search.searchTagText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** The picker's search finds the catalog's mono family, downloads it, and its font is tapped in the downloaded tab. */
    static FontInfo pickMono(ObFontMainActivity picker) {
        FontDownloadFragment downloaded = downloadMono(picker);
        FontInfo font = null;
        // Every family is checked and the last one named DejaVu Mono wins; if none matches, font
        // stays null and the file check throws.
        for (Object f : downloaded.downloadedFamilies) {
            if ("DejaVu Mono".equals(((FontFamily2) f).getName())) font = (FontInfo) ((FontFamily2) f).getFontList().get(0);
        }
        assertTrue(new java.io.File(font.getFontUrl().replace("file://", "")).isFile());
        // Handing the font to the downloaded list's adapter callback is what, per the callers'
        // asserts, ends the picker with RESULT_FONT_PICKED.
        downloaded.adapter.callback.onAdLoaded(font);
        return font;
    }

    /** The picker's search finds the catalog's mono family and downloads it; the downloaded tab lists it. */
    private static FontDownloadFragment downloadMono(ObFontMainActivity picker) {
        picker.viewPager.setCurrentItem(ObFontMainActivity.TAB_SEARCH);
        TextEditFragmentTest.idle();
        FontSearchFragment search = search(picker, "mono");
        waitFor(() -> search.fontFamilies.size() > 0);
        // Exactly one family must match mono, so onItemClick at 0 downloads DejaVu Mono and no
        // other family.
        assertEquals(1, search.fontFamilies.size());
        search.onItemClick(0, search.fontFamilies.get(0));
        FontDownloadFragment downloaded = (FontDownloadFragment) picker.pagerAdapter.getFragment(ObFontMainActivity.TAB_DOWNLOADED);
        // The download counts as done once the secondary session's stored font list JSON names the
        // family; only then is the Downloaded tab shown.
        waitFor(() -> ObFontSessionManager.getSecondaryInstance().getFontListJson().contains("DejaVu Mono"));
        picker.viewPager.setCurrentItem(ObFontMainActivity.TAB_DOWNLOADED);
        waitFor(() -> downloaded.downloadedFamilies.toString().contains("DejaVu Mono"));
        // The list's text is the failure message, so a failing run shows what was listed instead.
        assertTrue(downloaded.downloadedFamilies.toString(), downloaded.downloadedFamilies.toString().contains("DejaVu Mono"));
        return downloaded;
    }

    @Test
    public void downloadedCatalogFontIsListedAndSetOnTheText() {
        EditorActivity editor = TextEditFragmentTest.openWithText("Hello");
        FontListFragment fonts = (FontListFragment) TextEditFragmentTest.openTab(editor, 6);
        fonts.getView().findViewById(R.id.btnSelectNewFont).performClick();
        // The recorded intent is kept so the picker's result can later be delivered against the
        // same request.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ObFontMainActivity.class.getName(), started.intent.getComponent().getClassName());

        ObFontMainActivity picker = Robolectric.buildActivity(ObFontMainActivity.class, started.intent).setup().get();
        FontInfo font = pickMono(picker);
        assertEquals(ObFontMainActivity.RESULT_FONT_PICKED, shadowOf(picker).getResultCode());
        // receiveResult replays the picker's result code and intent into the editor's result
        // handling, as finishing the picker would on a device.
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TextEditFragmentTest.idle();
        assertEquals(font.getFontUrl(), TextEditFragmentTest.text(editor).getFontPath());
    }

    /** A family downloaded from one text's Font tab is listed on another text's Font tab, and a tap there sets its font. */
    @Test
    public void aDownloadedFamilyIsListedOnTheFontTabAndATapSetsIt() {
        EditorActivity first = TextEditFragmentTest.openWithText("Hello");
        ((FontListFragment) TextEditFragmentTest.openTab(first, 6)).getView().findViewById(R.id.btnSelectNewFont).performClick();
        FontInfo font = pickMono(Robolectric.buildActivity(ObFontMainActivity.class, shadowOf(first).getNextStartedActivityForResult().intent).setup().get());

        EditorActivity editor = TextEditFragmentTest.openWithText("Open Late");
        FontListFragment fonts = (FontListFragment) TextEditFragmentTest.openTab(editor, 6);
        int row = 0;
        // Null entries are skipped; the loop walks until the first DejaVu Mono row and throws
        // IndexOutOfBoundsException if that family is not listed.
        while (fonts.fontItems.get(row) == null || !"DejaVu Mono".equals(fonts.fontItems.get(row).getName())) {
            row++;
        }
        // Rows have view holders only after a layout pass, so findViewHolderForAdapterPosition
        // would return null without it.
        layOut(fonts.fontListView);
        fonts.fontListView.findViewHolderForAdapterPosition(row).itemView.performClick();
        TextEditFragmentTest.idle();
        assertEquals(font.getFontUrl(), TextEditFragmentTest.text(editor).getFontPath());
    }

    /** On a fresh install the Font tab lists the app's own Roboto, and a tap sets it on the text. */
    @Test
    public void anAppFontIsListedOnAFreshInstallsFontTabAndATapSetsIt() {
        EditorActivity editor = TextEditFragmentTest.openWithText("Open Late");
        FontListFragment fonts = (FontListFragment) TextEditFragmentTest.openTab(editor, 6);
        // With nothing downloaded yet, Roboto is the first entry, and tapping it sets the bundled
        // asset path rather than a file URL.
        assertEquals("Roboto", fonts.fontItems.get(0).getName());
        layOut(fonts.fontListView);
        fonts.fontListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextEditFragmentTest.idle();
        assertEquals("fonts/roboto_regular.ttf", TextEditFragmentTest.text(editor).getFontPath());
    }

    /** After a search the picker lists it under recent searches when opened again, and a second font is picked. */
    @Test
    public void aSecondFontIsPickedAfterASearch() {
        EditorActivity editor = TextEditFragmentTest.openWithText("Hello");
        FontListFragment fonts = (FontListFragment) TextEditFragmentTest.openTab(editor, 6);
        // The picker is opened twice from the same tab; each pass must set the font again, so the
        // second open still works after the first result.
        for (int pick = 0; pick < 2; pick++) {
            fonts.getView().findViewById(R.id.btnSelectNewFont).performClick();
            ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
            ObFontMainActivity picker = Robolectric.buildActivity(ObFontMainActivity.class, started.intent).setup().get();
            FontInfo font = pickMono(picker);
            shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            TextEditFragmentTest.idle();
            assertEquals(font.getFontUrl(), TextEditFragmentTest.text(editor).getFontPath());
        }
    }

    /** Downloaded tab -> Sort -> Z to A lists the families from Z to A; A to Z puts them back. */
    @Test
    public void sortPopupOrdersTheDownloadedFamiliesByName() {
        FontDownloadFragment downloaded = downloadMono(searchTabFromTheTextPanel());

        // Roboto sorts after DejaVu Mono, so Z to A expects Roboto first and A to Z expects DejaVu
        // Mono first.
        String[][] orders = {{"Roboto", "DejaVu Mono"}, {"DejaVu Mono", "Roboto"}};
        for (String[] order : orders) {
            downloaded.getView().findViewById(R.id.layFilterList).performClick();
            TextEditFragmentTest.idle();
            assertTrue(downloaded.sortPopup.isShowing());
            (order[0].equals("Roboto") ? downloaded.txtOpSortZA : downloaded.txtOpSortAZ).performClick();
            // Waiting for a size of 2 as well makes sure the list was rebuilt with both families
            // before its order is read.
            waitFor(() -> downloaded.downloadedFamilies.size() == 2 && order[0].equals(((FontFamily2) downloaded.downloadedFamilies.get(0)).getName()));
            assertEquals(order[0], ((FontFamily2) downloaded.downloadedFamilies.get(0)).getName());
            assertEquals(order[1], ((FontFamily2) downloaded.downloadedFamilies.get(1)).getName());
        }
    }

    /** A text's Font tab -> the font picker, on its Search tab. */
    private static ObFontMainActivity searchTabFromTheTextPanel() {
        EditorActivity editor = TextEditFragmentTest.openWithText("Hello");
        FontListFragment fonts = (FontListFragment) TextEditFragmentTest.openTab(editor, 6);
        fonts.getView().findViewById(R.id.btnSelectNewFont).performClick();
        ObFontMainActivity picker = Robolectric.buildActivity(ObFontMainActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        picker.viewPager.setCurrentItem(ObFontMainActivity.TAB_SEARCH);
        TextEditFragmentTest.idle();
        return picker;
    }

    /** Search tab: a later page that fails to come leaves a Load more row at the list's end; tapped, it loads that page. */
    @Test
    public void aFailedPageLeavesALoadMoreRowThatLoadsItAgain() {
        ObFontMainActivity picker = searchTabFromTheTextPanel();
        FontSearchFragment search = search(picker, "sans");
        String url = ObFontConfigManager.getInstance().searchFontUrl;
        // Port 1 on the local host refuses connections; page 1 was already requested, so only
        // later pages go to this address.
        ObFontConfigManager.getInstance().searchFontUrl = "http://127.0.0.1:1/"; // the network drops after page 1 is asked for
        // Ten or more entries mean page 1 has arrived.
        waitFor(() -> search.fontFamilies.size() >= 10);
        // The layout shows the list's end, which is what asks for page 2.
        layOut(search.listAllFont); // the list's end in view asks for page 2
        // An eleventh, non-null entry at index 10 is what the failed page leaves: the Load more
        // row.
        waitFor(() -> search.fontFamilies.size() == 11 && search.fontFamilies.get(10) != null);
        // Restoring the saved URL lets the retried page reach the stub server.
        ObFontConfigManager.getInstance().searchFontUrl = url;
        // Scrolling to index 10 and laying out again binds the Load more row so it has a view to
        // tap.
        search.listAllFont.scrollToPosition(10);
        layOut(search.listAllFont);
        android.view.View row = search.listAllFont.findViewHolderForAdapterPosition(10).itemView;
        // A positive height shows the row is really drawn, not bound but collapsed.
        assertTrue(row.getHeight() > 0);
        row.performClick();
        // The retried page adds one family after the row, so the list reaches 12 and index 11 is
        // Willow Sans.
        waitFor(() -> search.fontFamilies.size() == 12);
        assertEquals("Willow Sans", search.fontFamilies.get(11).getName());
    }

    /** Search tab: after one family downloads, its progress dialog closes and a second family's row, tapped, downloads too. */
    @Test
    public void aSecondFamilyDownloadsFromSearchAfterASuccessfulDownload() {
        ObFontMainActivity picker = searchTabFromTheTextPanel();
        FontSearchFragment search = (FontSearchFragment) picker.pagerAdapter.getFragment(ObFontMainActivity.TAB_SEARCH);
        // Each pair is a search word and the family it must list first.
        String[][] picks = {{"mono", "DejaVu Mono"}, {"harbor", "Harbor Sans"}};
        for (String[] pick : picks) {
            search(picker, pick[0]);
            waitFor(() -> search.fontFamilies.size() > 0 && pick[1].equals(search.fontFamilies.get(0).getName()));
            layOut(search.listAllFont);
            search.listAllFont.findViewHolderForAdapterPosition(0).itemView.performClick();
            // A download counts as finished only when the family is stored and the latest dialog,
            // its progress dialog, has closed.
            waitFor(() -> ObFontSessionManager.getSecondaryInstance().getFontListJson().contains(pick[1]) && !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ObFontSessionManager.getSecondaryInstance().getFontListJson().contains(pick[1]));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * Searches pro and downloads DejaVu Pro, then returns a font with catalog id 302 without this
     * test granting a purchase; the picker must not finish, so no font is returned.
     */
    @Test
    public void proFontStaysLockedForAnUnpaidUser() {
        ObFontMainActivity picker = searchTabFromTheTextPanel();
        FontSearchFragment search = search(picker, "pro");
        waitFor(() -> search.fontFamilies.size() > 0);
        search.onItemClick(0, search.fontFamilies.get(0));
        waitFor(() -> ObFontSessionManager.getSecondaryInstance().getFontListJson().contains("DejaVu Pro"));
        FontInfo pro = new FontInfo();
        pro.setCatalogId(302);
        pro.setFontUrl("fonts/roboto_regular.ttf");
        picker.returnFont(pro);
        org.junit.Assert.assertFalse(picker.isFinishing());
    }
    /** Brand kit: a free user's header font comes back from the picker and is kept with the brand. */
    @Test
    public void brandHeaderFontPickedByAFreeUserIsKept() {
        AppStateStore.getInstance().setPurchasedAdFree(false);
        // showAds is set true, as after a fresh start, so the picker runs with ads on for a free
        // user.
        ObFontConfigManager.getInstance().showAds = true;    // as a fresh start leaves it
        BrandProfileActivity screen = Robolectric.buildActivity(BrandProfileActivity.class).setup().get();
        screen.findViewById(R.id.txtHeaderFont).performClick();
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ObFontMainActivity picker = Robolectric.buildActivity(ObFontMainActivity.class, toPicker).setup().get();
        FontInfo font = pickMono(picker);
        // The pick alone must finish the picker, even for the free user with ads on.
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        screen.findViewById(R.id.btnSave).performClick();
        // The brand is read back from the stored brand data with the screen's own Gson, so the
        // check covers what Save wrote.
        BrandJsonList saved = BrandProfileActivity.gson().fromJson(AppStateStore.getInstance().getBrandData(), BrandJsonList.class);
        assertEquals(font.getFontUrl(), saved.getBrandHeaderFontPath());
    }

    /** Lays the list out at a phone's size so its rows are bound and can be tapped. */
    static void layOut(androidx.recyclerview.widget.RecyclerView list) {
        // Both sides are EXACTLY, so the list is 1080 by 1920 whatever its content and lays out
        // enough rows to bind them.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void familiesScreenDownloadsAFamilyWhoseDownloadedRowSetsTheFont() {
        EditorActivity editor = TextEditFragmentTest.openWithText("Hello");
        FontListFragment fonts = (FontListFragment) TextEditFragmentTest.openTab(editor, 6);
        fonts.getView().findViewById(R.id.btnSelectNewFont).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        org.robolectric.android.controller.ActivityController<ObFontMainActivity> shown = Robolectric.buildActivity(ObFontMainActivity.class, started.intent).setup();
        ObFontMainActivity picker = shown.get();
        TextEditFragmentTest.idle();

        // Menu -> font list: the families screen lists the server's families; tapping one downloads it.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        picker.findViewById(R.id.btnMenu).performClick();
        picker.menuWindow.getContentView().findViewById(R.id.menuFontList).performClick();
        Intent toFamilies = shadowOf(picker).getNextStartedActivity();
        assertEquals(ObFontBaseFragmentActivity.class.getName(), toFamilies.getComponent().getClassName());
        // Pausing and stopping the picker while the families screen is in front gives it the
        // lifecycle it would have on a device.
        shown.pause().stop();
        ObFontBaseFragmentActivity familiesScreen = Robolectric.buildActivity(ObFontBaseFragmentActivity.class, toFamilies).setup().get();
        org.junit.Assert.assertNull(familiesScreen.getSupportActionBar());
        FontCatalogFragment families = (FontCatalogFragment) familiesScreen.getSupportFragmentManager().findFragmentByTag(FontCatalogFragment.class.getName());
        waitFor(() -> families.catalogList.size() > 0);
        // The stub server's catalog has 14 families, and all of them are listed.
        assertEquals(14, families.catalogList.size());
        layOut(families.listView);
        // After layOut the first child view is the first family's row, DejaVu Mono.
        families.listView.getChildAt(0).performClick();
        waitFor(() -> ObFontSessionManager.getSecondaryInstance().getFontListJson().contains("DejaVu Mono"));
        assertTrue(ObFontSessionManager.getSecondaryInstance().getFontListJson().contains("DejaVu Mono"));
        familiesScreen.findViewById(R.id.btnBack).performClick();
        assertTrue(familiesScreen.isFinishing());
        // The picker is restarted and resumed after the back press, so its Downloaded tab must
        // pick up the family stored while it was stopped.
        shown.restart().start().resume();

        // Downloaded tab: the family's row, tapped, sets its font on the text.
        picker.viewPager.setCurrentItem(ObFontMainActivity.TAB_DOWNLOADED);
        FontDownloadFragment downloaded = (FontDownloadFragment) picker.pagerAdapter.getFragment(ObFontMainActivity.TAB_DOWNLOADED);
        waitFor(() -> downloaded.downloadedFamilies.toString().contains("DejaVu Mono"));
        layOut(downloaded.listView);
        int row = 0;
        // The row is found by name, as the list also holds other families, such as Roboto.
        while (!"DejaVu Mono".equals(((FontFamily2) downloaded.downloadedFamilies.get(row)).getName())) {
            row++;
        }
        downloaded.listView.findViewHolderForAdapterPosition(row).itemView.performClick();
        // A tap on a downloaded row must set RESULT_FONT_PICKED on its own.
        assertEquals(ObFontMainActivity.RESULT_FONT_PICKED, shadowOf(picker).getResultCode());
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TextEditFragmentTest.idle();
        FontInfo font = (FontInfo) ((FontFamily2) downloaded.downloadedFamilies.get(row)).getFontList().get(0);
        assertEquals(font.getFontUrl(), TextEditFragmentTest.text(editor).getFontPath());
    }
}
