// Stand-in for com.facebook.FacebookCallback (Facebook Android SDK, stand-in with no network).
package com.facebook;

/** Result of a Facebook operation such as login. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
