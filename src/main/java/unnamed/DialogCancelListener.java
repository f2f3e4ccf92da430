/*
 * Dialog cancel listener whose mode picks the cancel action: modes 0 to 7 end a RateUsDialog's
 * rating through finishRating, and any other mode forwards the cancel to a DialogFragment. target
 * must be of the type its mode casts to, or onCancel throws ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final Object target;

    public DialogCancelListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.mode;
        Object target = this.target;
        // Modes 0, 2, 3 and 6 pass the target's bottomSheetDialog to finishRating; modes 1, 4, 5
        // and 7 pass null instead.
        switch (i) {
            case 0:
                RateUsDialog.finishRating((RateUsDialog) target, ((RateUsDialog) target).bottomSheetDialog);
                return;
            case 1:
                RateUsDialog.finishRating((RateUsDialog) target, null);
                return;
            case 2:
                RateUsDialog.finishRating((RateUsDialog) target, ((RateUsDialog) target).bottomSheetDialog);
                return;
            case 3:
                RateUsDialog.finishRating((RateUsDialog) target, ((RateUsDialog) target).bottomSheetDialog);
                return;
            case 4:
                RateUsDialog.finishRating((RateUsDialog) target, null);
                return;
            case 5:
                RateUsDialog.finishRating((RateUsDialog) target, null);
                return;
            case 6:
                RateUsDialog.finishRating((RateUsDialog) target, ((RateUsDialog) target).bottomSheetDialog);
                return;
            case 7:
                RateUsDialog.finishRating((RateUsDialog) target, null);
                return;
            default:
                DialogFragment fragment = (DialogFragment) target;
                Dialog dialog = fragment.getDialog();
                // If getDialog returns null, the fragment's onCancel is skipped and the cancel has
                // no further effect here.
                if (dialog != null) {
                    fragment.onCancel(dialog);
                    return;
                }
                return;
        }
    }
}
