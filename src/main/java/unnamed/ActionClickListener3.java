/*
 * Handles every button of a rate-us dialog through one listener, where the action number picks the
 * button. Some actions set a pending 1–5 star rating and redraw the rating view, action 3 submits,
 * and others finish the rating or toggle star images. All state lives in the shared RateUsDialog.
 * pendingRating is written by the star actions and read by submit, which turns it into
 * selectedRatingLevel, logs, updates the stored rate-us status and then closes, finishes or
 * launches a review. A rating must be chosen before submit does anything but shake.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Chosen button: 0–2 and 7–9 set ratings 3, 4 and 5; 5 and 6 set ratings 1 and 2; 3 submits; 4
     * and 10 finish; 11 toggles the first star image; any other value toggles the second.
     */
    public final int action;
    /**
     * Dialog whose fields every action reads and writes; the listener keeps no state besides the
     * action.
     */
    public final RateUsDialog host;

    public ActionClickListener3(RateUsDialog host, int ratingCancel) {
        this.action = ratingCancel;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        RateUsDialog dialog = this.host;
        switch (this.action) {
            // Star actions skip the redraw when the rating is already that value, so tapping the
            // same star twice does nothing. Cases 7–9 repeat this logic for the same values.
            case 0:
                if (dialog.pendingRating != 3) {
                    dialog.pendingRating = 3;
                    RateUsDialog.updateHopeRatingView(3, dialog, view);
                    return;
                }
                return;
            case 1:
                if (dialog.pendingRating != 4) {
                    dialog.pendingRating = 4;
                    RateUsDialog.updateHopeRatingView(4, dialog, view);
                    return;
                }
                return;
            case 2:
                if (dialog.pendingRating != 5) {
                    dialog.pendingRating = 5;
                    RateUsDialog.updateHopeRatingView(5, dialog, view);
                    return;
                }
                return;
            case 3: {
                int defaultZero = RateUsDialog.DEFAULT_ZERO;
                int pendingRating = dialog.pendingRating;
                // 0 or below means no star was chosen, so the rating layout shakes (when it exists
                // and the activity is valid) and the dialog stays open.
                if (pendingRating <= 0) {
                    dialog.selectedRatingLevel = 0;
                    if (dialog.hopeRatingLayout != null && RatingUtils.isActivityValid(dialog.activity)) {
                        Animation animation = AnimationUtils.loadAnimation(dialog.activity, AnimResources.shake);
                        dialog.hopeRatingLayout.startAnimation(animation);
                    }
                } else if (pendingRating == 4) {
                    // A rating of exactly 4 records level 2 like five stars, but goes on to
                    // launchReviewOrClose only when config.neverShowAgain is set. Otherwise it
                    // unmutes the playback callback and finishes without that step; both paths
                    // update the status and log the same events first.
                    if (RatingUtils.isActivityValid(dialog.activity)) {
                        TextView textView = dialog.hopeSubmitText;
                        if (textView != null) {
                            RatingUtils.hideKeyboard(dialog.activity, textView);
                        }
                    }
                    dialog.selectedRatingLevel = 2;
                    RateDialogConfig config = dialog.config;
                    if (config != null && config.neverShowAgain) {
                        LoadContext.getInstance().updateRateUsStatus();
                        dialog.logAboveBaseRating(dialog.pendingRating);
                        RateUsDialog.logSubmitEvent(dialog);
                        RateUsDialog.launchReviewOrClose(dialog, null);
                    } else {
                        LoadContext.getInstance().updateRateUsStatus();
                        dialog.logAboveBaseRating(dialog.pendingRating);
                        RateUsDialog.logSubmitEvent(dialog);
                        PlaybackCallback c = dialog.config.callback;
                        if (c != null) {
                            c.setMuted(false);
                        }
                        RateUsDialog.finishRating(dialog, null);
                    }
                } else if (pendingRating >= 5) {
                    PlaybackCallback callback = dialog.config.callback;
                    // Five stars, or any higher value, always goes to launchReviewOrClose after
                    // hiding the keyboard, recording level 2 and logging.
                    if (RatingUtils.isActivityValid(dialog.activity)) {
                        TextView textView2 = dialog.hopeSubmitText;
                        if (textView2 != null) {
                            RatingUtils.hideKeyboard(dialog.activity, textView2);
                        }
                    }
                    dialog.selectedRatingLevel = 2;
                    LoadContext.getInstance().updateRateUsStatus();
                    dialog.logAboveBaseRating(dialog.pendingRating);
                    RateUsDialog.logSubmitEvent(dialog);
                    RateUsDialog.launchReviewOrClose(dialog, null);
                } else {
                    // Ratings 1–3 reach here and record level 1. For example, pendingRating 2 is
                    // not ≤0, not 4 and not ≥5. These ratings need written feedback instead of a
                    // review.
                    dialog.selectedRatingLevel = 1;
                    EditText feedbackEditText = dialog.hopeFeedbackEditText;
                    // Without a feedback field nothing further happens and the dialog stays open.
                    if (feedbackEditText != null) {
                        String text = DateUtils2.getText(feedbackEditText);
                        // Empty feedback shakes the field and returns, keeping the dialog open so
                        // text can be entered.
                        if (TextUtils.isEmpty(text)) {
                            if (RatingUtils.isActivityValid(dialog.activity)) {
                                Animation animation2 = AnimationUtils.loadAnimation(dialog.activity, AnimResources.shake);
                                dialog.hopeFeedbackEditText.startAnimation(animation2);
                                return;
                            }
                        } else {
                            // Below-base ratings are logged only once feedback text exists.
                            dialog.logBelowBaseRating(dialog.pendingRating);
                            RateUsDialog.logSubmitEvent(dialog);
                        }
                        if (RatingUtils.isActivityValid(dialog.activity)) {
                            TextView textView3 = dialog.hopeSubmitText;
                            if (textView3 != null) {
                                RatingUtils.hideKeyboard(dialog.activity, textView3);
                            }
                        }
                        // The feedback text goes to the callback's onError. Unless
                        // config.showOnExit is set, status 2 is also stored and persisted with
                        // saveRateUsStatus.
                        if (dialog.config.callback != null) {
                            LoadContext.getInstance().updateRateUsStatus();
                            dialog.config.callback.onError(text);
                            if (!dialog.config.showOnExit) {
                                LoadContext.getInstance().setRateUsStatus(2);
                                LoadContext.getInstance().saveRateUsStatus();
                            }
                        }
                        // The dialog closes whether or not a callback is configured.
                        dialog.closeDialogAndNotify(null);
                        return;
                    }
                    return;
                }
                return;
            }
            case 4:
                // Action 4 finishes the rating with the dialog's bottom sheet, whereas action 10
                // passes null.
                RateUsDialog.finishRating(dialog, dialog.bottomSheetDialog);
                return;
            case 5:
                if (dialog.pendingRating != 1) {
                    dialog.pendingRating = 1;
                    RateUsDialog.updateHopeRatingView(1, dialog, view);
                    return;
                }
                return;
            case 6:
                if (dialog.pendingRating != 2) {
                    dialog.pendingRating = 2;
                    RateUsDialog.updateHopeRatingView(2, dialog, view);
                    return;
                }
                return;
            case 7:
                if (dialog.pendingRating != 3) {
                    dialog.pendingRating = 3;
                    RateUsDialog.updateHopeRatingView(3, dialog, view);
                    return;
                }
                return;
            case 8:
                if (dialog.pendingRating != 4) {
                    dialog.pendingRating = 4;
                    RateUsDialog.updateHopeRatingView(4, dialog, view);
                    return;
                }
                return;
            case 9:
                if (dialog.pendingRating != 5) {
                    dialog.pendingRating = 5;
                    RateUsDialog.updateHopeRatingView(5, dialog, view);
                    return;
                }
                return;
            case 10:
                // Unless showOnExit is set, the stored status is reset to 0. pendingRating is
                // cleared only after finishRating, so that call runs with the old rating still in
                // place.
                if (!dialog.config.showOnExit) {
                    LoadContext.getInstance().setRateUsStatus(0);
                }
                RateUsDialog.finishRating(dialog, null);
                dialog.pendingRating = 0;
                return;
            case 11:
                // Star images behave like a radio group: the tapped star flips its selected state
                // and the others are cleared. pendingRating and updateRatingView change only when
                // the tap leaves the star selected, so deselecting keeps the previous
                // pendingRating.
                dialog.oneStarImage.setSelected(!dialog.oneStarImage.isSelected());
                dialog.twoStarImage.setSelected(false);
                dialog.threeStarImage.setSelected(false);
                dialog.fourStarImage.setSelected(false);
                dialog.fiveStarImage.setSelected(false);
                if (dialog.oneStarImage.isSelected()) {
                    dialog.pendingRating = 1;
                    RateUsDialog.updateRatingView(1, dialog, view);
                    return;
                }
                return;
            default:
                // Every action not listed above, such as 12, toggles the second star the same way
                // and sets rating 2.
                dialog.oneStarImage.setSelected(false);
                dialog.twoStarImage.setSelected(!dialog.twoStarImage.isSelected());
                dialog.threeStarImage.setSelected(false);
                dialog.fourStarImage.setSelected(false);
                dialog.fiveStarImage.setSelected(false);
                if (dialog.twoStarImage.isSelected()) {
                    dialog.pendingRating = 2;
                    RateUsDialog.updateRatingView(2, dialog, view);
                    return;
                }
                return;
        }
    }
}
