package unnamed;

import com.android.volley.Response;

/**
 * Reply of the schedule-post (or post-now) request: the progress is hidden and the result goes to
 * the repository's listener with code 200 and the server's message.
 */
public final class SchedulePostSuccessListener implements Response.Listener<Object> {
    public final ChannelPostRepository repository;
    public final boolean isPostNow;

    public SchedulePostSuccessListener(ChannelPostRepository repository, boolean isPostNow) {
        this.repository = repository;
        this.isPostNow = isPostNow;
    }

    @Override
    public void onResponse(Object reply) {
        ChannelPostRepository.isRequestInFlight = false;
        if (repository.listener == null) return;
        repository.listener.hideProgressBar();
        String message = reply instanceof BaseResponse ? ((BaseResponse) reply).getMessage() : null;
        SchedulePostResponse.Data data = reply instanceof SchedulePostResponse ? ((SchedulePostResponse) reply).getData() : null;
        repository.listener.onPostCreated(200, message, data != null && data.getPostList() != null ? data.getPostList() : new java.util.ArrayList<>());
    }
}
