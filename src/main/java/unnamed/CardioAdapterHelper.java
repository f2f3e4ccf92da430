package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Click handler chosen by kind. Kind 1: the "open settings" button of the high-contrast text
 * dialog closes the dialog (extra) and opens the accessibility settings from the
 * PictogramOptionsFragment (owner), where high-contrast text is switched off.
 */
public final class CardioAdapterHelper implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public CardioAdapterHelper(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
            default: {
                Dialog dialog = (Dialog) extra;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                PictogramOptionsFragment fragment = (PictogramOptionsFragment) owner;
                if (fragment.isAdded() && AppUtils2.isContextAlive(fragment.context)) {
                    try {
                        fragment.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
