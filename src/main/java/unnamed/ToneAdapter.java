package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The tone chips of the AI caption screen: one row per tone name, exactly one selected. A tap
 * selects the tone ({@link #selectedPosition}, which the screen reads when it asks for captions)
 * and scrolls it into view. The list is the screen's own, so tones added later show after a
 * notify call.
 */
public final class ToneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<ToneListResponse.UserTone> tones;
    public final ImageLoader3 imageLoader;
    public final RecyclerView recyclerView;
    /** The chosen tone's position; -1 for none. */
    public int selectedPosition = -1;

    public ToneAdapter(Activity activity, ArrayList<ToneListResponse.UserTone> tones, ImageLoader3 imageLoader, RecyclerView recyclerView) {
        this.activity = activity;
        this.tones = tones;
        this.imageLoader = imageLoader;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return tones != null ? tones.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        chip.setPadding(pad, pad / 2, pad, pad / 2);
        chip.setGravity(Gravity.CENTER);
        chip.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(chip) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView chip = (TextView) holder.itemView;
        ToneListResponse.UserTone tone = tones.get(position);
        chip.setText(tone != null && tone.getToneName() != null ? tone.getToneName() : "");
        boolean selected = position == selectedPosition;
        chip.setSelected(selected);
        chip.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        chip.setTextColor(selected ? 0xFF212121 : 0xFF616161);
        chip.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION || at == selectedPosition) {
                return;
            }
            int previous = selectedPosition;
            selectedPosition = at;
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(at);
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(at);
            }
        });
    }
}
