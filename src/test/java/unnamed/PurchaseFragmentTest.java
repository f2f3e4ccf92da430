/*
 * Exercises the plans sheet (PurchaseFragment) that the home toolbar's Pro button adds, found by
 * its class-name tag. Each test starts the stub server, opens home through homeAfterPro, then
 * checks the sheet's rows, the plan it buys, the prices it shows and how it closes. With no store
 * connected, a buy attempt ends in the msg_query_inventory_failed snackbar and AppStateStore still
 * reports the user as unpaid. The test supplies the prices by putting ProductDetails into
 * BillingManager's map before the sheet opens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.bg.socialcardmaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.ui.activity.BusinessCardMainActivity;

import java.lang.reflect.Constructor;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J16: the plans screen from the home toolbar's Pro button. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {

    /**
     * Moves only the looper clock, with no real sleep, so replies from other threads are not
     * waited for.
     */
    private static void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    /** The home screen as the splash starts it, with Pro on its toolbar tapped. */
    private static BusinessCardMainActivity homeAfterPro() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        // The splash extra makes home start as it does when the splash opens it.
        start.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, start).setup().get();
        idle(5);
        home.findViewById(R.id.btnPro).performClick();
        // Returns right after the click; callers idle so the sheet can be added.
        return home;
    }

    /** Pro on the home toolbar shows the plans; picking the monthly plan and buying ends in the retry message: no store, still unpaid. */
    @Test
    public void proButtonShowsThePlansAndABuyAttemptLeavesTheUserUnpaid() throws Exception {
        StubServer.startShared();
        BusinessCardMainActivity home = homeAfterPro();
        idle(5);
        PurchaseFragment plans = (PurchaseFragment) home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        assertNotNull(plans);
        View month = plans.requireView().findViewById(R.id.layOneMonths);
        // Being shown with a height means the monthly row and its header are laid out in the
        // sheet, not just inflated.
        assertTrue(month.isShown() && month.getHeight() > 0 && month.findViewById(R.id.txtOneMonthHeader).isShown());
        // The recycler list inside the sheet must also have been laid out with a height.
        assertTrue(plans.requireView().findViewById(R.id.recyclerViewPurchase).getHeight() > 0);
        // The monthly row is tapped first and Continue second, so the buy is made for the month
        // plan.
        plans.requireView().findViewById(R.id.layOneMonths).performClick();
        plans.requireView().findViewById(R.id.cardPurchaseButton).performClick();
        idle(10);
        // selectedPurchaseType records the tapped row, which is the plan the buy was made for.
        assertEquals(PurchaseType.MONTHLY_SUBS_PURCHASE, plans.selectedPurchaseType);
        assertTrue(plans.snackbar.isShown());
        assertSame(plans.requireView().getRootView(), plans.snackbar.getView().getParent());  // drawn over the sheet, not under it
        // The text is read from the snackbar's own text view and must be the failed-query message.
        assertEquals(home.getString(R.string.msg_query_inventory_failed), ((TextView) plans.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertFalse(AppStateStore.getInstance().isPurchasedAdFree());
    }

    /** Continue tapped at once buys the 12-month plan the sheet shows as picked, as after a tap on that row: the retry message, still unpaid, and Continue stays. */
    @Test
    public void continueAtOnceBuysThePlanShownAsPicked() throws Exception {
        StubServer.startShared();
        BusinessCardMainActivity home = homeAfterPro();
        idle(5);
        PurchaseFragment plans = (PurchaseFragment) home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        // Whatever snackbar the sheet held on opening is kept, so the one after the buy can be
        // told apart from it.
        Snackbar onOpening = plans.snackbar;
        // Continue is tapped without tapping a row first.
        plans.requireView().findViewById(R.id.cardPurchaseButton).performClick();
        idle(10);
        // The twelve-month plan is the one already picked when the sheet opens.
        assertEquals(PurchaseType.TWELVE_MONTHLY_SUBS_PURCHASE, plans.selectedPurchaseType);
        assertNotSame(onOpening, plans.snackbar);  // the message comes from this buy attempt
        assertTrue(plans.snackbar.isShown());
        // After a failed buy Continue is still on screen, so the user can try again.
        assertTrue(plans.requireView().findViewById(R.id.cardPurchaseButton).isShown());
        assertFalse(AppStateStore.getInstance().isPurchasedAdFree());
    }

    /** The store's product details (handed in here) show as the prices on the plan cards; the user stays unpaid. */
    @Test
    public void thePlanCardsShowTheStoresPrices() throws Exception {
        StubServer.startShared();
        Constructor<ProductDetails> fromStore = ProductDetails.class.getDeclaredConstructor(String.class);
        fromStore.setAccessible(true);
        // Each row holds a product id, a billing period, a price in micros and the formatted
        // price; 4990000 micros is $4.99.
        String[][] plans = {{RuntimeEnvironment.getApplication().getString(R.string.ACTIVE_SUBS_MONTHLY_PURCHASE_ID), "P1M", "4990000", "$4.99"},
                {RuntimeEnvironment.getApplication().getString(R.string.ACTIVE_SUBS_TWELVE_MONTHLY_PURCHASE_ID), "P1Y", "39990000", "$39.99"}};
        for (String[] plan : plans) {
            // Each product gets one base-plan offer with a single phase that recurs without end
            // (recurrenceMode 1).
            BillingManager.getInstance().productDetailsMap.put(plan[0], fromStore.newInstance("{\"productId\":\"" + plan[0] + "\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"base\",\"offerIdToken\":\"t\",\"pricingPhases\":["
                    + "{\"billingPeriod\":\"" + plan[1] + "\",\"priceAmountMicros\":" + plan[2] + ",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + plan[3] + "\",\"recurrenceMode\":1}]}]}"));
        }
        // The products are stored before the sheet opens, so they are already there when it fills
        // its cards.
        BusinessCardMainActivity home = homeAfterPro();
        idle(2);
        View page = home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()).requireView();
        assertEquals("$4.99", ((TextView) page.findViewById(R.id.txtOneMonthFullPrice)).getText().toString());
        assertEquals("$39.99", ((TextView) page.findViewById(R.id.txtTwelveMonthFullPrice)).getText().toString());
        // isShown also checks that the twelve-month price is visible, not only set.
        assertTrue(page.findViewById(R.id.txtTwelveMonthFullPrice).isShown());
        assertFalse(AppStateStore.getInstance().isPurchasedAdFree());
        // Empties the singleton's map so these products are not left behind after this test.
        BillingManager.getInstance().productDetailsMap.clear();
    }

    /** The plans closed with their close button open again from Pro a second time. */
    @Test
    public void proOpensThePlansAgainAfterTheyWereClosed() throws Exception {
        StubServer.startShared();
        BusinessCardMainActivity home = homeAfterPro();
        idle(5);
        PurchaseFragment first = (PurchaseFragment) home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        // The close button removes the sheet, so its tag no longer finds a fragment.
        first.requireView().findViewById(R.id.imgClosePurchase).performClick();
        idle(5);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
        // A second tap on Pro must add a fresh sheet, shown with its monthly row.
        home.findViewById(R.id.btnPro).performClick();
        idle(5);
        PurchaseFragment again = (PurchaseFragment) home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        assertNotNull(again);
        assertTrue(again.requireView().findViewById(R.id.layOneMonths).isShown());
    }
}
