/*
 * Calls MobileAds.initialize with the held context and logs when the SDK reports completion; kind
 * and adManager are stored but not read here.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the Mobile Ads SDK; run on a background thread by AdManager.initMobileSDK (kind 11).
 */
public final class MobileSdkInitRunnable implements Runnable {
    public final int kind;
    public final AdManager adManager;
    public final Context context;

    public MobileSdkInitRunnable(int kind, AdManager adManager, Context context) {
        this.kind = kind;
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void run() {
        // Without a context there is nothing to initialise with, so the run ends quietly.
        if (context == null) return;
        MobileAds.initialize(context, status -> Log.d("AdManager", "Mobile Ads SDK initialised"));
    }
}
