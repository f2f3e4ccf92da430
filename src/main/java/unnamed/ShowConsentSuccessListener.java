package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * After the consent information was refreshed, shows the consent form when one is required; the
 * callback hears when the form is gone (or at once when none was needed).
 */
public final class ShowConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final GoogleMobileAdsConsentManager consentManager;
    public final Activity activity;
    public final ConsentForm.OnConsentFormDismissedListener callback;

    public ShowConsentSuccessListener(GoogleMobileAdsConsentManager consentManager, Activity activity,
                                      ConsentForm.OnConsentFormDismissedListener callback) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AppLogger.debug("GoogleMobileAdsConsentM", "showConsentForm: consent info updated --> ");
        if (!ConnectivityUtil.isAvailable(activity)) {
            return;
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, callback);
    }
}
