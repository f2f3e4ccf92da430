/*
 * Lazily parses a PaywallConfig from the JSON string under the remote config key free_trial_config
 * and decides from it whether the free-trial onboarding paywall is shown. getConfig and
 * isFreeTrialPaywallEnabled both load on first use; an absent, empty or unparsable string leaves
 * config null, so each later call tries to load again.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

public final class FreeTrialConfigManager {
    public PaywallConfig config;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static FreeTrialConfigManager instance;

    public static FreeTrialConfigManager getInstance() {
        if (instance == null) {
            instance = new FreeTrialConfigManager();
        }
        return instance;
    }

    public final PaywallConfig getConfig() {
        if (this.config == null) {
            loadConfig();
        }
        return config;
    }

    public final void loadConfig() {
        String configString;
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        FirebaseRemoteConfig remoteConfig = remoteConfigManager.remoteConfig;
        // Reads the key only when remote config exists and holds a non-empty value; otherwise
        // configString stays null and nothing is parsed.
        if (remoteConfig != null && remoteConfig.getString("free_trial_config") != null && !remoteConfigManager.remoteConfig.getString("free_trial_config").isEmpty()) {
            configString = remoteConfigManager.remoteConfig.getString("free_trial_config");
        } else {
            configString = null;
        }
        if (configString != null && !configString.isEmpty()) {
            TypedHolder holder = TypedHolder.getMainInstance();
            Gson gson = holder.getPlainGson();
            if (!configString.isEmpty()) {
                try {
                    if (gson == null) {
                        gson = holder.getPlainGson();
                    }
                    // A parse failure is printed and swallowed, leaving config as it was.
                    config = gson.fromJson(configString, PaywallConfig.class);
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                }
            } else {
                Exception e = new Exception("Input is null");
                e.printStackTrace();
            }
        }

    }

    public final boolean isFreeTrialPaywallEnabled() {
        if (this.config == null) {
            loadConfig();
        }
        // False unless showTrialAsOnboardingPaywall and the nested showPreTrialScreen both equal
        // "1" ignoring case and a trial paywall version is named.
        if (this.config == null || this.config.getShowTrialAsOnboardingPaywall() == null || this.config.getShowTrialAsOnboardingPaywall().isEmpty() || !this.config.getShowTrialAsOnboardingPaywall().equalsIgnoreCase("1") || this.config.getOnboardingPaywall() == null || this.config.getOnboardingPaywall().getTrialPaywallVersion() == null || this.config.getOnboardingPaywall().getTrialPaywallVersion().isEmpty() || this.config.getOnboardingPaywall().getShowPreTrialScreen() == null || this.config.getOnboardingPaywall().getShowPreTrialScreen().isEmpty() || !this.config.getOnboardingPaywall().getShowPreTrialScreen().equalsIgnoreCase("1")) {
            return false;
        }
        // The named version must have its matching sub-config: the switch version needs
        // freeTrialSwitchVersion, the single-plan version needs freeTrialSinglePlanVersion; any
        // other version string yields false.
        if (this.config.getOnboardingPaywall().getTrialPaywallVersion().equalsIgnoreCase("free_trial_paywall_switch_version") && this.config.getOnboardingPaywall().getFreeTrialSwitchVersion() != null) {
            return true;
        }
        return this.config.getOnboardingPaywall().getTrialPaywallVersion().equalsIgnoreCase("free_trial_paywall_single_plan_version") && this.config.getOnboardingPaywall().getFreeTrialSinglePlanVersion() != null;
    }
}
