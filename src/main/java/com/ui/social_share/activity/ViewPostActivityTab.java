package com.ui.social_share.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.BusinessCardApplication;
import com.ui.activity.PreviewImageActivity;
import com.ui.activity.PreviewImageActivityTab;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityContext;
import unnamed.ApiRequestType;
import unnamed.AppCallbacks;
import unnamed.AppUtils2;
import unnamed.AspectRatioSample;
import unnamed.AssetReader;
import unnamed.BannerPosition;
import unnamed.CardImageAdapter;
import unnamed.ChannelPostRepository;
import unnamed.ChannelValidation;
import unnamed.ChannelValidationModel;
import unnamed.MultiListener;
import unnamed.DatabaseCallback;
import unnamed.DelayedAction;
import unnamed.DiskCacheStore;
import unnamed.DownloadRequest;
import unnamed.EmojiEditTextDelegate;
import unnamed.FileUtils;
import unnamed.FileUtils2;
import unnamed.GuideFlowType;
import unnamed.ImageLoader3;
import unnamed.InstagramChannelConfirmFragment;
import unnamed.InstagramPersonalGuideFragment;
import unnamed.KeyboardUtils;
import unnamed.LayoutRunnable;
import unnamed.Logger3;
import unnamed.MediaScanListener;
import unnamed.MessageDialogFragment;
import unnamed.MessageType;
import unnamed.MultiListener2;
import unnamed.MultiTypeAdapter;
import unnamed.ProActivityCallback;
import unnamed.ViewPostCallback;
import unnamed.InstagramPersonalConfirmFragment;
import unnamed.PostDetailsBottomSheet;
import unnamed.PostImage;
import unnamed.ProgressDialog2;
import unnamed.ProgressView;
import unnamed.PublishPostAction;
import unnamed.PurchaseScreenManager;
import unnamed.ResourceCompat;
import unnamed.SchedulePostResponse;
import unnamed.SocialChannel;
import unnamed.SocialPost;
import unnamed.TouchListener;
import unnamed.ImageLoader2;
import unnamed.ActivityUtils;
import unnamed.TypedHolder;
import unnamed.UiActionRunnable;
import unnamed.UserSession;
import unnamed.AdManager;

/**
 * Click handling, the publish-to-Instagram chain and the overridden callbacks below (image clicks,
 * publish results, API progress) all run on this one instance, and the fields are the state they
 * share. Most fields are public, and several helper objects (DelayedAction, LayoutRunnable,
 * UiActionRunnable, EmojiEditTextDelegate, DatabaseCallback, MultiListener2) are built with this
 * activity as an argument.
 */
public class ViewPostActivityTab extends ActivityContext implements View.OnClickListener, ViewPostCallback, ProgressView
{
    /**
     * Index of the first post in postList, whose id, status, text, images and schedule time drive
     * the whole screen, and the insert position used when filling the adapter lists.
     */
    public static final int DEFAULT_INT = 0;

    public LinearLayout validateLayout;
    public RelativeLayout textValidationLayout;
    public LinearLayout postTypeLayout, hashTagLayout;
    /**
     * Self reference assigned in onCreate before getFileHelper runs, because FileUtils2 is built
     * from it, and set to null in onDestroy; fragments receive it through their activity field and
     * resources are read through it.
     */
    public ViewPostActivityTab activityContext;
    /**
     * The one alert in use, shared by showInstagramRequired and the 400/401/404 branch of
     * onPublishResult; both skip building a new alert while the current one is visible.
     */
    public MessageDialogFragment infoDialog;
    public ProgressDialog2 progressDialog;
    public TextView scheduledDateText, postTypeText, textCountText, publishIgPersonalText, hashTagCounterText;
    public EditText postText;
    /**
     * Channel rows shown by channelAdapter in allChannelList; populateViews fills it from
     * addedChannels or from the posts, and refreshChannels scans it to set the has* flags.
     */
    public ArrayList<SocialChannel> channelList;
    /**
     * Images of the first post, shared with imageAdapter; startUpload reads each item's
     * originalImg to build the remote and local path lists.
     */
    public ArrayList<PostImage> selectedImages;
    public MultiTypeAdapter channelAdapter;
    public CardImageAdapter imageAdapter;
    public RecyclerView allChannelList, selectedImageList;
    public ImageView moreButton, backButton, proCreateButton, validateImage, hashTagImage;
    public RelativeLayout publishOnIgLayout;
    public ImageLoader3 imageLoader;
    /**
     * Per-channel limits parsed from the bundled asset by loadChannelValidation; refreshChannels
     * picks entries from it by channel type name.
     */
    public ArrayList<ChannelValidation> channelValidations;
    /**
     * Combination of the picked validations, or null when no channel needed validation; whether it
     * is null decides whether the validation and hashtag layouts show.
     */
    public ChannelValidation mergedValidation;
    public Calendar scheduleCalendar;
    public View rootView;
    public InstagramPersonalGuideFragment publishFragment;
    public InstagramPersonalConfirmFragment postConfirmFragment;
    public InstagramChannelConfirmFragment storyConfirmFragment;
    public PostDetailsBottomSheet moreFragment;
    public FileUtils2 fileHelper;
    /**
     * Channel type names, as returned by channelTypeToName, for the channels of the post; rebuilt
     * by refreshChannels and used to look up validations.
     */
    public ArrayList<String> channelTypes;
    /**
     * Work lists for one Instagram preparation run: uploadPaths holds remote image URLs to fetch
     * and localImagePaths holds local paths to export and scan. Both are cleared on each tap of
     * the publish layout and filled again by startUpload.
     */
    public final ArrayList<String> localImagePaths, uploadPaths;
    public FrameLayout bannerContainer;

    /**
     * Posts read from the intent extras; only the first post's fields are shown, while
     * publishPosts falls back to every post id when given no ids.
     */
    public final ArrayList<SocialPost> postList = new ArrayList<>();
    /**
     * When non-empty, populateViews shows these channels as they are instead of building one row
     * per post.
     */
    public final ArrayList<SocialChannel> addedChannels = new ArrayList<>();
    /**
     * Time, in elapsedRealtime milliseconds, of the last click onClick accepted; clicks less than
     * 500 ms later are dropped.
     */
    public long lastClickTime = 0;
    /**
     * publishBelongTo is parsed from the first post and passed to updateInstagramRemainderPosts,
     * keeping 3 when the post has none. uploadCount counts remote images, and uploadIndex and
     * mediaScanIndex are the cursors into uploadPaths and localImagePaths. postType holds the
     * channel count set in populateViews and only feeds analytics labels and the multi-channel
     * sheet.
     */
    public int publishBelongTo = 3, uploadCount = 0, uploadIndex = 0, mediaScanIndex = 0, postType = 0;
    /**
     * isStoryPost turns true once any post has type 4; hasInstagramPersonal and
     * hasMultiplePersonal mark a first and a second Instagram personal channel. mediaScanDone and
     * openInstagram make startUpload skip file preparation. canResume turns false after
     * openInstagram tries to launch Instagram, so onResume then shows the confirm sheet.
     * useTabPreview holds the tablet check.
     */
    public boolean isPosted = false, mediaScanDone = false, isStoryPost = false, hasMultiplePersonal = false, hasInstagramFeed = false, hasInstagramPersonal = false,
            hasTwitter = false, hasFacebook = false, hasLinkedIn = false, openInstagram = false, canResume = true, useTabPreview = false;

    /**
     * The two path lists are final and must be created here; channelValidations must also exist
     * before onCreate calls loadChannelValidation, which adds to it without a null check.
     */
    public ViewPostActivityTab()
    {
        super();
        channelList = new ArrayList<>();
        selectedImages = new ArrayList<>();
        channelValidations = new ArrayList<>();
        mergedValidation = null;
        channelTypes = new ArrayList<>();
        uploadPaths = new ArrayList<>();
        localImagePaths = new ArrayList<>();
    }

    public static boolean isActivityAlive(final ViewPostActivityTab activity)
    {
        return AppUtils2.isActivityAlive(activity);
    }

    /**
     * Dispatches toolbar and publish clicks by view id. A click is accepted only when more than
     * 500 ms have passed since the last accepted one and the view and activity are usable; only
     * accepted clicks update lastClickTime, so a second tap within 500 ms does nothing.
     */
    @Override
    public void onClick(View v)
    {
        if (SystemClock.elapsedRealtime() - lastClickTime > 500)
        {
            if (v != null && AppUtils2.isActivityAlive(this))
            {
                lastClickTime = SystemClock.elapsedRealtime();

                // Pro button: hides the keyboard and opens the purchase flow, naming the placement
                // through the bundle keys below; ProActivityCallback receives the same bundle.
                if (v.getId() == R.id.btnProCreatePost)
                {
                    if (AppUtils2.isActivityAlive(this))
                    {
                        KeyboardUtils.hideKeyboard(this);
                        Bundle purchase = new Bundle();
                        purchase.putString("come_from", "toolbar");
                        purchase.putString("extra_parameter_2", "view_post_screen");
                        purchase.putString("screen_name", "view_post_screen");
                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(this, purchase, new ProActivityCallback(this, purchase, 6));
                    }
                }
                else if (v.getId() == R.id.btnMoreViewPost)
                {
                    // More button toggles PostDetailsBottomSheet: if a sheet under its class-name
                    // tag is already added it is removed, otherwise a new one is shown with this
                    // activity set on its activity field. commitAllowingStateLoss keeps the
                    // removal from throwing after the state has been saved.
                    try
                    {
                        if (AppUtils2.isActivityAlive(this) && getSupportFragmentManager() != null)
                        {
                            KeyboardUtils.hideKeyboard(activityContext);

                            final FragmentManager supportFragmentManager = getSupportFragmentManager();
                            final Fragment oldfragment = supportFragmentManager.findFragmentByTag(PostDetailsBottomSheet.class.getName());

                            if (oldfragment != null && oldfragment.isAdded())
                            {
                                final FragmentTransaction ft = supportFragmentManager.beginTransaction();
                                ft.remove(oldfragment);
                                ft.commitAllowingStateLoss();
                            }
                            else
                            {
                                final Bundle bundle = new Bundle();
                                moreFragment = new PostDetailsBottomSheet();
                                moreFragment.setArguments(bundle);
                                moreFragment.activity = activityContext;

                                if (!moreFragment.isAdded() && !moreFragment.isVisible())
                                {
                                    moreFragment.show(supportFragmentManager, PostDetailsBottomSheet.class.getName());
                                }
                            }
                        }
                    }
                    catch (final Throwable throwable)
                    {
                        throwable.printStackTrace();
                    }
                }
                else if (v.getId() == R.id.txtIGPersonalPublishPost)
                {
                    // Toolbar publish text: logs whether the first post is already posted, then
                    // opens the multi-channel confirm sheet when a second Instagram personal
                    // channel exists and the single-channel one otherwise.
                    TypedHolder.getSharedInstance().logEventWithParams("toolbar_publish_button_click", "view_post_screen", (isPosted) ? "posted" : "ready_to_publish", null);

                    if (hasMultiplePersonal)
                    {
                        showConfirmStory();
                    }
                    else
                    {
                        showConfirmPost();
                    }
                }
                else if (v.getId() == R.id.layPublishOnIGPosts)
                {
                    // Publish layout: resets the three cursors and empties both path lists so a
                    // repeated tap rebuilds them from selectedImages instead of appending to the
                    // earlier run.
                    uploadCount = 0;
                    uploadIndex = 0;
                    mediaScanIndex = 0;
                    createTempFolder(); // Remove any existing cache folder before preparing the post again.
                    if (localImagePaths != null && !localImagePaths.isEmpty())
                    {
                        localImagePaths.clear();
                    }
                    if (uploadPaths != null && !uploadPaths.isEmpty())
                    {
                        uploadPaths.clear();
                    }
                    // At most one of these four guide flags becomes true, chosen by post kind
                    // (story or feed) and by one versus several personal channels; each comes from
                    // a preference that defaults to true, so the guide shows until false is stored
                    // for that key.
                    boolean isFeedGuideShow = false, isFeedMultipleGuideShow = false, isStoryGuideShow = false, isStoryMultipleShow = false;

                    try
                    {
                        if (AppUtils2.isActivityAlive(this))
                        {
                            if (!isStoryPost)
                            {
                                if (hasMultiplePersonal)
                                {
                                    if (((SharedPreferences) UserSession.getInstance().preferences).getBoolean("post_scheduler_is_show_multiple_instagram_personal_direct_post_user_guide", true))
                                    {
                                        isFeedMultipleGuideShow = true;
                                    }
                                }
                                else
                                {
                                    if (((SharedPreferences) UserSession.getInstance().preferences).getBoolean("post_scheduler_is_show_instagram_personal_direct_post_user_guide", true))
                                    {
                                        isFeedGuideShow = true;
                                    }
                                }
                            }
                            else
                            {
                                if (hasMultiplePersonal)
                                {
                                    if (((SharedPreferences) UserSession.getInstance().preferences).getBoolean("post_scheduler_is_show_multiple_instagram_personal_direct_story_user_guide", true))
                                    {
                                        isStoryMultipleShow = true;
                                    }
                                }
                                else
                                {
                                    if (((SharedPreferences) UserSession.getInstance().preferences).getBoolean("post_scheduler_is_show_instagram_personal_direct_story_user_guide", true))
                                    {
                                        isStoryGuideShow = true;
                                    }
                                }
                            }
                            // With no guide to show, preparation starts at once; otherwise the
                            // guide fragment opens with the flow matching the flag, and
                            // startUpload is not called from this branch.
                            if (!isFeedGuideShow && !isStoryGuideShow && !isFeedMultipleGuideShow && !isStoryMultipleShow)
                            {
                                startUpload();
                            }
                            else
                            {
                                if (AppUtils2.isActivityAlive(this) && getSupportFragmentManager() != null)
                                {
                                    KeyboardUtils.hideKeyboard(activityContext);

                                    final FragmentManager supportFragmentManager = getSupportFragmentManager();
                                    final Fragment oldfragment = supportFragmentManager.findFragmentByTag(InstagramPersonalGuideFragment.class.getName());

                                    // Same toggle as the more sheet: an already added guide is
                                    // removed instead of a second one being shown.
                                    if (oldfragment != null && oldfragment.isAdded())
                                    {
                                        final FragmentTransaction ft = supportFragmentManager.beginTransaction();
                                        ft.remove(oldfragment);
                                        ft.commitAllowingStateLoss();
                                    }
                                    else
                                    {
                                        publishFragment = InstagramPersonalGuideFragment.newInstance();
                                        if (!publishFragment.isAdded() && !publishFragment.isVisible())
                                        {
                                            // The flags are exclusive, so this order only picks
                                            // the one that is set; DIRECT_POST_FLOW covers the
                                            // single-channel feed case.
                                            if (isStoryMultipleShow)
                                            {
                                                publishFragment.setUp(activityContext, imageLoader, GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW, null, false);
                                            }
                                            else if (isFeedMultipleGuideShow)
                                            {
                                                publishFragment.setUp(activityContext, imageLoader, GuideFlowType.MULTIPLE_DIRECT_POST_FLOW, null, false);
                                            }
                                            else if (isStoryGuideShow)
                                            {
                                                publishFragment.setUp(activityContext, imageLoader, GuideFlowType.DIRECT_STORY_FLOW, null, false);
                                            }
                                            else
                                            {
                                                publishFragment.setUp(activityContext, imageLoader, GuideFlowType.DIRECT_POST_FLOW, null, false);
                                            }
                                            publishFragment.show(supportFragmentManager, InstagramPersonalGuideFragment.class.getName());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    catch (final Throwable throwable)
                    {
                        throwable.printStackTrace();
                    }
                    // Logged after the branch above, whether preparation started, the guide opened
                    // or an exception was caught and printed.
                    TypedHolder.getSharedInstance().logEventWithParams("publish_on_ig_button_click", "view_post_screen", (isPosted) ? "posted" : "ready_to_publish", null);
                }
                else if (v.getId() == R.id.btnBackCreatePost)
                {
                    // When the screen was opened to go straight to Instagram, or the session asks
                    // for the post list cache to be removed, a result with is_post_schedule false
                    // and code 200 is set before finishing; otherwise the activity finishes with
                    // no result set. onBackPressed does the same.
                    if (openInstagram || UserSession.getInstance().isRemovePostListCache())
                    {
                        final Intent intent = new Intent();
                        intent.putExtra("is_post_schedule", false);
                        intent.putExtra("post_scheduled_error_code", 200);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            }
        }
    }

    /**
     * Builds views and adapters first and parses the intent after, because populateViews needs
     * channelAdapter and imageAdapter to exist and loadChannelValidation must have filled
     * channelValidations before refreshChannels merges them. Ends by logging where the screen was
     * opened from.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_post);

        rootView = findViewById(R.id.rootParentView);
        AppCallbacks.getInstance().setPaddingInsetsListener(rootView, new DelayedAction(this, 21));

        // Tablet check taken once; it selects the tablet preview activity in onImageClick and
        // enables banner toggling in onConfigurationChanged.
        useTabPreview = AppUtils2.isTablet(this);
        // An existing calendar is kept; populateViews later sets its time from the first post's
        // schedule.
        if (scheduleCalendar == null)
        {
            scheduleCalendar = Calendar.getInstance();
        }
        activityContext = this;
        // Image loader shared by both adapters and the guide fragment, with the given drawable as
        // its placeholder.
        imageLoader = new ImageLoader3(this, ResourceCompat.getDrawable(this, R.drawable.ob_glide_app_img_loader_trans));
        getFileHelper();
        createTempFolder(); // Remove any existing cache folder.
        postTypeText = (TextView) findViewById(R.id.txtSelectPostType);
        textCountText = (TextView) findViewById(R.id.txtValidatePostTextCount);
        validateLayout = (LinearLayout) findViewById(R.id.layValidatePost);
        validateImage = (ImageView) findViewById(R.id.imgValidatePostText);
        postTypeLayout = (LinearLayout) findViewById(R.id.layPostType);
        scheduledDateText = (TextView) findViewById(R.id.txtSelectedDateTimeForPost);
        postText = (EditText) findViewById(R.id.txtPostText);
        allChannelList = (RecyclerView) findViewById(R.id.listAllUserChannel);
        selectedImageList = (RecyclerView) findViewById(R.id.listSelectedImage);
        backButton = (ImageView) findViewById(R.id.btnBackCreatePost);
        moreButton = (ImageView) findViewById(R.id.btnMoreViewPost);
        proCreateButton = (ImageView) findViewById(R.id.btnProCreatePost);
        publishIgPersonalText = (TextView) findViewById(R.id.txtIGPersonalPublishPost);
        publishOnIgLayout = (RelativeLayout) findViewById(R.id.layPublishOnIGPosts);
        hashTagLayout = (LinearLayout) findViewById(R.id.layInstagramHashTag);
        hashTagCounterText = (TextView) findViewById(R.id.txtHashTagCounter);
        hashTagImage = (ImageView) findViewById(R.id.imgHashTagCounter);
        textValidationLayout = (RelativeLayout) findViewById(R.id.relativeTextValidation);
        bannerContainer = (FrameLayout) findViewById(R.id.bannerAdView);

        postText.setOnTouchListener(new TouchListener(1));

        // The banner ad loads only for users without the ad-free purchase; onResume and
        // onConfigurationChanged may hide it later.
        if (!UserSession.getInstance().isPurchasedAdFree() && bannerContainer != null && AppUtils2.isActivityAlive(this))
        {
            AdManager.getInstance().loadAdaptiveBannerAd(bannerContainer, this, BannerPosition.BOTH);
        }

        if (backButton != null)
        {
            backButton.setOnClickListener(this);
        }
        if (proCreateButton != null)
        {
            proCreateButton.setOnClickListener(this);
        }
        if (moreButton != null)
        {
            moreButton.setOnClickListener(this);
        }
        if (publishIgPersonalText != null)
        {
            publishIgPersonalText.setOnClickListener(this);
        }
        if (publishOnIgLayout != null)
        {
            publishOnIgLayout.setOnClickListener(this);
        }
        // Validations load before any channel is known, so the first refreshChannels call can
        // merge them; if loading left the list empty, refreshChannels tries again.
        loadChannelValidation();

        // Clears any images left in the list and notifies the old adapter of the removed range
        // before a new adapter replaces it.
        if (selectedImages != null)
        {
            if (!selectedImages.isEmpty())
            {
                int size = selectedImages.size();
                selectedImages.clear();
                if (imageAdapter != null)
                {
                    imageAdapter.notifyItemRangeRemoved(0, size);
                }
            }
        }
        else
        {
            selectedImages = new ArrayList<>();
        }

        // The has* flags and isStoryPost still hold their defaults here, so transparentBackground
        // starts false and is computed again after populateViews sets them. It is true only for a
        // story that goes to Instagram (feed or personal) and to none of LinkedIn, Facebook or
        // Twitter.
        if (selectedImageList != null && selectedImages != null)
        {
            imageAdapter = new CardImageAdapter(imageLoader, selectedImages, selectedImageList);
            imageAdapter.listener = this;
            imageAdapter.transparentBackground = (hasInstagramFeed || hasInstagramPersonal) && isStoryPost && !hasLinkedIn && !hasFacebook && !hasTwitter;
            selectedImageList.setAdapter(imageAdapter);
        }

        if (AppUtils2.isActivityAlive(this))
        {
            // channelList is emptied before the adapter is built on it, so populateViews starts
            // from zero rows.
            if (channelList != null && !channelList.isEmpty())
            {
                channelList.clear();
            }
            if (allChannelList != null && imageLoader != null)
            {
                channelAdapter = new MultiTypeAdapter(this, imageLoader, allChannelList, channelList);
                allChannelList.setAdapter(channelAdapter);
            }
        }

        // Parse Intent
        final Intent intent = getIntent();
        boolean isFromRemainderNotification = false;
        if (intent != null)
        {
            try
            {
                final Bundle extras = intent.getExtras();
                if (extras != null)
                {
                    // Both extras may be present: the multiple-post list is added first and the
                    // single post appended after it. A list is kept only when non-empty, and a
                    // single post only with a non-empty id.
                    final String postListRes = extras.getString("social_multiple_post_details");
                    final String postRes = extras.getString("social_post_details");
                    openInstagram = extras.getBoolean("is_open_instagram", false);
                    // Opened to go straight to Instagram: marking media as ready makes startUpload
                    // skip preparation, and onResume opens Instagram right away.
                    if (openInstagram)
                    {
                        mediaScanDone = true;
                    }
                    isFromRemainderNotification = extras.getBoolean("is_from_remainder_notification", false);
                    if (postListRes != null)
                    {
                        final SchedulePostResponse schedulePostResponse = TypedHolder.getMainInstance().getPlainGson().fromJson(postListRes, SchedulePostResponse.class);
                        if (schedulePostResponse != null && schedulePostResponse.getData() != null && schedulePostResponse.getData().getPostList() != null &&
                                !schedulePostResponse.getData().getPostList().isEmpty())
                        {
                            postList.addAll(schedulePostResponse.getData().getPostList());
                        }
                    }
                    if (postRes != null)
                    {
                        final SocialPost post = TypedHolder.getMainInstance().getPlainGson().fromJson(postRes, SocialPost.class);
                        if (post != null && post.getPostId() != null && !post.getPostId().isEmpty())
                        {
                            postList.add(post);
                        }
                    }
                    // With no usable post the activity finishes; everything in this branch reads
                    // postList.get(0).
                    if (postList != null && !postList.isEmpty())
                    {
                        populateViews();
                        if (postTypeText != null)
                        {
                            // Label follows isStoryPost, which refreshChannels set during
                            // populateViews.
                            postTypeText.setText((isStoryPost) ? activityContext.getResources().getString(R.string.txt_post_type_story) : activityContext.getResources().getString(R.string.txt_post_type_feed));
                        }

                        if (imageAdapter != null)
                        {
                            imageAdapter.transparentBackground = (hasInstagramFeed || hasInstagramPersonal) && isStoryPost && !hasLinkedIn && !hasFacebook && !hasTwitter;
                            if (selectedImages != null && !selectedImages.isEmpty())
                            {
                                imageAdapter.notifyItemRangeChanged(0, selectedImages.size());
                            }
                        }

                        // publishBelongTo is read from the first post as an integer, e.g. "2"
                        // gives 2, while a null or empty value keeps 3. A non-numeric value makes
                        // parseInt throw, the catch below prints it, and updatePublishState is
                        // then not reached.
                        if (postList.get(DEFAULT_INT) != null && postList.get(DEFAULT_INT).getPostId() != null && !postList.get(DEFAULT_INT).getPostId().isEmpty())
                        {
                            publishBelongTo = (postList.get(DEFAULT_INT).getPostBelongTo() != null && !postList.get(DEFAULT_INT).getPostBelongTo().isEmpty()) ?
                                    Integer.parseInt(postList.get(DEFAULT_INT).getPostBelongTo()) : 3;
                            // A missing status maps to -2, which counts as not posted; any other
                            // status sets isPosted only when it equals 2, e.g. 3 gives false.
                            final int postStatus = (postList.get(DEFAULT_INT).getPostStatus() != null) ? postList.get(DEFAULT_INT).getPostStatus() : -2;
                            if (postStatus > -2)
                            {
                                isPosted = postStatus == 2;
                            }
                            else
                            {
                                isPosted = false;
                            }
                        }
                        // Runs after populateViews so hasInstagramPersonal is already known when
                        // the buttons are chosen.
                        updatePublishState(isFromRemainderNotification);
                    }
                    else
                    {
                        finish();
                    }
                }
            }
            catch (final Throwable throwable)
            {
                throwable.printStackTrace();
            }
        }
        // Source label: from a reminder it is mail_button_click or notification_click by the
        // DiskCacheStore flag; otherwise create_post_screen when opened to go straight to
        // Instagram, else home_menu_scheduled.
        TypedHolder.getSharedInstance().logEventWithParams("view_post_screen_open", (isFromRemainderNotification) ? ((DiskCacheStore.getInstance().isOpenedFromMail) ? "mail_button_click" : "notification_click")
                : (openInstagram) ? "create_post_screen" : "home_menu_scheduled", (isPosted) ? "posted" : "ready_to_publish", null);
    }

    /**
     * After recreation neither the straight-to-Instagram step nor the confirm-on-resume step
     * repeats, and every restored fragment is removed, since the sheets get their activity and
     * data through plain fields, which a recreated fragment does not get back.
     */
    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        openInstagram = false;
        canResume = true;
        try
        {
            // Close Opened Fragments
            final FragmentManager manager = getSupportFragmentManager();
            final List<Fragment> fragments = manager.getFragments();
            if (fragments != null)
            {
                final FragmentTransaction ft = manager.beginTransaction();
                for (final Fragment frag : fragments)
                {
                    if (frag != null)
                    {
                        ft.remove(frag);
                    }
                }
                ft.commitAllowingStateLoss();
            }
        }
        catch (final Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onResume()
    {
        try
        {
            // Refreshes the pro button, hides the banner for ad-free users or in landscape, then
            // runs at most one of the two deferred steps below.
            super.onResume();

            AppUtils2.setAdVisibility(proCreateButton);

            if (UserSession.getInstance().isPurchasedAdFree() || AppUtils2.isLandscape(activityContext))
            {
                if (bannerContainer != null)
                {
                    bannerContainer.setVisibility(View.GONE);
                }
            }

            // The flag is cleared before openInstagram so a later resume does not launch Instagram
            // again.
            if (openInstagram)
            {
                openInstagram = false;
                openInstagram();
            }
            else if (!canResume)
            {
                // canResume is false only after openInstagram has run, so coming back refreshes
                // the buttons and shows the confirm sheet, multi-channel or single by
                // hasMultiplePersonal.
                canResume = true;
                updatePublishState(false);
                if (hasMultiplePersonal)
                {
                    showConfirmStory();
                }
                else
                {
                    showConfirmPost();
                }
            }
        }
        catch (final Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    /**
     * Runs after super.onDestroy: adapters are detached from both lists, click listeners and the
     * image adapter's listener are cleared, container layouts are emptied, and most view, list,
     * loader, dialog, fragment and helper fields are set to null, ending with activityContext.
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        if (allChannelList != null)
        {
            allChannelList.setAdapter(null);
            allChannelList = null;
        }
        if (selectedImageList != null)
        {
            selectedImageList.setAdapter(null);
            selectedImageList = null;
        }
        if (backButton != null)
        {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (proCreateButton != null)
        {
            proCreateButton.setOnClickListener(null);
            proCreateButton = null;
        }
        if (publishIgPersonalText != null)
        {
            publishIgPersonalText.setOnClickListener(null);
            publishIgPersonalText = null;
        }
        if (publishOnIgLayout != null)
        {
            publishOnIgLayout.setOnClickListener(null);
            publishOnIgLayout.removeAllViews();
            publishOnIgLayout = null;
        }

        if (validateImage != null)
        {
            validateImage = null;
        }

        if (scheduledDateText != null)
        {
            scheduledDateText = null;
        }

        if (postTypeText != null)
        {
            postTypeText = null;
        }

        if (validateLayout != null)
        {
            validateLayout.removeAllViews();
            validateLayout = null;
        }

        if (textCountText != null)
        {
            textCountText = null;
        }

        if (postTypeLayout != null)
        {
            postTypeLayout.removeAllViews();
            postTypeLayout = null;
        }
        if (postText != null)
        {
            postText = null;
        }
        if (imageAdapter != null)
        {
            imageAdapter.listener = null;
            imageAdapter = null;
        }
        if (channelAdapter != null)
        {
            channelAdapter = null;
        }
        if (hashTagLayout != null)
        {
            hashTagLayout.removeAllViews();
            hashTagLayout = null;
        }

        if (hashTagCounterText != null)
        {
            hashTagCounterText = null;
        }

        if (hashTagImage != null)
        {
            hashTagImage = null;
        }

        if (channelValidations != null)
        {
            if (!channelValidations.isEmpty())
            {
                channelValidations.clear();
            }
            channelValidations = null;
        }

        if (channelList != null)
        {
            if (!channelList.isEmpty())
            {
                channelList.clear();
            }
            channelList = null;
        }

        if (selectedImages != null)
        {
            if (!selectedImages.isEmpty())
            {
                selectedImages.clear();
            }
            selectedImages = null;
        }

        if (imageLoader != null)
        {
            imageLoader = null;
        }

        if (infoDialog != null)
        {
            infoDialog = null;
        }

        if (progressDialog != null)
        {
            progressDialog = null;
        }

        if (publishFragment != null)
        {
            publishFragment = null;
        }

        if (postConfirmFragment != null)
        {
            postConfirmFragment = null;
        }

        if (storyConfirmFragment != null)
        {
            storyConfirmFragment = null;
        }

        if (fileHelper != null)
        {
            fileHelper = null;
        }
        if (activityContext != null)
        {
            activityContext = null;
        }
    }

    /**
     * Sets toolbar buttons from the first post's status, so postList must be non-empty; get(0)
     * throws on an empty list. For status 2, 3 or 5 the publish controls hide, the pro button
     * shows, the more button shows only for 2 and the type label takes the published colour.
     * Otherwise changes happen only with an Instagram personal channel: the publish layout shows,
     * and the toolbar shows the publish text, or the pro button when opened from a reminder
     * notification. Without such a channel the views keep their current state.
     */
    public final void updatePublishState(boolean isFromRemainderNotification)
    {
        if (postList.get(DEFAULT_INT) != null && postList.get(DEFAULT_INT).getPostId() != null && !postList.get(DEFAULT_INT).getPostId().isEmpty() &&
                postList.get(DEFAULT_INT).getPostStatus() != null && (postList.get(DEFAULT_INT).getPostStatus() == 2 ||
                postList.get(DEFAULT_INT).getPostStatus() == 3 || postList.get(DEFAULT_INT).getPostStatus() == 5))
        {
            if (publishIgPersonalText != null)
            {
                publishIgPersonalText.setVisibility(View.GONE);
            }
            if (proCreateButton != null)
            {
                proCreateButton.setVisibility(View.VISIBLE);
            }
            if (moreButton != null)
            {
                if (postList.get(DEFAULT_INT).getPostStatus() == 2)
                {
                    moreButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    moreButton.setVisibility(View.GONE);
                }
            }
            if (publishOnIgLayout != null)
            {
                publishOnIgLayout.setVisibility(View.GONE);
            }

            if (postTypeText != null)
            {
                postTypeText.setTextColor(ResourceCompat.getColor(activityContext, R.color.color_published_post));
            }
        }
        else
        {
            if (hasInstagramPersonal)
            {
                if (isFromRemainderNotification)
                {
                    if (publishIgPersonalText != null)
                    {
                        publishIgPersonalText.setVisibility(View.GONE);
                    }
                    if (proCreateButton != null)
                    {
                        proCreateButton.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    if (publishIgPersonalText != null)
                    {
                        publishIgPersonalText.setVisibility(View.VISIBLE);
                    }
                    if (proCreateButton != null)
                    {
                        proCreateButton.setVisibility(View.GONE);
                    }
                }

                if (moreButton != null)
                {
                    moreButton.setVisibility(View.GONE);
                }
                if (publishOnIgLayout != null)
                {
                    publishOnIgLayout.setVisibility(View.VISIBLE);
                }
                if (postTypeText != null)
                {
                    postTypeText.setTextColor(ResourceCompat.getColor(activityContext, R.color.colorAccent));
                }
            }
        }
    }

    /**
     * Fills the screen from the first post after building channel rows, so both adapters must
     * exist first. Each rebuilt row is inserted at index 0, so rows come out in reverse post
     * order, e.g. posts A, B, C give C, B, A. refreshChannels runs before the text section because
     * the counter needs mergedValidation and the has* flags.
     */
    public final void populateViews()
    {
        if (channelAdapter != null && addedChannels != null && !addedChannels.isEmpty())
        {
            channelList.addAll(DEFAULT_INT, addedChannels);
            channelAdapter.notifyItemRangeInserted(DEFAULT_INT, channelList.size());
            refreshChannels();
        }
        else
        {
            if (postList != null && !postList.isEmpty() && channelAdapter != null)
            {
                for (final SocialPost post : postList)
                {
                    if (post != null && post.getChannelId() != null && !post.getChannelId().isEmpty())
                    {
                        final SocialChannel channel = new SocialChannel();
                        channel.setChannelSocialDisplayName(post.getChannelSocialDisplayName());
                        channel.setChannelId(post.getChannelId());
                        channel.setActiveStatus(-26);
                        channel.setChannelType(String.valueOf(post.getChannelType()));
                        channel.setChannelImage(post.getChannelImage());

                        channelList.add(0, channel);
                        channelAdapter.notifyItemRangeInserted(0, channelList.size());
                    }
                }
                refreshChannels();
            }
            else
            {
                // With no posts or no channel adapter the activity is finished.
                finish();
            }
        }

        // postType is the row count, e.g. 2 channels give 2, which later forms labels like
        // post_type_feed_2.
        postType = (channelList != null) ? channelList.size() : 0;

        // The schedule time comes from the first post's string, parsed by ImageLoader2 and
        // formatted with AppUtils2.dateTimeFormat; without one, the calendar's current time is
        // shown.
        if (postList != null && !postList.isEmpty() && postList.get(DEFAULT_INT) != null && postList.get(DEFAULT_INT).getPostScheduleAt() != null && !postList.get(DEFAULT_INT).getPostScheduleAt().isEmpty())
        {
            final Date date = ImageLoader2.getInstance().parseDate(postList.get(DEFAULT_INT).getPostScheduleAt());

            if (scheduleCalendar == null)
            {
                scheduleCalendar = Calendar.getInstance();
            }
            scheduleCalendar.setTime(date);
            if (scheduleCalendar == null)
            {
                scheduleCalendar = Calendar.getInstance();
            }
            final String date_time = AppUtils2.formatDate(scheduleCalendar.getTime(), AppUtils2.dateTimeFormat);
            if (scheduledDateText != null)
            {
                scheduledDateText.setText(date_time);
            }
        }
        else
        {
            if (scheduledDateText != null)
            {
                if (scheduleCalendar == null)
                {
                    scheduleCalendar = Calendar.getInstance();
                }
                scheduledDateText.setText(AppUtils2.formatDate(scheduleCalendar.getTime(), AppUtils2.dateTimeFormat));
            }
        }

        if (postList != null && !postList.isEmpty() && postList.get(DEFAULT_INT) != null)
        {
            // A non-empty message shows the text box and counter area, an empty or missing one
            // hides the counter area. The counter is filled only when a merged validation with a
            // positive maximum length exists.
            if (postList.get(DEFAULT_INT).getPostMessage() != null && !postList.get(DEFAULT_INT).getPostMessage().isEmpty())
            {
                postText.setVisibility(View.VISIBLE);
                postText.setText(postList.get(DEFAULT_INT).getPostMessage());

                if (textValidationLayout != null)
                {
                    textValidationLayout.setVisibility(View.VISIBLE);
                }
                final String msg = postList.get(DEFAULT_INT).getPostMessage();

                if (mergedValidation != null && msg != null && postText != null && validateImage != null && textCountText != null &&
                        mergedValidation.getMaxMessageLength() != null && mergedValidation.getMaxMessageLength() > 0)
                {
                    // The icon follows the channel type name that set the tightest length limit,
                    // compared with the names channelTypeToName returns; a name not listed keeps
                    // the current icon.
                    if (validateImage != null && mergedValidation.getChannelType() != null)
                    {
                        if (mergedValidation.getChannelType().equals(channelTypeToName(String.valueOf(3))))
                        {
                            validateImage.setImageDrawable(ResourceCompat.getDrawable(activityContext, R.drawable.ic_post_scheduler_validation_instagram));
                        }
                        else if (mergedValidation.getChannelType().equals(channelTypeToName(String.valueOf(2))) ||
                                mergedValidation.getChannelType().equals(channelTypeToName(String.valueOf(1))))
                        {
                            validateImage.setImageDrawable(ResourceCompat.getDrawable(activityContext, R.drawable.ic_post_scheduler_validation_facebook));
                        }
                        else if (mergedValidation.getChannelType().equals(channelTypeToName(String.valueOf(4))))
                        {
                            validateImage.setImageDrawable(ResourceCompat.getDrawable(activityContext, R.drawable.ic_post_scheduler_validation_twitter));
                        }
                        else if (mergedValidation.getChannelType().equals(channelTypeToName(String.valueOf(5))) ||
                                mergedValidation.getChannelType().equals(channelTypeToName(String.valueOf(6))))
                        {
                            validateImage.setImageDrawable(ResourceCompat.getDrawable(activityContext, R.drawable.ic_post_scheduler_validation_linked_in));
                        }
                    }

                    // Remaining characters are the maximum minus String.length, which counts
                    // UTF-16 units, so an emoji can count as two. E.g. a maximum of 100 and a
                    // 120-character message give -20, shown in red; 0 or more uses the normal
                    // colours.
                    final int value = mergedValidation.getMaxMessageLength() - msg.length();
                    if (value < 0)
                    {
                        validateImage.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(activityContext, R.color.color_red)));
                        textCountText.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(activityContext, R.color.color_red)));
                    }
                    else
                    {
                        validateImage.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(activityContext, R.color.color_def_validation_for_social_channel)));
                        textCountText.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(activityContext, R.color.color_post_text_count)));
                    }
                    textCountText.setText(String.valueOf(value));

                    // Hashtags are counted only for an Instagram feed channel. Each match is a #
                    // followed by a run of non-space characters, so "#sun #sea" gives 2 and the
                    // counter shows 28, while "#a#b" is a single match. Over 30 shows a negative
                    // number in red; with none the counter shows 30 and keeps its colours.
                    if (hasInstagramFeed)
                    {
                        try
                        {
                            final Pattern MY_PATTERN = Pattern.compile("#(\\S+)");
                            final String text = msg;
                            final Matcher mat = MY_PATTERN.matcher(text);
                            final ArrayList<String> hashtags = new ArrayList<>();

                            while (mat.find())
                            {
                                hashtags.add(mat.group(1));
                            }

                            // Instagram allows up to 30 hashtags
                            if (hashTagCounterText != null)
                            {
                                hashTagCounterText.setText(String.valueOf(30 - hashtags.size()));
                            }
                            if (hashtags.size() != 0)
                            {
                                if (hashtags.size() <= 30)
                                {
                                    if (hashTagImage != null)
                                    {
                                        hashTagImage.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(activityContext, R.color.color_def_validation_for_social_channel)));
                                    }
                                    if (hashTagCounterText != null)
                                    {
                                        hashTagCounterText.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(activityContext, R.color.color_post_text_count)));
                                    }
                                }
                                else
                                {
                                    if (hashTagImage != null)
                                    {
                                        hashTagImage.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(activityContext, R.color.color_red)));
                                    }
                                    if (hashTagCounterText != null)
                                    {
                                        hashTagCounterText.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(activityContext, R.color.color_red)));
                                    }
                                }
                            }
                        }
                        catch (final Throwable throwable)
                        {
                            throwable.printStackTrace();
                        }
                    }
                }
            }
            else
            {
                if (textValidationLayout != null)
                {
                    textValidationLayout.setVisibility(View.GONE);
                }
            }

        }

        // Images of the first post replace selectedImages and are announced as an inserted range;
        // with no images, or no adapter, the image list is hidden.
        if (postList != null && !postList.isEmpty() && postList.get(DEFAULT_INT) != null && postList.get(DEFAULT_INT).getImages() != null && !postList.get(DEFAULT_INT).getImages().isEmpty() && imageAdapter != null)
        {
            if (selectedImages == null)
            {
                selectedImages = new ArrayList<>();
            }
            else if (!selectedImages.isEmpty())
            {
                selectedImages.clear();
            }
            selectedImages.addAll(DEFAULT_INT, postList.get(DEFAULT_INT).getImages());
            imageAdapter.notifyItemRangeInserted(DEFAULT_INT, selectedImages.size());
            selectedImageList.setVisibility(View.VISIBLE);
        }
        else
        {
            selectedImageList.setVisibility(View.GONE);
        }

        // For an Instagram feed channel with a known post type the label is set again: type 4
        // reads as story, any other as feed.
        if (hasInstagramFeed && postList != null && !postList.isEmpty() && postList.get(DEFAULT_INT) != null && postList.get(DEFAULT_INT).getPostType() != null && postList.get(DEFAULT_INT).getPostType() != -1)
        {
            if (postList.get(0).getPostType() == 4)
            {
                if (postTypeText != null)
                {
                    postTypeText.setText(activityContext.getResources().getString(R.string.txt_post_type_story));
                }
            }
            else
            {
                if (postTypeText != null)
                {
                    postTypeText.setText(activityContext.getResources().getString(R.string.txt_post_type_feed));
                }
            }
        }
    }

    /**
     * Recomputes channel flags, isStoryPost, channelTypes and mergedValidation from channelList
     * and postList, then shows or hides the post type, hashtag and validation layouts. Callers
     * that read mergedValidation or the has* flags need it to have run first.
     */
    public final void refreshChannels()
    {
        boolean isValidate = false;

        if (channelList != null && !channelList.isEmpty())
        {
            // Flags and names are reset only when channelList has rows; with an empty list the
            // earlier values stay and are used below.
            mergedValidation = null; // Clear old data
            hasInstagramFeed = false;
            hasTwitter = false;
            hasFacebook = false;
            hasLinkedIn = false;
            hasMultiplePersonal = false;
            if (channelTypes != null)
            {
                if (!channelTypes.isEmpty())
                {
                    channelTypes.clear(); // Clear old data
                }
            }
            else
            {
                channelTypes = new ArrayList<>();
            }
            for (final SocialChannel channel : channelList)
            {
                if (channel != null && channel.getChannelId() != null && !channel.getChannelId().isEmpty() && channel.getChannelType() != null)
                {
                    // Each channel sets at most one flag, tried in this order: type 3 or 11
                    // Instagram feed, 12 or 8 personal, 4 Twitter, 1 or 2 Facebook, 5 or 6
                    // LinkedIn. E.g. types 3, 12, 12 set hasInstagramFeed, then
                    // hasInstagramPersonal, then hasMultiplePersonal.
                    if (!hasInstagramFeed && (channel.getChannelType().equalsIgnoreCase(String.valueOf(3)) ||
                            channel.getChannelType().equalsIgnoreCase(String.valueOf(11))))
                    {
                        hasInstagramFeed = true;
                    }
                    else if (channel.getChannelType().equalsIgnoreCase(String.valueOf(12)) || channel.getChannelType().equalsIgnoreCase(String.valueOf(8)))
                    {
                        // The first personal channel sets hasInstagramPersonal and the next sets
                        // hasMultiplePersonal; once both are true, further personal channels
                        // change nothing.
                        if ((!hasMultiplePersonal || !hasInstagramPersonal))
                        {
                            if (!hasInstagramPersonal)
                            {
                                hasInstagramPersonal = true;
                            }
                            else
                            {
                                hasMultiplePersonal = true;
                            }
                        }
                    }
                    else if (!hasTwitter && channel.getChannelType().equalsIgnoreCase(String.valueOf(4)))
                    {
                        hasTwitter = true;
                    }
                    else if (!hasFacebook && (channel.getChannelType().equalsIgnoreCase(String.valueOf(2)) ||
                            channel.getChannelType().equalsIgnoreCase(String.valueOf(1))))
                    {
                        hasFacebook = true;
                    }
                    else if (!hasLinkedIn && (channel.getChannelType().equalsIgnoreCase(String.valueOf(5)) ||
                            channel.getChannelType().equalsIgnoreCase(String.valueOf(6))))
                    {
                        hasLinkedIn = true;
                    }
                }
            }
        }

        // This loop can only turn isStoryPost on: the first post with type 4 sets it and ends the
        // loop.
        for (final SocialPost post : postList)
        {
            if (!isStoryPost && post != null && post.getPostType() != null && post.getPostType() == 4)
            {
                isStoryPost = true;
                break;
            }
        }

        // Instagram channels add the story or feed name by isStoryPost, e.g. a feed channel with a
        // story post adds instagram_story, and the post type and hashtag layouts show.
        if (hasInstagramFeed || hasInstagramPersonal)
        {
            if (hasInstagramFeed)
            {
                if (isStoryPost)
                {
                    addChannelType(String.valueOf(11));
                }
                else
                {
                    addChannelType(String.valueOf(3));
                }
            }
            if (hasInstagramPersonal)
            {
                if (isStoryPost)
                {
                    addChannelType(String.valueOf(12));
                }
                else
                {
                    addChannelType(String.valueOf(8));
                }
            }

            if (postTypeLayout != null && postTypeLayout.getVisibility() != View.VISIBLE)
            {
                postTypeLayout.setVisibility(View.VISIBLE);
            }

            if (hashTagLayout != null && hashTagLayout.getVisibility() != View.VISIBLE)
            {
                hashTagLayout.setVisibility(View.VISIBLE);
            }
            isValidate = true;
        }
        else
        {
            if (postTypeLayout != null && postTypeLayout.getVisibility() != View.GONE)
            {
                postTypeLayout.setVisibility(View.GONE);
            }
            if (hashTagLayout != null && hashTagLayout.getVisibility() != View.GONE)
            {
                hashTagLayout.setVisibility(View.GONE);
            }
        }

        // Twitter adds type 4, Facebook always type 2 and LinkedIn type 5, since 1 and 2, and 5
        // and 6, each map to one name; any of them turns validation on.
        if (hasTwitter)
        {
            addChannelType(String.valueOf(4));
            isValidate = true;
        }
        if (hasFacebook)
        {
            addChannelType(String.valueOf(2));
            isValidate = true;
        }
        if (hasLinkedIn)
        {
            addChannelType(String.valueOf(5));
            isValidate = true;
        }

        // For each collected name the first validation with the same channel type, ignoring case,
        // is taken, so temp follows the order of channelTypes with one entry per matching name.
        if (isValidate)
        {
            if (channelValidations == null || channelValidations.size() == 0)
            {
                // Load the validations again if they are missing
                loadChannelValidation();
            }
            final ArrayList<ChannelValidation> temp = new ArrayList<>();
            for (final String type : channelTypes)
            {
                if (type != null && !type.isEmpty())
                {
                    for (final ChannelValidation validation : channelValidations)
                    {
                        if (validation != null && validation.getChannelType() != null && !validation.getChannelType().isEmpty() && type.equalsIgnoreCase(validation.getChannelType()))
                        {
                            temp.add(validation);
                            break;
                        }
                    }
                }
            }

            // The first picked validation seeds a new ChannelValidation through setAllValue, and
            // each later one tightens it. The smaller maximum length wins and brings its channel
            // type, e.g. 500 then 100 gives 100 with the second type; the smaller minimum and
            // maximum image counts win, and the larger compulsory flags win.
            if (!temp.isEmpty())
            {
                for (final ChannelValidation channelValidation : temp)
                {
                    if (channelValidation != null)
                    {
                        if (mergedValidation != null)
                        {
                            if (channelValidation.getMaxMessageLength() < mergedValidation.getMaxMessageLength())
                            {
                                mergedValidation.setChannelType(channelValidation.getChannelType());
                                mergedValidation.setMaxMessageLength(channelValidation.getMaxMessageLength());
                            }
                            // Image formats are intersected when the incoming list lacks one of the
                            // merged ones. The result can be an empty list, never null.
                            if (!channelValidation.getImageFormat().containsAll(mergedValidation.getImageFormat()))
                            {
                                final ArrayList<String> listOfCommonImageFormat = new ArrayList<>();
                                for (final String format : mergedValidation.getImageFormat())
                                {
                                    if (format != null && !format.isEmpty())
                                    {
                                        for (final String format1 : channelValidation.getImageFormat())
                                        {
                                            if (format1 != null && format1.equalsIgnoreCase(format))
                                            {
                                                listOfCommonImageFormat.add(format1);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (mergedValidation.getImageFormat() != null && !mergedValidation.getImageFormat().isEmpty())
                                {
                                    mergedValidation.getImageFormat().clear();
                                }
                                if (!listOfCommonImageFormat.isEmpty())
                                {
                                    mergedValidation.setImageFormat(listOfCommonImageFormat);
                                }
                                else
                                {
                                    mergedValidation.setImageFormat(new ArrayList<String>());
                                }
                            }
                            if (channelValidation.getMinMultipleImage() < mergedValidation.getMinMultipleImage())
                            {
                                mergedValidation.setMinMultipleImage(channelValidation.getMinMultipleImage());
                            }
                            if (channelValidation.getMaxMultipleImage() < mergedValidation.getMaxMultipleImage())
                            {
                                mergedValidation.setMaxMultipleImage(channelValidation.getMaxMultipleImage());
                            }
                            if (channelValidation.getIsMessageCompulsory() > mergedValidation.getIsMessageCompulsory())
                            {
                                mergedValidation.setIsMessageCompulsory(channelValidation.getIsMessageCompulsory());
                            }
                            if (channelValidation.getIsImageCompulsory() > mergedValidation.getIsImageCompulsory())
                            {
                                mergedValidation.setIsImageCompulsory(channelValidation.getIsImageCompulsory());
                            }
                        }
                        else
                        {
                            mergedValidation = new ChannelValidation();
                            mergedValidation.setAllValue(channelValidation);
                        }
                    }
                }
            }
        }
        // A merged validation shows the validation layout, and the hashtag layout only for an
        // Instagram feed channel. Each image with an original path is then replaced by a new
        // PostImage built from its five fields and its row is notified, so the adapter binds it
        // again.
        if (mergedValidation != null)
        {
            if (validateLayout != null && validateLayout.getVisibility() != View.VISIBLE)
            {
                validateLayout.setVisibility(View.VISIBLE);
            }

            if (hashTagLayout != null)
            {
                hashTagLayout.setVisibility((hasInstagramFeed) ? View.VISIBLE : View.GONE);
            }
            if (selectedImages != null && !selectedImages.isEmpty() && imageAdapter != null)
            {
                for (int i = 0; i < selectedImages.size(); i++)
                {
                    final PostImage postImage = selectedImages.get(i);
                    if (postImage != null && postImage.originalImg != null && !postImage.originalImg.isEmpty())
                    {
                        selectedImages.set(i, new PostImage(postImage.originalImg, postImage.imageId, postImage.webpImg, postImage.height, postImage.width));
                        imageAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
        else
        {
            if (validateLayout != null && validateLayout.getVisibility() != View.GONE)
            {
                validateLayout.setVisibility(View.GONE);
            }

            if (hashTagLayout != null && hashTagLayout.getVisibility() != View.GONE)
            {
                hashTagLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns a numeric channel type into its name and appends it to channelTypes; blank input and
     * types with no name are ignored, e.g. "7" adds nothing and "2" adds facebook.
     */
    public final void addChannelType(final String channelType)
    {
        if (channelType != null && !channelType.isEmpty())
        {
            final String channelName = channelTypeToName(channelType);
            if (channelName != null)
            {
                if (channelTypes.size() != 0)
                {
                    for (final String value : channelTypes)
                    {
                        if (value.equalsIgnoreCase(channelType))
                        {
                            return;
                        }
                    }

                    channelTypes.add(channelName);
                }
                else
                {
                    channelTypes.add(channelName);
                }
            }
        }
    }

    /**
     * Maps numeric type strings to the names refreshChannels matches against validation entries: 1
     * and 2 to facebook, 5 and 6 to linkedin, and 3, 4, 8, 11 and 12 each to its own name;
     * anything else gives null. A null argument throws NullPointerException.
     */
    public final String channelTypeToName(final String channelType)
    {
        if (channelType.equals(String.valueOf(1)) || channelType.equals(String.valueOf(2)))
        {
            return "facebook";
        }
        else if (channelType.equals(String.valueOf(3)))
        {
            return "instagram_feed";
        }
        else if (channelType.equals(String.valueOf(4)))
        {
            return "twitter";
        }
        else if (channelType.equals(String.valueOf(11)))
        {
            return "instagram_story";
        }
        else if (channelType.equals(String.valueOf(8)))
        {
            return "instagram_personal_feed";
        }
        else if (channelType.equals(String.valueOf(12)))
        {
            return "instagram_personal_story";
        }
        else if (channelType.equals(String.valueOf(5)) || channelType.equals(String.valueOf(6)))
        {
            return "linkedin";
        }
        return null;
    }

    /**
     * Launches Instagram after copying any post text to the clipboard with a toast. The intent
     * from ActivityUtils is used when something resolves it, otherwise the package's launch
     * intent, and if neither exists nothing starts. canResume is cleared whenever Instagram is
     * installed, so the next onResume shows the confirm sheet; without Instagram the required-app
     * dialog shows instead.
     */
    public final void openInstagram()
    {
        try
        {
            if (AppUtils2.isActivityAlive(this))
            {
                if (AppUtils2.isInstagramInstalled(this))
                {
                    final Intent instgramIntent = ActivityUtils.createInstagramIntent(activityContext.getPackageManager());
                    if (postText != null && postText.getText() != null && postText.getText().length() > 0)
                    {
                        AppUtils2.copyToClipboard(this, postText.getText().toString());
                        Toast.makeText(this, getResources().getString(R.string.txt_post_copied_success), Toast.LENGTH_SHORT).show();
                    }
                    if (instgramIntent.resolveActivity(getPackageManager()) != null)
                    {
                        startActivity(instgramIntent);
                    }
                    else
                    {
                        // Fall back to the app's launch intent.
                        final Intent i = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                        if (i != null)
                        {
                            startActivity(i);
                        }
                    }
                    canResume = false;
                }
                else
                {
                    showInstagramRequired();
                }
            }
        }
        catch (final Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    /**
     * Creates FileUtils2 on first use from activityContext, so it must not run before onCreate
     * assigns that field.
     */
    public final FileUtils2 getFileHelper()
    {
        if (fileHelper == null)
        {
            fileHelper = new FileUtils2(activityContext);
        }
        return fileHelper;
    }

    /**
     * Entry of the preparation chain. Without Instagram it shows the required-app dialog; when
     * media is already prepared it opens Instagram at once. Otherwise it shows a progress view and
     * walks selectedImages from last to first, putting paths FileUtils.isHttpUrl accepts into
     * uploadPaths and counting them, and all others into localImagePaths. E.g. remote R1, local L,
     * remote R2 give uploadPaths R2, R1 and uploadCount 2. Remote images are fetched first and
     * local files scanned after; with no images nothing starts.
     */
    public final void startUpload()
    {
        if (AppUtils2.isActivityAlive(this))
        {
            if (!AppUtils2.isInstagramInstalled(this))
            {
                showInstagramRequired();
            }
            else
            {
                if (openInstagram || mediaScanDone)
                {
                    // Flag cleared so onResume does not launch Instagram a second time.
                    openInstagram = false;
                    openInstagram();
                }
                else
                {
                    if (fileHelper != null && selectedImages != null && selectedImages.size() > 0)
                    {
                        if (AppUtils2.isActivityAlive(this))
                        {
                            runOnUiThread(new LayoutRunnable(R.string.preparing_post, 18, this));
                        }
                        for (int i = selectedImages.size() - 1; i >= 0; i--)
                        {
                            if (selectedImages.get(i) != null && selectedImages.get(i).originalImg != null && !selectedImages.get(i).originalImg.isEmpty())
                            {
                                final String filePath = selectedImages.get(i).originalImg;
                                if (FileUtils.isHttpUrl(filePath))
                                {
                                    uploadCount++;
                                    uploadPaths.add(filePath);
                                }
                                else
                                {
                                    localImagePaths.add(filePath);
                                }
                            }
                        }

                        if (uploadCount > 0)
                        {
                            uploadNextImage();
                        }
                        else
                        {
                            scanMediaFiles();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the URL at uploadIndex into the temp upload folder under a generated name that keeps
     * the source extension, e.g. a .png URL is saved as a generated name plus .png. The request is
     * built through Logger3 and its EmojiEditTextDelegate callback receives the new name. An index
     * past the end or a blank path goes straight to handleUploadResult(false).
     */
    public final void uploadNextImage()
    {
        if (uploadPaths != null && uploadIndex < uploadPaths.size())
        {
            if (uploadPaths.get(uploadIndex) != null && !uploadPaths.get(uploadIndex).isEmpty())
            {
                final String newImageName = FileUtils.generateImageName() + "." + FileUtils.getFileExtension(uploadPaths.get(uploadIndex));

                final DownloadRequest request = Logger3.newRequest(uploadPaths.get(uploadIndex), getFileHelper().getInternalFilesPath() + File.separator + BusinessCardApplication.TEMP_ROOT_FOLDER + File.separator + BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER, newImageName).build();
                request.config = new MultiListener(12);
                request.enqueue(new EmojiEditTextDelegate(this, 27, newImageName, false));
            }
            else
            {
                handleUploadResult(false);
            }
        }
        else
        {
            handleUploadResult(false);
        }
    }

    /**
     * Advances the remote chain. When uploadIndex is the last remote image, uploadCount minus 1,
     * media is marked ready and local scanning starts. Before that, a failure dismisses progress
     * and shows the connection error, ending the chain, while success moves to the next index.
     * E.g. with uploadCount 2, success at index 0 fetches index 1, and the result at index 1
     * starts scanning.
     */
    public final void handleUploadResult(final boolean success)
    {
        if (AppUtils2.isActivityAlive(this))
        {
            if (uploadCount - 1 == uploadIndex)
            {
                mediaScanDone = true;
                scanMediaFiles();
            }
            else
            {
                if (!success)
                {
                    dismissProgress();
                    showMessage(activityContext.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                }
                else
                {
                    uploadIndex++;
                    uploadNextImage();
                }
            }
        }
    }

    /**
     * Handles the local path at mediaScanIndex: the file is exported with FileUtils.exportFile and
     * the new path handed to MediaScannerConnection, then a UiActionRunnable is posted to the main
     * looper after 2000 ms. An export error is printed and the delayed post still happens. An
     * index past the end, including an empty list, or a blank path goes to
     * handleScanResult(false).
     */
    public final void scanMediaFiles()
    {
        if (localImagePaths != null && mediaScanIndex < localImagePaths.size())
        {
            if (localImagePaths.get(mediaScanIndex) != null && !localImagePaths.get(mediaScanIndex).isEmpty())
            {
                try
                {
                    final File file = FileUtils.uriStringToFile(localImagePaths.get(mediaScanIndex));
                    final String newFilePath = FileUtils.exportFile(this, file);
                    MediaScannerConnection.scanFile(this, new String[]{newFilePath}, null, new MediaScanListener(12));
                }
                catch (final Exception e)
                {
                    e.printStackTrace();
                }
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new UiActionRunnable(this, 0), 2000);
            }
            else
            {
                handleScanResult(false);
            }
        }
        else
        {
            handleScanResult(false);
        }
    }

    /**
     * Ends the chain once mediaScanIndex reaches the last local path, dismissing progress and
     * opening Instagram. With an empty list size minus 1 is -1, so index 0 already ends it; with 3
     * paths, indices 0 and 1 advance on success and index 2 ends it. A failure before the last
     * index shows the connection error and stops.
     */
    public final void handleScanResult(final boolean success)
    {
        if (AppUtils2.isActivityAlive(this))
        {
            if (mediaScanIndex >= localImagePaths.size() - 1)
            {
                dismissProgress();
                openInstagram();
            }
            else
            {
                if (!success)
                {
                    dismissProgress();
                    showMessage(activityContext.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                }
                else
                {
                    mediaScanIndex++;
                    scanMediaFiles();
                }
            }
        }
    }

    /**
     * Opens a preview of one image, preferring the webp path over the original; with neither,
     * nothing opens. The size comes from the image when both dimensions are positive; otherwise
     * the file header is decoded with inJustDecodeBounds, which fills outWidth and outHeight
     * without loading pixels. The tablet flag picks the preview activity, which receives the
     * one-sample list and a flag to show it without a border.
     */
    @Override
    public final void onImageClick(final PostImage image)
    {
        String filePath = null;
        if (image.webpImg != null && !image.webpImg.isEmpty())
        {
            filePath = image.webpImg;
        }
        else if (image.originalImg != null && !image.originalImg.isEmpty())
        {
            filePath = image.originalImg;
        }

        if (filePath != null)
        {
            final ArrayList<AspectRatioSample> sampleList = new ArrayList<>();
            final AspectRatioSample sample = new AspectRatioSample();
            sample.setSampleImage(filePath);
            if (image.height != null && image.height > 0 && image.width != null && image.width > 0)
            {
                sample.setHeight(image.height);
                sample.setWidth(image.width);
            }
            else
            {
                final int height;
                int width;
                final String absPath = FileUtils.uriStringToFile(filePath).getAbsolutePath();

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(absPath, options);
                width = options.outWidth;
                height = options.outHeight;

                // Decode the bounds once more if the width could not be read
                if (width == -1)
                {
                    options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(absPath, options);
                    width = options.outWidth;
                }

                sample.setHeight(height);
                sample.setWidth(width);
            }

            sampleList.add(sample);
            if (!sampleList.isEmpty())
            {
                Intent show;
                if (useTabPreview)
                {
                    show = new Intent(this, PreviewImageActivityTab.class);
                }
                else
                {
                    show = new Intent(this, PreviewImageActivity.class);
                }
                show.putExtra("preview_img_path_list", sampleList);
                show.putExtra("is_preview_show_without_border", true);
                startActivity(show);
            }
        }
    }

    /**
     * Reads post_scheduler_validation.json from assets, parses it with the shared Gson into
     * ChannelValidationModel and appends its channel entries to channelValidations. It adds rather
     * than replaces, and refreshChannels calls it again only when the list is empty; a missing
     * asset or a parse failure is caught and printed, leaving the list unchanged.
     */
    public final void loadChannelValidation()
    {
        try
        {
            if (AppUtils2.isActivityAlive(this))
            {
                final String jsonString = AssetReader.readAsset(activityContext, "post_scheduler_validation.json");
                final ChannelValidationModel data = TypedHolder.getMainInstance().getPlainGson().fromJson(jsonString, ChannelValidationModel.class);
                channelValidations.addAll(data.getChannels_validation());
            }
        }
        catch (final Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    /**
     * Acts on a post option using the first post's publish URL: VIEW_YOUR_POST opens it in the
     * social app for the post's positive channel type, COPY_PUBLISH_POST_LINK copies it with a
     * toast, and SHARE_PUBLISH_POST_LINK opens a share chooser. With no URL none of them does
     * anything.
     */
    public final void handlePublishAction(PublishPostAction publishPostAction)
    {
        if (AppUtils2.isActivityAlive(this))
        {
            String publishPostId = null;
            if (postList != null && !postList.isEmpty() && postList.get(0) != null && postList.get(0).getPublishUrl() != null && !postList.get(0).getPublishUrl().isEmpty())
            {
                publishPostId = postList.get(0).getPublishUrl();
            }
            if (publishPostAction == PublishPostAction.VIEW_YOUR_POST)
            {
                if (publishPostId != null && postList.get(0).getChannelType() != null && postList.get(0).getChannelType() > 0)
                {
                    AppUtils2.openSocialApp(this, publishPostId, postList.get(0).getChannelType());
                }
            }
            else if (publishPostAction == PublishPostAction.COPY_PUBLISH_POST_LINK)
            {
                if (publishPostId != null)
                {
                    AppUtils2.copyToClipboard(this, publishPostId);
                    Toast.makeText(this, getResources().getString(R.string.txt_post_link_copy_success), Toast.LENGTH_SHORT).show();
                }
            }
            else if (publishPostAction == PublishPostAction.SHARE_PUBLISH_POST_LINK && publishPostId != null)
            {
                AppUtils2.shareTextChooser(this, publishPostId, null, publishPostId);
            }
        }
    }

    /**
     * When the activity is alive, each call first logs the result, with publish_success only for
     * 200. -99 shows the connection error. 200 marks the post published, refreshes the buttons,
     * returns RESULT_OK with is_post_schedule false, the code and message, and finishes. 400, 401
     * and 404 show an error alert, 404 with its own token text, whose DatabaseCallback keeps the
     * status and message; no alert is built while one is visible. Any other status shows the
     * message, or a default update-failed text when it is blank.
     */
    @Override
    public final void onPublishResult(final int status, final int type, final String message)
    {
        if (AppUtils2.isActivityAlive(this))
        {
            TypedHolder.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_yes_button_click", "view_post_screen", (isStoryPost) ? "post_type_story_" + type : "post_type_feed_" + type, ((status == 200) ? "publish_success" : "publish_failed"));
            if (status != -99)
            {
                switch (status)
                {
                    case 200:
                    {
                        isPosted = true;
                        updatePublishState(false);

                        final Intent intent = new Intent();
                        intent.putExtra("is_post_schedule", !isPosted);
                        intent.putExtra("post_scheduled_error_code", status);
                        intent.putExtra("post_scheduled_error_msg", message);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                    case 400:
                    case 401:
                    case 404:
                    {
                        if (AppUtils2.isActivityAlive(this))
                        {
                            if (infoDialog == null || !infoDialog.isVisible())
                            {
                                final String alertMsg;
                                if (status == 404)
                                {
                                    alertMsg = getString(R.string.token_error_msg);
                                }
                                else
                                {
                                    alertMsg = getString(R.string.token_error_msg_invalid);
                                }

                                infoDialog = MessageDialogFragment.newAlert(getString(R.string.error), alertMsg, activityContext.getResources().getString(R.string.general_ok));
                                infoDialog.listener = new DatabaseCallback(this, status, message, 14);
                                final Dialog dialog = infoDialog.createDialog(activityContext);
                                if (dialog != null)
                                {
                                    dialog.show();
                                }
                            }
                        }
                        break;
                    }
                    default:
                    {
                        showMessage((message == null || message.isEmpty()) ? activityContext.getResources().getString(R.string.post_update_failed) : message, MessageType.ERROR);
                        break;
                    }
                }
            }
            else
            {
                showMessage(activityContext.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
            }
        }
    }

    /**
     * Opens the single-channel confirm sheet, giving it this activity and isStoryPost through
     * fields, and logs the open with the channel count in the label, e.g. post_type_feed_1.
     */
    public final void showConfirmPost()
    {
        try
        {
            if (AppUtils2.isActivityAlive(this) && getSupportFragmentManager() != null)
            {
                KeyboardUtils.hideKeyboard(activityContext);

                final FragmentManager supportFragmentManager = getSupportFragmentManager();
                final Fragment oldfragment = supportFragmentManager.findFragmentByTag(InstagramPersonalConfirmFragment.class.getName());

                // A repeat tap while the dialog is already added takes this branch and does not
                // open a second InstagramPersonalConfirmFragment.
                if (oldfragment != null && oldfragment.isAdded())
                {
                    final FragmentTransaction ft = supportFragmentManager.beginTransaction();
                    ft.remove(oldfragment);
                    ft.commitAllowingStateLoss();
                }
                else
                {
                    final Bundle bundle = new Bundle();
                    postConfirmFragment = new InstagramPersonalConfirmFragment();
                    postConfirmFragment.setArguments(bundle);
                    postConfirmFragment.activity = activityContext;
                    postConfirmFragment.isStory = isStoryPost;

                    if (!postConfirmFragment.isAdded() && !postConfirmFragment.isVisible())
                    {
                        TypedHolder.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_open", "view_post_screen", (isStoryPost) ? "post_type_story_" + postType : "post_type_feed_" + postType, null);
                        postConfirmFragment.show(supportFragmentManager, InstagramPersonalConfirmFragment.class.getName());
                    }
                }
            }
        }
        catch (final Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    /**
     * Opens the multi-channel confirm sheet, or removes it when already added. It receives
     * postList itself, not a copy, so both sides see the same post objects, along with isStoryPost
     * and postType.
     */
    public final void showConfirmStory()
    {
        try
        {
            if (AppUtils2.isActivityAlive(this) && getSupportFragmentManager() != null)
            {
                KeyboardUtils.hideKeyboard(activityContext);
                final FragmentManager supportFragmentManager = getSupportFragmentManager();
                final Fragment oldfragment = supportFragmentManager.findFragmentByTag(InstagramChannelConfirmFragment.class.getName());
                if (oldfragment != null && oldfragment.isAdded())
                {
                    final FragmentTransaction ft = supportFragmentManager.beginTransaction();
                    ft.remove(oldfragment);
                    ft.commitAllowingStateLoss();
                }
                else
                {
                    final Bundle bundle = new Bundle();
                    storyConfirmFragment = new InstagramChannelConfirmFragment();
                    storyConfirmFragment.setArguments(bundle);
                    storyConfirmFragment.activity = activityContext;
                    storyConfirmFragment.allPosts = postList;
                    storyConfirmFragment.isStory = isStoryPost;
                    storyConfirmFragment.postType = postType;
                    // The sheet makes its own loader (channelHelper, an ImageLoader2) in onAttach; this ImageLoader3 does not fit it.

                    if (!storyConfirmFragment.isAdded() && !storyConfirmFragment.isVisible())
                    {
                        TypedHolder.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_open", "view_post_screen", (isStoryPost) ? "post_type_story_" + postType : "post_type_feed_" + postType, null);
                        storyConfirmFragment.show(supportFragmentManager, InstagramChannelConfirmFragment.class.getName());
                    }
                }
            }
        }
        catch (final Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    /**
     * Registers this activity as the repository listener and sends the ids with publishBelongTo to
     * updateInstagramRemainderPosts. Null or empty ids fall back to every non-empty post id in
     * postList, e.g. posts p1 and p2 give p1, p2; if that is still empty nothing is sent. Without
     * a repository instance only a no_publish event is logged.
     */
    public final void publishPosts(final ArrayList<String> postIds)
    {
        if (AppUtils2.isActivityAlive(this))
        {
            if (ChannelPostRepository.getInstance() != null)
            {
                ChannelPostRepository.getInstance().setListener(this);
                ArrayList<String> ids = postIds;
                if (ids == null)
                {
                    ids = new ArrayList<>();
                }
                if (ids.size() == 0)
                {
                    if (postList != null && !postList.isEmpty())
                    {
                        for (final SocialPost post : postList)
                        {
                            if (post != null && post.getPostId() != null && !post.getPostId().isEmpty())
                            {
                                ids.add(post.getPostId());
                            }
                        }
                    }
                }
                if (!ids.isEmpty())
                {
                    ChannelPostRepository.getInstance().updateInstagramRemainderPosts(this, ids, publishBelongTo);
                }
            }
            else
            {
                TypedHolder.getSharedInstance().logEventWithParams("no_publish_button_click", "publish_confirmation_popup", (isPosted) ? "posted" : "ready_to_publish", null);
            }
        }
    }

    /**
     * Tablets only: the banner hides when ad-free or in landscape and shows otherwise, so rotating
     * back to portrait brings it back; on phones nothing changes here.
     */
    @Override
    public final void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        if (useTabPreview)
        {
            if (UserSession.getInstance().isPurchasedAdFree() || AppUtils2.isLandscape(activityContext))
            {
                if (bannerContainer != null)
                {
                    bannerContainer.setVisibility(View.GONE);
                }
            }
            else
            {
                if (bannerContainer != null)
                {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Deletes the temp upload folder, the same path uploadNextImage saves into, so each
     * preparation starts without files from an earlier run.
     */
    public final void createTempFolder()
    {
        final String cacheFolderPath = getFileHelper().getInternalFilesPath() + File.separator + BusinessCardApplication.TEMP_ROOT_FOLDER + File.separator + BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER;
        FileUtils2.deleteDirectory(cacheFolderPath);
    }

    /**
     * Shows the Instagram-required alert with a MultiListener2 bound to this activity as its
     * listener; nothing new opens while the current infoDialog is visible.
     */
    public final void showInstagramRequired()
    {
        if (AppUtils2.isActivityAlive(this))
        {
            if (infoDialog == null || !infoDialog.isVisible())
            {
                infoDialog = MessageDialogFragment.newAlert(activityContext.getResources().getString(R.string.txt_instagram_app_required_dialog_title),
                        activityContext.getResources().getString(R.string.txt_instagram_app_required_dialog_desc), activityContext.getResources().getString(R.string.txt_instagram_app_required_dialog_neutral));
                infoDialog.listener = new MultiListener2(this, 25);
                final Dialog dialog = infoDialog.createDialog(activityContext);
                if (dialog != null)
                {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Shows a delayed toast through AppUtils2, passing the channel list and publish layout views;
     * a null type falls back to DEFAULT.
     */
    public final void showMessage(final String message, final MessageType messageType)
    {
        AppUtils2.showToastDelayed((messageType == null) ? MessageType.DEFAULT : messageType, this, allChannelList, publishOnIgLayout, message);
    }

    /**
     * Posts a LayoutRunnable with the please_wait text to the UI thread, as startUpload does with
     * preparing_post, so the call may come from any thread.
     */
    @Override
    public final void onApiCallStarted(final ApiRequestType type)
    {
        if (AppUtils2.isActivityAlive(this))
        {
            runOnUiThread(new LayoutRunnable(R.string.please_wait, 18, this));
        }
    }

    /**
     * Does nothing when the dialog is missing or already hidden, so each end path of the
     * preparation chain can call it.
     */
    public final void dismissProgress()
    {
        if (AppUtils2.isActivityAlive(this) && progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * A progress report hides the progress bar rather than updating it.
     */
    @Override
    public final void onRequestInProgress(final ApiRequestType type)
    {
        hideProgressBar();
    }

    /**
     * Posts a UiActionRunnable bound to this activity to the UI thread; any error is printed.
     */
    @Override
    public final void hideProgressBar()
    {
        try
        {
            if (AppUtils2.isActivityAlive(this))
            {
                runOnUiThread(new UiActionRunnable(this, 1));
            }
        }
        catch (final Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    /**
     * Sets the same result as the back button in onClick, then the default back handling runs.
     */
    @Override
    public final void onBackPressed()
    {
        if (openInstagram || UserSession.getInstance().isRemovePostListCache())
        {
            final Intent intent = new Intent();
            intent.putExtra("is_post_schedule", false);
            intent.putExtra("post_scheduled_error_code", 200);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
