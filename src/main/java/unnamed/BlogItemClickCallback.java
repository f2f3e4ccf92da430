package unnamed;

/**
 * Taps on blog post cards, chosen by kind. Kind 1 (settings "learn more"): the post opens at its
 * link in the browser.
 */
public final class BlogItemClickCallback {
    public final Object target;
    public final int kind;

    public BlogItemClickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onBlogClick(BlogPost post) {
        if (post == null || post.link == null || post.link.isEmpty()) {
            return;
        }
        switch (kind) {
            case 1: {
                SettingFragment fragment = (SettingFragment) target;
                if (fragment.isAdded() && AppUtils2.isContextAlive(fragment.getActivity())) {
                    try {
                        AppUtils2.openUrl(fragment.getActivity(), post.link);
                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
