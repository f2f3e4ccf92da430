/*
 * One listener class serves several ColorPickerAdapter buttons, and the action code given at
 * construction picks the color option that the adapter's EditorFragment handles. Actions 1 and 2
 * pick options 2 and 3, with action 2 also resetting the adapter's selection, and any code above 2
 * falls back to option 1.
 */
package unnamed;

import android.view.View;

public final class PresenterClickListener2 implements View.OnClickListener {
    public final int action;

    public PresenterClickListener2(ColorPickerAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    public final ColorPickerAdapter adapter;

    @Override
    public final void onClick(View view) {
        ColorPickerAdapter colorPickerAdapter = this.adapter;
        switch (this.action) {
            case 0:
                EditorFragment editorFragment = (EditorFragment) colorPickerAdapter.config;
                // Nothing happens when the adapter holds no EditorFragment in config.
                if (editorFragment != null) {
                    // Action 0 selects color option 1.
                    editorFragment.handleColorOption(1);
                }
                return;
            case 1:
                EditorFragment editorFragment2 = (EditorFragment) colorPickerAdapter.config;
                if (editorFragment2 != null) {
                    editorFragment2.handleColorOption(2);
                }
                return;
            case 2:
                EditorFragment editorFragment3 = (EditorFragment) colorPickerAdapter.config;
                if (editorFragment3 != null) {
                    editorFragment3.handleColorOption(3);
                    GradientColor gradientColor = AppConstants2.defaultGradient;
                    // The selection is set to -3 here, whereas ColorClickListener2 uses -4, and
                    // notifyDataSetChanged rebinds every row so each row sees the new value.
                    colorPickerAdapter.selectedIndex = -3;
                    colorPickerAdapter.notifyDataSetChanged();
                }
                return;
            default:
                EditorFragment editorFragment4 = (EditorFragment) colorPickerAdapter.config;
                if (editorFragment4 != null) {
                    editorFragment4.handleColorOption(1);
                }
                return;
        }
    }
}
