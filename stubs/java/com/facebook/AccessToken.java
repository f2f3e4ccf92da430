// Stand-in for com.facebook.AccessToken (Facebook Android SDK, stand-in with no network).
// A token minted on this device by the login stand-in; it grants nothing on Facebook's servers.
package com.facebook;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/** A Facebook access token: the token string, its user, permissions and expiry. */
public final class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final Set<String> permissions;
    private final Set<String> declinedPermissions;
    private final Date expires;

    public AccessToken(String token, String userId, Collection<String> permissions,
            Collection<String> declinedPermissions, Date expires) {
        this.token = token;
        this.userId = userId;
        this.permissions = permissions == null ? new LinkedHashSet<>() : new LinkedHashSet<>(permissions);
        this.declinedPermissions = declinedPermissions == null ? new LinkedHashSet<>()
                : new LinkedHashSet<>(declinedPermissions);
        this.expires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return expires != null && new Date().after(expires);
    }

    @Override
    public String toString() {
        return "{AccessToken token:ACCESS_TOKEN_REMOVED permissions:" + permissions + "}";
    }
}
