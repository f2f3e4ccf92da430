package unnamed;

/**
 * Hears the OTP verification for VerifySocialAccountDialog. Progress calls go to the dialog. A
 * verified code (200) and the client errors 400, 401 and 404 go to the dialog's listener and
 * close the sheet; any other outcome shows its message (or the generic failure) as an error and
 * keeps the sheet open for another try.
 */
public final class OtpVerifyCallback implements ApiStatusListener {
    public final VerifySocialAccountDialog dialog;

    public OtpVerifyCallback(VerifySocialAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void APIRunning() {
        dialog.APIRunning();
    }

    @Override
    public void hideProgressBar() {
        dialog.hideProgressBar();
    }

    @Override
    public void showProgressBarWithoutHide() {
        dialog.showProgressBarWithoutHide();
    }

    @Override
    public void userVerifyOtpStatus(int code, String message) {
        if (!dialog.isContextReady()) {
            return;
        }
        switch (code) {
            case 200:
            case 400:
            case 401:
            case 404:
                if (dialog.listener != null) {
                    dialog.listener.handleResponseCode(code, message);
                }
                dialog.dismissSafely();
                break;
            default:
                String text = message != null && !message.isEmpty() ? message
                        : dialog.activity.getResources().getString(com.bg.socialcardmaker.R.string.err_sent_otp_failed);
                dialog.showMessage(text, MessageType.ERROR);
                break;
        }
    }
}
