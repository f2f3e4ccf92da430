/*
 * Runs splash screen steps on a SplashActivity. Mode 0 shows the "lets go" text, marks navigation
 * as pending and, if the activity is active, posts the navigation step through a new Handler. Any
 * other mode picks the next screen, starts it and finishes the splash.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.activity.SplashActivity;

public final class SplashRunnable implements Runnable{

    public final int mode;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                if (AppUtils2.isContextAlive(activity)) {
                    // Once navigateOnResume is set, later mode 0 runs do nothing. A rooted device
                    // or a missing counter view leaves it unset.
                    if (!activity.navigateOnResume) {
                        if (!activity.isRooted && activity.loadingCounterText != null) {
                            activity.navigateOnResume = true;
                            activity.loadingCounterText.setText(activity.getString(R.string.lets_go));
                            // If the activity is not active, only the flag is set and nothing is
                            // posted.
                            if (activity.navigateOnResume && activity.isActive) {
                                new Handler().post(new SplashRunnable(activity, 1));
                            }
                        }
                    }
                }
                break;
            default:
                String registerMobileSourceMedium = (String) DiskCacheStore.getInstance().sourceType;
                boolean isWelcomeGuideShown = AppStateStore.getInstance().preferences.getBoolean("is_welcome_guide_show", false);
                Intent mainIntent;

                // First run goes to the sign-up flow. That happens when the welcome guide flag is
                // unset and the source medium is null or "100". The flag is saved first, so this
                // branch runs once.
                if (!isWelcomeGuideShown && (registerMobileSourceMedium == null || registerMobileSourceMedium.equalsIgnoreCase("100"))) {
                    AppStateStore appStateStore = AppStateStore.getInstance();
                    appStateStore.editor.putBoolean("is_welcome_guide_show", true);
                    appStateStore.editor.apply();
                    if (activity.isTabletLayout) {
                        mainIntent = new Intent(activity, BaseFragmentActivityTab.class);
                    } else {
                        mainIntent = new Intent(activity, BaseFragmentActivity.class);
                    }
                    mainIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 5);
                } else {
                    // Otherwise the main activity opens with a splash marker. The trial-end source
                    // is added only when it is non-empty.
                    if (activity.isTabletLayout) {
                        mainIntent = new Intent(activity, BusinessCardMainActivityTab.class);
                    } else {
                        mainIntent = new Intent(activity, BusinessCardMainActivity.class);
                    }
                    mainIntent.putExtra("come_from_splash_screen", true);
                    if (activity.trialEndSource != null && !activity.trialEndSource.isEmpty()) {
                        mainIntent.putExtra("come_from_trial_end_push", activity.trialEndSource);
                    }
                    if (activity.isFromFreeTrialNotification) {
                        mainIntent.putExtra("is_come_from_free_trial_notification", true);
                    }
                }
                activity.startActivity(mainIntent);
                // Finishing removes the splash from the back stack, so Back does not return to it.
                activity.finish();
        }
    }
}
