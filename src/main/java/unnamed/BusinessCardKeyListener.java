/*
 * Handles key events for a dialog shown by BusinessCardMainActivity, and kind picks the behavior.
 * Each branch answers the back key by closing the dialog. If the activity's hasPendingAction flag
 * is set, it also calls runPendingAction. The branches differ in whether they check the event
 * action and whether they clear the flag.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ui.activity.BusinessCardMainActivity;

public final class BusinessCardKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final BusinessCardMainActivity activity;

    public BusinessCardKeyListener(BusinessCardMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled;
        switch (kind) {
            case 0: {
                BusinessCardMainActivity activity = this.activity;
                handled = true;
                // Kind 0 acts only when back is released while the activity passes isContextAlive.
                // It returns true for every key, so it consumes all key events sent to the dialog.
                if (AppUtils2.isContextAlive(activity)
                        && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (activity.hasPendingAction) {
                        // The flag is cleared before the call, so the action runs once even if
                        // another back release arrives.
                        activity.hasPendingAction = false;
                        activity.runPendingAction();
                    }
                }
                break;
            }
            case 1: {
                handled = false;
                // There is no action check here, so both the press and the release of back cancel
                // the dialog and can run the pending action. The flag is left set.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    BusinessCardMainActivity activity = this.activity;
                    if (activity.hasPendingAction) {
                        activity.runPendingAction();
                    }
                    handled = true;
                }
                break;
            }
            default: {
                handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    BusinessCardMainActivity activity = this.activity;
                    if (activity.hasPendingAction) {
                        activity.runPendingAction();
                    }
                    handled = true;
                }
                break;
            }
        }
        return handled;
    }
}
