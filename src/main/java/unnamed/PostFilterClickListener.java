package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A tap on one option of the post-list filter popup. Options 0, 1 and 2 are scheduled, published
 * and all posts, which the list calls filters 1, 2 and 3. The popup closes; a new filter is shown
 * on the label and the list reloads from page 1.
 */
public final class PostFilterClickListener implements View.OnClickListener {
    public final SocialPostListFragment fragment;
    public final PopupWindow popup;
    public final int option;

    public PostFilterClickListener(SocialPostListFragment fragment, PopupWindow popup, int option) {
        this.fragment = fragment;
        this.popup = popup;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        int filter = option + 1;
        if (!fragment.isAdded() || fragment.postFilter == filter) {
            return;
        }
        fragment.updateFilterLabel(filter);
        fragment.clearPosts();
        fragment.fetchPosts(1, false);
    }
}
