package unnamed;

import android.util.Log;

/**
 * Posted on the main thread after the purchase screen cleared the stored purchase state (kind
 * 14): the screen shows the plans again for the selected plan type. reason tells what cleared
 * it (it is logged).
 */
public final class MessageTask implements Runnable {
    public final PurchaseFragment fragment;
    public final int kind;
    public final String reason;
    public final boolean flag;

    public MessageTask(PurchaseFragment fragment, int kind, String reason, boolean flag) {
        this.fragment = fragment;
        this.kind = kind;
        this.reason = reason;
        this.flag = flag;
    }

    @Override
    public void run() {
        Log.d("PurchaseFragment", "purchase state cleared: " + reason);
        if (!fragment.isAdded()) return;
        fragment.refreshPurchaseState(fragment.selectedPurchaseType);
        fragment.updateSubsVisibility();
    }
}
