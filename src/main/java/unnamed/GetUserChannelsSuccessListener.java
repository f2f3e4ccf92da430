package unnamed;

import android.app.Activity;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Success side of loading all the user's social channels: the fresh list clears the "skip the
 * cache" flag, a cache id sent back by the server is kept for the next request, and the
 * repository's listener gets code 200, the message and the channels (empty when none came).
 */
public final class GetUserChannelsSuccessListener implements Response.Listener<Object> {

    public final ChannelPostRepository owner;
    public final Activity activity;

    public GetUserChannelsSuccessListener(ChannelPostRepository owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        ChannelPostRepository.isRequestInFlight = false;
        AppStateStore.getInstance().setRemoveChannelListCache(false);
        ChannelListResponse2 reply = (ChannelListResponse2) response;
        ArrayList channels = null;
        String message = null;
        if (reply != null) {
            message = reply.getMessage();
            if (reply.getData() != null) {
                channels = reply.getData().getChannelList();
                String cacheId = reply.getData().getCacheId();
                if (cacheId != null && !cacheId.isEmpty()) {
                    AppStateStore.getInstance().preferences.edit()
                            .putString("postwizz_account_cache_id", cacheId).apply();
                }
            }
        }
        if (owner.listener == null) {
            return;
        }
        owner.listener.hideProgressBar();
        owner.listener.onChannelsLoaded(200, message, channels != null ? channels : new ArrayList<>());
    }
}
