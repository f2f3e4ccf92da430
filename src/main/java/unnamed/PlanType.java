package unnamed;

/**
 * Which offer of a subscription product a purchase is for: the base plan or a special offer.
 */
public enum PlanType {
    BASE_PLAN,
    OFFER_PLAN
}
