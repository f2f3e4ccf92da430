package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Failure side of the consent-information update: the consent step ends with the error, which
 * the callback hears through {@code consentGatheringComplete(formError)}.
 */
public final class RequestConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final RequestConsentCallback callback;

    public RequestConsentFailureListener(RequestConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        callback.consentGatheringComplete(formError);
    }
}
