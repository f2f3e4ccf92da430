package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.Locale;

/**
 * Price texts of the free-trial paywall, read from the product details BillingManager has loaded
 * (through OfferUtils). Nothing here unlocks anything: it only formats what the store reported.
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /**
     * Price of the product's base plan (first price phase of its last offer), or null when the
     * details are not loaded.
     */
    public static PurchaseConfig getPriceDetails(Activity activity, String productId, String tag, String info) {
        ProductPriceInfo phase = OfferUtils.getBasePlanPricePhase(activity, productId, tag, info + "> getPriceDetails() \n");
        if (phase == null) {
            return null;
        }
        return new PurchaseConfig(phase.formattedPrice, phase.priceAmountMicros);
    }

    /** True when the product has an offer (such as a free trial) besides its base plan. */
    public static boolean hasFreeTrialOffer(String productId) {
        return OfferUtils.hasOfferPlan(productId);
    }

    /**
     * Formatted price of the first phase of the product's free-trial offer, or null when there is
     * no valid offer.
     */
    public static String getOfferPrice(Activity activity, String productId, String info) {
        EligibilityResult offer = OfferUtils.getValidFreeTrialOffer(activity, productId, "PURCHASE_FREE_TRIAL_SCREEN", info + "> getOfferPrice() \n");
        if (offer == null || offer.phases == null) {
            return null;
        }
        List phases = offer.phases.cues;
        if (phases == null || phases.isEmpty() || phases.get(0) == null) {
            return null;
        }
        return ((ProductPriceInfo) phases.get(0)).formattedPrice;
    }

    /**
     * Rewrites price.formattedPrice with the given currency symbol in front of the amount, e.g.
     * 59990000 micros and "$" give "$59.99" ("$60" for a whole amount). A null or empty symbol
     * leaves the store's text as it is.
     */
    public static void convertPrice(PurchaseConfig price, String currencySymbol) {
        if (price == null || currencySymbol == null || currencySymbol.isEmpty()) {
            return;
        }
        String amount = String.format(Locale.US, "%.2f", price.priceAmountMicros / 1000000.0);
        price.formattedPrice = OfferUtils.trimPriceDecimals(currencySymbol + amount, currencySymbol + amount);
    }

    /** The store's price text when there is one, else the default text. */
    public static String getPriceWithCurrencyCheck(String defaultPrice, String price) {
        return price != null && !price.isEmpty() ? price : defaultPrice;
    }

    /** The price followed by a space, ready for the "due today" label. Null stays null. */
    public static String getDueTodayPrefix(String price) {
        return price == null ? null : price + " ";
    }
}
