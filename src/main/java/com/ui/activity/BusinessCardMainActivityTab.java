/*
 * Home screen activity that hosts the bottom-navigation tabs and reacts to billing, sign-in, ad
 * and activity results. onCreate reads the launch intent flags, adds the template tab, configures
 * ads and app updates, and ends by routing any pending deep link; onResume starts billing once.
 * The billing callbacks either hand off to PurchaseTask or, on failure, fall into
 * showPurchaseFlow, which leads to the startup dialog chain of showStartupDialogs and then
 * showWhatsNewDialog. A tab switch hides currentFragment and shows or adds the target fragment
 * under its class-name tag, so currentFragment and the per-tab fields are the shared state that
 * switches and result handlers depend on. Boolean fields such as shareFlowHandled,
 * notificationAsked, startupOfferShown and purchaseLaunched stop a prompt from repeating within
 * one instance, while once-only flags that must survive restarts are kept in the UserSession
 * preferences.
 */
package com.ui.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bg.socialcardmaker.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ActionRunnable;
import unnamed.AccountVerifier;
import unnamed.ObSocialLoginResponse;
import unnamed.ActionHelper;
import unnamed.ActionType;
import unnamed.ActivityCallback;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AdCloseListener2;
import unnamed.AdListener2;
import unnamed.AdManager;
import unnamed.AlarmPermissionCheckListener;
import unnamed.AlertDialog2;
import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsLogger;
import unnamed.AnalyticsReporter;
import unnamed.ApiResponse2;
import unnamed.ApiStatusListener;
import unnamed.AppCallbacks;
import unnamed.AppConfig;
import unnamed.AppConstants3;
import unnamed.AppStateStore;
import unnamed.AppUpdateHelper;
import unnamed.AppUtils2;
import unnamed.AssetReader;
import unnamed.BackState;
import unnamed.BaseActivity;
import unnamed.BillingCallback;
import unnamed.BillingErrorSource;
import unnamed.BillingManager;
import com.android.billingclient.api.BillingResult;
import unnamed.BillingUtils;
import unnamed.BottomNavReselectListener;
import unnamed.BottomNavSelectListener;
import unnamed.BusinessCardDialogListener;
import unnamed.BusinessCardTabCallback;
import unnamed.ActionClickListener2;
import unnamed.CalendarRequest;
import unnamed.CallbackMode;
import unnamed.CheckboxListener;
import unnamed.ClickSource;
import unnamed.DelayedAction;
import unnamed.DeviceInfo3;
import unnamed.DeviceRegistrar;
import unnamed.DialogButtonListener;
import unnamed.DialogDismissListener;
import unnamed.DialogKeyListener;
import unnamed.DialogKeyListener2;
import unnamed.DialogManager;
import unnamed.DialogSource;
import unnamed.DiskCacheStore;
import unnamed.DispatchMode;
import unnamed.EmailAddFragment;
import unnamed.ExactAlarmDialogListener;
import unnamed.ExitDialogConfig;
import unnamed.FeaturedHomeFragment;
import unnamed.FeedbackSync;
import unnamed.GsonRequest2;
import unnamed.HomeCreateFragment;
import unnamed.HomeFragment;
import unnamed.HostAction;
import unnamed.ImagePicker;
import unnamed.ImagePickerCallback;
import unnamed.HomeImageCropCallback;
import unnamed.BgRemoverConfig;
import unnamed.MessageCallback;
import unnamed.KeyboardUtils;
import unnamed.LastEditRepository;
import unnamed.LayoutUtils;
import unnamed.ObSocialLoginResponse;
import unnamed.LoginErrorClickListener3;
import unnamed.MessageDialogFragment;
import unnamed.MessageRunnable;
import unnamed.MessageType;
import unnamed.MultiPageJsonList;
import unnamed.MyDesignFragment;
import unnamed.NotificationHelper;
import unnamed.NotificationPermissionListener;
import unnamed.PermissionErrorListener;
import unnamed.PermissionResultListener;
import unnamed.ProgressDialog2;
import unnamed.PurchaseOfferDialog;
import unnamed.PurchaseScreenManager;
import unnamed.PurchaseTask;
import unnamed.RateDialogConfig;
import unnamed.RatePromptHandler;
import unnamed.RateUsDialog;
import unnamed.RatingStyle;
import unnamed.ReminderScheduler;
import unnamed.RemoteConfigManager;
import unnamed.ResourceCompat;
import unnamed.ResultContract;
import unnamed.SocialSignInFragment;
import unnamed.BusinessCardDialogListener2;
import unnamed.SurveyAnswer;
import unnamed.SurveyRequest;
import unnamed.ServerConfig;
import unnamed.SurveyManager;
import unnamed.TabDialogClickListener;
import unnamed.TaggedHolder2;
import unnamed.TaskRunnable4;
import unnamed.TemplateCallback;
import unnamed.ToolsListFragment;
import unnamed.TypedFactory;
import unnamed.TypedHolder;
import unnamed.UpdateInstallListener;
import unnamed.UpdateStatusListener;
import unnamed.UserSession;

/**
 * Acts as its own click listener for the toolbar buttons. It is also the listener object handed to
 * the update helper (updateHelper.host), the ad manager (showInterstitialAd), the billing manager
 * (BillingManager.init) and the sign-in sheet (signInFragment.listener), so their callbacks all
 * land in the overrides below.
 */
public class BusinessCardMainActivityTab extends BaseActivity
        implements View.OnClickListener, UpdateStatusListener, AdCloseListener2,
        BillingCallback, AdListener2, ApiStatusListener {

    public static final int DEFAULT_FLAG;
    /**
     * One sign-in sheet is reused by showLoginDialog, the 232323 result branch and userSignIn. It
     * is created lazily or in onCreate and dropped in onDestroy. userSignIn reads its loginSource,
     * loginMethod and loginScreen back when it logs the login analytics event, so set them before
     * the sheet is shown.
     */
    public SocialSignInFragment loginDialog;
    public PurchaseOfferDialog offerDialog;
    /**
     * Email sheet reused by addEmailAndSignIn; onCreate creates it ahead of time and onDestroy
     * clears it.
     */
    public EmailAddFragment emailSignInDialog;
    /**
     * The selected item id of this view decides which tab fragment refreshCurrentTab and the
     * fallback activity-result branch talk to.
     */
    public BottomNavigationView bottomNavigation;
    /**
     * The four launchers are registered in onCreate with the same ResultContract(1) and
     * BusinessCardTabCallback modes 1 to 4, which is where their results arrive.
     */
    public ActivityResultLauncher cropLauncher;
    public ActivityResultLauncher galleryLauncher;
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher permissionLauncher;
    public View rootView;
    public ImageView settingsButton;
    public ImageView proButton;
    public ImageView searchButton;
    /**
     * hideProgressBar dismisses this dialog only when it is non-null and showing, so calling it
     * with no dialog open does nothing.
     */
    public ProgressDialog2 progressDialog;
    /**
     * Built in userSignIn for result 401. A new dialog is built only when this one is null or not
     * showing, so repeated 401 results do not stack dialogs.
     */
    public AlertDialog sessionLimitDialog;
    /** The social sign-in waiting for the account check (set by the sign-in sheet). */
    public ObSocialLoginResponse pendingSignInData;
    public AppConfig appConfig;
    /**
     * Holds the launch intent from onCreate, and the latest one delivered to onNewIntent.
     */
    public Intent currentIntent;
    /**
     * Built on the first sendOnboardingSurvey call that has both answers; later calls reuse it and
     * only set the answer list again.
     */
    public SurveyRequest surveyData;
    public MessageDialogFragment confirmDialog;
    public ImagePicker imagePicker;
    /**
     * Analytics label of the login reminder last shown, chosen in showWhatsNewDialog from the
     * stored reminder counter.
     */
    public String loginReminderKey;
    public ToolsListFragment toolsFragment;
    public HomeCreateFragment inspirationFragment;
    public HomeFragment scheduledFragment;
    /**
     * False once the system will no longer show the notification prompt (denied for good).
     */
    public boolean canRequestNotificationPermission = true;
    public MyDesignFragment myDesignFragment;
    public ObSocialLoginResponse pendingLoginCallback;
    /**
     * Last-edit settings read in onCreate; showLastEditDialog is derived from them.
     */
    public MultiPageJsonList lastEditConfig = null;
    /**
     * The activity's support fragment manager. Every tab switch, tag lookup and sheet shown in
     * this class goes through this one reference.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    public FeaturedHomeFragment templateFragment;
    /**
     * Starts as the same FeaturedHomeFragment instance as templateFragment, which onCreate adds
     * under its class-name tag. Every tab switch hides this fragment and then points the field at
     * the tab being shown, so it must never be left null while a switch runs.
     */
    public Fragment currentFragment = templateFragment = new FeaturedHomeFragment();
    /**
     * Set in onCreate for a subscriber who came from the pre-trial screen with the free-trial
     * product but lacks exact-alarm or notification permission. While it is true and
     * notificationAsked is false, showStartupDialogs and checkAlarmPermission show the pre-trial
     * notification dialog instead of moving on.
     */
    public boolean permissionFlowPending = false;
    /**
     * Set just before the pre-trial notification dialog is shown, so that dialog appears at most
     * once per instance; it also blocks the Android 13 notification request in showStartupDialogs.
     */
    public boolean notificationAsked = false;
    /**
     * Keeps the argument of the last showPreTrialNotificationDialog call for later use.
     */
    public boolean fromPreTrialFlag = false;
    /**
     * Launch-intent flags read in onCreate. If any of the three is true, showPurchaseFlow skips
     * the onboarding purchase screen and goes straight to the startup dialogs.
     */
    public boolean fromOnboarding = false;
    public boolean fromShareScreen = false;
    public boolean fromPreTrial = false;
    /**
     * Result of PurchaseScreenManager.showOnboardingFlow; while true, showStartupDialogs returns
     * at once.
     */
    public boolean purchaseFlowStarted = false;
    /**
     * Set together with purchaseFlowStarted; while true, showStartupDialogs skips the startup
     * offer dialog.
     */
    public boolean purchaseLaunched = false;
    /**
     * Compared in onCreate with the purchased product id to detect a user who is on the free
     * trial.
     */
    public String freeTrialProductId = "";
    /**
     * Shared by the picker built in startImageSelection and the one rebuilt in the 3111 result
     * branch, so both deliver their results to the same callback.
     */
    public final ImagePickerCallback imagePickerCallback = new HomeImageCropCallback(this);
    public BackState backState = BackState.NONE;
    /**
     * When true, the next back press finishes the activity and ends the process.
     */
    public boolean exitPending = false;
    /**
     * Answers that sendOnboardingSurvey appends to; each call adds two entries.
     */
    public ArrayList userAnswers = new ArrayList<>();
    /**
     * Application name, filled in onCreate and used in the billing error report.
     */
    public String appName = "";
    /**
     * Records which UI element opened the sign-in sheet. handleLoginResult and closeLoginBSD
     * decide what to do next from it; when it is null, handleLoginResult does nothing.
     */
    public DialogSource loginTrigger = null;
    /**
     * These six testimonial texts stay empty until initDialogStrings fills them from resources;
     * the remote text model may overwrite them when a testimonial dialog is built.
     */
    public String freeDialogTitle = "";
    public String freeDialogBody = "";
    public String freeDialogCta = "";
    public String proDialogTitle = "";
    public String proDialogBody = "";
    public String proDialogCta = "";
    /**
     * Holds the come_from_reedit_push extra; it is null when the extra is absent and stays empty
     * when there is no intent.
     */
    public String reeditPushSource = "";
    public int tabCount = 1;
    public long lastBackTime = 0L;
    /**
     * Both testimonial dialogs share these two flags despite the pro prefix. A build sets them
     * only when the remote text model parses; otherwise the values from the previous build (true
     * at first) decide whether the title and body are shown.
     */
    public boolean proDescShown = true;
    public boolean proTitleShown = true;
    /**
     * Records that the first back press has run its dialog path; every later press goes straight
     * to the exit toast.
     */
    public boolean backPressedOnce = false;
    /**
     * Ensures billing is set up and product details are queried on the first onResume only.
     */
    public boolean resumedOnce = false;
    public boolean billingFlag = false;
    /**
     * Guards the what's-new chain. showWhatsNewDialog runs the chain only while this is false, and
     * sets it true first. It starts true when the activity is launched from the share screen, and
     * deep-link routing and the alarm dialog also set it, which suppresses the chain for this
     * instance.
     */
    public boolean shareFlowHandled = false;
    /**
     * Ensures the startup offer is added at most once; it starts true after a share-screen launch,
     * so that launch never gets the offer.
     */
    public boolean startupOfferShown = false;
    /**
     * True when the stored last-edit settings ask for the last-edit confirm dialog; read after
     * sign-in and at the end of the what's-new chain.
     */
    public boolean showLastEditDialog = false;
    /**
     * Lets the fragment cleanup in onStart run only on the first start of this instance.
     */
    public boolean firstStart = true;
    /**
     * Subscription state captured in onCreate; onResume compares it with the current state and
     * refreshes the template pages when it changed.
     */
    public boolean wasSubscribed = false;
    /**
     * Chooses the tablet activity variants for the editor, search and settings screens.
     */
    public boolean useTabletLayout = false;

    static {
        DEFAULT_FLAG = 0;
    }

    public BusinessCardMainActivityTab() {
        super(0);
    }

    /**
     * Opens the system app-details settings page for this app, chosen by the package: URI built
     * from getPackageName. Any failure, such as no activity to handle the intent, is printed and
     * ignored.
     */
    public static void openAppSettings(BusinessCardMainActivityTab activity) {
        try {
            if (AppUtils2.isContextAlive(activity)) {
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(settingsIntent);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Maps a bottom-navigation item id to its analytics event; the tools item logs an event named
     * boost, and any id outside the five known items logs nothing. It is static, so it needs no
     * instance; onCreate calls it for the template tab.
     */
    public static void trackHomeMenuClick(int itemId) {
        if (itemId == R.id.home_template) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_home_menu_templates", null);
        } else if (itemId == R.id.home_create) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_home_menu_create", null);
        } else if (itemId == R.id.home_scheduled) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_home_menu_scheduled", null);
        } else if (itemId == R.id.home_tools) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_home_menu_boost", null);
        } else if (itemId == R.id.home_my_design) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_home_menu_my_design", null);
        }
    }

    /**
     * ApiStatusListener callback; here it only dismisses the progress dialog through
     * hideProgressBar.
     */
    @Override
    public final void APIRunning() {
        hideProgressBar();
    }

    /**
     * Applies the shared crop screen options to a UCrop request and returns the configured
     * request: lossless PNG at quality 100, accent-colored toolbar and active controls, status and
     * navigation bars not in light mode, and one aspect ratio preset.
     */
    public final UCrop configureCrop(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ResourceCompat.getColor(this, R.color.colorAccent));
        options.setStatusBarLight(false);
        options.setNavigationBarLight(false);
        options.setActiveControlsWidgetColor(ResourceCompat.getColor(this, R.color.colorAccent));
        options.setToolbarWidgetColor(ResourceCompat.getColor(this, R.color.color_app_font_secondary));
        options.setFreeStyleCropEnabled(false);
        // Only one preset is supplied, at index 0, so the crop screen offers just the square 1:1
        // ratio.
        options.setAspectRatioOptions(0, new AspectRatio(null, 1.0f, 1.0f));
        return uCrop.withOptions(options);
    }

    /**
     * Either shows the pre-trial notification dialog or continues to the what's-new chain, so it
     * always leads to one prompt path.
     */
    public final void checkAlarmPermission() {
        // All six conditions must hold: API 31 or higher, exact alarms not allowed, the alarm
        // dialog not yet recorded as shown, a paid user, the pre-trial permission flow pending,
        // and the notification dialog not yet asked.
        if (Build.VERSION.SDK_INT >= 31 && AppUtils2.isContextAlive(this) && !canScheduleExactAlarms2()
                && !((SharedPreferences) UserSession.getInstance().backing).getBoolean("is_alarm_permission_dialog_show", false)
                && UserSession.getInstance().isPurchasedAdFree()
                && permissionFlowPending && !notificationAsked) {
            // Set before showing the dialog, so a second call takes the showWhatsNewDialog path
            // instead.
            notificationAsked = true;
            showPreTrialNotificationDialog(fromPreTrial);
            return;
        }
        showWhatsNewDialog();
    }

    /**
     * When either testimonial variant is enabled in remote config and no testimonial feedback is
     * stored, it sends one JSON request; when neither holds, it resets the local testimonial
     * schedule.
     */
    public final void fetchRemoteTestimonial() {
        if ((RemoteConfigManager.getInstance().isTestimonialEnabled() || RemoteConfigManager.getInstance().isHopeTestimonialEnabled())
                && !((SharedPreferences) UserSession.getInstance().backing).getBoolean("is_testimonial_feedback_given", false)) {
            if (AppUtils2.isContextAlive(this)) {
                CalendarRequest testimonialRequest = new CalendarRequest();
                testimonialRequest.setPlatform(AppConstants3.PLATFORM);
                testimonialRequest.setPackageName(getString(R.string.app_content_provider));
                // The request body is the CalendarRequest with only the platform and
                // content-provider package set, serialized with the plain Gson instance.
                String jsonRequest = TypedHolder.getMainInstance().getPlainGson().toJson(testimonialRequest, CalendarRequest.class);
                HashMap headers = new HashMap<>();
                // The two CallbackMode values select the success and error handlers; the headers
                // map is empty.
                Request gsonRequest = new GsonRequest2(AppConstants3.API_URL, jsonRequest, ApiResponse2.class, headers, new CallbackMode(27), new CallbackMode(28));
                gsonRequest.setShouldCache(false);
                // In Volley's DefaultRetryPolicy the first argument is the initial timeout in
                // milliseconds, so RETRY_COUNT is passed as that timeout, with one retry and a
                // backoff multiplier of 1.
                gsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.RETRY_COUNT.intValue(), 1, 1.0f));
                TaggedHolder2.getInstance(this).addRequest(gsonRequest);
            }
        } else {
            // Clears the last-shown date, turns "don't show again" off and sets the show count to
            // 1.
            UserSession.getInstance().setLastTestimonialShowDate("");
            UserSession.getInstance().setDontShowTestimonial(false);
            UserSession.getInstance().setTestimonialShowCount(1);
        }
    }

    /**
     * Asks the user to allow notifications. Below Android 13 there is no runtime permission, so it
     * checks whether notifications are enabled; on 13 and above it requests POST_NOTIFICATIONS
     * through Dexter. Any failure is printed and ignored.
     */
    public final void requestNotificationPermission() {
        try {
            if (AppUtils2.isContextAlive(this)) {
                // Pre-Android 13 path: if notifications are off, a confirm dialog asks the user to
                // allow them; if they are already on, the request is recorded, the free-trial
                // reminder is scheduled and the flow moves to checkAlarmPermission.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (!new NotificationHelper(this).notificationManager.areNotificationsEnabled()) {
                        try {
                            if (AppUtils2.isContextAlive(this)) {
                                MessageDialogFragment dialogFragment = MessageDialogFragment.newConfirm(getString(R.string.allow_lower_os_notification_title), getString(R.string.allow_lower_os_notification_dis), getString(R.string.btn_allow), getString(R.string.btn_not_now));
                                // Listener mode 1 handles the Allow and Not now buttons of this
                                // dialog.
                                dialogFragment.listener = new BusinessCardDialogListener(this, 1);
                                Dialog createDialog = dialogFragment.createDialog(this);
                                if (createDialog != null) {
                                    createDialog.show();
                                }
                            }
                        } catch (Throwable error) {
                            error.printStackTrace();
                        }
                    } else {
                        // Recording the request first makes the Android 13 check in
                        // showStartupDialogs skip asking again.
                        UserSession.getInstance().setNotificationPermissionAsked();
                        new ReminderScheduler(this, 2).scheduleFreeTrialNotification();
                        checkAlarmPermission();
                    }
                    // Returns here so the Dexter request below runs only on Android 13 and later.
                    return;
                }
                ArrayList<String> notificationPermissions = new ArrayList<>();
                notificationPermissions.add("android.permission.POST_NOTIFICATIONS");
                // onSameThread delivers the result on the calling thread;
                // NotificationPermissionListener receives the grant result and TypedFactory(24)
                // any request error.
                Dexter.withContext(this)
                        .withPermissions(notificationPermissions)
                        .withListener(new NotificationPermissionListener(this, this, 1))
                        .withErrorListener(new TypedFactory(24)).onSameThread().check();
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Refreshes only the tab selected in bottomNavigation, found by its class-name tag. The create
     * tab has no refresh, and a tab whose fragment was never added is skipped because the lookup
     * returns null.
     */
    public final void refreshCurrentTab() {
        if (bottomNavigation != null && fragmentManager != null) {
            if (bottomNavigation.getSelectedItemId() == R.id.home_template) {
                FeaturedHomeFragment templateFragment = (FeaturedHomeFragment) fragmentManager.findFragmentByTag(FeaturedHomeFragment.class.getName());
                if (templateFragment != null) {
                    templateFragment.reloadCurrentFragmentPages();
                }
            } else if (bottomNavigation.getSelectedItemId() != R.id.home_create) {
                if (bottomNavigation.getSelectedItemId() == R.id.home_scheduled) {
                    HomeFragment homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getName());
                    if (homeFragment != null) {
                        homeFragment.refreshCurrentPage();
                        homeFragment.updateFabVisibility();
                    }
                } else if (bottomNavigation.getSelectedItemId() == R.id.home_tools) {
                    ToolsListFragment toolsFragmentRef = (ToolsListFragment) fragmentManager.findFragmentByTag(ToolsListFragment.class.getName());
                    if (toolsFragmentRef != null) {
                        toolsFragmentRef.refreshList();
                    }
                } else if (bottomNavigation.getSelectedItemId() == R.id.home_my_design) {
                    MyDesignFragment myDesignFragmentRef = (MyDesignFragment) fragmentManager.findFragmentByTag(MyDesignFragment.class.getName());
                    if (myDesignFragmentRef != null) {
                        myDesignFragmentRef.onMenuAction();
                    }
                }
            }
        }
    }

    /**
     * Opens the phone or tablet editor with the offline flag, re-edit id and free-template flag
     * passed in. fromDeepLink also sets is_come_from_my_design to its opposite, so exactly one of
     * the two extras is true.
     */
    public final void openEditor(int isOffline, int reEditId, int isFreeTemplate, boolean fromDeepLink) {
        if (AppUtils2.isContextAlive(this)) {
            Intent openEditIntent;
            if (useTabletLayout) {
                openEditIntent = new Intent(this, EditActivityTab.class);
            } else {
                openEditIntent = new Intent(this, EditActivity.class);
            }
            openEditIntent.putExtra("orientation", 1);
            openEditIntent.putExtra("is_offline", isOffline);
            openEditIntent.putExtra("re_edit_id", reEditId);
            openEditIntent.putExtra("is_free_template", isFreeTemplate);
            // json_id is added only when DiskCacheStore holds a non-empty id string. That string
            // must be a decimal integer, because Integer.parseInt throws on anything else.
            if ((String) DiskCacheStore.getInstance().storage != null && !((String) DiskCacheStore.getInstance().storage).isEmpty()) {
                openEditIntent.putExtra("json_id", Integer.parseInt((String) DiskCacheStore.getInstance().storage));
            }
            openEditIntent.putExtra("is_from_deep_link", fromDeepLink);
            openEditIntent.putExtra("is_come_from_my_design", !fromDeepLink);
            startActivity(openEditIntent);
        }
    }

    /**
     * Switches to the scheduled-post tab, reusing the existing HomeFragment or adding a new one
     * under its class-name tag. It does nothing while the manager, current fragment, navigation
     * view or its menu is missing.
     */
    public final void showScheduledFragment() {
        if (AppUtils2.isContextAlive(this)) {
            if (fragmentManager != null && currentFragment != null && bottomNavigation != null && bottomNavigation.getMenu() != null) {
                FragmentTransaction transactionManager = fragmentManager.beginTransaction();
                // Reuse path: with the animations set first, both the hide and the show are
                // animated.
                if (scheduledFragment != null) {
                    transactionManager.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                    transactionManager.hide(currentFragment);
                    transactionManager.show(scheduledFragment);
                    currentFragment = scheduledFragment;
                    transactionManager.commitAllowingStateLoss();
                } else {
                    scheduledFragment = new HomeFragment();
                    transactionManager.hide(currentFragment);
                    // Called after hide(currentFragment), so only the add is animated here.
                    transactionManager.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                    transactionManager.add(R.id.fragmentMainContainer, scheduledFragment, HomeFragment.class.getName());
                    currentFragment = scheduledFragment;
                    transactionManager.commitAllowingStateLoss();
                }
                AssetReader.reset();
                // setSelectedItemId updates the highlighted item; selectNavItem then also posts a
                // deferred MessageRunnable with the same id.
                bottomNavigation.setSelectedItemId(R.id.home_scheduled);
                selectNavItem(R.id.home_scheduled);
                // The button visibility is updated after the commit, which runs later, so
                // updateFabVisibility acts on the fragment object before the transaction is
                // applied.
                scheduledFragment.updateFabVisibility();
            }
        }
    }

    /**
     * AdListener2 callback that dismisses the progress dialog, with any error printed and ignored.
     */
    @Override
    public final void hideAdProgress() {
        try {
            hideProgressBar();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Same hide-and-show pattern as showScheduledFragment, for the tools tab and its
     * ToolsListFragment.
     */
    public final void showToolsFragment() {
        if (AppUtils2.isContextAlive(this)) {
            if (fragmentManager != null && currentFragment != null && bottomNavigation != null && bottomNavigation.getMenu() != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (toolsFragment != null) {
                    transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                    transaction.hide(currentFragment);
                    transaction.show(toolsFragment);
                    currentFragment = toolsFragment;
                    transaction.commitAllowingStateLoss();
                } else {
                    toolsFragment = new ToolsListFragment();
                    transaction.hide(currentFragment);
                    transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                    transaction.add(R.id.fragmentMainContainer, toolsFragment, ToolsListFragment.class.getName());
                    currentFragment = toolsFragment;
                    transaction.commitAllowingStateLoss();
                }
                AssetReader.reset();
                bottomNavigation.setSelectedItemId(R.id.home_tools);
                selectNavItem(R.id.home_tools);
            }
        }
    }

    /**
     * Fills each of the six texts from resources only when it is null or empty, so text already
     * written by remote config survives repeated calls.
     */
    public final void initDialogStrings() {
        if (freeDialogTitle == null || freeDialogTitle.isEmpty()) {
            freeDialogTitle = getResources().getString(R.string.tm_dialog_msg_1);
        }
        if (freeDialogBody == null || freeDialogBody.isEmpty()) {
            freeDialogBody = getResources().getString(R.string.tm_dialog_msg_2);
        }
        if (freeDialogCta == null || freeDialogCta.isEmpty()) {
            freeDialogCta = getResources().getString(R.string.tm_lets_start);
        }
        if (proDialogTitle == null || proDialogTitle.isEmpty()) {
            proDialogTitle = getResources().getString(R.string.tm_congratulations);
        }
        if (proDialogBody == null || proDialogBody.isEmpty()) {
            proDialogBody = getResources().getString(R.string.tm_pro_dialog_msg);
        }
        if (proDialogCta == null || proDialogCta.isEmpty()) {
            proDialogCta = getResources().getString(R.string.tm_lets_start);
        }
    }

    /**
     * Returns true below API 31 (S), when ALARM_SERVICE returns null, or when
     * AlarmManager.canScheduleExactAlarms allows exact alarms. So only API 31 and above with the
     * grant missing gives false; on API 30 it returns true without asking the AlarmManager.
     */
    public final boolean canScheduleExactAlarms2() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || getSystemService(Context.ALARM_SERVICE) == null || ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
    }

    /**
     * Tries to open the onboarding purchase screen for a free user who did not arrive from
     * onboarding, the share screen or the pre-trial screen. If the screen is skipped or does not
     * start, it falls back to showStartupDialogs, so one of the two paths always runs.
     */
    public final void showPurchaseFlow() {
        if (AppUtils2.isActivityAlive(this) && !fromOnboarding && !fromShareScreen && !fromPreTrial && !UserSession.getInstance().isPurchasedAdFree()) {
            Bundle bundle = new Bundle();
            bundle.putString("purchase_config_from", "app_startup_flow");
            bundle.putString("come_from", "home_screen");
            bundle.putString("extra_parameter_2", "home_screen");
            bundle.putString("screen_name", "home_screen");
            bundle.putBoolean("is_from_pre_trial", false);
            bundle.putBoolean("is_from_onboarding", true);
            if (AppUtils2.isContextAlive(this)) {
                // A true result means the purchase screen took over; the startup dialogs are then
                // left to BusinessCardDialogListener2, and purchaseLaunched stops the startup
                // offer from also appearing.
                this.purchaseFlowStarted = PurchaseScreenManager.getInstance().showOnboardingFlow(this, bundle, new BusinessCardDialogListener2(this));
                if (this.purchaseFlowStarted) {
                    this.purchaseLaunched = true;
                    return;
                }
            }
        }
        showStartupDialogs();
    }

    /**
     * Routes by the source code stored in DiskCacheStore.sourceType, not by the new intent. The
     * value must be non-null because equalsIgnoreCase is called on it. Any routed code sets
     * shareFlowHandled, which keeps the what's-new chain from running afterwards.
     */
    public final void handleDeepLink() {
        if (AppUtils2.isContextAlive(this)) {
            String deepLinkType = (String) DiskCacheStore.getInstance().sourceType;
            // Code 100 means nothing is routed and shareFlowHandled stays unchanged.
            if (deepLinkType.equalsIgnoreCase("100")) {
                return;
            }
            // Codes 101 to 105 and 9999 all open the scheduled tab, which then reads the incoming
            // intent; for example, onCreate stores 101 for an onboarding user whose intention is
            // Schedule Post, so that user lands on this tab.
            if (!deepLinkType.equalsIgnoreCase("101") && !deepLinkType.equalsIgnoreCase("104")
                    && !deepLinkType.equalsIgnoreCase("103") && !deepLinkType.equalsIgnoreCase("105")
                    && !deepLinkType.equalsIgnoreCase("9999") && !deepLinkType.equalsIgnoreCase("102")) {
                // Code 106 opens the editor as a deep link: online, no re-edit id (-1) and a free
                // template.
                if (deepLinkType.equalsIgnoreCase("106")) {
                    shareFlowHandled = true;
                    openEditor(0, -1, 1, true);
                } else if (deepLinkType.equalsIgnoreCase("107")) {
                    shareFlowHandled = true;
                    openSearch((String) DiskCacheStore.getInstance().output);
                }
            } else {
                shareFlowHandled = true;
                showScheduledFragment();
                if (scheduledFragment != null) {
                    scheduledFragment.handleIncomingIntent();
                }
            }
        }
    }

    /**
     * Switches to the template tab. When reloadPages is true it also selects the category for
     * catalogId; moveToHome passes false, so the category already shown is kept. Unlike the other
     * tab switches, this one sets no custom animation.
     */
    public final void showTemplateFragment(int catalogId, boolean reloadPages) {
        if (AppUtils2.isContextAlive(this)) {
            if (fragmentManager == null || currentFragment == null || bottomNavigation == null || bottomNavigation.getMenu() == null) {
                return;
            }
            // The navigation highlight is posted first, before the transaction is built.
            selectNavItem(R.id.home_template);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            AssetReader.reset();
            if (templateFragment != null) {
                transaction.hide(currentFragment);
                transaction.show(templateFragment);
                currentFragment = templateFragment;
                // The category is selected before the commit, which runs later, so on a newly
                // created fragment this call happens before the fragment is attached.
                if (reloadPages) {
                    templateFragment.selectCategoryByCatalogId(catalogId);
                }
                transaction.commitAllowingStateLoss();
            } else {
                templateFragment = new FeaturedHomeFragment();
                transaction.hide(currentFragment);
                transaction.add(R.id.fragmentMainContainer, templateFragment, FeaturedHomeFragment.class.getName());
                currentFragment = templateFragment;
                if (reloadPages) {
                    templateFragment.selectCategoryByCatalogId(catalogId);
                }
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Goes back to the home (template) tab, keeping the category it shows.
     */
    public final void moveToHome() {
        showTemplateFragment(0, false);
    }

    /**
     * Runs a fragment's action on the tab fragment added under tag. Nothing runs when no such
     * fragment is added.
     */
    public final void runHostAction(String tag, HostAction action) {
        // A dead activity, a missing fragment manager or a null action all return before the
        // lookup.
        if (!AppUtils2.isContextAlive(this) || fragmentManager == null || action == null) {
            return;
        }
        Fragment target = fragmentManager.findFragmentByTag(tag);
        if (target != null && target.isAdded()) {
            action.run(target);
        }
    }

    /**
     * Opens the phone or tablet search screen. The tag is empty from the toolbar button and is the
     * stored deep-link output for code 107; the analytics source is always home_screen.
     */
    public final void openSearch(String tagChoice) {
        if (AppUtils2.isContextAlive(this)) {
            Intent searchIntent;
            if (useTabletLayout) {
                searchIntent = new Intent(this, SearchResultActivityTab.class);
            } else {
                searchIntent = new Intent(this, SearchResultActivity.class);
            }
            searchIntent.putExtra("tag_name", tagChoice);
            searchIntent.putExtra("analytic_event_name", "home_screen");
            startActivity(searchIntent);
        }
    }

    /**
     * Shows the please-wait message on the UI thread, then starts a fresh picker for a single
     * gallery image with the camera option off. Results go to the shared imagePickerCallback.
     */
    public final void startImageSelection() {
        if (AppUtils2.isContextAlive(this)) {
            if (AppUtils2.isContextAlive(this)) {
                runOnUiThread(new MessageRunnable(this, R.string.please_wait, 1));
            }
            this.imagePicker = new ImagePicker(this);
            imagePicker.callback = imagePickerCallback;
            imagePicker.setFolderName(getString(com.karumi.dexter.R.string.app_name));
            imagePicker.multipleSelection = false;
            imagePicker.showCamera = false;
            imagePicker.pick();
        }
    }

    /**
     * Starts image selection, asking for storage permission first where Android needs it. From API
     * 33 it skips the request and picks at once. Below that it asks for READ_EXTERNAL_STORAGE,
     * adding WRITE_EXTERNAL_STORAGE below API 29: on API 28 both are requested, on API 30 only the
     * read permission.
     */
    public final void requestStoragePermission() {
        if (AppUtils2.isContextAlive(this)) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 33) {
                startImageSelection();
                return;
            }
            ArrayList storagePermissions = LayoutUtils.listOf("android.permission.READ_EXTERNAL_STORAGE");
            if (sdkVersion < 29) {
                storagePermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // PermissionResultListener mode 0 gets the result and TypedFactory(23) any request
            // error.
            Dexter.withContext(this)
                    .withPermissions(storagePermissions)
                    .withListener(new PermissionResultListener(this, 0))
                    .withErrorListener(new TypedFactory(23)).onSameThread().check();
        }
    }

    /**
     * Sends the two onboarding answers as a survey. It first parses the remote onboarding
     * questions to learn the app id, then sends only when both the stored intention and goal are
     * non-empty.
     */
    public final void sendOnboardingSurvey() {
        if (AppUtils2.isContextAlive(this)) {
            if (RemoteConfigManager.getInstance().getOnboardingQuestions() != null && !RemoteConfigManager.getInstance().getOnboardingQuestions().isEmpty()) {
                String onboardingQuestions = RemoteConfigManager.getInstance().getOnboardingQuestions();
                // The special Gson instance parses the remote JSON; appConfig stays null if the
                // parse yields nothing.
                this.appConfig = TypedHolder.getMainInstance().getSpecialGson().fromJson(onboardingQuestions, AppConfig.class);
                if (this.appConfig != null && this.appConfig.getPhaseList() != null && this.appConfig.getPhaseList().size() > 0) {
                    // The app id is saved only when the config has at least one phase.
                    UserSession.getInstance().saveOnboardingAppId(this.appConfig.getApp_id());
                }
            }
            String userIntention = UserSession.getInstance().getUserOnboardingIntention();
            String userGoal = UserSession.getInstance().getUserOnboardingGoal();
            // With either answer missing, nothing is built, saved or sent.
            if (userIntention != null && !userIntention.isEmpty() && userGoal != null && !userGoal.isEmpty()) {
                if (this.surveyData == null) {
                    this.surveyData = new SurveyRequest();
                    // appId falls back to 0 when the config or its app id is missing; survey id is
                    // always 0.
                    this.surveyData.setAppId(appConfig != null && this.appConfig.getApp_id() != null ? this.appConfig.getApp_id().intValue() : 0);
                    this.surveyData.setSurveyId(0);
                    this.surveyData.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
                    this.surveyData.setCountry(DeviceInfo3.getInstance().getCountry());
                    this.surveyData.setLanguage(DeviceInfo3.getInstance().getLanguage());
                    this.surveyData.setPurchasePlan(UserSession.getInstance().getPurchasePlan());
                    this.surveyData.setPurchaseDate(UserSession.getInstance().getPurchaseDate());
                    this.surveyData.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
                    this.surveyData.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
                    this.surveyData.setTotalDesigns(UserSession.getInstance().getTotalDesigns());
                }
                if (this.userAnswers == null) {
                    this.userAnswers = new ArrayList<>();
                }
                // The answers are appended, so a second call adds question 1 and 2 answers again
                // and the list then holds four entries.
                this.userAnswers.add(new SurveyAnswer(Integer.valueOf(1), userIntention));
                this.userAnswers.add(new SurveyAnswer(Integer.valueOf(2), userGoal));
                this.surveyData.setUserAnswer(this.userAnswers);
                // The request is stored as JSON in UserSession before it is sent in the
                // background.
                UserSession.getInstance().saveOnboardingQuestionnaires(TypedHolder.getMainInstance().getGson().toJson(this.surveyData, SurveyRequest.class));
                AnalyticsReporter.getInstance().sendEvent(this, this.surveyData, DispatchMode.BACKGROUND);
            }
        }
    }

    /**
     * Posts a MessageRunnable with the item id to the navigation view's queue, so it runs after
     * the current call returns; it does nothing while the view is null.
     */
    public final void selectNavItem(int itemId) {
        if (bottomNavigation != null) {
            bottomNavigation.post(new MessageRunnable(this, itemId, 0));
        }
    }

    /**
     * Builds and shows the exact-alarm permission dialog from dialog_alarm_permission, with
     * transparent background and touches outside ignored. Each control is wired only if it exists
     * in the layout. Any exception is rethrown as a RuntimeException rather than printed.
     */
    public final void showAlarmPermissionDialog() {
        try {
            if (AppUtils2.isContextAlive(this)) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_alarm_permission, null);
                View textViewYes = inflate.findViewById(R.id.txtViewRE_Yes);
                View textViewNo = inflate.findViewById(R.id.txtViewRE_No);
                View imageViewClose = inflate.findViewById(R.id.imageViewRE_close);
                CompoundButton checkBoxRE = inflate.findViewById(R.id.checkboxRE);

                AlertDialogBuilder builder = new AlertDialogBuilder(this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                builder.setView(inflate);
                AlertDialog2 alertDialog = builder.create();

                if (alertDialog != null) {
                    if (alertDialog.getWindow() != null)
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // Only the buttons and the back key can close the dialog.
                    alertDialog.setCanceledOnTouchOutside(false);
                    if (checkBoxRE != null) {
                        // Mode 1 of AlarmPermissionCheckListener handles the checkbox.
                        AlarmPermissionCheckListener alarmPermissionCheckListener = new AlarmPermissionCheckListener(1);
                        checkBoxRE.setOnCheckedChangeListener(alarmPermissionCheckListener);
                    }

                    // ExactAlarmDialogListener modes: 2 for No, 0 for the close icon, 1 for Yes,
                    // all bound to the same dialog.
                    if (textViewNo != null) {
                        ExactAlarmDialogListener exactAlarmDialogListener = new ExactAlarmDialogListener(this, alertDialog, 2);
                        textViewNo.setOnClickListener(exactAlarmDialogListener);
                    }
                    if (imageViewClose != null) {
                        ExactAlarmDialogListener exactAlarmDialogListener2 = new ExactAlarmDialogListener(this, alertDialog, 0);
                        imageViewClose.setOnClickListener(exactAlarmDialogListener2);
                    }
                    if (textViewYes != null) {
                        ExactAlarmDialogListener exactAlarmDialogListener3 = new ExactAlarmDialogListener(this, alertDialog, 1);
                        textViewYes.setOnClickListener(exactAlarmDialogListener3);
                    }
                    // DialogKeyListener mode 0 handles key presses, such as back, while the dialog
                    // is open.
                    DialogKeyListener dialogKeyListener = new DialogKeyListener(this, 0);
                    alertDialog.setOnKeyListener(dialogKeyListener);
                    alertDialog.show();
                    // Resized after show, once the dialog has a window; the 0.5 arguments are the
                    // size factors that AppUtils2.resizeDialog applies.
                    AppUtils2.resizeDialog(this, alertDialog, 0.5f, 0.5f);
                }
            }
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Picks the next startup prompt in a fixed order, and shows at most one per call: pre-trial
     * notification dialog, startup offer, Android 13 notification permission, exact-alarm dialog,
     * and otherwise the what's-new chain.
     */
    public final void showStartupDialogs() {
        // The onboarding purchase screen is active, so nothing else is shown over it.
        if (purchaseFlowStarted) {
            return;
        }
        // Pre-trial permission flow first; notificationAsked makes it show only once.
        if (AppUtils2.isContextAlive(this) && permissionFlowPending && !notificationAsked) {
            notificationAsked = true;
            showPreTrialNotificationDialog(fromPreTrial);
            return;
        }
        // The offer shows for a free user with at least two app opens when remote config key
        // is_offer_enable_for_app_startup_v1 is "1", and at most once per instance through
        // startupOfferShown.
        if (!purchaseLaunched) {
            FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            if (firebaseRemoteConfig != null && firebaseRemoteConfig.getString("is_offer_enable_for_app_startup_v1").equals("1")
                    && !UserSession.getInstance().isPurchasedAdFree()
                    && UserSession.getInstance().getAppOpenCount() >= 2 && !startupOfferShown) {
                startupOfferShown = true;
                if (AppUtils2.isContextAlive(this)) {
                    AssetReader.reset();
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "home_screen");
                    bundle.putString("extra_parameter_2", "home_screen");
                    bundle.putString("screen_name", "home_screen");
                    TemplateCallback offerDialogCallback = new TemplateCallback(this, 1);
                    // Synchronized on the activity around creating and adding the offer dialog; a
                    // failure while adding is printed and ignored.
                    synchronized (this) {
                        try {
                            if (AppUtils2.isContextAlive(this)) {
                                if (AppUtils2.isContextAlive(this)) {
                                    offerDialog = new PurchaseOfferDialog();
                                    if (!offerDialog.isAdded()) {
                                        offerDialog.offerCallback = offerDialogCallback;
                                        offerDialog.setCancelable(false);
                                        offerDialog.setArguments(bundle);
                                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                                        if (supportFragmentManager != null) {
                                            FragmentTransaction transactionFragment = supportFragmentManager.beginTransaction();
                                            // Added with container id 0, so the dialog fragment is
                                            // placed by tag only; it cannot be cancelled, and
                                            // TemplateCallback mode 1 receives its outcome.
                                            transactionFragment.add(0, offerDialog, "Jn0");
                                            transactionFragment.commitAllowingStateLoss();
                                        }
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
                return;
            }
        }
        // Asks for POST_NOTIFICATIONS once on Android 13 and above after at least one app open;
        // the request is recorded in UserSession before asking, so it is never asked twice.
        if (!notificationAsked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !((SharedPreferences) UserSession.getInstance().backing).getBoolean("is_notification_permission_asked", false)
                && UserSession.getInstance().getAppOpenCount() >= 1) {
            UserSession.getInstance().setNotificationPermissionAsked();
            ArrayList<String> notificationPermissions = new ArrayList<>();
            notificationPermissions.add("android.permission.POST_NOTIFICATIONS");
            Dexter.withContext(this)
                    .withPermissions(notificationPermissions)
                    .withListener(new PermissionResultListener(this, 1))
                    .withErrorListener(new PermissionErrorListener(this)).onSameThread().check();
            return;
        }
        // On API 31 and above, if the alarm dialog was never shown and exact alarms are not
        // allowed, it shows the alarm dialog and marks shareFlowHandled so the what's-new chain
        // does not follow.
        if (!((SharedPreferences) UserSession.getInstance().backing).getBoolean("is_alarm_permission_dialog_show", false)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && getSystemService(Context.ALARM_SERVICE) != null
                && !((AlarmManager) getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms()) {
            shareFlowHandled = true;
            showAlarmPermissionDialog();
            return;
        }
        // No earlier prompt applied, so the flow moves to the what's-new chain.
        showWhatsNewDialog();
    }

    /**
     * Shows the alarm dialog if still needed; otherwise runs a one-shot cascade of at most one
     * what's-new style dialog. Most branches need more than four app opens, and each one clears
     * its own preference flag, so the next launch falls through to the next dialog in order.
     */
    public final void showWhatsNewDialog() {
        if (AppUtils2.isContextAlive(this)) {
            // Same exact-alarm check as in showStartupDialogs; it takes priority over every
            // what's-new dialog.
            if (!((SharedPreferences) UserSession.getInstance().backing).getBoolean("is_alarm_permission_dialog_show", false) &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (AlarmManager) getSystemService(Context.ALARM_SERVICE) != null &&
                    !((AlarmManager) getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms()) {
                shareFlowHandled = true;
                showAlarmPermissionDialog();
            } else if (!shareFlowHandled) {
                shareFlowHandled = true;
                int appOpenCount = UserSession.getInstance().getAppOpenCount();
                // First in line is the post scheduler intro, shown once ever; its pref key
                // defaults to true and is set false right after showing.
                if (appOpenCount > 4 && ((SharedPreferences) UserSession.getInstance().backing).getBoolean("post_scheduler_show_me_dialog", true)) {
                    if (AppUtils2.isContextAlive(this)) {
                        View inflate = getLayoutInflater().inflate(R.layout.dialog_whats_new_post_scheduler, null);
                        View cardExchange = inflate.findViewById(R.id.btnLetsStart);
                        View imageViewClose = inflate.findViewById(R.id.btnClose);
                        View textWhy = inflate.findViewById(R.id.textWhy);
                        Dialog dialog = new Dialog(this);
                        dialog.setContentView(inflate);
                        if (dialog.getWindow() != null) {
                            AnalyticsLogger.setTransparentBackground(0, dialog.getWindow());
                        }
                        dialog.setCanceledOnTouchOutside(false);

                        // DialogButtonListener modes 2, 3 and 4 handle the Why link, the start
                        // button and the close button of this dialog.
                        if (textWhy != null) {
                            DialogButtonListener dialogButtonListener = new DialogButtonListener(this, dialog, 2);
                            textWhy.setOnClickListener(dialogButtonListener);
                        }
                        if (cardExchange != null) {
                            DialogButtonListener onClickListener2 = new DialogButtonListener(this, dialog, 3);
                            cardExchange.setOnClickListener(onClickListener2);
                        }
                        if (imageViewClose != null) {
                            DialogButtonListener onClickListener3 = new DialogButtonListener(this, dialog, 4);
                            imageViewClose.setOnClickListener(onClickListener3);
                        }

                        DialogKeyListener2 keyListener = new DialogKeyListener2(this, 1);
                        dialog.setOnKeyListener(keyListener);
                        dialog.show();
                        AppUtils2.resizeDialog(this, dialog, 0.5f, 0.5f);

                        // Writing the flag false keeps this dialog from returning on later
                        // launches.
                        UserSession session = UserSession.getInstance();
                        ((SharedPreferences.Editor) session.editor).putBoolean("post_scheduler_show_me_dialog", false);
                        ((SharedPreferences.Editor) session.editor).apply();
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_popup_open", "home_menu_templates", null, "whats_new");
                    }
                } else if (appOpenCount > 4 && !UserSession.getInstance().isLoggedIn() &&
                        !((SharedPreferences) UserSession.getInstance().backing).getString("postwizz_login_last_reminder_date", "").equals(AppUtils2.getTodayDate())) {
                    // Login reminder for signed-out users, at most once per calendar day, because
                    // the date saved below must differ from today. Since this branch comes before
                    // the remaining ones, a signed-out user sees at most this reminder on the
                    // first launch of each day.
                    if (AppUtils2.isContextAlive(this)) {
                        View inflate = getLayoutInflater().inflate(R.layout.dialog_login_remainder, null);
                        View cardExchange = inflate.findViewById(R.id.cardViewLogin);
                        View imageViewClose = inflate.findViewById(R.id.btnClose);
                        ImageView imageTitle = inflate.findViewById(R.id.imgDialog);
                        TextView textViewTitle = inflate.findViewById(R.id.txtDialogTitle);
                        TextView textViewBody = inflate.findViewById(R.id.txtDialogSubTitle);
                        View textWhy = inflate.findViewById(R.id.textWhy);
                        Dialog dialog = new Dialog(this);
                        dialog.setContentView(inflate);
                        if (dialog.getWindow() != null) {
                            AnalyticsLogger.setTransparentBackground(0, dialog.getWindow());
                        }
                        dialog.setCanceledOnTouchOutside(false);

                        // Next reminder number, read from the stored counter plus one.
                        int reminderState = ((SharedPreferences) UserSession.getInstance().backing).getInt("post_scheduler_last_login_remainder_dialog_count", 0) + 1;
                        // the fourth reminder is skipped
                        if (reminderState == 4) {
                            reminderState = 5;
                        }
                        // Maps the number to the analytics label: 2, 3 and 5 get their own labels,
                        // and anything else, including 1, gets remainder_1.
                        loginReminderKey = reminderState != 2 ? reminderState != 3 ? reminderState != 4 ? reminderState != 5 ? "remainder_1" : "remainder_5" : "remainder_4" : "remainder_3" : "remainder_2";
                        dialog.show();
                        AppUtils2.resizeDialog(this, dialog, 0.5f, 0.5f);
                        UserSession session = UserSession.getInstance();
                        // Numbers wrap through 5: stored 0 gives 1 and stores 1; 1 gives 2; 2
                        // gives 3; stored 3 gives 4, moved to 5, and 5 % 5 stores 0. The cycle is
                        // therefore 1, 2, 3, 5, then back to 1.
                        int storedCount = reminderState >= 5 ? reminderState % 5 : reminderState;
                        ((SharedPreferences.Editor) session.editor).putInt("post_scheduler_last_login_remainder_dialog_count", storedCount);
                        ((SharedPreferences.Editor) session.editor).apply();
                        // Today's date is saved so the reminder check above fails for the rest of
                        // the day.
                        UserSession dateSession = UserSession.getInstance();
                        String today = AppUtils2.getTodayDate();
                        ((SharedPreferences.Editor) dateSession.editor).putString("postwizz_login_last_reminder_date", today);
                        ((SharedPreferences.Editor) dateSession.editor).apply();
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_popup_open", "home_menu_templates", null, loginReminderKey);
                        // Texts and artwork are chosen by the same number: 2, 3 and 5 get their
                        // own set, and every other number gets the first-reminder set.
                        if (textViewTitle != null && imageTitle != null && textViewBody != null) {
                            if (reminderState != 2) {
                                if (reminderState != 3) {
                                    if (reminderState != 5) {
                                        textViewTitle.setText(AppUtils2.getColoredText(R.color.color_social_login_remainder_first, this,
                                                getResources().getString(R.string.txt_login_reminder_first_dialog), getResources().getString(R.string.txt_login_reminder_first_dialog_2)));
                                        textViewBody.setText(getString(R.string.txt_login_reminder_first_dialog_body));
                                        imageTitle.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.bg_post_scheduler_first_login_remainder));
                                    } else {
                                        textViewTitle.setText(AppUtils2.getColoredText(R.color.color_social_login_remainder_fifth, this,
                                                getResources().getString(R.string.txt_login_reminder_fifth_dialog), getResources().getString(R.string.txt_login_reminder_fifth_dialog_2)));
                                        textViewBody.setText(getString(R.string.txt_login_reminder_fifth_dialog_body));
                                        imageTitle.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.bg_post_scheduler_fifth_login_remainder));
                                    }
                                } else {
                                    textViewTitle.setText(AppUtils2.getColoredText(R.color.color_social_login_remainder_third, this,
                                            getResources().getString(R.string.txt_login_reminder_third_dialog), getResources().getString(R.string.txt_login_reminder_third_dialog_2)));
                                    textViewBody.setText(getString(R.string.txt_login_reminder_third_dialog_body));
                                    imageTitle.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.bg_post_scheduler_third_login_remainder));
                                }
                            } else {
                                textViewTitle.setText(AppUtils2.getColoredText(R.color.color_social_login_remainder_second, this,
                                        getResources().getString(R.string.txt_login_reminder_second_dialog), getResources().getString(R.string.txt_login_reminder_second_dialog_2)));
                                textViewBody.setText(getString(R.string.txt_login_reminder_second_dialog_body));
                                imageTitle.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.bg_post_scheduler_second_login_remainder));
                            }
                        }

                        // Listeners are attached after show; modes 7, 8 and 9 handle the close
                        // button, the Why link and the login card.
                        if (imageViewClose != null) {
                            DialogButtonListener onClickListener3 = new DialogButtonListener(this, dialog, 7);
                            imageViewClose.setOnClickListener(onClickListener3);
                        }
                        if (textWhy != null) {
                            DialogButtonListener dialogButtonListener = new DialogButtonListener(this, dialog, 8);
                            textWhy.setOnClickListener(dialogButtonListener);
                        }
                        if (cardExchange != null) {
                            DialogButtonListener onClickListener2 = new DialogButtonListener(this, dialog, 9);
                            cardExchange.setOnClickListener(onClickListener2);
                        }
                        DialogKeyListener2 keyListener = new DialogKeyListener2(this, 3);
                        dialog.setOnKeyListener(keyListener);
                    }
                } else if (appOpenCount > 4 && UserSession.getInstance().getLastWhatsNewDialogShown() == 0 &&
                        ((SharedPreferences) UserSession.getInstance().backing).getBoolean("post_instagram_personal_post_dialog", true)) {
                    // Instagram personal-post dialog, shown only while no what's-new dialog has
                    // been recorded (0). Afterwards it records 8, which the LinkedIn branch
                    // accepts next.
                    if (AppUtils2.isContextAlive(this)) {
                        View inflate = getLayoutInflater().inflate(R.layout.dialog_instagram_personal_post, null);
                        View cardExchange = inflate.findViewById(R.id.btnLetsStart);
                        View imageViewClose = inflate.findViewById(R.id.btnClose);
                        Dialog dialog = new Dialog(this);
                        dialog.setContentView(inflate);
                        if (dialog.getWindow() != null) {
                            AnalyticsLogger.setTransparentBackground(0, dialog.getWindow());
                        }
                        dialog.setCanceledOnTouchOutside(false);
                        if (cardExchange != null) {
                            DialogButtonListener onClickListener2 = new DialogButtonListener(this, dialog, 10);
                            cardExchange.setOnClickListener(onClickListener2);
                        }
                        if (imageViewClose != null) {
                            DialogButtonListener onClickListener3 = new DialogButtonListener(this, dialog, 11);
                            imageViewClose.setOnClickListener(onClickListener3);
                        }
                        DialogKeyListener2 keyListener = new DialogKeyListener2(this, 4);
                        dialog.setOnKeyListener(keyListener);
                        dialog.show();
                        AppUtils2.resizeDialog(this, dialog, 0.5f, 0.5f);
                        UserSession session = UserSession.getInstance();
                        ((SharedPreferences.Editor) session.editor).putBoolean("post_instagram_personal_post_dialog", false);
                        ((SharedPreferences.Editor) session.editor).apply();
                        UserSession.getInstance().setLastWhatsNewDialogShown(8);
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_ig_profile_popup_open", "home_menu_templates", null, null);
                    }
                } else if (appOpenCount > 4 && (UserSession.getInstance().getLastWhatsNewDialogShown() == 0 || UserSession.getInstance().getLastWhatsNewDialogShown() == 8) &&
                        ((SharedPreferences) UserSession.getInstance().backing).getBoolean("whats_new_linked_in_post_dialog", true)) {
                    // LinkedIn dialog, shown when the recorded value is 0 or 8, so it can follow
                    // the Instagram one on a later launch; it records 5 afterwards.
                    if (AppUtils2.isContextAlive(this)) {
                        View inflate = getLayoutInflater().inflate(R.layout.dialog_whats_new_linked_in_post, null);
                        View cardExchange = inflate.findViewById(R.id.btnLetsStart);
                        View imageViewClose = inflate.findViewById(R.id.btnClose);
                        Dialog dialog = new Dialog(this);
                        dialog.setContentView(inflate);
                        if (dialog.getWindow() != null) {
                            AnalyticsLogger.setTransparentBackground(0, dialog.getWindow());
                        }
                        dialog.setCanceledOnTouchOutside(false);
                        if (cardExchange != null) {
                            DialogButtonListener onClickListener2 = new DialogButtonListener(this, dialog, 0);
                            cardExchange.setOnClickListener(onClickListener2);
                        }
                        if (imageViewClose != null) {
                            DialogButtonListener onClickListener3 = new DialogButtonListener(this, dialog, 1);
                            imageViewClose.setOnClickListener(onClickListener3);
                        }
                        DialogKeyListener2 keyListener = new DialogKeyListener2(this, 0);
                        dialog.setOnKeyListener(keyListener);
                        dialog.show();
                        AppUtils2.resizeDialog(this, dialog, 0.5f, 0.5f);
                        UserSession session = UserSession.getInstance();
                        ((SharedPreferences.Editor) session.editor).putBoolean("whats_new_linked_in_post_dialog", false);
                        ((SharedPreferences.Editor) session.editor).apply();
                        UserSession.getInstance().setLastWhatsNewDialogShown(5);
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_open", "home_menu_templates", null, null);
                    }
                } else if (appOpenCount > 4 && ((SharedPreferences) UserSession.getInstance().backing).getBoolean("ai_tool_caption_generator_whats_new_dialog", true)) {
                    // AI caption generator dialog, shown once through its own pref flag.
                    if (AppUtils2.isContextAlive(this)) {
                        View inflate = getLayoutInflater().inflate(R.layout.dialog_whats_new_tools_ai_caption_generator, null);
                        View cardExchange = inflate.findViewById(R.id.btnLetsStart);
                        View imageViewClose = inflate.findViewById(R.id.btnClose);
                        Dialog dialog = new Dialog(this);
                        dialog.setContentView(inflate);
                        if (dialog.getWindow() != null) {
                            AnalyticsLogger.setTransparentBackground(0, dialog.getWindow());
                        }
                        dialog.setCanceledOnTouchOutside(false);
                        if (cardExchange != null) {
                            DialogButtonListener onClickListener2 = new DialogButtonListener(this, dialog, 5);
                            cardExchange.setOnClickListener(onClickListener2);
                        }
                        if (imageViewClose != null) {
                            DialogButtonListener onClickListener3 = new DialogButtonListener(this, dialog, 6);
                            imageViewClose.setOnClickListener(onClickListener3);
                        }
                        DialogKeyListener2 keyListener = new DialogKeyListener2(this, 2);
                        dialog.setOnKeyListener(keyListener);
                        dialog.show();
                        AppUtils2.resizeDialog(this, dialog, 0.5f, 0.5f);
                        UserSession session = UserSession.getInstance();
                        ((SharedPreferences.Editor) session.editor).putBoolean("ai_tool_caption_generator_whats_new_dialog", false);
                        ((SharedPreferences.Editor) session.editor).apply();
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_open", "home_menu_templates", null, null);
                    }
                } else if (appOpenCount > 4 && ((SharedPreferences) UserSession.getInstance().backing).getBoolean("ai_tool_hashtag_generator_whats_new_dialog", true)) {
                    // AI hashtag generator dialog, shown once through its own pref flag.
                    if (AppUtils2.isContextAlive(this)) {
                        View inflate = getLayoutInflater().inflate(R.layout.dialog_whats_new_tools_ai_hashtag_generator, null);
                        View cardExchange = inflate.findViewById(R.id.btnLetsStart);
                        View imageViewClose = inflate.findViewById(R.id.btnClose);
                        Dialog dialog = new Dialog(this);
                        dialog.setContentView(inflate);
                        if (dialog.getWindow() != null) {
                            AnalyticsLogger.setTransparentBackground(0, dialog.getWindow());
                        }
                        dialog.setCanceledOnTouchOutside(false);
                        if (cardExchange != null) {
                            DialogButtonListener onClickListener2 = new DialogButtonListener(this, dialog, 12);
                            cardExchange.setOnClickListener(onClickListener2);
                        }
                        if (imageViewClose != null) {
                            DialogButtonListener onClickListener3 = new DialogButtonListener(this, dialog, 13);
                            imageViewClose.setOnClickListener(onClickListener3);
                        }
                        DialogKeyListener2 keyListener = new DialogKeyListener2(this, 5);
                        dialog.setOnKeyListener(keyListener);
                        dialog.show();
                        AppUtils2.resizeDialog(this, dialog, 0.5f, 0.5f);
                        UserSession session = UserSession.getInstance();
                        ((SharedPreferences.Editor) session.editor).putBoolean("ai_tool_hashtag_generator_whats_new_dialog", false);
                        ((SharedPreferences.Editor) session.editor).apply();
                        TypedHolder.getSharedInstance().logEventWithParams("whats_new_linked_in_popup_open", "home_menu_templates", null, null);
                    }
                } else if (appOpenCount > 4 && UserSession.getInstance().isPurchasedAdFree() && UserSession.getInstance().isTestimonialEligible()) {
                    // Testimonial request for paid users who are eligible; pro testimonial users
                    // get the pro dialog and others get the free one, each with texts from
                    // resources that remote config can override.
                    if (UserSession.getInstance().isProTestimonialUser()) {
                        if (AppUtils2.isContextAlive(this)) {
                            try {
                                // Fills any empty text first, so the remote fields below only
                                // replace the defaults when they are non-empty.
                                initDialogStrings();
                                View inflate = getLayoutInflater().inflate(R.layout.dialog_testimonial_pro, null);
                                View cardView = inflate.findViewById(R.id.cardTestimonialProDialog);
                                View imageViewClose = inflate.findViewById(R.id.imgCloseTestimonialProDialog);
                                AppCompatCheckBox checkBoxTestimonialProDialog = inflate.findViewById(R.id.checkBoxTestimonialProDialog);
                                TextView textViewTitle = inflate.findViewById(R.id.titleTestimonialProDialog);
                                TextView textViewBody = inflate.findViewById(R.id.bodyTestimonialProDialog);
                                TextView textViewBtn = inflate.findViewById(R.id.txtBtnTestimonialProDialog);

                                ExitDialogConfig askTestimonialDialogTextModel;
                                // An empty or missing remote JSON leaves the model null; the texts
                                // and the shared visibility flags then stay as they were.
                                String askTestimonialDialogTextObjectJson = RemoteConfigManager.getInstance().getAskTestimonialJson();
                                if (askTestimonialDialogTextObjectJson != null && !askTestimonialDialogTextObjectJson.isEmpty()) {
                                    askTestimonialDialogTextModel = TypedHolder.getMainInstance().getPlainGson().fromJson(askTestimonialDialogTextObjectJson, ExitDialogConfig.class);
                                } else {
                                    askTestimonialDialogTextModel = null;
                                }

                                // A remote title or description that is missing or empty hides
                                // that view, instead of showing the default.
                                if (askTestimonialDialogTextModel != null) {
                                    if (askTestimonialDialogTextModel.getAppOpenDialogProTitle() != null && !askTestimonialDialogTextModel.getAppOpenDialogProTitle().isEmpty()) {
                                        proDialogTitle = askTestimonialDialogTextModel.getAppOpenDialogProTitle();
                                        proTitleShown = true;
                                    } else {
                                        proTitleShown = false;
                                    }

                                    if (askTestimonialDialogTextModel.getAppOpenDialogProDesc() != null && !askTestimonialDialogTextModel.getAppOpenDialogProDesc().isEmpty()) {
                                        proDialogBody = askTestimonialDialogTextModel.getAppOpenDialogProDesc();
                                        proDescShown = true;
                                    } else {
                                        proDescShown = false;
                                    }

                                    if (askTestimonialDialogTextModel.getAppOpenDialogProCta() != null && !askTestimonialDialogTextModel.getAppOpenDialogProCta().isEmpty()) {
                                        proDialogCta = askTestimonialDialogTextModel.getAppOpenDialogProCta();
                                    }
                                }

                                if (textViewTitle != null) {
                                    if (proTitleShown) {
                                        textViewTitle.setText(proDialogTitle);
                                    } else {
                                        textViewTitle.setVisibility(View.GONE);
                                    }
                                }
                                if (textViewBody != null) {
                                    // The reward amount is formatted into the body after the price
                                    // placeholder is replaced. For a body "Get _Reward_Price_ for
                                    // %s" with reward 3, the placeholder becomes the
                                    // tm_remote_price resource and %s becomes "3".
                                    String reward = String.valueOf(UserSession.getInstance().getRewardAmount());
                                    if (proDescShown) {
                                        String remotePrice = getResources().getString(R.string.tm_remote_price);
                                        String replacedText = proDialogBody.replace("_Reward_Price_", remotePrice);
                                        String formattedText = String.format(replacedText, reward);
                                        textViewBody.setText(formattedText);
                                    } else {
                                        textViewBody.setVisibility(View.GONE);
                                    }
                                }
                                if (textViewBtn != null) {
                                    textViewBtn.setText(proDialogCta);
                                }

                                Dialog dialog = new Dialog(this);
                                dialog.setContentView(inflate);
                                dialog.show();
                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                }
                                dialog.setCanceledOnTouchOutside(false);
                                AppUtils2.resizeDialog(this, dialog, 0.5f, 0.5f);

                                // The don't-show-again checkbox appears only when UserSession
                                // enables it; this pro path uses the checkbox without a null
                                // check.
                                if (UserSession.getInstance().isDontShowAgainEnabled()) {
                                    checkBoxTestimonialProDialog.setVisibility(View.VISIBLE);
                                } else {
                                    checkBoxTestimonialProDialog.setVisibility(View.GONE);
                                }

                                // CheckboxListener mode 3 handles checkbox taps here; the free
                                // dialog uses mode 2.
                                CheckboxListener checkboxListener = new CheckboxListener(checkBoxTestimonialProDialog, 3);
                                checkBoxTestimonialProDialog.setOnClickListener(checkboxListener);

                                if (imageViewClose != null) {
                                    // TabDialogClickListener modes 2 and 3 handle close and the
                                    // main card of the pro dialog.
                                    TabDialogClickListener tabDialogClickListener = new TabDialogClickListener(this, dialog, 2);
                                    imageViewClose.setOnClickListener(tabDialogClickListener);
                                }

                                if (cardView != null) {
                                    TabDialogClickListener tabDialogClickListener = new TabDialogClickListener(this, dialog, 3);
                                    cardView.setOnClickListener(tabDialogClickListener);
                                }
                                DialogKeyListener keyListener = new DialogKeyListener(this, 2);
                                dialog.setOnKeyListener(keyListener);

                            } catch (Throwable th) {
                                // Any error building the pro dialog is rethrown and crashes, while
                                // the free path prints it and goes on.
                                throw new RuntimeException(th);
                            }
                        }
                    } else if (AppUtils2.isContextAlive(this)) {
                        // Free-user testimonial dialog; it reads the free texts but writes the
                        // same shared visibility flags as the pro dialog.
                        try {
                            initDialogStrings();
                            View inflate = getLayoutInflater().inflate(R.layout.dialog_testimonial_free, null);
                            View cardFreeTestimonial = inflate.findViewById(R.id.cardTestimonialFreeDialog);
                            View imageClose = inflate.findViewById(R.id.imgCloseTestimonialFreeDialog);
                            AppCompatCheckBox checkBoxTestimonialFreeDialog = inflate.findViewById(R.id.CheckBoxTestimonialFreeDialog);
                            TextView txtTitleTestimonialFree = inflate.findViewById(R.id.txtTitleTestimonialFreeDialog);
                            TextView txtBodyTestimonialFreeDialog = inflate.findViewById(R.id.txtBodyTestimonialFreeDialog);
                            TextView txtLetsGoButtonText = inflate.findViewById(R.id.txtBtnTestimonialFreeDialog);

                            String askTestimonialDialogTextObjectJson = RemoteConfigManager.getInstance().getAskTestimonialJson();
                            ExitDialogConfig askTestimonialDialogTextModel;
                            if (askTestimonialDialogTextObjectJson != null && !askTestimonialDialogTextObjectJson.isEmpty()) {
                                askTestimonialDialogTextModel = TypedHolder.getMainInstance().getPlainGson().fromJson(askTestimonialDialogTextObjectJson, ExitDialogConfig.class);
                            } else {
                                askTestimonialDialogTextModel = null;
                            }
                            if (askTestimonialDialogTextModel != null) {
                                if (askTestimonialDialogTextModel.getAppOpenDialogFreeTitle() != null && !askTestimonialDialogTextModel.getAppOpenDialogFreeTitle().isEmpty()) {
                                    freeDialogTitle = askTestimonialDialogTextModel.getAppOpenDialogFreeTitle();
                                    // proTitleShown and proDescShown are reused here for the free
                                    // dialog, so they also decide the pro dialog's visibility
                                    // until the next pro build resets them.
                                    proTitleShown = true;
                                } else {
                                    proTitleShown = false;
                                }

                                if (askTestimonialDialogTextModel.getAppOpenDialogFreeDesc() != null && !askTestimonialDialogTextModel.getAppOpenDialogFreeDesc().isEmpty()) {
                                    freeDialogBody = askTestimonialDialogTextModel.getAppOpenDialogFreeDesc();
                                    proDescShown = true;
                                } else {
                                    proDescShown = false;
                                }
                                if (askTestimonialDialogTextModel.getAppOpenDialogFreeCta() != null && !askTestimonialDialogTextModel.getAppOpenDialogFreeCta().isEmpty()) {
                                    freeDialogCta = askTestimonialDialogTextModel.getAppOpenDialogFreeCta();
                                }
                            }

                            if (txtTitleTestimonialFree != null) {
                                if (proTitleShown) {
                                    txtTitleTestimonialFree.setText(freeDialogTitle);
                                } else {
                                    txtTitleTestimonialFree.setVisibility(View.GONE);
                                }
                            }
                            if (txtBodyTestimonialFreeDialog != null) {
                                if (proDescShown) {
                                    txtBodyTestimonialFreeDialog.setText(freeDialogBody);
                                } else {
                                    txtBodyTestimonialFreeDialog.setVisibility(View.GONE);
                                }
                            }
                            if (txtLetsGoButtonText != null) {
                                txtLetsGoButtonText.setText(freeDialogCta);
                            }

                            Dialog dialog = new Dialog(this);
                            dialog.setContentView(inflate);
                            dialog.show();
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            }
                            dialog.setCanceledOnTouchOutside(false);
                            AppUtils2.resizeDialog(this, dialog, 0.5f, 0.5f);

                            if (checkBoxTestimonialFreeDialog != null) {
                                checkBoxTestimonialFreeDialog.setVisibility(UserSession.getInstance().isDontShowAgainEnabled() ? View.VISIBLE : View.GONE);
                                CheckboxListener checkboxListener = new CheckboxListener(checkBoxTestimonialFreeDialog, 2);
                                checkBoxTestimonialFreeDialog.setOnClickListener(checkboxListener);
                            }

                            if (imageClose != null) {
                                // TabDialogClickListener modes 0 and 1 handle close and the main
                                // card of the free dialog.
                                TabDialogClickListener tabDialogClickListener = new TabDialogClickListener(this, dialog, 0);
                                imageClose.setOnClickListener(tabDialogClickListener);
                            }
                            if (cardFreeTestimonial != null) {
                                TabDialogClickListener tabDialogClickListener2 = new TabDialogClickListener(this, dialog, 1);
                                cardFreeTestimonial.setOnClickListener(tabDialogClickListener2);
                            }
                            DialogKeyListener keyListener = new DialogKeyListener(this, 1);
                            dialog.setOnKeyListener(keyListener);

                        } catch (Throwable error) {
                            error.printStackTrace();
                        }
                    }
                } else if (showLastEditDialog) {
                    // Reached only when none of the what's-new or testimonial branches applied.
                    showLastEditConfirmDialog();
                } else if (fragmentManager != null) {
                    SurveyManager surveyManager = SurveyManager.getInstance();
                    boolean isProUser = BillingUtils.isProUser();
                    int totalDesigns = UserSession.getInstance().getTotalDesigns();
                    // The placement is "1" and the check uses the total design count and the pro
                    // state; the survey is shown only when canShowSurvey allows it.
                    if (SurveyManager.canShowSurvey(totalDesigns, "1", isProUser)) {
                        // The home screen takes no survey callback (nothing calls it back).
                        SurveyManager.getInstance().showSurveyIfEligible(this, fragmentManager, "1", BillingUtils.isProUser(),
                                UserSession.getInstance().getTotalDesigns(), null);
                    }
                }
            }
        }
    }

    /**
     * Shows the pre-trial confirm dialog asking to allow notifications, whose buttons are handled
     * by BusinessCardDialogListener2. Errors are printed and ignored.
     */
    public final void showPreTrialNotificationDialog(boolean preTrial) {
        try {
            fromPreTrialFlag = preTrial;
            if (AppUtils2.isContextAlive(this)) {
                MessageDialogFragment dialogFragment = MessageDialogFragment.newConfirm(getString(R.string.pre_trial_notification_title), getString(R.string.pre_trial_notification_msg), getString(R.string.btn_allow), getString(R.string.btn_cancel));
                dialogFragment.listener = new BusinessCardDialogListener2(this);
                Dialog createDialog = dialogFragment.createDialog(this);
                if (createDialog != null) {
                    createDialog.show();
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Paid users just get the current tab refreshed. Free users see an interstitial first; the
     * refresh then comes from onAdClosed or onAdCompleted.
     */
    public final void onCardClick() {
        if (UserSession.getInstance().isPurchasedAdFree()) {
            refreshCurrentTab();
            return;
        }
        if (AppUtils2.isContextAlive(this)) {
            AdManager.getInstance().showInterstitialAd(this, this, ClickSource.CARD_CLICK, true);
        }
    }

    /**
     * Shows the confirm dialog about continuing the last edit, keeping it in confirmDialog.
     * BusinessCardTabCallback mode 0 handles its buttons. Any exception is rethrown unchecked.
     */
    public final void showLastEditConfirmDialog() {
        try {
            if (AppUtils2.isContextAlive(this)) {
                MessageDialogFragment dialog = MessageDialogFragment.newConfirm(getResources().getString(R.string.dialog_confirm), getResources().getString(R.string.dialog_last_edit_body), getResources().getString(R.string.txt_yes), getResources().getString(R.string.txt_not_now));
                confirmDialog = dialog;
                dialog.themeID = R.style.ThemeOverlay_App_MaterialAlertDialog;
                dialog.listener = new BusinessCardTabCallback(this, 0);
                Dialog createDialog = dialog.createDialog(this);
                if (createDialog != null) {
                    createDialog.show();
                }
            }
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same refresh as onAdClosed, so finishing or closing the interstitial both refresh the tab
     * that was clicked.
     */
    @Override
    public final void onAdCompleted() {
        refreshCurrentTab();
    }

    /**
     * Shows a delayed status message anchored between the pro button and the bottom navigation. It
     * is skipped when either view is gone, as after onDestroy, or when the message is null.
     */
    public final void showStatusMessage(String message, MessageType messageType) {
        if (AppUtils2.isContextAlive(this) && proButton != null && bottomNavigation != null && message != null) {
            AppUtils2.showToastDelayed(messageType, this, proButton, bottomNavigation, message);
        }
    }

    /**
     * Shows the email sheet so a social sign-in can finish with an email. It is skipped while the
     * manager has saved state, when the callback is null, or when a sheet is already added under
     * its tag.
     */
    @Override
    public final void addEmailAndSignIn(ObSocialLoginResponse loginCallback, int requestCode) {
        // The callback is stored even when the sheet is not shown, for example after state was
        // saved.
        pendingLoginCallback = loginCallback;
        if (fragmentManager != null && loginCallback != null && !fragmentManager.isStateSaved()) {
            Fragment existing = fragmentManager.findFragmentByTag(EmailAddFragment.class.getName());
            if (existing != null && existing.isAdded()) {
                return;
            }
            if (this.emailSignInDialog == null) {
                this.emailSignInDialog = EmailAddFragment.newInstance();
            }
            EmailAddFragment emailAddFragment = this.emailSignInDialog;
            emailAddFragment.activity = this;
            // The sheet's requestCode is always set to -1; the requestCode argument is not passed
            // on.
            emailAddFragment.requestCode = -1;
            if (!emailAddFragment.isAdded() && !this.emailSignInDialog.isAdded()) {
                this.emailSignInDialog.show(fragmentManager, EmailAddFragment.class.getName());
            }
        }
    }

    /**
     * Shows the sign-in sheet and remembers dialogSource so handleLoginResult can continue after
     * sign-in. It returns early while a sheet is already added under its tag, or when the manager
     * has saved state.
     */
    public final void showLoginDialog(DialogSource dialogSource) {
        if (AppUtils2.isContextAlive(this)) {
            if (fragmentManager != null && !fragmentManager.isStateSaved()) {
                Fragment existing = fragmentManager.findFragmentByTag(SocialSignInFragment.class.getName());
                if (existing != null && existing.isAdded()) {
                    return;
                }
                if (loginDialog == null) {
                    loginDialog = SocialSignInFragment.newInstance();
                }
                // A fresh or detached sheet is configured with this activity as listener and the
                // My Design analytics labels before showing; an added but hidden sheet is shown
                // again with only the trigger updated.
                if (!loginDialog.isAdded() && !loginDialog.isVisible()) {
                    SocialSignInFragment signInFragment = loginDialog;
                    signInFragment.listener = this;
                    signInFragment.signInFrom = -1;
                    signInFragment.loginSource = "my_design_menu_schedule";
                    signInFragment.loginScreen = "home_menu_my_design";
                    TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", "my_design_menu_schedule", null, "home_menu_my_design");
                    loginTrigger = dialogSource;
                    loginDialog.show(fragmentManager, SocialSignInFragment.class.getName());
                } else if (loginDialog.isAdded() && !loginDialog.isVisible()) {
                    loginTrigger = dialogSource;
                    loginDialog.show(fragmentManager, SocialSignInFragment.class.getName());
                }
            }
        }
    }

    /**
     * Runs after a sign-in result, but acts only when the session has a token that has not
     * expired. The My Design trigger schedules the post only if My Design is the current tab; the
     * what's-new, reminder and why-scheduler triggers open the scheduled tab.
     */
    public final void handleLoginResult() {
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getAuthToken() != null && !LayoutUtils.isTokenExpired()) {
            if (loginTrigger != null) {
                if (loginTrigger == DialogSource.MY_DESIGN_CARD_CLICK) {
                    if (currentFragment != null && (currentFragment instanceof MyDesignFragment)) {
                        if (myDesignFragment != null) {
                            myDesignFragment.scheduleSocialPost();
                        }
                    }
                } else if (loginTrigger == DialogSource.WHATS_NEW_DIALOG_CLICK) {
                    showScheduledFragment();
                } else if (loginTrigger == DialogSource.REMAINDER_DIALOG_CLICK) {
                    showScheduledFragment();
                } else if (loginTrigger == DialogSource.WHY_POST_SCHEDULER_START_CLICK) {
                    showScheduledFragment();
                } else if (showLastEditDialog) {
                    showLastEditConfirmDialog();
                }
            }
        }
    }

    /**
     * When the sign-in sheet closes, the last-edit dialog is shown if due, unless the sheet was
     * opened from a My Design card.
     */
    @Override
    public final void closeLoginBSD() {
        if (loginTrigger != DialogSource.MY_DESIGN_CARD_CLICK && showLastEditDialog) {
            showLastEditConfirmDialog();
        }
    }

    /**
     * Marks the user as not purchased and updates the pro button's visibility to match.
     */
    public final void resetPurchaseState() {
        UserSession.getInstance().applyPurchaseState(false, false, null);
        AppUtils2.setAdVisibility(proButton);
    }

    /**
     * Dismisses the progress dialog only when the activity is alive and the dialog is showing;
     * errors are printed and ignored.
     */
    @Override
    public final void hideProgressBar() {
        try {
            if (AppUtils2.isContextAlive(this)) {
                ProgressDialog2 dialog = this.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Results are dispatched by request code; unknown codes are passed to the selected scheduled
     * or tools tab. super runs first so that fragments started for results get their share.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (AppUtils2.isContextAlive(this)) {
            // while the sign-in sheet is open it receives the result instead
            if (!UserSession.getInstance().isLoggedIn()) {
                if (loginDialog != null && loginDialog.isVisible() && loginDialog.isAdded()) {
                    loginDialog.onActivityResult(requestCode, resultCode, intent);
                    return;
                }
            }
            // Crop result read with UCrop.getOutput: the scheduled tab is opened if needed, then
            // its Instagram profile dialog gets the image size and URI.
            if (requestCode == 69) {
                if (resultCode == RESULT_OK) {
                    try {
                        Uri resultUri = UCrop.getOutput(intent);
                        // Size comes from decoding the bitmap; if it cannot be read, 0 x 0 is
                        // passed. A 1080 x 1080 crop passes width 1080 and height 1080.
                        int[] size;
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                            size = new int[]{bitmap.getWidth(), bitmap.getHeight()};
                        } catch (IOException iOException) {
                            iOException.printStackTrace();
                            size = new int[]{0, 0};
                        }
                        int width = size[0];
                        int height = size[1];
                        // An empty or null URI is ignored; a null URI also makes getBitmap throw,
                        // which the outer catch prints.
                        if (resultUri != null && resultUri.toString().length() > 0) {
                            if (currentFragment != null) {
                                // If another tab is current, showScheduledFragment points
                                // currentFragment at the HomeFragment first, so the instanceof
                                // check below succeeds.
                                if (!(currentFragment instanceof HomeFragment)) {
                                    showScheduledFragment();
                                }
                                Fragment fragment = currentFragment;
                                if ((fragment instanceof HomeFragment) && ((HomeFragment) fragment) != null) {
                                    ((HomeFragment) fragment).updateInstaProfileDialog(width, height, resultUri.toString(), null);
                                }
                            }
                        }
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                } else {
                    try {
                        // Result code 96 on the crop request shows the connection error message;
                        // other non-OK codes do nothing.
                        if (resultCode == 96 && AppUtils2.isContextAlive(this)) {
                            hideProgressBar();
                            showStatusMessage(getResources().getString(R.string.err_no_unable_to_connect), MessageType.DEFAULT);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 1515) {
                // Hands the edited image path to BgRemoverConfig, and to its analytics object when
                // that object is a MessageCallback; an empty or missing path is ignored.
                if (resultCode == RESULT_OK && intent != null) {
                    String stringExtra = intent.getStringExtra("img_path");
                    if (BgRemoverConfig.getInstance() != null && stringExtra != null && !stringExtra.isEmpty()) {
                        BgRemoverConfig.getInstance().resultImagePath = stringExtra;
                        // The remover that asked for the refine (it set itself as analytics) takes the edited image.
                        if (BgRemoverConfig.getInstance().analytics instanceof MessageCallback) {
                            ((MessageCallback) BgRemoverConfig.getInstance().analytics).onMessage(stringExtra);
                        }
                    }
                }
            } else if (requestCode == 2699 || requestCode == 3690 || requestCode == 9630) {
                // Post-scheduling results for three request codes: the scheduled tab is shown or
                // added, then given the outcome and refreshed.
                if (resultCode == RESULT_OK && intent != null) {
                    // Defaults when the extras are missing: scheduled true, error code 0, null
                    // message and no channel refresh.
                    boolean isPostScheduled = intent.getBooleanExtra("is_post_schedule", true);
                    int errorCode = intent.getIntExtra("post_scheduled_error_code", 0);
                    String errorMessage = intent.getStringExtra("post_scheduled_error_msg");
                    boolean refreshChannels = intent.getBooleanExtra("is_refresh_channel_list", false);
                    if (AppUtils2.isContextAlive(this) && fragmentManager != null && currentFragment != null) {
                        // Without the navigation view or its menu, the result is dropped.
                        if (bottomNavigation != null && bottomNavigation.getMenu() != null) {
                            selectNavItem(R.id.home_scheduled);
                            FragmentTransaction transactionManager = fragmentManager.beginTransaction();
                            AssetReader.reset();
                            if (scheduledFragment != null) {
                                transactionManager.hide(currentFragment);
                                transactionManager.show(scheduledFragment);
                                currentFragment = scheduledFragment;
                                transactionManager.commitAllowingStateLoss();
                                scheduledFragment.handleSubmitResult(refreshChannels, isPostScheduled, errorCode, errorMessage);
                                scheduledFragment.updateFabVisibility();
                            } else {
                                scheduledFragment = new HomeFragment();
                                transactionManager.hide(currentFragment);
                                transactionManager.add(R.id.fragmentMainContainer, scheduledFragment, HomeFragment.class.getName());
                                currentFragment = scheduledFragment;
                                transactionManager.commitAllowingStateLoss();
                                scheduledFragment.handleSubmitResult(refreshChannels, isPostScheduled, errorCode, errorMessage);
                                scheduledFragment.updateFabVisibility();
                            }
                        }
                    }
                }
            } else if (requestCode == 3111) {
                if (resultCode == RESULT_OK && intent != null) {
                    // The picker is rebuilt with the shared callback when the field is null, so
                    // the result still reaches imagePickerCallback.
                    if (imagePicker == null) {
                        (imagePicker = new ImagePicker(this)).callback = imagePickerCallback;
                    }
                    if (imagePicker != null) {
                        imagePicker.handleResult(intent);
                    }
                    return;
                }
                // A cancelled or empty pick closes the progress shown by startImageSelection.
                hideProgressBar();
            } else if (requestCode == 10110) {
                // Forwarded to the update helper together with the result code.
                AppUpdateHelper.getInstance().onActivityResult(requestCode, resultCode);
            } else if (requestCode == 232323) {
                // When the why-scheduler screen returns OK and the user has no valid session, the
                // sign-in sheet opens with trigger WHY_POST_SCHEDULER_START_CLICK, so a successful
                // sign-in then opens the scheduled tab through handleLoginResult.
                if (resultCode == RESULT_OK && (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getAuthToken() == null || LayoutUtils.isTokenExpired()) && fragmentManager != null) {
                    Fragment existing = fragmentManager.findFragmentByTag(SocialSignInFragment.class.getName());
                    if (existing != null && existing.isAdded()) {
                        return;
                    }
                    if (loginDialog == null) {
                        loginDialog = SocialSignInFragment.newInstance();
                    }
                    if (!loginDialog.isAdded() && !loginDialog.isVisible()) {
                        SocialSignInFragment signInFragment = loginDialog;
                        signInFragment.listener = this;
                        signInFragment.loginSource = "info_lets_start_button_click";
                        signInFragment.loginScreen = "why_scheduler_screen";
                        TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", "info_lets_start_button_click", null, "why_scheduler_screen");
                        loginTrigger = DialogSource.WHY_POST_SCHEDULER_START_CLICK;
                        loginDialog.show(fragmentManager, SocialSignInFragment.class.getName());
                        return;
                    }
                    if (loginDialog.isAdded() && !loginDialog.isVisible()) {
                        loginTrigger = DialogSource.WHY_POST_SCHEDULER_START_CLICK;
                        loginDialog.show(fragmentManager, SocialSignInFragment.class.getName());
                    }
                }
            } else if (AppUtils2.isActivityAlive(this)) {
                // Other codes go to the scheduled or tools tab fragment by the selected item; the
                // template and create tabs never get them.
                if (bottomNavigation != null && fragmentManager != null && bottomNavigation.getSelectedItemId() != R.id.home_template && bottomNavigation.getSelectedItemId() != R.id.home_create) {
                    if (bottomNavigation.getSelectedItemId() == R.id.home_scheduled) {
                        HomeFragment homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getName());
                        if (homeFragment != null) {
                            homeFragment.handleActivityResult(requestCode, resultCode, intent);
                            homeFragment.updateFabVisibility();
                        }
                    } else if (bottomNavigation.getSelectedItemId() == R.id.home_tools) {
                        ToolsListFragment toolsListFragmentRef = (ToolsListFragment) fragmentManager.findFragmentByTag(ToolsListFragment.class.getName());
                        if (toolsListFragmentRef != null) {
                            toolsListFragmentRef.handleActivityResult(requestCode, resultCode, intent);
                        }
                    } else {
                        // For My Design or any other selection nothing is forwarded.
                        bottomNavigation.getSelectedItemId();
                    }
                }
            }
        }
    }

    /**
     * Refreshes the current tab after the interstitial from onCardClick closes.
     */
    @Override
    public final void onAdClosed() {
        refreshCurrentTab();
    }

    /**
     * Back press flow: the first press may show an exit or rating prompt; after that, a press
     * shows a toast and arms exitPending, and the next press ends the process.
     */
    @Override
    public final void onBackPressed() {
        // Armed by a previous press, so this press finishes the activity and terminates the
        // process.
        if (exitPending) {
            super.onBackPressed();
            System.exit(0);
            return;
        }
        // The first press never exits at once: paid users eligible for a testimonial get the exit
        // dialog, and everyone else may get the rating sheet before the toast.
        if (!backPressedOnce) {
            backPressedOnce = true;
            if (UserSession.getInstance().isPurchasedAdFree() && UserSession.getInstance().isTestimonialEligible()) {
                if (AppUtils2.isContextAlive(this)) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    TypedFactory typedFactory = new TypedFactory(25);
                    dialogManager.showExitDialog(supportFragmentManager, this, typedFactory);
                }
            } else {
                try {
                    // The rating sheet is tried only while the stored rating is below 5 stars.
                    if (AppUtils2.isActivityAlive(this)
                            && ((SharedPreferences) UserSession.getInstance().backing).getFloat("hope_rating_given_star_count", 0.0f) < 5.0f) {
                        RateDialogConfig config = new RateDialogConfig(this);
                        config.appName = getString(com.karumi.dexter.R.string.app_name);
                        config.ratedAfterPurchase = config.ratedFlag = Boolean.TRUE;
                        config.cancelable = true;
                        config.refreshTabletFlag();
                        config.delayMillis = 1000L;
                        config.minLaunches = 3;
                        config.showLater = true;
                        // Launch threshold comes from remote config when it is positive, otherwise
                        // 3.
                        config.launchCount = (RemoteConfigManager.getInstance() != null && RemoteConfigManager.getInstance().getRateThreshold() > 0) ? RemoteConfigManager.getInstance().getRateThreshold() : 3;
                        config.dismissable = true;
                        config.screenName = "home_screen";
                        config.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                        config.callback = new RatePromptHandler(this, 3);
                        RateUsDialog dialog = new RateUsDialog(config.activity, config);
                        dialog.showRatingDialog(RatingStyle.BOTTOM_RATEING);
                        Dialog bottomSheetDialog = dialog.bottomSheetDialog;
                        // If the rating sheet is showing, the press ends here with exitPending
                        // still false; backPressedOnce is already true, so the next press takes
                        // the toast path.
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            return;
                        }
                    }

                    // Arms the exit and posts TaskRunnable4 mode 18 to run after 2000 ms.
                    exitPending = true;
                    Toast.makeText(this, "press back again to exit app !", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new TaskRunnable4(this, 18), 2000L);
                } catch (Throwable error) {
                    error.printStackTrace();
                }
            }
        } else {
            // Every press after the first arms the exit the same way.
            exitPending = true;
            Toast.makeText(this, "press back again to exit app !", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new TaskRunnable4(this, 18), 2000L);
        }
    }

    /**
     * Logs the billing message with an onBillingClientRetryFailed marker, then continues the
     * startup flow through showPurchaseFlow.
     */
    @Override
    public final void onBillingClientRetryFailed(String message, BillingErrorSource billingError, ActionType actionType) {
        if (message != null && !message.isEmpty()) {
            AppUtils2.logBillingInfo(this, "HOME_SCREEN", message.concat("> onBillingClientRetryFailed() \n"));
        }
        showPurchaseFlow();
    }

    /**
     * Handles the three toolbar buttons: search opens an empty search, settings opens the settings
     * screen variant for the device, and pro opens the purchase screen with toolbar as the source.
     */
    @Override
    public void onClick(View view) {
        if (AppUtils2.isContextAlive(this) && view != null) {
            if (view.getId() == R.id.btnSearch) {
                openSearch("");
            } else if (view.getId() == R.id.btnSetting) {
                Intent settingsIntent;
                if (useTabletLayout) {
                    settingsIntent = new Intent(this, BaseFragmentActivityTab.class);
                } else {
                    settingsIntent = new Intent(this, BaseFragmentActivity.class);
                }
                // Extra value 1 selects which fragment the settings activity opens.
                settingsIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                startActivity(settingsIntent);
            } else if (view.getId() == R.id.btnPro) {
                AssetReader.reset();
                Bundle bundle = new Bundle();
                bundle.putString("come_from", "toolbar");
                bundle.putString("extra_parameter_2", "home_screen");
                bundle.putString("screen_name", "home_screen");
                if (AppUtils2.isContextAlive(this)) {
                    KeyboardUtils.hideKeyboard(this);
                    // The keyboard is hidden first; ActionRunnable mode 5 gets the same bundle as
                    // the purchase screen.
                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(this, bundle, new ActionRunnable(5, this, bundle));
                }
            }
        }
    }

    /**
     * Sets up the home screen in a fixed order: result launchers, window insets, device and
     * subscription state, launch flags, analytics, survey and ad setup, the pre-trial permission
     * check, views and the first tab, updates, device registration, testimonial fetch and
     * deep-link routing. Errors in the main block are printed, so later steps may be skipped.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        if (AppUtils2.isActivityAlive(this)) {
            // Launchers must be registered before the activity is started, which is why this
            // happens in onCreate.
            this.cropLauncher = registerForActivityResult(new ResultContract(1), new BusinessCardTabCallback(this, 1));
            this.galleryLauncher = registerForActivityResult(new ResultContract(1), new BusinessCardTabCallback(this, 2));
            this.cameraLauncher = registerForActivityResult(new ResultContract(1), new BusinessCardTabCallback(this, 3));
            this.permissionLauncher = registerForActivityResult(new ResultContract(1), new BusinessCardTabCallback(this, 4));
        }
        rootView = findViewById(R.id.rootParentView);
        AppCallbacks appCallbacks = AppCallbacks.getInstance();
        View view = rootView;
        DelayedAction delayedAction = new DelayedAction(this, 3);
        // DelayedAction mode 3 is the insets listener for the root view.
        appCallbacks.setLayoutInsetsListener(view, delayedAction);
        useTabletLayout = AppUtils2.isTablet(this);
        // Captured here so onResume can detect a subscription change made on another screen.
        wasSubscribed = UserSession.getInstance().isPurchasedAdFree();
        freeTrialProductId = getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        currentIntent = getIntent();
        boolean fromSplash;
        boolean fromOnboardingIntent;
        if (getIntent() != null) {
            // A share-screen launch sets shareFlowHandled and startupOfferShown, which skips both
            // the startup offer and the what's-new chain.
            shareFlowHandled = currentIntent.getBooleanExtra("is_come_form_share_screen", false);
            if (shareFlowHandled) {
                startupOfferShown = true;
            }
            fromSplash = currentIntent.getBooleanExtra("come_from_splash_screen", false);
            fromOnboardingIntent = currentIntent.getBooleanExtra("is_come_from_onboarding", false);
            // An onboarding user whose intention is Schedule Post gets source code 101, which
            // handleDeepLink at the end of this method routes to the scheduled tab.
            if (fromOnboardingIntent && UserSession.getInstance().getUserOnboardingIntention() != null &&
                    UserSession.getInstance().getUserOnboardingIntention().equalsIgnoreCase("Schedule Post")) {
                DiskCacheStore.getInstance().sourceType = "101";
            }
            fromOnboarding = currentIntent.getBooleanExtra("is_come_from_onboarding", false);
            fromShareScreen = currentIntent.getBooleanExtra("is_come_form_share_screen", false);
            fromPreTrial = currentIntent.getBooleanExtra("is_come_from_pre_trial", false);
            reeditPushSource = currentIntent.getStringExtra("come_from_reedit_push");
        } else {
            fromSplash = false;
            fromOnboardingIntent = false;
        }
        // The home-open and template-tab events are logged only for launches from the splash
        // screen or from onboarding.
        if (fromSplash || fromOnboardingIntent) {
            Bundle bundle1 = new Bundle();
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_home_screen", bundle1);
            trackHomeMenuClick(R.id.home_template);
        }
        SurveyManager surveyManager = SurveyManager.getInstance();
        FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
        // In-app surveys are enabled only when remote config key is_in_app_survey_enable is "1"; a
        // missing config disables them.
        surveyManager.isEnabled = remoteConfig != null && remoteConfig.getString("is_in_app_survey_enable").equals("1");
        // SurveyUtils.getSurveyList reads the survey list JSON from this field.
        SurveyManager.getInstance().language = RemoteConfigManager.getInstance().getInAppSurveyList();
        // FeedbackSync posts a finished survey's answers to this address (lastShownDate) with the app's context.
        SurveyManager.getInstance().lastShownDate = ServerConfig.baseUrl() + "/api/in-app-survey-answer";
        FeedbackSync.getInstance().context = getApplicationContext();
        AdManager.getInstance().initAds(this);
        // Devices without the needed OpenGL ES support get a false flag stored for other screens
        // to read.
        if (!AppUtils2.isOpenGlesSupported(this)) {
            UserSession session = UserSession.getInstance();
            ((SharedPreferences.Editor) session.editor).putBoolean("is_supported_open_elgs", false);
            ((SharedPreferences.Editor) session.editor).apply();
        }
        try {
            // Pre-trial check: a paid user arriving from the pre-trial screen who holds the
            // free-trial product and lacks exact-alarm or notification permission gets
            // permissionFlowPending, unless ALARM_CHECK_DISABLED is set. Below Android 13
            // notifications count as allowed.
            if (UserSession.getInstance().isPurchasedAdFree() && fromPreTrial && freeTrialProductId.equalsIgnoreCase(UserSession.getInstance().getPurchasedProductId())) {
                boolean hasAlarmPermission = canScheduleExactAlarms2();
                boolean notificationsEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ResourceCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0;
                if ((!hasAlarmPermission || !notificationsEnabled) && !AppConstants3.ALARM_CHECK_DISABLED) {
                    permissionFlowPending = true;
                }
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        try {
            searchButton = findViewById(R.id.btnSearch);
            bottomNavigation = findViewById(R.id.bottomNavigationView);
            settingsButton = findViewById(R.id.btnSetting);
            proButton = findViewById(R.id.btnPro);
            // Onboarding answers are sent once ever; after the flag is stored, later launches call
            // sendQuestionnaireSafely instead.
            if (!((SharedPreferences) UserSession.getInstance().backing).getBoolean("user_onboarding_data_submitted", false)) {
                UserSession session = UserSession.getInstance();
                ((SharedPreferences.Editor) session.editor).putBoolean("user_onboarding_data_submitted", true);
                ((SharedPreferences.Editor) session.editor).apply();
                sendOnboardingSurvey();
            } else {
                AnalyticsReporter.getInstance().sendQuestionnaireSafely(1, this);
            }
            // Free users get an interstitial preloaded so onCardClick can show it.
            if (!UserSession.getInstance().isPurchasedAdFree() && AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(ClickSource.CARD_CLICK);
            }
            if (AppUtils2.isContextAlive(this)) {
                // showLastEditDialog is true only when a last-edit config exists and asks for the
                // dialog.
                MultiPageJsonList config = ((LastEditRepository) AppStateStore.getInstance().repository).getLastEditConfig();
                lastEditConfig = config;
                showLastEditDialog = config != null && config.getShowLastEditDialog();
            }

            // Adds the template tab, already held by templateFragment and currentFragment, under
            // its class-name tag, which tab switches and refreshes look it up by.
            selectNavItem(R.id.home_template);
            if (fragmentManager != null && templateFragment != null) {
                FragmentTransaction transactionManager = fragmentManager.beginTransaction();
                transactionManager.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                transactionManager.add(R.id.fragmentMainContainer, templateFragment, FeaturedHomeFragment.class.getName());
                transactionManager.commitAllowingStateLoss();
            }
            if (bottomNavigation != null) {
                // Null tint keeps the icons' own colors; BottomNavSelectListener and
                // BottomNavReselectListener handle taps on the items.
                bottomNavigation.setItemIconTintList(null);
                bottomNavigation.setOnItemSelectedListener(new BottomNavSelectListener(this));
                bottomNavigation.setOnItemReselectedListener(new BottomNavReselectListener(this));
            }
            if (loginDialog == null) {
                loginDialog = SocialSignInFragment.newInstance();
            }
            if (emailSignInDialog == null) {
                emailSignInDialog = EmailAddFragment.newInstance();
            }
            if (settingsButton != null) {
                settingsButton.setOnClickListener(this);
            }
            if (proButton != null) {
                proButton.setOnClickListener(this);
            }

            // Update helper setup: request code 97, force and recommended version codes from
            // remote config doubles cast to int (0 when the config is missing), then the update
            // check.
            AppUpdateHelper updateHelper = AppUpdateHelper.getInstance();
            RemoteConfigManager.getInstance();
            updateHelper.requestCode = 97;
            FirebaseRemoteConfig remoteConfig2 = RemoteConfigManager.getInstance().remoteConfig;
            updateHelper.forceVersionCode = remoteConfig2 != null ? (int) remoteConfig2.getDouble("update_force_version_code") : 0;
            FirebaseRemoteConfig remoteConfig3 = RemoteConfigManager.getInstance().remoteConfig;
            updateHelper.recommendedVersionCode = remoteConfig3 != null ? (int) remoteConfig3.getDouble("update_recommended_version_code") : 0;
            updateHelper.message = "Update downloaded successfully.";
            updateHelper.host = this;
            updateHelper.checkForUpdate(this);

            appName = getString(com.karumi.dexter.R.string.app_name);
            if (searchButton != null) {
                searchButton.setOnClickListener(this);
            }

            // A signed-in user with a non-empty token registers the device once; the stored
            // is_device_registered flag blocks repeats.
            if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getAuthToken() != null
                    && !UserSession.getInstance().getAuthToken().isEmpty()
                    && !((SharedPreferences) UserSession.getInstance().backing).getBoolean("is_device_registered", false)) {
                DeviceRegistrar.getInstance().registerDevice(this);
            }

            // Deep-link routing runs last, after the template tab and the listeners exist, because
            // it may switch tabs or open another screen.
            fetchRemoteTestimonial();
            handleDeepLink();
            AssetReader.reset();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Unregisters the update listener, resets and disconnects billing, stops the account verifier,
     * cancels tagged network requests and clears view, dialog and fragment references.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppUpdateHelper updateHelper = AppUpdateHelper.getInstance();
        AppUpdateManager updateManager = updateHelper.updateManager;
        if (updateManager != null) {
            UpdateInstallListener updateListener = updateHelper.updateListener;
            if (updateListener != null) {
                updateManager.unregisterListener(updateListener);
            }
        }
        // Billing state is reset before the connection ends; onResume starts it again only on a
        // new instance, through resumedOnce.
        BillingManager.getInstance().resetState();
        BillingManager.getInstance().endConnection();
        AccountVerifier.getInstance();
        Context applicationContext = getApplicationContext();
        AccountVerifier.isRunning = false;
        if (AppUtils2.isContextAlive(applicationContext)) {
            // Requests queued under the fixed tag are cancelled, using the application context.
            TaggedHolder2.getInstance(applicationContext).createRequestQueue().cancelAll("Q8");
        }
        // removeAllViews empties the navigation view before the reference is dropped.
        if (bottomNavigation != null) {
            bottomNavigation.removeAllViews();
            bottomNavigation = null;
        }
        if (settingsButton != null) {
            settingsButton.setOnClickListener(null);
            settingsButton = null;
        }
        if (proButton != null) {
            proButton.setOnClickListener(null);
            proButton = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().destroy();
        }
        if (loginDialog != null) {
            loginDialog = null;
        }
        if (emailSignInDialog != null) {
            emailSignInDialog = null;
        }
        if (lastEditConfig != null) {
            lastEditConfig = null;
        }
        if (imagePicker != null) {
            imagePicker = null;
        }
        if (sessionLimitDialog != null) {
            sessionLimitDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog = null;
        }
        if (templateFragment != null) {
            templateFragment = null;
        }
        if (toolsFragment != null) {
            toolsFragment = null;
        }
        if (inspirationFragment != null) {
            inspirationFragment = null;
        }
        if (scheduledFragment != null) {
            scheduledFragment = null;
        }
        if (myDesignFragment != null) {
            myDesignFragment = null;
        }
        if (pendingLoginCallback != null) {
            pendingLoginCallback = null;
        }
        if (bottomNavigation != null) {
            bottomNavigation = null;
        }
        if (currentFragment != null) {
            currentFragment = null;
        }
    }

    /**
     * Replaces the stored intent, then routes again. handleDeepLink reads
     * DiskCacheStore.sourceType, not this intent, so whatever set that value decides the route.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        currentIntent = intent;
        handleDeepLink();
    }

    /**
     * Pauses ads with the activity; errors are printed and ignored.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().pause();
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Logs the message with an onProductDetailsFailed marker, then continues the startup flow like
     * the other billing failures.
     */
    @Override
    public final void onProductDetailsFailed(BillingResult result, String message, ActionType actionType) {
        if (message != null && !message.isEmpty()) {
            AppUtils2.logBillingInfo(this, "HOME_SCREEN", message.concat("> onProductDetailsFailed() \n"));
        }
        showPurchaseFlow();
    }

    /**
     * Chains to the purchases query with the same refresh flag and action type.
     */
    @Override
    public final void onProductDetailsResponse(List list, ActionType actionType, boolean refreshList) {
        BillingManager.getInstance().queryPurchasesAsync(refreshList, actionType);
    }

    /**
     * Nothing happens on a failed purchase launch from this screen.
     */
    @Override
    public final void onPurchaseFlowLaunchingFailed(String productIds, ActionType actionType) {
    }

    /**
     * Reports the query failure to Crashlytics and adjusts the stored purchase state by error
     * code, then always continues with showPurchaseFlow.
     */
    @Override
    public final void onQueryPurchasesFailed(int errorCode, String message, int errorCount, ActionType actionType) {
        String savedProductId = "";
        String source;
        String callbackName;
        String errorDescription;
        // errorCount picks the stage labels for the report: 0 for the connection or launch stage,
        // 1 for the purchases query, and blanks for any other value.
        switch (errorCount) {
            case 0:
                source = "establishConnection ";
                callbackName = "onPurchasesUpdated()";
                errorDescription = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                break;
            case 1:
                source = "queryPurchasesAsync ";
                callbackName = "onQueryPurchasesResponse()";
                errorDescription = "Error occurred while QueryPurchase failed.";
                break;
            default:
                source = "";
                callbackName = "";
                errorDescription = "";
                break;
        }
        String errorMessage = AppUtils2.buildErrorReport("InAppBilling", source, callbackName, errorDescription, errorCode, appName, message);
        if (FirebaseCrashlytics.getInstance() != null) {
            BillingUtils.recordError(errorMessage, FirebaseCrashlytics.getInstance());
        }
        Purchase purchase = null;
        // Code 7 marks the user as purchased; codes other than 3 and 7 only report.
        if (errorCode != 3) {
            if (errorCode == 7) {
                UserSession.getInstance().applyPurchaseState(true, true, null);
                AppUtils2.setAdVisibility(proButton);
            }
        } else if (BillingManager.getInstance() != null && UserSession.getInstance().isPurchasedAdFree()) {
            // Code 3 with a paid user: the stored purchase JSON is checked, unless it is missing
            // or debug mode is on, in which case the purchase state is reset.
            if (UserSession.getInstance().getPurchaseJson() != null && !BillingUtils.isDebugMode()) {
                try {
                    purchase = TypedHolder.getMainInstance().getSpecialGson().fromJson(UserSession.getInstance().getPurchaseJson(), Purchase.class);
                } catch (JsonSyntaxException syntaxException) {
                    syntaxException.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // The first non-empty product id of the stored purchase is used.
                if (purchase != null && BillingUtils.getProductCount(purchase) > 0) {
                    Iterator iterator = purchase.getProducts().iterator();
                    while (iterator.hasNext()) {
                        String productId = (String) iterator.next();
                        if (productId != null && productId.length() > 0) {
                            savedProductId = productId;
                            break;
                        }
                    }
                }
                // A missing purchase or a zero purchase time gives 0, which leads to the reset
                // below.
                long purchaseTime = purchase != null && purchase.getPurchaseTime() != 0L ? purchase.getPurchaseTime() : 0L;

                // With both a product and a time, the state is reset only when the product counts
                // as purchased and its trial has not expired; without them it is reset at once.
                if (!savedProductId.isEmpty() && purchaseTime != 0L) {
                    if (BillingManager.getInstance().isPurchasedProduct(savedProductId)
                            && !BillingManager.getInstance().isTrialExpired(savedProductId, purchase.getPurchaseTime())) {
                        resetPurchaseState();
                    }
                } else {
                    resetPurchaseState();
                }
            } else {
                resetPurchaseState();
            }
        }
        // Continues the startup flow even after a reset.
        showPurchaseFlow();
    }

    /**
     * Moves the purchase list handling onto the UI thread through PurchaseTask mode 1.
     */
    @Override
    public final void onQueryPurchasesResponse(List list, ActionType actionType) {
        if (AppUtils2.isContextAlive(this)) {
            runOnUiThread(new PurchaseTask(this, 1, list, actionType));
        }
    }

    /**
     * Resumes updates and ads, starts billing on the first resume only, updates the pro button,
     * and refreshes the template pages when the subscription state changed since it was last seen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppUpdateHelper.getInstance() != null) {
            AppUpdateHelper.getInstance().checkInstallState();
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resume();
        }
        // Billing init and the product query run once per instance; onProductDetailsResponse then
        // leads to the purchases query.
        if (!resumedOnce) {
            resumedOnce = true;
            BillingManager.getInstance().init(this, this);
            BillingManager.getInstance().queryProductDetails(false, ActionType.AUTO_SYNC);
        }
        AppUtils2.setAdVisibility(proButton);
        // Example: a user who subscribed on another screen returns with wasSubscribed false and
        // current true; the field is updated and the template pages are redrawn.
        if (AppUtils2.isContextAlive(this) && UserSession.getInstance().isPurchasedAdFree() != wasSubscribed) {
            wasSubscribed = UserSession.getInstance().isPurchasedAdFree();
            if (fragmentManager != null) {
                FeaturedHomeFragment templateFragment = (FeaturedHomeFragment) fragmentManager.findFragmentByTag(FeaturedHomeFragment.class.getName());
                if (templateFragment != null) {
                    templateFragment.notifyPagesDataChanged();
                }
            }
        }
    }

    @Override
    public final void onStart() {
        // Runs once per instance and before super.onStart(). Every tab fragment found by its
        // class-name tag gets the same remove() operation in one transaction.
        if (fragmentManager != null && firstStart) {
            FragmentTransaction transactionManager = fragmentManager.beginTransaction();
            Fragment template = fragmentManager.findFragmentByTag(FeaturedHomeFragment.class.getName());
            Fragment tools = fragmentManager.findFragmentByTag(ToolsListFragment.class.getName());
            Fragment create = fragmentManager.findFragmentByTag(HomeCreateFragment.class.getName());
            Fragment postScheduler = fragmentManager.findFragmentByTag(HomeFragment.class.getName());
            Fragment myDesign = fragmentManager.findFragmentByTag(MyDesignFragment.class.getName());
            if (template != null) {
                transactionManager.remove(template);
            }
            if (tools != null) {
                transactionManager.remove(tools);
            }
            if (create != null) {
                transactionManager.remove(create);
            }
            if (postScheduler != null) {
                transactionManager.remove(postScheduler);
            }
            if (myDesign != null) {
                transactionManager.remove(myDesign);
            }
            transactionManager.commitAllowingStateLoss();
            firstStart = false;
        }
        super.onStart();
    }

    /**
     * Shows the please-wait message on the UI thread through MessageRunnable mode 1.
     */
    @Override
    public final void showProgressBarWithoutHide() {
        if (AppUtils2.isContextAlive(this)) {
            runOnUiThread(new MessageRunnable(this, R.string.please_wait, 1));
        }
    }

    /**
     * Same as above with the loading-ad message.
     */
    @Override
    public final void showAdLoading() {
        if (AppUtils2.isContextAlive(this)) {
            runOnUiThread(new MessageRunnable(this, R.string.loading_ad, 1));
        }
    }

    /**
     * Nothing happens on logout from this screen.
     */
    @Override
    public final void userLogout(int resultCode, String response) {
    }

    /**
     * Logs success or failure with the sheet's labels, shows a message by result code, then runs
     * handleLoginResult whatever the code.
     */
    @Override
    public final void userSignIn(int resultCode, String response, int requestCode) {
        if (AppUtils2.isActivityAlive(this)) {
            if (this.loginDialog == null) {
                this.loginDialog = SocialSignInFragment.newInstance();
            }
            SocialSignInFragment signInFragment = this.loginDialog;
            String loginSource = signInFragment.loginSource;
            String platformSource = signInFragment.loginMethod;
            String loginScreen = signInFragment.loginScreen;
            TypedHolder.getSharedInstance().logEventWithParams(resultCode == 200 ? "login_success" : "login_failed", loginSource, platformSource, loginScreen);
            // Codes -99 and -26 show the response as an error, 200 as info and 201 as a warning;
            // 401 opens the session-limit dialog; any other code shows the generic login failure.
            switch (resultCode) {
                case -99:
                case -26:
                    showStatusMessage(response, MessageType.ERROR);
                    break;
                case 200:
                    showStatusMessage(response, MessageType.INFO);
                    break;
                case 201:
                    showStatusMessage(response, MessageType.WARNING);
                    break;
                case 401:
                    Dialog dialog = this.sessionLimitDialog;
                    // A new session-limit dialog is built only when none is showing.
                    if ((dialog == null || !dialog.isShowing()) && AppUtils2.isContextAlive(this)) {
                        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_postwizz_session_limit, null);
                        View yesButton = inflate.findViewById(R.id.txtViewRE_Yes);
                        View noButton = inflate.findViewById(R.id.txtViewRE_No);
                        View closeButton = inflate.findViewById(R.id.imageViewRE_close);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                        builder.setView(inflate);
                        this.sessionLimitDialog = builder.create();
                        if (this.sessionLimitDialog.getWindow() != null) {
                            AnalyticsLogger.setTransparentBackground(0, this.sessionLimitDialog.getWindow());
                        }
                        if (this.sessionLimitDialog != null) {
                            this.sessionLimitDialog.setCanceledOnTouchOutside(false);
                        }
                        // LoginErrorClickListener3 modes 0 and 1 handle No and close;
                        // ActionClickListener2 mode 13 handles Yes with the response text.
                        noButton.setOnClickListener(new LoginErrorClickListener3(this, 0));
                        closeButton.setOnClickListener(new LoginErrorClickListener3(this, 1));
                        yesButton.setOnClickListener(new ActionClickListener2(13, this, response));
                        if (this.sessionLimitDialog != null) {
                            this.sessionLimitDialog.show();
                            AppUtils2.resizeDialog(this, this.sessionLimitDialog, 0.5f, 0.5f);
                        }
                    }
                    break;
                default:
                    showStatusMessage(getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    break;
            }
            // Also runs after a failure, but acts only when a valid session exists.
            handleLoginResult();
        }
    }

    /**
     * Delegates to userSignIn with request code -1.
     */
    @Override
    public final void userSignInStatus(int resultCode, String response) {
        userSignIn(resultCode, response, -1);
    }

    /**
     * Nothing happens when an ad starts.
     */
    @Override
    public final void onAdStarted() {
    }

    /**
     * Shows the purchase screen from the home screen (phone and tablet); users who already paid
     * are not sent there.
     */
    public final void showPurchaseScreen() {
        if (!AppUtils2.isActivityAlive(this) || UserSession.getInstance().isPurchasedAdFree()) return;
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "home_screen");
        bundle.putString("extra_parameter_2", "home_screen");
        bundle.putString("screen_name", "home_screen");
        // No callback is passed, so nothing here runs after the purchase screen closes.
        PurchaseScreenManager.getInstance().showPurchaseScreen(this, bundle, null);
    }
}
