/*
 * Turns clicks into calls on the EditorFragment held in the adapter's config field, and the
 * constructor's type picks the action. Type 0 hides the tool fragment, type 1 opens the background
 * border menu with 2, and any other value opens it with 1. Every branch does nothing while config
 * is null.
 */
package unnamed;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    public final int type;
    public final ColorPickerAdapter adapter;

    public ControlClickListener(ColorPickerAdapter colorPickerAdapter, int i) {
        this.type = i;
        this.adapter = colorPickerAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Config is read at click time rather than at construction, so a value set or
                // cleared later is seen. A value that is not an EditorFragment throws
                // ClassCastException here.
                EditorFragment editorFragment = (EditorFragment) this.adapter.config;
                if (editorFragment != null) {
                    editorFragment.hideToolFragment();
                    return;
                }
                return;
            }
            case 1: {
                EditorFragment editorFragment = (EditorFragment) this.adapter.config;
                if (editorFragment != null) {
                    editorFragment.onBackgroundBorderMenu(2);
                    return;
                }
                return;
            }
            default: {
                EditorFragment editorFragment = (EditorFragment) this.adapter.config;
                if (editorFragment != null) {
                    editorFragment.onBackgroundBorderMenu(1);
                    return;
                }
                return;
            }
        }
    }
}
