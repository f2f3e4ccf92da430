/*
 * One click handler shared by the buttons of a dialog shown from BusinessCardMainActivity; the
 * mode given at construction picks what a click does. Modes 0 and 2 only dismiss the dialog. Mode
 * 1 and any other value first try to open the testimonial link in a custom tab, raise the stored
 * show count and record the time, behind a 500 ms double-tap check on the activity's
 * lastClickTime. Each path then runs the activity's pending action if hasPendingAction is set,
 * except when mode 1 catches an exception.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * 0 and 2 mean dismiss only; any other value tries the testimonial link first.
     */
    public final int mode;
    public final BusinessCardMainActivity activity;
    public final Dialog dialog;

    public DialogActionListener(BusinessCardMainActivity businessCardMainActivity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = businessCardMainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // The dialog is dismissed before the pending action, so that action runs with the
            // dialog already closed.
            case 0:
                Dialog dialog = this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                BusinessCardMainActivity businessCardMainActivity = this.activity;
                if (businessCardMainActivity.hasPendingAction) {
                    businessCardMainActivity.runPendingAction();
                    return;
                }
                return;
            case 1:
                BusinessCardMainActivity businessCardMainActivity2 = this.activity;
                try {
                    // Taps within 500 ms of the last accepted one skip the link. Example: taps at
                    // 10000 ms and 10300 ms differ by 300, so the second tap only closes the
                    // dialog and runs the pending action.
                    if (SystemClock.elapsedRealtime() - businessCardMainActivity2.lastClickTime > 500) {
                        businessCardMainActivity2.lastClickTime = SystemClock.elapsedRealtime();
                        if (AppUtils2.isContextAlive(businessCardMainActivity2)) {
                            // The new count is the stored count plus one, kept on the activity and
                            // written back after the launch attempt, so a failed launch still
                            // counts as a show.
                            businessCardMainActivity2.testimonialShowCount = UserSession.getInstance().getTestimonialShowCount() + 1;
                            try {
                                AppUtils2.openUrlInCustomTab(businessCardMainActivity2, UserSession.getInstance().getTestimonialLink());
                            } catch (ActivityNotFoundException e) {
                                if (AppUtils2.isContextAlive(businessCardMainActivity2)) {
                                    // The literal 1 is the value of Toast.LENGTH_LONG.
                                    Toast.makeText(businessCardMainActivity2, R.string.err_no_app_found, 1).show();
                                }
                            }
                            UserSession.getInstance().setLastTestimonialShowDate(AppUtils2.getCurrentTimestamp());
                            UserSession.getInstance().setTestimonialShowCount(businessCardMainActivity2.testimonialShowCount);
                        }
                    }
                    Dialog dialog2 = this.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    if (businessCardMainActivity2.hasPendingAction) {
                        businessCardMainActivity2.runPendingAction();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                Dialog dialog3 = this.dialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                BusinessCardMainActivity businessCardMainActivity3 = this.activity;
                if (businessCardMainActivity3.hasPendingAction) {
                    businessCardMainActivity3.runPendingAction();
                    return;
                }
                return;
            // Repeats mode 1's link steps, but its catch covers only those steps, so the dialog is
            // still dismissed and the pending action still runs when they throw.
            default:
                BusinessCardMainActivity businessCardMainActivity4 = this.activity;
                try {
                    if (SystemClock.elapsedRealtime() - businessCardMainActivity4.lastClickTime > 500) {
                        businessCardMainActivity4.lastClickTime = SystemClock.elapsedRealtime();
                        if (AppUtils2.isContextAlive(businessCardMainActivity4)) {
                            businessCardMainActivity4.testimonialShowCount = UserSession.getInstance().getTestimonialShowCount() + 1;
                            try {
                                AppUtils2.openUrlInCustomTab(businessCardMainActivity4, UserSession.getInstance().getTestimonialLink());
                            } catch (ActivityNotFoundException e) {
                                if (AppUtils2.isContextAlive(businessCardMainActivity4)) {
                                    Toast.makeText(businessCardMainActivity4, R.string.err_no_app_found, 1).show();
                                }
                            }
                            UserSession.getInstance().setLastTestimonialShowDate(AppUtils2.getCurrentTimestamp());
                            UserSession.getInstance().setTestimonialShowCount(businessCardMainActivity4.testimonialShowCount);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Dialog dialog4 = this.dialog;
                if (dialog4 != null) {
                    dialog4.dismiss();
                }
                if (businessCardMainActivity4.hasPendingAction) {
                    businessCardMainActivity4.runPendingAction();
                    return;
                }
                return;
        }
    }
}
