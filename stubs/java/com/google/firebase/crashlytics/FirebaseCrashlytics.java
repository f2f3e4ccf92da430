// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics). Maven Central
// serves firebase-crashlytics 19.3.0, but the app's calls can't run on it here: getInstance() needs a
// FirebaseApp initialized with the project's Firebase ids (the google-services values, which this build
// does not have) and a Crashlytics build id from the Gradle plugin, and the SDK fetches its
// settings from and sends reports to Google's servers, which no run here may reach. Records nothing:
// every call goes to logcat only.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Crash reporting stand-in: every call goes to logcat and nowhere else. */
public class FirebaseCrashlytics {
    private static final String TAG = "CrashlyticsStandIn";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, "setCustomKey " + key + "=" + value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, long value) {
        setCustomKey(key, String.valueOf(value));
    }
}
