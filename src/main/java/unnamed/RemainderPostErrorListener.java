package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

/**
 * Error side of the call that marks reminded Instagram posts as done. A 401 carrying a new sign-in
 * token stores it and sends the same update again; every other failure is reported to the
 * repository's listener with its code (-99 for no connection, -26 for an unknown failure) and the
 * number of posts concerned.
 */
public final class RemainderPostErrorListener implements Response.ErrorListener {

    public final ChannelPostRepository owner;
    public final ArrayList<String> postIdList;
    public final ActivityContext context;
    public final int postBelongTo;

    public RemainderPostErrorListener(ChannelPostRepository owner, ArrayList<String> postIdList,
                                      ActivityContext context, int postBelongTo) {
        this.owner = owner;
        this.postIdList = postIdList;
        this.context = context;
        this.postBelongTo = postBelongTo;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChannelPostRepository.isRequestInFlight = false;
        if (owner.listener == null) {
            return;
        }
        int count = postIdList != null ? postIdList.size() : 0;
        if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
            ApiError apiError = (ApiError) error;
            int code = apiError.getCode();
            if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppStateStore.getInstance().setUserSignInToken(errCause);
                    owner.updateInstagramRemainderPosts(context, postIdList, postBelongTo);
                    return;
                }
            }
            owner.listener.hideProgressBar();
            String message = apiError.getMessage();
            owner.listener.onUpdateRemainderPostStatusError(code, count,
                    message != null && !message.isEmpty() ? message : owner.defaultErrorMessage);
            return;
        }
        owner.listener.hideProgressBar();
        if (error instanceof NoConnectionError) {
            owner.listener.onUpdateRemainderPostStatusError(-99, count, owner.defaultErrorMessage);
        } else {
            owner.listener.onUpdateRemainderPostStatusError(-26, count,
                    error.getMessage() != null ? error.getMessage() : owner.defaultErrorMessage);
        }
    }
}
