/*
 * Runnable that acts on an UpdateEmailBottomSheet according to its action code. The show and
 * dismiss actions share the fragment's pendingRequest field, so the dialog created by one is the
 * one the other closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.bg.socialcardmaker.R;

/**
 * Runnable for the email bottom sheet. Action 0 dismisses the dialog, 1 shows a please-wait
 * dialog, 2 sends the OTP, and any other action closes the sheet.
 */
public final class ProgressDialogUpdater implements Runnable {
    public final int action;
    public final UpdateEmailBottomSheet fragment;

    public ProgressDialogUpdater(UpdateEmailBottomSheet fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Dialog actions run only while the fragment's activity is alive and the fragment
                // is added, so a late post changes nothing.
                if (AppUtils2.isContextAlive(this.fragment.activity) && this.fragment.isAdded()) {
                    Dialog dialog = this.fragment.pendingRequest;
                    if (dialog != null && dialog.isShowing()) {
                        this.fragment.pendingRequest.dismiss();
                    }
                }
                return;
            case 1:
                if (AppUtils2.isContextAlive(this.fragment.activity) && this.fragment.isAdded()) {
                    Dialog dialog = this.fragment.pendingRequest;
                    if (dialog != null && dialog.isShowing()) {
                        // An already-showing dialog is passed to hideProgressBar before
                        // pendingRequest is overwritten with the new dialog.
                        this.fragment.hideProgressBar();
                    }
                    Context context = this.fragment.activity;
                    String message = context.getResources().getString(R.string.please_wait);
                    // If the lookup yields null or an empty string, the same resource is read
                    // again.
                    if (message == null || message.isEmpty()) {
                        message = context.getResources().getString(R.string.please_wait);
                    }
                    this.fragment.pendingRequest = new ProgressDialog2(context, message);
                    this.fragment.pendingRequest.show();
                }
                return;
            case 2:
                // Unlike the dialog actions, sendOtp and dismissSafely are called without the
                // alive-and-added check.
                this.fragment.sendOtp();
                return;
            default:
                // After the keyboard has closed the sheet goes away.
                this.fragment.dismissSafely();
                return;
        }
    }
}
