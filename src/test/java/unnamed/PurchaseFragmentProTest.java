/*
 * Plays a store-style purchase report through the app. Home is opened as after the splash, the
 * plans are shown from Pro, and a Purchase built from JSON is handed to
 * BillingManager.onPurchasesUpdated the way the store's listener would receive it. The test then
 * walks from the featured template list to the preview and the editor, checking that the paid
 * state reaches each of them. The local stub server answers network calls, and the idle helper
 * mixes looper time with real sleeps so that replies from background threads get delivered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;
import com.ui.activity.EditorActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J16: what pro unlocks, once the billing path reports a purchase (in its own JVM: the purchase is kept). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentProTest {

    /** Lets the main looper and the server's replies (Volley threads) run. */
    private static void idle(int s) throws InterruptedException {
        // Each round moves the looper clock 500 ms and sleeps 60 ms of real time, so Volley's
        // worker threads can post their replies for the next round to run. For example, idle(5) is
        // ten rounds: five seconds of looper time and about 0.6 s of real time.
        for (int i = 0; i < 2 * s; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(60);
        }
    }

    /**
     * The test's own purchase, handed to the billing path as the store reports one: the plans
     * record the monthly subscription, the pro template "Wedding Invite" (105) opens its preview
     * and the editor, and the editor's page carries no watermark.
     */
    @Test
    public void aPurchaseReportedByTheBillingPathUnlocksProTemplatesAndDropsTheWatermark() throws Exception {
        StubServer.startShared();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        start.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, start).setup().get();
        idle(5);
        // Pro opens the plans first, so the purchase arrives while the plans are on screen and the
        // user is still unpaid.
        home.findViewById(R.id.btnPro).performClick();
        idle(5);
        assertFalse(AppStateStore.getInstance().isPurchasedAdFree());
        // Purchase JSON for the monthly subscription product, marked acknowledged and
        // auto-renewing, with the app's own package name.
        String json = "{\"orderId\":\"GPA.test-1\",\"packageName\":\"" + home.getPackageName() + "\",\"productId\":\""
                + home.getString(R.string.ACTIVE_SUBS_MONTHLY_PURCHASE_ID) + "\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"test-token\",\"autoRenewing\":true,\"acknowledged\":true}";
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Calls the listener directly with an OK result, standing in for the store's callback
        // after a buy.
        BillingManager.getInstance().onPurchasesUpdated(ok, List.of(new Purchase(json, "test-signature")), ActionType.PURCHASE_SUBS);
        idle(5);
        assertTrue(AppStateStore.getInstance().isPurchasedAdFree());

        CategoryImageListFragment featured = null;
        // The featured list is the child of FeaturedHomeFragment whose catalogId is 0; if several
        // match, the last one found is kept.
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag(FeaturedHomeFragment.class.getName()).getChildFragmentManager().getFragments()) {
            if (f instanceof CategoryImageListFragment && ((CategoryImageListFragment) f).catalogId == 0) {
                featured = (CategoryImageListFragment) f;
            }
        }
        // Drops the intents started so far, so the next one read is the preview.
        shadowOf(home).clearNextStartedActivities();
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the list
        // is scrolled to row 3 and given time to lay it out first.
        featured.recyclerView.scrollToPosition(3);
        idle(2);
        featured.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle(5);
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), preview.getComponent().getClassName());
        // The row at position 3 is expected to carry template id 105.
        assertEquals(105, preview.getIntExtra("json_id", 0));

        EditActivity edit = Robolectric.buildActivity(EditActivity.class, preview).setup().get();
        idle(5);
        // Edit on the preview starts the editor; the longer wait gives its loading time to finish.
        edit.findViewById(R.id.cardViewEdit).performClick();
        idle(10);
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), open.getComponent().getClassName());
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, open).setup().get();
        idle(5);
        EditorFragment pages = (EditorFragment) editor.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // The current page's watermark button is expected to be hidden for a paying user.
        assertEquals(View.GONE, ((CardEditorFragment) pages.getCurrentEditor()).getView().findViewById(R.id.btnWaterMark).getVisibility());
    }
}
