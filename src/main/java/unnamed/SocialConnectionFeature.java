/*
 * Enumerates seven connection features, one for each social network named by a constant.
 */
package unnamed;

public enum SocialConnectionFeature {
    INSTAGRAM_CONNECTION_FEATURE,
    FACEBOOK_CONNECTION_FEATURE,
    TWITTER_CONNECTION_FEATURE,
    PINTEREST_CONNECTION_FEATURE,
    LINKEDIN_CONNECTION_FEATURE,
    GOOGLE_BUSINESS_CONNECTION_FEATURE,
    THREADS_CONNECTION_FEATURE;
}
