/*
 * Click listener that dismisses its AlertDialog2 on every click. The type value only picks a
 * switch branch. Every branch, including default for unknown values, ends in dismiss, and branches
 * 4 and above check for null first.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class DismissOnClickListener implements View.OnClickListener {

    // -----------------------------
    // Fields
    // -----------------------------

    public final int type;

    /**
     * The dialog to close; every branch of onClick reads it.
     */
    @NonNull
    public final AlertDialog2 dialog;

    // -----------------------------
    // Methods
    // -----------------------------
    public DismissOnClickListener(@NonNull AlertDialog2 dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // For example, type 2 and type 9 both just dismiss. No branch does anything else, so a new
        // type needs a case only if it must act differently.
        switch (type) {
            case 0:
                dialog.dismiss();
                return;

            case 1:
                dialog.dismiss();
                return;

            case 2:
                dialog.dismiss();
                return;

            case 3:
                dialog.dismiss();
                return;

            case 4: {
                AlertDialog2 dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }

            case 5: {
                AlertDialog2 dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }

            case 6: {
                AlertDialog2 dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }

            default:  {
                AlertDialog2 dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
