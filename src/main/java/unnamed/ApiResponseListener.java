/*
 * Handles a successful Volley reply: clears the shared in-flight flag, then hides the progress bar
 * and passes the BaseResponse to any attached listener with status 200.
 */
package unnamed;

import com.android.volley.Response;

public final class ApiResponseListener implements Response.Listener {
    public final ChannelPostRepository apc;


    public ApiResponseListener(ChannelPostRepository apc) {
        this.apc=apc;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse response = (BaseResponse) o;
        // Cleared before the listener check, so a new request can start even when no listener is
        // attached.
        ChannelPostRepository.isRequestInFlight = false;
        if(apc.listener != null){
            apc.listener.hideProgressBar();
            apc.listener.showResult(null, response, null, 200, response.getMessage());
        }
    }
}
