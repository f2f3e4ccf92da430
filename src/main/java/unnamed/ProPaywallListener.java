package unnamed;

import android.os.Bundle;

import com.ui.activity.SearchResultActivityTab;

/**
 * Told when the paywall opened for a one-page pro template on the search screen closes (kind 19):
 * the card tap is released and the screen refreshes its pro state, so the badges follow a purchase
 * made meanwhile. The bundle is the placement the paywall was opened with.
 */
public final class ProPaywallListener implements OfferCallback {
    public final SearchResultActivityTab screen;
    public final int kind;
    public final Bundle placement;
    public final boolean handled;

    public ProPaywallListener(SearchResultActivityTab screen, int kind, Bundle placement, boolean handled) {
        this.screen = screen;
        this.kind = kind;
        this.placement = placement;
        this.handled = handled;
    }

    @Override
    public void onDismiss() {
        SearchResultActivityTab activity = screen;
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        activity.isCardClickInProgress = false;
        activity.onResume();
    }
}
