package unnamed;

import com.android.volley.Response;

/**
 * Answer to ChannelPostRepository.addPersonalProfileChannel: the request gate is lifted, the
 * cached channel list is marked stale (a channel was added), and the listener gets the added
 * channel's result (code 200, the server's message) as any added channel's: it shows the message
 * and lists the channels again.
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
        repository.listener.onChannelAdded(200, response != null ? response.getMessage() : null, "channel_personal_instagram");
    }
}
