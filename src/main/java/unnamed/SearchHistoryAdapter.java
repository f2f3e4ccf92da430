/*
 * RecyclerView adapter that shows past search terms as tappable rows, one String per entry in
 * items. Every row uses view type 0 and the search-history layout, and each bound row gets a click
 * and a long-click listener carrying its term.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SearchHistoryAdapter extends RecyclerView.Adapter {
    public FontSearchFragment itemListener;
    /**
     * Must be non-null once the adapter is attached, since getItemCount reads its size; entries
     * are cast to String when bound.
     */
    public ArrayList items;
    public Boolean hasHistory;
    public int itemPaddingLeft;
    public int itemPaddingRight;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder holder = (TitleViewHolder) viewHolder;
            String title = (String) this.items.get(position);
            // A null or empty title clears the text the recycled view already shows. The click
            // handlers are still attached.
            if (title != null && !title.isEmpty()) {
                holder.titleView.setText(title);
            } else {
                holder.titleView.setText("");
            }

            // Both listeners receive the holder and the title, so they act on the term shown at
            // bind time.
            holder.contentLayout.setOnClickListener(new ActionClickListener(this, 17, holder, title));
            LongClickHandler longClickHandler = new LongClickHandler(this, holder, title);
            holder.contentLayout.setOnLongClickListener(longClickHandler);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0, so the null branch for other types is never reached.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ob_font_card_search_history, parent, false);
            TitleViewHolder holder = new TitleViewHolder(itemView);
            holder.titleView = itemView.findViewById(ViewIds.tagName);
            holder.contentLayout = itemView.findViewById(ViewIds.tagItemLay);
            return holder;
        } else {
            return null;
        }
    }
}
