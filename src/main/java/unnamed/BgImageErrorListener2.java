/*
 * Handles a failed background-image list request for its fragment, either retrying with the same
 * count or resetting the list and showing a message. The fragment is used only while its context
 * is valid and it is still added. An ApiError is routed by status code; any other error gets its
 * text from AppUtils3.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class BgImageErrorListener2 implements Response.ErrorListener {

    public final BgImageListFragment fragment;
    public final int retryCount;

    public BgImageErrorListener2(BgImageListFragment fragment, int retryCount) {
        this.fragment = fragment;
        this.retryCount = retryCount;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Logger2.log(BgImageListFragment.TAG, "Response:" + error.getMessage());

        BgImageListFragment frag = fragment;
        // Returns early once the host is gone or the fragment is detached, so no view calls run on
        // a torn-down fragment.
        if (!ActivityUtils.isActivityValid(frag.context) || !frag.isAdded()) return;

        frag.setProgressVisible(true);

        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Logger2.log(BgImageListFragment.TAG, "Status Code: " + apiError.getCode());

            switch (apiError.getCode()) {
                // A 400 goes to handleErrorCode with code 2, then, after the break, still reaches
                // the reset and message below.
                case 400:
                    frag.handleErrorCode(2, retryCount);
                    break;
                case 401:
                    // The error cause is taken as a new auth token. Only a non-empty one is stored
                    // on AuthConfigManager before retrying with the unchanged retryCount.
                    String responseAuthToken = apiError.getErrCause();
                    if (responseAuthToken != null && !responseAuthToken.isEmpty()) {
                        AuthConfigManager.getInstance().authToken = responseAuthToken;
                        frag.retryRequest(retryCount);
                    }
                    return; // A 401 never resets the list or shows a message
            }

            String errorMessage = apiError.getMessage();
            Logger2.log(BgImageListFragment.TAG, "getAllBgImageRequest Response:" + errorMessage);
            BgImageListFragment.resetListState(frag);
            frag.showErrorMessage(errorMessage);

        } else {
            String errorMessage = AppUtils3.getErrorMessage(error);
            Logger2.log(BgImageListFragment.TAG, "getAllBgImageRequest Response:" + errorMessage);
            BgImageListFragment.resetListState(frag);
            frag.showErrorMessage(errorMessage);
        }
    }
}
