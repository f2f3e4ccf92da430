/*
 * A RecyclerView adapter that serves one of three lists, picked by the constructor used, which
 * fixes viewType: 0 for canvas resize ratio items, 1 for font family cards and 2 for saved project
 * preview cards. Every adapter callback switches on viewType, and the loosely typed fields items,
 * baseUrl, selectedOrViews and listener are cast to whatever that mode stored in them. The
 * no-argument constructor only sets the mode, so mode 0 callers must fill items, context, baseUrl,
 * selectedOrViews, screenWidth and listener before the list binds. In mode 2 each bound card view
 * is recorded under its position so findViewByPosition can return it later.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.talrono.obfontpicker.ui.view.ObFontMaxHeightLinearLayout;
import com.talrono.obfontpicker.ui.view.ObFontMyCardView;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTab;

import java.util.ArrayList;

public final class AspectRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * In mode 0 only its type matters: a RatioItemFragment switches the selection rule to the
     * item's own flag. The mode 2 constructor stores the callback cast to BaseActivity, so that
     * callback must be a BaseActivity or construction throws ClassCastException.
     */
    public Object listener;
    public static final int TYPE_RATIO = 0;
    public Activity context;
    public ImageLoader3 imageLoader;
    /**
     * Fixed per instance by the constructor and read by every callback instead of RecyclerView's
     * own view type parameter, so one instance never mixes layouts.
     */
    public final int viewType;
    /**
     * Mode 0 uses it as the edge of each square non-current cell, mode 1 passes it to the card
     * layout through the holder, and mode 2 compares it with zero to decide whether the pro label
     * shows.
     */
    public int screenWidth;
    // Mode 0: the list RecyclerView, mode 1: value from the font config, mode 2: the prefix URL
    public Object baseUrl;
    // Mode 0: the selected ratio number, mode 1: the selected font name, mode 2: the card views by position
    public Object selectedOrViews;
    /**
     * Raw list whose element type depends on the mode: CanvasResizeRatioItem in mode 0,
     * FontFamily2 in mode 1, SavedProject in mode 2. Constructors keep the caller's list
     * reference, so later changes to that list show after a notify call.
     */
    public ArrayList items;

    /**
     * Mode 2 constructor. The field defaults set first are overwritten further down; only the
     * defaults that survive are the empty position map in selectedOrViews and the initial
     * SparseArray.
     */
    public AspectRatioAdapter(BaseActivity context, ImageLoader3 imageLoader, ArrayList<SavedProject> items, int screenWidth, ItemCallback listener) {
        this.viewType = 2;
        this.items = new ArrayList<>();
        this.baseUrl = "";
        this.screenWidth = -1;
        // Position to card view map, filled while binding and read by findViewByPosition.
        selectedOrViews = new SparseArray<View>();
        this.context = context;
        this.imageLoader = imageLoader;
        this.items = items;
        this.screenWidth = screenWidth;
        this.listener = (BaseActivity) listener;
        if (AppUtils2.isContextAlive(context)) {
            AppUtils.getDensity(context);
        }
        // Read once at construction, so a prefix that changes later is not picked up by this
        // adapter.
        baseUrl = AppStateStore.getInstance().getPrefixUrl();
    }

    /**
     * Mode 1 constructor. Here baseUrl holds the font config manager's listener object rather than
     * a URL, and the screen width is measured from the activity instead of being passed in.
     */
    public AspectRatioAdapter(Activity fragment, ImageLoader3 imageLoader, ArrayList<FontFamily2> items, String selectedFontName) {
        this.viewType = 1;
        this.selectedOrViews = "";
        this.items = new ArrayList<>();
        this.context = fragment;
        this.imageLoader = imageLoader;
        this.items = items;
        this.baseUrl = ObFontConfigManager.getInstance().listener;
        this.selectedOrViews = selectedFontName;
        screenWidth = DisplayUtils.getScreenWidthPx(fragment);
    }

    /**
     * Mode 0 constructor. Every other field keeps its Java default until the caller sets it: null
     * items makes getItemCount return 0, and a null baseUrl skips the current canvas resizing.
     */
    public AspectRatioAdapter() {
        this.viewType = 0;
    }

    /**
     * Only valid in mode 2, where selectedOrViews is a SparseArray. The cast fails in mode 1
     * (String) and returns null in mode 0. Returns null when nothing is stored or when no view
     * is kept under that key.
     */
    public View findViewByPosition(int position) {
        SparseArray<View> views = (SparseArray<View>) selectedOrViews;
        if (views == null || views.size() <= 0 || views.get(position) == null) {
            return null;
        }
        return views.get(position);
    }

    @Override
    public int getItemCount() {

        // Only mode 0 tolerates a null list; modes 1 and 2 call size() directly, so their
        // constructors must receive a non-null list.
        switch (this.viewType) {
            case 0:
                return (items != null && items.size() > 0) ? items.size() : 0;

            case 1:
                return items.size();

            case 2:
            default:
                return items.size();

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
            case 0:
                // Binding is skipped entirely for any holder that is not an ItemViewHolder.
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    if (null != items) {
                        // getNo() is kept both boxed and unboxed: the boxed value feeds the
                        // Integer equals check on the selection below, the int feeds comparisons
                        // and the listeners.
                        final CanvasResizeRatioItem model = (CanvasResizeRatioItem) items.get(position);
                        final Integer resizeType = model.getNo();
                        final int resizeTypeValue = resizeType;
                        try {
                            String itemThumbnail = model.getImage();
                            viewHolder.titleView.setText(model.getName());
                            // The item that matches the canvas currently being edited shows a
                            // fixed icon with a border instead of its thumbnail, sized so its box
                            // keeps the canvas proportions.
                            if (resizeTypeValue == ViewDefaults.currentCanvasNo) {
                                viewHolder.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                viewHolder.thumbnailView.setBackground(ResourceCompat.getDrawable(context, R.drawable.border_current_canvas));
                                viewHolder.thumbnailView.setImageResource(R.drawable.ic_current_canvas);

                                // In mode 0 baseUrl must be the list RecyclerView or null; any
                                // other type throws ClassCastException, which the surrounding
                                // catch absorbs.
                                RecyclerView w = (RecyclerView) baseUrl;
                                // Check if the list has been laid out with non-zero height
                                if (w != null && w.getLayoutParams().height > 0) {

                                    // Get the available height for the list item
                                    int availableHeight = (int) (w.getLayoutParams().height - AppUtils.dpToPx(context, 50.0f));
                                    // As an example, if the list's layout height is 300 px and
                                    // dpToPx turns 50 dp into 100 px, availableHeight is 200, the
                                    // value used in the worked cases below.
                                    int originalWidth = model.getWidth();
                                    int originalHeight = model.getHeight();

                                    // All three must be positive, which keeps the divisions below
                                    // away from zero and stops negative sizes reaching the layout
                                    // params.
                                    if (originalHeight > 0 && originalWidth > 0 && availableHeight > 0) {
                                        int newWidth;
                                        int newHeight;

                                        // Fits the current canvas into a square of
                                        // availableHeight. A canvas at least as tall as wide
                                        // takes the full height: 1080x1920 with 200
                                        // available gives 112x200. Otherwise width takes the space
                                        // and height scales by width: 1920x1080 gives 200x112.
                                        // Integer division truncates toward zero.
                                        if (originalHeight >= originalWidth) {
                                            newHeight = availableHeight;
                                            newWidth = (originalWidth * availableHeight) / originalHeight;
                                        } else {
                                            newHeight = (originalHeight * availableHeight) / originalWidth;
                                            newWidth = availableHeight;
                                        }

                                        // Very narrow or very flat canvases can truncate to zero:
                                        // a 1x1000 canvas with 200 available gives width 200/1000
                                        // = 0, and then the previous sizes are left in place.
                                        if (newHeight > 0 && newWidth > 0) {

                                            // Container and preview are both sized so the border
                                            // drawn on the preview matches the icon box.
                                            viewHolder.containerLayout.getLayoutParams().height = newHeight;
                                            viewHolder.containerLayout.getLayoutParams().width = newWidth;
                                            viewHolder.containerLayout.requestLayout();

                                            viewHolder.previewView.getLayoutParams().height = newHeight;
                                            viewHolder.previewView.getLayoutParams().width = newWidth;
                                            viewHolder.previewView.requestLayout();
                                        }
                                    }
                                }

                                // No remote thumbnail loads for the current canvas, so the loading
                                // overlay stays hidden.
                                if (viewHolder.overlayLayout != null)
                                    viewHolder.overlayLayout.setVisibility(View.GONE);
                            } else {
                                // A recycled holder may still carry the smaller sizes from a
                                // current canvas bind, so every non-current bind resets all three
                                // views back to a screenWidth square.
                                if (viewHolder.containerLayout != null && viewHolder.previewView != null && viewHolder.overlayLayout != null) {
                                    viewHolder.containerLayout.getLayoutParams().height = screenWidth;
                                    viewHolder.containerLayout.getLayoutParams().width = screenWidth;
                                    viewHolder.containerLayout.requestLayout();

                                    viewHolder.previewView.getLayoutParams().height = screenWidth;
                                    viewHolder.previewView.getLayoutParams().width = screenWidth;
                                    viewHolder.previewView.requestLayout();

                                    viewHolder.overlayLayout.getLayoutParams().height = screenWidth;
                                    viewHolder.overlayLayout.getLayoutParams().width = screenWidth;
                                    viewHolder.overlayLayout.setGravity(RelativeLayout.CENTER_IN_PARENT);
                                    viewHolder.overlayLayout.requestLayout();
                                }

                                // FIT_XY and a transparent background undo the CENTER_INSIDE and
                                // border set for the current canvas item on the same recycled
                                // view.
                                viewHolder.thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
                                viewHolder.thumbnailView.setBackground(ResourceCompat.getDrawable(context, R.drawable.transparent));
                                // The overlay is shown only when a load is actually started; with
                                // no loader or an empty image name it is hidden. A null image name
                                // throws here, the catch absorbs it, and the border and click
                                // steps below still run.
                                if (imageLoader != null && !itemThumbnail.isEmpty()) {
                                    if (viewHolder.overlayLayout != null) viewHolder.overlayLayout.setVisibility(View.VISIBLE);
                                    // The listener receives the adapter, holder, resize number and
                                    // model, so the load result can be matched back to this cell.
                                    imageLoader.loadImage(viewHolder.thumbnailView, itemThumbnail, new RatioImageRequestListener(this, viewHolder, resizeTypeValue, model));
                                } else {
                                    if (viewHolder.overlayLayout != null) viewHolder.overlayLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (Throwable th) {
                            // Binding errors are only printed, and execution falls through to the
                            // border and click setup so the cell still shows its selection and
                            // stays tappable.
                            th.printStackTrace();
                        }

                        if (viewHolder.containerLayout != null) {
                            // selectedOrViews must hold an Integer in mode 0, because unboxing
                            // null throws here outside the try. A value of 0 means no ratio is
                            // selected, so every border is cleared. The auto-resize sheet
                            // (RatioItemFragment) marks each size it holds picked, from the item.
                            if ((Integer) selectedOrViews != 0 || listener instanceof RatioItemFragment) {
                                // With selectedOrViews 4 and an item numbered 4, equals is true
                                // and that cell gets a border; an item numbered 5 is set
                                // transparent, which clears a border left from an earlier bind.
                                if (listener instanceof RatioItemFragment ? model.isSelected() : ((Integer) selectedOrViews).equals(resizeType)) {
                                    // Ratio number 3 alone gets the rounded border drawable; every
                                    // other selected number gets the square border.
                                    if (resizeTypeValue == 3) {
                                        viewHolder.previewView.setBackgroundResource(R.drawable.bg_selected_item_square_border_round);
                                    } else {
                                        viewHolder.previewView.setBackgroundResource(R.drawable.bg_selected_item_square_border);
                                    }
                                } else {
                                    viewHolder.previewView.setBackgroundResource(R.drawable.transparent);
                                }

                            } else {
                                viewHolder.previewView.setBackgroundResource(R.drawable.transparent);

                            }
                        }

                        // Each bind installs a new click listener carrying the item's resize
                        // number, so a recycled view never keeps the previous item's number.
                        if (viewHolder.thumbnailView != null)
                            viewHolder.thumbnailView.setOnClickListener(new RatioClickListener(this, viewHolder, resizeTypeValue, 0));
                    }
                }
                break;

            case 1:
                // Cast the ViewHolder to FontViewHolder
                FontViewHolder4 fontViewHolder2 = (FontViewHolder4) holder;
                // Mode 1 needs no instanceof guard because onCreateViewHolder builds only
                // FontViewHolder4 in this mode.
                FontFamily2 fontData = (FontFamily2) items.get(position);

                // Size the card from the holder's adapter screen width and a square aspect ratio
                AspectRatioAdapter holderAdapter = fontViewHolder2.adapter;
                Logger2.w("ObFontCategoryAdapter", "setAspectRatio: 165.0 : 165.0 : 165.0 : screen width : " + holderAdapter.screenWidth);
                // The holder's adapter is this adapter, as onCreateViewHolder passes this, so this
                // reads the width measured in the mode 1 constructor.
                int holderScreenWidth = holderAdapter.screenWidth;
                Activity holderContext = holderAdapter.context;
                ObFontMaxHeightLinearLayout maxHeightLayout = fontViewHolder2.clickView;
                // The layout gets the width and activity before invalidate so its next draw uses
                // them.
                try {
                    maxHeightLayout.screenWidth = holderScreenWidth;
                    maxHeightLayout.activity = holderContext;
                    maxHeightLayout.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ObFontMyCardView cardView = fontViewHolder2.cardView;
                // Every font card uses the same fixed 165 by 165 size, whatever the font or
                // screen.
                cardView.cardWidth = 165.0F;
                cardView.cardHeight = 165.0F;
                double aspectRatio = 1.0F;
                if (aspectRatio <= 0.0) {
                    try {
                        throw new IllegalArgumentException("aspect ratio must be positive");
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                // requestLayout runs only when the stored ratio differs, so rebinding an unchanged
                // card does not force a new layout pass.
                if (cardView.aspectRatio != aspectRatio) {
                    cardView.aspectRatio = aspectRatio;
                    cardView.requestLayout();
                }

                // Initialize the tempURL variable
                String tempURL = null;

                // Check if thumbnail image URL is provided and not empty
                if (fontData.getWebpThumbnailImg() != null && fontData.getWebpThumbnailImg().length() > 0) {
                    // Set tempURL to the thumbnail image URL
                    tempURL = fontData.getWebpThumbnailImg();
                }

                // Log the final tempURL value
                Logger2.w("ObFontCategoryAdapter", "tempURL: " + tempURL);

                // Check if tempURL is not null
                if (tempURL != null) {
                    // If offline mode is enabled, show the shimmer view
                    if (ObFontConfigManager.getInstance().offlineMode) {
                        // With a thumbnail to load, offline mode shows the shimmer while other
                        // modes show the progress bar; the listener below receives the holder and
                        // code 5.
                        if (fontViewHolder2.shimmerView != null) {
                            fontViewHolder2.shimmerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // If offline mode is disabled, show the progress bar
                        if (fontViewHolder2.progressBar != null) {
                            fontViewHolder2.progressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    // Request listener for image loading
                    ImageRequestListener requestListener = new ImageRequestListener(fontViewHolder2, 5);

                    // The loader receives the holder's sample image view, the thumbnail URL and
                    // that listener.
                    imageLoader.loadImageWithCallback(fontViewHolder2.sampleImage, tempURL, requestListener);
                } else {
                    // If offline mode is enabled, show the shimmer view
                    if (ObFontConfigManager.getInstance().offlineMode) {
                        if (fontViewHolder2.shimmerView != null) {
                            fontViewHolder2.shimmerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // If offline mode is disabled, hide the progress bar
                        if (fontViewHolder2.progressBar != null) {
                            // Without a thumbnail the progress bar is hidden so it does not spin
                            // on a recycled card; offline mode still shows the shimmer.
                            fontViewHolder2.progressBar.setVisibility(View.GONE);
                        }
                    }
                }

                // Check if font name is provided and not empty
                if (fontData.getName() != null && !fontData.getName().isEmpty()) {
                    // Set the font name text
                    String fontName = fontData.getName();
                    // Name and tooltip are set together from the same value.
                    fontViewHolder2.fontName.setText(fontName);

                    // Set tooltip for the font item view
                    fontViewHolder2.itemView.setTooltipText(fontData.getName());
                }

                // Check if sync is enabled
                if (Boolean.TRUE.equals(ObFontConfigManager.getInstance().isPurchased)) {
                    // Hide the PRO view
                    fontViewHolder2.proLabel.setVisibility(View.GONE);
                    // The labels follow this table: purchased and free shows FREE only, purchased
                    // and paid shows neither, not purchased and free shows FREE, not purchased and
                    // paid shows PRO. Boolean.TRUE.equals treats a null purchase flag as not
                    // purchased.
                    if (fontData.getIsFree() != null && fontData.getIsFree() == 1) {
                        // Show "FREE" view
                        fontViewHolder2.freeLabel.setVisibility(View.VISIBLE);
                    } else {
                        // Hide "FREE" view
                        fontViewHolder2.freeLabel.setVisibility(View.GONE);
                    }
                } else {
                    // Check if the font is free
                    if (fontData.getIsFree() != null && fontData.getIsFree() == 1) {
                        // Show "FREE" view and hide "PRO" view
                        fontViewHolder2.freeLabel.setVisibility(View.VISIBLE);
                        fontViewHolder2.proLabel.setVisibility(View.GONE);
                    } else {
                        // Hide "FREE" view and show "PRO" view
                        fontViewHolder2.freeLabel.setVisibility(View.GONE);
                        fontViewHolder2.proLabel.setVisibility(View.VISIBLE);
                    }
                }

                // Set click listeners for the font item view
                FontFamily2 finalFontFamily = fontData;
                // Action code 13 plus the font and holder go to the shared click listener type.
                fontViewHolder2.itemView.setOnClickListener(new ActionClickListener(this, 13, finalFontFamily, fontViewHolder2));

                break;

            case 2:
            default:
                final CardViewHolder cardViewHolder = (CardViewHolder) holder;
                final SavedProject project = (SavedProject) items.get(position);

                boolean isSharedElementSet = false;
                // The card at position 0 is handed to the hosting edit activity as its shared
                // element view. EditActivity is checked first and the flag stops EditActivityTab
                // from receiving the same card as well.
                if (null != context && context instanceof EditActivity) {
                    EditActivity activity = (EditActivity) context;
                    if (null != cardViewHolder.frontCardLayout && position == 0) {
                        activity.setupSharedElementView(cardViewHolder.frontCardLayout);
                        isSharedElementSet = true;
                    }
                }
                if (!isSharedElementSet && null != context && context instanceof EditActivityTab) {
                    EditActivityTab activity = (EditActivityTab) context;
                    if (null != cardViewHolder.frontCardLayout && position == 0) {
                        activity.setupSharedElementView(cardViewHolder.frontCardLayout);
                    }
                }

                // A recycled card view may still be stored under the position it showed before.
                // SparseArray.indexOfValue compares by identity, so the loop removes every entry
                // holding this exact view: a view bound at 0 and rebound at 7 leaves only key 7,
                // and findViewByPosition(0) then returns null.
                SparseArray<View> array = (SparseArray) selectedOrViews;
                int oldIndex;
                while ((oldIndex = array.indexOfValue(cardViewHolder.frontCardLayout)) >= 0) {
                    array.removeAt(oldIndex);
                }
                array.put(position, cardViewHolder.frontCardLayout);

                if (project != null) {


                    // The pro label shows only when screenWidth is 0 and either the app state
                    // store is missing or ad-free has not been bought; every other case hides it,
                    // which also resets recycled cards.
                    if (screenWidth == 0 && (AppStateStore.getInstance() == null || !AppStateStore.getInstance().isPurchasedAdFree())) {
                        ImageView iVProIndicatorEdit = cardViewHolder.proLabelImage;
                        if (iVProIndicatorEdit != null) {
                            iVProIndicatorEdit.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ImageView iVProIndicatorEdit2 = cardViewHolder.proLabelImage;
                        if (iVProIndicatorEdit2 != null) {
                            iVProIndicatorEdit2.setVisibility(View.GONE);
                        }
                    }


                    String thumbURL = "";

                    // URL order: the sample image if present, else the default base URL plus
                    // webp_original/ plus the webp name, else the prefix URL from baseUrl the same
                    // way. For prefix P and name a.webp the result is P + webp_original/a.webp.
                    // With nothing usable the URL stays empty.
                    if (project.getIsOffline().intValue() == 1) {
                        // Offline templates
                        if (project.getSampleImg() != null && !project.getSampleImg().isEmpty()) {
                            thumbURL = project.getSampleImg();
                        }
                    } else if (project.getSampleImg() != null && !project.getSampleImg().isEmpty()) {
                        // Online templates with a sample image
                        thumbURL = project.getSampleImg();
                    } else {
                        // No sample image: build the URL from the webp name
                        String defaultBaseUrl = AppConstants3.defaultBaseUrl;

                        if (defaultBaseUrl != null && !defaultBaseUrl.isEmpty() &&
                                project.getWebpName() != null && !project.getWebpName().isEmpty()) {
                            // Use default base URL if available
                            thumbURL = defaultBaseUrl + "webp_original/" + project.getWebpName();
                        } else if (baseUrl != null && !((String) baseUrl).isEmpty() &&
                                project.getWebpName() != null && !project.getWebpName().isEmpty()) {
                            // Use the baseUrl if available
                            thumbURL = (String) baseUrl + "webp_original/" + project.getWebpName();
                        }
                        // If none of the above conditions are met, thumbURL remains an empty string
                    }

                    // Width over height as a float, so 1080x1350 gives 0.8; the raw sizes are
                    // passed as well.
                    float ratio = project.getWidth() / (float) project.getHeight();
                    cardViewHolder.frontCardLayout.setAspectRatio(ratio, project.getWidth(), project.getHeight());
                    // The shimmer is shown before loading and hidden here only when no load starts
                    // or the loader throws.
                    if (cardViewHolder.shimmerContainer != null) {
                        cardViewHolder.shimmerContainer.setVisibility(View.VISIBLE);
                    }
                    ImageLoader3 imageLoader2;
                    // The loader is read through the holder's adapter, which is this adapter, and
                    // the load runs only if the URL, loader and image view are all present.
                    if (null != thumbURL && !thumbURL.isEmpty()
                            && (imageLoader2 = cardViewHolder.adapter.imageLoader) != null && cardViewHolder.frontImage != null) {
                        try {
                            // Loaded with immediate priority and a listener carrying the holder
                            // and code 12.
                            imageLoader2.loadImageWithPriority(cardViewHolder.frontImage, thumbURL, new ImageRequestListener(cardViewHolder, 12), false, LoadPriority.IMMEDIATE);
                        } catch (Throwable th) {
                            if (cardViewHolder.shimmerContainer != null) {
                                cardViewHolder.shimmerContainer.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (cardViewHolder.shimmerContainer != null) {
                            cardViewHolder.shimmerContainer.setVisibility(View.GONE);
                        }
                    }
                    // Click dispatch uses code 2 with this adapter and the holder.
                    cardViewHolder.itemView.setOnClickListener(new ClickDispatcher2(2, this, cardViewHolder));
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The layout follows the adapter's own mode; the viewType argument is not read.
        switch (this.viewType) {
            case 0:
                View itemView = ListUtils.inflate(parent, R.layout.item_view_canvas_resize_card_custom_ratio_size, parent, false);
                final ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);

                // Views are looked up once here and kept on the holder, so binding never calls
                // findViewById.
                itemViewHolder.thumbnailView = itemView.findViewById(R.id.ratioImage);
                itemViewHolder.containerLayout = itemView.findViewById(R.id.lay_ratio_img);
                itemViewHolder.titleView = itemView.findViewById(R.id.txtCanvasName);
                itemViewHolder.previewView = itemView.findViewById(R.id.layBorder);
                itemViewHolder.overlayLayout = (RelativeLayout) itemView.findViewById(R.id.shimmerLoadingContainer);

                return itemViewHolder;

            case 1:
                View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_font_view_aspect_ratio_font_img, parent, false);
                // The holder keeps this adapter, which mode 1 binding reads back for the screen
                // width and context.
                return new FontViewHolder4(this, itemView2);

            case 2:
            default:
                View view = ListUtils.inflate(parent, R.layout.item_view_aspect_ratio_preview_edit_img, parent, false);
                // The holder keeps this adapter, which mode 2 binding reads back for its image
                // loader.
                return new CardViewHolder(this, view);

        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        // Mode 0 and any unknown mode only run the base behaviour; modes 1 and 2 also pass the
        // holder's image view to imageLoader.clear before the view is reused.
        switch (this.viewType) {
            case 0:
            default:
                super.onViewRecycled(holder);
                break;

            case 1:
                // Mode 1 calls clear without a null check, so imageLoader must be non-null in this
                // mode.
                super.onViewRecycled(holder);
                ImageView imageView = ((FontViewHolder4) holder).sampleImage;
                imageLoader.clear(imageView);

                break;

            case 2:
                CardViewHolder cardHolder = (CardViewHolder) holder;
                super.onViewRecycled(cardHolder);
                // Mode 2 clears only when both the loader and the image view exist.
                if (cardHolder != null && imageLoader != null && cardHolder.frontImage != null) {
                    imageLoader.clear(cardHolder.frontImage);
                }
                break;

        }

    }
}
