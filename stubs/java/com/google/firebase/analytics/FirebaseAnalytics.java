// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics; the served AAR collects and
// uploads events, so it is not used). Records nothing: events and properties only go to logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Analytics stand-in. */
public final class FirebaseAnalytics {
    private static final String TAG = "AnalyticsStandIn";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "logEvent " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "setUserProperty " + name + "=" + value);
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        Log.d(TAG, "setSessionTimeoutDuration " + milliseconds);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        Log.d(TAG, "setAnalyticsCollectionEnabled " + enabled);
    }
}
