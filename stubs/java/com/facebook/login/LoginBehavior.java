// Stand-in for com.facebook.login.LoginBehavior (Facebook Android SDK, stand-in with no network).
package com.facebook.login;

/** How a login would be shown; the stand-in shows nothing. */
public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
