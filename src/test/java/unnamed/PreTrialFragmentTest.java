/*
 * Drives the onboarding screens that BaseFragmentActivity hosts, where the integer extra
 * EXTRA_FRAGMENT_SIGNUP picks the screen, and checks where each one sends the user next. Each test
 * builds the activity from an intent, advances the paused main looper by a fixed number of seconds
 * so that delayed work runs, then reads the next started intent from the activity's shadow. The
 * trust-screen test first puts a paywall config into the Remote Config defaults and a product
 * built from JSON into BillingManager's product map. That way the screen's trial decision runs
 * without a store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.bg.socialcardmaker.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ui.activity.BaseFragmentActivity;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the pre-trial screen of onboarding (its own class: WelcomeFragmentTest's first run needs a fresh JVM). */
@RunWith(RobolectricTestRunner.class)
public class PreTrialFragmentTest {

    /** The pre-trial screen (code 19, which the trust screen opens for a user offered the free trial) titles the user's goal, then moves on to the trial reminder (20). */
    @Test
    public void preTrialScreenShowsTheGoalsTitleThenTheTrialReminder() throws Exception {
        // commit writes the goal synchronously, before the screen reads it; with "Boost Traffic"
        // stored, the test expects the title string trial_traffic_title.
        AppStateStore.getInstance().editor.putString("user_onboarding_goal", "Boost Traffic").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
        BaseFragmentActivity preTrial = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        // Robolectric's main looper is paused, so nothing posted with a delay runs until idleFor
        // moves its clock; three seconds is enough for the title to be bound and laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView title = preTrial.findViewById(R.id.txtTitle);
        assertEquals(preTrial.getString(R.string.trial_traffic_title), title.getText().toString());
        // A height above zero shows that the title went through layout, not only that its text was
        // set.
        assertTrue(title.isShown() && title.getHeight() > 0);
        // Two more seconds, five in all, give the screen's timed move to the reminder the time to
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity hands back the intent passed to startActivity, or null if none
        // was started.
        Intent reminder = shadowOf(preTrial).getNextStartedActivity();
        assertEquals(20, reminder.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        // The screen finishes itself, so Back from the reminder does not return to it.
        assertTrue(preTrial.isFinishing());
    }

    /**
     * The trust screen's Continue opens the pre-trial screen (19) when the store offers the yearly
     * plan's free trial (the fetched paywall config and the store's answer are handed in here) and
     * the user has not paid.
     */
    @Test
    public void trustScreensContinueOpensThePreTrialScreenWhenTheStoreOffersATrial() throws Exception {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Copying getAll keeps the other keys when the defaults are replaced. Only
        // free_trial_config is overridden, which turns on the trial paywall in onboarding and the
        // pre-trial screen.
        Map<String, Object> values = new HashMap<>(config.getAll());
        values.put("free_trial_config", "{\"is_show_trial_as_onboarding_paywall\":\"1\",\"onboarding_paywall\":{\"is_show_pre_trial_screen\":\"1\","
                + "\"trial_paywall_version\":\"free_trial_paywall_switch_version\",\"free_trial_paywall_switch_version\":{}}}");
        config.setDefaultsAsync(values);
        // The yearly trial product id, read from resources so that it matches the id the app looks
        // up.
        String yearly = RuntimeEnvironment.getApplication().getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        // ProductDetails has no public constructor. The private one that takes the store's JSON is
        // opened by reflection so the test can build what a store query would return.
        Constructor<ProductDetails> fromStore = ProductDetails.class.getDeclaredConstructor(String.class);
        fromStore.setAccessible(true);
        // Template for one pricing phase: billingPeriod is an ISO 8601 duration and prices are in
        // micros (39990000 micros is $39.99). As in the billing library, recurrenceMode 2 is a
        // finite phase and 1 recurs without end.
        String phase = "{\"billingPeriod\":\"%s\",\"priceAmountMicros\":%d,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"%s\",\"recurrenceMode\":%d}";
        // Two offers on the yearly base plan: the "trial" offer, a free week followed by $39.99 a
        // year, and a plain offer with only the yearly phase. With these present, the test expects
        // Continue to lead to screen 19.
        BillingManager.getInstance().productDetailsMap.put(yearly, fromStore.newInstance("{\"productId\":\"" + yearly + "\",\"type\":\"subs\",\"subscriptionOfferDetails\":["
                + "{\"basePlanId\":\"yearly\",\"offerId\":\"trial\",\"offerIdToken\":\"t1\",\"pricingPhases\":[" + String.format(phase, "P1W", 0, "Free", 2) + "," + String.format(phase, "P1Y", 39990000, "$39.99", 1) + "]},"
                + "{\"basePlanId\":\"yearly\",\"offerIdToken\":\"t2\",\"pricingPhases\":[" + String.format(phase, "P1Y", 39990000, "$39.99", 1) + "]}]}"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 17);
        BaseFragmentActivity trust = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        trust.findViewById(R.id.cardViewUserTrustCTA).performClick();
        // One second lets the click's navigation run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent preTrial = shadowOf(trust).getNextStartedActivity();
        assertEquals(19, preTrial.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertFalse(AppStateStore.getInstance().isPurchasedAdFree());
    }

    /** Back on the pre-trial screen moves on to the trial reminder too. */
    @Test
    public void backOnThePreTrialScreenMovesOnToTheTrialReminder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
        BaseFragmentActivity preTrial = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup().get();
        // Back is pressed after only one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        preTrial.getOnBackPressedDispatcher().onBackPressed();
        // The Back press leads to code 20, the same target as the timed move.
        assertEquals(20, shadowOf(preTrial).getNextStartedActivity().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertTrue(preTrial.isFinishing());
    }
}
