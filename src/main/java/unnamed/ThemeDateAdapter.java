package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Date strip of the post calendar: one cell per day theme (its date and title). The selected cell
 * is drawn selected; a tap selects the cell and hands the theme to the click listener, which
 * shows that day's theme and posts. The theme list is shared with the fragment.
 */
public final class ThemeDateAdapter extends RecyclerView.Adapter<ThemeDateAdapter.DateHolder> {
    public final Activity activity;
    public final ArrayList<ThemeItem> themes;
    public int selectedPosition;
    public OnItemClickListener clickListener;

    public ThemeDateAdapter(Activity activity, ArrayList<ThemeItem> themes, int selectedPosition) {
        this.activity = activity;
        this.themes = themes;
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateHolder(ListUtils.inflate(parent, R.layout.item_view_post_calender_date, parent, false));
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        ThemeItem theme = themes.get(position);
        if (holder.dateView != null) {
            holder.dateView.setText(theme != null && theme.getDate() != null ? theme.getDate() : "");
        }
        if (holder.titleView != null) {
            holder.titleView.setText(theme != null && theme.getTitle() != null ? theme.getTitle() : "");
        }
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            int old = selectedPosition;
            selectedPosition = pos;
            notifyItemChanged(old);
            notifyItemChanged(pos);
            if (clickListener != null) {
                clickListener.onItemClick(pos, themes.get(pos));
            }
        });
    }

    /** One day cell. */
    public static final class DateHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView titleView;

        public DateHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.txtDate);
            titleView = itemView.findViewById(R.id.txtTitle);
        }
    }
}
