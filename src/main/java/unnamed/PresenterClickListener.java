/*
 * One click listener class shared by several buttons. mode picks the action taken on the adapter's
 * config, cast to EditorFragment: 0 dismisses the panel, and 1, 2 and any other value open text
 * border tab 2, 4 and 1. A null config ignores the click.
 */
package unnamed;

import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {
    public final int mode;
    public final ColorAdapter holder;

    public PresenterClickListener(ColorAdapter adapter, int i) {
        this.mode = i;
        this.holder = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        ColorAdapter adapter = this.holder;
        switch (i) {
            case 0:
                // config must be an EditorFragment or null, or the cast throws.
                EditorFragment editorCallback = (EditorFragment) adapter.config;
                if (editorCallback != null) {
                    editorCallback.dismissPanel();
                    return;
                }
                return;
            case 1:
                EditorFragment editorCallback2 = (EditorFragment) adapter.config;
                if (editorCallback2 != null) {
                    editorCallback2.onTextBorderTab(2);
                    return;
                }
                return;
            case 2:
                EditorFragment editorCallback3 = (EditorFragment) adapter.config;
                if (editorCallback3 != null) {
                    editorCallback3.onTextBorderTab(4);
                    return;
                }
                return;
            // Any mode outside 0 to 2, such as 3, opens tab 1.
            default:
                EditorFragment editorCallback4 = (EditorFragment) adapter.config;
                if (editorCallback4 != null) {
                    editorCallback4.onTextBorderTab(1);
                    return;
                }
                return;
        }
    }
}
