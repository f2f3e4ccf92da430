package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A tab over the background editor's panel (EditorMainFragment2) for one layer. Tab type 6 is the
 * colour tab: it opens on a colour ({@link #layerIndex} holds the ARGB value of the recent colour
 * the user tapped) and lets the user shift its hue, saturation, brightness and opacity; every change
 * is applied to the background at once through {@link #listener}. Back closes the tab.
 */
public class EditorLayerTabFragment extends BaseFragment3 {
    /** The colour tab. */
    public static final int TAB_COLOR = 6;

    public EditorFragment listener;
    /** The layer and item the tab edits; both null for the background. */
    public Object selectedLayer;
    public Object selectedItem;
    public int tabType = TAB_COLOR;
    /** For the colour tab: the colour it opens on. */
    public int layerIndex = Color.WHITE;
    private final float[] hsv = new float[3];
    private int opacity = 255;
    private View swatch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.content.Context context = inflater.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setOnClickListener(v -> close());
        header.addView(back, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        swatch = new View(context);
        LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(0, pad * 3, 1f);
        swatchParams.setMarginStart(pad);
        header.addView(swatch, swatchParams);
        root.addView(header);

        Color.colorToHSV(layerIndex, hsv);
        opacity = Color.alpha(layerIndex);
        if (tabType == TAB_COLOR) {
            addBar(root, "Hue", 360, Math.round(hsv[0]), value -> hsv[0] = value);
            addBar(root, "Saturation", 100, Math.round(hsv[1] * 100), value -> hsv[1] = value / 100f);
            addBar(root, "Brightness", 100, Math.round(hsv[2] * 100), value -> hsv[2] = value / 100f);
            addBar(root, "Opacity", 255, opacity, value -> opacity = value);
        }
        updateSwatch();
        return root;
    }

    /** The colour the bars describe now. */
    public int currentColor() {
        return Color.HSVToColor(opacity, hsv);
    }

    private interface BarChange {
        void set(int value);
    }

    private void addBar(LinearLayout root, String label, int max, int value, BarChange change) {
        TextView name = new TextView(root.getContext());
        name.setText(label);
        root.addView(name);
        SeekBar bar = new SeekBar(root.getContext());
        bar.setMax(max);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    change.set(progress);
                    updateSwatch();
                    applyColor();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(bar);
    }

    private void updateSwatch() {
        if (swatch != null) {
            swatch.setBackgroundColor(currentColor());
        }
    }

    private void applyColor() {
        if (listener != null) {
            listener.setColorAndOpacity(Color.HSVToColor(hsv), opacity, true);
        }
    }

    /** Back: the editor closes its open panel and the parent hides this tab. */
    private void close() {
        if (listener != null) {
            listener.closeActivePanel();
        }
        if (getParentFragment() instanceof EditorMainFragment2) {
            ((EditorMainFragment2) getParentFragment()).hideSubFragment();
        }
    }
}
