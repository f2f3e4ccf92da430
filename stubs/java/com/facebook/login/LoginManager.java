// Stand-in for com.facebook.login.LoginManager (Facebook Android SDK; the served SDK would open Facebook's
// login and call its servers). No network here: a login completes on this device, on the main thread,
// with a token minted locally for the permissions asked (all granted); logOut forgets it.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultRegistryOwner;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** Facebook login stand-in. */
public class LoginManager {
    private static final long TOKEN_LIFETIME_MS = TimeUnit.DAYS.toMillis(60);
    private static LoginManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String localUserId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()) % 1_000_000_000_000_000L);
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    /** Permissions of the login waiting to complete, per CallbackManager (read and publish asks merge). */
    private final java.util.Map<CallbackManager, Set<String>> pending = new java.util.HashMap<>();

    protected LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public LoginManager setLoginBehavior(LoginBehavior behavior) {
        this.loginBehavior = behavior;
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (callbackManager instanceof CallbackManager.Impl) {
            ((CallbackManager.Impl) callbackManager).setLoginCallback(callback);
        }
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        if (callbackManager instanceof CallbackManager.Impl) {
            ((CallbackManager.Impl) callbackManager).setLoginCallback(null);
        }
    }

    public void logInWithReadPermissions(ActivityResultRegistryOwner owner, CallbackManager callbackManager,
            Collection<String> permissions) {
        logIn(callbackManager, permissions);
    }

    public void logInWithPublishPermissions(ActivityResultRegistryOwner owner, CallbackManager callbackManager,
            Collection<String> permissions) {
        logIn(callbackManager, permissions);
    }

    public void logIn(ActivityResultRegistryOwner owner, CallbackManager callbackManager,
            Collection<String> permissions) {
        logIn(callbackManager, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Queues the login; it completes after the current main-thread work, so a callback registered
     * right after the call (as the app does) is the one that hears the result.
     */
    private void logIn(CallbackManager callbackManager, Collection<String> permissions) {
        synchronized (pending) {
            Set<String> asked = pending.get(callbackManager);
            if (asked != null) {
                asked.addAll(permissions);
                return;
            }
            pending.put(callbackManager, new LinkedHashSet<>(permissions));
        }
        mainHandler.post(() -> complete(callbackManager));
    }

    @SuppressWarnings("unchecked")
    private void complete(CallbackManager callbackManager) {
        Set<String> granted;
        synchronized (pending) {
            granted = pending.remove(callbackManager);
        }
        AccessToken token = new AccessToken("local-" + UUID.randomUUID(), localUserId, granted, null,
                new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        AccessToken.setCurrentAccessToken(token);
        FacebookCallback<LoginResult> callback = callbackManager instanceof CallbackManager.Impl
                ? (FacebookCallback<LoginResult>) ((CallbackManager.Impl) callbackManager).getLoginCallback() : null;
        if (callback != null) {
            callback.onSuccess(new LoginResult(token, granted, new LinkedHashSet<>()));
        }
    }
}
