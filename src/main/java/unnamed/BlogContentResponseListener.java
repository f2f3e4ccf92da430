/*
 * Success side of loading one blog post, the twin of BlogContentErrorListener. The first item's
 * blog JSON is stored on the fragment and rendered; otherwise the stored data is cleared and the
 * error view shows.
 */
package unnamed;

import com.android.volley.Response;
import java.util.ArrayList;

/**
 * Shows the blog the server sent back in the blog screen's web view; with no blog in the
 * answer, the screen's error view shows instead.
 */
public final class BlogContentResponseListener implements Response.Listener<BlogResponse> {
    public final BlogContentFragment fragment;

    public BlogContentResponseListener(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BlogResponse response) {
        BlogContentFragment fragment = this.fragment;
        // This runs before the liveness check, so the dialog is closed even when the rest is
        // skipped.
        fragment.hideProgressBarDialog();
        if (!AppUtils2.isContextAlive(fragment.baseActivity) || !fragment.isAdded()) {
            return;
        }
        ArrayList items = response != null ? response.getData() : null;
        // Only the first item is used. A null answer, a null list or an empty list each leave blog
        // null and lead to the error branch.
        BlogResponse.BlogItem blog = items != null && !items.isEmpty() ? (BlogResponse.BlogItem) items.get(0) : null;
        String content = blog != null ? blog.getBlogJson() : null;
        if (content != null && !content.isEmpty()) {
            fragment.blogJson = content;
            fragment.blogData = content;
            BlogContentFragment.hideErrorView(fragment);
            BlogContentFragment.showBlogContent(fragment, content);
        } else {
            fragment.blogData = "";
            BlogContentFragment.updateErrorView(fragment);
        }
    }
}
