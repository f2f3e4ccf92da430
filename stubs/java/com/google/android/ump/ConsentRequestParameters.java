// Stand-in for com.google.android.ump.ConsentRequestParameters (Google User Messaging Platform, not served by Maven Central).
package com.google.android.ump;

/** Parameters of a consent-info update (the stand-in asks no one, so it reads none of them). */
public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    /** Builds ConsentRequestParameters. */
    public static class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            this.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
