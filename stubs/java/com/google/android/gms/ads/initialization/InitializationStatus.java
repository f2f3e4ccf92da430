// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK, not served).
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/** Initialization result: this build has no mediation adapters. */
public class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
