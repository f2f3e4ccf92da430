package unnamed;

import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.ShareImgActivityTab;

/**
 * Closing callbacks of the purchase offer dialog, chosen by kind. Kind 1 (home screen, tablet):
 * when the offer closes or the purchase state changes, the pro button and the current tab are
 * refreshed. Kind 3 (success screen, tablet): the offer no longer blocks the screen's other
 * prompts.
 */
public final class TemplateCallback implements OfferCallback {
    public final Object target;
    public final int kind;

    public TemplateCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 1:
                refreshHome();
                break;
            case 3:
                ((ShareImgActivityTab) target).dialogShowing = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnectionStateChanged(boolean isConnected) {
        if (kind == 1) {
            refreshHome();
        }
    }

    private void refreshHome() {
        BusinessCardMainActivityTab tab = (BusinessCardMainActivityTab) target;
        if (AppUtils2.isContextAlive(tab)) {
            AppUtils2.setAdVisibility(tab.proButton);
            tab.refreshCurrentTab();
        }
    }
}
