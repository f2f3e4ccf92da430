/*
 * Forwards a dismiss event from a dialog to the DialogFragment that owns it, passing the
 * fragment's current dialog to its onDismiss. The event is not forwarded when the fragment no
 * longer holds a dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final androidx.fragment.app.DialogFragment dialogFragment;

    public DialogDismissListener(androidx.fragment.app.DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final androidx.fragment.app.DialogFragment dialogFragment = this.dialogFragment;
        if (dialogFragment.getDialog() != null) {
            dialogFragment.onDismiss(dialogFragment.getDialog());
        }
    }
}
