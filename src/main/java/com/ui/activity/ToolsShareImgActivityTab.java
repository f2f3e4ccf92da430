/*
 * Drives the screen shown after an AI caption or hashtag tool finishes: the user can copy or share
 * the result, send it back to a post composer, or pick a social channel and open the composer to
 * schedule it. onCreate reads the launch bundle into shareMode, aiCaption and hashTags, then runs
 * updateSuccessView. Depending on isOpenedFromCreatePost it then sets up either the channel
 * section (updateSchedulerBanner, setupChannelList, refreshChannels) or the single banner card.
 * Channel data from ChannelPostRepository is handled in onChannelListResult, which refills
 * channelList, the list shared with channelAdapter. Scheduling goes through startScheduling, and
 * for users who have not purchased it passes through an interstitial; this class's onAdClosed and
 * onNotLoadedYet callbacks both lead to returnResult. Static values in Logger4 are copied before
 * leaving for another screen and written back in onResume.
 */
package com.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bg.socialcardmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActionRunnable;
import unnamed.ChannelListListener;
import unnamed.ChannelClickHandler;
import unnamed.ActivityContext;
import unnamed.ActionDispatcher;
import unnamed.ActionHelper;
import unnamed.AdCloseListener2;
import unnamed.AdListener2;
import unnamed.AdManager;
import unnamed.ApiRequestType;
import unnamed.ApiResultListener;
import unnamed.ApiStatusListener;
import unnamed.AppCallbacks;
import unnamed.AppStateStore;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.AiGeneratorType;
import unnamed.AnalyticsLogger;
import unnamed.AssetReader;
import unnamed.BannerPosition;
import unnamed.BaseActivity;
import unnamed.ChannelCheckListener;
import unnamed.ChannelListAdapter;
import unnamed.ChannelPostRepository;
import unnamed.ClickSource;
import unnamed.DiskCacheStore;
import unnamed.EmailAddFragment;
import unnamed.HashTagResponse;
import unnamed.ImageLoader3;
import unnamed.KeyboardUtils;
import unnamed.LayoutReadyCallback;
import unnamed.LayoutRunnable;
import unnamed.Logger4;
import unnamed.LoginErrorClickListener4;
import unnamed.MessageDialogFragment;
import unnamed.MessageType;
import unnamed.MultiListener2;
import unnamed.MultiViewAdapter;
import unnamed.ObSocialLoginResponse;
import unnamed.ProgressDialog2;
import unnamed.ProgressView;
import unnamed.PurchaseScreenManager;
import unnamed.ResourceCompat;
import unnamed.SessionLimitClickListener;
import unnamed.SocialChannel;
import unnamed.SocialSignInFragment;
import unnamed.StringUtils;
import unnamed.SurveyManager;
import unnamed.TaskRunnable7;
import unnamed.TypedHolder;
import unnamed.CallbackHub;

/**
 * Implements several listener interfaces, so one instance acts as click handler, channel-list
 * receiver, progress view, ad listener and sign-in callback. The activity field holds this same
 * instance and serves as the context for the helpers.
 */
public class ToolsShareImgActivityTab extends ActivityContext implements View.OnClickListener, ApiResultListener,
        ProgressView, AdListener2, ApiStatusListener, AdCloseListener2, ChannelClickHandler, ChannelListListener {
    public static String LOG_TAG = ToolsShareImgActivityTab.class.getSimpleName();
    /**
     * Built from the application context in onCreate and passed to every ChannelListAdapter that
     * setupChannelList creates; setupChannelList shows the empty state instead of a list while it
     * is null, and onDestroy drops it.
     */
    public ImageLoader3 channelRepository;
    public boolean isTabMode = false;
    public ImageView proButton;
    public View bottomAnchorView;
    /**
     * Time of the last accepted click, in SystemClock.elapsedRealtime milliseconds; onClick
     * ignores any click that comes within 500 ms of it.
     */
    public long lastClickTime = 0;
    public FrameLayout bannerAdContainer;
    public ImageView copyButton;
    public TextView captionText;
    public TextView addToolText;
    public CardView singleBannerCard;
    /**
     * Set in onCreate to AI_CAPTION_GENERATOR when a non-empty caption arrives, or to
     * AI_HASHTAG_GENERATOR when only a non-empty hashtag list arrives. Otherwise it stays null,
     * and then the copy and share clicks skip their content branches and returnResult adds no tool
     * extra.
     */
    public AiGeneratorType shareMode;
    /**
     * Filled once in onCreate from the hashtag JSON. The same list backs hashTagAdapter, and its
     * size is the total shown in the counter text.
     */
    public final ArrayList hashTags = new ArrayList();
    public TextView hashTagCounterText;
    public RecyclerView hashTagListView;
    public LinearLayout shareOptionLayout;
    public LinearLayout bothBannerLayout;
    public MultiViewAdapter hashTagAdapter;
    public LinearLayout selectHashTagLayout;
    public TextView selectAllText;

    public ImageView statusIcon;
    public LottieAnimationView userGiftAnimation;
    public LinearLayout anchorView;
    public RelativeLayout channelView;
    /**
     * Empty until updateSchedulerBanner picks a variant name. It is passed as the source to
     * showLoginPopup and logged with banner clicks, so on the create-post path, where
     * updateSchedulerBanner is not called, it stays empty.
     */
    public String bannerVariant = "";
    public View rootParentView;
    public View rootScrollView;

    public RecyclerView channelListView;
    /**
     * Shared with channelAdapter. Each change here is followed by the matching notify call so the
     * RecyclerView stays in step with the list.
     */
    public final ArrayList channelList = new ArrayList<>();
    public ChannelListAdapter channelAdapter;
    public ProgressDialog2 progressDialog;
    public ImageView backButton;
    public SocialSignInFragment loginPopupFragment;
    public EmailAddFragment emailSignInDialog;
    /**
     * Last sign-in response passed to addEmailAndSignIn; it is stored even when the email dialog
     * ends up not being shown.
     */
    public ObSocialLoginResponse pendingSignInResult;
    public ToolsShareImgActivityTab activity;
    /**
     * -1 means no channel. selectChannel keeps this index and selectedChannel in step, and
     * returnResult only forwards a channel when both are set.
     */
    public int selectedChannelIndex = -1;
    public CardView addAccountCard;
    public RelativeLayout channelErrorView;
    public AlertDialog sessionLimitDialog;
    public LinearLayout schedulePostLayout;
    /**
     * Set while the session-limit dialog from a 401 sign-in result is open. onCreate checks it
     * before showing the survey or rating dialog; userLogout, or any sign-in result other than
     * 401, clears it.
     */
    public boolean isAwaitingLogin = false;
    public TextView bannerTitleText;
    public TextView bannerDescText;
    public ImageView bannerBorderImage;
    public ImageView rightBannerImage;
    public ImageView leftBannerImage;
    public LinearLayout bannerBorderLayout;
    public LinearLayout schedulerLoginBanner;
    public ImageView rateButton;
    public boolean isReady = false;
    /**
     * Read from the launch bundle. When true the screen hands its result back to the caller
     * instead of opening the composer, and the channel section stays hidden.
     */
    public boolean isOpenedFromCreatePost = false;
    public String aiCaption = null;
    public SocialChannel selectedChannel = null;
    public MaterialCheckBox selectAllCheckBox;
    /**
     * True between backupCallbacks and the next onResume. onResume writes the savedCallback fields
     * back to Logger4 once and then clears this flag.
     */
    public boolean hasSavedCallbacks = false;
    public String savedCallback1;
    public String savedCallback2;
    public String savedCallback3;
    public String savedCallback4;
    public String savedCallback5;
    public String savedCallback6;
    public String savedCallback7;
    public String savedCallback8;
    public String savedCallback9;
    public String savedCallback10;
    public String savedCallback11;
    public String savedCallback12;
    public String savedCallback13;
    public TextView headerTitleText;
    public LinearLayout homeButtonsLayout;
    public LinearLayout hashTagGeneratorLayout;
    public ImageView scheduleButton;
    public View toolbarParentView;
    public LinearLayout faceBookButton;
    public LinearLayout twitterButton;
    public LinearLayout linkedInButton;
    public LinearLayout whatsAppButton;
    public LinearLayout shareMoreButton;
    public ImageView homeButton;

    public ToolsShareImgActivityTab() {
        super();
    }

    /**
     * Static wrapper over AppUtils2.isActivityAlive for callers that hold a
     * ToolsShareImgActivityTab.
     */
    public static boolean isActivityAlive(ToolsShareImgActivityTab tab) {
        return AppUtils2.isActivityAlive(tab);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tools_share_screen);

        // activity must be assigned before anything below, because most helpers check
        // AppUtils2.isActivityAlive(activity) and use it as their context.
        activity = this;
        // The tablet flag selects the tablet variants later on: the composer class opened by
        // returnResult, the home activity in onClick, and the fixed width of the add-account card.
        isTabMode = AppUtils2.isTablet(activity);
        channelRepository = new ImageLoader3(activity.getApplicationContext());
        rootParentView = findViewById(R.id.rootParentView);
        toolbarParentView = findViewById(R.id.toolbarParentView);
        rootScrollView = findViewById(R.id.rootScrollView);
        channelListView = (RecyclerView) findViewById(R.id.listAllChannels);
        addAccountCard = (CardView) findViewById(R.id.layAddAccountForSchedule);
        schedulerLoginBanner = (LinearLayout) findViewById(R.id.layMainSchedulerLoginBanner);
        leftBannerImage = (ImageView) findViewById(R.id.imgLeftSchedulerLoginBanner);
        rightBannerImage = (ImageView) findViewById(R.id.imgRightSchedulerLoginBanner);
        bannerBorderImage = (ImageView) findViewById(R.id.imgSchedulerBannerBorder);
        bannerBorderLayout = (LinearLayout) findViewById(R.id.relScheduleBannerBorder);
        bannerDescText = (TextView) findViewById(R.id.txtDescSchedulerLoginBanner);
        bannerTitleText = (TextView) findViewById(R.id.txtSchedulerLoginBanner);
        channelErrorView = (RelativeLayout) findViewById(R.id.errorViewUserChannels);
        schedulePostLayout = (LinearLayout) findViewById(R.id.laySchedulePost);
        statusIcon = (ImageView) findViewById(R.id.imgBgCurrentOption);
        singleBannerCard = (CardView) findViewById(R.id.cardViewSingleBanner);
        addToolText = (TextView) findViewById(R.id.aiToolsTxtAddTool);
        headerTitleText = (TextView) findViewById(R.id.txtHeaderTitle);
        backButton = (ImageView) findViewById(R.id.btnBack);
        homeButton = (ImageView) findViewById(R.id.btnHome);
        anchorView = (LinearLayout) findViewById(R.id.anchorView);
        bottomAnchorView = findViewById(R.id.bottomAnchorView);
        rateButton = (ImageView) findViewById(R.id.btnRate);
        userGiftAnimation = (LottieAnimationView) findViewById(R.id.imgUserGift);
        hashTagGeneratorLayout = (LinearLayout) findViewById(R.id.linearAIHashTagGenerator);
        bothBannerLayout = (LinearLayout) findViewById(R.id.linearBothBanner);
        channelView = (RelativeLayout) findViewById(R.id.relChannelView);
        captionText = (TextView) findViewById(R.id.txtAICaptionGenerator);
        shareOptionLayout = (LinearLayout) findViewById(R.id.linearShareOption);
        hashTagCounterText = (TextView) findViewById(R.id.txtHashTagCounter);
        selectAllText = (TextView) findViewById(R.id.txtSuccessSelectAll);
        selectHashTagLayout = (LinearLayout) findViewById(R.id.laySelectSuccessHashTag);
        homeButtonsLayout = (LinearLayout) findViewById(R.id.layHomeBtns);
        proButton = (ImageView) findViewById(R.id.btnPro);
        faceBookButton = (LinearLayout) findViewById(R.id.linearFaceBook);
        twitterButton = (LinearLayout) findViewById(R.id.linearTwitter);
        linkedInButton = (LinearLayout) findViewById(R.id.linearLinkedIn);
        whatsAppButton = (LinearLayout) findViewById(R.id.linearWhatsApp);
        shareMoreButton = (LinearLayout) findViewById(R.id.linearShareMore);

        bannerAdContainer = (FrameLayout) findViewById(R.id.bannerAdView);
        hashTagListView = (RecyclerView) findViewById(R.id.listViewSuccessHashTags);
        selectAllCheckBox = (MaterialCheckBox) findViewById(R.id.checkBoxSuccessSelectHashTag);
        scheduleButton = (ImageView) findViewById(R.id.imgScheduler);
        copyButton = (ImageView) findViewById(R.id.imgCopy);

        // Looks up the channel error view again to fill its label with err_error_list, formatted
        // with the app name string.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.errorViewUserChannels);
        final TextView textView = relativeLayout.findViewById(R.id.labelError);

        if (rootParentView != null) {
            AppCallbacks.getInstance().setLayoutInsetsListener(rootParentView, new LayoutReadyCallback(activity, 20));
        }

        if (AppUtils2.isActivityAlive(activity)) {
            if (textView != null) {
                textView.setText(String.format(getString(R.string.err_error_list),
                        getString(com.karumi.dexter.R.string.app_name)));
            }
        }

        // The caption takes precedence: the hashtag JSON is parsed only when ai_tools_caption is
        // null or empty. A parsed response with a null or empty list leaves shareMode null and
        // hashTags empty. Any exception is printed and the screen continues with whatever was set
        // before it, and DiskCacheStore is reset in the finally block whether or not parsing
        // succeeds.
        try {
            Bundle paramBundle = null;
            if (getIntent() != null && getIntent().getBundleExtra("bundle") != null) {
                paramBundle = getIntent().getBundleExtra("bundle");
            }

            if (paramBundle != null) {
                isOpenedFromCreatePost = paramBundle.getBoolean("is_open_from_create_post_screen", false);
                aiCaption = paramBundle.getString("ai_tools_caption", null);
                String aiHashTagList = paramBundle.getString("ai_tools_hashtags", null);
                if (aiCaption != null && !aiCaption.isEmpty()) {
                    shareMode = AiGeneratorType.AI_CAPTION_GENERATOR;
                } else {
                    if (aiHashTagList != null && !aiHashTagList.isEmpty()) {
                        // Parsed with the plain Gson instance from TypedHolder; malformed JSON
                        // throws here and the catch block below handles it.
                        HashTagResponse sGetHashTags = TypedHolder.getMainInstance().getPlainGson().fromJson(aiHashTagList, HashTagResponse.class);
                        if (sGetHashTags != null && sGetHashTags.getHashTags() != null && sGetHashTags.getHashTags().size() > 0) {
                            shareMode = AiGeneratorType.AI_HASHTAG_GENERATOR;
                            ArrayList arr = sGetHashTags.getHashTags();
                            hashTags.addAll(arr);
                        }
                    }
                }
            }
        } catch (Throwable th) { th.printStackTrace(); }
        finally { DiskCacheStore.getInstance().reset(); }

        // Each clickable view is routed to onClick, which switches on the view id; the null checks
        // let layouts that lack one of these views still load.
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        if (homeButton != null) {
            homeButton.setOnClickListener(this);
        }

        if (rateButton != null) {
            rateButton.setOnClickListener(this);
        }

        if (copyButton != null) {
            copyButton.setOnClickListener(this);
        }
        if (scheduleButton != null) {
            scheduleButton.setOnClickListener(this);
        }

        if (singleBannerCard != null) {
            singleBannerCard.setOnClickListener(this);
        }

        if (faceBookButton != null) {
            faceBookButton.setOnClickListener(this);
        }
        if (twitterButton != null) {
            twitterButton.setOnClickListener(this);
        }

        if (linkedInButton != null) {
            linkedInButton.setOnClickListener(this);
        }

        if (whatsAppButton != null) {
            whatsAppButton.setOnClickListener(this);
        }

        if (shareMoreButton != null) {
            shareMoreButton.setOnClickListener(this);
        }

        if (proButton != null) {
            proButton.setOnClickListener(this);
        }

        if (selectHashTagLayout != null) {
            selectHashTagLayout.setOnClickListener(this);
        }

        if (channelErrorView != null) {
            channelErrorView.setOnClickListener(this);
        }

        if (addAccountCard != null) {
            addAccountCard.setOnClickListener(this);
        }

        // Registered before updateSuccessView runs, so the setChecked(true) call made there in
        // hashtag mode already reaches this listener.
        if (selectAllCheckBox != null) {
            selectAllCheckBox.setOnCheckedChangeListener(new ChannelCheckListener(this, 4));
        }

        // Purchased users get no banner and no interstitial request. All other users get a top
        // adaptive banner and a preloaded interstitial for the SAVE click source, which
        // startScheduling later shows.
        try {
            if (AppStateStore.getInstance().isPurchased()) {
            } else {
                if (bannerAdContainer != null && AppUtils2.isActivityAlive(activity)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, activity, BannerPosition.TOP);
                }

                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().requestNewInterstitialAd(ClickSource.SAVE);
                }
            }

            // updateSuccessView runs before the branch below. It sets channelView visibility by
            // isOpenedFromCreatePost, and the branch below sets the same value again.
            updateSuccessView();
            if (!isOpenedFromCreatePost) {
                if (bothBannerLayout != null) {
                    bothBannerLayout.setVisibility(View.VISIBLE);
                }
                if (channelView != null) {
                    channelView.setVisibility(View.VISIBLE);
                }
                if (shareOptionLayout != null) {
                    shareOptionLayout.setVisibility(View.VISIBLE);
                }

                if (singleBannerCard != null) {
                    singleBannerCard.setVisibility(View.GONE);
                }
                // setupChannelList must run before refreshChannels, because refreshChannels
                // notifies channelAdapter whenever the user is logged in.
                updateSchedulerBanner();
                setupChannelList();
                refreshChannels();
            } else {
                if (bothBannerLayout != null) {
                    bothBannerLayout.setVisibility(View.GONE);
                }
                if (channelView != null) {
                    channelView.setVisibility(View.GONE);
                }
                if (shareOptionLayout != null) {
                    shareOptionLayout.setVisibility(View.GONE);
                }

                if (singleBannerCard != null) {
                    singleBannerCard.setVisibility(View.VISIBLE);
                }
                // The label follows shareMode: the caption text for the caption tool, and the
                // hashtag text for anything else, including a null mode.
                if (addToolText != null) {
                    addToolText.setText(shareMode == AiGeneratorType.AI_CAPTION_GENERATOR ?
                            getResources().getString(R.string.ai_tools_txt_caption_generator_add_caption) : getResources().getString(R.string.ai_tools_txt_caption_generator_add_hashtag));
                }
            }

            // The survey or rating dialog is skipped while a sign-in flow is pending or while
            // either sign-in fragment is visible.
            if (!isAwaitingLogin && (loginPopupFragment == null || !loginPopupFragment.isVisible())) {
                if (emailSignInDialog == null || !emailSignInDialog.isVisible()) {
                    showInterstitialIfNeeded();
                }
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }

        // On tablets the card gets a fixed 550 dp width, converted with the display density, so a
        // density of 2.0 gives 1100 px. Phones use MATCH_PARENT.
        if (addAccountCard != null) {
            RelativeLayout.LayoutParams layAddAccountCardParams =
                    (RelativeLayout.LayoutParams) addAccountCard.getLayoutParams();
            if (isTabMode) {
                float density = getResources().getDisplayMetrics().density;
                int widthDp = 550;
                int widthPx = (int) (widthDp * density);
                layAddAccountCardParams.width = widthPx;
            } else {
                layAddAccountCardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            addAccountCard.setLayoutParams(layAddAccountCardParams);
        }

    }

    /**
     * Empties channelList and attaches a new ChannelListAdapter over it, with this activity as its
     * context holder. When the activity is not alive, or the list view or repository is missing,
     * no adapter is created and the add-account state from showEmptyView is shown instead.
     */
    public final void setupChannelList() {
        if (AppUtils2.isActivityAlive(activity)) {
            clearChannelList();
            if (channelListView != null && channelRepository != null) {
                channelAdapter = new ChannelListAdapter(1, this, channelRepository, channelListView, channelList);
                channelAdapter.contextHolder = this;
                channelListView.setAdapter(channelAdapter);
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * Switches the content area by shareMode: the caption text, the hashtag list, or neither when
     * shareMode is null. In both tool modes the header, home buttons, pro button and channel
     * section depend only on isOpenedFromCreatePost; with no mode the layout for the
     * non-create-post case is used.
     */
    public final void updateSuccessView() {
        if (AppUtils2.isActivityAlive(activity)) {
            if (shareMode == AiGeneratorType.AI_CAPTION_GENERATOR) {
                if (hashTagGeneratorLayout != null) {
                    hashTagGeneratorLayout.setVisibility(View.GONE);
                }
                if (captionText != null) {
                    captionText.setVisibility(View.VISIBLE);
                    captionText.setText(aiCaption);
                    // A ScrollingMovementMethod together with focusability lets a long caption
                    // scroll inside its own TextView.
                    captionText.setMovementMethod(new ScrollingMovementMethod());
                    captionText.setFocusable(true);
                    captionText.setFocusableInTouchMode(true);
                }
                if (statusIcon != null) {
                    statusIcon.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_ai_tools_success_caption));
                }
                if (isOpenedFromCreatePost) {
                    if (headerTitleText != null) {
                        headerTitleText.setText(activity.getResources().getString(R.string.txt_ai_tools_success_title_caption));
                    }
                    if (homeButtonsLayout != null) {
                        homeButtonsLayout.setVisibility(View.GONE);
                    }
                    if (proButton != null) {
                        proButton.setVisibility(View.VISIBLE);
                    }
                    if (channelView != null) {
                        channelView.setVisibility(View.GONE);
                    }
                } else {
                    if (headerTitleText != null) {
                        headerTitleText.setText(activity.getResources().getString(R.string.txt_success));
                    }
                    if (homeButtonsLayout != null) {
                        homeButtonsLayout.setVisibility(View.VISIBLE);
                    }
                    if (proButton != null) {
                        proButton.setVisibility(View.GONE);
                    }
                    if (channelView != null) {
                        channelView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (shareMode == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                if (hashTagGeneratorLayout != null) {
                    hashTagGeneratorLayout.setVisibility(View.VISIBLE);
                }
                if (captionText != null) {
                    captionText.setVisibility(View.GONE);
                }
                if (hashTagCounterText != null) {
                    // Formats 0 selected and hashTags.size() as the total into
                    // ai_tools_select_tool_counter, in the color used when only some are selected.
                    hashTagCounterText.setText(String.format(getString(R.string.ai_tools_select_tool_counter), 0, hashTags.size()));
                    hashTagCounterText.setTextColor(activity.getResources().getColor(R.color.color_ai_tools_hashtag_some_selected));
                }
                if (statusIcon != null) {
                    statusIcon.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_ai_tools_success_hashtag));
                }
                if (hashTagListView != null) {
                    // The adapter works over the same hashTags list. Its selected items feed copy,
                    // share and returnResult.
                    hashTagAdapter = new MultiViewAdapter(hashTags, this, hashTagListView, new CallbackHub(this, 10));
                    hashTagListView.setAdapter(hashTagAdapter);
                    // Checking the select-all box right after attaching the adapter passes any
                    // state change on to the ChannelCheckListener registered in onCreate.
                    hashTagAdapter.notifyItemRangeInserted(0, hashTags.size());
                    if (selectAllCheckBox != null) {
                        selectAllCheckBox.setChecked(true);
                    }
                }

                if (isOpenedFromCreatePost) {
                    if (headerTitleText != null) {
                        headerTitleText.setText(activity.getResources().getString(R.string.txt_ai_tools_success_title_hashtag));
                    }
                    if (homeButtonsLayout != null) {
                        homeButtonsLayout.setVisibility(View.GONE);
                    }
                    if (proButton != null) {
                        proButton.setVisibility(View.VISIBLE);
                    }
                    if (channelView != null) {
                        channelView.setVisibility(View.GONE);
                    }
                } else {
                    if (headerTitleText != null) {
                        headerTitleText.setText(activity.getResources().getString(R.string.txt_success));
                    }
                    if (homeButtonsLayout != null) {
                        homeButtonsLayout.setVisibility(View.VISIBLE);
                    }
                    if (proButton != null) {
                        proButton.setVisibility(View.GONE);
                    }
                    if (channelView != null) {
                        channelView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (headerTitleText != null) {
                    headerTitleText.setText(activity.getResources().getString(R.string.txt_success));
                }
                if (homeButtonsLayout != null) {
                    homeButtonsLayout.setVisibility(View.VISIBLE);
                }
                if (proButton != null) {
                    proButton.setVisibility(View.GONE);
                }
                if (channelView != null) {
                    channelView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Reads the size before clearing so the removal notice covers the whole old range: with three
     * entries it sends notifyItemRangeRemoved(0, 3). An empty list sends nothing, and no notice is
     * sent while the adapter is null.
     */
    public final void clearChannelList() {
        if (channelList != null && channelList.size() > 0) {
            int size = channelList.size();
            channelList.clear();
            if (channelAdapter != null) {
                channelAdapter.notifyItemRangeRemoved(0, size);
            }
        }
    }

    /**
     * Shows either the SurveyManager survey for placement "3" or the rating dialog tagged
     * success_screen. Nothing is shown while progressDialog is showing or once the activity is
     * gone, and without a FragmentManager it falls back to the rating dialog.
     */
    public final void showInterstitialIfNeeded() {
        if (AppUtils2.isActivityAlive(activity)) {
            if (progressDialog == null || !progressDialog.isShowing()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager != null) {
                    SurveyManager instance = SurveyManager.getInstance();
                    boolean isPaid = StringUtils.isPaidUser();
                    int s = AppStateStore.getInstance().getAppOpenCount();
                    // Eligibility is decided from the paid state and app-open count read here;
                    // showSurveyIfEligible reads both again instead of reusing them.
                    boolean shouldDisplaycontct = SurveyManager.canShowSurvey(s, "3", isPaid);
                    if (shouldDisplaycontct) {
                        SurveyManager.getInstance().showSurveyIfEligible(this, fragmentManager, "3", StringUtils.isPaidUser(), AppStateStore.getInstance().getAppOpenCount(), new ActionDispatcher(this, 21));
                    } else {
                        AppUtils2.showRatingDialog(this, false, "success_screen");
                    }
                } else {
                    AppUtils2.showRatingDialog(this, false, "success_screen");
                }
            }
        }
    }

    /**
     * Two exits. When opened from the create-post screen, the tool output is put into a result
     * intent and the activity finishes. Otherwise the static values are backed up and the phone or
     * tablet composer is started for result, carrying the selected channel and the tool output.
     */
    public final void returnResult() {
        if (isOpenedFromCreatePost) {
            Intent intentBack = new Intent();
            if (shareMode == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                // Joins only the hashtags the adapter reports as selected; when there is no
                // adapter, an empty list is joined.
                String HashTags = AppUtils2.joinStrings(hashTagAdapter != null ? hashTagAdapter
                        .getSelectedItems() : new ArrayList());
                intentBack.putExtra("ai_tools_hashtags", HashTags);
            } else if (shareMode == AiGeneratorType.AI_CAPTION_GENERATOR) {
                intentBack.putExtra("ai_tools_caption", aiCaption);
            }
            // RESULT_OK is set even when shareMode is null; the intent then carries no tool extra.
            setResult(RESULT_OK, intentBack);
            finish();
        } else {
            // Saves the shared static values before leaving, so onResume can put them back when
            // the composer returns.
            backupCallbacks();
            Intent actIntent = null;
            if (isTabMode) {
                actIntent = new Intent(this, CreatePostActivityTab.class);
            } else {
                actIntent = new Intent(this, CreatePostActivity.class);
            }
            Bundle actBundle = new Bundle();
            // The channel is sent as JSON only when selectedChannel and a valid index are both
            // set. The schedule buttons call selectChannel(-1) first, which clears both, so they
            // open the composer with no channel.
            if (selectedChannel != null && selectedChannelIndex > -1) {
                String gsonStr = TypedHolder.getMainInstance().getPlainGson().toJson(selectedChannel, SocialChannel.class);
                actBundle.putString("social_post_to_channel", gsonStr);
            }

            // --> Add ai tool extra to bundle
            if (shareMode == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                String HashTags = AppUtils2.joinStrings(hashTagAdapter != null ? hashTagAdapter
                        .getSelectedItems() : new ArrayList());
                actBundle.putString("ai_tools_hashtags", HashTags);
            } else if (shareMode == AiGeneratorType.AI_CAPTION_GENERATOR) {
                actBundle.putString("ai_tools_caption", aiCaption);
            }
            // is_show_ai_tool_option is always sent as false on this path.
            actBundle.putBoolean("is_show_ai_tool_option", false);
            actIntent.putExtras(actBundle);
            // 2699 is the request code onActivityResult checks before reading the scheduling
            // outcome.
            startActivityForResult(actIntent, 2699);
            if (isOpenedFromCreatePost) {
                finish();
            }
        }
    }

    /**
     * Accepts pos only inside channelList's bounds and only for a non-null entry. Any other value,
     * such as -1, or 2 on a two-item list, clears both the index and the channel.
     */
    public final void selectChannel(int pos) {
        if (pos > -1 && channelList != null && pos < channelList.size() && channelList.get(pos) != null) {
            selectedChannelIndex = pos;
            selectedChannel = (SocialChannel) channelList.get(pos);
        } else {
            selectedChannelIndex = -1;
            selectedChannel = null;
        }
    }

    /**
     * Advances the stored banner count at most once per day, as reported by
     * AppUtils2.getTodayDate, then styles the login banner for that count. Example: a stored count
     * of 3 with a stored date other than today becomes 4, is bumped to 5, and shows the fifth
     * style as "banner_5". On a later day 5 turns into 6, which falls to the first style and
     * "banner_1", and the count keeps rising from there. On the same day the count is reused as it
     * is. The count and today's date are saved on every call.
     */
    public final void updateSchedulerBanner() {
        if (AppUtils2.isActivityAlive(activity)) {
            int dialogCount = AppStateStore.getInstance().getPostSchedulerBannerCount();
            String currentDate = AppUtils2.getTodayDate();
            String sharedDate = AppStateStore.getInstance().getShareScreenBannerDate();
            if (!sharedDate.equals(currentDate)) {
                dialogCount++;
            }
            // The fourth banner variant is skipped
            if (dialogCount == 4) {
                dialogCount = 5;
            }
            bannerVariant = dialogCount == 2 ? "banner_2" : (dialogCount == 3 ? "banner_3" : (dialogCount == 4 ? "banner_4" : (dialogCount == 5 ? "banner_5" : "banner_1")));
            AppStateStore.getInstance().savePostSchedulerBannerCount(dialogCount);
            AppStateStore.getInstance().setShareScreenBannerDate(AppUtils2.getTodayDate());
            // Each branch below sets rootBgColor and borderDrawableId, and both are applied after
            // the branches.
            int rootBgColor = 0;
            int borderDrawableId = 0;
            if (dialogCount == 2) {
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(AppUtils.dipToPixels(20), AppUtils.dipToPixels(20), AppUtils.dipToPixels(20), AppUtils.dipToPixels(20));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_second_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_two));
                }
                if (rightBannerImage != null) {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_two)));
                }
                if (bannerBorderLayout != null) {
                    bannerBorderLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_success_post_scheduler_banner_two));
                }

                if (bannerDescText != null) {
                    String finalDialog2Text1 = getResources().getString(R.string.txt_login_reminder_second_dialog);
                    String finalDialog2Text2 = getResources().getString(R.string.txt_login_reminder_second_dialog_2);
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(finalDialog2Text1, finalDialog2Text2, R.color.color_social_login_remainder_second, this));
                }
                rootBgColor = R.color.dialog_banner_bg_2;
                borderDrawableId = R.drawable.bg_post_scheduler_reminder_border_two;
            } else if (dialogCount == 3) {
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(AppUtils.dipToPixels(0), AppUtils.dipToPixels(0), AppUtils.dipToPixels(0), AppUtils.dipToPixels(0));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_third_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_END);
                }
                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_three));
                }
                if (bannerBorderLayout != null) {
                    bannerBorderLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_success_post_scheduler_banner_three));
                }
                if (rightBannerImage != null) {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_three)));
                }

                if (bannerDescText != null) {
                    String finalDialog2Text1 = getResources().getString(R.string.txt_login_reminder_third_dialog);
                    String finalDialog2Text2 = getResources().getString(R.string.txt_login_reminder_third_dialog_2);
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(finalDialog2Text1, finalDialog2Text2, R.color.color_social_login_remainder_third, this));
                }
                rootBgColor = R.color.dialog_banner_bg_3;
                borderDrawableId = R.drawable.bg_post_scheduler_reminder_border_three;
            } else if (dialogCount == 5) {
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(AppUtils.dipToPixels(0), AppUtils.dipToPixels(0), AppUtils.dipToPixels(0), AppUtils.dipToPixels(0));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_fifth_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_END);
                }
                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_four));
                }
                if (bannerBorderLayout != null) {
                    bannerBorderLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_success_post_scheduler_banner_four));
                }
                if (rightBannerImage != null) {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_four)));
                }

                if (bannerDescText != null) {
                    String finalDialog2Text1 = getResources().getString(R.string.txt_login_reminder_fifth_dialog);
                    String finalDialog2Text2 = getResources().getString(R.string.txt_login_reminder_fifth_dialog_2);
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(finalDialog2Text1, finalDialog2Text2, R.color.color_social_login_remainder_fifth, this));
                }
                rootBgColor = R.color.dialog_banner_bg_5;
                borderDrawableId = R.drawable.bg_post_scheduler_reminder_border_five;
            } else {
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(AppUtils.dipToPixels(20), AppUtils.dipToPixels(20), AppUtils.dipToPixels(20), AppUtils.dipToPixels(20));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_first_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_one));
                }
                if (rightBannerImage != null) {
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_one)));
                }

                if (bannerBorderLayout != null) {
                    bannerBorderLayout.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_success_post_scheduler_banner_one));
                }
                if (bannerDescText != null) {
                    String finalDialog2Text1 = getResources().getString(R.string.txt_login_reminder_first_dialog);
                    String finalDialog2Text2 = getResources().getString(R.string.txt_login_reminder_first_dialog_2);
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(finalDialog2Text1, finalDialog2Text2, R.color.color_social_login_remainder_first, this));
                }
                rootBgColor = R.color.dialog_banner_bg_1;
                borderDrawableId = R.drawable.bg_post_scheduler_reminder_border_one;
            }
            if (schedulerLoginBanner != null) {
                schedulerLoginBanner.setBackgroundColor(ResourceCompat.getColor(activity, rootBgColor));
            }
            if (bannerBorderImage != null) {
                bannerBorderImage.setImageDrawable(ResourceCompat.getDrawable(activity, borderDrawableId));
            }
        }
    }

    /**
     * Add-account state: the card is shown, and the scheduling row and error view are hidden.
     * Visibility changes only when it differs. It is used when the user is logged out, when no
     * usable channels come back, or when the adapter cannot be set up.
     */
    public final void showEmptyView() {
        clearChannelList();
        if (addAccountCard != null && addAccountCard.getVisibility() != View.VISIBLE) {
            addAccountCard.setVisibility(View.VISIBLE);
        }
        if (schedulePostLayout != null && schedulePostLayout.getVisibility() != View.GONE) {
            schedulePostLayout.setVisibility(View.GONE);
        }
        if (channelErrorView != null && channelErrorView.getVisibility() != View.GONE) {
            channelErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Error state: only the error view stays visible. Tapping it calls refreshChannels through
     * onClick.
     */
    public final void showErrorView() {
        clearChannelList();
        if (addAccountCard != null && addAccountCard.getVisibility() != View.GONE) {
            addAccountCard.setVisibility(View.GONE);
        }
        if (schedulePostLayout != null && schedulePostLayout.getVisibility() != View.GONE) {
            schedulePostLayout.setVisibility(View.GONE);
        }
        if (channelErrorView != null && channelErrorView.getVisibility() != View.VISIBLE) {
            channelErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When logged in, shows the scheduling row, puts a fresh placeholder row at index 0, then asks
     * ChannelPostRepository for the user's channels. When logged out, it falls back to the
     * add-account state.
     */
    public final void refreshChannels() {
        if (AppStateStore.getInstance().isUserLoggedIn()) {
            if (addAccountCard != null && addAccountCard.getVisibility() != View.GONE) {
                addAccountCard.setVisibility(View.GONE);
            }
            if (channelErrorView != null && channelErrorView.getVisibility() != View.GONE) {
                channelErrorView.setVisibility(View.GONE);
            }
            if (schedulePostLayout != null) {
                schedulePostLayout.setVisibility(View.VISIBLE);
            }

            if (channelList != null) {
                // Replace a leading status card with the schedule-post row
                if (channelList.size() > 0) {
                    if (channelList.size() > 0) {
                        // Only index 0 is checked, and only an entry with active status -99, -108
                        // or -111 is removed there. Any other leading entry stays in place, and
                        // the new row is inserted in front of it.
                        if (channelList.get(0) != null && (((SocialChannel) channelList.get(0)).getActiveStatus().intValue() == -99
                                || ((SocialChannel) channelList.get(0)).getActiveStatus().intValue() == -108
                                || ((SocialChannel) channelList.get(0)).getActiveStatus().intValue() == -111)) {
                            (channelList).remove(0);
                            channelAdapter.notifyItemRemoved(0);
                        }
                    }
                }

                // A new row goes to index 0 on every refresh, before the fetch. A successful
                // result later clears the whole list in onChannelListResult, this row included.
                channelList.add(0, new SocialChannel(Integer.valueOf(-111)));
                channelAdapter.notifyItemInserted(0);
            }

            // This activity is passed both as the repository listener and as the fetch argument;
            // onChannelListResult is where channel results are handled.
            if (ChannelPostRepository.getInstance() != null) {
                ChannelPostRepository.getInstance().setListener(this);
                ChannelPostRepository.getInstance().fetchAllUserChannels(this);
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * Handles the result of the channel fetch once the activity is still alive. 200 rebuilds the
     * list from usable channels. -99 shows the error view with a warning. 400, 401 and 404 open an
     * error dialog about the token. Any other code shows the error view with an error message.
     * When errorMsg is null or empty, err_refresh_please_try_again is used instead. Exceptions are
     * printed and swallowed.
     */
    @Override
    public final void onChannelListResult(int resultCode, String errorMsg, ArrayList arrayList) {
        ArrayList arrayList2;
        try {
            if (!AppUtils2.isActivityAlive(this)) {
                return;
            }

            if (resultCode != 200) {
                if (resultCode == -99) {
                    showErrorView();
                    if (AppUtils2.isActivityAlive(activity))
                        showMessage(
                                errorMsg == null || errorMsg.isEmpty() ? this.activity.getResources()
                                        .getString(R.string.err_refresh_please_try_again)
                                        : errorMsg, MessageType.WARNING);
                } else if (resultCode == 401 || resultCode == 400 || resultCode == 404) {
                    if (!AppUtils2.isActivityAlive(this)) {
                        return;
                    }

                    // 404 uses token_error_msg; 400 and 401 use token_error_msg_invalid.
                    String info = resultCode != 404 ? getString(R.string.token_error_msg_invalid) : getString(R.string.token_error_msg);
                    MessageDialogFragment sD = MessageDialogFragment.newAlert(getString(R.string.error),
                            info,
                            getString(R.string.general_ok));
                    sD.listener = new MultiListener2(this, 22);
                    Dialog LD = sD.createDialog(this);
                    if (LD != null) {
                        LD.show();
                    }
                } else {
                    showErrorView();
                    if (AppUtils2.isActivityAlive(activity))
                        showMessage(
                                errorMsg == null || errorMsg.isEmpty() ? this.activity.getResources()
                                        .getString(R.string.err_refresh_please_try_again)
                                        : errorMsg, MessageType.ERROR);
                }
            } else {
                // Success replaces the whole list, including the placeholder row that
                // refreshChannels inserted.
                clearChannelList();
                if (arrayList != null && arrayList.size() > 0) {
                    arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        SocialChannel gSocialChannel = (SocialChannel) it.next();
                        // Keeps only channels whose active status is 1 or 3. For five channels
                        // with statuses 1, 2, 3, null and 1, the three with 1, 3 and 1 remain, in
                        // their original order.
                        if (gSocialChannel != null && gSocialChannel.getActiveStatus() != null && (gSocialChannel.getActiveStatus() == 1 || gSocialChannel.getActiveStatus() == 3)) {
                            arrayList2.add(gSocialChannel);
                        }
                    }
                } else {
                    arrayList2 = null;
                }
                if (channelList != null && channelAdapter != null && arrayList2 != null && arrayList2.size() > 0) {
                    // The list was just cleared, so inserting at 0 and notifying
                    // channelList.size() items covers exactly the kept channels. If none are kept,
                    // the add-account state is shown.
                    channelList.addAll(0, arrayList2);
                    channelAdapter.notifyItemRangeInserted(0, channelList.size());
                } else showEmptyView();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void showProgressBarWithoutHide() {
        showLoadingMessage(R.string.please_wait);
    }

    /**
     * Posts a TaskRunnable7 to the UI thread so this can be called from any thread; runOnUiThread
     * runs it at once when the caller is already on that thread.
     */
    @Override
    public final void hideProgressBar() {
        try {
            if (AppUtils2.isActivityAlive(activity)) {
                activity.runOnUiThread(new TaskRunnable7(this, 10));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Posts a LayoutRunnable with the string id to the UI thread, and does nothing once the
     * activity is no longer alive.
     */
    public final void showLoadingMessage(int progressTextId) {
        if (AppUtils2.isActivityAlive(activity)) {
            activity.runOnUiThread(new LayoutRunnable(progressTextId, 15, this));
        }
    }

    /**
     * The message is anchored to bottomAnchorView for purchased users and to anchorView otherwise,
     * with backButton also passed in. A null type falls back to MessageType.DEFAULT.
     */
    public final void showMessage(String err_msg, MessageType messageType) {
        ImageView v = backButton;
        View dv = AppStateStore.getInstance().isPurchased() ? bottomAnchorView : anchorView;
        if (messageType == null) messageType = MessageType.DEFAULT;
        AppUtils2.showToastDelayed(messageType, this, v, dv, err_msg);
    }

    /**
     * Shows a single EmailAddFragment, found by its class-name tag, and reuses the same instance
     * across calls. Nothing is shown when the response is null or the fragment manager has already
     * saved its state, because showing a dialog fragment after that point throws.
     */
    @Override
    public final void addEmailAndSignIn(ObSocialLoginResponse objSocialLoginResponse, int i) {
        this.pendingSignInResult = objSocialLoginResponse;
        if (getSupportFragmentManager() != null && objSocialLoginResponse != null && !getSupportFragmentManager().isStateSaved()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String name = EmailAddFragment.class.getName();
            Fragment emailFragment = fragmentManager.findFragmentByTag(name);
            if (emailFragment != null && emailFragment.isAdded()) {
                return;
            }
            if (this.emailSignInDialog == null) {
                this.emailSignInDialog = EmailAddFragment.newInstance();
            }
            this.emailSignInDialog.activity = this;
            this.emailSignInDialog.requestCode = -1;
            if (!this.emailSignInDialog.isAdded() && !this.emailSignInDialog.isAdded()) {
                this.emailSignInDialog.show(fragmentManager, name);
            }
        }
    }

    /**
     * Stops at once if a fragment is already added under the class-name tag. The popup's listener,
     * source and screen are set, and login_popup_open is logged, only when the instance is neither
     * added nor visible. An instance that is added but not visible is shown again and keeps its
     * earlier source.
     */
    public final void showLoginPopup(String loginSource) {
        if (getSupportFragmentManager() != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment loginFragment = fragmentManager.findFragmentByTag(SocialSignInFragment.class.getName());
            if (loginFragment != null && loginFragment.isAdded()) {
                return;
            }
            if (this.loginPopupFragment == null) {
                this.loginPopupFragment = SocialSignInFragment.newInstance();
            }
            if (!this.loginPopupFragment.isAdded() && !this.loginPopupFragment.isVisible()) {
                this.loginPopupFragment.listener = this;
                this.loginPopupFragment.signInFrom = -1;
                this.loginPopupFragment.loginSource = loginSource;
                this.loginPopupFragment.loginScreen = "success_screen";
                TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", loginSource, null,
                        "success_screen");
                this.loginPopupFragment.show(fragmentManager, SocialSignInFragment.class.getName());
            } else if (this.loginPopupFragment.isAdded() && !this.loginPopupFragment.isVisible()) {
                this.loginPopupFragment.show(fragmentManager, SocialSignInFragment.class.getName());
            }
        }
    }

    /**
     * Every request except the channel-list fetch shows the please-wait message, so
     * refreshChannels does not trigger it here.
     */
    @Override
    public final void onApiCallStarted(ApiRequestType getApiRequestType) {
        if (getApiRequestType != ApiRequestType.GET_ALL_USER_CHANNEL) {
            showLoadingMessage(R.string.please_wait);
        }
    }

    public final void onApiRequestFailed() {
        hideProgressBar();
    }

    public final void showProgressBar() {

    }

    /**
     * APIRunning and onRequestInProgress only hide the progress message, as onApiRequestFailed
     * does.
     */
    @Override
    public final void APIRunning() {
        hideProgressBar();
    }


    /**
     * When the user is logged out and the login popup is visible and added, the result goes to
     * that fragment and nothing else is handled, so a composer result arriving at that moment is
     * not read.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (!AppStateStore.getInstance().isUserLoggedIn()) {
            if (loginPopupFragment != null && loginPopupFragment.isVisible()) {
                if (loginPopupFragment.isAdded()) {
                    loginPopupFragment.onActivityResult(requestCode, resultCode, intent);
                    return;
                }
            }
        }

        // Reads only composer results that have request code 2699 and a non-null intent. Error
        // code 200 shows the message as info and 201 as a warning; any other code shows nothing.
        // The refresh flag reloads the channels whatever the code.
        if (requestCode == 2699 && intent != null) {
            if (AppUtils2.isActivityAlive(activity)) {
                int errCode = intent.getIntExtra("post_scheduled_error_code", 0);
                String errMsg = intent.getStringExtra("post_scheduled_error_msg");
                boolean isRefresh = intent.getBooleanExtra("is_refresh_channel_list", false);
                switch (errCode) {
                    case 200:
                        showMessage(errMsg, MessageType.INFO);
                        break;
                    case 201:
                        showMessage(errMsg, MessageType.WARNING);
                        break;
                }
                if (isRefresh) {
                    refreshChannels();
                }
            }
        }
    }

    /**
     * A long press on the channel list's add or select row (ApiResultListener): the composer
     * opens without a preset channel, as the schedule entry points do.
     */
    @Override
    public final void onPrimaryLongClick() {
        if (!isFinishing()) {
            selectChannel(-1);
            startScheduling();
        }
    }

    /**
     * Behaves exactly like the primary long press.
     */
    @Override
    public final void onSecondaryLongClick() {
        onPrimaryLongClick();
    }

    /**
     * Selects the tapped row and logs channel_click. Scheduling starts only when a tool mode
     * exists and the index pointed at a real channel.
     */
    @Override
    public final void onChannelClick(int i) {
        if (AppUtils2.isActivityAlive(activity)) {
            selectChannel(i);
            TypedHolder instance = TypedHolder.getSharedInstance();
            String str = "channel_click";
            Object[] objArr = new Object[4];
            objArr[0] = str;
            objArr[1] = "success_screen";
            objArr[2] = null;
            // The channel name is logged only when a channel is selected and its type is
            // non-empty; otherwise null is logged in its place.
            objArr[3] = (selectedChannel == null || selectedChannel.getChannelType() == null || selectedChannel.getChannelType().isEmpty()) ?
                    null : AppUtils2.getChannelName(selectedChannel.getChannelType());
            instance.logEventWithParams((String) objArr[0], (String) objArr[1], (String) objArr[2], (String) objArr[3]);
            // A tap on an invalid row, or a tap while shareMode is null, only logs the click.
            if (shareMode != null && selectedChannel != null) {
                startScheduling();
            }
        }
    }

    /**
     * Purchased users go straight to returnResult. Everyone else gets the SAVE interstitial, with
     * activity passed twice; this class's onAdClosed and onNotLoadedYet both call returnResult, so
     * the result step follows the ad path.
     */
    public final void startScheduling() {
        if (AppStateStore.getInstance().isPurchased()) {
            returnResult();
        } else {
            if (AppUtils2.isActivityAlive(activity)) {
                AdManager.getInstance().showInterstitialAd(activity,
                        activity, ClickSource.SAVE, true);
            }
        }
    }

    // Keeps the shared static values so they can be restored when this screen resumes
    public final void backupCallbacks() {
        // The flag is set first so this copy is paired with exactly one restore in onResume.
        // AssetReader.resetState runs only after all thirteen values have been copied.
        hasSavedCallbacks = true;
        this.savedCallback1 = Logger4.callback1;
        this.savedCallback2 = Logger4.callback2;
        this.savedCallback3 = Logger4.callback3;
        this.savedCallback4 = Logger4.callback4;
        this.savedCallback5 = Logger4.callback5;
        this.savedCallback6 = Logger4.callback6;
        this.savedCallback7 = Logger4.callback7;
        this.savedCallback8 = Logger4.callback8;
        this.savedCallback9 = Logger4.callback9;
        this.savedCallback10 = Logger4.callback10;
        this.savedCallback11 = Logger4.callback11;
        this.savedCallback12 = Logger4.callback12;
        this.savedCallback13 = Logger4.callback13;
        AssetReader.resetState();
    }

    /**
     * Only clears isAwaitingLogin; the channel list is not touched.
     */
    @Override
    public final void userLogout(int resultCode, String response) {
        isAwaitingLogin = false;
    }

    /**
     * Forwards to userSignIn with request code -1.
     */
    @Override
    public final void userSignInStatus(int resultCode, String response) {
        userSignIn(resultCode, response, -1);
    }

    @Override
    public final void userSignIn(int resultCode, String response, int requestCode) {
        if (AppUtils2.isActivityAlive(activity)) {
            if (loginPopupFragment != null) {
                TypedHolder.getSharedInstance().logEventWithParams(resultCode == 200 ? "login_success" : "login_failed", loginPopupFragment.loginSource, loginPopupFragment.loginMethod, loginPopupFragment.loginScreen);
            }
            // For -99 and -26 the response text itself is shown as an error.
            if (resultCode == -99 || resultCode == -26) {
                showMessage(response, MessageType.ERROR);
            } else if (resultCode == 401) {
                // Only one session-limit dialog exists at a time: while one is showing, no new one
                // is built.
                if (sessionLimitDialog == null || !sessionLimitDialog.isShowing()) {
                    if (AppUtils2.isActivityAlive(activity)) {
                        LayoutInflater inflater = LayoutInflater.from(this);
                        View dialogView = inflater.inflate(R.layout.dialog_postwizz_session_limit, null);
                        TextView yesButton = (TextView) dialogView.findViewById(R.id.txtViewRE_Yes);
                        TextView noButton = (TextView) dialogView.findViewById(R.id.txtViewRE_No);
                        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.imageViewRE_close);

                        // The dialog is inflated from its own layout. Its no and close buttons use
                        // LoginErrorClickListener4 with indices 0 and 1, and its yes button gets
                        // the response through SessionLimitClickListener.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                        alertDialog.setView(dialogView);
                        sessionLimitDialog = alertDialog.create();
                        if (sessionLimitDialog.getWindow() != null) {
                            AnalyticsLogger.setBackgroundColor(0, sessionLimitDialog.getWindow());
                        }
                        if (sessionLimitDialog != null) {
                            // Taps outside cannot dismiss it, so the user has to pick yes, no or
                            // close.
                            sessionLimitDialog.setCanceledOnTouchOutside(false);
                        }

                        noButton.setOnClickListener(new LoginErrorClickListener4(this, 0));
                        closeButton.setOnClickListener(new LoginErrorClickListener4(this, 1));
                        yesButton.setOnClickListener(new SessionLimitClickListener(0, this, response));

                        if (sessionLimitDialog != null) {
                            // isAwaitingLogin is set just before show. It stays set until a logout
                            // or a later sign-in result other than 401 clears it.
                            isAwaitingLogin = true;
                            sessionLimitDialog.show();
                            // resizeDialog runs after show, with 0.5 as both factors.
                            AppUtils2.resizeDialog(activity, sessionLimitDialog, 0.5f, 0.5f);
                        }
                    }
                }
            } else if (resultCode == 200) {
                showMessage(response, MessageType.INFO);
            } else if (resultCode == 201) {
                showMessage(response, MessageType.WARNING);
            } else {
                if (AppUtils2.isActivityAlive(activity)) {
                    showMessage(activity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                }
            }
        }
        // A 401 leaves the list untouched and keeps isAwaitingLogin set until the session-limit
        // dialog is resolved. Every other result refreshes the channels when the channel list is
        // in use, even when the activity is no longer alive.
        if (resultCode != 401) {
            if (!isOpenedFromCreatePost) {
                refreshChannels();
            }
            isAwaitingLogin = false;
        }
    }

    /**
     * When the ad is not loaded yet, the flow goes on to returnResult instead of waiting.
     */
    @Override
    public final void onNotLoadedYet() {
        returnResult();
    }

    @Override
    public final void showAdLoading() {
        showLoadingMessage(R.string.loading_ad);
    }

    /**
     * Closing the ad resumes the same path as a purchased user's tap.
     */
    @Override
    public final void onAdClosed() {
        returnResult();
    }

    /**
     * Pauses the AdManager ads together with the activity; onResume resumes them.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pause();
        }
    }

    /**
     * Restores the Logger4 values saved by backupCallbacks, once per backup, then resumes ads and
     * refreshes the pro button through setAdVisibility.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils2.isActivityAlive(activity)) {
            AppUtils2.setAdVisibility(proButton);
            if (hasSavedCallbacks) {
                hasSavedCallbacks = false;
                Logger4.callback1 = savedCallback1;
                Logger4.callback2 = savedCallback2;
                Logger4.callback3 = savedCallback3;
                Logger4.callback4 = savedCallback4;
                Logger4.callback5 = savedCallback5;
                Logger4.callback6 = savedCallback6;
                Logger4.callback7 = savedCallback7;
                Logger4.callback8 = savedCallback8;
                Logger4.callback9 = savedCallback9;
                Logger4.callback10 = savedCallback10;
                Logger4.callback11 = savedCallback11;
                Logger4.callback12 = savedCallback12;
                Logger4.callback13 = savedCallback13;
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().resume();
            }

            // If the user is purchased by the time the screen resumes, the banner container is
            // hidden here; onCreate only skips loading it.
            if (AppStateStore.getInstance().isPurchased()) {
                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onRequestInProgress(ApiRequestType getApiRequestType) {
        hideProgressBar();
    }

    /**
     * Detaches click listeners, clears child views and nulls the fields for the views it handles,
     * cancels a running gift animation, destroys the AdManager ads and drops channelRepository.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (bannerAdContainer != null) {
            bannerAdContainer.removeAllViews();
            bannerAdContainer = null;
        }
        if (userGiftAnimation != null) {
            if (userGiftAnimation.isAnimating()) {
                userGiftAnimation.cancelAnimation();
            }
            userGiftAnimation.setOnClickListener(null);
            userGiftAnimation = null;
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

        if (copyButton != null) {
            copyButton.setOnClickListener(null);
            copyButton = null;
        }

        if (scheduleButton != null) {
            scheduleButton.setOnClickListener(null);
            scheduleButton = null;
        }

        if (addToolText != null) {
            addToolText = null;
        }

        if (singleBannerCard != null) {
            singleBannerCard.setOnClickListener(null);
            singleBannerCard.removeAllViews();
            singleBannerCard = null;
        }
        if (anchorView != null) {
            anchorView.removeAllViews();
            anchorView = null;
        }

        if (faceBookButton != null) {
            faceBookButton.setOnClickListener(null);
            faceBookButton.removeAllViews();
            faceBookButton = null;
        }
        if (twitterButton != null) {
            twitterButton.setOnClickListener(null);
            twitterButton.removeAllViews();
            twitterButton = null;
        }

        if (linkedInButton != null) {
            linkedInButton.setOnClickListener(null);
            linkedInButton.removeAllViews();
            linkedInButton = null;
        }

        if (whatsAppButton != null) {
            whatsAppButton.setOnClickListener(null);
            whatsAppButton.removeAllViews();
            whatsAppButton = null;
        }

        if (shareMoreButton != null) {
            shareMoreButton.setOnClickListener(null);
            shareMoreButton.removeAllViews();
            shareMoreButton = null;
        }

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().destroy();
        }

        if (channelRepository != null) {
            channelRepository = null;
        }

        if (LOG_TAG != null) {
            LOG_TAG = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (AppUtils2.isActivityAlive(activity)) {
            // Debounce: a click counts only if more than 500 ms have passed since the last
            // accepted one. For taps at 1000 ms and 1300 ms, the second is ignored, and
            // lastClickTime stays at 1000 because it changes only on accepted clicks.
            if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                lastClickTime = SystemClock.elapsedRealtime();
                Bundle eventBundle = new Bundle();
                eventBundle.putString("source", ToolsShareImgActivityTab.class.getName());
                switch (view.getId()) {
                    case R.id.btnBack:
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("btnBack", eventBundle);
                        // Back returns RESULT_OK with no data intent, so a create-post caller gets
                        // no tool extras this way.
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case R.id.btnHome:
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("btnHome", eventBundle);
                        if (AppUtils2.isActivityAlive(activity)) {
                            Intent intent;
                            if (isTabMode) {
                                intent = new Intent(activity, BusinessCardMainActivityTab.class);
                            } else {
                                intent = new Intent(activity, BusinessCardMainActivity.class);
                            }
                            intent.putExtra("is_come_form_share_screen", true);
                            // NEW_TASK together with CLEAR_TASK replaces the whole task with the
                            // home activity, so pressing back from there does not come back to
                            // this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("showDialog", 1);
                            activity.startActivity(intent);
                        }
                        break;
                    case R.id.btnRate:
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("btnRate", eventBundle);
                        AppUtils2.showRatingDialog(this, true, "success_screen");
                        break;
                    // The single banner card and the scheduler icon share one path. Logged-in
                    // users start scheduling with no channel; logged-out users get the login popup
                    // with bannerVariant as its source.
                    case R.id.cardViewSingleBanner:
                    case R.id.imgScheduler:
                        if (AppStateStore.getInstance().isUserLoggedIn()) {
                            selectChannel(-1);
                            startScheduling();
                        } else {
                            TypedHolder.getSharedInstance().logEventWithParams("schedule_button_click", "success_screen", null,
                                    null);
                            showLoginPopup(bannerVariant);
                        }
                        break;
                    // Copies the caption when it is non-empty, or the joined selected hashtags;
                    // with no tool mode nothing is copied.
                    case R.id.imgCopy:
                        if (shareMode == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            if (aiCaption != null && !aiCaption.isEmpty()) {
                                AppUtils2.copyToClipboard(this, aiCaption);
                                if (AppUtils2.isActivityAlive(activity)) {
                                    showMessage(activity.getResources().getString(R.string.txt_copied_caption), MessageType.INFO);
                                }
                            }
                        } else if (shareMode == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                            if (hashTagAdapter != null) {
                                String hashTags = AppUtils2.joinStrings(hashTagAdapter
                                        .getSelectedItems());
                                if (hashTags != null && !hashTags.isEmpty()) {
                                    AppUtils2.copyToClipboard(this, hashTags);
                                    // The hashtag copy messages use showCustomToast anchored to
                                    // backButton, while the caption path goes through showMessage.
                                    AppUtils2.showCustomToast(this, backButton, activity.getResources().getString(R.string.txt_copied_selected_hashtag), MessageType.INFO);
                                } else {
                                    AppUtils2.showCustomToast(this, backButton, activity.getResources().getString(R.string.err_no_hashtag_to_share), MessageType.ERROR);
                                }
                            }
                        }
                        break;
                    case R.id.layAddAccountForSchedule:
                        if (AppStateStore.getInstance().isUserLoggedIn()) {
                            selectChannel(-1);
                            startScheduling();
                        } else {
                            TypedHolder.getSharedInstance().logEventWithParams("schedule_banner_click", "success_screen",
                                    null, bannerVariant);
                            showLoginPopup(bannerVariant);
                        }
                        break;

                    case R.id.errorViewUserChannels:
                        refreshChannels();
                        break;
                    // Each share button logs its event and sends either the caption or the joined
                    // selected hashtags to the app package named in the call. An empty hashtag
                    // selection shows a long Toast instead, and a null shareMode shares nothing.
                    case R.id.linearFaceBook:
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("btnFB", eventBundle);
                        if (shareMode == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            AppUtils2.shareText(this, aiCaption, "com.facebook.katana");
                        } else if (shareMode == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                            if (hashTagAdapter != null) {
                                String hashTags = AppUtils2.joinStrings(hashTagAdapter
                                        .getSelectedItems());
                                if (hashTags != null && !hashTags.isEmpty()) {
                                    AppUtils2.shareText(this, hashTags, "com.facebook.katana");
                                } else {
                                    Toast.makeText(this, activity.getResources().getString(R.string.err_no_hashtag_to_share), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;
                    case R.id.linearTwitter:
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("btnInsta", eventBundle);
                        if (shareMode == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            AppUtils2.shareText(this, aiCaption, "com.twitter.android");
                        } else if (shareMode == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                            if (hashTagAdapter != null) {
                                String hashTags = AppUtils2.joinStrings(hashTagAdapter
                                        .getSelectedItems());
                                if (hashTags != null && !hashTags.isEmpty()) {
                                    AppUtils2.shareText(this, hashTags, "com.twitter.android");
                                } else {
                                    Toast.makeText(this, activity.getResources().getString(R.string.err_no_hashtag_to_share), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;
                    case R.id.linearWhatsApp:
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("btnWP", eventBundle);
                        if (shareMode == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            AppUtils2.shareText(this, aiCaption, "com.whatsapp");
                        } else if (shareMode == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                            if (hashTagAdapter != null) {
                                String hashTags = AppUtils2.joinStrings(hashTagAdapter
                                        .getSelectedItems());
                                if (hashTags != null && !hashTags.isEmpty()) {
                                    AppUtils2.shareText(this, hashTags, "com.whatsapp");
                                } else {
                                    Toast.makeText(this, activity.getResources().getString(R.string.err_no_hashtag_to_share), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;
                    case R.id.linearLinkedIn:
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("btnLinkedIn", eventBundle);
                        if (shareMode == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            AppUtils2.shareText(this, aiCaption, "com.linkedin.android");
                        } else if (shareMode == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                            if (hashTagAdapter != null) {
                                String hashTags = AppUtils2.joinStrings(hashTagAdapter
                                        .getSelectedItems());
                                if (hashTags != null && !hashTags.isEmpty()) {
                                    AppUtils2.shareText(this, hashTags, "com.linkedin.android");
                                } else {
                                    Toast.makeText(this, activity.getResources().getString(R.string.err_no_hashtag_to_share), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;
                    // Share more opens a chooser, passing the same text as both the content and
                    // the last argument.
                    case R.id.linearShareMore:
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("btnShare", eventBundle);
                        if (shareMode == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            AppUtils2.shareTextChooser(this, aiCaption,
                                    null, aiCaption);
                        } else if (shareMode == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                            if (hashTagAdapter != null) {
                                String hashTags = AppUtils2.joinStrings(hashTagAdapter
                                        .getSelectedItems());
                                if (hashTags != null && !hashTags.isEmpty()) {
                                    AppUtils2.shareTextChooser(this, hashTags, null,
                                            hashTags);
                                } else {
                                    Toast.makeText(this, activity.getResources().getString(R.string.err_no_hashtag_to_share), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;
                    // The static values are backed up before the purchase flow opens, so onResume
                    // can restore them when the user returns.
                    case R.id.btnPro:
                        if (AppUtils2.isActivityAlive(activity)) {
                            KeyboardUtils.hideSoftKeyboard(activity);
                            backupCallbacks();
                            Bundle bundle = new Bundle();
                            bundle.putString("come_from", "toolbar");
                            bundle.putString("extra_parameter_2", "success_screen");
                            bundle.putString("screen_name", "success_screen");

                            PurchaseScreenManager.getInstance().showOtherPlacementFlow(
                                    activity,
                                    bundle,
                                    new ActionRunnable(26, this, bundle)
                            );
                        }
                        break;

                    // Tapping the row toggles the select-all box, and the change reaches the
                    // listener set in onCreate.
                    case R.id.laySelectSuccessHashTag:
                        if (selectAllCheckBox != null) {
                            selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
