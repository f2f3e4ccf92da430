/*
 * Shows a grid of icons from an IconsPickerData list, each drawn as a text-icon drawable in the
 * configured stroke color. The constructor works out one square cell size from the screen size,
 * device type and orientation. onCreateViewHolder inflates a row and fills the holder's view
 * fields. onBindViewHolder then applies the cell size, builds the drawable and attaches a click
 * listener that carries the item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class IconAdapter extends RecyclerView.Adapter {
    /**
     * Zero means no size was computed, either because the context was not alive or because the
     * screen width was not positive. Binding then leaves the inflated size alone.
     */
    public float itemHeight = 0.0F;
    public float itemWidth = 0.0F;
    public final BaseActivity context;
    public IconsPickerData iconList;
    public BaseActivity iconCardView;

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageCardViewHolder2 viewHolder = (ImageCardViewHolder2) holder;
        // getItemCount reads the same list, so a position stays in range as long as the list is
        // not changed without notifying the adapter.
        final IconItem item = this.iconList.getIconArrayList().get(position);
        if (this.itemHeight > 0.0F && this.itemWidth > 0.0F) {
            viewHolder.cardTwo.getLayoutParams().width = (int) this.itemWidth;
            viewHolder.cardTwo.getLayoutParams().height = (int) this.itemHeight;
            // requestLayout makes the changed LayoutParams take effect on the card.
            viewHolder.cardTwo.requestLayout();
        }

        if (viewHolder.imageView != null) {
            viewHolder.cardOne.setVisibility(View.VISIBLE);
            IconDrawableBuilder builder = new IconDrawableBuilder(context);
            builder.icon = item.getIconValue();
            builder.setColor(IconConfig.getInstance().strokeColor);
            // The icon is always drawn at size 48, whatever the computed cell size.
            builder.setIconSize(48);
            TextIconDrawable drawable = builder.build();
            viewHolder.imageView.setImageDrawable(drawable);
        }

        // A new listener with action code 18 is made on every bind, so a recycled row never keeps
        // its previous item.
        viewHolder.itemView.setOnClickListener(new ActionClickListener(this, 18, viewHolder, item));


        // Both branches set the visibility so that a recycled row never keeps a stale state from
        // an earlier item.
        if (IconConfig.getInstance().isLoggingEnabled) {
            viewHolder.container.setVisibility(View.GONE);
        } else {
            viewHolder.container.setVisibility(View.VISIBLE);
        }
    }

    public IconAdapter(IconsPickerData iconList, BaseActivity context) {
        this.context = context;
        this.iconList = iconList;
        // Sizes are computed only for a live context. Otherwise both stay 0.
        if (AppUtils2.isContextAlive(context)) {
            float screenWidth = StreamUtils.getScreenWidth(context);
            float screenHeight = StreamUtils.getScreenHeight(context);
            // Tablets and landscape phones use base 80 and divisor 9. Portrait phones use 48 and
            // 5, where orientation 1 is Configuration.ORIENTATION_PORTRAIT.
            if (AppUtils2.isTablet(context)) {
                if (screenWidth > 0.0F) {
                    this.itemWidth = ListUtils.scaleItemSize(80.0F, screenHeight, screenWidth, 9.0F);
                }

            } else {
                if (context.getResources().getConfiguration().orientation == 1) {
                    if (screenWidth > 0.0F) {
                        this.itemWidth = ListUtils.scaleItemSize(48.0F, screenHeight, screenWidth, 5.0F);
                    }


                } else if (screenWidth > 0.0F) {
                    this.itemWidth = ListUtils.scaleItemSize(80.0F, screenHeight, screenWidth, 9.0F);
                }


            }

            // Height copies width, so cells are square.
            this.itemHeight = this.itemWidth;
        }

    }

    public final int getItemCount() {
        return this.iconList.getIconArrayList().size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(IconPickerLayouts.ob_iconspicker_iconadpater, parent, false);
        ImageCardViewHolder2 viewHolder = new ImageCardViewHolder2(v);
        viewHolder.cardOne = (CardView) v.findViewById(IconPickerIds.tagItem);
        viewHolder.imageView = (ImageView) v.findViewById(IconPickerIds.image_Icon);
        viewHolder.container = (RelativeLayout) v.findViewById(IconPickerIds.relative_Protag);
        // cardOne and cardTwo both look up the id tagItem. The size set on cardTwo and the
        // visibility set on cardOne therefore act on the same card.
        viewHolder.cardTwo = (CardView) v.findViewById(IconPickerIds.tagItem);
        return viewHolder;
    }
}
