package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The solid-colour picker dialog. It holds one colour as alpha, red, green and blue channels and
 * shows it in a swatch with two hex fields (ARGB and RGB) and one field per channel; typing in any
 * field updates the others ({@link ColorFieldWatcher}). OK hands the colour to {@link #colorListener}
 * as {@code onItemRenamed(color, hex)} and closes; Cancel closes only. Preset colours, when given in
 * {@link #colorList}, can be applied by index.
 */
public class ColorPickerDialog extends AppCompatDialog {
    /** The default (light) dialog theme. */
    public static final int DEFAULT_STYLE = androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog;
    public static final int LIGHT_THEME = DEFAULT_STYLE;
    public static final int DARK_THEME = androidx.appcompat.R.style.Theme_AppCompat_Dialog;
    /** Request code of the picker's own result (the saved-colour lookup). */
    public static final int REQUEST_CODE = 4112;

    public final Activity activity;
    /** Told the chosen colour: onItemRenamed(color, hex). */
    public ItemChangeListener colorListener;
    /** The colour the dialog opens on. */
    public int initialColor = Color.WHITE;
    public int currentColor = Color.WHITE;
    public int alpha = 255;
    public int red = 255;
    public int green = 255;
    public int blue = 255;
    /** False while the dialog writes the fields itself, so those writes are not taken as typing. */
    public boolean trackFocus = false;
    public EditText activeInput;
    public EditText primaryInput;
    public EditText secondaryInput;
    public EditText redInput;
    public EditText greenInput;
    public EditText blueInput;
    public EditText alphaInput;
    public View swatch;
    public RecyclerView colorRecyclerView;
    public ArrayList<Integer> colorList = new ArrayList<>();
    public int selectedIndex = -1;
    public boolean pendingSelect = false;
    public String selectedColorHex = "";
    public int selectedColorPosition = -1;
    /** Set for the background colour (editor action 14), the one picker that also offers gradients. */
    public boolean gradientOption;
    private boolean viewReady = false;

    public ColorPickerDialog(Context context, Activity activity, int theme) {
        super(context, theme);
        this.activity = activity;
    }

    /** A picker for {@code activity}, or null when the activity is gone. */
    public static ColorPickerDialog create(Context context, Activity activity, int theme) {
        if (!ActivityUtils.isActivityValid(activity)) {
            return null;
        }
        return new ColorPickerDialog(context, activity, theme);
    }

    /** The user starts typing in a field: a typed colour no longer matches a preset swatch. */
    public static void onChannelEditing(ColorPickerDialog picker) {
        if (picker.trackFocus) {
            picker.selectedColorPosition = -1;
        }
    }

    /**
     * A field changed. Hex fields are parsed into the channels (an invalid hex is ignored until it
     * parses); the channel fields were stored by the watcher. The other fields then follow.
     */
    public static void onChannelChanged(ColorPickerDialog picker) {
        if (!picker.trackFocus) {
            return;
        }
        EditText input = picker.activeInput;
        int color;
        if (input != null && (input == picker.primaryInput || input == picker.secondaryInput)) {
            String text = input.getText() != null ? input.getText().toString().trim() : "";
            if (text.startsWith("#")) {
                text = text.substring(1);
            }
            if (input == picker.secondaryInput && text.length() == 6) {
                text = String.format(Locale.US, "%02X", picker.alpha) + text;
            }
            if (text.length() != 8) {
                return;
            }
            try {
                color = (int) Long.parseLong(text, 16);
            } catch (NumberFormatException e) {
                return;
            }
        } else {
            color = Color.argb(picker.alpha, picker.red, picker.green, picker.blue);
        }
        picker.applyColor(color, false);
    }

    public void showGradientOption() {
        gradientOption = true;
    }

    public void setColor(String hex) {
        try {
            initialColor = Color.parseColor(AppUtils2.addHashPrefix(hex));
        } catch (Throwable e) {
            return;
        }
        if (viewReady) {
            applyColor(initialColor, false);
        }
    }

    /** Builds the dialog's views and shows {@link #initialColor}. */
    public void initView() {
        if (viewReady) {
            return;
        }
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        swatch = new View(context);
        root.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 4));
        primaryInput = addField(root, "ARGB", InputType.TYPE_CLASS_TEXT, 0);
        secondaryInput = addField(root, "RGB", InputType.TYPE_CLASS_TEXT, 1);
        redInput = addField(root, "R", InputType.TYPE_CLASS_NUMBER, 4);
        greenInput = addField(root, "G", InputType.TYPE_CLASS_NUMBER, 3);
        blueInput = addField(root, "B", InputType.TYPE_CLASS_NUMBER, 2);
        alphaInput = addField(root, "A", InputType.TYPE_CLASS_NUMBER, 5);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            applyColor(currentColor, true);
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
        viewReady = true;
        applyColor(initialColor, false);
    }

    private EditText addField(LinearLayout root, String label, int inputType, int watcherKind) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(getContext());
        name.setText(label);
        name.setMinEms(3);
        EditText field = new EditText(getContext());
        field.setInputType(inputType);
        field.setSingleLine(true);
        field.addTextChangedListener(new ColorFieldWatcher(this, watcherKind));
        row.addView(name);
        row.addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(row);
        return field;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Makes {@code color} the current colour: channels, swatch and the fields not being typed in.
     * With {@code notify} the listener is told (the OK button).
     */
    public void applyColor(int color, boolean notify) {
        currentColor = color;
        alpha = Color.alpha(color);
        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);
        selectedColorHex = alpha == 255
                ? String.format(Locale.US, "#%06X", color & 0xFFFFFF)
                : String.format(Locale.US, "#%08X", color);
        if (viewReady) {
            boolean typing = trackFocus;
            trackFocus = false;
            swatch.setBackgroundColor(color);
            setField(primaryInput, String.format(Locale.US, "%08X", color), typing);
            setField(secondaryInput, String.format(Locale.US, "%06X", color & 0xFFFFFF), typing);
            setField(redInput, String.valueOf(red), typing);
            setField(greenInput, String.valueOf(green), typing);
            setField(blueInput, String.valueOf(blue), typing);
            setField(alphaInput, String.valueOf(alpha), typing);
            trackFocus = true;
        }
        if (notify && colorListener != null) {
            colorListener.onItemRenamed(color, selectedColorHex);
        }
    }

    private void setField(EditText field, String text, boolean typing) {
        // The field the user is typing in keeps its text.
        if (field != null && !(typing && field == activeInput)) {
            field.setText(text);
        }
    }

    /** A preset swatch (or the colour list) picked a colour. */
    public void onColorChanged(int color, boolean fromUser, boolean fromPalette) {
        if (!fromPalette) {
            selectedColorPosition = -1;
        }
        activeInput = null;
        applyColor(color, false);
    }

    /** Applies preset {@code index} of {@link #colorList}, if it exists. */
    public void applySelection(int index) {
        if (colorList == null || index < 0 || index >= colorList.size() || colorList.get(index) == null) {
            return;
        }
        selectedIndex = index;
        selectedColorPosition = index;
        pendingSelect = false;
        onColorChanged(colorList.get(index), true, true);
    }

    @Override
    public void show() {
        initView();
        super.show();
    }
}
