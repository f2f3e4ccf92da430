package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Horizontal strip of featured home categories. Each chip shows the category name on one of the
 * home colours (cycled by position); the chip at selectedPosition is drawn selected. A tap hands
 * the position to the listener, which turns the featured pager to that page.
 */
public class DateAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    public ArrayList<Category> categories = new ArrayList<>();
    /** Chip colours, used in turn. */
    public ArrayList<Integer> colors = new ArrayList<>();
    public Context context;
    public int selectedPosition;
    public ItemCallback listener;

    public DateAdapter(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_featured_category, parent, false);
        return new CategoryViewHolder(null, view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        if (holder.categoryName != null) {
            holder.categoryName.setText(category.getName());
        }
        if (colors != null && !colors.isEmpty()) {
            int color = colors.get(position % colors.size());
            holder.itemView.setBackgroundTintList(ColorStateList.valueOf(color));
        }
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new ActionClickListener(this, 6, holder, category));
    }
}
