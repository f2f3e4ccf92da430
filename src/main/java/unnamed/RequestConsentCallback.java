package unnamed;

import com.google.android.ump.FormError;

/**
 * The ad manager's callback for the consent-information request made at start-up (kind 6). A form
 * error is only logged; whether ads may be requested is then read from the consent state.
 */
public final class RequestConsentCallback {
    public final AdManager adManager;
    public final int kind;

    public RequestConsentCallback(AdManager adManager, int kind) {
        this.adManager = adManager;
        this.kind = kind;
    }

    public final void consentGatheringComplete(FormError formError) {
        if (formError != null) {
            AppLogger.debug("ObAdMobConfigManager", " ** consentGatheringComplete: Getting Error  --> ");
            AppLogger.debug("ObAdMobConfigManager", formError.getErrorCode() + ": " + formError.getMessage());
        }
        if (adManager.canRequestAds()) {
            AppLogger.debug("ObAdMobConfigManager", " ** consentGatheringComplete:  canRequestAds TRUE--> ");
        } else {
            AppLogger.debug("ObAdMobConfigManager", " ** consentGatheringComplete: canRequestAds FALSE --> ");
        }
    }
}
