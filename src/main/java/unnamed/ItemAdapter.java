/*
 * Drives a RecyclerView list of BlogListResult entries, where each entry's title is a JSON string
 * holding text_value, text_color and text_size. filter rebuilds the shown items from originalItems
 * by matching text_value, then tells emptyStateListener whether the result is empty.
 * getItemViewType turns each entry into a row code, and onCreateViewHolder and onBindViewHolder
 * act on those same codes. Binding loads the compressed image through imageLoader and styles the
 * title from its JSON, and onViewRecycled cancels the image load for the reused view.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Adapter for list view
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LearnDesignFragment itemClickListener;
    public CallbackAdapter viewCache;
    public ImageLoader3 imageLoader;
    public int columnCount, rowCount;
    public ArrayList items;
    public ArrayList originalItems;
    public Boolean hasMore, loading;
    public Integer lastPosition;
    public LearnDesignFragment emptyStateListener;

    /**
     * Returns an empty TextElement for an empty string, and swallows any parse failure. All three
     * getString calls run before any setter, so a missing key leaves every field unset. A
     * non-numeric text_size, such as "big", fails after setTextColor has run, which leaves only
     * the color set.
     */
    public static TextElement parseTextConfig(String text) {
        TextElement configObj = new TextElement();
        if (!text.isEmpty()) {
            try {
                JSONObject Jobject = new JSONObject(text);
                String text_color = Jobject.getString("text_color");
                String text_size = Jobject.getString("text_size");
                String text_value = Jobject.getString("text_value");
                configObj.setTextColor(text_color);
                configObj.setTextSize(Integer.valueOf(text_size));
                configObj.setTextValue(text_value);
            } catch (final Exception ex) {}
        }
        return configObj;
    }

    /**
     * originalItems must be a different list from items, because items is cleared first and the
     * matches are then copied back from originalItems.
     */
    public void filter(final String text) {
        final String lowerCaseText = text.toLowerCase();
        this.items.clear();
        if (text.length() == 0) {
            this.items.addAll(this.originalItems);
        } else {
            // Null entries and entries without a title are dropped while filtering. Matching is a
            // case-insensitive substring test on text_value, so the query "Card" keeps a title
            // whose text_value is "my card".
            for (BlogListResult item : (ArrayList<BlogListResult>) this.originalItems) {
                if (item != null && item.getTitle() != null) {
                    TextElement configObj = parseTextConfig(item.getTitle());
                    if (configObj.getTextValue() != null) {
                        String textToCompare = configObj.getTextValue();
                        if (!textToCompare.isEmpty() && textToCompare.toLowerCase().contains(lowerCaseText)) {
                            this.items.add(item);
                        }
                    }
                }
            }
        }
        this.notifyDataSetChanged();
        // The listener gets true when nothing matched, so it can show its empty state.
        if (this.items.size() > 0) {
            if (emptyStateListener != null) {
                emptyStateListener.onItemChecked(0, false);
            }
        } else {
            if (emptyStateListener != null) {
                emptyStateListener.onItemChecked(0, true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These codes must match the ones onCreateViewHolder checks. A null entry is a loading
        // row, an entry with blog id -11 is a refresh row, and every other entry is a design row.
        if (this.items.get(position) == null) {
            // loading row
            return -66;
        } else if (this.items.get(position) != null && ((BlogListResult) this.items.get(position)).getBlogId() != null && ((BlogListResult) this.items.get(position)).getBlogId() == -11) {
            // refresh row
            return -63;
        }
        // design row
        return -26;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LearnDesignViewHolder) {
            final LearnDesignViewHolder vh = (LearnDesignViewHolder)holder;
            final BlogListResult item = (BlogListResult) this.items.get(position);
            if (item != null) {
                // The aspect ratio is width over height, so a 600×400 image gives 1.5. Without
                // both sizes the sizer keeps whatever it held before.
                if (item.getWidth() != null && item.getHeight() != null) {
                    float itemWidth = (float)item.getWidth() / (float)item.getHeight();
                    vh.sizer.setAspectRatio(itemWidth, item.getWidth(), item.getHeight());
                }
                String itemUrl = null;
                // Only the compressed image URL is used. If it is missing or empty, the container
                // is hidden further down.
                if (item.getCompressedImg() != null && !item.getCompressedImg().isEmpty()) {
                    itemUrl = item.getCompressedImg();
                }
                if (vh.container != null) {
                    vh.container.setVisibility(View.VISIBLE);
                }

                // An exception thrown while starting the load hides the image container, just as a
                // missing URL or missing views do.
                if (itemUrl != null && !itemUrl.isEmpty() && vh.imageView != null && vh.adapter.imageLoader != null) {
                    try {
                        vh.adapter.imageLoader.loadImage(vh.imageView, itemUrl, new ImageLoadListener2(vh, 20), LoadPriority.IMMEDIATE);
                    } catch (final Throwable ex) {
                        if (vh.container != null) {
                            vh.container.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (vh.container != null) {
                        vh.container.setVisibility(View.GONE);
                    }
                }

                // Cleared first because a reused holder may still show the previous item's title.
                vh.titleView.setText("");
                String titleConfig = item.getTitle();
                if (titleConfig != null && !titleConfig.isEmpty()) {
                    TextElement configObj = parseTextConfig(titleConfig);
                    // The title is set only when color, size and text all parsed. Otherwise the
                    // title view stays empty.
                    if (configObj.getTextValue() != null && configObj.getTextColor() != null && configObj.getTextSize() != null) {
                        String text = configObj.getTextValue();
                        String colorStr = configObj.getTextColor();
                        Integer size = configObj.getTextSize();
                        // Color.parseColor throws IllegalArgumentException for an unrecognised
                        // color string, and the title then stays empty.
                        try {
                            int color = Color.parseColor(colorStr);
                            vh.titleView.setText(text);
                            vh.titleView.setTextColor(color);
                            vh.titleView.setTextSize(size);
                        } catch (IllegalArgumentException ex) {
                        }
                    }
                }

                vh.itemView.setOnClickListener(new InitWorkspaceStopRecord(23, this, item));
            }
        } else if (holder instanceof RefreshViewHolder) {
            final RefreshViewHolder vh = (RefreshViewHolder)holder;
            vh.itemView.setOnClickListener(new JsonParsingCallback(this, 19));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type returns null.
        if (viewType == -26) {
            return new LearnDesignViewHolder(
                this,
                ListUtils.inflate(parent, R.layout.item_view_learn_design, parent, false)
            );
        } else if (viewType == -66) {
            final View view = ListUtils.inflate(parent, R.layout.view_loading_item, parent, false);
            final DividerHolder vh = new DividerHolder(view);
            ProgressBar pb = (ProgressBar) view.findViewById(R.id.loadMore);
            return vh;
        } else if (viewType == -63) {
            final View view = ListUtils.inflate(parent, R.layout.view_refresh_item, parent, false);
            final RefreshViewHolder vh = new RefreshViewHolder(view);
            ImageView btnLoadMore = (ImageView) view.findViewById(R.id.btnLoadMore);
            return vh;
        } else {
            return null;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof LearnDesignViewHolder) {
            final LearnDesignViewHolder vh = (LearnDesignViewHolder)holder;
            // Cancelling the pending load stops an image for the old item from landing in the
            // reused ImageView.
            imageLoader.cancelLoad(vh.imageView);
        }
    }
}
