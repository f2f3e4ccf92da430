package unnamed;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * The OTP resend countdown of VerifySocialAccountDialog: ticks once a second, shows the time left
 * as mm:ss in the dialog's timer text and keeps timeoutMillis at the remaining time; when it runs
 * out the resend link replaces the timer and resend is enabled again.
 * For InstantOfferDialog it runs the offer countdown shown as mm:ss:cc digits.
 */
public final class OtpCountDownTimer extends CountDownTimer {
    public final VerifySocialAccountDialog dialog;

    public OtpCountDownTimer(VerifySocialAccountDialog dialog, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.dialog = dialog;
        this.offer = null;
    }

    public final InstantOfferDialog offer;

    public OtpCountDownTimer(InstantOfferDialog offer, long millisInFuture) {
        super(millisInFuture, 10L);
        this.dialog = null;
        this.offer = offer;
    }

    /** Shows the offer time left as two digits each of minutes, seconds and hundredths. */
    private void showOfferTime(long millis) {
        offer.timeoutMillis = millis;
        long minutes = millis / 60000L, seconds = (millis / 1000L) % 60L, hundredths = (millis / 10L) % 100L;
        setDigits(offer.minTens, offer.minOnes, minutes % 100L);
        setDigits(offer.secTens, offer.secOnes, seconds);
        setDigits(offer.msTens, offer.msOnes, hundredths);
    }

    private static void setDigits(android.widget.TextView tens, android.widget.TextView ones, long value) {
        if (tens != null) tens.setText(String.valueOf(value / 10L));
        if (ones != null) ones.setText(String.valueOf(value % 10L));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (offer != null) {
            showOfferTime(millisUntilFinished);
            return;
        }
        dialog.timeoutMillis = millisUntilFinished;
        if (dialog.timerText != null) {
            long seconds = millisUntilFinished / 1000L;
            dialog.timerText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L));
        }
    }

    @Override
    public void onFinish() {
        if (offer != null) {
            showOfferTime(0L);
            return;
        }
        dialog.timeoutMillis = 0L;
        dialog.resendEnabled = true;
        // The timer gives way to the resend link, the reverse of a successful send.
        if (dialog.timerText != null && dialog.resendText != null) {
            dialog.timerText.setVisibility(android.view.View.GONE);
            dialog.resendText.setVisibility(android.view.View.VISIBLE);
        }
    }
}
