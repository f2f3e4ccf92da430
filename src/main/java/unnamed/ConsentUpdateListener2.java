/*
 * Reacts to a successful consent-info update by logging it and calling onConsentGatheringComplete
 * on the given DelegatingCallbacks with a null argument.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;

public final class ConsentUpdateListener2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
	public final DelegatingCallbacks callback;

	public ConsentUpdateListener2(DelegatingCallbacks callback) {
		this.callback = callback;
	}

	@Override
	public void onConsentInfoUpdateSuccess() {
		Logger4.log("GoogleMobileAdsConsentM", " ** onConsentInfoUpdateSuccess:  --> ");
		callback.onConsentGatheringComplete(null);
	}
}
