package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Success side of creating (scheduling) a social post: the repository may send again, the cached
 * post list is marked stale, and its listener gets code 200, the server's message and the posts
 * it created.
 */
public final class CreatePostSuccessListener implements Response.Listener<Object> {

    public final ChannelPostRepository owner;

    public CreatePostSuccessListener(ChannelPostRepository owner) {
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
        SchedulePostResponse reply = (SchedulePostResponse) response;
        ArrayList<SocialPost> posts = null;
        String message = null;
        if (reply != null) {
            message = reply.getMessage();
            if (reply.getData() != null) {
                posts = reply.getData().getPostList();
            }
        }
        owner.listener.onPostCreated(200, message, posts != null ? posts : new ArrayList<>());
    }
}
