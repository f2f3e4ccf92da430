/*
 * Lists three kinds of purchase: an offer plan, a base plan and a one-time buy.
 */
package unnamed;

public enum PurchaseType3 {
    OFFER_PLAN,
    BASE_PLAN,
    ONE_TIME
}
