package unnamed;

import android.view.View;
import android.widget.CheckBox;

/**
 * "Don't show again" box of an editor dialog. kind 1 is the hyperlink feature dialog: a ticked box
 * stores is_link_dialog_show = false in the app settings, so the dialog is not offered again.
 */
public final class CheckBoxListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final int kind;

    public CheckBoxListener(CheckBox checkBox, int kind) {
        this.checkBox = checkBox;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 1 || checkBox == null) {
            return;
        }
        AppStateStore store = AppStateStore.getInstance();
        store.editor.putBoolean("is_link_dialog_show", !checkBox.isChecked());
        store.editor.apply();
    }
}
