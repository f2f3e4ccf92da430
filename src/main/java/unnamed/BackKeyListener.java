/*
 * Dialog key listener whose behaviour comes from the kind given at construction, and onKey
 * switches on it to decide what the back key does. Kind 0 dismisses the dialog. Kinds 3 to 10
 * cancel it, but only kinds 3 to 5 check the dialog for null first. Kinds 1 and 2 return true for
 * every key. Any other kind reports the back key as handled without touching the dialog. The
 * boolean result tells the dialog whether the key was consumed, and false lets its default
 * handling run.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;


public final class BackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Selects the branch taken in onKey, and it stays fixed for the life of the listener.
     */
    public final int kind;

    public BackKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Stays false for keys other than back, so those keys reach the dialog's own handling.
        boolean consumed = false;
        switch (kind) {
            case 0: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Dismissing does not cancel, so a cancel listener set on the dialog is not
                    // called for kind 0.
                    dialogInterface.dismiss();
                    consumed = true;
                }
                return consumed;
            }
            case 1: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    keyEvent.getAction();
                }
                // Returning true whatever the key code means kind 1 keeps back and every other key
                // from reaching the dialog.
                return true;
            }
            case 2: {
                // Kind 2 also consumes every key whatever the action.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return true;
            }
            case 3: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // A null dialog is skipped here, but the back key is still reported as
                    // consumed.
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    consumed = true;
                }
                return consumed;
            }
            case 4: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    consumed = true;
                }
                return consumed;
            }
            case 5: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    consumed = true;
                }
                return consumed;
            }
            case 6: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Kinds 6 to 10 call the dialog directly and so need a non-null dialog when
                    // back is pressed.
                    dialogInterface.cancel();
                    consumed = true;
                }
                return consumed;
            }
            case 7: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.cancel();
                    consumed = true;
                }
                return consumed;
            }
            case 8: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.cancel();
                    consumed = true;
                }
                return consumed;
            }
            case 9: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.cancel();
                    consumed = true;
                }
                return consumed;
            }
            case 10: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.cancel();
                    consumed = true;
                }
                return consumed;
            }
            // Unknown kinds claim the back key, which leaves the dialog open, and let every other
            // key through.
            default: {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        }
    }
}
