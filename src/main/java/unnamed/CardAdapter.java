/*
 * Runs one RecyclerView of selectable cards in one of three modes, which the constructor fixes.
 * Mode 0 shows static drawables and pictograms, with a plus card for null entries. Modes 1 and 2
 * show texture images, and sentinel strings in the list become option, divider and plus cards.
 * getItemViewType turns each entry into a view type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it and attaches click handlers carrying the position.
 * findPosition writes selectedIndex and the bind step reads it to draw the highlighted border, so
 * the two share the selection. Images go through imageLoader and are cleared when a holder is
 * recycled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class CardAdapter extends BaseRecyclerAdapter {

    public final int mode; // 1=texture, 2=secondary, default=static
    /**
     * Entries are read as Strings. In modes 1 and 2 certain sentinel strings stand for non-texture
     * cards, as mapped in getItemViewType. The mode 0 and mode 1 paths cast this list to
     * ArrayList.
     */
    public AbstractList items;
    /**
     * In mode 0 this holds the Context that binding casts back for resource lookups; in mode 2 it
     * holds the TextActionListener instead.
     */
    public Object context;
    /**
     * Holds the DelegatingCallbacks in mode 0. In modes 1 and 2 it is the list the plus-texture
     * holders read by adapter position.
     */
    public Object options;
    /**
     * Either the position of the highlighted card or a sentinel: -2 for no selection, or
     * AppConstants2.noneIndex or otherIndex for the option cards. Mode 0 starts at -1, mode 2 at
     * -2, and the no-argument constructor leaves it at 0.
     */
    public int selectedIndex;
    public ImageLoader3 imageLoader;
    public static final int TYPE_STATIC = 0;
    public static final int TYPE_PICTOGRAM = 0;

    /**
     * Texture mode. items, options, context and imageLoader stay null here, so they have to be
     * assigned before the adapter counts or binds anything.
     */
    public CardAdapter() {
        this.mode = 1;
    }

    /**
     * Static-card mode. The empty list assigned first is replaced by initialItems, which is kept
     * by reference rather than copied, so later changes to the caller's list show up here.
     */
    public CardAdapter(Context context, final ArrayList initialItems, DelegatingCallbacks delegatingCallbacks) {
        this.mode = 0;
        this.items = new ArrayList();
        this.selectedIndex = -1;
        this.options = delegatingCallbacks;
        this.context = context;
        this.imageLoader = new ImageLoader3(context);
        this.items = initialItems;
    }

    /**
     * Secondary mode. The selection starts at -2, the same value findPosition records for a null
     * target, so no card is highlighted at first.
     */
    public CardAdapter(Context context, final AbstractList initialItems, final AbstractList selectedItems, TextActionListener textActionListener) {
        this.mode = 2;
        this.items = new ArrayList();
        this.options = new ArrayList();
        this.selectedIndex = -2;
        this.context = textActionListener;
        this.imageLoader = new ImageLoader3(context);
        this.items = initialItems;
        this.options = selectedItems;
    }

    private void releaseRecyclerView(final RecyclerView recyclerView) {
    }

    /**
     * Finds targetValue in items, stores the result in selectedIndex and returns it. In modes 1
     * and 2 a null target gives -2, and the string form of a sentinel index selects that sentinel
     * before the list is searched. Mode 1 accepts noneIndex and otherIndex this way, mode 2 only
     * noneIndex. For example, if noneIndex were 5, the target "5" yields 5 even when a string "5"
     * sits elsewhere in the list. A value not found yields -1 from indexOf.
     */
    public final int findPosition(String targetValue) {
        int position = 0;
        switch (this.mode) {
            case 1:
                if (targetValue == null) {
                    position = -2;
                    this.selectedIndex = -2;
                } else if (targetValue.equals(String.valueOf(AppConstants2.noneIndex))) {
                    this.selectedIndex = AppConstants2.noneIndex;
                    position = AppConstants2.noneIndex;
                } else if (targetValue.equals(String.valueOf(AppConstants2.otherIndex))) {
                    this.selectedIndex = AppConstants2.otherIndex;
                    position = AppConstants2.otherIndex;
                } else {
                    position = ((ArrayList) this.items).indexOf(targetValue);
                    this.selectedIndex = position;
                }
                return position;
            case 2:
                if (targetValue == null) {
                    position = -2;
                    this.selectedIndex = -2;
                } else if (targetValue.equals(String.valueOf(AppConstants2.noneIndex))) {
                    this.selectedIndex = AppConstants2.noneIndex;
                    position = AppConstants2.noneIndex;
                } else {
                    position = this.items.indexOf(targetValue);
                    this.selectedIndex = position;
                }
                return position;
            // Only mode 0 refreshes the adapter here. In modes 1 and 2 the new highlight appears
            // only once the caller notifies the adapter.
            default:
                this.selectedIndex = ((ArrayList) this.items).indexOf(targetValue);
                notifyDataSetChanged();
                return this.selectedIndex;
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the same list, sentinel entries included, so option, divider and plus
        // cards take positions just like real items.
        switch (this.mode) {
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Mode 1 skips the base class's attach handling; every other mode forwards it.
        switch (this.mode) {
            case 1:
                break;
            default:
                super.onAttachedToRecyclerView(recyclerView);
                break;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int index) {
        switch (this.mode) {
            case 0:
                // A non-null entry gets a StaticCardHolder (view type 0). A null entry got the
                // plus-card ListViewHolder, which only receives a click handler.
                if (viewHolder instanceof StaticCardHolder) {
                    final StaticCardHolder holder = (StaticCardHolder) viewHolder;
                    if (holder == null) {
                        return;
                    }
                    // Any failure while binding is printed and swallowed, so this card may be left
                    // partly bound but the rest of the list keeps working.
                    try {
                        final ImageView image = holder.image;
                        if (holder.itemView == null) {
                            return;
                        }
                        final ArrayList list = (ArrayList) this.items;
                        Drawable mutate = null;
                        final String value;
                        // An index past the end or a null entry leaves the image unset, but the
                        // click handler and border below are still applied.
                        if (list != null && index < list.size() && list.get(index) != null) {
                            value = (String) list.get(index);
                        } else {
                            value = null;
                        }
                        if (value != null) {
                            final Context context = (Context) this.context;
                            // Only position 1 of a list longer than 12 entries is handled this
                            // way. A file, http or https URL is loaded through imageLoader; any
                            // other value must name a PictogramType constant, or valueOf throws
                            // and the outer catch takes over. So a 13-entry list binds position 1
                            // here, while a 12-entry list resolves it as a drawable.
                            if (list != null && list.size() > 12 && index == 1) {
                                if (!value.startsWith("file://") && !value.startsWith("http://") && !value.startsWith("https://")) {
                                    IconDrawableBuilder pictogramBuilder = new IconDrawableBuilder(context);
                                    pictogramBuilder.icon = PictogramType.valueOf(value);
                                    pictogramBuilder.setColor(context.getResources().getColor(R.color.pictogram_lib_icon_color));
                                    pictogramBuilder.setIconSize(50);
                                    TextIconDrawable iconDrawable = pictogramBuilder.build();
                                    if (image != null) {
                                        image.setImageDrawable(iconDrawable);
                                    }
                                } else {
                                    try {
                                        holder.adapter.imageLoader.load(holder.image, value, new ImageRequestListener(holder, 9), false, LoadPriority.IMMEDIATE);
                                    } catch (Throwable t) {
                                    }
                                }
                            } else {
                                // Every other value is a drawable resource name looked up in this
                                // package. The drawable is copied through its constant state and
                                // mutated, so the gray multiply tint does not change other users
                                // of the same resource. Without a constant state no image is set.
                                final Drawable drawable = ResourceCompat.getDrawable(context, context.getResources().getIdentifier("drawable/" + value, "drawable", context.getPackageName()));
                                if (drawable.getConstantState() != null) {
                                    mutate = drawable.getConstantState().newDrawable().mutate();
                                }
                                if (mutate != null) {
                                    mutate.clearColorFilter();
                                    mutate.setAlpha(255);
                                    mutate.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.MULTIPLY));
                                    if (image != null) {
                                        image.setImageDrawable(mutate);
                                    }
                                }
                            }
                        }
                        // The handler captures the position as it was at bind time.
                        holder.itemView.setOnClickListener(new CardClickHandler(this, index, 5, holder));
                        final View border = holder.border;
                        if (border != null) {
                            // Selection is shown only through the border background; every other
                            // card gets the white border, which also resets recycled holders.
                            if (this.selectedIndex == index) {
                                border.setBackgroundResource(R.drawable.select_bkg_pictogram_border);
                            } else {
                                border.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } else {
                    ((ListViewHolder) viewHolder).itemView.setOnClickListener(new ClickHandler3(this, index, 6));
                }
                return;
            case 1:
                if (viewHolder == null) {
                    return;
                }
                // A texture card loads the URL stored at this position; a failure while loading is
                // swallowed.
                if (viewHolder instanceof TextureViewHolder) {
                    final TextureViewHolder holder = (TextureViewHolder) viewHolder;
                    final String label = (String) ((ArrayList) this.items).get(index);
                    holder.label = label;
                    if (label != null && !label.isEmpty()) {
                        final String current = holder.label;
                        if (current != null && !current.isEmpty()) {
                            try {
                                holder.adapter.imageLoader.load(holder.textureImage, current, new ImageLoadListener7(26), LoadPriority.IMMEDIATE);
                            } catch (Throwable t) {}
                        }
                    }
                    final int selected = this.selectedIndex;
                    final View defaultBorderLayout = holder.defaultBorderLayout;
                    final View colorLayout = holder.colorLayout;
                    final ImageView textureEditImage = holder.textureEditImage;
                    // The selected card gets the highlighted border and its edit icon. Every other
                    // card hides the icon, so a recycled holder cannot keep a stale one.
                    if (selected == index) {
                        colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
                        textureEditImage.setVisibility(View.VISIBLE);
                    } else {
                        colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border);
                        textureEditImage.setVisibility(View.GONE);
                    }
                    // The edit icon and the card body get separate handlers, and both carry this
                    // position.
                    textureEditImage.setOnClickListener(new ItemClickListener2(this, index, 0));
                    holder.itemView.setOnClickListener(new CardClickHandler(this, index, 6, holder));
                } else if (viewHolder instanceof TexturePlusHolder) {
                    final TexturePlusHolder holder = (TexturePlusHolder) viewHolder;
                    final ArrayList list2 = (ArrayList) this.options;
                    // The plus-texture card reads options at the adapter position, not items. It
                    // appears only while options is non-empty and the selection is neither the
                    // none nor the other sentinel. Otherwise it is set to GONE and its padding set
                    // to 0, 0 through LayoutUtils.
                    if (list2 != null && list2.size() > 0) {
                        if (this.selectedIndex != AppConstants2.noneIndex && this.selectedIndex != AppConstants2.otherIndex) {
                            holder.itemView.setVisibility(View.VISIBLE);
                            // -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height, which
                            // restore the size the hidden branch may have changed.
                            holder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                            final String label = (String) list2.get(index);
                            holder.label = label;
                            if (label != null && !label.isEmpty()) {
                                final String current = holder.label;
                                if (current != null && !current.isEmpty()) {
                                    try {
                                        holder.adapter.imageLoader.load(holder.textureImage, current, new ImageLoadListener7(27), LoadPriority.IMMEDIATE);
                                    } catch (Throwable t) {
                                    }
                                }
                            }
                            // This card is always drawn in the selected style, with its edit icon
                            // visible.
                            holder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            holder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
                            final ImageView textureEditImage2 = holder.textureEditImage;
                            textureEditImage2.setVisibility(View.VISIBLE);
                            textureEditImage2.setOnClickListener(new ItemClickListener2(this, index, 1));
                            holder.itemView.setOnClickListener(new ColorClickListener(3));
                        } else {
                            holder.itemView.setVisibility(View.GONE);
                            LayoutUtils.setPadding(holder.itemView, 0, 0);
                        }
                    } else {
                        holder.itemView.setVisibility(View.GONE);
                        LayoutUtils.setPadding(holder.itemView, 0, 0);
                    }
                } else if (viewHolder instanceof CardViewHolder5) {
                    // The option card's border is highlighted while selectedIndex is the none
                    // sentinel. transBorderlayout is made visible only at position 0 and is never
                    // hidden again here.
                    final CardViewHolder5 holder = (CardViewHolder5) viewHolder;
                    final View transBorderlayout = holder.transBorderlayout;
                    final View layDefaultBorder = holder.layDefaultBorder;
                    if (transBorderlayout != null && layDefaultBorder != null) {
                        if (index == 0) {
                            transBorderlayout.setVisibility(View.VISIBLE);
                        }
                        if (this.selectedIndex == AppConstants2.noneIndex) {
                            transBorderlayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            layDefaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
                        } else {
                            transBorderlayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                            layDefaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border);
                        }
                    }
                    // The plus card gets a listener carrying the position, while the
                    // default-border area uses the constructor that takes only the adapter.
                    final OptionClickListener2 optionClickListener2 = new OptionClickListener2(this, index, 0);
                    holder.cardPlus.setOnClickListener(optionClickListener2);
                    if (layDefaultBorder != null) {
                        layDefaultBorder.setOnClickListener(new OptionClickListener2(this));
                    }
                } else if (viewHolder instanceof TexturePlusRightHolder) {
                    final TexturePlusRightHolder holder = (TexturePlusRightHolder) viewHolder;
                    // The right-side plus card only receives a click handler.
                    holder.cardViewPlus.setOnClickListener(new OptionClickListener2(this, index, 2));
                }
                return;
            case 2:
                if (viewHolder == null) {
                    return;
                }
                // Binds like the mode 1 texture card, but uses TileClickListener for the edit icon
                // and handler type 7 for the card.
                if (viewHolder instanceof SecondaryTextureHolder) {
                    final SecondaryTextureHolder holder = (SecondaryTextureHolder) viewHolder;
                    final String label = (String) this.items.get(index);
                    holder.label = label;
                    if (label != null && !label.isEmpty()) {
                        final String current = holder.label;
                        if (current != null && !current.isEmpty()) {
                            try {
                                holder.adapter.imageLoader.load(holder.textureImage, current, new ImageLoadListener7(2), LoadPriority.IMMEDIATE);
                            } catch (Throwable t) {}
                        }
                    }
                    final int selected = this.selectedIndex;
                    final View defaultBorderLayout = holder.defaultBorderLayout;
                    final View colorLayout2 = holder.colorLayout;
                    final ImageView textureEditImage3 = holder.textureEditImage;
                    if (selected == index) {
                        colorLayout2.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
                        textureEditImage3.setVisibility(View.VISIBLE);
                    } else {
                        colorLayout2.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border);
                        textureEditImage3.setVisibility(View.GONE);
                    }
                    textureEditImage3.setOnClickListener(new TileClickListener(this, index, 0));
                    holder.itemView.setOnClickListener(new CardClickHandler(this, index, 7, holder));
                } else if (viewHolder instanceof SecondaryPlusHolder) {
                    final SecondaryPlusHolder holder = (SecondaryPlusHolder) viewHolder;
                    final List list3 = (AbstractList) this.options;
                    if (list3 != null && list3.size() > 0) {
                        // Only the none sentinel hides this card, since findPosition in mode 2
                        // never records otherIndex.
                        if (this.selectedIndex == AppConstants2.noneIndex) {
                            holder.itemView.setVisibility(View.GONE);
                            LayoutUtils.setPadding(holder.itemView, 0, 0);
                        } else {
                            holder.itemView.setVisibility(View.VISIBLE);
                            holder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                            final String label = (String) list3.get(index);
                            holder.label = label;
                            if (label != null && !label.isEmpty()) {
                                final String current = holder.label;
                                if (current != null && !current.isEmpty()) {
                                    try {
                                        holder.adapter.imageLoader.load(holder.textureImage, current, new ImageLoadListener7(3), LoadPriority.IMMEDIATE);
                                    } catch (Throwable t) {}
                                }
                            }
                            holder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            holder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected);
                            final ImageView textureEditImage4 = holder.textureEditImage;
                            textureEditImage4.setVisibility(View.VISIBLE);
                            textureEditImage4.setOnClickListener(new TileClickListener(this, index, 1));
                            holder.itemView.setOnClickListener(new ColorClickListener(5));
                        }
                    } else {
                        holder.itemView.setVisibility(View.GONE);
                        LayoutUtils.setPadding(holder.itemView, 0, 0);
                    }
                } else if (viewHolder instanceof SimpleViewHolder2) {
                    ((SimpleViewHolder2) viewHolder).itemView.setOnClickListener(new ClickHandler3(this, index, 25));
                }
                return;
            default:
                return;
        }

    }

    /**
     * Modes 1 and 2 map sentinel strings to view types: "-11" gives 1, "-12" gives 2, "-13" gives
     * 3 and "-14" gives 4. Any other non-null string gives 0, and a null entry or a position past
     * the end falls back to the base class. onCreateViewHolder depends on exactly these numbers.
     */
    @Override
    public final int getItemViewType(final int position) {
        switch (this.mode) {
            case 1: {
                final ArrayList list = (ArrayList) this.items;
                if (list != null && position < list.size() && list.get(position) != null) {
                    if (((String) list.get(position)).equals("-11")) {
                        return 1;
                    }
                    if (((String) list.get(position)).equals("-14")) {
                        return 4;
                    }
                    if (((String) list.get(position)).equals("-12")) {
                        return 2;
                    }
                    if (((String) list.get(position)).equals("-13")) {
                        return 3;
                    }
                    return 0;
                }
                return super.getItemViewType(position);
            }
            case 2: {
                final List list2 = this.items;
                if (list2 != null && position < list2.size() && list2.get(position) != null) {
                    if (((String) list2.get(position)).equals("-11")) {
                        return 1;
                    }
                    if (((String) list2.get(position)).equals("-14")) {
                        return 4;
                    }
                    if (((String) list2.get(position)).equals("-12")) {
                        return 2;
                    }
                    if (((String) list2.get(position)).equals("-13")) {
                        return 3;
                    }
                    return 0;
                }
                return super.getItemViewType(position);
            }
            default: {
                // Mode 0 has no bounds check, so the position has to lie within items. It
                // separates only null entries (the plus card) from the rest.
                if (((ArrayList) this.items).get(position) == null) {
                    return 1;
                }
                return 0;
            }
        }
    }

    /**
     * Inflates the layout for the view type that getItemViewType produced. Any mode other than 0
     * and 1 takes the secondary branch. In that branch and in mode 1, types 0 and 3 share the
     * texture layout but use different holder classes. A type outside 0 to 4 returns null.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int type) {
        switch (this.mode) {
            case 0: {
                RecyclerView.ViewHolder holder;
                if (type == 0) {
                    final View view = StringUtils.inflate(viewGroup, R.layout.item_static_card, null);
                    holder = new StaticCardHolder(this, view);
                } else {
                    final View view = StringUtils.inflate(viewGroup, R.layout.item_pictogram_plus, null);
                    holder = new ListViewHolder(view);
                }
                return holder;
            }
            case 1: {
                RecyclerView.ViewHolder holder = null;
                if (type == 0) {
                    final View view = StringUtils.inflate(viewGroup, R.layout.coll_card_texture, null);
                    holder = new TextureViewHolder(this, view);
                } else if (type == 3) {
                    final View view = StringUtils.inflate(viewGroup, R.layout.coll_card_texture, null);
                    holder = new TexturePlusHolder(this, view);
                } else if (type == 1) {
                    // The option card's child views are looked up once here and stored on the
                    // holder, so onBindViewHolder can reach them without searching again.
                    final View view = StringUtils.inflate(viewGroup, R.layout.card_text_bg_static_texture_options, null);
                    final CardViewHolder5 optionsHolder = new CardViewHolder5(view);
                    holder = optionsHolder;
                    final RelativeLayout layNone = (RelativeLayout) view.findViewById(R.id.cardNone);
                    optionsHolder.cardPlus = (CardView) view.findViewById(R.id.cardPlus);
                    optionsHolder.transBorderlayout = (RelativeLayout) view.findViewById(R.id.transBorderlayout);
                    optionsHolder.layDefaultBorder = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
                } else if (type == 4) {
                    final View view = StringUtils.inflate(viewGroup, R.layout.card_texture_plus_right_side, null);
                    final TexturePlusRightHolder plusHolder = new TexturePlusRightHolder(view);
                    holder = plusHolder;
                    plusHolder.cardViewPlus = (CardView) view.findViewById(R.id.cardPlus);
                } else if (type == 2) {
                    // Divider cards get no further binding in onBindViewHolder.
                    final View view = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    holder = new DividerHolder(view);
                    final LinearLayout linearLayout = (LinearLayout) holder.itemView.findViewById(R.id.devider);
                }
                return holder;
            }
            default: {
                RecyclerView.ViewHolder holder = null;
                if (type == 0) {
                    final View view = StringUtils.inflate(viewGroup, R.layout.coll_card_texture, null);
                    holder = new SecondaryTextureHolder(this, view);
                } else if (type == 3) {
                    final View view = StringUtils.inflate(viewGroup, R.layout.coll_card_texture, null);
                    holder = new SecondaryPlusHolder(this, view);
                } else if (type == 1) {
                    final View view = StringUtils.inflate(viewGroup, R.layout.card_texture_plus, null);
                    holder = new SimpleViewHolder2(view);
                } else if (type == 4) {
                    final View view = StringUtils.inflate(viewGroup, R.layout.card_texture_plus_right_side, null);
                    holder = new SimpleViewHolder2(view);
                } else if (type == 2) {
                    final View view = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    holder = new SimpleViewHolder3(view);
                    final LinearLayout linearLayout2 = (LinearLayout) holder.itemView.findViewById(R.id.devider);
                }
                return holder;
            }
        }
    }

    /**
     * In each mode, the image view of a recycled texture or static holder is handed to
     * imageLoader.clear, so a reused view does not show the previous entry's image.
     */
    @Override
    public final void onViewRecycled(final RecyclerView.ViewHolder viewHolder) {
        switch (this.mode) {
            case 1:
                super.onViewRecycled(viewHolder);
                if (viewHolder instanceof TextureViewHolder && viewHolder != null) {
                    this.imageLoader.clear(((TextureViewHolder) viewHolder).textureImage);
                    return;
                }
                return;
            case 2:
                super.onViewRecycled(viewHolder);
                if (viewHolder instanceof SecondaryTextureHolder && this.imageLoader != null && ((SecondaryTextureHolder) viewHolder).textureImage != null) {
                    this.imageLoader.clear(((SecondaryTextureHolder) viewHolder).textureImage);
                    return;
                }
                return;
            default:
                super.onViewRecycled(viewHolder);
                if (viewHolder instanceof StaticCardHolder && this.imageLoader != null && ((StaticCardHolder) viewHolder).image != null) {
                    this.imageLoader.clear(((StaticCardHolder) viewHolder).image);
                    return;
                }
        }
    }
}
