package unnamed;

/**
 * The social sign-in screen's login client: created once by the first SocialSignInFragment that
 * attaches and kept in ResourceLoader2 for the rest of the process. It carries no state of its
 * own; the providers' state lives in the helpers beside it (SocialLoginHelper, TwitterLogin,
 * FacebookLoginHelper).
 */
public final class LoginSessionHolder {
}
