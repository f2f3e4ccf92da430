/*
 * Lists one in-app purchase kind and weekly, monthly, six-monthly and twelve-monthly
 * subscriptions.
 */
package unnamed;

public enum PurchaseType {
    IN_APP_PURCHASE,
    WEEKLY_SUBS_PURCHASE,
    MONTHLY_SUBS_PURCHASE,
    SIX_MONTHLY_SUBS_PURCHASE,
    TWELVE_MONTHLY_SUBS_PURCHASE
}
