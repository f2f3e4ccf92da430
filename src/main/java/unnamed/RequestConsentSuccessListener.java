package unnamed;

import com.google.android.ump.ConsentInformation;

/**
 * Success side of the consent-information update: the consent step is over without an error, so
 * the callback hears {@code consentGatheringComplete(null)}.
 */
public final class RequestConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final RequestConsentCallback callback;

    public RequestConsentSuccessListener(RequestConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        callback.consentGatheringComplete(null);
    }
}
