/*
 * Shows an app-rating prompt in one of several styles and sends the user's answer to the store, to
 * a feedback callback or to a plain close. The styles are confetti, Lottie, threshold,
 * full-screen, five-star, a bottom-rating sheet, three variants of the "hope" sheet, and the Play
 * in-app review flow. showRatingDialog reads stored preferences through LoadContext to decide
 * whether to show and which surface to use. onCreate, setupTypeLayout and the show* methods
 * inflate a layout and bind its views into fields. Click handlers and the static update* methods
 * then change visibility and text on those fields, while dialog fields such as the chosen level,
 * pending rating and prepared review objects carry state between steps.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.RenderMode;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rd.PageIndicatorView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Most view fields are filled by findViewById, which returns null when the chosen layout has no
 * view with that id, so nearly every method tests the fields it touches before using them. Setup
 * for a style runs in one of two places. For this dialog's own window it runs in onCreate and
 * setupTypeLayout. For a separate BottomSheetDialog held in bottomSheetDialog it runs in
 * showBottomDialog, showHopeDialog or the hope v2/v3 branch of showRatingDialog.
 */
public final class RateUsDialog extends DialogWrapper implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    public static final int DEFAULT_ZERO = 0;
    /**
     * Host activity, used as the context for resources, toasts, review managers and Lottie
     * loading. Almost every UI step first checks it with RatingUtils.isActivityValid and does
     * nothing when the check fails.
     */
    public final Activity activity;
    /**
     * Supplies texts, flags, counts and the callback. The constructor, onCreate and the log
     * helpers test it for null, but most other methods read it directly, so a usable dialog needs
     * a non-null config.
     */
    public final RateDialogConfig config;
    /**
     * Filled with four colours in onCreate; it is cleared first, so a dialog created again does
     * not collect duplicate entries.
     */
    public final ArrayList<Integer> confettiColors = new ArrayList<>();
    /**
     * Set once when the dialog object is constructed. shouldShowRating compares stored dates
     * against this instant rather than the moment show() is called, so a dialog object built long
     * before it is shown judges the gates by its construction time.
     */
    public final Date openedDate = new Date();
    public final int indicatorCount = 3;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that built the dialog; showRateLayout uses it to delay the carousel scroller.
     */
    public final Handler delayHandler = new Handler();
    public RelativeLayout rootLayout;
    /**
     * Stays KONFETTI until showRatingDialog stores the requested style. onCreate and
     * setupTypeLayout read it to choose a layout and its wiring, and onCreate runs on the first
     * show(), so the style must be set before that call.
     */
    public RatingStyle ratingType = RatingStyle.KONFETTI;
    /**
     * The sheet currently built by showBottomDialog, showHopeDialog or the hope v2/v3 path.
     * finishRating and closeDialogAndNotify set it to null before dismissing the sheet they were
     * given.
     */
    public BottomSheetDialog bottomSheetDialog;
    public ImageView bottomCloseImage;
    public EditText feedbackEditText;
    public TextView dialogTitleText;
    public TextView dialogSubTitleText;
    public CardView bottomSubmitCard;
    public ImageView appIconView;
    public ImageView closeImage;
    public TextView ratingTitleText;
    public TextView ratingSubTitleText;
    public LinearLayout confirmButtonsLayout;
    public Button noButton;
    public Button yesButton;
    public Button rateButton;
    public Button feedbackButton;
    public Button laterButton;
    public LinearLayout ratingButtonsLayout;
    public TextView submitText;
    public LinearLayout feedbackButtonsLayout;
    public Handler mainHandler;
    public RatingBar ratingBar;
    public TextView feedbackCancelText;
    public TextView feedbackSubmitText;
    public Button closeNotNowButton;
    public LinearLayout bottomFeedbackLayout;
    public ImageView oneStarImage;
    public ImageView twoStarImage;
    public ImageView threeStarImage;
    public ImageView fourStarImage;
    public ImageView fiveStarImage;
    public LinearLayout starsLayout;
    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public LinearLayout emojiLayout;
    public ImageView emojiImage;
    public TextView emojiText;
    public RelativeLayout confirmRateLayout;
    public LinearLayout rateLayout;
    public CardView thumbDownCard;
    public CardView thumbUpCard;
    public CardView feedbackDoneCard;
    public LinearLayout thankFeedbackLayout;
    public AppCompatCheckBox dontAskCheckBox;
    public KonfettiView konfettiView;
    public ConstraintLayout fullScreenLottieLayout;
    public LottieAnimationView headerLottieView;
    public ConstraintLayout headerLayout;
    public RelativeLayout lottieHeaderLayout;
    public LottieAnimationView ratingLottieView;
    public ImageView feedbackImage;
    public ImageView rateStarsImage;
    public ImageView subImage;
    public RelativeLayout feedbackIconLayout;
    /**
     * Star count sent with the below-base or above-base event when the dialog closes; both close
     * paths reset it to 0 after dismissing.
     */
    public int pendingRating = 0;

    public ImageView hopeCloseImage;
    public TextView hopeTitleText;
    public TextView hopeSubTitleText;
    public RelativeLayout oneStarLayout;
    public RelativeLayout twoStarLayout;
    public RelativeLayout threeStarLayout;
    public RelativeLayout fourStarLayout;
    public RelativeLayout fiveStarLayout;
    public LinearLayout hopeFeedbackLayout;
    public ImageView firstSelectedStar;
    public ImageView firstUnselectedStar;
    public ImageView secondSelectedStar;
    public ImageView secondUnselectedStar;
    public ImageView thirdSelectedStar;
    public ImageView thirdUnselectedStar;
    public ImageView fourthSelectedStar;
    public ImageView fourthUnselectedStar;
    public ImageView fifthSelectedStar;
    public ImageView fifthUnselectedStar;
    public EditText hopeFeedbackEditText;
    public TextView hopeSubmitText;
    public RelativeLayout hopeSubmitLayout;
    public LinearLayout hopeIntroSubmitLayout;
    public LottieAnimationView hopeLottieView;
    public LottieAnimationView starLottieView;
    public ImageView fiveStarImageHope;
    public RelativeLayout denyFiveStarLayout;
    public RelativeLayout confirmFiveStarLayout;
    public ImageView highlightUserImage;
    public RecyclerView hopeRecyclerView;
    public TextView hopeTitleV2Text;
    public ConstraintLayout hopeIntroLayout;
    /**
     * 0 until a star is chosen, 1 after choosing 1–3 stars, 2 after choosing 4–5 stars, as set by
     * updateRatingView and updateHopeRatingView. The close paths use it to choose between the
     * below-base event, the above-base event and neither, and a 0 count leaves the previous value
     * in place.
     */
    public int selectedRatingLevel = 0;

    /**
     * Index into the threshold title array. showRatingDialog computes it as the stored show count
     * modulo the array length, and the obratev6_ or ob_rate_ log helpers attach it as "id" for the
     * bottom or threshold style.
     */
    public int thresholdIndex;
    /**
     * Review manager created ahead of time by the sheet and tablet setups. Its completion is
     * handled by a ReviewTaskListener, and launchReviewOrClose launches the flow only when both
     * this manager and pendingReviewInfo are present.
     */
    public ReviewManager pendingReviewManager;
    public ReviewInfo pendingReviewInfo;
    public int slideIndex = 0;
    /**
     * Three drawables, one per page of the bottom-rating ViewPager, passed to ImagePagerAdapter
     * together with this dialog.
     */
    public final int[] ratingImages = {
            DrawableIds.ob_rate_us_img_one, DrawableIds.ob_rate_us_img_two,
            DrawableIds.ob_rate_us_img_three
    };
    public int pageCounter = 0;
    /**
     * 0 until showRateLayout first posts the carousel scroller, then 1 for the rest of the
     * dialog's life. This keeps a second call from starting a second delayed chain on
     * delayHandler.
     */
    public int cycleStarted = 0;
    public LinearLayout hopeIntroLayout2;
    public RelativeLayout hopeRatingLayout;
    public boolean autoSlidePaused = false;
    /**
     * Replaced by a new CarouselAutoScroller on every showRateLayout call, even when that call
     * does not post it.
     */
    public CarouselAutoScroller autoScroller;
    public int savedStarCount = 0;
    /**
     * Used only for the GOOGLE_INAPP_RATEING style, where showRatingDialog requests a flow through
     * it and returns without showing this dialog.
     */
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    public int hopeVersion = 0;
    public ImageView hopeEmojiImage;
    public final int CYCLE_DURATION_MS = 10000;
    public final int PAGE_DELAY_MS = 5000;
    public final int STEP_DELAY_MS = 1000;
    /**
     * Set to true right after launchReviewFlow is called, so a later submit takes the close or
     * rate-layout fallback instead of launching a second time. reviewStartTime records that moment
     * on the SystemClock.elapsedRealtime clock, which counts from boot and is not affected by
     * wall-clock changes.
     */
    public boolean reviewFlowLaunched = false;
    public long reviewStartTime = 0L;

    /**
     * Passes theme id 0 to the wrapper and keeps the activity and config for every later step.
     */
    public RateUsDialog(Activity activityContext, RateDialogConfig dialogConfig) {
        super(activityContext, 0);
        activity = activityContext;
        config = dialogConfig;
        // Analytics is set up only when ratedFlag is on, the same flag every log helper checks
        // first. The instance is stored on the shared dispatcher with collection enabled and a
        // session timeout of 1,800,000 ms, which is 30 minutes.
        if (dialogConfig != null && dialogConfig.ratedFlag) {
            CallbackDispatcher dispatcher = CallbackDispatcher.getInstance();
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activityContext);
            dispatcher.analytics = analytics;
            analytics.setAnalyticsCollectionEnabled(true);
            ((FirebaseAnalytics) dispatcher.analytics).setSessionTimeoutDuration(1800000L);
        }
    }

    /**
     * Static twin of closeDialogAndNotify that also tells the callback onStop before logging. It
     * logs the level-specific event with pendingRating when a level was chosen, then the close
     * event. It then drops the sheet field, dismisses the given sheet and this dialog, and clears
     * pendingRating. When the activity is no longer valid, none of this happens and both dialogs
     * stay as they are.
     */
    public static void finishRating(RateUsDialog dialog, BottomSheetDialog sheetDialog) {
        if (RatingUtils.isActivityValid(dialog.activity)) {
            PlaybackCallback playbackCallback = dialog.config.callback;
            if (playbackCallback != null) {
                playbackCallback.onStop();
            }
            // Example: with pendingRating 2 and level 1, the close logs
            // obratev6_below_base_from_<source> with extra_parameter_1 "2.0", then
            // obratev6_close_from_<source>. Level 0 logs only the close event.
            int ratingLevel = dialog.selectedRatingLevel;
            if (ratingLevel == 1) {
                dialog.logBelowBaseRating((float) dialog.pendingRating);
                dialog.logDismissEvent();
            } else if (ratingLevel == 2) {
                dialog.logAboveBaseRating((float) dialog.pendingRating);
                dialog.logDismissEvent();
            } else {
                dialog.logDismissEvent();
            }
            // The field is cleared before the given sheet is dismissed, so it no longer refers to
            // a sheet that is going away; the caller's reference is the one dismissed.
            dialog.bottomSheetDialog = null;
            if (sheetDialog != null) {
                sheetDialog.dismiss();
            }
            dialog.dismiss();
            dialog.pendingRating = 0;
        }
    }

    /**
     * Redraws the bottom-rating sheet for a star count from 0 to 5. Counts 1–3 set level 1 and
     * show the feedback box. Counts 4–5 set level 2, hide the box and hide the keyboard. Count 0
     * hides the keyboard, empties every star and restores the opening title, and it leaves the
     * level unchanged. Each case changes views only when all of its views are bound, and the
     * callback then receives the count as a float, so any other count reaches only the callback.
     */
    public static void updateRatingView(int ratingStars, RateUsDialog dialog, View rootView) {
        RateDialogConfig config = dialog.config;
        Context context = dialog.activity;

        switch (ratingStars) {
            case 1: {
                dialog.selectedRatingLevel = 1;
                // The two nested tests act as one condition; if any listed view is null, the level
                // above is still recorded but nothing on screen changes.
                if (dialog.bottomFeedbackLayout != null && dialog.oneStarImage != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarImage != null && dialog.emojiLayout != null && dialog.dialogTitleText != null && dialog.dialogSubTitleText != null && dialog.emojiImage != null && dialog.emojiText != null) {
                    if (dialog.confirmRateLayout != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null && dialog.submitText != null) {
                        dialog.confirmRateLayout.setVisibility(View.VISIBLE);
                        dialog.rateLayout.setVisibility(View.GONE);
                        dialog.thankFeedbackLayout.setVisibility(View.GONE);
                        dialog.bottomFeedbackLayout.setVisibility(View.VISIBLE);
                        dialog.emojiLayout.setVisibility(View.VISIBLE);
                        dialog.oneStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.twoStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                        dialog.threeStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                        dialog.fourStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                        dialog.fiveStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                        dialog.dialogTitleText.setText(RateUsStrings.obrateus_dialog_bottom_one_start_title);
                        dialog.dialogSubTitleText.setText(RateUsStrings.obrateus_dialog_bottom_sub_one_star_title);
                        dialog.emojiImage.setBackgroundResource(DrawableIds.ob_rate_us_ic_sad);
                        dialog.emojiText.setText(RateUsStrings.obrateus_dialog_bottom_terrible);
                        // For 1–3 stars the button keeps the submit-feedback label because the
                        // feedback box is visible and expected to be filled.
                        dialog.submitText.setText(context.getResources().getString(RateUsStrings.obrateus_dialog_bottom_submit_feedback));
                    }
                }
                break;
            }
            case 2: {
                dialog.selectedRatingLevel = 1;
                if (dialog.bottomFeedbackLayout != null && dialog.oneStarImage != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarImage != null && dialog.emojiLayout != null && dialog.dialogTitleText != null && dialog.dialogSubTitleText != null && dialog.emojiImage != null && dialog.emojiText != null) {
                    if (dialog.confirmRateLayout != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null && dialog.submitText != null) {
                        dialog.confirmRateLayout.setVisibility(View.VISIBLE);
                        dialog.rateLayout.setVisibility(View.GONE);
                        dialog.thankFeedbackLayout.setVisibility(View.GONE);
                        dialog.bottomFeedbackLayout.setVisibility(View.VISIBLE);
                        dialog.emojiLayout.setVisibility(View.VISIBLE);
                        dialog.oneStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.twoStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.threeStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                        dialog.fourStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                        dialog.fiveStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                        dialog.dialogTitleText.setText(RateUsStrings.obrateus_dialog_bottom_two_start_title);
                        dialog.dialogSubTitleText.setText(RateUsStrings.obrateus_dialog_bottom_sub_two_star_title);
                        dialog.emojiImage.setBackgroundResource(DrawableIds.ob_rate_us_ic_happy);
                        dialog.emojiText.setText(RateUsStrings.obrateus_dialog_bottom_bed);
                        dialog.submitText.setText(context.getResources().getString(RateUsStrings.obrateus_dialog_bottom_submit_feedback));
                    }
                }
                break;
            }
            case 3: {
                dialog.selectedRatingLevel = 1;
                if (dialog.bottomFeedbackLayout != null && dialog.oneStarImage != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarImage != null && dialog.emojiLayout != null && dialog.dialogTitleText != null && dialog.dialogSubTitleText != null && dialog.emojiImage != null && dialog.emojiText != null) {
                    if (dialog.confirmRateLayout != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null && dialog.submitText != null) {
                        dialog.oneStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.twoStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.threeStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.fourStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                        dialog.fiveStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                        dialog.confirmRateLayout.setVisibility(View.VISIBLE);
                        dialog.rateLayout.setVisibility(View.GONE);
                        dialog.thankFeedbackLayout.setVisibility(View.GONE);
                        dialog.bottomFeedbackLayout.setVisibility(View.VISIBLE);
                        dialog.emojiLayout.setVisibility(View.VISIBLE);
                        dialog.dialogTitleText.setText(RateUsStrings.obrateus_dialog_bottom_three_start_title);
                        dialog.dialogSubTitleText.setText(RateUsStrings.obrateus_dialog_bottom_sub_three_star_title);
                        dialog.emojiImage.setBackgroundResource(DrawableIds.ob_rate_us_ic_confused);
                        dialog.emojiText.setText(RateUsStrings.obrateus_dialog_bottom_okay);
                        dialog.submitText.setText(context.getResources().getString(RateUsStrings.obrateus_dialog_bottom_submit_feedback));
                    }
                }
                break;
            }
            case 4: {
                dialog.selectedRatingLevel = 2;
                // 4 and 5 stars hide the feedback box, so the keyboard is dismissed first; the
                // keyboard step needs a valid activity and a non-null root view, otherwise it is
                // skipped.
                if (RatingUtils.isActivityValid(context) && rootView != null) {
                    RatingUtils.hideKeyboard(context, rootView);
                }
                if (dialog.bottomFeedbackLayout != null && dialog.oneStarImage != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarImage != null && dialog.emojiLayout != null && dialog.dialogTitleText != null && dialog.dialogSubTitleText != null && dialog.emojiImage != null && dialog.emojiText != null) {
                    if (dialog.confirmRateLayout != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null && dialog.submitText != null) {
                        dialog.oneStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.twoStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.threeStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.fourStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.fiveStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                        dialog.confirmRateLayout.setVisibility(View.VISIBLE);
                        dialog.rateLayout.setVisibility(View.GONE);
                        dialog.thankFeedbackLayout.setVisibility(View.GONE);
                        dialog.bottomFeedbackLayout.setVisibility(View.GONE);
                        dialog.emojiLayout.setVisibility(View.VISIBLE);
                        dialog.dialogTitleText.setText(RateUsStrings.obrateus_dialog_bottom_four_star_title);
                        dialog.dialogSubTitleText.setText(RateUsStrings.obrateus_dialog_bottom_sub_four_star_title);
                        dialog.emojiImage.setBackgroundResource(DrawableIds.ob_rate_us_ic_good);
                        dialog.emojiText.setText(RateUsStrings.obrateus_dialog_bottom_good);
                        dialog.submitText.setText(context.getResources().getString(RateUsStrings.obrateus_dialog_bottom_submit_feedback));
                    }
                }
                break;
            }
            case 5: {
                dialog.selectedRatingLevel = 2;
                if (RatingUtils.isActivityValid(context) && rootView != null) {
                    RatingUtils.hideKeyboard(context, rootView);
                }
                if (dialog.bottomFeedbackLayout != null && dialog.oneStarImage != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarImage != null && dialog.emojiLayout != null && dialog.dialogTitleText != null && dialog.dialogSubTitleText != null && dialog.emojiImage != null && dialog.emojiText != null) {
                    if (dialog.confirmRateLayout != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null && dialog.submitText != null) {
                        dialog.oneStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.twoStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.threeStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.fourStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.fiveStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_fill);
                        dialog.confirmRateLayout.setVisibility(View.VISIBLE);
                        dialog.rateLayout.setVisibility(View.GONE);
                        dialog.thankFeedbackLayout.setVisibility(View.GONE);
                        dialog.bottomFeedbackLayout.setVisibility(View.GONE);
                        dialog.emojiLayout.setVisibility(View.VISIBLE);
                        dialog.dialogTitleText.setText(RateUsStrings.obrateus_dialog_bottom_five_star_title);
                        dialog.dialogSubTitleText.setText(RateUsStrings.obrateus_dialog_bottom_sub_five_star_title);
                        dialog.emojiImage.setBackgroundResource(DrawableIds.ob_rate_us_ic_excellent);
                        dialog.emojiText.setText(RateUsStrings.obrateus_dialog_bottom_excellent);
                        // Only five stars switch the button to the go-to-rating label; four stars
                        // keep the submit-feedback label even though the feedback box is hidden.
                        dialog.submitText.setText(context.getResources().getString(RateUsStrings.obrateus_dialog_bottom_submit_go_rating));
                    }
                }
                break;
            }
            // Reset to the opening state: all stars empty, the feedback box and emoji hidden
            // (INVISIBLE, so the emoji keeps its space), and the close image and submit card
            // visible.
            case 0:
                if (RatingUtils.isActivityValid(context) && rootView != null) {
                    RatingUtils.hideKeyboard(context, rootView);
                }
                if (dialog.confirmRateLayout != null && dialog.bottomFeedbackLayout != null && dialog.oneStarImage != null && dialog.twoStarImage != null && dialog.threeStarImage != null && dialog.fourStarImage != null && dialog.fiveStarImage != null && dialog.bottomSubmitCard != null && dialog.emojiLayout != null && dialog.bottomCloseImage != null && dialog.dialogTitleText != null && dialog.dialogSubTitleText != null && dialog.submitText != null) {
                    dialog.oneStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    dialog.twoStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    dialog.threeStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    dialog.fourStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    dialog.fiveStarImage.setImageResource(DrawableIds.ob_rate_us_star_icon_unfill);
                    dialog.confirmRateLayout.setVisibility(View.VISIBLE);
                    dialog.bottomCloseImage.setVisibility(View.VISIBLE);
                    dialog.bottomSubmitCard.setVisibility(View.VISIBLE);
                    dialog.bottomFeedbackLayout.setVisibility(View.GONE);
                    dialog.emojiLayout.setVisibility(View.INVISIBLE);
                    // With cancelable on, the title pattern comes from the threshold list at
                    // thresholdIndex and LoadContext refreshes its title state; otherwise the
                    // fixed Lottie title is used. The same choice is made in showBottomDialog and
                    // in the tablet setup.
                    if (config.cancelable) {
                        config.ratingTitle = context.getResources().getStringArray(DialogIds.obrateus_dialog_threshold_title_list)[dialog.thresholdIndex];
                        LoadContext.getInstance().refreshThresholdTitle();
                    } else {
                        config.ratingTitle = context.getString(RateUsStrings.obrateus_dialog_confirm_lottie_rating_title);
                    }
                    // The chosen title is a format pattern filled with appName; any placeholder in
                    // it must accept a string, or String.format throws.
                    dialog.dialogTitleText.setText(String.format(config.ratingTitle, config.appName));
                    dialog.dialogSubTitleText.setText(RateUsStrings.obrateus_dialog_bottom_sub_title);
                    dialog.submitText.setText(context.getResources().getString(RateUsStrings.obrateus_dialog_bottom_submit_feedback));
                }
                break;
        }

        // config is read here without a null test, so this method needs a non-null config even for
        // counts outside 0–5.
        PlaybackCallback playbackCallback = config.callback;
        if (playbackCallback != null) {
            playbackCallback.onVolumeChanged((float) ratingStars);
        }
    }

    /**
     * Logs obratev6_submit_from_<source>, where the source is the config's feedbackEmail value.
     * The bundle carries "source" and the style name in "name", plus the threshold index as "id"
     * only for BOTTOM_RATEING. Every obratev6_ helper shares the same gate: ratedFlag on, a style
     * set, and a non-empty source shorter than 40 characters.
     */
    public static void logSubmitEvent(RateUsDialog dialog) {
        RateDialogConfig config = dialog.config;
        if (config != null && config.ratedFlag && dialog.ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && dialog.isValidLength(config.feedbackEmail)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", config.feedbackEmail);
            bundle.putString("name", dialog.ratingType.toString());
            // "id" is added only for BOTTOM_RATEING in the obratev6_ family; the ob_rate_ helpers
            // further down attach it for BASED_ON_THRESHOLD instead.
            if (dialog.ratingType == RatingStyle.BOTTOM_RATEING) {
                bundle.putString("id", String.valueOf(dialog.thresholdIndex));
            }
            CallbackDispatcher.getInstance().logAnalyticsEvent("obratev6_submit_from_" + config.feedbackEmail, bundle);
        }
    }

    /**
     * Starts the prepared in-app review flow at most once per dialog and passes the sheet to its
     * completion and failure listeners. Without a prepared manager and info, after the first
     * launch, or after any thrown error, it falls back. HOPE_RATING tells the callback onStart and
     * closes through closeDialogAndNotify, and every other style switches to the rate layout.
     */
    public static void launchReviewOrClose(RateUsDialog dialog, BottomSheetDialog sheetDialog) {
        RateDialogConfig config = dialog.config;
        Activity activity = dialog.activity;
        Objects.toString(dialog.pendingReviewManager);
        try {
            // Both the activity check and a non-null manager are required. pendingReviewInfo is
            // still null until the earlier request stores it, so a submit made before that takes
            // the fallback.
            if (RatingUtils.isActivityValid(activity) && dialog.pendingReviewManager != null) {
                ReviewInfo info = dialog.pendingReviewInfo;
                if (info != null && !dialog.reviewFlowLaunched) {
                    info.describeContents();
                    dialog.pendingReviewManager.launchReviewFlow(activity, dialog.pendingReviewInfo).addOnCompleteListener(new EmojiEditTextDelegate(dialog, 16, sheetDialog, false)).addOnFailureListener(
                            new DeviceInfo3(19, dialog, sheetDialog));
                    // The flag and time are written only after launchReviewFlow returns, so an
                    // exception from the launch leaves the flag clear and lands in the catch
                    // block's fallback.
                    dialog.reviewFlowLaunched = true;
                    dialog.reviewStartTime = SystemClock.elapsedRealtime();
                    return;
                }
            }
            // The fallback is the same as the catch block's. For the hope sheet onStart precedes
            // closing, so the callback hears it before the close events are logged.
            if (dialog.ratingType == RatingStyle.HOPE_RATING) {
                PlaybackCallback playbackCallback = config.callback;
                if (playbackCallback != null) {
                    playbackCallback.onStart();
                }
                dialog.closeDialogAndNotify(sheetDialog);
            } else {
                dialog.showRateLayout();
            }
        } catch (Throwable throwable) {
            // Any Throwable, including an Error, is printed and handled with the same fallback as
            // the normal path, so the user is never left on the submit screen by a failed launch.
            throwable.printStackTrace();
            if (dialog.ratingType == RatingStyle.HOPE_RATING) {
                PlaybackCallback playbackCallback = config.callback;
                if (playbackCallback != null) {
                    playbackCallback.onStart();
                }
                dialog.closeDialogAndNotify(sheetDialog);
            } else {
                dialog.showRateLayout();
            }
        }
    }

    /**
     * Logs obratev6_answer_no_from_<source> with the same gate and bundle layout as
     * logSubmitEvent.
     */
    public static void logAnswerNoEvent(RateUsDialog dialog) {
        RateDialogConfig config = dialog.config;
        if (config != null && config.ratedFlag && dialog.ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && dialog.isValidLength(config.feedbackEmail)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", config.feedbackEmail);
            bundle.putString("name", dialog.ratingType.toString());
            if (dialog.ratingType == RatingStyle.BOTTOM_RATEING) {
                bundle.putString("id", String.valueOf(dialog.thresholdIndex));
            }
            CallbackDispatcher.getInstance().logAnalyticsEvent("obratev6_answer_no_from_" + config.feedbackEmail, bundle);
        }
    }

    /**
     * Shows only the thank-you panel of the bottom sheet by hiding the confirm and rate panels;
     * nothing changes unless all three panels are bound.
     */
    public static void showThanksView(RateUsDialog dialog) {
        if (dialog.confirmRateLayout != null && dialog.rateLayout != null && dialog.thankFeedbackLayout != null) {
            dialog.confirmRateLayout.setVisibility(View.GONE);
            dialog.rateLayout.setVisibility(View.GONE);
            dialog.thankFeedbackLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs obratev6_answer_yes_from_<source> with the same gate and bundle layout as
     * logSubmitEvent.
     */
    public static void logAnswerYesEvent(RateUsDialog dialog) {
        RateDialogConfig config = dialog.config;
        if (config != null && config.ratedFlag && dialog.ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && dialog.isValidLength(config.feedbackEmail)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", config.feedbackEmail);
            bundle.putString("name", dialog.ratingType.toString());
            if (dialog.ratingType == RatingStyle.BOTTOM_RATEING) {
                bundle.putString("id", String.valueOf(dialog.thresholdIndex));
            }
            CallbackDispatcher.getInstance().logAnalyticsEvent("obratev6_answer_yes_from_" + config.feedbackEmail, bundle);
        }
    }

    /**
     * Opens the configured store URL only when it is non-empty. ActivityNotFoundException, which
     * openStoreUrl lets escape when no app handles the intent, becomes a short toast instead of a
     * crash.
     */
    public static void openStoreLink(RateUsDialog rateUsDialog) {
        Activity activity = rateUsDialog.activity;
        String storeUrl = rateUsDialog.config.storeUrl;
        if (storeUrl != null && !storeUrl.isEmpty()) {
            try {
                rateUsDialog.openStoreUrl(activity);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, RateUsStrings.ob_rate_us_dialog_err_no_app_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts a single PurchaseTask 900 ms later on a new Handler, giving the task the adapter and
     * that same handler. Any error while scheduling is printed and otherwise ignored.
     */
    public static void startAutoScroll(RateUsDialog rateUsDialog, OptionAdapter adapter) {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new PurchaseTask(rateUsDialog, 4, adapter, handler), 900L);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Spreads a 5000 ms span evenly over the adapter's items and posts a ProgressStepRunnable at
     * once with the item count, wall-clock start time and per-step delay. An empty adapter returns
     * before the division, so a zero count never divides.
     */
    public static void startAutoSlide(RateUsDialog rateUsDialog, OptionAdapter adapter) {
        try {
            int itemCount = adapter.getItemCount();
            if (itemCount != 0) {
                long startTime = System.currentTimeMillis();
                // Integer division: 8 items give 625 ms per step, and 3 items give 1666 ms,
                // leaving 2 ms of the span unused.
                long stepDelay = 5000L / itemCount;
                Handler handler = new Handler();
                // Reset before the first post so each run starts counting from the first item.
                rateUsDialog.slideIndex = 0;
                handler.post(new ProgressStepRunnable(rateUsDialog, itemCount, adapter, startTime, stepDelay, handler));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Hope-sheet counterpart of updateRatingView. Every star slot has a selected and an unselected
     * image, and exactly one of each pair is made visible, so N stars show the first N selected
     * images. Counts 1–3 set level 1 and open the feedback box. Count 4 sets level 2 and takes its
     * submit label from showFeedback, while 5 sets level 2 with the after-threshold label. Count 0
     * returns to the intro. The callback receives the count as a float at the end.
     */
    public static void updateHopeRatingView(int ratingStars, RateUsDialog dialog, View rootView) {
        RateDialogConfig config = dialog.config;
        Context context = dialog.activity;

        switch (ratingStars) {
            case 1:
                dialog.selectedRatingLevel = 1;
                // hopeIntroLayout2 and hopeEmojiImage are bound only by the style-1 setups
                // (showHopeDialog and the tablet branch of onCreate), so when either is null this
                // block is skipped and only the level changes.
                if (dialog.hopeTitleText != null && dialog.hopeSubTitleText != null && dialog.hopeSubmitLayout != null && dialog.hopeFeedbackLayout != null && dialog.hopeSubmitText != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null && dialog.secondUnselectedStar != null && dialog.thirdSelectedStar != null && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null && dialog.fifthUnselectedStar != null && dialog.hopeIntroLayout2 != null && dialog.hopeLottieView != null && dialog.hopeEmojiImage != null) {
                    dialog.hopeFeedbackLayout.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
                    if (dialog.hopeSubmitLayout != null) {
                        dialog.resetConfigState();
                    }
                    dialog.hopeTitleText.setVisibility(View.VISIBLE);
                    dialog.hopeTitleText.setText(RateUsStrings.obrateus_hope_bsd_one_star_title);
                    dialog.hopeSubTitleText.setText(RateUsStrings.obrateus_hope_bsd_one_star_sub_title);
                    dialog.hopeSubTitleText.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitLayout.setVisibility(View.VISIBLE);
                    dialog.firstSelectedStar.setVisibility(View.VISIBLE);
                    dialog.firstUnselectedStar.setVisibility(View.GONE);
                    dialog.secondSelectedStar.setVisibility(View.GONE);
                    dialog.secondUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.thirdSelectedStar.setVisibility(View.GONE);
                    dialog.thirdUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fourthSelectedStar.setVisibility(View.GONE);
                    dialog.fourthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fifthSelectedStar.setVisibility(View.GONE);
                    dialog.fifthUnselectedStar.setVisibility(View.VISIBLE);
                    // Choosing a star hides the intro and the Lottie animation and replaces them
                    // with the emoji drawable for that count.
                    dialog.hopeIntroLayout2.setVisibility(View.GONE);
                    dialog.hopeLottieView.setVisibility(View.GONE);
                    dialog.hopeEmojiImage.setVisibility(View.VISIBLE);
                    dialog.hopeEmojiImage.setImageDrawable(ResourceCompat.getDrawable(context, DrawableIds.ob_rate_us_hope_one_rating));
                }
                break;
            case 2:
                dialog.selectedRatingLevel = 1;
                if (dialog.hopeTitleText != null && dialog.hopeSubTitleText != null && dialog.hopeSubmitLayout != null && dialog.hopeFeedbackLayout != null && dialog.hopeSubmitText != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null && dialog.secondUnselectedStar != null && dialog.thirdSelectedStar != null && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null && dialog.fifthUnselectedStar != null && dialog.hopeIntroLayout2 != null && dialog.hopeLottieView != null && dialog.hopeEmojiImage != null) {
                    dialog.hopeFeedbackLayout.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
                    if (dialog.hopeSubmitLayout != null) {
                        dialog.resetConfigState();
                    }
                    dialog.hopeTitleText.setVisibility(View.VISIBLE);
                    dialog.hopeTitleText.setText(RateUsStrings.obrateus_hope_bsd_two_star_title);
                    dialog.hopeSubTitleText.setText(RateUsStrings.obrateus_hope_bsd_two_star_sub_title);
                    dialog.hopeSubTitleText.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitLayout.setVisibility(View.VISIBLE);
                    dialog.firstSelectedStar.setVisibility(View.VISIBLE);
                    dialog.firstUnselectedStar.setVisibility(View.GONE);
                    dialog.secondSelectedStar.setVisibility(View.VISIBLE);
                    dialog.secondUnselectedStar.setVisibility(View.GONE);
                    dialog.thirdSelectedStar.setVisibility(View.GONE);
                    dialog.thirdUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fourthSelectedStar.setVisibility(View.GONE);
                    dialog.fourthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fifthSelectedStar.setVisibility(View.GONE);
                    dialog.fifthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.hopeIntroLayout2.setVisibility(View.GONE);
                    dialog.hopeLottieView.setVisibility(View.GONE);
                    dialog.hopeEmojiImage.setVisibility(View.VISIBLE);
                    dialog.hopeEmojiImage.setImageDrawable(ResourceCompat.getDrawable(context, DrawableIds.ob_rate_us_hope_two_rating));
                }
                break;
            case 3:
                dialog.selectedRatingLevel = 1;
                if (dialog.hopeTitleText != null && dialog.hopeSubTitleText != null && dialog.hopeSubmitLayout != null && dialog.hopeFeedbackLayout != null && dialog.hopeSubmitText != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null && dialog.secondUnselectedStar != null && dialog.thirdSelectedStar != null && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null && dialog.fifthUnselectedStar != null && dialog.hopeIntroLayout2 != null && dialog.hopeLottieView != null && dialog.hopeEmojiImage != null) {
                    dialog.hopeFeedbackLayout.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
                    if (dialog.hopeSubmitLayout != null) {
                        dialog.resetConfigState();
                    }
                    dialog.hopeTitleText.setVisibility(View.VISIBLE);
                    dialog.hopeTitleText.setText(RateUsStrings.obrateus_hope_bsd_three_star_title);
                    dialog.hopeSubTitleText.setText(RateUsStrings.obrateus_hope_bsd_three_star_sub_title);
                    dialog.hopeSubTitleText.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitLayout.setVisibility(View.VISIBLE);
                    dialog.firstSelectedStar.setVisibility(View.VISIBLE);
                    dialog.firstUnselectedStar.setVisibility(View.GONE);
                    dialog.secondSelectedStar.setVisibility(View.VISIBLE);
                    dialog.secondUnselectedStar.setVisibility(View.GONE);
                    dialog.thirdSelectedStar.setVisibility(View.VISIBLE);
                    dialog.thirdUnselectedStar.setVisibility(View.GONE);
                    dialog.fourthSelectedStar.setVisibility(View.GONE);
                    dialog.fourthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fifthSelectedStar.setVisibility(View.GONE);
                    dialog.fifthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.hopeIntroLayout2.setVisibility(View.GONE);
                    dialog.hopeLottieView.setVisibility(View.GONE);
                    dialog.hopeEmojiImage.setVisibility(View.VISIBLE);
                    dialog.hopeEmojiImage.setImageDrawable(ResourceCompat.getDrawable(context, DrawableIds.ob_rate_us_hope_three_rating));
                }
                break;
            case 4:
                dialog.selectedRatingLevel = 2;
                if (RatingUtils.isActivityValid(context) && rootView != null) {
                    RatingUtils.hideKeyboard(context, rootView);
                }
                // The submit label is set before the full view test, so it changes even when other
                // views are missing. With showFeedback on, four stars already get the
                // after-threshold label; otherwise they keep the before-threshold one.
                if (dialog.hopeSubmitText != null) {
                    if (config == null || !config.showFeedback) {
                        dialog.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
                        if (dialog.hopeSubmitLayout != null) {
                            dialog.resetConfigState();
                        }
                    } else {
                        dialog.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_after_threshould);
                        if (dialog.hopeSubmitLayout != null) {
                            dialog.resetConfigState();
                        }
                    }
                }
                // Unlike 1–3 stars, four and five stars hide the feedback box.
                if (dialog.hopeTitleText != null && dialog.hopeSubTitleText != null && dialog.hopeSubmitLayout != null && dialog.hopeFeedbackLayout != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null && dialog.secondUnselectedStar != null && dialog.thirdSelectedStar != null && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null && dialog.fifthUnselectedStar != null && dialog.hopeIntroLayout2 != null && dialog.hopeLottieView != null && dialog.hopeEmojiImage != null) {
                    dialog.hopeFeedbackLayout.setVisibility(View.GONE);
                    dialog.hopeTitleText.setVisibility(View.VISIBLE);
                    dialog.hopeTitleText.setText(RateUsStrings.obrateus_hope_bsd_four_star_title);
                    dialog.hopeSubTitleText.setText(RateUsStrings.obrateus_hope_bsd_four_star_sub_title);
                    dialog.hopeSubTitleText.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitLayout.setVisibility(View.VISIBLE);
                    dialog.firstSelectedStar.setVisibility(View.VISIBLE);
                    dialog.firstUnselectedStar.setVisibility(View.GONE);
                    dialog.secondSelectedStar.setVisibility(View.VISIBLE);
                    dialog.secondUnselectedStar.setVisibility(View.GONE);
                    dialog.thirdSelectedStar.setVisibility(View.VISIBLE);
                    dialog.thirdUnselectedStar.setVisibility(View.GONE);
                    dialog.fourthSelectedStar.setVisibility(View.VISIBLE);
                    dialog.fourthUnselectedStar.setVisibility(View.GONE);
                    dialog.fifthSelectedStar.setVisibility(View.GONE);
                    dialog.fifthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.hopeIntroLayout2.setVisibility(View.GONE);
                    dialog.hopeLottieView.setVisibility(View.GONE);
                    dialog.hopeEmojiImage.setVisibility(View.VISIBLE);
                    dialog.hopeEmojiImage.setImageDrawable(ResourceCompat.getDrawable(context, DrawableIds.ob_rate_us_hope_four_rating));
                }
                break;
            case 5:
                dialog.selectedRatingLevel = 2;
                if (RatingUtils.isActivityValid(context) && rootView != null) {
                    RatingUtils.hideKeyboard(context, rootView);
                }
                if (dialog.hopeTitleText != null && dialog.hopeSubTitleText != null && dialog.hopeSubmitLayout != null && dialog.hopeFeedbackLayout != null && dialog.hopeSubmitText != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null && dialog.secondUnselectedStar != null && dialog.thirdSelectedStar != null && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null && dialog.fifthUnselectedStar != null && dialog.hopeIntroLayout2 != null && dialog.hopeLottieView != null && dialog.hopeEmojiImage != null) {
                    dialog.hopeFeedbackLayout.setVisibility(View.GONE);
                    dialog.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_after_threshould);
                    dialog.resetConfigState();
                    dialog.hopeTitleText.setVisibility(View.VISIBLE);
                    dialog.hopeTitleText.setText(RateUsStrings.obrateus_hope_bsd_five_star_title);
                    dialog.hopeSubTitleText.setText(RateUsStrings.obrateus_hope_bsd_five_star_sub_title);
                    dialog.hopeSubTitleText.setVisibility(View.VISIBLE);
                    dialog.hopeSubmitLayout.setVisibility(View.VISIBLE);
                    dialog.firstSelectedStar.setVisibility(View.VISIBLE);
                    dialog.firstUnselectedStar.setVisibility(View.GONE);
                    dialog.secondSelectedStar.setVisibility(View.VISIBLE);
                    dialog.secondUnselectedStar.setVisibility(View.GONE);
                    dialog.thirdSelectedStar.setVisibility(View.VISIBLE);
                    dialog.thirdUnselectedStar.setVisibility(View.GONE);
                    dialog.fourthSelectedStar.setVisibility(View.VISIBLE);
                    dialog.fourthUnselectedStar.setVisibility(View.GONE);
                    dialog.fifthSelectedStar.setVisibility(View.VISIBLE);
                    dialog.fifthUnselectedStar.setVisibility(View.GONE);
                    dialog.hopeIntroLayout2.setVisibility(View.GONE);
                    dialog.hopeLottieView.setVisibility(View.GONE);
                    dialog.hopeEmojiImage.setVisibility(View.VISIBLE);
                    dialog.hopeEmojiImage.setImageDrawable(ResourceCompat.getDrawable(context, DrawableIds.ob_rate_us_hope_five_rating));
                }
                break;
            case 0:
                if (RatingUtils.isActivityValid(context) && rootView != null) {
                    RatingUtils.hideKeyboard(context, rootView);
                }
                // This test omits hopeLottieView and hopeEmojiImage because the reset touches
                // neither; they keep whatever state the last star choice left.
                if (dialog.hopeTitleText != null && dialog.hopeSubTitleText != null && dialog.hopeSubmitLayout != null && dialog.hopeFeedbackLayout != null && dialog.hopeSubmitText != null && dialog.firstSelectedStar != null && dialog.firstUnselectedStar != null && dialog.secondSelectedStar != null && dialog.secondUnselectedStar != null && dialog.thirdSelectedStar != null && dialog.thirdUnselectedStar != null && dialog.fourthSelectedStar != null && dialog.fourthUnselectedStar != null && dialog.fifthSelectedStar != null && dialog.fifthUnselectedStar != null && dialog.hopeIntroLayout2 != null) {
                    dialog.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
                    if (dialog.hopeSubmitLayout != null) {
                        dialog.resetConfigState();
                    }
                    dialog.hopeFeedbackLayout.setVisibility(View.GONE);
                    dialog.hopeTitleText.setVisibility(View.VISIBLE);
                    TextView hopeTitle = dialog.hopeTitleText;
                    // A non-empty extraText replaces the default title; null, an empty string or a
                    // null config fall back to the title resource.
                    if (config == null || config.extraText == null || config.extraText.isEmpty()) {
                        hopeTitle.setText(context.getResources().getString(RateUsStrings.obrateus_hope_bsd_title));
                    } else {
                        hopeTitle.setText(config.extraText);
                    }
                    dialog.hopeSubTitleText.setVisibility(View.INVISIBLE);
                    dialog.hopeSubmitLayout.setVisibility(View.GONE);
                    dialog.firstSelectedStar.setVisibility(View.GONE);
                    dialog.firstUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.secondSelectedStar.setVisibility(View.GONE);
                    dialog.secondUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.thirdSelectedStar.setVisibility(View.GONE);
                    dialog.thirdUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fourthSelectedStar.setVisibility(View.GONE);
                    dialog.fourthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.fifthSelectedStar.setVisibility(View.GONE);
                    dialog.fifthUnselectedStar.setVisibility(View.VISIBLE);
                    dialog.hopeIntroLayout2.setVisibility(View.VISIBLE);
                }
                break;
        }

        // config is read without a null test here, though the count-4 and count-0 branches above
        // allow a null config.
        PlaybackCallback playbackCallback = config.callback;
        if (playbackCallback != null) {
            playbackCallback.onVolumeChanged((float) ratingStars);
        }
    }

    /**
     * Logs obratev6_open_from_<source> with the shared obratev6_ gate; showRatingDialog calls it
     * for the bottom and hope styles just before they are shown.
     */
    public final void logOpenEvent() {
        RateDialogConfig config = this.config;
        if (config != null && config.ratedFlag && ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && isValidLength(config.feedbackEmail)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", config.feedbackEmail);
            bundle.putString("name", ratingType.toString());
            if (ratingType == RatingStyle.BOTTOM_RATEING) {
                bundle.putString("id", String.valueOf(thresholdIndex));
            }
            CallbackDispatcher.getInstance().logAnalyticsEvent("obratev6_open_from_" + config.feedbackEmail, bundle);
        }
    }

    /**
     * Passes 1.5 to RatingUtils.applyDim on tablets and 0.0 on other devices; it does nothing when
     * no sheet is held or the activity is no longer valid.
     */
    public final void adjustDialogDim() {
        Activity activity = this.activity;
        if (RatingUtils.isActivityValid(activity) && bottomSheetDialog != null) {
            if (RatingUtils.isTablet(activity)) {
                RatingUtils.applyDim(activity, bottomSheetDialog, 1.5f);
            } else {
                RatingUtils.applyDim(activity, bottomSheetDialog, 0.0f);
            }
        }
    }

    /**
     * Returns true for a non-null value shorter than 40 characters, so 39 characters pass and 40
     * fail. On failure it shows a toast while the activity is valid. Because every log helper
     * calls it inside its gate, a long source suppresses the event and shows this toast each time.
     */
    public final boolean isValidLength(String value) {
        if (value != null && value.length() < 40) {
            return true;
        }
        Activity activity = this.activity;
        if (RatingUtils.isActivityValid(activity)) {
            Toast.makeText(activity, activity.getString(RateUsStrings.obrateus_err_string_lenght), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Logs ob_rate_feedback_click_from_<source>. The ob_rate_ helpers use the same gate as the
     * obratev6_ ones.
     */
    public final void logFeedbackClick() {
        RateDialogConfig config = this.config;
        if (config != null && config.ratedFlag && ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && isValidLength(config.feedbackEmail)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", config.feedbackEmail);
            bundle.putString("name", ratingType.toString());
            // In the ob_rate_ family the threshold index is attached for BASED_ON_THRESHOLD, not
            // for BOTTOM_RATEING.
            if (ratingType == RatingStyle.BASED_ON_THRESHOLD) {
                bundle.putString("id", String.valueOf(thresholdIndex));
            }
            CallbackDispatcher.getInstance().logAnalyticsEvent("ob_rate_feedback_click_from_" + config.feedbackEmail, bundle);
        }
    }

    /**
     * Logs ob_rate_close_from_<source>; called by every close, later, cancel and not-now button in
     * onClick.
     */
    public final void logCloseClick() {
        RateDialogConfig config = this.config;
        if (config != null && config.ratedFlag && ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && isValidLength(config.feedbackEmail)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", config.feedbackEmail);
            bundle.putString("name", ratingType.toString());
            if (ratingType == RatingStyle.BASED_ON_THRESHOLD) {
                bundle.putString("id", String.valueOf(thresholdIndex));
            }
            CallbackDispatcher.getInstance().logAnalyticsEvent("ob_rate_close_from_" + config.feedbackEmail, bundle);
        }
    }

    /**
     * Logs ob_rate_open_from_<source>; showRatingDialog calls it for each request it does not
     * reject for already showing, and may call it a second time just before show().
     */
    public final void logShowEvent() {
        RateDialogConfig config = this.config;
        if (config != null && config.ratedFlag && ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && isValidLength(config.feedbackEmail)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", config.feedbackEmail);
            bundle.putString("name", ratingType.toString());
            if (ratingType == RatingStyle.BASED_ON_THRESHOLD) {
                bundle.putString("id", String.valueOf(thresholdIndex));
            }
            CallbackDispatcher.getInstance().logAnalyticsEvent("ob_rate_open_from_" + config.feedbackEmail, bundle);
        }
    }

    /**
     * Logs obratev6_close_from_<source>; both close paths call it after any level-specific event,
     * so it is always the last event of a close.
     */
    public final void logDismissEvent() {
        RateDialogConfig config = this.config;
        if (config != null && config.ratedFlag && ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && isValidLength(config.feedbackEmail)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", config.feedbackEmail);
            bundle.putString("name", ratingType.toString());
            if (ratingType == RatingStyle.BOTTOM_RATEING) {
                bundle.putString("id", String.valueOf(thresholdIndex));
            }
            CallbackDispatcher.getInstance().logAnalyticsEvent("obratev6_close_from_" + config.feedbackEmail, bundle);
        }
    }

    /**
     * Logs obratev6_above_base_from_<source> for 4–5 stars.
     */
    public final void logAboveBaseRating(float rating) {
        RateDialogConfig config = this.config;
        if (config != null && config.ratedFlag && ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && isValidLength(config.feedbackEmail)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", config.feedbackEmail);
            bundle.putString("name", ratingType.toString());
            // The float is turned into text by concatenation, so 4 stars become "4.0" and 0
            // becomes "0.0".
            bundle.putString("extra_parameter_1", "" + rating);
            if (ratingType == RatingStyle.BOTTOM_RATEING) {
                bundle.putString("id", String.valueOf(thresholdIndex));
            }
            CallbackDispatcher.getInstance().logAnalyticsEvent("obratev6_above_base_from_" + config.feedbackEmail, bundle);
        }
    }

    /**
     * Logs obratev6_below_base_from_<source> for 1–3 stars, with the rating text in
     * extra_parameter_1 just as the above-base helper does.
     */
    public final void logBelowBaseRating(float rating) {
        RateDialogConfig config = this.config;
        if (config != null && config.ratedFlag && ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && isValidLength(config.feedbackEmail)) {
            Bundle bundle = new Bundle();
            bundle.putString("source", config.feedbackEmail);
            bundle.putString("name", ratingType.toString());
            bundle.putString("extra_parameter_1", "" + rating);
            if (ratingType == RatingStyle.BOTTOM_RATEING) {
                bundle.putString("id", String.valueOf(thresholdIndex));
            }
            CallbackDispatcher.getInstance().logAnalyticsEvent("obratev6_below_base_from_" + config.feedbackEmail, bundle);
        }
    }

    /**
     * Opens storeUrl in a Custom Tab and picks which installed app the tab intent targets.
     * Afterwards it marks the threshold handled for BASED_ON_THRESHOLD and calls onStart, even
     * when storeUrl is null. ActivityNotFoundException from launchUrl is not caught here; the
     * callers catch it and show a toast. An invalid activity skips everything, including the
     * callback.
     */
    public final void openStoreUrl(Context context) {
        RatingUtils.isActivityValid(context);
        Objects.toString(context);
        if (RatingUtils.isActivityValid(context)) {
            RateDialogConfig config = this.config;
            String storeUrl = config.storeUrl;
            if (storeUrl != null) {
                Uri url = Uri.parse(storeUrl);
                Objects.toString(url);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                // OR-ing with -16777216, which is 0xFF000000, sets the top byte of the colour int.
                // In Android's packed ARGB format that byte is alpha, so the toolbar colour is
                // always fully opaque.
                int color = ResourceCompat.getColor(context, com.bg.socialcardmaker.R.color.obrateus_color_custom_tab_color) | -16777216;
                // The toolbar colour goes in as the default colour scheme (the Custom Tabs
                // toolbar-colour extra) before build() is called.
                builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color).build());
                CustomTabsIntent launcher = builder.build();
                boolean isPlayUrl = url.toString().startsWith("http://play.google.com/") || url.toString().startsWith("https://play.google.com/");
                // launcher.intent is the Intent that launchUrl starts, so the setPackage calls
                // below decide which app receives the URL.
                Intent browserIntent = launcher.intent;
                if (isPlayUrl) {
                    PackageManager pm = context.getPackageManager();
                    boolean installed = false;

                    try {
                        // A package that is not installed throws NameNotFoundException, and one
                        // installed but disabled reports enabled as false; both count as
                        // unavailable.
                        installed = pm.getApplicationInfo("com.android.vending", 0).enabled;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }

                    // For store links, the com.android.vending package is preferred, then
                    // com.android.chrome, and otherwise the intent is left unpinned for the system
                    // to resolve.
                    if (installed) {
                        browserIntent.setPackage("com.android.vending");
                        // store app exists, launch directly
                        launcher.launchUrl(context, Uri.parse(url.toString()));
                    } else {
                        // A second PackageManager lookup is made for the fallback; it returns the
                        // same manager the first lookup used.
                        PackageManager pmChrome = context.getPackageManager();
                        boolean chromeInstalled = false;
                        try {
                            chromeInstalled = pmChrome.getApplicationInfo("com.android.chrome", 0).enabled;
                        } catch (PackageManager.NameNotFoundException e) {
                            chromeInstalled = false;
                        }
                        if (chromeInstalled) {
                            browserIntent.setPackage("com.android.chrome");
                            launcher.launchUrl(context, Uri.parse(url.toString()));
                        } else {
                            // No package is pinned here, so the system picks a handler or throws
                            // ActivityNotFoundException if none exists.
                            launcher.launchUrl(context, Uri.parse(url.toString()));
                        }
                    }
                } else {
                    // For web links, com.android.chrome is used when it is installed and enabled;
                    // otherwise the system chooses.
                    PackageManager pm = context.getPackageManager();
                    boolean installed = false;

                    try {
                        installed = pm.getApplicationInfo("com.android.chrome", 0).enabled;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }

                    if (installed) {
                        browserIntent.setPackage("com.android.chrome");
                        launcher.launchUrl(context, Uri.parse(url.toString()));
                    } else {
                        // normal web URL open
                        launcher.launchUrl(context, Uri.parse(url.toString()));
                    }
                }
            }
            // These steps come after the launch, so an ActivityNotFoundException thrown by
            // launchUrl skips both the threshold mark and the onStart callback.
            if (ratingType == RatingStyle.BASED_ON_THRESHOLD) {
                LoadContext.getInstance().markThresholdHandled();
            }

            // onStart is reached whenever the activity is valid and no exception was thrown,
            // including when storeUrl is null and nothing was opened.
            PlaybackCallback playbackCallback = config.callback;
            if (playbackCallback != null) {
                playbackCallback.onStart();
            }
        }
    }

    /**
     * Entry point. It records the style, then decides whether to show and which surface to use,
     * and it does nothing while the dialog is already showing. GOOGLE_INAPP_RATEING only requests
     * a review flow. When showOnExit is off and the style is not HOPE_RATING, shouldShowRating
     * gates the show, and if it refuses, the threshold and bottom styles fall back to a
     * launch-count rule. When showOnExit is on, or the style is HOPE_RATING, the dialog shows
     * without the date checks.
     */
    public final void showRatingDialog(RatingStyle ratingStyle) {
        ratingType = ratingStyle;

        if (!isShowing()) {
            Context context = activity;
            if (ratingStyle == RatingStyle.BASED_ON_THRESHOLD || ratingStyle == RatingStyle.BOTTOM_RATEING) {
                // Example: a stored show count of 7 with 3 titles gives index 1, and a missing
                // count gives 0. An empty title array would make the modulo divide by zero, so the
                // array needs at least one entry.
                String[] thresholdTitles = context.getResources().getStringArray(DialogIds.obrateus_dialog_threshold_title_list);
                int shownCount = ((SharedPreferences) LoadContext.getInstance().preferences).getInt("obrateusdialog_show_dialog_count", 0);
                thresholdIndex = shownCount % thresholdTitles.length;
            }

            // Called for every style that gets past the isShowing check, including the in-app
            // request that shows nothing here.
            logShowEvent();

            // The in-app style returns after the request; the listeners on the returned task
            // handle the result, and this dialog is never shown for that style.
            if (ratingStyle == RatingStyle.GOOGLE_INAPP_RATEING) {
                ReviewManager manager = ReviewManagerFactory.create(context);
                reviewManager = manager;
                if (manager != null) {
                    manager.requestReviewFlow().addOnCompleteListener(new CallbackAdapter(this, 22)).addOnFailureListener(new MultiCallbackAdapter(8));
                }
                return;
            }

            // From here on config is read without a null test.
            RateDialogConfig config = this.config;
            // shouldShowRating is checked first; when it passes, today's date is stored and the
            // dialog shows, and the launch-count block below is not reached.
            if (!config.showOnExit && ratingStyle != RatingStyle.HOPE_RATING) {
                if (shouldShowRating()) {
                    LoadContext loadContext = LoadContext.getInstance();
                    // Today's date is written with the stored-date format before showing; on the
                    // next request shouldShowRating parses this value and requires the opening
                    // date to be at least one day later.
                    String dateStr = RatingUtils.storedDateFormat.format(new Date());
                    ((SharedPreferences.Editor) loadContext.editor).putString("obrateusdialog_last_dialog_show_date", dateStr);
                    ((SharedPreferences.Editor) loadContext.editor).apply();

                    if (ratingStyle == RatingStyle.BOTTOM_RATEING) {
                        logOpenEvent();
                        // Tablets show this dialog with the bottom layout chosen in onCreate;
                        // phones get a separate BottomSheetDialog from showBottomDialog.
                        if (config.isTablet) {
                            show();
                        } else {
                            showBottomDialog();
                        }
                        return;
                    }

                    logShowEvent();
                    // The method returns after this show(), so the launch-count block below is
                    // not reached for the same request.
                    show();
                    return;
                }

                // Reached when shouldShowRating refused. For styles other than threshold and
                // bottom, shouldShowRating is asked once more before showing.
                if (ratingStyle != RatingStyle.BASED_ON_THRESHOLD && ratingStyle != RatingStyle.BOTTOM_RATEING) {
                    if (config.showOnExit) {
                        logShowEvent();
                        show();
                        return;
                    }
                    if (shouldShowRating()) {
                        LoadContext loadContext = LoadContext.getInstance();
                        String dateStr = RatingUtils.storedDateFormat.format(new Date());
                        ((SharedPreferences.Editor) loadContext.editor).putString("obrateusdialog_last_dialog_show_date", dateStr);
                        ((SharedPreferences.Editor) loadContext.editor).apply();
                        logShowEvent();
                        show();
                    }
                } else {
                    // When a version is stored and differs from the running app version, the
                    // dont-ask flag and the rating, launch and show counters are cleared and the
                    // new version saved, so an app update starts the prompt cycle over. A stored 0
                    // means no version yet and skips the reset.
                    SharedPreferences prefs = (SharedPreferences) LoadContext.getInstance().preferences;
                    if (prefs.getInt("obrateusdialog_app_version", 0) != 0
                            && ((SharedPreferences) LoadContext.getInstance().preferences).getInt("obrateusdialog_app_version", 0)
                            != LoadContext.getInstance().getAppVersion().intValue()) {
                        LoadContext loadContext = LoadContext.getInstance();
                        ((SharedPreferences.Editor) loadContext.editor).putBoolean("obrateusdialog_checked_dont_ask_again", false);
                        ((SharedPreferences.Editor) loadContext.editor).putInt("obrateusdialog_number_of_rating", 0);
                        ((SharedPreferences.Editor) loadContext.editor).putInt("obrateusdialog_number_of_app_launch", 0);
                        ((SharedPreferences.Editor) loadContext.editor).putInt("obrateusdialog_show_dialog_count", 0);
                        ((SharedPreferences.Editor) loadContext.editor).apply();
                        LoadContext.getInstance().saveAppVersion(LoadContext.getInstance().getAppVersion());
                    }

                    // Preferences are read again after the possible reset, so a dont-ask flag
                    // cleared just above is seen as false.
                    prefs = (SharedPreferences) LoadContext.getInstance().preferences;
                    boolean checkedDontAskAgain = prefs.getBoolean("obrateusdialog_checked_dont_ask_again", false);
                    // With showLater on and dont-ask ticked, nothing is shown and onPrepared is
                    // called instead; with showLater off, the ticked box is ignored.
                    if (config.showLater && checkedDontAskAgain) {
                        PlaybackCallback callback = config.callback;
                        if (callback != null) {
                            callback.onPrepared();
                        }
                    } else {
                        prefs = (SharedPreferences) LoadContext.getInstance().preferences;
                        // The dialog shows when the stored launch number is a multiple of
                        // minLaunches, and the number is raised by one either way. Example with
                        // minLaunches 3: a stored 1 gives no show and becomes 2, while a stored 3
                        // shows and becomes 4. A missing value reads as 1. minLaunches must not be
                        // 0, or the modulo throws ArithmeticException.
                        int numberOfLaunch = prefs.getInt("obrateusdialog_number_of_app_launch", 1);
                        if (numberOfLaunch % config.minLaunches == 0) {
                            LoadContext loadContext = LoadContext.getInstance();
                            prefs = (SharedPreferences) loadContext.preferences;
                            int nextLaunchNumber = prefs.getInt("obrateusdialog_number_of_app_launch", 1) + 1;
                            ((SharedPreferences.Editor) loadContext.editor).putInt("obrateusdialog_number_of_app_launch", nextLaunchNumber);
                            ((SharedPreferences.Editor) loadContext.editor).apply();

                            // With dismissable off, a non-zero rating count suppresses the show,
                            // after the launch counter has already been raised.
                            if (!config.dismissable && LoadContext.getInstance().getRatingCount() != 0) {
                                return;
                            }
                            // This path shows without logging an open or show event for this
                            // request beyond the one logged near the top.
                            if (ratingStyle == RatingStyle.BOTTOM_RATEING) {
                                if (config.isTablet) {
                                    show();
                                } else {
                                    showBottomDialog();
                                }
                            } else {
                                show();
                            }
                            return;
                        }
                        LoadContext loadContext = LoadContext.getInstance();
                        prefs = (SharedPreferences) loadContext.preferences;
                        int nextLaunchNumber = prefs.getInt("obrateusdialog_number_of_app_launch", 1) + 1;
                        ((SharedPreferences.Editor) loadContext.editor).putInt("obrateusdialog_number_of_app_launch", nextLaunchNumber);
                        ((SharedPreferences.Editor) loadContext.editor).apply();

                        PlaybackCallback callback = config.callback;
                        if (callback != null) {
                            callback.onPrepared();
                        }
                    }
                }
            } else {
                // Reached when showOnExit is on or the style is HOPE_RATING; none of these
                // branches consult shouldShowRating or write the last-show date.
                if (ratingStyle == RatingStyle.BOTTOM_RATEING) {
                    logOpenEvent();
                    if (config.isTablet) {
                        show();
                    } else {
                        showBottomDialog();
                    }
                    return;
                }
                // The hope sheet is skipped entirely once the dont-ask flag is stored, and
                // onPrepared is called instead.
                if (ratingStyle == RatingStyle.HOPE_RATING) {
                    if (!((SharedPreferences) LoadContext.getInstance().preferences).getBoolean("obrateusdialog_checked_dont_ask_again", false)) {
                        logOpenEvent();
                        int dialogStyle = config.dialogStyle;

                        // dialogStyle chooses the hope variant: 1 is the star sheet, 2 and 3 are
                        // the v2 sheet with review phrases, and any other value takes the style-1
                        // path at the end.
                        if (dialogStyle == 1) {
                            // useDefaultLayout forces the phone sheet even on tablets. Otherwise
                            // tablets show this dialog, whose tablet layout is chosen in onCreate
                            // and wired in setupTypeLayout.
                            if (config.useDefaultLayout || !config.isTablet) {
                                this.showHopeDialog();
                            } else {
                                this.show();
                            }

                        } else if (dialogStyle == 2) { // version 2 hope UI
                            if (config.useDefaultLayout || !config.isTablet) {
                                // Styles 2 and 3 inflate the same v2 layout on phones. They differ
                                // only in the integer codes given to their listeners and in the
                                // argument order passed to PanelSwitchClickListener.
                                View contentView = this.getLayoutInflater().inflate(LayoutIds.include_ob_rate_us_hope_v2_bottom_dialog, null);
                                this.highlightUserImage = (ImageView) contentView.findViewById(ViewIds.imgBelowHighLightUser);
                                this.hopeCloseImage = (ImageView) contentView.findViewById(ViewIds.imgCloseHopeRate);
                                this.hopeTitleText = (TextView) contentView.findViewById(ViewIds.hopeRatingTitle);
                                this.hopeSubTitleText = (TextView) contentView.findViewById(ViewIds.hopeRatingSubTitle);
                                this.hopeIntroLayout = (ConstraintLayout) contentView.findViewById(ViewIds.constraintIntroHopeRating);
                                this.hopeFeedbackLayout = (LinearLayout) contentView.findViewById(ViewIds.linearFeedBackHopeRating);
                                this.hopeFeedbackEditText = (EditText) contentView.findViewById(ViewIds.editTextFeedBackHopeRating);
                                this.hopeSubmitText = (TextView) contentView.findViewById(ViewIds.txtSubmitFeedBackHopeRating);
                                this.hopeSubmitLayout = (RelativeLayout) contentView.findViewById(ViewIds.cardSubmitRateHopeRating);
                                this.hopeLottieView = (LottieAnimationView) contentView.findViewById(ViewIds.imgLottieAnimation);
                                this.fiveStarImageHope = (ImageView) contentView.findViewById(ViewIds.imgFiveStar);
                                this.denyFiveStarLayout = (RelativeLayout) contentView.findViewById(ViewIds.cardDenyForFiveStarRating);
                                this.confirmFiveStarLayout = (RelativeLayout) contentView.findViewById(ViewIds.cardConfirmForFiveStarRating);
                                this.hopeIntroSubmitLayout = (LinearLayout) contentView.findViewById(ViewIds.linearIntroSubmitHopeRating);
                                this.starLottieView = (LottieAnimationView) contentView.findViewById(ViewIds.imgLottieStarAnimation);
                                this.hopeRecyclerView = (RecyclerView) contentView.findViewById(ViewIds.recyclerHopeRate);
                                this.hopeTitleV2Text = (TextView) contentView.findViewById(ViewIds.hopeRatingTitlev2);
                                // The sheet replaces any earlier value of bottomSheetDialog, and
                                // the close paths later clear that field.
                                this.bottomSheetDialog = new BottomSheetDialog(context, StyleIds.HopeRateBottomSheetDialogStyle);
                                // Direction 0 and justification 0 are the Flexbox library's row
                                // and flex-start values, so the phrase chips run left to right and
                                // wrap to new lines.
                                FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(context);
                                flexLayoutManager.setFlexDirection(0);
                                flexLayoutManager.setJustifyContent(0);

                                this.bottomSheetDialog.setContentView(contentView);

                                // setupWindowLayout receives the root and rating containers
                                // together with windowFlag and enabled from config, and runs
                                // before the sheet is shown.
                                if (bottomSheetDialog.getWindow() != null) {
                                    RatingUtils.setupWindowLayout(bottomSheetDialog.getWindow(), contentView.findViewById(ViewIds.rootParentView), contentView.findViewById(ViewIds.linearRateUI),
                                            config.windowFlag, config.enabled);
                                    bottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                    bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                }

                                // Expanded at once and not draggable, so the sheet cannot be
                                // swiped partly down or away.
                                BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
                                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                bottomSheetDialog.getBehavior().setDraggable(false);
                                bottomSheetDialog.setOnShowListener(new DialogShowListener(this, 0));
                                bottomSheetDialog.show();
                                // Outside touches stop cancelling only from this call on, after
                                // show() has already run.
                                bottomSheetDialog.setCanceledOnTouchOutside(false);

                                this.hopeRecyclerView.setLayoutManager(flexLayoutManager);
                                // Phrases from config replace the defaults entirely when at least
                                // one is supplied. Otherwise eight built-in phrases are added,
                                // four per addItems call.
                                ArrayList reviewList = new ArrayList();
                                if (config.excludedItems != null && config.excludedItems.size() > 0) {
                                    reviewList.addAll(config.excludedItems);
                                } else {
                                    AnalyticsLogger.addItems(reviewList, "I love this app \ud83d\ude18", "Good \ud83d\udc4d", "Very helpfull", "It's easy to use");
                                    AnalyticsLogger.addItems(reviewList, "Nice and User Friendly", "Great app", "Best app for invitation \ud83d\udcaf\ud83c\udf89", "Lot of option and category to design");
                                }

                                // The adapter and the list are both handed to the confirm listener
                                // further down, so it works on the same list the recycler shows.
                                OptionAdapter optionAdapter = new OptionAdapter(context, reviewList);
                                hopeRecyclerView.setAdapter(optionAdapter);
                                // The sheet is already visible at this point. The review preload,
                                // the back-key and cancel listeners and every click listener are
                                // attached only when the activity is still valid.
                                if (RatingUtils.isActivityValid(context)) {
                                    // Requested right away so a prepared flow can exist by the
                                    // time the user submits; the result goes to a
                                    // ReviewTaskListener with code 1.
                                    pendingReviewManager = ReviewManagerFactory.create(context);
                                    // PRELOAD review flow
                                    pendingReviewManager.requestReviewFlow().addOnCompleteListener(new ReviewTaskListener(this, 1));

                                    // Back key and cancel get their own listeners, so cancelling
                                    // the sheet runs the handlers given here.
                                    bottomSheetDialog.setOnKeyListener(new BackKeyListener2(this, 1));
                                    bottomSheetDialog.setOnCancelListener(new DialogCancelListener(this, 2));

                                    if (this.hopeFeedbackEditText != null) {
                                        // The feedback box shows a Done action on the keyboard and
                                        // accepts plain single-class text input.
                                        this.hopeFeedbackEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                        this.hopeFeedbackEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
                                    }

                                    if (this.hopeCloseImage != null) {
                                        // The close icon is shown only when showCloseIcon is set,
                                        // but it gets a listener either way.
                                        this.hopeCloseImage.setVisibility(config.showCloseIcon ? View.VISIBLE : View.GONE);
                                        this.hopeCloseImage.setOnClickListener(new RateDialogClickListener(this, 20));
                                    }

                                    // Opening state of the v2 sheet: the intro, the title and the
                                    // Lottie animation are visible, while the v2 title, subtitle,
                                    // five-star image, phrase list, highlight image and feedback
                                    // box are hidden.
                                    if (this.hopeTitleText != null && this.hopeTitleV2Text != null && this.hopeFeedbackLayout != null && this.hopeSubmitText != null && this.hopeIntroLayout != null && this.hopeSubTitleText != null && this.highlightUserImage != null && this.hopeRecyclerView != null && this.hopeIntroSubmitLayout != null && this.fiveStarImageHope != null) {
                                        this.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
                                        if (this.hopeSubmitLayout != null) {
                                            this.resetConfigState();
                                        }
                                        this.hopeFeedbackLayout.setVisibility(View.GONE);
                                        this.hopeTitleText.setVisibility(View.VISIBLE);
                                        this.hopeTitleV2Text.setVisibility(View.GONE);
                                        this.hopeTitleText.setText(config.extraText == null || config.extraText.isEmpty() ? context.getResources().getString(RateUsStrings.obrateus_hope_bsd_title) : config.extraText);
                                        this.hopeIntroLayout.setVisibility(View.VISIBLE);
                                        this.hopeIntroSubmitLayout.setVisibility(View.VISIBLE);
                                        this.hopeSubTitleText.setVisibility(View.GONE);
                                        this.hopeLottieView.setVisibility(View.VISIBLE);
                                        this.fiveStarImageHope.setVisibility(View.GONE);
                                        this.hopeRecyclerView.setVisibility(View.GONE);
                                        this.highlightUserImage.setVisibility(View.GONE);
                                    }

                                    // Deny and confirm answer the five-star question; each is
                                    // wired only when its view exists in the layout.
                                    if (this.denyFiveStarLayout != null) {
                                        this.denyFiveStarLayout.setOnClickListener(new RateDialogClickListener(this, 21));
                                    }

                                    // The confirm listener receives the adapter and the phrase
                                    // list so it can switch to the phrase panel.
                                    if (this.confirmFiveStarLayout != null) {
                                        this.confirmFiveStarLayout.setOnClickListener(new PanelSwitchClickListener(this, optionAdapter, reviewList));
                                    }

                                    if (this.hopeSubmitLayout != null) {
                                        this.hopeSubmitLayout.setOnClickListener(new RatingClickListener(0, this, contentView));
                                    }
                                }
                            } else {
                                // Tablets without useDefaultLayout show this dialog instead, with
                                // the v2 tablet layout chosen in onCreate.
                                this.show();
                            }
                        } else if (dialogStyle == 3) {
                            // Same as style 2 except for the v3 listener codes, the
                            // ReviewTaskListener code and the argument order given to
                            // PanelSwitchClickListener.
                            if (config.useDefaultLayout || !config.isTablet) {
                                View contentView = this.getLayoutInflater().inflate(LayoutIds.include_ob_rate_us_hope_v2_bottom_dialog, null);
                                this.highlightUserImage = (ImageView) contentView.findViewById(ViewIds.imgBelowHighLightUser);
                                this.hopeCloseImage = (ImageView) contentView.findViewById(ViewIds.imgCloseHopeRate);
                                this.hopeTitleText = (TextView) contentView.findViewById(ViewIds.hopeRatingTitle);
                                this.hopeSubTitleText = (TextView) contentView.findViewById(ViewIds.hopeRatingSubTitle);
                                this.hopeIntroLayout = (ConstraintLayout) contentView.findViewById(ViewIds.constraintIntroHopeRating);
                                this.hopeFeedbackLayout = (LinearLayout) contentView.findViewById(ViewIds.linearFeedBackHopeRating);
                                this.hopeFeedbackEditText = (EditText) contentView.findViewById(ViewIds.editTextFeedBackHopeRating);
                                this.hopeSubmitText = (TextView) contentView.findViewById(ViewIds.txtSubmitFeedBackHopeRating);
                                this.hopeSubmitLayout = (RelativeLayout) contentView.findViewById(ViewIds.cardSubmitRateHopeRating);
                                this.hopeLottieView = (LottieAnimationView) contentView.findViewById(ViewIds.imgLottieAnimation);
                                this.fiveStarImageHope = (ImageView) contentView.findViewById(ViewIds.imgFiveStar);
                                this.denyFiveStarLayout = (RelativeLayout) contentView.findViewById(ViewIds.cardDenyForFiveStarRating);
                                this.confirmFiveStarLayout = (RelativeLayout) contentView.findViewById(ViewIds.cardConfirmForFiveStarRating);
                                this.hopeIntroSubmitLayout = (LinearLayout) contentView.findViewById(ViewIds.linearIntroSubmitHopeRating);
                                this.starLottieView = (LottieAnimationView) contentView.findViewById(ViewIds.imgLottieStarAnimation);
                                this.hopeRecyclerView = (RecyclerView) contentView.findViewById(ViewIds.recyclerHopeRate);
                                this.hopeTitleV2Text = (TextView) contentView.findViewById(ViewIds.hopeRatingTitlev2);
                                this.bottomSheetDialog = new BottomSheetDialog(context, StyleIds.HopeRateBottomSheetDialogStyle);
                                FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(context);
                                flexLayoutManager.setFlexDirection(0);
                                flexLayoutManager.setJustifyContent(0);
                                this.bottomSheetDialog.setContentView(contentView);

                                if (bottomSheetDialog.getWindow() != null) {
                                    RatingUtils.setupWindowLayout(bottomSheetDialog.getWindow(), contentView.findViewById(ViewIds.rootParentView), contentView.findViewById(ViewIds.linearRateUI),
                                            config.windowFlag, config.enabled);
                                    bottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                    bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                }

                                bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                                bottomSheetDialog.getBehavior().setDraggable(false);
                                bottomSheetDialog.setOnShowListener(new DialogShowListener(this, 1));
                                bottomSheetDialog.show();
                                bottomSheetDialog.setCanceledOnTouchOutside(false);
                                this.hopeRecyclerView.setLayoutManager(flexLayoutManager);
                                ArrayList reviewList = new ArrayList();
                                if (config.excludedItems != null && config.excludedItems.size() > 0) {
                                    reviewList.addAll(config.excludedItems);
                                } else {
                                    AnalyticsLogger.addItems(reviewList, "I love this app \ud83d\ude18", "Good \ud83d\udc4d", "Very helpfull", "It's easy to use");
                                    AnalyticsLogger.addItems(reviewList, "Nice and User Friendly", "Great app", "Best app for invitation \ud83d\udcaf\ud83c\udf89", "Lot of option and category to design");
                                }

                                OptionAdapter optionAdapter = new OptionAdapter(context, reviewList);
                                hopeRecyclerView.setAdapter(optionAdapter);
                                if (RatingUtils.isActivityValid(context)) {
                                    pendingReviewManager = ReviewManagerFactory.create(context);
                                    pendingReviewManager.requestReviewFlow().addOnCompleteListener(new ReviewTaskListener(this, 3));
                                    bottomSheetDialog.setOnKeyListener(new BackKeyListener2(this, 2));
                                    bottomSheetDialog.setOnCancelListener(new DialogCancelListener(this, 3));

                                    if (this.hopeFeedbackEditText != null) {
                                        this.hopeFeedbackEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                        this.hopeFeedbackEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
                                    }

                                    if (this.hopeCloseImage != null) {
                                        this.hopeCloseImage.setVisibility(config.showCloseIcon ? View.VISIBLE : View.GONE);
                                        this.hopeCloseImage.setOnClickListener(new RateDialogClickListener(this, 22));
                                    }

                                    if (this.hopeTitleText != null && this.hopeTitleV2Text != null && this.hopeFeedbackLayout != null && this.hopeSubmitText != null && this.hopeIntroLayout != null && this.hopeSubTitleText != null && this.highlightUserImage != null && this.hopeRecyclerView != null && this.hopeIntroSubmitLayout != null && this.fiveStarImageHope != null) {
                                        this.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
                                        if (this.hopeSubmitLayout != null) {
                                            this.resetConfigState();
                                        }
                                        this.hopeFeedbackLayout.setVisibility(View.GONE);
                                        this.hopeTitleText.setVisibility(View.VISIBLE);
                                        this.hopeTitleV2Text.setVisibility(View.GONE);
                                        this.hopeTitleText.setText(config.extraText == null || config.extraText.isEmpty() ? context.getResources().getString(RateUsStrings.obrateus_hope_bsd_title) : config.extraText);
                                        this.hopeIntroLayout.setVisibility(View.VISIBLE);
                                        this.hopeIntroSubmitLayout.setVisibility(View.VISIBLE);
                                        this.hopeSubTitleText.setVisibility(View.GONE);
                                        this.hopeLottieView.setVisibility(View.VISIBLE);
                                        this.fiveStarImageHope.setVisibility(View.GONE);
                                        this.hopeRecyclerView.setVisibility(View.GONE);
                                        this.highlightUserImage.setVisibility(View.GONE);
                                    }

                                    if (this.denyFiveStarLayout != null) {
                                        this.denyFiveStarLayout.setOnClickListener(new RateDialogClickListener(this, 23));
                                    }

                                    if (this.confirmFiveStarLayout != null) {
                                        this.confirmFiveStarLayout.setOnClickListener(new PanelSwitchClickListener(this, reviewList, optionAdapter));
                                    }

                                    if (this.hopeSubmitLayout != null) {
                                        this.hopeSubmitLayout.setOnClickListener(new RatingClickListener(1, this, contentView));
                                    }
                                }
                            } else {
                                this.show();
                            }
                        } else if (config.useDefaultLayout || !config.isTablet) {
                            // Any dialogStyle other than 1, 2 or 3 behaves like style 1.
                            this.showHopeDialog();
                        } else {
                            this.show();
                        }
                    } else {
                        // The dont-ask flag is set, so the callback hears onPrepared and nothing
                        // is shown.
                        PlaybackCallback playbackCallback = config.callback;
                        if (playbackCallback != null) {
                            playbackCallback.onPrepared();
                        }
                    }
                    return;
                }
                // The remaining styles reach here when showOnExit is on, and they show with no
                // date or launch checks.
                logShowEvent();
                show();
            }
        }
    }

    /**
     * Builds the phone bottom-rating sheet. It inflates the layout and binds its views into the
     * same fields onCreate binds for the tablet variant, then shows the sheet. After that it fills
     * the pager and title and wires the close, star, submit, thumb and done controls, so the title
     * and listeners are set on a sheet that is already visible.
     */
    public final void showBottomDialog() {
        View contentView = this.getLayoutInflater().inflate(LayoutIds.include_ob_rate_us_bottom_dialog, null);
        this.bottomCloseImage = (ImageView) contentView.findViewById(ViewIds.dialog_bottom_rating_close);
        this.feedbackEditText = (EditText) contentView.findViewById(ViewIds.edit_text_feedback);
        this.bottomSubmitCard = (CardView) contentView.findViewById(ViewIds.btn_submit_feedback);
        this.submitText = (TextView) contentView.findViewById(ViewIds.txtSubmitFeedBack);
        this.bottomFeedbackLayout = (LinearLayout) contentView.findViewById(ViewIds.et_bottom_feedback);
        this.oneStarImage = (ImageView) contentView.findViewById(ViewIds.oneStar);
        this.twoStarImage = (ImageView) contentView.findViewById(ViewIds.twoStar);
        this.threeStarImage = (ImageView) contentView.findViewById(ViewIds.threeStar);
        this.fourStarImage = (ImageView) contentView.findViewById(ViewIds.fourStar);
        this.fiveStarImage = (ImageView) contentView.findViewById(ViewIds.fiveStar);
        this.starsLayout = (LinearLayout) contentView.findViewById(ViewIds.dialog_bottom_rating_star);
        this.viewPager = (ViewPager) contentView.findViewById(ViewIds.viewPagerMain);
        this.pageIndicator = (PageIndicatorView) contentView.findViewById(ViewIds.circleAdvIndicator);
        this.emojiLayout = (LinearLayout) contentView.findViewById(ViewIds.lay_emoji_view);
        this.emojiImage = (ImageView) contentView.findViewById(ViewIds.img_emoji);
        this.emojiText = (TextView) contentView.findViewById(ViewIds.txt_emoji);
        this.dialogTitleText = (TextView) contentView.findViewById(ViewIds.dialog_title);
        this.dialogSubTitleText = (TextView) contentView.findViewById(ViewIds.dialog_sub_title);
        this.confirmRateLayout = (RelativeLayout) contentView.findViewById(ViewIds.lay_confirm_rate);
        this.rateLayout = (LinearLayout) contentView.findViewById(ViewIds.lay_rate);
        this.thumbDownCard = (CardView) contentView.findViewById(ViewIds.lay_thumb_down);
        this.thumbUpCard = (CardView) contentView.findViewById(ViewIds.lay_thumb_up);
        this.feedbackDoneCard = (CardView) contentView.findViewById(ViewIds.cardFeedbackDone);
        this.thankFeedbackLayout = (LinearLayout) contentView.findViewById(ViewIds.lay_thank_feedback);
        this.dontAskCheckBox = (AppCompatCheckBox) contentView.findViewById(ViewIds.checkboxRE);
        // The dont-ask box is optional in this layout; when present, its visibility follows the
        // rule below and it always gets a change listener.
        if (this.dontAskCheckBox != null) {
            LoadContext.getInstance().getRatingCount();
            // The box appears only with showLater on, showOnExit off, and a rating count of at
            // least launchCount and above 0. Example with launchCount 2: counts of 2 or more show
            // it, 1 hides it. A count of 0 always hides it, even when launchCount is 0.
            if (this.config.showLater && !this.config.showOnExit && LoadContext.getInstance().getRatingCount() >= this.config.launchCount && LoadContext.getInstance().getRatingCount() > 0) {
                this.dontAskCheckBox.setVisibility(View.VISIBLE);
            } else {
                this.dontAskCheckBox.setVisibility(View.GONE);
            }
            this.dontAskCheckBox.setOnCheckedChangeListener(new DontAskCheckListener(this, 0));
        }
        // The sheet uses its own theme and replaces any earlier value of bottomSheetDialog.
        this.bottomSheetDialog = new BottomSheetDialog(this.activity, StyleIds.ObRateUsAppBottomSheetDialogTheme);
        this.bottomSheetDialog.setContentView(contentView);
        if (this.bottomSheetDialog.getWindow() != null) {
            this.bottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        BottomSheetBehavior behavior = this.bottomSheetDialog.getBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        this.bottomSheetDialog.getBehavior().setDraggable(false);
        // Unlike the hope sheets, outside touches are disabled before show() here, and no back-key
        // listener is installed.
        this.bottomSheetDialog.setCanceledOnTouchOutside(false);
        this.bottomSheetDialog.show();
        this.bottomSheetDialog.setOnCancelListener(new DialogCancelListener(this, 0));

        // The review flow is requested ahead of time only when ratedAfterPurchase is set;
        // otherwise pendingReviewManager stays null and launchReviewOrClose goes straight to its
        // fallback.
        if (this.config.ratedAfterPurchase) {
            // preload the review
            this.pendingReviewManager = ReviewManagerFactory.create(this.activity);
            this.pendingReviewManager.requestReviewFlow().addOnCompleteListener(new ReviewTaskListener(this, 6));
        }

        // The three pager images are handed to the adapter together with this dialog and the
        // activity context.
        final int[] arr = this.ratingImages;
        final Context fContext = this.activity;

        // Set up ViewPager
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, fContext, arr);
        this.viewPager.setAdapter(adapter);

        //Set up PageIndicatorView
        this.pageIndicator.setViewPager(this.viewPager);
        this.pageIndicator.setAnimationType(AnimationType.SCALE);

        // Same title rule as updateRatingView's reset: the threshold list entry at thresholdIndex
        // when cancelable is set, otherwise the fixed Lottie title.
        if (this.config.cancelable) {
            this.config.ratingTitle = this.activity.getResources().getStringArray(DialogIds.obrateus_dialog_threshold_title_list)[this.thresholdIndex];
            LoadContext.getInstance().refreshThresholdTitle();
        } else {
            this.config.ratingTitle = this.activity.getString(RateUsStrings.obrateus_dialog_confirm_lottie_rating_title);
        }
        // dialogTitleText is used without a null test, so the layout must contain that id.
        this.dialogTitleText.setText(String.format(this.config.ratingTitle, this.config.appName));
        // Each control gets its own RateDialogClickListener instance, told apart by the integer
        // code (7–16); listeners are attached only while the activity is valid.
        if (RatingUtils.isActivityValid(fContext)) {
            this.bottomCloseImage.setOnClickListener(new RateDialogClickListener(this, 7));
            this.oneStarImage.setOnClickListener(new RateDialogClickListener(this, 8));
            this.twoStarImage.setOnClickListener(new RateDialogClickListener(this, 9));
            this.threeStarImage.setOnClickListener(new RateDialogClickListener(this, 10));
            this.fourStarImage.setOnClickListener(new RateDialogClickListener(this, 11));
            this.fiveStarImage.setOnClickListener(new RateDialogClickListener(this, 12));
            this.bottomSubmitCard.setOnClickListener(new RateDialogClickListener(this, 13));
            this.thumbDownCard.setOnClickListener(new RateDialogClickListener(this, 14));
            this.thumbUpCard.setOnClickListener(new RateDialogClickListener(this, 15));
            this.feedbackDoneCard.setOnClickListener(new RateDialogClickListener(this, 16));
        }
    }

    /**
     * Builds and shows the style-1 hope sheet. It binds the star pairs and intro, shows the sheet
     * expanded and not draggable, and requests a review flow. It then puts every star in its
     * unselected state and wires the five star containers and the submit button. The same steps
     * run for tablets in onCreate and setupTypeLayout, on this dialog instead of a sheet.
     */
    public final void showHopeDialog() {
        View contentView = this.getLayoutInflater().inflate(LayoutIds.include_ob_rate_us_hope_bottom_dialog, null);
        this.hopeCloseImage = (ImageView) contentView.findViewById(ViewIds.imgCloseHopeRate);
        this.hopeEmojiImage = (ImageView) contentView.findViewById(ViewIds.imgCurrHopeRateEmoji);
        this.hopeTitleText = (TextView) contentView.findViewById(ViewIds.hopeRatingTitle);
        this.hopeSubTitleText = (TextView) contentView.findViewById(ViewIds.hopeRatingSubTitle);
        this.hopeRatingLayout = (RelativeLayout) contentView.findViewById(ViewIds.relHopeRating);
        this.oneStarLayout = (RelativeLayout) contentView.findViewById(ViewIds.layOneStar);
        this.firstSelectedStar = (ImageView) contentView.findViewById(ViewIds.firstSelectedStar);
        this.firstUnselectedStar = (ImageView) contentView.findViewById(ViewIds.firstUnSelectedStar);
        this.twoStarLayout = (RelativeLayout) contentView.findViewById(ViewIds.layTwoStar);
        this.secondSelectedStar = (ImageView) contentView.findViewById(ViewIds.secondSelectedStar);
        this.secondUnselectedStar = (ImageView) contentView.findViewById(ViewIds.secondUnSelectedStar);
        this.threeStarLayout = (RelativeLayout) contentView.findViewById(ViewIds.layThreeStar);
        this.thirdSelectedStar = (ImageView) contentView.findViewById(ViewIds.thirdSelectedStar);
        this.thirdUnselectedStar = (ImageView) contentView.findViewById(ViewIds.thirdUnSelectedStar);
        this.fourStarLayout = (RelativeLayout) contentView.findViewById(ViewIds.layFourStar);
        this.fourthSelectedStar = (ImageView) contentView.findViewById(ViewIds.forthSelectedStar);
        this.fourthUnselectedStar = (ImageView) contentView.findViewById(ViewIds.forthUnSelectedStar);
        this.fiveStarLayout = (RelativeLayout) contentView.findViewById(ViewIds.layFiveStar);
        this.fifthSelectedStar = (ImageView) contentView.findViewById(ViewIds.fifthSelectedStar);
        this.fifthUnselectedStar = (ImageView) contentView.findViewById(ViewIds.fifthUnSelectedStar);
        this.hopeIntroLayout2 = (LinearLayout) contentView.findViewById(ViewIds.linearIntroHopeRating);
        this.hopeFeedbackLayout = (LinearLayout) contentView.findViewById(ViewIds.linearFeedBackHopeRating);
        this.hopeFeedbackEditText = (EditText) contentView.findViewById(ViewIds.editTextFeedBackHopeRating);
        this.hopeSubmitText = (TextView) contentView.findViewById(ViewIds.txtSubmitFeedBackHopeRating);
        this.hopeSubmitLayout = (RelativeLayout) contentView.findViewById(ViewIds.cardSubmitRateHopeRating);
        this.hopeLottieView = (LottieAnimationView) contentView.findViewById(ViewIds.imgLottieAnimation);
        // The sheet replaces any earlier value of bottomSheetDialog.
        this.bottomSheetDialog = new BottomSheetDialog(this.activity, StyleIds.HopeRateBottomSheetDialogStyle);
        this.bottomSheetDialog.setContentView(contentView);
        // setupWindowLayout and the soft-input mode are applied only when the sheet has a window,
        // before it is shown.
        Window window = this.bottomSheetDialog.getWindow();
        if (window != null) {
            RatingUtils.setupWindowLayout(this.bottomSheetDialog.getWindow(), contentView.findViewById(ViewIds.rootParentView), contentView.findViewById(ViewIds.linearRateUI), this.config.windowFlag, this.config.enabled);
            this.bottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        BottomSheetBehavior behavior = this.bottomSheetDialog.getBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        this.bottomSheetDialog.getBehavior().setDraggable(false);
        this.bottomSheetDialog.setOnShowListener(new DialogShowListener(this, 2));
        this.bottomSheetDialog.show();

        this.bottomSheetDialog.setCanceledOnTouchOutside(false);

        // The review request here runs without checking the activity first, unlike the v2 and v3
        // paths in showRatingDialog.
        this.pendingReviewManager = ReviewManagerFactory.create(this.activity);
        this.pendingReviewManager.requestReviewFlow().addOnCompleteListener(new ReviewTaskListener(this, 2));

        this.bottomSheetDialog.setOnKeyListener(new BackKeyListener2(this, 5));
        this.bottomSheetDialog.setOnCancelListener(new DialogCancelListener(this, 6));
        if (this.hopeFeedbackEditText != null) {
            this.hopeFeedbackEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            this.hopeFeedbackEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The close icon's visibility follows showCloseIcon, and its listener is attached in the
        // same step.
        if (this.config != null && this.hopeCloseImage != null) {
            this.hopeCloseImage.setVisibility(this.config.showCloseIcon ? View.VISIBLE : View.GONE);

            this.hopeCloseImage.setOnClickListener(new ActionClickListener3(this, 4));
        }
        // Opening state: all five stars unselected, the intro visible, the feedback box and submit
        // button hidden, and the title from extraText or the default string.
        if (this.hopeTitleText != null && this.hopeSubTitleText != null && this.hopeSubmitLayout != null && this.hopeFeedbackLayout != null && this.hopeSubmitText != null && this.firstSelectedStar != null && this.firstUnselectedStar != null && this.secondSelectedStar != null && this.secondUnselectedStar != null && this.thirdSelectedStar != null && this.thirdUnselectedStar != null && this.fourthSelectedStar != null && this.fourthUnselectedStar != null && this.fifthSelectedStar != null && this.fifthUnselectedStar != null && this.hopeRatingLayout != null && this.hopeIntroLayout2 != null) {
            this.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
            if (this.hopeSubmitLayout != null) {
                this.resetConfigState();
            }
            this.hopeFeedbackLayout.setVisibility(View.GONE);
            this.hopeTitleText.setVisibility(View.VISIBLE);

            this.hopeTitleText.setText(this.config == null || this.config.extraText == null || this.config.extraText.isEmpty() ? this.activity.getResources().getString(RateUsStrings.obrateus_hope_bsd_title) : this.config.extraText);

            // INVISIBLE rather than GONE keeps the subtitle's space, so the layout does not shift
            // when a star choice fills it in.
            this.hopeSubTitleText.setVisibility(View.INVISIBLE);
            this.hopeSubmitLayout.setVisibility(View.GONE);
            this.firstSelectedStar.setVisibility(View.GONE);
            this.firstUnselectedStar.setVisibility(View.VISIBLE);
            this.secondSelectedStar.setVisibility(View.GONE);
            this.secondUnselectedStar.setVisibility(View.VISIBLE);
            this.thirdSelectedStar.setVisibility(View.GONE);
            this.thirdUnselectedStar.setVisibility(View.VISIBLE);
            this.fourthSelectedStar.setVisibility(View.GONE);
            this.fourthUnselectedStar.setVisibility(View.VISIBLE);
            this.fifthSelectedStar.setVisibility(View.GONE);
            this.fifthUnselectedStar.setVisibility(View.VISIBLE);
            this.hopeIntroLayout2.setVisibility(View.VISIBLE);
        }

        // Star containers get ActionClickListener3 codes 5 to 9, one per star; the submit button
        // gets a RatingClickListener that receives the inflated view.
        if (RatingUtils.isActivityValid(this.activity)) {
            if (this.oneStarLayout != null) {
                this.oneStarLayout.setOnClickListener(new ActionClickListener3(this, 5));
            }
            if (this.twoStarLayout != null) {
                this.twoStarLayout.setOnClickListener(new ActionClickListener3(this, 6));
            }
            if (this.threeStarLayout != null) {
                this.threeStarLayout.setOnClickListener(new ActionClickListener3(this, 7));
            }
            if (this.fourStarLayout != null) {
                this.fourStarLayout.setOnClickListener(new ActionClickListener3(this, 8));
            }
            if (this.fiveStarLayout != null) {
                this.fiveStarLayout.setOnClickListener(new ActionClickListener3(this, 9));
            }
            if (this.hopeSubmitLayout != null) {
                this.hopeSubmitLayout.setOnClickListener(new RatingClickListener(2, this, contentView));
            }
        }
    }

    /**
     * Shows the rate panel of the bottom sheet and hides the confirm and thank-you panels, when
     * all three are bound. The first call also posts the carousel scroller 1500 ms later.
     */
    public final void showRateLayout() {
        if (this.confirmRateLayout != null && this.rateLayout != null && this.thankFeedbackLayout != null) {
            this.confirmRateLayout.setVisibility(View.GONE);
            this.rateLayout.setVisibility(View.VISIBLE);
            this.thankFeedbackLayout.setVisibility(View.GONE);
        }

        try {
            // A new scroller is created on every call, but only the first call posts one, because
            // cycleStarted stays 1 afterwards.
            autoScroller = new CarouselAutoScroller(this, 1);
            if (cycleStarted == 0) {
                delayHandler.postDelayed(autoScroller, 1500L);
                cycleStarted = 1;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public final void resetConfigState() {
    }

    /**
     * Instance twin of finishRating without the onStop call. It logs the level-specific event with
     * pendingRating when a level was chosen, then the close event. It then dismisses the given
     * sheet and this dialog and clears pendingRating. Nothing happens when the activity is no
     * longer valid.
     */
    public final void closeDialogAndNotify(BottomSheetDialog sheetDialog) {
        if (RatingUtils.isActivityValid(this.activity)) {
            if (this.selectedRatingLevel == 1) {
                logBelowBaseRating((float) this.pendingRating);
                logDismissEvent();
            } else if (this.selectedRatingLevel == 2) {
                logAboveBaseRating((float) this.pendingRating);
                logDismissEvent();
            } else {
                logDismissEvent();
            }

            // The field is cleared first, and the sheet passed in is the one dismissed; a sheet
            // held only by the field is not dismissed here.
            this.bottomSheetDialog = null;
            if (sheetDialog != null) {
                sheetDialog.dismiss();
            }
            this.dismiss();
            this.pendingRating = 0;
        }
    }

    /**
     * Tells the callback onStop and dismisses this dialog without logging, as long as the activity
     * is still valid.
     */
    public final void closeWithCallback() {
        if (RatingUtils.isActivityValid(this.activity)) {
            PlaybackCallback callback = this.config.callback;
            if (callback != null) {
                callback.onStop();
            }
            this.dismiss();
        }
    }

    /**
     * Single click handler for the classic layouts, dispatching on the clicked view's id. "No"
     * turns the dialog into a feedback form, and "yes" into a rate-now prompt. The rate button
     * opens the store, and the two feedback buttons pass the typed text to the callback. The
     * close, later, cancel and not-now buttons record state 0 and close. Every rating-state write
     * is skipped when showOnExit is on.
     */
    @Override
    public final void onClick(View clickedView) {
        int id = clickedView.getId();
        RateDialogConfig config = this.config;
        // config is read without a null test in every branch below except the yes branch's
        // logging.
        if (id == ViewIds.dialog_confirm_rating_no) {
            if (!config.showOnExit) {
                // Answering no records state 2 before the form is rebuilt.
                LoadContext.getInstance().setRatingState(2);
            }

            RatingStyle style = ratingType;

            // The confetti is reset, the header image and animation hidden and the app icon shown
            // again.
            if (style == RatingStyle.KONFETTI) {
                if (this.konfettiView != null) {
                    this.konfettiView.reset();
                }

                if (this.lottieHeaderLayout != null && this.feedbackImage != null) {
                    this.feedbackImage.setVisibility(View.GONE);
                    this.lottieHeaderLayout.setVisibility(View.GONE);
                }

                if (this.appIconView != null) {
                    this.appIconView.setVisibility(View.VISIBLE);
                }

                // The feedback form is shown only when all the views and all five config texts are
                // present; otherwise the question stays on screen.
                if (this.ratingTitleText != null && this.ratingSubTitleText != null && this.rateButton != null && this.feedbackEditText != null && this.confirmButtonsLayout != null && this.feedbackButton != null) {
                    if (config.feedbackTitle != null && config.feedbackSubTitle != null && config.appName != null && config.feedbackSendText != null && config.feedbackHint != null) {
                        this.ratingTitleText.setText(config.feedbackTitle);
                        // feedbackSubTitle is a format pattern filled with appName.
                        this.ratingSubTitleText.setText(String.format(config.feedbackSubTitle, config.appName));
                        this.feedbackButton.setText(config.feedbackSendText);
                        this.feedbackEditText.setHint(config.feedbackHint);
                        this.ratingSubTitleText.setVisibility(View.VISIBLE);
                        this.feedbackEditText.setVisibility(View.VISIBLE);
                        this.rateButton.setVisibility(View.GONE);
                        this.confirmButtonsLayout.setVisibility(View.GONE);
                        this.feedbackButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (style == RatingStyle.LOTTIE) {
                // Lottie, threshold and full-screen styles swap the app icon for the feedback
                // image and hide the rating animation.
                if (this.feedbackIconLayout != null && this.feedbackImage != null && this.appIconView != null) {
                    this.feedbackIconLayout.setVisibility(View.VISIBLE);
                    this.feedbackImage.setImageResource(DrawableIds.ob_rate_us_lottie_img_feedback);
                    this.appIconView.setVisibility(View.GONE);
                }

                if (this.ratingLottieView != null) {
                    this.ratingLottieView.setVisibility(View.GONE);
                }

                // The header animation switches to the feedback file; it loads asynchronously
                // through playHeaderLottie.
                this.playHeaderLottie("ob_rate_us_header_feedback.json");

                // The header's constraints are copied, only the Lottie header's ratio is changed,
                // and the set is applied back. "1:.38" is width to height, so a header 1000 px
                // wide becomes 380 px tall. Any error is printed and the old ratio stays.
                if (this.headerLayout != null && this.lottieHeaderLayout != null) {
                    try {
                        ConstraintSet constraintBuilder = new ConstraintSet();
                        constraintBuilder.clone(this.headerLayout);
                        constraintBuilder.setDimensionRatio(this.lottieHeaderLayout.getId(), "1:.38");
                        constraintBuilder.applyTo(this.headerLayout);
                        this.lottieHeaderLayout.invalidate();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }

                if (this.ratingTitleText != null && this.ratingSubTitleText != null && this.rateButton != null && this.feedbackEditText != null && this.confirmButtonsLayout != null) {
                    if (config.feedbackTitle != null && config.feedbackSubTitle != null && config.appName != null && config.feedbackSendText != null && config.feedbackHint != null) {
                        this.ratingTitleText.setText(config.feedbackTitle);
                        this.ratingSubTitleText.setText(String.format(config.feedbackSubTitle, config.appName));
                        this.feedbackButton.setText(config.feedbackSendText);
                        this.feedbackEditText.setHint(config.feedbackHint);
                        this.ratingSubTitleText.setVisibility(View.VISIBLE);
                        this.feedbackEditText.setVisibility(View.VISIBLE);
                        this.rateButton.setVisibility(View.GONE);
                        this.confirmButtonsLayout.setVisibility(View.GONE);
                        this.feedbackButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (style == RatingStyle.BASED_ON_THRESHOLD) {
                if (this.feedbackIconLayout != null && this.feedbackImage != null && this.appIconView != null) {
                    this.feedbackIconLayout.setVisibility(View.VISIBLE);
                    this.feedbackImage.setImageResource(DrawableIds.ob_rate_us_lottie_img_feedback);
                    this.appIconView.setVisibility(View.GONE);
                }

                if (this.ratingLottieView != null) {
                    this.ratingLottieView.setVisibility(View.GONE);
                }

                // The threshold style also hides the dont-ask box once the user answers no.
                if (this.dontAskCheckBox != null) {
                    this.dontAskCheckBox.setVisibility(View.GONE);
                }

                this.playHeaderLottie("ob_rate_us_header_feedback.json");

                if (this.headerLayout != null && this.lottieHeaderLayout != null) {
                    try {
                        ConstraintSet constraintBuilder = new ConstraintSet();
                        constraintBuilder.clone(this.headerLayout);
                        constraintBuilder.setDimensionRatio(this.lottieHeaderLayout.getId(), "1:.38");
                        constraintBuilder.applyTo(this.headerLayout);
                        this.lottieHeaderLayout.invalidate();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }

                if (this.ratingTitleText != null && this.ratingSubTitleText != null && this.rateButton != null && this.feedbackEditText != null && this.confirmButtonsLayout != null) {
                    if (config.feedbackTitle != null && config.feedbackSubTitle != null && config.appName != null && config.feedbackSendText != null && config.feedbackHint != null) {
                        this.ratingTitleText.setText(config.feedbackTitle);
                        this.ratingSubTitleText.setText(String.format(config.feedbackSubTitle, config.appName));
                        this.feedbackButton.setText(config.feedbackSendText);
                        this.feedbackEditText.setHint(config.feedbackHint);
                        this.ratingSubTitleText.setVisibility(View.VISIBLE);
                        this.feedbackEditText.setVisibility(View.VISIBLE);
                        this.rateButton.setVisibility(View.GONE);
                        this.confirmButtonsLayout.setVisibility(View.GONE);
                        this.feedbackButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (style == RatingStyle.FULL_SCREEN) {
                // The full-screen style uses its own feedback animation and a taller header ratio.
                if (this.feedbackIconLayout != null && this.feedbackImage != null && this.appIconView != null) {
                    this.feedbackIconLayout.setVisibility(View.VISIBLE);
                    this.feedbackImage.setImageResource(DrawableIds.ob_rate_us_lottie_img_feedback);
                    this.appIconView.setVisibility(View.GONE);
                }

                if (this.ratingLottieView != null) {
                    this.ratingLottieView.setVisibility(View.GONE);
                }

                this.playHeaderLottie("ob_rate_us_full_screen_feedback.json");

                if (this.headerLayout != null && this.lottieHeaderLayout != null) {
                    try {
                        ConstraintSet constraintBuilder = new ConstraintSet();
                        constraintBuilder.clone(this.headerLayout);
                        // "1:.65" gives 650 px of height for 1000 px of width, taller than the
                        // 0.38 used by the Lottie and threshold styles.
                        constraintBuilder.setDimensionRatio(this.lottieHeaderLayout.getId(), "1:.65");
                        constraintBuilder.applyTo(this.headerLayout);
                        this.lottieHeaderLayout.invalidate();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }

                if (this.ratingTitleText != null && this.ratingSubTitleText != null && this.rateButton != null && this.feedbackEditText != null && this.confirmButtonsLayout != null) {
                    if (config.feedbackTitle != null && config.feedbackSubTitle != null && config.appName != null && config.feedbackSendText != null && config.feedbackHint != null) {
                        this.ratingTitleText.setText(config.feedbackTitle);
                        this.ratingSubTitleText.setText(String.format(config.feedbackSubTitle, config.appName));
                        this.feedbackButton.setText(config.feedbackSendText);
                        this.feedbackEditText.setHint(config.feedbackHint);
                        this.ratingSubTitleText.setVisibility(View.VISIBLE);
                        this.feedbackEditText.setVisibility(View.VISIBLE);
                        // The full-screen form also hides the sub-image and the rating buttons and
                        // shows the feedback icon row.
                        this.subImage.setVisibility(View.GONE);
                        this.feedbackIconLayout.setVisibility(View.VISIBLE);
                        this.rateButton.setVisibility(View.GONE);
                        this.confirmButtonsLayout.setVisibility(View.GONE);
                        this.feedbackButton.setVisibility(View.VISIBLE);
                        this.ratingButtonsLayout.setVisibility(View.GONE);
                    }
                }
            }

            // Logs ob_rate_answer_no_from_<source> under the shared gate, with the threshold index
            // for BASED_ON_THRESHOLD.
            if (config.ratedFlag && this.ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && this.isValidLength(config.feedbackEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.feedbackEmail);
                bundle.putString("name", this.ratingType.toString());
                if (this.ratingType == RatingStyle.BASED_ON_THRESHOLD) {
                    bundle.putString("id", String.valueOf(this.thresholdIndex));
                }
                CallbackDispatcher.getInstance().logAnalyticsEvent("ob_rate_answer_no_from_" + config.feedbackEmail, bundle);
            }
        } else if (id == ViewIds.dialog_confirm_rating_yes) {
            // Answering yes turns the dialog into the rate-now prompt; no rating state is written
            // in this branch.
            RatingStyle style = this.ratingType;

            // For confetti only the texts and visibility change; no animation is played.
            if (style == RatingStyle.KONFETTI) {
                if (this.ratingTitleText != null && this.ratingSubTitleText != null && this.rateButton != null && this.feedbackEditText != null && this.feedbackButton != null && this.confirmButtonsLayout != null) {
                    if (config.rateSubTitle != null) {
                        this.ratingSubTitleText.setText(config.rateSubTitle);
                    }

                    // The subtitle is set on its own, but the title and button labels change only
                    // when both rateTitle and rateNowText are given.
                    if (config.rateTitle != null && config.rateNowText != null) {
                        this.ratingTitleText.setText(config.rateTitle);
                        this.rateButton.setText(config.rateNowText);
                    }

                    this.ratingSubTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEditText.setVisibility(View.GONE);
                    this.rateButton.setVisibility(View.VISIBLE);
                    this.feedbackButton.setVisibility(View.GONE);
                    this.confirmButtonsLayout.setVisibility(View.GONE);
                }
            } else if (style == RatingStyle.LOTTIE) {
                // Two animations load: a thank-you header and a stars animation in the rating
                // view.
                playHeaderLottie("ob_rate_us_header_thank_you.json");
                playRatingLottie("ob_rate_us_stares.json");
                if (this.appIconView != null) {
                    this.appIconView.setVisibility(View.GONE);
                }

                if (this.feedbackIconLayout != null) {
                    this.feedbackIconLayout.setVisibility(View.GONE);
                }

                if (this.ratingLottieView != null) {
                    this.ratingLottieView.setVisibility(View.VISIBLE);
                }

                // This branch changes the ratio on fullScreenLottieLayout, while the no branch
                // changes it on headerLayout.
                if (this.fullScreenLottieLayout != null && this.lottieHeaderLayout != null) {
                    try {
                        ConstraintSet constraintBuilder = new ConstraintSet();
                        constraintBuilder.clone(this.fullScreenLottieLayout);
                        // "1:.48" gives 480 px of height for 1000 px of width.
                        constraintBuilder.setDimensionRatio(this.lottieHeaderLayout.getId(), "1:.48");
                        constraintBuilder.applyTo(this.fullScreenLottieLayout);
                        this.lottieHeaderLayout.invalidate();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }

                ((RelativeLayout.LayoutParams) this.ratingTitleText.getLayoutParams()).setMargins(0, -50, 0, 0);
                if (this.ratingTitleText != null && this.ratingSubTitleText != null && this.rateButton != null && this.feedbackEditText != null && this.feedbackButton != null && this.confirmButtonsLayout != null) {
                    if (config.rateSubTitle != null) {
                        this.ratingSubTitleText.setText(config.rateSubTitle);
                    }

                    if (config.rateTitle != null && config.rateNowText != null) {
                        this.ratingTitleText.setText(config.rateTitle);
                        this.rateButton.setText(config.rateNowText);
                    }

                    this.ratingSubTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEditText.setVisibility(View.GONE);
                    this.rateButton.setVisibility(View.VISIBLE);
                    this.feedbackButton.setVisibility(View.GONE);
                    this.confirmButtonsLayout.setVisibility(View.GONE);
                }
            } else if (style == RatingStyle.BASED_ON_THRESHOLD) {
                // The threshold style plays its own stars file and hides the dont-ask box.
                playHeaderLottie("ob_rate_us_header_thank_you.json");
                playRatingLottie("ob_rate_us_threshold_stares.json");

                if (this.appIconView != null) {
                    this.appIconView.setVisibility(View.GONE);
                }

                if (this.dontAskCheckBox != null) {
                    this.dontAskCheckBox.setVisibility(View.GONE);
                }

                if (this.feedbackIconLayout != null) {
                    this.feedbackIconLayout.setVisibility(View.GONE);
                }

                if (this.ratingLottieView != null) {
                    this.ratingLottieView.setVisibility(View.VISIBLE);
                }

                if (this.fullScreenLottieLayout != null && this.lottieHeaderLayout != null) {
                    try {
                        ConstraintSet constraintBuilder = new ConstraintSet();
                        constraintBuilder.clone(this.fullScreenLottieLayout);
                        constraintBuilder.setDimensionRatio(this.lottieHeaderLayout.getId(), "1:.48");
                        constraintBuilder.applyTo(this.fullScreenLottieLayout);
                        this.lottieHeaderLayout.invalidate();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }

                ((RelativeLayout.LayoutParams) this.ratingTitleText.getLayoutParams()).setMargins(0, -50, 0, 0);
                if (this.ratingTitleText != null && this.ratingSubTitleText != null && this.rateButton != null && this.feedbackEditText != null && this.feedbackButton != null && this.confirmButtonsLayout != null) {
                    if (config.rateSubTitle != null) {
                        // For the threshold style, the config texts only decide whether a change
                        // happens. The shown title and subtitle come from fixed threshold strings,
                        // while the button still uses rateNowText.
                        this.ratingSubTitleText.setText(RateUsStrings.obrateus_dialog_threshold_sub_title_rate);
                    }

                    if (config.rateTitle != null && config.rateNowText != null) {
                        this.ratingTitleText.setText(RateUsStrings.obrateus_dialog_threshold_title_rate);
                        this.rateButton.setText(config.rateNowText);
                    }

                    this.ratingSubTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEditText.setVisibility(View.GONE);
                    this.rateButton.setVisibility(View.VISIBLE);
                    this.feedbackButton.setVisibility(View.GONE);
                    this.confirmButtonsLayout.setVisibility(View.GONE);
                }
            } else if (style == RatingStyle.FULL_SCREEN) {
                // The full-screen style plays its rating header and moves the title with 70 px top
                // and 20 px bottom margins.
                playHeaderLottie("ob_rate_us_full_screen_rating.json");

                if (this.appIconView != null) {
                    this.appIconView.setVisibility(View.GONE);
                }

                if (this.feedbackIconLayout != null) {
                    this.feedbackIconLayout.setVisibility(View.GONE);
                }

                if (this.ratingTitleText != null) {
                    ((RelativeLayout.LayoutParams) this.ratingTitleText.getLayoutParams()).setMargins(0, 70, 0, 20);
                    this.ratingTitleText.invalidate();
                }

                // The ratio change and the text swap both depend on this view test, subImage
                // included.
                if (this.ratingTitleText != null && this.ratingSubTitleText != null && this.rateButton != null && this.feedbackEditText != null && this.feedbackButton != null && this.confirmButtonsLayout != null && this.subImage != null) {
                    if (this.fullScreenLottieLayout != null && this.lottieHeaderLayout != null) {
                        try {
                            ConstraintSet constraintBuilder = new ConstraintSet();
                            constraintBuilder.clone(this.fullScreenLottieLayout);
                            // "1:.4" gives 400 px of height for 1000 px of width.
                            constraintBuilder.setDimensionRatio(this.lottieHeaderLayout.getId(), "1:.4");
                            constraintBuilder.applyTo(this.fullScreenLottieLayout);
                            this.lottieHeaderLayout.invalidate();
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }

                    if (config.rateSubTitle != null) {
                        this.ratingSubTitleText.setText(config.rateSubTitle);
                    }

                    if (config.rateTitle != null && config.rateNowText != null) {
                        this.ratingTitleText.setText(config.rateTitle);
                        this.rateButton.setText(config.rateNowText);
                    }

                    this.ratingSubTitleText.setVisibility(View.VISIBLE);
                    this.feedbackEditText.setVisibility(View.GONE);
                    this.rateButton.setVisibility(View.VISIBLE);
                    this.feedbackButton.setVisibility(View.GONE);
                    this.subImage.setVisibility(View.VISIBLE);
                    this.confirmButtonsLayout.setVisibility(View.GONE);
                    this.rateStarsImage.setVisibility(View.VISIBLE);
                    this.ratingButtonsLayout.setVisibility(View.VISIBLE);
                    this.subImage.setImageResource(DrawableIds.ob_rate_us_full_screen_rate_sub_image);
                }
            } else if (style == RatingStyle.FIVE_STAR) {
                // The five-star style changes texts and visibility only; the views are used
                // without a null test.
                if (config != null) {
                    if (config.rateTitle != null && config.rateNowText != null) {
                        this.ratingTitleText.setText(config.rateTitle);
                        this.rateButton.setText(config.rateNowText);
                    }
                }

                this.ratingSubTitleText.setVisibility(View.VISIBLE);
                this.feedbackEditText.setVisibility(View.GONE);
                this.rateButton.setVisibility(View.VISIBLE);
                this.feedbackButton.setVisibility(View.GONE);
                this.confirmButtonsLayout.setVisibility(View.GONE);
            }

            // Logs ob_rate_answer_yes_from_<source> under the shared gate, with the threshold
            // index for BASED_ON_THRESHOLD.
            if (config != null && config.ratedFlag && this.ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && this.isValidLength(config.feedbackEmail)) {
                Bundle bundle = new Bundle();
                bundle.putString("source", config.feedbackEmail);
                bundle.putString("name", this.ratingType.toString());
                if (this.ratingType == RatingStyle.BASED_ON_THRESHOLD) {
                    bundle.putString("id", String.valueOf(this.thresholdIndex));
                }
                CallbackDispatcher.getInstance().logAnalyticsEvent("ob_rate_answer_yes_from_" + config.feedbackEmail, bundle);
            }
        } else {
            // The branches below cover the rate, feedback, close, later, cancel, submit and
            // not-now buttons; any other id does nothing.
            Activity activityNew = this.activity;
            // The rate click is logged first, then the state is written, then the store opens.
            if (id == ViewIds.dialog_rating_btn_rate) {
                if (config != null && config.ratedFlag && this.ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && this.isValidLength(config.feedbackEmail)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", config.feedbackEmail);
                    bundle.putString("name", this.ratingType.toString());
                    if (this.ratingType == RatingStyle.BASED_ON_THRESHOLD) {
                        bundle.putString("id", String.valueOf(this.thresholdIndex));
                    }
                    CallbackDispatcher.getInstance().logAnalyticsEvent("ob_rate_rate_click_from_" + config.feedbackEmail, bundle);
                }

                // State 1 and the current app version are saved unless showOnExit is on.
                if (!config.showOnExit) {
                    LoadContext.getInstance().setRatingState(1);
                    LoadContext.getInstance().saveAppVersion(LoadContext.getInstance().getAppVersion());
                }

                // The threshold style saves the version again here, whatever showOnExit is.
                if (this.ratingType == RatingStyle.BASED_ON_THRESHOLD) {
                    LoadContext.getInstance().saveAppVersion(LoadContext.getInstance().getAppVersion());
                }

                // The store opens only for a non-empty URL, but the dialog is dismissed either way
                // while the activity is valid.
                if (RatingUtils.isActivityValid(activityNew)) {
                    String storeUrl = config.storeUrl;
                    if (storeUrl != null && !storeUrl.isEmpty()) {
                        try {
                            openStoreUrl(activityNew);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(activityNew, RateUsStrings.ob_rate_us_dialog_err_no_app_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                    this.dismiss();
                }
            } else if (id == ViewIds.dialog_rating_btn_feedback) {
                // The feedback button needs a valid activity and a bound feedback box; otherwise
                // the click does nothing.
                if (RatingUtils.isActivityValid(activityNew) && this.feedbackEditText != null) {
                    String feedbackText = LayoutUtils.getTrimmedText(this.feedbackEditText);
                    // Text that is empty or only whitespace after trimming shakes the box and
                    // returns without closing.
                    if (TextUtils.isEmpty(feedbackText)) {
                        if (RatingUtils.isActivityValid(activityNew)) {
                            Animation shakeAnimation = AnimationUtils.loadAnimation(activityNew, AnimResources.shake);
                            this.feedbackEditText.startAnimation(shakeAnimation);
                            return;
                        }
                    } else {
                        this.logFeedbackClick();
                    }

                    // The typed text reaches the callback through onError. Without a callback
                    // nothing is recorded, but the dialog still closes.
                    PlaybackCallback playbackCallback = config.callback;
                    if (playbackCallback != null) {
                        playbackCallback.onError(feedbackText);
                        // Non-threshold styles mark feedback as given unless showOnExit is on; the
                        // threshold style marks the threshold handled instead.
                        if (this.ratingType != RatingStyle.BASED_ON_THRESHOLD) {
                            if (!config.showOnExit) {
                                LoadContext.getInstance().markFeedbackGiven();
                            }
                        } else {
                            LoadContext.getInstance().markThresholdHandled();
                        }
                    }

                    // The dialog closes after any non-empty submission, with or without a
                    // callback.
                    this.dismiss();
                }
            } else if (id == ViewIds.dialog_rating_close) {
                // This branch and the later, cancel and not-now branches do the same three steps:
                // state 0 unless showOnExit, the close event, then onStop and dismiss.
                if (!config.showOnExit) {
                    LoadContext.getInstance().setRatingState(0);
                }
                logCloseClick();
                this.closeWithCallback();
            } else if (id == ViewIds.dialog_rateing_later) {
                if (!config.showOnExit) {
                    LoadContext.getInstance().setRatingState(0);
                }
                logCloseClick();
                this.closeWithCallback();
            } else if (id == ViewIds.dialog_rating_button_feedback_cancel) {
                if (!config.showOnExit) {
                    LoadContext.getInstance().setRatingState(0);
                }
                logCloseClick();
                this.closeWithCallback();
            } else if (id == ViewIds.dialog_rating_button_feedback_submit) {
                // Same as the feedback button except that state 2 is written together with the
                // feedback mark, and nothing is marked for the threshold style.
                if (RatingUtils.isActivityValid(activityNew) && this.feedbackEditText != null) {
                    String feedbackText = LayoutUtils.getTrimmedText(this.feedbackEditText);
                    if (TextUtils.isEmpty(feedbackText)) {
                        if (RatingUtils.isActivityValid(activityNew)) {
                            Animation shakeAnimation = AnimationUtils.loadAnimation(activityNew, AnimResources.shake);
                            this.feedbackEditText.startAnimation(shakeAnimation);
                            return;
                        }
                    } else {
                        this.logFeedbackClick();
                        PlaybackCallback playbackCallback = config.callback;
                        if (playbackCallback != null) {
                            playbackCallback.onError(feedbackText);
                            if (!config.showOnExit) {
                                // Both writes happen only when a callback exists and showOnExit is
                                // off.
                                LoadContext.getInstance().setRatingState(2);
                                LoadContext.getInstance().markFeedbackGiven();
                            }
                        }
                    }

                    this.dismiss();
                }
            } else if (id == ViewIds.dialog_close_not_now) {
                // Not-now is the five-star layout's close button and behaves like the other close
                // buttons.
                if (!config.showOnExit) {
                    LoadContext.getInstance().setRatingState(0);
                }
                logCloseClick();
                this.closeWithCallback();
            }
        }
    }

    /**
     * Runs on the first show(). It picks the content layout from ratingType, binds every id it may
     * need, and finishes in setupTypeLayout. BOTTOM_RATEING sets a layout only on tablets, and
     * HOPE_RATING only on tablets without useDefaultLayout, because phones use the sheets built
     * elsewhere. Ids missing from the chosen layout leave null fields, which later code tolerates
     * through its null tests.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before any
        // setContentView call below.
        this.requestWindowFeature(1);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            // Window styling is applied before the content is set.
            AnalyticsLogger.applyWindowStyle(0, dialogWindow);
        }

        RateDialogConfig config = this.config;
        // A null config skips layout, binding and setup, leaving an empty dialog.
        if (config != null) {
            RatingStyle style = ratingType;
            if (style == RatingStyle.KONFETTI) {
                this.setContentView(LayoutIds.include_ob_rate_us_dialog_konfttie);
            } else if (style == RatingStyle.LOTTIE) {
                this.setContentView(LayoutIds.include_ob_rate_us_dialog_lottie);
            } else if (style == RatingStyle.BASED_ON_THRESHOLD) {
                this.setContentView(LayoutIds.include_ob_rate_us_dialog_threshold);
            } else if (style == RatingStyle.FULL_SCREEN) {
                this.setContentView(LayoutIds.include_ob_rate_us_dialog_full_screen);
            } else if (style == RatingStyle.FIVE_STAR) {
                this.setContentView(LayoutIds.include_ob_rate_us_dialog_five_star);
            } else if (style == RatingStyle.BOTTOM_RATEING) {
                // The bottom layout is used on tablets only; phones show the separate sheet from
                // showBottomDialog.
                if (config.isTablet) {
                    this.setContentView(LayoutIds.include_ob_rate_us_bottom_dialog);
                }
            } else if (style == RatingStyle.HOPE_RATING && !config.useDefaultLayout && config.isTablet) {
                // Each hope style has its own tablet layout; any other dialogStyle sets no layout
                // here.
                if (config.dialogStyle == 1) {
                    this.setContentView(LayoutIds.include_ob_rate_us_hope_bottom_dialog_tablet);
                } else if (config.dialogStyle == 2) {
                    this.setContentView(LayoutIds.include_ob_rate_us_hope_v2_bottom_dialog_tablet);
                } else if (config.dialogStyle == 3) {
                    this.setContentView(LayoutIds.include_ob_rate_us_hope_v3_bottom_dialog_tablet);
                }
            }
            // Used by setupTypeLayout to delay the confetti start by 100 ms.
            this.mainHandler = new Handler();
            // These ids are looked up for every style; a style whose layout lacks one gets null in
            // that field.
            this.appIconView = (ImageView) this.findViewById(ViewIds.dialog_rating_icon);
            this.feedbackIconLayout = (RelativeLayout) this.findViewById(ViewIds.lay_feedback_icon);
            this.feedbackImage = (ImageView) this.findViewById(ViewIds.img_feedback);
            this.rateStarsImage = (ImageView) this.findViewById(ViewIds.imgRateStars);
            this.subImage = (ImageView) this.findViewById(ViewIds.dialog_rating_sub_image);
            this.ratingTitleText = (TextView) this.findViewById(ViewIds.dialog_rating_title);
            this.dontAskCheckBox = (AppCompatCheckBox) this.findViewById(ViewIds.checkboxRE);
            this.ratingSubTitleText = (TextView) this.findViewById(ViewIds.dialog_rating_sub_title);
            this.feedbackEditText = (EditText) this.findViewById(ViewIds.dialog_rating_feedback);
            this.confirmButtonsLayout = (LinearLayout) this.findViewById(ViewIds.dialog_confirm_rating_buttons);
            this.noButton = (Button) this.findViewById(ViewIds.dialog_confirm_rating_no);
            this.yesButton = (Button) this.findViewById(ViewIds.dialog_confirm_rating_yes);
            this.rateButton = (Button) this.findViewById(ViewIds.dialog_rating_btn_rate);
            this.laterButton = (Button) this.findViewById(ViewIds.dialog_rateing_later);
            this.ratingButtonsLayout = (LinearLayout) this.findViewById(ViewIds.lay_rating_btn);
            this.feedbackButton = (Button) this.findViewById(ViewIds.dialog_rating_btn_feedback);
            this.konfettiView = (KonfettiView) this.findViewById(ViewIds.viewKonfetti);
            this.headerLottieView = (LottieAnimationView) this.findViewById(ViewIds.lottie_player);
            this.headerLayout = (ConstraintLayout) this.findViewById(ViewIds.lay_constraint_header);
            this.lottieHeaderLayout = (RelativeLayout) this.findViewById(ViewIds.lay_lottie_header);
            this.fullScreenLottieLayout = (ConstraintLayout) this.findViewById(ViewIds.lay_full_screen_lottie_player);
            this.ratingLottieView = (LottieAnimationView) this.findViewById(ViewIds.lottie_player_rating);
            this.ratingBar = (RatingBar) this.findViewById(ViewIds.dialog_rating_rating_bar);
            this.feedbackButtonsLayout = (LinearLayout) this.findViewById(ViewIds.dialog_rating_feedback_buttons);
            this.feedbackCancelText = (TextView) this.findViewById(ViewIds.dialog_rating_button_feedback_cancel);
            this.feedbackSubmitText = (TextView) this.findViewById(ViewIds.dialog_rating_button_feedback_submit);
            this.closeNotNowButton = (Button) this.findViewById(ViewIds.dialog_close_not_now);

            // Tablet-only bindings for the bottom and hope layouts, matching the fields the phone
            // sheets bind after inflating.
            if (config.isTablet) {
                if (ratingType == RatingStyle.BOTTOM_RATEING) {
                    this.bottomCloseImage = (ImageView) this.findViewById(ViewIds.dialog_bottom_rating_close);
                    this.feedbackEditText = (EditText) this.findViewById(ViewIds.edit_text_feedback);
                    this.bottomSubmitCard = (CardView) this.findViewById(ViewIds.btn_submit_feedback);
                    this.submitText = (TextView) this.findViewById(ViewIds.txtSubmitFeedBack);
                    this.bottomFeedbackLayout = (LinearLayout) this.findViewById(ViewIds.et_bottom_feedback);
                    this.oneStarImage = (ImageView) this.findViewById(ViewIds.oneStar);
                    this.twoStarImage = (ImageView) this.findViewById(ViewIds.twoStar);
                    this.threeStarImage = (ImageView) this.findViewById(ViewIds.threeStar);
                    this.fourStarImage = (ImageView) this.findViewById(ViewIds.fourStar);
                    this.fiveStarImage = (ImageView) this.findViewById(ViewIds.fiveStar);
                    this.starsLayout = (LinearLayout) this.findViewById(ViewIds.dialog_bottom_rating_star);
                    this.viewPager = (ViewPager) this.findViewById(ViewIds.viewPagerMain);
                    this.pageIndicator = (PageIndicatorView) this.findViewById(ViewIds.circleAdvIndicator);
                    this.emojiLayout = (LinearLayout) this.findViewById(ViewIds.lay_emoji_view);
                    this.emojiImage = (ImageView) this.findViewById(ViewIds.img_emoji);
                    this.emojiText = (TextView) this.findViewById(ViewIds.txt_emoji);
                    this.dialogTitleText = (TextView) this.findViewById(ViewIds.dialog_title);
                    this.dialogSubTitleText = (TextView) this.findViewById(ViewIds.dialog_sub_title);
                    this.confirmRateLayout = (RelativeLayout) this.findViewById(ViewIds.lay_confirm_rate);
                    this.rateLayout = (LinearLayout) this.findViewById(ViewIds.lay_rate);
                    this.thumbDownCard = (CardView) this.findViewById(ViewIds.lay_thumb_down);
                    this.thumbUpCard = (CardView) this.findViewById(ViewIds.lay_thumb_up);
                    this.feedbackDoneCard = (CardView) this.findViewById(ViewIds.cardFeedbackDone);
                    this.thankFeedbackLayout = (LinearLayout) this.findViewById(ViewIds.lay_thank_feedback);
                    this.dontAskCheckBox = (AppCompatCheckBox) this.findViewById(ViewIds.checkboxRE);
                    this.rootLayout = (RelativeLayout) this.findViewById(ViewIds.rootParentView);
                }

                // Each hope style binds the same fields as its phone counterpart, so
                // updateHopeRatingView works on either surface.
                if (ratingType == RatingStyle.HOPE_RATING) {
                    if (config.dialogStyle == 1) {
                        this.hopeCloseImage = (ImageView) this.findViewById(ViewIds.imgCloseHopeRate);
                        this.hopeEmojiImage = (ImageView) this.findViewById(ViewIds.imgCurrHopeRateEmoji);
                        this.hopeTitleText = (TextView) this.findViewById(ViewIds.hopeRatingTitle);
                        this.hopeSubTitleText = (TextView) this.findViewById(ViewIds.hopeRatingSubTitle);
                        this.hopeRatingLayout = (RelativeLayout) this.findViewById(ViewIds.relHopeRating);
                        this.oneStarLayout = (RelativeLayout) this.findViewById(ViewIds.layOneStar);
                        this.firstSelectedStar = (ImageView) this.findViewById(ViewIds.firstSelectedStar);
                        this.firstUnselectedStar = (ImageView) this.findViewById(ViewIds.firstUnSelectedStar);
                        this.twoStarLayout = (RelativeLayout) this.findViewById(ViewIds.layTwoStar);
                        this.secondSelectedStar = (ImageView) this.findViewById(ViewIds.secondSelectedStar);
                        this.secondUnselectedStar = (ImageView) this.findViewById(ViewIds.secondUnSelectedStar);
                        this.threeStarLayout = (RelativeLayout) this.findViewById(ViewIds.layThreeStar);
                        this.thirdSelectedStar = (ImageView) this.findViewById(ViewIds.thirdSelectedStar);
                        this.thirdUnselectedStar = (ImageView) this.findViewById(ViewIds.thirdUnSelectedStar);
                        this.fourStarLayout = (RelativeLayout) this.findViewById(ViewIds.layFourStar);
                        this.fourthSelectedStar = (ImageView) this.findViewById(ViewIds.forthSelectedStar);
                        this.fourthUnselectedStar = (ImageView) this.findViewById(ViewIds.forthUnSelectedStar);
                        this.fiveStarLayout = (RelativeLayout) this.findViewById(ViewIds.layFiveStar);
                        this.fifthSelectedStar = (ImageView) this.findViewById(ViewIds.fifthSelectedStar);
                        this.fifthUnselectedStar = (ImageView) this.findViewById(ViewIds.fifthUnSelectedStar);
                        this.hopeIntroLayout2 = (LinearLayout) this.findViewById(ViewIds.linearIntroHopeRating);
                        this.hopeFeedbackLayout = (LinearLayout) this.findViewById(ViewIds.linearFeedBackHopeRating);
                        this.hopeFeedbackEditText = (EditText) this.findViewById(ViewIds.editTextFeedBackHopeRating);
                        this.hopeSubmitText = (TextView) this.findViewById(ViewIds.txtSubmitFeedBackHopeRating);
                        this.hopeSubmitLayout = (RelativeLayout) this.findViewById(ViewIds.cardSubmitRateHopeRating);
                        this.hopeLottieView = (LottieAnimationView) this.findViewById(ViewIds.imgLottieAnimation);
                    } else if (config.dialogStyle == 2) {
                        this.highlightUserImage = (ImageView) this.findViewById(ViewIds.imgBelowHighLightUser);
                        this.hopeCloseImage = (ImageView) this.findViewById(ViewIds.imgCloseHopeRate);
                        this.hopeTitleText = (TextView) this.findViewById(ViewIds.hopeRatingTitle);
                        this.hopeSubTitleText = (TextView) this.findViewById(ViewIds.hopeRatingSubTitle);
                        this.hopeIntroLayout = (ConstraintLayout) this.findViewById(ViewIds.constraintIntroHopeRating);
                        this.hopeFeedbackLayout = (LinearLayout) this.findViewById(ViewIds.linearFeedBackHopeRating);
                        this.hopeFeedbackEditText = (EditText) this.findViewById(ViewIds.editTextFeedBackHopeRating);
                        this.hopeSubmitText = (TextView) this.findViewById(ViewIds.txtSubmitFeedBackHopeRating);
                        this.hopeSubmitLayout = (RelativeLayout) this.findViewById(ViewIds.cardSubmitRateHopeRating);
                        this.hopeLottieView = (LottieAnimationView) this.findViewById(ViewIds.imgLottieAnimation);
                        this.fiveStarImageHope = (ImageView) this.findViewById(ViewIds.imgFiveStar);
                        this.denyFiveStarLayout = (RelativeLayout) this.findViewById(ViewIds.cardDenyForFiveStarRating);
                        this.confirmFiveStarLayout = (RelativeLayout) this.findViewById(ViewIds.cardConfirmForFiveStarRating);
                        this.hopeIntroSubmitLayout = (LinearLayout) this.findViewById(ViewIds.linearIntroSubmitHopeRating);
                        this.starLottieView = (LottieAnimationView) this.findViewById(ViewIds.imgLottieStarAnimation);
                        this.hopeRecyclerView = (RecyclerView) this.findViewById(ViewIds.recyclerHopeRate);
                        this.hopeTitleV2Text = (TextView) this.findViewById(ViewIds.hopeRatingTitlev2);
                    } else if (config.dialogStyle == 3) {
                        this.highlightUserImage = (ImageView) this.findViewById(ViewIds.imgBelowHighLightUser);
                        this.hopeCloseImage = (ImageView) this.findViewById(ViewIds.imgCloseHopeRate);
                        this.hopeTitleText = (TextView) this.findViewById(ViewIds.hopeRatingTitle);
                        this.hopeSubTitleText = (TextView) this.findViewById(ViewIds.hopeRatingSubTitle);
                        this.hopeIntroLayout = (ConstraintLayout) this.findViewById(ViewIds.constraintIntroHopeRating);
                        this.hopeFeedbackLayout = (LinearLayout) this.findViewById(ViewIds.linearFeedBackHopeRating);
                        this.hopeFeedbackEditText = (EditText) this.findViewById(ViewIds.editTextFeedBackHopeRating);
                        this.hopeSubmitText = (TextView) this.findViewById(ViewIds.txtSubmitFeedBackHopeRating);
                        this.hopeSubmitLayout = (RelativeLayout) this.findViewById(ViewIds.cardSubmitRateHopeRating);
                        this.hopeLottieView = (LottieAnimationView) this.findViewById(ViewIds.imgLottieAnimation);
                        this.fiveStarImageHope = (ImageView) this.findViewById(ViewIds.imgFiveStar);
                        this.denyFiveStarLayout = (RelativeLayout) this.findViewById(ViewIds.cardDenyForFiveStarRating);
                        this.confirmFiveStarLayout = (RelativeLayout) this.findViewById(ViewIds.cardConfirmForFiveStarRating);
                        this.hopeIntroSubmitLayout = (LinearLayout) this.findViewById(ViewIds.linearIntroSubmitHopeRating);
                        this.starLottieView = (LottieAnimationView) this.findViewById(ViewIds.imgLottieStarAnimation);
                        this.hopeRecyclerView = (RecyclerView) this.findViewById(ViewIds.recyclerHopeRate);
                        this.hopeTitleV2Text = (TextView) this.findViewById(ViewIds.hopeRatingTitlev2);
                    }
                }
            }

            // Only layouts that contain the rating bar (the five-star one) receive rating changes.
            if (this.ratingBar != null) {
                this.ratingBar.setOnRatingBarChangeListener(this);
            }

            // closeImage is bound after the tablet block; setupTypeLayout needs it before it
            // attaches the main click listeners.
            this.closeImage = (ImageView) this.findViewById(ViewIds.dialog_rating_close);
            // The confetti palette is rebuilt here on every onCreate.
            this.confettiColors.clear();
            this.confettiColors.add(Color.parseColor("#EA3D50"));
            this.confettiColors.add(Color.parseColor("#B4D95F"));
            this.confettiColors.add(Color.parseColor("#0191B4"));
            this.confettiColors.add(Color.parseColor("#FDB813"));
            // Neither the back key nor outside touches cancel this dialog by default; a
            // BackKeyListener is installed for key events.
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
            this.setOnKeyListener(new BackKeyListener(11));
            // setupTypeLayout relies on the fields bound above, so it must come last.
            this.setupTypeLayout();
        }
    }

    /**
     * Handles the five-star rating bar. At or above ratingThreshold it logs, records state 1
     * unless showOnExit, opens the store and closes. Below the threshold it logs and swaps to the
     * feedback form. Example with a threshold of 4: 4.0 opens the store and 3.5 shows the form.
     * fromUser is not consulted, so a change made in code takes the same path.
     */
    @Override
    public final void onRatingChanged(RatingBar changedBar, float rating, boolean fromUser) {
        Activity activityNew = this.activity;
        if (RatingUtils.isActivityValid(activityNew)) {
            RateDialogConfig config = this.config;
            if (config != null) {
                // The callback hears every change first, with the bar's current value.
                if (config.callback != null) {
                    config.callback.onVolumeChanged(changedBar.getRating());
                }

                // The comparison uses the bar's current rating, not the rating parameter.
                if (changedBar.getRating() >= config.ratingThreshold) {
                    float barRating = changedBar.getRating();
                    if (config.ratedFlag && this.ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && this.isValidLength(config.feedbackEmail)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("source", config.feedbackEmail);
                        bundle.putString("name", this.ratingType.toString());
                        String eventName = AnalyticsLogger.buildEventKey("extra_parameter_1", "" + barRating, bundle, "ob_rate_above_base_from_").append(config.feedbackEmail).toString();
                        CallbackDispatcher.getInstance().logAnalyticsEvent(eventName, bundle);
                    }

                    // The rating state is set before the store opens, so it stays recorded even if
                    // opening throws.
                    if (!config.showOnExit) {
                        LoadContext.getInstance().setRatingState(1);
                        LoadContext.getInstance().saveAppVersion(LoadContext.getInstance().getAppVersion());
                    }

                    // An empty or null URL skips the store, but the dialog is still dismissed.
                    String storeUrl = config.storeUrl;
                    if (storeUrl != null && !storeUrl.isEmpty()) {
                        try {
                            this.openStoreUrl(activityNew);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activityNew, RateUsStrings.ob_rate_us_dialog_err_no_app_found, Toast.LENGTH_SHORT).show();
                        }
                    }

                    this.dismiss();
                } else {
                    // Below the threshold the event name starts with ob_rate_below_base_from_.
                    float barRating = changedBar.getRating();
                    if (config.ratedFlag && this.ratingType != null && config.feedbackEmail != null && !config.feedbackEmail.isEmpty() && this.isValidLength(config.feedbackEmail)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("source", config.feedbackEmail);
                        bundle.putString("name", this.ratingType.toString());
                        String eventName = AnalyticsLogger.buildEventKey("extra_parameter_1", "" + barRating, bundle, "ob_rate_below_base_from_").append(config.feedbackEmail).toString();
                        CallbackDispatcher.getInstance().logAnalyticsEvent(eventName, bundle);
                    }

                    // Below the threshold the bar, title, icon and not-now button are hidden and
                    // the feedback box and its buttons are shown, but only when all six views are
                    // bound.
                    if (this.ratingSubTitleText != null && this.ratingTitleText != null && this.appIconView != null && this.feedbackEditText != null && this.closeNotNowButton != null && this.feedbackButtonsLayout != null) {
                        this.ratingSubTitleText.setVisibility(View.VISIBLE);
                        this.ratingTitleText.setVisibility(View.GONE);
                        this.appIconView.setVisibility(View.GONE);
                        this.feedbackEditText.setVisibility(View.VISIBLE);
                        this.closeNotNowButton.setVisibility(View.GONE);
                        changedBar.setVisibility(View.GONE);
                        this.feedbackButtonsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Finishes onCreate. It sets the icon and animation options for each style, wires the shared
     * click handler, and puts the first screen of each style in place. For tablets it also repeats
     * the bottom-rating and hope wiring that the phone sheets do after inflating.
     */
    public final void setupTypeLayout() {
        Activity activityNew = this.activity;
        if (RatingUtils.isActivityValid(activityNew)) {
            // The app's own icon is read from the package manager and used by the confetti and
            // five-star styles.
            Drawable appIcon = activityNew.getPackageManager().getApplicationIcon(activityNew.getApplicationInfo());
            if (this.appIconView != null) {
                this.appIconView.setVisibility(View.VISIBLE);
            }

            if (this.feedbackIconLayout != null) {
                this.feedbackIconLayout.setVisibility(View.GONE);
            }

            // Starts from a shared state of icon visible and feedback icon hidden, which the
            // branches below then adjust.
            RatingStyle style = this.ratingType;
            RateDialogConfig config = this.config;
            if (style == RatingStyle.KONFETTI) {
                if (this.appIconView != null) {
                    this.appIconView.setImageDrawable(appIcon);
                }
            } else if (style == RatingStyle.LOTTIE) {
                // Software rendering, merge paths and FIT_XY scaling are applied to both animation
                // views of the Lottie and threshold styles.
                if (this.headerLottieView != null) {
                    this.headerLottieView.setRenderMode(RenderMode.SOFTWARE);
                    this.headerLottieView.enableMergePathsForKitKatAndAbove(true);
                    this.headerLottieView.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                if (this.ratingLottieView != null) {
                    // Images referenced by the rating animation are loaded from the obrateusimages
                    // asset folder.
                    this.ratingLottieView.setImageAssetsFolder("obrateusimages");
                    this.ratingLottieView.setRenderMode(RenderMode.SOFTWARE);
                    this.ratingLottieView.enableMergePathsForKitKatAndAbove(true);
                    this.ratingLottieView.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                // The confirm title is set here and may be replaced by the style-specific setup
                // further down.
                if (this.ratingTitleText != null) {
                    this.ratingTitleText.setText(RateUsStrings.obrateus_dialog_confirm_rating_title);
                }

                if (this.appIconView != null) {
                    this.appIconView.setImageResource(DrawableIds.ob_rate_us_app_logo_with_shadow);
                }

                if (this.ratingLottieView != null) {
                    this.ratingLottieView.setVisibility(View.GONE);
                }
            } else if (style == RatingStyle.BASED_ON_THRESHOLD) {
                if (this.headerLottieView != null) {
                    this.headerLottieView.setRenderMode(RenderMode.SOFTWARE);
                    this.headerLottieView.enableMergePathsForKitKatAndAbove(true);
                    this.headerLottieView.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                if (this.ratingLottieView != null) {
                    this.ratingLottieView.setImageAssetsFolder("obrateusimages");
                    this.ratingLottieView.setRenderMode(RenderMode.SOFTWARE);
                    this.ratingLottieView.enableMergePathsForKitKatAndAbove(true);
                    this.ratingLottieView.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                if (this.ratingTitleText != null) {
                    this.ratingTitleText.setText(RateUsStrings.obrateus_dialog_confirm_rating_title);
                }

                if (this.appIconView != null) {
                    this.appIconView.setImageResource(DrawableIds.ob_rate_us_app_logo_with_shadow);
                }

                if (this.ratingLottieView != null) {
                    this.ratingLottieView.setVisibility(View.GONE);
                }
            } else if (style == RatingStyle.FULL_SCREEN) {
                if (this.appIconView != null) {
                    this.appIconView.setImageResource(DrawableIds.ob_rate_us_app_logo_with_shadow);
                }
            } else if (style == RatingStyle.FIVE_STAR) {
                if (this.appIconView != null) {
                    this.appIconView.setImageDrawable(appIcon);
                }
            }

            // The five shared listeners are attached together only when no, yes, rate and close
            // are all bound.
            if (this.noButton != null && this.yesButton != null && this.rateButton != null && this.closeImage != null) {
                this.noButton.setOnClickListener(this);
                this.yesButton.setOnClickListener(this);
                this.rateButton.setOnClickListener(this);
                this.feedbackButton.setOnClickListener(this);
                this.closeImage.setOnClickListener(this);
            }

            // Each optional control is wired to onClick only if its view exists in the chosen
            // layout.
            if (this.feedbackCancelText != null) {
                this.feedbackCancelText.setOnClickListener(this);
            }

            if (this.dontAskCheckBox != null) {
                this.dontAskCheckBox.setOnClickListener(this);
            }

            if (this.feedbackSubmitText != null) {
                this.feedbackSubmitText.setOnClickListener(this);
            }

            if (this.closeNotNowButton != null) {
                this.closeNotNowButton.setOnClickListener(this);
            }

            if (this.laterButton != null) {
                this.laterButton.setOnClickListener(this);
            }

            // Sets up the first screen for the style that was chosen.
            RatingStyle currentStyle = this.ratingType;
            if (currentStyle == RatingStyle.KONFETTI) {
                // Posts a CarouselAutoScroller with code 0 after 100 ms, only when the confetti
                // view exists.
                if (this.mainHandler != null && this.konfettiView != null) {
                    this.mainHandler.postDelayed(new CarouselAutoScroller(this, 0), 100L);
                }

                if (this.ratingTitleText != null && this.ratingSubTitleText != null && this.rateButton != null && this.feedbackEditText != null && this.feedbackButton != null && this.confirmButtonsLayout != null) {
                    String appName = config.appName;
                    // The question screen needs all five texts, fullScreenSubTitle included;
                    // otherwise the layout keeps its inflated state.
                    if (appName != null && config.ratingTitle != null && config.noText != null && config.yesText != null && config.fullScreenSubTitle != null) {
                        this.ratingTitleText.setText(String.format(config.ratingTitle, appName));
                        this.noButton.setText(config.noText);
                        this.yesButton.setText(config.yesText);
                        this.ratingSubTitleText.setVisibility(View.GONE);
                        this.feedbackEditText.setVisibility(View.GONE);
                        this.rateButton.setVisibility(View.GONE);
                        this.feedbackButton.setVisibility(View.GONE);
                        this.confirmButtonsLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (currentStyle == RatingStyle.LOTTIE) {
                // Plays the confirm header animation and sets a 10 px bottom margin on the title.
                this.playHeaderLottie("ob_rate_us_header_confirm_rating.json");

                if (this.ratingTitleText != null) {
                    ((RelativeLayout.LayoutParams) this.ratingTitleText.getLayoutParams()).setMargins(0, 0, 0, 10);
                    this.ratingTitleText.invalidate();
                }

                if (this.ratingTitleText != null && this.noButton != null && this.yesButton != null && this.ratingSubTitleText != null && this.rateButton != null && this.feedbackEditText != null && this.feedbackButton != null && this.confirmButtonsLayout != null) {
                    if (config.appName != null && config.ratingTitle != null && config.noText != null && config.yesText != null) {
                        // config.ratingTitle is overwritten with the fixed Lottie title, so later
                        // formatting of it uses this text.
                        config.ratingTitle = activityNew.getString(RateUsStrings.obrateus_dialog_confirm_lottie_rating_title);
                        this.ratingTitleText.setText(String.format(config.ratingTitle, config.appName));
                        this.noButton.setText(config.noText);
                        this.yesButton.setText(config.yesText);
                        this.ratingSubTitleText.setVisibility(View.GONE);
                        this.feedbackEditText.setVisibility(View.GONE);
                        this.rateButton.setVisibility(View.GONE);
                        this.feedbackButton.setVisibility(View.GONE);
                        this.confirmButtonsLayout.setVisibility(View.VISIBLE);
                    }

                    // "1:.65" gives 650 px of height for 1000 px of width in the confirm screen.
                    if (this.fullScreenLottieLayout != null && this.lottieHeaderLayout != null) {
                        try {
                            ConstraintSet constraintBuilder = new ConstraintSet();
                            constraintBuilder.clone(this.fullScreenLottieLayout);
                            constraintBuilder.setDimensionRatio(this.lottieHeaderLayout.getId(), "1:.65");
                            constraintBuilder.applyTo(this.fullScreenLottieLayout);
                            this.lottieHeaderLayout.invalidate();
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } else if (currentStyle == RatingStyle.BASED_ON_THRESHOLD) {
                // The threshold confirm screen plays the same header as the Lottie style.
                this.playHeaderLottie("ob_rate_us_header_confirm_rating.json");
                if (this.ratingTitleText != null) {
                    ((RelativeLayout.LayoutParams) this.ratingTitleText.getLayoutParams()).setMargins(0, 0, 0, 10);
                    this.ratingTitleText.invalidate();
                }

                if (this.ratingTitleText != null && this.noButton != null && this.yesButton != null && this.ratingSubTitleText != null && this.rateButton != null && this.feedbackEditText != null && this.feedbackButton != null && this.confirmButtonsLayout != null) {
                    if (config.appName != null && config.ratingTitle != null && config.noText != null && config.yesText != null && this.dontAskCheckBox != null) {
                        // With cancelable on, the title cycles through the threshold list by
                        // thresholdIndex; otherwise the fixed title is used.
                        if (config.cancelable) {
                            config.ratingTitle = activityNew.getResources().getStringArray(DialogIds.obrateus_dialog_threshold_title_list)[this.thresholdIndex];
                            LoadContext.getInstance().refreshThresholdTitle();
                        } else {
                            config.ratingTitle = activityNew.getString(RateUsStrings.obrateus_dialog_confirm_lottie_rating_title);
                        }

                        this.ratingTitleText.setText(String.format(config.ratingTitle, config.appName));
                        // Unlike the bottom sheet rule, showOnExit is not part of this test.
                        // Example with launchCount 3: a rating count of 3 or more shows the box.
                        if (config.showLater && LoadContext.getInstance().getRatingCount() >= config.launchCount && LoadContext.getInstance().getRatingCount() > 0) {
                            this.dontAskCheckBox.setVisibility(View.VISIBLE);
                        } else {
                            this.dontAskCheckBox.setVisibility(View.GONE);
                        }

                        // The box gets a DontAskCheckListener with code 1 whether or not it is
                        // visible.
                        this.dontAskCheckBox.setOnCheckedChangeListener(new DontAskCheckListener(this, 1));
                        this.noButton.setText(config.noText);
                        this.yesButton.setText(config.yesText);
                        this.ratingSubTitleText.setVisibility(View.GONE);
                        this.feedbackEditText.setVisibility(View.GONE);
                        this.rateButton.setVisibility(View.GONE);
                        this.feedbackButton.setVisibility(View.GONE);
                        this.confirmButtonsLayout.setVisibility(View.VISIBLE);
                    }

                    if (this.fullScreenLottieLayout != null && this.lottieHeaderLayout != null) {
                        try {
                            ConstraintSet constraintBuilder = new ConstraintSet();
                            constraintBuilder.clone(this.fullScreenLottieLayout);
                            constraintBuilder.setDimensionRatio(this.lottieHeaderLayout.getId(), "1:.65");
                            constraintBuilder.applyTo(this.fullScreenLottieLayout);
                            this.lottieHeaderLayout.invalidate();
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } else if (currentStyle == RatingStyle.FULL_SCREEN) {
                // The full-screen confirm screen shows its subtitle and sub-image and hides the
                // star image and rating buttons.
                playHeaderLottie("ob_rate_us_full_screen_confirm_rating.json");

                if (this.ratingTitleText != null) {
                    ((RelativeLayout.LayoutParams) this.ratingTitleText.getLayoutParams()).setMargins(0, 0, 0, 10);
                    this.ratingTitleText.invalidate();
                }

                // All ten views are required, and all five texts further down, before the screen
                // changes.
                if (this.ratingTitleText != null && this.noButton != null && this.yesButton != null && this.ratingSubTitleText != null && this.subImage != null && this.rateStarsImage != null && this.rateButton != null && this.feedbackEditText != null && this.feedbackButton != null && this.confirmButtonsLayout != null) {
                    String appName = config.appName;
                    if (appName != null && config.ratingTitle != null && config.noText != null && config.yesText != null && config.fullScreenSubTitle != null) {
                        this.ratingTitleText.setText(String.format(config.ratingTitle, appName));
                        this.noButton.setText(config.noText);
                        this.yesButton.setText(config.yesText);
                        this.ratingSubTitleText.setText(config.fullScreenSubTitle);
                        this.ratingSubTitleText.setVisibility(View.VISIBLE);
                        this.subImage.setVisibility(View.VISIBLE);
                        this.rateStarsImage.setVisibility(View.GONE);
                        this.feedbackEditText.setVisibility(View.GONE);
                        this.rateButton.setVisibility(View.GONE);
                        this.feedbackButton.setVisibility(View.GONE);
                        this.confirmButtonsLayout.setVisibility(View.VISIBLE);
                        this.ratingButtonsLayout.setVisibility(View.GONE);
                        this.subImage.setImageResource(DrawableIds.ob_rate_us_full_screen_img_like);
                    }
                }
            } else if (currentStyle == RatingStyle.FIVE_STAR) {
                // The five-star screen starts with the rating bar visible and the feedback form
                // hidden.
                if (this.ratingSubTitleText != null && this.ratingTitleText != null && this.appIconView != null && this.feedbackEditText != null && this.ratingBar != null && this.feedbackButtonsLayout != null) {
                    this.ratingSubTitleText.setVisibility(View.GONE);
                    this.ratingTitleText.setVisibility(View.VISIBLE);
                    this.appIconView.setVisibility(View.VISIBLE);
                    this.feedbackEditText.setVisibility(View.GONE);
                    this.closeNotNowButton.setVisibility(View.VISIBLE);
                    this.ratingBar.setVisibility(View.VISIBLE);
                    this.feedbackButtonsLayout.setVisibility(View.GONE);
                }
            }

            // Tablet wiring for the layouts that phones handle in the sheet methods.
            if (config.isTablet) {
                if (this.ratingType == RatingStyle.BOTTOM_RATEING) {
                    // The tablet bottom layout gets a rounded white background on its root.
                    if (RatingUtils.isActivityValid(activityNew) && this.rootLayout != null) {
                        this.rootLayout.setBackgroundResource(DrawableIds.ob_rate_us_white_rounded_rectangle);
                    }

                    if (this.dontAskCheckBox != null) {
                        LoadContext.getInstance().getRatingCount();
                        if (config.showLater && !config.showOnExit && LoadContext.getInstance().getRatingCount() >= config.launchCount && LoadContext.getInstance().getRatingCount() > 0) {
                            this.dontAskCheckBox.setVisibility(View.VISIBLE);
                        } else {
                            this.dontAskCheckBox.setVisibility(View.GONE);
                        }

                        this.dontAskCheckBox.setOnCheckedChangeListener(new DontAskCheckListener(this, 2));
                    }

                    // Cancel handling for the tablet bottom dialog uses DialogCancelListener code
                    // 7.
                    this.setOnCancelListener(new DialogCancelListener(this, 7));

                    // The review flow is requested ahead of time only when ratedAfterPurchase is
                    // set, as on phones.
                    if (config.ratedAfterPurchase) {
                        this.pendingReviewManager = ReviewManagerFactory.create(activityNew);
                        this.pendingReviewManager.requestReviewFlow().addOnCompleteListener(new ReviewTaskListener(this, 7));
                    }

                    // Set up ViewPager
                    ImagePagerAdapter adapter = new ImagePagerAdapter(this, activityNew, this.ratingImages);
                    // The pager, indicator and title are set up the same way as in
                    // showBottomDialog.
                    this.viewPager.setAdapter(adapter);

                    //Set up PageIndicatorView
                    this.pageIndicator.setViewPager(this.viewPager);
                    this.pageIndicator.setAnimationType(AnimationType.SCALE);

                    // Same title rule as the phone sheet: the threshold list entry when cancelable
                    // is set, otherwise the fixed title.
                    if (config.cancelable) {
                        config.ratingTitle = activityNew.getResources().getStringArray(DialogIds.obrateus_dialog_threshold_title_list)[this.thresholdIndex];
                        LoadContext.getInstance().refreshThresholdTitle();
                    } else {
                        config.ratingTitle = activityNew.getString(RateUsStrings.obrateus_dialog_confirm_lottie_rating_title);
                    }
                    this.dialogTitleText.setText(String.format(config.ratingTitle, config.appName));
                    // The tablet controls use a different mix of listener classes and codes than
                    // the phone sheet.
                    if (RatingUtils.isActivityValid(activityNew)) {
                        this.bottomCloseImage.setOnClickListener(new ActionClickListener3(this, 10));
                        this.oneStarImage.setOnClickListener(new ActionClickListener3(this, 11));
                        this.twoStarImage.setOnClickListener(new ActionClickListener3(this, 12));
                        this.threeStarImage.setOnClickListener(new RateDialogClickListener(this, 0));
                        this.fourStarImage.setOnClickListener(new RateDialogClickListener(this, 1));
                        this.fiveStarImage.setOnClickListener(new RateDialogClickListener(this, 2));
                        this.bottomSubmitCard.setOnClickListener(new RateDialogClickListener(this, 3));
                        this.thumbDownCard.setOnClickListener(new RateDialogClickListener(this, 4));
                        this.thumbUpCard.setOnClickListener(new RateDialogClickListener(this, 5));
                        this.feedbackDoneCard.setOnClickListener(new RateDialogClickListener(this, 6));
                    }
                }

                // Tablet hope setup for each dialogStyle, matching the phone sheet steps without
                // building a sheet.
                if (this.ratingType == RatingStyle.HOPE_RATING) {
                    int dialogStyle = config.dialogStyle;
                    if (dialogStyle == 1) {
                        // Listeners and the review request are attached only while the activity is
                        // valid.
                        if (RatingUtils.isActivityValid(activityNew)) {
                            this.pendingReviewManager = ReviewManagerFactory.create(activityNew);
                            this.pendingReviewManager.requestReviewFlow().addOnCompleteListener(new ReviewTaskListener(this, 0));
                            this.setOnKeyListener(new BackKeyListener2(this, 4));
                            this.setOnCancelListener(new DialogCancelListener(this, 5));
                            if (this.hopeFeedbackEditText != null) {
                                // 6 and 1 are the values of EditorInfo.IME_ACTION_DONE and
                                // InputType.TYPE_CLASS_TEXT, the named constants the phone sheets
                                // use.
                                this.hopeFeedbackEditText.setImeOptions(6);
                                this.hopeFeedbackEditText.setRawInputType(1);
                            }

                            // The close icon follows showCloseIcon and gets
                            // RateDialogClickListener code 27.
                            if (this.hopeCloseImage != null) {
                                this.hopeCloseImage.setVisibility(config.showCloseIcon ? View.VISIBLE : View.GONE);
                                this.hopeCloseImage.setOnClickListener(new RateDialogClickListener(this, 27));
                            }

                            // Unlike showHopeDialog, this reset does not call resetConfigState
                            // before hiding the feedback box.
                            if (this.hopeTitleText != null && this.hopeSubTitleText != null && this.hopeSubmitLayout != null && this.hopeFeedbackLayout != null && this.hopeSubmitText != null && this.firstSelectedStar != null && this.firstUnselectedStar != null && this.secondSelectedStar != null && this.secondUnselectedStar != null && this.thirdSelectedStar != null && this.thirdUnselectedStar != null && this.fourthSelectedStar != null && this.fourthUnselectedStar != null && this.fifthSelectedStar != null && this.fifthUnselectedStar != null && this.hopeRatingLayout != null && this.hopeIntroLayout2 != null) {
                                this.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
                                this.hopeFeedbackLayout.setVisibility(View.GONE);
                                this.hopeTitleText.setVisibility(View.VISIBLE);
                                this.hopeTitleText.setText(config.extraText != null && !config.extraText.isEmpty() ? config.extraText : activityNew.getResources().getString(RateUsStrings.obrateus_hope_bsd_title));
                                this.hopeSubTitleText.setVisibility(View.INVISIBLE);
                                this.hopeSubmitLayout.setVisibility(View.GONE);
                                this.firstSelectedStar.setVisibility(View.GONE);
                                this.firstUnselectedStar.setVisibility(View.VISIBLE);
                                this.secondSelectedStar.setVisibility(View.GONE);
                                this.secondUnselectedStar.setVisibility(View.VISIBLE);
                                this.thirdSelectedStar.setVisibility(View.GONE);
                                this.thirdUnselectedStar.setVisibility(View.VISIBLE);
                                this.fourthSelectedStar.setVisibility(View.GONE);
                                this.fourthUnselectedStar.setVisibility(View.VISIBLE);
                                this.fifthSelectedStar.setVisibility(View.GONE);
                                this.fifthUnselectedStar.setVisibility(View.VISIBLE);
                                this.hopeIntroLayout2.setVisibility(View.VISIBLE);
                            }

                            // Star containers use RateDialogClickListener codes 28–29 and
                            // ActionClickListener3 codes 0–2, and the submit button uses code 3.
                            if (RatingUtils.isActivityValid(activityNew)) {
                                if (this.oneStarLayout != null) {
                                    this.oneStarLayout.setOnClickListener(new RateDialogClickListener(this, 28));
                                }

                                if (this.twoStarLayout != null) {
                                    this.twoStarLayout.setOnClickListener(new RateDialogClickListener(this, 29));
                                }

                                if (this.threeStarLayout != null) {
                                    this.threeStarLayout.setOnClickListener(new ActionClickListener3(this, 0));
                                }

                                if (this.fourStarLayout != null) {
                                    this.fourStarLayout.setOnClickListener(new ActionClickListener3(this, 1));
                                }

                                if (this.fiveStarLayout != null) {
                                    this.fiveStarLayout.setOnClickListener(new ActionClickListener3(this, 2));
                                }

                                if (this.hopeSubmitLayout != null) {
                                    this.hopeSubmitLayout.setOnClickListener(new ActionClickListener3(this, 3));
                                }
                            }
                        }
                    } else if (dialogStyle == 2) {
                        // The tablet v2 recycler is set up like the phone one, with flex row
                        // wrapping and the same phrase fallback.
                        if (RatingUtils.isActivityValid(activityNew)) {
                            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activityNew);
                            flexboxLayoutManager.setFlexDirection(0);
                            flexboxLayoutManager.setJustifyContent(0);
                            this.hopeRecyclerView.setLayoutManager(flexboxLayoutManager);
                            ArrayList reviewList = new ArrayList();
                            // Phrases from config replace the defaults entirely when at least one
                            // is given.
                            if (config.excludedItems != null && config.excludedItems.size() > 0) {
                                reviewList.addAll(config.excludedItems);
                            } else {
                                AnalyticsLogger.addItems(reviewList, "I love this app \ud83d\ude18", "Good \ud83d\udc4d", "Very helpfull", "It's easy to use");
                                AnalyticsLogger.addItems(reviewList, "Nice and User Friendly", "Great app", "Best app for invitation \ud83d\udcaf\ud83c\udf89", "Lot of option and category to design");
                            }

                            OptionAdapter optionAdapter = new OptionAdapter(activityNew, reviewList);
                            this.hopeRecyclerView.setAdapter(optionAdapter);
                            // The review request result goes to ReviewTaskListener code 4.
                            this.pendingReviewManager = ReviewManagerFactory.create(activityNew);
                            this.pendingReviewManager.requestReviewFlow().addOnCompleteListener(new ReviewTaskListener(this, 4));
                            this.setOnKeyListener(new BackKeyListener2(this, 0));
                            this.setOnCancelListener(new DialogCancelListener(this, 1));
                            if (this.hopeFeedbackEditText != null) {
                                this.hopeFeedbackEditText.setImeOptions(6);
                                this.hopeFeedbackEditText.setRawInputType(1);
                            }

                            if (this.hopeCloseImage != null) {
                                this.hopeCloseImage.setVisibility(config.showCloseIcon ? View.VISIBLE : View.GONE);
                                this.hopeCloseImage.setOnClickListener(new RateDialogClickListener(this, 17));
                            }

                            // The opening v2 state matches the phone sheet: the intro, title and
                            // animation visible, everything else hidden.
                            if (this.hopeTitleText != null && this.hopeTitleV2Text != null && this.hopeFeedbackLayout != null && this.hopeSubmitText != null && this.hopeIntroLayout != null && this.hopeSubTitleText != null && this.highlightUserImage != null && this.hopeRecyclerView != null && this.hopeIntroSubmitLayout != null && this.fiveStarImageHope != null) {
                                this.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
                                this.hopeFeedbackLayout.setVisibility(View.GONE);
                                this.hopeTitleText.setVisibility(View.VISIBLE);
                                this.hopeTitleV2Text.setVisibility(View.GONE);
                                this.hopeTitleText.setText(config.extraText != null && !config.extraText.isEmpty() ? config.extraText : activityNew.getResources().getString(RateUsStrings.obrateus_hope_bsd_title));
                                this.hopeIntroLayout.setVisibility(View.VISIBLE);
                                this.hopeIntroSubmitLayout.setVisibility(View.VISIBLE);
                                this.hopeSubTitleText.setVisibility(View.GONE);
                                this.hopeLottieView.setVisibility(View.VISIBLE);
                                this.fiveStarImageHope.setVisibility(View.GONE);
                                this.hopeRecyclerView.setVisibility(View.GONE);
                                this.highlightUserImage.setVisibility(View.GONE);
                            }

                            if (this.denyFiveStarLayout != null) {
                                this.denyFiveStarLayout.setOnClickListener(new RateDialogClickListener(this, 18));
                            }

                            if (this.confirmFiveStarLayout != null) {
                                this.confirmFiveStarLayout.setOnClickListener(new PanelSwitchClickListener(this, optionAdapter, reviewList));
                            }

                            if (this.hopeSubmitLayout != null) {
                                this.hopeSubmitLayout.setOnClickListener(new RateDialogClickListener(this, 19));
                            }
                        }
                    } else if (dialogStyle == 3 && RatingUtils.isActivityValid(activityNew)) {
                        // The tablet v3 setup mirrors v2 with its own listener codes and argument
                        // order.
                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activityNew);
                        flexboxLayoutManager.setFlexDirection(0);
                        flexboxLayoutManager.setJustifyContent(0);
                        this.hopeRecyclerView.setLayoutManager(flexboxLayoutManager);
                        ArrayList reviewList = new ArrayList();
                        if (config.excludedItems != null && config.excludedItems.size() > 0) {
                            reviewList.addAll(config.excludedItems);
                        } else {
                            AnalyticsLogger.addItems(reviewList, "I love this app \ud83d\ude18", "Good \ud83d\udc4d", "Very helpfull", "It's easy to use");
                            AnalyticsLogger.addItems(reviewList, "Nice and User Friendly", "Great app", "Best app for invitation \ud83d\udcaf\ud83c\udf89", "Lot of option and category to design");
                        }

                        OptionAdapter optionAdapter = new OptionAdapter(activityNew, reviewList);
                        this.hopeRecyclerView.setAdapter(optionAdapter);
                        this.pendingReviewManager = ReviewManagerFactory.create(activityNew);
                        this.pendingReviewManager.requestReviewFlow().addOnCompleteListener(new ReviewTaskListener(this, 5));
                        this.setOnKeyListener(new BackKeyListener2(this, 3));
                        this.setOnCancelListener(new DialogCancelListener(this, 4));
                        if (this.hopeFeedbackEditText != null) {
                            this.hopeFeedbackEditText.setImeOptions(6);
                            this.hopeFeedbackEditText.setRawInputType(1);
                        }

                        if (this.hopeCloseImage != null) {
                            this.hopeCloseImage.setVisibility(config.showCloseIcon ? View.VISIBLE : View.GONE);
                            this.hopeCloseImage.setOnClickListener(new RateDialogClickListener(this, 24));
                        }

                        if (this.hopeTitleText != null && this.hopeTitleV2Text != null && this.hopeFeedbackLayout != null && this.hopeSubmitText != null && this.hopeIntroLayout != null && this.hopeSubTitleText != null && this.highlightUserImage != null && this.hopeRecyclerView != null && this.hopeIntroSubmitLayout != null && this.fiveStarImageHope != null) {
                            this.hopeSubmitText.setText(RateUsStrings.obrateus_hope_bsd_text_before_threshould);
                            this.hopeFeedbackLayout.setVisibility(View.GONE);
                            this.hopeTitleText.setVisibility(View.VISIBLE);
                            this.hopeTitleV2Text.setVisibility(View.GONE);
                            this.hopeTitleText.setText(config.extraText != null && !config.extraText.isEmpty() ? config.extraText : activityNew.getResources().getString(RateUsStrings.obrateus_hope_bsd_title));
                            this.hopeIntroLayout.setVisibility(View.VISIBLE);
                            this.hopeIntroSubmitLayout.setVisibility(View.VISIBLE);
                            this.hopeSubTitleText.setVisibility(View.GONE);
                            this.hopeLottieView.setVisibility(View.VISIBLE);
                            this.fiveStarImageHope.setVisibility(View.GONE);
                            this.hopeRecyclerView.setVisibility(View.GONE);
                            this.highlightUserImage.setVisibility(View.GONE);
                        }

                        if (this.denyFiveStarLayout != null) {
                            this.denyFiveStarLayout.setOnClickListener(new RateDialogClickListener(this, 25));
                        }

                        if (this.confirmFiveStarLayout != null) {
                            this.confirmFiveStarLayout.setOnClickListener(new PanelSwitchClickListener(this, reviewList, optionAdapter));
                        }

                        if (this.hopeSubmitLayout != null) {
                            this.hopeSubmitLayout.setOnClickListener(new RateDialogClickListener(this, 26));
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads an animation file from assets for the rating view. The result goes to
     * CompositionResultListener code 0, and RenderModeSwitcher code 0 is added to the view as a
     * composition-loaded listener. Nothing happens without a bound view or a valid activity.
     */
    public final void playRatingLottie(String assetName) {
        if (this.ratingLottieView != null) {
            Activity activityNew = this.activity;
            if (RatingUtils.isActivityValid(activityNew)) {
                // The key is built from the file name, so repeated requests for the same file
                // share one cache entry.
                String cacheKey = "asset_".concat(assetName);
                Context applicationContext = activityNew.getApplicationContext();
                // The application context is used for the load, so the request does not hold on to
                // the activity.
                LottieCompositionFactory.fromAsset(applicationContext, assetName, cacheKey).addListener(new CompositionResultListener(this, 0));
                LottieAnimationView lottieView = this.ratingLottieView;
                lottieView.addLottieOnCompositionLoadedListener(new RenderModeSwitcher(this, 0));
            }
        }
    }

    /**
     * Header counterpart of playRatingLottie, using listener code 1 and a time-based cache key.
     */
    public final void playHeaderLottie(String assetName) {
        if (this.headerLottieView != null) {
            Activity activityNew = this.activity;
            if (RatingUtils.isActivityValid(activityNew)) {
                // a fresh key per call keeps the composition out of the cache
                String cacheKey = "" + System.currentTimeMillis();
                Context applicationContext = activityNew.getApplicationContext();
                LottieCompositionFactory.fromAsset(applicationContext, assetName, cacheKey).addListener(new CompositionResultListener(this, 1));
                LottieAnimationView lottieView = this.headerLottieView;
                lottieView.addLottieOnCompositionLoadedListener(new RenderModeSwitcher(this, 1));
            }
        }
    }

    /**
     * Decides from stored preferences whether the plain show path may open now, comparing against
     * openedDate. Status 0 goes straight to the launch check. Status 2 with a feedback date at
     * least 7 days old also goes there, and status 1 goes there only when the stored app version
     * differs from the running one. Every other status returns false. The launch check needs at
     * least 2 launches, 5 minutes since LoadContext's stored date and, when a last-show date
     * exists, one day since it.
     */
    public final boolean shouldShowRating() {
        // A missing status reads as 0, which skips the block and goes straight to the launch
        // check.
        int rateStatus = ((SharedPreferences) LoadContext.getInstance().preferences).getInt("obrateusdialog_rate_status", 0);
        Date openedDate = this.openedDate;
        Date prevDatePlusOne = null;

        checkLaunches:
        {
            // Breaking out of the labelled block jumps to the launch check; falling through to the
            // return below rejects the show.
            if (rateStatus != 0) {
                // feedback given at least a week ago: ask again
                if (((SharedPreferences) LoadContext.getInstance().preferences).getInt("obrateusdialog_rate_status", 0) == 2
                        && !((SharedPreferences) LoadContext.getInstance().preferences).getString("obrateusdialog_last_feedback_given_date", "").isEmpty()) {
                    // An unparseable date gives null, which fails the test below.
                    Date feedbackDate = RatingUtils.parseStoredDate(((SharedPreferences) LoadContext.getInstance().preferences)
                            .getString("obrateusdialog_last_feedback_given_date", ""));
                    Date feedbackDatePlusWeek;
                    if (feedbackDate == null) {
                        feedbackDatePlusWeek = null;
                    } else {
                        // RatingUtils.calendar is shared, so setTime resets it before each add;
                        // adding 7 days to the feedback date gives the earliest date to ask again.
                        Calendar cal = RatingUtils.calendar;
                        cal.setTime(feedbackDate);
                        cal.add(Calendar.DAY_OF_MONTH, 7);
                        // The shifted date is formatted and parsed again with the stored format,
                        // so it has the same precision as the stored dates it is compared with.
                        feedbackDatePlusWeek = RatingUtils.parseStoredDate(RatingUtils.storedDateFormat.format(cal.getTime()));
                    }
                    // Example: feedback stored on a given day opens the gate from the same weekday
                    // a week later; the equals test lets the boundary day count.
                    if (feedbackDate != null && feedbackDatePlusWeek != null && openedDate != null && (openedDate.equals(feedbackDatePlusWeek) || openedDate.after(feedbackDatePlusWeek))) {
                        break checkLaunches;
                    }
                }
                // already rated: ask again only after an app update
                if (((SharedPreferences) LoadContext.getInstance().preferences).getInt("obrateusdialog_rate_status", 0) != 1
                        || ((SharedPreferences) LoadContext.getInstance().preferences).getInt("obrateusdialog_app_version", 0)
                        == LoadContext.getInstance().getAppVersion().intValue()) {
                    // Status 1 with an unchanged app version, status 2 within the week, or any
                    // other status ends here with false.
                    return false;
                }
            }
        }

        // A missing launch count reads as 0, which fails the test below.
        int launches = ((SharedPreferences) LoadContext.getInstance().preferences)
                .getInt("obrateusdialog_number_of_app_launches", 0);
        // At least two launches are needed before any show through this path.
        if (launches >= 2) {
            // LoadContext's stored date is parsed with dateFormat, not the stored-date format used
            // for the show and feedback dates.
            String lastShowDate = (String) LoadContext.getInstance().storedDate;
            Date showDate;
            try {
                // An empty stored date gives null and the final false.
                if (!lastShowDate.isEmpty()) {
                    showDate = RatingUtils.dateFormat.parse(lastShowDate);
                } else {
                    showDate = null;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                showDate = null;
            }

            Date showDatePlus5;
            // A parse failure gives null and the final false.
            if (showDate != null) {
                Calendar cal = RatingUtils.calendar;
                cal.setTime(showDate);
                // Five minutes are added, so a stored time of 10:00 lets the check pass from 10:05
                // on.
                cal.add(Calendar.MINUTE, 5);
                String newDateStr = RatingUtils.dateFormat.format(cal.getTime());
                try {
                    if (!newDateStr.isEmpty()) {
                        showDatePlus5 = RatingUtils.dateFormat.parse(newDateStr);
                    } else {
                        showDatePlus5 = null;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    showDatePlus5 = null;
                }
            } else {
                showDatePlus5 = null;
            }

            // The 5-minute wait must be over; the equals test lets the boundary instant pass.
            if (showDate != null && showDatePlus5 != null && openedDate != null && (openedDate.equals(showDatePlus5) || openedDate.after(showDatePlus5))) {
                // With no last-show date recorded, the check returns true at once. With one,
                // openedDate must be on or after that date plus one day.
                if (!((SharedPreferences) LoadContext.getInstance().preferences).getString("obrateusdialog_last_dialog_show_date", "").isEmpty()) {
                    Date prevDate = RatingUtils.parseStoredDate(((SharedPreferences) LoadContext.getInstance().preferences)
                            .getString("obrateusdialog_last_dialog_show_date", ""));
                    if (prevDate != null) {
                        Calendar cal = RatingUtils.calendar;
                        cal.setTime(prevDate);
                        cal.add(Calendar.DAY_OF_MONTH, 1);
                        prevDatePlusOne = RatingUtils.parseStoredDate(RatingUtils.storedDateFormat.format(cal.getTime()));
                    }
                    // A last-show date that cannot be parsed also blocks the show.
                    if (prevDate == null || prevDatePlusOne == null || !openedDate.equals(prevDatePlusOne) && !openedDate.after(prevDatePlusOne)) {
                        return false;
                    }
                }
                // Every gate is passed, and the caller records the new show date before showing.
                return true;
            }
        }

        // Reached with fewer than two launches, a missing or unparseable stored date, or less than
        // 5 minutes since it.
        return false;
    }
}
