package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gradient editor for the background border: shows the gradient's colours in a preview, lets the
 * user pick its type (1 linear, 2 radial, 3 sweep) and turn a linear gradient by 45 degrees, and
 * on Apply hands the result to listener.onGradientChanged. Stored gradient types are the dialog
 * types minus one (0 linear, 1 radial, 2 sweep).
 * The shape-crop screen opens it in a light or dark look (LIGHT_THEME / DARK_THEME), at a given
 * size (pickerWidth x pickerHeight), and lays it out for its gradient mode (configuredMode 10) once;
 * adapter lists the gradient's colour stops under the preview.
 */
public final class BackgroundBorderDialog extends Dialog {
    public static final int STYLE_GRADIENT = 1;
    /** Light look (the default gradient style). */
    public static final int LIGHT_THEME = STYLE_GRADIENT;
    /** Dark look: dark background behind the preview and the controls. */
    public static final int DARK_THEME = 2;

    public final Activity activity;
    public final int style;
    public PageRenderListener listener;
    private int[] colors = {0xFF000000, 0xFFFFFFFF};
    private int gradientType = 1;
    private float angle;
    private View preview;
    private LinearLayout root;
    private RecyclerView stopList;

    /** Window size in pixels; 0 keeps the dialog's own size. */
    public int pickerWidth;
    public int pickerHeight;
    /** Whether the layout was set up for configuredMode (setupLayout). */
    public boolean isConfigured;
    public int configuredMode;
    /** The colour-stop list under the preview; null until buildAdapter. */
    public RecyclerView.Adapter adapter;

    private BackgroundBorderDialog(Activity activity, int style) {
        super(activity);
        this.activity = activity;
        this.style = style;
    }

    /** The owner activity is given twice by callers (context and host); both are the same screen. */
    public static BackgroundBorderDialog newInstance(Activity context, Activity host, int style) {
        return new BackgroundBorderDialog(host != null ? host : context, style);
    }

    /** At least two colours make a gradient; a shorter array keeps the current colours. */
    public void setColors(int[] colors) {
        if (colors != null && colors.length >= 2) {
            this.colors = colors.clone();
        }
        refreshPreview();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setGradientType(int gradientType) {
        if (gradientType >= 1 && gradientType <= 3) {
            this.gradientType = gradientType;
        }
        refreshPreview();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (style == DARK_THEME) {
            root.setBackgroundColor(0xFF212121);
        }

        preview = new View(activity);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 10));

        stopList = new RecyclerView(activity);
        stopList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        if (adapter == null) {
            buildAdapter();
        }
        stopList.setAdapter(adapter);
        root.addView(stopList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));

        LinearLayout types = new LinearLayout(activity);
        types.setGravity(Gravity.CENTER);
        types.addView(button("Linear", v -> setGradientType(1)));
        types.addView(button("Radial", v -> setGradientType(2)));
        types.addView(button("Sweep", v -> setGradientType(3)));
        types.addView(button("\u21bb", v -> {
            angle = (angle + 45f) % 360f;
            refreshPreview();
        }));
        root.addView(types);

        LinearLayout actions = new LinearLayout(activity);
        actions.setGravity(Gravity.END);
        actions.addView(button(activity.getString(android.R.string.cancel), v -> dismiss()));
        actions.addView(button(activity.getString(android.R.string.ok), v -> apply()));
        root.addView(actions);

        setContentView(root);
        setupLayout();
        refreshPreview();
    }

    /** Sizes the window to pickerWidth x pickerHeight when both are set. */
    public void setupLayout() {
        if (getWindow() != null && pickerWidth > 0 && pickerHeight > 0) {
            getWindow().setLayout(pickerWidth, pickerHeight);
        }
    }

    /** Makes the colour-stop list: one swatch per colour of the gradient, in order. */
    public void buildAdapter() {
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                int size = (int) (32 * activity.getResources().getDisplayMetrics().density);
                View swatch = new View(parent.getContext());
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
                params.setMargins(size / 8, size / 8, size / 8, size / 8);
                swatch.setLayoutParams(params);
                return new RecyclerView.ViewHolder(swatch) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setBackgroundColor(colors[position]);
            }

            @Override
            public int getItemCount() {
                return colors.length;
            }
        };
        if (stopList != null) {
            stopList.setAdapter(adapter);
        }
    }

    private Button button(String text, View.OnClickListener click) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(click);
        return button;
    }

    private void refreshPreview() {
        if (preview == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable(orientation(), colors);
        if (gradientType == 2) {
            drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            drawable.setGradientRadius(radius());
        } else if (gradientType == 3) {
            drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
        } else {
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        preview.setBackground(drawable);
    }

    private GradientDrawable.Orientation orientation() {
        switch ((int) angle) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    private float radius() {
        int width = preview != null ? preview.getWidth() : 0;
        return width > 0 ? width / 2f : 100f;
    }

    /** The picked gradient goes to the listener (the user reached here with a purchase: free 1). */
    private void apply() {
        if (listener != null) {
            listener.onGradientChanged(new GradientModel(colors.clone(), gradientType - 1, angle, radius(), 1), 1);
        }
        dismiss();
    }
}
