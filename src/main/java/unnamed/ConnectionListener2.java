package unnamed;

/**
 * Result of connecting a Facebook account. The login helper calls onSuccess with the access-token
 * details or onError with the cause. Screens take the result under the name they use
 * (onAccessTokenReceived or onFacebookLogin, onException or onThrowable); the names a screen does
 * not override do nothing.
 */
public interface ConnectionListener2 {

    default void onAccessTokenReceived(FacebookLoginInfo info) {
    }

    default void onFacebookLogin(FacebookLoginInfo info) {
    }

    default void onException(Throwable error) {
    }

    default void onThrowable(Throwable error) {
    }

    default void onSuccess(FacebookLoginInfo info) {
        onAccessTokenReceived(info);
        onFacebookLogin(info);
    }

    default void onError(Throwable error) {
        onException(error);
        onThrowable(error);
    }
}
