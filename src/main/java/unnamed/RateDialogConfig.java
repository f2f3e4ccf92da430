/*
 * Holds the options and texts for a rate-us prompt tied to one activity. The constructor fills in
 * defaults and a store link for the activity's package. When the activity passes
 * RatingUtils.isActivityValid, it also loads every dialog title, subtitle and button label from
 * string resources. All fields except the activity and threshold are public and can change
 * afterwards.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

public final class RateDialogConfig {
    public final Activity activity;
    public int dialogStyle;
    public boolean showOnExit;
    public boolean showLater;
    public boolean dismissable;
    public boolean showFeedback;
    public boolean isTablet;
    public boolean useDefaultLayout;
    public boolean enabled;
    /**
     * Fixed at 4.0 for every instance, since it is final and set only in the constructor.
     */
    public final float ratingThreshold;
    public int minLaunches;
    public boolean ratingDone;
    public long delayMillis;
    public boolean cancelable;
    public int launchCount;
    public Boolean ratedFlag;
    public Boolean ratedAfterPurchase;
    /**
     * Starts as an empty list, never null, after construction.
     */
    public ArrayList excludedItems;
    public boolean showOnLaunch;
    public boolean neverShowAgain;
    public String ratingTitle;
    public String fullScreenSubTitle;
    public String noText;
    public String yesText;
    public String rateTitle;
    public String rateSubTitle;
    public String rateNowText;
    public String feedbackTitle;
    public String feedbackSubTitle;
    public String feedbackSendText;
    public String feedbackHint;
    public String extraText;
    public String storeUrl;
    /** The screen that asked for the prompt, e.g. "home_screen". */
    public String screenName;
    public PlaybackCallback callback;
    public String feedbackEmail;
    public String appName;
    /** Whether the sheet-based styles show their close icon. */
    public boolean showCloseIcon;
    /** Light status-bar icons for the sheet's window (see RatingUtils.setupWindowLayout). */
    public boolean windowFlag;

    /**
     * If the activity fails the validity check, every text field stays null, so code showing them
     * must handle null titles and labels.
     */
    public RateDialogConfig(Activity activity) {
        Boolean notRated = Boolean.FALSE;
        this.ratedFlag = notRated;
        this.ratedAfterPurchase = notRated;
        this.excludedItems = new ArrayList();
        this.showOnExit = false;
        this.showLater = false;
        this.isTablet = false;
        this.extraText = "";
        this.cancelable = true;
        this.dismissable = false;
        this.ratingThreshold = 4.0f;
        this.showOnLaunch = false;
        this.showFeedback = false;
        this.useDefaultLayout = false;
        this.neverShowAgain = false;
        // The prompt delay defaults to 1000 ms, one second.
        this.delayMillis = 1000L;
        this.ratingDone = false;
        this.enabled = false;
        // Starts at style 1; the other flags start false, except cancelable, which starts true.
        this.dialogStyle = 1;
        this.activity = activity;
        this.storeUrl = "market://details?id=" + activity.getPackageName();
        if (RatingUtils.isActivityValid(activity)) {
            this.ratingTitle = activity.getString(RateUsStrings.obrateus_dialog_confirm_rating_title);
            this.fullScreenSubTitle = activity.getString(RateUsStrings.obrateus_dialog_full_screen_confirm_sub_title);
            this.noText = activity.getString(RateUsStrings.obrateus_dialog_confirm_no);
            this.yesText = activity.getString(RateUsStrings.obrateus_dialog_confirm_yes);
            this.rateTitle = activity.getString(RateUsStrings.obrateus_dialog_title_rate);
            this.rateSubTitle = activity.getString(RateUsStrings.obrateus_dialog_sub_title_rate);
            this.rateNowText = activity.getString(RateUsStrings.obrateus_dialog_rate);
            activity.getString(RateUsStrings.obrateus_dialog_sub_title_rate_after_purchase);
            this.feedbackTitle = activity.getString(RateUsStrings.obrateus_dialog_title_feedback);
            this.feedbackSubTitle = activity.getString(RateUsStrings.obrateus_dialog_sub_title_feedback);
            this.feedbackSendText = activity.getString(RateUsStrings.obrateus_dialog_send_feedback);
            this.feedbackHint = activity.getString(RateUsStrings.obrateus_dialog_feedback_hint);
        }
    }

    /**
     * isTablet starts false and changes only here, read from a boolean resource that resolves
     * against the activity's current configuration.
     */
    public final void refreshTabletFlag() {
        this.isTablet = this.activity.getResources().getBoolean(RateUsBools.isTablet);
    }
}
