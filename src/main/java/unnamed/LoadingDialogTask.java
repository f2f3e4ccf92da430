/*
 * Runnable that acts on a PatternMainFragment's progress dialog, chosen by index: 0 dismisses a
 * showing dialog, and any other value shows a new LoadingDialog in its place. Both branches do
 * nothing unless the fragment's context is alive and the fragment is added, so a late run after
 * the fragment is gone is a no-op.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.bg.socialcardmaker.R;

public final class LoadingDialogTask implements Runnable {
    public final PatternMainFragment activity;
    public final int index;

    public LoadingDialogTask(PatternMainFragment activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PatternMainFragment fragment = this.activity;
        switch (this.index) {
            case 0:
                if (AppUtils2.isContextAlive(fragment.context) && fragment.isAdded()) {
                    Dialog dialog = fragment.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        fragment.progressDialog.dismiss();
                    }
                }
                return;
            default:
                if (AppUtils2.isContextAlive(fragment.context) && fragment.isAdded()) {
                    Dialog dialog = fragment.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        // Hides the showing dialog through the fragment before the field is
                        // overwritten, so the old dialog is not left on screen.
                        fragment.hideProgressBarDialog();
                    }
                    Context context = fragment.context;
                    String string = context.getResources().getString(R.string.loading_ad);
                    // Falls back to the please_wait text when loading_ad resolves to null or an
                    // empty string.
                    String message = string == null || string.isEmpty() ? context.getResources().getString(R.string.please_wait)
                            : string;
                    (fragment.progressDialog = new LoadingDialog(context, message)).show();
                }
                return;
        }
    }
}
