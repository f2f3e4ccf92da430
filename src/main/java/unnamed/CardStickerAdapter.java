/*
 * Shows sticker cards in a staggered RecyclerView grid. A null entry shows a loading row, an entry
 * whose image id is -11 shows a refresh row, and every other entry shows an image card.
 * updateColumnWidth must run before binding: onBindViewHolder sizes each card only when the width
 * it sets is positive, and derives the height from the item's aspect ratio. Card binding loads the
 * compressed image through imageLoader, shows or hides the icon from the ad-free and free-id
 * state, and attaches click handlers. Recycling a card cancels its pending image load.
 */
package unnamed;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Collections;

public final class CardStickerAdapter extends RecyclerView.Adapter
        implements OnSelectionListener {
    public float itemWidth;
    public float columnWidth;
    public float baseColumnWidth;
    public float tabletColumnWidth;
    public boolean isTablet;
    public ArrayList items;
    public ImageLoader3 imageLoader;
    public SearchFragment listener;
    public MultiListener2 resultHandler;
    public Boolean isSubscribed;
    public Boolean isLoading;
    public int lastPosition;
    public int lastCount;
    public Integer selectedId;
    public String imgIdText;
    public BackgroundItemClickListener presenter;
    public float screenWidth;
    public float screenHeight;

    /**
     * Picks a column count from the device type and orientation (4 for tablet landscape, 3 for
     * tablet portrait, 2 otherwise) and passes it to ListUtils.computeColumnWidth. Returns without
     * changes when the activity is no longer alive. When screenWidth is not positive, columnWidth
     * keeps its previous value, and itemWidth still copies it.
     */
    public final void updateColumnWidth(Activity activity) {

        if (!AppUtils2.isContextAlive(activity)) return;

        screenWidth = AppUtils.getScreenWidth(activity);
        screenHeight = AppUtils.getDensity(activity);
        if (isTablet) {
            int orientation = activity.getResources().getConfiguration().orientation;
            float baseWidth = tabletColumnWidth;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (screenWidth > 0) {
                    columnWidth = ListUtils.computeColumnWidth(baseWidth, screenHeight, screenWidth, 4f);
                }
            } else {
                if (screenWidth > 0) {
                    columnWidth = ListUtils.computeColumnWidth(baseWidth, screenHeight, screenWidth, 3f);
                }
            }
        } else {
            if (screenWidth > 0) {
                columnWidth = ListUtils.computeColumnWidth(baseColumnWidth, screenHeight, screenWidth, 2f);
            }
        }
        itemWidth = columnWidth;
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onSelectionChanged(String text) {
    }


    @Override
    public final int getItemViewType(int i) {
        // The codes -66, -63 and -26 must match the branches in onCreateViewHolder. An
        // unrecognised code there yields a null holder.
        return items.get(i) == null ? -66 :
                items.get(i) != null &&
                        ((CatalogImage)items.get(i)).getImgId() != null &&
                        ((CatalogImage)items.get(i)).getImgId() == -11 ? -63 : -26;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CardViewHolder3) {
            CardViewHolder3 holder = (CardViewHolder3) viewHolder;

            CatalogImage item = (CatalogImage) items.get(position);

            // Keeps the image's aspect ratio: with columnWidth 300 and an item 600 wide and 900
            // high, the container becomes 300 by 450. Before updateColumnWidth has produced a
            // positive width, the layout params are left untouched.
            if(itemWidth > 0 && columnWidth > 0) {
                float itemHeight = 0;

                if(holder.imageContainer != null){
                    holder.imageContainer.getLayoutParams().width = (int) (columnWidth);
                    itemHeight = columnWidth * item.getHeight() / item.getWidth();
                    holder.imageContainer.getLayoutParams().height = (int) itemHeight;
                }
            }

            if (item != null) {
                if (item.getCompressedImg() != null) {
                    if (item.getCompressedImg().length() > 0) {
                        String imageUrl = item.getCompressedImg();
                        if (imageUrl != null) {
                            if(holder.overlay != null){
                                holder.overlay.setVisibility(View.VISIBLE);
                            }

                            holder.owner.imageLoader.loadImage(holder.imageView, imageUrl, new ImageRequestListener(holder, 16));

                        } else {
                            if(holder.overlay != null) {
                                holder.overlay.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // The id is stored as a string so it can be matched against the free ids, which
                // are strings; a null id becomes "null" and matches only that text.
                imgIdText = item.getImgId() + "";

                // Show the icon on paid stickers unless ad-free was purchased or the sticker is in the free id list
                if (!AppStateStore.getInstance().isPurchasedAdFree() && item.getIsFree() != 1) {
                    String[] freeIds = AppStateStore.getInstance().getStickerFreeIds();
                    boolean isFreeSticker = false;
                    if (freeIds != null && freeIds.length > 0) {
                        ArrayList<String> freeIdList = new ArrayList<>();
                        Collections.addAll(freeIdList, freeIds);
                        isFreeSticker = freeIdList.size() > 0 && freeIdList.contains(imgIdText);
                    }
                    if (!isFreeSticker) {
                        holder.selectedIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectedIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.selectedIcon.setVisibility(View.GONE);
                }
            }
            // The listener receives this adapter, the holder and the bound item, with action code
            // 27 selecting its behaviour.
            holder.itemView.setOnClickListener(new ActionClickListener(this, 27, holder, item));
        } else if (viewHolder instanceof RefreshViewHolder) {
            RefreshViewHolder refreshHolder = (RefreshViewHolder) viewHolder;
            ((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).setFullSpan(true);
            refreshHolder.itemView.setOnClickListener(new ClickHandler3(this, 13));
        } else if (viewHolder instanceof LoadingViewHolder) {
            ((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each branch inflates the layout for the view type returned by getItemViewType.
        if (i == -26) {
            View view= ListUtils.inflate(viewGroup, R.layout.item_view_card_sticker, viewGroup, false);
            viewHolder = new CardViewHolder3(this, view);
        } else if (i == -66) {
            View view = ListUtils.inflate(viewGroup, R.layout.view_loading_item, viewGroup, false);
            viewHolder = new LoadingViewHolder(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadMore);
        } else if (i == -63) {
            View view = ListUtils.inflate(viewGroup, R.layout.view_refresh_item, viewGroup, false);
            viewHolder = new RefreshViewHolder(view);
            ImageView loadMoreButton = view.findViewById(R.id.btnLoadMore);
        }
        return viewHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof CardViewHolder3) {
            CardViewHolder3 cardHolder = (CardViewHolder3) holder;
            // Cancel the pending image load of the recycled view
            ImageView imageView = cardHolder.imageView;
            // Without this cancel, a load started for the previous item could finish into the
            // reused ImageView.
            imageLoader.cancelLoad(imageView);
        }
    }
}
