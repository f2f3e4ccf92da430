package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Deferred actions of the account-verification (OTP) sheet, run on the UI thread or after the
 * keyboard has closed; {@code kind}: 0 closes the progress dialog, 1 shows it while a request
 * runs (a new one in place of one still showing), 2 closes the sheet, 3 sends the entered code,
 * 4 asks for a new code.
 */
public final class UiAction2 implements Runnable {

    public final VerifySocialAccountDialog dialog;
    public final int kind;

    public UiAction2(VerifySocialAccountDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (dialog.progressController != null && dialog.progressController.isShowing()) {
                    dialog.progressController.dismiss();
                }
                break;
            case 1:
                if (dialog.isContextReady()) {
                    if (dialog.progressController != null && dialog.progressController.isShowing()) {
                        dialog.progressController.dismiss();
                    }
                    dialog.progressController = new ProgressDialog2(dialog.activity, dialog.activity.getString(R.string.please_wait));
                    dialog.progressController.show();
                }
                break;
            case 2:
                dialog.dismissSafely();
                break;
            case 3:
                dialog.verifyOtp();
                break;
            case 4:
                dialog.resendOtp();
                break;
            default:
                break;
        }
    }
}
