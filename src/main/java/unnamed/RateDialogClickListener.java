package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom-sheet and hope buttons of the rate-us dialog; kind picks the button.
 * Bottom style, tablet (the dialog's own window): 0–2 stars 3–5, 3 submit, 4 thumb down, 5 thumb
 * up, 6 feedback done. Bottom style, phone (the sheet): 7 close, 8–12 stars 1–5, 13 submit, 14
 * thumb down, 15 thumb up, 16 feedback done. Hope styles: 17, 20, 22, 24, 27 close; 18, 21, 23,
 * 25 "not five stars" (asks for feedback); 19, 26 submit the feedback; 28, 29 one and two stars.
 */
public final class RateDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final RateUsDialog dialog;

    public RateDialogClickListener(RateUsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RateUsDialog dialog = this.dialog;
        switch (kind) {
            case 0: toggleStar(dialog.threeStarImage, 3, view); return;
            case 1: toggleStar(dialog.fourStarImage, 4, view); return;
            case 2: toggleStar(dialog.fiveStarImage, 5, view); return;
            case 3: submitBottom(null, view); return;
            case 4: answerNo(null); return;
            case 5: answerYes(null); return;
            case 6: RateUsDialog.finishRating(dialog, null); return;
            case 7: close(dialog.bottomSheetDialog); return;
            case 8: toggleStar(dialog.oneStarImage, 1, view); return;
            case 9: toggleStar(dialog.twoStarImage, 2, view); return;
            case 10: toggleStar(dialog.threeStarImage, 3, view); return;
            case 11: toggleStar(dialog.fourStarImage, 4, view); return;
            case 12: toggleStar(dialog.fiveStarImage, 5, view); return;
            case 13: submitBottom(dialog.bottomSheetDialog, view); return;
            case 14: answerNo(dialog.bottomSheetDialog); return;
            case 15: answerYes(dialog.bottomSheetDialog); return;
            case 16: RateUsDialog.finishRating(dialog, dialog.bottomSheetDialog); return;
            case 17: case 24: case 27: close(null); return;
            case 20: case 22: close(dialog.bottomSheetDialog); return;
            case 18: case 21: case 23: case 25: askFeedback(); return;
            case 19: case 26: submitHopeFeedback(dialog, null); return;
            case 28:
                if (dialog.pendingRating != 1) {
                    dialog.pendingRating = 1;
                    RateUsDialog.updateHopeRatingView(1, dialog, view);
                }
                return;
            case 29:
                if (dialog.pendingRating != 2) {
                    dialog.pendingRating = 2;
                    RateUsDialog.updateHopeRatingView(2, dialog, view);
                }
                return;
            default:
        }
    }

    /** Closing by the close icon: status back to "not rated" (outside exit mode), then close. */
    private void close(BottomSheetDialog sheet) {
        if (!dialog.config.showOnExit) {
            LoadContext.getInstance().setRateUsStatus(0);
        }
        RateUsDialog.finishRating(dialog, sheet);
        dialog.pendingRating = 0;
    }

    /**
     * Tapping a star selects it alone and applies its count; tapping the selected star again
     * clears the selection and keeps the last count.
     */
    private void toggleStar(ImageView star, int count, View view) {
        ImageView[] stars = {dialog.oneStarImage, dialog.twoStarImage, dialog.threeStarImage, dialog.fourStarImage, dialog.fiveStarImage};
        boolean select = !star.isSelected();
        for (ImageView other : stars) {
            if (other != null) {
                other.setSelected(false);
            }
        }
        star.setSelected(select);
        if (select) {
            dialog.pendingRating = count;
            RateUsDialog.updateRatingView(count, dialog, view);
        }
    }

    /**
     * Submit of the bottom style. No stars: the star row shakes. One to three stars: the feedback
     * text is required, goes to the callback's onError and the thank-you panel is shown. Four or
     * five stars: counted as rated, then the store review is launched (its fallback shows the rate
     * panel).
     */
    private void submitBottom(BottomSheetDialog sheet, View view) {
        int rating = dialog.pendingRating;
        if (rating <= 0) {
            dialog.selectedRatingLevel = 0;
            if (dialog.starsLayout != null && RatingUtils.isActivityValid(dialog.activity)) {
                Animation shake = AnimationUtils.loadAnimation(dialog.activity, AnimResources.shake);
                dialog.starsLayout.startAnimation(shake);
            }
            return;
        }
        RatingUtils.hideKeyboard(dialog.activity, view);
        if (rating >= 4) {
            dialog.selectedRatingLevel = 2;
            LoadContext.getInstance().updateRateUsStatus();
            if (!dialog.config.showOnExit) {
                LoadContext.getInstance().setRatingState(1);
            }
            dialog.logAboveBaseRating(rating);
            RateUsDialog.logSubmitEvent(dialog);
            RateUsDialog.launchReviewOrClose(dialog, sheet);
            return;
        }
        dialog.selectedRatingLevel = 1;
        EditText feedback = dialog.feedbackEditText;
        String text = feedback != null ? LayoutUtils.getTrimmedText(feedback) : "";
        if (TextUtils.isEmpty(text)) {
            if (feedback != null && RatingUtils.isActivityValid(dialog.activity)) {
                Animation shake = AnimationUtils.loadAnimation(dialog.activity, AnimResources.shake);
                feedback.startAnimation(shake);
            }
            return;
        }
        dialog.logBelowBaseRating(rating);
        RateUsDialog.logSubmitEvent(dialog);
        LoadContext.getInstance().updateRateUsStatus();
        PlaybackCallback callback = dialog.config.callback;
        if (callback != null) {
            callback.onError(text);
        }
        if (!dialog.config.showOnExit) {
            LoadContext.getInstance().markFeedbackGiven();
        }
        RateUsDialog.showThanksView(dialog);
    }

    /** Thumb down on the rate panel: logged, then closed. */
    private void answerNo(BottomSheetDialog sheet) {
        RateUsDialog.logAnswerNoEvent(dialog);
        RateUsDialog.finishRating(dialog, sheet);
    }

    /** Thumb up on the rate panel: logged, counted as rated, the store page opens, then closed. */
    private void answerYes(BottomSheetDialog sheet) {
        RateUsDialog.logAnswerYesEvent(dialog);
        if (!dialog.config.showOnExit) {
            LoadContext.getInstance().markThresholdHandled();
        }
        RateUsDialog.openStoreLink(dialog);
        RateUsDialog.finishRating(dialog, sheet);
    }

    /** "Not five stars" on the hope intro: below-base level, the feedback field replaces the intro. */
    private void askFeedback() {
        dialog.selectedRatingLevel = 1;
        if (dialog.hopeIntroLayout != null) {
            dialog.hopeIntroLayout.setVisibility(View.GONE);
        }
        if (dialog.hopeIntroSubmitLayout != null) {
            dialog.hopeIntroSubmitLayout.setVisibility(View.GONE);
        }
        if (dialog.hopeLottieView != null) {
            dialog.hopeLottieView.setVisibility(View.GONE);
        }
        if (dialog.hopeFeedbackLayout != null) {
            dialog.hopeFeedbackLayout.setVisibility(View.VISIBLE);
        }
        if (dialog.hopeSubmitLayout != null) {
            dialog.hopeSubmitLayout.setVisibility(View.VISIBLE);
        }
        if (dialog.hopeSubmitText != null) {
            dialog.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
        }
    }

    /**
     * Sends the hope feedback: empty text shakes the field; otherwise it goes to the callback's
     * onError, status 2 is stored outside exit mode, and the dialog (and sheet) close.
     */
    static void submitHopeFeedback(RateUsDialog dialog, BottomSheetDialog sheet) {
        EditText feedback = dialog.hopeFeedbackEditText;
        if (feedback == null) {
            dialog.closeDialogAndNotify(sheet);
            return;
        }
        String text = LayoutUtils.getTrimmedText(feedback);
        if (TextUtils.isEmpty(text)) {
            if (RatingUtils.isActivityValid(dialog.activity)) {
                Animation shake = AnimationUtils.loadAnimation(dialog.activity, AnimResources.shake);
                feedback.startAnimation(shake);
            }
            return;
        }
        dialog.selectedRatingLevel = 1;
        RatingUtils.hideKeyboard(dialog.activity, feedback);
        dialog.logBelowBaseRating(dialog.pendingRating);
        RateUsDialog.logSubmitEvent(dialog);
        LoadContext.getInstance().updateRateUsStatus();
        PlaybackCallback callback = dialog.config.callback;
        if (callback != null) {
            callback.onError(text);
        }
        if (!dialog.config.showOnExit) {
            LoadContext.getInstance().markFeedbackGiven();
        }
        dialog.closeDialogAndNotify(sheet);
    }
}
