// Stand-in for com.google.android.ump.ConsentForm (Google User Messaging Platform, not served by Maven Central).
package com.google.android.ump;

import android.app.Activity;

/** A consent form; this build never needs to show one. */
public interface ConsentForm {
    /** Told when the form was dismissed (formError is null when all went well). */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
