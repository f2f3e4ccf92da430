package unnamed;

import com.android.volley.Response;

/**
 * Answer to ChannelPostRepository.addPersonalProfileChannel: the request gate is lifted, the
 * cached channel list is marked stale (a channel was added), and the listener gets the added
 * channels with the request body that was sent.
 */
public final class PersonalProfileSuccessListener implements Response.Listener {
    public final ChannelPostRepository repository;
    /** The JSON body that was sent. */
    public final String requestJson;

    public PersonalProfileSuccessListener(ChannelPostRepository repository, String requestJson) {
        this.repository = repository;
        this.requestJson = requestJson;
    }

    @Override
    public void onResponse(Object reply) {
        ChannelResponse response = (ChannelResponse) reply;
        ChannelPostRepository.isRequestInFlight = false;
        AppStateStore.getInstance().setRemoveChannelListCache(true);
        if (repository.listener == null) {
            return;
        }
        repository.listener.hideProgressBar();
        Object channels = response != null && response.getData() != null ? response.getData().getChannels() : null;
        repository.listener.showResult(requestJson, response, channels, 200, response != null ? response.getMessage() : null);
    }
}
