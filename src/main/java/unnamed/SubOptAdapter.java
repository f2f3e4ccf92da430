/*
 * Shows each TabItem in items as a TextView built in code, with colour and bold text when its id
 * equals selectedId. A tap reads the holder's current position, stores the tab's id and position,
 * and rebinds every row so only the new tab is highlighted. It then calls itemClickListener,
 * callback, clickListener and listener in that order, skipping any that are null. The RecyclerView
 * is remembered only while the adapter is attached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Horizontal strip of editor option tabs (TabItem). The tab whose id equals selectedId is drawn
 * highlighted; a tap selects it and reports it to every listener that is set.
 */
public class SubOptAdapter extends RecyclerView.Adapter<SubOptAdapter.TabHolder> {
    /**
     * Text colours for normal and selected tabs, parsed once for all rows.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#757575");
    private static final int COLOR_SELECTED = Color.parseColor("#1A73E8");

    public final Context context;
    /**
     * Every element must be a TabItem, since binding and clicks cast to it.
     */
    public final ArrayList items;
    /** Id of the selected tab; -1 when none is selected. */
    public int selectedId = -1;
    /** Adapter position of the last tapped tab; -1 before any tap. */
    public int selectedPosition = -1;

    public ItemCallback2 itemClickListener;
    public ItemCallback2 callback;
    public ItemCallback2 clickListener;
    public ItemCallback2 listener;

    /** The list this adapter is attached to, null while detached. */
    public RecyclerView recyclerView;
    /** Swatch colours (#RRGGBB) and their listener, for the colour-strip use of this adapter. */
    public ArrayList colors;
    public Object colorListener;

    public SubOptAdapter(Context context, ArrayList items) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and the click range check never meet
        // null.
        this.items = items != null ? items : new ArrayList();
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        // 12 dp converted to pixels and truncated; at density 2.0 this gives 24 px on the sides
        // and 12 px at the top and bottom.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        label.setPadding(pad, pad / 2, pad, pad / 2);
        label.setGravity(Gravity.CENTER);
        // The width wraps the text so tabs sit side by side, and the height fills the strip.
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new TabHolder(label);
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        TabItem item = (TabItem) items.get(position);
        // Selection goes by id, so the highlight follows the tab if the list order changes.
        boolean selected = item.getId() == selectedId;
        holder.label.setText(item.getText());
        holder.label.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        holder.label.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        holder.label.setSelected(selected);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time rather than captured at bind, because rows may have moved; it is
            // negative for an unbound holder, and the range check also covers a list that has
            // shrunk.
            int pos = holder.getBindingAdapterPosition();
            if (pos < 0 || pos >= items.size()) {
                return;
            }
            TabItem chosen = (TabItem) items.get(pos);
            selectedId = chosen.getId();
            selectedPosition = pos;
            // Rebinds every row, so the old tab loses its highlight and the new one gains it
            // before the listeners run.
            notifyDataSetChanged();
            // Each set listener gets the same position and tab, in this fixed order.
            report(itemClickListener, pos, chosen);
            report(callback, pos, chosen);
            report(clickListener, pos, chosen);
            report(listener, pos, chosen);
        });
    }

    private static void report(ItemCallback2 target, int position, TabItem item) {
        if (target != null) {
            target.onItemChosen(position, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Cleared in onDetachedFromRecyclerView, so it is null whenever no list holds this
        // adapter.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public static final class TabHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public TabHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
