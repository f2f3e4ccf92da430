// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK, not served by Maven Central).
// An error reported by the ads stand-in: a code, a message and a domain; callers read the code and its text.
package com.google.android.gms.ads;

/** An ad error: code, message, domain and an optional cause. */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;
    private final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain
                + "\", \"Cause\": " + (cause == null ? "null" : cause.toString()) + " }";
    }
}
