package unnamed;

/**
 * What the sign-in sheet tells the screen that opened it: progress, the sign-in and sign-out
 * results, and the request to add an e-mail before signing in.
 */
public interface AdListener2 extends ProgressAware {
    void userLogout(int statusCode, String message);
}
