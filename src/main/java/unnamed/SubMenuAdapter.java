/*
 * Binds SubMenuItem entries to item_sub_menu rows. The entry whose id equals selectedId gets white
 * text and a gradient background on its right layout. Every other entry gets the disabled icon
 * colour and no background. A click is handled by an ActionClickListener built from this adapter,
 * 0, the item and its holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.bg.socialcardmaker.R;
import java.util.ArrayList;

/**
 * The row of sub-options above an editor panel (rotation Z/X/Y, flip...). The option whose id is
 * selectedId is highlighted; a tap selects the option and tells the listener (an ItemCallback2).
 */
public class SubMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<SubMenuItem> items;
    public Object listener;
    /**
     * Compared with item ids, not positions; -1 highlights nothing unless an item has id -1.
     */
    public int selectedId = -1;

    public SubMenuAdapter(Context context, ArrayList<SubMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child views are looked up once per holder and stored on it, so binding does not search
        // again.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_menu, parent, false);
        ItemHolder holder = new ItemHolder(view);
        holder.label = view.findViewById(R.id.txtSubMenu);
        holder.leftLayout = view.findViewById(R.id.layLeftSubMenu);
        holder.rightLayout = view.findViewById(R.id.layRightSubMenu);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        SubMenuItem item = items.get(position);
        // A null entry is left without text, colour or click handling.
        if (item == null) {
            return;
        }
        if (holder.label != null) {
            holder.label.setText(item.getText());
            holder.label.setTextColor(ResourceCompat.getColor(context,
                    item.getId() == selectedId ? R.color.white : R.color.editor_disable_icon_color));
        }
        if (holder.rightLayout != null) {
            if (item.getId() == selectedId) {
                holder.rightLayout.setBackgroundResource(R.drawable.app_gradient_semi_rounded_square);
            } else {
                holder.rightLayout.setBackground(null);
            }
        }
        // A new listener on each bind captures the item and holder of this position.
        holder.itemView.setOnClickListener(new ActionClickListener(this, 0, item, holder));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }
}
