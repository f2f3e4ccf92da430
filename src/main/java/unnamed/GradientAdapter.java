/*
 * A RecyclerView adapter for gradient presets plus a custom entry. A null item becomes a custom
 * card (view type 1) and any other item becomes a gradient card. Binding shows a pro badge on
 * gradients that are not free until the user has purchased, highlights the card that matches
 * selectedGradient by colors and type, and draws the preview by type: 0 linear, 1 radial, 2 sweep.
 * Clicks go to RatioClickHandler or ClickDispatcher4, each given this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

public final class GradientAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_ITEM = 0;
    public final Context context;
    /**
     * An untyped list of GradientModel entries; a null entry stands for the custom card.
     */
    public final ArrayList items;
    /**
     * Matched with isSameGradient, not by reference, so an equal copy is highlighted too.
     */
    public GradientModel selectedGradient;
    public final ActivityContext listener;
    public int selectedPosition = -1;
    public RecyclerView recyclerView;
    public final StickerCropFragment config;
    public final float dpScale;

    public GradientAdapter(Context context, ArrayList items, ColorSource listener) {
        this.context = context;
        this.items = items;
        // The listener passed in must be an ActivityContext, or this cast throws.
        this.listener = (ActivityContext) listener;
        this.config = AppConfig.getInstance().listener;
        // densityDpi / 160 is the dp-to-pixel factor, times 35. Example: 480 dpi gives 3.0 * 35 =
        // 105.
        this.dpScale = (context.getResources().getDisplayMetrics().densityDpi / 160.0f) * 35;
    }


    /**
     * Two gradients match only when both are non-null, their color arrays are equal element by
     * element, and their types are non-null and equal. Angle and radius are not compared.
     */
    public static boolean isSameGradient(GradientModel gradient1, GradientModel gradient2) {
        if (gradient1 == null || gradient2 == null) {
            return false;
        }

        if (!Arrays.equals(gradient1.getColorArray(), gradient2.getColorArray())) {
            return false;
        }

        if (gradient1.getGradientType() == null || gradient2.getGradientType() == null) {
            return false;
        }

        return gradient1.getGradientType().equals(gradient2.getGradientType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        AuthSession.getInstance();
        // A null entry maps to view type 1, the custom card.
        if (items.get(position) == null) {
            return 1;
        }
        return VIEW_TYPE_ITEM;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        this.recyclerView = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the preset card; any other type gets the custom card.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ObColorLayouts.ob_cs_bg_card_gradient, null);
            return new GradientViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(ObColorLayouts.ob_cs_bg_card_gradient_custom, null);
            return new GradientViewHolder2(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GradientViewHolder) {
            GradientViewHolder viewHolder = (GradientViewHolder) holder;
            GradientModel gradient = (GradientModel) items.get(position);
            // Guards the cast entry, although a null item would already have been given type 1.
            if (gradient == null) {
                return;
            }

            // Purchased users never see the badge; others see it unless isFree is 1.
            if (!AuthSession.getInstance().isPurchased) {
                if (gradient.getIsFree() == 1) {
                    viewHolder.proLabelImage.setVisibility(View.GONE);
                } else {
                    viewHolder.proLabelImage.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.proLabelImage.setVisibility(View.GONE);
            }

            if (selectedGradient != null && isSameGradient(selectedGradient, gradient)) {
                Logger3.trace();
                viewHolder.selectGradientLayout.setBackgroundResource(ObColorResources.ob_cs_select_bkg_pattern_border);
                viewHolder.gradientImage.setBackgroundResource(ObColorResources.ob_cs_bkg_pattern_border_disselected);
                viewHolder.selectRightImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectGradientLayout.setBackgroundResource(ObColorResources.ob_cs_select_bkg_pattern_border_white_2_radius);
                viewHolder.gradientImage.setBackgroundResource(ObColorResources.ob_cs_bkg_pattern_border_default);
                viewHolder.selectRightImage.setVisibility(View.GONE);
            }

            // Draw the gradient preview
            if (gradient.getColorArray() != null && gradient.getColorArray().length > 1 && gradient.getGradientType() != null) {
                // Reached only with at least two colors and a type; a type other than 0, 1 or 2
                // draws nothing here.
                int gradientType = gradient.getGradientType();
                ImageView gradientImage = viewHolder.gradientImage;
                if (gradientType == 0) {
                    GradientDrawableBuilder builder = GradientDrawableBuilder.linear();
                    builder.angle(gradient.getAngle());
                    builder.colors(gradient.getColorArray());
                    builder.into(gradientImage);
                } else if (gradient.getGradientType().intValue() == 1) {
                    // The radius is a percentage of dpScale. Example: radius 50 with dpScale 105
                    // gives 50 * 105 / 100 = 52.5 px.
                    GradientDrawableBuilder builder = GradientDrawableBuilder.radial(gradient.getGradientRadius() * dpScale / 100.0f);
                    builder.colors(gradient.getColorArray());
                    builder.into(gradientImage);
                } else if (gradient.getGradientType().intValue() == 2) {
                    GradientDrawableBuilder builder = GradientDrawableBuilder.sweep();
                    builder.angle(gradient.getAngle());
                    builder.colors(gradient.getColorArray());
                    builder.into(gradientImage);
                }
            }

            // A new handler on each bind captures this position, gradient and holder.
            viewHolder.itemView.setOnClickListener(new RatioClickHandler(this, position, gradient, viewHolder));
        } else {
            // Any holder that is not a GradientViewHolder is assumed to be the custom-card holder.
            GradientViewHolder2 viewHolder = (GradientViewHolder2) holder;

            // The custom card shows its pro label until the user has purchased.
            if (!AuthSession.getInstance().isPurchased) {
                viewHolder.proLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.proLabel.setVisibility(View.GONE);
            }

            viewHolder.cardGradient.setOnClickListener(new ClickDispatcher4(this, 22));
        }
    }
}
