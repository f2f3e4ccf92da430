package unnamed;

/**
 * Runs after a list change, once the RecyclerView has laid out: brings row {@code position} into
 * view. {@code kind} 3: an onboarding option re-marked as selected (its row is redrawn first);
 * 7: a post just inserted into the post list.
 */
public final class ItemInsertRunnable implements Runnable {

    public final int position;
    public final int kind;
    public final Object target;

    public ItemInsertRunnable(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                OnboardingQuestionFragment fragment = (OnboardingQuestionFragment) target;
                if (fragment.adapter != null) {
                    fragment.adapter.notifyItemChanged(position);
                }
                if (fragment.recyclerView != null) {
                    fragment.recyclerView.scrollToPosition(position);
                }
                break;
            }
            case 7: {
                SocialPostListFragment fragment = (SocialPostListFragment) target;
                if (fragment.postList != null) {
                    fragment.postList.scrollToPosition(position);
                }
                break;
            }
            default:
                break;
        }
    }
}
