/*
 * Runs the screen shown after a design is exported: it previews the image or PDF, shares or prints
 * it, lists the user's social channels for scheduling, offers AI tools, and shows branding,
 * watermark, purchase and rating prompts. onCreate reads the export from intent extras, optionally
 * loads the saved design by re_edit_id, fills imagePaths and the views, and starts a channel fetch
 * answered by onChannelsLoaded. onClick routes buttons by view id behind a 300 ms debounce.
 * saveSessionState snapshots the static Logger4 fields before the composer or a purchase screen
 * opens, and onResume writes them back.
 */
package com.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.karumi.dexter.Dexter;
import com.ui.BusinessCardApplication;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.EraserActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;
import com.ui.view.MyCardView;
import com.ui.view.rippleBackground.RippleBackground;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import unnamed.AdListener2;
import unnamed.AdManager;
import unnamed.AdapterCallback;
import unnamed.AnalyticsLogger;
import unnamed.ApiRequestType;
import unnamed.ApiResultListener;
import unnamed.ApiStatusListener;
import unnamed.AppActivity;
import unnamed.AppCallbacks;
import unnamed.AppPreferences;
import unnamed.AppUtils2;
import unnamed.AspectRatioSample;
import unnamed.AssetReader;
import unnamed.BannerPosition;
import unnamed.ActivityContext;
import unnamed.ChannelClickHandler;
import unnamed.BgRemoverConfig;
import unnamed.MessageCallback;
import unnamed.CacheLock;
import unnamed.ChannelListAdapter;
import unnamed.ChannelPostRepository;
import unnamed.ClickDispatcher2;
import unnamed.DeferredBundleTask;
import unnamed.DesignDataSource;
import unnamed.DialogCallback;
import unnamed.DialogManager;
import unnamed.EmailAddFragment;
import unnamed.EmojiEditTextDelegate;
import unnamed.AppStateStore;
import unnamed.FileUtils;
import unnamed.FileUtils2;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoadListener;
import unnamed.ImageLoadListener7;
import unnamed.ImageLoader3;
import unnamed.ImageResourceTarget;
import unnamed.KeyboardUtils;
import unnamed.LayerListAdapter;
import unnamed.LayoutReadyCallback;
import unnamed.LayoutUtils;
import unnamed.ListUtils;
import unnamed.LoadPriority;
import unnamed.Logger4;
import unnamed.LoginFailedClickListener;
import unnamed.MediaScanListener;
import unnamed.MessageDialogFragment;
import unnamed.MessageType;
import unnamed.MultiActionHandler;
import unnamed.MultiListener2;
import unnamed.MultiPageJsonList;
import unnamed.MultiplexedCallback;
import unnamed.NavigationCallbacks;
import unnamed.ObSocialLoginResponse;
import unnamed.PermissionCheckCallback;
import unnamed.PrintDocumentAdapter2;
import unnamed.ResourceReadyDispatcher;
import unnamed.ProgressDialog2;
import unnamed.ProgressView;
import unnamed.PurchaseOfferDialog;
import unnamed.PurchaseScreenManager;
import unnamed.RemoteConfigManager;
import unnamed.ResourceCompat;
import unnamed.SavedProject;
import unnamed.ScreenUtils;
import unnamed.ServiceLocator;
import unnamed.ShareImageTask;
import unnamed.ShareProgressRunnable;
import unnamed.SocialChannel;
import unnamed.SocialSignInFragment;
import unnamed.StringUtils;
import unnamed.SurveyManager;
import unnamed.TemplateCallback;
import unnamed.TypedHolder;
import unnamed.UsageTracker;

/**
 * Implements several listener interfaces so this one instance can be handed as the callback to the
 * sign-in fragment, the channel repository and the channel adapter; many of these callbacks first
 * check AppUtils2.isActivityAlive before touching views.
 */
public class ShareImgActivityTab extends ActivityContext implements View.OnClickListener, ProgressView, ApiResultListener, AdListener2, ApiStatusListener, NavigationCallbacks, ChannelClickHandler {

    public static String TAG = "ShareImgActivityTab";
    /**
     * Static, so the value read from the image_quality extra in onCreate (default 1) is shared by
     * every instance and outlives this screen.
     */
    public static int imageQuality = 1;
    /**
     * Created in onCreate; onDestroy clears the template image through it and then drops it, and
     * the print click recreates it if it is null.
     */
    public ImageLoader3 imageLoader;
    /**
     * Holds this instance from onCreate until onDestroy sets it to null; intents, dialogs and
     * resource lookups use it as their context.
     */
    public ShareImgActivityTab activityRef;
    /**
     * Created lazily by getStorageHelper; read it through that method, since the field is null
     * before the first call and again after onDestroy.
     */
    public FileUtils2 storageHelper = null;
    public SocialSignInFragment loginDialogFragment;
    public EmailAddFragment addEmailDialogFragment;
    public ProgressDialog2 progressTracker;
    public AlertDialog sessionLimitDialog;
    public ObSocialLoginResponse userAccount;
    public PurchaseOfferDialog offerDialog;
    public LayerListAdapter toolsAdapter;
    public RecyclerView toolsList;
    public View rootParentView;
    public View toolbarParentView;
    public View rootScrollView;
    public RecyclerView allChannelsList;
    /**
     * Backing list of SocialChannel items that channelAdapter receives in onCreate; changes here
     * are paired with a notify call on the adapter so the RecyclerView stays in step with the
     * list.
     */
    public ArrayList channelList = new ArrayList<>();
    public ChannelListAdapter channelAdapter;
    /**
     * Index of the channel chosen in the list, kept in step with selectedChannel by selectChannel;
     * -1 together with a null channel means the composer opens without a preset channel.
     */
    public int selectedChannelIndex = -1;
    public SocialChannel selectedChannel = null;
    /**
     * True when onCreate received a non-empty pdf_file_path; prepareExport and the preview click
     * then ignore templateData.
     */
    public boolean isPdfSource = false;
    /**
     * Saved design loaded from the design source when re_edit_id is not -1, else null; its page
     * list drives imagePaths, templateCount, the page label, the first page's aspect ratio and the
     * preview list.
     */
    public MultiPageJsonList templateData = null;
    /**
     * Paths or content URIs of the exported pages in page order, at most one per page: a single
     * imagePath when there is no saved design, otherwise each page's sample or save path. The
     * share buttons and the composer read it.
     */
    public ArrayList imagePaths = new ArrayList<>();
    public View contentView;
    public View bottomAnchorView;
    public LinearLayout anchorLayout;
    public ImageView backButton;
    public ImageView rateButton;
    public ImageView homeButton;
    public RelativeLayout parentImgLayout;
    public MyCardView cardViewFront;
    public ImageView templateImageView;
    public ShimmerFrameLayout shimmerContainer;
    public TextView pdfLabel;
    public TextView pageNumberText;
    public RippleBackground addBrandingRipple;
    public ImageView nextBrandingArrow;
    public TextView fileInfoText;
    public LottieAnimationView giftAnimation;
    public LinearLayout testimonialLayout;
    public LinearLayout schedulerOnlyLayout;
    public LinearLayout bothBannerLayout;
    public RelativeLayout rightBanner;
    public RelativeLayout leftBanner;
    public ImageView scheduler3Image;
    public ImageView addBrandingImage;
    public ImageView scheduler2Image;
    public ImageView removeWatermarkImage;
    public ImageView scheduler1Image;
    public LinearLayout printLayout;
    public LinearLayout whatsAppLayout;
    public LinearLayout facebookLayout;
    public LinearLayout instagramLayout;
    public LinearLayout shareMoreLayout;
    public CardView scheduleAccountCard;
    public LinearLayout loginBannerLayout;
    public ImageView leftBannerImage;
    public LinearLayout bannerBorderLayout;
    public TextView bannerDescText;
    public ImageView rightBannerImage;
    public TextView bannerTitleText;
    public ImageView schedulerBannerBorder;
    public RelativeLayout errorViewUserChannels;
    public LinearLayout schedulePostLayout;
    public FrameLayout bannerAdContainer;
    /**
     * Exported size in pixels, first read from the sample_width and sample_height extras (default
     * -1) and replaced by the first page's size when the saved design gives one;
     * updateBannerVisibility and the branding sheet read them.
     */
    public float imageHeight, imageWidth;
    /**
     * originalImagePath keeps the img_path extra, or the server image for calendar designs without
     * branding, while imagePath is the copy that is loaded and previewed; watermarkImagePath is
     * only built for non-purchased users; scheduleSource is the rotated banner name used as the
     * login source.
     */
    public String originalImagePath = null, imagePath = null, watermarkImagePath = null, pdfPath = null, fileType = "", fileDimensions = "", fileSizeText = "", scheduleSource = "";
    /**
     * Both are set to the same success-screen watermark folder in onCreate, and only when the user
     * was not purchased at that moment; otherwise they stay empty strings.
     */
    public String watermarkFolder = "", watermarkFolderAlt = "";
    /**
     * lastClickTime holds the elapsedRealtime of the last accepted click for the onClick debounce;
     * fileSizeBytes comes from the file_size extra and is formatted into the info line.
     */
    public long lastClickTime = 0, fileSizeBytes = 0;
    public int reEditId = -1;
    /**
     * isPro and wasLoggedOut record the purchase state at onCreate so onResume can detect a later
     * purchase; refreshRequired starts true, which sends checkStoragePermission to
     * saveImagesToGallery on API 33 and above; dialogShowing blocks the offer dialog and the
     * branding sheet while another dialog is up; testimonialShown keeps showOfferOrRateDialog from
     * opening the testimonial a second time.
     */
    public boolean removeAiBg = false, imageLoaded = false, showBranding = true, isCalendarTemplate = false, isPro = false, wasLoggedOut = false, hideBranding = false, pngFormat = false, dialogShowing = false, squareTemplate = false, testimonialShown = false, refreshRequired = true;
    /**
     * Number of pages in the saved design; stays 0 when there is none, which
     * updateBannerVisibility treats as not single-page unless isCalendarTemplate is set.
     */
    public int templateCount = 0;
    /**
     * Set by saveSessionState and consumed once by onResume, which then copies the saved Logger4
     * values back.
     */
    public boolean restoreSession = false;
    /**
     * Chosen once in onCreate from AppUtils2.isTablet; picks the Tab variant of each in-app
     * activity this screen launches.
     */
    public boolean useTabletLayout = false;

    public ShareImgActivityTab() {
        super();
    }

    /**
     * Static form of the liveness check for code holding a reference to this screen; it delegates
     * to AppUtils2.isActivityAlive.
     */
    public static boolean isActivityValid(ShareImgActivityTab shareImgActivityTab) {
        return AppUtils2.isActivityAlive(shareImgActivityTab);
    }

    /**
     * Reported as an API call running, this hides the progress bar rather than showing it, the
     * same as onRequestInProgress.
     */
    @Override
    public final void APIRunning() {
        hideProgressBar();
    }

    public final void clearChannelList() {
        // Records the size before clearing, because notifyItemRangeRemoved needs the old count:
        // with 3 entries it reports positions 0 to 2 removed. A null or empty list is left alone,
        // and the adapter is only notified when it exists.
        if (channelList != null && channelList.size() > 0) {
            int iSize = channelList.size();
            channelList.clear();
            if (channelAdapter != null) {
                channelAdapter.notifyItemRangeRemoved(0, iSize);
            }
        }
    }

    /**
     * Returns the single FileUtils2 for this screen, creating it on first use; onDestroy nulls the
     * field, so a call after that makes a fresh one.
     */
    public final FileUtils2 getStorageHelper() {
        if (storageHelper == null) {
            storageHelper = new FileUtils2(this);
        }
        return storageHelper;
    }

    /**
     * Opens the post composer for result 2699, whose answer onActivityResult turns into a snackbar
     * and an optional channel refresh. saveSessionState runs first so onResume can put the Logger4
     * values back when the composer closes.
     */
    public final void openCreatePost() {
        saveSessionState();
        Intent intent;
        if (useTabletLayout) {
            intent = new Intent(this, CreatePostActivityTab.class);
        } else {
            intent = new Intent(this, CreatePostActivity.class);
        }
        Bundle bundle = new Bundle();
        try {
            // Passes a reversed copy of imagePaths: pages [a, b, c] go out as [c, b, a], and
            // imagePaths itself keeps its order. If building the copy throws, the list is sent in
            // its original order instead.
            ArrayList arrayList = new ArrayList(imagePaths);
            Collections.reverse(arrayList);
            bundle.putStringArrayList("social_post_image", arrayList);
        } catch (Throwable th) {
            th.printStackTrace();
            bundle.putStringArrayList("social_post_image", imagePaths);
        }
        // The chosen channel travels as Gson JSON only when both the index and the object are set;
        // calling selectChannel(-1) before this method opens the composer without one.
        if (selectedChannel != null && selectedChannelIndex > -1) {
            bundle.putString("social_post_to_channel", TypedHolder.getMainInstance().getPlainGson().toJson(selectedChannel, SocialChannel.class));
        }
        intent.putExtras(bundle);
        // Launched through activityRef, which is this instance while the screen is alive.
        activityRef.startActivityForResult(intent, 2699);
    }

    /**
     * Posts ShareProgressRunnable with code 0 through runOnUiThread, so callers on any thread
     * reach the UI thread; nothing is posted once the activity is no longer alive.
     */
    public final void showLoadingState() {
        if (AppUtils2.isActivityAlive(this)) {
            runOnUiThread(new ShareProgressRunnable(this, 0));
        }
    }

    /**
     * Called after request 6339 returns and after onResume sees a new purchase. On API 33 and
     * above no storage permission is requested and refreshRequired picks saveImagesToGallery or
     * prepareExport; below that Dexter checks the list built here and PermissionCheckCallback code
     * 13 receives the result.
     */
    public final void checkStoragePermission() {
        if (AppUtils2.isActivityAlive(this)) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (refreshRequired) {
                    saveImagesToGallery();
                } else {
                    prepareExport();
                }
            } else {
                ArrayList permissions = LayoutUtils.createMutableList("android.permission.READ_EXTERNAL_STORAGE");
                // WRITE_EXTERNAL_STORAGE is only added below API 29: on API 28 the list holds both
                // permissions, on API 30 just READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT < 29) {
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                // onSameThread has Dexter report back on the thread that called check;
                // CacheLock(3) receives errors raised by the permission request itself.
                Dexter.withContext(this).withPermissions(permissions).withListener(new PermissionCheckCallback(this, 13)).withErrorListener(new CacheLock(3)).onSameThread().check();
            }
        }
    }

    /**
     * Starts a background export once contentView exists. Without a saved design, or for a PDF
     * source, it posts progress code 1 and runs ShareImageTask mode 0; otherwise it posts the same
     * progress code through showProgressBarWithoutHide and runs mode 1. Each call makes a new
     * single-thread executor.
     */
    public final void prepareExport() {
        if (AppUtils2.isActivityAlive(this)) {
            if (contentView != null) {
                if (templateData == null || isPdfSource) {
                    if (AppUtils2.isActivityAlive(this)) {
                        runOnUiThread(new ShareProgressRunnable(this, 1));
                    }
                    Executors.newSingleThreadExecutor().execute(new ShareImageTask(this, 0));
                    return;
                }
                showProgressBarWithoutHide();
                Executors.newSingleThreadExecutor().execute(new ShareImageTask(this, 1));
            }
        }
    }

    /**
     * Snapshot of the thirteen static Logger4 values, filled by saveSessionState and written back
     * by onResume; they only matter while restoreSession is true.
     */
    public String savedFirstParam, savedSecondParam, savedThirdParam, savedFourthParam, savedFifthParam, savedSixthParam, savedSeventhParam, savedEighthParam, savedNinthParam, savedTenthParam, savedEleventhParam, savedTwelfthParam, savedThirteenthParam;

    // Keeps the shared session values so they can be restored when this screen resumes.
    public final void saveSessionState() {
        // The copies are taken before AssetReader.clearSession runs, and restoreSession makes the
        // next onResume write them back.
        restoreSession = true;
        savedFirstParam = Logger4.firstParam;
        savedSecondParam = Logger4.secondParam;
        savedThirdParam = Logger4.thirdParam;
        savedFourthParam = Logger4.fourthParam;
        savedFifthParam = Logger4.fifthParam;
        savedSixthParam = Logger4.sixthParam;
        savedSeventhParam = Logger4.seventhParam;
        savedEighthParam = Logger4.eighthParam;
        savedNinthParam = Logger4.ninthParam;
        savedTenthParam = Logger4.tenthParam;
        savedEleventhParam = Logger4.eleventhParam;
        savedTwelfthParam = Logger4.twelfthParam;
        savedThirteenthParam = Logger4.thirteenthParam;
        AssetReader.clearSession();
    }

    /**
     * Stores a valid selection or resets both fields. Index 2 in a list of three non-null channels
     * selects that channel; index 5, index -1 or a null entry resets to -1 and null.
     */
    public final void selectChannel(int channelIndex) {
        if (channelIndex > -1 && channelList != null && channelIndex < channelList.size() && channelList.get(channelIndex) != null) {
            selectedChannelIndex = channelIndex;
            selectedChannel = (SocialChannel) channelList.get(channelIndex);
        } else {
            selectedChannelIndex = -1;
            selectedChannel = null;
        }
    }

    /**
     * Switches the share rows between PDF and image mode. With a non-empty pdfPath the PDF label
     * and the print row show, and the instagramLayout and facebookLayout rows hide.
     */
    public final void updateButtonVisibility() {
        if (pdfPath != null && !pdfPath.isEmpty()) {
            if (pdfLabel != null) {
                pdfLabel.setVisibility(View.VISIBLE);
            }
            if (instagramLayout != null) {
                instagramLayout.setVisibility(View.GONE);
            }
            if (facebookLayout != null) {
                facebookLayout.setVisibility(View.GONE);
            }
            if (printLayout != null) {
                printLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // For images, print is offered for a single page only: one path shows it, two or more hide
        // it, and a null or empty list also shows it.
        if (printLayout != null) {
            printLayout.setVisibility((imagePaths == null || imagePaths.size() <= 1) ? View.VISIBLE : View.GONE);
        }
        if (pdfLabel != null) {
            pdfLabel.setVisibility(View.GONE);
        }
        if (instagramLayout != null) {
            instagramLayout.setVisibility(View.VISIBLE);
        }
        if (facebookLayout != null) {
            facebookLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty look: clears the list, shows the add-account card and hides both the channel row and
     * the error view; each visibility is only written when it differs.
     */
    public final void showEmptyState() {
        clearChannelList();
        if (scheduleAccountCard != null && scheduleAccountCard.getVisibility() != View.VISIBLE) {
            scheduleAccountCard.setVisibility(View.VISIBLE);
        }
        if (schedulePostLayout != null && schedulePostLayout.getVisibility() != View.GONE) {
            schedulePostLayout.setVisibility(View.GONE);
        }
        if (errorViewUserChannels != null && errorViewUserChannels.getVisibility() != View.GONE) {
            errorViewUserChannels.setVisibility(View.GONE);
        }
    }

    /**
     * Failure look: clears the list, hides the add-account card and the channel row, and shows the
     * error view, whose click calls refreshScheduleBanner again.
     */
    public final void showErrorState() {
        clearChannelList();
        if (scheduleAccountCard != null && scheduleAccountCard.getVisibility() != View.GONE) {
            scheduleAccountCard.setVisibility(View.GONE);
        }
        if (schedulePostLayout != null && schedulePostLayout.getVisibility() != View.GONE) {
            schedulePostLayout.setVisibility(View.GONE);
        }
        if (errorViewUserChannels != null && errorViewUserChannels.getVisibility() != View.VISIBLE) {
            errorViewUserChannels.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Anchors the message to bottomAnchorView for purchased users and to anchorLayout otherwise,
     * with backButton passed as the view.
     */
    public final void showSnackbar(String str, MessageType messageType) {
        AppUtils2.showToastDelayed(messageType, this, backButton, AppPreferences.getInstance().isPurchased() ? bottomAnchorView : anchorLayout, str);
    }

    /**
     * Opens SocialSignInFragment under its class-name tag and returns early when a fragment with
     * that tag is already added. The cached instance is reused; on a fresh show it gets this
     * activity as listener, so userSignIn receives the result, plus the login source and the fixed
     * success_screen name, and the popup-open event is logged.
     */
    public final void showSignInDialog(String loginSource) {
        if (getSupportFragmentManager() == null) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragmentFindFragmentByTag = supportFragmentManager.findFragmentByTag(SocialSignInFragment.class.getName());
        if (fragmentFindFragmentByTag != null && fragmentFindFragmentByTag.isAdded()) {
            return;
        }
        if (loginDialogFragment == null) {
            loginDialogFragment = SocialSignInFragment.newInstance();
        }
        if (!loginDialogFragment.isAdded() && !loginDialogFragment.isVisible()) {
            loginDialogFragment.listener = this;
            loginDialogFragment.signInFrom = -1;
            loginDialogFragment.loginSource = loginSource;
            loginDialogFragment.loginScreen = "success_screen";
            TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", loginSource, null, "success_screen");
            loginDialogFragment.show(supportFragmentManager, SocialSignInFragment.class.getName());
            return;
        }
        // An instance that is added but not visible is shown again without resetting its fields or
        // logging another event.
        if (loginDialogFragment.isAdded() && !loginDialogFragment.isVisible()) {
            loginDialogFragment.show(supportFragmentManager, SocialSignInFragment.class.getName());
        }
    }

    /**
     * Picks at most one prompt, in this order: for non-purchased users with the remote flag
     * is_offer_enable_for_success_screen_v1 equal to "1", the purchase offer, which ends the
     * method even when showing fails; otherwise the testimonial if enabled and not yet shown;
     * otherwise survey slot "3" if SurveyManager allows it; otherwise the rating dialog. Nothing
     * runs while dialogShowing is true.
     */
    public final void showOfferOrRateDialog() {
        if (!AppUtils2.isActivityAlive(this) || dialogShowing) {
            return;
        }
        if (!AppPreferences.getInstance().isPurchased()) {
            FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            if (remoteConfig != null && remoteConfig.getString("is_offer_enable_for_success_screen_v1").equals("1")) {
                try {
                    if (AppUtils2.isActivityAlive(this)) {
                        offerDialog = new PurchaseOfferDialog();
                        offerDialog.hostActivity = this;
                        // Shown non-cancelable under tag Jn0; TemplateCallback code 3 receives its
                        // outcome, and the three extras name the success screen as source and
                        // screen.
                        if (!offerDialog.isAdded()) {
                            offerDialog.setCancelable(false);
                            offerDialog.offerCallback = new TemplateCallback(this, 3);
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "success_screen");
                            bundle.putString("extra_parameter_2", "success_screen");
                            bundle.putString("screen_name", "success_screen");
                            offerDialog.setArguments(bundle);
                            FragmentManager supportFragmentManager = getSupportFragmentManager();
                            offerDialog.show(supportFragmentManager, "Jn0");
                            return;
                        }
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
        }
        if (!testimonialShown && AppPreferences.getInstance().isTestimonialEnabled()) {
            showSuccessDialog();
        } else {
            if (getSupportFragmentManager() != null) {
                SurveyManager surveyManager = SurveyManager.getInstance();
                boolean surveyEnabled = StringUtils.isSurveyEnabled();
                int designCount = AppPreferences.getInstance().getSavedDesignCount();
                if (SurveyManager.canShowSurvey(designCount, "3", surveyEnabled)) {
                    SurveyManager.getInstance().showSurveyIfEligible(this, getSupportFragmentManager(), "3", StringUtils.isSurveyEnabled(), AppPreferences.getInstance().getSavedDesignCount(), new MultiplexedCallback(this, 28));
                    return;
                }
            }
            AppUtils2.showRatingDialog(activityRef, false, "success_screen");
        }
    }

    /**
     * Opens the eraser in background-remover mode. path must not be null. An empty string means the
     * current imagePath.
     */
    @Override
    public final void onPageEvent(String path) {
        if (AppUtils2.isActivityAlive(this)) {
            Intent intent;
            if (useTabletLayout) {
                intent = new Intent(activityRef, EraserActivityTab.class);
            } else {
                intent = new Intent(activityRef, EraserActivity.class);
            }
            Bundle bundle = new Bundle();
            if (path.isEmpty()) path = imagePath;
            bundle.putString("img_path", path);
            bundle.putBoolean("is_from_bg_remover", true);
            intent.putExtras(bundle);
            // Request 1515 comes back in onActivityResult, which hands the edited path to
            // BgRemoverConfig.
            startActivityForResult(intent, 1515);
        }
    }

    public final void loadTemplateImage() {
        boolean isLoaded = (templateImageView != null && imageLoader != null && imagePath != null && !imagePath.isEmpty());
        if (isLoaded) {
            // imageLoaded is set as soon as a load starts, and from then on onResume posts
            // progress code 0 on each return.
            imageLoaded = true;
            if (shimmerContainer != null) {
                shimmerContainer.setVisibility(View.VISIBLE);
            }

            if (AppPreferences.getInstance().isPurchased()) {
                String filePath = imagePath.startsWith("content://") ? imagePath : FileUtils.normalizeUri(imagePath);
                imageLoader.loadIntoView(templateImageView, filePath, new ImageLoadListener(this, 0), LoadPriority.IMMEDIATE);
            } else {
                String filePath = imagePath.startsWith("content://") ? imagePath : FileUtils.normalizeUri(imagePath);
                imageLoader.loadWithTarget(filePath, new ImageLoadListener(this, 1), new ImageResourceTarget(23), LoadPriority.IMMEDIATE);
            }
        } else {
            // With no view, loader or path, the loader drawable is shown instead and imageLoaded
            // keeps its previous value.
            showLoadingState();
            if (templateImageView != null) {
                templateImageView.setImageResource(R.drawable.app_img_loader);
            }
        }
    }

    /**
     * Shows the testimonial dialog when enabled and marks dialogShowing and testimonialShown,
     * which keeps showOfferOrRateDialog and the branding click quiet; DialogCallback code 7 gets
     * its outcome. When testimonials are off the entry row is hidden instead.
     */
    public final void showSuccessDialog() {
        if (AppUtils2.isActivityAlive(this)) {
            if (AppPreferences.getInstance().isTestimonialEnabled() && getSupportFragmentManager() != null) {
                DialogManager.getInstance().showTestimonialDialog(getSupportFragmentManager(), this, "success", new DialogCallback(this, 7));
                dialogShowing = true;
                testimonialShown = true;
            } else if (testimonialLayout != null) {
                testimonialLayout.setVisibility(View.GONE);
            }
        }
    }

    // Moves the generated images from the watermark folder into the app folder and registers them with the media scanner.
    public final void saveImagesToGallery() {
        // Each image file in watermarkFolder is copied under the same name into ROOT_FOLDER inside
        // the internal files path; the template image is reloaded once, right after the first
        // copy.
        List files = FileUtils2.listChildFiles(watermarkFolder);
        String rootFolderPath = getStorageHelper().getInternalFilesPath() + File.separator + BusinessCardApplication.ROOT_FOLDER;
        boolean imageReloaded = false;
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i) != null && FileUtils.isImageFile(((File) files.get(i)).getAbsolutePath())) {
                String absolutePath = ((File) files.get(i)).getAbsolutePath();
                String fileName = FileUtils.getFileNameFromPath(absolutePath);
                String targetPath = ListUtils.appendTexts(StringUtils.newBuilder(rootFolderPath), File.separator, fileName);
                getStorageHelper().copyFile(absolutePath, targetPath);
                if (!imageReloaded) {
                    loadTemplateImage();
                    imageReloaded = true;
                }
            }
        }
        // The second pass pairs files and imagePaths by position: file i is scanned only when
        // imagePaths has a non-empty entry at i. Unlike the first pass it does not check the file
        // type.
        for (int i = 0; i < files.size(); i++) {
            String scanPath = ListUtils.appendTexts(StringUtils.newBuilder(rootFolderPath), File.separator, FileUtils.getFileNameFromPath(((File) files.get(i)).getAbsolutePath()));
            if (imagePaths != null && imagePaths.size() > i && imagePaths.get(i) != null && ((String) imagePaths.get(i)).length() > 0) {
                String sourcePath = (String) imagePaths.get(i);
                if (sourcePath.startsWith("content://")) {
                    sourcePath = FileUtils.getRealPathFromUri(this, Uri.parse(sourcePath));
                }
                String sourceName = FileUtils.getFileNameFromPath(sourcePath);
                // savedPath keeps the source folder but swaps the file name for PREFIX_SAVED_IMG
                // plus a ddMMyyyy_HHmmss stamp and appends the source extension; it only decides
                // whether ROOT_FOLDER is created before the scan.
                String extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1, sourcePath.length());
                String currentDate = LayoutUtils.formatCurrentDate(new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()));
                String savedPath = sourcePath.replace(sourceName, BusinessCardApplication.PREFIX_SAVED_IMG + currentDate).concat("." + extension);
                try {
                    if (!getStorageHelper().pathExists(savedPath)) {
                        getStorageHelper().createDirectory(BusinessCardApplication.ROOT_FOLDER);
                    }
                    // The media scanner is pointed at the copied file in ROOT_FOLDER and
                    // MediaScanListener(10) gets the result; an exception is printed and the loop
                    // moves on to the next file.
                    MediaScannerConnection.scanFile(this, new String[]{FileUtils.toFile(scanPath).getAbsolutePath()}, null, new MediaScanListener(10));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The watermark folder is deleted once every copy is made, then the banners are
        // recomputed.
        String watermarkPath = getStorageHelper().getInternalFilesPath() + File.separator + BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
        if (getStorageHelper().pathExists(watermarkPath)) {
            getStorageHelper().deleteDirectory(watermarkPath);
        }
        updateBannerVisibility();
    }

    /**
     * Redraws the scheduling area for the login state. Logged in: the add-account card and error
     * view hide, the channel row shows, a -111 placeholder goes to the head of the list, and the
     * repository fetches the user's channels with this activity as listener, answered in
     * onChannelsLoaded. Logged out: showEmptyState.
     */
    public final void refreshScheduleBanner() {
        if (AppPreferences.getInstance().isUserLoggedIn()) {
            if (scheduleAccountCard != null && scheduleAccountCard.getVisibility() != View.GONE) {
                scheduleAccountCard.setVisibility(View.GONE);
            }
            if (errorViewUserChannels != null && errorViewUserChannels.getVisibility() != View.GONE) {
                errorViewUserChannels.setVisibility(View.GONE);
            }
            if (schedulePostLayout != null) {
                schedulePostLayout.setVisibility(View.VISIBLE);
            }
            if (channelList != null) {
                // A head entry with status -99, -108 or -111 is swapped out, rather than kept
                // next to the new -111 entry.
                if (channelList.size() > 0 && channelList.size() > 0 && channelList.get(0) != null && (((SocialChannel) channelList.get(0)).getActiveStatus().intValue() == -99 || ((SocialChannel) channelList.get(0)).getActiveStatus().intValue() == -108 || ((SocialChannel) channelList.get(0)).getActiveStatus().intValue() == -111)) {
                    channelList.remove(0);
                    channelAdapter.notifyItemRemoved(0);
                }
                // channelAdapter is used here without a check, which is why onCreate builds the
                // adapter before its first call to this method.
                channelList.add(0, new SocialChannel(Integer.valueOf(-111)));
                channelAdapter.notifyItemInserted(0);
            }
            if (ChannelPostRepository.getInstance() != null) {
                ChannelPostRepository.getInstance().setListener(this);
                ChannelPostRepository.getInstance().loadUserChannels(this);
            }
            return;
        }
        showEmptyState();
    }

    /**
     * Chooses which promotional banners show. Nothing happens unless the activity is alive and all
     * ten banner views named in the condition exist.
     */
    public final void updateBannerVisibility() {
        if (AppUtils2.isActivityAlive(this) && schedulerOnlyLayout != null && scheduler3Image != null && rightBanner != null && addBrandingImage != null && scheduler2Image != null && leftBanner != null && addBrandingRipple != null && removeWatermarkImage != null && scheduler1Image != null && bothBannerLayout != null) {
            boolean purchased = AppPreferences.getInstance().isPurchased();
            boolean showBrandingBanner;
            // The branding banner needs a large or square image that is not a ratio-3 template,
            // and a single page. && binds tighter than ||, so 1080x1350 with one page qualifies,
            // 400x600 does not, and 300x300 does because width equals height. A calendar design
            // with templateCount 0 also qualifies.
            if ((imageHeight >= 500.0f && imageWidth >= 500.0f || imageHeight == imageWidth) && !squareTemplate) {
                showBrandingBanner = templateCount == 1 || (isCalendarTemplate && templateCount <= 1);
            } else {
                showBrandingBanner = false;
            }
            // Re-edit counts as available only with branding shown and a saved design holding at
            // least one page and a re_edit id above -1; otherwise removeFirstItem is called on the
            // tools adapter, whose first tool in onCreate is id 4.
            boolean canReEdit = !(hideBranding || templateData == null || templateData.getJsonListObjArrayList() == null || templateData.getJsonListObjArrayList().size() <= 0 || templateData.getReEdit_Id() == null || templateData.getReEdit_Id().intValue() <= -1);
            if (toolsAdapter != null && !canReEdit) {
                toolsAdapter.removeFirstItem();
            }
            // Four outcomes: purchased with branding shows both banners with scheduler1 and
            // add-branding; purchased without branding shows only the scheduler layout; free with
            // branding shows remove-watermark and add-branding; free without shows
            // remove-watermark with scheduler2. The ripple shows only alongside add-branding.
            if (purchased) {
                if (showBrandingBanner) {
                    bothBannerLayout.setVisibility(View.VISIBLE);
                    schedulerOnlyLayout.setVisibility(View.GONE);
                    removeWatermarkImage.setVisibility(View.GONE);
                    scheduler1Image.setVisibility(View.VISIBLE);
                    scheduler2Image.setVisibility(View.GONE);
                    addBrandingImage.setVisibility(View.VISIBLE);
                    addBrandingRipple.setVisibility(View.VISIBLE);
                } else {
                    bothBannerLayout.setVisibility(View.GONE);
                    schedulerOnlyLayout.setVisibility(View.VISIBLE);
                    addBrandingRipple.setVisibility(View.GONE);
                }
            } else if (showBrandingBanner) {
                bothBannerLayout.setVisibility(View.VISIBLE);
                schedulerOnlyLayout.setVisibility(View.GONE);
                removeWatermarkImage.setVisibility(View.VISIBLE);
                scheduler1Image.setVisibility(View.GONE);
                scheduler2Image.setVisibility(View.GONE);
                addBrandingImage.setVisibility(View.VISIBLE);
                addBrandingRipple.setVisibility(View.VISIBLE);
            } else {
                bothBannerLayout.setVisibility(View.VISIBLE);
                schedulerOnlyLayout.setVisibility(View.GONE);
                removeWatermarkImage.setVisibility(View.VISIBLE);
                scheduler1Image.setVisibility(View.GONE);
                scheduler2Image.setVisibility(View.VISIBLE);
                addBrandingImage.setVisibility(View.GONE);
                addBrandingRipple.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the channel fetch started by refreshScheduleBanner. Any throwable inside is printed
     * and swallowed.
     */
    @Override
    public final void onChannelsLoaded(int statusCode, String response, ArrayList arrayList) {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                if (statusCode == 200) {
                    // Clearing first also drops the -111 placeholder; only channels with active
                    // status 1 or 3 are kept, and if none remain the empty state shows. With 5
                    // returned channels of which 2 have status 1 or 3, the list ends up holding
                    // those 2.
                    clearChannelList();
                    ArrayList filteredChannels = null;
                    if (arrayList != null && arrayList.size() > 0) {
                        filteredChannels = new ArrayList();
                        for (SocialChannel socialChannel : (ArrayList<SocialChannel>) arrayList) {
                            if (socialChannel != null && socialChannel.getActiveStatus() != null && (socialChannel.getActiveStatus().intValue() == 1 || socialChannel.getActiveStatus().intValue() == 3)) {
                                filteredChannels.add(socialChannel);
                            }
                        }
                    }
                    if (channelList != null && channelAdapter != null && filteredChannels != null && filteredChannels.size() > 0) {
                        channelList.addAll(0, filteredChannels);
                        channelAdapter.notifyItemRangeInserted(0, channelList.size());
                        return;
                    }
                    showEmptyState();
                } else if (statusCode == -99) {
                    showErrorState();
                    if (AppUtils2.isActivityAlive(this)) {
                        showSnackbar(response == null || response.isEmpty() ? activityRef.getResources().getString(R.string.err_refresh_please_try_again) : response, MessageType.WARNING);
                    }
                } else if (statusCode == 401 || statusCode == 400 || statusCode == 404) {
                    if (AppUtils2.isActivityAlive(this)) {
                        String message = statusCode != 404 ? getString(R.string.token_error_msg_invalid) : getString(R.string.token_error_msg);
                        MessageDialogFragment messageDialogFragmentNewAlert = MessageDialogFragment.newAlert(getString(R.string.error), message, getString(R.string.general_ok));
                        messageDialogFragmentNewAlert.listener = new MultiActionHandler(this, 9);
                        Dialog dialog = messageDialogFragmentNewAlert.createDialog(activityRef);
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                } else {
                    showErrorState();
                    if (AppUtils2.isActivityAlive(this)) {
                        showSnackbar(response == null || response.isEmpty() ? activityRef.getResources().getString(R.string.err_refresh_please_try_again) : response, MessageType.ERROR);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Shows str as a default toast next to view; only purchased users get bottomAnchorView as
     * anchor, others none. A dead context or null view does nothing.
     */
    @Override
    public final void onSharedTransition(Activity activity, View view, View view2, String str) {
        if (!AppUtils2.isContextAlive(activity) || view == null) {
            return;
        }
        View anchorView = AppPreferences.getInstance().isPurchased() ? bottomAnchorView : null;
        AppUtils2.showToastDelayed(MessageType.DEFAULT, activity, view, anchorView, str);
    }

    @Override
    public final void addEmailAndSignIn(ObSocialLoginResponse obSocialLoginResponse, int loginFrom) {
        // userAccount is stored before any guard, so it is kept even when the dialog cannot be
        // shown. Showing is skipped once the fragment manager has saved its state, since
        // committing a dialog after that throws.
        userAccount = obSocialLoginResponse;
        if (getSupportFragmentManager() == null || obSocialLoginResponse == null || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The email fragment is tagged with this activity's class name, and an added fragment
        // under that tag blocks a second one. The cached EmailAddFragment gets this activity and
        // request code -1 before it is shown.
        Fragment fragmentFindFragmentByTag = supportFragmentManager.findFragmentByTag(ShareImgActivityTab.class.getName());
        if (fragmentFindFragmentByTag != null && fragmentFindFragmentByTag.isAdded()) {
            return;
        }
        if (addEmailDialogFragment == null) {
            addEmailDialogFragment = EmailAddFragment.newInstance();
        }
        addEmailDialogFragment.activity = this;
        addEmailDialogFragment.requestCode = -1;
        if (addEmailDialogFragment.isAdded() || addEmailDialogFragment.isAdded()) {
            return;
        }
        addEmailDialogFragment.show(supportFragmentManager, ShareImgActivityTab.class.getName());
    }

    /**
     * Opens the background-remover share screen with path as img_path; any throwable while
     * launching becomes the unknown-error snackbar.
     */
    @Override
    public final void onScreenChanged(String path) {
        Intent intent;
        try {
            if (AppUtils2.isActivityAlive(this)) {
                Bundle bundle = new Bundle();
                bundle.putString("img_path", path);
                if (useTabletLayout) {
                    intent = new Intent(activityRef, BgRemoverShareImgActivityTab.class);
                } else {
                    intent = new Intent(activityRef, BgRemoverShareImgActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (Throwable th) {
            if (AppUtils2.isActivityAlive(this)) {
                showSnackbar(activityRef.getResources().getString(R.string.err_unknown_try_again), MessageType.DEFAULT);
            }
            th.printStackTrace();
        }
    }

    /**
     * eventName must not be null. Empty event names are not sent.
     */
    @Override
    public final void onResultBundle(Bundle bundle, String eventName) {
        if (!eventName.isEmpty()) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
        }
    }

    /**
     * Hides the keyboard and opens the purchase flow for the bg_remove placement; saveSessionState
     * runs first so the Logger4 values come back in onResume, and DeferredBundleTask code 2
     * receives the same bundle with the outcome.
     */
    @Override
    public final void onFragmentShown(AppActivity appActivity, String str) {
        if (AppUtils2.isContextAlive(appActivity)) {
            KeyboardUtils.hideKeyboard(appActivity);
            Bundle bundle = new Bundle();
            bundle.putString("come_from", "bg_remove");
            bundle.putString("extra_parameter_2", "success_screen");
            bundle.putString("screen_name", "bg_remover_screen");
            saveSessionState();
            PurchaseScreenManager.getInstance().showOtherPlacementFlow(appActivity, bundle, new DeferredBundleTask(appActivity, bundle, 2));
        }
    }

    /**
     * Posts ShareProgressRunnable code 2 on the UI thread, and any throwable is printed.
     * APIRunning, onRequestInProgress and onDestroy all route through here.
     */
    @Override
    public final void hideProgressBar() {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                runOnUiThread(new ShareProgressRunnable(this, 2));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The user-channel fetch shows no progress bar; every other request type does.
     */
    @Override
    public final void onApiCallStarted(ApiRequestType apiRequestType) {
        if (apiRequestType != ApiRequestType.GET_ALL_USER_CHANNEL) {
            showProgressBarWithoutHide();
        }
    }

    /**
     * Opens a support email whose subject is the app name plus " Support", with notes and
     * supportId passed through.
     */
    @Override
    public final void onIndexEvent(int supportId, String notes) {
        if (AppUtils2.isActivityAlive(this)) {
            AppUtils2.sendSupportEmail(activityRef, getString(com.karumi.dexter.R.string.app_name) + " Support", notes, supportId);
        }
    }

    /**
     * Unlike onResultBundle, this sends the event even when eventName is empty.
     */
    @Override
    public final void onBundleEvent(Bundle bundle, String eventName) {
        TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A visible, added login dialog receives the result first whenever the user is not logged
        // in, and no request code is handled here in that case.
        if (!AppPreferences.getInstance().isUserLoggedIn() && loginDialogFragment != null && loginDialogFragment.isVisible() && loginDialogFragment.isAdded()) {
            loginDialogFragment.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        // Request 1515 is the eraser opened by onPageEvent, and -1 is RESULT_OK. A non-empty
        // img_path is stored as resultImagePath on BgRemoverConfig; any other result is dropped.
        if (requestCode == 1515 && resultCode == -1 && intent != null) {
            String stringExtra = intent.getStringExtra("img_path");
            if (BgRemoverConfig.getInstance() != null && stringExtra != null && !stringExtra.isEmpty()) {
                BgRemoverConfig.getInstance().resultImagePath = stringExtra;
                // The remover that asked for the refine (it set itself as analytics) takes the edited image.
                if (BgRemoverConfig.getInstance().analytics instanceof MessageCallback) {
                    ((MessageCallback) BgRemoverConfig.getInstance().analytics).onMessage(stringExtra);
                }
                return;
            }
            return;
        }
        // Request 6339 recreates watermarkFolder if missing and runs the export again through
        // checkStoragePermission, whatever the result code.
        if (requestCode == 6339) {
            if (!getStorageHelper().pathExists(watermarkFolder)) {
                getStorageHelper().createDirectory(watermarkFolder);
            }
            checkStoragePermission();
            return;
        }
        // Request 2699 is the composer from openCreatePost: error code 200 shows its message as
        // info, 201 as a warning, any other code shows nothing; is_refresh_channel_list set to
        // true reloads the channels.
        if (requestCode == 2699 && intent != null && AppUtils2.isActivityAlive(this)) {
            int intExtra = intent.getIntExtra("post_scheduled_error_code", 0);
            String stringExtra2 = intent.getStringExtra("post_scheduled_error_msg");
            boolean booleanExtra = intent.getBooleanExtra("is_refresh_channel_list", false);
            if (intExtra == 200) {
                showSnackbar(stringExtra2, MessageType.INFO);
            } else if (intExtra == 201) {
                showSnackbar(stringExtra2, MessageType.WARNING);
            }
            if (booleanExtra) {
                refreshScheduleBanner();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks within 300 ms of the last accepted one: after an accepted click at 1000
        // ms, a tap at 1200 ms is dropped and one at 1350 ms is accepted. Only accepted clicks
        // move lastClickTime.
        if (AppUtils2.isActivityAlive(this) && SystemClock.elapsedRealtime() - lastClickTime > 300) {
            lastClickTime = SystemClock.elapsedRealtime();
            Bundle bundle = new Bundle();
            int id = view.getId();

            String eventName;

            if (id == R.id.btnBack) {
                StringUtils.logClick(ShareImgActivityTab.class, bundle, "source", "btnBack", bundle);
                // Back returns RESULT_OK to the caller before finishing.
                setResult(RESULT_OK);
                finish();
            } else if (id == R.id.btnHome) {
                StringUtils.logClick(ShareImgActivityTab.class, bundle, "source", "btnHome", bundle);
                Intent intent;
                if (AppUtils2.isActivityAlive(this)) {
                    if (useTabletLayout) {
                        intent = new Intent(this, BusinessCardMainActivityTab.class);
                    } else {
                        intent = new Intent(this, BusinessCardMainActivity.class);
                    }
                    // Home opens the main screen with the is_come_form_share_screen and showDialog
                    // 1 extras.
                    intent.putExtra("is_come_form_share_screen", true);
                    intent.setFlags(335577088);
                    intent.putExtra("showDialog", 1);
                    startActivity(intent);
                }
            } else if (id == R.id.btnRate) {
                StringUtils.logClick(ShareImgActivityTab.class, bundle, "source", "btnRate", bundle);
                AppUtils2.showRatingDialog(activityRef, true, "success_screen");
            } else if (id == R.id.errorViewUserChannels) {
                // The error view retries the channel fetch.
                refreshScheduleBanner();
            } else if (id == R.id.imgAddBranding || id == R.id.layOpenAddBrandingBSD) {
                // Blocked while another dialog is showing; the analytics extra tells calendar
                // designs from normal ones.
                if (dialogShowing) return;
                bundle.putString("click_from", "add_branding_click");
                AnalyticsLogger.logEvent(bundle, "extra_parameter_2", isCalendarTemplate ? "post_calender_template" : "normal_template", "share_post_template", bundle);
                if (AppUtils2.isActivityAlive(this)) {
                    String brandingImagePath = (AppPreferences.getInstance().isPurchased() || watermarkImagePath == null || watermarkImagePath.trim().isEmpty()) ? hideBranding ? originalImagePath != null && !originalImagePath.trim().isEmpty() ? originalImagePath.startsWith("content://") ? originalImagePath : FileUtils.addFileScheme(originalImagePath) : null : (imagePath == null || imagePath.trim().isEmpty()) ? null : (imagePath.startsWith("content://") ? imagePath : FileUtils.addFileScheme(imagePath)) : FileUtils.addFileScheme(watermarkImagePath);

                    DialogManager dialogManager = DialogManager.getInstance();
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    ImageLoader3 loader = imageLoader;
                    boolean calendarTemplate = isCalendarTemplate;
                    int height = (int) imageHeight;
                    int width = (int) imageWidth;
                    AdapterCallback adapterCallback = new AdapterCallback(this, 5);
                    // Height and width are cut to whole pixels; AdapterCallback code 5 receives
                    // what the sheet reports.
                    dialogManager.showBrandingSheet(supportFragmentManager, this, loader, brandingImagePath, calendarTemplate, height, width, adapterCallback);
                }
            } else if (id == R.id.imgRemoveWaterMark) {
                // Purchased users only get the banners recomputed; others see the purchase flow
                // for the remove_watermark placement, and EmojiEditTextDelegate code 20 receives
                // its result together with the same bundle.
                if (AppPreferences.getInstance().isPurchased()) {
                    updateBannerVisibility();
                } else if (AppUtils2.isActivityAlive(this)) {
                    KeyboardUtils.hideKeyboard(this);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("come_from", "remove_watermark");
                    bundle2.putString("extra_parameter_2", "success_screen");
                    bundle2.putString("screen_name", "success_screen");
                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(this, bundle2, new EmojiEditTextDelegate(this, 20, bundle2, false));
                }
            } else if (id == R.id.imgScheduler1 || id == R.id.imgScheduler2 || id == R.id.imgScheduler3) {
                // All three scheduler buttons open the composer without a preset channel when
                // logged in; otherwise the click is logged and sign-in opens with scheduleSource
                // as source.
                if (AppPreferences.getInstance().isUserLoggedIn()) {
                    selectChannel(-1);
                    openCreatePost();
                } else {
                    TypedHolder.getSharedInstance().logEventWithParams("schedule_button_click", "success_screen", null, null);
                    showSignInDialog(scheduleSource);
                }
            } else if (id == R.id.imgUserGift || id == R.id.layTestimonial) {
                if (AppUtils2.isActivityAlive(this) && AppPreferences.getInstance().isTestimonialEnabled()) {
                    showSuccessDialog();
                }
            } else if (id == R.id.layAddAccountForSchedule) {
                // Same as the scheduler buttons, but the selection fields are reset directly and
                // the logged event is schedule_banner_click carrying scheduleSource.
                if (AppPreferences.getInstance().isUserLoggedIn()) {
                    selectedChannelIndex = -1;
                    selectedChannel = null;
                    openCreatePost();
                } else {
                    TypedHolder.getSharedInstance().logEventWithParams("schedule_banner_click", "success_screen", null, scheduleSource);
                    showSignInDialog(scheduleSource);
                }
            } else if (id == R.id.layParentImgView || id == R.id.templateView) {
                StringUtils.logClick(ShareImgActivityTab.class, bundle, "source", "templateView", bundle);
                if (pdfPath != null && !pdfPath.isEmpty()) {
                    if (!pdfPath.isEmpty()) {
                        try {
                            if (pdfPath.startsWith("content://")) {
                                Intent viewIntent = new Intent("android.intent.action.VIEW");
                                viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                viewIntent.setDataAndType(Uri.parse(pdfPath), "application/pdf");
                                viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                try {
                                    startActivity(viewIntent);
                                } catch (ActivityNotFoundException unused) {
                                    Toast.makeText(this, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                File file = new File(pdfPath);
                                if (file.exists()) {
                                    Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                                    viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    viewIntent.setDataAndType(uriForFile, "application/pdf");
                                    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        startActivity(viewIntent);
                                    } catch (ActivityNotFoundException unused2) {
                                        Toast.makeText(this, "No application available to preview PDF.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (AppUtils2.isActivityAlive(this)) {
                    String serverUrl = AppPreferences.getInstance().getServerBaseUrl();
                    ArrayList arrayList = new ArrayList();
                    // Images preview in PreviewImageActivity with one AspectRatioSample per page.
                    // Without saved pages, or for a PDF source, only imagePath with the screen's
                    // stored size is sent.
                    if (templateData == null || templateData.getJsonListObjArrayList() == null || templateData.getJsonListObjArrayList().size() <= 0 || isPdfSource) {
                        if (imagePath != null && !imagePath.isEmpty()) {
                            AspectRatioSample aspectRatioSample = new AspectRatioSample();
                            aspectRatioSample.setSampleImage(imagePath);
                            aspectRatioSample.setWidth(imageWidth);
                            aspectRatioSample.setHeight(imageHeight);
                            arrayList.add(aspectRatioSample);
                        }
                    } else {
                        for (SavedProject jsonListObj : templateData.getJsonListObjArrayList()) {
                            if (jsonListObj != null) {
                                String saveFilePath = "";
                                // Page source order: offline pages use sampleImg; online pages use
                                // saveFilePath, or else the server base URL plus webp_original/
                                // and the webp name. A page with none of these keeps an empty path
                                // but is still added.
                                if (jsonListObj.getIsOffline().intValue() == 1) {
                                    if (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().isEmpty()) {
                                        saveFilePath = jsonListObj.getSampleImg();
                                    }
                                } else if (jsonListObj.getSaveFilePath() == null || jsonListObj.getSaveFilePath().isEmpty()) {
                                    if (serverUrl != null && !serverUrl.isEmpty() && jsonListObj.getWebpName() != null && !jsonListObj.getWebpName().isEmpty()) {
                                        saveFilePath = LayoutUtils.concatUrl(serverUrl, "webp_original/").append(jsonListObj.getWebpName()).toString();
                                    }
                                } else {
                                    saveFilePath = jsonListObj.getSaveFilePath();
                                }
                                AspectRatioSample aspectRatioSample2 = new AspectRatioSample();
                                // Non-content paths go through FileUtils.normalizeUri, including
                                // an empty one; each sample carries that page's own width and
                                // height.
                                if (!saveFilePath.startsWith("content://")) {
                                    saveFilePath = FileUtils.normalizeUri(saveFilePath);
                                }
                                aspectRatioSample2.setSampleImage(saveFilePath);
                                aspectRatioSample2.setWidth(jsonListObj.getWidth());
                                aspectRatioSample2.setHeight(jsonListObj.getHeight());
                                arrayList.add(aspectRatioSample2);
                            }
                        }
                    }
                    Intent previewIntent;
                    if (useTabletLayout) {
                        previewIntent = new Intent(activityRef, PreviewImageActivityTab.class);
                    } else {
                        previewIntent = new Intent(activityRef, PreviewImageActivity.class);
                    }
                    previewIntent.putExtra("preview_img_path_list", arrayList);
                    startActivity(previewIntent);
                }
            } else if (id == R.id.linearPrint) {
                bundle.putString("click_from", "success_screen");
                // The event name records branding state: hideBranding true gives bf_enable, false
                // gives bf_disable.
                eventName = hideBranding ? "bf_enable" : "bf_disable";
                AnalyticsLogger.logEvent(bundle, "extra_parameter_1", eventName, "post_print", bundle);
                if (pdfPath != null && !pdfPath.isEmpty()) {
                    if (AppUtils2.isActivityAlive(this) && pdfPath != null && !pdfPath.isEmpty()) {
                        boolean pdfAvailable;
                        // The PDF must exist, checked as a URI or as a file, before PrintManager
                        // gets a PrintDocumentAdapter2 job named Document; exceptions while
                        // starting the print are printed and ignored.
                        if (pdfPath.startsWith("content://")) {
                            pdfAvailable = FileUtils.uriExists(activityRef, Uri.parse(pdfPath));
                        } else {
                            pdfAvailable = FileUtils.fileExists(pdfPath);
                        }

                        if (pdfAvailable) {
                            try {
                                ((PrintManager) activityRef.getSystemService("print")).print("Document", new PrintDocumentAdapter2(activityRef, pdfPath), new PrintAttributes.Builder().build());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (AppUtils2.isActivityAlive(this)) {
                    // For images the loader is recreated if null, then ResourceReadyDispatcher
                    // receives the loaded resource: code 14 via loadBitmap for purchased users,
                    // code 15 via loadWithTarget for others. Only imagePath is loaded here, not
                    // each entry of imagePaths.
                    if (imageLoader == null) {
                        imageLoader = new ImageLoader3(activityRef, ResourceCompat.getDrawable(activityRef, R.drawable.ob_glide_app_img_loader_trans));
                    }
                    if (imagePath != null && !imagePath.isEmpty()) {
                        if (AppPreferences.getInstance().isPurchased()) {
                            imageLoader.loadBitmap(imagePath.startsWith("content://") ? imagePath : FileUtils.normalizeUri(imagePath), new ImageLoadListener7(17), new ResourceReadyDispatcher(this, 14), LoadPriority.IMMEDIATE);
                        } else {
                            imageLoader.loadWithTarget(imagePath.startsWith("content://") ? imagePath : FileUtils.normalizeUri(imagePath), new ImageLoadListener7(18), new ResourceReadyDispatcher(this, 15), LoadPriority.IMMEDIATE);
                        }
                    }
                }
            } else if (id == R.id.linearWhatsApp) {
                bundle.putString("click_from", "success_screen");
                eventName = hideBranding ? "bf_enable" : "bf_disable";
                AnalyticsLogger.logEvent(bundle, "extra_parameter_1", eventName, "post_share_whatsapp", bundle);
                // A PDF wins over images; a single image is shared alone and several as a batch,
                // each aimed at the package name passed.
                if (pdfPath != null && !pdfPath.isEmpty()) {
                    AppUtils2.sharePdf(this, pdfPath, "com.whatsapp");
                } else if (imagePaths != null && imagePaths.size() > 0) {
                    if (imagePaths.size() == 1) {
                        AppUtils2.shareImage(this, (String) imagePaths.get(0), "com.whatsapp");
                    } else {
                        AppUtils2.shareImages(this, imagePaths, "com.whatsapp");
                    }
                }
            } else if (id == R.id.linearFaceBook) {
                bundle.putString("click_from", "success_screen");
                eventName = hideBranding ? "bf_enable" : "bf_disable";
                AnalyticsLogger.logEvent(bundle, "extra_parameter_1", eventName, "post_share_facebook", bundle);
                // These two rows share images only, since updateButtonVisibility hides them for a
                // PDF.
                if (imagePaths != null && imagePaths.size() > 0) {
                    if (imagePaths.size() == 1) {
                        AppUtils2.shareImage(this, (String) imagePaths.get(0), "com.facebook.katana");
                    } else {
                        AppUtils2.shareImages(this, imagePaths, "com.facebook.katana");
                    }
                }
            } else if (id == R.id.linearInstagram) {
                bundle.putString("click_from", "success_screen");
                eventName = hideBranding ? "bf_enable" : "bf_disable";
                AnalyticsLogger.logEvent(bundle, "extra_parameter_1", eventName, "post_share_instagram", bundle);
                if (imagePaths != null && imagePaths.size() > 0) {
                    if (imagePaths.size() == 1) {
                        AppUtils2.shareImage(this, (String) imagePaths.get(0), "com.instagram.android");
                    } else {
                        AppUtils2.shareImages(this, imagePaths, "com.instagram.android");
                    }
                }
            } else if (id == R.id.linearShareMore) {
                bundle.putString("click_from", "success_screen");
                eventName = hideBranding ? "bf_enable" : "bf_disable";
                AnalyticsLogger.logEvent(bundle, "extra_parameter_1", eventName, "post_share", bundle);
                if (pdfPath != null && !pdfPath.isEmpty()) {
                    AppUtils2.sharePdf(this, pdfPath, "");
                } else if (imagePaths != null && imagePaths.size() > 0) {
                    if (imagePaths.size() == 1) {
                        AppUtils2.shareImage(this, (String) imagePaths.get(0), "");
                    } else {
                        AppUtils2.shareImages(this, imagePaths, "");
                    }
                }
            }
        }
    }

    /**
     * Builds the screen in a fixed order: views and helpers, intent extras, the saved design and
     * image list, ad, tools and banners, the channel adapter, the first channel fetch and image
     * load, click listeners, then the first prompt.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        // activityRef, useTabletLayout, the storage helper and imageLoader are set before anything
        // reads them; the tools list and channel adapter below both need imageLoader.
        activityRef = this;
        useTabletLayout = AppUtils2.isTablet(this);
        getStorageHelper();
        imageLoader = new ImageLoader3(activityRef, ResourceCompat.getDrawable(activityRef, R.drawable.ob_glide_app_img_loader_trans));
        rootParentView = findViewById(R.id.rootParentView);
        toolbarParentView = findViewById(R.id.toolbarParentView);
        rootScrollView = findViewById(R.id.rootScrollView);
        allChannelsList = (RecyclerView) findViewById(R.id.listAllChannels);
        toolsList = (RecyclerView) findViewById(R.id.listAllTools);
        backButton = (ImageView) findViewById(R.id.btnBack);
        bottomAnchorView = findViewById(R.id.bottomAnchorView);
        anchorLayout = (LinearLayout) findViewById(R.id.anchorView);
        rateButton = (ImageView) findViewById(R.id.btnRate);
        homeButton = (ImageView) findViewById(R.id.btnHome);
        parentImgLayout = (RelativeLayout) findViewById(R.id.layParentImgView);
        cardViewFront = (MyCardView) findViewById(R.id.layoutFHostFront);
        templateImageView = (ImageView) findViewById(R.id.templateView);
        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_branding_view_container);
        pdfLabel = (TextView) findViewById(R.id.imgPdfLabel);
        pageNumberText = (TextView) findViewById(R.id.totalPageNo);
        addBrandingRipple = (RippleBackground) findViewById(R.id.layOpenAddBrandingBSD);
        nextBrandingArrow = (ImageView) findViewById(R.id.imgNextAddBranding);
        fileInfoText = (TextView) findViewById(R.id.txtFileInfo);
        giftAnimation = (LottieAnimationView) findViewById(R.id.imgUserGift);
        testimonialLayout = (LinearLayout) findViewById(R.id.layTestimonial);
        schedulerOnlyLayout = (LinearLayout) findViewById(R.id.layOnlyScheduler);
        scheduler3Image = (ImageView) findViewById(R.id.imgScheduler3);
        rightBanner = (RelativeLayout) findViewById(R.id.relRightBanner);
        addBrandingImage = (ImageView) findViewById(R.id.imgAddBranding);
        scheduler2Image = (ImageView) findViewById(R.id.imgScheduler2);
        leftBanner = (RelativeLayout) findViewById(R.id.relLeftBanner);
        removeWatermarkImage = (ImageView) findViewById(R.id.imgRemoveWaterMark);
        scheduler1Image = (ImageView) findViewById(R.id.imgScheduler1);
        bothBannerLayout = (LinearLayout) findViewById(R.id.linearBothBanner);
        printLayout = (LinearLayout) findViewById(R.id.linearPrint);
        whatsAppLayout = (LinearLayout) findViewById(R.id.linearWhatsApp);
        facebookLayout = (LinearLayout) findViewById(R.id.linearFaceBook);
        instagramLayout = (LinearLayout) findViewById(R.id.linearInstagram);
        shareMoreLayout = (LinearLayout) findViewById(R.id.linearShareMore);
        scheduleAccountCard = (CardView) findViewById(R.id.layAddAccountForSchedule);
        loginBannerLayout = (LinearLayout) findViewById(R.id.layMainSchedulerLoginBanner);
        leftBannerImage = (ImageView) findViewById(R.id.imgLeftSchedulerLoginBanner);
        bannerBorderLayout = (LinearLayout) findViewById(R.id.relScheduleBannerBorder);
        bannerDescText = (TextView) findViewById(R.id.txtDescSchedulerLoginBanner);
        rightBannerImage = (ImageView) findViewById(R.id.imgRightSchedulerLoginBanner);
        bannerTitleText = (TextView) findViewById(R.id.txtSchedulerLoginBanner);
        schedulerBannerBorder = (ImageView) findViewById(R.id.imgSchedulerBannerBorder);
        errorViewUserChannels = (RelativeLayout) findViewById(R.id.errorViewUserChannels);
        schedulePostLayout = (LinearLayout) findViewById(R.id.laySchedulePost);
        bannerAdContainer = (FrameLayout) findViewById(R.id.bannerAdView);
        // The error view's label is looked up inside errorViewUserChannels, so that view must
        // exist in activity_share.
        TextView textView = (TextView) errorViewUserChannels.findViewById(R.id.labelError);

        if (rootParentView != null) {
            // LayoutReadyCallback code 16 receives the root view's layout insets.
            AppCallbacks.getInstance().setLayoutInsetsListener(rootParentView, new LayoutReadyCallback(this, 16));
        }

        if (AppUtils2.isActivityAlive(this) && textView != null) {
            textView.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        }

        if (getIntent() != null) {
            // re_edit_id -1 means no saved design, which leaves templateData null.
            reEditId = getIntent().getIntExtra("re_edit_id", -1);
            originalImagePath = getIntent().getStringExtra("img_path");
            imagePath = originalImagePath;
            pdfPath = getIntent().getStringExtra("pdf_file_path");
            isPdfSource = (pdfPath != null && !pdfPath.isEmpty());
            templateData = reEditId != -1 ? ((DesignDataSource) ServiceLocator.getInstance().designSource).loadDesign(reEditId) : null;
            // hideBranding is set to the inverse of is_show_branding, which defaults to true.
            showBranding = getIntent().getBooleanExtra("is_show_branding", true);
            removeAiBg = getIntent().getBooleanExtra("remove_ai_bg_remover", false);
            hideBranding = !showBranding;
            isCalendarTemplate = getIntent().getBooleanExtra("is_come_from_post_cal", false);
            // Both sizes default to -1 when the extras are missing.
            imageHeight = getIntent().getIntExtra("sample_height", -1);
            imageWidth = getIntent().getIntExtra("sample_width", -1);
            String stringExtra = getIntent().getStringExtra("file_width_height");
            fileDimensions = stringExtra;
            // Without a file_width_height extra, or with an empty one and both sizes known, the
            // label is built from the sizes: 1080 and 1350 give 1080 X 1350.
            if (stringExtra == null || (stringExtra.isEmpty() && imageWidth > -1.0f && imageHeight > -1.0f)) {
                fileDimensions = ((int) imageWidth) + " X " + ((int) imageHeight);
            }
            fileType = getIntent().getStringExtra("file_type");
            getIntent().getIntExtra("file_dimension", 1);
            // image_format 2, which is also the default, makes pngFormat true.
            pngFormat = getIntent().getIntExtra("image_format", 2) == 2;
            imageQuality = getIntent().getIntExtra("image_quality", 1);
            fileSizeBytes = getIntent().getLongExtra("file_size", 0L);
            String serverImagePath = getIntent().getStringExtra("server_img_path");
            // For a calendar design without branding, a non-empty server_img_path replaces
            // originalImagePath, which the branding sheet then uses, while imagePath keeps the
            // local image.
            if (isCalendarTemplate && !showBranding && serverImagePath != null && !serverImagePath.isEmpty()) {
                originalImagePath = serverImagePath;
            }
        }

        // The session bundle from AssetReader travels with the open_success_screen event.
        AssetReader.initSession();
        Bundle sessionBundle = AssetReader.getSessionBundle();
        TypedHolder.getSharedInstance().sendAnalyticsEvent("open_success_screen", sessionBundle);

        boolean purchased = AppPreferences.getInstance().isPurchased();
        // The purchase state is snapshotted here so onResume can compare it with the current state
        // later.
        isPro = purchased;
        wasLoggedOut = !purchased;
        String rootPath = getStorageHelper().getInternalFilesPath();
        String separator = File.separator;
        String brandKitWatermarkFolder = rootPath + separator + BusinessCardApplication.FOLDER_SUCCESS_SCREEN_BRAND_KIT_WATERMARK;
        // An existing brand-kit watermark folder is deleted on each open.
        if (getStorageHelper().pathExists(brandKitWatermarkFolder)) {
            getStorageHelper().deleteDirectory(brandKitWatermarkFolder);
        }
        if (!isPro) {
            // Only non-purchased users get watermark paths: watermarkImagePath is the watermark
            // folder plus the resolved image's file name, and stays null when the image path
            // cannot be resolved.
            watermarkFolder = getStorageHelper().getInternalFilesPath() + separator + BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
            watermarkFolderAlt = getStorageHelper().getInternalFilesPath() + separator + BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
            String sourcePath = FileUtils.resolveFileUri(activityRef, imagePath);
            if (sourcePath != null) {
                watermarkImagePath = watermarkFolder + separator + FileUtils.getFileNameFromPath(sourcePath);
            }
        }
        // squareTemplate is true when the first page's resize ratio number is 3, which makes
        // updateBannerVisibility hide the branding banner.
        squareTemplate = templateData != null && templateData.getJsonListObjArrayList() != null && templateData.getJsonListObjArrayList().size() > 0
                && templateData.getJsonListObjArrayList().get(0) != null
                && ((SavedProject) templateData.getJsonListObjArrayList().get(0)).getResizeRatioItem() != null
                && ((SavedProject) templateData.getJsonListObjArrayList().get(0)).getResizeRatioItem().getNo() != null
                && ((SavedProject) templateData.getJsonListObjArrayList().get(0)).getResizeRatioItem().getNo().intValue() == 3;
        if (templateData == null || templateData.getJsonListObjArrayList() == null || templateData.getJsonListObjArrayList().size() <= 0 || templateData.getJsonListObjArrayList().get(0) == null) {
            if (pageNumberText != null) {
                pageNumberText.setVisibility(View.GONE);
            }
            // Without saved pages, imagePaths holds just imagePath and the page label is hidden.
            if (imagePath != null && !imagePath.isEmpty()) {
                imagePaths.clear();
                imagePaths.add(imagePath);
            }
        } else {
            templateCount = templateData.getJsonListObjArrayList().size();
            // Each page adds its sampleImg, or else its saveFilePath; pages with neither are
            // skipped, so imagePaths can be shorter than templateCount.
            for (SavedProject savedProject : templateData.getJsonListObjArrayList()) {
                if (savedProject != null) {
                    String sampleImg;
                    if (savedProject.getSampleImg() != null && !savedProject.getSampleImg().isEmpty()) {
                        sampleImg = savedProject.getSampleImg();
                    } else if (savedProject.getSaveFilePath() != null && !savedProject.getSaveFilePath().isEmpty()) {
                        sampleImg = savedProject.getSaveFilePath();
                    } else {
                        sampleImg = "";
                    }
                    if (sampleImg != null && !sampleImg.isEmpty()) {
                        imagePaths.add(sampleImg);
                    }
                }
            }
            if (pageNumberText != null) {
                if (templateCount > 1) {
                    // The label is built from " 1 OF ", the page count and a space, and shows only
                    // for two or more pages.
                    pageNumberText.setText(ListUtils.appendIntAndText(new StringBuilder(" 1 OF "), templateCount, " "));
                    pageNumberText.setVisibility(View.VISIBLE);
                } else {
                    pageNumberText.setVisibility(View.GONE);
                }
            }
            if (templateData.getJsonListObjArrayList().get(0) != null && ((SavedProject) templateData.getJsonListObjArrayList().get(0)).getWidth() != 0.0f && ((SavedProject) templateData.getJsonListObjArrayList().get(0)).getHeight() != 0.0f) {
                // A first page with non-zero size replaces the intent sizes, truncated to whole
                // pixels, and sets the card's ratio: 1080 by 1350 gives 0.8.
                imageWidth = (int) ((SavedProject) templateData.getJsonListObjArrayList().get(0)).getWidth();
                imageHeight = (int) ((SavedProject) templateData.getJsonListObjArrayList().get(0)).getHeight();
                if (cardViewFront != null) {
                    cardViewFront.setAspectRatio(imageWidth / imageHeight, imageWidth, imageHeight);
                }
            }
        }

        if (fileInfoText != null) {
            // The info line joins type, dimensions and formatted size, for example PNG - 1080 X
            // 1350 px - followed by the size text.
            fileSizeText = FileUtils.formatFileSize(fileSizeBytes);
            fileInfoText.setText(fileType + " - " + fileDimensions + " px - " + fileSizeText);
        }

        if (!AppPreferences.getInstance().isPurchased() && bannerAdContainer != null && AppUtils2.isActivityAlive(this)) {
            // Free users get an adaptive banner ad at the top of the screen.
            AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, this, BannerPosition.TOP);
        }

        UsageTracker.getInstance().start();
        if (AppUtils2.isActivityAlive(this) && toolsList != null && imageLoader != null) {
            // Three parallel lists hold icon, id and name per tool and must keep the same order
            // and length. Ids 4, 0 and 1 are always added; id 3, the background remover, only when
            // remove_ai_bg_remover was false. MultiListener2 code 9 handles taps on the tools.
            ArrayList toolIcons = new ArrayList();
            ArrayList toolNames = new ArrayList();
            ArrayList toolIds = new ArrayList();
            toolIds.add(4);
            toolNames.add(getResources().getString(R.string.txt_success_tool_ai_auto_resize));
            toolIcons.add(ResourceCompat.getDrawable(this, R.drawable.img_success_auto_resize));
            toolIds.add(0);
            toolNames.add(getResources().getString(R.string.txt_success_tool_ai_caption_generator));
            toolIcons.add(ResourceCompat.getDrawable(this, R.drawable.img_success_ai_caption_generator));
            toolIds.add(1);
            toolNames.add(getResources().getString(R.string.txt_success_tool_ai_hashtag_generator));
            toolIcons.add(ResourceCompat.getDrawable(this, R.drawable.img_success_ai_hashtag_generator));
            if (!removeAiBg) {
                toolIds.add(3);
                toolNames.add(getResources().getString(R.string.txt_success_tool_ai_bg_remover));
                toolIcons.add(ResourceCompat.getDrawable(this, R.drawable.img_success_ai_remover));
            }
            toolsAdapter = new LayerListAdapter(toolIcons, toolIds, toolNames, toolsList);
            toolsAdapter.activity = new MultiListener2(this, 9);
            toolsList.setAdapter(toolsAdapter);
        }
        // Runs after the tools adapter exists, so it can remove the first tool when re-edit is
        // unavailable.
        updateBannerVisibility();

        if (AppUtils2.isActivityAlive(this)) {
            // The scheduler login banner rotates once per day; index 4 is skipped.
            int bannerIndex = AppPreferences.getInstance().getSchedulerBannerIndex();
            // Example: a stored index 3 on a new day becomes 4 and then 5; a stored 5 becomes 6
            // and wraps to 1; on the same day the stored index is reused as is.
            if (!AppPreferences.getInstance().getSchedulerBannerDate().equals(AppUtils2.getTodayDate())) {
                bannerIndex++;
            }
            if (bannerIndex == 4) {
                bannerIndex = 5;
            }
            if (bannerIndex > 5) {
                bannerIndex = 1;
            }
            // The banner name doubles as the sign-in source for the scheduler buttons and the
            // add-account banner.
            scheduleSource = AppUtils2.getBannerName(bannerIndex);
            AppPreferences.getInstance().setSchedulerBannerIndex(bannerIndex);
            AppPreferences.getInstance().setSchedulerBannerDate(AppUtils2.getTodayDate());
            int bannerColor;
            int bannerBorder;
            // Indexes 2, 3 and 5 each get their own art, colors and text; every other value, such
            // as 1, uses the first style. The background color and border image chosen in each
            // branch are applied after it.
            if (bannerIndex == 2) {
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(ScreenUtils.dpToPx(20.0f), ScreenUtils.dpToPx(20.0f), ScreenUtils.dpToPx(20.0f), ScreenUtils.dpToPx(20.0f));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.ic_post_scheduler_second_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activityRef.getResources().getColor(R.color.color_success_banner_txt_two));
                }
                if (bannerBorderLayout != null) {
                    bannerBorderLayout.setBackground(ResourceCompat.getDrawable(activityRef, R.drawable.bg_success_post_scheduler_banner_two));
                }
                if (rightBannerImage != null) {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activityRef.getResources().getColor(R.color.color_success_banner_two)));
                }
                if (bannerDescText != null) {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_second_dialog), getResources().getString(R.string.txt_login_reminder_second_dialog_2), R.color.color_social_login_remainder_second, this));
                }
                bannerColor = R.color.dialog_banner_bg_2;
                bannerBorder = R.drawable.bg_post_scheduler_reminder_border_two;
            } else if (bannerIndex == 3) {
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(ScreenUtils.dpToPx(0.0f), ScreenUtils.dpToPx(0.0f), ScreenUtils.dpToPx(0.0f), ScreenUtils.dpToPx(0.0f));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.ic_post_scheduler_third_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_END);
                }
                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activityRef.getResources().getColor(R.color.color_success_banner_txt_three));
                }
                if (bannerBorderLayout != null) {
                    bannerBorderLayout.setBackground(ResourceCompat.getDrawable(activityRef, R.drawable.bg_success_post_scheduler_banner_three));
                }
                if (rightBannerImage != null) {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activityRef.getResources().getColor(R.color.color_success_banner_three)));
                }
                if (bannerDescText != null) {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_third_dialog), getResources().getString(R.string.txt_login_reminder_third_dialog_2), R.color.color_social_login_remainder_third, this));
                }
                bannerColor = R.color.dialog_banner_bg_3;
                bannerBorder = R.drawable.bg_post_scheduler_reminder_border_three;
            } else if (bannerIndex == 5) {
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(ScreenUtils.dpToPx(0.0f), ScreenUtils.dpToPx(0.0f), ScreenUtils.dpToPx(0.0f), ScreenUtils.dpToPx(0.0f));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.ic_post_scheduler_fifth_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_END);
                }
                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activityRef.getResources().getColor(R.color.color_success_banner_txt_four));
                }
                if (bannerBorderLayout != null) {
                    bannerBorderLayout.setBackground(ResourceCompat.getDrawable(activityRef, R.drawable.bg_success_post_scheduler_banner_four));
                }
                if (rightBannerImage != null) {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activityRef.getResources().getColor(R.color.color_success_banner_four)));
                }
                if (bannerDescText != null) {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_fifth_dialog), getResources().getString(R.string.txt_login_reminder_fifth_dialog_2), R.color.color_social_login_remainder_fifth, this));
                }
                bannerColor = R.color.dialog_banner_bg_5;
                bannerBorder = R.drawable.bg_post_scheduler_reminder_border_five;
            } else {
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(ScreenUtils.dpToPx(20.0f), ScreenUtils.dpToPx(20.0f), ScreenUtils.dpToPx(20.0f), ScreenUtils.dpToPx(20.0f));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.ic_post_scheduler_first_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activityRef.getResources().getColor(R.color.color_success_banner_txt_one));
                }
                if (rightBannerImage != null) {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activityRef.getResources().getColor(R.color.color_success_banner_one)));
                }
                if (bannerBorderLayout != null) {
                    bannerBorderLayout.setBackground(ResourceCompat.getDrawable(activityRef, R.drawable.bg_success_post_scheduler_banner_one));
                }
                if (bannerDescText != null) {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_first_dialog), getResources().getString(R.string.txt_login_reminder_first_dialog_2), R.color.color_social_login_remainder_first, this));
                }
                bannerColor = R.color.dialog_banner_bg_1;
                bannerBorder = R.drawable.bg_post_scheduler_reminder_border_one;
            }
            if (loginBannerLayout != null) {
                loginBannerLayout.setBackgroundColor(ResourceCompat.getColor(this, bannerColor));
            }
            if (schedulerBannerBorder != null) {
                schedulerBannerBorder.setImageDrawable(ResourceCompat.getDrawable(this, bannerBorder));
            }
        }
        if (AppUtils2.isActivityAlive(this)) {
            // The list is emptied before the adapter is built on it, and ChannelListAdapter gets
            // this activity as contextHolder.
            clearChannelList();
            if (allChannelsList != null && imageLoader != null) {
                channelAdapter = new ChannelListAdapter(1, activityRef, imageLoader, allChannelsList, channelList);
                channelAdapter.contextHolder = this;
                allChannelsList.setAdapter(channelAdapter);
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
        // Runs after the adapter exists because refreshScheduleBanner notifies channelAdapter; the
        // first image load follows.
        refreshScheduleBanner();
        loadTemplateImage();
        // Each tappable view routes to onClick, which tells them apart by view id.
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (homeButton != null) {
            homeButton.setOnClickListener(this);
        }
        if (rateButton != null) {
            rateButton.setOnClickListener(this);
        }
        if (testimonialLayout != null) {
            testimonialLayout.setOnClickListener(this);
        }
        if (addBrandingRipple != null) {
            addBrandingRipple.setOnClickListener(this);
        }
        if (removeWatermarkImage != null) {
            removeWatermarkImage.setOnClickListener(this);
        }
        if (addBrandingImage != null) {
            addBrandingImage.setOnClickListener(this);
        }
        if (scheduler1Image != null) {
            scheduler1Image.setOnClickListener(this);
        }
        if (scheduler3Image != null) {
            scheduler3Image.setOnClickListener(this);
        }
        if (scheduler2Image != null) {
            scheduler2Image.setOnClickListener(this);
        }
        if (printLayout != null) {
            printLayout.setOnClickListener(this);
        }
        if (whatsAppLayout != null) {
            whatsAppLayout.setOnClickListener(this);
        }
        if (facebookLayout != null) {
            facebookLayout.setOnClickListener(this);
        }
        if (instagramLayout != null) {
            instagramLayout.setOnClickListener(this);
        }
        if (shareMoreLayout != null) {
            shareMoreLayout.setOnClickListener(this);
        }
        if (templateImageView != null) {
            templateImageView.setOnClickListener(this);
        }
        if (parentImgLayout != null) {
            parentImgLayout.setOnClickListener(this);
        }
        if (scheduleAccountCard != null) {
            scheduleAccountCard.setOnClickListener(this);
        }
        if (errorViewUserChannels != null) {
            errorViewUserChannels.setOnClickListener(this);
        }
        try {
            // Errors in these UI steps are printed and do not stop the screen;
            // updateSuccessScreenOpenCount still runs once afterwards.
            updateButtonVisibility();
            if (giftAnimation != null && testimonialLayout != null) {
                if (AppPreferences.getInstance().isTestimonialEnabled()) {
                    testimonialLayout.setVisibility(View.VISIBLE);
                    if (AppPreferences.getInstance().isProUser()) {
                        giftAnimation.setAnimation("testimonial_pro_effect.json");
                    } else {
                        giftAnimation.setAnimation("testimonial_free_effect.json");
                    }
                    // A repeat count of -1 makes the Lottie animation loop without end; isProUser
                    // chooses the pro or free animation file.
                    giftAnimation.setRepeatCount(-1);
                    giftAnimation.playAnimation();
                } else {
                    testimonialLayout.setVisibility(View.GONE);
                }
            }

            if (addBrandingRipple != null) {
                // The add-branding ripple runs during the first five opens: counts 0 to 4 start
                // it, 5 or more stop it if running.
                if (AppStateStore.getInstance().preferences.getInt("success_screen_open_count", 0) < 5) {
                    addBrandingRipple.startRippleAnimation();
                } else {
                    RippleBackground rippleBackground = addBrandingRipple;
                    if (rippleBackground.isRippleRunning) {
                        rippleBackground.stopRippleAnimation();
                    }
                }
            }
            showOfferOrRateDialog();
        } catch (Throwable th2) {
            try {
                th2.printStackTrace();
            } catch (Throwable th3) {
                AppPreferences.getInstance().updateSuccessScreenOpenCount();
                throw th3;
            }
        }
        AppPreferences.getInstance().updateSuccessScreenOpenCount();

        if (scheduleAccountCard != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scheduleAccountCard.getLayoutParams();
            // Tablets get a 550 dp wide card, converted with the display density: at density 2.0
            // that is 1100 px. Phones use -1, MATCH_PARENT.
            if (useTabletLayout) {
                layoutParams.width = (int) (550.0f * getResources().getDisplayMetrics().density);
            } else {
                layoutParams.width = -1;
            }
            scheduleAccountCard.setLayoutParams(layoutParams);
        }
    }

    /**
     * Releases the screen after super.onDestroy: adapters are detached, click listeners removed,
     * child views cleared, and view, helper, list and selection references set to null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (allChannelsList != null) {
            allChannelsList.setAdapter(null);
            allChannelsList = null;
        }
        if (toolsList != null) {
            toolsList.setAdapter(null);
            toolsList = null;
        }
        if (parentImgLayout != null) {
            parentImgLayout.setOnClickListener(null);
            parentImgLayout.removeAllViews();
            parentImgLayout = null;
        }
        if (cardViewFront != null) {
            cardViewFront.removeAllViews();
            cardViewFront = null;
        }
        if (giftAnimation != null) {
            if (giftAnimation.isAnimating()) {
                giftAnimation.cancelAnimation();
            }
            giftAnimation.setOnClickListener(null);
            giftAnimation = null;
        }
        if (testimonialLayout != null) {
            testimonialLayout.setOnClickListener(null);
            testimonialLayout.removeAllViews();
            testimonialLayout = null;
        }
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (homeButton != null) {
            homeButton.setOnClickListener(null);
            homeButton = null;
        }
        if (rateButton != null) {
            rateButton.setOnClickListener(null);
            rateButton = null;
        }
        if (templateImageView != null) {
            templateImageView.setOnClickListener(null);
            // The loader clears the template image here, before imageLoader itself is dropped
            // further down.
            imageLoader.clearImage(templateImageView);
        }
        if (shimmerContainer != null) {
            shimmerContainer.removeAllViews();
            shimmerContainer = null;
        }
        if (pdfLabel != null) {
            pdfLabel = null;
        }
        if (pageNumberText != null) {
            pageNumberText = null;
        }
        if (nextBrandingArrow != null) {
            nextBrandingArrow = null;
        }
        if (fileInfoText != null) {
            fileInfoText = null;
        }
        if (scheduler3Image != null) {
            scheduler3Image.setOnClickListener(null);
            scheduler3Image = null;
        }
        if (addBrandingImage != null) {
            addBrandingImage.setOnClickListener(null);
            addBrandingImage = null;
        }
        if (scheduler2Image != null) {
            scheduler2Image.setOnClickListener(null);
            scheduler2Image = null;
        }
        if (removeWatermarkImage != null) {
            removeWatermarkImage.setOnClickListener(null);
            removeWatermarkImage = null;
        }
        if (scheduler1Image != null) {
            scheduler1Image.setOnClickListener(null);
            scheduler1Image = null;
        }
        if (schedulerOnlyLayout != null) {
            schedulerOnlyLayout.removeAllViews();
            schedulerOnlyLayout = null;
        }
        if (leftBanner != null) {
            leftBanner.removeAllViews();
            leftBanner = null;
        }
        if (bothBannerLayout != null) {
            bothBannerLayout.removeAllViews();
            bothBannerLayout = null;
        }
        if (rightBanner != null) {
            rightBanner.removeAllViews();
            rightBanner = null;
        }
        if (printLayout != null) {
            printLayout.setOnClickListener(null);
            printLayout.removeAllViews();
            printLayout = null;
        }
        if (whatsAppLayout != null) {
            whatsAppLayout.setOnClickListener(null);
            whatsAppLayout.removeAllViews();
            whatsAppLayout = null;
        }
        if (facebookLayout != null) {
            facebookLayout.setOnClickListener(null);
            facebookLayout.removeAllViews();
            facebookLayout = null;
        }
        if (instagramLayout != null) {
            instagramLayout.setOnClickListener(null);
            instagramLayout.removeAllViews();
            instagramLayout = null;
        }
        if (shareMoreLayout != null) {
            shareMoreLayout.setOnClickListener(null);
            shareMoreLayout.removeAllViews();
            shareMoreLayout = null;
        }
        if (scheduleAccountCard != null) {
            scheduleAccountCard.removeAllViews();
            scheduleAccountCard = null;
        }
        if (loginBannerLayout != null) {
            loginBannerLayout.removeAllViews();
            loginBannerLayout = null;
        }
        if (leftBannerImage != null) {
            leftBannerImage = null;
        }
        if (bannerTitleText != null) {
            bannerTitleText = null;
        }
        if (bannerDescText != null) {
            bannerDescText = null;
        }
        if (rightBannerImage != null) {
            rightBannerImage = null;
        }
        if (schedulerBannerBorder != null) {
            schedulerBannerBorder = null;
        }
        if (errorViewUserChannels != null) {
            errorViewUserChannels.removeAllViews();
            errorViewUserChannels = null;
        }
        if (schedulePostLayout != null) {
            schedulePostLayout.removeAllViews();
            schedulePostLayout = null;
        }
        if (bannerAdContainer != null) {
            bannerAdContainer.removeAllViews();
            bannerAdContainer = null;
        }
        // hideProgressBar checks isActivityAlive before posting anything.
        if (progressTracker != null) {
            hideProgressBar();
            progressTracker = null;
        }
        if (addBrandingRipple != null) {
            if (addBrandingRipple.isRippleRunning) {
                addBrandingRipple.stopRippleAnimation();
            }
            addBrandingRipple.setOnClickListener(null);
            addBrandingRipple.removeAllViews();
            addBrandingRipple = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (activityRef != null) {
            activityRef = null;
        }
        if (storageHelper != null) {
            storageHelper = null;
        }
        if (loginDialogFragment != null) {
            loginDialogFragment = null;
        }
        if (addEmailDialogFragment != null) {
            addEmailDialogFragment = null;
        }
        if (sessionLimitDialog != null) {
            sessionLimitDialog = null;
        }
        if (userAccount != null) {
            userAccount = null;
        }
        if (channelAdapter != null) {
            channelAdapter = null;
        }
        if (toolsAdapter != null) {
            // The tools adapter's link back to this activity is cut before the adapter is dropped.
            toolsAdapter.activity = null;
            toolsAdapter = null;
        }
        if (selectedChannel != null) {
            selectedChannel = null;
        }
        // Selection state returns to none, matching selectChannel(-1).
        selectedChannelIndex = -1;
        if (templateData != null) {
            templateData = null;
        }
        if (channelList != null) {
            if (channelList.size() > 0) {
                channelList.clear();
            }
            channelList = null;
        }
        if (imagePaths != null) {
            if (imagePaths.size() > 0) {
                imagePaths.clear();
            }
            imagePaths = null;
        }
        // TAG is static, so clearing it affects every instance of this class.
        if (TAG != null) {
            TAG = null;
        }
        if (imagePath != null) {
            imagePath = null;
        }
        if (imageLoaded) {
            imageLoaded = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Writes back the Logger4 snapshot taken by saveSessionState, once per snapshot.
        if (restoreSession) {
            restoreSession = false;
            Logger4.firstParam = savedFirstParam;
            Logger4.secondParam = savedSecondParam;
            Logger4.thirdParam = savedThirdParam;
            Logger4.fourthParam = savedFourthParam;
            Logger4.fifthParam = savedFifthParam;
            Logger4.sixthParam = savedSixthParam;
            Logger4.seventhParam = savedSeventhParam;
            Logger4.eighthParam = savedEighthParam;
            Logger4.ninthParam = savedNinthParam;
            Logger4.tenthParam = savedTenthParam;
            Logger4.eleventhParam = savedEleventhParam;
            Logger4.twelfthParam = savedTwelfthParam;
            Logger4.thirteenthParam = savedThirteenthParam;
        }
        // The user bought the app while away: export the images again without watermark.
        if (!isPro && wasLoggedOut && AppPreferences.getInstance().isPurchased()) {
            // The flags flip first so this branch runs once. Missing watermark folders are
            // recreated, watermarkFolderAlt only when branding is hidden; refreshRequired sends
            // the export to saveImagesToGallery on API 33 and above, and the banner ad is hidden.
            wasLoggedOut = false;
            isPro = true;
            if (hideBranding) {
                if (!getStorageHelper().pathExists(watermarkFolderAlt)) {
                    getStorageHelper().createDirectory(watermarkFolderAlt);
                }
            }
            if (!getStorageHelper().pathExists(watermarkFolder)) {
                getStorageHelper().createDirectory(watermarkFolder);
            }
            refreshRequired = true;
            checkStoragePermission();
            if (bannerAdContainer != null) {
                bannerAdContainer.setVisibility(View.GONE);
            }
        }
        // Once an image load has started, each resume posts progress code 0 again.
        if (imageLoaded) {
            showLoadingState();
        }
        // Hides the testimonial row whenever the feature is now disabled.
        if (!AppPreferences.getInstance().isTestimonialEnabled() && testimonialLayout != null) {
            testimonialLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRequestInProgress(ApiRequestType apiRequestType) {
        hideProgressBar();
    }

    /**
     * Posts progress code 1 on the UI thread while the activity is alive; prepareExport and
     * onApiCallStarted use it.
     */
    @Override
    public final void showProgressBarWithoutHide() {
        if (AppUtils2.isActivityAlive(this)) {
            runOnUiThread(new ShareProgressRunnable(this, 1));
        }
    }

    /**
     * A long press on the channel list's add or select row (ApiResultListener): the composer
     * opens without a preset channel, as the schedule entry points do.
     */
    @Override
    public final void onPrimaryLongClick() {
        // Skipped once the activity is finishing.
        if (!isFinishing()) {
            selectChannel(-1);
            openCreatePost();
        }
    }

    @Override
    public final void onSecondaryLongClick() {
        // Same action as the primary long press.
        onPrimaryLongClick();
    }

    /**
     * Selects the tapped channel and logs its readable type name, or null; the composer only opens
     * when images exist and the index gave a valid channel.
     */
    @Override
    public final void onChannelClick(int index) {
        if (AppUtils2.isActivityAlive(this)) {
            selectChannel(index);
            TypedHolder logger = TypedHolder.getSharedInstance();
            String channelName = selectedChannel != null && selectedChannel.getChannelType() != null && !selectedChannel.getChannelType().isEmpty() ? AppUtils2.getChannelName(selectedChannel.getChannelType()) : null;
            logger.logEventWithParams("channel_click", "success_screen", null, channelName);
            if (imagePaths == null || imagePaths.size() <= 0 || selectedChannel == null) {
                return;
            }
            openCreatePost();
        }
    }

    /**
     * Only clears dialogShowing, so the next prompt or branding click is allowed again.
     */
    @Override
    public final void userLogout(int statusCode, String message) {
        dialogShowing = false;
    }

    /**
     * Logs login_success for 200 and login_failed otherwise, with the login fragment's source,
     * method and screen. -99 and -26 show the message as an error, 401 opens the session-limit
     * dialog, 200 shows it as info, 201 as a warning, and any other code shows the generic
     * login-failed text.
     */
    @Override
    public final void userSignIn(int statusCode, String message, int loginFrom) {
        if (AppUtils2.isActivityAlive(this)) {
            if (loginDialogFragment != null) {
                String eventSource = loginDialogFragment.loginSource;
                String eventLabel = loginDialogFragment.loginMethod;
                String screenName = loginDialogFragment.loginScreen;
                TypedHolder.getSharedInstance().logEventWithParams(statusCode == 200 ? "login_success" : "login_failed", eventSource, eventLabel, screenName);
            }
            if (statusCode == -99 || statusCode == -26) {
                showSnackbar(message, MessageType.ERROR);
            } else if (statusCode == 401) {
                // The session-limit dialog is built only when none is showing; outside taps do not
                // close it, and it is resized with factors 0.5 and 0.5. LoginFailedClickListener
                // codes 0 and 1 handle the No and close views, ClickDispatcher2 code 11 handles
                // Yes with the message.
                if (sessionLimitDialog == null || !sessionLimitDialog.isShowing()) {
                    if (AppUtils2.isActivityAlive(this)) {
                        View viewInflate = LayoutInflater.from(this).inflate(R.layout.dialog_postwizz_session_limit, null);
                        TextView textView = (TextView) viewInflate.findViewById(R.id.txtViewRE_Yes);
                        TextView textView2 = (TextView) viewInflate.findViewById(R.id.txtViewRE_No);
                        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.imageViewRE_close);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                        builder.setView(viewInflate);
                        AlertDialog alertDialogCreate = builder.create();
                        sessionLimitDialog = alertDialogCreate;
                        if (alertDialogCreate.getWindow() != null) {
                            AnalyticsLogger.setWindowFlags(0, sessionLimitDialog.getWindow());
                        }
                        if (sessionLimitDialog != null) {
                            sessionLimitDialog.setCanceledOnTouchOutside(false);
                        }
                        textView2.setOnClickListener(new LoginFailedClickListener(this, 0));
                        imageView.setOnClickListener(new LoginFailedClickListener(this, 1));
                        textView.setOnClickListener(new ClickDispatcher2(11, this, message));
                        if (sessionLimitDialog != null) {
                            dialogShowing = true;
                            sessionLimitDialog.show();
                            AppUtils2.resizeDialog(this, sessionLimitDialog, 0.5f, 0.5f);
                        }
                    }
                }
            } else if (statusCode == 200) {
                showSnackbar(message, MessageType.INFO);
            } else if (statusCode != 201) {
                if (AppUtils2.isActivityAlive(this)) {
                    showSnackbar(getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                }
            } else {
                showSnackbar(message, MessageType.WARNING);
            }
        }
        // For any status but 401 the channel area is refreshed and dialogShowing cleared, even if
        // the activity is gone; after 401 dialogShowing stays true while the session-limit dialog
        // is up.
        if (statusCode != 401) {
            refreshScheduleBanner();
            dialogShowing = false;
        }
    }

    @Override
    public final void userSignInStatus(int statusCode, String message) {
        // Forwards to userSignIn with loginFrom -1.
        userSignIn(statusCode, message, -1);
    }

    /**
     * Shows message as a default snackbar while the activity is alive.
     */
    @Override
    public final void onNameEvent(String message) {
        if (AppUtils2.isActivityAlive(this)) {
            showSnackbar(message, MessageType.DEFAULT);
        }
    }
}
