package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the learn-design list (kind 0): the list is loaded again from the first page.
 */
public final class SwipeLayoutRefresh implements SwipeRefreshLayout.OnRefreshListener {
    public final LearnDesignFragment fragment;
    public final int kind;

    public SwipeLayoutRefresh(LearnDesignFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
