/*
 * Paywall listener for an editor fragment that acts only when the activity is alive and the
 * fragment is still added. An ad-free purchase resumes the fragment. Otherwise the instant offer
 * is shown when the menu-save paywall setting showOfferOnMenuSave equals "1", ignoring case.
 * Cancel and finish events do nothing.
 */
package unnamed;

import android.os.Bundle;

public final class FragmentResumeCallback implements PaywallListener {

    public final EditorFragment fragment;

    public final Bundle bundle;

    public FragmentResumeCallback(EditorFragment editorFragment, Bundle bundle) {
        this.fragment = editorFragment;
        this.bundle = bundle;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onActivityAvailable(androidx.fragment.app.FragmentActivity tVar) {
        if (AppUtils2.isContextAlive(tVar) && this.fragment.isAdded()) {
            if (AppStateStore.getInstance().isPurchasedAdFree()) {
                this.fragment.onResume();
                return;
            }
            PaywallConfig paywallConfig = FreeTrialConfigManager.getInstance().getConfig();
            // Each link in the chain is null-checked, so a missing config or setting skips the
            // offer.
            if (paywallConfig != null && paywallConfig.getMenuSavePaywall() != null
                    && paywallConfig.getMenuSavePaywall().getShowOfferOnMenuSave() != null
                    && paywallConfig.getMenuSavePaywall().getShowOfferOnMenuSave().equalsIgnoreCase("1")) {
                PurchaseScreenManager.getInstance().getClass();
                PurchaseScreenManager.showInstantOffer(tVar, this.bundle);
            }
        }
    }

    @Override
    public final void onFinished() {
    }
}
