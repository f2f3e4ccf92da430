/*
 * A Volley success listener that marks the device as registered in AppStateStore whenever any
 * response arrives, whatever it contains.
 */
package unnamed;

import com.android.volley.Response;

public final class MessageResponseListener implements Response.Listener<BaseResponse> {
    @Override
    public final void onResponse(BaseResponse baseResponse) {
        baseResponse.getMessage();
        AppStateStore.getInstance().setDeviceRegistered(true);
    }
}
