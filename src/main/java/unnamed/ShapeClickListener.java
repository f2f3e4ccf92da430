/*
 * Forwards a click to the adapter's config, cast to EditorFragment, as colour option 2 for kind 0
 * and option 1 for every other kind. A null config is ignored.
 */
package unnamed;

import android.view.View;

public final class ShapeClickListener implements View.OnClickListener {
    public final int kind;
    public final ColorPickerAdapter owner;

    public ShapeClickListener(ColorPickerAdapter adapter, int i) {
        super();
        this.kind = i;
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The cast throws if config holds something other than an EditorFragment.
                EditorFragment editorFragment = (EditorFragment) owner.config;
                if (editorFragment != null) {
                    editorFragment.handleColorOption(2);
                }
                break;
            }
            default: {
                ColorPickerAdapter adapter = owner;
                EditorFragment editorFragment = (EditorFragment) adapter.config;
                if (editorFragment != null) {
                    editorFragment.handleColorOption(1);
                }
                break;
            }
        }
    }
}
