/*
 * One listener class serves several buttons of a ColorPickerAdapter, and the action code fixed at
 * construction picks what a click does. Action 0 works on the adapter's source holder with the
 * preset color. The other codes drive the background blend menu of the EditorFragment held in the
 * adapter's config.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

public final class ColorClickListener2 implements View.OnClickListener {
    public final int action;

    public ColorClickListener2(ColorPickerAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    public final ColorPickerAdapter adapter;

    @Override
    public final void onClick(View view) {
        ColorPickerAdapter colorPickerAdapter = this.adapter;
        switch (this.action) {
            case 0:
                // Runs only when a source holder exists and a preset color is set and non-empty;
                // otherwise the click does nothing.
                if ((TaggedHolder2) colorPickerAdapter.source != null && ViewDefaults.presetColor != null && !ViewDefaults.presetColor.equals("")) {
                    // The code is normalized before Color.parseColor, which throws
                    // IllegalArgumentException for a string it cannot parse.
                    String normalizeColorCode = AppUtils2.normalizeColorCode(ViewDefaults.presetColor);
                    ((TaggedHolder2) colorPickerAdapter.source).requestRemove(Color.parseColor(normalizeColorCode));
                }
                return;
            case 1:
                EditorFragment editorFragment = (EditorFragment) colorPickerAdapter.config;
                // With no EditorFragment in config, actions 1, 2 and the default do nothing, and
                // action 2 then skips its selection reset as well.
                if (editorFragment != null) {
                    // Action 1 (canvas button): the on-canvas blend picker.
                    editorFragment.handleBackgroundBlendMenu(2);
                }
                return;
            case 2:
                EditorFragment editorFragment2 = (EditorFragment) colorPickerAdapter.config;
                if (editorFragment2 != null) {
                    // Action 2 clears the blend, sets selectedIndex to -4 and redraws every row.
                    editorFragment2.handleBackgroundBlendMenu(3);
                    GradientColor gradientColor = AppConstants2.defaultGradient;
                    colorPickerAdapter.selectedIndex = -4;
                    colorPickerAdapter.notifyDataSetChanged();
                }
                return;
            default:
                // Any action other than 0, 1 or 2 opens the blend color dialog.
                EditorFragment editorFragment3 = (EditorFragment) colorPickerAdapter.config;
                if (editorFragment3 != null) {
                    editorFragment3.handleBackgroundBlendMenu(1);
                }
                return;
        }
    }
}
