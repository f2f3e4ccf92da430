package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Colour tab of the drawing screen: a row of colour swatches with the brush colour ringed. A tap
 * makes that colour the brush colour of the drawing fragment that owns this tab.
 */
public class ColorFragment extends BaseFragment {
    /** Swatches, taken from the colour list the editor's colour panels use (assets/colors.json). */
    private final java.util.ArrayList<Integer> colors = new java.util.ArrayList<>();
    private LinearLayout row;
    public int selectedColor = Color.BLACK;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        colors.clear();
        try {
            org.json.JSONArray array = new org.json.JSONObject(AssetReader.read(inflater.getContext(), "colors.json")).getJSONArray("colors");
            for (int i = 0; i < array.length(); i++) {
                colors.add(Color.parseColor(array.getJSONObject(i).getString("rgb")));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        HorizontalScrollView scroll = new HorizontalScrollView(inflater.getContext());
        row = new LinearLayout(inflater.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(row);
        refresh();
        return scroll;
    }

    /** Rebuilds the swatches so the ring follows selectedColor. */
    public final void refresh() {
        if (row == null) {
            return;
        }
        row.removeAllViews();
        float density = row.getResources().getDisplayMetrics().density;
        int size = Math.round(36 * density);
        int margin = Math.round(6 * density);
        for (int color : colors) {
            View swatch = new View(row.getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color);
            shape.setStroke(Math.round((color == selectedColor ? 3 : 1) * density), color == selectedColor ? Color.DKGRAY : Color.LTGRAY);
            swatch.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            swatch.setOnClickListener(v -> choose(color));
            row.addView(swatch, params);
        }
    }

    /** Same as refresh; the colour-picker result uses this name. */
    public final void updateViews() {
        refresh();
    }

    private void choose(int color) {
        selectedColor = color;
        if (getParentFragment() instanceof DrawingFragment) {
            DrawingFragment host = (DrawingFragment) getParentFragment();
            host.brushColor = color;
            if (host.drawingView != null) {
                host.drawingView.setCurrentBrushColor(color);
            }
        }
        refresh();
    }
}
