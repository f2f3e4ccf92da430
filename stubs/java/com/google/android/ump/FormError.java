// Stand-in for com.google.android.ump.FormError (Google User Messaging Platform, not served by Maven Central).
package com.google.android.ump;

/** An error of the consent flow: a code and a message. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
