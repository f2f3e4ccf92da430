package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ui.activity.EditActivityTab;

/**
 * Back-key handling for dialogs, chosen by kind. Key code 4 is KEYCODE_BACK.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;

    public BackKeyListener(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        boolean z = false;
        switch (kind) {
            case 0: {
                // Kind 0 dismisses on back and consumes it. Other keys pass through.
                if (i == 4) {
                    dialogInterface.dismiss();
                    z = true;
                }
                return z;
            }
            // Kind 1 consumes every key, so back never closes the dialog.
            case 1: {
                if (i == 4) {
                    keyEvent.getAction();
                }
                return true;
            }
            case 2: {
                // Action 1 is ACTION_UP. Kind 2 also consumes every key whatever the action.
                if (i == 4 && keyEvent.getAction() == 1) {
                    int i2 = EditActivityTab.INITIAL_STATE;
                    return true;
                }
                return true;
            }
            // Kinds 3 to 5 cancel rather than dismiss, so a cancel listener runs, and they
            // tolerate a null dialog.
            case 3: {
                if (i == 4) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    z = true;
                }
                return z;
            }
            case 4: {
                if (i == 4) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    z = true;
                }
                return z;
            }
            case 5: {
                if (i == 4) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    z = true;
                }
                return z;
            }
            // Kinds 6 to 10 cancel the same way but require a non-null dialog.
            case 6: {
                if (i == 4) {
                    dialogInterface.cancel();
                    z = true;
                }
                return z;
            }
            case 7: {
                if (i == 4) {
                    dialogInterface.cancel();
                    z = true;
                }
                return z;
            }
            case 8: {
                if (i == 4) {
                    dialogInterface.cancel();
                    z = true;
                }
                return z;
            }
            case 9: {
                if (i == 4) {
                    dialogInterface.cancel();
                    z = true;
                }
                return z;
            }
            case 10: {
                if (i == 4) {
                    dialogInterface.cancel();
                    z = true;
                }
                return z;
            }
            // Unknown kinds consume back without closing the dialog.
            default: {
                return i == 4;
            }
        }
    }
}
