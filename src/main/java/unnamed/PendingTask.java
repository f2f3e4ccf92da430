package unnamed;

/**
 * R8-merged task posted on the main thread with no target of its own; it works on the shared
 * singletons, and the role is chosen by kind.
 * Kind 3 (EditorFragment.onResume after a design was saved): a new save interstitial is requested,
 * so one is ready for the next save (only while ads run and ad-free is not bought).
 * Kind 4 (FreeTrialSinglePlanFragment, no product details cached): the plans' product details are
 * fetched from the store.
 */
public final class PendingTask implements Runnable {
    public final int kind;

    public PendingTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                AdManager ads = AdManager.getInstance();
                if (ads != null && ads.isAdsEnabled() && !ads.isPurchaseAdFreeUser()) {
                    ads.requestNewInterstitialAd(ClickSource.SAVE);
                }
                break;
            }
            case 4:
                BillingManager.getInstance().queryProductDetails(false, ActionType.AUTO_SYNC);
                break;
            default:
                break;
        }
    }
}
