/*
 * Holds the paywall configuration mapped from JSON by Gson. Each placement (app startup, menu
 * save, onboarding, other and a top-level default) has its own object that names a trial paywall
 * version and carries settings for a default paywall, a single-plan trial paywall and a switch
 * trial paywall. Every flag is a raw String and every getter only returns its field, so callers
 * parse the values themselves. A key missing from the JSON leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaywallConfig {
    @Expose
    @SerializedName("app_startup_paywall")
    private AppStartupPaywall appStartupPaywall;

    @Expose
    @SerializedName("default_paywall")
    private DefaultPaywall defaultPaywall;

    @Expose
    @SerializedName("is_show_trial_as_onboarding_paywall")
    private String isShowTrialAsOnboardingPaywall;

    @Expose
    @SerializedName("is_show_trial_on_app_startup")
    private String isShowTrialOnAppStartup;

    @Expose
    @SerializedName("is_show_trial_on_menu_save")
    private String isShowTrialOnMenuSave;

    @Expose
    @SerializedName("menu_save_paywall")
    private MenuSavePaywall menuSavePaywall;

    @Expose
    @SerializedName("onboarding_paywall")
    private OnboardingPaywall onboardingPaywall;

    @Expose
    @SerializedName("other_placement_paywall")
    private OtherPlacementPaywall otherPlacementPaywall;

    /**
     * Returns the parsed object as stored, so changes made through it show in every later call.
     */
    public final AppStartupPaywall getAppStartupPaywall() {
        return this.appStartupPaywall;
    }

    public final DefaultPaywall getDefaultPaywall() {
        return this.defaultPaywall;
    }

    public final String getShowTrialAsOnboardingPaywall() {
        return this.isShowTrialAsOnboardingPaywall;
    }

    public final String getShowTrialOnAppStartup() {
        return this.isShowTrialOnAppStartup;
    }

    public final String getShowTrialOnMenuSave() {
        return this.isShowTrialOnMenuSave;
    }

    public final MenuSavePaywall getMenuSavePaywall() {
        return this.menuSavePaywall;
    }

    public final OnboardingPaywall getOnboardingPaywall() {
        return this.onboardingPaywall;
    }

    public final OtherPlacementPaywall getOtherPlacementPaywall() {
        return this.otherPlacementPaywall;
    }

    /**
     * Settings for the onboarding placement. It adds the pre-trial screen flags and the pre-trial
     * version to the fields every placement shares.
     */
    public class OnboardingPaywall {

        @Expose
        @SerializedName("default_paywall")
        private DefaultPaywall defaultPaywall;

        @Expose
        @SerializedName("is_show_cta_in_pre_trial_screen")
        private String isShowCtaInPreTrialScreen;

        @Expose
        @SerializedName("is_show_google_reminder_in_pre_trial_screen")
        private String isShowGoogleReminderInPreTrialScreen;

        @Expose
        @SerializedName("is_show_pre_trial_screen")
        private String isShowPreTrialScreen;

        @Expose
        @SerializedName("free_trial_paywall_single_plan_version")
        private TrialPaywallDetails freeTrialPaywallSinglePlanVersion;

        @Expose
        @SerializedName("free_trial_paywall_switch_version")
        private TrialPaywallBasic freeTrialPaywallSwitchVersion;

        @Expose
        @SerializedName("pre_trial_version")
        private String preTrialVersion;

        @Expose
        @SerializedName("trial_paywall_version")
        private String trialPaywallVersion;

        public final DefaultPaywall getDefaultPaywall() {
            return this.defaultPaywall;
        }

        public final TrialPaywallDetails getFreeTrialSinglePlanVersion() {
            return this.freeTrialPaywallSinglePlanVersion;
        }

        public final TrialPaywallBasic getFreeTrialSwitchVersion() {
            return this.freeTrialPaywallSwitchVersion;
        }

        public final String getShowCtaInPreTrialScreen() {
            return this.isShowCtaInPreTrialScreen;
        }

        public final String getShowGoogleReminderInPreTrialScreen() {
            return this.isShowGoogleReminderInPreTrialScreen;
        }

        public final String getShowPreTrialScreen() {
            return this.isShowPreTrialScreen;
        }

        public final String getPreTrialVersion() {
            return this.preTrialVersion;
        }

        public final String getTrialPaywallVersion() {
            return this.trialPaywallVersion;
        }
    }

    /**
     * Settings for the app-startup placement: the default paywall, the two trial paywall variants
     * and the chosen trial version.
     */
    public class AppStartupPaywall {

        @Expose
        @SerializedName("default_paywall")
        private DefaultPaywall defaultPaywall;

        @Expose
        @SerializedName("free_trial_paywall_single_plan_version")
        private TrialPaywallDetails freeTrialPaywallSinglePlanVersion;

        @Expose
        @SerializedName("free_trial_paywall_switch_version")
        private TrialPaywallBasic freeTrialPaywallSwitchVersion;

        @Expose
        @SerializedName("trial_paywall_version")
        private String trialPaywallVersion;

        public final DefaultPaywall getDefaultPaywall() {
            return this.defaultPaywall;
        }

        public final TrialPaywallDetails getFreeTrialSinglePlanVersion() {
            return this.freeTrialPaywallSinglePlanVersion;
        }

        public final TrialPaywallBasic getFreeTrialSwitchVersion() {
            return this.freeTrialPaywallSwitchVersion;
        }

        public final String getTrialPaywallVersion() {
            return this.trialPaywallVersion;
        }
    }

    /**
     * Settings for the menu-save placement. It has the same fields as the app-startup placement,
     * plus a flag for showing an offer.
     */
    public class MenuSavePaywall {

        @Expose
        @SerializedName("default_paywall")
        private DefaultPaywall defaultPaywall;

        @Expose
        @SerializedName("free_trial_paywall_single_plan_version")
        private TrialPaywallDetails freeTrialPaywallSinglePlanVersion;

        @Expose
        @SerializedName("free_trial_paywall_switch_version")
        private TrialPaywallBasic freeTrialPaywallSwitchVersion;

        @Expose
        @SerializedName("is_offer_enable_on_menu_save")
        private String isOfferEnableOnMenuSave;

        @Expose
        @SerializedName("trial_paywall_version")
        private String trialPaywallVersion;

        public final DefaultPaywall getDefaultPaywall() {
            return this.defaultPaywall;
        }

        public final TrialPaywallDetails getFreeTrialSinglePlanVersion() {
            return this.freeTrialPaywallSinglePlanVersion;
        }

        public final TrialPaywallBasic getFreeTrialSwitchVersion() {
            return this.freeTrialPaywallSwitchVersion;
        }

        /**
         * The getter name differs from its field and key (is_offer_enable_on_menu_save), so search
         * by the JSON key when tracing this value.
         */
        public final String getShowOfferOnMenuSave() {
            return this.isOfferEnableOnMenuSave;
        }

        public final String getTrialPaywallVersion() {
            return this.trialPaywallVersion;
        }
    }

    /**
     * Settings for any placement not covered by the others, with the same fields as the
     * app-startup placement.
     */
    public class OtherPlacementPaywall {

        @Expose
        @SerializedName("default_paywall")
        private DefaultPaywall defaultPaywall;

        @Expose
        @SerializedName("free_trial_paywall_single_plan_version")
        private TrialPaywallDetails freeTrialPaywallSinglePlanVersion;

        @Expose
        @SerializedName("free_trial_paywall_switch_version")
        private TrialPaywallBasic freeTrialPaywallSwitchVersion;

        @Expose
        @SerializedName("trial_paywall_version")
        private String trialPaywallVersion;

        public final DefaultPaywall getDefaultPaywall() {
            return this.defaultPaywall;
        }

        public final TrialPaywallDetails getFreeTrialSinglePlanVersion() {
            return this.freeTrialPaywallSinglePlanVersion;
        }

        public final TrialPaywallBasic getFreeTrialSwitchVersion() {
            return this.freeTrialPaywallSwitchVersion;
        }

        public final String getTrialPaywallVersion() {
            return this.trialPaywallVersion;
        }
    }

    /**
     * Plain paywall settings: whether the close icon and the trial are shown, and the
     * call-to-action text for the trial plan.
     */
    public class DefaultPaywall {

        @Expose
        @SerializedName("is_show_close_icon")
        private String isShowCloseIcon;

        @Expose
        @SerializedName("is_show_trial_in_paywall")
        private String isShowTrialInPaywall;

        @Expose
        @SerializedName("trial_plan_cta_text")
        private String trialPlanCtaText;

        public final String getShowCloseIcon() {
            return this.isShowCloseIcon;
        }

        public final String getShowTrialInPaywall() {
            return this.isShowTrialInPaywall;
        }

        public final String getTrialPlanCtaText() {
            return this.trialPlanCtaText;
        }
    }

    /**
     * Settings for the single-plan trial paywall. It extends the basic trial fields with the
     * close-icon side, a trust section and a top image URL.
     */
    public class TrialPaywallDetails {

        @Expose
        @SerializedName("is_show_close_icon")
        private String isShowCloseIcon;

        @Expose
        @SerializedName("is_show_close_icon_left_side")
        private String isShowCloseIconLeftSide;

        @Expose
        @SerializedName("is_show_google_reminder")
        private String isShowGoogleReminder;

        @Expose
        @SerializedName("is_show_trust_section")
        private String isShowTrustSection;

        /**
         * Stored exactly as it arrives in the JSON and not checked here, so an empty or malformed
         * URL reaches the caller unchanged.
         */
        @Expose
        @SerializedName("top_image_url")
        private String topImageUrl;

        @Expose
        @SerializedName("trial_paywall_name")
        private String trialPaywallName;

        @Expose
        @SerializedName("trial_plan_cta_text")
        private String trialPlanCtaText;

        public final String getShowCloseIcon() {
            return this.isShowCloseIcon;
        }

        public final String getShowCloseIconLeftSide() {
            return this.isShowCloseIconLeftSide;
        }

        public final String getShowGoogleReminder() {
            return this.isShowGoogleReminder;
        }

        public final String getShowTrustSection() {
            return this.isShowTrustSection;
        }

        public final String getTopImageUrl() {
            return this.topImageUrl;
        }

        public final String getTrialPaywallName() {
            return this.trialPaywallName;
        }

        public final String getTrialPlanCtaText() {
            return this.trialPlanCtaText;
        }
    }

    /**
     * Settings for the switch trial paywall: the close icon, the reminder flag, the paywall name
     * and the call-to-action text.
     */
    public class TrialPaywallBasic {

        @Expose
        @SerializedName("is_show_close_icon")
        private String isShowCloseIcon;

        @Expose
        @SerializedName("is_show_google_reminder")
        private String isShowGoogleReminder;

        @Expose
        @SerializedName("trial_paywall_name")
        private String trialPaywallName;

        @Expose
        @SerializedName("trial_plan_cta_text")
        private String trialPlanCtaText;

        public final String getShowCloseIcon() {
            return this.isShowCloseIcon;
        }

        public final String getShowGoogleReminder() {
            return this.isShowGoogleReminder;
        }

        public final String getTrialPaywallName() {
            return this.trialPaywallName;
        }

        public final String getTrialPlanCtaText() {
            return this.trialPlanCtaText;
        }
    }
}
