// Stand-in for com.google.firebase.crashlytics.internal.common.CommonUtils (Firebase Crashlytics; the served
// SDK is not used, see FirebaseCrashlytics). Only isRooted() is called (SplashActivity); in this build the
// device counts as not rooted.
package com.google.firebase.crashlytics.internal.common;

/** Device checks of the crash-reporting stand-in. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Always false here: the app runs on an emulated (Robolectric) device that is never treated as rooted. */
    public static boolean isRooted() {
        return false;
    }
}
