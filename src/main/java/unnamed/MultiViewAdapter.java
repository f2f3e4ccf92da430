/*
 * Drives four different RecyclerView lists from one adapter, picked by the final mode set in the
 * constructor: font rows (0), intention tag chips split into selected and plain rows (1), social
 * channel rows with an add-channel row (2), and checkable hashtag chips with one Boolean flag per
 * item (any other mode, 3 from the list constructor). Each overridden callback switches on mode,
 * and the untyped Object fields change meaning with it, so the constructor used and the fields
 * assigned after it must match the mode. getItemCount and getItemViewType decide the rows,
 * onCreateViewHolder inflates a layout per view type, and onBindViewHolder fills it. Clicks are
 * handed to listener objects built with this adapter and the holder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "CanBeFinal", "IfCanBeSwitch", "Convert2Diamond", "SameParameterValue", "FieldCanBeLocal"})
public final class MultiViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Fixed for the adapter's lifetime and read by every callback switch. Values 0, 1 and 2 have
    // their own branches, and any other value takes the checkbox branches.
    public final  int mode;
    // Equals the mode value whose branches inflate and bind font rows.
    public static final int FONT_MODE = 0;


    // Element type depends on mode: String titles for the checkbox mode, FontInfo for mode 0 and
    // SocialChannel for mode 2, where a null element becomes the add-channel row. In mode 1 the
    // shown callbacks count and bind from extra instead.
    public ArrayList items;


    // The Object fields change meaning with mode. context is a BaseActivity in mode 3 but the list
    // of selected tags in mode 1. extra holds one Boolean flag per item in mode 3 and the tag strings
    // in mode 1.
    public        Object       context;
    // In the checkbox mode this view gets the flexbox layout manager. In mode 1 it is replaced by
    // whatever view the adapter is attached to.
    public        Object       recyclerView;
    // Stored only by the checkbox constructor. No shown callback reads it.
    public        Object       callback;
    public        Object       extra;
    // Mode 2 (the channel list): the host activity, the avatar loader, the channel list screen
    // that gets row clicks, and the screen that loads the next page.
    public        Object       activity;
    // Read through the holder's adapter when binding avatars and when clearing them on recycle. A
    // null loader skips both.
    public        ImageLoader3 imageLoader;
    public        Object       listener;
    public        Object       loadMoreListener;
    // Builds the checkbox mode. items must be non-null because its size sets the flag list. Every
    // flag starts false, and the flexbox layout is installed on the given view at once.
    public        MultiViewAdapter(ArrayList items, BaseActivity context, RecyclerView recyclerView, ItemCallback callback) {
        super();
        this.mode = 3;
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.recyclerView = recyclerView;
        // One flag per item at the same index. For 3 items the loop below gives [false, false,
        // false]. Rows added to items later have no flag, so bind shows them unselected.
        extra = new ArrayList(items.size());
        if (((ArrayList) extra).size() > 0) ((ArrayList) extra).clear();
        for (int i = 0; i < items.size(); i++) ((ArrayList) extra).add(false);

        // Row direction with flex-start packs chips left to right from the start edge, so they
        // read in list order.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        ((RecyclerView) this.recyclerView).setLayoutManager(layoutManager);
    }
    // Sets only the mode. Modes 0 and 2 read items without a null check in getItemCount, so items,
    // context (mode 0) or activity and imageLoader (mode 2) must be assigned before the adapter is attached.
    public        MultiViewAdapter(int mode) { super(); this.mode = mode; }
    // Builds mode 1 with three empty lists: items, context holding the selected tags, and extra
    // holding the tag strings shown. The row count comes from extra, and the first context.size()
    // rows use the selected layout. With 2 selected entries and 5 tags, rows 0 and 1 are selected
    // and rows 2 to 4 are plain, so the caller must keep selected tags at the front of extra.
    public        MultiViewAdapter(RecyclerView view) {
        super();
        mode = 1;
        items = new ArrayList();
        context = new ArrayList();
        extra = new ArrayList();
        recyclerView = view;
    }




    public  static Typeface loadTypeface(Context context,String fontUrl) {
        try {
            if (fontUrl.startsWith("fonts/")) {
                AssetManager assets         = ObFontConfigManager.getInstance().getAssetManager(context);
                Typeface     themeTypeface =  Typeface.createFromAsset(assets,fontUrl);

                return themeTypeface;
            }else {
                String       fileName       = fontUrl.replace("file://","");
                Typeface     themeTypeface =  Typeface.createFromFile(fileName);

                return themeTypeface;
            }
        }catch (Throwable e) { e.printStackTrace(); return Typeface.DEFAULT; }
    }
    // Changes nothing unless the view's layout params carry margins. Left and right margins are
    // forced to 0, and requestLayout makes the new values take effect.
    public static void setVerticalMargins(TextView textView, int topMargin, int bottomMargin) { if(textView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)  { ((ViewGroup.MarginLayoutParams)textView.getLayoutParams()).setMargins(0, topMargin, 0, bottomMargin); textView.requestLayout(); } }




    // Returns the strings whose flag is true, in list order, skipping indices past items and null
    // or empty entries. With flags [true, false, true] and items ["a", "b", ""], the result is
    // ["a"]. It casts items to String, so it fits only the checkbox mode, and with no flags it
    // returns an empty list.
    public        ArrayList getSelectedItems() {
        ArrayList selected = new ArrayList();

        if(extra !=null && ((ArrayList)extra).size() > 0) {
            ArrayList<Boolean> flags = ((ArrayList)extra);

            for (int i = 0; i < flags.size(); i++) { if(flags.get(i) !=null && flags.get(i)) {
                    if(items !=null && i < items.size() && items.get(i) !=null && !((String)items.get(i)).isEmpty()) {
                        ArrayList<String> names = items; selected.add(names.get(i));
                    }
                }
            }
        }
        return selected;
    }
    // Writes the same value into every flag and notifies each row on its own, so the rows rebind
    // with the new checkbox and background. It does nothing if the flag list is null or empty, and
    // rows past the flag list are not touched.
    public        void      setAllSelected(boolean selectAll) {
        if (extra != null && ((ArrayList)extra).size() > 0) {
            ArrayList<Boolean> flags = ((ArrayList)extra);

            for (int i = 0; i < flags.size(); i++) {
                ((ArrayList)extra).set(i, selectAll); notifyItemChanged(i);
            }
        }
    }


    // Mode 1 counts the tag strings in extra. Modes 0 and 2 count items, which must be non-null.
    // The checkbox mode gives 0 for a null or empty items list.
    @Override public final int getItemCount() {
        switch (mode) {
            case 1:   return ((ArrayList)extra).size();
            case 2:
            case 0:   return items.size();
            default:  return (items !=null && items.size() > 0)? items.size():0;
        }
    }
    // Mode 1 keeps the view it is really attached to, which may differ from the one given to the
    // constructor.
    @Override public void     onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        switch (mode) {
            case 1:  this.recyclerView = recyclerView; super.onAttachedToRecyclerView(recyclerView); break;
            default: super.onAttachedToRecyclerView(recyclerView); break;
        }
    }
    // Mode 2 stops avatar work for recycled channel rows. Every other mode only uses the default
    // recycle.
    @Override public void     onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        switch (mode) {
            case 2: {
                super.onViewRecycled(holder);
                if (holder instanceof ChannelViewHolder2) {
                    ChannelViewHolder2 channelHolder = (ChannelViewHolder2) holder;
                    // Clears any load the imageLoader has for this avatar before the
                    // holder is reused for another channel.
                    if (channelHolder != null && channelHolder.avatarImage != null && imageLoader != null) {
                        imageLoader.clear(channelHolder.avatarImage);
                    }
                }
                break;
            }
            default: super.onViewRecycled(holder);
        }
    }
    // Mode 2 gives -26 for a real channel and -99 for a null element, which onCreateViewHolder
    // turns into the add-channel row. A position past items falls back to the default type. Mode 1
    // marks the first context.size() positions as type 1 (selected) and the rest as 0.
    @Override public int      getItemViewType(int position) {
        switch (mode) {
            case 2:  return (items !=null && position < items.size())? (((ArrayList<SocialChannel>)items).get(position) !=null)? -26: -99: super.getItemViewType(position);
            case 1:  return (position < ((ArrayList)context).size())? 1: 0;
            default: return super.getItemViewType(position);
        }
    }

    // Picks the layout and holder type by mode and view type. In mode 0 and the checkbox mode,
    // child views are looked up here once so binding only has to fill them.
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (mode) {
            case 2: {
                // Only -99 gets the add-channel layout. Every other type, including -26 and the
                // fallback type, gets a channel row.
                if(viewType == -99) { holder = new ItemViewHolder6(ListUtils.inflate(viewGroup,R.layout.item_user_add_channel_details,viewGroup,false)); break; }
                else { holder = new ChannelViewHolder2(this,ListUtils.inflate(viewGroup,R.layout.item_user_channel_details,viewGroup,false)); break; }
            }
            case 1: {
                View view;
                // Type 0 is a plain tag chip, and any other type uses the selected chip layout.
                if (viewType == 0) {
                    view   = ListUtils.inflate(viewGroup,R.layout.card_user_intention_tag,viewGroup,false);
                    holder = new TagViewHolder(view);
                }else {
                    view   = ListUtils.inflate(viewGroup,R.layout.card_user_intention_tag_selected,viewGroup,false);
                    holder = new TagSelectedViewHolder(view);
                }

                break;
            }
            case 0: {
                View           itemView    = ListUtils.inflate(viewGroup,R.layout.card_font_item, viewGroup, false);
                FontViewHolder3 fontHolder = new FontViewHolder3(itemView);
                fontHolder.fontNameView    = itemView.findViewById(R.id.txtFontName);

                holder = fontHolder; break;
            }
            default: {
                View                 itemView    = ListUtils.inflate(viewGroup,R.layout.item_success_hash_tag,viewGroup,false);
                CheckBoxViewHolder checkBoxViewHolder = new CheckBoxViewHolder(itemView);
                checkBoxViewHolder.checkBox         = itemView.findViewById(R.id.checkBoxItemSelectHashTag);
                checkBoxViewHolder.title            = itemView.findViewById(R.id.txtItemHashTag);
                checkBoxViewHolder.container        = itemView.findViewById(R.id.linearBgAIHashTags);

                holder = checkBoxViewHolder; break;
            }
        }
        return holder;
    }
    // The default branch comes first in the source but only runs for modes other than 0, 1 and 2.
    // Every branch guards its holder and list lookups, because holders are reused across
    // positions.
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            default: {
                // Any Throwable while binding a checkbox row is logged, and the row keeps whatever
                // state it already had.
                try {
                    if(!(holder instanceof CheckBoxViewHolder)) break;
                    if(((CheckBoxViewHolder)holder).itemView ==null || position <= -1) break;
                    String      title = items !=null && position < items.size() && ((ArrayList<String>)items).get(position) !=null? ((ArrayList<String>)items).get(position): null;
                    // A null or empty title hides the row with GONE. The else branch makes it
                    // visible again, because a recycled holder may have been hidden before.
                    if(title==null || title.isEmpty()) { ((CheckBoxViewHolder)holder).itemView.setVisibility(View.GONE); break; }
                    else   ((CheckBoxViewHolder)holder).itemView.setVisibility(View.VISIBLE);

                    if(((CheckBoxViewHolder)holder).title !=null)  ((CheckBoxViewHolder)holder).title.setText(title);
                    ArrayList<Boolean> flags     = ((ArrayList<Boolean>)extra);
                    BaseActivity       activity  = ((BaseActivity) context);

                    // A true flag gives a checked box and the selected background. A false, null
                    // or missing flag gives the unchecked look, so both states are always written
                    // back on reuse.
                    if(flags !=null && position < flags.size() && flags.get(position) !=null && flags.get(position) ) {
                        if(((CheckBoxViewHolder)holder).checkBox !=null)  ((CheckBoxViewHolder)holder).checkBox.setChecked(true);
                        if(((CheckBoxViewHolder)holder).container !=null)
                        ((CheckBoxViewHolder)holder).container.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_success_hash_tag_selected_item));
                    }else {
                        if(((CheckBoxViewHolder)holder).checkBox !=null) ((CheckBoxViewHolder)holder).checkBox.setChecked(false);
                        if(((CheckBoxViewHolder)holder).container !=null)
                        ((CheckBoxViewHolder)holder).container.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_success_hash_tag_unselected_item));
                    }

                    ((CheckBoxViewHolder)holder).itemView.setOnClickListener(new ClickDispatcher2(18, this, holder));
                } catch (Throwable throwable) { throwable.printStackTrace(); } break;
            }
            // Reads the channel at the holder's binding position rather than the position
            // argument. Rows whose channel is null are hidden.
            case 2: {
                if (holder instanceof ChannelViewHolder2) {
                    ChannelViewHolder2 channelHolder = (ChannelViewHolder2) holder;

                    if (channelHolder.itemView !=null) {
                        SocialChannel channel = items !=null && holder.getBindingAdapterPosition() < items.size() && ((ArrayList<SocialChannel>)items).get(holder.getBindingAdapterPosition()) !=null? ((ArrayList<SocialChannel>)items).get(holder.getBindingAdapterPosition()): null;
                        if (channel !=null) {
                            // Blank display name, id, image URL and type are all made null here,
                            // so the checks below only need to test for null.
                            String name = channel.getChannelSocialDisplayName() !=null && !channel.getChannelSocialDisplayName().isEmpty()? channel.getChannelSocialDisplayName(): null;
                            String id   = channel.getChannelId() !=null && !channel.getChannelId().isEmpty()? channel.getChannelId(): null;
                            String url  = channel.getChannelImage() !=null && !channel.getChannelImage().isEmpty()? channel.getChannelImage(): null;
                            String type = channel.getChannelType() !=null && !channel.getChannelType().isEmpty()? channel.getChannelType():null;
                            Integer status = channel.getActiveStatus() !=null? channel.getActiveStatus(): null;

                            // An empty string is set when there is no name, so a reused row does
                            // not show the last channel's name.
                            if (channelHolder.nameText !=null) channelHolder.nameText.setText(name !=null ? name : "");

                            Activity activity = (Activity) this.activity;

                            // Type codes are compared as strings. "3" and "11" share one label and
                            // icon, and "8" and "12" share another. A null or unmatched type
                            // leaves the type text and icon as they were.
                            if (type != null) {
                                if (type.equals(String.valueOf(1))) {
                                    if (channelHolder.typeText != null)
                                        StringUtils.setStringResource(activity, R.string.txt_facebook_page, channelHolder.typeText);
                                    if (channelHolder.typeIcon != null)
                                        channelHolder.typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_channel_facebook_page));
                                } else if (type.equals(String.valueOf(2))) {
                                    if (channelHolder.typeText != null) StringUtils.setStringResource(activity, R.string.txt_facebook_group, channelHolder.typeText);
                                    if (channelHolder.typeIcon != null) channelHolder.typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_channel_facebook_group));
                                } else if (type.equals(String.valueOf(3)) || type.equals(String.valueOf(11))) {
                                    if (channelHolder.typeText != null) StringUtils.setStringResource(activity, R.string.txt_instagram_business, channelHolder.typeText);
                                    if (channelHolder.typeIcon != null) channelHolder.typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_channel_instagram));
                                } else if (type.equals(String.valueOf(4))) {
                                    if (channelHolder.typeText != null) StringUtils.setStringResource(activity, R.string.txt_social_login_twitter_x, channelHolder.typeText);
                                    if (channelHolder.typeIcon != null) channelHolder.typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_channel_twitter));
                                } else if (type.equals(String.valueOf(8)) || type.equals(String.valueOf(12))) {
                                    if (channelHolder.typeText != null) StringUtils.setStringResource(activity, R.string.txt_instagram_personal_profile, channelHolder.typeText);
                                    if (channelHolder.typeIcon != null) channelHolder.typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_channel_instagram));
                                } else if (type.equals(String.valueOf(5))) {
                                    if (channelHolder.typeText != null) StringUtils.setStringResource(activity, R.string.txt_social_add_account_channel_linked_in_profile, channelHolder.typeText);
                                    if (channelHolder.typeIcon != null) channelHolder.typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_channel_linked_in_profile));
                                } else if (type.equals(String.valueOf(6))) {
                                    if (channelHolder.typeText != null) StringUtils.setStringResource(activity, R.string.txt_social_add_account_channel_linked_in_page, channelHolder.typeText);
                                    if (channelHolder.typeIcon != null) channelHolder.typeIcon.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_channel_linked_in_page));
                                }
                            }

                            // The loader is reached through the holder's adapter reference, not
                            // this adapter's field.
                            View       progressView = channelHolder.progressView;
                            MultiViewAdapter adapter      = channelHolder.adapter;

                            // A remote avatar is loaded only when there is both a URL and an
                            // imageLoader. The progress view is shown until listener 23
                            // reports back. Otherwise the progress view is hidden and the default
                            // profile image is used.
                            if (url !=null && !url.isEmpty() && adapter.imageLoader !=null) {
                                if (progressView !=null) progressView.setVisibility(View.VISIBLE);
                                ImageRequestListener listener = new ImageRequestListener(channelHolder, 23);
                                adapter.imageLoader.load(channelHolder.avatarImage, url, listener, false, LoadPriority.IMMEDIATE);
                            }else {
                                if (progressView !=null) progressView.setVisibility(View.GONE);
                                if (channelHolder.avatarImage !=null && adapter.imageLoader !=null)
                                AppUtils2.loadDefaultProfileImage(channelHolder.avatarImage, adapter.imageLoader);
                            }

                            // Without an action icon, neither status handling nor the icon's click
                            // listener runs. The disconnect badge and row listeners below are
                            // still attached.
                            if (channelHolder.actionIcon !=null) {
                                // Type "8" always shows the edit icon and the sync background,
                                // whatever its status. Type "12" shares its label but goes through
                                // the status switch.
                                if (type !=null && type.equals(String.valueOf(8))) {
                                    channelHolder.actionIcon.setVisibility(View.VISIBLE);
                                    channelHolder.actionIcon.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_account_edit));

                                    if (channelHolder.disconnectBadge !=null) channelHolder.disconnectBadge.setVisibility(View.GONE);
                                    if (channelHolder.syncBackground !=null) channelHolder.syncBackground.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_post_scheduler_channel_sync));
                                }else {
                                    if(status !=null) {
                                        // Status 2 shows the disconnect badge with the disconnect
                                        // background and hides the action icon. Status 3 shows the
                                        // refresh icon. Any other status hides both. A null status
                                        // also hides both.
                                        switch (status) {
                                            case 2: {
                                                if (channelHolder.disconnectBadge !=null) channelHolder.disconnectBadge.setVisibility(View.VISIBLE);
                                                if (channelHolder.syncBackground !=null) channelHolder.syncBackground.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_post_scheduler_channel_disconnect));

                                                channelHolder.actionIcon.setVisibility(View.INVISIBLE); break;
                                            }
                                            case  3: {
                                                channelHolder.actionIcon.setVisibility(View.VISIBLE);
                                                channelHolder.actionIcon.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_state_social_channel_refresh));
                                                if (channelHolder.disconnectBadge !=null) channelHolder.disconnectBadge.setVisibility(View.GONE);

                                                if (channelHolder.syncBackground !=null) channelHolder.syncBackground.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_post_scheduler_channel_sync)); break;
                                            }
                                            default: {
                                                channelHolder.actionIcon.setVisibility(View.INVISIBLE);

                                                if (channelHolder.syncBackground !=null) channelHolder.syncBackground.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_post_scheduler_channel_sync));
                                                if (channelHolder.disconnectBadge !=null) channelHolder.disconnectBadge.setVisibility(View.GONE);
                                            }
                                        }
                                    }else {
                                        channelHolder.actionIcon.setVisibility(View.INVISIBLE);
                                        if (channelHolder.disconnectBadge !=null) channelHolder.disconnectBadge.setVisibility(View.GONE);
                                        if (channelHolder.syncBackground !=null) channelHolder.syncBackground.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_post_scheduler_channel_sync));
                                    }
                                }

                                // Each target gets its own code for the shared click class: 0 for
                                // the action icon, 1 for the disconnect badge, 2 for the row, and
                                // 3 for the add-channel row.
                                channelHolder.actionIcon.setOnClickListener(new ItemClickListener(this, holder, 0));
                            }
                            if (channelHolder.disconnectBadge !=null) channelHolder.disconnectBadge.setOnClickListener(new ItemClickListener(this, holder, 1));
                            channelHolder.itemView.setOnClickListener(new ItemClickListener(this, holder, 2));
                            // A long press on the row goes to a separate listener with the same
                            // code 2 as a plain row click.
                            channelHolder.itemView.setOnLongClickListener(new ChannelLongClickListener2(this, holder, 2));
                        }else channelHolder.itemView.setVisibility(View.GONE);
                    }
                }else if (holder instanceof ItemViewHolder6) {
                    // The add-channel row has no data to bind. It only gets the click listener
                    // with code 3.
                    View     itemView = ((ItemViewHolder6)holder).itemView;
                    if (itemView !=null) itemView.setOnClickListener(new ItemClickListener(this,holder,3));
                } break;
            }
            // Both chip types read their tag string from extra at the bound position. An
            // out-of-range position leaves tint null, so no text or listener is set. An empty
            // string keeps the old text but still gets a listener. The last listener argument is 0
            // for selected chips and 1 for plain ones.
            case 1: {
                try {
                    String tint = null;
                    if(holder instanceof TagSelectedViewHolder && (TagSelectedViewHolder)holder !=null) {
                        if(extra !=null && !((ArrayList)extra).isEmpty() && position >= 0 && position < ((ArrayList)extra).size()) {
                            tint = ((ArrayList<String>) extra).get(position);
                        }
                        if(tint != null) {
                            if(!tint.isEmpty()) ((TagSelectedViewHolder)holder).textView.setText(tint);
                            ((TagSelectedViewHolder)holder).itemView.setOnClickListener(new CheckableItemClickListener(this, holder, tint, 0));
                        }
                    }else if(holder instanceof TagViewHolder && ((TagViewHolder)holder) !=null) {
                        if(extra !=null && !((ArrayList)extra).isEmpty() && position >= 0 && position < ((ArrayList)extra).size()) {
                            tint = ((ArrayList<String>) extra).get(position);
                        }
                        if(tint != null) {
                            if(!tint.isEmpty()) ((TagViewHolder)holder).textView.setText(tint);
                            ((TagViewHolder)holder).itemView.setOnClickListener(new CheckableItemClickListener(this, holder, tint, 1));
                        }
                    }
                }catch (Exception e) { e.printStackTrace(); } break;
            }
            // Binds a font row. The holder must be a FontViewHolder3 and context must be an
            // Activity, because both are cast without checks.
            case 0: {
                FontViewHolder3            fontHolder   =  (FontViewHolder3)holder;
                FontInfo fontInfo =  items !=null && position < items.size() && ((ArrayList<FontInfo>)items).get(position) !=null? ((ArrayList<FontInfo>)items).get(position): null;

                Activity    activity       =  (Activity)context;
                String      fontUrl        =  null;
                Typeface    themeTypeface  =  null;

                try {
                    if (fontInfo !=null && fontInfo.getFontUrl() !=null && !fontInfo.getFontUrl().isEmpty()) {
                        fontUrl = fontInfo.getFontUrl();
                        // Only the file names after the last "/" are compared. So
                        // "fonts/Roboto.ttf" matches a label of "x/Roboto.ttf", and that row gets
                        // the highlighted background with white text.
                        String themeFontName = fontUrl.substring(fontUrl.lastIndexOf("/") + 1);
                        String modelFontName = ViewDefaults.label.substring(ViewDefaults.label.lastIndexOf("/") + 1);

                        if (themeFontName.equals(modelFontName)) {
                            fontHolder.fontNameView.setBackground(ResourceCompat.getDrawable(activity, R.drawable.app_gradient_round_square));
                            fontHolder.fontNameView.setTextColor(ResourceCompat.getColor(activity, R.color.white));
                        } else {
                            fontHolder.fontNameView.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_transparent));
                            fontHolder.fontNameView.setTextColor(ResourceCompat.getColor(activity, R.color.color_black_new));
                        }
                    }

                    // A loaded typeface is stored back on the FontInfo, so later binds of the same
                    // font skip file or asset loading. A failed load stores Typeface.DEFAULT the
                    // same way.
                    if (fontInfo.getTypeface() != null) {fontHolder.fontNameView.setTypeface(fontInfo.getTypeface()); }
                    else {themeTypeface = loadTypeface(activity, fontInfo.getFontUrl());
                        if (themeTypeface != null) { fontHolder.fontNameView.setTypeface(themeTypeface); fontInfo.setTypeface(themeTypeface); }
                    } fontHolder.fontNameView.setText(fontInfo.getFontName());

                    // Converts 20 dp to pixels. At a density of 2.0 this is 40 px.
                    int margin          = Math.round(20 * activity.getResources().getDisplayMetrics().density);
                    int adapterPosition = fontHolder.getBindingAdapterPosition();
                    View displayZone = fontHolder.fontNameView;

                    try {
                        // A list with one row gives that row both margins. Otherwise the first row
                        // gets only the top margin, the last only the bottom one, and the rest get
                        // zero. The zero case is needed because recycled holders keep old margins.
                        if (adapterPosition == 0 && fontHolder.getBindingAdapterPosition() == items.size() - 1 && displayZone.getVisibility() == View.VISIBLE) {
                            setVerticalMargins(fontHolder.fontNameView, margin, margin);
                        } else if (adapterPosition == 0 && displayZone.getVisibility() == View.VISIBLE) {
                            setVerticalMargins(fontHolder.fontNameView, margin, 0);
                        } else if (fontHolder.getBindingAdapterPosition() == items.size() - 1 &&  displayZone.getVisibility() == View.VISIBLE) {
                            setVerticalMargins(fontHolder.fontNameView, 0, margin);
                        } else {
                            setVerticalMargins(fontHolder.fontNameView, 0, 0);
                        }

                        // The font click listener gets the FontInfo and the holder, so it can act
                        // on the tapped font.
                        fontHolder.itemView.setOnClickListener(new ActionClickListener(this, 12, fontInfo, fontHolder));
                    } catch (Throwable throwable1) { throwable1.printStackTrace(); }
                } catch (Throwable throwable2) { throwable2.printStackTrace(); }
                break;
            }
        }
    }

    /** Row of a selected intention tag (card_user_intention_tag_selected); textView shows the tag. */
    public static final class TagSelectedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor from txtItemHashTag, so binding only sets its text.
         */
        public final TextView textView;

        public TagSelectedViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.txtItemHashTag);
        }
    }
}
