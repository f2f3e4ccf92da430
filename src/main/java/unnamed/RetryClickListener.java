package unnamed;

import android.view.View;

/**
 * A "retry" tap; {@code kind} says on which screen:
 * <ul>
 * <li>0, 1: the post calendar's error card or error view: the posts are loaded again;</li>
 * <li>21: the purchase screen's retry snackbar: the billing request that failed ({@code action},
 * for {@code source}) is sent again.</li>
 * </ul>
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final BillingErrorSource action;
    public final ActionType source;

    public RetryClickListener(Object target, int kind) {
        this(target, kind, null, null);
    }

    public RetryClickListener(Object target, int kind, BillingErrorSource action, ActionType source) {
        this.target = target;
        this.kind = kind;
        this.action = action;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1: {
                PostCalendarFragment fragment = (PostCalendarFragment) target;
                if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    fragment.reloadPosts();
                }
                break;
            }
            case 21:
                retryBilling();
                break;
            default:
                break;
        }
    }

    private void retryBilling() {
        PurchaseFragment fragment = (PurchaseFragment) target;
        if (!fragment.isAdded()) {
            return;
        }
        BillingManager billing = BillingManager.getInstance();
        ActionType requestSource = source != null ? source : ActionType.AUTO_SYNC;
        if (action == BillingErrorSource.QUERY_PURCHASE) {
            billing.queryPurchases(requestSource == ActionType.RESTORE, requestSource);
        } else {
            billing.prepareProductQuery();
            billing.queryProductDetails(true, requestSource);
        }
    }
}
