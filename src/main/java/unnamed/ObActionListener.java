package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;

/**
 * Server replies of the background remover screen, told apart by kind: 0 the uploaded image's
 * reply (the cut-out's URL is kept in the config and shown as the result), 1 a guest login (its
 * session token becomes the remover's access token and the removal starts again), 2 a failed
 * guest login (the error is shown and the screen returns to its start state). Replies that
 * arrive after the screen is gone are dropped.
 */
public final class ObActionListener implements Response.Listener<Object>, Response.ErrorListener {
    public final ObBgRemoverMainActivityTab activity;
    public final int kind;

    public ObActionListener(ObBgRemoverMainActivityTab activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        if (!ContextUtils.isAlive(activity) || BgRemoverConfig.getInstance() == null) {
            return;
        }
        if (kind == 0) {
            ImageUploadResponse reply = (ImageUploadResponse) response;
            String url = reply != null && reply.getResponseData() != null ? reply.getResponseData().getImgUrl() : null;
            if (url == null || url.isEmpty()) {
                activity.showError(reply != null ? reply.getMessage() : null);
                activity.resetToStart();
                return;
            }
            BgRemoverConfig.getInstance().description = url;
            if (activity.retryLayout != null) {
                activity.retryLayout.setVisibility(View.GONE);
            }
            // The pending progress steps stop and the result state (2) replaces the processing one.
            activity.resetProgress();
            activity.changeOptLayouts(2);
            activity.reloadOutputImage();
        } else {
            LoginResponse reply = (LoginResponse) response;
            String token = reply != null && reply.getResponse() != null ? reply.getResponse().getSessionToken() : null;
            if (token == null || token.isEmpty()) {
                activity.showError(reply != null ? reply.getMessage() : null);
                activity.resetToStart();
                return;
            }
            BgRemoverConfig.getInstance().title = token;
            activity.canStart = true;
            activity.startProcessing();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!ContextUtils.isAlive(activity)) {
            return;
        }
        activity.canStart = true;
        activity.isRetryPending = true;
        activity.showError(AppUtils3.getErrorMessage(error));
        activity.resetToStart();
    }
}
