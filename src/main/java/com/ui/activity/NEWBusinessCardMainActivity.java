/*
 * Hosts the app's main screen. A bottom navigation bar switches between tab fragments that share
 * one container: the current fragment is hidden, the next one is shown or added, and
 * currentFragment records which tab is visible. Results from the gallery picker, crop screen,
 * eraser, social logins and post scheduling arrive through onActivityResult and the image
 * callback, and are routed to the matching tab, often by first bringing the scheduled tab to the
 * front. Billing callbacks reconcile purchases into SessionManager through saveSubscriptionState,
 * and onResume starts billing and update checks. Back presses, deep links and permission results
 * each drive a chain of dialogs gated by SessionManager preferences.
 */
package com.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bg.socialcardmaker.R;
import com.core.session.SessionManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.BusinessCardApplication;
import com.ui.eraser.EraserActivity;
import com.ui.view.MyCardViewNew;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.ActionType;
import unnamed.AdCallback;
import unnamed.AdHelper;
import unnamed.AdsConfig;
import unnamed.AddEmailDialog;
import unnamed.AddInstagramAccountDialog;
import unnamed.AddTwitterAccountDialog;
import unnamed.AlarmCheckedChangeListener;
import unnamed.AlarmDialogKeyListener;
import unnamed.AnalyticsManager;
import unnamed.AppHelper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseDialog;
import unnamed.BasePage;
import unnamed.BgRemoverManager;
import unnamed.BillingClientWrapper;
import unnamed.BillingErrorSource;
import unnamed.BillingManager;
import unnamed.BinderUtils;
import unnamed.BundleBuilder;
import unnamed.ChannelListFragment;
import unnamed.ChannelManager;
import unnamed.ChosenImage;
import unnamed.ConfirmDialog;
import unnamed.Constants;
import unnamed.ContentHelper;
import unnamed.ContextCompat;
import unnamed.ContextUtils;
import unnamed.RegionProvider;
import unnamed.DateUtils;
import unnamed.DeepLinkManager;
import unnamed.ExitFreeCloseClickListener;
import unnamed.ExitFreeFeedbackClickListener;
import unnamed.ExitFreeHideCheckListener;
import unnamed.ExitFreeKeyListener;
import unnamed.ExitProCloseClickListener;
import unnamed.ExitProFeedbackClickListener;
import unnamed.ExitProHideCheckListener;
import unnamed.ExitProKeyListener;
import unnamed.FeedbackCallback;
import unnamed.FeedbackCancelListener;
import unnamed.FeedbackCloseClickListener;
import unnamed.FeedbackHelper;
import unnamed.FeedbackManager;
import unnamed.FeedbackSubmitClickListener;
import unnamed.FileUtils;
import unnamed.FlexibleUpdateInfoListener;
import unnamed.FolderPrefs;
import unnamed.GsonProvider;
import unnamed.GsonRequest;
import unnamed.HomeDialogButtonListener;
import unnamed.HomeDialogClickListener;
import unnamed.HomeDialogKeyListener;
import unnamed.HomeDialogOptionListener;
import unnamed.HomeFragment;
import unnamed.ImagePicker;
import unnamed.ImagePickerCallback;
import unnamed.ImmediateUpdateInfoListener;
import unnamed.InAppMessageParams;
import unnamed.InAppMessageResponseListener;
import unnamed.InAppMessageResultReceiver;
import unnamed.InAppUpdateManager;
import unnamed.InstagramLoginResponse;
import unnamed.InstagramPrefs;
import unnamed.InstallStateListener;
import unnamed.InterstitialAdManager;
import unnamed.KeyboardUtils;
import unnamed.LastEditDialogListener;
import unnamed.LinkedInDialogKeyListener;
import unnamed.LoginBottomSheet;
import unnamed.LoginManager;
import unnamed.MyDesignFragment;
import unnamed.NotificationSettingsListener;
import unnamed.OpenFreeCloseClickListener;
import unnamed.OpenFreeFeedbackClickListener;
import unnamed.OpenFreeHideCheckListener;
import unnamed.OpenFreeKeyListener;
import unnamed.OpenProCloseClickListener;
import unnamed.OpenProFeedbackClickListener;
import unnamed.OpenProHideCheckListener;
import unnamed.OpenProKeyListener;
import unnamed.PermissionSettingsListener;
import unnamed.PostCalendarFragment;
import unnamed.PostListFragment;
import unnamed.ProductDetailsItem;
import unnamed.RatingDialog;
import unnamed.RatingDialogListener;
import unnamed.RemoteConfig;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ScheduledFragment;
import unnamed.SearchListener;
import unnamed.SessionLimitCloseClickListener;
import unnamed.SessionLimitNoClickListener;
import unnamed.SessionLimitYesClickListener;
import unnamed.ShareFragment;
import unnamed.ShowInAppMessagesTask;
import unnamed.SocialChannel;
import unnamed.SocialChannelCallback;
import unnamed.SocialLoginDetails;
import unnamed.StorageHelper;
import unnamed.CategoryImageListFragment;
import unnamed.TestimonialConfig;
import unnamed.TestimonialErrorListener;
import unnamed.TestimonialRequest;
import unnamed.TestimonialResponse;
import unnamed.TestimonialResponseListener;
import unnamed.TimeConstants;
import unnamed.TwitterAuthResponse;
import unnamed.VolleyRequestQueue;

/**
 * The activity registers itself as the listener for in-app updates, login, billing, ads and social
 * channel flows, so those managers call back into the methods below. Several of these callbacks
 * only refresh the selected tab, log an event or do nothing.
 */
public class NEWBusinessCardMainActivity extends BaseActivity implements View.OnClickListener, InAppUpdateManager.Listener, LoginManager.Callback, BillingManager.Listener, AdCallback, SocialChannelCallback {

    /**
     * Log tag that several callbacks copy into locals. It is static and onDestroy sets it to null,
     * so the change reaches every later reader in the process, not only this instance.
     */
    public static String TAG = "NEWBusinessCardMainActivity";
    /**
     * Bottom bar whose selected item decides what refreshSelectedTab and the default branch of
     * onActivityResult do. onDestroy removes its child views and sets it to null, and the null
     * checks in those two places then skip their work.
     */
    public BottomNavigationView bottomNavigation;
    /**
     * One shared spinner dialog. showProgressBar creates it lazily and reuses it.
     * dismissProgressDialog and hideProgressBar close it but keep the reference, and only
     * onDestroy clears it.
     */
    public ProgressDialog progressDialog;
    /**
     * The view that showSnackbar attaches its Snackbar to. While it is null, showSnackbar does
     * nothing, which is the case after onDestroy.
     */
    public ImageView snackbarAnchor;
    public CoordinatorLayout rootLayout;
    public RelativeLayout contentLayout;
    public MyCardViewNew cardView;
    public Toolbar toolbar;
    public TransitionDrawable transitionDrawable;
    public ImageView topLeftImage;
    public ImageView topRightImage;
    public ImageView feedbackImage;
    public EditText feedbackEditText;
    public ExtendedFloatingActionButton actionFab;
    public ImageView bottomImage;
    public ImageView bottomRightImage;
    public AppBarLayout appBarLayout;
    public AdHelper adHelper;
    public FeedbackHelper feedbackHelper;
    /**
     * Kept so userSignIn does not stack a second session-limit dialog while one is still showing.
     */
    public AlertDialog sessionLimitDialog;
    /**
     * Holds the last-edit confirmation built by showLastEditDialog.
     */
    public ConfirmDialog exitConfirmDialog;
    public StorageHelper imageCleaner;
    /**
     * Replaced with a new picker on every gallery pick. The 3111 result branch rebuilds it when it
     * is null, so the result can still be submitted.
     */
    public ImagePicker imagePicker;
    /**
     * Tab fragments are created on first show and then reused through hide and show, so each keeps
     * its state between switches. onDestroy clears every reference.
     */
    public PostCalendarFragment postCalFragment;
    public ShareFragment shareFragment;
    public ScheduledFragment scheduledFragment;
    public MyDesignFragment myDesignFragment;
    public String reminderKey;
    /**
     * openAppSettings launches through this launcher, so it must be registered before that call.
     * While it is null, the launch is skipped.
     */
    public ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Created lazily in checkAlarmPermission, and reused on later calls.
     */
    public RegionProvider countryHelper;
    /**
     * Set by addEmailAndSignIn before the email dialog is shown, even when the dialog ends up not
     * being shown.
     */
    public SocialLoginDetails pendingLoginCallback;
    /**
     * A single login sheet reused by showLoginPopup, the 232323 result branch and userSignIn.
     * onActivityResult forwards results to it first while it is visible and the user is logged
     * out.
     */
    public LoginBottomSheet loginPopupFragment;
    /**
     * Created once and reused by addEmailAndSignIn.
     */
    public AddEmailDialog emailSignInFragment;
    public ContentHelper contentHelper = null;
    /**
     * Captured once, when the activity object is constructed. It is used for all tab transactions
     * and for the login sheet lookups. addEmailAndSignIn and the 232323 result branch call
     * getSupportFragmentManager() again instead.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    public HomeFragment homeFragment;
    /**
     * The chained assignment makes homeFragment and currentFragment start as the same new
     * HomeFragment, so the first tab switch hides that instance. onStart removes fragments
     * restored under the tab tags before the tabs are used.
     */
    public Fragment currentFragment = homeFragment = new HomeFragment();
    public boolean isInitialized = false;
    /**
     * Records why the gallery was opened. It is set before the permission request and read by
     * imageResultListener to route the image to the profile crop flow or to the background
     * remover. It is reset to NONE once a non-empty result has been handled.
     */
    public Constants.ImagePickType pendingPickType = Constants.ImagePickType.NONE;
    /**
     * Path of an earlier temporary image. The remove-background click deletes that file and sets
     * this to null before a new pick. Its length check skips the empty initial value.
     */
    public String pendingImagePath = "";
    public boolean backPressedOnce = false;
    /**
     * Product ids of the single plans. They start empty and are compared with equals against
     * purchased product ids, both in the billing callbacks and in isSubscriptionActive. They are
     * checked before the per-period lists below.
     */
    public String skuBasic = "";
    public String skuWeekly = "";
    public String skuMonthly = "";
    public String skuQuarterly = "";
    public String skuYearly = "";
    public String skuProWeekly = "";
    public String skuProMonthly = "";
    public String skuProQuarterly = "";
    public String skuProYearly = "";
    /**
     * Extra product ids for each plan period, searched by the matching containsXSku helper. An id
     * found in one of these lists is handled exactly like the single id of the same period, and it
     * uses the same expiry arguments.
     */
    public ArrayList<String> weeklySkus = new ArrayList<>();
    public ArrayList<String> monthlySkus = new ArrayList<>();
    public ArrayList<String> quarterlySkus = new ArrayList<>();
    public ArrayList<String> yearlySkus = new ArrayList<>();
    public ArrayList<String> proWeeklySkus = new ArrayList<>();
    public ArrayList<String> proMonthlySkus = new ArrayList<>();
    public ArrayList<String> proQuarterlySkus = new ArrayList<>();
    public ArrayList<String> proYearlySkus = new ArrayList<>();
    /**
     * Product ids that onQueryPurchasesResponse treats like the basic product: a purchase of one
     * sets all three subscription flags to true.
     */
    public ArrayList<String> consumableSkus = new ArrayList<>();
    /**
     * Passed into the billing error log that onQueryPurchasesFailed builds, so each log line
     * records where the billing flow started.
     */
    public String billingOrigin = "";
    /**
     * The action to resume after a successful login. 1 notifies the design tab; 2, 3 and 4 open
     * the scheduled tab; any other non-zero value shows the last-edit dialog if one is pending; 0
     * means nothing is pending. showLoginPopup and the 232323 result set it, and
     * handlePendingAction clears it.
     */
    public int pendingAction = 0;
    /**
     * Texts for the four testimonial dialogs: exit or app open, each in a free and a pro version.
     * initTestimonialTexts fills any empty text from string resources, and remote config values
     * overwrite them just before a dialog is shown. A value set once therefore stays for later
     * dialogs of this activity.
     */
    public String exitFreeTitle = "";
    public String exitFreeDesc = "";
    public String exitFreeCta = "";
    public String exitProTitle = "";
    public String exitProDesc = "";
    public String exitProCta = "";
    public String openFreeTitle = "";
    public String openFreeDesc = "";
    public String openFreeCta = "";
    public String openProTitle = "";
    public String openProDesc = "";
    public String openProCta = "";
    public int launchCount = 1;
    /**
     * Makes the dialog path in onBackPressed run only on the first back press. Every later press
     * goes straight to the double-press toast.
     */
    public boolean exitDialogShown = false;
    /**
     * Shared by all testimonial dialogs and set from the most recently parsed remote config. When
     * no config is available they are left unchanged, so a title or body hidden for one dialog
     * also stays hidden in the next.
     */
    public boolean hasTitleText = true;
    public boolean hasDescText = true;
    /**
     * Time from SystemClock.elapsedRealtime of the last accepted feedback click. Taps within
     * TimeConstants.CLICK_DELAY of it are ignored.
     */
    public long lastFeedbackClickTime = 0L;
    /**
     * Limits billing initialisation in onResume to the first resume of this activity instance.
     */
    public boolean isBillingInitialized = false;
    /**
     * Limits the in-app billing message request to once per activity instance. It is sent after
     * the first purchase query result.
     */
    public boolean isInAppMessageShown = false;
    /**
     * Set when a deep link has already navigated to a screen. checkAlarmPermission then skips its
     * whole what's-new, reminder, testimonial and feedback chain.
     */
    public boolean isLoginFlowHandled = false;
    public boolean isCallbackHandled = false;
    /**
     * When true, the last-edit confirmation is shown at several points: after login handling, when
     * the login sheet closes, on a notification permission error, and at the end of the dialog
     * chain in checkAlarmPermission.
     */
    public boolean isLastEditPending = false;
    public boolean isFirstResume = true;
    /**
     * Lets onStart remove restored tab fragments only on the first start of this instance.
     */
    public boolean shouldRemoveRestoredFragments = true;
    /**
     * Passed to FeedbackManager as the source value when it decides whether to show the feedback
     * dialog.
     */
    public int pendingLoginType = 0;
    /**
     * Receives the images chosen in the gallery. It is attached to each ImagePicker created in
     * pickImageFromGallery and in the 3111 result branch.
     */
    public ImagePickerCallback imageResultListener;

    public NEWBusinessCardMainActivity() {
        new Handler();
        // Built in the constructor so it exists before any picker is created. It reads the
        // activity's fields only when an image arrives, so it always sees their current values.
        this.imageResultListener = new ImagePickerCallback() {
            @Override
            public final void onImagesChosen(List<ChosenImage> list) {
                // Exceptions thrown before the UI runnable is posted are printed and dropped. The
                // runnable itself runs later, outside this try block.
                try {
                    String tag = NEWBusinessCardMainActivity.TAG;
                    list.size();
                    // An empty result shows an error and closes the spinner, but returns before
                    // pendingPickType is reset. The next result is therefore routed by the same
                    // pick type.
                    if (list.size() == 0) {
                        showSnackbar(getString(R.string.err_failed_to_pick_img));
                        dismissProgressDialog();
                        return;
                    }
                    // Only the first image is used; pickImageFromGallery turns off multiple
                    // selection.
                    ChosenImage image = list.get(0);
                    if (AppUtils.isValidContext(NEWBusinessCardMainActivity.this)) {
                        // The handling is posted to the main thread because it switches fragments,
                        // starts activities and shows snackbars. The context is checked again
                        // inside because the activity may be finishing by the time the runnable
                        // runs.
                        NEWBusinessCardMainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                if (AppUtils.isValidContext(NEWBusinessCardMainActivity.this)) {
                                    // Format validity is computed separately from the path checks.
                                    // A non-empty path can therefore still reach the branches that
                                    // report an invalid format.
                                    boolean isValidFormat = image != null && image.originalPath != null && !image.originalPath.isEmpty() && FileUtils.isValidImage(image.originalPath);
                                    if (image != null && image.originalPath != null && !image.originalPath.isEmpty()) {
                                        String pickTag = NEWBusinessCardMainActivity.TAG;
                                        Objects.toString(pendingPickType);
                                        // For a profile image, the scheduled tab is first brought
                                        // to the front. That makes currentFragment the
                                        // ScheduledFragment that receives the crop request, or the
                                        // error.
                                        if (pendingPickType == Constants.ImagePickType.PICK_IMAGE_FOR_IGP_PROFILE) {
                                            if (currentFragment != null) {
                                                if (!(currentFragment instanceof ScheduledFragment))
                                                    showScheduledFragment();
                                                if (currentFragment instanceof ScheduledFragment && (ScheduledFragment) currentFragment != null) {
                                                    File imageFile = FileUtils.getFile(image.originalPath);
                                                    // Image file size in bytes (20MB limit)
                                                    final int maxImageSize = (20 * 1024 * 1024);
                                                    // Format and size give four outcomes. A valid image
                                                    // of at most 20 * 1024 * 1024 = 20,971,520 bytes
                                                    // starts the crop. A valid image that is larger
                                                    // reports "too large". An invalid image that is
                                                    // small enough reports the format. An invalid image
                                                    // that is too large reports both. A missing file
                                                    // counts as too large in both branches.
                                                    if (isValidFormat) {
                                                        if (imageFile != null && imageFile.exists() && imageFile.length() <= maxImageSize) {
                                                            // The crop screen's result returns through the crop
                                                            // case of onActivityResult. That case measures the
                                                            // cropped image and hands its URI and size to the
                                                            // ScheduledFragment.
                                                            startCropActivity(image.originalPath);
                                                        } else {
                                                            ((ScheduledFragment) currentFragment).onProfileImageSelected(0, 0, null, getResources().getString(R.string.err_post_img_too_large));
                                                        }
                                                    } else {
                                                        if (imageFile != null && imageFile.exists() && imageFile.length() <= maxImageSize) {
                                                            ((ScheduledFragment) currentFragment).onProfileImageSelected(0, 0, null, getResources().getString(R.string.err_invalid_format));
                                                        } else {
                                                            ((ScheduledFragment) currentFragment).onProfileImageSelected(0, 0, null, getResources().getString(R.string.err_post_img_too_large_and_invalid));
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (pendingPickType == Constants.ImagePickType.PICK_IMAGE_FOR_BG_REMOVER) {
                                            // Route to the background remover. A valid image is
                                            // handed to the BgRemoverManager singleton; otherwise
                                            // a snackbar or toast reports the problem.
                                            if (isValidFormat) {
                                                String imagePath = image.originalPath;
                                                if (AppUtils.isValidContext(NEWBusinessCardMainActivity.this)) {
                                                    if (FileUtils.isValidImage(imagePath)) {
                                                        if (!imagePath.isEmpty()) {
                                                            // The spinner is closed before the remover takes
                                                            // over, so it does not stay over the remover's
                                                            // screen.
                                                            dismissProgressDialog();
                                                            // The singleton's fields are set before start, so
                                                            // the run uses the current purchase status, this
                                                            // activity, the image path and the app id. The app
                                                            // id comes from a string resource through
                                                            // Integer.parseInt, which throws if that resource is
                                                            // not a plain integer.
                                                            if (BgRemoverManager.getInstance() != null && SessionManager.getInstance() != null) {
                                                                BgRemoverManager bgRemover = BgRemoverManager.getInstance();
                                                                bgRemover.isProUser = SessionManager.getInstance().isPurchased();
                                                                bgRemover.isEnabled = true;
                                                                bgRemover.activity = NEWBusinessCardMainActivity.this;
                                                                bgRemover.source = "home_screen";
                                                                bgRemover.imagePath = imagePath;
                                                                bgRemover.appId = Integer.parseInt(getString(R.string.bg_remover_app_id));
                                                                bgRemover.mode = 2;
                                                                BgRemoverManager.start(NEWBusinessCardMainActivity.this, null);
                                                            }
                                                        } else {
                                                            Toast.makeText(NEWBusinessCardMainActivity.this, R.string.err_failed_to_pick_img, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        dismissProgressDialog();
                                                        showSnackbar("Please select valid file");
                                                    }
                                                }
                                            } else {
                                                showSnackbar(getString(R.string.err_invalid_format));
                                            }
                                        } else
                                            Objects.toString(pendingPickType);
                                    } else {
                                        // An empty or missing path is reported as an invalid image
                                        // to the scheduled tab for profile picks, and as a generic
                                        // failure snackbar for other pick types.
                                        if (pendingPickType == Constants.ImagePickType.PICK_IMAGE_FOR_IGP_PROFILE) {
                                            if (currentFragment != null) {
                                                if (!(currentFragment instanceof ScheduledFragment))
                                                    showScheduledFragment();
                                                if (currentFragment instanceof ScheduledFragment) {
                                                    ScheduledFragment frag = (ScheduledFragment) currentFragment;
                                                    if (frag != null) {
                                                        frag.onProfileImageSelected(0, 0, null, getResources().getString(R.string.err_invalid_image));
                                                    }
                                                }
                                            }
                                        } else
                                            showSnackbar(getString(R.string.failed_to_choose_img));
                                        String pickTag = NEWBusinessCardMainActivity.TAG;
                                    }
                                    // Reset after every non-empty result, so a later pick with no
                                    // type set is not routed into the earlier flow.
                                    pendingPickType = Constants.ImagePickType.NONE;
                                    dismissProgressDialog();
                                }
                            }
                        });
                    }
                } catch (Throwable entry) {
                    entry.printStackTrace();
                }
            }

            @Override
            public final void onError() {

            }
        };
    }

    /**
     * Persists the purchase JSON and maps the three flags to session state. All false clears
     * everything and sets purchase type -1. Only anySub means subscribed but not pro. proSub or
     * premSub means both subscribed and pro. For example, onQueryPurchasesResponse passes (false,
     * false, true) for a plain plan and (false, true, true) for a pro plan. commitSubscription
     * runs last, after every setter.
     */
    public static void saveSubscriptionState(boolean proSub, boolean premSub, boolean anySub, Purchase purchase) {
        //Save Purchase
        if (purchase != null) {
            // Stored with the purchase-specific Gson so that onQueryPurchasesFailed can rebuild
            // the Purchase the same way. A null purchase clears the stored copy.
            SessionManager.getInstance().setPurchaseDetails(GsonProvider.getPurchaseGson().toJson(purchase, Purchase.class));
        } else {
            SessionManager.getInstance().setPurchaseDetails("");
        }
        //Save Subscription
        if (!proSub && !premSub && !anySub) {
            SessionManager.getInstance().setPurchaseDetails("");
            SessionManager.getInstance().setSubscribed(false);
            SessionManager.getInstance().setProSubscribed(false);
            // The purchase type is reset only here; the subscribed branches keep whatever type was
            // stored before.
            SessionManager.getInstance().setPurchaseType(-1);
        } else if (!proSub && !premSub) {
            SessionManager.getInstance().setProSubscribed(false);
            SessionManager.getInstance().setSubscribed(true);
        } else {
            SessionManager.getInstance().setSubscribed(true);
            SessionManager.getInstance().setProSubscribed(true);
        }
        SessionManager.getInstance().commitSubscription();
    }

    /**
     * Used wherever a check finds no active purchase. It also clears the stored purchase JSON,
     * because it passes a null purchase.
     */
    public static void clearSubscriptionState() {
        saveSubscriptionState(false, false, false, null);
    }

    /**
     * Opens this app's details screen in system settings through settingsLauncher, so the result
     * goes to whatever callback registered that launcher. Exceptions are printed and dropped.
     */
    public static void openAppSettings(NEWBusinessCardMainActivity entry) {
        try {
            if (AppUtils.isValidContext(entry) && entry.settingsLauncher != null) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", entry.getPackageName(), null));
                entry.settingsLauncher.launch(intent);
            }
        } catch (Throwable entry2) {
            entry2.printStackTrace();
        }
    }

    /**
     * Asks the user to grant storage access, and PermissionSettingsListener receives the button
     * choice. requestStoragePermission calls it when access is denied on API 33, or permanently
     * denied on other levels.
     */
    public static void showPermissionRationale(NEWBusinessCardMainActivity entry) {
        try {
            if (AppUtils.isValidContext(entry)) {
                BaseDialog rationaleDialog = ConfirmDialog.newInstance(
                        entry.getResources().getString(R.string.txt_req_permission_title),
                        entry.getResources().getString(R.string.txt_req_permission_desc),
                        entry.getResources().getString(R.string.txt_req_permission_positive),
                        entry.getResources().getString(R.string.txt_req_permission_negative)
                );
                rationaleDialog.listener = new PermissionSettingsListener(entry);

                BaseDialog.showDialog(rationaleDialog, entry);
            }
        } catch (Throwable entry2) {
            entry2.printStackTrace();
        }
    }

    /**
     * This method is used to configure image cropping options. The configuration includes
     * image format, quality, color scheme, and aspect ratio options.
     *
     * @param uCrop The instance of UCrop, the image cropping library.
     * @return The provided instance of UCrop after applying the necessary configurations.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        // A fresh Options object is used, so no crop settings carry over between launches.
        UCrop.Options options = new UCrop.Options();

        // Save cropped images as lossless PNG.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);

        // Ensure that the bottom controls are visible during the cropping process.
        options.setHideBottomControls(false);

        // This value is replaced by the later setFreeStyleCropEnabled(false) call. The options
        // keep the last value set, so the crop frame stays fixed to the single aspect ratio.
        options.setFreeStyleCropEnabled(true);

        // Use the app's accent color for the crop screen.
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorAccent));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(this, R.color.colorAccent));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.color_app_font_secondary));

        // Disable free style cropping, forcing the crop rectangle to follow a fixed aspect ratio.
        options.setFreeStyleCropEnabled(false);

        // The only aspect ratio offered is 1:1 (square).
        options.setAspectRatioOptions(0, new AspectRatio(null, 1.0F, 1.0F));

        // withOptions attaches the options to this UCrop builder, which startCropActivity then
        // starts.
        return uCrop.withOptions(options);
    }

    /**
     * Shows the message for Snackbar.LENGTH_LONG. Exceptions from Snackbar.make, for example when
     * the anchor has no suitable parent, are printed and dropped.
     */
    public final void showSnackbar(String message) {
        try {
            if (snackbarAnchor != null && AppUtils.isValidContext(this)) {
                Snackbar.make(snackbarAnchor, message, Snackbar.LENGTH_LONG).show();
            }
        } catch (Throwable entry) {
            entry.printStackTrace();
        }
    }

    /**
     * Opens the login sheet for a menu action and stores pendingAction, so that userSignIn can
     * resume that action through handlePendingAction once login succeeds.
     */
    public final void showLoginPopup(int pendingAction) {
        if (AppUtils.isValidContext(this)) {
            FragmentManager fragmentManager = this.fragmentManager;
            if (fragmentManager != null) {
                Fragment fragment = fragmentManager.findFragmentByTag(LoginBottomSheet.class.getName());
                // A sheet already added under the same tag blocks a second one, even if it is a
                // different instance.
                if (fragment != null && fragment.isAdded()) {
                    return;
                }
                if (this.loginPopupFragment == null) {
                    this.loginPopupFragment = LoginBottomSheet.newInstance();
                }
                // A sheet that is new or not yet added gets this activity as callback, plus the
                // analytics source and screen. An open event is logged before it is shown.
                if (!this.loginPopupFragment.isAdded() && !this.loginPopupFragment.isVisible()) {
                    LoginBottomSheet loginSheet = this.loginPopupFragment;
                    loginSheet.callback = this;
                    loginSheet.comeFrom = -1;
                    loginSheet.eventSource = "my_design_menu_schedule";
                    loginSheet.eventScreen = "home_menu_my_design";
                    AnalyticsManager.getInstance().logEvent("login_popup_open", "my_design_menu_schedule", null, "home_menu_my_design");
                    this.pendingAction = pendingAction;
                    this.loginPopupFragment.show(this.fragmentManager, LoginBottomSheet.class.getName());
                } else if (this.loginPopupFragment.isAdded() && !this.loginPopupFragment.isVisible()) {
                    this.pendingAction = pendingAction;
                    this.loginPopupFragment.show(this.fragmentManager, LoginBottomSheet.class.getName());
                }
            }
        }
    }

    /**
     * Shows the floating button only while the scheduled tab is current and add is true, with a
     * label for the channel list page or the post list page. Other pages, or add false, hide it.
     * Every call in this class passes false. When scheduledFragment or its current page is null,
     * the button keeps its previous state.
     */
    public final void updateFabVisibility(final boolean add) {
        View fabView = actionFab;
        if (fabView != null) {
            ScheduledFragment scheduled = this.scheduledFragment;
            if (scheduled != null) {
                BasePage currentPage = scheduled.currentPage;
                if (currentPage != null) {
                    Fragment fragment = currentFragment;
                    if (fragment != null && fragment instanceof ScheduledFragment && add) {
                        if (currentPage instanceof ChannelListFragment) {
                            fabView.setVisibility(View.VISIBLE);
                            actionFab.setText(getResources().getString(R.string.txt_add_channel));
                        } else if (currentPage instanceof PostListFragment) {
                            fabView.setVisibility(View.VISIBLE);
                            actionFab.setText(getResources().getString(R.string.txt_create_post));
                        } else if (fabView.getVisibility() != View.GONE) {
                            actionFab.setVisibility(View.GONE);
                        }
                    } else if (fabView.getVisibility() != View.GONE) {
                        actionFab.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * When remote config enables testimonials and no testimonial feedback is recorded, asks the
     * server for the testimonial status. Otherwise it clears the feedback form id, marks the
     * testimonial as not shown and sets the feedback status to 1.
     */
    public final void checkTestimonialFeedback() {
        SessionManager.getInstance().preferences.getBoolean("is_testimonial_feedback_given", false);
        if (RemoteConfig.getInstance().isTestimonialEnabled() && !Boolean.valueOf(SessionManager.getInstance().preferences.getBoolean("is_testimonial_feedback_given", false))) {
            if (AppUtils.isValidContext(this)) {
                TestimonialRequest request = new TestimonialRequest();
                request.setPlatform(Constants.PLATFORM_ID);
                request.setPackageName(getString(R.string.app_content_provider));
                // The request body is the TestimonialRequest serialised as JSON. The response is
                // parsed into TestimonialResponse and handed to the listeners.
                String paramsJsonString = GsonProvider.getGson().toJson(request, TestimonialRequest.class);
                HashMap<String, String> headers = new HashMap<>();
                String url = Constants.API_TESTIMONIAL_STATUS;
                Request<TestimonialResponse> feedbackRequest = new GsonRequest<>(url, paramsJsonString, TestimonialResponse.class, headers, new TestimonialResponseListener(26), new TestimonialErrorListener(6));
                // Caching is off, so every check reaches the server. The retry policy uses the
                // app's request timeout with Volley's default retry count and backoff multiplier.
                feedbackRequest.setShouldCache(false);
                feedbackRequest.setRetryPolicy(new DefaultRetryPolicy(Constants.REQUEST_TIMEOUT.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyRequestQueue.getInstance(this).addToRequestQueue(feedbackRequest);
            }
        } else {
            SessionManager.getInstance().setFeedbackFormId("");
            SessionManager session = SessionManager.getInstance();
            session.editor.putBoolean(session.keyTestimonialShown, false);
            session.editor.commit();
            SessionManager.getInstance().setFeedbackStatus(1);
        }
    }

    /**
     * Resumes the stored action only for a logged-in, non-guest user with user details; otherwise
     * pendingAction stays set for a later call. Once any non-zero value has been handled it is
     * reset to 0, so the action runs only once.
     */
    public final void handlePendingAction() {
        if (SessionManager.getInstance().isLoggedIn() && SessionManager.getInstance().getUserDetails() != null && !AppHelper.isGuestSession()) {
            if (pendingAction != 0) {
                if (pendingAction == 1) {
                    if (currentFragment != null) {
                        // The design tab is notified only if it is the visible fragment. Otherwise
                        // the action is dropped when pendingAction is cleared below.
                        if (currentFragment instanceof MyDesignFragment)
                            if (myDesignFragment != null) {
                                myDesignFragment.onLoginSuccess();
                            }
                    }
                } else if (pendingAction == 2) {
                    showScheduledFragment();
                } else if (pendingAction == 3) {
                    showScheduledFragment();
                } else if (pendingAction == 4) {
                    showScheduledFragment();
                } else {
                    // When last Edit Dialog is in Pending
                    if (isLastEditPending)
                        showLastEditDialog();
                }
                pendingAction = 0;
            }
        }
    }

    /**
     * Arms the double-press exit. If onBackPressed is called again within 2000 ms, before the
     * posted runnable clears backPressedOnce, the app exits.
     */
    public final void showExitToast() {
        backPressedOnce = true;
        Toast.makeText(this, "press back again to exit app !", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(() -> backPressedOnce = false, 2000L);
    }

    /**
     * Starts the square crop screen for the chosen image. Remote paths are URL-encoded before
     * parsing, and local paths are converted to a file URI. The output is a new PNG in the crop
     * folder, named with the current time so results do not overwrite each other.
     */
    private void startCropActivity(String path) {
        try {
            Uri sourceUri;
            if (FileUtils.isRemoteUrl(path))
                sourceUri = Uri.parse(AppUtils.encodeUrl(path));
            else
                sourceUri = Uri.parse(FileUtils.getFileUri(path));
            if (AppUtils.isValidContext(this)) {
                String ucropPath = FileUtils.getDirectoryPath(this, BusinessCardApplication.UCROP_FOLDER);
                Uri destinationUri = Uri.fromFile(new File(ucropPath, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                if (sourceUri != null && destinationUri != null) {
                    // Output is capped at 1024 by 1024 pixels. start(this) delivers the result to
                    // onActivityResult under UCrop's own request code.
                    applyCropOptions(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024)).start(this);
                }
            }
        } catch (Throwable entry) {
            entry.printStackTrace();
        }
    }

    /**
     * Opens BaseFragmentActivity with a nested bundle under "bundle" whose "come_from" is
     * "bg_remove", plus the same int fragment selector that the pro button sends.
     */
    @Override
    public final void openBgRemoverFragment(String imgPath) {
        if (AppUtils.isValidContext(this)) {
            Intent intent = new Intent(this, BaseFragmentActivity.class);
            Bundle extras = BundleBuilder.of("come_from", "bg_remove");
            if (imgPath != null && !imgPath.isEmpty()) {
                extras.putString("extra_parameter_2", imgPath);
            }
            extras.putString("extra_parameter_2", "home_screen");
            intent.putExtra("bundle", extras);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
            startActivity(intent);
        }
    }

    /**
     * Closes the spinner without the context check that hideProgressBar makes. The dialog object
     * is kept for reuse.
     */
    public final void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The edited image path comes back in the 1515 case of onActivityResult, which stores it on
     * the BgRemoverManager singleton.
     */
    @Override
    public final void openEraser(String path) {
        Intent intent = new Intent(this, EraserActivity.class);
        Bundle extras = new Bundle();
        extras.putString("img_path", path);
        extras.putBoolean("is_from_bg_remover", true);
        intent.putExtras(extras);
        this.startActivityForResult(intent, 1515);
    }

    @Override
    public final void dismissLoading() {
        hideProgressBar();
    }

    @Override
    public final void onEmptyCallback() {
    }

    /**
     * Re-runs the refresh for the tab selected in the bottom bar. The templates tab scrolls its
     * current category page to the top, the scheduled tab refreshes its visible channel or post
     * list, and the my-design tab reloads designs. Every tab except scheduled hides the floating
     * button.
     */
    public final void refreshSelectedTab() {
        NavigationBarView navigationView = bottomNavigation;
        if (navigationView != null && fragmentManager != null) {
            switch (navigationView.getSelectedItemId()) {
                case R.id.home_create:
                    updateFabVisibility(false);
                    break;
                case R.id.home_template: {
                    updateFabVisibility(false);
                    // Fragments are looked up by their class-name tag, so this reaches only
                    // fragments added under that tag.
                    HomeFragment home = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getName());
                    if (home != null) {
                        HomeFragment.PagerAdapter adapter = home.pagerAdapter;
                        if (adapter != null) {
                            Fragment page = adapter.currentFragment;
                            if (page != null && page instanceof CategoryImageListFragment) {
                                ((CategoryImageListFragment) page).scrollToTop();
                            }
                        }
                    }
                    break;
                }
                case R.id.home_post_cal:
                    updateFabVisibility(false);
                    break;
                case R.id.home_scheduled: {
                    ScheduledFragment scheduled = (ScheduledFragment) fragmentManager.findFragmentByTag(ScheduledFragment.class.getName());
                    if (scheduled != null) {
                        // The page refresh needs the fragment to be added and its activity valid,
                        // but refreshView runs whenever the fragment is found.
                        if (AppUtils.isValidContext(scheduled.baseActivity) && scheduled.isAdded()) {
                            ScheduledFragment.PagerAdapter adapter = scheduled.pagerAdapter;
                            if (adapter != null && scheduled.viewPager != null) {
                                Fragment page = adapter.currentFragment;
                                if (page instanceof ChannelListFragment) {
                                    ((ChannelListFragment) page).refreshChannels();
                                } else if (page instanceof PostListFragment) {
                                    ((PostListFragment) page).refreshPosts();
                                } else {
                                    Objects.toString(page);
                                }
                            }
                        }
                        scheduled.refreshView();
                    }
                    break;
                }
                case R.id.home_my_design: {
                    updateFabVisibility(false);
                    MyDesignFragment myDesign = (MyDesignFragment) fragmentManager.findFragmentByTag(MyDesignFragment.class.getName());
                    if (myDesign != null) {
                        myDesign.refreshDesigns();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Shows the add-email dialog for a social login, storing the callback first even when the
     * dialog is not shown. The saved-state check avoids calling DialogFragment.show after
     * onSaveInstanceState, which throws IllegalStateException.
     */
    @Override
    public final void addEmailAndSignIn(SocialLoginDetails callback, int type) {
        this.pendingLoginCallback = callback;
        if (getSupportFragmentManager() != null && callback != null && !getSupportFragmentManager().isStateSaved()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment itemFragment = fragmentManager.findFragmentByTag(AddEmailDialog.class.getName());
            // A dialog already added under this tag blocks a second one.
            if (itemFragment != null && itemFragment.isAdded()) {
                return;
            }
            if (emailSignInFragment == null)
                emailSignInFragment = AddEmailDialog.newInstance();

            AddEmailDialog emailDialog = emailSignInFragment;
            emailDialog.callback = this;
            emailDialog.loginType = -1;
            if (!emailDialog.isAdded() && !emailSignInFragment.isAdded()) {
                emailSignInFragment.show(fragmentManager, AddEmailDialog.class.getName());
            }
        }
    }

    /**
     * Closing the login sheet still lets a pending last-edit prompt appear.
     */
    @Override
    public final void closeLoginBSD() {
        if (isLastEditPending) {
            showLastEditDialog();
        }
    }

    /**
     * Fills each testimonial text that is null or empty with its default from string resources.
     * Texts already set, including earlier remote config values, are kept. It is called before
     * each testimonial dialog builds its view.
     */
    public final void initTestimonialTexts() {

        if (exitFreeTitle == null || exitFreeTitle.isEmpty())
            exitFreeTitle = getResources().getString(R.string.tm_love_us);

        if (exitFreeDesc == null || exitFreeDesc.isEmpty())
            exitFreeDesc = getResources().getString(R.string.tm_tell_us);

        if (exitFreeCta == null || exitFreeCta.isEmpty())
            exitFreeCta = getResources().getString(R.string.tm_lets_start);

        if (exitProTitle == null || exitProTitle.isEmpty())
            exitProTitle = getResources().getString(R.string.tm_pro_tell_us);

        if (exitProDesc == null || exitProDesc.isEmpty())
            exitProDesc = getResources().getString(R.string.tm_valuable_feedback);

        if (exitProCta == null || exitProCta.isEmpty())
            exitProCta = getResources().getString(R.string.tm_lets_start);

        if (openFreeTitle == null || openFreeTitle.isEmpty())
            openFreeTitle = getResources().getString(R.string.tm_dialog_msg_1);

        if (openFreeDesc == null || openFreeDesc.isEmpty())
            openFreeDesc = getResources().getString(R.string.tm_dialog_msg_2);

        if (openFreeCta == null || openFreeCta.isEmpty())
            openFreeCta = getResources().getString(R.string.tm_lets_start);

        if (openProTitle == null || openProTitle.isEmpty())
            openProTitle = getResources().getString(R.string.tm_congratulations);

        if (openProDesc == null || openProDesc.isEmpty())
            openProDesc = getResources().getString(R.string.tm_pro_dialog_msg);

        if (openProCta == null || openProCta.isEmpty())
            openProCta = getResources().getString(R.string.tm_lets_start);
    }

    /**
     * Opens the support email composer. The subject is the app name followed by " Support", and
     * the message and code are passed through.
     */
    @Override
    public final void showSupportEmail(int supportCode, String message) {
        AppUtils.openSupportEmail(this, getString(com.karumi.dexter.R.string.app_name) + " Support", message, supportCode);
    }

    /**
     * Opens the editor. When DeepLinkManager holds a content id, it is sent as the int extra
     * "json_id", so that id must be numeric or Integer.parseInt throws.
     */
    public final void openEditActivity(final int isOffline, final int reEditId, final boolean isFromDeepLink) {
        String contentId = DeepLinkManager.getInstance().contentId;
        if (AppUtils.isValidContext(this)) {
            Intent intent = new Intent(this, EditActivity.class);
            intent.putExtra("orientation", 1);
            intent.putExtra("is_offline", isOffline);
            intent.putExtra("re_edit_id", reEditId);
            if (DeepLinkManager.getInstance().contentId != null && !DeepLinkManager.getInstance().contentId.isEmpty())
                intent.putExtra("json_id", Integer.parseInt(DeepLinkManager.getInstance().contentId));
            intent.putExtra("is_from_deep_link", isFromDeepLink);
            intent.putExtra("is_come_from_my_design", true);
            startActivity(intent);
        }
    }

    @Override
    public final void showAdLoading() {
        showProgressBar(R.string.loading_ad);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space.
     */
    public final void setFeedbackButtonVisibility(boolean isVisible) {
        ImageView view = feedbackImage;
        if (view != null) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike dismissProgressDialog, does nothing when the activity context is no longer valid.
     */
    @Override
    public final void hideProgressBar() {
        if (AppUtils.isValidContext(this)) {
            Dialog dialog = progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void refreshTabs() {
        refreshSelectedTab();
    }

    @Override
    public final void onAdFailed(LoadAdError adError) {

    }

    /**
     * Linear search over the monthly list. A null or empty list returns false. The list entry is
     * the receiver of equals, so a null sku matches nothing.
     */
    public final boolean containsMonthlySku(String sku) {
        ArrayList<String> skus = this.monthlySkus;
        if (skus != null && skus.size() != 0) {
            for (String item : this.monthlySkus) {
                if (item.equals(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same search over the quarterly list; isSubscriptionActive gives the ids found here the
     * quarterly expiry arguments.
     */
    public final boolean containsQuarterlySku(String sku) {
        ArrayList<String> skus = this.quarterlySkus;
        if (skus != null && skus.size() != 0) {
            for (String item : this.quarterlySkus) {
                if (item.equals(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * If the share screen fails to start, a retry snackbar is shown.
     */
    @Override
    public final void openShareImage(String path) {
        try {
            if (AppUtils.isValidContext(this)) {
                Intent i = new Intent(this, BgRemoverShareImgActivity.class);
                i.putExtra("img_path", path);
                this.startActivity(i);
            }
        } catch (Throwable entry) {
            showSnackbar("Please try again.");
            entry.printStackTrace();
        }
    }

    /**
     * Same search over the yearly list.
     */
    public final boolean containsYearlySku(String sku) {
        ArrayList<String> skus = this.yearlySkus;
        if (skus != null && skus.size() != 0) {
            for (String item : this.yearlySkus) {
                if (item.equals(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same search over the weekly list.
     */
    public final boolean containsWeeklySku(String sku) {
        ArrayList<String> skus = this.weeklySkus;
        if (skus != null && skus.size() != 0) {
            for (String item : this.weeklySkus) {
                if (item.equals(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Events with an empty name are not logged.
     */
    @Override
    public final void logAnalyticsEvent(Bundle bundle, String eventName) {
        if (!eventName.isEmpty()) {
            AnalyticsManager.getInstance().logEvent(bundle, eventName);
        }
    }

    /**
     * Same search over the pro monthly list; ids found here set both the subscribed and pro flags
     * in onQueryPurchasesResponse.
     */
    public final boolean containsProMonthlySku(String sku) {
        ArrayList<String> skus = this.proMonthlySkus;
        if (skus != null && skus.size() != 0) {
            for (String item : this.proMonthlySkus) {
                if (item.equals(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same search over the pro quarterly list.
     */
    public final boolean containsProQuarterlySku(String sku) {
        ArrayList<String> skus = this.proQuarterlySkus;
        if (skus != null && skus.size() != 0) {
            for (String item : this.proQuarterlySkus) {
                if (item.equals(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same search over the pro yearly list.
     */
    public final boolean containsProYearlySku(String sku) {
        ArrayList<String> skus = this.proYearlySkus;
        if (skus != null && skus.size() != 0) {
            for (String item : this.proYearlySkus) {
                if (item.equals(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same search over the pro weekly list.
     */
    public final boolean containsProWeeklySku(String sku) {
        ArrayList<String> skus = this.proWeeklySkus;
        if (skus != null && skus.size() != 0) {
            for (String item : this.proWeeklySkus) {
                if (item.equals(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Routes every activity result. While the user is logged out and the login sheet is showing,
     * the result goes to that sheet and nothing else runs, whatever the request code.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppUtils.isValidContext(this)) {
            if (!SessionManager.getInstance().isLoggedIn()) {
                Fragment loginFragment = loginPopupFragment;
                if (loginFragment != null && loginFragment.isVisible() && loginPopupFragment.isAdded()) {
                    loginPopupFragment.onActivityResult(requestCode, resultCode, data);
                    return;
                }
            }
            switch (requestCode) {
                case 69: {
                    // Result of the crop screen
                    if (resultCode == RESULT_OK) {
                        try {
                            // UCrop.getOutput reads the cropped file's URI from the returned
                            // intent.
                            Uri resultUri = UCrop.getOutput(data);
                            int[] imageSize;
                            try {
                                // The cropped bitmap is decoded only to read its width and height.
                                // If decoding fails, the size is sent as 0 by 0, but the URI is
                                // still delivered.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                                imageSize = new int[]{bitmap.getWidth(), bitmap.getHeight()};
                            } catch (IOException entry) {
                                entry.printStackTrace();
                                imageSize = new int[]{0, 0};
                            }
                            final int imageWidth = imageSize[0];
                            final int imageHeight = imageSize[1];

                            Objects.toString(resultUri);
                            if (resultUri != null && resultUri.toString().length() > 0) {
                                // The scheduled tab is forced to the front, so the profile image
                                // reaches ScheduledFragment even if the user changed tabs while
                                // cropping.
                                if (currentFragment != null) {
                                    if (!(currentFragment instanceof ScheduledFragment)) {
                                        showScheduledFragment();
                                    }
                                    Fragment fragment = currentFragment;
                                    if (fragment instanceof ScheduledFragment && (ScheduledFragment) fragment != null) {
                                        ((ScheduledFragment) fragment).onProfileImageSelected(imageWidth, imageHeight, resultUri.toString(), null);
                                    }
                                }
                            }
                        } catch (Throwable entry) {
                            entry.printStackTrace();
                        }
                    } else if (resultCode == UCrop.RESULT_ERROR) {
                        // On a crop error only the message is read; nothing is shown to the user.
                        try {
                            Throwable cropError = UCrop.getError(data);
                            if (cropError != null && cropError.getMessage() != null) {
                                cropError.getMessage();
                            }
                        } catch (Throwable entry) {
                            entry.printStackTrace();
                        }
                    }
                    break;
                }
                // The eraser returns the edited image path. Only a non-empty path replaces the
                // singleton's result image path.
                case 1515: {
                    if (resultCode == RESULT_OK && data != null) {
                        String resultPath = data.getStringExtra("img_path");
                        if (BgRemoverManager.getInstance() != null && resultPath != null && !resultPath.isEmpty()) {
                            FileUtils.getFileUri(resultPath);
                            BgRemoverManager.getInstance().resultImagePath = resultPath;
                        }
                    }
                    break;
                }
                // These three request codes share one path: select the scheduled tab, add or show
                // ScheduledFragment, then pass it the schedule outcome. Missing extras default to
                // scheduled true, error code 0, no message and no channel refresh.
                case 2699:
                case 3690:
                case 9630: {
                    if (resultCode == RESULT_OK && data != null) {
                        boolean isFromSchedule = data.getBooleanExtra("is_post_schedule", true);
                        int errorCode = data.getIntExtra("post_scheduled_error_code", 0);
                        String errorMsg = data.getStringExtra("post_scheduled_error_msg");
                        boolean isRefreshChannel = data.getBooleanExtra("is_refresh_channel_list", false);
                        if (fragmentManager != null) {
                            // The menu check is posted, so it lands after this transaction has
                            // been queued.
                            selectNavItem(R.id.home_scheduled);
                            FragmentManager manager = fragmentManager;
                            androidx.fragment.app.FragmentTransaction supportFragmentTransaction = AppHelper.newTransaction(manager, manager);
                            // On first use the fragment is added under its class-name tag, so
                            // later lookups by that tag find it.
                            if (scheduledFragment == null) {
                                scheduledFragment = new ScheduledFragment();
                                if (bottomNavigation != null && bottomNavigation.getMenu() != null) {
                                    if (currentFragment != null) {
                                        supportFragmentTransaction.hide(currentFragment);
                                        supportFragmentTransaction.add(R.id.fragmentMainContainer, scheduledFragment, ScheduledFragment.class.getName());
                                        currentFragment = scheduledFragment;
                                        supportFragmentTransaction.commitAllowingStateLoss();
                                        // commitAllowingStateLoss only schedules the transaction,
                                        // so these calls reach the fragment object before the
                                        // transaction has run.
                                        scheduledFragment.onPostScheduleResult(isRefreshChannel, isFromSchedule, errorCode, errorMsg);
                                        scheduledFragment.refreshView();
                                    }
                                }
                            } else {
                                if (bottomNavigation != null && bottomNavigation.getMenu() != null) {
                                    if (currentFragment != null) {
                                        supportFragmentTransaction.hide(currentFragment);
                                        // An existing instance is shown rather than re-added, so
                                        // its pages keep their state.
                                        supportFragmentTransaction.show(scheduledFragment);
                                        currentFragment = scheduledFragment;
                                        supportFragmentTransaction.commitAllowingStateLoss();
                                        scheduledFragment.onPostScheduleResult(isRefreshChannel, isFromSchedule, errorCode, errorMsg);
                                        scheduledFragment.refreshView();
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
                case 3111: {
                    // Result of the gallery picker
                    if (resultCode == RESULT_OK && data != null) {
                        // A null picker is rebuilt and given the shared callback before the
                        // returned data is submitted to it.
                        if (imagePicker == null) {
                            imagePicker = new ImagePicker(this);
                            imagePicker.callback = imageResultListener;
                        }
                        if (imagePicker != null) {
                            imagePicker.submit(data);
                        }
                    } else {
                        // A cancelled or empty pick closes the spinner that pickImageFromGallery
                        // opened.
                        dismissProgressDialog();
                    }
                    break;
                }
                // If the update flow in updateMode 1 is cancelled, the listener activity is
                // finished. Because of the inner comparison, this happens only when
                // InAppUpdateManager.updateRequestCode equals this case label.
                case 10110: {
                    InAppUpdateManager updateManager = InAppUpdateManager.getInstance();
                    int updateMode = updateManager.updateMode;
                    if (requestCode == InAppUpdateManager.updateRequestCode && resultCode == Activity.RESULT_CANCELED && updateMode == 1) {
                        InAppUpdateManager.Listener listener = updateManager.listener;
                        // The listener is cast to this activity's class, so it must be an instance
                        // of it.
                        if (listener != null) {
                            ((NEWBusinessCardMainActivity) listener).finish();
                        }
                    }
                    break;
                }
                // After an OK result for this request, a user who is logged out, has no details or
                // is a guest gets the login sheet with pendingAction 4. That value opens the
                // scheduled tab once login succeeds.
                case 232323: {
                    if (resultCode == RESULT_OK
                            && (!SessionManager.getInstance().isLoggedIn() || SessionManager.getInstance().getUserDetails() == null || AppHelper.isGuestSession())
                            && getSupportFragmentManager() != null) {
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        Fragment fragment = supportFragmentManager.findFragmentByTag(LoginBottomSheet.class.getName());
                        if (fragment != null && fragment.isAdded()) {
                            return;
                        }
                        if (this.loginPopupFragment == null) {
                            this.loginPopupFragment = new LoginBottomSheet();
                        }
                        if (!this.loginPopupFragment.isAdded() && !this.loginPopupFragment.isVisible()) {
                            LoginBottomSheet loginSheet = this.loginPopupFragment;
                            loginSheet.callback = this;
                            loginSheet.eventSource = "info_lets_start_button_click";
                            loginSheet.eventScreen = "info_screen";
                            AnalyticsManager.getInstance().logEvent("login_popup_open", "info_lets_start_button_click", null, "info_screen");
                            pendingAction = 4;
                            this.loginPopupFragment.show(supportFragmentManager, LoginBottomSheet.class.getName());
                            // These returns end the method; no other result handling follows the
                            // switch.
                            return;
                        }
                        if (this.loginPopupFragment.isAdded() && !this.loginPopupFragment.isVisible()) {
                            pendingAction = 4;
                            this.loginPopupFragment.show(supportFragmentManager, LoginBottomSheet.class.getName());
                            return;
                        }
                    }
                    break;
                }
                // Any other request code is handled according to the selected tab: the post
                // calendar takes speech results, and the scheduled tab takes social login and
                // channel results.
                default: {
                    NavigationBarView navigationView = bottomNavigation;
                    if (navigationView != null && fragmentManager != null) {
                        switch (navigationView.getSelectedItemId()) {
                            case R.id.home_create:
                                updateFabVisibility(false);
                                break;
                            case R.id.home_my_design:
                                updateFabVisibility(false);
                                break;
                            case R.id.home_template:
                                updateFabVisibility(false);
                                break;
                            case R.id.home_post_cal: {
                                updateFabVisibility(false);
                                PostCalendarFragment postCal = (PostCalendarFragment) fragmentManager.findFragmentByTag(PostCalendarFragment.class.getName());
                                // Needs request code 3000, RESULT_OK and data. The first match
                                // fills the search box, the cursor moves to the end of the text,
                                // and the search listener runs with that word.
                                if (postCal != null && requestCode == 3000 && resultCode == Activity.RESULT_OK && data != null) {
                                    // Result of the voice search
                                    ArrayList<String> matches = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                                    if (matches != null && matches.size() > 0) {
                                        String searchWord = matches.get(0);
                                        if (!searchWord.isEmpty()) {
                                            TextView searchView = postCal.searchEditText;
                                            if (searchView != null) {
                                                searchView.setText(searchWord);
                                                EditText searchText = postCal.searchEditText;
                                                searchText.setSelection(searchText.getText().toString().length());
                                                SearchListener searchListener = postCal.searchListener;
                                                if (searchListener != null)
                                                    searchListener.onSearch(searchWord);
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            case R.id.home_scheduled: {
                                ScheduledFragment scheduled = (ScheduledFragment) fragmentManager.findFragmentByTag(ScheduledFragment.class.getName());
                                if (scheduled != null) {
                                    if (AppUtils.isValidContext(scheduled.hostActivity) && scheduled.isAdded()) {
                                        Fragment loginFragment;
                                        // While the user is logged out and the scheduled tab's
                                        // login fragment is visible, these login result codes are
                                        // forwarded to it.
                                        if ((requestCode == 2217 || requestCode == 1102 || requestCode == 110219)
                                                && !SessionManager.getInstance().isLoggedIn()
                                                && (loginFragment = scheduled.loginFragment) != null && loginFragment.isVisible()
                                                && scheduled.loginFragment.isAdded()) {
                                            scheduled.loginFragment.onActivityResult(requestCode, resultCode, data);
                                        } else if (scheduled.connectionType == Constants.ConnectionType.TWITTER_CONNECTION && requestCode == 110219) {
                                            ChannelListFragment channelList = scheduled.channelListFragment;
                                            if (channelList != null && scheduled.isReconnect) {
                                                String twitterResponseJson = null;
                                                if (resultCode == Activity.RESULT_OK && data != null) {
                                                    // The extra key ends with a space, so it must match
                                                    // the sending activity's key exactly.
                                                    twitterResponseJson = data.getStringExtra("authentication_response ");
                                                }
                                                if (twitterResponseJson != null && !twitterResponseJson.isEmpty()) {
                                                    TwitterAuthResponse twitterResponse = GsonProvider.getGson().fromJson(twitterResponseJson, TwitterAuthResponse.class);
                                                    // Reconnecting needs both the OAuth token and the
                                                    // secret. If either is missing, the reconnect
                                                    // failure snackbar is shown.
                                                    if (ChannelManager.getInstance() != null && twitterResponse != null
                                                            && twitterResponse.getOauthToken() != null && !twitterResponse.getOauthToken().isEmpty()
                                                            && twitterResponse.getOauthTokenSecret() != null && !twitterResponse.getOauthTokenSecret().isEmpty()
                                                            && channelList.getScheduledFragment() != null) {
                                                        Objects.toString(channelList.selectedChannel);
                                                        ChannelManager channelManager = ChannelManager.getInstance();
                                                        // The callback is set before connectChannel, so the
                                                        // scheduled fragment receives the connection result.
                                                        channelManager.setCallback(channelList.getScheduledFragment());
                                                        ChannelManager.getInstance().connectChannel(channelList.baseActivity, channelList.selectedChannel, twitterResponseJson);
                                                    } else {
                                                        Context context = channelList.baseActivity;
                                                        AppUtils.showSnackbar(context, channelList.rootView, context.getResources().getString(R.string.err_reconnect_channel_failed), 2);
                                                    }
                                                } else {
                                                    Context context = channelList.baseActivity;
                                                    AppUtils.showSnackbar(context, channelList.rootView, context.getResources().getString(R.string.err_reconnect_channel_failed), 2);
                                                }
                                            } else if (resultCode == Activity.RESULT_OK && data != null) {
                                                String twitterContactInfo = data.getStringExtra("authentication_response ");
                                                TwitterAuthResponse twitterRes = GsonProvider.getGson().fromJson(twitterContactInfo, TwitterAuthResponse.class);
                                                // Falls back to an empty list when the channel list
                                                // fragment or its channels are missing.
                                                ArrayList<SocialChannel> contactUserList = new ArrayList<>();
                                                ChannelListFragment channelListFragment = scheduled.channelListFragment;
                                                if (channelListFragment != null) {
                                                    ArrayList<SocialChannel> channels = channelListFragment.channelList;
                                                    if (channels != null) {
                                                        contactUserList = channels;
                                                    }
                                                }
                                                if (AppUtils.isValidContext(scheduled.hostActivity) && scheduled.isAdded() && scheduled.getChildFragmentManager() != null && twitterRes != null) {
                                                    twitterRes.getUserId();
                                                    KeyboardUtils.hideKeyboard(scheduled.hostActivity);
                                                    FragmentManager childFragmentManager = scheduled.getChildFragmentManager();
                                                    Fragment addContactDialog = childFragmentManager.findFragmentByTag(AddTwitterAccountDialog.class.getName());
                                                    // The dialog is created once and reused. It is shown
                                                    // only if no instance is already added under its
                                                    // tag.
                                                    if (addContactDialog == null || !addContactDialog.isAdded()) {
                                                        if (scheduled.addTwitterAccountDialog == null) {
                                                            int dialogType = AddTwitterAccountDialog.DIALOG_TYPE;
                                                            Bundle bundle = new Bundle();
                                                            AddTwitterAccountDialog twitterDialog = new AddTwitterAccountDialog();
                                                            twitterDialog.setArguments(bundle);
                                                            scheduled.addTwitterAccountDialog = twitterDialog;
                                                        }
                                                        if (!scheduled.addTwitterAccountDialog.isAdded() && !scheduled.addTwitterAccountDialog.isVisible()) {
                                                            AddTwitterAccountDialog twitterDialog = scheduled.addTwitterAccountDialog;
                                                            twitterDialog.twitterResponse = twitterRes;
                                                            twitterDialog.channels = contactUserList;
                                                            twitterDialog.listener = scheduled;
                                                            twitterDialog.show(childFragmentManager, AddTwitterAccountDialog.class.getName());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (requestCode == 3690) {
                                            boolean scheduleResult = false;
                                            if (data != null && data.getBooleanExtra("is_post_schedule", false)) {
                                                scheduleResult = true;
                                            }
                                            PostListFragment postList = scheduled.postListFragment;
                                            if (postList != null) {
                                                if (scheduled.currentPage instanceof ChannelListFragment) {
                                                    postList.setSelectedTab(scheduleResult ? 1 : 2);
                                                    scheduled.viewPager.setCurrentItem(1);
                                                } else {
                                                    postList.setSelectedTab(scheduleResult ? 1 : 2);
                                                    scheduled.postListFragment.reloadPosts();
                                                }
                                            }
                                        } else if (requestCode == 6903) {
                                            if (AppUtils.isValidContext(scheduled.baseActivity) && scheduled.isAdded() && resultCode == Activity.RESULT_OK && data != null) {
                                                String instaLoginRes = data.getStringExtra("LOGIN_SUCCESS");
                                                if (instaLoginRes != null && instaLoginRes.length() > 0 && InstagramPrefs.getInstance().getInstagramLoginJson() != null && !InstagramPrefs.getInstance().getInstagramLoginJson().isEmpty()) {
                                                    String instaLoginTokenPref = InstagramPrefs.getInstance().getInstagramLoginJson();
                                                    if (instaLoginTokenPref != null && instaLoginTokenPref.length() > 0) {
                                                        InstagramLoginResponse instaLoginPreference = GsonProvider.getGson().fromJson(instaLoginTokenPref, InstagramLoginResponse.class);
                                                        if (instaLoginPreference != null && instaLoginPreference.getAccessToken() != null && !instaLoginPreference.getAccessToken().isEmpty()) {
                                                            String accessToken = instaLoginPreference.getAccessToken();
                                                            if (accessToken != null && !accessToken.isEmpty()) {
                                                                // A reconnect sends the access token with the
                                                                // selected channel. A new connection shows the
                                                                // add-account dialog carrying the token.
                                                                if (scheduled.isReconnect) {
                                                                    ChannelListFragment channelList = scheduled.channelListFragment;
                                                                    if (channelList != null) {
                                                                        if (!accessToken.isEmpty() && channelList.getScheduledFragment() != null) {
                                                                            ChannelManager channelManager = ChannelManager.getInstance();
                                                                            channelManager.setCallback(channelList.getScheduledFragment());
                                                                            ChannelManager.getInstance().connectChannel(channelList.baseActivity, channelList.selectedChannel, accessToken);
                                                                        } else {
                                                                            Context context = channelList.baseActivity;
                                                                            AppUtils.showSnackbar(context, channelList.rootView, context.getResources().getString(R.string.err_reconnect_channel_failed), 2);
                                                                        }
                                                                    }
                                                                } else if (AppUtils.isValidContext(scheduled.baseActivity) && scheduled.isAdded()) {
                                                                    KeyboardUtils.hideKeyboard(scheduled.hostActivity);
                                                                    if (scheduled.getChildFragmentManager() != null) {
                                                                        FragmentManager childFragmentManager = scheduled.getChildFragmentManager();
                                                                        Fragment addContactDialog = childFragmentManager.findFragmentByTag(AddInstagramAccountDialog.class.getName());
                                                                        if (addContactDialog == null || !addContactDialog.isAdded()) {
                                                                            if (scheduled.addInstagramAccountDialog == null) {
                                                                                scheduled.addInstagramAccountDialog = new AddInstagramAccountDialog();
                                                                            }
                                                                            AddInstagramAccountDialog instagramDialog = scheduled.addInstagramAccountDialog;
                                                                            instagramDialog.channelListener = scheduled;
                                                                            scheduled.getChildFragmentManager();
                                                                            instagramDialog.dialogListener = scheduled;
                                                                            AddInstagramAccountDialog tokenDialog = scheduled.addInstagramAccountDialog;
                                                                            tokenDialog.accessToken = accessToken;
                                                                            // The dialog instance is reused, and the token is
                                                                            // set on it before the added and visible checks.
                                                                            if (!tokenDialog.isAdded() && !scheduled.addInstagramAccountDialog.isVisible() && !scheduled.addInstagramAccountDialog.isAdded()) {
                                                                                scheduled.addInstagramAccountDialog.show(childFragmentManager, AddInstagramAccountDialog.class.getName());
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            } else if (scheduled.isReconnect) {
                                                                Context context = scheduled.baseActivity;
                                                                AppUtils.showSnackbar(context, scheduled.rootView, context.getResources().getString(R.string.err_reconnect_channel_failed), 2);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                                                data.getStringExtra("LOGIN_FAILED");
                                            }
                                        }
                                    }
                                    // The scheduled tab is refreshed after any result in this
                                    // branch, whether or not a case handled it.
                                    scheduled.refreshView();
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Runs when an interstitial closes. It does the same refresh that showInitialScreen does
     * directly for purchasers.
     */
    @Override
    public final void onAdClosed() {
        refreshSelectedTab();
    }

    /**
     * Works in three stages. A second press within the toast window exits the process. The first
     * press shows one dialog: a testimonial sheet for purchasers with testimonials enabled,
     * otherwise a rating dialog. Later presses show the toast. Example: a free user with fewer
     * than five stored stars gets the rating dialog on the first press, the toast on the second,
     * and exits on a third press within 2000 ms.
     */
    @Override
    public final void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            // System.exit(0) ends the whole process after the normal back handling has run.
            System.exit(0);
            return;
        }
        if (!exitDialogShown) {
            exitDialogShown = true;
            // Purchasers with testimonials disabled fall through to the rating dialog below.
            if (SessionManager.getInstance().isPurchased()) {
                if (SessionManager.getInstance().isTestimonialEnabled()) {
                    boolean isProTestimonial = SessionManager.getInstance().isTestimonialPro();
                    TestimonialConfig homeScreenUpdate = null;
                    // The pro sheet is chosen by SessionManager.isTestimonialPro, not by the
                    // purchase type.
                    if (isProTestimonial) {
                        if (AppUtils.isValidContext(this)) {
                            try {
                                initTestimonialTexts();

                                View altView = getLayoutInflater().inflate(R.layout.bottom_sheet_testimonial_home_screen_pro, null);
                                CardView cardCancel = altView.findViewById(R.id.cardTestimonialProBottomSheet);
                                ImageView imgCancel = altView.findViewById(R.id.imgCloseTestimonialProBottomSheet);
                                AppCompatCheckBox checkBoxHide = altView.findViewById(R.id.checkBoxTestimonialProBottomSheet);
                                TextView txtTitle = altView.findViewById(R.id.titleTestimonialProBottomSheet);
                                TextView txtTagLine = altView.findViewById(R.id.bodyTestimonialProBottomSheet);
                                TextView txtCity = altView.findViewById(R.id.txtBtnTestimonialProBottomSheet);

                                // Remote config JSON, when present, overrides the title, body and
                                // button text. An empty title or body in it hides that view
                                // instead.
                                String result = RemoteConfig.getInstance().getTestimonialConfig();
                                if (result != null && !result.isEmpty())
                                    homeScreenUpdate = GsonProvider.getGson().fromJson(result, TestimonialConfig.class);

                                if (homeScreenUpdate != null) {
                                    String exitAppDialogProTitle = homeScreenUpdate.getExitAppDialogProTitle();
                                    if (homeScreenUpdate.getExitAppDialogProTitle() != null && !homeScreenUpdate.getExitAppDialogProTitle().isEmpty()) {
                                        exitProTitle = homeScreenUpdate.getExitAppDialogProTitle();
                                        hasTitleText = true;
                                    } else
                                        hasTitleText = false;

                                    String exitAppDialogProDesc = homeScreenUpdate.getExitAppDialogProDesc();
                                    if (homeScreenUpdate.getExitAppDialogProDesc() != null && !homeScreenUpdate.getExitAppDialogProDesc().isEmpty()) {
                                        exitProDesc = homeScreenUpdate.getExitAppDialogProDesc();
                                        hasDescText = true;
                                    } else
                                        hasDescText = false;

                                    String exitAppDialogProCta = homeScreenUpdate.getExitAppDialogProCta();
                                    if (homeScreenUpdate.getExitAppDialogProCta() != null && !homeScreenUpdate.getExitAppDialogProCta().isEmpty()) {
                                        exitProCta = homeScreenUpdate.getExitAppDialogProCta();
                                    }
                                }

                                if (txtTitle != null) {
                                    if (hasTitleText)
                                        txtTitle.setText(exitProTitle);
                                    else
                                        txtTitle.setVisibility(View.GONE);
                                }
                                if (txtTagLine != null) {
                                    SessionManager session = SessionManager.getInstance();
                                    // The reward count from preferences fills the %s that remains
                                    // after "_Reward_Price_" is replaced by the price string. For
                                    // a body of "A _Reward_Price_ B %s" and a count of 2, the
                                    // result is "A ", then the price string, then " B 2".
                                    String rewardString = String.valueOf(session.preferences.getInt(session.keyRewardCount, 0));

                                    if (hasDescText)
                                        txtTagLine.setText(String.format(exitProDesc.replace("_Reward_Price_", getResources().getString(R.string.tm_remote_price)), rewardString));
                                    else
                                        txtTagLine.setVisibility(View.GONE);
                                }
                                if (txtCity != null)
                                    txtCity.setText(exitProCta);

                                BottomSheetDialog dialog = new BottomSheetDialog(this);
                                if (AppUtils.isValidContext(this)) {
                                    dialog.setContentView(altView);
                                    // Clearing the design_bottom_sheet container's background lets
                                    // the inflated layout's own background show at its edges.
                                    if (dialog.getWindow().findViewById(com.karumi.dexter.R.id.design_bottom_sheet) != null) {
                                        dialog.getWindow().findViewById(com.karumi.dexter.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                    }
                                    dialog.show();
                                    // Set after show. Taps outside do not dismiss the sheet, so it
                                    // closes only through its buttons or keys.
                                    dialog.setCanceledOnTouchOutside(false);

                                    if (checkBoxHide != null) {
                                        // SessionManager.showHideOption decides whether the user
                                        // is offered the option to hide future testimonials.
                                        if (SessionManager.getInstance().showHideOption())
                                            checkBoxHide.setVisibility(View.VISIBLE);
                                        else
                                            checkBoxHide.setVisibility(View.GONE);

                                        checkBoxHide.setOnClickListener(new ExitProHideCheckListener(checkBoxHide));
                                    }

                                    if (cardCancel != null) {
                                        cardCancel.setOnClickListener(new ExitProFeedbackClickListener(this, dialog));
                                    }

                                    if (imgCancel != null) {
                                        imgCancel.setOnClickListener(new ExitProCloseClickListener(dialog));
                                    }

                                    dialog.setOnKeyListener(new ExitProKeyListener(dialog));
                                }
                                // Every path through this branch returns, so neither the toast nor
                                // the rating dialog follows the sheet.
                                return;
                            } catch (Throwable entry) {
                                entry.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                    // The sheet for free users is built the same way, but with the exit texts for
                    // free users and without the reward substitution.
                    if (AppUtils.isValidContext(this)) {
                        try {

                            initTestimonialTexts();

                            View altView = getLayoutInflater().inflate(R.layout.bottom_sheet_testimonial_home_screen_free, null);
                            CardView cardCancel = altView.findViewById(R.id.cardTestimonialFreeBottomSheet);
                            ImageView imgCancel = altView.findViewById(R.id.imgCloseTestimonialFreeBottomSheet);
                            AppCompatCheckBox checkBoxHide = altView.findViewById(R.id.checkBoxTestimonialFreeBottomSheet);
                            TextView txtTitle = altView.findViewById(R.id.titleTestimonialFreeBottomSheet);
                            TextView txtTagLine = altView.findViewById(R.id.bodyTestimonialFreeBottomSheet);
                            TextView txtCity = altView.findViewById(R.id.txtBtnTestimonialFreeBottomSheet);

                            String result = RemoteConfig.getInstance().getTestimonialConfig();

                            if (result != null && !result.isEmpty())
                                homeScreenUpdate = GsonProvider.getGson().fromJson(result, TestimonialConfig.class);

                            if (homeScreenUpdate != null) {
                                if (homeScreenUpdate.getExitAppDialogFreeTitle() != null && !homeScreenUpdate.getExitAppDialogFreeTitle().isEmpty()) {
                                    exitFreeTitle = homeScreenUpdate.getExitAppDialogFreeTitle();
                                    hasTitleText = true;
                                } else
                                    hasTitleText = false;

                                if (homeScreenUpdate.getExitAppDialogFreeDesc() != null && !homeScreenUpdate.getExitAppDialogFreeDesc().isEmpty()) {
                                    exitFreeDesc = homeScreenUpdate.getExitAppDialogFreeDesc();
                                    hasDescText = true;
                                } else
                                    hasDescText = false;

                                if (homeScreenUpdate.getExitAppDialogFreeCta() != null && !homeScreenUpdate.getExitAppDialogFreeCta().isEmpty()) {
                                    exitFreeCta = homeScreenUpdate.getExitAppDialogFreeCta();
                                }
                            }

                            if (txtTitle != null) {
                                if (hasTitleText)
                                    txtTitle.setText(exitFreeTitle);
                                else
                                    txtTitle.setVisibility(View.GONE);
                            }

                            if (txtTagLine != null) {
                                if (hasDescText)
                                    txtTagLine.setText(exitFreeDesc);
                                else
                                    txtTagLine.setVisibility(View.GONE);
                            }

                            if (txtCity != null)
                                txtCity.setText(exitFreeCta);

                            BottomSheetDialog dialog = new BottomSheetDialog(this);
                            if (AppUtils.isValidContext(this)) {
                                dialog.setContentView(altView);
                                if (dialog.getWindow().findViewById(com.karumi.dexter.R.id.design_bottom_sheet) != null) {
                                    dialog.getWindow().findViewById(com.karumi.dexter.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                                }
                                dialog.show();
                                dialog.setCanceledOnTouchOutside(false);

                                if (checkBoxHide != null) {
                                    if (SessionManager.getInstance().showHideOption())
                                        checkBoxHide.setVisibility(View.VISIBLE);
                                    else
                                        checkBoxHide.setVisibility(View.GONE);

                                    checkBoxHide.setOnClickListener(new ExitFreeHideCheckListener(checkBoxHide));
                                }

                                if (cardCancel != null) {
                                    cardCancel.setOnClickListener(new ExitFreeFeedbackClickListener(this, dialog));
                                }

                                if (imgCancel != null) {
                                    imgCancel.setOnClickListener(new ExitFreeCloseClickListener(dialog));
                                }

                                dialog.setOnKeyListener(new ExitFreeKeyListener(dialog));
                            }
                            return;
                        } catch (Throwable entry) {
                            entry.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
            }
            try {
                boolean isDialogVisible = false;
                // The rating dialog appears only while the stored star rating is below 5. 0.0 is
                // the default when no rating has been given.
                if (AppUtils.isValidActivity(this)
                        && (SessionManager.getInstance().preferences.getFloat("hope_rating_given_star_count", 0.0F) < 5.0F)) {
                    final RatingDialog.Builder builder = new RatingDialog.Builder(this);
                    builder.title = getString(com.karumi.dexter.R.string.app_name);
                    builder.showTitle = builder.cancelable = true;
                    builder.showThanks = true;
                    builder.animationDuration = 1000L;
                    builder.threshold = 3;
                    builder.openPlayStore = true;
                    // The star count comes from remote config when it is positive; otherwise it is
                    // 3.
                    builder.starCount = (RemoteConfig.getInstance() != null && RemoteConfig.getInstance().getRatingStars() > 0) ? RemoteConfig.getInstance().getRatingStars() : 3;
                    builder.showFeedback = true;
                    builder.source = "home_screen";

                    // Link to this package's Play Store listing, opened by the rating dialog.
                    String appLink = "http://play.google.com/store/apps/details?id=" + getPackageName();
                    builder.playStoreUrl = appLink;

                    builder.ratingListener = new RatingDialogListener(this);
                    RatingDialog ratingDialog = new RatingDialog(builder.context, builder);
                    ratingDialog.show(7);

                    // The toast is shown only when the rating dialog did not appear, so users who
                    // already gave 5 stars still get the double-press exit.
                    if (ratingDialog.dialog != null && ratingDialog.dialog.isShowing())
                        isDialogVisible = true;
                }
                if (!isDialogVisible)
                    showExitToast();
            } catch (Throwable entry) {
                entry.printStackTrace();
            }
        } else {
            showExitToast();
        }
    }

    /**
     * Only retry failures that carry a method name are logged.
     */
    @Override
    public final void onBillingClientRetryFailed(String method, BillingErrorSource retryFrom, ActionType actionType) {
        if (method != null && !method.isEmpty())
            AppUtils.logBillingEvent(this, "HOME_SCREEN", method + "> onBillingClientRetryFailed() \n");
    }

    /**
     * Click handler for the activity's buttons: feedback sheet, pro screen, background remover
     * pick, search and settings. Nothing runs while the activity context is invalid.
     */
    @Override
    public void onClick(View view) {
        if (AppUtils.isValidContext(this)) {
            switch (view.getId()) {
                case R.id.btnPostCalFeedback: {
                    // Taps within TimeConstants.CLICK_DELAY milliseconds of the last accepted one
                    // are ignored, so repeated taps do not stack feedback sheets.
                    if (SystemClock.elapsedRealtime() - lastFeedbackClickTime > TimeConstants.CLICK_DELAY.intValue()) {
                        lastFeedbackClickTime = SystemClock.elapsedRealtime();
                        View altView = getLayoutInflater().inflate(R.layout.fragment_post_cal_feedback, null);
                        ImageView imgCancel = altView.findViewById(R.id.bottom_rating_close);
                        // Kept in a field so it outlives this method; onDestroy clears it.
                        feedbackEditText = altView.findViewById(R.id.editDescription);
                        CardView btnSubmit = altView.findViewById(R.id.btnSearchTagSubmit);

                        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
                        dialog.setContentView(altView);
                        dialog.getBehavior().setState(3);
                        dialog.getBehavior().setDraggable(false);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setSoftInputMode(3);

                        if (AppUtils.isValidContext(this) && feedbackEditText != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The soft keyboard is hidden as the sheet opens.
                            inputMethodManager.hideSoftInputFromWindow(feedbackEditText.getWindowToken(), 0);
                        }

                        // Cancel, submit and close each get their own listener holding the dialog;
                        // the submit and close listeners also receive this activity.
                        dialog.setOnCancelListener(new FeedbackCancelListener(dialog));

                        btnSubmit.setOnClickListener(new FeedbackSubmitClickListener(this, dialog));
                        imgCancel.setOnClickListener(new FeedbackCloseClickListener(this, dialog));
                    }
                    break;
                }
                // Opens BaseFragmentActivity with "come_from" set to "toolbar", the home screen as
                // second parameter, and the same fragment selector that openBgRemoverFragment
                // uses.
                case R.id.btnPro: {
                    Intent intent = new Intent(this, BaseFragmentActivity.class);
                    intent.putExtra("bundle", BundleBuilder.of("come_from", "toolbar", "extra_parameter_2", "home_screen"));
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
                    startActivity(intent);
                    break;
                }
                // Deletes any earlier temporary image, marks the next pick for the background
                // remover, then goes through the permission check to the gallery. The chosen image
                // then reaches imageResultListener.
                case R.id.btnRemoveBackground:
                    if (pendingImagePath != null) {
                        if (pendingImagePath.length() > 0) {
                            if (imageCleaner == null)
                                imageCleaner = new StorageHelper(this);
                            // The file is removed through the static StorageHelper.deleteFile. The
                            // path is then set to null, which the null check above accepts on the
                            // next click.
                            StorageHelper.deleteFile(pendingImagePath);
                            pendingImagePath = null;
                        }
                    }
                    if (AppUtils.isValidActivity(this)) {
                        // The pick type must be set before the request, because
                        // imageResultListener reads it when the image arrives.
                        pendingPickType = Constants.ImagePickType.PICK_IMAGE_FOR_BG_REMOVER;
                        requestStoragePermission();
                    }
                    break;
                case R.id.btnSearch: {
                    // An empty tag name opens search without a preset term.
                    Intent i = new Intent(this, SearchResultActivity.class);
                    i.putExtra("tag_name", "");
                    this.startActivity(i);
                    break;
                }
                // Uses the same host activity, but with a different fragment selector and no
                // nested bundle.
                case R.id.btnSetting: {
                    Intent settingIntent = new Intent(this, BaseFragmentActivity.class);
                    settingIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                    startActivity(settingIntent);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    /**
     * Tears down what this activity registered or holds: the update install listener, the billing
     * listener and connection, queued Volley requests tagged "ad", view click listeners and child
     * views, the spinner and the interstitial. It then sets every field reference to null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The install listener is unregistered only when both the update manager and the listener
        // exist.
        InAppUpdateManager updateManager = InAppUpdateManager.getInstance();
        AppUpdateManager appUpdateManager = updateManager.appUpdateManager;
        if (appUpdateManager != null) {
            InstallStateListener installStateListener = updateManager.installStateListener;
            if (installStateListener != null) {
                appUpdateManager.unregisterListener(installStateListener);
            }
        }

        BillingManager.getInstance().clearListener();
        BillingManager.getInstance().endConnection();

        AdsConfig.getInstance();
        Context applicationContext = getApplicationContext();
        // Resets the pending ad request flag kept in AdsConfig. The cancel targets only requests
        // tagged "ad".
        AdsConfig.isRequestPending = false;
        if (AppUtils.isValidContext(applicationContext)) {
            VolleyRequestQueue.getInstance(applicationContext).getRequestQueue().cancelAll("ad");
        }

        // Clear all views to release memory
        if (bottomNavigation != null) {
            ((ViewGroup) bottomNavigation).removeAllViews();
            bottomNavigation = null;
        }

        if (snackbarAnchor != null) {
            snackbarAnchor.setOnClickListener(null);
            snackbarAnchor = null;
        }

        if (topRightImage != null) {
            topRightImage.setOnClickListener(null);
            topRightImage = null;
        }

        if (feedbackImage != null) {
            feedbackImage.setOnClickListener(null);
            feedbackImage = null;
        }

        if (topLeftImage != null) {
            topLeftImage.setOnClickListener(null);
            topLeftImage = null;
        }

        if (contentLayout != null) {
            ((ViewGroup) contentLayout).removeAllViews();
            contentLayout = null;
        }

        if (cardView != null) {
            ((ViewGroup) cardView).removeAllViews();
            cardView = null;
        }

        if (toolbar != null) {
            ((ViewGroup) toolbar).removeAllViews();
            toolbar = null;
        }

        if (transitionDrawable != null) {
            transitionDrawable = null;
        }

        if (feedbackEditText != null) {
            feedbackEditText = null;
        }
        if (actionFab != null) {
            actionFab = null;
        }
        if (bottomImage != null) {
            bottomImage = null;
        }
        if (appBarLayout != null) {
            appBarLayout = null;
        }

        if (progressDialog != null) {
            // The spinner is dismissed before release, because a dialog still showing after its
            // activity is destroyed leaks its window.
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (rootLayout != null) {
            ((ViewGroup) rootLayout).removeAllViews();
            rootLayout = null;
        }

        // The interstitial singleton is destroyed here; onPause only pauses it.
        if (InterstitialAdManager.getInstance() != null)
            InterstitialAdManager.getInstance().destroy();

        // TAG is static, so this affects it for the whole process.
        if (TAG != null) {
            TAG = null;
        }
        if (isInitialized) {
            isInitialized = false;
        }

        if (loginPopupFragment != null) {
            loginPopupFragment = null;
        }
        if (emailSignInFragment != null) {
            emailSignInFragment = null;
        }

        if (adHelper != null) {
            adHelper = null;
        }
        if (feedbackHelper != null) {
            feedbackHelper = null;
        }

        if (contentHelper != null) {
            contentHelper = null;
        }
        if (imageCleaner != null) {
            imageCleaner = null;
        }
        if (imagePicker != null) {
            imagePicker = null;
        }
        if (sessionLimitDialog != null) {
            sessionLimitDialog = null;
        }
        if (exitConfirmDialog != null) {
            exitConfirmDialog = null;
        }

        if (homeFragment != null) {
            homeFragment = null;
        }

        if (postCalFragment != null) {
            postCalFragment = null;
        }

        if (shareFragment != null) {
            shareFragment = null;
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

        if (loginPopupFragment != null) {
            loginPopupFragment = null;
        }

        if (emailSignInFragment != null) {
            emailSignInFragment = null;
        }

        if (bottomNavigation != null) {
            bottomNavigation = null;
        }

        if (currentFragment != null) {
            currentFragment = null;
        }

    }

    /**
     * A new intent delivered to the running activity re-runs deep link routing. The routing reads
     * from DeepLinkManager, not from this intent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLinkAction();
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Paused together with the activity and resumed in onResume.
            if (InterstitialAdManager.getInstance() != null)
                InterstitialAdManager.getInstance().pause();
        } catch (Throwable entry) {
            entry.printStackTrace();
        }
    }

    /**
     * Failures are logged only when a method name is present, under the same "HOME_SCREEN" label
     * as retry failures.
     */
    @Override
    public final void onProductDetailsFailed(BillingResult billingResponse, String method, ActionType actionType) {
        if (method != null && !method.isEmpty())
            AppUtils.logBillingEvent(this, "HOME_SCREEN", method + "> onProductDetailsFailed() \n");
    }

    /**
     * Once product details arrive, purchases are queried. That result comes back in
     * onQueryPurchasesResponse or onQueryPurchasesFailed.
     */
    @Override
    public final void onProductDetailsResponse(List<ProductDetailsItem> productDetailsList, ActionType actionType) {
        BillingManager.getInstance().queryPurchases(false, actionType);
    }

    @Override
    public final void onPurchaseFlowLaunchingFailed(String errorMessage, ActionType actionType) {
    }

    /**
     * Logs the failure to Crashlytics, then reconciles stored state by error code. Codes -2, -1
     * and 12 leave it untouched. Code 3 checks the locally stored purchase for expiry. Code 7 sets
     * every subscription flag true. Any other code is only logged.
     */
    @Override
    public final void onQueryPurchasesFailed(int errorCode, String errorMessage, int billingType, ActionType actionType) {
        String sku = "";
        String method = "";
        String errorOccurred = "";
        String failedMessage = "";
        // billingType 0 describes a connection or purchase-flow failure, and 1 a purchase query
        // failure. Any other value leaves the method and messages empty in the log.
        if (billingType == 0) {
            method = "establishConnection ";
            errorOccurred = "onPurchasesUpdated()";
            failedMessage = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
        } else if (billingType == 1) {
            method = "queryPurchasesAsync ";
            errorOccurred = "onQueryPurchasesResponse()";
            failedMessage = "Error occurred while QueryPurchase failed.";
        }
        String exceptionLog = AppUtils.buildBillingErrorLog("InAppBilling", method, errorOccurred, failedMessage, errorCode, billingOrigin, errorMessage);
        // The log entry is recorded for every failure, before any state change.
        if (FirebaseCrashlytics.getInstance() != null)
            AppHelper.recordLog(exceptionLog, FirebaseCrashlytics.getInstance());
        if (errorCode != -2 && errorCode != -1 && errorCode != 12) {
            Purchase purchase = null;
            // Only for a user currently marked as purchased. The stored purchase JSON is parsed
            // back, and its first non-empty product id and its purchase time decide, through
            // isSubscriptionActive, whether the subscription is still running.
            if (errorCode == 3) {
                if (SessionManager.getInstance().isPurchased()) {
                    if (SessionManager.getInstance().getPurchaseDetails() != null && !SessionManager.getInstance().getPurchaseDetails().isEmpty()) {
                        try {
                            purchase = GsonProvider.getPurchaseGson().fromJson(SessionManager.getInstance().getPurchaseDetails(), Purchase.class);
                        } catch (JsonSyntaxException entry) {
                            entry.printStackTrace();
                        } catch (Throwable entry) {
                            entry.printStackTrace();
                        }
                        if (purchase != null) {
                            purchase.getProducts();
                            if (purchase.getProducts().size() > 0) {
                                for (String skuName : purchase.getProducts()) {
                                    if (skuName != null && skuName.length() > 0) {
                                        sku = skuName;
                                        break;
                                    }
                                }
                            }
                        }
                        // A missing purchase, a zero purchase time or no product id clears the
                        // subscription.
                        long purchaseTime = purchase != null && purchase.getPurchaseTime() != 0L ? purchase.getPurchaseTime() : 0L;
                        if (!sku.isEmpty() && purchaseTime != 0L) {
                            // Exact product ids are checked before the lists, in the same order as
                            // in isSubscriptionActive. A product id that matches nothing keeps the
                            // stored state.
                            if (skuWeekly.equals(sku)) {
                                Long time = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(skuWeekly, time)) {
                                    clearSubscriptionState();
                                }
                            } else if (skuMonthly.equals(sku)) {
                                Long time = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(skuMonthly, time)) {
                                    clearSubscriptionState();
                                }
                            } else if (skuQuarterly.equals(sku)) {
                                Long time = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(skuQuarterly, time)) {
                                    clearSubscriptionState();
                                }
                            } else if (skuYearly.equals(sku)) {
                                Long time = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(skuYearly, time)) {
                                    clearSubscriptionState();
                                }
                            } else if (skuProWeekly.equals(sku)) {
                                Long time = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(skuProWeekly, time)) {
                                    clearSubscriptionState();
                                }
                            } else if (skuProMonthly.equals(sku)) {
                                Long time = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(skuProMonthly, time)) {
                                    clearSubscriptionState();
                                }
                            } else if (skuProQuarterly.equals(sku)) {
                                Long time = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(skuProQuarterly, time)) {
                                    clearSubscriptionState();
                                }
                            } else if (skuProYearly.equals(sku)) {
                                Long time = purchase.getPurchaseTime();
                                if (!isSubscriptionActive(skuProYearly, time)) {
                                    clearSubscriptionState();
                                }
                            } else if (containsWeeklySku(sku)) {
                                if (!isSubscriptionActive(sku, purchase.getPurchaseTime())) {
                                    clearSubscriptionState();
                                }
                            } else if (containsMonthlySku(sku)) {
                                if (!isSubscriptionActive(sku, purchase.getPurchaseTime())) {
                                    clearSubscriptionState();
                                }
                            } else if (containsQuarterlySku(sku)) {
                                if (!isSubscriptionActive(sku, purchase.getPurchaseTime())) {
                                    clearSubscriptionState();
                                }
                            } else if (containsYearlySku(sku)) {
                                if (!isSubscriptionActive(sku, purchase.getPurchaseTime())) {
                                    clearSubscriptionState();
                                }
                            } else if (containsProWeeklySku(sku)) {
                                if (!isSubscriptionActive(sku, purchase.getPurchaseTime())) {
                                    clearSubscriptionState();
                                }
                            } else if (containsProMonthlySku(sku)) {
                                if (!isSubscriptionActive(sku, purchase.getPurchaseTime())) {
                                    clearSubscriptionState();
                                }
                            } else if (containsProQuarterlySku(sku)) {
                                if (!isSubscriptionActive(sku, purchase.getPurchaseTime())) {
                                    clearSubscriptionState();
                                }
                            } else if (containsProYearlySku(sku) && !isSubscriptionActive(sku, purchase.getPurchaseTime())) {
                                clearSubscriptionState();
                            }
                        } else {
                            clearSubscriptionState();
                        }
                    } else {
                        // A purchaser with no stored purchase JSON has nothing to check against,
                        // so the subscription is cleared.
                        clearSubscriptionState();
                    }
                }
            } else if (errorCode == 7) {
                // A null purchase here also clears the stored purchase JSON, even though all three
                // flags are set.
                saveSubscriptionState(true, true, true, null);
            }
        }
    }

    /**
     * Reconciles the queried purchases on the main thread. The first purchase in PURCHASED state
     * is processed and the loop stops after it. Each of its product ids is saved in turn, so the
     * last recognised id decides the final flags. A pending purchase seen before it goes to
     * BillingManager. No purchased item, or an empty list, clears the subscription.
     */
    @Override
    public final void onQueryPurchasesResponse(List<Purchase> purchases, ActionType actionType) {
        if (AppUtils.isValidContext(this)) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    String tag = NEWBusinessCardMainActivity.TAG;
                    if (purchases != null && purchases.size() > 0) {
                        purchases.size();
                        boolean isPurchased = false;
                        boolean isPending = false;
                        Purchase pendingPurchase = null;

                        for (int i = 0; i < purchases.size(); i++) {
                            Purchase purchase = purchases.get(i);
                            if (purchase != null) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    purchase.getProducts();
                                    if (!purchase.getProducts().isEmpty()) {
                                        List<String> purchaseProductIds = purchase.getProducts();
                                        purchaseProductIds.toString();
                                        for (String productId : purchaseProductIds) {
                                            if (productId != null && !productId.isEmpty()) {
                                                // The basic product and any consumable count as full
                                                // access, so all three flags are set true.
                                                boolean isActive = skuBasic.equals(productId) ||
                                                        (consumableSkus != null &&
                                                                !consumableSkus.isEmpty() &&
                                                                consumableSkus.contains(productId));
                                                if (isActive) {
                                                    saveSubscriptionState(true, true, true, purchase);
                                                    continue;
                                                }
                                                if (skuWeekly.equals(productId) ||
                                                        skuMonthly.equals(productId) ||
                                                        skuQuarterly.equals(productId) ||
                                                        skuYearly.equals(productId) ||
                                                        containsWeeklySku(productId) ||
                                                        containsMonthlySku(productId) ||
                                                        containsQuarterlySku(productId) ||
                                                        containsYearlySku(productId)) {
                                                    // A plain plan: subscribed but not pro.
                                                    saveSubscriptionState(false, false, true, purchase);
                                                    continue;
                                                }
                                                if (skuProWeekly.equals(productId) ||
                                                        skuProMonthly.equals(productId) ||
                                                        skuProQuarterly.equals(productId) ||
                                                        skuProYearly.equals(productId) ||
                                                        containsProWeeklySku(productId) ||
                                                        containsProMonthlySku(productId) ||
                                                        containsProQuarterlySku(productId) ||
                                                        containsProYearlySku(productId)) {
                                                    // A pro plan: both subscribed and pro.
                                                    saveSubscriptionState(false, true, true, purchase);
                                                }
                                            }
                                        }
                                    }
                                    // Set even when no product id matched. An unrecognised
                                    // purchase therefore keeps the stored state instead of
                                    // clearing it.
                                    isPurchased = true;
                                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                    pendingPurchase = purchase;
                                    isPending = true;
                                } else {
                                    purchase.getPurchaseState();
                                }
                            }
                            if (isPurchased)
                                break;
                        }
                        // Only the last pending purchase seen before the loop ended is handed
                        // over.
                        if (isPending && pendingPurchase != null) {
                            BillingManager.getInstance().handlePendingPurchase(pendingPurchase);
                        }

                        if (!isPurchased) {
                            clearSubscriptionState();
                        }
                    } else {
                        clearSubscriptionState();
                    }

                    // Sent once per activity instance. If billing is disconnected, a retry is
                    // scheduled, with a message recording the flow, action type and retry source.
                    // Otherwise the request goes to the billing service with the content view's
                    // window token and visible bounds, so the message can be placed over this
                    // screen.
                    if (!isInAppMessageShown) {
                        isInAppMessageShown = true;
                        BillingManager billingManager = BillingManager.getInstance();
                        billingManager.inAppMessageRequested = true;
                        if (!billingManager.isConnected()) {
                            BillingErrorSource retryFrom = BillingErrorSource.NONE;
                            billingManager.scheduleRetry(true, retryFrom, actionType, "Flow: callInAppMessagingDialog() \n> Action_Type: " + actionType + "\n> RetryComeFrom: " + retryFrom);
                        } else if (BillingManager.canShowInAppMessages(billingManager.activity)) {
                            // Show Play Billing in-app messages for the transactional category
                            InAppMessageParams.Builder paramsBuilder = new InAppMessageParams.Builder();
                            paramsBuilder.categoryIds.add(2);
                            InAppMessageParams params = new InAppMessageParams(paramsBuilder.categoryIds);
                            BillingClientWrapper billingClient = billingManager.billingClient;
                            Activity billingActivity = billingManager.activity;
                            InAppMessageResponseListener responseListener = new InAppMessageResponseListener(billingManager);
                            // If the client is not ready, or does not support in-app messages, a
                            // result with the matching response code is built and nothing is sent.
                            if (!billingClient.isReady()) {
                                zzb.zzk("BillingClient", "Service disconnected.");
                                BillingResult billingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).setDebugMessage("Service connection is disconnected.").build();
                            } else if (!billingClient.inAppMessagingSupported) {
                                zzb.zzk("BillingClient", "Current client doesn't support showing in-app messages.");
                                BillingResult billingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED).setDebugMessage("Client does not support in-app messages.").build();
                            } else {
                                View contentView = billingActivity.findViewById(android.R.id.content);
                                IBinder windowToken = contentView.getWindowToken();
                                Rect rect = new Rect();
                                contentView.getGlobalVisibleRect(rect);
                                Bundle bundle = new Bundle();
                                BinderUtils.putBinder(bundle, "KEY_WINDOW_TOKEN", windowToken);
                                bundle.putInt("KEY_DIMEN_LEFT", rect.left);
                                bundle.putInt("KEY_DIMEN_TOP", rect.top);
                                bundle.putInt("KEY_DIMEN_RIGHT", rect.right);
                                bundle.putInt("KEY_DIMEN_BOTTOM", rect.bottom);
                                bundle.putString("playBillingLibraryVersion", billingClient.libraryVersion);
                                bundle.putIntegerArrayList("KEY_CATEGORY_IDS", params.categoryIds);
                                Handler uiHandler = billingClient.uiHandler;
                                InAppMessageResultReceiver resultReceiver = new InAppMessageResultReceiver(uiHandler, responseListener);
                                // The task runs asynchronously with a 5000 ms timeout, and its
                                // answer reaches InAppMessageResponseListener through the result
                                // receiver on the client's UI handler.
                                billingClient.executeAsync(new ShowInAppMessagesTask(billingClient, bundle, billingActivity, resultReceiver), 5000L, null, billingClient.uiHandler);
                                BillingResult billingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Checks for app updates on every resume and resumes the interstitial. On the first resume it
     * also starts billing and queries product details, which leads on to the purchase query.
     */
    @Override
    public final void onResume() {
        super.onResume();

        InAppUpdateManager updateManager = InAppUpdateManager.getInstance();
        // updateMode 1 uses the immediate update check, and only when isUpdateAllowed permits it.
        // Mode 0 uses the flexible check without that condition.
        if (updateManager.updateMode == 1 && updateManager.appUpdateManager != null && InAppUpdateManager.isUpdateAllowed(updateManager.context)) {
            updateManager.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ImmediateUpdateInfoListener(updateManager, 15));
        }

        if (updateManager.updateMode == 0) {
            AppUpdateManager appUpdateManager = updateManager.appUpdateManager;
            if (appUpdateManager != null) {
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new FlexibleUpdateInfoListener(updateManager, 0));
            }
        }

        if (InterstitialAdManager.getInstance() != null)
            InterstitialAdManager.getInstance().resume();

        if (!isBillingInitialized) {
            isBillingInitialized = true;
            BillingManager.getInstance().init(this, this);
            // This action type is passed on to queryPurchases in onProductDetailsResponse, and to
            // retry scheduling in onQueryPurchasesResponse.
            BillingManager.getInstance().queryProductDetails(false, ActionType.AUTO_SYNC);
        }

        try {
            // Cleared only for a purchaser; for a free user it stays true across resumes.
            if (SessionManager.getInstance().isPurchased() && isFirstResume) {
                isFirstResume = false;
            }
        } catch (Throwable entry) {
            entry.printStackTrace();
        }
    }

    /**
     * On the first start, fragments restored under the tab tags are removed before super.onStart.
     * Only the fresh instances held in the tab fields are then added by the tab switching code.
     * commitAllowingStateLoss accepts a state that has already been saved.
     */
    @Override
    public final void onStart() {
        FragmentManager manager = fragmentManager;
        if (manager != null && shouldRemoveRestoredFragments) {
            // Drop fragments restored by the system so the tabs start fresh
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            // These lookups use the class-name tags that the tab switching code gives each
            // fragment when it adds it.
            Fragment home = fragmentManager.findFragmentByTag(HomeFragment.class.getName());
            Fragment postCal = fragmentManager.findFragmentByTag(PostCalendarFragment.class.getName());
            Fragment share = fragmentManager.findFragmentByTag(ShareFragment.class.getName());
            Fragment scheduled = fragmentManager.findFragmentByTag(ScheduledFragment.class.getName());
            Fragment myDesign = fragmentManager.findFragmentByTag(MyDesignFragment.class.getName());
            if (home != null) {
                transaction.remove(home);
            }
            if (postCal != null) {
                transaction.remove(postCal);
            }
            if (share != null) {
                transaction.remove(share);
            }
            if (scheduled != null) {
                transaction.remove(scheduled);
            }
            if (myDesign != null) {
                transaction.remove(myDesign);
            }
            transaction.commitAllowingStateLoss();
            shouldRemoveRestoredFragments = false;
        }
        super.onStart();
    }

    /**
     * Checks whether a subscription bought at the given time is still running for the plan of the given SKU.
     */
    public final Boolean isSubscriptionActive(String sku, Long purchaseTime) {
        // Null or zero checks come first. Any failing input returns FALSE, which the callers treat
        // as expired and answer by clearing the subscription.
        if (purchaseTime != null && purchaseTime.longValue() != 0L && sku != null && !sku.equals("")) {
            // The purchase time seeds a Calendar, and the formatter uses the device locale. Both
            // are passed to DateUtils.isExpired together with the current date.
            Date purchaseDate = new Date(purchaseTime.longValue());
            Date currentDate = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(purchaseDate);
            // Each plan family passes its own pair of arguments: weekly (7, 1), monthly (2, 1),
            // quarterly (2, 6), yearly (1, 1). Pro plans use the same pairs as plain ones. Exact
            // ids are tried before the lists, so the first match decides. An unknown sku falls
            // through to FALSE.
            if (sku.equals(skuWeekly)) {
                return !DateUtils.isExpired(calendar, 7, 1, format, currentDate);
            }
            if (sku.equals(skuMonthly)) {
                return !DateUtils.isExpired(calendar, 2, 1, format, currentDate);
            }
            if (sku.equals(skuQuarterly)) {
                return !DateUtils.isExpired(calendar, 2, 6, format, currentDate);
            }
            if (sku.equals(skuYearly)) {
                return !DateUtils.isExpired(calendar, 1, 1, format, currentDate);
            }
            if (sku.equals(skuProWeekly)) {
                return !DateUtils.isExpired(calendar, 7, 1, format, currentDate);
            }
            if (sku.equals(skuProMonthly)) {
                return !DateUtils.isExpired(calendar, 2, 1, format, currentDate);
            }
            if (sku.equals(skuProQuarterly)) {
                return !DateUtils.isExpired(calendar, 2, 6, format, currentDate);
            }
            if (sku.equals(skuProYearly)) {
                return !DateUtils.isExpired(calendar, 1, 1, format, currentDate);
            }
            if (containsWeeklySku(sku)) {
                return !DateUtils.isExpired(calendar, 7, 1, format, currentDate);
            }
            if (containsMonthlySku(sku)) {
                return !DateUtils.isExpired(calendar, 2, 1, format, currentDate);
            }
            if (containsQuarterlySku(sku)) {
                return !DateUtils.isExpired(calendar, 2, 6, format, currentDate);
            }
            if (containsYearlySku(sku)) {
                return !DateUtils.isExpired(calendar, 1, 1, format, currentDate);
            }
            if (containsProWeeklySku(sku)) {
                return !DateUtils.isExpired(calendar, 7, 1, format, currentDate);
            }
            if (containsProMonthlySku(sku)) {
                return !DateUtils.isExpired(calendar, 2, 1, format, currentDate);
            }
            if (containsProQuarterlySku(sku)) {
                return !DateUtils.isExpired(calendar, 2, 6, format, currentDate);
            }
            if (containsProYearlySku(sku)) {
                return !DateUtils.isExpired(calendar, 1, 1, format, currentDate);
            }
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    /**
     * Routes the action type stored in DeepLinkManager, ignoring case. "100" runs the notification
     * and alarm permission steps. "101" to "105" open the scheduled tab in its notification mode.
     * "106" opens the editor. "107" opens search with the link's extra value. Any other value does
     * nothing.
     */
    public final void handleDeepLinkAction() {
        if (AppUtils.isValidContext(this)) {
            String actionType = DeepLinkManager.getInstance().actionType;
            // Notification permission is requested at most once, and only on API 33 or later;
            // otherwise the flow goes straight to checkAlarmPermission.
            if (actionType.equalsIgnoreCase("100")) {
                if (!SessionManager.getInstance().preferences.getBoolean("is_notification_permission_asked", false)
                        && Build.VERSION.SDK_INT >= 33) {
                    SessionManager session = SessionManager.getInstance();
                    // The "asked" flag is committed before the request, so an interrupted request
                    // is not repeated for a later link.
                    session.editor.putBoolean("is_notification_permission_asked", true);
                    session.editor.commit();
                    ArrayList<String> permissionList = new ArrayList<>();
                    permissionList.add("android.permission.POST_NOTIFICATIONS");

                    Dexter.withContext(this)
                            .withPermissions(permissionList)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }

                                @Override
                                public final void onPermissionsChecked(MultiplePermissionsReport report) {
                                    String tag = NEWBusinessCardMainActivity.TAG;
                                    if (AppUtils.isValidContext(NEWBusinessCardMainActivity.this)) {
                                        // Checks the live permission state rather than the report.
                                        // If granted, the flow continues to the alarm check; if
                                        // denied, the notification explanation dialog is shown.
                                        if (ContextCompat.checkSelfPermission(NEWBusinessCardMainActivity.this, "android.permission.POST_NOTIFICATIONS") == 0) {
                                            checkAlarmPermission();
                                        } else {
                                            notPermissionSettingDialog();
                                        }
                                    }
                                }
                            })
                            .withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public final void onError(DexterError error) {
                                    // A permission error still lets a pending last-edit prompt
                                    // appear. The flag is cleared first, so it shows once.
                                    if (isLastEditPending) {
                                        isLastEditPending = false;
                                        showLastEditDialog();
                                    } else {
                                        String tag = NEWBusinessCardMainActivity.TAG;
                                    }
                                }
                            })
                            .onSameThread()
                            .check();
                } else {
                    checkAlarmPermission();
                }
            } else if (!actionType.equalsIgnoreCase("101") && !actionType.equalsIgnoreCase("104") && !actionType.equalsIgnoreCase("103")
                    && !actionType.equalsIgnoreCase("105") && !actionType.equalsIgnoreCase("102")) {
                // These navigations set isLoginFlowHandled, so a later checkAlarmPermission skips
                // its dialog chain.
                if (actionType.equalsIgnoreCase("106")) {
                    isLoginFlowHandled = true;
                    openEditActivity(0, -1, true);
                } else if (actionType.equalsIgnoreCase("107")) {
                    isLoginFlowHandled = true;
                    Intent intent = new Intent(this, SearchResultActivity.class);
                    intent.putExtra("tag_name", DeepLinkManager.getInstance().extraValue);
                    startActivity(intent);
                }
            } else {
                // The scheduled tab is shown first, so openFromNotification runs on the instance
                // now held in scheduledFragment.
                isLoginFlowHandled = true;
                showScheduledFragment();
                ScheduledFragment scheduled = this.scheduledFragment;
                if (scheduled != null) {
                    scheduled.openFromNotification();
                }
            }
        }
    }

    /**
     * Shown when notification permission is denied; NotificationSettingsListener handles the
     * buttons.
     */
    private void notPermissionSettingDialog() {
        try {
            if (AppUtils.isValidContext(this)) {
                ConfirmDialog notPermission = ConfirmDialog.newInstance(getResources().getString(R.string.notification_dialog_title), getResources().getString(R.string.notification_dialog_msg), getResources().getString(R.string.notification_dialog_yes), getResources().getString(R.string.notification_dialog_no));
                notPermission.themeResId = R.style.ThemeOverlay_App_MaterialAlertDialog;
                notPermission.listener = new NotificationSettingsListener(this);
                BaseDialog.showDialog(notPermission, this);
            }
        } catch (Throwable entry) {
            entry.printStackTrace();
        }
    }

    /**
     * Switches to the templates tab. The menu check is posted, the floating button is hidden, and
     * HomeFragment is added on first use or shown, optionally selecting tabPosition. The container
     * does not change while currentFragment or the bottom bar menu is null.
     */
    public final void showHomeFragment(int tabPosition, boolean shouldSelectTab) {
        if (fragmentManager != null) {
            selectNavItem(R.id.home_template);
            FragmentManager manager = fragmentManager;
            androidx.fragment.app.FragmentTransaction supportFragmentTransaction = manager.beginTransaction();
            updateFabVisibility(false);
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                if (bottomNavigation != null && bottomNavigation.getMenu() != null) {
                    if (currentFragment != null) {
                        supportFragmentTransaction.hide(currentFragment);
                        supportFragmentTransaction.add(R.id.fragmentMainContainer, homeFragment, HomeFragment.class.getName());
                        currentFragment = homeFragment;
                        // selectTab runs before the commit, so a newly created fragment is not
                        // attached yet when it receives the call.
                        if (shouldSelectTab) {
                            homeFragment.selectTab(tabPosition);
                        }
                        supportFragmentTransaction.commitAllowingStateLoss();
                    }
                }
            } else {
                if (bottomNavigation != null && bottomNavigation.getMenu() != null) {
                    if (currentFragment != null) {
                        supportFragmentTransaction.hide(currentFragment);
                        supportFragmentTransaction.show(homeFragment);
                        currentFragment = homeFragment;
                        if (shouldSelectTab) {
                            homeFragment.selectTab(tabPosition);
                        }
                        supportFragmentTransaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    @Override
    public final void showProgressBarWithoutHide() {
        showProgressBar(R.string.please_wait);
    }

    /**
     * Opens the gallery with a new picker each time, after showing the spinner that the image
     * callback or the 3111 result branch later closes. The app name is saved as the picker's
     * folder preference when the picker's context is valid.
     */
    public final void pickImageFromGallery() {
        if (AppUtils.isValidContext(this)) {
            showProgressBar(R.string.please_wait);
            imagePicker = new ImagePicker(this);
            imagePicker.callback = imageResultListener;
            //Create Folder
            String folderName = getString(com.karumi.dexter.R.string.app_name);
            if (ContextUtils.isValid(imagePicker.getContext())) {
                FolderPrefs prefUtils = new FolderPrefs(imagePicker.getContext());
                if (!folderName.isEmpty())
                    prefUtils.prefs.edit().putString("folder_name", folderName).apply();
            }
            // A single image, not cached locally; imageResultListener reads only the first image
            // and its originalPath.
            imagePicker.allowMultiple = false;
            imagePicker.cacheLocally = false;
            //Open Gallery
            imagePicker.pickImage();
        }
    }

    /**
     * Null or empty messages are ignored, so callers can pass an error text without checking it.
     */
    @Override
    public final void showError(String message) {
        if (AppUtils.isValidContext(this) && message != null && !message.isEmpty()) {
            showSnackbar(message);
        }
    }

    /**
     * Chooses the storage permissions by API level. From API 34 no request is made and the gallery
     * opens directly. API 33 asks for READ_EXTERNAL_STORAGE and READ_MEDIA_IMAGES. Below 29,
     * WRITE_EXTERNAL_STORAGE is added. API 29 to 32 asks only for READ_EXTERNAL_STORAGE, so on API
     * 30 the list holds one permission.
     */
    public final void requestStoragePermission() {
        if (AppUtils.isValidContext(this)) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 34) {
                pickImageFromGallery();
                return;
            }
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
            if (sdkVersion == 33) {
                permissionList.add("android.permission.READ_MEDIA_IMAGES");
            } else if (sdkVersion < 29) {
                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Dexter.withContext(this).withPermissions(permissionList)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                            token.continuePermissionRequest();
                        }

                        @Override
                        public final void onPermissionsChecked(MultiplePermissionsReport report) {
                            // On API 33 only READ_MEDIA_IMAGES decides, and a denial goes straight
                            // to the settings rationale. On other levels every permission must be
                            // granted to open the gallery, and the rationale appears only when one
                            // is permanently denied.
                            if (Build.VERSION.SDK_INT == 33) {
                                if (AppUtils.isValidContext(NEWBusinessCardMainActivity.this)) {
                                    if (ContextCompat.checkSelfPermission(NEWBusinessCardMainActivity.this, "android.permission.READ_MEDIA_IMAGES") == 0) {
                                        String tag = NEWBusinessCardMainActivity.TAG;
                                        pickImageFromGallery();
                                    } else {
                                        showPermissionRationale(NEWBusinessCardMainActivity.this);
                                    }
                                }
                            } else {
                                String tag = NEWBusinessCardMainActivity.TAG;
                                if (report.areAllPermissionsGranted()) {
                                    pickImageFromGallery();
                                } else {
                                    String deniedTag = NEWBusinessCardMainActivity.TAG;
                                }
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    showPermissionRationale(NEWBusinessCardMainActivity.this);
                                }
                            }
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                        }
                    }).onSameThread().check();
        }
    }

    @Override
    public final void userLogout(int errorCode, String errorMsg) {

    }

    /**
     * Handles the login outcome. It logs a success or failure event using the sheet's analytics
     * fields, then shows a snackbar styled by the code, or for 401 a session-limit dialog. It then
     * runs handlePendingAction, which resumes the stored action only if the user is now logged in.
     */
    @Override
    public final void userSignIn(int errorCode, String errorMsg, int comeFrom) {
        if (AppUtils.isValidActivity(this)) {
            // A sheet is created if none exists, so its analytics fields can be read even when
            // login started elsewhere.
            if (loginPopupFragment == null)
                this.loginPopupFragment = LoginBottomSheet.newInstance();
            LoginBottomSheet loginSheet = this.loginPopupFragment;
            String eventSource = loginSheet.eventSource;
            String eventExtra = loginSheet.eventExtra;
            String eventScreen = loginSheet.eventScreen;
            String analyticEvents = errorCode == 200 ? "login_success" : "login_failed";
            AnalyticsManager.getInstance().logEvent(analyticEvents, eventSource, eventExtra, eventScreen);
            switch (errorCode) {
                case 200: {
                    AppUtils.showSnackbar(this, rootLayout, errorMsg, 1);
                    break;
                }
                case 201: {
                    AppUtils.showSnackbar(this, rootLayout, errorMsg, 3);
                    break;
                }
                case 401: {
                    final Dialog currentDialog = this.sessionLimitDialog;
                    // The dialog is rebuilt each time, but never stacked: one that is still
                    // showing blocks a new one.
                    if ((currentDialog == null || !currentDialog.isShowing()) && AppUtils.isValidContext(this)) {
                        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_postwizz_session_limit, null);
                        final TextView yesButton = (TextView) dialogView.findViewById(R.id.txtViewRE_Yes);
                        final TextView noButton = (TextView) dialogView.findViewById(R.id.txtViewRE_No);
                        final ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageViewRE_close);
                        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                        alertBuilder.setView(dialogView);
                        this.sessionLimitDialog = alertBuilder.create();
                        if (this.sessionLimitDialog.getWindow() != null) {
                            // The window background is made transparent, so only the layout's own
                            // shape shows.
                            this.sessionLimitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        }
                        if (this.sessionLimitDialog != null) {
                            this.sessionLimitDialog.setCanceledOnTouchOutside(false);
                        }
                        noButton.setOnClickListener(new SessionLimitNoClickListener(this));
                        closeButton.setOnClickListener(new SessionLimitCloseClickListener(this));
                        yesButton.setOnClickListener(new SessionLimitYesClickListener(this, errorMsg));
                        if (this.sessionLimitDialog != null) {
                            this.sessionLimitDialog.show();
                        }
                    }
                    break;
                }
                case -99: {
                    AppUtils.showSnackbar(this, rootLayout, errorMsg, 2);
                    break;
                }
                case -26: {
                    AppUtils.showSnackbar(this, rootLayout, errorMsg, 2);
                    break;
                }
                default: {
                    AppUtils.showSnackbar(this, rootLayout, getResources().getString(R.string.err_login_failed), 2);
                    handlePendingAction();
                    break;
                }
            }
            handlePendingAction();
        }
    }

    /**
     * Brings the scheduled tab to the front. ScheduledFragment is added under its tag on first
     * use, or the existing one is shown, and the current fragment is hidden. The menu item is
     * selected and refreshView runs right after the commit is scheduled. The switch requires
     * currentFragment to be non-null.
     */
    public final void showScheduledFragment() {
        if (AppUtils.isValidContext(this)) {
            FragmentManager manager = fragmentManager;
            if (manager != null && this.currentFragment != null) {
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                if (scheduledFragment == null) {
                    scheduledFragment = new ScheduledFragment();
                    transaction.hide(currentFragment);
                    transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                    transaction.add(R.id.fragmentMainContainer, scheduledFragment, ScheduledFragment.class.getName());
                    currentFragment = scheduledFragment;
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                    transaction.hide(currentFragment);
                    transaction.show(scheduledFragment);
                    currentFragment = scheduledFragment;
                    transaction.commitAllowingStateLoss();
                }
                bottomNavigation.setSelectedItemId(R.id.home_scheduled);
                selectNavItem(R.id.home_scheduled);
                scheduledFragment.refreshView();
            }
        }
    }

    /**
     * Posted to the bar's message queue, so the check mark is set after pending work. The field is
     * read again inside because onDestroy may have cleared it by then.
     */
    public final void selectNavItem(final int selectedMenuId) {
        View navigationView = bottomNavigation;
        if (navigationView != null) {
            navigationView.post(new Runnable() {
                @Override
                public final void run() {
                    NavigationBarView navigation = NEWBusinessCardMainActivity.this.bottomNavigation;
                    if (navigation != null && navigation.getMenu() != null) {
                        NEWBusinessCardMainActivity.this.bottomNavigation.getMenu().findItem(selectedMenuId).setChecked(true);
                    }
                }
            });
        }
    }

    /**
     * Creates the spinner once, as indeterminate and not cancelable. Later calls reuse it and
     * change the message only when it is not showing. For example,
     * showProgressBar(R.string.loading_ad) while "please wait" is on screen leaves "please wait"
     * showing.
     */
    public final void showProgressBar(int msgId) {
        try {
            if (AppUtils.isValidContext(this)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(msgId));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(msgId));
                    progressDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks at most one prompt, in priority order: the exact-alarm dialog first. When no deep link
     * has navigated, the order continues: the post scheduler what's-new, the login reminder, the
     * Instagram and LinkedIn what's-new dialogs, a testimonial for purchasers, and finally the
     * last-edit or feedback prompt.
     */
    public final void checkAlarmPermission() {
        if (AppUtils.isValidContext(this)) {
            // The alarm dialog needs a shown-flag that is still unset, API 31 or later, and
            // AlarmManager reporting that exact alarms cannot be scheduled.
            if (!SessionManager.getInstance().preferences.getBoolean("is_alarm_permission_dialog_show", false)
                    && Build.VERSION.SDK_INT >= 31
                    && ((AlarmManager) getSystemService(Context.ALARM_SERVICE)) != null
                    && !(((AlarmManager) getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms())) {
                askAlarmPermission();
            } else if (!isLoginFlowHandled) {
                if (countryHelper == null)
                    countryHelper = new RegionProvider(this);
                // The country is fetched first, whichever dialog follows.
                countryHelper.getCountry();
                // An open count above 4 means the fifth counted open onward. The flag is cleared
                // right after this dialog shows, so it appears only once.
                if (SessionManager.getInstance().getAppOpenCount() > 4 && SessionManager.getInstance().preferences.getBoolean("post_scheduler_show_me_dialog", true)) {
                    if (AppUtils.isValidContext(this)) {
                        // What's new: post scheduler
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_whats_new_post_scheduler, null);
                        CardView btnLetsStart = dialogView.findViewById(R.id.btnLetsStart);
                        ImageView btnClose = dialogView.findViewById(R.id.btnClose);
                        TextView whyLogin = dialogView.findViewById(R.id.textWhy);

                        Dialog whatsNewDialog = new Dialog(this);
                        whatsNewDialog.setContentView(dialogView);

                        if (whatsNewDialog.getWindow() != null) {
                            whatsNewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        }

                        whatsNewDialog.setCanceledOnTouchOutside(false);

                        if (whyLogin != null)
                            whyLogin.setOnClickListener(new HomeDialogClickListener(this, whatsNewDialog, 2));

                        if (btnLetsStart != null)
                            btnLetsStart.setOnClickListener(new HomeDialogButtonListener(this, whatsNewDialog, 3));

                        if (btnClose != null)
                            btnClose.setOnClickListener(new HomeDialogOptionListener(this, whatsNewDialog, 3));

                        whatsNewDialog.setOnKeyListener(new HomeDialogKeyListener(this, 2));
                        whatsNewDialog.show();

                        SessionManager session = SessionManager.getInstance();
                        session.editor.putBoolean("post_scheduler_show_me_dialog", false);
                        session.editor.apply();
                        AnalyticsManager.getInstance().logEvent("whats_new_popup_open", "home_menu_templates", null, "whats_new");
                    }
                } else if (SessionManager.getInstance().getAppOpenCount() > 4 && !SessionManager.getInstance().isLoggedIn()
                        && !SessionManager.getInstance().preferences.getString("postwizz_login_last_reminder_date", "").equals(AppUtils.getCurrentDate())) {

                    // A login reminder for logged-out users, at most once per day: the stored date
                    // is compared with AppUtils.getCurrentDate and replaced when the dialog is
                    // built.
                    if (AppUtils.isValidContext(this)) {
                        // Login reminder
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_login_remainder, null);
                        CardView btnLetsStart = dialogView.findViewById(R.id.cardViewLogin);
                        ImageView btnClose = dialogView.findViewById(R.id.btnClose);
                        ImageView imgDialog = dialogView.findViewById(R.id.imgDialog);
                        TextView txtTitle = dialogView.findViewById(R.id.txtDialogTitle);
                        TextView txtDescription = dialogView.findViewById(R.id.txtDialogSubTitle);
                        TextView whyLogin = dialogView.findViewById(R.id.textWhy);

                        Dialog reminderDialog = new Dialog(this);
                        reminderDialog.setContentView(dialogView);

                        if (reminderDialog.getWindow() != null) {
                            reminderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        }

                        reminderDialog.setCanceledOnTouchOutside(false);
                        //Set Count
                        int count = SessionManager.getInstance().preferences.getInt("post_scheduler_last_login_remainder_dialog_count", 0) + 1;
                        // Cycles through the reminder variants: the stored value plus one, with 4
                        // raised to 5, then stored modulo 5. Starting from 0, the shown counts run
                        // 1, 2, 3, 5 while the stored value goes 1, 2, 3, 0, so the fifth reminder
                        // starts again at 1.
                        if (count == 4) {
                            count = 5;
                        }
                        String dialogEvent;
                        switch (count) {
                            case 2:
                                dialogEvent = "remainder_2";
                                break;
                            case 3:
                                dialogEvent = "remainder_3";
                                break;
                            case 4:
                                dialogEvent = "remainder_4";
                                break;
                            case 5:
                                dialogEvent = "remainder_5";
                                break;
                            default:
                                dialogEvent = "remainder_1";
                                break;
                        }
                        // reminderKey also labels the analytics event logged below.
                        reminderKey = dialogEvent;
                        SessionManager session = SessionManager.getInstance();
                        int storedCount;
                        if (count >= 5) {
                            storedCount = count % 5;
                        } else {
                            storedCount = count;
                        }
                        session.editor.putInt("post_scheduler_last_login_remainder_dialog_count", storedCount);
                        session.editor.apply();
                        SessionManager dateSession = SessionManager.getInstance();
                        String currentDate = AppUtils.getCurrentDate();
                        dateSession.editor.putString("postwizz_login_last_reminder_date", currentDate);
                        dateSession.editor.apply();
                        AnalyticsManager.getInstance().logEvent("whats_new_popup_open", "home_menu_templates", null, reminderKey);

                        reminderDialog.show();

                        // The layout variant follows the count: 2, 3 and 5 each get their own
                        // title highlight, body and image, and 1 or any other value uses the first
                        // variant.
                        if (txtTitle != null && imgDialog != null && txtDescription != null) {
                            switch (count) {
                                case 2:
                                    txtTitle.setText(AppUtils.getHighlightedText(R.color.color_social_login_remainder_second, this, getResources().getString(R.string.txt_login_reminder_second_dialog), getResources().getString(R.string.txt_login_reminder_second_dialog_2)));
                                    txtDescription.setText(getString(R.string.txt_login_reminder_second_dialog_body));
                                    imgDialog.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_login_remainder_second_dialog));
                                    break;
                                case 3:
                                    txtTitle.setText(AppUtils.getHighlightedText(R.color.color_social_login_remainder_third, this, getResources().getString(R.string.txt_login_reminder_third_dialog), getResources().getString(R.string.txt_login_reminder_third_dialog_2)));
                                    txtDescription.setText(getString(R.string.txt_login_reminder_third_dialog_body));
                                    imgDialog.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_login_remainder_third_dialog));
                                    break;
                                case 5:
                                    txtTitle.setText(AppUtils.getHighlightedText(R.color.color_social_login_remainder_fifth, this, getResources().getString(R.string.txt_login_reminder_fifth_dialog), getResources().getString(R.string.txt_login_reminder_fifth_dialog_2)));
                                    txtDescription.setText(getString(R.string.txt_login_reminder_fifth_dialog_body));
                                    imgDialog.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_login_remainder_fifth_dialog));
                                    break;
                                default:
                                    txtTitle.setText(AppUtils.getHighlightedText(R.color.color_social_login_remainder_first, this, getResources().getString(R.string.txt_login_reminder_first_dialog), getResources().getString(R.string.txt_login_reminder_first_dialog_2)));
                                    txtDescription.setText(getString(R.string.txt_login_reminder_first_dialog_body));
                                    imgDialog.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_login_remainder_first_dialog));
                                    break;
                            }
                        }

                        if (btnClose != null)
                            btnClose.setOnClickListener(new HomeDialogClickListener(this, reminderDialog, 0));

                        if (whyLogin != null)
                            whyLogin.setOnClickListener(new HomeDialogButtonListener(this, reminderDialog, 0));

                        if (btnLetsStart != null)
                            btnLetsStart.setOnClickListener(new HomeDialogOptionListener(this, reminderDialog, 0));

                        reminderDialog.setOnKeyListener(new HomeDialogKeyListener(this, 0));
                    }
                } else {
                    int appOpenCount = SessionManager.getInstance().getAppOpenCount();
                    // The Instagram personal-post dialog needs more than four opens, no what's-new
                    // recorded (value 0), and its own flag. Afterwards the last-shown value
                    // becomes 8, which the LinkedIn check below accepts, so that dialog can follow
                    // on a later open.
                    if (appOpenCount > 4 && SessionManager.getInstance().preferences.getInt("last_whats_new_dialog_shown", 0) == 0
                            && SessionManager.getInstance().preferences.getBoolean("post_instagram_personal_post_dialog", true)) {

                        if (AppUtils.isValidContext(this)) {
                            // What's new: Instagram personal post
                            View dialogView = getLayoutInflater().inflate(R.layout.dialog_instagram_personal_post, null);
                            CardView btnLetsStart = dialogView.findViewById(R.id.btnLetsStart);
                            ImageView btnClose = dialogView.findViewById(R.id.btnClose);

                            Dialog whatsNewDialog = new Dialog(this);
                            whatsNewDialog.setContentView(dialogView);

                            if (whatsNewDialog.getWindow() != null) {
                                whatsNewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            }

                            whatsNewDialog.setCanceledOnTouchOutside(false);

                            if (btnLetsStart != null)
                                btnLetsStart.setOnClickListener(new HomeDialogButtonListener(this, whatsNewDialog, 1));

                            if (btnClose != null)
                                btnClose.setOnClickListener(new HomeDialogOptionListener(this, whatsNewDialog, 1));

                            whatsNewDialog.setOnKeyListener(new HomeDialogKeyListener(this, 1));

                            whatsNewDialog.show();

                            SessionManager session = SessionManager.getInstance();
                            session.editor.putBoolean("post_instagram_personal_post_dialog", false);
                            session.editor.apply();
                            SessionManager.getInstance().setLastWhatsNewDialogShown(8);
                            AnalyticsManager.getInstance().logEvent("whats_new_ig_profile_popup_open", "home_menu_templates", null, null);
                        }
                    } else if (SessionManager.getInstance().getAppOpenCount() > 4
                            && (SessionManager.getInstance().preferences.getInt("last_whats_new_dialog_shown", 0) == 0
                            || SessionManager.getInstance().preferences.getInt("last_whats_new_dialog_shown", 0) == 8)
                            && SessionManager.getInstance().preferences.getBoolean("whats_new_linked_in_post_dialog", true)) {

                        // The LinkedIn dialog accepts a last-shown value of 0 or 8 and records 5
                        // afterwards. With its flag cleared, neither what's-new branch matches
                        // again.
                        if (AppUtils.isValidContext(this)) {
                            // What's new: LinkedIn post
                            View dialogView = getLayoutInflater().inflate(R.layout.dialog_whats_new_linked_in_post, null);
                            CardView btnLetsStart = dialogView.findViewById(R.id.btnLetsStart);
                            ImageView btnClose = dialogView.findViewById(R.id.btnClose);

                            Dialog whatsNewDialog = new Dialog(this);
                            whatsNewDialog.setContentView(dialogView);

                            if (whatsNewDialog.getWindow() != null) {
                                whatsNewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            }

                            whatsNewDialog.setCanceledOnTouchOutside(false);

                            if (btnLetsStart != null)
                                btnLetsStart.setOnClickListener(new HomeDialogClickListener(this, whatsNewDialog, 3));

                            if (btnClose != null)
                                btnClose.setOnClickListener(new HomeDialogButtonListener(this, whatsNewDialog, 4));

                            whatsNewDialog.setOnKeyListener(new LinkedInDialogKeyListener(this, 0));

                            SessionManager session = SessionManager.getInstance();
                            session.editor.putBoolean("whats_new_linked_in_post_dialog", false);
                            session.editor.apply();
                            SessionManager.getInstance().setLastWhatsNewDialogShown(5);
                            AnalyticsManager.getInstance().logEvent("whats_new_linked_in_popup_open", "home_menu_templates", null, null);

                            whatsNewDialog.show();
                        }
                    } else {

                        // Testimonial on app open for purchasers with testimonials enabled and
                        // more than four opens; isTestimonialPro picks the pro or the free
                        // variant.
                        if (SessionManager.getInstance().getAppOpenCount() > 4 && SessionManager.getInstance().isPurchased()
                                && SessionManager.getInstance().isTestimonialEnabled()) {
                            if (SessionManager.getInstance().isTestimonialPro()) {
                                if (AppUtils.isValidContext(this)) {
                                    try {
                                        initTestimonialTexts();

                                        View altView = getLayoutInflater().inflate(R.layout.dialog_testimonial_pro, null);
                                        CardView cardCancel = altView.findViewById(R.id.cardTestimonialProDialog);
                                        ImageView imgCancel = altView.findViewById(R.id.imgCloseTestimonialProDialog);
                                        AppCompatCheckBox checkBoxHide = altView.findViewById(R.id.checkBoxTestimonialProDialog);
                                        TextView txtTitle = altView.findViewById(R.id.titleTestimonialProDialog);
                                        TextView txtTagLine = altView.findViewById(R.id.bodyTestimonialProDialog);
                                        TextView txtCity = altView.findViewById(R.id.txtBtnTestimonialProDialog);

                                        String result = RemoteConfig.getInstance().getTestimonialConfig();
                                        TestimonialConfig homeScreenUpdate;
                                        if (result != null && !result.isEmpty())
                                            homeScreenUpdate = GsonProvider.getGson().fromJson(result, TestimonialConfig.class);
                                        else
                                            homeScreenUpdate = null;

                                        if (homeScreenUpdate != null) {
                                            if (homeScreenUpdate.getAppOpenDialogProTitle() != null && !homeScreenUpdate.getAppOpenDialogProTitle().isEmpty()) {
                                                openProTitle = homeScreenUpdate.getAppOpenDialogProTitle();
                                                hasTitleText = true;
                                            } else
                                                hasTitleText = false;

                                            if (homeScreenUpdate.getAppOpenDialogProDesc() != null && !homeScreenUpdate.getAppOpenDialogProDesc().isEmpty()) {
                                                openProDesc = homeScreenUpdate.getAppOpenDialogProDesc();
                                                hasDescText = true;
                                            } else
                                                hasDescText = false;

                                            if (homeScreenUpdate.getAppOpenDialogProCta() != null && !homeScreenUpdate.getAppOpenDialogProCta().isEmpty()) {
                                                openProCta = homeScreenUpdate.getAppOpenDialogProCta();
                                            }
                                        }

                                        if (txtTitle != null) {
                                            if (hasTitleText)
                                                txtTitle.setText(openProTitle);
                                            else
                                                txtTitle.setVisibility(View.GONE);
                                        }

                                        // The body gets the same price marker and reward count
                                        // substitution as the pro exit sheet.
                                        if (txtTagLine != null) {
                                            SessionManager session = SessionManager.getInstance();
                                            String rewardString = String.valueOf(session.preferences.getInt(session.keyRewardCount, 0));

                                            if (hasDescText)
                                                txtTagLine.setText(String.format(openProDesc.replace("_Reward_Price_", getResources().getString(R.string.tm_remote_price)), rewardString));
                                            else
                                                txtTagLine.setVisibility(View.GONE);
                                        }

                                        if (txtCity != null)
                                            txtCity.setText(openProCta);

                                        Dialog testimonialDialog = new Dialog(this);
                                        testimonialDialog.setContentView(altView);
                                        testimonialDialog.show();

                                        if (testimonialDialog.getWindow() != null) {
                                            testimonialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        }

                                        testimonialDialog.setCanceledOnTouchOutside(false);

                                        if (SessionManager.getInstance().showHideOption())
                                            checkBoxHide.setVisibility(View.VISIBLE);
                                        else
                                            checkBoxHide.setVisibility(View.GONE);

                                        checkBoxHide.setOnClickListener(new OpenProHideCheckListener(checkBoxHide));

                                        if (imgCancel != null)
                                            imgCancel.setOnClickListener(new OpenProCloseClickListener(this, testimonialDialog));

                                        if (cardCancel != null)
                                            cardCancel.setOnClickListener(new OpenProFeedbackClickListener(testimonialDialog, altView, this));

                                        testimonialDialog.setOnKeyListener(new OpenProKeyListener(this));
                                        return;
                                    } catch (Throwable entry) {
                                        // A failure while building the pro dialog is rethrown as a
                                        // RuntimeException, while the free branch below only
                                        // prints it.
                                        throw new RuntimeException(entry);
                                    }
                                }
                                return;
                            }
                            if (AppUtils.isValidContext(this)) {
                                try {
                                    initTestimonialTexts();

                                    LayoutInflater layoutInflater = getLayoutInflater();
                                    TestimonialConfig homeScreenUpdate = null;
                                    View altView = layoutInflater.inflate(R.layout.dialog_testimonial_free, null);
                                    CardView cardCancel = altView.findViewById(R.id.cardTestimonialFreeDialog);
                                    ImageView imgCancel = altView.findViewById(R.id.imgCloseTestimonialFreeDialog);
                                    AppCompatCheckBox checkBoxHide = altView.findViewById(R.id.CheckBoxTestimonialFreeDialog);
                                    TextView txtTitle = altView.findViewById(R.id.txtTitleTestimonialFreeDialog);
                                    TextView txtTagLine = altView.findViewById(R.id.txtBodyTestimonialFreeDialog);
                                    TextView txtCity = altView.findViewById(R.id.txtBtnTestimonialFreeDialog);

                                    String result = RemoteConfig.getInstance().getTestimonialConfig();
                                    if (result != null && !result.isEmpty())
                                        homeScreenUpdate = GsonProvider.getGson().fromJson(result, TestimonialConfig.class);

                                    if (homeScreenUpdate != null) {
                                        if (homeScreenUpdate.getAppOpenDialogFreeTitle() != null && !homeScreenUpdate.getAppOpenDialogFreeTitle().isEmpty()) {
                                            openFreeTitle = homeScreenUpdate.getAppOpenDialogFreeTitle();
                                            hasTitleText = true;
                                        } else
                                            hasTitleText = false;

                                        if (homeScreenUpdate.getAppOpenDialogFreeDesc() != null && !homeScreenUpdate.getAppOpenDialogFreeDesc().isEmpty()) {
                                            openFreeDesc = homeScreenUpdate.getAppOpenDialogFreeDesc();
                                            hasDescText = true;
                                        } else
                                            hasDescText = false;

                                        if (homeScreenUpdate.getAppOpenDialogFreeCta() != null && !homeScreenUpdate.getAppOpenDialogFreeCta().isEmpty()) {
                                            openFreeCta = homeScreenUpdate.getAppOpenDialogFreeCta();
                                        }
                                    }

                                    if (txtTitle != null) {
                                        if (hasTitleText)
                                            txtTitle.setText(openFreeTitle);
                                        else
                                            txtTitle.setVisibility(View.GONE);
                                    }

                                    if (txtTagLine != null) {
                                        if (hasDescText)
                                            txtTagLine.setText(openFreeDesc);
                                        else
                                            txtTagLine.setVisibility(View.GONE);
                                    }

                                    if (txtCity != null)
                                        txtCity.setText(openFreeCta);

                                    Dialog testimonialDialog = new Dialog(this);
                                    testimonialDialog.setContentView(altView);
                                    testimonialDialog.show();

                                    if (testimonialDialog.getWindow() != null) {
                                        testimonialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    }

                                    testimonialDialog.setCanceledOnTouchOutside(false);

                                    if (checkBoxHide != null) {
                                        if (SessionManager.getInstance().showHideOption())
                                            checkBoxHide.setVisibility(View.VISIBLE);
                                        else
                                            checkBoxHide.setVisibility(View.GONE);

                                        checkBoxHide.setOnClickListener(new OpenFreeHideCheckListener(checkBoxHide));
                                    }

                                    if (imgCancel != null)
                                        imgCancel.setOnClickListener(new OpenFreeCloseClickListener(this, testimonialDialog));

                                    if (cardCancel != null)
                                        cardCancel.setOnClickListener(new OpenFreeFeedbackClickListener(testimonialDialog, altView, this));

                                    testimonialDialog.setOnKeyListener(new OpenFreeKeyListener(this));
                                    return;
                                } catch (Throwable entry) {
                                    entry.printStackTrace();
                                    return;
                                }
                            }
                            return;
                        }
                        // The last step of the chain. A pending last-edit prompt wins. Otherwise
                        // FeedbackManager decides, from pendingLoginType, the "1" source and the
                        // feedback setting, whether to show its dialog, and its messages go to
                        // showSnackbar.
                        if (isLastEditPending) {
                            showLastEditDialog();
                        } else {
                            FeedbackManager feedbackManager = FeedbackManager.getInstance();
                            boolean showFeedbackInActivity = SessionManager.getInstance().isFeedbackDialogEnabled();
                            int feedbackComeFrom = pendingLoginType;
                            if (feedbackManager.shouldShowFeedback(feedbackComeFrom, "1", showFeedbackInActivity)) {
                                final FragmentManager supportFragmentManager = getSupportFragmentManager();
                                FeedbackManager.getInstance().showFeedback(this, supportFragmentManager, "1",
                                        SessionManager.getInstance().isFeedbackDialogEnabled(),
                                        pendingLoginType, new FeedbackCallback() {
                                            @Override
                                            public final void onMessage(String message) {
                                                String tag = NEWBusinessCardMainActivity.TAG;
                                                if (!message.isEmpty())
                                                    showSnackbar(message);
                                            }

                                            @Override
                                            public final void onDismiss() {
                                                String tag = NEWBusinessCardMainActivity.TAG;
                                            }
                                        });
                            }
                        }
                    }
                }
            }
        }
    }

    //Request alarm permission
    private void askAlarmPermission() {
        // Builds the exact-alarm explanation dialog with a transparent window. The check box, the
        // two buttons, the close icon and the back key each get their own listener, and any
        // failure is rethrown as a RuntimeException.
        try {
            if (AppUtils.isValidContext(this)) {
                View altView = LayoutInflater.from(this).inflate(R.layout.dialog_alarm_permission, null);
                TextView dialogCta1 = altView.findViewById(R.id.txtViewRE_Yes);
                TextView dialogCta2 = altView.findViewById(R.id.txtViewRE_No);
                ImageView dialogClose = altView.findViewById(R.id.imageViewRE_close);
                CompoundButton chkViewRE = (AppCompatCheckBox) altView.findViewById(R.id.checkboxRE);

                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                dialogBuilder.setView(altView);
                Dialog dialog = dialogBuilder.create();

                if (dialog != null) {

                    if (dialog.getWindow() != null)
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                    dialog.setCanceledOnTouchOutside(false);
                    if (chkViewRE != null)
                        chkViewRE.setOnCheckedChangeListener(new AlarmCheckedChangeListener());

                    if (dialogCta2 != null)
                        dialogCta2.setOnClickListener(new HomeDialogOptionListener(this, dialog, 2));

                    if (dialogClose != null)
                        dialogClose.setOnClickListener(new HomeDialogClickListener(this, dialog, 1));

                    if (dialogCta1 != null)
                        dialogCta1.setOnClickListener(new HomeDialogButtonListener(this, dialog, 2));

                    dialog.setOnKeyListener(new AlarmDialogKeyListener(this));

                    dialog.show();
                }
            }
        } catch (Exception entry) {
            throw new RuntimeException(entry);
        }
    }

    /**
     * Purchasers go straight to a tab refresh. Other users get an interstitial with this activity
     * as its callback, and onAdClosed later does the same refresh.
     */
    public final void showInitialScreen() {
        if (SessionManager.getInstance().isPurchased()) {
            refreshSelectedTab();
            return;
        }
        if (AppUtils.isValidContext(this)) {
            InterstitialAdManager.getInstance().showAd(this, this, 1, true);
        }
    }

    /**
     * Asks whether to continue the last edit. The dialog is kept in exitConfirmDialog and answered
     * through LastEditDialogListener, and failures are rethrown as a RuntimeException.
     */
    public final void showLastEditDialog() {
        try {
            if (AppUtils.isValidContext(this)) {
                ConfirmDialog lastEditDialog = ConfirmDialog.newInstance(getResources().getString(R.string.dialog_confirm), getResources().getString(R.string.dialog_last_edit_body), getResources().getString(R.string.txt_yes), getResources().getString(R.string.txt_not_now));
                exitConfirmDialog = lastEditDialog;
                lastEditDialog.themeResId = R.style.ThemeOverlay_App_MaterialAlertDialog;
                lastEditDialog.listener = new LastEditDialogListener(this, 0);
                BaseDialog.showDialog(lastEditDialog, this);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
