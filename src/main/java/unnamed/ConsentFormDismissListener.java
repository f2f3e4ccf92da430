/*
 * Reacts to the consent form closing by logging whether ads can now be requested. It then passes
 * the form error, which may be null, to the owner's consent callback.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentUpdateListener owner;

    public ConsentFormDismissListener(ConsentUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        AppLogger.log("GoogleMobileAdsConsentM", " ** onConsentFormDismissed:  --> ");
        ConsentUpdateListener listener = this.owner;
        AppLogger.log("GoogleMobileAdsConsentM", "onConsentFormDismissed:  --> " + listener.consentManager.consentInformation.canRequestAds());
        listener.consentCallback.onConsentGatheringComplete(formError);
    }
}
