package unnamed;

/**
 * The social sign-in details a screen keeps while it finishes signing the user in; the same data
 * as ObSocialLoginResponse.
 */
public class SocialSignInData extends ObSocialLoginResponse {
}
