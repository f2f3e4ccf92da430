// Stand-in for com.facebook.FacebookSdk (Facebook Android SDK, stand-in with no network).
package com.facebook;

/** SDK switches of the stand-in: initialization has nothing to fetch. */
public final class FacebookSdk {
    private static volatile boolean fullyInitialized;
    private static volatile boolean debugEnabled;

    private FacebookSdk() {
    }

    public static void fullyInitialize() {
        fullyInitialized = true;
    }

    public static boolean isFullyInitialized() {
        return fullyInitialized;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
