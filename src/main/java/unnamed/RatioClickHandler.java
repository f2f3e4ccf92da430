package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;

/**
 * Row click of the gradient and canvas-ratio lists (one R8-merged listener; kind picks the list).
 * Kinds 0, 4, 5 and 6: a gradient row of MixedItemAdapter (selects it and hands it to the
 * adapter's click callback). Kind 2: a gradient row of GradientAdapter (selects it and tells the
 * shape screen).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README):
 * kind 1 was built only by ColorAdapter's canvas-ratio rows, and nothing constructs ColorAdapter.
 */
public final class RatioClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object first;
    public final int position;
    public final Object second;

    /** Kinds 0, 4, 5, 6 (adapter, gradient, position, holder). */
    public RatioClickHandler(Object target, Object first, int position, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.position = position;
        this.second = second;
    }

    /** Kind 2: a GradientAdapter row. */
    public RatioClickHandler(GradientAdapter adapter, int position, GradientModel gradient, RecyclerView.ViewHolder holder) {
        this(adapter, gradient, position, holder, 2);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                GradientAdapter adapter = (GradientAdapter) target;
                GradientModel gradient = (GradientModel) first;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
                int at = holder.getBindingAdapterPosition();
                if (at == -1) {
                    return;
                }
                adapter.selectedGradient = gradient;
                adapter.selectedPosition = at;
                adapter.notifyDataSetChanged();
                Object host = adapter.listener;
                if (host instanceof ObCShapeMainActivityTab) {
                    ((ObCShapeMainActivityTab) host).onGradientSelected(adapter.recyclerView, at, gradient);
                }
                return;
            }
            default: {
                MixedItemAdapter adapter = (MixedItemAdapter) target;
                GradientColor gradient = (GradientColor) first;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
                if (holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                adapter.setSelectedGradient(gradient);
                adapter.notifyDataSetChanged();
                Object callback = adapter.context;
                if (callback instanceof ItemCallback) {
                    ((ItemCallback) callback).onItemClick(holder.getBindingAdapterPosition(), gradient);
                } else if (callback instanceof TaggedHolder) {
                    ((TaggedHolder) callback).onItemClick(holder.getBindingAdapterPosition(), gradient);
                }
                return;
            }
        }
    }
}
