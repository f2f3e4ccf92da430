package com.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.bg.socialcardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.BusinessCardApplication;
import com.ui.view.fab.FloatingActionButton;
import com.ui.view.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RateUsDialog;
import unnamed.UrlFetcher;
import unnamed.SavedProject;
import unnamed.SurveyManager;
import unnamed.PictogramSticker;
import unnamed.AppUtils;
import unnamed.AspectRatioAdapter;
import androidx.recyclerview.widget.SnapHelper;
import unnamed.Logger3;
import unnamed.FileUtils;
import unnamed.DesignDataSource;
import unnamed.FileUtils2;
import unnamed.MessageDialogFragment;
import unnamed.ItemCallback;
import unnamed.FontFamily2;
import unnamed.Logger4;
import unnamed.ImageLoadListener2;
import unnamed.DataHolder;
import unnamed.ListItemDecoration;
import unnamed.TaggedHolder;
import unnamed.LoginResponse;
import unnamed.StringUtils;
import unnamed.ResourceReadyDispatcher;
import unnamed.SharedElementMapper;
import unnamed.PageDataResponse;
import unnamed.GradientColorParser;
import unnamed.FeedbackActions;
import unnamed.EditTabRunnable;
import unnamed.ConfigResponseListener;
import unnamed.TemplateErrorListener;
import unnamed.TemplateResponseListener;
import unnamed.AssetReader;
import unnamed.PurchaseScreenManager;
import unnamed.AppUtils2;
import unnamed.EditErrorListener2;
import unnamed.HopeRateConfig;
import unnamed.ServiceLocator;
import unnamed.TestimonialConfig;
import unnamed.SelectableAdapter;
import unnamed.ImageSticker2;
import unnamed.AppCallbacks;
import unnamed.TestimonialDialog;
import unnamed.BillingCallback2;
import unnamed.LoadPriority;
import unnamed.TaggedHolder2;
import unnamed.ClickDispatcher3;
import unnamed.TextJson;
import unnamed.FontInfo;
import unnamed.DownloadRequest;
import unnamed.DelayedAction;
import unnamed.StickerSearchRequest;
import unnamed.AppConstants3;
import unnamed.ActionRunnable;
import unnamed.RemoteConfigManager;
import unnamed.BackKeyListener;
import unnamed.KeyboardUtils;
import unnamed.PageChangeRouter;
import unnamed.DeviceInfo3;
import unnamed.MultiPageJsonList;
import unnamed.ImageLoader3;
import unnamed.TypedHolder;
import unnamed.PageSnapHelper;
import unnamed.GsonRequest2;
import unnamed.FontResponse;
import unnamed.Sticker2;
import unnamed.ObFontConfigManager;
import unnamed.FrameImageSticker;
import unnamed.RecordExistenceChecker;
import unnamed.BaseActivity;
import unnamed.CenterSmoothScroller;
import unnamed.UserSession;
import unnamed.RateDialogConfig;
import unnamed.DrawableUtils;
import unnamed.RatingStyle;
import unnamed.ActivityLifecycleDispatcher;
import unnamed.LayoutUtils;
import unnamed.LinearLayoutHelperAxis;

/**
 * One instance handles the clicks of every toolbar, share and edit view registered in onCreate,
 * the item clicks coming from the pager and thumbnail adapters, and the font download results
 * through onComplete and onError(String).
 */
public class EditActivityTab extends BaseActivity implements View.OnClickListener, BillingCallback2, ItemCallback {
    /**
     * Holds only the id returned by the most recent download start in preloadImages; each queued
     * image overwrites it, so earlier ids are not kept.
     */
    public int downloadRequestId;
    /**
     * Self reference set in onCreate and cleared in onDestroy; handleEditClick checks this field
     * rather than this for liveness, and the image loader is built from it.
     */
    public EditActivityTab activity;
    public int jsonId;
    /**
     * Page container for the design. It is loaded from the design store when re-editing, created
     * empty in openEditor if still null, and its export type decides which share path the share
     * handlers take.
     */
    public MultiPageJsonList multiPageData;
    public GsonRequest2 fetchRequest;
    /**
     * Read from the is_offline extra; the value 1 makes retry, preloadImages and openEditor treat
     * the pages as already local and already stored, skipping the template request, the image
     * downloads and the insert.
     */
    public int offlineFlag;
    /**
     * -1 means the pages are not yet a stored design. A fresh template gets its id here from the
     * insert in openEditor, and the value is then passed to the editor in the launch bundle.
     */
    public int reEditId;
    /**
     * Set only by retry's fetch branch; showLoadingState builds the download dialog only when this
     * is true, so stored designs load without that dialog.
     */
    public boolean isFreshCard = false, showBranding;
    public ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Raw list of keys read from the multiple_img_sequence extra; onCreate walks it to pick pages
     * out of multipleImagesJson in this order.
     */
    public ArrayList imageSequence = new ArrayList<>();
    public String multipleImagesJson = "";
    public ImageLoader3 imageLoader;
    public ArrayList<SavedProject> templatePages = new ArrayList<>();
    /**
     * totalImages is the size of the current phase's list. downloadedCount and finishedCount count
     * the download phase in onImageLoaded, loadedCount and checkedCount count the load phase in
     * countLoadedImage, and both phase starts reset all of them. Example: with 3 downloads where 2
     * succeed, finishedCount reaches 3 while downloadedCount stays 2, and the failed state is
     * shown.
     */
    public int totalImages = 0, loadedCount = 0, downloadedCount = 0, finishedCount = 0, checkedCount = 0;
    public ProgressBar progressBar, downloadProgress;
    public ImageView btnClose, btnShareToolbar, btnPro;
    public LinearLayout loadingLayout, retryButton;
    public View rootView, disableView, sharedElementView;
    public TextView textShareButton;
    /**
     * Time of the last accepted edit tap, from the elapsed-time clock, used to drop taps closer
     * than 500 ms together.
     */
    public long lastClickTime = 0;
    /**
     * False while loading or after a failure, and again right after the editor is launched;
     * handleEditClick ignores taps while it is false.
     */
    public boolean clickEnabled = true;
    public FloatingActionMenu shareMenu;
    public FloatingActionButton shareButton, fbButton, wpButton, instaButton;
    public RecyclerView previewRecycler;
    public SelectableAdapter previewAdapter;
    public ViewPager2 viewPager;
    public AspectRatioAdapter pagerAdapter;
    public LinearLayout previewLayout;
    public RateUsDialog rateDialog;
    /**
     * Internal files path plus the application root folder; downloaded images are kept under it
     * with the same relative path they have in the template, and onImageLoaded rewrites page paths
     * to point into it.
     */
    public String folderPath = "", catalogName;
    public CardView editCard;
    /**
     * Set when the authenticated template request is sent; for a deep-link launch the retry button
     * resends the request only while this is false.
     */
    public boolean isFetching = false;
    public LinearLayoutManager previewLayoutManager;

    public boolean fromMyDesign, fromPostCal, fromMyDesignCanvasResize;
    /**
     * Share of a progress budget of 80 per image, computed on ints before widening, so 3 images
     * give 26 rather than 26.67.
     */
    public float progressStep;
    public ArrayList reviewList = new ArrayList<>();
    /**
     * Despite the names, the first holds the value of AppUtils.getDensity and the second the value
     * of AppUtils.getScreenWidth; both are refreshed again in setupPreviewRecycler.
     */
    public float screenWidthRatio = 1.0f, screenHeightRatio = 0.0f;
    /**
     * Lower bound used by smoothScrollToPreview; positions below it are not scrolled to.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * One entry per page that has a path, preferring the saved file over the sample image; built
     * once in onCreate and used by the image share buttons, so a page with neither path adds
     * nothing and the list can be shorter than the page list.
     */
    public final ArrayList<String> sharePaths = new ArrayList<>();
    /**
     * Read from is_free_template with -1 as default; the value 0, for a user without the ad-free
     * purchase and with pro editing switched off remotely, sends an edit tap to the purchase flow
     * instead of loading.
     */
    public int freeTemplateId = -1;
    /**
     * Created in onCreate and used for the internal files path; preloadImages queues no image
     * while it is null.
     */
    public FileUtils2 fileStorage;


    /**
     * Built in showLoadingState for fresh templates when online; showFailedState and openEditor
     * close it through dismissDownloadDialog.
     */
    public Dialog downloadDialog;

    /**
     * When hasSampleImages is true and the launch is not a deep link, an edit tap strips the image
     * base URL from each sample image and goes to loadFonts instead of retry.
     */
    public boolean fromDeepLink = false, hasSampleImages = false;
    public float cornerOffset = 20.0f;
    /**
     * Reset to false each time the download dialog is built; while true, preloadImages starts no
     * new downloads and openEditor does not launch the editor on the fresh-template path.
     */
    public boolean isCancelled = false;
    /**
     * Snapshot of the ad-free purchase taken in onCreate; needsRefresh starts as its inverse so
     * onResume can refresh the adapters once after a purchase made while this screen was open.
     */
    public boolean isProUser = false;
    public boolean needsRefresh = false;
    /**
     * Set from the tablet check; it selects EditorActivityTab over EditorActivity and is the only
     * case in which onConfigurationChanged does any work.
     */
    public boolean useNewEditor = false;
    /**
     * Registered at most once, in onResume, on API 29 and above.
     */
    private ActivityLifecycleDispatcher lifecycleCallbacks;


    public EditActivityTab() {
        super(0);
    }

    /**
     * Static form of the liveness check, for callers that hold only a reference to this activity.
     */
    public static boolean isActivityAlive(EditActivityTab tab) {
        return AppUtils2.isContextAlive(tab);
    }

    /**
     * Returns how far the child's center sits from the container's center along the helper's axis;
     * a positive value means the child lies past the center. The clip flag comes from the given
     * layout manager, while padding and width come from the helper's own layout manager. Example:
     * decorated start 300 and size 200 give a child center of 400; with clipping, left padding 20
     * and 600 of inner space give a container center of 320 and a result of 80; without clipping,
     * a width of 700 gives 350 and a result of 50.
     */
    public static int calculateCenterOffset(LinearLayoutManager centerLayoutManager, View child, LinearLayoutHelperAxis linearHelper) {
        int decoratedStart = linearHelper.getDecoratedStart(child);
        int childCenter = decoratedStart + (linearHelper.getDecoratedMeasurement(child) / 2);
        int containerCenter;
        if (centerLayoutManager.getClipToPadding()) {
            int startAfterPadding = linearHelper.layoutManager.getPaddingLeft();
            containerCenter = startAfterPadding + (linearHelper.getSpaceWithoutPadding() / 2);
        } else {
            containerCenter = linearHelper.layoutManager.getWidth() / 2;
        }
        return childCenter - containerCenter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initUI and the insets listener look up views;
        // setupSharedElementView(null) only installs the enter transition and resumes any
        // postponed one.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_aspect_edit_card_v2);

        rootView = findViewById(R.id.rootParentView);
        AppCallbacks.getInstance().setPaddingInsetsListener(rootView, new DelayedAction(this, 9));
        setupSharedElementView(null);

        setEnterSharedElementCallback(new SharedElementMapper(this, 1));
        activity = this;
        useNewEditor = AppUtils2.isTablet(this);
        isProUser = UserSession.getInstance().isPurchasedAdFree();
        needsRefresh = !isProUser;

        imageLoader = new ImageLoader3(activity, DrawableUtils.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
        fileStorage = new FileUtils2(this);

        // Downloads and their local file paths are built from this folder, so it must be set
        // before preloadImages or onImageLoaded run.
        folderPath = fileStorage.getInternalFilesPath() + "/" + BusinessCardApplication.ROOT_FOLDER;
        screenWidthRatio = AppUtils.getDensity(this);
        screenHeightRatio = AppUtils.getScreenWidth(this);

        // Views are looked up before the intent is read because the re-edit branch below changes
        // the share and pro button visibility right away.
        initUI();


        // Defaults when an extra is absent: json id 0, offline 0, re-edit id -1, branding shown,
        // free template -1, every other flag false.
        Intent intent = getIntent();
        if (intent != null) {
            jsonId = intent.getIntExtra("json_id", 0);
            offlineFlag = intent.getIntExtra("is_offline", 0);
            reEditId = intent.getIntExtra("re_edit_id", -1);
            fromMyDesign = intent.getBooleanExtra("is_come_from_my_design", false);
            fromPostCal = intent.getBooleanExtra("is_come_from_post_cal", false);
            showBranding = intent.getBooleanExtra("is_show_branding", true);
            fromMyDesignCanvasResize = intent.getBooleanExtra("is_come_from_my_design_canvas_resize",
                    false);
            multipleImagesJson = intent.getStringExtra("multiple_images_obj");
            imageSequence = intent.getStringArrayListExtra("multiple_img_sequence");
            freeTemplateId = intent.getIntExtra("is_free_template", -1);
            fromDeepLink = intent.getBooleanExtra("is_from_deep_link", false);
            catalogName = intent.getStringExtra("catalog_name");


            // A stored design is loaded only for the two my-design entries with a real id; if
            // loading returns null, multiPageData stays null and the page list below falls through
            // to the intent JSON.
            if ((fromMyDesign || fromMyDesignCanvasResize) && reEditId != -1) {

                MultiPageJsonList multiPageJsonList = ((DesignDataSource) ServiceLocator.getInstance().designSource).loadDesign(reEditId);
                if (multiPageJsonList != null) {
                    multiPageData = multiPageJsonList;
                }
            }

            Objects.toString(imageSequence);

            // A stored design shows the floating share menu and toolbar share icon and hides the
            // pro button; a new design does the reverse. The text share button is hidden in both
            // cases.
            if (reEditId != -1) {
                shareMenu.setVisibility(View.VISIBLE);
                textShareButton.setVisibility(View.GONE);
                btnShareToolbar.setVisibility(View.VISIBLE);
                btnPro.setVisibility(View.GONE);

                shareMenu.showMenuButton();
            } else {
                shareMenu.setVisibility(View.GONE);
                textShareButton.setVisibility(View.GONE);
                btnShareToolbar.setVisibility(View.GONE);
                btnPro.setVisibility(View.VISIBLE);
            }
        }

        // The open event is not sent for canvas-resize or deep-link launches, the same two cases
        // that load right away further down.
        if (!fromMyDesignCanvasResize && !fromDeepLink) {
            Bundle params = AssetReader.createEventBundle();
            TypedHolder.getSharedInstance().sendAnalyticsEvent("open_edit_screen", params);

        }


        // Pages come from the loaded design when it is offline or being re-edited; otherwise each
        // key of the sequence picks a page out of the images JSON, so keys ["p2","p1"] give page
        // p2 first. A missing key throws, the catch prints it, and the pages parsed before that
        // key are still kept because the list is assigned after the try.
        if (offlineFlag == 1 && multiPageData != null) {
            if (templatePages != null && multiPageData.getJsonListObjArrayList() != null) {
                templatePages.clear();
                templatePages.addAll(multiPageData.getJsonListObjArrayList());
            }
        } else if (reEditId != -1 && multiPageData != null) {
            if (templatePages != null && multiPageData.getJsonListObjArrayList() != null) {
                templatePages.clear();
                templatePages.addAll(multiPageData.getJsonListObjArrayList());
            }
        } else {
            ArrayList<SavedProject> taggedHolder = new ArrayList<>();
            if (multipleImagesJson != null && !multipleImagesJson.isEmpty() && imageSequence != null && imageSequence.size() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(multipleImagesJson);
                    for (String sequenceName : (ArrayList<String>) imageSequence) {
                        JSONObject pageData = jsonObject.getJSONObject(sequenceName);
                        SavedProject savedProject = TypedHolder.getMainInstance().getExposeGson().fromJson(pageData.toString(), SavedProject.class);
                        taggedHolder.add(savedProject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            templatePages = taggedHolder;
        }

        // The thumbnail strip appears only with two or more pages; a single page shows only the
        // pager.
        if (previewLayout != null) {
            if (templatePages != null && templatePages.size() > 1) {
                previewLayout.setVisibility(View.VISIBLE);
            } else {
                previewLayout.setVisibility(View.GONE);
            }
        }

        // Share paths are rebuilt from scratch, and the pager is set up only when there is at
        // least one page; the thumbnail recycler gets its layout manager in either case.
        if (templatePages != null && templatePages.size() > 0) {
            if (templatePages != null && templatePages.size() > 0 && sharePaths != null) {
                if (sharePaths.size() > 0) {
                    sharePaths.clear();
                }
                for (SavedProject bt : templatePages) {
                    if (bt != null) {
                        String path = "";
                        if (bt.getSaveFilePath() != null && !bt.getSaveFilePath().isEmpty()) {
                            path = bt.getSaveFilePath();
                        } else if (bt.getSampleImg() != null && !bt.getSampleImg().isEmpty()) {
                            path = bt.getSampleImg();
                        }
                        if (path != null && !path.isEmpty()) {
                            sharePaths.add(path);
                        }
                    }
                }
            }

            setupViewPager();
        }
        setupPreviewRecycler();

        // Export type 1 is the case the share handlers send through sharePdf, so the two buttons
        // that only share images are hidden for it.
        if (multiPageData != null && multiPageData.getExportType() == 1) {
            if (fbButton != null && instaButton != null) {
                fbButton.setVisibility(View.GONE);
                instaButton.setVisibility(View.GONE);
            }
        }

        if (editCard != null) {
            editCard.setOnClickListener(this);
        }
        if (btnClose != null) {
            btnClose.setOnClickListener(this);
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(this);
        }
        if (instaButton != null) {
            instaButton.setOnClickListener(this);
        }

        if (wpButton != null) {
            wpButton.setOnClickListener(this);
        }

        if (fbButton != null) {
            fbButton.setOnClickListener(this);
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(this);
        }

        if (textShareButton != null) {
            textShareButton.setOnClickListener(this);
        }
        if (btnShareToolbar != null) {
            btnShareToolbar.setOnClickListener(this);
        }

        if (btnPro != null) {
            btnPro.setOnClickListener(this);
        }

        // The double negation reads as: canvas-resize and deep-link launches start loading at
        // once; every other launch instead tries, in order, the hope rating prompt, the
        // testimonial dialog, and, unless coming from my designs, the survey, showing at most one
        // of them.
        if (AppUtils2.isContextAlive(this)) {
            if (!(!fromMyDesignCanvasResize && !fromDeepLink)) {
                retry();
            } else {
                TestimonialConfig testimonialConfig = null;
                HopeRateConfig hopeRateConfig = null;
                // A config string that fails to parse leaves its object null, which skips that
                // prompt rather than stopping the screen.
                try {
                    String testimonialConfigString = RemoteConfigManager.getInstance().getHopeTestimonialConfig();
                    testimonialConfig = TypedHolder.getMainInstance().getSpecialGson().fromJson(testimonialConfigString, TestimonialConfig.class);

                    String hopeRatingConfigString = RemoteConfigManager.getInstance().getHoperateConfig();
                    hopeRateConfig = TypedHolder.getMainInstance().getSpecialGson().fromJson(hopeRatingConfigString, HopeRateConfig.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (hopeRateConfig != null && UserSession.getInstance().shouldShowHopeRating(hopeRateConfig)) {
                    try {
                        // Dialog type falls back to 1 when the config gives 0 or less; the
                        // four-star flag is on for any value but 0, the close icon only for
                        // exactly 1, and back-press closing for any value but 0. Question and
                        // reviews fall back to string resources when empty.
                        int dialogType = hopeRateConfig.getHope_rate_dialog_type() > 0 ? hopeRateConfig.getHope_rate_dialog_type() : 1;
                        boolean is_4_star_rate_enable = hopeRateConfig.get_is_4_star_rating_enable() == 0 ? false : true;
                        boolean is_show_close_icon = hopeRateConfig.get_is_show_close_icon() == 1 ? true : false;
                        String rate_dialog_quest = hopeRateConfig.getHope_rate_dialog_question() != null && !hopeRateConfig.getHope_rate_dialog_question().isEmpty() ? hopeRateConfig.getHope_rate_dialog_question() : getResources().getString(R.string.obrateus_hope_bsd_title);
                        boolean is_backpress_close_enable = hopeRateConfig.getIs_backpress_close_enable() == 0 ? false : true;
                        String allReviews = hopeRateConfig.getUser_review_list() != null && !hopeRateConfig.getUser_review_list().isEmpty() ? hopeRateConfig.getUser_review_list() : getResources().getString(R.string.hope_rate_review);
                        reviewList.clear();
                        if (allReviews != null && !allReviews.isEmpty()) {
                            // Reviews are split on commas without trimming, so "Good, Nice" yields
                            // "Good" and " Nice". The fixed list below is used only when both the
                            // config and the resource string are empty.
                            String[] reviewArray = allReviews.split(",");
                            reviewList = new ArrayList<>(Arrays.asList(reviewArray));
                        } else {
                            reviewList.add("I love this app \ud83d\ude18");
                            reviewList.add("Good \ud83d\udc4d");
                            reviewList.add("Very helpful");
                            reviewList.add("It's easy to use");
                            reviewList.add("Nice and User Friendly");
                            reviewList.add("Great app");
                            reviewList.add("Best app for poster making \ud83d\udcaf\ud83c\udf89");
                            reviewList.add("Lot of option and category to design");
                        }

                        // Any exception while building or showing the rating dialog is caught and
                        // printed, so a bad remote config cannot stop the screen from opening; the
                        // dialog is kept in rateDialog so onConfigurationChanged can adjust it.
                        RateDialogConfig rateDialogConfig = new RateDialogConfig(EditActivityTab.this);
                        rateDialogConfig.appName = getString(com.karumi.dexter.R.string.app_name);
                        rateDialogConfig.ratedFlag = true;
                        rateDialogConfig.excludedItems = reviewList;
                        rateDialogConfig.showFeedback = is_show_close_icon;
                        rateDialogConfig.useDefaultLayout = true;
                        rateDialogConfig.enabled = true;
                        rateDialogConfig.extraText = rate_dialog_quest;
                        rateDialogConfig.ratingDone = is_backpress_close_enable;
                        rateDialogConfig.refreshTabletFlag();
                        rateDialogConfig.dialogStyle = dialogType;
                        rateDialogConfig.neverShowAgain = is_4_star_rate_enable;
                        rateDialogConfig.showOnLaunch = true;
                        rateDialogConfig.delayMillis = 1000L;
                        rateDialogConfig.feedbackEmail = "edit_screen";
                        rateDialogConfig.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                        rateDialogConfig.callback = new FeedbackActions(EditActivityTab.this, dialogType, 1);
                        rateDialog = new RateUsDialog(rateDialogConfig.activity, rateDialogConfig);
                        rateDialog.showRatingDialog(RatingStyle.HOPE_RATING);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (getSupportFragmentManager() != null && testimonialConfig != null && UserSession.getInstance().shouldShowHopeTestimonial(testimonialConfig)) {
                    TestimonialDialog testimonialDialog = new TestimonialDialog();
                    testimonialDialog.setStyle(0, R.style.HopeTestimonialDialogTheme);
                    testimonialDialog.activity = this;
                    testimonialDialog.config = testimonialConfig;
                    testimonialDialog.source = "edit_screen";
                    Objects.toString(testimonialConfig);
                    testimonialDialog.show(getSupportFragmentManager(), TestimonialDialog.class.getName());
                } else if (!fromMyDesign) {
                    if (AppUtils2.isContextAlive(this)) {
                        boolean isNetworkConnected = StringUtils.isNetworkConnected();
                        int totalDesignCount = UserSession.getInstance().getTotalDesignCount();
                        if (SurveyManager.canShowSurvey(totalDesignCount, "2", isNetworkConnected)) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            SurveyManager.getInstance().showSurveyIfEligible(this, fragmentManager, "2", StringUtils.isNetworkConnected(), UserSession.getInstance().getTotalDesignCount(), new TaggedHolder(this, 20));
                        }
                    }
                }

            }
        }
    }


    /**
     * A horizontal layout manager is kept in a field because onItemClick scrolls through it. The
     * fling listener is cleared first since attaching a SnapHelper to a recycler that already has
     * one throws, and one decoration is removed before adding a new one so repeated calls do not
     * stack spacing.
     */
    public final void setupPreviewRecycler() {
        if (previewRecycler != null) {
            previewLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            previewRecycler.setLayoutManager(previewLayoutManager);

            screenWidthRatio = AppUtils.getDensity(this);
            screenHeightRatio = AppUtils.getScreenWidth(this);

            if (previewRecycler.getOnFlingListener() != null) {
                previewRecycler.setOnFlingListener(null);
            }
            SnapHelper linearSnapHelper = new PageSnapHelper(1);
            linearSnapHelper.attachToRecyclerView(previewRecycler);
            previewRecycler.setOnFlingListener(linearSnapHelper);

            if (previewRecycler.getItemDecorationCount() > 0) {
                previewRecycler.removeItemDecorationAt(0);
            }
            previewRecycler.addItemDecoration(new ListItemDecoration(EditActivityTab.this, 2));
        }
    }

    /**
     * Only the tablet flow reacts: the runnable is posted to the recycler so it runs after the new
     * layout pass, and an open rating dialog adjusts its dim.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isContextAlive(this) && useNewEditor) {
            if (previewRecycler != null) {
                previewRecycler.post(new EditTabRunnable(this, 1));
            }
            if (rateDialog != null) {
                rateDialog.adjustDialogDim();
            }
        }
    }

    /**
     * Stored designs go straight to font resolution when their data is present; if it is absent
     * nothing happens and the screen stays as it is. Any other launch counts as a fresh card, so
     * the download dialog is shown before the template request.
     */
    public final void retry() {
        if (offlineFlag == 1) {
            if (multiPageData != null) {
                showLoadingState();
                loadFonts();
            }

        } else if (reEditId != -1) {
            if (multiPageData != null) {
                showLoadingState();
                loadFonts();
            }
        } else {
            isFreshCard = true;
            showLoadingState();
            loadTemplateWithAuth(jsonId);
        }
    }

    /**
     * Taps are accepted only while clicks are enabled and at least 500 ms after the last accepted
     * one. Example: taps at 1000 ms and 1400 ms keep only the first; a tap at 1600 ms is accepted.
     */
    public final void handleEditClick() {
        if (AppUtils2.isContextAlive(activity)) {
            if (clickEnabled && editCard != null && SystemClock.elapsedRealtime() - lastClickTime > 500L) {
                lastClickTime = SystemClock.elapsedRealtime();

                // A free-template id of 0 without the ad-free purchase, with pro editing switched
                // off remotely, opens the purchase flow and records the json id when it is
                // non-zero.
                if (freeTemplateId == 0 && !UserSession.getInstance().isPurchasedAdFree() && !RemoteConfigManager.getInstance().isProTemplateEditEnabled()) {
                    KeyboardUtils.hideKeyboard(this);
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "pro_card");
                    if (jsonId != 0) {
                        bundle.putString("extra_parameter_1", jsonId + "");
                    }
                    bundle.putString("extra_parameter_2", "edit_screen");
                    bundle.putString("screen_name", "edit_screen");
                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(this, bundle, new DeviceInfo3(9, this, bundle));

                } else if (!fromDeepLink && hasSampleImages) {
                    for (int i = 0; i < templatePages.size(); i++) {
                        if (templatePages.get(i) != null && templatePages.get(i).getSampleImg() != null && !templatePages.get(i).getSampleImg().isEmpty()) {
                            String sampleImgTemp = templatePages.get(i).getSampleImg().replace(AppConstants3.IMAGE_BASE_URL, "");
                            templatePages.get(i).setSampleImg(sampleImgTemp);
                        }
                    }
                    loadFonts();
                } else {
                    retry();
                }
            }
        }
    }

    /**
     * Only fresh templates are downloaded; stored designs and offline designs are taken as already
     * local, set the dialog's progress to full and open the editor directly. All counters are
     * reset first because this phase may run again after a retry.
     */
    public final void preloadImages() {
        if (!(offlineFlag == 1) && reEditId == -1) {
            ArrayList<SavedProject> savedProjects = templatePages;
            imageUrls.clear();
            totalImages = 0;
            finishedCount = 0;
            checkedCount = 0;
            loadedCount = 0;
            downloadedCount = 0;
            if (savedProjects != null && savedProjects.size() > 0) {
                for (SavedProject bt : savedProjects) {
                    if (bt != null) {
                        // Each page contributes its background, image stickers, stickers,
                        // pictograms, frame stickers, frame and sample image; image sticker paths
                        // are added without the empty check the other kinds get, and a path used
                        // twice is counted twice.
                        if (bt.getBackgroundJson() != null && bt.getBackgroundJson().getBackgroundImage() != null && !bt.getBackgroundJson().getBackgroundImage().equals("")) {
                            imageUrls.add(bt.getBackgroundJson().getBackgroundImage());
                        }
                        if (bt.getImageStickerJson() != null) {
                            for (ImageSticker2 imageSticker : bt.getImageStickerJson()) {
                                imageUrls.add(imageSticker.getImageStickerImage());
                            }
                        }

                        if (bt.getStickerJson() != null) {
                            for (Sticker2 sticker : bt.getStickerJson()) {
                                if (sticker.getStickerImage() != null && !sticker.getStickerImage().equals(""))
                                    imageUrls.add(sticker.getStickerImage());
                            }
                        }

                        if (bt.getPictogramStickerJson() != null) {
                            // Pictogram icons are downloaded only when their extension is png,
                            // jpeg or jpg; other icons stay as they are and are not counted.
                            for (PictogramSticker pictogramSticker : bt.getPictogramStickerJson()) {
                                if (pictogramSticker.getIconImage() != null && !pictogramSticker.getIconImage().equals("")) {
                                    if ((FileUtils.getFileExtension(pictogramSticker.getIconImage()).equals("png"))
                                            || (FileUtils.getFileExtension(pictogramSticker.getIconImage()).equals("jpeg"))
                                            || (FileUtils.getFileExtension(pictogramSticker.getIconImage()).equals("jpg"))) {
                                        String img = pictogramSticker.getIconImage();
                                        imageUrls.add(pictogramSticker.getIconImage());
                                    }
                                }
                            }
                        }

                        if (bt.getFrameImageStickerJson() != null) {
                            for (FrameImageSticker frameImageSticker : bt.getFrameImageStickerJson()) {
                                if (frameImageSticker.getStickerImage() != null && !frameImageSticker.getStickerImage().equals(""))
                                    imageUrls.add(frameImageSticker.getStickerImage());
                            }
                        }
                        if (bt.getFrameJson() != null && bt.getFrameJson().getFrameImage() != null && !bt.getFrameJson().getFrameImage().equals(""))
                            imageUrls.add(bt.getFrameJson().getFrameImage());

                        if (bt.getSampleImg() != null && (bt.getSampleImg() != null && !bt.getSampleImg().equals(""))) {
                            imageUrls.add(bt.getSampleImg());
                        }

                    }

                }
            }

            totalImages = imageUrls.size();

            // With nothing to download the editor opens at once; otherwise totalImages is the
            // target that onImageLoaded's counters must reach.
            if (totalImages == 0) {
                if (downloadProgress != null)
                    downloadProgress.setProgress(100);
                openEditor();
                return;
            }

            progressStep = 80 / totalImages;



            // Each relative path is appended to the image base URL with spaces encoded, while the
            // local file keeps the raw path. Example: "stk/my img.png" is fetched from base +
            // "stk/my%20img.png" and saved as folderPath + "/stk/my img.png". No path is queued
            // while the base URL is empty or the storage helper is null.
            for (String imageUrl : imageUrls) {
                if (fileStorage != null && AppConstants3.IMAGE_BASE_URL != null && !AppConstants3.IMAGE_BASE_URL.isEmpty()) {
                    String url = AppConstants3.IMAGE_BASE_URL + imageUrl;
                    url = url.replace(" ", "%20");

                    FileUtils2.createDirectory(folderPath);

                    // A file already on disk is counted as a successful download at once, so a mix
                    // of cached and new images reaches totalImages all the same.
                    if (!FileUtils2.pathExists(folderPath + "/" + imageUrl)) {
                        if (!isCancelled) {
                            // The download is built with the URL, the folder and the relative
                            // name, and its result goes to the listener built with this activity.
                            DownloadRequest downloadRequest = Logger3.newRequestBuilder(url, folderPath, imageUrl).build();
                            downloadRequest.retryPolicy = new UrlFetcher(20, false);
                            downloadRequestId = downloadRequest.start(new DataHolder(this, 22));
                        }

                    } else {
                        String pathInFile = FileUtils.addFileScheme(folderPath + "/" + imageUrl);
                        if (downloadProgress != null)
                            downloadProgress.setProgress(100);
                        onImageLoaded(true);
                    }

                }
            }
        } else {
            if (downloadProgress != null)
                downloadProgress.setProgress(100);
            openEditor();
        }
    }

    /**
     * The authenticated path needs a non-empty session token; without one it falls back to the
     * unauthenticated request, whose listener gets the json id. The body is the request object as
     * JSON, with caching requested as 1 or 0 from the session setting, or 1 when there is no
     * session instance.
     */
    public final void loadTemplateWithAuth(int jsonId) {
        String sessionToken = UserSession.getInstance().getSessionToken();
        if ((sessionToken != null && sessionToken.length() != 0)) {
            isFetching = true;
            StickerSearchRequest obRequest = new StickerSearchRequest();
            obRequest.setJsonId(jsonId);

            if (UserSession.getInstance() != null) {
                obRequest.setIsCacheEnable((UserSession.getInstance().isApiCachingEnabled()) ? 1 : 0);
            } else {
                obRequest.setIsCacheEnable(1);
            }
            String taggedHolder = TypedHolder.getMainInstance().getPlainGson().toJson(obRequest, StickerSearchRequest.class);
            String url = AppConstants3.LOAD_TEMPLATE_URL;
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", "Bearer " + sessionToken);

            // The response listener gets the body and URL it was sent with, and the error listener
            // the json id. Volley's cache is off, and the retry policy uses the shared timeout
            // with Volley's default retry count and backoff.
            fetchRequest = new GsonRequest2(url, taggedHolder, PageDataResponse.class, headers, new ConfigResponseListener(this, taggedHolder, url), new TemplateErrorListener(this, jsonId));
            fetchRequest.setShouldCache(false);
            fetchRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.DEFAULT_TIMEOUT_MS.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(this).addRequest(fetchRequest);
        } else {
            loadTemplateWithoutAuth(jsonId);
        }
    }

    /**
     * Posts an empty JSON object to the template API URL and parses a LoginResponse whose listener
     * gets the json id. The request is queued only while the activity is alive, on the application
     * context's queue, and any exception while building it is printed and dropped.
     */
    public final void loadTemplateWithoutAuth(int jsonId) {
        try {
            GsonRequest2 mGsonRequest = new GsonRequest2(AppConstants3.TEMPLATE_API_URL, "{}", LoginResponse.class, null, new TemplateResponseListener(this, jsonId),
                    new EditErrorListener2());

            if (AppUtils2.isContextAlive(this)) {
                mGsonRequest.setShouldCache(false);
                mGsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.DEFAULT_TIMEOUT_MS.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                TaggedHolder2.getInstance(getApplicationContext()).addRequest(mGsonRequest);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field by id; onCreate and the state methods check these for null, so a
     * layout without one of them disables the matching behaviour rather than failing.
     */
    private void initUI() {
        progressBar = findViewById(R.id.progressBar);
        loadingLayout = findViewById(R.id.btnLoading);
        disableView = findViewById(R.id.layDisableView);
        retryButton = findViewById(R.id.btnReTry);
        btnClose = findViewById(R.id.btnClose);
        previewRecycler = findViewById(R.id.previewImgRecycler);
        previewLayout = findViewById(R.id.layRecycler);
        viewPager = findViewById(R.id.viewpager);
        editCard = findViewById(R.id.cardViewEdit);

        btnShareToolbar = findViewById(R.id.btnShareToolbar);
        textShareButton = findViewById(R.id.btnTextShare);
        shareMenu = findViewById(R.id.btnFabShare);
        fbButton = findViewById(R.id.btnFB);
        wpButton = findViewById(R.id.btnWP);
        instaButton = findViewById(R.id.btnInsta);
        shareButton = findViewById(R.id.btnShare);
        btnPro = findViewById(R.id.btnPro);
    }

    /**
     * Shows the loading layout and the blocking overlay, hides the retry button and disables taps,
     * but only when all five views are present. For a fresh card while online it also shows a
     * non-cancelable download dialog whose progress bar becomes downloadProgress, the bar
     * preloadImages fills; back-key handling and the cancel text each get their own listener.
     */
    public final void showLoadingState() {
        if (AppUtils2.isContextAlive(this)) {
            if (progressBar != null && loadingLayout != null && disableView != null && retryButton != null && editCard != null) {
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                disableView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                clickEnabled = false;
                if (AppUtils2.isOnline(this) && isFreshCard) {
                    try {
                        if (AppUtils2.isContextAlive(this)) {
                            isCancelled = false;
                            LayoutInflater factory = LayoutInflater.from(this);
                            final View deleteDialogView = factory.inflate(R.layout.dialog_download, null);
                            final TextView txtCancel = (TextView) deleteDialogView.findViewById(R.id.txtCancel);
                            downloadProgress = deleteDialogView.findViewById(R.id.progressBar);
                            downloadDialog = new Dialog(this, R.style.DownloadTemplateDialog);
                            downloadDialog.setContentView(deleteDialogView);
                            downloadDialog.setCancelable(false);

                            downloadDialog.setOnKeyListener(new BackKeyListener(2));

                            if (txtCancel != null) {
                                txtCancel.setOnClickListener(new ClickDispatcher3(this, 4));
                            }

                            if (downloadDialog != null && !downloadDialog.isShowing()) {
                                downloadDialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Shows the retry button over the blocking overlay and hides the loading layout; taps stay
     * disabled until the retry button restarts loading, and the download dialog is closed.
     */
    public final void showFailedState() {
        if (AppUtils2.isContextAlive(this)) {
            if (progressBar != null && disableView != null && retryButton != null && editCard != null && loadingLayout != null) {
                progressBar.setVisibility(View.GONE);
                disableView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                clickEnabled = false;
                dismissDownloadDialog();
            }
        }
    }

    /**
     * Pager and thumbnail adapters are built from the same page list and free-template id, with
     * this activity as the thumbnail listener. The offscreen limit equals the page count so every
     * page stays bound; any exception here is printed and the screen carries on without a pager.
     */
    public final void setupViewPager() {
        try {
            if (viewPager != null) {
                pagerAdapter = new AspectRatioAdapter(this, imageLoader, templatePages, freeTemplateId, this);
            }
            if (pagerAdapter != null && viewPager != null) {
                viewPager.setAdapter(pagerAdapter);
                viewPager.setPageTransformer(new GradientColorParser(this));
                if (previewRecycler != null) {
                    previewAdapter = new SelectableAdapter(freeTemplateId, EditActivityTab.this, imageLoader, previewRecycler, templatePages);
                    previewAdapter.listener = this;
                    previewRecycler.setAdapter(previewAdapter);
                }

                if (templatePages != null && !templatePages.isEmpty()) {
                    viewPager.setOffscreenPageLimit(templatePages.size());
                }

                viewPager.registerOnPageChangeCallback(new PageChangeRouter(this, 2));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onBackPressed() {
        // The default back handling runs first, then the back event is logged and the
        // transition-aware finish runs.
        super.onBackPressed();
        AssetReader.trackBackPress();
        supportFinishAfterTransition();
    }

    @Override
    public void onClick(View view) {
        if (AppUtils2.isContextAlive(this)) {
            // Every case first checks the activity is alive; a deep-link retry resends only the
            // authenticated request, while other launches restart the whole chain through retry
            // and do so only when online.
            switch (view.getId()) {
                case R.id.btnReTry: {
                    if (fromDeepLink) {
                        if (!isFetching) {
                            loadTemplateWithAuth(jsonId);
                        }
                    } else {
                        if (AppUtils2.isOnline(this)) {
                            retry();
                        }
                    }
                }
                break;
                case R.id.cardViewEdit: {
                    handleEditClick();
                }
                break;

                case R.id.btnClose: {
                    AssetReader.trackBackPress();
                    supportFinishAfterTransition();
                }
                break;
                // Both share buttons toggle the floating menu, and sharing happens only when the
                // toggle leaves it closed. For export type 1 the first page's sample image is
                // preferred over its saved file; otherwise one share path is shared alone, several
                // together, and none shows the unavailable dialog.
                case R.id.btnTextShare:
                case R.id.btnShareToolbar: {
                    if (shareMenu != null) {
                        Bundle params = new Bundle();
                        StringUtils.logEventWithSource(EditActivityTab.class, params, "source", "btnTextShare", params);
                        shareMenu.toggle(!shareMenu.menuOpened);
                        if (!shareMenu.menuOpened) {
                            if (multiPageData != null && multiPageData.getExportType() == 1) {
                                String path = "";
                                if (multiPageData.getJsonListObjArrayList() != null && multiPageData.getJsonListObjArrayList().size() > 0 && multiPageData.getJsonListObjArrayList().get(0) != null) {
                                    if (multiPageData.getJsonListObjArrayList().get(0).getSampleImg() != null && !multiPageData.getJsonListObjArrayList().get(0).getSampleImg().isEmpty()) {
                                        path = multiPageData.getJsonListObjArrayList().get(0).getSampleImg();
                                    } else if (multiPageData.getJsonListObjArrayList().get(0).getSaveFilePath() != null && !multiPageData.getJsonListObjArrayList().get(0).getSaveFilePath().isEmpty()) {
                                        path = multiPageData.getJsonListObjArrayList().get(0).getSaveFilePath();
                                    }
                                }
                                if (path != null && !path.isEmpty()) {
                                    AppUtils2.sharePdf(this, path, "");
                                } else {
                                    shareSavedFile("");
                                }
                            } else {
                                if (sharePaths != null && sharePaths.size() > 0) {
                                    if (sharePaths.size() == 1) {
                                        AppUtils2.shareImage(this, sharePaths.get(0), "");
                                    } else {
                                        AppUtils2.shareImages(this, sharePaths, "");
                                    }
                                } else {
                                    if (AppUtils2.isContextAlive(this)) {
                                        showErrorDialog(getString(R.string.share_unavailable), getString(R.string.design_preview));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
                // With export type 1 this shares the first page's saved file to the target
                // package; otherwise it uses the image share paths like the other buttons.
                case R.id.btnWP: {
                    Bundle params = new Bundle();
                    StringUtils.logEventWithSource(EditActivityTab.class, params, "source", "btnWP", params);
                    if (multiPageData != null && multiPageData.getExportType() == 1) {
                        shareSavedFile("com.whatsapp");
                    } else {
                        if (sharePaths != null && sharePaths.size() > 0) {
                            if (sharePaths.size() == 1) {
                                AppUtils2.shareImage(this, sharePaths.get(0), "com.whatsapp");
                            } else {
                                AppUtils2.shareImages(this, sharePaths, "com.whatsapp");
                            }
                        } else {
                            if (AppUtils2.isContextAlive(this)) {
                                showErrorDialog(getString(R.string.share_unavailable), getString(R.string.design_preview));
                            }
                        }
                    }
                }
                break;
                // Shares only the image share paths, even for export type 1, which hides this
                // button in onCreate.
                case R.id.btnFB: {
                    Bundle params = new Bundle();
                    StringUtils.logEventWithSource(EditActivityTab.class, params, "source", "btnFB", params);
                    if (sharePaths != null && sharePaths.size() > 0) {
                        if (sharePaths.size() == 1) {
                            AppUtils2.shareImage(this, sharePaths.get(0), "com.facebook.katana");
                        } else {
                            AppUtils2.shareImages(this, sharePaths, "com.facebook.katana");
                        }
                    } else {
                        if (AppUtils2.isContextAlive(this)) {
                            showErrorDialog(getString(R.string.share_unavailable), getString(R.string.design_preview));
                        }
                    }
                }
                break;
                case R.id.btnInsta: {
                    Bundle params = new Bundle();
                    StringUtils.logEventWithSource(EditActivityTab.class, params, "source", "btnInsta", params);
                    if (AppUtils2.isContextAlive(this)) {
                        if (sharePaths != null && sharePaths.size() > 0) {
                            if (sharePaths.size() == 1) {
                                AppUtils2.shareImage(this, sharePaths.get(0), "com.instagram.android");
                            } else {
                                AppUtils2.shareImages(this, sharePaths, "com.instagram.android");
                            }
                        } else {
                            showErrorDialog(getString(R.string.share_unavailable), getString(R.string.design_preview));
                        }
                    }
                }
                break;

                // For export type 1 only the first page's saved file is tried, then
                // shareSavedFile, which checks the same path and does nothing if it is empty.
                case R.id.btnShare: {
                    Bundle params = new Bundle();
                    StringUtils.logEventWithSource(EditActivityTab.class, params, "source", "btnShare", params);
                    if (multiPageData != null && multiPageData.getExportType() == 1) {
                        String path = "";
                        if (multiPageData.getJsonListObjArrayList() != null && multiPageData.getJsonListObjArrayList().size() > 0 && multiPageData.getJsonListObjArrayList().get(0) != null) {
                            if (multiPageData.getJsonListObjArrayList().get(0).getSaveFilePath() != null && !multiPageData.getJsonListObjArrayList().get(0).getSaveFilePath().isEmpty()) {
                                path = multiPageData.getJsonListObjArrayList().get(0).getSaveFilePath();
                            }
                        }
                        if (path != null && !path.isEmpty()) {
                            AppUtils2.sharePdf(this, path, "");
                        } else {
                            shareSavedFile("");
                        }
                    } else {
                        if (AppUtils2.isContextAlive(this)) {
                            if (sharePaths != null && sharePaths.size() > 0) {
                                if (sharePaths.size() == 1) {
                                    AppUtils2.shareImage(this, sharePaths.get(0), "");
                                } else {
                                    AppUtils2.shareImages(this, sharePaths, "");
                                }
                            } else {
                                showErrorDialog(getString(R.string.share_unavailable), getString(R.string.design_preview));
                            }
                        }
                    }
                }

                break;

                // Opens the purchase flow from the toolbar; the catalog name is sent only when
                // present.
                case R.id.btnPro: {
                    KeyboardUtils.hideKeyboard(this);
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "toolbar");
                    bundle.putString("extra_parameter_1", jsonId + "");
                    if (catalogName != null && !catalogName.isEmpty()) {
                        bundle.putString("extra_parameter_2", catalogName + "");
                    }

                    bundle.putString("screen_name", "edit_screen");
                    PurchaseScreenManager.getInstance().showOtherPlacementFlow(this, bundle, new ActionRunnable(10, this, bundle));
                }
                break;
            }
        }
    }

    /**
     * Shares the first page's saved file with the given package, or with no package when passed an
     * empty string; if that page has no saved file nothing happens.
     */
    public final void shareSavedFile(String packageName) {
        if (templatePages != null && templatePages.size() > 0 && templatePages.get(0) != null) {
            String path = "";
            if (templatePages.get(0).getSaveFilePath() != null && !templatePages.get(0).getSaveFilePath().isEmpty()) {
                path = templatePages.get(0).getSaveFilePath();
            }

            if (path != null && !path.isEmpty()) {
                AppUtils2.sharePdf(this, path, packageName);
            }
        }
    }

    /**
     * Safe to call when the dialog was never built or is already closed, which is why the failed
     * state and openEditor both call it.
     */
    public final void dismissDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Builds a one-button alert from the message fragment and shows its dialog directly, without a
     * fragment transaction; a null dialog or an exception shows nothing.
     */
    public final void showErrorDialog(final String title, final String description) {

        try {
            String buttonText = "Ok";
            MessageDialogFragment errorDialog = MessageDialogFragment.newAlert(title, description, buttonText);
            errorDialog.listener = new UrlFetcher(19, false);
            if (AppUtils2.isContextAlive(this)) {
                Dialog dialog = errorDialog.createDialog(this);
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemClick(View view, int id) {
        // A tap on a pager page is handled like a tap on the edit card, with the same debounce and
        // checks.
        handleEditClick();
    }

    @Override
    public final void onItemClick(int position, String pageName) {
        // A thumbnail tap moves the pager and centres the strip on that page, but only for
        // positions the pager adapter holds.
        if (viewPager != null && pagerAdapter != null && pagerAdapter.items.size() > position) {
            viewPager.setCurrentItem(position);
            smoothScrollToPreview(position);
        }
    }

    /**
     * Scrolls the thumbnail strip to a non-negative position with a CenterSmoothScroller bound to
     * this activity and the strip's layout manager.
     */
    public final void smoothScrollToPreview(int position) {
        if (previewLayoutManager != null && position >= INITIAL_STATE) {
            if (previewRecycler != null && position >= INITIAL_STATE) {
                RecyclerView.SmoothScroller centerSmoothScroller = new CenterSmoothScroller(EditActivityTab.this, previewRecycler.getContext(), previewLayoutManager,
                        3);
                centerSmoothScroller.setTargetPosition(position);
                previewLayoutManager.startSmoothScroll(centerSmoothScroller);
            }
        }
    }

    @Override
    public final void onItemClick(int position, Object item) {

    }

    /**
     * Collects the text items of all pages and looks up each font file name in the cached font
     * families. A match replaces the text's font name with that font's URL; an unmatched name
     * becomes a new entry whose URL is the font base URL plus the file name. Without any pages
     * this goes straight to the failed state.
     */
    public final void loadFonts() {
        FontResponse fontResponse = ObFontConfigManager.getInstance().getCachedFontData();
        ArrayList<FontFamily2> extFontList = new ArrayList<>();
        if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && LayoutUtils.countFontFamilies(fontResponse) > 0) {
            extFontList.addAll(fontResponse.getData().getFontFamily());
        }

        final ArrayList<FontInfo> fontListNew = new ArrayList();
        ArrayList<SavedProject> savedProjects = templatePages;
        if (savedProjects != null && savedProjects.size() > 0) {
            ArrayList<TextJson> textJsons = new ArrayList<>();
            for (SavedProject projectInfo : savedProjects) {
                if (projectInfo != null) {
                    if (projectInfo.getTextJson() != null) {
                        textJsons.addAll(projectInfo.getTextJson());
                    }
                }
            }
            if (textJsons != null && textJsons.size() > 0) {
                for (TextJson textJson : textJsons) {
                    if (textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {
                        String fontPath = textJson.getFontName();
                        // Only the part after the last slash is compared, with its extension
                        // lower-cased. Example: "fonts/Roboto-Bold.TTF" becomes the base
                        // "Roboto-Bold" and the type "ttf", rebuilt through withSeparator with
                        // ".".
                        int index = fontPath.lastIndexOf("/");
                        String fontName = fontPath.substring(index + 1);

                        String fontType = fontName.substring(fontName.lastIndexOf(".") + 1);
                        String actualFontName = fontName.length() > 0 && fontName.contains(".") ? fontName.substring(0, fontName.lastIndexOf(".")) : fontName;
                        if (fontType != null && !fontType.isEmpty() && actualFontName != null && !actualFontName.isEmpty()) {
                            fontName = (LayoutUtils.withSeparator(actualFontName, ".")).append(fontType.toLowerCase()).toString();
                        }

                        boolean fontVerified = false;
                        textJson.getFontName();
                        // The search stops at the first matching font file across all families, so
                        // a name listed in two families takes the first family's URL.
                        for (FontFamily2 fontFamily : extFontList) {
                            fontFamily.getName();
                            for (FontInfo fontInfo : fontFamily.getFontList()) {
                                if (fontInfo != null && fontInfo.getFontFile() != null && fontInfo.getFontFile().equals(fontName)) {
                                    fontVerified = true;
                                    fontInfo.getFontUrl();
                                    textJson.setFontName(fontInfo.getFontUrl());
                                    break;
                                }
                            }
                            if (fontVerified) {
                                break;
                            }
                        }

                        if (!fontVerified) {
                            FontInfo fontInfo = new FontInfo();
                            fontInfo.setFontUrl(AppConstants3.FONT_BASE_URL + fontName);
                            fontInfo.setFontFile(fontName);
                            fontInfo.setFontName("Text");
                            fontListNew.add(fontInfo);
                        }
                    }
                }
            }
            // Missing fonts are downloaded once per file name with this activity as the listener.
            // With none missing, a re-edited design still on record is saved back with its
            // resolved font names before images are loaded.
            if (fontListNew.size() > 0) {
                ObFontConfigManager.getInstance().downloadFonts(removeDuplicateFonts(fontListNew), this);
            } else {
                if (reEditId != -1) {
                    if (((RecordExistenceChecker) ServiceLocator.getInstance().recordChecker).recordExists(BusinessCardContentProvider.CONTENT_URI, (long) reEditId)) {
                        ((DesignDataSource) ServiceLocator.getInstance().designSource).replaceDesignJson(reEditId, TypedHolder.getMainInstance().getExposeGson().toJson(multiPageData));
                    }
                }
                preloadImages();
            }
        } else {
            showFailedState();
        }
    }

    /**
     * Keeps the first entry for each font file name in input order. Example: [a.ttf, b.ttf, a.ttf]
     * gives [a.ttf, b.ttf]; entries with no file name never match an earlier one and are all kept.
     */
    public static ArrayList removeDuplicateFonts(ArrayList<FontInfo> fontListNew) {
        ArrayList<FontInfo> tempFontInfos = new ArrayList();
        for (FontInfo fontInfo : fontListNew) {
            boolean fontNameAlreadyExists = false;
            String fileNameWithExt = fontInfo.getFontFile();
            for (FontInfo tempFontInfo : tempFontInfos) {
                if (tempFontInfo != null && tempFontInfo.getFontFile() != null && tempFontInfo.getFontFile().equals(fileNameWithExt)) {
                    fontNameAlreadyExists = true;
                    break;
                }
            }
            if (!fontNameAlreadyExists) {
                tempFontInfos.add(fontInfo);
            }
        }
        return tempFontInfos;
    }

    // Opens the editor once every image has loaded, or shows the retry state when some failed
    public static void countLoadedImage(EditActivityTab tab, boolean isSuccess) {
        if (isSuccess) {
            tab.loadedCount = tab.loadedCount + 1;
            if (tab.totalImages == tab.loadedCount) {
                tab.openEditor();
            }
        }
        // Every result advances checkedCount, successful or not. Example: with 2 images, a success
        // makes loadedCount 1 and checkedCount 1, and a later failure makes checkedCount 2 while
        // loadedCount stays 1, so the failed state is shown.
        tab.checkedCount = tab.checkedCount + 1;
        if ((tab.checkedCount == tab.totalImages) && tab.totalImages != tab.loadedCount) {
            tab.showFailedState();
        }
    }

    /**
     * Runs only when all five state views exist: it clears the loading views, enables taps,
     * creates the page container if needed and stores the current pages in it.
     */
    public final void openEditor() {
        if (AppUtils2.isContextAlive(this)) {
            if (progressBar != null && disableView != null && retryButton != null && editCard != null && loadingLayout != null) {
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                disableView.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                clickEnabled = true;

                if (multiPageData == null) {
                    multiPageData = new MultiPageJsonList();
                }
                if (multiPageData != null) {
                    if (templatePages != null && templatePages.size() > 0) {
                        multiPageData.setJsonListObjArrayList(templatePages);
                        // Only fresh templates are written to the design store here, and the
                        // insert result becomes reEditId so the editor works on the stored record.
                        if (!(offlineFlag == 1) && reEditId == -1) {
                            if (multiPageData != null) {
                                if (reEditId != -1) {
                                    if (((RecordExistenceChecker) ServiceLocator.getInstance().recordChecker).recordExists(BusinessCardContentProvider.CONTENT_URI, (long) reEditId)) {
                                        ((DesignDataSource) ServiceLocator.getInstance().designSource).updateDesign(reEditId, TypedHolder.getMainInstance().getExposeGson().toJson(multiPageData));
                                    } else {
                                        String cardId = ((DesignDataSource) ServiceLocator.getInstance().designSource).insertDesign(TypedHolder.getMainInstance().getExposeGson().toJson(multiPageData));
                                        reEditId = Integer.parseInt(cardId);
                                    }
                                } else {
                                    String cardId = ((DesignDataSource) ServiceLocator.getInstance().designSource).insertDesign(TypedHolder.getMainInstance().getExposeGson().toJson(multiPageData));
                                    reEditId = Integer.parseInt(cardId);
                                }
                            }
                        }
                        if (multiPageData != null && multiPageData.getJsonListObjArrayList() != null && multiPageData.getJsonListObjArrayList().size() > 0) {
                            dismissDownloadDialog();

                            if (multiPageData.getJsonListObjArrayList().get(0) != null) {
                                // Records the first page's size as "width*height", for example
                                // "1080*1920".
                                Logger4.dimensions = multiPageData.getJsonListObjArrayList().get(0).getWidth() + "*" + multiPageData.getJsonListObjArrayList().get(0).getHeight();
                            }

                            if (AppUtils2.isContextAlive(this)) {
                                Bundle params = AssetReader.createEventBundle();
                                TypedHolder.getSharedInstance().sendAnalyticsEvent("open_editor_screen", params);
                                Intent intent;
                                if (useNewEditor) {
                                    intent = new Intent(this, EditorActivityTab.class);
                                } else {
                                    intent = new Intent(this, EditorActivity.class);
                                }
                                // Launches from outside my designs pass the whole page container
                                // in the bundle and are skipped if the download was cancelled;
                                // my-design launches pass only ids and flags, including the
                                // canvas-resize flag, and always start the editor.
                                if (!fromMyDesign && !fromMyDesignCanvasResize) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("orientation", 1);
                                    bundle.putInt("re_edit_id", reEditId);
                                    bundle.putBoolean("is_fresh_card", isFreshCard);
                                    bundle.putInt("is_free_template", freeTemplateId);
                                    bundle.putSerializable("multiple_page_json_obj", multiPageData);
                                    bundle.putBoolean("is_come_from_my_design", fromMyDesign);
                                    bundle.putBoolean("is_come_from_post_cal", fromPostCal);
                                    bundle.putBoolean("is_show_branding", showBranding);
                                    intent.putExtra("bundle", bundle);
                                    if (!isCancelled) {
                                        startActivity(intent);
                                        supportFinishAfterTransition();
                                    }
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("orientation", 1);
                                    bundle.putInt("re_edit_id", reEditId);
                                    bundle.putInt("is_free_template", freeTemplateId);
                                    bundle.putBoolean("is_fresh_card", isFreshCard);
                                    bundle.putBoolean("is_come_from_my_design", fromMyDesign);
                                    bundle.putBoolean("is_come_from_post_cal", fromPostCal);
                                    bundle.putBoolean("is_show_branding", showBranding);
                                    bundle.putBoolean("is_come_from_my_design_canvas_resize", fromMyDesignCanvasResize);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                    supportFinishAfterTransition();
                                }
                            }
                        }
                        // Taps are disabled right after launching and a runnable bound to this
                        // activity is posted 500 ms later on this thread's handler.
                        clickEnabled = false;
                        new Handler().postDelayed(new EditTabRunnable(this, 0), 500);
                        Bundle extras = new Bundle();
                        StringUtils.logEventWithSource(EditActivityTab.class, extras, "source", "btnEdit", extras);
                    }
                }
                dismissDownloadDialog();
            }
        }
    }

    @Override
    public final void onItemClick(int position, Bundle data) {

    }

    @Override
    public final void onError(String response) {
        // An empty response goes straight to the failed state. Otherwise the missing font and json
        // id are reported to Crashlytics, and a template with json id 0 resolves its fonts again
        // from the cache, giving every unmatched text a bundled font path instead of downloading
        // it.
        if (AppUtils2.isContextAlive(this)) {
            if (!response.isEmpty()) {
                String errorDetail = "Font Not Found : Json_id : " + jsonId + " URL : " + response;

                String errorDetails = AppUtils2.buildErrorReport("EditSActivity Screen ",
                        "fontVerifySuccessfully()",
                        "Font-onError() ",
                        errorDetail,
                        -1,
                        "InvitationMaker ", "Font Not Found");
                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(errorDetails));
                }

                if (jsonId == 0) {
                    FontResponse fontResponse = ObFontConfigManager.getInstance().getCachedFontData();
                    ArrayList<FontFamily2> extFontList = new ArrayList<>();
                    if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && LayoutUtils.countFontFamilies(fontResponse) > 0) {
                        extFontList.addAll(fontResponse.getData().getFontFamily());
                    }

                    final ArrayList<FontInfo> fontListNew = new ArrayList<>();
                    ArrayList<SavedProject> savedProjects = templatePages;
                    if (savedProjects != null && savedProjects.size() > 0) {
                        ArrayList<TextJson> textJsons = new ArrayList<>();
                        for (SavedProject projectInfo : savedProjects) {
                            if (projectInfo != null) {
                                if (projectInfo.getTextJson() != null) {
                                    textJsons.addAll(projectInfo.getTextJson());
                                }
                            }
                        }
                        if (textJsons != null && textJsons.size() > 0) {
                            for (TextJson textJson : textJsons) {
                                if (textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {
                                    String fontPath = textJson.getFontName();
                                    int index = fontPath.lastIndexOf("/");
                                    String fontName = fontPath.substring(index + 1);

                                    String fontType = fontName.substring(fontName.lastIndexOf(".") + 1);
                                    String actualFontName = fontName.length() > 0 && fontName.contains(".") ? fontName.substring(0, fontName.lastIndexOf(".")) : fontName;
                                    if (fontType != null && !fontType.isEmpty() && actualFontName != null && !actualFontName.isEmpty()) {
                                        fontName = (LayoutUtils.withSeparator(actualFontName, ".")).append(fontType.toLowerCase()).toString();
                                    }

                                    boolean fontVerified = false;
                                    textJson.getFontName();
                                    for (FontFamily2 fontFamily : extFontList) {
                                        fontFamily.getName();
                                        for (FontInfo fontInfo : fontFamily.getFontList()) {
                                            // Unlike loadFonts, this lookup does not skip null
                                            // entries or null file names before comparing.
                                            if (fontInfo.getFontFile().equals(fontName)) {
                                                fontVerified = true;
                                                fontInfo.getFontUrl();
                                                textJson.setFontName(fontInfo.getFontUrl());
                                                break;
                                            }
                                        }
                                        if (fontVerified) {
                                            break;
                                        }
                                    }

                                    if (!fontVerified) {
                                        textJson.setFontName("fonts/Chivo-Light.ttf");
                                    }
                                }
                            }
                        }
                        // Nothing is added to this list in this method, so this path goes on to
                        // preloadImages.
                        if (fontListNew.size() > 0) {
                            ObFontConfigManager.getInstance().downloadFonts(removeDuplicateFonts(fontListNew), this);
                        } else {
                            preloadImages();
                        }
                    } else {
                        showFailedState();
                    }
                } else {
                    if (AppUtils2.isContextAlive(this)) {
                        showFailedState();
                    }
                }
            }else{
                if (AppUtils2.isContextAlive(this)) {
                    showFailedState();
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        // Resolution runs again after the font download; fonts now present in the cache match and
        // are replaced with their URLs, and once none are missing the chain goes on to images.
        if (AppUtils2.isContextAlive(this)) {
            loadFonts();
        }
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onItemChecked(int position, Boolean isChecked) {

    }

    public final void onImageLoaded(boolean isSuccess) {
        // A download counts towards downloadedCount only on success; when the count reaches
        // totalImages the download phase is over and the page paths are switched to local files.
        if (isSuccess) {
            downloadedCount = downloadedCount + 1;
            if (totalImages == downloadedCount) {
                if (templatePages != null && templatePages.size() > 0) {
                    // Every non-empty image path on each page is rewritten to folderPath plus its
                    // relative path and passed through addFileScheme, matching where preloadImages
                    // saved it. Pictograms are rewritten only for png, jpeg and jpg, the same
                    // kinds that were downloaded.
                    for (SavedProject bt : templatePages) {
                        if (bt != null) {
                            if (bt.getBackgroundJson() != null && bt.getBackgroundJson().getBackgroundImage() != null && !bt.getBackgroundJson().getBackgroundImage().equals("")) {
                                String img = bt.getBackgroundJson().getBackgroundImage();
                                bt.getBackgroundJson().setBackgroundImage(FileUtils.addFileScheme(folderPath + "/" + img));
                            }
                            if (bt.getImageStickerJson() != null) {
                                for (ImageSticker2 imageSticker : bt.getImageStickerJson()) {
                                    if (imageSticker.getImageStickerImage() != null && !imageSticker.getImageStickerImage().equals("")) {
                                        String img = imageSticker.getImageStickerImage();
                                        imageSticker.setImageStickerImage(FileUtils.addFileScheme(folderPath + "/" + img));
                                    }
                                }
                            }

                            if (bt.getStickerJson() != null) {
                                for (Sticker2 sticker : bt.getStickerJson()) {
                                    if (sticker.getStickerImage() != null && !sticker.getStickerImage().equals("")) {
                                        String img = sticker.getStickerImage();
                                        sticker.setStickerImage(FileUtils.addFileScheme(folderPath + "/" + img));
                                    }
                                }
                            }

                            if (bt.getPictogramStickerJson() != null) {
                                for (PictogramSticker pictogramSticker : bt.getPictogramStickerJson()) {
                                    String icon = pictogramSticker.getIconImage();
                                    if (pictogramSticker.getIconImage() != null && !pictogramSticker.getIconImage().equals("")) {
                                        if ((FileUtils.getFileExtension(pictogramSticker.getIconImage()).equals("png"))
                                                || (FileUtils.getFileExtension(pictogramSticker.getIconImage()).equals("jpeg"))
                                                || (FileUtils.getFileExtension(pictogramSticker.getIconImage()).equals("jpg"))) {
                                            String img = pictogramSticker.getIconImage();
                                            pictogramSticker.setIconImage(FileUtils.addFileScheme(folderPath + "/" + img));
                                        }
                                    }
                                }
                            }

                            if (bt.getFrameImageStickerJson() != null) {
                                for (FrameImageSticker frameImageSticker : bt.getFrameImageStickerJson()) {
                                    if (frameImageSticker.getStickerImage() != null && !frameImageSticker.getStickerImage().equals("")) {
                                        String img = frameImageSticker.getStickerImage();
                                        frameImageSticker.setStickerImage(FileUtils.addFileScheme(folderPath + "/" + img));
                                    }
                                }
                            }
                            if (bt.getFrameJson() != null && bt.getFrameJson().getFrameImage() != null && !bt.getFrameJson().getFrameImage().equals("")) {
                                String img = bt.getFrameJson().getFrameImage();
                                bt.getFrameJson().setFrameImage(FileUtils.addFileScheme(folderPath + "/" + img));
                            }

                            if (bt.getSampleImg() != null && !bt.getSampleImg().equals("")) {
                                String img = bt.getSampleImg();
                                bt.setSampleImg(FileUtils.addFileScheme(folderPath + "/" + img));
                            }
                        }
                    }

                    // Collect the local copies again and load each one through the image loader
                    ArrayList<SavedProject> savedProjects = templatePages;
                    imageUrls.clear();
                    totalImages = 0;
                    finishedCount = 0;
                    checkedCount = 0;
                    loadedCount = 0;
                    downloadedCount = 0;
                    if (savedProjects != null && savedProjects.size() > 0) {
                        for (SavedProject bt : savedProjects) {
                            if (bt != null) {
                                if (bt.getBackgroundJson() != null && bt.getBackgroundJson().getBackgroundImage() != null && !bt.getBackgroundJson().getBackgroundImage().equals("")) {
                                    imageUrls.add(bt.getBackgroundJson().getBackgroundImage());
                                }
                                if (bt.getImageStickerJson() != null) {
                                    for (ImageSticker2 imageSticker : bt.getImageStickerJson()) {
                                        if (imageSticker.getImageStickerImage() != null && !imageSticker.getImageStickerImage().equals(""))
                                            imageUrls.add(imageSticker.getImageStickerImage());
                                    }
                                }

                                if (bt.getStickerJson() != null) {
                                    for (Sticker2 sticker : bt.getStickerJson()) {
                                        if (sticker.getStickerImage() != null && !sticker.getStickerImage().equals(""))
                                            imageUrls.add(sticker.getStickerImage());
                                    }
                                }

                                if (bt.getPictogramStickerJson() != null) {
                                    for (PictogramSticker pictogramSticker : bt.getPictogramStickerJson()) {
                                        if (pictogramSticker.getIconImage() != null && !pictogramSticker.getIconImage().equals("") && pictogramSticker.getIconImage().startsWith("file://")) {
                                            imageUrls.add(pictogramSticker.getIconImage());
                                        }
                                    }
                                }

                                if (bt.getFrameImageStickerJson() != null) {
                                    for (FrameImageSticker frameImageSticker : bt.getFrameImageStickerJson()) {
                                        if (frameImageSticker.getStickerImage() != null && !frameImageSticker.getStickerImage().equals(""))
                                            imageUrls.add(frameImageSticker.getStickerImage());
                                    }
                                }
                                if (bt.getFrameJson() != null && bt.getFrameJson().getFrameImage() != null && !bt.getFrameJson().getFrameImage().equals(""))
                                    imageUrls.add(bt.getFrameJson().getFrameImage());

                                if (bt.getSampleImg() != null && (bt.getSampleImg() != null && !bt.getSampleImg().equals(""))) {
                                    imageUrls.add(bt.getSampleImg());
                                }
                            }
                        }
                    }
                    totalImages = imageUrls.size();
                    for (String imageUrl : imageUrls) {
                        // Each local copy is requested at immediate priority, with two listeners
                        // built from this activity.
                        if (imageLoader != null && imageUrl != null && !imageUrl.isEmpty()) {
                            imageLoader.loadImage(imageUrl, new ImageLoadListener2(this, 13), new ResourceReadyDispatcher(this, 4), LoadPriority.IMMEDIATE);
                        }
                    }
                    // Returning here keeps the last successful download from also being counted by
                    // the failure check below.
                    return;
                }
            }
        }
        // This runs for every outcome until the download phase completes. The failed state is shown only once every
        // queued image has reported and at least one of them did not succeed.
        finishedCount = finishedCount + 1;
        if ((finishedCount == totalImages) && totalImages != downloadedCount) {
            showFailedState();
        }
    }


    @Override
    public final void onResume() {
        // For a new design the pro button's visibility is refreshed each time the screen resumes.
        super.onResume();
        if (reEditId == -1)
            AppUtils2.setAdVisibility(btnPro);

        if (AppUtils2.isContextAlive(this)) {

            // The lifecycle dispatcher is registered only once, on API 29 and above, since the
            // field stays set afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && lifecycleCallbacks == null) {
                lifecycleCallbacks = new ActivityLifecycleDispatcher();
                this.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }

            // A purchase detected after onCreate redraws both adapters once; needsRefresh is
            // cleared so later resumes skip this.
            if (!isProUser && needsRefresh && UserSession.getInstance().isPurchasedAdFree()) {
                needsRefresh = false;
                isProUser = true;
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
                if (previewAdapter != null) {
                    previewAdapter.notifyDataSetChanged();
                }
            }

        }

    }


    /**
     * Names a given shared view "fade" and keeps it, installs the image transform as the shared
     * element enter transition, and resumes the enter transition. It does nothing when the
     * activity is not alive or has no window.
     */
    public void setupSharedElementView(View sharedView) {
        if (AppUtils2.isContextAlive(this)) {
            if (getWindow() == null) {
                return;
            }
            if (sharedView != null) {
                sharedView.setTransitionName("fade");
                sharedElementView = sharedView;
            }

            if (getWindow() != null && TransitionInflater.from(getBaseContext()) != null) {
                getWindow().setSharedElementEnterTransition(TransitionInflater.from(getBaseContext()).inflateTransition(R.transition.change_image_transform));
            }

            startPostponedEnterTransition();
        }
    }

    @Override
    public final void onDestroy() {
        // Click listeners are removed before the view fields are cleared so the views no longer
        // hold a reference to this activity.
        super.onDestroy();

        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }

        if (retryButton != null) {
            retryButton.setOnClickListener(null);
            retryButton = null;
        }

        if (textShareButton != null) {
            textShareButton.setOnClickListener(null);
            textShareButton = null;
        }

        if (editCard != null) {
            editCard.setOnClickListener(null);
            editCard.removeAllViews();
            editCard = null;
        }

        if (disableView != null) {
            disableView = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (shareMenu != null) {
            shareMenu = null;
        }
        if (fbButton != null) {
            fbButton.setOnClickListener(null);
            fbButton = null;
        }
        if (wpButton != null) {
            wpButton.setOnClickListener(null);
            wpButton = null;
        }
        if (instaButton != null) {
            instaButton.setOnClickListener(null);
            instaButton = null;
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(null);
            shareButton = null;
        }

        if (previewLayout != null) {
            previewLayout.removeAllViews();
            previewLayout = null;
        }
        if (loadingLayout != null) {
            loadingLayout.removeAllViews();
            loadingLayout = null;
        }

        if (imageLoader != null) {
            imageLoader = null;
        }
        if (activity != null) {
            activity = null;
        }

        if (fileStorage != null){
            fileStorage = null;
        }

        if (rateDialog != null){
            rateDialog = null;
        }

        // The font manager is a shared instance, so its listener, pending list and downloaded list
        // are cleared here rather than left pointing at this activity.
        ObFontConfigManager fontManager = ObFontConfigManager.getInstance();
        if (fontManager.listener != null) {
            fontManager.listener = null;
        }

        if (fontManager.pendingFonts != null) {
            fontManager.pendingFonts.clear();
        }

        if (fontManager.downloadedFonts != null) {
            fontManager.downloadedFonts.clear();
        }

        if (folderPath != null){
            folderPath = null;
        }

        if (sharedElementView != null){
            sharedElementView = null;
        }

        // The URL list is emptied and set to null as well; the image phases read it, so they must
        // not run after this point.
        if (imageUrls != null) {
            imageUrls.clear();
            imageUrls = null;
        }
    }
}
