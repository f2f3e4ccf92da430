package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The channels of the Instagram posting confirmation sheet: one tickable row per channel (its
 * display name), all ticked at first. Ticking changes the channel's isSelected, which the sheet
 * reads back when the user confirms.
 */
public final class ConfirmChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList itemList = new ArrayList();
    public Activity activity;
    public ImageLoader2 imageLoader;
    public ChannelTickListener listener;

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox row = new CheckBox(parent.getContext());
        int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SocialChannel channel = (SocialChannel) itemList.get(position);
        CheckBox row = (CheckBox) holder.itemView;
        row.setOnCheckedChangeListener(null);
        row.setText(channel.getChannelSocialDisplayName() == null ? "" : channel.getChannelSocialDisplayName());
        row.setChecked(Boolean.TRUE.equals(channel.getIsSelected()));
        row.setOnCheckedChangeListener((button, checked) -> {
            channel.setIsSelected(checked);
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });
    }
}
