/*
 * Runs app start-up. It chooses a tablet or phone splash layout, updates stored launch state
 * through AppStateStore, records the launch source from the extras, and starts SplashStartupTask
 * on a background thread. On a rooted device it shows a message dialog instead and returns before
 * that task is launched. onPause and onResume track whether the screen is active, and onResume
 * posts SplashRunnable when navigateOnResume is set and the device is not rooted.
 */
package com.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.ui.view.multicolorprogress.FillProgressLayout;

import unnamed.AppCallbacks;
import unnamed.AppStateStore;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.CacheLock;
import unnamed.DelayedAction;
import unnamed.DeviceInfo3;
import unnamed.DiskCacheStore;
import unnamed.Logger4;
import unnamed.MessageDialogFragment;
import unnamed.OnProgressChangeListener;
import unnamed.SplashRunnable;
import unnamed.SplashStartupTask;
import unnamed.SurveyManager;
import unnamed.TypedHolder;

public class SplashActivity extends BaseActivity implements OnProgressChangeListener {


    public boolean isTabletLayout = false;
    public FillProgressLayout progressLayout;
    public TextView versionText;
    public TextView loadingCounterText;
    public View rootParentView;
    /**
     * isActive follows onPause and onResume; isRooted, once set, stops onResume from marking the
     * screen active or posting SplashRunnable.
     */
    public boolean navigateOnResume = false, isActive = true, isRooted = false;
    public String trialEndSource = "";
    public boolean isFromFreeTrialNotification = false;
    public static final int DEFAULT_VALUE = 0;

    public SplashActivity() {
        super(0);
    }

    /**
     * Fills Logger4.launchSource only when it is still empty, using "trial_end_push" if
     * trialEndSource is non-empty, then sends the "open_splash_screen" event.
     */
    public final void trackSplashScreenOpen() {
        if (Logger4.launchSource == null || Logger4.launchSource.isEmpty()) {
            if (trialEndSource != null && !trialEndSource.isEmpty()) {
                Logger4.launchSource = "trial_end_push";
            } else {
                Logger4.launchSource = "";
            }
        }
        if (TypedHolder.getSharedInstance() != null) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_splash_screen", null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTabletLayout = AppUtils2.isTablet(this);
        if (isTabletLayout) {
            setContentView(R.layout.activity_splash_tab);
        } else {
            setContentView(R.layout.activity_splash);
        }
        rootParentView = findViewById(R.id.rootParentView);
        AppCallbacks.getInstance().setPaddingInsetsListener(rootParentView, new DelayedAction(this, 18));
        // Portrait is requested only on phones, and only when the context is alive and has a
        // window; a failure is printed and ignored.
        if (AppUtils2.isContextAlive(this) && getWindow() != null && !isTabletLayout) {
            try {
                setRequestedOrientation(1);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        loadingCounterText = findViewById(R.id.loadingCounter);
        progressLayout = findViewById(R.id.horizontal_progress);
        versionText = findViewById(R.id.appVersion);
        if (versionText != null) {
            TextView textView = versionText;
            textView.setText(DeviceInfo3.getInstance().getVersionLabel());
        }
        if (progressLayout != null) {
            progressLayout.setOnProgressChangeListener(this);
        }
        // The stored "all_category_list" is blanked on every launch.
        AppStateStore store = AppStateStore.getInstance();
        ((SharedPreferences.Editor) store.editor).putString("all_category_list", "");
        ((SharedPreferences.Editor) store.editor).apply();
        // An open count of 0 marks the first launch: five dialog flags are stored as false and
        // setLastWhatsNewDialogShown gets 5. On later launches where that value is still 0, it
        // becomes 8 only if the "post_instagram_personal_post_dialog" key exists in preferences.
        if (store.getAppOpenCount() == 0) {
            ((SharedPreferences.Editor) store.editor).putBoolean("post_scheduler_show_me_dialog", false);
            ((SharedPreferences.Editor) store.editor).apply();
            ((SharedPreferences.Editor) store.editor).putBoolean("post_instagram_personal_post_dialog", false);
            ((SharedPreferences.Editor) store.editor).apply();
            ((SharedPreferences.Editor) store.editor).putBoolean("whats_new_linked_in_post_dialog", false);
            ((SharedPreferences.Editor) store.editor).apply();
            ((SharedPreferences.Editor) store.editor).putBoolean("ai_tool_caption_generator_whats_new_dialog", false);
            ((SharedPreferences.Editor) store.editor).apply();
            ((SharedPreferences.Editor) store.editor).putBoolean("ai_tool_hashtag_generator_whats_new_dialog", false);
            ((SharedPreferences.Editor) store.editor).apply();
            store.setLastWhatsNewDialogShown(5);
        } else if (store.getLastWhatsNewDialogShown() == 0) {
            boolean hasPersonalPostFlag = false;
            try {
                hasPersonalPostFlag = ((SharedPreferences) store.backing).contains("post_instagram_personal_post_dialog");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (hasPersonalPostFlag) {
                store.setLastWhatsNewDialogShown(8);
            }
        }
        // Not logged in adds 1, logged in with a count of at least 1 adds 1, and logged in at 0
        // adds 3. A first launch while logged out therefore goes from 0 to 1 and sets
        // is_fresh_user_for_v75 below, while a logged-in launch at 0 goes to 3 and skips that
        // flag.
        if (!((SharedPreferences) store.backing).getBoolean("is_login", false)) {
            store.addAppOpenCount(1);
        } else if (store.getAppOpenCount() >= 1) {
            store.addAppOpenCount(1);
        } else {
            store.addAppOpenCount(3);
        }
        if (store.getAppOpenCount() == 1) {
            ((SharedPreferences.Editor) store.editor).putBoolean("is_fresh_user_for_v75", true);
            ((SharedPreferences.Editor) store.editor).apply();
        }

        // A total design count of -1 hands the work to a SplashStartupTask built with 1 on its own
        // thread; any other value sends the open event right away.
        if (AppStateStore.getInstance().getTotalDesignCount() == -1) {
            new Thread(new SplashStartupTask(this, 1)).start();
        } else {
            trackSplashScreenOpen();
        }
        // onNewIntent passes later intents through the same handler.
        DiskCacheStore.getInstance().handleIntent(getIntent());
        Bundle bundle = getIntent().getExtras();
        // The trial-push source and the free-trial flag are read only when their keys are present;
        // otherwise they keep their field defaults.
        if (bundle != null) {
            if (bundle.containsKey("come_from_trial_end_push")) {
                trialEndSource = bundle.getString("come_from_trial_end_push");
            }
            if (bundle.containsKey("is_come_from_free_trial_notification")) {
                isFromFreeTrialNotification = bundle.getBoolean("is_come_from_free_trial_notification", false);
            }
        }
        // When the device is rooted, onCreate returns in every branch, whether the dialog shows,
        // is null or throws, so the start-up task and the survey count below are skipped.
        if (AppUtils2.isContextAlive(this) && CommonUtils.isRooted()) {
            isRooted = true;
            try {
                MessageDialogFragment dialogFragment = MessageDialogFragment.newConfirm(getString(R.string.closing_title), getString(R.string.closing_msg), getString(R.string.root_dialog_exit_app), "");
                dialogFragment.listener = new CacheLock(5);
                Dialog dialog = dialogFragment.createDialog(this);
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        new Thread(new SplashStartupTask(this, 0)).start();
        // The survey count mirrors the app-open count after this launch's increment above.
        if (SurveyManager.getInstance() != null) {
            SurveyManager.getInstance().surveyCount = AppStateStore.getInstance().getAppOpenCount();
        }
        if (TypedHolder.getSharedInstance() != null) {
            TypedHolder.getSharedInstance();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the view references and resets all three flags to false.
        if (progressLayout != null) {
            progressLayout = null;
        }
        if (versionText != null) {
            versionText = null;
        }
        if (loadingCounterText != null) {
            loadingCounterText = null;
        }
        navigateOnResume = false;
        isActive = false;
        isRooted = false;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DiskCacheStore.getInstance().handleIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared while paused, so the screen counts as inactive until it resumes.
        isActive = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!isRooted) {
            isActive = true;
            if (navigateOnResume) {
                // new Handler() here binds to the main looper, so SplashRunnable runs after
                // onResume returns rather than inside it.
                new Handler().post(new SplashRunnable(this, 1));
            }
        }
    }
}
