package unnamed;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * The OTP resend countdown of VerifySocialAccountDialog: ticks once a second, shows the time left
 * as mm:ss in the dialog's timer text and keeps timeoutMillis at the remaining time; when it runs
 * out the resend link replaces the timer and resend is enabled again.
 */
public final class OtpCountDownTimer extends CountDownTimer {
    public final VerifySocialAccountDialog dialog;

    public OtpCountDownTimer(VerifySocialAccountDialog dialog, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        dialog.timeoutMillis = millisUntilFinished;
        if (dialog.timerText != null) {
            long seconds = millisUntilFinished / 1000L;
            dialog.timerText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L));
        }
    }

    @Override
    public void onFinish() {
        dialog.timeoutMillis = 0L;
        dialog.resendEnabled = true;
        // The timer gives way to the resend link, the reverse of a successful send.
        if (dialog.timerText != null && dialog.resendText != null) {
            dialog.timerText.setVisibility(android.view.View.GONE);
            dialog.resendText.setVisibility(android.view.View.VISIBLE);
        }
    }
}
