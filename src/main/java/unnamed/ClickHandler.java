/*
 * Click listener whose mode picks one editor action, run on the EditorFragment held as the
 * adapter's config. Mode 0 hides the tool panel, mode 1 opens text-effects menu 2, and any other
 * mode opens menu 1.
 */
package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final ColorPickerAdapter adapter;

    public ClickHandler(ColorPickerAdapter colorPickerAdapter, int mode) {
        this.mode = mode;
        this.adapter = colorPickerAdapter;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerAdapter colorPickerAdapter = this.adapter;
        switch (this.mode) {
            case 0: {
                // A null config makes every mode a no-op; a config of any other type throws
                // ClassCastException.
                EditorFragment editorFragment = (EditorFragment) colorPickerAdapter.config;
                if (editorFragment != null) {
                    editorFragment.hideToolFragment();
                    return;
                }
                return;
            }
            case 1: {
                EditorFragment editorFragment = (EditorFragment) colorPickerAdapter.config;
                if (editorFragment != null) {
                    editorFragment.onTextEffectsMenu(2);
                    return;
                }
                return;
            }
            default: {
                EditorFragment editorFragment = (EditorFragment) colorPickerAdapter.config;
                if (editorFragment != null) {
                    editorFragment.onTextEffectsMenu(1);
                    return;
                }
                return;
            }
        }
    }
}
