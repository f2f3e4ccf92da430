package unnamed;

/**
 * Work posted on the post list so it runs after the current layout pass. Kind 0 adds the footer
 * loading row (a null entry at the tail) before the next page is fetched; kind 1 scrolls back to
 * the first post.
 */
public final class PostListRunnable implements Runnable {
    public final SocialPostListFragment fragment;
    public final int kind;

    public PostListRunnable(SocialPostListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        SocialPostListFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // One footer at most: a list that already ends in the loading row is left alone.
                if (fragment.posts != null && fragment.adapter != null
                        && (fragment.posts.isEmpty() || fragment.posts.get(fragment.posts.size() - 1) != null)) {
                    fragment.posts.add(null);
                    fragment.adapter.notifyItemInserted(fragment.posts.size() - 1);
                }
                return;
            default:
                if (fragment.postList != null) {
                    fragment.postList.scrollToPosition(0);
                }
        }
    }
}
