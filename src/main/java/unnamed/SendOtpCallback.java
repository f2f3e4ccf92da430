package unnamed;

/**
 * Status of the OTP request sent from the e-mail change sheet, forwarded to the sheet: the request
 * is running, the progress is shown or hidden, and the result of sending the code.
 */
public final class SendOtpCallback implements ApiStatusListener {
    public final UpdateEmailBottomSheet sheet;

    public SendOtpCallback(UpdateEmailBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void APIRunning() {
        sheet.APIRunning();
    }

    @Override
    public void showProgressBarWithoutHide() {
        sheet.showProgressBarWithoutHide();
    }

    @Override
    public void hideProgressBar() {
        sheet.hideProgressBar();
    }

    @Override
    public void userSendOtpStatus(int errorCode, String info) {
        sheet.userSendOtpStatus(errorCode, info);
    }

    /** The e-mail change request (AccountVerifier.requestOtp) reports here; the sheet handles it as its OTP request's result. */
    @Override
    public void userUpdateEmailStatus(int errorCode, String info) {
        sheet.userSendOtpStatus(errorCode, info);
    }
}
