/*
 * RecyclerView adapter that shows a row for each social channel, with an icon, a name and a
 * selected or unselected look. A row counts as selected when its channel id appears in
 * selectedChannelIds. The adapter reads channels, selectedChannelIds and activity, which callers
 * must set before binding, and attaches a click listener built from itself and the holder.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class ChannelSelectAdapter extends RecyclerView.Adapter {
    public static final int VIEW_TYPE = 0;
    /**
     * Holds ChannelListResponse.UserChannel items; a null list is shown as zero rows.
     */
    public ArrayList channels;
    public Activity activity;
    /**
     * Integer channel ids checked during binding; null and negative entries never match.
     */
    public ArrayList selectedChannelIds;

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.channels;
        // A null list gives 0 rows, and so does an empty one.
        return (arrayList == null || arrayList.size() <= 0) ? 0 : arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder pVar, int i) {
        View view;
        boolean isSelected;
        if (pVar == null || (view = pVar.itemView) == null) {
            return;
        }
        ArrayList arrayList = this.channels;
        // A row is shown only for an in-range position whose channel is non-null with an id above
        // 0, and only in a CaptionChannelViewHolder. Any other case falls through to hiding the
        // view.
        if (arrayList != null && i > -1 && i < arrayList.size() && arrayList.get(i) != null && ((ChannelListResponse.UserChannel) arrayList.get(i)).getChannelId() != null && ((ChannelListResponse.UserChannel) arrayList.get(i)).getChannelId().intValue() > 0 && (pVar instanceof CaptionChannelViewHolder)) {
            CaptionChannelViewHolder holder = (CaptionChannelViewHolder) pVar;
            // Views are recycled, so a holder hidden by an earlier bind must be made visible again
            // here.
            pVar.itemView.setVisibility(View.VISIBLE);
            ArrayList arrayList2 = this.selectedChannelIds;
            if (arrayList2 != null && arrayList2.size() > 0) {
                int index = 0;
                isSelected = false;
                while (true) {
                    if (index >= this.selectedChannelIds.size()) {
                        break;
                    } else if (this.selectedChannelIds.get(index) != null && ((Integer) this.selectedChannelIds.get(index)).intValue() > -1 && ((Integer) this.selectedChannelIds.get(index)).intValue() == ((ChannelListResponse.UserChannel) arrayList.get(pVar.getBindingAdapterPosition())).getChannelId().intValue()) {
                        isSelected = true;
                        break;
                    } else {
                        index++;
                    }
                }
            } else {
                isSelected = false;
            }
            // A null or empty channel name becomes null text.
            String channelName = ((ChannelListResponse.UserChannel) arrayList.get(i)).getChannelName() != null && !((ChannelListResponse.UserChannel) arrayList.get(i)).getChannelName().isEmpty() ? ((ChannelListResponse.UserChannel) arrayList.get(i)).getChannelName() : null;
            Activity activity = this.activity;
            // Ids 3, 1, 4 and 5 each get their own icon. Any other positive id gives null, and the
            // image view is then left unchanged.
            Drawable drawable = ((ChannelListResponse.UserChannel) arrayList.get(i)).getChannelId().intValue() == 3 ? ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_empty_channel_instagram_add) : ((ChannelListResponse.UserChannel) arrayList.get(i)).getChannelId().intValue() == 1 ? ResourceCompat.getDrawable(activity, R.drawable.ic_ai_tools_caption_empty_channel_facebook) : ((ChannelListResponse.UserChannel) arrayList.get(i)).getChannelId().intValue() == 4 ? ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_empty_channel_twitter_add) : ((ChannelListResponse.UserChannel) arrayList.get(i)).getChannelId().intValue() == 5 ? ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_empty_channel_linkedin_add) : null;
            if (drawable != null) {
                ImageView imageView = holder.imgChannel;
                if (imageView != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
            TextView textView = holder.txtChannel;
            if (textView != null) {
                // Selected and unselected rows each set both the text color and the row
                // background, so a recycled row never keeps the other state's look.
                textView.setText(channelName);
                if (isSelected) {
                    textView.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_txt_selected_channel));
                    pVar.itemView.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_bg_selected_caption));
                } else {
                    textView.setTextColor(ResourceCompat.getColor(activity, R.color.color_ai_tools_txt_unselected_channel));
                    pVar.itemView.setBackground(ResourceCompat.getDrawable(activity, R.drawable.ai_tools_bg_unselected_caption));
                }
            }
            // A new listener is attached on each bind, replacing the one from the row's previous
            // use.
            pVar.itemView.setOnClickListener(new CaptionChannelClickListener(this, pVar));
            return;
        }
        // Invalid or unrecognised rows are hidden with GONE, so they take no space in the list.
        view.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Views are looked up once when the holder is created and cached in it, so binding never
        // has to search the layout.
        View view = ListUtils.inflate(viewGroup, R.layout.ai_tools_item_caption_channel, viewGroup, false);
        CaptionChannelViewHolder holder = new CaptionChannelViewHolder(view);
        holder.imgChannel = (ImageView) view.findViewById(R.id.aiToolsImgCaptionChannel);
        holder.txtChannel = (TextView) view.findViewById(R.id.aiToolsTxtCaptionChannel);
        return holder;
    }
}
