package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Buttons of two editor dialogs, by kind:
 * 0 - "No" of the hyperlink feature dialog: the dialog closes and the save goes on (finishLinkFlow);
 * 1 - "Purchase" of the multi-page pro dialog: the dialog closes and the purchase screen opens.
 */
public final class ProDialogClickListener implements View.OnClickListener {
    public final EditorFragment fragment;
    public final AlertDialog2 dialog;
    public final int kind;

    public ProDialogClickListener(EditorFragment fragment, AlertDialog2 dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (kind) {
            case 0:
                fragment.finishLinkFlow();
                return;
            case 1:
                fragment.openPurchaseScreen(new Bundle());
                return;
            default:
                return;
        }
    }
}
