/*
 * Click handler for one dialog button. Index 0 reports 0 to the callback and any other index
 * reports -1, after which the AlertDialog2 held in the dispatcher's target is dismissed.
 */
package unnamed;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final AppUtils3 callback;
    public final CallbackDispatcher dialogRef;
    public final int buttonIndex;

    public DialogButtonClickListener(CallbackDispatcher dispatcher, AppUtils3 resultCallback, int i) {
        this.buttonIndex = i;
        this.dialogRef = dispatcher;
        this.callback = resultCallback;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs before dismissal. A null target skips only the dismiss, and a target
        // of another type throws ClassCastException on the cast.
        switch (this.buttonIndex) {
            case 0:
                this.callback.onResult(0);
                DialogWrapper dialog = (AlertDialog2) this.dialogRef.target;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }

                return;
            default:
                this.callback.onResult(-1);
                DialogWrapper otherDialog = (AlertDialog2) this.dialogRef.target;
                if (otherDialog != null) {
                    otherDialog.dismiss();
                    return;
                }

                return;
        }
    }
}
