/*
 * Handles a successful save response: clears the repository's in-flight flag, marks the post list
 * cache for removal, and reports code 200 with the item count and the server message.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

public final class ResponseSaveListener implements Response.Listener {
    public final ChannelPostRepository owner;
    public final ArrayList items;

    public ResponseSaveListener(ChannelPostRepository owner, ArrayList arrayList) {
        this.owner = owner;
        this.items = arrayList;
    }

    @Override
    public final void onResponse(Object response) {
        BaseResponse mResponse = (BaseResponse) response;
        // The flag is static, so it is cleared even when no listener is attached.
        ChannelPostRepository.isRequestInFlight = false;
        UserSession.getInstance().setRemovePostListCache(true);
        if (this.owner.listener != null) {
            this.owner.listener.hideProgressBar();
            ProgressView listener = this.owner.listener;
            listener.onRequestCompleted(200, this.items.size(), mResponse.getMessage());
        }
    }
}
