/*
 * Holds the views of one layer row in the layer list and offers two helpers for them. One shows a
 * styled tooltip anchored to a row view. The other resets the four button backgrounds before they
 * are re-styled.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * ViewHolder for a single layer row in {@link LayerListAdapter}.
 *
 * <p>Columns from the view: sticker/text preview, layer thumbnail, lock, visibility, delete.
 */
public final class StickerViewHolder5 extends RecyclerView.ViewHolder {

    /** Reference to the adapter that created this holder. */
    public final LayerListAdapter owner;

    public final ImageView stickerView;
    public final TextView textStickerView;
    public final ImageView layerThumb;
    public final ImageView lockButton;
    public final ImageView visibleButton;
    public final ImageView deleteButton;
    public final LinearLayout stickerItemLayout;

    /**
     * Each view is found once here, so binding a recycled row reuses these references. Any id
     * missing from the row layout leaves that field null.
     */
    public StickerViewHolder5(LayerListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        stickerView = itemView.findViewById(R.id.stickerView);
        textStickerView = itemView.findViewById(R.id.textStickerView);
        layerThumb = itemView.findViewById(R.id.btnLayerThumb);
        lockButton = itemView.findViewById(R.id.btnStickerLock);
        visibleButton = itemView.findViewById(R.id.btnStickerVisible);
        deleteButton = itemView.findViewById(R.id.btnStickerDelete);
        stickerItemLayout = itemView.findViewById(R.id.lay_sticker_item);
    }

    /** Shows a tooltip with the given text anchored to the view. */
    public final void showTooltip(ImageView view, String text) {
        // Any failure is caught and only logged, including a failed cast of the owner's activity
        // to Activity, so a tooltip never throws out of this method.
        try {
            // Skips the tooltip when the owner's activity is not alive or no anchor view is given.
            if (!AppUtils2.isContextAlive((Activity) owner.activity) || view == null)
                return;

            TooltipAttributes tooltip = new TooltipAttributes(R.style.Tooltip_layer, view);
            tooltip.hasArrow = false;
            tooltip.hasShadow = false;
            tooltip.arrowWidth = 5f;
            tooltip.gravity = 80;
            tooltip.textAppearance = new LayerTooltipStyle();
            tooltip.text = text;
            tooltip.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** Resets all four button backgrounds to transparent before they get re-styled. */
    public final void clearButtonBackgrounds() {
        // If any of the four buttons is null, the method returns without changing any background,
        // so they are reset all together or not at all.
        View[] buttons = {layerThumb, lockButton, visibleButton,
                deleteButton};
        for (View button : buttons) {
            if (button == null)
                return;
        }

        layerThumb.setBackgroundResource(R.drawable.bg_transparent);
        lockButton.setBackgroundResource(R.drawable.bg_transparent);
        visibleButton.setBackgroundResource(R.drawable.bg_transparent);
        deleteButton.setBackgroundResource(R.drawable.bg_transparent);
    }
}
