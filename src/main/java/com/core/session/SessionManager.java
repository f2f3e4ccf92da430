package com.core.session;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppStateStore;

/**
 * The user's session as the home, onboarding and guide screens see it: sign-in, purchase and
 * subscription flags, onboarding answers and dialog counters. It keeps no file of its own: every
 * value lives in the app settings store ({@link AppStateStore}), under the same keys, and
 * {@link #preferences}/{@link #editor} are that store's file and editor.
 */
public final class SessionManager {

    private static SessionManager instance;

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    /** Set when the testimonial request was shown for the current feedback form. */
    public final String keyTestimonialShown = "is_testimonial_shown";
    /** Reward (in credits) offered for a testimonial. */
    public final String keyRewardCount = "reward_amount";

    private final AppStateStore store;

    private SessionManager(AppStateStore store) {
        this.store = store;
        this.preferences = store.preferences;
        this.editor = store.editor;
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager(AppStateStore.getInstance());
        }
        return instance;
    }

    // ---- sign-in ----

    public boolean isLoggedIn() {
        return store.isLoggedIn();
    }

    /** The signed-in user's details (JSON), or null when none are stored. */
    public String getUserDetails() {
        String details = store.getUserSignInDetails();
        return details == null || details.isEmpty() ? null : details;
    }

    // ---- purchase and subscription ----

    public boolean isPurchased() {
        return store.isPurchased();
    }

    /** No ads for a user who bought the app or a subscription. */
    public boolean isAdFree() {
        return isPurchased();
    }

    public String getPurchaseDetails() {
        return store.getPurchasedDetail();
    }

    public void setPurchaseDetails(String json) {
        editor.putString("purchased_detail", json);
    }

    /** The subscription state counts as purchased; written by {@link #commitSubscription()}. */
    public void setSubscribed(boolean subscribed) {
        editor.putBoolean("is_purchased_subscription", subscribed);
        editor.putBoolean("is_purchased_ad_free", subscribed || preferences.getBoolean("is_purchased_in_app", false));
    }

    public void setProSubscribed(boolean proSubscribed) {
        editor.putBoolean("is_pro_subscribed", proSubscribed);
    }

    public void setPurchaseType(int purchaseType) {
        editor.putInt("purchase_type", purchaseType);
    }

    /** Writes the subscription values set above at once. */
    public void commitSubscription() {
        editor.commit();
    }

    public String getPurchasePlan() {
        return store.getPurchasePlan();
    }

    /** Day (yyyy-MM-dd) the purchase was recorded, else read from the stored purchase; "" when none. */
    public String getPurchaseDate() {
        String recorded = preferences.getString("purchase_date", "");
        if (recorded != null && !recorded.isEmpty()) {
            return recorded;
        }
        String json = getPurchaseDetails();
        if (json == null || json.isEmpty()) {
            return "";
        }
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            if (!object.has("purchaseTime") && object.has("mOriginalJson")) {
                object = JsonParser.parseString(object.get("mOriginalJson").getAsString()).getAsJsonObject();
            }
            if (object.has("purchaseTime")) {
                long time = object.get("purchaseTime").getAsLong();
                return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(time));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    // ---- testimonial and feedback ----

    /** The testimonial prompt is due (enabled, not refused, not given, not shown today). */
    public boolean isTestimonialEnabled() {
        return store.shouldShowTestimonial();
    }

    /** Pro users are offered the paid testimonial; free users the plain one. */
    public boolean isTestimonialPro() {
        return isPurchased() && store.isTestimonialPaid();
    }

    /** The "don't show again" box is offered once the testimonial was shown often enough. */
    public boolean showHideOption() {
        return store.isTestimonialThresholdMet();
    }

    public boolean isFeedbackDialogEnabled() {
        return preferences.getBoolean("is_feedback_dialog_enable", false);
    }

    public void setFeedbackFormId(String formId) {
        editor.putString("feedback_form_id", formId);
        editor.apply();
    }

    public void setFeedbackStatus(int status) {
        editor.putInt("feedback_status", status);
        editor.apply();
    }

    // ---- counters and dialogs ----

    public int getAppOpenCount() {
        return store.getAppOpenCount();
    }

    public void setLastWhatsNewDialogShown(int version) {
        store.setLastWhatsNewDialogShown(version);
    }

    /** Number of saved designs; 0 while the count is unknown. */
    public int getTotalDesigns() {
        return Math.max(store.getTotalDesignCount(), 0);
    }

    public void markEditorUserGuideShown() {
        editor.putBoolean("is_editor_user_guide_shown", true);
        editor.apply();
    }

    // ---- onboarding ----

    public void setOnboardingQuestionsShown(boolean shown) {
        editor.putBoolean("is_onboarding_questions_shown", shown);
        editor.apply();
    }

    public void setOnBoardingQuestionsShown(boolean shown) {
        setOnboardingQuestionsShown(shown);
    }

    /** Id of the onboarding flow the answers belong to (sent with the purchase record). */
    public void setOnboardingAppId(Integer appId) {
        editor.putInt("onbaording_app_id", appId != null ? appId : 0);
        editor.apply();
    }

    public void setOnBoardingAppId(Integer appId) {
        setOnboardingAppId(appId);
    }

    public String getSelectedAvatarName() {
        return preferences.getString("selected_avatar_name", "");
    }

    public String getUserOnboardingGoal() {
        return store.getUserOnboardingGoal();
    }

    /** The answers of the onboarding survey (JSON), kept until they are sent. */
    public void setOnboardingSurvey(String json) {
        editor.putString("onboarding_survey", json);
        editor.apply();
    }
}
