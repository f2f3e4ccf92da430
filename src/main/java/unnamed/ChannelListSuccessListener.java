package unnamed;


import com.android.volley.Response;

/**
 * Success path for loading channels (the error path is ApiErrorListener5): clears the loading
 * flag, keeps the server's cache id for the next request and hands the channels to the fragment.
 */
public final class ChannelListSuccessListener implements Response.Listener<ChannelListResponse2> {
    public final HomeFragment fragment;

    public ChannelListSuccessListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ChannelListResponse2 response) {
        HomeFragment home = this.fragment;
        home.channelsLoading = false;
        home.hideProgressBar();
        if (response == null) {
            home.onChannelsLoaded(-99, null, null);
            return;
        }
        ChannelListResponse2.Data data = response.getData();
        if (data != null && data.getCacheId() != null) {
            AppStateStore.getInstance().preferences.edit()
                    .putString("postwizz_account_cache_id", data.getCacheId()).apply();
        }
        int code = response.getCode() != null ? response.getCode() : 200;
        home.onChannelsLoaded(code, response.getMessage(), data != null ? data.getChannelList() : null);
    }
}
