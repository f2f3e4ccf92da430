// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK, not served).
package com.google.android.gms.ads.initialization;

/** Initialization result: this build has no mediation adapters. */
public class InitializationStatus {
}
