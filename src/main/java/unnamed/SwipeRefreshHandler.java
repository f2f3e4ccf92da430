package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh listener; {@code kind} picks the list. 28: the sticker results of
 * {@link SearchFragment} are emptied and page 1 of the last query is loaded again.
 */
public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {

    public final Object target;
    public final int kind;

    public SwipeRefreshHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 28: {
                SearchFragment fragment = (SearchFragment) target;
                int size = fragment.stickerItems.size();
                if (size > 0 && fragment.stickerAdapter != null) {
                    fragment.stickerItems.clear();
                    fragment.stickerAdapter.notifyItemRangeRemoved(0, size);
                }
                fragment.searchStickers(1, Boolean.TRUE, fragment.lastQuery);
                break;
            }
            default:
                break;
        }
    }
}
