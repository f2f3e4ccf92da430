package unnamed;

/**
 * Only APIRunning must be implemented. Every status callback defaults to a no-op.
 */
public interface ApiStatusListener {
    void APIRunning();

    default void hideProgressBar() {
    }

    default void showProgressBarWithoutHide() {
    }

    default void userDeleteInStatus(int i, String str) {
    }

    default void userSendOtpStatus(int i, String str) {
    }

    default void userSignInStatus(int i, String str) {
    }

    default void userSignOutStatus(int i, String str) {
    }

    default void userUpdateEmailStatus(int i, String str) {
    }

    default void userVerifyOtpStatus(int i, String str) {
    }
}
