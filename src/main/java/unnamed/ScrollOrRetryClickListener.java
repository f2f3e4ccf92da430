/*
 * Handles clicks for a TextEffectListFragment in one of two modes fixed at construction: mode 0
 * scrolls the list to the first row, and any other value reloads the list from page 1.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollOrRetryClickListener implements View.OnClickListener {
    public final int mode;
    public final TextEffectListFragment fragment;

    public ScrollOrRetryClickListener(TextEffectListFragment textEffectListFragment, int i) {
        mode = i;
        fragment = textEffectListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                this.fragment.recyclerView.scrollToPosition(0);
                return;
            default:
                TextEffectListFragment textEffectListFragment = this.fragment;
                textEffectListFragment.errorProgressBar.setVisibility(View.VISIBLE);
                // The items are cleared and the adapter is notified before loadPage(1), so old
                // rows are gone while the first page loads.
                textEffectListFragment.items.clear();
                RecyclerView.Adapter adapter = textEffectListFragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                textEffectListFragment.loadPage(1);
                return;
        }
    }
}
