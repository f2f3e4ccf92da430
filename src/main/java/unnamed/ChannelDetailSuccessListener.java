package unnamed;

import com.android.volley.Response;

/**
 * Reply of the social channel detail request: the pages (channels) of the account go to the
 * repository's listener with code 200.
 */
public final class ChannelDetailSuccessListener implements Response.Listener {
    public final ChannelPostRepository repository;

    public ChannelDetailSuccessListener(ChannelPostRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Object reply) {
        ChannelDetailResponse response = (ChannelDetailResponse) reply;
        ChannelPostRepository.isRequestInFlight = false;
        if (repository.listener == null) {
            return;
        }
        repository.listener.hideProgressBar();
        Object pages = response != null && response.getData() != null ? response.getData().pages : null;
        repository.listener.showResult(null, response, pages, 200, response != null ? response.getMessage() : null);
    }
}
