/*
 * Shows the text produced by an AI caption or hashtag tool and lets the user copy it, send it to
 * another app, or carry it into the post composer, optionally aimed at one of their social
 * channels. onCreate reads the caption, or a JSON hashtag list, from the intent's "bundle" extra
 * and fixes toolType. It then lays out the view for that type and, unless opened from the
 * composer, rotates the daily scheduler banner and requests the user's channels. Channel replies,
 * login results, progress requests and interstitial outcomes come back through the implemented
 * listener interfaces. Schedule clicks, channel taps and long clicks all pass through
 * showAdThenProceed to proceedWithShare, which either hands the text back to the calling composer
 * or starts a new composer for result.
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

import unnamed.CallbackHub;
import unnamed.TaskRunnable7;
import unnamed.ActionDispatcher;
import unnamed.AdCloseListener2;
import unnamed.AdListener2;
import unnamed.AdManager;
import unnamed.AdapterCallback;
import unnamed.AiGeneratorType;
import unnamed.AnalyticsManager;
import unnamed.ApiRequestType;
import unnamed.ApiResultListener;
import unnamed.ApiStatusListener;
import unnamed.AppCallbacks;
import unnamed.AppStateStore;
import unnamed.AppUtils2;
import unnamed.AssetReader;
import unnamed.BannerPosition;
import unnamed.ActivityContext;
import unnamed.ChannelCheckListener;
import unnamed.ChannelClickHandler;
import unnamed.ChannelListAdapter;
import unnamed.ChannelPostRepository;
import unnamed.ClickDispatcher2;
import unnamed.ClickSource;
import unnamed.DiskCacheStore;
import unnamed.DisplayUtils;
import unnamed.EmailAddFragment;
import unnamed.MultiViewAdapter;
import unnamed.HashTagResponse;
import unnamed.ImageLoader3;
import unnamed.KeyboardUtils;
import unnamed.LayoutReadyCallback;
import unnamed.LayoutRunnable;
import unnamed.LoadingDialog;
import unnamed.Logger4;
import unnamed.MessageDialogFragment;
import unnamed.MessageType;
import unnamed.MultiActionHandler;
import unnamed.ObSocialLoginResponse;
import unnamed.ProgressView;
import unnamed.ActionRunnable;
import unnamed.PurchaseScreenManager;
import unnamed.ResourceCompat;
import unnamed.SessionDialogClickListener;
import unnamed.SocialChannel;
import unnamed.SocialSignInFragment;
import unnamed.SurveyConfig;
import unnamed.SurveyManager;
import unnamed.TaskRunnable;

/**
 * The activity is its own click listener for every button and the receiver for channel loading,
 * sign-in, progress and interstitial callbacks. Each call of proceedWithShare comes either from
 * showAdThenProceed or from the ad-closed and ad-failed callbacks that showAdThenProceed's
 * interstitial triggers.
 */
public class ToolsShareImgActivity extends ActivityContext implements View.OnClickListener, ApiResultListener, ProgressView, AdListener2, ChannelClickHandler, AdCloseListener2, ApiStatusListener {
    /**
     * Static, so it is shared by all instances; onDestroy sets it to null, and from then on every
     * instance reads null.
     */
    public static String TAG = "ToolsShareImgActivity";

    public View toolbarParentView;
    public View bottomAnchorView;
    public View rootScrollView;
    public View rootParentView;

    public ImageView optionImage;
    public TextView aiToolTitle;
    public TextView headerTitle;
    public TextView captionView;
    public TextView hashTagCounter;
    public TextView selectAllText;
    public TextView bannerTitle;
    public TextView bannerDescription;
    /**
     * Toggled either by a direct tap or by a tap on the laySelectSuccessHashTag row, which onClick
     * turns into setChecked on this box.
     */
    public MaterialCheckBox selectAllCheckBox;
    /** True while CallbackHub sets the box to match a single tag, so select-all does not run. */
    public boolean isReady = false;

    public ImageView backButton;
    public ImageView homeButton;
    public ImageView proButton;
    public ImageView rateButton;
    public ImageView copyButton;
    public ImageView schedulerButton;
    public ImageView leftBannerImage;
    public ImageView rightBannerImage;
    public ImageView bannerBorderImage;

    public LinearLayout bothBannerLayout;
    public LinearLayout shareOptionLayout;
    public LinearLayout faceBookLayout;
    public LinearLayout twitterLayout;
    public LinearLayout linkedInLayout;
    public LinearLayout whatsAppLayout;
    public LinearLayout shareMoreLayout;
    public LinearLayout homeButtonsLayout;
    public LinearLayout selectHashTagLayout;
    public LinearLayout schedulerBanner;
    public LinearLayout bannerBorderLayout;

    public RelativeLayout channelView;
    public RelativeLayout channelErrorView;

    public CardView addAccountCard;
    public CardView singleBannerCard;

    /**
     * Holds the last login details passed to addEmailAndSignIn, and keeps them even when the email
     * dialog is not shown.
     */
    public ObSocialLoginResponse pendingAccount;

    /**
     * Final and handed to channelAdapter, so each change to it here is followed by the matching
     * notify call on that adapter when one exists.
     */
    public final ArrayList<SocialChannel> channelItems = new ArrayList<>();

    public FrameLayout adContainer;
    public RecyclerView hashTagList;
    public ChannelListAdapter channelAdapter;

    /**
     * Index into channelItems of the chosen channel, paired with selectedChannel; selectChannel
     * keeps the two in step, with -1 and null meaning no channel.
     */
    public int selectedIndex = -1;
    public SocialChannel selectedChannel = null;

    public final ArrayList<String> hashTags = new ArrayList<>();

    /**
     * A caption wins over hashtags when both extras are present. It stays null when neither extra
     * yields content; updateSuccessView then uses its generic branch, and the share and copy
     * buttons do nothing beyond the analytics event some of them send.
     */
    public AiGeneratorType toolType;
    public LinearLayout hashTagGeneratorLayout;
    /**
     * Built only in the hashtag branch of updateSuccessView, and only when hashTagList exists; its
     * getSelectedItems is the source for every hashtag share, copy and composer hand-off.
     */
    public MultiViewAdapter hashTagAdapter;
    /**
     * Raw caption from the extras; it is shown, shared, copied and passed on unchanged.
     */
    public String captionText = null;
    public LinearLayout anchorView;
    /**
     * Set by updateSchedulerBanner to a value such as "banner_3" and reused as the login source
     * and analytics label. updateSchedulerBanner only runs in standalone mode, so in composer mode
     * this is still empty when the single banner card opens the login popup.
     */
    public String schedulerBannerVariant = "";
    public RecyclerView channelList;
    public LinearLayout schedulePostLayout;
    /**
     * Created in onCreate from the application context and handed to the channel adapter;
     * setupChannelList shows the empty state when it is null.
     */
    public ImageLoader3 imageCache;
    /**
     * Checked by showSurveyOrRatingDialog, so the survey or rating prompt is not shown while it is
     * up.
     */
    public LoadingDialog loadingDialog;
    /**
     * Set to this in onCreate; used for resources and for posting progress work to the UI thread.
     */
    public ToolsShareImgActivity activityRef;
    /**
     * Created on first use by showLoginPopup and reused. Its loginSource, loginMethod and
     * loginScreen feed the login analytics in userSignIn, and onActivityResult forwards results to
     * it while the user is logged out.
     */
    public SocialSignInFragment loginPopupFragment;
    /**
     * Elapsed-realtime milliseconds of the last accepted click, used by the 500 ms debounce in
     * onClick.
     */
    public long lastClickTime = 0L;
    /**
     * EmailAddFragment instance reused across addEmailAndSignIn calls.
     */
    public EmailAddFragment loginDialog;
    /**
     * Built by userSignIn for code 401; while it is showing, no second copy is built.
     */
    public AlertDialog sessionDialog;
    /**
     * Raised when the session dialog is shown, and cleared by userLogout and by every userSignIn
     * call whose code is not 401. The survey or rating prompt in onCreate is skipped while it is
     * set.
     */
    public boolean sessionLimitShown = false;
    public boolean pendingAction = false;
    /**
     * Read from the extras. When true, the channel and share sections are hidden and
     * proceedWithShare returns the text to the caller instead of starting a new composer.
     */
    public boolean openedFromCreatePost = false;
    /**
     * Torn down in onDestroy: a running animation is cancelled and its click listener removed.
     */
    public LottieAnimationView giftAnimation;
    /**
     * Set by saveStaticState and consumed once in onResume, so the Logger4 state snapshot is
     * restored exactly once per save.
     */
    public boolean stateSaved = false;
    /**
     * Snapshot of the thirteen Logger4 state values taken before leaving for the purchase or
     * create-post screen. They are written back in onResume because saveStaticState resets the
     * originals.
     */
    public String savedString1, savedString2, savedString3, savedString4, savedString5, savedString6, savedString7, savedString8, savedString9, savedString10, savedString11, savedString12, savedString13;
    /**
     * Chooses the tablet variants of the home and composer activities; decided once in onCreate.
     */
    public boolean useTabActivity = false;

    public ToolsShareImgActivity() {
        super();
    }

    /**
     * Static wrapper over AppUtils2.isActivityAlive for callers that hold an instance.
     */
    public static boolean isAlive(ToolsShareImgActivity activity) {
        return AppUtils2.isActivityAlive(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_share_screen);
        activityRef = this;
        useTabActivity = AppUtils2.isTablet(this);
        imageCache = new ImageLoader3(getApplicationContext());
        // Most later uses of these views are null-checked, so a layout lacking one of the ids
        // leaves that feature inert.
        rootParentView = findViewById(R.id.rootParentView);
        toolbarParentView = findViewById(R.id.toolbarParentView);
        rootScrollView = findViewById(R.id.rootScrollView);
        channelList = findViewById(R.id.listAllChannels);
        addAccountCard = findViewById(R.id.layAddAccountForSchedule);
        schedulerBanner = findViewById(R.id.layMainSchedulerLoginBanner);
        leftBannerImage = findViewById(R.id.imgLeftSchedulerLoginBanner);
        rightBannerImage = findViewById(R.id.imgRightSchedulerLoginBanner);
        bannerBorderImage = findViewById(R.id.imgSchedulerBannerBorder);
        bannerBorderLayout = findViewById(R.id.relScheduleBannerBorder);
        bannerDescription = findViewById(R.id.txtDescSchedulerLoginBanner);
        bannerTitle = findViewById(R.id.txtSchedulerLoginBanner);
        channelErrorView = findViewById(R.id.errorViewUserChannels);
        schedulePostLayout = findViewById(R.id.laySchedulePost);
        optionImage = findViewById(R.id.imgBgCurrentOption);
        singleBannerCard = findViewById(R.id.cardViewSingleBanner);
        aiToolTitle = findViewById(R.id.aiToolsTxtAddTool);
        headerTitle = findViewById(R.id.txtHeaderTitle);
        backButton = findViewById(R.id.btnBack);
        homeButton = findViewById(R.id.btnHome);
        anchorView = findViewById(R.id.anchorView);
        bottomAnchorView = findViewById(R.id.bottomAnchorView);
        rateButton = findViewById(R.id.btnRate);
        giftAnimation = findViewById(R.id.imgUserGift);
        hashTagGeneratorLayout = findViewById(R.id.linearAIHashTagGenerator);
        bothBannerLayout = findViewById(R.id.linearBothBanner);
        channelView = findViewById(R.id.relChannelView);
        captionView = findViewById(R.id.txtAICaptionGenerator);
        shareOptionLayout = findViewById(R.id.linearShareOption);
        hashTagCounter = findViewById(R.id.txtHashTagCounter);
        selectAllText = findViewById(R.id.txtSuccessSelectAll);
        selectHashTagLayout = findViewById(R.id.laySelectSuccessHashTag);
        homeButtonsLayout = findViewById(R.id.layHomeBtns);
        proButton = findViewById(R.id.btnPro);
        faceBookLayout = findViewById(R.id.linearFaceBook);
        twitterLayout = findViewById(R.id.linearTwitter);
        linkedInLayout = findViewById(R.id.linearLinkedIn);
        whatsAppLayout = findViewById(R.id.linearWhatsApp);
        shareMoreLayout = findViewById(R.id.linearShareMore);
        adContainer = findViewById(R.id.bannerAdView);
        hashTagList = findViewById(R.id.listViewSuccessHashTags);
        selectAllCheckBox = findViewById(R.id.checkBoxSuccessSelectHashTag);
        schedulerButton = findViewById(R.id.imgScheduler);
        copyButton = findViewById(R.id.imgCopy);

        // channelErrorView is dereferenced here without a null check, so the layout must provide
        // errorViewUserChannels.
        final TextView errorUserChannel = channelErrorView.findViewById(R.id.labelError);

        if(rootParentView!=null) {
            // Registers a layout insets callback on the root view, routed back to this activity
            // through LayoutReadyCallback.
            AppCallbacks.getInstance().setLayoutInsetsListener(rootParentView, new LayoutReadyCallback(this, 19));
        }

        if(AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
            if (errorUserChannel != null) {
                // Fills the error label by substituting the app name into the err_error_list
                // format.
                errorUserChannel.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
            }
        }

        // The extras arrive nested in a Bundle under the key "bundle", not as top-level intent
        // extras; a missing bundle leaves toolType null and openedFromCreatePost false.
        try {
            Bundle extras = null;
            if (getIntent() != null && getIntent().getBundleExtra("bundle") != null) {
                extras = getIntent().getBundleExtra("bundle");
            }

            if (extras != null) {
                openedFromCreatePost = extras.getBoolean("is_open_from_create_post_screen", false);
                captionText = extras.getString("ai_tools_caption", null);
                String hashTagString = extras.getString("ai_tools_hashtags", null);
                // A non-empty caption selects the caption tool, and the hashtag extra is then
                // ignored.
                if (captionText != null && !captionText.isEmpty()) {
                    toolType = AiGeneratorType.AI_CAPTION_GENERATOR;
                } else if (hashTagString != null && !hashTagString.isEmpty()) {
                    // The hashtag extra is JSON for HashTagResponse, parsed with the app-wide
                    // Gson; a parse error is caught below and leaves toolType null. For example, a
                    // response with 12 tags selects the hashtag tool and copies all 12 into
                    // hashTags, while an empty or null list leaves toolType null.
                    HashTagResponse response = AnalyticsManager.getAppComponent().getGson().fromJson(hashTagString, HashTagResponse.class);
                    if (response != null && response.getHashTags() != null && response.getHashTags().size() > 0) {
                        toolType = AiGeneratorType.AI_HASHTAG_GENERATOR;
                        hashTags.addAll(response.getHashTags());
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            // Runs whether or not parsing succeeded, so the disk cache store is reset on every
            // creation.
            DiskCacheStore.getInstance().reset();
        }

        // Each button below uses this activity as its click listener; onClick switches on the view
        // id.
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

        if (schedulerButton != null) {
            schedulerButton.setOnClickListener(this);
        }

        if (singleBannerCard != null) {
            singleBannerCard.setOnClickListener(this);
        }

        if (faceBookLayout != null) {
            faceBookLayout.setOnClickListener(this);
        }

        if (twitterLayout != null) {
            twitterLayout.setOnClickListener(this);
        }

        if (linkedInLayout != null) {
            linkedInLayout.setOnClickListener(this);
        }

        if (whatsAppLayout != null) {
            whatsAppLayout.setOnClickListener(this);
        }

        if (shareMoreLayout != null) {
            shareMoreLayout.setOnClickListener(this);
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

        if (selectAllCheckBox != null) {
            // Attached before updateSuccessView runs, so the setChecked(true) done there for
            // hashtags already reaches this listener.
            selectAllCheckBox.setOnCheckedChangeListener(new ChannelCheckListener(this, 3));
        }

        try {
            // Ad-free purchasers get neither the banner nor a preloaded interstitial. For others
            // the interstitial is requested now, ahead of showAdThenProceed, which shows it.
            if (!AppStateStore.getInstance().isPurchasedAdFree()) {
                if (adContainer != null && AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(adContainer, ToolsShareImgActivity.this, BannerPosition.TOP);
                }

                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().requestNewInterstitialAd(ClickSource.SAVE);
                }
            }

            // Must run after the extras are parsed, because it branches on toolType and reads
            // captionText and hashTags.
            updateSuccessView();

            // Standalone mode shows both banners, the channel section and the app share row,
            // rotates the scheduler banner and loads channels. setupChannelList creates the
            // adapter before loadUserChannels inserts into channelItems, so that insert can be
            // notified.
            if (!openedFromCreatePost) {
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

                updateSchedulerBanner();
                setupChannelList();
                loadUserChannels();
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

                if (aiToolTitle != null) {
                    aiToolTitle.setText(toolType == AiGeneratorType.AI_CAPTION_GENERATOR ? getResources().getString(R.string.ai_tools_txt_caption_generator_add_caption) : getResources().getString(R.string.ai_tools_txt_caption_generator_add_hashtag));
                }
            }

            // The survey or rating prompt is held back while the session-limit dialog or either
            // login dialog is up.
            if (!sessionLimitShown && (loginPopupFragment == null || !loginPopupFragment.isVisible()) && (loginDialog == null || !loginDialog.isVisible())) {
                showSurveyOrRatingDialog();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if(AppUtils2.isActivityAlive(this)) {
            // Clicks are handled only while AppUtils2.isActivityAlive passes and more than 500 ms
            // after the last accepted click. Ignored clicks do not move lastClickTime: with clicks
            // at 1000, 1300 and 1600 ms, the second is dropped (300 ms) and the third is accepted
            // (600 ms after the first).
            if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                lastClickTime = SystemClock.elapsedRealtime();
                // Each analytics event below carries this class name as its "source".
                Bundle bundle = new Bundle();
                bundle.putString("source", ToolsShareImgActivity.class.getName());
                switch (view.getId()) {
                    case R.id.btnBack:
                        AnalyticsManager.getInstance().sendAnalyticsEvent("btnBack", bundle);
                        // Reports RESULT_OK to the caller before closing.
                        setResult(RESULT_OK);
                        finish();
                        break;

                    case R.id.btnHome:
                        AnalyticsManager.getInstance().sendAnalyticsEvent("btnHome", bundle);
                        if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                            Intent intent = null;
                            if (useTabActivity) {
                                intent = new Intent(ToolsShareImgActivity.this, BusinessCardMainActivityTab.class);
                            } else {
                                intent = new Intent(ToolsShareImgActivity.this, BusinessCardMainActivity.class);
                            }
                            intent.putExtra("is_come_form_share_screen", true);
                            // NEW_TASK with CLEAR_TASK empties the current task, so the home
                            // activity starts as its only activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("showDialog", 1);
                            startActivity(intent);
                        }
                        break;

                    case R.id.btnRate:
                        AnalyticsManager.getInstance().sendAnalyticsEvent("btnRate", bundle);
                        // The rate button passes true to the rating dialog, whereas the automatic
                        // prompt in showSurveyOrRatingDialog passes false.
                        AppUtils2.showRatingDialog(ToolsShareImgActivity.this, true, "success_screen");
                        break;

                    case R.id.btnPro:
                        if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                            KeyboardUtils.hideKeyboard(ToolsShareImgActivity.this);
                            // Snapshots the Logger4 state before opening the purchase flow;
                            // onResume writes it back on return.
                            saveStaticState();
                            final Bundle bundle2 = new Bundle();
                            bundle2.putString("come_from", "toolbar");
                            bundle2.putString("extra_parameter_2", "success_screen");
                            bundle2.putString("screen_name", "success_screen");
                            // The same bundle2 is given both to the purchase flow and to the
                            // ActionRunnable callback.
                            PurchaseScreenManager.getInstance().showOtherPlacementFlow(ToolsShareImgActivity.this, bundle2, new ActionRunnable(25, ToolsShareImgActivity.this, bundle2));
                        }
                        break;

                    case R.id.imgScheduler:
                    case R.id.cardViewSingleBanner:
                        // Logged-in users go to the composer with no preset channel, after an
                        // interstitial unless ad-free; others get the login popup labelled with
                        // the current banner variant.
                        if (AppStateStore.getInstance().isLoggedIn()) {
                            selectChannel(-1);
                            showAdThenProceed();
                        } else {
                            AnalyticsManager.getInstance().logEventWithParams("schedule_button_click", "success_screen", null, null);
                            showLoginPopup(schedulerBannerVariant);
                        }
                        break;

                    case R.id.layAddAccountForSchedule:
                        if (AppStateStore.getInstance().isLoggedIn()) {
                            selectChannel(-1);
                            showAdThenProceed();
                        } else {
                            // Unlike the scheduler button, this click sends the banner variant as
                            // the fourth analytics value.
                            AnalyticsManager.getInstance().logEventWithParams("schedule_banner_click", "success_screen", null, schedulerBannerVariant);
                            showLoginPopup(schedulerBannerVariant);
                        }
                        break;

                    case R.id.linearFaceBook:
                        AnalyticsManager.getInstance().sendAnalyticsEvent("btnFB", bundle);
                        // Caption mode sends captionText to a fixed app package. Hashtag mode
                        // sends only the tags currently selected in the adapter, joined by
                        // AppUtils2.joinStrings, and shows a toast when the joined text is null or
                        // empty. The other share rows below follow the same pattern with their own
                        // package.
                        if (toolType == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            AppUtils2.shareText(ToolsShareImgActivity.this, captionText, "com.facebook.katana");
                        } else if (toolType == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                            if (hashTagAdapter != null) {
                                String shareText = AppUtils2.joinStrings(hashTagAdapter.getSelectedItems());
                                if (shareText != null && !shareText.isEmpty()) {
                                    AppUtils2.shareText(ToolsShareImgActivity.this, shareText, "com.facebook.katana");
                                } else {
                                    Toast.makeText(ToolsShareImgActivity.this, activityRef.getResources().getString(R.string.err_no_hashtag_to_share), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;

                    case R.id.linearTwitter:
                        AnalyticsManager.getInstance().sendAnalyticsEvent("btnInsta", bundle);
                        if (toolType == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            AppUtils2.shareText(ToolsShareImgActivity.this, captionText, "com.twitter.android");
                        } else if (toolType == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                            if (hashTagAdapter != null) {
                                String shareText = AppUtils2.joinStrings(hashTagAdapter.getSelectedItems());
                                if (shareText != null && !shareText.isEmpty()) {
                                    AppUtils2.shareText(ToolsShareImgActivity.this, shareText, "com.twitter.android");
                                } else {
                                    Toast.makeText(ToolsShareImgActivity.this, activityRef.getResources().getString(R.string.err_no_hashtag_to_share), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;

                    case R.id.linearWhatsApp:
                        AnalyticsManager.getInstance().sendAnalyticsEvent("btnWP", bundle);
                        if (toolType == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            AppUtils2.shareText(ToolsShareImgActivity.this, captionText, "com.whatsapp");
                        } else if (toolType == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                            if (hashTagAdapter != null) {
                                String shareText = AppUtils2.joinStrings(hashTagAdapter.getSelectedItems());
                                if (shareText != null && !shareText.isEmpty()) {
                                    AppUtils2.shareText(ToolsShareImgActivity.this, shareText, "com.whatsapp");
                                } else {
                                    Toast.makeText(ToolsShareImgActivity.this, activityRef.getResources().getString(R.string.err_no_hashtag_to_share), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;

                    case R.id.linearLinkedIn:
                        AnalyticsManager.getInstance().sendAnalyticsEvent("btnLinkedIn", bundle);
                        if (toolType == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            AppUtils2.shareText(ToolsShareImgActivity.this, captionText, "com.linkedin.android");
                        } else if (toolType == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                            if (hashTagAdapter != null) {
                                String shareText = AppUtils2.joinStrings(hashTagAdapter.getSelectedItems());
                                if (shareText != null && !shareText.isEmpty()) {
                                    AppUtils2.shareText(ToolsShareImgActivity.this, shareText, "com.linkedin.android");
                                } else {
                                    Toast.makeText(ToolsShareImgActivity.this, activityRef.getResources().getString(R.string.err_no_hashtag_to_share), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;

                    case R.id.linearShareMore:
                        AnalyticsManager.getInstance().sendAnalyticsEvent("btnShare", bundle);
                        if (toolType == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            // Uses a chooser instead of a fixed app package, with the same text
                            // given as both text arguments.
                            AppUtils2.shareTextChooser(ToolsShareImgActivity.this, captionText, null, captionText);
                        } else if (toolType == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                            if (hashTagAdapter != null) {
                                String shareText = AppUtils2.joinStrings(hashTagAdapter.getSelectedItems());
                                if (shareText != null && !shareText.isEmpty()) {
                                    AppUtils2.shareTextChooser(ToolsShareImgActivity.this, shareText, null, shareText);
                                } else {
                                    Toast.makeText(ToolsShareImgActivity.this, activityRef.getResources().getString(R.string.err_no_hashtag_to_share), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;

                    case R.id.laySelectSuccessHashTag:
                        if (selectAllCheckBox != null) {
                            // Flipping the box fires its checked-change listener just as a direct
                            // tap would.
                            selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                        }
                        break;

                    case R.id.imgCopy:
                        // A caption copy confirms through showMessage, and an empty caption copies
                        // and shows nothing. A hashtag copy uses a custom toast on backButton and
                        // reports an error when no tag is selected.
                        if (toolType == AiGeneratorType.AI_CAPTION_GENERATOR) {
                            if (captionText != null && !captionText.isEmpty()) {
                                AppUtils2.copyToClipboard(ToolsShareImgActivity.this, captionText);
                                if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                                    showMessage(activityRef.getResources().getString(R.string.txt_copied_caption), MessageType.INFO);
                                }
                            }
                        } else if (toolType == AiGeneratorType.AI_HASHTAG_GENERATOR && hashTagAdapter != null) {
                            String shareText = AppUtils2.joinStrings(hashTagAdapter.getSelectedItems());
                            if (shareText != null && !shareText.isEmpty()) {
                                AppUtils2.copyToClipboard(ToolsShareImgActivity.this, shareText);
                                AppUtils2.showCustomToast(ToolsShareImgActivity.this, backButton, activityRef.getResources().getString(R.string.txt_copied_selected_hashtag), MessageType.INFO);
                            } else {
                                AppUtils2.showCustomToast(ToolsShareImgActivity.this, backButton, activityRef.getResources().getString(R.string.err_no_hashtag_to_share), MessageType.ERROR);
                            }
                        }
                        break;

                    case R.id.errorViewUserChannels:
                        // The error view doubles as a retry button for the channel request.
                        loadUserChannels();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows the shared sign-in dialog at most once. It returns if a fragment with its tag is
     * already added, and creates the instance on first use. It then sets this activity as listener
     * with the variant, the screen name and a from-value of -1, and logs login_popup_open before
     * showing the dialog. The second branch re-shows an instance that is added but not visible.
     */
    public final void showLoginPopup(String variant) {
        if (getSupportFragmentManager() != null) {
            FragmentManager manager = getSupportFragmentManager();
            Fragment dialog = manager.findFragmentByTag(SocialSignInFragment.class.getName());
            if (dialog != null) {
                if (dialog.isAdded()) {
                    return;
                }
            }

            if (loginPopupFragment == null) {
                loginPopupFragment = SocialSignInFragment.newInstance();
            }

            if (!loginPopupFragment.isAdded() && !loginPopupFragment.isVisible()) {
                SocialSignInFragment fragment = loginPopupFragment;
                fragment.listener = this;
                fragment.signInFrom = -1;
                fragment.loginSource = variant;
                fragment.loginScreen = "success_screen";
                AnalyticsManager.getInstance().logEventWithParams("login_popup_open", variant, null, "success_screen");
                loginPopupFragment.show(manager, SocialSignInFragment.class.getName());
            } else if (loginPopupFragment.isAdded() && !loginPopupFragment.isVisible()) {
                loginPopupFragment.show(manager, SocialSignInFragment.class.getName());
            }
        }
    }

    /**
     * Shows the survey when SurveyManager.canShowSurvey allows it for the session count and the
     * enabled flag, and the rating dialog otherwise. Nothing is shown while loadingDialog is up or
     * the activity is not alive. A null fragment manager skips the survey check and goes straight
     * to the rating dialog.
     */
    public final void showSurveyOrRatingDialog() {
        if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
            Dialog dialog = loadingDialog;
            if (dialog == null || !dialog.isShowing()) {
                FragmentManager manager = getSupportFragmentManager();
                if (manager != null) {
                    SurveyManager surveyManager = SurveyManager.getInstance();
                    boolean surveyEnabled = SurveyConfig.isEnabled();
                    int sessionCount = AppStateStore.getInstance().getSessionCount();
                    if (SurveyManager.canShowSurvey(sessionCount, "3", surveyEnabled)) {
                        SurveyManager.getInstance().showSurveyIfEligible(ToolsShareImgActivity.this, manager, "3", SurveyConfig.isEnabled(), AppStateStore.getInstance().getSessionCount(), new ActionDispatcher(ToolsShareImgActivity.this, 21));
                        // Returning here keeps the rating dialog from following the survey.
                        return;
                    }
                }
                AppUtils2.showRatingDialog(ToolsShareImgActivity.this, false, "success_screen");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!AppStateStore.getInstance().isLoggedIn()) {
            if (loginPopupFragment != null && loginPopupFragment.isVisible() && loginPopupFragment.isAdded()) {
                loginPopupFragment.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }

        if (requestCode == 2699) {
            if (data != null && AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                int errorCode = data.getIntExtra("post_scheduled_error_code", 0);
                String postScheduledErrorMsg = data.getStringExtra("post_scheduled_error_msg");
                boolean isRefreshChannelList = data.getBooleanExtra("is_refresh_channel_list", false);
                switch (errorCode) {
                    case 200:
                        showMessage(postScheduledErrorMsg, MessageType.INFO);
                        break;

                    case 201:
                        showMessage(postScheduledErrorMsg, MessageType.WARNING);
                        break;

                    default:
                        break;
                }

                if (isRefreshChannelList) {
                    loadUserChannels();
                }
            }
        }
    }

    /**
     * Lays out the screen for toolType: caption shows the scrollable caption, hashtag shows the
     * selectable list with its counter, and null shows only the generic header. For caption and
     * hashtag, composer mode shows the tool-specific title and the pro button and hides the home
     * buttons and channels, while standalone mode does the reverse. The null branch always uses
     * the standalone layout.
     */
    public final void updateSuccessView() {
        if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
            if (toolType == AiGeneratorType.AI_CAPTION_GENERATOR) {
                if (hashTagGeneratorLayout != null) {
                    hashTagGeneratorLayout.setVisibility(View.GONE);
                }

                if (captionView != null) {
                    captionView.setVisibility(View.VISIBLE);
                    captionView.setText(captionText);
                    // ScrollingMovementMethod lets a long caption scroll inside the TextView
                    // itself.
                    captionView.setMovementMethod(new ScrollingMovementMethod());
                    captionView.setFocusable(true);
                    captionView.setFocusableInTouchMode(true);
                }

                if (optionImage != null) {
                    optionImage.setImageDrawable(ResourceCompat.getDrawable(ToolsShareImgActivity.this, R.drawable.ic_ai_tools_success_caption));
                }

                if (openedFromCreatePost) {
                    if (headerTitle != null) {
                        headerTitle.setText(activityRef.getResources().getString(R.string.txt_ai_tools_success_title_caption));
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
                    if (headerTitle != null) {
                        headerTitle.setText(activityRef.getResources().getString(R.string.txt_success));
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
            } else if (toolType == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                if (hashTagGeneratorLayout != null) {
                    hashTagGeneratorLayout.setVisibility(View.VISIBLE);
                }

                if (captionView != null) {
                    captionView.setVisibility(View.GONE);
                }

                if (hashTagCounter != null) {
                    // The counter starts at zero selected out of all tags; for twelve tags the
                    // format receives (0, 12).
                    hashTagCounter.setText(String.format(getString(R.string.ai_tools_select_tool_counter), 0, hashTags.size()));
                    hashTagCounter.setTextColor(activityRef.getResources().getColor(R.color.color_ai_tools_hashtag_some_selected));
                }

                if (optionImage != null) {
                    optionImage.setImageDrawable(ResourceCompat.getDrawable(ToolsShareImgActivity.this, R.drawable.ic_ai_tools_success_hashtag));
                }

                if (hashTagList != null) {
                    // The adapter is built over hashTags and reports back through CallbackHub.
                    // Because the adapter is new, the range insert covers every tag.
                    hashTagAdapter = new MultiViewAdapter(hashTags, ToolsShareImgActivity.this, hashTagList, new CallbackHub(ToolsShareImgActivity.this, 10));
                    hashTagList.setAdapter(hashTagAdapter);
                    hashTagAdapter.notifyItemRangeInserted(0, hashTags.size());
                    if (selectAllCheckBox != null) {
                        // setChecked fires the listener attached in onCreate only if the box was
                        // unchecked before this call.
                        selectAllCheckBox.setChecked(true);
                    }
                }

                if (openedFromCreatePost) {
                    if (headerTitle != null) {
                        headerTitle.setText(activityRef.getResources().getString(R.string.txt_ai_tools_success_title_hashtag));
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
                    if (headerTitle != null) {
                        headerTitle.setText(activityRef.getResources().getString(R.string.txt_success));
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
                if (headerTitle != null) {
                    headerTitle.setText(activityRef.getResources().getString(R.string.txt_success));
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
     * Clears any items and binds a fresh ChannelListAdapter to channelItems, with this activity as
     * its contextHolder. When the list view or image cache is missing, or the activity is not
     * alive, it shows the add-account empty state instead.
     */
    public final void setupChannelList() {
        if(AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
            clearChannelList();
            if(channelList!=null && imageCache!=null) {
                channelAdapter = new ChannelListAdapter(1, ToolsShareImgActivity.this, imageCache, channelList, channelItems);
                channelAdapter.contextHolder = ToolsShareImgActivity.this;
                channelList.setAdapter(channelAdapter);
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * The size is read before clear so that the removal notice covers every former row; four items
     * give notifyItemRangeRemoved(0, 4). An empty list is left alone, and without an adapter the
     * list is cleared with no notice.
     */
    public final void clearChannelList() {
        if (channelItems != null && channelItems.size() > 0) {
            int size = channelItems.size();
            channelItems.clear();
            RecyclerView.Adapter adapter = channelAdapter;
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(0, size);
            }
        }
    }

    /**
     * For a logged-in user this hides the add-account and error views, shows the schedule section
     * and puts a -111 item at the head of the list. It then asks ChannelPostRepository for
     * channels with this activity as listener, and the reply arrives in onChannelsLoaded. A
     * logged-out user gets the empty state instead.
     */
    public final void loadUserChannels() {
        if(AppStateStore.getInstance().isLoggedIn()) {
            if (addAccountCard != null && addAccountCard.getVisibility() != View.GONE) {
                addAccountCard.setVisibility(View.GONE);
            }
            if (channelErrorView != null && channelErrorView.getVisibility() != View.GONE) {
                channelErrorView.setVisibility(View.GONE);
            }
            if (schedulePostLayout != null) {
                schedulePostLayout.setVisibility(View.VISIBLE);
            }
            if (channelItems != null) {
                if (channelItems.size() > 0) {
                    if (channelItems.size() > 0) {
                        // A leading item with status -99, -108 or -111 is dropped before the -111
                        // item is inserted at index 0.
                        if (channelItems.get(0) != null && (channelItems.get(0).getActiveStatus() == -99 || channelItems.get(0).getActiveStatus() == -108 || channelItems.get(0).getActiveStatus() == -111)) {
                            // Because of this removal, calling loadUserChannels again, as the
                            // retry and result paths do, leaves one -111 head item rather than a
                            // stack of copies.
                            channelItems.remove(0);
                            if (channelAdapter != null) {
                                channelAdapter.notifyItemRemoved(0);
                            }
                        }
                    }
                }

                // placeholder item shown at the top of the channel list
                channelItems.add(0, new SocialChannel(-111));
                if (channelAdapter != null) {
                    channelAdapter.notifyItemInserted(0);
                }
            }
            if(ChannelPostRepository.getInstance()!=null) {
                // The listener is set before the request, so the reply is delivered to this
                // activity.
                ChannelPostRepository.getInstance().setListener(ToolsShareImgActivity.this);
                ChannelPostRepository.getInstance().loadUserChannels(ToolsShareImgActivity.this);
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * One of three channel-section states: empty shows only the add-account card, error shows only
     * the error view, and loaded shows the schedule section set by loadUserChannels. Each
     * visibility is changed only when it differs.
     */
    public final void showEmptyState() {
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
     * The error view revealed here is clickable and reruns loadUserChannels from onClick.
     */
    public final void showErrorState() {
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
     * Anchors the delayed toast to bottomAnchorView for ad-free users and to anchorView otherwise,
     * with backButton as the other anchor; a null type falls back to DEFAULT.
     */
    public final void showMessage(String message, MessageType type) {
        ImageView anchor = backButton;
        View view = AppStateStore.getInstance().isPurchasedAdFree() ? bottomAnchorView : anchorView;
        AppUtils2.showToastDelayed(type == null ? MessageType.DEFAULT : type, this, anchor, view, message);
    }

    /**
     * Accepts only an index inside channelItems whose item is non-null, and otherwise clears the
     * selection. With three items, index 2 selects the last one, while 3 or -1 resets to -1 and
     * null; the schedule paths pass -1 to open the composer with no channel.
     */
    public final void selectChannel(int index) {
        if (index > -1 && channelItems != null && index < channelItems.size() && channelItems.get(index) != null) {
            selectedIndex = index;
            selectedChannel = channelItems.get(index);
        } else {
            selectedIndex = -1;
            selectedChannel = null;
        }
    }

    @Override
    public void onChannelsLoaded(int errorCode, String response, ArrayList channels) {
        try {
            if (!AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                return;
            }

            ArrayList<SocialChannel> allChannels = null;
            switch (errorCode) {
                case 200:
                    clearChannelList();
                    if (channels != null && channels.size() > 0) {
                        allChannels = new ArrayList<>();
                        // The raw list is cast element by element; a non-SocialChannel element
                        // throws, and the catch below swallows it.
                        for (SocialChannel channel : (ArrayList<SocialChannel>) channels) {
                            if (channel != null && channel.getActiveStatus() != null && (channel.getActiveStatus() == 1 || channel.getActiveStatus() == 3)) {
                                allChannels.add(channel);
                            }
                        }
                    }

                    // allChannels is null when the reply held no channels and empty when every
                    // channel was filtered out; both lead to the empty state, even for a logged-in
                    // user.
                    if (channelItems != null && channelAdapter != null && allChannels != null && allChannels.size() > 0) {
                        channelItems.addAll(0, allChannels);
                        channelAdapter.notifyItemRangeInserted(0, channelItems.size());
                    } else {
                        showEmptyState();
                    }
                    break;

                case - 99:
                    showErrorState();
                    if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                        // Falls back to err_refresh_please_try_again when the server text is null
                        // or empty.
                        showMessage((response != null && !response.isEmpty()) ? response : activityRef.getResources().getString(R.string.err_refresh_please_try_again), MessageType.WARNING);
                    }
                    break;

                case 401:
                case 400:
                case 404:
                    if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                        // 404 gets token_error_msg and 400 or 401 get token_error_msg_invalid; the
                        // channel list is left as it was.
                        final String message = errorCode == 404 ? getString(R.string.token_error_msg) : getString(R.string.token_error_msg_invalid);
                        MessageDialogFragment dialogFragment = MessageDialogFragment.newAlert(getString(R.string.error), message, getString(R.string.general_ok));
                        dialogFragment.listener = new MultiActionHandler(ToolsShareImgActivity.this, 22);
                        Dialog dialog = dialogFragment.createDialog(ToolsShareImgActivity.this);
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                    break;

                default:
                    showErrorState();
                    if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                        showMessage((response != null && !response.isEmpty()) ? response : activityRef.getResources().getString(R.string.err_refresh_please_try_again), MessageType.ERROR);
                    }
                    break;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters: the thirteen values are copied before AssetReader.reset(), and
     * stateSaved is raised so onResume writes them back once.
     */
    public final void saveStaticState() {
        stateSaved = true;
        savedString1 = Logger4.stateOne;
        savedString2 = Logger4.stateTwo;
        savedString3 = Logger4.stateThree;
        savedString4 = Logger4.stateFour;
        savedString5 = Logger4.stateFive;
        savedString6 = Logger4.stateSix;
        savedString7 = Logger4.stateSeven;
        savedString8 = Logger4.stateEight;
        savedString9 = Logger4.stateNine;
        savedString10 = Logger4.stateTen;
        savedString11 = Logger4.stateEleven;
        savedString12 = Logger4.stateTwelve;
        savedString13 = Logger4.stateThirteen;

        AssetReader.reset();
    }

    /**
     * Advances a stored banner counter at most once per calendar day and styles the scheduler
     * banner for it. The count rises only when the stored date differs from today, and 4 becomes
     * 5, so a stored 3 seen on a new day yields 5, "banner_5" and a saved count of 5. Counts of 1
     * or less, or above 5, get the default styling and "banner_1". Because the saved count keeps
     * growing, once it passes 5 the first banner stays.
     */
    public final void updateSchedulerBanner() {
        if(AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
            int currentBanner = AppStateStore.getInstance().getPostSchedulerBannerCount();
            String currentBannerDate = AppStateStore.getInstance().getShareScreenBannerDate();

            if (!currentBannerDate.equals(AppUtils2.getTodayDate())) {
                currentBanner++;
            }

            // the fourth banner is skipped
            if (currentBanner == 4) {
                currentBanner = 5;
            }

            schedulerBannerVariant = switch (currentBanner) {
                case 2 -> "banner_2";
                case 3 -> "banner_3";
                case 4 -> "banner_4";
                case 5 -> "banner_5";
                default -> "banner_1";
            };
            // The adjusted count is saved along with today's date, so a day that reached 4 is
            // stored as 5, and a second call on the same day keeps the same banner.
            AppStateStore.getInstance().savePostSchedulerBannerCount(currentBanner);
            AppStateStore.getInstance().setShareScreenBannerDate(AppUtils2.getTodayDate());

            // Each case sets these two ids, which are applied after the switch to the banner
            // background and the border image.
            int bannerBgColorId;
            int borderDrawableId;
            switch (currentBanner) {
                case 2:
                    if (leftBannerImage != null) {
                        // Cases 2 and default pad the left image by 20 dp and centre it; cases 3
                        // and 5 use no padding and align it to the end.
                        int padding = DisplayUtils.dipToPixels(20.0F);
                        leftBannerImage.setPadding(padding, padding, padding, padding);
                        leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(ToolsShareImgActivity.this, R.drawable.ic_post_scheduler_second_banner));
                        leftBannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }

                    if (bannerTitle != null) {
                        bannerTitle.setTextColor(activityRef.getResources().getColor(R.color.color_success_banner_txt_two));
                    }

                    if (bannerBorderLayout != null) {
                        bannerBorderLayout.setBackground(ResourceCompat.getDrawable(ToolsShareImgActivity.this, R.drawable.bg_success_post_scheduler_banner_two));
                    }

                    if (rightBannerImage != null) {
                        rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                        rightBannerImage.setImageTintList(ColorStateList.valueOf(activityRef.getResources().getColor(R.color.color_success_banner_two)));
                    }

                    if (bannerDescription != null) {
                        bannerDescription.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_second_dialog), getResources().getString(R.string.txt_login_reminder_second_dialog_2), R.color.color_social_login_remainder_second, ToolsShareImgActivity.this));
                    }

                    bannerBgColorId = R.color.dialog_banner_bg_2;
                    borderDrawableId = R.drawable.bg_post_scheduler_reminder_border_two;
                    break;

                case 3:
                    if (leftBannerImage != null) {
                        int padding = DisplayUtils.dipToPixels(0.0F);
                        leftBannerImage.setPadding(padding, padding, padding, padding);
                        leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(ToolsShareImgActivity.this, R.drawable.ic_post_scheduler_third_banner));
                        leftBannerImage.setScaleType(ImageView.ScaleType.FIT_END);
                    }

                    if (bannerTitle != null) {
                        bannerTitle.setTextColor(activityRef.getResources().getColor(R.color.color_success_banner_txt_three));
                    }

                    if (bannerBorderLayout != null) {
                        bannerBorderLayout.setBackground(ResourceCompat.getDrawable(ToolsShareImgActivity.this, R.drawable.bg_success_post_scheduler_banner_three));
                    }

                    if (rightBannerImage != null) {
                        rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                        rightBannerImage.setImageTintList(ColorStateList.valueOf(activityRef.getResources().getColor(R.color.color_success_banner_three)));
                    }

                    if (bannerDescription != null) {
                        bannerDescription.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_third_dialog), getResources().getString(R.string.txt_login_reminder_third_dialog_2), R.color.color_social_login_remainder_third, ToolsShareImgActivity.this));
                    }

                    bannerBgColorId = R.color.dialog_banner_bg_3;
                    borderDrawableId = R.drawable.bg_post_scheduler_reminder_border_three;
                    break;

                case 5:
                    if (leftBannerImage != null) {
                        int padding = DisplayUtils.dipToPixels(0.0F);
                        leftBannerImage.setPadding(padding, padding, padding, padding);
                        leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(ToolsShareImgActivity.this, R.drawable.ic_post_scheduler_fifth_banner));
                        leftBannerImage.setScaleType(ImageView.ScaleType.FIT_END);
                    }

                    if (bannerTitle != null) {
                        bannerTitle.setTextColor(activityRef.getResources().getColor(R.color.color_success_banner_txt_four));
                    }

                    if (bannerBorderLayout != null) {
                        bannerBorderLayout.setBackground(ResourceCompat.getDrawable(ToolsShareImgActivity.this, R.drawable.bg_success_post_scheduler_banner_four));
                    }

                    if (rightBannerImage != null) {
                        rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                        rightBannerImage.setImageTintList(ColorStateList.valueOf(activityRef.getResources().getColor(R.color.color_success_banner_four)));
                    }

                    if (bannerDescription != null) {
                        bannerDescription.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_fifth_dialog), getResources().getString(R.string.txt_login_reminder_fifth_dialog_2), R.color.color_social_login_remainder_fifth, ToolsShareImgActivity.this));
                    }

                    bannerBgColorId = R.color.dialog_banner_bg_5;
                    borderDrawableId = R.drawable.bg_post_scheduler_reminder_border_five;
                    break;

                default:
                    if (leftBannerImage != null) {
                        int padding = DisplayUtils.dipToPixels(20.0F);
                        leftBannerImage.setPadding(padding, padding, padding, padding);
                        leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(ToolsShareImgActivity.this, R.drawable.ic_post_scheduler_first_banner));
                        leftBannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }

                    if (bannerTitle != null) {
                        bannerTitle.setTextColor(activityRef.getResources().getColor(R.color.color_success_banner_txt_one));
                    }

                    if (rightBannerImage != null) {
                        rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                        rightBannerImage.setImageTintList(ColorStateList.valueOf(activityRef.getResources().getColor(R.color.color_success_banner_one)));
                    }

                    if (bannerBorderLayout != null) {
                        bannerBorderLayout.setBackground(ResourceCompat.getDrawable(ToolsShareImgActivity.this, R.drawable.bg_success_post_scheduler_banner_one));
                    }

                    if (bannerDescription != null) {
                        bannerDescription.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_first_dialog), getResources().getString(R.string.txt_login_reminder_first_dialog_2), R.color.color_social_login_remainder_first, ToolsShareImgActivity.this));
                    }

                    bannerBgColorId = R.color.dialog_banner_bg_1;
                    borderDrawableId = R.drawable.bg_post_scheduler_reminder_border_one;
                    break;
            }

            if (schedulerBanner != null) {
                schedulerBanner.setBackgroundColor(ResourceCompat.getColor(ToolsShareImgActivity.this, bannerBgColorId));
            }

            if (bannerBorderImage != null) {
                bannerBorderImage.setImageDrawable(ResourceCompat.getDrawable(ToolsShareImgActivity.this, borderDrawableId));
            }
        }
    }

    /**
     * Reports a login outcome. It logs login_success or login_failed with the popup's source,
     * method and screen, then shows a message by code: 200 as info, -99 and -26 as errors, 201 as
     * a warning, and any other code except 401 as a generic failure. 401 builds the session-limit
     * dialog instead. For every code other than 401, channels are reloaded and sessionLimitShown
     * is cleared, whether or not the alive check passed.
     */
    @Override
    public void userSignIn(int errorCode, String errorMessage, int loginFrom) {
        if(AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
            if (loginPopupFragment != null) {
                final String loginSource = loginPopupFragment.loginSource,
                        loginMethod = loginPopupFragment.loginMethod,
                        loginScreen = loginPopupFragment.loginScreen;
                AnalyticsManager.getInstance().logEventWithParams(errorCode == 200 ? "login_success" : "login_failed", loginSource, loginMethod, loginScreen);
            }
            switch (errorCode) {
                case 200:
                    showMessage(errorMessage, MessageType.INFO);
                    break;

                case - 99:
                case - 26:
                    showMessage(errorMessage, MessageType.ERROR);
                    break;

                case 201:
                    showMessage(errorMessage, MessageType.WARNING);
                    break;

                case 401:
                    // A dialog already showing blocks building another.
                    if (sessionDialog == null || !sessionDialog.isShowing()) {
                        if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                            final LayoutInflater inflater = LayoutInflater.from(ToolsShareImgActivity.this);
                            final View rootView = inflater.inflate(R.layout.dialog_postwizz_session_limit, null);
                            final TextView yesBtn = rootView.findViewById(R.id.txtViewRE_Yes), noBtn = rootView.findViewById(R.id.txtViewRE_No);
                            final ImageView closeButton = rootView.findViewById(R.id.imageViewRE_close);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ToolsShareImgActivity.this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                            builder.setView(rootView);
                            sessionDialog = builder.create();
                            if (sessionDialog.getWindow() != null) {
                                // A ColorDrawable of 0 is fully transparent, so only the inflated
                                // layout's own background is visible.
                                sessionDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
                            }
                            if (sessionDialog != null) {
                                // Outside touches do not dismiss it; the no, close and yes views
                                // carry the handlers.
                                sessionDialog.setCanceledOnTouchOutside(false);
                            }

                            noBtn.setOnClickListener(new SessionDialogClickListener(ToolsShareImgActivity.this, 0));
                            closeButton.setOnClickListener(new SessionDialogClickListener(ToolsShareImgActivity.this, 1));
                            // The yes handler receives errorMessage along with this activity.
                            yesBtn.setOnClickListener(new ClickDispatcher2(29, ToolsShareImgActivity.this, errorMessage));

                            if (sessionDialog != null) {
                                sessionLimitShown = true;
                                sessionDialog.show();
                                AppUtils2.resizeDialog(ToolsShareImgActivity.this, sessionDialog, 0.5f, 0.5f);
                            }
                        }
                    }
                    break;

                default:
                    if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                        showMessage(activityRef.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    }
                    break;
            }
        }

        if (errorCode != 401) {
            loadUserChannels();
            sessionLimitShown = false;
        }
    }

    @Override
    public void userLogout(int errorCode, String errorMessage) {
        // A logout only clears the session-limit flag; the channel list is not touched here.
        sessionLimitShown = false;
    }

    @Override
    public void userSignInStatus(int errorCode, String errorMessage) {
        // Status reports reuse userSignIn with a from-value of -1, so they log, show messages and
        // reload channels the same way.
        userSignIn(errorCode, errorMessage, -1);
    }

    /**
     * Keeps the login details and opens the email-entry dialog. Nothing opens once the fragment
     * manager has saved its state, since showing a dialog fragment then throws, or when a fragment
     * with its tag is already added. The dialog instance is reused and pointed at this activity
     * with request code -1 each time.
     */
    @Override
    public void addEmailAndSignIn(ObSocialLoginResponse emailDetails, int loginFrom) {
        pendingAccount = emailDetails;
        if (getSupportFragmentManager() != null && emailDetails != null) {
            if (!getSupportFragmentManager().isStateSaved()) {
                final FragmentManager manager = getSupportFragmentManager();
                final Fragment dialog = manager.findFragmentByTag(EmailAddFragment.class.getName());
                if (dialog != null) {
                    if (dialog.isAdded()) {
                        return;
                    }
                }
                if (loginDialog == null) {
                    loginDialog = EmailAddFragment.newInstance();
                }
                loginDialog.activity = this;
                loginDialog.requestCode = -1;
                if (!loginDialog.isAdded() && !loginDialog.isAdded()) {
                    loginDialog.show(manager, EmailAddFragment.class.getName());
                }
            }
        }
    }

    /**
     * Posts the update to the UI thread through LayoutRunnable with the given string resource, so
     * API callbacks on any thread can call it.
     */
    public final void showProgress(final int message) {
        if(AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
            activityRef.runOnUiThread(new LayoutRunnable(message, 14, ToolsShareImgActivity.this));
        }
    }

    /**
     * Posts the hide to the UI thread through TaskRunnable7; any exception is swallowed.
     */
    @Override
    public void hideProgressBar() {
        try {
            if(AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
                activityRef.runOnUiThread(new TaskRunnable7(ToolsShareImgActivity.this, 9));
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A running API only hides the progress here.
     */
    @Override
    public void APIRunning() {
        hideProgressBar();
    }

    public void hideAdLoading() {
        hideProgressBar();
    }

    /**
     * Ad loading shows progress with the loading_ad text; hideAdLoading clears it.
     */
    @Override
    public void showAdLoading() {
        showProgress(R.string.loading_ad);
    }

    @Override
    public void showProgressBarWithoutHide() {
        showProgress(R.string.please_wait);
    }

    /**
     * Every API call except the channel-list fetch shows the please-wait progress, so
     * loadUserChannels runs without that indicator and the channel section changes state instead.
     */
    @Override
    public void onApiCallStarted(ApiRequestType type) {
        if (type != ApiRequestType.GET_ALL_USER_CHANNEL) {
            showProgress(R.string.please_wait);
        }
    }

    public void onAdShown() {
    }

    /**
     * Hides the progress rather than showing it.
     */
    @Override
    public void onRequestInProgress(ApiRequestType type) {
        hideProgressBar();
    }

    /**
     * A long press on the channel list's add or select row (ApiResultListener): the composer
     * opens without a preset channel, as the schedule entry points do.
     */
    @Override
    public final void onPrimaryLongClick() {
        // isFinishing is checked here instead of the alive helper, so a finishing activity ignores
        // long clicks.
        if (!isFinishing()) {
            selectChannel(-1);
            showAdThenProceed();
        }
    }

    /**
     * Same behaviour as the primary long click.
     */
    @Override
    public final void onSecondaryLongClick() {
        onPrimaryLongClick();
    }

    /**
     * Selects the tapped channel and logs channel_click with its readable name, or null when the
     * type is missing or empty. It goes on to the composer only when a tool type is set and the
     * position named a real channel; with toolType null, a tap only selects and logs.
     */
    @Override
    public void onChannelClick(int position) {
        if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
            selectChannel(position);
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            SocialChannel channel = selectedChannel;
            analytics.logEventWithParams("channel_click", "success_screen", null,
                    channel != null && channel.getChannelType() != null && !selectedChannel.getChannelType().isEmpty()
                            ? AppUtils2.getChannelName(selectedChannel.getChannelType()) : null);
            if (toolType != null && selectedChannel != null) {
                showAdThenProceed();
            }
        }
    }

    /**
     * Final step of every composer path. In composer mode it returns ai_tools_caption, or the
     * joined selected hashtags, as the result and finishes. Otherwise it snapshots Logger4 state
     * and starts the phone or tablet composer for request 2699. The extras carry the chosen
     * channel as Gson JSON when selectedIndex is above -1, the tool text, and
     * is_show_ai_tool_option set to false. With no hashtag adapter, the hashtag text is joined
     * from an empty list.
     */
    public final void proceedWithShare() {
        if(openedFromCreatePost) {
            Intent intent = new Intent();
            if (toolType == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                intent.putExtra("ai_tools_hashtags", AppUtils2.joinStrings(hashTagAdapter != null ? hashTagAdapter.getSelectedItems() : new ArrayList<>()));
            } else if (toolType == AiGeneratorType.AI_CAPTION_GENERATOR) {
                intent.putExtra("ai_tools_caption", captionText);
            }

            setResult(RESULT_OK, intent);
            finish();
        } else {
            saveStaticState();
            Intent createPostIntent = null;
            if(useTabActivity) {
                createPostIntent = new Intent(ToolsShareImgActivity.this, CreatePostActivityTab.class);
            } else {
                createPostIntent = new Intent(ToolsShareImgActivity.this, CreatePostActivity.class);
            }
            Bundle bundle = new Bundle();
            if (selectedChannel != null && selectedIndex > -1) {
                bundle.putString("social_post_to_channel", AnalyticsManager.getAppComponent().getGson().toJson(selectedChannel, SocialChannel.class));
            }

            if (toolType == AiGeneratorType.AI_HASHTAG_GENERATOR) {
                bundle.putString("ai_tools_hashtags", AppUtils2.joinStrings(hashTagAdapter != null ? hashTagAdapter.getSelectedItems() : new ArrayList<>()));
            } else if (toolType == AiGeneratorType.AI_CAPTION_GENERATOR) {
                bundle.putString("ai_tools_caption", captionText);
            }

            bundle.putBoolean("is_show_ai_tool_option", false);
            createPostIntent.putExtras(bundle);
            startActivityForResult(createPostIntent, 2699);
            if (openedFromCreatePost) {
                finish();
            }
        }
    }

    /**
     * Closing the interstitial continues to the composer, and onAdFailedToShow does the same, so a
     * missing ad does not stop the share.
     */
    @Override
    public void onAdClosed() {
        proceedWithShare();
    }

    @Override
    public void onAdFailedToShow() {
        proceedWithShare();
    }

    /**
     * Ad-free users go straight to proceedWithShare. Others see an interstitial with this activity
     * as its listener, and the share continues from onAdClosed or onAdFailedToShow. If the
     * activity is not alive, nothing happens.
     */
    public final void showAdThenProceed() {
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            proceedWithShare();
            return;
        }
        if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
            AdManager.getInstance().showInterstitialAd(ToolsShareImgActivity.this, ToolsShareImgActivity.this, ClickSource.SAVE, true);
        }
    }

    /**
     * Pauses AdManager's ads along with the activity; onResume resumes them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pause();
        }
    }

    /**
     * Restores the Logger4 snapshot once after saveStaticState and resumes ads. It also hides the
     * banner container when ad-free status is set, which covers a purchase made while the user was
     * away.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils2.isActivityAlive(ToolsShareImgActivity.this)) {
            AppUtils2.setAdVisibility(proButton);
            if (stateSaved){
                // Cleared first, so a later onResume without a new save leaves Logger4 untouched.
                stateSaved = false;
                //restoring the static state
                Logger4.stateOne = savedString1;
                Logger4.stateTwo = savedString2;
                Logger4.stateThree = savedString3;
                Logger4.stateFour = savedString4;
                Logger4.stateFive = savedString5;
                Logger4.stateSix = savedString6;
                Logger4.stateSeven = savedString7;
                Logger4.stateEight = savedString8;
                Logger4.stateNine = savedString9;
                Logger4.stateTen = savedString10;
                Logger4.stateEleven = savedString11;
                Logger4.stateTwelve = savedString12;
                Logger4.stateThirteen = savedString13;
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().resume();
            }
            if (AppStateStore.getInstance().isPurchasedAdFree() && adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Releases what this screen holds: the banner container's views, the gift animation, the
     * listeners and child views of the buttons and share rows, the loading dialog and AdManager's
     * ads, then nulls those fields. Code that runs after this must expect those view fields to be
     * null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adContainer != null) {
            // The banner ad view is removed before the container reference is released.
            adContainer.removeAllViews();
            adContainer = null;
        }
        if (giftAnimation != null) {
            if (giftAnimation.isAnimating()) {
                giftAnimation.cancelAnimation();
            }
            giftAnimation.setOnClickListener(null);
            giftAnimation = null;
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

        if (schedulerButton != null) {
            schedulerButton.setOnClickListener(null);
            schedulerButton = null;
        }

        if (aiToolTitle != null) {
            aiToolTitle = null;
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

        if (faceBookLayout != null) {
            faceBookLayout.setOnClickListener(null);
            faceBookLayout.removeAllViews();
            faceBookLayout = null;
        }

        if (twitterLayout != null) {
            twitterLayout.setOnClickListener(null);
            twitterLayout.removeAllViews();
            twitterLayout = null;
        }

        if (linkedInLayout != null) {
            linkedInLayout.setOnClickListener(null);
            linkedInLayout.removeAllViews();
            linkedInLayout = null;
        }

        if (whatsAppLayout != null) {
            whatsAppLayout.setOnClickListener(null);
            whatsAppLayout.removeAllViews();
            whatsAppLayout = null;
        }

        if (shareMoreLayout != null) {
            shareMoreLayout.setOnClickListener(null);
            shareMoreLayout.removeAllViews();
            shareMoreLayout = null;
        }

        if (loadingDialog != null) {
            // Hides through the UI-thread path before the reference is dropped.
            hideProgressBar();
            loadingDialog = null;
        }

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().destroy();
        }

        if (imageCache != null) {
            imageCache = null;
        }

        if (TAG != null) {
            TAG = null;
        }
    }
}
