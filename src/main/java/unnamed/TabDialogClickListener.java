/*
 * Handles a button tap in a dialog shown over the tab activity, with the action given at
 * construction choosing the behavior. Actions 0 and 2 only close the dialog. Action 1 and any
 * other value first open the testimonial link and record when it was shown and a show count,
 * guarded by a 500 ms debounce on the activity's lastBackTime. Afterwards the dialog is dismissed
 * and, if the activity's showLastEditDialog flag is set, its last-edit confirmation dialog is
 * shown; for action 1 this happens only when no exception was thrown.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivityTab;

public final class TabDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final BusinessCardMainActivityTab tab;
    /**
     * 0 and 2 only dismiss; 1 and every other value also open the testimonial link.
     */
    public final int action;

    public TabDialogClickListener(BusinessCardMainActivityTab adTabDialogActivity, Dialog dialog, int rate) {
        this.tab = adTabDialogActivity;
        this.dialog = dialog;
        this.action = rate;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                if (this.tab.showLastEditDialog) {
                    this.tab.showLastEditConfirmDialog();
                }
                return;
            }
            case 1: {
                try {
                    // A tap within 500 ms of the previous one skips the link but still dismisses
                    // the dialog; e.g. lastBackTime 10000 and now 10300 gives 300, not above 500,
                    // so nothing opens.
                    if (SystemClock.elapsedRealtime() - this.tab.lastBackTime > 500) {
                        this.tab.lastBackTime = SystemClock.elapsedRealtime();
                        if (AppUtils2.isActivityAlive(this.tab)) {
                            // tabCount is the app open count plus one and is written below as the
                            // testimonial show count; an open count of 4 stores 5.
                            this.tab.tabCount = AppStateStore.getInstance().getAppOpenCount() + 1;
                            try {
                                AppUtils2.openUrl(this.tab, AppStateStore.getInstance().getTestimonialLink());
                            } catch (ActivityNotFoundException e) {
                                if (AppUtils2.isActivityAlive(this.tab)) {
                                    Toast.makeText(this.tab, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                                }
                            }
                            AppStateStore.getInstance().setLastTestimonialShowDate(AppUtils2.getCurrentDateTime());
                            AppStateStore.getInstance().setTestimonialShowCount(this.tab.tabCount);
                        }
                    }
                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                    if (this.tab.showLastEditDialog) {
                        this.tab.showLastEditConfirmDialog();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2:
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                if (this.tab.showLastEditDialog) {
                    this.tab.showLastEditConfirmDialog();
                    return;
                }
                return;
            default:
                // Same steps as action 1, but dismissal sits after the try, so it runs even when
                // opening the link throws.
                try {
                    if (SystemClock.elapsedRealtime() - this.tab.lastBackTime > 500) {
                        this.tab.lastBackTime = SystemClock.elapsedRealtime();
                        if (AppUtils2.isActivityAlive(this.tab)) {
                            this.tab.tabCount = AppStateStore.getInstance().getAppOpenCount() + 1;
                            try {
                                AppUtils2.openUrl(this.tab, AppStateStore.getInstance().getTestimonialLink());
                            } catch (ActivityNotFoundException e) {
                                if (AppUtils2.isActivityAlive(this.tab)) {
                                    Toast.makeText(this.tab, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                                }
                            }
                            AppStateStore.getInstance().setLastTestimonialShowDate(AppUtils2.getCurrentDateTime());
                            AppStateStore.getInstance().setTestimonialShowCount(this.tab.tabCount);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                if (this.tab.showLastEditDialog) {
                    this.tab.showLastEditConfirmDialog();
                    return;
                }
                return;
        }
    }
}
