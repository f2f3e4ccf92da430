/*
 * Builds a horizontal strip entirely in code, with no layout file. Position 0 is the editor tile,
 * and positions 1 to 12 map to PRESETS[position - 1]. A click goes through onItemClick, which
 * checks that the listener is a live ShapeFooter. It then either asks for tool 3 or wraps a copy
 * of the preset's colours in a GradientModel and hands it on. Binding draws a thicker stroke
 * around the preset whose colours equal StreamUtils.gradientValue, and refreshLayout rebinds after
 * a pick.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;

import java.util.Arrays;

/**
 * Gradient tab of the shape-crop tools ({@link ShapeTabsFragment}): a horizontal row with the
 * gradient editor first, then ready two-colour linear gradients. The editor tile tells the host to
 * open tool 3; a gradient tile hands a {@link GradientModel} to the host's onGradientSelected. The
 * gradient in use (StreamUtils.gradientValue) is drawn with a ring.
 */
public class GradientTabFragment extends Fragment {
    /** Start and end colours of the ready gradients. */
    static final int[][] PRESETS = {
            {0xFFFF5F6D, 0xFFFFC371}, {0xFF2193B0, 0xFF6DD5ED}, {0xFFCC2B5E, 0xFF753A88},
            {0xFF42275A, 0xFF734B6D}, {0xFF56AB2F, 0xFFA8E063}, {0xFF614385, 0xFF516395},
            {0xFFE96443, 0xFF904E95}, {0xFF0F2027, 0xFF2C5364}, {0xFFF7971E, 0xFFFFD200},
            {0xFF00C6FF, 0xFF0072FF}, {0xFFEE9CA7, 0xFFFFDDE1}, {0xFF000000, 0xFF434343}
    };
    /** Linear gradients, top to bottom (GradientModel type 0, angle 270). */
    private static final int LINEAR = 0;
    /**
     * 270 is step 6 in GradientBuilder's 45-degree mapping (270 / 45 = 6), which is TOP_BOTTOM,
     * the same direction as the swatch built in onBindViewHolder.
     */
    private static final float ANGLE = 270f;

    /**
     * Cleared in onDetach; onItemClick ignores clicks until a live ShapeFooter is assigned here.
     */
    public BaseActivity listener;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new TileAdapter());
        return recyclerView;
    }

    /** Redraws the row so the ring follows the gradient the host now uses. */
    public final void refreshLayout() {
        // Does nothing before onCreateView or after onDestroyView, when recyclerView is null.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed view so refreshLayout and onItemClick do not touch a stale list.
        recyclerView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    final void onItemClick(int position) {
        // A click on a tile being removed reports position -1 (NO_POSITION), which is rejected
        // here.
        if (!(listener instanceof ShapeFooter) || !AppUtils2.isContextAlive(listener) || !isAdded() || position < 0) {
            return;
        }
        if (position == 0) {
            ((ShapeFooter) listener).onToolSelected(3);
        } else if (listener instanceof ObCShapeMainActivityTab) {
            // Position 1 maps to PRESETS[0]. The clone keeps the host from changing the shared
            // preset table, and Arrays.equals still matches the copy when rows are bound.
            int[] colors = PRESETS[position - 1].clone();
            ((ObCShapeMainActivityTab) listener).onGradientSelected(recyclerView, position, new GradientModel(colors, LINEAR, ANGLE, 0f, 1));
            // Rebinds every tile so the thick stroke moves to the newly picked preset.
            refreshLayout();
        }
    }

    final class TileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 48 dp in pixels. At density 2.0 the size is 96 px and the margin is 96 / 8 = 12 px.
            int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
            int margin = size / 8;
            ImageView tile = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            tile.setLayoutParams(params);
            tile.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // ViewHolder is abstract, so an empty subclass wraps the tile.
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView tile = (ImageView) holder.itemView;
            if (position == 0) {
                // Tiles are recycled, so the swatch left by a preset row must be removed before
                // the picker icon is shown.
                tile.setBackground(null);
                tile.setImageResource(R.drawable.ob_cs_img_gradient_picker);
            } else {
                int[] colors = PRESETS[position - 1];
                GradientDrawable swatch = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                GradientModel current = StreamUtils.gradientValue;
                // Compares array contents, not identity, so the host's copy of the colours still
                // counts as selected.
                boolean selected = current != null && Arrays.equals(current.getColorArray(), colors);
                swatch.setStroke(selected ? 6 : 2, selected ? Color.parseColor("#3292B3") : Color.LTGRAY);
                tile.setImageDrawable(null);
                tile.setBackground(swatch);
            }
            // The position is read when the click happens, not when the tile is bound, so it stays
            // correct after the list changes.
            tile.setOnClickListener(v -> onItemClick(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return 1 + PRESETS.length;
        }
    }
}
