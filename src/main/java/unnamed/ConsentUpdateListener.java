/*
 * Runs when the UMP SDK has refreshed consent information. It logs the consent status held by the
 * manager, then asks the SDK to load and show the consent form for the activity only if one is
 * required. The manager, activity and callback are kept on this object, which is handed to the
 * ConsentFormDismissListener.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener{
    public final ConsentManager consentManager;
    public final BaseActivity activity;
    public final MultiActionListener consentCallback;

    public ConsentUpdateListener(ConsentManager consentManager, BaseActivity activity, MultiActionListener multiActionListener) {
        this.consentManager = consentManager;
        this.activity = activity;
        consentCallback = multiActionListener;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Logger4.logDebug("GoogleMobileAdsConsentM", " ** onConsentInfoUpdateSuccess:  --> ");
        Logger4.logDebug("GoogleMobileAdsConsentM", " ** onConsentInfoUpdateSuccess:  getConsentStatus --> " + consentManager.consentInformation.getConsentStatus());
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissListener(this));
    }
}
