package unnamed;

/**
 * Price of one store product as the purchase screens show it: the store's formatted price text and
 * the amount in micro-units of the currency (1,000,000 = one unit), used to work out weekly and
 * yearly figures.
 */
public class PurchaseConfig {
    /** Price as the store formats it, with currency symbol ("$4.99"). */
    public String formattedPrice;
    /** Price in micro-units of its currency. */
    public long priceAmountMicros;

    public PurchaseConfig() {
    }

    public PurchaseConfig(String formattedPrice, long priceAmountMicros) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
    }
}
