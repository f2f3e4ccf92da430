/*
 * Starts work for the billing manager only while its activity can still take UI work: the context
 * must be valid and the activity neither destroyed nor finishing. It then posts a TaskRunnable4,
 * built from this runnable and so able to read these four fields, to that activity's UI thread.
 */
package unnamed;

public final class ActivityUiRunnable implements Runnable {
    public final BillingManager billingManager;
    public final boolean isUiVisible;
    public final BillingErrorSource listener;
    public final ActionType reason;

    public ActivityUiRunnable(BillingManager billingManager, boolean isUiVisible, BillingErrorSource listener, ActionType reason) {
        this.billingManager = billingManager;
        this.isUiVisible = isUiVisible;
        this.listener = listener;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // Posting to a destroyed or finishing activity could touch views that are being torn down,
        // so the task is silently dropped instead.
        if (BillingManager.isContextValid(this.billingManager.activity)
                && !this.billingManager.activity.isDestroyed()
                && !this.billingManager.activity.isFinishing()) {
            this.billingManager.activity.runOnUiThread(new TaskRunnable4(this, 16));
        }
    }
}
