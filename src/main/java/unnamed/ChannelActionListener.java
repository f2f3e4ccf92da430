package unnamed;

import com.facebook.AccessToken;

/**
 * Receives the result of a Facebook sign-in started to link a social channel.
 */
public interface ChannelActionListener {

    void onLoginSuccess(AccessToken accessToken);

    void onLoginError(Throwable error);
}
