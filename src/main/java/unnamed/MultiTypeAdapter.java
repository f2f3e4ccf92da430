/*
 * RecyclerView adapter that serves five different lists, chosen by the final mode field. Modes 0
 * to 2 show image path strings, and modes 0 and 2 turn null entries into an add tile. Mode 3 shows
 * text-and-image info cards, mode 4 shows font names in their own typefaces, and mode 5 shows
 * social channels. Every override switches on mode, so getItemViewType, onCreateViewHolder,
 * onBindViewHolder and onViewRecycled must agree on each mode's view types. holderSource is the
 * ImageLoader3 used to load and clear images, items holds the rows, and host is the activity used
 * for inflation, drawables and font assets.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Chooses the behaviour of every override; a constructor sets it once and nothing changes it
     * afterwards.
     */
    public final int mode;
    /**
     * Cast to ImageLoader3 wherever it is read; each constructor that takes a loader stores it
     * here.
     */
    public Object holderSource;
    /**
     * Raw list whose element type depends on mode: String paths for 0 to 2, TextImageItem for 3,
     * FontInfo for 4 and SocialChannel for 5.
     */
    public ArrayList items;

    /**
     * Cast to BaseActivity in modes 3 and 5 and to Activity in loadTypeface, so it must hold an
     * activity whenever those paths run.
     */
    public Object host;

    /**
     * Sets only mode; items, holderSource and host stay null, so the caller must assign them
     * before the list is shown, because most modes read items without a null check.
     */
    public MultiTypeAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 2 setup for profile image paths; host stays null, and mode 2 never reads it.
     */
    public MultiTypeAdapter(ImageLoader3 imageLoader, ArrayList<String> arrayList) {
        this.mode = 2;
        new ArrayList();
        this.holderSource = imageLoader;
        this.items = arrayList;
    }


    /**
     * Mode 3 setup; host is needed because onCreateViewHolder builds its LayoutInflater from it.
     */
    public MultiTypeAdapter(BaseActivity activity, ImageLoader3 imageLoader, ArrayList<String> arrayList) {
        this.mode = 3;
        new ArrayList();
        this.host = activity;
        this.items = arrayList;
        this.holderSource = imageLoader;
    }

    /**
     * Mode 5 setup for channels; it also gives the passed RecyclerView a horizontal
     * LinearLayoutManager but does not attach this adapter to it.
     */
    public MultiTypeAdapter(BaseActivity activity, ImageLoader3 imageLoader, RecyclerView recyclerView, ArrayList<SocialChannel> arrayList) {
        this.mode = 5;
        this.items = arrayList;
        this.host = activity;
        this.holderSource = imageLoader;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public Typeface loadTypeface(FontInfo fontInfo) {
        try {
            fontInfo.getFontUrl();
            return fontInfo.getFontUrl().startsWith("fonts/") ? Typeface.createFromAsset(ObFontConfigManager.getInstance().getAssetManager((Activity) this.host), fontInfo.getFontUrl()) : Typeface.createFromFile(fontInfo.getFontUrl().replace("file://", ""));
        } catch (Throwable e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode except 4 calls size() directly, so a null items list throws
        // NullPointerException there; mode 4 reports 0 rows instead.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            case 4:
                ArrayList arrayList = this.items;
                return arrayList == null ? 0 : arrayList.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type -30 marks the add tile and -26 a normal image row; onCreateViewHolder checks only
        // for -30.
        switch (this.mode) {
            case 0:
                // A null entry produces the add tile: a list ["a", null] yields types -26 and then
                // -30.
                return this.items.get(position) == null ? -30 : -26;
            case 1:
                // Mode 1 reports -26 for each row, whatever the entry holds.
                return -26;
            case 2:
                return this.items.get(position) == null ? -30 : -26;
            case 3:
                // Rows with a second image path get type 1, the two-image card; rows without one
                // get type 2, the banner card.
                return ((TextImageItem) this.items.get(position)).imagePathTwo == null ? 2 : 1;
            case 4:
                // Each position becomes its own view type, so a recycled holder is only reused at
                // the same position; onCreateViewHolder ignores the value in mode 4.
                return position;
            default:
                // Falls back to RecyclerView's default type 0, which mode 5 uses.
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Mode 4's case sits after the default label; Java matches case labels regardless of their
        // order, so mode 4 still reaches it and only modes outside 0 to 4 take the default.
        switch (this.mode) {
            case 0:
                if (holder instanceof BrandImageViewHolder) {
                    BrandImageViewHolder brandHolder = (BrandImageViewHolder) holder;
                    // The result of addFileScheme decides the path: a non-null value starts a 1024
                    // by 1024 load at IMMEDIATE priority, and null just hides the spinner. The
                    // same value, possibly null, goes to the click listener.
                    String imageUrl = FileUtils.addFileScheme((String) this.items.get(position));
                    if (imageUrl != null) {
                        ((ImageLoader3) this.holderSource).load(imageUrl, new ImageLoadListener2(brandHolder, 7), new ImageResourceTarget(0), 1024, 1024, LoadPriority.IMMEDIATE);
                    } else {
                        brandHolder.progressBar.setVisibility(View.GONE);
                    }
                    brandHolder.itemView.setOnClickListener(new ActionClickListener(this, 2, brandHolder, imageUrl));
                    brandHolder.itemView.setOnLongClickListener(new LayerLongClickListener(this, brandHolder, 1));
                    return;
                }
                if (holder instanceof AddBrandImageViewHolder) {
                    // The add tile only gets a click listener and loads nothing.
                    holder.itemView.setOnClickListener(new ActionClickListener2(8, this, (AddBrandImageViewHolder) holder));
                    return;
                }
                return;
            case 1:
                if (holder instanceof ImageEditorViewHolder) {
                    ImageEditorViewHolder editorHolder = (ImageEditorViewHolder) holder;
                    String editorImageUrl = FileUtils.addFileScheme((String) this.items.get(position));
                    if (editorImageUrl != null) {
                        ((ImageLoader3) this.holderSource).load(editorImageUrl, new ImageLoadListener2(editorHolder, 8), new ImageResourceTarget(1), 1024, 1024, LoadPriority.IMMEDIATE);
                    } else {
                        editorHolder.progressBar.setVisibility(View.GONE);
                    }
                    editorHolder.itemView.setOnClickListener(new ActionClickListener(this, 4, editorHolder, editorImageUrl));
                    editorHolder.itemView.setOnLongClickListener(new LayerLongClickListener(this, editorHolder, 3));
                    return;
                }
                if (holder instanceof AddImageEditorViewHolder) {
                    holder.itemView.setOnClickListener(new ActionClickListener2(10, this, (AddImageEditorViewHolder) holder));
                    return;
                }
                return;
            case 2:
                if (holder instanceof BrandViewHolder) {
                    BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
                    String profileImageUrl = FileUtils.addFileScheme((String) this.items.get(position));
                    // Reads the loader through the holder's adapter, which is this adapter because
                    // onCreateViewHolder passes this. An empty path or a missing loader hides the
                    // shimmer placeholder and loads nothing.
                    if (profileImageUrl == null || profileImageUrl.isEmpty() || ((ImageLoader3) brandViewHolder.adapter.holderSource) == null) {
                        View shimmerView = brandViewHolder.shimmerContainer;
                        if (shimmerView != null) {
                            shimmerView.setVisibility(View.GONE);
                        }
                    } else {
                        // The shimmer is shown before the load starts, so the row shows a
                        // placeholder while the load runs.
                        View shimmerView = brandViewHolder.shimmerContainer;
                        if (shimmerView != null) {
                            shimmerView.setVisibility(View.VISIBLE);
                        }
                        ((ImageLoader3) brandViewHolder.adapter.holderSource).load(profileImageUrl, new ImageLoadListener2(brandViewHolder, 9), new ImageResourceTarget(2), 1024, 1024, LoadPriority.IMMEDIATE);
                    }
                    brandViewHolder.itemView.setOnClickListener(new ActionClickListener(this, 5, brandViewHolder, profileImageUrl));
                    brandViewHolder.itemView.setOnLongClickListener(new LayerLongClickListener(this, brandViewHolder, 4));
                    return;
                }
                if (holder instanceof AddProfileImageViewHolder) {
                    holder.itemView.setOnClickListener(new ActionClickListener2(11, this, (AddProfileImageViewHolder) holder));
                    return;
                }
                return;
            case 3:
                // item may be null. Each text and image view is filled only when its value is
                // non-null and non-empty; otherwise it is left untouched and keeps whatever it
                // showed before.
                TextImageItem item = (TextImageItem) this.items.get(position);
                // Uses the holder's view type rather than re-reading imagePathTwo, so the cast
                // matches the holder that onCreateViewHolder built.
                if (holder.getItemViewType() == 1) {
                    InfoItemOneViewHolder infoHolder = (InfoItemOneViewHolder) holder;
                    if (item != null && item.getHeading() != null && !item.getHeading().isEmpty()) {
                        infoHolder.heading.setText(item.getHeading());
                    }
                    if (item != null && item.getDesc() != null && !item.getDesc().isEmpty()) {
                        infoHolder.description.setText(item.getDesc());
                    }
                    if (item != null && item.getImagePathOne() != null && !item.getImagePathOne().isEmpty()) {
                        infoHolder.loadImage(infoHolder.imageOne, item.getImagePathOne());
                    }
                    if (item != null && item.getImagePathTwo() != null && !item.getImagePathTwo().isEmpty()) {
                        infoHolder.loadImage(infoHolder.imageTwo, item.getImagePathTwo());
                    }
                    return;
                }
                BannerViewHolder bannerHolder = (BannerViewHolder) holder;
                if (item != null) {
                    if (item.getHeading() != null && !item.getHeading().isEmpty()) {
                        bannerHolder.heading.setText(item.getHeading());
                    }
                    if (item.getDesc() != null && !item.getDesc().isEmpty()) {
                        bannerHolder.description.setText(item.getDesc());
                    }
                    if (item.getImagePathOne() != null && !item.getImagePathOne().isEmpty()) {
                        String imagePathOne = item.getImagePathOne();
                        ImageView imageView = bannerHolder.image;
                        View progressView = bannerHolder.progressBar;
                        View shimmerLayout = bannerHolder.shimmerLayout;
                        // imagePathOne is already known to be non-empty here, so only a missing
                        // ImageView reaches this branch. That branch sets the placeholder state
                        // and skips the load.
                        if (imageView == null || imagePathOne == null || imagePathOne.isEmpty()) {
                            if (BgRemoverConfig.getInstance().enableAnimation) {
                                if (shimmerLayout != null) {
                                    shimmerLayout.setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            } else {
                                if (progressView != null) {
                                    progressView.setVisibility(View.GONE);
                                    return;
                                }
                                return;
                            }
                        }
                        // enableAnimation picks the placeholder: the shimmer layout when it is on,
                        // the progress bar when it is off.
                        if (BgRemoverConfig.getInstance().enableAnimation) {
                            if (shimmerLayout != null) {
                                shimmerLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (progressView != null) {
                            progressView.setVisibility(View.VISIBLE);
                        }
                        ((ImageLoader3) bannerHolder.owner.holderSource).loadInto(imageView, imagePathOne, new ImageLoadListener2(bannerHolder, 27));
                        return;
                    }
                }
                return;
            default:
                // The default branch serves mode 5 and any mode outside 0 to 4; holders of other
                // types are left unbound.
                if (!(holder instanceof ChannelViewHolder4)) {
                    return;
                }
                // The whole bind sits in a try block; any exception is printed and the row stays
                // partly bound.
                try {
                    ArrayList arrayList = this.items;
                    // Looks the row up by getBindingAdapterPosition instead of position. A null
                    // list, an index at or past the end, or a null entry gives null and hides the
                    // row. A -1 position makes get throw, and the catch below absorbs that.
                    SocialChannel socialChannel = (arrayList == null || holder.getBindingAdapterPosition() >= arrayList.size() || arrayList.get(holder.getBindingAdapterPosition()) == null) ? null : (SocialChannel) arrayList.get(holder.getBindingAdapterPosition());
                    if (((ChannelViewHolder4) holder).itemView == null) {
                        return;
                    }
                    if (socialChannel == null) {
                        holder.itemView.setVisibility(View.GONE);
                        return;
                    }
                    socialChannel.toString();
                    // Empty display name, image and type are normalised to null, so later checks
                    // only test for null; a missing name shows as an empty string.
                    String channelSocialDisplayName = (socialChannel.getChannelSocialDisplayName() == null || socialChannel.getChannelSocialDisplayName().isEmpty()) ? null : socialChannel.getChannelSocialDisplayName();
                    if (socialChannel.getChannelId() != null && !socialChannel.getChannelId().isEmpty()) {
                        socialChannel.getChannelId();
                    }
                    String channelImage = (socialChannel.getChannelImage() == null || socialChannel.getChannelImage().isEmpty()) ? null : socialChannel.getChannelImage();
                    String channelType = (socialChannel.getChannelType() == null || socialChannel.getChannelType().isEmpty()) ? null : socialChannel.getChannelType();
                    if (((ChannelViewHolder4) holder).channelName != null) {
                        ((ChannelViewHolder4) holder).channelName.setText(channelSocialDisplayName != null ? channelSocialDisplayName : "");
                    }
                    // Type strings pick drawables: "1" facebook page, "2" facebook group, "3",
                    // "8", "11" and "12" instagram, "4" twitter, "5" linked_in profile and "6"
                    // linked_in page. Any other type leaves the image as it was.
                    if (((ChannelViewHolder4) holder).channelTypeImage != null && channelType != null) {
                        BaseActivity baseActivity = (BaseActivity) this.host;
                        if (channelType.equals(String.valueOf(2))) {
                            ((ChannelViewHolder4) holder).channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_channel_facebook_group));
                        } else if (channelType.equals(String.valueOf(1))) {
                            ((ChannelViewHolder4) holder).channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_channel_facebook_page));
                        } else if (channelType.equals(String.valueOf(3)) || channelType.equals(String.valueOf(11))) {
                            ((ChannelViewHolder4) holder).channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_channel_instagram));
                        } else if (channelType.equals(String.valueOf(4))) {
                            ((ChannelViewHolder4) holder).channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_channel_twitter));
                        } else if (channelType.equals(String.valueOf(8)) || channelType.equals(String.valueOf(12))) {
                            ((ChannelViewHolder4) holder).channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_channel_instagram));
                        } else if (channelType.equals(String.valueOf(5))) {
                            ((ChannelViewHolder4) holder).channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_channel_linked_in_profile));
                        } else if (channelType.equals(String.valueOf(6))) {
                            ((ChannelViewHolder4) holder).channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_post_scheduler_channel_linked_in_page));
                        }
                    }
                    ChannelViewHolder4 channelViewHolder4 = (ChannelViewHolder4) holder;
                    MultiTypeAdapter adapter = channelViewHolder4.adapter;
                    ImageLoader3 imageLoader;
                    // Without an image path or a loader, the spinner is hidden and AppUtils2 puts
                    // in a default profile image, provided both the image view and the loader
                    // exist. Otherwise loadWithCallback fetches the channel image.
                    if (channelImage == null || channelImage.isEmpty() || (imageLoader = (ImageLoader3) adapter.holderSource) == null) {
                        View progressBar = channelViewHolder4.progressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        ImageView channelImageView = channelViewHolder4.channelImage;
                        if (channelImageView == null || (imageLoader = (ImageLoader3) adapter.holderSource) == null) {
                            return;
                        }
                        AppUtils2.loadDefaultProfileImage(channelImageView, imageLoader);
                        return;
                    }
                    imageLoader.loadWithCallback(channelViewHolder4.channelImage, channelImage, new ImageRequestListener(channelViewHolder4, 28), false, LoadPriority.IMMEDIATE);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                ItemHolder2 itemHolder2 = (ItemHolder2) holder;
                // A font named "Text" in any case, e.g. "TEXT", is renamed in place to the
                // config's offlineFamilyName, so the list entry keeps the new name.
                FontInfo fontInfo = (FontInfo) this.items.get(position);
                try {
                    if (fontInfo.getFontName().equalsIgnoreCase("Text")) {
                        fontInfo.setFontName(ObFontConfigManager.getInstance().offlineFamilyName);
                    }
                    itemHolder2.label.setText(fontInfo.getFontName());
                    // A typeface already on the FontInfo is used as is; otherwise loadTypeface
                    // builds one from the font URL on each bind and does not store it back.
                    Typeface typeface = fontInfo.getTypeface();
                    TextView textView = itemHolder2.label;
                    if (typeface != null) {
                        textView.setTypeface(fontInfo.getTypeface());
                    } else {
                        Typeface loadedTypeface = loadTypeface(fontInfo);
                        if (loadedTypeface != null) {
                            textView.setTypeface(loadedTypeface);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The click listener is set outside the try, so the row stays clickable even if
                // setting the text or typeface failed.
                itemHolder2.container.setOnClickListener(new ActionClickListener2(27, this, itemHolder2));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders must match what getItemViewType gave for the same mode: -30 builds the add tile,
        // and other values build the normal row.
        switch (this.mode) {
            case 0:
                if (viewType == -30) {
                    return new AddBrandImageViewHolder(ListUtils.inflate(parent, R.layout.lay_add_brand_images, parent, false));
                }
                // Views are looked up once here and stored on the holder, so onBindViewHolder can
                // use progressBar and image directly.
                View brandView = ListUtils.inflate(parent, R.layout.lay_brand_background_image, parent, false);
                BrandImageViewHolder brandImageViewHolder = new BrandImageViewHolder(brandView);
                brandImageViewHolder.progressBar = (ProgressBar) brandView.findViewById(R.id.img_progress);
                brandImageViewHolder.image = (ImageView) brandView.findViewById(R.id.img_brand);
                return brandImageViewHolder;
            case 1:
                if (viewType == -30) {
                    View addEditorView = ListUtils.inflate(parent, R.layout.lay_add_brand_images_editor, parent, false);
                    AddImageEditorViewHolder addImageEditorViewHolder = new AddImageEditorViewHolder(addEditorView);
                    CardView cardView = (CardView) addEditorView.findViewById(R.id.lay_add_images);
                    return addImageEditorViewHolder;
                }
                View editorView = ListUtils.inflate(parent, R.layout.lay_brand_image_editor, parent, false);
                ImageEditorViewHolder imageEditorViewHolder = new ImageEditorViewHolder(editorView);
                imageEditorViewHolder.progressBar = (ProgressBar) editorView.findViewById(R.id.img_progress);
                imageEditorViewHolder.image = (ImageView) editorView.findViewById(R.id.img_brand);
                return imageEditorViewHolder;
            case 2:
                if (viewType == -30) {
                    View addProfileView = ListUtils.inflate(parent, R.layout.item_add_brand_images, parent, false);
                    AddProfileImageViewHolder addProfileImageViewHolder = new AddProfileImageViewHolder(addProfileView);
                    LinearLayout linearLayout = (LinearLayout) addProfileView.findViewById(R.id.lay_add_images);
                    return addProfileImageViewHolder;
                }
                return new BrandViewHolder(this, ListUtils.inflate(parent, R.layout.item_brand_image_profile, parent, false));
            case 3:
                // Inflates from host rather than parent, so host must be a BaseActivity in mode 3.
                LayoutInflater inflater = LayoutInflater.from((BaseActivity) this.host);
                if (viewType == 1) {
                    return new InfoItemOneViewHolder(this, inflater.inflate(R.layout.ob_bg_remover_info_item_one, parent, false));
                }
                return new BannerViewHolder(this, inflater.inflate(R.layout.ob_bg_remover_info_item_two, parent, false));
            case 4:
                // viewType is ignored; every font row uses the same layout even though
                // getItemViewType gives each position its own type.
                View fontView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_font_sub_list, parent, false);
                ItemHolder2 itemHolder2 = new ItemHolder2(fontView);
                itemHolder2.container = (RelativeLayout) fontView.findViewById(ViewIds.container);
                itemHolder2.label = (TextView) fontView.findViewById(ViewIds.text1);
                return itemHolder2;
            default:
                // Mode 5 and unlisted modes build channel holders, passing this adapter so the
                // holder can reach holderSource.
                return new ChannelViewHolder4(this, ListUtils.inflate(parent, R.layout.item_user_channel, parent, false));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Each image mode passes the row's image view to the loader's clear before the holder is
        // reused. Modes 0 to 2 assume holderSource is set, while mode 5 checks it for null first.
        switch (this.mode) {
            case 0:
                super.onViewRecycled(holder);
                if (holder instanceof BrandImageViewHolder) {
                    ((ImageLoader3) this.holderSource).clear(((BrandImageViewHolder) holder).image);
                    return;
                }
                return;
            case 1:
                super.onViewRecycled(holder);
                if (holder instanceof ImageEditorViewHolder) {
                    ((ImageLoader3) this.holderSource).clear(((ImageEditorViewHolder) holder).image);
                    return;
                }
                return;
            case 2:
                super.onViewRecycled(holder);
                if (holder instanceof BrandViewHolder) {
                    ((ImageLoader3) this.holderSource).clear(((BrandViewHolder) holder).brandImage);
                    return;
                }
                return;
            case 5:
                super.onViewRecycled(holder);
                if (holder instanceof ChannelViewHolder4) {
                    ChannelViewHolder4 channelViewHolder4 = (ChannelViewHolder4) holder;
                    if (channelViewHolder4 == null) {
                        return;
                    }
                    ImageView imageView = channelViewHolder4.channelImage;
                    if (imageView != null) {
                        ImageLoader3 imageLoader3 = (ImageLoader3) this.holderSource;
                        if (imageLoader3 == null) {
                            return;
                        }
                        imageLoader3.clear(imageView);
                        return;
                    }
                    return;
                }
                return;
            // Modes 3, 4 and any others release nothing beyond the base call.
            default:
                super.onViewRecycled(holder);
                return;
        }
    }
}
