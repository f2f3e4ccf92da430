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

    /**
     * The channels found for the connected account (status 200: its pages and its Instagram
     * accounts, with the channel model waiting to be added) or the failure's status and message.
     */
    default void onConnectionResult(java.util.ArrayList pages, java.util.ArrayList instagramAccounts,
                                    ChannelsRequestModel pendingModel, int status, String message) {
    }
}
