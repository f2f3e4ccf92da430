package unnamed;

import java.util.ArrayList;

/**
 * Receives the result of loading the user's social channels: a result code (200 on success), the
 * server's error message otherwise, and the channels that were loaded. It is the channel-list
 * callback of {@link ProgressView}, which the channel requests call.
 */
public interface ChannelListListener extends ProgressView {

    void onChannelListResult(int resultCode, String errorMsg, ArrayList channels);

    @Override
    default void onChannelsLoaded(int code, String message, ArrayList channels) {
        onChannelListResult(code, message, channels);
    }
}
