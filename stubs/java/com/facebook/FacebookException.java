// Stand-in for com.facebook.FacebookException (Facebook Android SDK; the served SDK talks to Facebook's servers
// at start-up and on login, so this build uses a stand-in with no network).
package com.facebook;

/** An error of the Facebook stand-in. */
public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }

    public FacebookException(Throwable cause) {
        super(cause);
    }
}
