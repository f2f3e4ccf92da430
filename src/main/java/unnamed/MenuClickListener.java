package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Clicks on the fixed cards of the shadow theme list (ThemeCardAdapter), whose listener's target
 * is the hosting ShadowFragment. Kind 1, the default card: no theme; the text shadow is switched
 * off and the default card shows as selected. Kinds 0 and 2, the plus cards: a custom shadow; the
 * shadow is switched on and the options panel moves to the angle tab (29) to shape it.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final ThemeCardAdapter adapter;
    public final int kind;

    public MenuClickListener(ThemeCardAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener == null || !(adapter.listener.target instanceof ShadowFragment)) {
            return;
        }
        ShadowFragment shadowFragment = (ShadowFragment) adapter.listener.target;
        EditorFragment editor = shadowFragment.editor != null ? shadowFragment.editor : shadowFragment.listener;
        Fragment current = editor != null ? editor.getCurrentEditor() : null;
        if (kind == 1) {
            shadowFragment.selectedJson = null;
            if (ViewDefaults.isVisible && current instanceof CardEditorFragment) {
                ((CardEditorFragment) current).toggleTextShadow(false);
            }
            // An empty selection marks the default card as selected.
            adapter.selectedPattern = "";
            adapter.notifyDataSetChanged();
        } else {
            if (!ViewDefaults.isVisible && current instanceof CardEditorFragment) {
                ((CardEditorFragment) current).toggleTextShadow(true);
            }
            if (shadowFragment.getParentFragment() instanceof ShadowOptionsFragment) {
                ((ShadowOptionsFragment) shadowFragment.getParentFragment()).selectOption(29);
            }
        }
        shadowFragment.refreshState();
    }
}
