package unnamed;

import com.ui.activity.SearchResultActivityTab;

/**
 * Told when a paywall opened from the template search screen closes. Kind 2: the paywall of a
 * pro template tap; a purchase made meanwhile opens the chosen template, else the tap is released.
 * Kind 24: the toolbar's pro button; the screen refreshes its pro state.
 */
public final class ProScreenCallback implements OfferCallback {
    public final SearchResultActivityTab screen;
    public final int kind;

    public ProScreenCallback(SearchResultActivityTab screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        SearchResultActivityTab activity = screen;
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        if (kind == 2 && UserSession.getInstance().isPurchasedAdFree() && activity.selectedTemplate != null) {
            activity.openSelectedTemplate();
            return;
        }
        activity.isCardClickInProgress = false;
        activity.onResume();
    }
}
