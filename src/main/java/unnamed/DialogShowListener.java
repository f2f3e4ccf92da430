/*
 * Adjusts a bottom-sheet dialog when it first shows. Each constructor picks a mode: one carries a
 * rate-us dialog and a kind, the other a survey sheet with kind fixed at -1. onShow branches only
 * on whether rateDialog is set. The rate-us path expands the Material bottom-sheet container and
 * skips its collapsed state. The survey path stretches the sheet's main layout to the full display
 * height, but only while the hosting activity is valid and the fragment is attached.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final SurveyBottomSheet sheet;
    /** The rate-us dialog whose sheet this listens to (kinds 0–2), or null for the survey sheet. */
    public final RateUsDialog rateDialog;
    public final int kind;

    public DialogShowListener(SurveyBottomSheet surveyBottomSheet) {
        this.sheet = surveyBottomSheet;
        this.rateDialog = null;
        // Survey mode has no kind; the mode is told apart by rateDialog being null.
        this.kind = -1;
    }

    public DialogShowListener(RateUsDialog rateDialog, int kind) {
        this.sheet = null;
        this.rateDialog = rateDialog;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (rateDialog != null) {
            // The rate-us sheets open fully expanded, with no collapsed step.
            View bottomSheet = ((Dialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
            // A dialog without the Material bottom-sheet container is left as it is.
            if (bottomSheet != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            return;
        }
        SurveyBottomSheet sheet = this.sheet;
        try {
            // requireContext below needs the fragment attached, so a detached sheet or a dead
            // activity leaves the height unchanged.
            if (ActivityChecks.isActivityValid(sheet.activity) && sheet.isAdded()) {
                View contentView = sheet.mainLayout;
                if (contentView != null) {
                    // stretch the sheet content to the full screen height
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity) sheet.requireContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    contentView.setMinimumHeight(metrics.heightPixels);
                }
            }
        } catch (Throwable e) {
            // A failure while measuring, such as a context that is not an Activity, is only
            // logged, so the dialog still shows.
            e.printStackTrace();
        }
    }
}
