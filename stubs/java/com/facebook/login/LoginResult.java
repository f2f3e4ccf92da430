// Stand-in for com.facebook.login.LoginResult (Facebook Android SDK, stand-in with no network).
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Collections;
import java.util.Set;

/** A completed login: the new token and the permissions granted and denied by it. */
public final class LoginResult {
    private final AccessToken accessToken;
    private final Set<String> recentlyGrantedPermissions;
    private final Set<String> recentlyDeniedPermissions;

    public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions, Set<String> recentlyDeniedPermissions) {
        this.accessToken = accessToken;
        this.recentlyGrantedPermissions = recentlyGrantedPermissions == null ? Collections.emptySet() : recentlyGrantedPermissions;
        this.recentlyDeniedPermissions = recentlyDeniedPermissions == null ? Collections.emptySet() : recentlyDeniedPermissions;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "LoginResult(accessToken=" + accessToken + ", granted=" + recentlyGrantedPermissions
                + ", denied=" + recentlyDeniedPermissions + ")";
    }
}
