package unnamed;

/**
 * The step of the Twitter OAuth 1.0a sign-in: getting the user's authorization, then exchanging it for an access token.
 */
public enum TwitterAuthStage {
    AUTHORIZATION,
    ACCESS_TOKEN
}
