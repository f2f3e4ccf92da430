/*
 * Callback interface for API work: implementers must supply APIRunning, while the progress-bar
 * hooks and the per-operation status callbacks, each given a status code and message, do nothing
 * by default.
 */
package unnamed;

public interface ApiStatusListener {
    void APIRunning();

    default void hideProgressBar() {
    }

    default void showProgressBarWithoutHide() {
    }

    default void userDeleteInStatus(int statusCode, String message) {
    }

    default void userSendOtpStatus(int statusCode, String message) {
    }

    default void userSignInStatus(int statusCode, String message) {
    }

    default void userSignOutStatus(int statusCode, String message) {
    }

    default void userUpdateEmailStatus(int statusCode, String message) {
    }

    default void userVerifyOtpStatus(int statusCode, String message) {
    }
}
