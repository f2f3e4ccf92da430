/*
 * Toggles a channel's selection when its row in a ChannelSelectAdapter is clicked, then saves the
 * new selection. The click resolves the holder's current binding position, adds or removes that
 * channel's id in the adapter's selectedChannelIds list, and redraws that row. It then copies the
 * selection into the app's stored caption-tool details and writes them back as JSON through
 * AppStateStore. The adapter's channel list and selection list are shared state that this listener
 * reads and changes directly.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class CaptionChannelClickListener implements View.OnClickListener {

    public final ChannelSelectAdapter owner;

    public final RecyclerView.ViewHolder viewHolder;

    public CaptionChannelClickListener(ChannelSelectAdapter channelselectadapter, RecyclerView.ViewHolder viewholder)
    {
        owner = channelselectadapter;
        viewHolder = viewholder;
    }

    @Override
    public final void onClick(View view)
    {
        ChannelSelectAdapter channelselectadapter = owner;
        if(channelselectadapter.channels != null)
        {
            RecyclerView.ViewHolder holder = viewHolder;
            // Acts only when the binding position lies inside the channel list and that channel
            // has an id; stale or unbound holders report -1 and are ignored.
            if(holder != null && holder.getBindingAdapterPosition() > -1 && holder.getBindingAdapterPosition() < channelselectadapter.channels.size() && ((ChannelListResponse.UserChannel)channelselectadapter.channels.get(holder.getBindingAdapterPosition())).getChannelId() != null && channelselectadapter.channels.get(holder.getBindingAdapterPosition()) != null)
            {
                ArrayList arraylist = channelselectadapter.selectedChannelIds;
                // Deselect the channel if it is already selected, otherwise select it
                toggle:
                {
                    if(arraylist != null && arraylist.size() > 0)
                    {
                        for(int i = 0; i < channelselectadapter.selectedChannelIds.size(); i++)
                        {
                            // Entries are compared by int value, and null or negative entries are
                            // skipped; removing at i and breaking out of the labelled block skips
                            // the add below, e.g. selection [3, 7] and a click on 7 gives [3],
                            // while a click on 5 gives [3, 5].
                            if(channelselectadapter.selectedChannelIds.get(i) != null && ((Integer)channelselectadapter.selectedChannelIds.get(i)).intValue() > -1 && ((Integer)channelselectadapter.selectedChannelIds.get(i)).intValue() == ((ChannelListResponse.UserChannel)channelselectadapter.channels.get(holder.getBindingAdapterPosition())).getChannelId().intValue())
                            {
                                channelselectadapter.selectedChannelIds.remove(i);
                                break toggle;
                            }
                        }
                    }
                    // A null selection list is replaced with a new list so the first click still
                    // records a channel.
                    if(channelselectadapter.selectedChannelIds != null)
                    {
                        channelselectadapter.selectedChannelIds.add(((ChannelListResponse.UserChannel)channelselectadapter.channels.get(holder.getBindingAdapterPosition())).getChannelId());
                    } else
                    {
                        channelselectadapter.selectedChannelIds = new ArrayList();
                        channelselectadapter.selectedChannelIds.add(((ChannelListResponse.UserChannel)channelselectadapter.channels.get(holder.getBindingAdapterPosition())).getChannelId());
                    }
                }
                // Only the clicked row is rebound so its checked state matches the new selection.
                channelselectadapter.notifyItemChanged(holder.getBindingAdapterPosition());
                AppStateStore appstatestore = AppStateStore.getInstance();
                ArrayList selectedIds = channelselectadapter.selectedChannelIds;
                CaptionSessionDetails details = appstatestore.getAiCaptionToolDetails();
                // Details are updated only when they exist and carry a free-credit value;
                // otherwise they are saved back unchanged.
                if(details != null && details.getUserUsedFreeCredit() != null)
                {
                    // A null or empty selection is stored as a new empty list rather than null.
                    details.setUserLastCaptionChanel(selectedIds == null || selectedIds.isEmpty() ? new ArrayList() : selectedIds);
                }
                // The whole details object is written out again with the plain Gson instance, so
                // every other field keeps its value as loaded.
                appstatestore.saveAiCaptionToolDetails(TypedHolder.getMainInstance().getPlainGson().toJson(details, CaptionSessionDetails.class));
            }
        }
    }
}
