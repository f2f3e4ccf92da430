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

/**
 * Colour tab of the shape-crop tools ({@link ShapeTabsFragment}): a horizontal row with the
 * on-canvas colour picker, the colour dialog and a palette of solid colours. A tap on a tool tells
 * the host which tool to open (1 picker, 2 dialog); a tap on a colour hands it to the host's
 * onColorSelected. The colour in use (StreamUtils.colorValue) is drawn with a ring.
 */
public class ColorTabFragment extends Fragment {
    /** Solid colours offered after the two tools. */
    static final int[] PALETTE = {
            0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
            0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
            0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF607D8B
    };
    private static final int TOOL_COUNT = 2;

    public BaseActivity listener;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new SwatchAdapter());
        return recyclerView;
    }

    /** Redraws the row so the ring follows the colour the host now uses. */
    public final void refreshLayout() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    final void onItemClick(int position) {
        if (!(listener instanceof ShapeFooter) || !AppUtils2.isContextAlive(listener) || !isAdded()) {
            return;
        }
        if (position < TOOL_COUNT) {
            ((ShapeFooter) listener).onToolSelected(position + 1);
        } else if (listener instanceof ObCShapeMainActivityTab) {
            ((ObCShapeMainActivityTab) listener).onColorSelected(recyclerView, position, PALETTE[position - TOOL_COUNT]);
            refreshLayout();
        }
    }

    /** Square swatch tiles built in code: a tool icon or a filled colour. */
    final class SwatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
            int margin = size / 8;
            ImageView tile = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            tile.setLayoutParams(params);
            tile.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView tile = (ImageView) holder.itemView;
            if (position < TOOL_COUNT) {
                tile.setBackground(null);
                tile.setImageResource(position == 0 ? R.drawable.ob_cs_ic_canvas_color_picker : R.drawable.ob_cs_img_color_picker);
            } else {
                int color = PALETTE[position - TOOL_COUNT];
                GradientDrawable swatch = new GradientDrawable();
                swatch.setColor(color);
                Integer current = StreamUtils.colorValue;
                boolean selected = current != null && current == color;
                swatch.setStroke(selected ? 6 : 2, selected ? Color.parseColor("#3292B3") : Color.LTGRAY);
                tile.setImageDrawable(null);
                tile.setBackground(swatch);
            }
            tile.setOnClickListener(v -> onItemClick(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return TOOL_COUNT + PALETTE.length;
        }
    }
}
