/*
 * One long-click listener serves two adapters. Kind 0 passes a design card's long press to the
 * adapter's MyDesignFragment, and kind 1 asks the search history listener to delete a keyword.
 * Each constructor fixes kind, owner, holder and payload, and onLongClick casts them back
 * according to kind.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;
    public final Serializable payload;

    public LongClickHandler(DesignAdapter designAdapter, DesignViewHolder viewHolder, String preview, MultiPageJsonList multiPageJsonList) {
        this.kind = 0;
        this.owner = designAdapter;
        this.holder = viewHolder;
        this.payload = multiPageJsonList;
    }

    public LongClickHandler(SearchHistoryAdapter searchHistoryAdapter, TitleViewHolder titleViewHolder, String keyword) {
        this.kind = 1;
        this.owner = searchHistoryAdapter;
        this.holder = titleViewHolder;
        this.payload = keyword;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Any kind other than 0 takes the search history path.
        switch (this.kind) {
            case 0:
                DesignAdapter designAdapter = (DesignAdapter) this.owner;
                if (designAdapter.designFragment != null) {
                    DesignViewHolder viewHolder = (DesignViewHolder) this.holder;
                    // Position -1 means the holder is no longer bound to an item, so the press is
                    // ignored.
                    if (viewHolder.getBindingAdapterPosition() > -1) {
                        MyDesignFragment myDesignFragment = designAdapter.designFragment;
                        myDesignFragment.onItemChanged(viewHolder.getBindingAdapterPosition(), (MultiPageJsonList) this.payload, true, viewHolder.cardView);
                    }
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            default:
                SearchHistoryAdapter searchHistoryAdapter = (SearchHistoryAdapter) this.owner;
                if (searchHistoryAdapter.itemListener != null && ((TitleViewHolder) this.holder).getBindingAdapterPosition() != -1) {
                    String keyword = (String) this.payload;
                    // An empty keyword is never sent for deletion; returning false leaves the long
                    // press unconsumed.
                    if (!keyword.isEmpty()) {
                        searchHistoryAdapter.itemListener.onDeleteRecentKeyword(keyword);
                    }
                }
                return false;
        }
    }
}
