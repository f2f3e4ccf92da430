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
 * A horizontal strip of chips, in one of two uses. Featured home categories (built with a
 * position): each chip shows the category name on one of the home colours (cycled by position);
 * a tap hands the position to the listener, which turns the featured pager to that page. The post
 * calendar's days (built with the activity and the themes list): each chip shows a day's date and
 * theme title; a tap selects that day and hands its theme to the item-click listener. The chip at
 * selectedPosition is drawn selected.
 */
public class DateAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    public ArrayList<Category> categories = new ArrayList<>();
    /** Chip colours, used in turn. */
    public ArrayList<Integer> colors = new ArrayList<>();
    public Context context;
    public int selectedPosition;
    public ItemCallback listener;

    /** Post calendar days (ThemeItem), when built for the calendar; null for categories. */
    public ArrayList themes;
    public OnItemClickListener onItemClickListener;

    public DateAdapter(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public DateAdapter(android.app.Activity activity, ArrayList themes, int selectedPosition) {
        this.context = activity;
        this.themes = themes;
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (themes != null) {
            return themes.size();
        }
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_featured_category, parent, false);
        return new CategoryViewHolder(null, view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        if (themes != null) {
            ThemeItem theme = (ThemeItem) themes.get(position);
            if (holder.categoryName != null) {
                String date = theme.getDate() == null ? "" : theme.getDate();
                String title = theme.getTitle() == null ? "" : theme.getTitle();
                holder.categoryName.setText(title.isEmpty() ? date : date + "\n" + title);
            }
            holder.itemView.setSelected(position == selectedPosition);
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (at == -1) {
                    return;
                }
                selectedPosition = at;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(at, themes.get(at));
                }
            });
            return;
        }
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
