/*
 * Feeds a horizontal RecyclerView from a shared list of SocialChannel items in one of two modes
 * chosen by type. Mode 0 shows channel cards plus add, select and shimmer rows; any other mode
 * shows result rows and shimmer rows only. getItemViewType turns each item's active status into a
 * negative view-type code. onCreateViewHolder inflates and caches views for that code, and
 * onBindViewHolder fills in the name, platform icon and image and attaches the click handlers.
 * onViewRecycled asks the image loader to cancel work tied to the holder's image view. The
 * constructor keeps the caller's list reference rather than a copy, so the caller's changes show
 * up on the next bind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

public final class ChannelListAdapter extends RecyclerView.Adapter {

    public BaseActivity contextHolder;

    /**
     * Mode switch: 0 selects channel-card mode, and every other value selects result mode.
     */
    public final int type;

    /**
     * The list is untyped. Elements are cast to SocialChannel when read, and a null element hides
     * its row.
     */
    public final ArrayList channelList;

    public final BaseActivity activity;

    /**
     * Loads channel images in result mode. It cancels image requests on recycle in both modes.
     */
    public final ImageLoader3 imageLoader;

    public ChannelListAdapter(int type, BaseActivity activity, ImageLoader3 imageLoader,
          RecyclerView recyclerView, ArrayList arrayList) {
        this.type = type;
        this.channelList = arrayList;
        this.activity = activity;
        this.imageLoader = imageLoader;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL. Constructing the adapter installs this
        // manager on the given RecyclerView even before setAdapter is called.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(0);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public final int getItemCount() {
        // Both modes report the list size, so every element, including null ones, gets a row.
        switch (this.type) {
            case 0 :
                return this.channelList.size();
            default :
                return this.channelList.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Mode 0 passes the status -99, -108 or -111 through as the view type and maps every other
        // status to -26. For example, status 1 becomes -26, which creates a ChannelViewHolder.
        switch (this.type) {
            case 0 :
                ArrayList arrayList = this.channelList;
                if (arrayList != null && position < arrayList.size()) {
                    int activeStatus = ((SocialChannel) arrayList.get(position)).getActiveStatus();
                    int viewType = -99;
                    if (activeStatus != -99) {
                        viewType = -108;
                        if (((SocialChannel) arrayList.get(position)).getActiveStatus() != -108) {
                            viewType = -111;
                            if (((SocialChannel) arrayList.get(position)).getActiveStatus() != -111) {
                                viewType = -26;
                            }
                        }
                    }
                    return viewType;
                }
                // With a null list or an out-of-range position, the base adapter's default type
                // (0) is used. onCreateViewHolder treats it like -26.
                return super.getItemViewType(position);
            default :
                ArrayList arrayList2 = this.channelList;
                if (arrayList2 != null && position < arrayList2.size()) {
                    int activeStatus2 = ((SocialChannel) arrayList2.get(position)).getActiveStatus();
                    // Result mode tells apart only the shimmer placeholder (-111) from a real row
                    // (-26).
                    int viewType = -111;
                    if (activeStatus2 != -111) {
                        viewType = -26;
                    }
                    return viewType;
                }
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder pVar, int position) {
        switch (this.type) {
            case 0 :
                // Binding runs inside a catch-all, so any exception is printed and leaves the row
                // partly bound instead of crashing the list.
                try {
                    if (pVar instanceof ChannelViewHolder) {
                        ChannelViewHolder channelViewHolder = (ChannelViewHolder) pVar;
                        ArrayList arrayList = this.channelList;
                        SocialChannel socialChannel = null;
                        if (arrayList != null) {
                            // The holder's current binding position is used instead of the
                            // position parameter. An out-of-range index or a null element leaves
                            // socialChannel null.
                            if (pVar.getBindingAdapterPosition() < arrayList.size() && arrayList.get(pVar.getBindingAdapterPosition()) != null) {
                                socialChannel = (SocialChannel) arrayList.get(pVar.getBindingAdapterPosition());
                            }
                        }
                        // A holder without an item view is skipped before any listener is
                        // attached.
                        if (channelViewHolder.itemView == null) {
                            return;
                        }
                        if (socialChannel == null) {
                            // A missing channel hides the row. The click listeners below are still
                            // attached to it.
                            pVar.itemView.setVisibility(View.GONE);
                        } else {
                            socialChannel.toString();
                            // Empty strings are turned into null, so the checks below treat
                            // missing and empty values alike.
                            String channelSocialDisplayName = (socialChannel.getChannelSocialDisplayName() == null || socialChannel.getChannelSocialDisplayName().isEmpty()) ? null : socialChannel.getChannelSocialDisplayName();
                            if (socialChannel.getChannelId() != null && !socialChannel.getChannelId().isEmpty()) {
                                socialChannel.getChannelId();
                            }
                            String channelImage = (socialChannel.getChannelImage() == null || socialChannel.getChannelImage().isEmpty()) ? null : socialChannel.getChannelImage();
                            String channelType = (socialChannel.getChannelType() == null || socialChannel.getChannelType().isEmpty()) ? null : socialChannel.getChannelType();
                            if (channelViewHolder.nameText != null) {
                                // With no name, the text is set to the empty string, which clears
                                // text left on a recycled row.
                                channelViewHolder.nameText.setText(channelSocialDisplayName != null ? channelSocialDisplayName : "");
                            }
                            // The channel type is a numeric string compared as decimal text: "2"
                            // gives the group icon, "1" the page icon, and "3", "8", "11" or "12"
                            // the same Instagram icon. "4", "5" and "6" give the remaining icons.
                            // Any other value leaves the previous drawable in place.
                            if (channelViewHolder.channelTypeImage != null && channelType != null) {
                                if (channelType.equals(String.valueOf(2))) {
                                    channelViewHolder.channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_facebook_group));
                                } else if (channelType.equals(String.valueOf(1))) {
                                    channelViewHolder.channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_facebook_page));
                                } else if (channelType.equals(String.valueOf(3)) || channelType.equals(String.valueOf(8)) || channelType.equals(String.valueOf(11)) || channelType.equals(String.valueOf(12))) {
                                    channelViewHolder.channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_instagram));
                                } else if (channelType.equals(String.valueOf(4))) {
                                    channelViewHolder.channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_twitter));
                                } else if (channelType.equals(String.valueOf(5))) {
                                    channelViewHolder.channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_linked_in_profile));
                                } else if (channelType.equals(String.valueOf(6))) {
                                    channelViewHolder.channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_linked_in_page));
                                }
                            }
                            // The holder received this adapter at creation and loads the image
                            // itself.
                            channelViewHolder.bindChannelImage(channelImage);
                        }
                        // Click handling goes through dispatcher code 12 with this adapter and
                        // holder, and long-press uses LongClickAction kind 1. Both are set even
                        // when the row was hidden.
                        channelViewHolder.itemView.setOnClickListener(new ClickDispatcher2(12, this, pVar));
                        channelViewHolder.itemView.setOnLongClickListener(new LongClickAction(this, 1));
                    } else if (pVar instanceof TagViewHolder2) {
                        View view = pVar.itemView;
                        if (view != null) {
                            // The add row (-99) uses listener kind 0 for both tap and long-press.
                            // The select row below (-108) uses kind 1.
                            view.setOnClickListener(new LongClickListener(this, 0));
                            pVar.itemView.setOnLongClickListener(new LongClickListener(this, 0));
                        }
                    } else if (pVar instanceof PlaceholderViewHolder) {
                        View view2 = pVar.itemView;
                        if (view2 != null) {
                            view2.setOnClickListener(new LongClickListener(this, 1));
                            pVar.itemView.setOnLongClickListener(new LongClickListener(this, 1));
                        }
                    } else if ((pVar instanceof ShimmerHolder) && ((ShimmerHolder) pVar).shimmerLayout != null) {
                        ((ShimmerHolder) pVar).shimmerLayout.showShimmer(true);
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default :
                try {
                    // Result mode binds only ColorItemViewHolder2 rows and shimmer rows. Any other
                    // holder is left unbound.
                    if (pVar instanceof ColorItemViewHolder2) {
                        ColorItemViewHolder2 colorItemViewHolder2 = (ColorItemViewHolder2) pVar;
                        ArrayList arrayList2 = this.channelList;
                        SocialChannel socialChannel2 = null;
                        if (arrayList2 != null) {
                            if (pVar.getBindingAdapterPosition() < arrayList2.size() && arrayList2.get(pVar.getBindingAdapterPosition()) != null) {
                                socialChannel2 = (SocialChannel) arrayList2.get(pVar.getBindingAdapterPosition());
                            }
                        }
                        if (colorItemViewHolder2.itemView == null) {
                            return;
                        }
                        if (socialChannel2 == null) {
                            pVar.itemView.setVisibility(View.GONE);
                        } else {
                            socialChannel2.toString();
                            String channelSocialDisplayName2 = (socialChannel2.getChannelSocialDisplayName() == null || socialChannel2.getChannelSocialDisplayName().isEmpty()) ? null : socialChannel2.getChannelSocialDisplayName();
                            if (socialChannel2.getChannelId() != null && !socialChannel2.getChannelId().isEmpty()) {
                                socialChannel2.getChannelId();
                            }
                            String channelImage2 = (socialChannel2.getChannelImage() == null || socialChannel2.getChannelImage().isEmpty()) ? null : socialChannel2.getChannelImage();
                            String channelType2 = (socialChannel2.getChannelType() == null || socialChannel2.getChannelType().isEmpty()) ? null : socialChannel2.getChannelType();
                            // Unlike mode 0, the label is left untouched when the name is missing,
                            // so it keeps whatever text the holder last showed.
                            if (channelSocialDisplayName2 != null && !channelSocialDisplayName2.isEmpty() && colorItemViewHolder2.label != null) {
                                colorItemViewHolder2.label.setText(channelSocialDisplayName2);
                            }
                            // This uses the same decimal type-code mapping as mode 0, applied to
                            // the selected-icon view.
                            if (colorItemViewHolder2.selectedIcon != null && channelType2 != null) {
                                if (channelType2.equals(String.valueOf(2))) {
                                    colorItemViewHolder2.selectedIcon.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_facebook_group));
                                } else if (channelType2.equals(String.valueOf(1))) {
                                    colorItemViewHolder2.selectedIcon.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_facebook_page));
                                } else if (channelType2.equals(String.valueOf(3)) || channelType2.equals(String.valueOf(8)) || channelType2.equals(String.valueOf(11)) || channelType2.equals(String.valueOf(12))) {
                                    colorItemViewHolder2.selectedIcon.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_instagram));
                                } else if (channelType2.equals(String.valueOf(4))) {
                                    colorItemViewHolder2.selectedIcon.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_twitter));
                                } else if (channelType2.equals(String.valueOf(5))) {
                                    colorItemViewHolder2.selectedIcon.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_linked_in_profile));
                                } else if (channelType2.equals(String.valueOf(6))) {
                                    colorItemViewHolder2.selectedIcon.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_channel_linked_in_page));
                                }
                            }
                            ImageLoader3 imageLoader3 = this.imageLoader;
                            // A remote image is requested only when the URL is non-empty and a
                            // loader exists. The request uses HIGH priority and listener kind 8,
                            // bound to this adapter and holder. Otherwise the progress bar is
                            // hidden and the default profile image is shown when a loader is
                            // available.
                            if (channelImage2 != null && !channelImage2.isEmpty() && imageLoader3 != null) {
                                imageLoader3.loadImage(colorItemViewHolder2.previewImage, channelImage2, new ImageLoadListener5(8, this, pVar), false, LoadPriority.HIGH);
                            } else {
                                ProgressBar progressBar = colorItemViewHolder2.progressBar;
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                ImageView imageView = colorItemViewHolder2.previewImage;
                                if (imageView != null && imageLoader3 != null) {
                                    AppUtils2.loadDefaultProfileImage(imageView, imageLoader3);
                                }
                            }
                        }
                        // Result rows use dispatcher code 19 and long-click kind 2, which sets
                        // them apart from mode 0's 12 and 1.
                        colorItemViewHolder2.itemView.setOnClickListener(new ClickDispatcher2(19, this, pVar));
                        colorItemViewHolder2.itemView.setOnLongClickListener(new LongClickAction(this, 2));
                    } else if ((pVar instanceof ShimmerHolder) && ((ShimmerHolder) pVar).shimmerLayout != null) {
                        ((ShimmerHolder) pVar).shimmerLayout.showShimmer(true);
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.type) {
            case 0 :
                // Each mode-0 view-type code inflates its own layout.
                if (viewType == -99) {
                    TagViewHolder2 tagViewHolder2 = new TagViewHolder2(ListUtils.inflate(viewGroup, R.layout.item_add_user_channel, viewGroup, false));
                    TextView textView = (TextView) tagViewHolder2.itemView.findViewById(R.id.txtAddSelectChannel);
                    return tagViewHolder2;
                } else if (viewType == -108) {
                    PlaceholderViewHolder placeholderViewHolder = new PlaceholderViewHolder(ListUtils.inflate(viewGroup, R.layout.item_select_user_channel, viewGroup, false));
                    TextView textView2 = (TextView) placeholderViewHolder.itemView.findViewById(R.id.txtAddSelectChannel);
                    return placeholderViewHolder;
                } else if (viewType == -111) {
                    ShimmerHolder shimmerHolder = new ShimmerHolder(ListUtils.inflate(viewGroup, R.layout.item_simmer_effect_user_channel, viewGroup, false));
                    // The shimmer view is looked up once here and stored, so that bind can start
                    // it without a lookup.
                    shimmerHolder.shimmerLayout = (ShimmerFrameLayout) shimmerHolder.itemView.findViewById(R.id.shimmerLayout);
                    return shimmerHolder;
                } else {
                    // Every other code, including -26 and the fallback 0, builds a channel card.
                    // The card receives this adapter for its own image binding.
                    ChannelViewHolder channelViewHolder = new ChannelViewHolder(this, ListUtils.inflate(viewGroup, R.layout.item_user_channel, viewGroup, false));
                    return channelViewHolder;
                }
            default :
                if (viewType == -111) {
                    // Result mode inflates its own shimmer layout for code -111 instead of reusing
                    // mode 0's.
                    ShimmerHolder successShimmerHolder = new ShimmerHolder(ListUtils.inflate(viewGroup, R.layout.item_success_simmer_effect_user_channel, viewGroup, false));
                    successShimmerHolder.shimmerLayout = (ShimmerFrameLayout) successShimmerHolder.itemView.findViewById(R.id.shimmerLayout);
                    return successShimmerHolder;
                }
                ColorItemViewHolder2 colorItemViewHolder2 = new ColorItemViewHolder2(ListUtils.inflate(viewGroup, R.layout.item_success_user_channel, viewGroup, false));
                // Child views are looked up once per holder. Bind null-checks each one, so a
                // layout without a given view still binds the rest.
                colorItemViewHolder2.label = (TextView) colorItemViewHolder2.itemView.findViewById(R.id.txtChannelName);
                colorItemViewHolder2.previewImage = (ImageView) colorItemViewHolder2.itemView.findViewById(R.id.imgChannel);
                colorItemViewHolder2.selectedIcon = (ImageView) colorItemViewHolder2.itemView.findViewById(R.id.imgChannelTypes);
                colorItemViewHolder2.progressBar = (ProgressBar) colorItemViewHolder2.itemView.findViewById(R.id.progressChannel);
                return colorItemViewHolder2;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder pVar) {
        switch (this.type) {
            case 0 :
                // The base behaviour runs first. Then the loader is asked to cancel any request
                // tied to the card's image view before the holder is reused.
                super.onViewRecycled(pVar);
                if ((pVar instanceof ChannelViewHolder)) {
                    ChannelViewHolder channelViewHolder = (ChannelViewHolder) pVar;
                    if (channelViewHolder != null && channelViewHolder.channelImage != null && this.imageLoader != null) {
                        this.imageLoader.cancelRequest(channelViewHolder.channelImage);
                    }
                }
                return;
            default :
                // This is the result-mode counterpart, which cancels work tied to the row's
                // preview image view.
                super.onViewRecycled(pVar);
                if ((pVar instanceof ColorItemViewHolder2)) {
                    ColorItemViewHolder2 colorItemViewHolder2 = (ColorItemViewHolder2) pVar;
                    if (colorItemViewHolder2 != null && colorItemViewHolder2.previewImage != null && this.imageLoader != null) {
                        this.imageLoader.cancelRequest(colorItemViewHolder2.previewImage);
                    }
                }
                return;
        }
    }
}
