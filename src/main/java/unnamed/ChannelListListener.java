package unnamed;

import java.util.ArrayList;

/**
 * Receives the result of loading the user's social channels: a result code (200 on success), the
 * server's error message otherwise, and the channels that were loaded.
 */
public interface ChannelListListener {

    void onChannelListResult(int resultCode, String errorMsg, ArrayList channels);
}
