/*
 * Lazily created shared holder of a FirebaseRemoteConfig that turns named remote keys into typed
 * settings. The remoteConfig field is assigned from outside. Until it is set, every getter returns
 * its fallback: null for text values, 2 for the tag limit, 3 for the rate threshold and false for
 * flags. The text getters treat an empty remote value as absent. The flags are on only when the
 * remote text is exactly "1".
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigManager {
    public FirebaseRemoteConfig remoteConfig;
    /**
     * The single shared instance, created on the first getInstance call.
     */
    public static RemoteConfigManager instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RemoteConfigManager getInstance() {
        if (RemoteConfigManager.instance == null) {
            instance = new RemoteConfigManager();
            return instance;
        }
        return instance;
    }

    public final int getTagsSuggestionLimit() {
        if (this.remoteConfig != null) {
            // The remote number is cast to int, which drops any fraction; for example, 4.7 gives
            // 4.
            return (int)this.remoteConfig.getDouble("android_user_intentive_tags_suggestion_limit");
        }
        return 2;
    }

    public final String getHoperateConfig() {
        // getString is read up to three times for one key: for the null check, the empty check and
        // the returned value.
        if (this.remoteConfig != null && this.remoteConfig.getString("get_hoperate_config") != null && !this.remoteConfig.getString("get_hoperate_config").isEmpty()) {
            return this.remoteConfig.getString("get_hoperate_config");
        }
        return null;
    }

    public final String getHopeTestimonialConfig() {
        if (this.remoteConfig != null && this.remoteConfig.getString("get_hope_testimonial_config") != null && !this.remoteConfig.getString("get_hope_testimonial_config").isEmpty()) {
            return this.remoteConfig.getString("get_hope_testimonial_config");
        }
        return null;
    }

    public final String getInAppSurveyList() {
        if (this.remoteConfig != null && this.remoteConfig.getString("in_app_survey_list") != null && !this.remoteConfig.getString("in_app_survey_list").isEmpty()) {
            return this.remoteConfig.getString("in_app_survey_list");
        }
        return null;
    }

    public final int getRateThreshold() {
        if (this.remoteConfig != null) {
            // When the remote text is not an integer, such as empty text, the fallback 3 applies,
            // as it does while remoteConfig is null.
            try {
                return Integer.parseInt(this.remoteConfig.getString("minimum_show_threshold_for_rate"));
            } catch (NumberFormatException e) {
                return 3;
            }
        }
        return 3;
    }

    public final String getOnboardingQuestions() {
        if (this.remoteConfig != null && this.remoteConfig.getString("get_onboarding_questions_v2") != null && !this.remoteConfig.getString("get_onboarding_questions_v2").isEmpty()) {
            return this.remoteConfig.getString("get_onboarding_questions_v2");
        }
        return null;
    }

    public final String getChannelActiveStatus() {
        if (this.remoteConfig != null && this.remoteConfig.getString("channel_active_status") != null && !this.remoteConfig.getString("channel_active_status").isEmpty()) {
            return this.remoteConfig.getString("channel_active_status");
        }
        return null;
    }

    public final String getAskTestimonialJson() {
        if (this.remoteConfig != null && this.remoteConfig.getString("ask_testimonial_json") != null && !this.remoteConfig.getString("ask_testimonial_json").isEmpty()) {
            return this.remoteConfig.getString("ask_testimonial_json");
        }
        return null;
    }

    public final boolean isHopeTestimonialEnabled() {
        // The getString result is compared directly. The text "1" turns the flag on, and any other
        // text, such as "true", turns it off.
        return this.remoteConfig != null && this.remoteConfig.getString("is_hope_testimonial_enable").equals("1");
    }

    public final boolean isAskCalendarPurchaseInAdvance() {
        // Unlike the neighbouring flags, this one checks the remote text for null before comparing
        // it with "1".
        return this.remoteConfig != null && this.remoteConfig.getString("is_ask_calender_purchase_in_advance") != null && this.remoteConfig.getString("is_ask_calender_purchase_in_advance").equals("1");
    }

    public final boolean isProTemplateEditEnabled() {
        return this.remoteConfig != null && this.remoteConfig.getString("is_pro_template_edit_enable").equals("1");
    }

    public final boolean isPaywallOnProTemplateTap() {
        return this.remoteConfig != null && this.remoteConfig.getString("is_show_paywall_to_pro_template_tap").equals("1");
    }

    public final boolean isTestimonialEnabled() {
        return this.remoteConfig != null && this.remoteConfig.getString("is_testimonial_enable").equals("1");
    }

    /** Whether the free-trial paywall variant is switched on ("1"). */
    public final boolean isFreeTrialEnabled() {
        // Comparing from the literal side keeps a null remote value from throwing.
        return this.remoteConfig != null && "1".equals(this.remoteConfig.getString("is_free_trial_enable"));
    }
}
