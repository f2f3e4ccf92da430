/*
 * RecyclerView adapter that shows a list of images in one of two modes, fixed by which constructor
 * runs. Mode 0 treats items as AspectRatioSample entries, sizes each card to the sample's
 * width-to-height ratio, and loads its image through the shared ImageLoader3, picking the loader
 * call from the ad-free purchase state. Mode 1 treats items as PostImage entries, installs a
 * horizontal LinearLayoutManager on the given RecyclerView, and picks one of two holder layouts
 * from a view type that follows the transparentBackground flag. Every overridden method switches
 * on mode, so creation, binding, view type and recycling must all agree on it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.view.MyCardViewNew;

import java.util.ArrayList;

public final class CardImageAdapter extends RecyclerView.Adapter {
    /**
     * Activity used as the Context when bind resolves drawables in mode 0; the mode-1 constructor
     * never sets it, so it stays null there.
     */
    public BaseActivity listener;
    public final ImageLoader3 imageLoader;
    /**
     * The caller's own list is kept rather than a copy. Elements are cast to AspectRatioSample in
     * mode 0 and to PostImage in mode 1, so an element of another type throws ClassCastException
     * at bind time.
     */
    public final ArrayList items;
    /**
     * In mode 0 this picks the image container's background; in mode 1 it picks the view type, -29
     * when true and -26 otherwise, and so the inflated layout.
     */
    public boolean transparentBackground;
    /**
     * 0 for the activity-backed preview list and 1 for the post-image list; only the constructors
     * assign it.
     */
    public final int mode;

    /**
     * Mode-0 constructor: keeps the activity so bind can resolve background drawables, and takes
     * the transparency choice from the caller.
     */
    public CardImageAdapter(BaseActivity ac, ImageLoader3 imageLoader, ArrayList arrayList, boolean transBg) {
        super();
        this.mode = 0;
        new ArrayList<>();
        this.listener = ac;
        this.imageLoader = imageLoader;
        this.items = arrayList;
        this.transparentBackground = transBg;

    }
    /**
     * Mode-1 constructor: as a side effect it sets a horizontal LinearLayoutManager on the given
     * RecyclerView, so the caller need not set one; transparentBackground starts false and
     * listener is left null.
     */
    public CardImageAdapter(ImageLoader3 imageLoader, ArrayList arrayList, RecyclerView mRecyclerview) {
        super();
        mode = 1;
        new ArrayList<>();
        transparentBackground = false;
        this.items = arrayList;
        this.imageLoader = imageLoader;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mRecyclerview.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview.setLayoutManager(mLayoutManager);

    }

    /**
     * Holders are cast without checks, so they must come from this adapter's onCreateViewHolder
     * under the same mode.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                // Bind full-preview image for a given position
                FrontCardViewHolder cardHolder = (FrontCardViewHolder) holder;
                // The cast runs before the null check, so an item of another type throws here; a
                // null entry skips binding entirely and leaves the holder as it was.
                AspectRatioSample sample = (AspectRatioSample) items.get(position);
                if (sample != null) {
                    String imageUrl = sample.getSampleImage();
                    float w = sample.getWidth();
                    float h = sample.getHeight();

                    MyCardViewNew card = cardHolder.frontCard;
                    // The ratio is width over height, e.g. a 1080x1920 sample gives 0.5625; a zero
                    // height gives Infinity or NaN from float division rather than an exception.
                    if (card != null) card.setAspectRatio(w / h, w, h);

                    View imageContainer = cardHolder.frontCardImage;
                    CardImageAdapter adapter = cardHolder.adapter;

                    if (imageContainer != null) {
                        // The background is chosen by the adapter's transparency flag and resolved
                        // against its activity, which must be non-null in mode 0.
                        int bgResId = adapter.transparentBackground ? R.drawable.bg_app_trans_image : R.drawable.card_ripple_light_sqr;
                        imageContainer.setBackground(ResourceCompat.getDrawable(adapter.listener, bgResId));
                    }

                    // The URL is normalised first; a null or empty result, a missing loader or a
                    // missing container hides the shimmer and loads nothing.
                    String url = FileUtils.toValidUri(imageUrl);
                    View shimmer = cardHolder.shimmerContainer;
                    if (url != null && !url.isEmpty() && adapter.imageLoader != null && imageContainer != null) {
                        try {
                            // 0 is View.VISIBLE, so the shimmer shows while the load is started.
                            if (shimmer != null) shimmer.setVisibility(0);
                            // Ad-free users get a direct load into the card's image view at
                            // IMMEDIATE priority; others go through loadImageResource with an
                            // ImageResourceTarget at NORMAL priority, and listener variant 1
                            // receives the result.
                            boolean isPremium = AppStateStore.getInstance().isPurchasedAdFree();
                            ImageLoader3 loader = adapter.imageLoader;
                            if (isPremium) {
                                loader.loadImage(cardHolder.frontCardImage, url, new CardImageListener(cardHolder, 0), false, LoadPriority.IMMEDIATE);
                            } else {
                                loader.loadImageResource(url, new CardImageListener(cardHolder, 1), new ImageResourceTarget(4), LoadPriority.NORMAL);
                            }
                        } catch (Throwable th) {

                            // Any failure while starting the load, unchecked errors included, is
                            // swallowed; the only reaction is to hide the shimmer.
                            if (shimmer != null) shimmer.setVisibility(View.GONE);
                        }
                    } else {
                        if (shimmer != null) shimmer.setVisibility(View.GONE);
                    }
                }
                break;
            }

            default: {
                // Mode 1 reads the position from getBindingAdapterPosition rather than the
                // position argument, and compares it with the list size and checks the entry for
                // null before casting; otherwise sample stays null.
                ArrayList itemsList = this.items;
                boolean isBackgroundHolder = holder instanceof ImageHolder;
                ImageLoader3 loader = this.imageLoader;

                if (isBackgroundHolder) {
                    PostImage sample = null;
                    if (itemsList != null && holder.getBindingAdapterPosition() < itemsList.size() && itemsList.get(holder.getBindingAdapterPosition()) != null) {
                        sample = (PostImage) itemsList.get(holder.getBindingAdapterPosition());
                    }
                    ImageHolder bgHolder = (ImageHolder) holder;
                    View itemView = bgHolder.itemView;
                    if (itemView != null) {
                        String imgUrl = null;
                        if (sample != null) {
                            // The webp image is preferred and the original image is the fallback;
                            // an empty string counts as absent.
                            if (sample.webpImg != null && !sample.webpImg.isEmpty()) {
                                imgUrl = sample.webpImg;
                            } else if (sample.originalImg != null && !sample.originalImg.isEmpty()) {
                                imgUrl = sample.originalImg;
                            }

                            // The image loads only when a URL exists and normalises to non-null,
                            // and the loader receives the normalised form. The click listener is
                            // set even if the image view is missing.
                            if (imgUrl != null && !imgUrl.isEmpty() && FileUtils.toValidUri(imgUrl) != null) {
                                if (bgHolder.image != null) {
                                    if (bgHolder.container != null)
                                        bgHolder.container.setVisibility(View.VISIBLE);

                                    loader.loadImage(bgHolder.image,
                                            FileUtils.toValidUri(imgUrl),
                                            new CardImageListener(holder, 2),
                                            false, LoadPriority.IMMEDIATE);
                                }
                                bgHolder.itemView.setOnClickListener(new PostImageClickListener(this, holder, sample, 0));
                            } else {
                                // Without a usable URL the click listener is cleared, so a
                                // recycled holder does not keep the previous item's handler, and
                                // the shimmer container is hidden.
                                bgHolder.itemView.setOnClickListener(null);
                                if (bgHolder.container != null)
                                    bgHolder.container.setVisibility(View.GONE);
                            }

                        } else {
                            // A null item hides the whole row.
                            itemView.setVisibility(View.GONE);
                        }
                    }
                } else if (holder instanceof PostImageHolder) {
                    PostImage sample = null;
                    if (itemsList != null && holder.getBindingAdapterPosition() < itemsList.size() && itemsList.get(holder.getBindingAdapterPosition()) != null) {
                        sample = (PostImage) itemsList.get(holder.getBindingAdapterPosition());
                    }
                    PostImageHolder bgHolder = (PostImageHolder) holder;
                    View itemView = bgHolder.itemView;
                    if (itemView != null) {
                        String imgUrl = null;
                        if (sample != null) {
                            if (sample.webpImg != null && !sample.webpImg.isEmpty()) {
                                imgUrl = sample.webpImg;
                            } else if (sample.originalImg != null && !sample.originalImg.isEmpty()) {
                                imgUrl = sample.originalImg;
                            }
                            if (imgUrl != null && !imgUrl.isEmpty() && FileUtils.toValidUri(imgUrl) != null) {
                                if (bgHolder.image != null) {
                                    if (bgHolder.container != null)
                                        bgHolder.container.setVisibility(View.VISIBLE);

                                    loader.loadImage(bgHolder.image,
                                            FileUtils.toValidUri(imgUrl),
                                            new CardImageListener(holder, 3),
                                            false, LoadPriority.IMMEDIATE);
                                }
                                bgHolder.itemView.setOnClickListener(new PostImageClickListener(this, holder, sample, 1));

                            } else {
                                bgHolder.itemView.setOnClickListener(null);
                                if (bgHolder.container != null)
                                    bgHolder.container.setVisibility(View.GONE);
                            }

                        } else {
                            itemView.setVisibility(View.GONE);
                        }

                    }
                }
                break;
            }
        }
    }

    /**
     * Both modes report the full list size, null entries included; those entries then bind to
     * nothing in mode 0 or to a hidden row in mode 1.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {

            case 0:


                return this.items.size();

            default:
                return this.items.size();
        }
    }

    /**
     * Mode 0 ignores viewType and always inflates the full-preview layout. Mode 1 inflates the
     * story layout for -29 and the post layout for any other type, and looks up the image view and
     * shimmer container by id right after inflating.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {

            case 0: {

                View view = ListUtils.inflate(parent, R.layout.item_view_full_preview_img, parent, false);
                return new FrontCardViewHolder(this, view);
            }
            default:
                RecyclerView.ViewHolder holder;

                // items with a transparent background use the story layout
                if (viewType == -29) {
                    View view = ListUtils.inflate(parent, R.layout.item_view_post_story_image, parent, false);
                    ImageHolder image = new ImageHolder(view);
                    holder = image;
                    image.image = view.findViewById(R.id.imgMain);
                    image.container = view.findViewById(R.id.shimmerLoadingContainer);
                } else {
                    View view = ListUtils.inflate(parent, R.layout.item_view_post_image, parent, false);
                    PostImageHolder image = new PostImageHolder(view);
                    holder = image;
                    image.image = view.findViewById(R.id.imgMain);
                    image.container = view.findViewById(R.id.shimmerLoadingContainer);
                }
                return holder;
        }
    }

    /**
     * In mode 1, non-null in-range items get -29 or -26 from the transparency flag. Null entries
     * and out-of-range positions fall back to the default type, which onCreateViewHolder turns
     * into the post layout.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0:
                return super.getItemViewType(position);
            default:
                ArrayList itemList = items;
                if (itemList != null && position < itemList.size()) {
                    if (itemList.get(position) != null) {
                        return transparentBackground ? -29 : -26;
                    }
                }
                return super.getItemViewType(position);

        }
    }

    /**
     * Mode 0 asks the loader to clear the front image when a holder is recycled; mode 1 does
     * nothing beyond super.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (mode) {
            case 0: {
                FrontCardViewHolder cardHolder = (FrontCardViewHolder) holder;
                super.onViewRecycled(cardHolder);
                if (cardHolder != null) {
                    ImageLoader3 loader = this.imageLoader;
                    if (loader != null) {
                        ImageView frontImage = cardHolder.frontCardImage;
                        if (frontImage != null) {
                            loader.clearImage(frontImage);
                        }
                    }
                }
                break;
            }

            default:
                super.onViewRecycled(holder);

        }
    }

}
