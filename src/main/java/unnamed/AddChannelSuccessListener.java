package unnamed;

import com.android.volley.Response;

/**
 * Success side of adding social channels. The request delivers code 200 and code 432 as success:
 * 200 marks the cached channel list stale and tells the repository's listener (which reloads
 * the channel list); 432 (channels already linked elsewhere) is reported as an add error carrying the
 * request body, as the error side does.
 */
public final class AddChannelSuccessListener implements Response.Listener<Object> {

    public final ChannelPostRepository owner;
    public final String requestJson;
    public final String campaignType;

    public AddChannelSuccessListener(ChannelPostRepository owner, String requestJson, String campaignType) {
        this.owner = owner;
        this.requestJson = requestJson;
        this.campaignType = campaignType;
    }

    @Override
    public void onResponse(Object response) {
        ChannelPostRepository.isRequestInFlight = false;
        ChannelResponse reply = (ChannelResponse) response;
        Integer code = reply != null ? reply.getCode() : null;
        if (code == null || code != 432) {
            AppStateStore.getInstance().setRemoveChannelListCache(true);
        }
        if (owner.listener == null) {
            return;
        }
        owner.listener.hideProgressBar();
        if (code != null && code == 432) {
            owner.listener.onAddChannelError(432, requestJson, campaignType);
            return;
        }
        owner.listener.onChannelAdded(200, reply != null ? reply.getMessage() : null, campaignType);
    }
}
