package unnamed;

import com.android.volley.Response;

/**
 * Reply of the social channel detail request: the account's pages and groups, Instagram accounts
 * and profile go to the repository's listener (a channel-connecting screen) with code 200.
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
        ChannelDetailResponse.SocialChannelDetailData data = response != null ? response.getData() : null;
        if (data == null || !(repository.listener instanceof ConnectionListener2)) {
            repository.listener.showResult(null, response, data != null ? data.pages : null, 200, response != null ? response.getMessage() : null);
            return;
        }
        // The account's pages and groups, its Instagram accounts and its own profile.
        java.util.ArrayList pages = new java.util.ArrayList();
        if (data.pages != null) {
            pages.addAll(data.pages);
        }
        if (data.groups != null) {
            pages.addAll(data.groups);
        }
        ((ConnectionListener2) repository.listener).onConnectionResult(pages,
                data.instagram != null ? data.instagram : new java.util.ArrayList(), data.profile, 200, response.getMessage());
    }
}
