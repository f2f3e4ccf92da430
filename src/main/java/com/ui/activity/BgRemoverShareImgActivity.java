/*
 * Shows an image passed in the "img_path" extra and offers sharing, printing, a full-size preview,
 * editing and post scheduling for it. onCreate binds the views, picks today's scheduler banner,
 * builds the tools list and the channel adapter, asks ChannelPostRepository for the user's
 * channels and starts loading the preview. Channel results come back through onChannelsLoaded and
 * sign-in results through userSignIn. Both change the `channels` list that the ChannelListAdapter
 * displays, so every change to that list is followed by a matching notify call. Each section shows
 * one of three states: the channel list, an error view or an add-account card. The Logger4 fields
 * are saved before the editor opens and written back when the user leaves by back.
 */
package com.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bg.socialcardmaker.R;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;

import unnamed.ChannelClickHandler;
import unnamed.ActionClickListener2;
import unnamed.ApiRequestType;
import unnamed.ApiResultListener;
import unnamed.ApiStatusListener;
import unnamed.AdListener2;
import unnamed.AdManager;
import unnamed.AppCallbacks;
import unnamed.AppStateStore;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ActivityContext;
import unnamed.AspectRatioSample;
import unnamed.AnalyticsLogger;
import unnamed.AssetReader;
import unnamed.BannerPosition;
import unnamed.BaseActivity;
import unnamed.ChannelListAdapter;
import unnamed.ChannelPostRepository;
import unnamed.DataHolder;
import unnamed.DialogCallback;
import unnamed.DialogManager;
import unnamed.DiskCacheStore;
import unnamed.EmailAddFragment;
import unnamed.ErrorDismissClickListener;
import unnamed.FileUtils;
import unnamed.ImageLoadListener2;
import unnamed.ImageLoadListener7;
import unnamed.ImageLoader3;
import unnamed.LayerListAdapter;
import unnamed.LayoutReadyCallback;
import unnamed.LoadPriority;
import unnamed.Logger4;
import unnamed.MessageDialogFragment;
import unnamed.MessageType;
import unnamed.ObSocialLoginResponse;
import unnamed.ProgressDialog2;
import unnamed.ProgressDialogRunnable;
import unnamed.ProgressView;
import unnamed.ResourceCompat;
import unnamed.ResourceReadyDispatcher;
import unnamed.SocialChannel;
import unnamed.SocialSignInFragment;
import unnamed.StringUtils;
import unnamed.SurveyManager;
import unnamed.TaggedDelegate;
import unnamed.TaggedHolder;
import unnamed.TypedHolder;

/**
 * The activity is its own callback for clicks, progress display, API start and finish events,
 * channel clicks, login results and channel list results. Adapters, dialogs and the repository are
 * handed `this` or `activity` rather than separate listener objects.
 */
public class BgRemoverShareImgActivity extends ActivityContext implements View.OnClickListener, ProgressView, ApiResultListener, AdListener2, ApiStatusListener, ChannelClickHandler {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Elapsed-realtime time in milliseconds of the last click onClick accepted. Starting at 0 lets
     * the first click through because the device has been up for more than 500 ms.
     */
    public long lastClickTime = 0L;
    /**
     * Set to `this` in onCreate and used as the context for intents, the channel adapter, dialogs
     * and the email dialog.
     */
    public BgRemoverShareImgActivity activity;
    public View rootParentView,rootScrollView;
    public ImageView btnBack, btnHome,btnRate,templateView,rightBannerImage, bannerBorderImage,leftBannerImage;
    public LinearLayout printLayout,whatsAppLayout,facebookLayout, instagramLayout,shareMoreLayout,loginBannerLayout,scheduleBannerBorder,anchorView;
    public RelativeLayout templateViewContainer, channelErrorLayout,shimmerLoadingContainer;
    public CardView addAccountCard,createTemplateCard;
    public FrameLayout bannerAdContainer;
    public View bottomAnchorView,toolbarParentView;
    public RecyclerView channelListView,toolsListView;
    public ChannelListAdapter channelAdapter;
    /**
     * The one list object shared with channelAdapter. setupChannelList passes it to the adapter's
     * constructor, so items are added and removed in place and never replaced by a new list.
     * onDestroy sets it to null, and the methods that use it check for that.
     */
    public ArrayList channels = new ArrayList();
    public String imagePath = null;
    /**
     * When both are positive, healerLauncher uses them as they are. Otherwise it reads the size
     * from the image file's header.
     */
    public int imageHeight = 0, imageWidth = 0;
    /**
     * The index and the channel are set and cleared together. openScheduler presets a target
     * channel only when the channel is non-null and the index is 0 or more.
     */
    public int selectedChannelIndex = -1;
    public SocialChannel selectedChannel=null;
    public AlertDialog sessionLimitDialog;
    public LinearLayout scheduleLayout,testimonialLayout;
    public TextView bannerTitleText,bannerDescText;
    /**
     * The banner name for the index that updateSchedulerBanner picked. It is sent as the login
     * source and with the schedule-banner analytics events.
     */
    public String schedulerSource="";
    public SocialSignInFragment loginDialog;
    public EmailAddFragment emailDialog;
    public ProgressDialog2 progressDialog;
    public ImageLoader3 imageLoader;
    public ObSocialLoginResponse userAccount;
    /**
     * sessionLimitShown blocks showSurveyOrRating until userLogout or a non-401 userSignIn clears
     * it. reminderShown turns showSurveyOrRating from the gift dialog to the survey or rating
     * path. imageLoading marks that a preview load was started.
     */
    public boolean reminderShown = false,sessionLimitShown=false,imageLoading = false;
    /**
     * True only between saveAppLog and the next restoreAppLog. It makes the restore write the
     * saved values back at most once per save.
     */
    public boolean restoreLogState = false;
    public LottieAnimationView giftAnimation;
    /**
     * A copy of the static Logger4 fields, taken by saveAppLog and written back field by field by
     * restoreAppLog.
     */
    public String savedScreenName,savedSourceName, savedCampaignName,savedCampaignMedium,savedCampaignSource,savedCampaignTerm,savedCampaignContent,savedReferrerUrl,savedReferrerSource, savedReferrerMedium, savedReferrerCampaign, savedReferrerTerm, savedReferrerContent;
    /**
     * Fixed once in onCreate. It picks the Tab variant of every activity started here and the
     * wider preview widths in adjustLayoutSize.
     */
    public boolean useTabLayout = false;

    public BgRemoverShareImgActivity() {
        super();
    }

    public static boolean isAlive(BgRemoverShareImgActivity activity) {
        return AppUtils2.isActivityAlive(activity);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppUtils2.isActivityAlive(this)) {
            adjustLayoutSize();
        }
    }

    @Override
    public final void onCreate(Bundle extras) {
        super.onCreate(extras);
        setContentView(R.layout.activity_bg_remover_share);
        activity = this;
        imageLoader = new ImageLoader3(this.getApplicationContext());
        useTabLayout = AppUtils2.isTablet(this);

        // The extra is optional. Without it imagePath stays null and loadPreviewImage shows the
        // placeholder drawable instead.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("img_path") != null){
                imagePath = getIntent().getExtras().getString("img_path");
            }
        }

        // An id missing from the inflated layout leaves its field null. Nearly all later uses of
        // these fields check for null first.
        rootParentView = findViewById(R.id.rootParentView);
        toolbarParentView = findViewById(R.id.toolbarParentView);
        rootScrollView = findViewById(R.id.rootScrollView);
        btnBack = findViewById(R.id.btnBack);
        btnHome = findViewById(R.id.btnHome);
        btnRate = findViewById(R.id.btnRate);
        giftAnimation = findViewById(R.id.imgUserGift);
        testimonialLayout = findViewById(R.id.layTestimonial);
        templateViewContainer =  findViewById(R.id.templateViewContainer);
        shimmerLoadingContainer =  findViewById(R.id.shimmerLoadingContainer);
        templateView = findViewById(R.id.templateView);
        bottomAnchorView = findViewById(R.id.bottomAnchorView);
        anchorView = findViewById(R.id.anchorView);
        printLayout = findViewById(R.id.linearPrint);
        whatsAppLayout = findViewById(R.id.linearWhatsApp);
        facebookLayout = findViewById(R.id.linearFaceBook);
        instagramLayout = findViewById(R.id.linearInstagram);
        shareMoreLayout = findViewById(R.id.linearShareMore);
        bannerAdContainer = findViewById(R.id.bannerAdView);
        addAccountCard = findViewById(R.id.layAddAccountForSchedule);
        createTemplateCard = findViewById(R.id.cardCreateTemplateWithImage);
        scheduleBannerBorder = findViewById(R.id.relScheduleBannerBorder);
        loginBannerLayout = findViewById(R.id.layMainSchedulerLoginBanner);
        channelErrorLayout = findViewById(R.id.errorViewUserChannels);
        scheduleLayout = findViewById(R.id.laySchedulePost);
        rightBannerImage = findViewById(R.id.imgRightSchedulerLoginBanner);
        bannerBorderImage = findViewById(R.id.imgSchedulerBannerBorder);
        leftBannerImage = findViewById(R.id.imgLeftSchedulerLoginBanner);
        bannerDescText = findViewById(R.id.txtDescSchedulerLoginBanner);
        bannerTitleText = findViewById(R.id.txtSchedulerLoginBanner);
        channelListView = findViewById(R.id.listAllChannels);
        toolsListView = findViewById(R.id.listAllTools);
        // The error label is looked up inside the channel error layout, not in the whole activity.
        TextView txtViewError = channelErrorLayout.findViewById(R.id.labelError);

        if (rootParentView != null){
            AppCallbacks.getInstance().setLayoutInsetsListener(rootParentView, new LayoutReadyCallback(this, 2));
        }

        if (AppUtils2.isActivityAlive(this) && txtViewError != null){
            // The error text is a format string that receives the app name as its argument.
            txtViewError.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        }

        // All setup runs in one try block. If any step throws, every later step is skipped,
        // including click registration and adjustLayoutSize, and only the stack trace is printed.
        try {
            DiskCacheStore.getInstance().reset();
            // The banner runs before refreshChannels because refreshChannels uses schedulerSource
            // only indirectly, while the login dialog later reads it from the value set here.
            updateSchedulerBanner();
            // Creates channelAdapter over the shared list. refreshChannels, the next call but one,
            // needs the adapter.
            setupChannelList();
            setupToolsList();
            refreshChannels();
            loadPreviewImage();
            // The banner ad is requested only for users who have not bought ad-free. If a purchase
            // happens later, onResume hides the container instead.
            if (!AppStateStore.getInstance().isPurchasedAdFree() && bannerAdContainer != null && AppUtils2.isContextAlive(this)){
                AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, this, BannerPosition.TOP);
            }

            // Every clickable view shares this activity as its listener. onClick tells them apart
            // by view id.
            if (btnBack != null) {
                btnBack.setOnClickListener(this);
            }

            if (btnHome != null) {
                btnHome.setOnClickListener(this);
            }

            if (btnRate != null) {
                btnRate.setOnClickListener(this);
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

            if (templateView != null) {
                templateView.setOnClickListener(this);
            }

            if (testimonialLayout != null) {
                testimonialLayout.setOnClickListener(this);
            }

            if (addAccountCard != null) {
                addAccountCard.setOnClickListener(this);
            }

            if (createTemplateCard != null) {
                createTemplateCard.setOnClickListener(this);
            }

            // The section shows only while shouldShowTestimonial holds. The paid flag chooses
            // which of the two animation assets plays.
            if (giftAnimation != null && testimonialLayout != null) {
                if (AppStateStore.getInstance().shouldShowTestimonial()) {
                    testimonialLayout.setVisibility(View.VISIBLE);
                    if (AppStateStore.getInstance().isTestimonialPaid()){
                        giftAnimation.setAnimation("testimonial_pro_effect.json");
                    }else{
                        giftAnimation.setAnimation("testimonial_free_effect.json");
                    }
                    // Loop the gift animation forever and start it
                    giftAnimation.setRepeatCount(-1);
                    giftAnimation.playAnimation();
                } else {
                    testimonialLayout.setVisibility(View.GONE);
                }
            }

            // Both dialog fields are still null this early in onCreate, so the check comes down to
            // sessionLimitShown.
            if (!sessionLimitShown && (loginDialog == null || !loginDialog.isVisible()) && (emailDialog == null || !emailDialog.isVisible())){
                showSurveyOrRating();
            }

            adjustLayoutSize();
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

    /**
     * Sets only the preview container's width and leaves its height to wrap the image. Widths are
     * 360 dp for a tablet in landscape, 520 dp for a tablet in portrait and 320 dp on a phone. For
     * example, rotating a tablet to landscape narrows the preview from 520 to 360 dp.
     */
    public final void adjustLayoutSize(){
        if (AppUtils2.isContextAlive(this) && templateViewContainer != null){
            if (useTabLayout){
                if (AppUtils2.isLandscape(this)){
                    templateViewContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    templateViewContainer.getLayoutParams().width = (int) AppUtils.dpToPx(this,360);
                    templateViewContainer.requestLayout();
                }else {
                  templateViewContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                  templateViewContainer.getLayoutParams().width = (int) AppUtils.dpToPx(this,520);
                  templateViewContainer.requestLayout();
                }
            }else {
                templateViewContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                templateViewContainer.getLayoutParams().width = (int) AppUtils.dpToPx(this,320);
                templateViewContainer.requestLayout();
            }
        }
    }

    /**
     * Builds three parallel lists in which position i of each describes the same tool: ids 0, 1
     * and 2 for the caption generator, the hashtag generator and the post calendar. The lists must
     * stay the same length and order for the adapter to pair them.
     */
    public final void setupToolsList(){
        if (AppUtils2.isActivityAlive(this) && toolsListView != null && imageLoader != null) {
            ArrayList<Drawable> toolsDrawable = new ArrayList<Drawable>();
            ArrayList<String> toolsTitle = new ArrayList<String>();
            ArrayList<Integer> toolsId = new ArrayList<Integer>();
            toolsId.add(0);
            toolsTitle.add(getResources().getString(R.string.txt_success_tool_ai_caption_generator));
            toolsDrawable.add(ResourceCompat.getDrawable(this, R.drawable.img_success_ai_caption_generator));
            toolsId.add(1);
            toolsTitle.add(getResources().getString(R.string.txt_success_tool_ai_hashtag_generator));
            toolsDrawable.add(ResourceCompat.getDrawable(this, R.drawable.img_success_ai_hashtag_generator));
            toolsId.add(2);
            toolsTitle.add(getResources().getString(R.string.txt_success_tool_post_calender));
            toolsDrawable.add(ResourceCompat.getDrawable(this, R.drawable.img_success_post_calender));

            LayerListAdapter toolsAdapter = new LayerListAdapter(toolsDrawable, toolsId, toolsTitle, toolsListView);
            toolsAdapter.activity = new TaggedHolder(this, 12);
            toolsListView.setAdapter(toolsAdapter);
        }
    }

    /**
     * Empties the shared list before the adapter is built on it, so a rebuilt adapter never starts
     * with stale rows. A dead activity or missing view falls back to the add-account empty state.
     */
    public final void setupChannelList(){
        if (AppUtils2.isActivityAlive(this)) {
            clearChannels();
            if (channelListView != null && imageLoader != null) {
                channelAdapter = new ChannelListAdapter(1,activity, imageLoader, channelListView, channels);
                channelAdapter.contextHolder = this;
                channelListView.setAdapter(channelAdapter);
            }else {
                showEmptyState();
            }
        }else {
            showEmptyState();
        }
    }

    /**
     * A logged-in user gets the schedule section with a -111 row at the top while the request
     * runs. The answer arrives in onChannelsLoaded, whose clearChannels removes that row. A
     * logged-out user gets the empty state and no request is made.
     */
    public final void refreshChannels() {
        if (AppStateStore.getInstance().isLoggedIn()) {
            if (addAccountCard != null && addAccountCard.getVisibility() != View.GONE){
                addAccountCard.setVisibility(View.GONE);
            }

            if (channelErrorLayout != null && channelErrorLayout.getVisibility() != View.GONE){
                channelErrorLayout.setVisibility(View.GONE);
            }

            if (scheduleLayout != null ){
                scheduleLayout.setVisibility(View.VISIBLE);
            }

            if (channels != null) {
                // Replace a leading placeholder item before inserting the loading item
                if (channels.size() > 0){
                    // Index 0 holds at most one status entry. A leading -99, -108 or -111 entry
                    // is dropped so the -111 entry does not stack on top of it. This needs
                    // channelAdapter, which setupChannelList creates earlier in onCreate.
                    if (channels.size() > 0 && channels.get(0) != null && (((SocialChannel) channels.get(0)).getActiveStatus() == -99 || ((SocialChannel) channels.get(0)).getActiveStatus() == -108 || ((SocialChannel) channels.get(0)).getActiveStatus() == -111)) {
                        channels.remove(0);
                        channelAdapter.notifyItemRemoved(0);
                    }
                }
                // The row is inserted even when the list is empty, so it is always the first item
                // while channels load.
                channels.add(0, new SocialChannel(-111));
                channelAdapter.notifyItemInserted(0);
            }

            // The listener is registered before the load starts, so the response is delivered to
            // this activity.
            if (ChannelPostRepository.getInstance() != null) {
                ChannelPostRepository.getInstance().setListener(this);
                ChannelPostRepository.getInstance().loadUserChannels(activity);
            }
        }else {
            showEmptyState();
        }
    }

    public final void updateSchedulerBanner(){
        // The stored count is the banner index last shown. It rises by at most one per calendar
        // day.
        int index = AppStateStore.getInstance().getPostSchedulerBannerCount();

        // Advance to the next banner once per day
        if (!AppStateStore.getInstance().getShareScreenBannerDate().equals(AppUtils2.getTodayDate())){
            index ++;
        }

        // There is no banner 4: a count that would become 4 jumps to 5. For example, a stored 3 on
        // a new day becomes 4, then 5, and 5 is saved. A count above 5 starts again at 1.
        if (index == 4){
            index = 5;
        }
        if (index > 5){
            index = 1;
        }

        // The index and today's date are saved together, so later visits on the same day keep the
        // same banner. A stored 0 stays 0 on the same day, is saved as 0 and takes the default
        // look.
        schedulerSource = AppUtils2.getBannerName(index);
        AppStateStore.getInstance().savePostSchedulerBannerCount(index);
        AppStateStore.getInstance().setShareScreenBannerDate(AppUtils2.getTodayDate());

        int colorId, borderId;
        // Only 2, 3 and 5 have their own images, colours and text. Every other index, such as 0 or
        // 1, takes the default first look. Each branch sets colorId and borderId, which are
        // applied after the switch.
        switch (index) {
            case 2:
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(AppUtils.dipToPixels(20), AppUtils.dipToPixels(20), AppUtils.dipToPixels(20), AppUtils.dipToPixels(20));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.ic_post_scheduler_second_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_two));
                }

                if (scheduleBannerBorder != null) {
                    scheduleBannerBorder.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_success_post_scheduler_banner_two));
                }

                if (rightBannerImage != null){
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_two)));
                }

                if (bannerDescText != null) {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_second_dialog), getResources().getString(R.string.txt_login_reminder_second_dialog_2), R.color.color_social_login_remainder_second, this));
                }
                colorId = R.color.dialog_banner_bg_2;
                borderId = R.drawable.bg_post_scheduler_reminder_border_two;
                break;

            case 3:
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(AppUtils.dipToPixels(0), AppUtils.dipToPixels(0), AppUtils.dipToPixels(0), AppUtils.dipToPixels(0));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.ic_post_scheduler_third_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_END);
                }

                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_three));
                }

                if (scheduleBannerBorder != null) {
                    scheduleBannerBorder.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_success_post_scheduler_banner_three));
                }

                if (rightBannerImage != null){
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_three)));
                }

                if (bannerDescText != null) {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_third_dialog), getResources().getString(R.string.txt_login_reminder_third_dialog_2), R.color.color_social_login_remainder_third, this));
                }
                colorId = R.color.dialog_banner_bg_3;
                borderId = R.drawable.bg_post_scheduler_reminder_border_three;
                break;

            case 5:
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(AppUtils.dipToPixels(0), AppUtils.dipToPixels(0), AppUtils.dipToPixels(0), AppUtils.dipToPixels(0));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.ic_post_scheduler_fifth_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_END);
                }

                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_four));
                }

                if (scheduleBannerBorder != null) {
                    scheduleBannerBorder.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_success_post_scheduler_banner_four));
                }

                if (rightBannerImage != null){
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_four)));
                }

                if (bannerDescText != null) {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_fifth_dialog), getResources().getString(R.string.txt_login_reminder_fifth_dialog_2), R.color.color_social_login_remainder_fifth, this));
                }
                colorId = R.color.dialog_banner_bg_5;
                borderId = R.drawable.bg_post_scheduler_reminder_border_five;
                break;

            default:
                if (leftBannerImage != null) {
                    leftBannerImage.setPadding(AppUtils.dipToPixels(20), AppUtils.dipToPixels(20), AppUtils.dipToPixels(20), AppUtils.dipToPixels(20));
                    leftBannerImage.setImageDrawable(ResourceCompat.getDrawable(this, R.drawable.ic_post_scheduler_first_banner));
                    leftBannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                if (bannerTitleText != null) {
                    bannerTitleText.setTextColor(activity.getResources().getColor(R.color.color_success_banner_txt_one));
                }

                if (rightBannerImage != null){
                    rightBannerImage.setImageTintMode(PorterDuff.Mode.SRC_IN);
                    rightBannerImage.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_success_banner_one)));
                }

                if (scheduleBannerBorder != null) {
                    scheduleBannerBorder.setBackground(ResourceCompat.getDrawable(activity, R.drawable.bg_success_post_scheduler_banner_one));
                }

                if (bannerDescText != null) {
                    bannerDescText.setText(AppUtils2.applyBoldAndSizeSpans(getResources().getString(R.string.txt_login_reminder_first_dialog), getResources().getString(R.string.txt_login_reminder_first_dialog_2), R.color.color_social_login_remainder_first, this));
                }
                colorId = R.color.dialog_banner_bg_1;
                borderId = R.drawable.bg_post_scheduler_reminder_border_one;
                break;
        }

        // These two resources come from whichever branch ran, so the background and border always
        // match the rest of that banner's look.
        if (loginBannerLayout != null) {
            loginBannerLayout.setBackgroundColor(ResourceCompat.getColor(this, colorId));
        }

        if (bannerBorderImage != null) {
            bannerBorderImage.setImageDrawable(ResourceCompat.getDrawable(this, borderId));
        }
    }

    /**
     * With a usable path, it marks the load as running, shows the shimmer container and loads into
     * templateView. Content URIs pass through unchanged and plain paths get a file scheme. Without
     * a path or a view, it runs the progress runnable and shows the static loader drawable.
     */
    public final void loadPreviewImage(){

        if (templateView != null && imageLoader != null && imagePath != null && !imagePath.isEmpty()) {
            imageLoading = true;
            if (shimmerLoadingContainer != null) {
                shimmerLoadingContainer.setVisibility(View.VISIBLE);
            }
            imageLoader.loadInto(templateView, imagePath.startsWith("content://")?imagePath:FileUtils.addFileScheme(imagePath), new ImageLoadListener2(this, 5), LoadPriority.IMMEDIATE);
        }else{
            if (AppUtils2.isActivityAlive(this)){
                runOnUiThread(new ProgressDialogRunnable(this, 0));
            }

            if (templateView != null) {
                templateView.setImageResource(R.drawable.app_img_loader);
            }
        }
    }

    /**
     * Each share action passes imagePath and a target package name to AppUtils2.shareImage.
     */
    private void onWhatsApp() {
        AppUtils2.shareImage(this, imagePath, "com.whatsapp");
    }

    private void onFacebook(){
        AppUtils2.shareImage(this, imagePath, "com.facebook.katana");
    }

    private void onInstagram(){
        AppUtils2.shareImage(this, imagePath, "com.instagram.android");
    }

    /**
     * The same call with an empty package string instead of a specific target.
     */
    private void onShareMore() {
        AppUtils2.shareImage(this, imagePath, "");
    }

    /**
     * The loader is recreated here if it is null, for example after onDestroy cleared it. Nothing
     * happens when imagePath is null or empty.
     */
    private void onPrint() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader3(activity, ResourceCompat.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
        }
        if (imagePath != null && !imagePath.isEmpty()) {
            imageLoader.loadImage(imagePath.startsWith("content://")?imagePath:FileUtils.addFileScheme(imagePath), new ImageLoadListener7(2), new ResourceReadyDispatcher(this, 1), LoadPriority.IMMEDIATE);
        }
    }

    /**
     * Opens the full-size preview for a single image. The sample keeps the path as passed in,
     * while the size is read from the resolved path when imageWidth and imageHeight are not both
     * positive. The list is sent under "preview_img_path_list", together with a flag to show it
     * without a border.
     */
    private void healerLauncher(String imgPath) {
        if (AppUtils2.isActivityAlive(this)) {
            String imagePath = FileUtils.resolveFileUri(this, imgPath);
            if (imagePath != null && !imagePath.isEmpty()) {
                ArrayList<AspectRatioSample> sampleList = new ArrayList<AspectRatioSample>();

                AspectRatioSample sampleTemp = new AspectRatioSample();
                sampleTemp.setSampleImage(imgPath);
                if (imageHeight > 0 && imageWidth > 0) {
                    sampleTemp.setHeight(imageHeight);
                    sampleTemp.setWidth(imageWidth);
                } else {
                    // Read only the image bounds without decoding the bitmap
                    String imgFilePath = FileUtils.toFile(imagePath).getAbsolutePath();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imgFilePath, options);
                    int width = options.outWidth;
                    int height = options.outHeight;

                    // On a -1 width the bounds are read once more, and only the width from that
                    // second read is kept.
                    if (width == -1) {
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imgFilePath, options);
                        width = options.outWidth;
                    }
                    sampleTemp.setHeight(height);
                    sampleTemp.setWidth(width);
                }
                sampleList.add(sampleTemp);

                // The list always holds the one sample added just above, so this branch always
                // starts the preview.
                if (!sampleList.isEmpty()) {
                    Intent in;
                    if (useTabLayout) {
                        in = new Intent(activity, PreviewImageActivityTab.class);
                    } else {
                        in = new Intent(activity, PreviewImageActivity.class);
                    }
                    in.putExtra("preview_img_path_list",sampleList);
                    in.putExtra("is_preview_show_without_border",true);
                    startActivity(in);
                }
            }
        }
    }

    /**
     * An ad-free user has no banner ad, so the message is anchored to bottomAnchorView instead of
     * anchorView.
     */
    public final void showMessage(String message, MessageType type) {
        AppUtils2.showToastDelayed(type, activity, btnBack, AppStateStore.getInstance().isPurchasedAdFree() ?bottomAnchorView:anchorView, message);
    }

    /**
     * Each resume runs the progress runnable if a preview load was started, hides the ad container
     * after an ad-free purchase and hides the testimonial section once it is no longer eligible.
     * It never shows the section again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (imageLoading && AppUtils2.isActivityAlive(this)) {
            runOnUiThread(new ProgressDialogRunnable(this, 0));
        }

        if (AppStateStore.getInstance().isPurchasedAdFree()){
            if (bannerAdContainer != null){
                bannerAdContainer.setVisibility(View.GONE);
            }
        }

        if (!AppStateStore.getInstance().shouldShowTestimonial()){
            if (testimonialLayout != null) {
               testimonialLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Showing the gift dialog sets sessionLimitShown, so showSurveyOrRating does nothing until
     * userLogout or a non-401 userSignIn clears it. When the testimonial is not eligible, the
     * section is only hidden.
     */
    public final void showGiftDialog(){
        if (AppUtils2.isActivityAlive(this)) {
            if (AppStateStore.getInstance().shouldShowTestimonial() && getSupportFragmentManager() != null){
                DialogManager.getInstance().showDialog(getSupportFragmentManager(), this, "success", new DialogCallback(this, 0));
                sessionLimitShown = true;
                reminderShown = true;
            }else{
                if (testimonialLayout != null) {
                   testimonialLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * While the user is logged out and the login dialog is visible and added, that dialog receives
     * every result, including a 2699 result. Otherwise a 2699 result from openScheduler shows the
     * returned message as info for 200 or warning for 201, shows nothing for other codes, and
     * reloads channels when asked to.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (!AppStateStore.getInstance().isLoggedIn() && loginDialog != null && loginDialog.isVisible() && loginDialog.isAdded()) {
            loginDialog.onActivityResult(requestCode, resultCode, result);
        }else if (requestCode == 2699) {
            if (result != null && AppUtils2.isActivityAlive(this)){
                int errorCode = result.getIntExtra("post_scheduled_error_code", 0);
                String errorMessage = result.getStringExtra("post_scheduled_error_msg");
                boolean isRefreshChannelList = result.getBooleanExtra("is_refresh_channel_list", false);
                switch (errorCode) {
                    case 200:
                        showMessage(errorMessage, MessageType.INFO);
                        break;
                    case 201:
                        showMessage(errorMessage, MessageType.WARNING);
                        break;
                    default:
                        break;
                }

                if (isRefreshChannelList) {
                    refreshChannels();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        restoreAppLog();
        super.onBackPressed();
    }

    /**
     * Removes click listeners, cancels the animation and sets most fields to null. Later callbacks
     * find null and skip their work; onPrint is the one method that recreates what it needs.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (templateView != null) {
            templateView.setOnClickListener(null);
            if (imageLoader != null){
                imageLoader.release(templateView);
            }
        }

        if (giftAnimation != null) {
            if (giftAnimation.isAnimating()) {
                giftAnimation.cancelAnimation();
            }
            giftAnimation.setOnClickListener(null);
            giftAnimation = null;
        }

        if (channelListView != null) {
            channelListView.setAdapter(null);
            channelListView = null;
        }

        if (testimonialLayout != null) {
            testimonialLayout.setOnClickListener(null);
            testimonialLayout.removeAllViews();
            testimonialLayout = null;
        }

        if (btnBack != null) {
            btnBack.setOnClickListener(null);
            btnBack = null;
        }

        if (btnHome != null) {
            btnHome.setOnClickListener(null);
            btnHome = null;
        }

        if (btnRate != null) {
            btnRate.setOnClickListener(null);
            btnRate = null;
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

        if (shimmerLoadingContainer != null) {
            shimmerLoadingContainer.removeAllViews();
            shimmerLoadingContainer = null;
        }

        if (addAccountCard != null) {
            addAccountCard.setOnClickListener(null);
            addAccountCard.removeAllViews();
            addAccountCard = null;
        }

        if (createTemplateCard != null) {
            createTemplateCard.setOnClickListener(null);
            createTemplateCard.removeAllViews();
            createTemplateCard = null;
        }

        if (scheduleBannerBorder != null) {
            scheduleBannerBorder.removeAllViews();
            scheduleBannerBorder = null;
        }

        if (loginBannerLayout != null) {
            loginBannerLayout.removeAllViews();
            loginBannerLayout = null;
        }

        if (channelErrorLayout != null) {
            channelErrorLayout.removeAllViews();
            channelErrorLayout = null;
        }

        if (scheduleLayout != null) {
            scheduleLayout.removeAllViews();
            scheduleLayout = null;
        }

        if (rightBannerImage != null) {
            rightBannerImage = null;
        }

        if (bannerBorderImage != null) {
            bannerBorderImage = null;
        }

        if (leftBannerImage != null) {
            leftBannerImage = null;
        }

        if (bannerDescText != null) {
            bannerDescText = null;
        }

        if (bannerTitleText != null) {
            bannerTitleText = null;
        }

        if (bannerAdContainer != null) {
            bannerAdContainer.removeAllViews();
            bannerAdContainer = null;
        }

        // hideProgressBar only posts a runnable when the activity is alive, which it may no longer
        // be here.
        if (progressDialog != null) {
            hideProgressBar();
            progressDialog = null;
        }

        if (selectedChannel != null) {
            selectedChannel = null;
        }

        if (channelAdapter != null) {
            channelAdapter.contextHolder = null;
            channelAdapter = null;
        }

        if (imageLoader != null){
            imageLoader = null;
        }

        if (sessionLimitDialog != null) {
            sessionLimitDialog = null;
        }

        if (loginDialog != null) {
            loginDialog = null;
        }

        if (emailDialog != null) {
            emailDialog = null;
        }

        // The list is emptied before the field is cleared because the adapter may still hold the
        // same object.
        if (channels != null) {
            if (channels.size() > 0){
                channels.clear();
            }
            channels = null;
        }

        if (imagePath != null) {
            imagePath = null;
        }

        if (imageLoading) {
            imageLoading = false;
        }

        if (userAccount != null) {
            userAccount = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that come within 500 ms of the previous one
        if (AppUtils2.isActivityAlive(this) && SystemClock.elapsedRealtime() - lastClickTime > 500) {
            lastClickTime = SystemClock.elapsedRealtime();
            Bundle bundleTemp = new Bundle();
            Intent intent;
            switch (view.getId()){
                case R.id.templateView:
                    // Opens the full-size preview of the shared image.
                    StringUtils.logScreenClick(BgRemoverShareImgActivity.class, bundleTemp, "source", "templateView", bundleTemp);
                    healerLauncher(imagePath);
                    break;

                // The back button restores the Logger4 snapshot, returns RESULT_OK to the caller
                // and finishes.
                case R.id.btnBack:
                    restoreAppLog();
                    bundleTemp.putString("source", BgRemoverShareImgActivity.class.getName());
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("btnBack", bundleTemp);
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;

                // The flags clear the whole task and start the main activity as its new root. The
                // extras mark that it came from this screen.
                case R.id.btnHome:
                    StringUtils.logScreenClick(BgRemoverShareImgActivity.class, bundleTemp, "source", "btnHome", bundleTemp);
                    if (AppUtils2.isActivityAlive(this)){
                        if (useTabLayout){
                            intent = new Intent(BgRemoverShareImgActivity.this, BusinessCardMainActivityTab.class);
                        }else {
                            intent = new Intent(BgRemoverShareImgActivity.this, BusinessCardMainActivity.class);
                        }
                        intent.putExtra("is_come_form_share_screen", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("showDialog", 1);
                        BgRemoverShareImgActivity.this.startActivity(intent);
                    }
                    break;

                case R.id.btnRate:
                    StringUtils.logScreenClick(BgRemoverShareImgActivity.class, bundleTemp, "source", "btnRate", bundleTemp);
                    AppUtils2.showRatingDialog(this, true, "success_screen");
                    break;

                // The four share buttons and print each log their own event name with the same
                // "success_screen" and "bf_disable" parameters before acting.
                case R.id.linearWhatsApp:
                    bundleTemp.putString("click_from", "success_screen");
                    bundleTemp.putString("extra_parameter_1", "bf_disable");
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("post_share_whatsapp", bundleTemp);
                    onWhatsApp();
                    break;

                case R.id.linearFaceBook:
                    bundleTemp.putString("click_from", "success_screen");
                    bundleTemp.putString("extra_parameter_1", "bf_disable");
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("post_share_facebook", bundleTemp);
                    onFacebook();
                    break;

                case R.id.linearInstagram:
                    bundleTemp.putString("click_from", "success_screen");
                    bundleTemp.putString("extra_parameter_1", "bf_disable");
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("post_share_instagram", bundleTemp);
                    onInstagram();
                    break;

                case R.id.linearShareMore:
                    bundleTemp.putString("click_from", "success_screen");
                    bundleTemp.putString("extra_parameter_1", "bf_disable");
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("post_share", bundleTemp);
                    onShareMore();
                    break;

                case R.id.linearPrint:
                    bundleTemp.putString("click_from", "success_screen");
                    bundleTemp.putString("extra_parameter_1", "bf_disable");
                    TypedHolder.getSharedInstance().sendAnalyticsEvent("post_print", bundleTemp);
                    onPrint();
                    break;

                // The gift animation and the testimonial layout both open the same gift dialog,
                // though only the layout is registered as a click target here.
                case R.id.imgUserGift:
                case R.id.layTestimonial:
                    showGiftDialog();
                    break;

                // A logged-in user goes straight to the composer with no preset channel. A
                // logged-out user gets the login dialog, opened at most once.
                case R.id.layAddAccountForSchedule:
                    if (AppStateStore.getInstance().isLoggedIn()){
                        selectedChannelIndex = -1;
                        selectedChannel = null;
                        openScheduler();
                    }else {
                        TypedHolder.getSharedInstance().logEventWithParams("schedule_banner_click", "success_screen", null, schedulerSource);

                        if (getSupportFragmentManager() != null) {
                            FragmentManager supportFragmentManager = getSupportFragmentManager();
                            // If a fragment with the login tag is already attached, nothing is
                            // done, which avoids showing a second copy.
                            Fragment existingFragment = supportFragmentManager.findFragmentByTag(SocialSignInFragment.class.getName());
                            if (existingFragment != null && existingFragment.isAdded()) {
                                return;
                            }

                            if (loginDialog == null) {
                                loginDialog = SocialSignInFragment.newInstance();
                            }

                            // An already added dialog is shown again if hidden, and its settings
                            // and analytics are left untouched.
                            if (loginDialog.isAdded() || loginDialog.isVisible()) {
                                if (loginDialog.isAdded() && !loginDialog.isVisible()){
                                    loginDialog.show(supportFragmentManager, SocialSignInFragment.class.getName());
                                }
                                return;
                            }

                            // The listener and source fields are set before show so userSignIn can
                            // log with them. signInFrom -1 and the "success_screen" name go with
                            // every login started from here.
                            loginDialog.listener = this;
                            loginDialog.signInFrom = -1;
                            loginDialog.loginSource = schedulerSource;
                            loginDialog.loginScreen = "success_screen";

                            TypedHolder.getSharedInstance().logEventWithParams("login_popup_open", loginDialog.loginSource, null, "success_screen");

                            loginDialog.show(supportFragmentManager, SocialSignInFragment.class.getName());
                        }
                    }
                    break;

                // The Logger4 snapshot is taken before the editor opens, so the back button or
                // back press can later restore it. The editor receives the image path and a flag
                // in a nested bundle, plus the int extra 2.
                case R.id.cardCreateTemplateWithImage:
                    saveAppLog();
                    if (AppUtils2.isActivityAlive(this)) {
                        if (useTabLayout) {
                            intent = new Intent(activity, BaseFragmentActivityTab.class);
                        } else {
                            intent = new Intent(activity, BaseFragmentActivity.class);
                        }
                        Bundle myBundle = new Bundle();
                        myBundle.putString("img_path_to_editor", imagePath);
                        myBundle.putBoolean("remove_ai_bg_remover", true);
                        intent.putExtra("bundle", myBundle);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 2);
                        startActivity(intent);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The size is kept before clearing so the adapter is told exactly which range went away. For
     * example, 4 rows clear to 0 and notifyItemRangeRemoved(0, 4) follows. With no adapter the
     * list is simply emptied.
     */
    public final void clearChannels(){
        if (channels != null && channels.size() > 0){
            int finalSize = channels.size();
            channels.clear();
            if (channelAdapter != null) {
                channelAdapter.notifyItemRangeRemoved(0, finalSize);
            }
        }
    }

    /**
     * Opens the post composer with a one-item image list. If a channel is selected, it is also
     * sent as JSON so the composer can preset it. Request code 2699 routes the answer to
     * onActivityResult.
     */
    public final void openScheduler(){
        if (AppUtils2.isActivityAlive(this)) {
            Intent intent;
            if (useTabLayout) {
                intent = new Intent(this, CreatePostActivityTab.class);
            } else {
                intent = new Intent(this, CreatePostActivity.class);
            }

            Bundle bundle = new Bundle();

            ArrayList<String> imagePaths = new ArrayList<String>();
            imagePaths.add(imagePath);

            bundle.putStringArrayList("social_post_image", imagePaths);

            if (selectedChannel != null && selectedChannelIndex > -1) {
                String channelJson = TypedHolder.getMainInstance().getPlainGson().toJson(selectedChannel, SocialChannel.class);
                bundle.putString("social_post_to_channel", channelJson);
            }

            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 2699);
        }
    }

    /**
     * Does nothing unless saveAppLog ran since the last restore. The flag is cleared first, so
     * pressing the back button and then back does not restore twice.
     */
    public final void restoreAppLog() {
        if (restoreLogState) {
            restoreLogState = false;
            Logger4.screenName = savedScreenName;
            Logger4.sourceName = savedSourceName;
            Logger4.campaignName = savedCampaignName;
            Logger4.campaignMedium = savedCampaignMedium;
            Logger4.campaignSource = savedCampaignSource;
            Logger4.campaignTerm = savedCampaignTerm;
            Logger4.campaignContent = savedCampaignContent;
            Logger4.referrerUrl = savedReferrerUrl;
            Logger4.referrerSource = savedReferrerSource;
            Logger4.referrerMedium = savedReferrerMedium;
            Logger4.referrerCampaign = savedReferrerCampaign;
            Logger4.referrerTerm = savedReferrerTerm;
            Logger4.referrerContent = savedReferrerContent;
        }
    }

    /**
     * Each call overwrites the previous snapshot, so only the values from the latest save are
     * restored.
     */
    public final void saveAppLog() {
        restoreLogState = true;
        savedScreenName = Logger4.screenName;
        savedSourceName = Logger4.sourceName;
        savedCampaignName = Logger4.campaignName;
        savedCampaignMedium = Logger4.campaignMedium;
        savedCampaignSource = Logger4.campaignSource;
        savedCampaignTerm = Logger4.campaignTerm;
        savedCampaignContent = Logger4.campaignContent;
        savedReferrerUrl = Logger4.referrerUrl;
        savedReferrerSource = Logger4.referrerSource;
        savedReferrerMedium = Logger4.referrerMedium;
        savedReferrerCampaign = Logger4.referrerCampaign;
        savedReferrerTerm = Logger4.referrerTerm;
        savedReferrerContent = Logger4.referrerContent;
        AssetReader.clearCache();
    }

    @Override
    public final void showProgressBarWithoutHide() {
        // Uses the same runnable argument, 1, as onApiCallStarted.
        if (AppUtils2.isActivityAlive(this)){
            runOnUiThread(new ProgressDialogRunnable(this, 1));
        }
    }

    /**
     * A long press on the channel list's add or select row (ApiResultListener): the composer
     * opens without a preset channel, as the schedule entry points do.
     */
    @Override
    public final void onPrimaryLongClick() {
        // Ignored once the activity is finishing, so no composer opens from a closing screen.
        if (!isFinishing()) {
            selectedChannelIndex = -1;
            selectedChannel = null;
            openScheduler();
        }
    }

    @Override
    public final void onSecondaryLongClick() {
        onPrimaryLongClick();
    }

    /**
     * A position inside the list selects that channel, and any other position clears the
     * selection. For example, position 3 in a 2-item list only clears it. The click is always
     * logged, with the channel name when its type is non-empty. The composer opens only when
     * imagePath is non-blank and a channel is selected.
     */
    @Override
    public final void onChannelClick(int position) {
        if (AppUtils2.isActivityAlive(this)){
            if (position > -1 && channels != null && position < channels.size() && channels.get(position) != null){
                selectedChannelIndex = position;
                selectedChannel = (SocialChannel) channels.get(position);
            }else{
                selectedChannelIndex = -1;
                selectedChannel = null;
            }
            TypedHolder.getSharedInstance().logEventWithParams("channel_click", "success_screen", null, selectedChannel != null && selectedChannel.getChannelType() != null && !selectedChannel.getChannelType().isEmpty()? AppUtils2.getChannelName(selectedChannel.getChannelType()) : null);
            if (imagePath != null && imagePath.trim().length() > 0 && selectedChannel != null){
                openScheduler();
            }
        }
    }

    @Override
    public final void userLogout(int status, String msg) {
        sessionLimitShown = false;
    }

    /**
     * Logs success or failure with the login dialog's source, method and screen, then shows a
     * message by status: info for 200, warning for 201, error for -99 and -26, and a generic error
     * for codes with no case. 401 opens the session-limit dialog instead.
     */
    @Override
    public final void userSignIn(int status, String message, int loginTo){
        if (AppUtils2.isActivityAlive(this)){
            if (loginDialog != null) {
                TypedHolder.getSharedInstance().logEventWithParams(status == 200 ? "login_success" : "login_failed", loginDialog.loginSource, loginDialog.loginMethod, loginDialog.loginScreen);
            }
            switch (status){
                case 200:
                    showMessage(message, MessageType.INFO);
                    break;

                case 201:
                    showMessage(message, MessageType.WARNING);
                    break;

                case -99:
                case -26:
                    showMessage(message, MessageType.ERROR);
                    break;

                case 401:
                    // A new dialog is built only when none exists or the last one has closed, so
                    // repeated 401 results do not stack dialogs.
                    if (sessionLimitDialog == null || !sessionLimitDialog.isShowing()) {
                        if (AppUtils2.isActivityAlive(this)) {
                            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_postwizz_session_limit, null);
                            TextView txtViewYes = dialogView.findViewById(R.id.txtViewRE_Yes);
                            TextView txtViewNo = dialogView.findViewById(R.id.txtViewRE_No);
                            ImageView imgClose = dialogView.findViewById(R.id.imageViewRE_close);

                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                            builder.setView(dialogView);
                            sessionLimitDialog = builder.create();
                            if (sessionLimitDialog.getWindow() != null) {
                                AnalyticsLogger.applyWindowFlags(0, sessionLimitDialog.getWindow());
                            }

                            if (sessionLimitDialog != null) {
                                sessionLimitDialog.setCanceledOnTouchOutside(false);
                            }

                            // No and close each get a dismiss listener, and Yes gets an action
                            // listener that also receives the server message.
                            txtViewNo.setOnClickListener(new ErrorDismissClickListener(this, 0));
                            imgClose.setOnClickListener(new ErrorDismissClickListener(this, 1));
                            txtViewYes.setOnClickListener(new ActionClickListener2(4, this, message));

                            if (sessionLimitDialog != null) {
                                // The flag is set before the dialog shows, which keeps
                                // showSurveyOrRating from stacking a survey or rating dialog on
                                // top of it.
                                sessionLimitShown = true;
                                sessionLimitDialog.show();
                                AppUtils2.resizeDialog(this, sessionLimitDialog, 0.5f, 0.5f);
                            }
                        }
                    }
                    break;
                default:
                    if (AppUtils2.isActivityAlive(this)) {
                        showMessage(activity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    }
                    break;
            }
        }

        // This step sits outside the alive check, so every non-401 result reloads channels and
        // clears sessionLimitShown. A 401 leaves the list and the flag as they are.
        if (status != 401){
            refreshChannels();
            sessionLimitShown = false;
        }
    }

    /**
     * Status 200 replaces the list, including the -111 row, with the channels whose active status
     * is 1 or 3. For example, statuses [1, 2, 3, null] keep two rows. If none are kept, the empty
     * state is shown. 400, 401 and 404 show an alert, -99 shows the error view with a warning, and
     * any other code shows the error view with an error message.
     */
    @Override
    public final void onChannelsLoaded(int statusCode, String response, ArrayList arrayList) {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                switch (statusCode) {
                    case 200:
                        clearChannels();
                        ArrayList<SocialChannel> socialChannels = null;
                        if (arrayList != null && arrayList.size() > 0) {
                            socialChannels = new ArrayList<>();
                            // The raw list is cast to SocialChannel elements. A wrong element type
                            // throws and is caught by the outer try, which only prints the stack
                            // trace.
                            for (SocialChannel channel : (ArrayList<SocialChannel>) arrayList) {
                                if (channel != null && channel.getActiveStatus() != null && (channel.getActiveStatus() == 1 || channel.getActiveStatus() == 3)) {
                                    socialChannels.add(channel);
                                }
                            }
                        }

                        if (channels != null && channelAdapter != null && socialChannels != null && socialChannels.size() > 0) {
                            channels.addAll(0, socialChannels);
                            // clearChannels has just emptied the list, so its size now equals the
                            // number inserted and the range 0..size covers exactly the new rows.
                            channelAdapter.notifyItemRangeInserted(0, channels.size());
                        } else {
                            showEmptyState();
                        }
                        break;

                    case 401:
                    case 400:
                    case 404:
                        if (AppUtils2.isActivityAlive(this)) {
                            // 404 gets the plain token message, while 400 and 401 get the
                            // invalid-token variant.
                            String message = statusCode != 404?getString(R.string.token_error_msg_invalid):getString(R.string.token_error_msg);

                            MessageDialogFragment tempDialog = MessageDialogFragment.newAlert(getString(R.string.error), message, getString(R.string.general_ok));
                            tempDialog.listener = new TaggedDelegate(this, 13);
                            // The dialog is built directly from the fragment and shown without a
                            // FragmentManager.
                            Dialog view = tempDialog.createDialog(activity);
                            if (view != null) {
                                view.show();
                            }
                        }
                        break;

                    case -99:
                        showErrorState();
                        if (AppUtils2.isActivityAlive(this)) {
                            // Uses the server's text when it has any, otherwise a generic
                            // try-again string.
                            showMessage(response != null && !response.isEmpty() ? response : activity.getResources().getString(R.string.err_refresh_please_try_again), MessageType.WARNING);
                        }
                        break;

                    default:
                        showErrorState();
                        if (AppUtils2.isActivityAlive(this)) {
                            showMessage(response != null && !response.isEmpty() ? response : activity.getResources().getString(R.string.err_refresh_please_try_again), MessageType.ERROR);
                        }
                        break;
                }
            }
        }catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void userSignInStatus(int status, String message){
        // Forwards to userSignIn with loginTo -1.
        userSignIn(status, message, -1);
    }

    /**
     * The error state clears the list and shows only the error view. The add-account card and the
     * schedule section are hidden.
     */
    public final void showErrorState(){
        clearChannels();
        if (addAccountCard != null && addAccountCard.getVisibility() != View.GONE){
            addAccountCard.setVisibility(View.GONE);
        }

        if (scheduleLayout != null && scheduleLayout.getVisibility() != View.GONE){
            scheduleLayout.setVisibility(View.GONE);
        }

        if (channelErrorLayout != null && channelErrorLayout.getVisibility() != View.VISIBLE){
            channelErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The empty state clears the list and shows only the add-account card. This is the layout for
     * logged-out users and for an empty channel result.
     */
    public final void showEmptyState(){
        clearChannels();
        if (addAccountCard != null && addAccountCard.getVisibility() != View.VISIBLE){
            addAccountCard.setVisibility(View.VISIBLE);
        }

        if (scheduleLayout != null && scheduleLayout.getVisibility() != View.GONE){
            scheduleLayout.setVisibility(View.GONE);
        }

        if (channelErrorLayout != null && channelErrorLayout.getVisibility() != View.GONE){
            channelErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the account, then shows the email dialog only when the FragmentManager has not saved
     * its state, since a dialog shown after that point throws IllegalStateException. It returns
     * early when a fragment with the email tag is already attached.
     */
    @Override
    public final void addEmailAndSignIn(ObSocialLoginResponse userAccount, int type){

        this.userAccount = userAccount;

        if (getSupportFragmentManager() != null && userAccount != null && !getSupportFragmentManager().isStateSaved()) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment frg = fm.findFragmentByTag(EmailAddFragment.class.getName());
            if (frg != null && frg.isAdded()) {
                return;
            }

            if (emailDialog == null) {
                emailDialog = EmailAddFragment.newInstance();
            }
            // The same dialog instance is reused across calls, and its activity and request code
            // are reset each time.
            emailDialog.activity = activity;
            emailDialog.requestCode = -1;

            if (!emailDialog.isAdded() && !emailDialog.isAdded()) {
                emailDialog.show(fm, EmailAddFragment.class.getName());
            }
        }
    }

    @Override
    public final void hideProgressBar() {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                runOnUiThread(new ProgressDialogRunnable(this, 2));
            }
        }catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void APIRunning() {
        hideProgressBar();
    }

    @Override
    public final void onApiCallStarted(ApiRequestType type) {
        // Loading the channel list shows no progress dialog, only the -111 row that
        // refreshChannels inserts. Every other request type shows one.
        if (type != ApiRequestType.GET_ALL_USER_CHANNEL && AppUtils2.isActivityAlive(this)) {
            runOnUiThread(new ProgressDialogRunnable(this, 1));
        }
    }

    @Override
    public final void onRequestInProgress(ApiRequestType type) {
        hideProgressBar();
    }

    /**
     * Nothing happens while the session-limit or gift flag is set or a progress dialog is showing.
     * Until the gift dialog has been shown, and while the testimonial is eligible, the gift dialog
     * comes first. After that, or when the testimonial is not eligible, the survey is shown if the
     * design count and premium status qualify, and the rating dialog otherwise.
     */
    public final void showSurveyOrRating() {
        if (AppUtils2.isActivityAlive(this) && !sessionLimitShown) {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }

            if (reminderShown || !AppStateStore.getInstance().shouldShowTestimonial()) {
                if (btnBack != null && getSupportFragmentManager() != null &&
                        SurveyManager.canShowSurvey(AppStateStore.getInstance().getTotalDesignCount(), "3", StringUtils.isPremiumUser())){
                    SurveyManager.getInstance().showSurveyIfEligible(
                            this, getSupportFragmentManager(),
                            "3",
                            StringUtils.isPremiumUser(),
                            AppStateStore.getInstance().getTotalDesignCount(),
                            new DataHolder(this, 13)
                    );
                }else {
                    AppUtils2.showRatingDialog(this, false, "success_screen");
                }
            } else {
                showGiftDialog();
            }
        }
    }
}
