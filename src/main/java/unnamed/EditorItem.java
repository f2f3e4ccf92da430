package unnamed;

import android.view.View;

/**
 * One colour stop of the gradient editor ({@link ImageEditorView}): its ARGB colour and the swatch
 * view that shows it in the editor's row of stops.
 */
public final class EditorItem {
    public int color;
    public View view;

    public EditorItem(int color) {
        this.color = color;
    }
}
