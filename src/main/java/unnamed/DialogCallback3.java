package unnamed;

/**
 * Told when a sheet opened by DialogManager closes. Kind 2 (purchase screen, testimonial video):
 * the purchase screen resumes normally and its banner auto-scroll starts again. Kind 1 (post
 * calendar, search-tag feedback): the calendar needs no change. Kind 21 (single-plan free trial,
 * trial-started dialog): the paywall closes. Kind 3 (single-plan free trial, trust video): the
 * paywall stays as it is. The video sheet's upgrade card (action 1) does what the screen's own
 * purchase button does (kind 2: the plans screen's, kind 3: the single-plan paywall's).
 */
public final class DialogCallback3 implements ItemEventListener2 {
    public final Object owner;
    public final int kind;

    public DialogCallback3(PostCalendarFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public DialogCallback3(PurchaseFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public DialogCallback3(FreeTrialSinglePlanFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleAction(int action, Object value) {
        if (action != 1) return;
        if (kind == 2 && owner instanceof PurchaseFragment) {
            ((PurchaseFragment) owner).onClick(((PurchaseFragment) owner).purchaseCard);
        } else if (kind == 3 && owner instanceof FreeTrialSinglePlanFragment) {
            ((FreeTrialSinglePlanFragment) owner).onClick(((FreeTrialSinglePlanFragment) owner).subsPurchaseButton);
        }
    }

    @Override
    public void onDialogClosed() {
        if (kind == 21 && owner instanceof FreeTrialSinglePlanFragment) {
            ((FreeTrialSinglePlanFragment) owner).closeScreen();
            return;
        }
        if (kind != 2 || !(owner instanceof PurchaseFragment)) return;
        PurchaseFragment fragment = (PurchaseFragment) owner;
        fragment.suppressResume = false;
        if (fragment.lockFlag != null && fragment.lockFlag.length > 0) fragment.lockFlag[0] = false;
        if (fragment.autoScrollEnabled && fragment.handler != null && fragment.scrollRunnable != null) {
            fragment.handler.removeCallbacks(fragment.scrollRunnable);
            fragment.handler.postDelayed(fragment.scrollRunnable, 8000L);
        }
    }
}
