package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

/**
 * Told when the paywall opened from the patterns screen's toolbar closes; the screen keeps its
 * state, the closing is logged with where the paywall was opened from.
 */
public final class PurchaseFlowCallback implements OfferCallback {
    public final FragmentActivity activity;
    public final Bundle flow;
    public final int kind;

    public PurchaseFlowCallback(FragmentActivity activity, Bundle flow, int kind) {
        this.activity = activity;
        this.flow = flow;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        Log.d("PurchaseFlowCallback", "paywall closed, opened from " + (flow == null ? null : flow.getString("come_from")));
    }
}
