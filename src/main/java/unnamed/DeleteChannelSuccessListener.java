package unnamed;

import com.android.volley.Response;

/**
 * Success side of deleting a social channel: the repository may send again, the cached channel
 * list is marked stale, and its listener gets code 200 with the server's message.
 */
public final class DeleteChannelSuccessListener implements Response.Listener<Object> {

    public final ChannelPostRepository owner;

    public DeleteChannelSuccessListener(ChannelPostRepository owner) {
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
        owner.listener.onChannelDeleted(200, reply != null ? reply.getMessage() : null);
    }
}
