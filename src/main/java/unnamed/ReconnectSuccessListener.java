package unnamed;

import com.android.volley.Response;

/**
 * Success side of reconnecting a social channel: the repository may send again, the cached channel
 * list is marked stale, and its listener gets code 200 with the server's message.
 */
public final class ReconnectSuccessListener implements Response.Listener<Object> {

    public final ChannelPostRepository owner;

    public ReconnectSuccessListener(ChannelPostRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        ChannelPostRepository.isRequestInFlight = false;
        AppStateStore.getInstance().setRemoveChannelListCache(true);
        if (owner.listener == null) {
            return;
        }
        owner.listener.hideProgressBar();
        BaseResponse reply = (BaseResponse) response;
        owner.listener.onChannelReconnected(200, reply != null ? reply.getMessage() : null);
    }
}
