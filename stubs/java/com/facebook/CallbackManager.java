// Stand-in for com.facebook.CallbackManager (Facebook Android SDK, stand-in with no network).
// Carries the login callback that LoginManager registers; the stand-in starts no Facebook activity,
// so onActivityResult has nothing to hand on and answers false.
package com.facebook;

import android.content.Intent;

/** Routes Facebook results to the registered callback. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Creates CallbackManagers. */
    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** The one implementation: holds the registered login callback. */
    final class Impl implements CallbackManager {
        private FacebookCallback<?> loginCallback;

        public synchronized void setLoginCallback(FacebookCallback<?> callback) {
            this.loginCallback = callback;
        }

        public synchronized FacebookCallback<?> getLoginCallback() {
            return loginCallback;
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
