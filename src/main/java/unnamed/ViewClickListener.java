/*
 * Forwards a click to the adapter's EditorFragment as a sticker color option chosen by mode: 2 for
 * mode 0, 4 for mode 1, and 1 for any other mode. Nothing happens while owner.config is null.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final ColorPickerAdapter owner;

    public ViewClickListener(ColorPickerAdapter adapter, int mode) {
        this.mode = mode;
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        ColorPickerAdapter owner = this.owner;
        switch (mode) {
            case 0:
                EditorFragment fragment = (EditorFragment) owner.config;
                if (fragment != null) {
                    fragment.applyStickerColorOption(2);
                }
                return;

            case 1:
                fragment = (EditorFragment) owner.config;
                if (fragment != null) {
                    fragment.applyStickerColorOption(4);
                    GradientColor gradient = AppConstants2.defaultGradient;
                    // Mode 1 also sets the adapter's selectedIndex to -4 and calls
                    // notifyDataSetChanged so that every row is rebound.
                    owner.selectedIndex = -4;
                    owner.notifyDataSetChanged();
                }
                return;

            default:
                fragment = (EditorFragment) owner.config;
                if (fragment != null) {
                    fragment.applyStickerColorOption(1);
                }
                return;
        }
    }
}
