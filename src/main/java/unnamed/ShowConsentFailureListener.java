package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Failure side of the consent-information update made before the consent form is shown: the form
 * cannot follow, so the callback hears the end of the consent step with the error.
 */
public final class ShowConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final DelegatingCallbacks callback;

    public ShowConsentFailureListener(DelegatingCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        callback.onConsentGatheringComplete(formError);
    }
}
