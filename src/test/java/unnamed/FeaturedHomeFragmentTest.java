package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ui.activity.BusinessCardMainActivity;
import com.bg.socialcardmaker.R;
import com.ui.activity.EditActivity;
import com.ui.activity.EditorActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/**
 * J4: the home screen's Templates tab lists the server's featured categories, each category's
 * grid pages through the server's templates (page 2 on scroll), tapping a template opens its
 * preview (EditActivity) on that template, and its "Edit" opens the editor on it; a pro template
 * stays locked for an unpaid user, and a template the server lacks offers retry. Needs the surefire JVM option
 * --add-opens java.base/java.lang.ref=ALL-UNNAMED (Gson reflects the Drawable fields of the template models).
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedHomeFragmentTest {

    /** Lets the main looper and the server's replies (Volley threads) run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 16; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(60);
        }
    }

    /** Home as the splash screen opens it, online (the ad step checks the internet), on the shared server (the application reads its address when it starts). */
    private static BusinessCardMainActivity onlineHome() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        StubServer.startShared();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        start.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, start).setup().get();
        settle();
        return home;
    }

    private static CategoryImageListFragment page(BusinessCardMainActivity home, int catalogId) {
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag(FeaturedHomeFragment.class.getName()).getChildFragmentManager().getFragments()) {
            if (f instanceof CategoryImageListFragment && ((CategoryImageListFragment) f).catalogId == catalogId) {
                return (CategoryImageListFragment) f;
            }
        }
        return null;
    }

    /** Scrolls a category's list to a template and taps its cell. */
    private static void tapTemplate(CategoryImageListFragment list, int position) throws Exception {
        list.recyclerView.scrollToPosition(position);
        settle();
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static List<Integer> ids(CategoryImageListFragment page) {
        List<Integer> ids = new ArrayList<>();
        for (Card c : page.templateItems) {
            if (c != null && c.getJsonId() != null && c.getJsonId() > 0) {
                ids.add(c.getJsonId());
            }
        }
        return ids;
    }

    @Test
    public void templatesTabListsServerCategoriesPagesAndOpensATemplatePreview() throws Exception {
        BusinessCardMainActivity home = onlineHome();

        // The strip: the Featured page, then the server's featured template categories in order.
        FeaturedHomeFragment tab = (FeaturedHomeFragment) home.getSupportFragmentManager()
                .findFragmentByTag(FeaturedHomeFragment.class.getName());
        List<String> names = new ArrayList<>();
        for (Category c : tab.categories) {
            names.add(c.getName());
        }
        assertEquals(List.of("Featured", "Business", "Sale", "Celebration", "Flyers"), names);
        // The Featured page shows the server's featured templates.
        assertEquals(List.of(101, 102, 104, 105, 103), ids(page(home, 0)));

        // Flyers (22 templates): page 1 holds 20; scrolling to the end loads page 2's two.
        tab.viewPager.setCurrentItem(4);
        settle();
        CategoryImageListFragment flyers = page(home, 5);
        assertNotNull(flyers);
        assertEquals(20, ids(flyers).size());
        flyers.recyclerView.scrollToPosition(flyers.templateItems.size() - 1);
        settle();
        List<Integer> all = ids(flyers);
        assertEquals(22, all.size());
        assertEquals(Integer.valueOf(131), all.get(20));
        assertEquals(Integer.valueOf(132), all.get(21));

        // Tapping a free template opens its preview on that template.
        tab.viewPager.setCurrentItem(0);
        settle();
        CategoryImageListFragment featured = page(home, 0);
        featured.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(EditActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(101, preview.getIntExtra("json_id", 0));
        assertEquals(1, preview.getIntExtra("is_free_template", -1));

        // The preview screen starts on that intent.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, preview).setup().get();
        settle();
        assertTrue(!edit.isFinishing());
        // The preview's pager shows the template's one page (from the card's multiple_images).
        assertEquals(1, edit.viewPager.getAdapter().getItemCount());

        // "Edit" downloads the template's JSON, images and fonts, then opens the editor on it.
        edit.findViewById(R.id.cardViewEdit).performClick();
        settle();
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(EditorActivity.class.getName(), open.getComponent().getClassName());
        MultiPageJsonList design = (MultiPageJsonList) open.getBundleExtra("bundle").getSerializable("multiple_page_json_obj");
        assertEquals("Grand Opening", design.getJsonListObjArrayList().get(0).getTextJson().get(0).getText());
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, open).setup().get();
        settle();
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void aTemplateOfSeveralPagesPreviewsEachPageAndAPaidOneTakesTheSeveralPagesBranch() throws Exception {
        BusinessCardMainActivity home = onlineHome();
        FeaturedHomeFragment tab = (FeaturedHomeFragment) home.getSupportFragmentManager()
                .findFragmentByTag(FeaturedHomeFragment.class.getName());

        // Celebration's "Thank You" (108) has two pages, each with its own picture: the preview's strip shows both.
        tab.categoryList.findViewHolderForAdapterPosition(3).itemView.performClick();
        settle();
        CategoryImageListFragment celebration = page(home, 3);
        assertEquals(List.of(104, 105, 108), ids(celebration));
        tapTemplate(celebration, 2);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(View.VISIBLE, edit.previewLayout.getVisibility());
        assertEquals(2, edit.previewRecycler.getAdapter().getItemCount());
        assertTrue(edit.templatePages.get(1).getSampleImg().endsWith("/original_108_2.png"));
        // A tap on the second thumbnail shows the second page and frames its thumbnail.
        edit.previewRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(1, edit.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, ((SelectableViewHolder) edit.previewRecycler.findViewHolderForAdapterPosition(1)).selectionBorder.getVisibility());
        assertEquals(View.INVISIBLE, ((SelectableViewHolder) edit.previewRecycler.findViewHolderForAdapterPosition(0)).selectionBorder.getVisibility());
        // Swiping back to the first page frames its thumbnail again.
        edit.viewPager.setCurrentItem(0);
        settle();
        assertEquals(View.VISIBLE, ((SelectableViewHolder) edit.previewRecycler.findViewHolderForAdapterPosition(0)).selectionBorder.getVisibility());
        // "Edit" opens the editor on both pages.
        edit.findViewById(R.id.cardViewEdit).performClick();
        settle();
        MultiPageJsonList design = (MultiPageJsonList) shadowOf(edit).getNextStartedActivity().getBundleExtra("bundle").getSerializable("multiple_page_json_obj");
        assertEquals(2, design.getJsonListObjArrayList().size());
        assertEquals("See You Soon", design.getJsonListObjArrayList().get(1).getTextJson().get(0).getText());

        // Business's paid "Yoga Class" (109, three pages) is tracked and handed to the home screen (Remote
        // Config shows no paywall on a tap), which opens its preview, not the purchase screen of a one-page one.
        home = onlineHome();
        tab = (FeaturedHomeFragment) home.getSupportFragmentManager().findFragmentByTag(FeaturedHomeFragment.class.getName());
        tab.categoryList.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        CategoryImageListFragment business = page(home, 1);
        assertEquals(Integer.valueOf(109), business.templateItems.get(2).getJsonId());
        tapTemplate(business, 2);
        Intent pro = shadowOf(home).getNextStartedActivity();
        assertNotNull(pro);
        assertEquals(109, pro.getIntExtra("json_id", 0));
        assertEquals(List.of("page1", "page2", "page3"), pro.getStringArrayListExtra("multiple_img_sequence"));
        assertNull(home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
    }

    @Test
    public void aSecondCategoryChipTappedListsItsTemplates() throws Exception {
        StubServer.startShared();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        start.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, start).setup().get();
        settle();
        FeaturedHomeFragment tab = (FeaturedHomeFragment) home.getSupportFragmentManager()
                .findFragmentByTag(FeaturedHomeFragment.class.getName());
        // The strip draws every category: its chip for "Sale" is tapped.
        assertEquals(5, tab.categoryList.getChildCount());
        tab.categoryList.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals(2, tab.viewPager.getCurrentItem());
        CategoryImageListFragment sale = page(home, tab.categories.get(2).getCatalogId());
        assertNotNull(sale);
        assertTrue(!ids(sale).isEmpty());
    }

    /** The preview of a template as CardEditorLauncher starts it. */
    private static EditActivity preview(int jsonId, int isFree) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("json_id", jsonId);
        intent.putExtra("is_free_template", isFree);
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    @Test
    public void proTemplateStaysLockedForAnUnpaidUserAndAServerErrorOffersRetry() throws Exception {
        StubServer.startShared();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        start.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, start).setup().get();
        settle();
        shadowOf(home).clearNextStartedActivities();

        // Tapping the pro "Wedding Invite" (105) in Featured offers the purchase screen, not its preview.
        CategoryImageListFragment featured = page(home, 0);
        assertEquals(Integer.valueOf(105), featured.templateItems.get(3).getJsonId());
        tapTemplate(featured, 3);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));

        // A pro template's preview: "Edit" offers the purchase screen and does not open the editor.
        EditActivity pro = preview(105, 0);
        settle();
        pro.findViewById(R.id.cardViewEdit).performClick();
        settle();
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertNotNull(pro.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));

        // A template the server does not have: the retry button shows, the editor does not open.
        EditActivity missing = preview(999, 1);
        settle();
        missing.findViewById(R.id.cardViewEdit).performClick();
        settle();
        assertNull(shadowOf(missing).getNextStartedActivity());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.btnReTry).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.btnLoading).getVisibility());
    }
}
