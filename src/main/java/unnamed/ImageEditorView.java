/*
 * Builds the gradient editor's views in code, once, either from onCreate or earlier when a caller
 * runs setupLayout itself. The state lives in fields: the stop list, the selected stop, the type,
 * the angle and the radius. Setters and taps change those fields and then call refreshLayout,
 * which paints each stop's swatch and builds a new GradientDrawable for the preview. rebuildItems
 * recreates the swatch views whenever the stop list is replaced. Before the views exist (viewReady
 * false), setters only store values, and setupLayout draws them later.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The gradient editor dialog. It holds a row of colour stops ({@link #itemList}, at least
 * {@link #minItemCount}), a gradient type (1 linear, 2 radial, 3 sweep), the angle of a linear
 * gradient and the radius of a radial one, and shows the result in a preview. Tapping a stop
 * selects it; a preset colour from the list below recolours the selected stop; "+" adds a stop and
 * "-" asks before removing the selected one. OK hands a {@link GradientModel} (types 0, 1, 2) to
 * {@link #listener} and closes; Cancel closes only.
 */
public class ImageEditorView extends AppCompatDialog {
    /**
     * LIGHT_THEME and DIALOG_THEME hold the same style as DEFAULT_STYLE; only DARK_THEME differs.
     */
    public static final int DEFAULT_STYLE = androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog;
    public static final int LIGHT_THEME = DEFAULT_STYLE;
    public static final int DIALOG_THEME = DEFAULT_STYLE;
    public static final int DARK_THEME = androidx.appcompat.R.style.Theme_AppCompat_Dialog;
    /** Gradients made here come from the premium-only editor: they are marked pro (0). */
    private static final int IS_FREE = 0;
    /**
     * The order here is the order of the preset list: PresetAdapter's positions index this array
     * and its item count is the array's length.
     */
    private static final int[] PRESET_COLORS = {
            Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, 0xFF9C27B0, Color.MAGENTA, Color.GRAY, 0xFF795548};

    public final Activity activity;
    /** Told the finished gradient on OK. */
    public PageRenderListener listener;
    /** Window size in pixels when both are above 0; otherwise the dialog wraps its content. */
    public int pickerWidth;
    public int pickerHeight;
    /** True once a caller has set the layout up for {@link #configuredMode}. */
    public boolean isConfigured;
    public int configuredMode;
    public RecyclerView.Adapter adapter;
    /**
     * List order is the colour order of the gradient; each item keeps a reference to its current
     * swatch view.
     */
    public final ArrayList<EditorItem> itemList = new ArrayList<>();
    /**
     * Points to an object inside itemList; the constructor, setColors and addItem each set it to
     * one.
     */
    public EditorItem selectedItem;
    public LinearLayout itemContainer;
    /**
     * Lower bound on the number of stops: setColors rejects shorter arrays and confirmRemove
     * refuses a removal that would go below it.
     */
    public int minItemCount = 2;
    /**
     * Also used as the RadioButton id, since setupLayout gives the buttons ids 1 to 3.
     */
    public int gradientType = 1;
    public float angle = 0f;
    /**
     * Percent of the preview's larger side, kept between 1 and 100 by the seek bar.
     */
    public float radius = 50f;
    private View preview;
    private RadioGroup typeGroup;
    private SeekBar valueBar;
    private RecyclerView presetList;
    /**
     * False until setupLayout has built the views; setters and refreshLayout test it so they never
     * touch views that do not exist yet.
     */
    private boolean viewReady;

    public ImageEditorView(Context context, Activity activity, int theme) {
        super(context, theme);
        this.activity = activity;
        // Two default stops (white, then black) meet minItemCount from the start, and selectedItem
        // is never null before a caller sets colours.
        itemList.add(new EditorItem(Color.WHITE));
        itemList.add(new EditorItem(Color.BLACK));
        selectedItem = itemList.get(0);
    }

    /** A new editor over {@code activity}. */
    public static ImageEditorView create(Context context, Activity activity, int theme) {
        return new ImageEditorView(context, activity, theme);
    }

    /**
     * Same as create, as is newInstance.
     */
    public static ImageEditorView createDialog(Context context, Activity activity, int theme) {
        return create(context, activity, theme);
    }

    public static ImageEditorView newInstance(Context context, Activity activity, int theme) {
        return create(context, activity, theme);
    }

    /** The stops, one per colour; fewer than two colours leave the current stops. */
    public void setColors(int[] colors) {
        // Returns before clearing, so a rejected array keeps the current stops; with minItemCount
        // 2, {RED} alone is ignored.
        if (colors == null || colors.length < minItemCount) {
            return;
        }
        itemList.clear();
        for (int color : colors) {
            itemList.add(new EditorItem(color));
        }
        // The old selected object is no longer in the list, so selection moves to the first new
        // stop.
        selectedItem = itemList.get(0);
        if (viewReady) {
            rebuildItems();
        }
    }

    /** 1 linear, 2 radial, 3 sweep; other values are ignored. */
    public void setGradientType(int type) {
        // Values outside 1 to 3 keep the current type, because the type doubles as a button id.
        if (type < 1 || type > 3) {
            return;
        }
        gradientType = type;
        if (viewReady) {
            // check fires the change listener only when the checked button changes; the
            // refreshLayout after it covers a repeat of the same type.
            typeGroup.check(type);
            refreshLayout();
        }
    }

    public void setGradientMode(int type) {
        setGradientType(type);
    }

    /**
     * Sets the gradient type, not a stop.
     */
    public void setSelectedIndex(int type) {
        setGradientType(type);
    }

    /** Builds the dialog's views once; later calls only bring them up to date. */
    public void setupLayout() {
        // Later calls only recreate the swatches and redraw.
        if (viewReady) {
            rebuildItems();
            return;
        }
        Context context = getContext();
        // pad is 16dp in pixels, and the other sizes derive from it: at density 2, pad is 32 px,
        // the preview is 192 px high, the stop row 64 px and the preset list 96 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        // The radial radius depends on the preview's size, so a size change redraws; a move that
        // keeps the size does not.
        preview.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) {
                refreshLayout();
            }
        });
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 6));

        typeGroup = new RadioGroup(context);
        typeGroup.setOrientation(RadioGroup.HORIZONTAL);
        String[] names = {"Linear", "Radial", "Sweep"};
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids 1 to 3 match the gradientType values, so checkedId can be stored directly.
            button.setId(i + 1);
            button.setText(names[i]);
            typeGroup.addView(button);
        }
        // Checked before the listener is attached, so this first check does not call
        // updateValueBar while valueBar is still null.
        typeGroup.check(gradientType);
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            gradientType = checkedId;
            updateValueBar();
            refreshLayout();
        });
        root.addView(typeGroup);

        valueBar = new SeekBar(context);
        valueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes from setProgress in updateValueBar are not from the user and are
                // skipped, so switching type does not overwrite the other value.
                if (!fromUser) {
                    return;
                }
                // One bar serves both values: radius for radial (progress 0 becomes 1), angle
                // otherwise; for sweep the bar is disabled.
                if (gradientType == 2) {
                    radius = Math.max(1, progress);
                } else {
                    angle = progress;
                }
                refreshLayout();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(valueBar);

        LinearLayout stopsRow = new LinearLayout(context);
        stopsRow.setGravity(Gravity.CENTER_VERTICAL);
        itemContainer = new LinearLayout(context);
        // Weight 1 lets the swatches share the width left over after the + and - buttons.
        stopsRow.addView(itemContainer, new LinearLayout.LayoutParams(0, pad * 2, 1f));
        Button add = new Button(context);
        add.setText("+");
        add.setOnClickListener(v -> addItem());
        Button remove = new Button(context);
        remove.setText("-");
        remove.setOnClickListener(v -> confirmRemove());
        stopsRow.addView(add);
        stopsRow.addView(remove);
        root.addView(stopsRow);

        presetList = new RecyclerView(context);
        presetList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        root.addView(presetList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 3));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            // Without a listener, OK just closes like Cancel.
            if (listener != null) {
                listener.onGradientChanged(toModel(), IS_FREE);
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
        // Set before rebuildItems, because refreshLayout returns early while viewReady is false.
        viewReady = true;
        updateValueBar();
        rebuildItems();
    }

    /** The preset colours under the stops; a tap recolours the selected stop. */
    public void buildAdapter() {
        // When the preset list does not exist yet, onCreate attaches this adapter after building
        // the views.
        adapter = new PresetAdapter(this);
        if (presetList != null) {
            presetList.setAdapter(adapter);
        }
    }

    /** Marks the selected stop: it is drawn larger than the others. */
    public void updateSelectedItem() {
        for (EditorItem item : itemList) {
            if (item.view != null) {
                // The selected stop is drawn at full size; the others at 70 percent.
                float size = item == selectedItem ? 1.0f : 0.7f;
                item.view.setScaleX(size);
                item.view.setScaleY(size);
            }
        }
    }

    /** Redraws the stops' swatches and the preview from the current state. */
    public void refreshLayout() {
        if (!viewReady) {
            return;
        }
        for (EditorItem item : itemList) {
            if (item.view != null) {
                item.view.setBackgroundColor(item.color);
            }
        }
        // A new drawable on every redraw picks up the current type, colours, angle and radius.
        preview.setBackground(buildDrawable());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!viewReady) {
            setupLayout();
        }
        // When a caller ran buildAdapter before setupLayout, the adapter exists but was never
        // attached; the second branch attaches it.
        if (adapter == null) {
            buildAdapter();
        } else if (presetList != null && presetList.getAdapter() == null) {
            presetList.setAdapter(adapter);
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // Applied after super.show(), once the window exists; when either size is 0 or less, the
        // wrap-content size stays.
        if (window != null && pickerWidth > 0 && pickerHeight > 0) {
            window.setLayout(pickerWidth, pickerHeight);
        }
    }

    /** The gradient as the callers store it: types 1, 2, 3 become 0, 1, 2. */
    public GradientModel toModel() {
        int[] colors = new int[itemList.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = itemList.get(i).color;
        }
        // Type 1 linear becomes 0, 2 radial becomes 1, 3 sweep becomes 2; angle and radius are
        // passed whatever the type.
        return new GradientModel(colors, gradientType - 1, angle, radius, IS_FREE);
    }

    private GradientDrawable buildDrawable() {
        int[] colors = toModel().getColorArray();
        // The orientation is set even for radial and sweep, where only linear uses it.
        GradientDrawable drawable = new GradientDrawable(orientationFor(angle), colors);
        if (gradientType == 2) {
            drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // Example: a 400×192 preview with radius 50 gives 200 px; before layout both sizes are
            // 0 and the radius is floored at 1.
            int size = Math.max(preview.getWidth(), preview.getHeight());
            drawable.setGradientRadius(Math.max(1f, size * radius / 100f));
        } else if (gradientType == 3) {
            drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
        } else {
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        return drawable;
    }

    /** The nearest of GradientDrawable's eight directions: 0 runs left to right, 90 bottom to top. */
    private static GradientDrawable.Orientation orientationFor(float degrees) {
        GradientDrawable.Orientation[] steps = {
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
                GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
        // Brings any angle into 0 to 360, then rounds to the nearest 45 degrees: -30 becomes 330,
        // which gives 7.33, rounds to index 7 (TL_BR); 350 gives 7.78, rounds to 8, and wraps to 0
        // (LEFT_RIGHT).
        int index = Math.round((((degrees % 360f) + 360f) % 360f) / 45f) % 8;
        return steps[index];
    }

    private void updateValueBar() {
        if (gradientType == 2) {
            valueBar.setMax(100);
            valueBar.setProgress(Math.round(radius));
            valueBar.setEnabled(true);
        } else {
            // Sweep shares the angle range, but its bar stays disabled.
            valueBar.setMax(359);
            valueBar.setProgress(Math.round(angle));
            valueBar.setEnabled(gradientType == 1);
        }
    }

    private void rebuildItems() {
        // Every item gets a new swatch, and newSwatch replaces item.view, so refreshLayout and
        // updateSelectedItem act on the new views.
        itemContainer.removeAllViews();
        int margin = (int) (4 * getContext().getResources().getDisplayMetrics().density);
        for (EditorItem item : itemList) {
            itemContainer.addView(newSwatch(item), swatchParams(margin));
        }
        updateSelectedItem();
        refreshLayout();
    }

    private View newSwatch(EditorItem item) {
        View swatch = new View(getContext());
        // The listener captures the item, not its index, so it stays right after stops are
        // inserted before it.
        swatch.setOnClickListener(v -> {
            selectedItem = item;
            updateSelectedItem();
        });
        item.view = swatch;
        return swatch;
    }

    private static LinearLayout.LayoutParams swatchParams(int margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        params.setMargins(margin, 0, margin, 0);
        return params;
    }

    /** A new stop after the selected one, in its colour. */
    private void addItem() {
        // Inserts right after the selected stop (selected at 0 gives a new stop at 1); indexOf -1
        // also gives 1. The swatch goes in at the same index, so views keep list order.
        int index = Math.max(0, itemList.indexOf(selectedItem)) + 1;
        EditorItem item = new EditorItem(selectedItem != null ? selectedItem.color : Color.WHITE);
        itemList.add(index, item);
        int margin = (int) (4 * getContext().getResources().getDisplayMetrics().density);
        itemContainer.addView(newSwatch(item), index, swatchParams(margin));
        selectedItem = item;
        updateSelectedItem();
        refreshLayout();
    }

    /** Asks before removing the selected stop; the answer goes to DelegatingCallbacks.onItemRemoved. */
    private void confirmRemove() {
        // Example: with minItemCount 2 and two stops, 2 - 1 < 2, so nothing happens.
        if (itemList.size() - 1 < minItemCount) {
            return;
        }
        DelegatingCallbacks remover = new DelegatingCallbacks(this, 30);
        new AlertDialog.Builder(getContext())
                .setMessage("Remove this colour?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> remover.onItemRemoved(which, dialog))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> remover.onItemRemoved(which, dialog))
                .show();
    }

    /** The preset colours: a tap gives the selected stop that colour. */
    static final class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ImageEditorView editor;

        PresetAdapter(ImageEditorView editor) {
            this.editor = editor;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View swatch = new View(parent.getContext());
            // Swatches are square at the list's height once it is known; before layout the height
            // is 0 and MATCH_PARENT is used. The margins are raw pixels.
            int size = parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(4, 4, 4, 4);
            swatch.setLayoutParams(params);
            return new RecyclerView.ViewHolder(swatch) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int color = PRESET_COLORS[position];
            holder.itemView.setBackgroundColor(color);
            // Reads the editor's selected stop at tap time, so the tap recolours whichever stop is
            // selected then; with none selected, nothing happens.
            holder.itemView.setOnClickListener(v -> {
                if (editor.selectedItem != null) {
                    editor.selectedItem.color = color;
                    // Only colours change, so redrawing is enough and no swatch has to be rebuilt.
                    editor.refreshLayout();
                }
            });
        }

        @Override
        public int getItemCount() {
            return PRESET_COLORS.length;
        }
    }
}
