package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Submit button of the hope sheets on phones, where the sheet is a separate BottomSheetDialog.
 * Kinds 0 and 1 (hope v2 and v3) send the typed feedback; kind 2 (hope v1) acts on the chosen
 * star count. rootView is the sheet's content, whose window the keyboard is hidden from.
 */
public final class RatingClickListener implements View.OnClickListener {
    public final int kind;
    public final RateUsDialog dialog;
    public final View rootView;

    public RatingClickListener(int kind, RateUsDialog dialog, View rootView) {
        this.kind = kind;
        this.dialog = dialog;
        this.rootView = rootView;
    }

    @Override
    public final void onClick(View view) {
        RateUsDialog dialog = this.dialog;
        if (kind != 2) {
            RateDialogClickListener.submitHopeFeedback(dialog, dialog.bottomSheetDialog);
            return;
        }
        int rating = dialog.pendingRating;
        if (rating <= 0) {
            // No star chosen: the star row shakes and nothing is stored.
            dialog.selectedRatingLevel = 0;
            if (dialog.hopeRatingLayout != null && RatingUtils.isActivityValid(dialog.activity)) {
                Animation shake = AnimationUtils.loadAnimation(dialog.activity, AnimResources.shake);
                dialog.hopeRatingLayout.startAnimation(shake);
            }
        } else if (rating >= 4) {
            RatingUtils.hideKeyboard(dialog.activity, rootView);
            dialog.selectedRatingLevel = 2;
            LoadContext.getInstance().updateRateUsStatus();
            dialog.logAboveBaseRating(rating);
            RateUsDialog.logSubmitEvent(dialog);
            RateUsDialog.launchReviewOrClose(dialog, dialog.bottomSheetDialog);
        } else {
            RateDialogClickListener.submitHopeFeedback(dialog, dialog.bottomSheetDialog);
        }
    }
}
