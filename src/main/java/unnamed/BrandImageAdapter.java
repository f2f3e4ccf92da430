/*
 * Binds a horizontal strip of post or story images, where each non-null entry of the shared list
 * is an image tile and a null entry is an add-image tile. getItemViewType picks one of four
 * view-type codes from storyMode and from whether the entry is null. onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder loads the image, fills in missing pixel
 * sizes for local files, caches a validation status and wires click listeners. The drag and swipe
 * callbacks reorder or remove entries in that same list in place and notify the view, so the
 * caller's list changes too.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Collections;

public final class BrandImageAdapter extends RecyclerView.Adapter implements Listener
{
    public static final int DEFAULT_ID = 0;
    /**
     * Validation settings handed to AppUtils2.validateImageSize, together with the three flags
     * below, when a tile's status is first computed.
     */
    public ChannelValidation imageConfig;
    public BaseActivity activityContext;
    public ImageEventListener itemListener;
    /**
     * storyMode chooses the story layouts in getItemViewType; the other three flags only feed the
     * size validation and are set through setFlags.
     */
    public boolean storyMode = false, fitWidth = false, showCaption = false, showBorder = false;
    /**
     * The caller's list, kept by reference, so swipes and moves change it directly. Entries are
     * PostImage objects or null, and null marks an add-image tile.
     */
    public final ArrayList items;
    public final BaseActivity context;
    /**
     * Loads each tile's main image; results go to a PostImageLoadListener built on each bind.
     */
    public final ImageLoader3 imageLoader;

    /**
     * Installs a horizontal LinearLayoutManager on the given RecyclerView but does not attach this
     * adapter to it.
     */
    public BrandImageAdapter(BaseActivity activity, ImageLoader3 imageLoader, RecyclerView recyclerView, ArrayList data)
    {
        new ArrayList<>();
        this.items = data;
        this.context = activity;
        this.imageLoader = imageLoader;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public final void onDragFinished()
    {
    }

    /**
     * Removes the swiped entry whether it is an image or the add tile, and notifies a single
     * removal so only that tile animates out. Positions at or past the end are ignored.
     */
    @Override
    public final void onItemSwiped(final int position)
    {
        if (items == null) return;
        else if (position >= items.size()) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Moves one entry by adjacent swaps, so every entry between the two positions shifts by one,
     * matching what notifyItemMoved announces. Example: [A, B, C, null] with a move from 0 to 2
     * swaps 0/1 then 1/2, giving [B, C, A, null].
     */
    @Override
    public final void onItemMoved(int fromPosition, int toPosition)
    {
        if (items == null) return;
        // a trailing null entry is the add-image placeholder and must stay last
        final boolean isLastPosAdd = items.size() > 0&&(PostImage) Utils.getFromEnd(1, items)==null;
        if (fromPosition >= items.size()) return;
        else if ((isLastPosAdd ? toPosition >= items.size() - 1 : toPosition >= items.size())) return;
        else if (fromPosition < toPosition) for (int i = fromPosition; i < toPosition; i++)
        {
            Collections.swap(items, i, i + 1);
        }
        else
        {
            for (int i = fromPosition; i > toPosition; i--)
            {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Only tiles whose status is still null use the new values; statuses already stored in a
     * PostImage are not recomputed, and no refresh is triggered here.
     */
    public final void setFlags(final boolean showCaption, final boolean fitWidth, final boolean showBorder)
    {
        this.showCaption = showCaption;
        this.fitWidth = fitWidth;
        this.showBorder = showBorder;
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    /**
     * Returns -93 or -99 for the add tile and -29 or -26 for an image tile, the story code first
     * in each pair. onCreateViewHolder maps each code back to its layout, with -26 reaching its
     * final else branch. Out-of-range positions fall back to the base type.
     */
    @Override
    public final int getItemViewType(int position)
    {
        if (items == null) return super.getItemViewType(position);
        if (position >= items.size()) return super.getItemViewType(position);
        else if (items.get(position) == null) return storyMode ? -93 : -99;
        else return storyMode ? -29 : -26;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position)
    {
        if (holder1 instanceof AddImageViewHolder)
        {
            final AddImageViewHolder holder = (AddImageViewHolder) holder1;
            if (holder.itemView != null)
            {
                holder.itemView.setOnClickListener(new ImageTileClickListener(this, holder1, 0));
                holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder1, 6));
            }
        }
        else if (holder1 instanceof BasicViewHolder)
        {
            final BasicViewHolder holder = (BasicViewHolder) holder1;
            if (holder.itemView != null)
            {
                holder.itemView.setOnClickListener(new ImageTileClickListener(this, holder1, 7));
                holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder1, 7));
            }
        }
        else if (holder1 instanceof ItemViewHolder8)
        {
            // Reads the entry by the holder's current binding position rather than the position
            // argument; a null or out-of-range entry yields no image data.
            final PostImage imageData = items != null&&holder1.getBindingAdapterPosition() < items.size()&&items.get(holder1.getBindingAdapterPosition()) != null ? (PostImage) items.get(holder1.getBindingAdapterPosition()) : null;
            // Prefers the webp URL when it is non-empty, then the original URL, else null. For
            // example, an empty webpImg with originalImg set uses originalImg.
            String url = imageData != null ? imageData.webpImg != null&&!imageData.webpImg.isEmpty() ? imageData.webpImg : imageData.originalImg != null&&!imageData.originalImg.isEmpty() ? imageData.originalImg : null : null;
            if (holder1.itemView != null)
            {
                final ItemViewHolder8 holder = (ItemViewHolder8) holder1;
                // Only a URL that PathUtils.toValidUri accepts shows the tile; otherwise the else
                // branch hides the loading container and the status badge.
                if (url != null&&!url.isEmpty()&&PathUtils.toValidUri(url) != null)
                {
                    url = PathUtils.toValidUri(url);
                    if (holder.primaryImage != null)
                    {
                        // Set visible here so that a holder hidden by an earlier bind without a
                        // URL shows again.
                        if (holder.contentLayout != null) holder.contentLayout.setVisibility(View.VISIBLE);
                        imageLoader.loadImage(holder.primaryImage, url, new PostImageLoadListener(imageData, holder1));
                        if (imageData != null)
                        {
                            // Pixel size is read only for local paths with a missing or
                            // non-positive dimension; remote URLs keep whatever size is stored.
                            // The result is written back into the PostImage, so later binds skip
                            // the decode.
                            if ((imageData.height == null||imageData.height <= 0||imageData.width == null||imageData.width <= 0)&&!PathUtils.isHttpUrl(url))
                            {
                                final String path = PathUtils.uriStringToFile(url).getAbsolutePath();
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Bounds-only decode: fills outWidth and outHeight without
                                // allocating pixels.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(path, options);
                                int width = options.outWidth;
                                final int height = options.outHeight;
                                // When the first read gives a width of -1, the bounds are read
                                // once more and only the width is taken from that read; the height
                                // stays from the first read.
                                if (width==-1)
                                {
                                    options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(path, options);
                                    width = options.outWidth;
                                }
                                imageData.height = height;
                                imageData.width = width;
                            }
                            // The status is cached on the PostImage and computed only while it is
                            // null, from the URL, the stored size, imageConfig and the three
                            // flags.
                            if (imageData.currStatus == null) imageData.currStatus = AppUtils2.validateImageSize(url, imageData.height, imageData.width, imageConfig, showCaption, fitWidth, showBorder);
                            if (holder.checkImage != null&&imageData.currStatus != null)
                            {
                                // -4 shows the warning badge; -2, -3, -5, -6 and -7 show the
                                // invalid badge; any other value hides the badge and clears its
                                // drawable, so a recycled holder does not keep an old one.
                                if (imageData.currStatus == -4)
                                {
                                    holder.checkImage.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_post_scheduler_warning_image));
                                    holder.checkImage.setVisibility(View.VISIBLE);
                                }
                                else if (imageData.currStatus == -2||imageData.currStatus == -3||imageData.currStatus == -6||imageData.currStatus == -7||imageData.currStatus == -5)
                                {
                                    holder.checkImage.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_post_scheduler_invalid_image));
                                    holder.checkImage.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    holder.checkImage.setImageDrawable(null);
                                    holder.checkImage.setVisibility(View.GONE);
                                }
                                holder.checkImage.setOnClickListener(new StatusClickListener(this, holder1, 0));
                            }
                        }
                    }
                    // The remove and crop overlay views get their own click and long-click
                    // listeners; a holder without one of them simply skips it.
                    if (holder.secondaryImage != null)
                    {
                        holder.secondaryImage.setOnClickListener(new ImageTileClickListener(this, holder1, 1));
                        holder.secondaryImage.setOnLongClickListener(new ItemLongClickListener(this, holder1, 0));
                    }
                    if (holder.deleteImage != null)
                    {
                        holder.deleteImage.setOnClickListener(new ImageTileClickListener(this, holder1, 2));
                        holder.deleteImage.setOnLongClickListener(new ItemLongClickListener(this, holder1, 1));
                    }
                    holder.itemView.setOnClickListener(new ImageTileClickListener(this, holder1, 3));
                    // Only the whole-tile long click receives the image data directly.
                    holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder1, imageData, 2));
                }
                else
                {
                    // Hiding both views keeps a recycled holder from showing an old image or
                    // badge.
                    if (holder.contentLayout != null) holder.contentLayout.setVisibility(View.GONE);
                    if (holder.checkImage != null) holder.checkImage.setVisibility(View.GONE);
                }
            }
        }
        else if (holder1 instanceof PostImageViewHolder)
        {
            final PostImage imageData = items != null&&holder1.getBindingAdapterPosition() < items.size()&&items.get(holder1.getBindingAdapterPosition()) != null ? (PostImage) items.get(holder1.getBindingAdapterPosition()) : null;
            String url = imageData != null ? imageData.webpImg != null&&!imageData.webpImg.isEmpty() ? imageData.webpImg : imageData.originalImg != null&&!imageData.originalImg.isEmpty() ? imageData.originalImg : null : null;
            final PostImageViewHolder holder = (PostImageViewHolder) holder1;
            if (holder.itemView != null)
            {
                // Same URL, sizing and status steps as the story tile above, with different
                // listener kinds.
                if (url != null&&!url.isEmpty()&&PathUtils.toValidUri(url) != null)
                {
                    url = PathUtils.toValidUri(url);
                    if (holder.primaryImage != null)
                    {
                        imageLoader.loadImage(holder.primaryImage, url, new PostImageLoadListener(holder1, imageData));
                        if (imageData != null)
                        {
                            if ((imageData.height == null||imageData.height <= 0||imageData.width == null||imageData.width <= 0)&&!PathUtils.isHttpUrl(url))
                            {
                                final String path = PathUtils.uriStringToFile(url).getAbsolutePath();
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(path, options);
                                int width = options.outWidth;
                                final int height = options.outHeight;
                                if (width==-1)
                                {
                                    options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(path, options);
                                    width = options.outWidth;
                                }
                                imageData.height = height;
                                imageData.width = width;
                            }
                            if (imageData.currStatus == null) imageData.currStatus = AppUtils2.validateImageSize(url, imageData.height, imageData.width, imageConfig, showCaption, fitWidth, showBorder);
                            if (holder.checkImage != null&&imageData.currStatus != null)
                            {
                                if (imageData.currStatus == -4)
                                {
                                    holder.checkImage.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_post_scheduler_warning_image));
                                    holder.checkImage.setVisibility(View.VISIBLE);
                                }
                                else if (imageData.currStatus == -2||imageData.currStatus == -3||imageData.currStatus == -6||imageData.currStatus == -7||imageData.currStatus == -5)
                                {
                                    holder.checkImage.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_post_scheduler_invalid_image));
                                    holder.checkImage.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    holder.checkImage.setImageDrawable(null);
                                    holder.checkImage.setVisibility(View.GONE);
                                }
                                holder.checkImage.setOnClickListener(new StatusClickListener(this, holder1, 1));
                            }
                        }
                    }
                    if (holder.secondaryImage != null)
                    {
                        holder.secondaryImage.setOnClickListener(new ImageTileClickListener(this, holder1, 4));
                        holder.secondaryImage.setOnLongClickListener(new ItemLongClickListener(this, holder1, 3));
                    }
                    if (holder.deleteImage != null)
                    {
                        holder.deleteImage.setOnClickListener(new ImageTileClickListener(this, holder1, 5));
                        holder.deleteImage.setOnLongClickListener(new ItemLongClickListener(this, holder1, 4));
                    }
                    holder.itemView.setOnClickListener(new ImageTileClickListener(this, holder1, 6));
                    holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder1, imageData, 5));
                }
                else
                {
                    if (holder.contentLayout != null) holder.contentLayout.setVisibility(View.GONE);
                    if (holder.checkImage != null) holder.checkImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Inflates one of four layouts by view type and, for image tiles, caches the child views that
     * the bind step reads. Any type other than -93, -99 and -29, including -26, gets the post
     * image layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype)
    {
        final RecyclerView.ViewHolder holder;
        View itemView;
        if (viewtype==-93)
        {
            itemView = Utils.inflate(viewGroup, R.layout.item_story_add_image, viewGroup, false);
            // The story add tile uses BasicViewHolder and the post add tile uses
            // AddImageViewHolder; neither caches child views, because their binds only set
            // listeners on itemView.
            holder = new BasicViewHolder(itemView);
        }
        else if (viewtype==-99)
        {
            itemView = Utils.inflate(viewGroup, R.layout.item_post_add_image, viewGroup, false);
            holder = new AddImageViewHolder(itemView);
        }
        else if (viewtype==-29)
        {
            itemView = Utils.inflate(viewGroup, R.layout.item_story_image, viewGroup, false);
            // Child views are looked up once here, so binding does not repeat findViewById each
            // time a holder is reused.
            holder = new ItemViewHolder8(itemView);
            ((ItemViewHolder8) holder).secondaryImage = itemView.findViewById(R.id.imgRemovePostImage);
            ((ItemViewHolder8) holder).primaryImage = itemView.findViewById(R.id.imgMain);
            ((ItemViewHolder8) holder).contentLayout = itemView.findViewById(R.id.shimmerLoadingContainer);
            ((ItemViewHolder8) holder).checkImage = itemView.findViewById(R.id.imgImgStatus);
            ((ItemViewHolder8) holder).deleteImage = itemView.findViewById(R.id.imgCropPostImage);
        }
        else
        {
            itemView = Utils.inflate(viewGroup, R.layout.item_post_image, viewGroup, false);
            holder = new PostImageViewHolder(itemView);
            ((PostImageViewHolder) holder).secondaryImage = itemView.findViewById(R.id.imgRemovePostImage);
            ((PostImageViewHolder) holder).primaryImage = itemView.findViewById(R.id.imgMain);
            ((PostImageViewHolder) holder).contentLayout = itemView.findViewById(R.id.shimmerLoadingContainer);
            ((PostImageViewHolder) holder).checkImage = itemView.findViewById(R.id.imgImgStatus);
            final RelativeLayout cardLayout = itemView.findViewById(R.id.layCardView);
            ((PostImageViewHolder) holder).deleteImage = itemView.findViewById(R.id.imgCropPostImage);
        }
        return holder;
    }
}
