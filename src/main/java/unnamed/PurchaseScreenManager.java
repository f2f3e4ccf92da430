package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * A helper class to manage showing different types of paywalls based on the free trial
 * paywall configuration.
 *
 * The main methods are:
 * - showInstantOffer: Shows the instant offer dialog once, when it is enabled in Remote Config.
 * - showOnboardingFlow: Specifically for the "onboarding" placement.
 * - showAppStartupFlow: Specifically for the "app startup" placement.
 * - showOtherPlacementFlow: For any other placement; falls back to the standard purchase screen.
 *
 * Each "show~Flow" method ultimately handles the display of either:
 * - A single plan paywall dialog.
 * - A switch version dialog.
 * - The standard purchase screen.
 *
 * It also tracks state to prevent showing multiple dialogs of the same type simultaneously.
 */
public final class PurchaseScreenManager{
    // Flags and instances for controlling paywall display state
    public static boolean isBottomSheetShown = false;
    /**
     * These static flags are set before a dialog is added. This class clears them only when it
     * finds a stale or already-added fragment.
     */
    public static boolean isSwitchPaywallShowing = false;
    public static boolean isOnboardingPaywallShowing = false;
    /**
     * These fields hold the last fragment created of each kind, so a later call can check whether
     * it still belongs to an older activity.
     */
    public FreeTrialOfferFragment switchFragment;
    public FreeTrialSinglePlanFragment onboardingFragment;
    public PurchaseFragment purchaseFragment;
    public static PurchaseScreenManager instance;

    /**
     * Singleton access method.
     *
     * @return The single instance of PurchaseScreenManager.
     */
    public static PurchaseScreenManager getInstance(){
        // The instance is created on the first call and reused after that, so the fragment fields
        // below persist across calls.
        if (instance == null){
            instance = new PurchaseScreenManager();
        }
        return instance;
    }

    /**
     * Shows the instant offer dialog if no purchase screen is showing, the user has not purchased,
     * the offer is enabled in Remote Config and it has not been shown before.
     *
     * @param activity The current activity context.
     * @param args Bundle containing arguments for the dialog, may be null.
     */
    public static void showInstantOffer(FragmentActivity activity, Bundle args) {
        try {
            // These values are evaluated up front but their results are not used
            AppStateStore.getInstance().isPurchasedAdFree();
            ((SharedPreferences) AppStateStore.getInstance().preferences).getBoolean("instant_offer_enable", false);
            FirebaseRemoteConfig currentConfig = RemoteConfigManager.getInstance().remoteConfig;
            if (currentConfig != null) {
                currentConfig.getString("is_instant_offer_enable").equals("1");
            }

            /*
            If Condition
                -> Only for users who have not purchased
                -> !isBottomSheetShown -> Not while the purchase screen is showing
            */
            if (!isBottomSheetShown && AppUtils2.isContextAlive(activity) && !AppStateStore.getInstance().isPurchasedAdFree()) {
                // Only this block decides. The offer shows only when Remote Config returns exactly
                // "1" and the stored preference is still false.
                FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
                // A missing Remote Config instance counts as disabled.
                boolean isRemoteConfigEnable = remoteConfig != null && remoteConfig.getString("is_instant_offer_enable").equals("1");
                boolean isAlreadyShown = ((SharedPreferences) AppStateStore.getInstance().preferences).getBoolean("instant_offer_enable", false);
                if(isRemoteConfigEnable && !isAlreadyShown){
                    InstantOfferDialog paywallFragment = new InstantOfferDialog();
                    paywallFragment.hostActivity = activity;
                    if (!paywallFragment.isAdded()) {
                        // The dialog is not cancelable, so a back press or an outside touch does
                        // not dismiss it.
                        paywallFragment.setCancelable(false);
                        if (args != null) {
                            paywallFragment.setArguments(args);
                        }
                        paywallFragment.show(activity.getSupportFragmentManager(), "Fn" + 0);
                        // The preference is written after show() is called, so the offer appears
                        // at most once while the stored value stays true. apply() writes
                        // asynchronously.
                        AppStateStore appStateStore = AppStateStore.getInstance();
                        ((SharedPreferences.Editor) appStateStore.editor).putBoolean("instant_offer_enable", true);
                        ((SharedPreferences.Editor) appStateStore.editor).apply();
                    }
                }
            }

        } catch (Throwable e) {
            // Any failure here, including one from show(), is swallowed, so callers cannot tell
            // whether the offer appeared.
            e.printStackTrace();
        }

    }

    /**
     * Helper method to show a paywall based on a configuration item.
     * Shows the switch version dialog if the item asks for the trial and the user is eligible,
     * otherwise the standard purchase screen.
     *
     * @param activity The current activity context.
     * @param flow Bundle containing arguments for the paywall.
     * @param item The configuration item.
     * @param switchCallback Callback listener for the dialog interactions.
     * @param paywallName An identifier for this specific paywall instance (e.g., "inner_default_paywall_onboarding").
     * @return False if the item is null, true otherwise.
     */
    public final boolean showPaywallDialog(FragmentActivity activity, Bundle flow, PaywallConfig.DefaultPaywall item, PaywallCallback switchCallback, String paywallName) {
        if (item == null) {
            return false; // Cannot show if item is null
        }

        // Check if the item requests the trial in the paywall
        String trialInPaywall = item.getShowTrialInPaywall();
        if (trialInPaywall != null && !trialInPaywall.isEmpty()) {
            // equalsIgnoreCase against "1" behaves like an exact match. The trial route also needs
            // billing eligibility; without it, this falls through to the standard screen.
            if (trialInPaywall.equalsIgnoreCase("1") && BillingManager.getInstance().isUserEligibleForFreeTrial2()) {
                // paywallName must not be null here. A name starting with "inner_" or "outer_"
                // sets purchase_default_source; any other name leaves that key unset. The key is
                // written into the caller's Bundle, which becomes the dialog arguments.
                if (paywallName.startsWith("inner_")) {
                    flow.putString("purchase_default_source", "inner_default");
                } else if (paywallName.startsWith("outer_")) {
                    flow.putString("purchase_default_source", "outer_default");
                }
                // If the trial is requested and user eligible, show switch dialog
                showSwitchDialog(activity, flow, switchCallback);
                return true;
            }
        }

        // If not showing the switch version, show the standard purchase screen dialog

        // Determine if the close icon should be shown based on config
        String trialCrossClose = item.getShowCloseIcon();
        // A null or empty value leaves the key absent; any other value is passed through unchanged
        // as a string.
        if (trialCrossClose != null && !trialCrossClose.isEmpty()) {
            flow.putString("main_purchase_is_show_close_icon", trialCrossClose);
        }
        // Show the standard purchase screen using the callback wrapper
        showPurchaseScreen(activity, flow, new PaywallResultListener(switchCallback, activity));
        // True means a route was chosen, not that a dialog appeared. showSwitchDialog and
        // showPurchaseScreen can both return early without adding anything.
        return true;
    }

    /**
     * Shows the single-plan paywall dialog.
     *
     * @param activity The current activity context.
     * @param flow Bundle containing arguments for the paywall.
     * @param switchCallback Callback listener for the dialog interactions.
     */
    public final void showOnboardingDialog(FragmentActivity activity, Bundle flow, PaywallCallback switchCallback) {
        // An activity rejected by isContextAlive gets nothing, and no report is sent.
        if (AppUtils2.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Prevent re-showing if already added
            Fragment fragment = fragmentManager.findFragmentByTag(FreeTrialSinglePlanFragment.class.getName());
            // The lookup uses the class name, the same tag used when adding below, so at most one
            // such fragment is added per FragmentManager.
            if (fragment != null && fragment.isAdded()) {
                isOnboardingPaywallShowing = false; // Ensure flag reflects state
                return;
            }

            // Check if the dialog might be showing for a different, stale activity instance
            if (onboardingFragment != null) {
                FragmentActivity dialogActivity = onboardingFragment.getActivity();
                // The flag is cleared here only when the previous fragment belongs to another
                // activity and is still added and either visible or state-saved. Otherwise it
                // keeps blocking.
                if (dialogActivity != null && !activity.equals(dialogActivity) && isOnboardingPaywallShowing) {
                    // If dialog is added but visible or state saved for old activity, reset flag to allow showing for current activity.
                    if (onboardingFragment.isAdded() && (onboardingFragment.isVisible() || onboardingFragment.isStateSaved())) {
                        isOnboardingPaywallShowing = false;
                    }
                } else if (dialogActivity == null && isOnboardingPaywallShowing) {
                    // If flag is true but dialog has no activity, it's likely stale. Reset flag.
                    isOnboardingPaywallShowing = false;
                }
            }
            // If a valid dialog is already showing, don't show another one
            if (isOnboardingPaywallShowing) {
                return;
            }

            // Set flag and show the new dialog
            isOnboardingPaywallShowing = true;
            // The flag is set before the fragment is added, so a repeat call stops at the flag
            // check whether or not the tag lookup already finds the new fragment.
            onboardingFragment = new FreeTrialSinglePlanFragment();
            onboardingFragment.setCancelable(false); // Prevent cancellation by back press or touch outside
            // The caller's Bundle is used directly as the arguments, including any keys added by
            // showPaywallDialog.
            onboardingFragment.setArguments(flow);
            onboardingFragment.freeTrialListener = switchCallback;
            onboardingFragment.fragmentActivity = activity; // Store activity reference
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Add the dialog without a container view
            transaction.add(onboardingFragment, FreeTrialSinglePlanFragment.class.getName()); // Use ADD transaction type
            transaction.commitAllowingStateLoss();
            // Run a follow-up task after 300 ms
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(this,20), 300);
        }
    }

    /**
     * Shows the switch version dialog.
     *
     * @param activity The current activity context.
     * @param flow Bundle containing arguments for the paywall.
     * @param switchCallback Callback listener for the dialog interactions.
     */
    public final void showSwitchDialog(FragmentActivity activity, Bundle flow, PaywallCallback switchCallback) {
        // This uses the same checks and order as showOnboardingDialog, but with its own flag,
        // field and tag, so switch and single-plan dialogs are tracked independently.
        if (AppUtils2.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Prevent re-showing if already added
            Fragment fragment = fragmentManager.findFragmentByTag(FreeTrialOfferFragment.class.getName());
            if (fragment != null && fragment.isAdded()) {
                isSwitchPaywallShowing = false; // Ensure flag reflects state
                return;
            }

            // Check if the dialog might be showing for a different, stale activity instance
            if (switchFragment != null) {
                FragmentActivity dialogActivity = switchFragment.getActivity();
                if (dialogActivity != null && !activity.equals(dialogActivity) && isSwitchPaywallShowing) {
                    // If dialog is added but visible or state saved for old activity, reset flag.
                    if (switchFragment.isAdded() && (switchFragment.isVisible() || switchFragment.isStateSaved())) {
                        isSwitchPaywallShowing = false;
                    }
                } else if (dialogActivity == null && isSwitchPaywallShowing) {
                    // If flag is true but dialog has no activity, it's likely stale. Reset flag.
                    isSwitchPaywallShowing = false;
                }
            }
            // If a valid switch dialog is already showing, don't show another one
            if (isSwitchPaywallShowing) {
                return;
            }

            // Set flag and show the new dialog
            isSwitchPaywallShowing = true;
            // As in showOnboardingDialog, the flag set just above blocks repeat calls while this
            // fragment is being added.
            switchFragment = new FreeTrialOfferFragment();
            switchFragment.setCancelable(false);
            switchFragment.setArguments(flow);
            switchFragment.paywallListener = switchCallback;
            switchFragment.hostActivity = activity; // Store activity reference
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Use ADD transaction type
            transaction.add(switchFragment, FreeTrialOfferFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Handles showing a paywall for triggers other than Onboarding or App Startup.
     * Uses the "other placement" configuration if present, otherwise the global default paywall,
     * and falls back to the standard purchase screen if nothing was shown.
     *
     * @param activity The current activity context.
     * @param flow Bundle containing arguments for the paywall.
     * @param offerCallback Callback listener for the paywall interactions.
     */
    public final void showOtherPlacementFlow(FragmentActivity activity, Bundle flow, OfferCallback offerCallback) {
        if (AppUtils2.isContextAlive(activity)) {

            // Wrap the OfferCallback in a paywall callback
            MultiActionListener switchMethodCallback = new MultiActionListener(offerCallback, 28);
            // This stays false when the config is missing, the user is not eligible, or the chosen
            // item is null. Each of those cases ends in the plain purchase screen.
            boolean isDialogShown = false;

            // Redundant re-check of the context
            if (AppUtils2.isContextAlive(activity)) {
                // Get the configuration
                PaywallConfig paywallConfig = FreeTrialConfigManager.getInstance().getConfig();

                if (paywallConfig != null) {
                    // Check free trial eligibility
                    boolean isBasicEligible = BillingManager.getInstance().isUserEligibleForFreeTrial2();
                    // Here eligibility gates every configured paywall. In the onboarding and
                    // startup flows it only gates the variant.
                    if (isBasicEligible) {
                        // Check if a specific paywall config exists for this placement
                        if (paywallConfig.getOtherPlacementPaywall() == null) {
                            // If no specific config, show the *global* default paywall
                            isDialogShown = showPaywallDialog(activity, flow, paywallConfig.getDefaultPaywall(), switchMethodCallback,
                                    "outer_default_paywall_otherplacement"); // Use specific name for this case
                        } else {
                            // Specific config exists for "other placement"
                            // Store the source of this flow trigger
                            flow.putString("purchase_config_from", "other_placement_flow");

                            String variant = null;
                            // Extract variant name if available
                            if (paywallConfig.getOtherPlacementPaywall().getTrialPaywallVersion() != null &&
                                    !paywallConfig.getOtherPlacementPaywall().getTrialPaywallVersion().isEmpty()) {
                                variant = paywallConfig.getOtherPlacementPaywall().getTrialPaywallVersion();
                            }


                            // Variants match case-insensitively and also need their sub-config. A
                            // variant without one falls back to the default item.
                            if (variant != null && variant.equalsIgnoreCase("free_trial_paywall_switch_version") &&
                                    paywallConfig.getOtherPlacementPaywall().getFreeTrialSwitchVersion() != null) {
                                // Show switch version based on other placement config
                                showSwitchDialog(activity, flow, switchMethodCallback);
                                isDialogShown = true;
                            } else if (variant != null && variant.equalsIgnoreCase("free_trial_paywall_single_plan_version") &&
                                    paywallConfig.getOtherPlacementPaywall().getFreeTrialSinglePlanVersion() != null) {
                                // Show the single plan dialog
                                showOnboardingDialog(activity, flow, switchMethodCallback);
                                isDialogShown = true;
                            } else {
                                // No specific variant matched or configured for other placement.
                                // Get default item from other placement config.
                                PaywallConfig.DefaultPaywall items = paywallConfig.getOtherPlacementPaywall().getDefaultPaywall();
                                // A null placement default falls back to the global default. If
                                // that is also null, showPaywallDialog returns false and the plain
                                // screen follows.
                                if (items != null) {
                                    // Show the default item config from other placement
                                    isDialogShown = showPaywallDialog(activity, flow, items, switchMethodCallback, "inner_default_paywall_otherplacement");
                                } else {
                                    // Fallback to global default paywall if other placement default is missing
                                    isDialogShown = showPaywallDialog(activity, flow, paywallConfig.getDefaultPaywall(), switchMethodCallback,
                                            "outer_default_paywall_otherplacement");
                                }
                            }
                        }
                    }
                }
            }

            // If no configured paywall was shown, fall back to the basic purchase screen.
            if (!isDialogShown) {
                // The fallback gets the unwrapped offerCallback, not the MultiActionListener. It
                // also keeps any keys already put into flow, such as purchase_config_from.
                showPurchaseScreen(activity, flow, offerCallback);
            }
        }
    }

    /**
     * Attempts to show a paywall/dialog for the Onboarding flow based on the configuration.
     *
     * @param activity The current activity context.
     * @param flow Bundle containing arguments for the paywall.
     * @param switchCallback Callback listener for the paywall interactions.
     * @return True if a paywall/dialog was shown, false otherwise.
     */
    public final boolean showOnboardingFlow(FragmentActivity activity, Bundle flow, PaywallCallback switchCallback) {
        // Returns false when the activity is not alive, the config is missing, the onboarding
        // switch is not "1", or the chosen item is null.
        if (AppUtils2.isContextAlive(activity)) {
            // Get the configuration
            PaywallConfig paywallConfig = FreeTrialConfigManager.getInstance().getConfig();

            if (paywallConfig == null) {
                return false; // No config, cannot show anything
            }

            // Null, empty, or any value other than "1" disables the whole onboarding route,
            // whatever the placement config holds.
            String trialAsOnboarding = paywallConfig.getShowTrialAsOnboardingPaywall();
            // Check if onboarding trials are enabled globally
            if (trialAsOnboarding != null && !trialAsOnboarding.isEmpty() && trialAsOnboarding.equalsIgnoreCase("1")) {

                // Check if a specific paywall config exists for onboarding
                if (paywallConfig.getOnboardingPaywall() == null) {
                    // If no specific onboarding config, show the *global* default paywall
                    return showPaywallDialog(activity, flow, paywallConfig.getDefaultPaywall(), switchCallback,
                            "outer_default_paywall_onboarding"); // Use specific name for this case
                } else {
                    // Specific config exists for onboarding
                    // Check free trial eligibility
                    boolean isBasicEligible = BillingManager.getInstance().isUserEligibleForFreeTrial2();
                    // Eligibility only decides whether a variant is used. Ineligible users still
                    // get the placement default item or the global default.
                    String variant = null;
                    // Get the variant if eligible and available
                    if (isBasicEligible && paywallConfig.getOnboardingPaywall().getTrialPaywallVersion() != null &&
                            !paywallConfig.getOnboardingPaywall().getTrialPaywallVersion().isEmpty()) {
                        variant = paywallConfig.getOnboardingPaywall().getTrialPaywallVersion();
                    }

                    // A matched variant returns true even if the dialog method returns early
                    // because its flag is already set.
                    if (variant != null && variant.equalsIgnoreCase("free_trial_paywall_switch_version") &&
                            paywallConfig.getOnboardingPaywall().getFreeTrialSwitchVersion() != null) {
                        // Show the switch version dialog
                        showSwitchDialog(activity, flow, switchCallback);
                        return true;
                    } else if (variant != null && variant.equalsIgnoreCase("free_trial_paywall_single_plan_version")
                            && paywallConfig.getOnboardingPaywall().getFreeTrialSinglePlanVersion() != null) {
                        // Show the single plan dialog
                        showOnboardingDialog(activity, flow, switchCallback);
                        return true;
                    } else {
                        // No specific variant matched or configured for onboarding.
                        // Get default item from onboarding config.
                        PaywallConfig.DefaultPaywall items = paywallConfig.getOnboardingPaywall().getDefaultPaywall();
                        // Fallback order is the placement default item, then the global default.
                        // If both are null, showPaywallDialog returns false.
                        if (items != null) {
                            // Show the default item config from onboarding placement
                            return showPaywallDialog(activity, flow, items, switchCallback, "inner_default_paywall_onboarding");
                        } else {
                            // Fallback to global default paywall if onboarding default is missing
                            return showPaywallDialog(activity, flow, paywallConfig.getDefaultPaywall(), switchCallback,
                                    "outer_default_paywall_onboarding");
                        }
                    }
                }

            }
            // If trial on onboarding is not enabled in config, return false.
        }
        // If context is dead, return false.
        return false;
    }

    /**
     * Attempts to show a paywall/dialog for the App Startup flow based on the configuration.
     * Very similar to showOnboardingFlow, but uses different config fields/placements.
     *
     * @param activity The current activity context.
     * @param flow Bundle containing arguments for the paywall.
     * @param switchCallback Callback listener for the paywall interactions.
     * @return True if a paywall/dialog was shown, false otherwise.
     */
    public final boolean showAppStartupFlow(ActivityContext activity, Bundle flow, PaywallCallback switchCallback) {
        // This follows the same decision order as showOnboardingFlow, driven by the app startup
        // fields and paywall names ending in "_appstartup".
        if (AppUtils2.isContextAlive(activity)) {
            // Get the configuration
            PaywallConfig paywallConfig = FreeTrialConfigManager.getInstance().getConfig();

            if (paywallConfig == null) {
                return false; // No config, cannot show anything
            }

            // Check if app startup trials are enabled globally
            if (paywallConfig.getShowTrialOnAppStartup() != null && !paywallConfig.getShowTrialOnAppStartup().isEmpty() && paywallConfig.getShowTrialOnAppStartup().equalsIgnoreCase("1")) {

                // Check if a specific paywall config exists for app startup
                if (paywallConfig.getAppStartupPaywall() == null) {
                    // If no specific app startup config, show the *global* default paywall
                    return showPaywallDialog(activity, flow, paywallConfig.getDefaultPaywall(), switchCallback,
                            "outer_default_paywall_appstartup"); // Use specific name for this case
                } else {
                    // Specific config exists for app startup
                    // Check free trial eligibility
                    boolean isBasicEligible = BillingManager.getInstance().isUserEligibleForFreeTrial2();
                    String variant = null;
                    // Get the variant if eligible and available
                    if (isBasicEligible && paywallConfig.getAppStartupPaywall().getTrialPaywallVersion() != null &&
                            !paywallConfig.getAppStartupPaywall().getTrialPaywallVersion().isEmpty()) {
                        variant = paywallConfig.getAppStartupPaywall().getTrialPaywallVersion();
                    }

                    if (variant != null && variant.equalsIgnoreCase("free_trial_paywall_switch_version") &&
                            paywallConfig.getAppStartupPaywall().getFreeTrialSwitchVersion() != null) {
                        // Show the switch version dialog
                        showSwitchDialog(activity, flow, switchCallback);
                        return true;
                    } else if(variant != null && variant.equalsIgnoreCase("free_trial_paywall_single_plan_version")
                            && paywallConfig.getAppStartupPaywall().getFreeTrialSinglePlanVersion() != null){
                        // Show the single plan dialog
                        showOnboardingDialog(activity, flow, switchCallback);
                        return true;
                    } else {
                        // No specific variant matched or configured for app startup.
                        // Get default item from app startup config.
                        PaywallConfig.DefaultPaywall items = paywallConfig.getAppStartupPaywall().getDefaultPaywall();
                        if (items != null) {
                            // Show the default item config from app startup placement
                            return showPaywallDialog(activity, flow, items, switchCallback, "inner_default_paywall_appstartup");
                        } else {
                            // Fallback to global default paywall if app startup default is missing
                            return showPaywallDialog(activity, flow, paywallConfig.getDefaultPaywall(), switchCallback,
                                    "outer_default_paywall_appstartup");
                        }
                    }
                }
            }
            // If trial on app startup is not enabled in config, return false.
        }
        // If context is dead, return false.
        return false;
    }

    /**
     * Builds "Flow = k1=v1, k2=v2 . " for reports. The bundle must not be null. Example: one key a
     * with value 1 gives "Flow = a=1 . ".
     */
    public static String describeBundle(Bundle bundle) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Flow = ");
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            stringBuilder.append(key).append("=")
                    .append(value != null ? value.toString() : "null").append(", ");
        }
        // 7 is the length of "Flow = ", so the trailing ", " is trimmed only when at least one
        // entry was added. An empty bundle gives "Flow =  . ".
        if (stringBuilder.length() > 7) {
            stringBuilder.setLength(stringBuilder.length() - 2);
        }
        stringBuilder.append(" . ");
        return stringBuilder.toString();
    }

    /**
     * The core method responsible for creating and showing the standard {@link PurchaseFragment} dialog.
     * Includes checks to prevent duplicate dialogs, handles activity context changes and reports
     * unexpected states to Crashlytics as non-fatals.
     *
     * @param activity The current activity context.
     * @param flow Bundle containing arguments for the paywall.
     * @param lifecycleHelper Callback listener for the dialog interactions.
     */
    public final synchronized void showPurchaseScreen(FragmentActivity activity, Bundle flow, OfferCallback lifecycleHelper) {
        // The method is synchronized on the manager instance, so calls through here run one after
        // another.
        if (AppUtils2.isContextAlive(activity)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            // --- Start: Check if PurchaseFragment is already added or showing for a different activity ---
            Fragment existingFragment = fragmentManager.findFragmentByTag(PurchaseFragment.class.getName());
            // If a fragment with this tag is already added, no new screen is shown on this call,
            // whichever activity owns it.
            if (existingFragment != null && existingFragment.isAdded()) {
                FragmentActivity fragmentActivity = existingFragment.getActivity();
                String isSameActivity = "YES";
                // If the fragment belongs to another activity and is visible or state-saved, it is
                // removed so a later call can add a fresh one. If it belongs to the same activity,
                // it stays.
                if (!activity.equals(fragmentActivity)) {
                    isSameActivity = "NO";
                    // If it's for a different activity, and it's visible or state saved, remove it.
                    if (existingFragment.isVisible() || existingFragment.isStateSaved()) {
                        FragmentTransaction removeTransaction = fragmentManager.beginTransaction();
                        removeTransaction.remove(existingFragment);
                        removeTransaction.commitAllowingStateLoss();
                    }
                }
                // Report the scenario where the fragment is already added.
                try {
                    // The report is built inside try so that a failure while formatting or sending
                    // does not stop the method.
                    String message = "Title: FRAGMENT ADDED\n" +
                            "Non-fatal Version: 1\n" +
                            "Function Name: showBottomExportSheetDialog\n" +
                            "Cause: When Purchase Screen is already added.\n" +
                            "Fragment Details: PurchaseAppFragment isAdded() =" + existingFragment.isAdded() + ", isVisible() =" + existingFragment.isVisible() + ", isStateSaved() =" + existingFragment.isStateSaved() + ", isHidden() =" +
                            existingFragment.isHidden() + ", Last Activity =" + (existingFragment.getActivity() == null ? "NULL" : existingFragment.getActivity().getClass().getSimpleName()) + "\n" +
                            "Requested AppCompatActivity classname: " + activity.getClass().getSimpleName() + "\n" +
                            "Already Shown FragmentActivity classname: " + (fragmentActivity == null ? "NULL" : fragmentActivity.getClass().getSimpleName()) + "\n" +
                            "Is Both Activity Same: " + isSameActivity + "\n" +
                            "IS_BSD_SHOWN = " + isBottomSheetShown + "\n" +
                            "Details: If Purchase Screen is already added and try to add multiple times then this non-fatal throw. Now if Requested Activity & Already shown Activity both are same then no need to remove Purchase Fragment. If Both are different and isVisible() OR isStateSaved() both are TRUE then remove Fragment from Already \n" +
                            "Flow: " + describeBundle(flow) + "\n" +
                            "Impact on User: If Both Activity is SAME and isAdded() is TRUE, isStateSaved is TRUE then user is click but purchase screen is not shown.";
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // Don't proceed to show a new one.
                isBottomSheetShown = false;
                // The flag is cleared before returning, so the next call is decided by the tag
                // lookup and the stored fragment rather than by the flag.
                return;
            }
            // --- End: Check ---

            // Determine if the stored PurchaseFragment still blocks showing for the current activity
            boolean isLocalFragmentUsable = true;
            // This stays true unless the stored fragment turns out stale below. Setting it false
            // skips the report and lets a screen be shown for this activity.
            Fragment localFragment = purchaseFragment;
            if (localFragment != null) {
                FragmentActivity localActivity = localFragment.getActivity();
                // If it's for a different activity, and it's visible or state saved, reset the flag.
                if (localActivity != null && !activity.equals(localActivity) && isBottomSheetShown && localFragment.isAdded()) {
                    if (localFragment.isVisible() || localFragment.isStateSaved()) {
                        // Clearing the flag here is what allows a new screen for the current
                        // activity.
                        isBottomSheetShown = false;
                        isLocalFragmentUsable = false;
                    }
                }
            }

            // --- Start: Check if the IS_BSD_SHOWN flag is set ---
            if (isBottomSheetShown && isLocalFragmentUsable) { // Check combined state
                // Report the scenario where IS_BSD_SHOWN is true.
                try {
                    // Reached when the flag is set and the stored fragment is not stale, meaning a
                    // repeat request while a screen is pending or open. The method still returns
                    // below.
                    String message = "Title: IS_BSD_SHOWN\n" +
                            "Non-fatal Version: 1\n" +
                            "Function Name: showBottomExportSheetDialog\n" +
                            "Cause: IS_BSD_SHOWN Tag is TRUE.\n" +
                            "FragmentManager Details: " + (existingFragment == null ? "PurchaseAppFragment not find from FragmentManager." : "PurchaseAppFragment isAdded() =" + existingFragment.isAdded() + ", isVisible() =" + existingFragment.isVisible() + ", isStateSaved() =" + existingFragment.isStateSaved() + ", Last Activity =" + (existingFragment.getActivity() == null ? "NULL" : existingFragment.getActivity().getClass().getSimpleName())) + "\n" +
                            "Framgent Details: " + (localFragment == null ? "PurchaseAppFragment not find from FragmentManager." : "PurchaseAppFragment isAdded() =" + localFragment.isAdded() + ", isVisible() =" + localFragment.isVisible() + ", isHidden() =" +
                            localFragment.isHidden() + ", isStateSaved() =" + localFragment.isStateSaved() + ", Last Activity =" + (localFragment.getActivity() == null ? "NULL" : localFragment.getActivity().getClass().getSimpleName())) + "\n" +
                            "Details: Already Purchase screen is open and try to open purchase screen again and again with multiple tap that time this non-fatal occurred. As When user prevent multiple tap on single time fragment is not created but When create First time at that time this TAG become TRUE.\n" +
                            "Requested AppCompatActivity class name: " + activity.getClass().getSimpleName() + "\n" +
                            "Flow: " + describeBundle(flow) + "\n" +
                            "Impact on User: Multiple Purchase Screen not open and only 1 purchase is shown.";
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            // --- End: Check IS_BSD_SHOWN ---

            // If the purchase screen is already showing, don't open another one.
            if (isBottomSheetShown) {
                return; // Exit early
            }
            // The flag is set before the transaction, so a repeat call returns at the flag check
            // above.
            isBottomSheetShown = true; // Set flag
            purchaseFragment = new PurchaseFragment(); // Create the new instance
            purchaseFragment.setCancelable(false); // Prevent cancellation
            // flow is used directly as the fragment arguments.
            purchaseFragment.setArguments(flow); // Pass arguments
            purchaseFragment.lifecycleHelper = lifecycleHelper; // Assign callback
            purchaseFragment.fragmentActivity = activity; // Store activity reference

            // Use a fragment transaction to add the dialog
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Add the fragment without a container view
            transaction.add(purchaseFragment, PurchaseFragment.class.getName());

            transaction.commitAllowingStateLoss();
        } else {
            // Report the scenario where the activity is null or not alive.
            try {
                // Reached when isContextAlive rejects the activity, including null. Nothing is
                // shown and only a report is sent. A null flow makes describeBundle throw, and the
                // catch drops the report.
                String message = "Title: ACTIVITY NULL\n" +
                        "Non-fatal Version: 1\n" +
                        "Function Name: showBottomExportSheetDialog\n" +
                        "Cause: " + (activity == null ? "AppCompatActivity is null!" : "AppCompatActivity class name: " + activity.getClass().getSimpleName()) + "\n" +
                        (activity != null ? "AppCompatActivity Status: Destroyed = " + activity.isDestroyed() + ", Finished = " + activity.isFinishing() : "") + "\n" +
                        "Flow: " + describeBundle(flow) + "\n" +
                        "Impact on User: Purchase Screen is not shown.";
                FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

}
