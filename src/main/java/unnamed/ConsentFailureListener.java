/*
 * Handles a failed consent-info update by logging a fixed tag and message. It then passes the
 * FormError unchanged to the delegating callbacks' completion handler, so the gathering flow gets
 * the error rather than a result.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final DelegatingCallbacks commandSink;

    public ConsentFailureListener(DelegatingCallbacks delegatingCallbacks) {
        this.commandSink = delegatingCallbacks;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError consentError) {
        AppLogger.log("GoogleMobileAdsConsentM", " ** onConsentInfoUpdateFailure:  --> ");
        this.commandSink.onConsentGatheringComplete(consentError);
    }
}
