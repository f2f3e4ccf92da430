/*
 * Feeds a RecyclerView strip of page previews where each list element is a saved page, and an
 * element with jsonId 1 becomes the add-page tile. Binding takes a preview from the shared
 * HistoryHolder bitmap list by position, or falls back to the page's sample image or background.
 * It sets the selection border, pro tags and labels from AppConstants3 and AppStateStore. As the
 * drag-and-swipe Listener it edits the list in place. A move repeats the same reorder on the
 * editor's fragment list, page data, bitmap list and pager wherever each exists and is large
 * enough, then stores the new selected position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Collections;

public final class ChannelCollection extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Listener {
    /** Gets page clicks (position and page) and the add-page tile click. */
    public ItemCallback itemCallback;
    /**
     * Only used when a page row is recycled, to clear that row's image view.
     */
    public final ImageLoader3 imageLoader;
    /**
     * Read once at construction; each holder type sizes its cell from it through adjustSize,
     * reading it from its own adapter field.
     */
    public final int screenWidth;

    /**
     * When true, no pro tag is shown, rows get the kind 1 click action and no long-click listener
     * is set. When false, rows get the kind 0 click action plus a long-click listener.
     */
    public final boolean selectionMode;
    public final Activity activity;
    /**
     * Set from outside. While it is null, drags reorder only this list and onDragFinished does
     * nothing. Its value is cast to AddPageDialogFragment in onItemMoved.
     */
    public DataHolder holder;
    /**
     * True: labels come from the page's resize ratio item, together with its icon and free tag.
     * False: the label is the 1-based row number.
     */
    public final boolean showLabels;
    /**
     * The caller's list itself, not a copy, so swipes and moves change it for the caller too.
     * Elements are read as SavedProject and may be null.
     */
    public final ArrayList items;

    public ChannelCollection(Activity activity, ImageLoader3 imageLoader, ArrayList items, boolean showLabels, boolean selectionMode) {
        new ArrayList();
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        this.showLabels = showLabels;
        this.selectionMode = selectionMode;
        this.screenWidth = AppUtils.getScreenWidth(activity);
    }

    /**
     * Runs when a drag ends. It rebinds every row, so click listeners and selection borders pick
     * up the positions set during the move. It then copies selectedPosition into previousPosition.
     * Both steps are skipped while holder is null.
     */
    @Override
    public final void onDragFinished() {
        DataHolder dataHolder = this.holder;
        if (dataHolder != null) {
            dataHolder.getClass();
            notifyDataSetChanged();
            AppConstants3.previousPosition = AppConstants3.selectedPosition;
        }
    }

    @Override
    public final void onItemSwiped(int position) {
        // A null list is ignored. The position must be a valid index, because ArrayList.remove
        // throws IndexOutOfBoundsException otherwise.
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            arrayList.remove(position);
            notifyItemRemoved(position);
            // The rows after it move up one, so they are bound again with their new positions.
            notifyItemRangeChanged(position, arrayList.size() - position);
        }
    }

    /**
     * Keeps up to four lists in step after a drag: this adapter's items and, through holder, the
     * editor's fragment list, the shared bitmap list and the pager adapter's items. Each of the
     * holder's lists is reordered only if both indexes fit it, so a shorter list is left as it
     * was.
     */
    @Override
    public final void onItemMoved(int fromPosition, int toPosition) {
        ArrayList arrayList = this.items;
        // The target must be below the last index, so the last row can never receive a drop. With
        // 5 items, toPosition 0 to 3 passes and 4 is rejected, and then nothing below runs, not
        // even the selection update.
        if (fromPosition < arrayList.size() && toPosition < arrayList.size() - 1) {
            // Adjacent swaps move one item and shift the items between by one, the same as a
            // remove followed by an insert. Moving 1 to 3 in [A, B, C, D] gives [A, C, B, D] and
            // then [A, C, D, B]. Moving toward the start walks the other way.
            if (fromPosition < toPosition) {
                int j = fromPosition;
                while (j < toPosition) {
                    int next = j + 1;
                    Collections.swap(arrayList, j, next);
                    j = next;
                }
            } else {
                for (int j = fromPosition; j > toPosition; j--) {
                    Collections.swap(arrayList, j, j - 1);
                }
            }
            // Only the moved row is animated. The other rows keep the click targets bound for
            // their old positions until the next full rebind, such as the one in onDragFinished.
            notifyItemMoved(fromPosition, toPosition);
            DataHolder dataHolder = this.holder;
            if (dataHolder != null) {
                // The holder's value must be an AddPageDialogFragment, or this cast throws
                // ClassCastException.
                AddPageDialogFragment addPageDialogFragment = (AddPageDialogFragment) dataHolder.value;
                EditorFragment editorFragment = addPageDialogFragment.editorFragment;
                if (editorFragment != null) {
                    ArrayList arrayList2 = editorFragment.fragmentList;
                    // Checked against its own size, which may differ from the size of items. The
                    // same swap walk then puts the page fragments in the new order.
                    if (arrayList2 != null && arrayList2.size() > 0 && fromPosition < arrayList2.size() && toPosition < arrayList2.size()) {
                        if (fromPosition < toPosition) {
                            int j = fromPosition;
                            while (j < toPosition) {
                                int next = j + 1;
                                Collections.swap(arrayList2, j, next);
                                j = next;
                            }
                        } else {
                            for (int j = fromPosition; j > toPosition; j--) {
                                Collections.swap(arrayList2, j, j - 1);
                            }
                        }
                        // The page data is handed the reordered fragment list, so it follows the
                        // same order.
                        MultiPageJsonList multiPageJsonList = editorFragment.multiPageData;
                        if (multiPageJsonList != null) {
                            multiPageJsonList.setJsonListObjArrayList(arrayList2);
                        }
                        // This is the list onBindViewHolder reads by position, so its previews are
                        // swapped the same way to stay with their pages. Each get-and-set pair
                        // does what Collections.swap does.
                        ArrayList arrayList3 = HistoryHolder.shared.bitmaps;
                        if (arrayList3 != null && arrayList3.size() > 0 && fromPosition < arrayList3.size() && toPosition < arrayList3.size()) {
                            if (fromPosition < toPosition) {
                                int j = fromPosition;
                                while (j < toPosition) {
                                    Bitmap bitmap = (Bitmap) arrayList3.get(j);
                                    int next = j + 1;
                                    Bitmap bitmap2 = (Bitmap) arrayList3.get(next);
                                    arrayList3.set(next, bitmap);
                                    arrayList3.set(j, bitmap2);
                                    j = next;
                                }
                            } else {
                                for (int j = fromPosition; j > toPosition; j--) {
                                    Bitmap bitmap3 = (Bitmap) arrayList3.get(j);
                                    int previous = j - 1;
                                    Bitmap bitmap4 = (Bitmap) arrayList3.get(previous);
                                    arrayList3.set(previous, bitmap3);
                                    arrayList3.set(j, bitmap4);
                                }
                            }
                        }
                        // The pager is touched only when both its adapter and pageViewPager exist.
                        // Its items are reordered and the move is notified before the full refresh
                        // below.
                        EditorPagerAdapter editorListener2 = editorFragment.pagerAdapter;
                        if (editorListener2 != null && editorFragment.pageViewPager != null) {
                            ArrayList arrayList4 = editorListener2.items;
                            if (arrayList4 != null && fromPosition < arrayList4.size() && toPosition < arrayList4.size()) {
                                if (fromPosition < toPosition) {
                                    int j = fromPosition;
                                    while (j < toPosition) {
                                        int next = j + 1;
                                        Collections.swap(arrayList4, j, next);
                                        j = next;
                                    }
                                } else {
                                    for (int j = fromPosition; j > toPosition; j--) {
                                        Collections.swap(arrayList4, j, j - 1);
                                    }
                                }
                                editorListener2.notifyItemMoved(fromPosition, toPosition);
                            }
                            editorFragment.pagerAdapter.notifyDataSetChanged();
                            if (editorFragment.pagerAdapter.items.size() > 0) {
                                // The offscreen limit is set to the page count, for example 6 for
                                // six pages. It is skipped for an empty list, so it is never set
                                // to 0.
                                editorFragment.pageViewPager.setOffscreenPageLimit(editorFragment.pagerAdapter.items.size());
                            }
                            // Posted to the pager's queue, so it runs later on the main thread
                            // instead of inside this drag callback. It carries the editor, the
                            // target position and kind 5.
                            editorFragment.pageViewPager.post(new PagerUpdateRunnable(editorFragment, toPosition, 5));
                        }
                    }
                    // Set whenever the editor exists, even if its lists failed the size checks
                    // above.
                    addPageDialogFragment.currentPosition = toPosition;
                }
            }
            // Set for every move that passed the first check, with or without holder, so the
            // selection follows the moved row to its new index.
            AppConstants3.selectedPosition = toPosition;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Type 1 only for a non-null element whose jsonId is 1. A null element, a null jsonId or any
     * other id gives type 0, a page row.
     */
    @Override
    public final int getItemViewType(int position) {
        ArrayList arrayList = this.items;
        if (arrayList.get(position) == null || ((SavedProject) arrayList.get(position)).getJsonId() == null) {
            return 0;
        }
        if (((SavedProject) arrayList.get(position)).getJsonId().intValue() == 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String label;
        int iconIndex;
        // Preview bitmaps, selection, tags, labels and click targets are keyed by the binding
        // position. The item itself is read with the bind argument position.
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        ArrayList arrayList = this.items;
        if (viewHolder instanceof PageViewHolder) {
            PageViewHolder pageViewHolder = (PageViewHolder) viewHolder;
            // Null when the list is missing, the position is out of range or the element is null.
            // In that case the page row is not touched at all and keeps what it showed before.
            SavedProject savedProject = (arrayList == null || position >= arrayList.size() || arrayList.get(position) == null) ? null : (SavedProject) arrayList.get(position);
            if (savedProject != null) {
                savedProject.getWidth();
                savedProject.getHeight();
                float width = savedProject.getWidth();
                float height = savedProject.getHeight();
                // The cell is sized to the screen width first and then given the page ratio. A
                // 1080 by 1920 page gives 1080 / 1920 = 0.5625.
                pageViewHolder.sizer.adjustSize(pageViewHolder.adapter.activity, pageViewHolder.adapter.screenWidth);
                pageViewHolder.ratioHelper.setRatio(width / height, width, height);
                // With previewOriginal set, the cached bitmap is skipped. The sample image wins,
                // then the background image, then the background colour. A page with no background
                // leaves the image view as it was.
                if (savedProject.getPreviewOriginal()) {
                    ImageView imageView = pageViewHolder.imageView;
                    if (savedProject.getSampleImg() != null && savedProject.getSampleImg().length() > 0) {
                        pageViewHolder.loadImage(savedProject.getSampleImg());
                    } else {
                        View view = pageViewHolder.loadingView;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        BackgroundJson backgroundJson = savedProject.getBackgroundJson();
                        if (backgroundJson != null) {
                            if (backgroundJson.getBackgroundImage() == null || backgroundJson.getBackgroundImage().isEmpty()) {
                                if (backgroundJson.getBackgroundColor() != null && !backgroundJson.getBackgroundColor().isEmpty()) {
                                    // Fully transparent is drawn with showTransparentBackground.
                                    // Any other colour goes to Color.parseColor, which throws
                                    // IllegalArgumentException for a string it cannot read.
                                    if (backgroundJson.getBackgroundColor().equalsIgnoreCase("#00000000")) {
                                        pageViewHolder.showTransparentBackground();
                                    } else {
                                        // The old bitmap is cleared first, so the colour is not
                                        // hidden under a picture left from an earlier binding.
                                        imageView.setImageBitmap(null);
                                        imageView.setBackgroundColor(Color.parseColor(backgroundJson.getBackgroundColor()));
                                    }
                                }
                            } else {
                                pageViewHolder.loadImage(backgroundJson.getBackgroundImage());
                            }
                        }
                    }
                } else {
                    // Otherwise the preview comes from the shared bitmap list at the binding
                    // position. A missing or recycled bitmap falls back to the sample image and
                    // then the background, and a page with no background gets the transparent
                    // look.
                    View loadingView = pageViewHolder.loadingView;
                    ImageView imageView2 = pageViewHolder.imageView;
                    ArrayList arrayList2 = HistoryHolder.shared.bitmaps;
                    Bitmap bitmap = (arrayList2 == null || arrayList2.size() <= 0 || bindingAdapterPosition >= arrayList2.size()) ? null : (Bitmap) arrayList2.get(bindingAdapterPosition);
                    if (bitmap == null || bitmap.isRecycled()) {
                        if (savedProject.getSampleImg() != null && savedProject.getSampleImg().length() > 0) {
                            pageViewHolder.loadImage(savedProject.getSampleImg());
                        } else {
                            BackgroundJson backgroundJson2 = savedProject.getBackgroundJson();
                            if (backgroundJson2 != null) {
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }
                                if (backgroundJson2.getBackgroundImage() == null || backgroundJson2.getBackgroundImage().isEmpty()) {
                                    if (backgroundJson2.getBackgroundColor() != null && !backgroundJson2.getBackgroundColor().isEmpty()) {
                                        if (backgroundJson2.getBackgroundColor().equalsIgnoreCase("#00000000")) {
                                            pageViewHolder.showTransparentBackground();
                                        } else {
                                            imageView2.setImageBitmap(null);
                                            imageView2.setBackgroundColor(Color.parseColor(backgroundJson2.getBackgroundColor()));
                                        }
                                    }
                                } else {
                                    pageViewHolder.loadImage(backgroundJson2.getBackgroundImage());
                                }
                            } else {
                                pageViewHolder.showTransparentBackground();
                            }
                        }
                    } else if (bitmap.isRecycled()) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    } else {
                        // Any Throwable from showing the bitmap is caught. The loading view is
                        // then hidden and the image view keeps what it had.
                        try {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                            if (imageView2 != null) {
                                imageView2.setImageBitmap(bitmap);
                            }
                        } catch (Throwable unused) {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // The pro tag is hidden in selection mode, after the ad-free purchase, or below
                // the free page limit. With a limit of 3, rows 0, 1 and 2 have no tag and rows
                // from 3 onward show it.
                if (this.selectionMode || AppStateStore.getInstance().isPurchasedAdFree() || bindingAdapterPosition < AppConstants3.freePageLimit) {
                    ImageView imageView3 = pageViewHolder.proTagView;
                    if (imageView3 != null) {
                        imageView3.setVisibility(View.GONE);
                    }
                } else {
                    ImageView imageView4 = pageViewHolder.proTagView;
                    if (imageView4 != null) {
                        imageView4.setVisibility(View.VISIBLE);
                    }
                }
                View selectionView = pageViewHolder.selectionView;
                // Only the row at the shared selected position gets the highlight background.
                // Every other row is made transparent, which also clears a highlight left on a
                // reused view.
                if (AppConstants3.selectedPosition == bindingAdapterPosition) {
                    selectionView.setBackgroundResource(R.drawable.bg_preview_img);
                } else {
                    selectionView.setBackgroundColor(Color.TRANSPARENT);
                }
                CardView cardView = pageViewHolder.cardView;
                if (cardView != null) {
                    // Resize items with number 3 and a positive width get a corner radius of half
                    // the width, using integer division: width 1080 gives 540 and width 5 gives 2.
                    // All other pages get radius 0.
                    if (savedProject.getResizeRatioItem() == null || savedProject.getResizeRatioItem().getNo() == null || savedProject.getResizeRatioItem().getNo().intValue() != 3 || savedProject.getResizeRatioItem().getWidth() == null || savedProject.getResizeRatioItem().getWidth().intValue() <= 0) {
                        cardView.setRadius(0.0f);
                    } else {
                        cardView.setRadius((float) (savedProject.getResizeRatioItem().getWidth().intValue() / 2));
                    }
                }
                if (this.showLabels) {
                    if (savedProject.getResizeRatioItem() != null) {
                        // A missing or empty name falls back to the 1-based row number.
                        if (savedProject.getResizeRatioItem().getName() == null || savedProject.getResizeRatioItem().getName().isEmpty()) {
                            pageViewHolder.labelView.setText(String.valueOf(bindingAdapterPosition + 1));
                        } else {
                            Context context = this.activity;
                            // A name containing the custom size string becomes the current label
                            // followed by the real size, such as (1080 x 1920). Other names have
                            // each newline replaced by " (" and a ")" appended, so Post, a newline
                            // and 1:1 becomes Post (1:1).
                            if (savedProject.getResizeRatioItem().getName().contains(context.getString(R.string.custom_size))) {
                                label = context.getString(R.string.current).concat(" (" + savedProject.getResizeRatioItem().getWidth() + " x " + savedProject.getResizeRatioItem().getHeight() + ")");
                            } else {
                                label = savedProject.getResizeRatioItem().getName().replace("\n", " (").concat(")");
                            }
                            pageViewHolder.labelView.setText(label);
                        }
                        // Each known icon key is turned first into an index and then into a
                        // drawable. An unknown key gives -1, so the icon view is made visible but
                        // keeps its previous image.
                        if (savedProject.getResizeRatioItem().getIcon() != null && !savedProject.getResizeRatioItem().getIcon().isEmpty()) {
                            pageViewHolder.iconView.setVisibility(View.VISIBLE);
                            String icon = savedProject.getResizeRatioItem().getIcon();
                            icon.getClass();
                            switch (icon) {
                                case "amazon":
                                    iconIndex = 0;
                                    break;
                                case "banner":
                                    iconIndex = 1;
                                    break;
                                case "cinematic":
                                    iconIndex = 2;
                                    break;
                                case "depop":
                                    iconIndex = 3;
                                    break;
                                case "ebay":
                                    iconIndex = 4;
                                    break;
                                case "etsy":
                                    iconIndex = 5;
                                    break;
                                case "fb":
                                    iconIndex = 6;
                                    break;
                                case "flipkart":
                                    iconIndex = 7;
                                    break;
                                case "google":
                                    iconIndex = 8;
                                    break;
                                case "insta":
                                    iconIndex = 9;
                                    break;
                                case "linkedin":
                                    iconIndex = 10;
                                    break;
                                case "pinterest":
                                    iconIndex = 11;
                                    break;
                                case "shopify":
                                    iconIndex = 12;
                                    break;
                                case "snap":
                                    iconIndex = 13;
                                    break;
                                case "ticktock":
                                    iconIndex = 14;
                                    break;
                                case "twitter":
                                    iconIndex = 15;
                                    break;
                                case "youtube":
                                    iconIndex = 16;
                                    break;
                                default:
                                    iconIndex = -1;
                                    break;
                            }
                            switch (iconIndex) {
                                case 0:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_amazon);
                                    break;
                                case 1:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_banner);
                                    break;
                                case 2:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_cinematic);
                                    break;
                                case 3:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_depop);
                                    break;
                                case 4:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_ebay);
                                    break;
                                case 5:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_etsy);
                                    break;
                                case 6:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_fb);
                                    break;
                                case 7:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_flipcart);
                                    break;
                                case 8:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_google);
                                    break;
                                case 9:
                                    pageViewHolder.iconView.setImageResource(R.drawable.icon_instagram);
                                    break;
                                case 10:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_linkedin);
                                    break;
                                case 11:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_pinterest);
                                    break;
                                case 12:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_sposy);
                                    break;
                                case 13:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_snap);
                                    break;
                                case 14:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_ticktock);
                                    break;
                                case 15:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_twitter);
                                    break;
                                case 16:
                                    pageViewHolder.iconView.setImageResource(R.drawable.img_social_youtube);
                                    break;
                            }
                        } else {
                            pageViewHolder.iconView.setVisibility(View.GONE);
                        }
                        // The free tag is handled only for resize items with number 3 and a
                        // positive width, and selection mode is not checked here as it is for the
                        // pro tag. For other pages this bind leaves the tag's visibility
                        // unchanged.
                        if (savedProject.getResizeRatioItem() != null && savedProject.getResizeRatioItem().getNo() != null && savedProject.getResizeRatioItem().getNo().intValue() == 3 && savedProject.getResizeRatioItem().getWidth() != null && savedProject.getResizeRatioItem().getWidth().intValue() > 0) {
                            if (AppStateStore.getInstance().isPurchasedAdFree() || bindingAdapterPosition < AppConstants3.freePageLimit) {
                                ImageView imageView5 = pageViewHolder.freeTagView;
                                if (imageView5 != null) {
                                    imageView5.setVisibility(View.GONE);
                                }
                            } else {
                                ImageView imageView6 = pageViewHolder.freeTagView;
                                if (imageView6 != null) {
                                    imageView6.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    // Without labels the row shows its 1-based binding position, so position 0
                    // shows 1.
                    pageViewHolder.labelView.setText(String.valueOf(bindingAdapterPosition + 1));
                }
                // Both listeners keep the binding position and page from this bind. After a move
                // they use those values until the row is bound again.
                if (!this.selectionMode) {
                    PageViewHolder pageViewHolder2 = pageViewHolder;
                    pageViewHolder.itemView.setOnLongClickListener(new ChannelLongClickListener(this, bindingAdapterPosition, pageViewHolder2, savedProject));
                    pageViewHolder2.itemView.setOnClickListener(new ClickListenerWrapper(new ChannelSlot(this, bindingAdapterPosition, savedProject, 0)));
                    return;
                }
                pageViewHolder.itemView.setOnClickListener(new ClickListenerWrapper(new ChannelSlot(this, bindingAdapterPosition, savedProject, 1)));
            }
        } else if (viewHolder instanceof AddNewViewHolder) {
            AddNewViewHolder addNewViewHolder = (AddNewViewHolder) viewHolder;
            // The tile is sized like a page cell and given a square 512 by 512 ratio.
            addNewViewHolder.clickView.adjustSize(addNewViewHolder.parentAdapter.activity, addNewViewHolder.parentAdapter.screenWidth);
            addNewViewHolder.addNewLayout.setRatio(1.0f, 512.0f, 512.0f);
            addNewViewHolder.addNewImage.setImageResource(R.drawable.ic_add_new_page);
            // The size counts every element, the tile included. With a limit of 3, three pages
            // plus the tile make 4, which is over 3, so the pro label shows.
            if (AppStateStore.getInstance().isPurchasedAdFree() || arrayList.size() <= AppConstants3.freePageLimit) {
                ImageView imageView7 = addNewViewHolder.proLabel;
                if (imageView7 != null) {
                    imageView7.setVisibility(View.GONE);
                }
            } else {
                ImageView imageView8 = addNewViewHolder.proLabel;
                if (imageView8 != null) {
                    imageView8.setVisibility(View.VISIBLE);
                }
            }
            // The click carries the tile's binding position and kind 3.
            addNewViewHolder.itemView.setOnClickListener(new ItemClickListener4(this, bindingAdapterPosition, 3));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType returns only 0 or 1, so the null return for any other type is never
        // reached.
        if (viewType == 0) {
            View inflate = ListUtils.inflate(viewGroup, R.layout.item_view_aspect_ratio_cat_multi_page_img, viewGroup, false);
            return new PageViewHolder(this, inflate);
        } else if (viewType != 1) {
            return null;
        } else {
            View inflate2 = ListUtils.inflate(viewGroup, R.layout.view_type_add_new_page, viewGroup, false);
            return new AddNewViewHolder(this, inflate2);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof PageViewHolder) {
            // Only page rows have their image view cleared by the loader; the add-page tile is
            // skipped.
            this.imageLoader.clear(((PageViewHolder) viewHolder).imageView);
        }
    }
}
