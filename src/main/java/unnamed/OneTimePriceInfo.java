package unnamed;

import com.android.billingclient.api.ProductDetails;

/**
 * Price of a one-time (lifetime) product as the store shows it: the formatted price, the amount in
 * micros (1,000,000 = one unit of the currency) and the ISO 4217 currency code.
 */
public final class OneTimePriceInfo {

    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String currencyCode;

    public OneTimePriceInfo(String formattedPrice, long priceAmountMicros, String currencyCode) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.currencyCode = currencyCode;
    }

    /** The price of the store's one-time offer, or null when there is none. */
    public static OneTimePriceInfo from(ProductDetails.OneTimePurchaseOfferDetails details) {
        if (details == null) {
            return null;
        }
        return new OneTimePriceInfo(details.getFormattedPrice(), details.getPriceAmountMicros(),
                details.getPriceCurrencyCode());
    }
}
