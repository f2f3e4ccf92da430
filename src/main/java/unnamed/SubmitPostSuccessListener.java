package unnamed;

import com.android.volley.Response;

/**
 * Success side of publishing a post now: the repository may send again, the cached post list is
 * marked stale, and its listener gets code 200 with the server's message.
 */
public final class SubmitPostSuccessListener implements Response.Listener<Object> {

    public final ChannelPostRepository owner;

    public SubmitPostSuccessListener(ChannelPostRepository owner) {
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
        owner.listener.onPostSubmitted(200, reply != null ? reply.getMessage() : null);
    }
}
