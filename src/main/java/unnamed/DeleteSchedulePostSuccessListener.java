package unnamed;

import com.android.volley.Response;

/**
 * Success side of deleting a scheduled social post: the repository may send again, the cached post
 * list is marked stale, and its listener gets code 200 with the server's message.
 */
public final class DeleteSchedulePostSuccessListener implements Response.Listener<Object> {

    public final ChannelPostRepository owner;

    public DeleteSchedulePostSuccessListener(ChannelPostRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        ChannelPostRepository.isRequestInFlight = false;
        AppStateStore.getInstance().setRemovePostListCache(true);
        if (owner.listener == null) {
            return;
        }
        owner.listener.hideProgressBar();
        BaseResponse reply = (BaseResponse) response;
        owner.listener.onPostDeleted(200, reply != null ? reply.getMessage() : null);
    }
}
