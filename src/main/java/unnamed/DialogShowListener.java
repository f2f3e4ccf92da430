package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final SurveyBottomSheet sheet;

    public DialogShowListener(SurveyBottomSheet surveyBottomSheet) {
        this.sheet = surveyBottomSheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        SurveyBottomSheet sheet = this.sheet;
        try {
            // requireContext throws on a detached fragment, so the sheet must still be added and
            // its activity valid.
            if (ActivityChecks.isActivityValid(sheet.activity) && sheet.isAdded()) {
                View contentView = sheet.contentView;
                if (contentView != null) {
                    // stretch the sheet content to the full screen height
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity) sheet.requireContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    contentView.setMinimumHeight(metrics.heightPixels);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
