package unnamed;

/**
 * The screen a social sign-in reports to: it shows and hides its progress, closes its sign-in
 * sheet, and gets the outcome (a status code with the server's message, and which sign-in it
 * was), or the account that still needs an e-mail address before it can sign in.
 */
public interface ProgressAware {
    void showProgressBarWithoutHide();

    void hideProgressBar();

    /** The sign-in sheet closed itself; screens with nothing to do then ignore it. */
    default void closeLoginBSD() {
    }

    void userSignIn(int statusCode, String message, int signInType);

    void addEmailAndSignIn(ObSocialLoginResponse loginResponse, int signInFrom);

    /** Outcome of a sign-out: 200 when it went through, else an error code and message. */
    default void userLogout(int statusCode, String message) {
    }
}
