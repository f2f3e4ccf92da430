package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * Two countdowns in one class. The OTP resend countdown of VerifySocialAccountDialog ticks once a
 * second, shows the time left as mm:ss in the dialog's timer text and keeps timeoutMillis at the
 * remaining time; when it runs out the resend link replaces the timer and resend is enabled again.
 * The rating carousel countdown of RateUsDialog (started by PanelSwitchClickListener) follows the
 * option highlight while it runs: each tick scrolls the option list to the highlighted option
 * (mode 6: the auto-slide's slideIndex, mode 3: the auto-scroll's pageCounter), and at the end it
 * rests on the last option that was highlighted. The offer countdown of InstantOfferDialog shows
 * the time left as mm:ss:cc, one digit per text view, and keeps timeoutMillis at the remaining
 * time.
 */
public final class OtpCountDownTimer extends CountDownTimer {
    /** Carousel mode following RateUsDialog.startAutoScroll. */
    public static final int MODE_SCROLL = 3;
    /** Carousel mode following RateUsDialog.startAutoSlide. */
    public static final int MODE_SLIDE = 6;

    public final VerifySocialAccountDialog dialog;
    public final PanelSwitchClickListener panelSwitch;
    /** The offer countdown. */
    public static final int MODE_OFFER = 1;

    public final InstantOfferDialog offerDialog;
    /** 0 for the OTP countdown, else MODE_OFFER, MODE_SCROLL or MODE_SLIDE. */
    public final int mode;

    public OtpCountDownTimer(VerifySocialAccountDialog dialog, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.dialog = dialog;
        this.offerDialog = null;
        this.panelSwitch = null;
        this.mode = 0;
    }

    public OtpCountDownTimer(InstantOfferDialog offerDialog, long millisInFuture) {
        super(millisInFuture, 10L);
        this.dialog = null;
        this.offerDialog = offerDialog;
        this.panelSwitch = null;
        this.mode = MODE_OFFER;
    }

    public OtpCountDownTimer(PanelSwitchClickListener panelSwitch, long millisInFuture, long tickMillis, int mode) {
        super(millisInFuture, tickMillis);
        this.dialog = null;
        this.offerDialog = null;
        this.panelSwitch = panelSwitch;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (panelSwitch != null) {
            showHighlightedOption();
            return;
        }
        if (offerDialog != null) {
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
        if (panelSwitch != null) {
            showHighlightedOption();
            return;
        }
        if (offerDialog != null) {
            showOfferTime(0L);
            return;
        }
        dialog.timeoutMillis = 0L;
        dialog.resendEnabled = true;
        // The timer gives way to the resend link, the reverse of a successful send.
        if (dialog.timerText != null && dialog.resendText != null) {
            dialog.timerText.setVisibility(View.GONE);
            dialog.resendText.setVisibility(View.VISIBLE);
        }
    }

    /** Scrolls the rating dialog's option list to the option its animation highlights now. */
    private void showHighlightedOption() {
        RateUsDialog rateUsDialog = panelSwitch.panel;
        RecyclerView list = rateUsDialog.hopeRecyclerView;
        int count = panelSwitch.option != null ? panelSwitch.option.getItemCount() : 0;
        if (list == null || count == 0) {
            return;
        }
        // The animations count one past the option they last highlighted.
        int step = mode == MODE_SLIDE ? rateUsDialog.slideIndex : rateUsDialog.pageCounter;
        int position = Math.max(0, Math.min(step - 1, count - 1));
        list.smoothScrollToPosition(position);
    }

    /** mm:ss:cc of the time left, one digit per view of the offer dialog. */
    private void showOfferTime(long millisLeft) {
        offerDialog.timeoutMillis = millisLeft;
        long minutes = Math.min(99L, millisLeft / 60000L);
        long seconds = (millisLeft / 1000L) % 60L;
        long hundredths = (millisLeft / 10L) % 100L;
        setDigit(offerDialog.minTens, minutes / 10L);
        setDigit(offerDialog.minOnes, minutes % 10L);
        setDigit(offerDialog.secTens, seconds / 10L);
        setDigit(offerDialog.secOnes, seconds % 10L);
        setDigit(offerDialog.msTens, hundredths / 10L);
        setDigit(offerDialog.msOnes, hundredths % 10L);
    }

    private static void setDigit(android.widget.TextView view, long digit) {
        if (view != null) {
            view.setText(String.valueOf(digit));
        }
    }
}
