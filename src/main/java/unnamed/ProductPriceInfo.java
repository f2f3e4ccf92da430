/*
 * Price details of one offer, built either from a JSON object or field by field. On the JSON path,
 * optString and optLong give an empty string and 0 when a key is missing instead of throwing.
 */
package unnamed;

import org.json.JSONObject;

public final class ProductPriceInfo {
    public final String billingPeriod;
    public final String currencyCode;
    public final String formattedPrice;
    public final long priceAmountMicros;

    public ProductPriceInfo(JSONObject offer) {
        billingPeriod = offer.optString("billingPeriod");
        currencyCode = offer.optString("priceCurrencyCode");
        formattedPrice = offer.optString("formattedPrice");
        // The amount is in micros, millionths of a unit: 1990000 means 1.99 in currencyCode.
        priceAmountMicros = offer.optLong("priceAmountMicros");
        offer.optInt("recurrenceMode");
        offer.optInt("billingCycleCount");
    }

    /**
     * Stores the values as given, nulls included.
     */
    public ProductPriceInfo(String billingPeriod, String currencyCode, String formattedPrice, long priceAmountMicros) {
        this.billingPeriod = billingPeriod;
        this.currencyCode = currencyCode;
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
    }

    /** The same values read from a Play Billing price phase. */
    public static ProductPriceInfo from(com.android.billingclient.api.ProductDetails.PricingPhase phase) {
        return new ProductPriceInfo(phase.getBillingPeriod(), phase.getPriceCurrencyCode(),
                phase.getFormattedPrice(), phase.getPriceAmountMicros());
    }
}
