/*
 * Builds the rows of a RecyclerView from items. getItemViewType gives each entry a type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by holder class.
 * Image cards load their sample image through imageManager and clear it in onViewRecycled. Every
 * click goes to a listener object built with this adapter and a kind value, so click handling
 * lives in those listener classes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Adapter for the theme card list: a static options item (null entry), sample image items
 * and a trailing plus item.
 */
public final class ThemeCardAdapter
        extends BaseRecyclerAdapter {

    /**
     * Same value that getItemViewType returns for sample-image cards.
     */
    public static final int VIEW_TYPE_DEFAULT = 0;

    /**
     * Entries in display order. A null entry is allowed. Any non-null entry must be a
     * SavedProject, or the casts in getItemViewType and onBindViewHolder throw.
     */
    public ArrayList items;
    public MultiActionHandler listener;
    /**
     * onViewRecycled uses it without a null check, so it must be set before any image card is
     * recycled.
     */
    public ImageLoader3 imageManager;
    /**
     * Only an empty string gives the options row its selected border drawables. Null or any
     * non-empty value gives the white border and no default border.
     */
    public String selectedPattern;

    @Override
    public final int getItemCount() {
        // items must be set before the list asks for its size, since a null list throws here.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(final int n) {
        // Example: items [null, projectA, plusProject] give types 1, 0 and 2.
        if (this.items.get(n) == null) {
            return 1;
        }
        // A SavedProject whose json id is null, or differs from PLUS_JSON_ID, counts as an image
        // card.
        if (this.items.get(n) != null && ((SavedProject) this.items.get(n)).getJsonId() != null
                && ((SavedProject) this.items.get(n)).getJsonId().equals(AppConstants3.PLUS_JSON_ID)) {
            return 2;
        }
        return 0;
    }

    /**
     * Overridden with an empty body and no super call, so the base class's attach handling does
     * not run for this adapter.
     */
    @Override
    public final void onAttachedToRecyclerView(
            final RecyclerView recyclerView) {
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder,
            final int n) {
        // Binding picks a branch by holder class, not by view type. Any holder other than these
        // two is cast to TexturePlusViewHolder.
        if (viewHolder instanceof AdapterViewHolder) {
            final AdapterViewHolder viewHolder2 = (AdapterViewHolder) viewHolder;
            // The sample image path is stored on the holder's label. A null or empty path starts
            // no load.
            viewHolder2.label = ((SavedProject) this.items.get(n)).getSampleImg();
            if (viewHolder2.label != null && !viewHolder2.label.isEmpty()) {
                final String sampleImg = viewHolder2.label;
                if (sampleImg != null && !sampleImg.isEmpty()) {
                    try {
                        // The load runs with IMMEDIATE priority. Any exception is swallowed, so
                        // one bad image does not stop the row from binding.
                        viewHolder2.adapter.imageManager.load(viewHolder2.textureImage, sampleImg, new ImageCallback(0), LoadPriority.IMMEDIATE);
                    } catch (final Throwable t) {
                    }
                }
            }
            // The click listener captures position n at bind time, with kind 6.
            viewHolder2.itemView.setOnClickListener(new ItemClickListener4(this, n, 6));
        } else if (viewHolder instanceof StaticOptionsViewHolder) {
            final StaticOptionsViewHolder cn = (StaticOptionsViewHolder) viewHolder;
            // The border and strip are shown only when this row sits at position 0.
            if (n == 0) {
                cn.borderLayout.setVisibility(View.VISIBLE);
                cn.viewStrip.setVisibility(View.VISIBLE);
            } else {
                cn.borderLayout.setVisibility(View.GONE);
                cn.viewStrip.setVisibility(View.GONE);
            }
            if (this.selectedPattern != null && this.selectedPattern.isEmpty()) {
                cn.borderLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                cn.defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
            } else {
                cn.borderLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                cn.defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_none);
            }
            // MenuClickListener kinds 0, 1 and 2 send clicks on this row's plus card, on its
            // default border and on the separate plus card back to this adapter.
            cn.cardPlus.setOnClickListener(new MenuClickListener(this, 0));
            final MenuClickListener fnk = new MenuClickListener(this, 1);
            cn.defaultBorder.setOnClickListener(fnk);
        } else {
            ((TexturePlusViewHolder) viewHolder).cardPlus.setOnClickListener(new MenuClickListener(this, 2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup viewGroup,
            final int n) {
        // Type 0 inflates the image card. Type 1 inflates the static options row and looks up its
        // views by id. Any other value inflates the plus card.
        if (n == 0) {
            final View inflate = StringUtils.inflate(viewGroup, R.layout.card_shadow_theme_bottom_panel, null);
            return new AdapterViewHolder(this, inflate);
        }
        if (n == 1) {
            final View inflate2 = StringUtils.inflate(viewGroup, R.layout.card_shadow_effect_static_options, null);
            final StaticOptionsViewHolder cn = new StaticOptionsViewHolder(inflate2);
            cn.cardPlus = (CardView) inflate2.findViewById(R.id.cardPlus);
            cn.borderLayout = (RelativeLayout) inflate2.findViewById(R.id.borderlayout);
            final RelativeLayout layout = (RelativeLayout) inflate2.findViewById(R.id.cardNone);
            cn.viewStrip = inflate2.findViewById(R.id.viewStrip);
            cn.defaultBorder = (RelativeLayout) inflate2.findViewById(R.id.layDefaultBorder);
            return cn;
        }
        final View inflate3 = StringUtils.inflate(viewGroup, R.layout.card_texture_plus_right_side, null);
        final TexturePlusViewHolder gn = new TexturePlusViewHolder(inflate3);
        gn.cardPlus = (CardView) inflate3.findViewById(R.id.cardPlus);
        return gn;
    }

    @Override
    public final void onViewRecycled(
            final RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // Only image cards load an image, so only their textureImage is cleared through
        // imageManager before the holder is reused.
        if (viewHolder instanceof AdapterViewHolder) {
            final AdapterViewHolder viewHolder2 = (AdapterViewHolder) viewHolder;
            this.imageManager.clear(viewHolder2.textureImage);
        }
    }
}
