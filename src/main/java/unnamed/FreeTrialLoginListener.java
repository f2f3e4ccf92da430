package unnamed;

import com.android.volley.Response;

/**
 * Reply of the session call the blog screen makes when it has no token: a non-empty session token
 * is stored and the blog is loaded again; without one the progress dialog closes and the error
 * view reflects the empty content.
 */
public final class FreeTrialLoginListener implements Response.Listener<Object> {

    public final BlogContentFragment fragment;
    public final int blogId;

    public FreeTrialLoginListener(BlogContentFragment fragment, int blogId) {
        this.fragment = fragment;
        this.blogId = blogId;
    }

    @Override
    public void onResponse(Object response) {
        if (!AppUtils2.isContextAlive(fragment.baseActivity) || !fragment.isAdded()) {
            return;
        }
        LoginResponse reply = (LoginResponse) response;
        String token = reply != null && reply.getResponse() != null ? reply.getResponse().getSessionToken() : null;
        if (token != null && !token.isEmpty()) {
            ListUtils.saveSession(reply, AppStateStore.getInstance());
            fragment.loadBlogById(blogId);
        } else {
            fragment.hideProgressBarDialog();
            BlogContentFragment.updateErrorView(fragment);
        }
    }
}
