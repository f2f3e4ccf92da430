package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler chosen by kind. Kind 6: the cancel button of the high-contrast text dialog
 * (PictogramOptionsFragment) closes the dialog in target.
 */
public final class MyDesignAdapter implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MyDesignAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
            default:
                Dialog dialog = (Dialog) target;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
        }
    }
}
