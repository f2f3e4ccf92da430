/*
 * Runnable that performs one deferred action on a free-trial fragment, chosen by an integer code.
 * Code 0 dismisses the trial, and 1 makes purchase clickable again. Any other value refreshes the
 * price display with a fixed label string.
 */
package unnamed;

public final class DeferredCall implements Runnable {
    public final int action;
    public final FreeTrialSinglePlanFragment target;

    public DeferredCall(FreeTrialSinglePlanFragment freeTrialSinglePlanFragment, int action) {
        this.action = action;
        this.target = freeTrialSinglePlanFragment;
    }

    @Override
    public final void run() {
        FreeTrialSinglePlanFragment freeTrialSinglePlanFragment = this.target;
        switch (action) {
            case 0:
                freeTrialSinglePlanFragment.dismissFreeTrial();
                break;
            case 1:
                freeTrialSinglePlanFragment.purchaseClickable = true;
                break;
            default:
                freeTrialSinglePlanFragment.updatePriceDisplay("onProductDetailsResponse() \n");
                break;
        }
    }
}
