package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;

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

    private static void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    /** Pro on the home toolbar shows the plans; picking the monthly plan and buying ends in the retry message: no store, still unpaid. */
    @Test
    public void proButtonShowsThePlansAndABuyAttemptLeavesTheUserUnpaid() throws Exception {
        StubServer.startShared();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        start.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, start).setup().get();
        idle(5);
        home.findViewById(R.id.btnPro).performClick();
        idle(5);
        PurchaseFragment plans = (PurchaseFragment) home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        assertNotNull(plans);
        View month = plans.requireView().findViewById(R.id.layOneMonths);
        assertTrue(month.isShown() && month.getHeight() > 0 && month.findViewById(R.id.txtOneMonthHeader).isShown());
        assertTrue(plans.requireView().findViewById(R.id.recyclerViewPurchase).getHeight() > 0);
        plans.requireView().findViewById(R.id.layOneMonths).performClick();
        plans.requireView().findViewById(R.id.cardPurchaseButton).performClick();
        idle(10);
        assertEquals(PurchaseType.MONTHLY_SUBS_PURCHASE, plans.selectedPurchaseType);
        assertTrue(plans.snackbar.isShown());
        assertEquals(home.getString(R.string.msg_query_inventory_failed), ((TextView) plans.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertFalse(AppStateStore.getInstance().isPurchasedAdFree());
    }
    /** The plans closed with their close button open again from Pro a second time. */
    @Test
    public void proOpensThePlansAgainAfterTheyWereClosed() throws Exception {
        StubServer.startShared();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BusinessCardMainActivity.class);
        start.putExtra("come_from_splash_screen", true);
        BusinessCardMainActivity home = Robolectric.buildActivity(BusinessCardMainActivity.class, start).setup().get();
        idle(5);
        home.findViewById(R.id.btnPro).performClick();
        idle(5);
        PurchaseFragment first = (PurchaseFragment) home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        first.requireView().findViewById(R.id.imgClosePurchase).performClick();
        idle(5);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()));
        home.findViewById(R.id.btnPro).performClick();
        idle(5);
        PurchaseFragment again = (PurchaseFragment) home.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.class.getName());
        assertNotNull(again);
        assertTrue(again.requireView().findViewById(R.id.layOneMonths).isShown());
    }
}
