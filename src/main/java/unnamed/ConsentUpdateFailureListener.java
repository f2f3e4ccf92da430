/*
 * Relays a failed consent-information update from the UMP SDK: it logs the failure, then hands the
 * FormError to the wrapped listener, so gathering finishes through the same callback as a success.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final MultiActionListener listener;

    public ConsentUpdateFailureListener(MultiActionListener multiActionListener) {
        this.listener = multiActionListener;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Logger4.log("GoogleMobileAdsConsentM", " ** onConsentInfoUpdateFailure:  --> ");
        // Gathering is reported complete even on failure, with the error passed along.
        this.listener.onConsentGatheringComplete(formError);
    }
}
