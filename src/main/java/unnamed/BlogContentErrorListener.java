package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of loading one blog post. A 400 means the session is no longer valid, so a new
 * free-trial session is asked for; a 401 carrying a new token stores it and loads the post again.
 * Any other failure closes the progress dialog and shows the error view.
 */
public final class BlogContentErrorListener implements Response.ErrorListener {
    public final BlogContentFragment fragment;
    public final int blogId;

    public BlogContentErrorListener(BlogContentFragment fragment, int blogId) {
        this.fragment = fragment;
        this.blogId = blogId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils2.isContextAlive(fragment.baseActivity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
            ApiError apiError = (ApiError) error;
            int code = apiError.getCode();
            if (code == 400) {
                fragment.fetchBlogFromApi(blogId);
                return;
            }
            if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppStateStore.getInstance().setSessionToken(errCause);
                    fragment.loadBlogById(blogId);
                    return;
                }
            }
        }
        fragment.hideProgressBarDialog();
        BlogContentFragment.updateErrorView(fragment);
    }
}
