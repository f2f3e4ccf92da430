package unnamed;

import com.android.volley.Response;

/**
 * Success side of loading one post's details: the repository may send again and its listener
 * gets code 200 with the server's message and the post under "data".
 */
public final class PostDetailsSuccessListener implements Response.Listener<Object> {

    public final ChannelPostRepository owner;

    public PostDetailsSuccessListener(ChannelPostRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        ChannelPostRepository.isRequestInFlight = false;
        if (owner.listener == null) {
            return;
        }
        owner.listener.hideProgressBar();
        PostDetailsResponse reply = (PostDetailsResponse) response;
        owner.listener.onPostResult(200, reply != null ? reply.getMessage() : null,
                reply != null ? reply.getData() : null);
    }
}
