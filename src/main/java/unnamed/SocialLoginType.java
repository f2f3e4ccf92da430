package unnamed;

/**
 * Which sign-in provider a social-login step is for; ALL stands for every provider at once.
 */
public enum SocialLoginType {
    GOOGLE,
    TWITTER,
    FACEBOOK,
    ALL
}
