package unnamed;

/**
 * The kind of product offer bought: a subscription's base plan or a one-time product.
 */
public enum OfferType {
    BASE_PLAN,
    ONE_TIME
}
