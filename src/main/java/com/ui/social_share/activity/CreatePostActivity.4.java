package com.ui.social_share.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.CallbackManager;
import com.ui.BusinessCardApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import unnamed.AccountSession;
import unnamed.AppLog;
import unnamed.AppStateStore;
import unnamed.AppUtils2;
import unnamed.ApiResultListener;
import unnamed.AssetReader;
import unnamed.BaseActivity;
import unnamed.ChannelActionListener;
import unnamed.ChannelListAdapter;
import unnamed.ChannelManager;
import unnamed.ChannelSelectionListener;
import unnamed.ChannelValidationModel;
import unnamed.CompositeHandler;
import unnamed.ConnectionListener2;
import unnamed.CreatePostConnectionType;
import unnamed.DialogManager;
import unnamed.FileUtils;
import unnamed.GuideFlowType;
import unnamed.ImageLoader2;
import unnamed.ImageLoader3;
import unnamed.ImagePickerCallback;
import unnamed.InstagramPersonalGuideFragment;
import unnamed.InstagramProfileBottomSheet;
import unnamed.KeyboardUtils;
import unnamed.LinkedInManager;
import unnamed.MessageType;
import unnamed.MultiplePostDetails;
import unnamed.NoOpCallback;
import unnamed.OnActivityCallback;
import unnamed.PostImage;
import unnamed.PostManager;
import unnamed.ProgressView;
import unnamed.PurchaseScreenManager;
import unnamed.ResourceLoader2;
import unnamed.ResultCallback8;
import unnamed.ResultLauncher;
import unnamed.ShareTarget;
import unnamed.SocialChannel;
import unnamed.SocialChannelStatus;
import unnamed.SocialConnectionFeature;
import unnamed.SocialPost;
import unnamed.TaggedHolder2;
import unnamed.TypedHolder;
import unnamed.ValuesListener;

/**
 * Screen for composing a social post: message, images, channel selection, optional scheduling and
 * publishing. It also receives the login and connection callbacks of each network.
 */
public class CreatePostActivity extends BaseActivity implements View.OnClickListener, OnActivityCallback, ProgressView, ApiResultListener, ChannelSelectionListener, ValuesListener, ResultCallback8, ConnectionListener2, ChannelActionListener {

    public static String LOG_TAG = "CreatePostActivity";
    public TextView heading;
    public EditText messageInput;
    public RecyclerView channelRecyclerView;
    public RelativeLayout scheduleLayout;
    public ImageLoader3 accountManager;
    public ImageLoader2 cropHelper;
    public CallbackManager facebookCallbackManager;
    public ResultLauncher resultLauncher;
    public ImageView channelThumb;
    public ChannelListAdapter channelListAdapter;
    public SocialPost postCard;
    public String scheduledTime;
    public ChannelManager channelManager;
    public CreatePostActivity activity;
    public ResultLauncher editResultLauncher;
    public ResultLauncher loginResultLauncher;
    public View topBar;
    public View bottomBar;
    public InstagramPersonalGuideFragment accountHelper;
    public InstagramProfileBottomSheet profileBottomSheet;
    public PostManager postManager;
    public AccountSession accountSession;
    public ArrayList selected_channels_list = new ArrayList<>();
    public SocialChannel selected_active_channelAccount = null;
    public final ArrayList channelAccounts = new ArrayList<>();
    public ArrayList selectedImages = new ArrayList<>();
    public PostImage currentImage = null;
    public ArrayList channelTypeList = new ArrayList<>();
    public ArrayList connectedChannels = new ArrayList<>();
    public SocialChannelStatus.ChannelStatus facebookStatus = null;
    public SocialChannelStatus.ChannelStatus instagramStatus = null;
    public SocialChannelStatus.ChannelStatus twitterStatus = null;
    public SocialChannelStatus.ChannelStatus linkedInStatus = null;
    public SocialChannelStatus.ChannelStatus pinterestStatus = null;
    public SocialChannelStatus.ChannelStatus googleStatus = null;
    public SocialChannelStatus.ChannelStatus threadsStatus = null;
    public SocialChannel editChannel = null;
    public int maxImageCount = 1;
    public CreatePostConnectionType connectionType = null;
    public String draftPostId = null;
    public String appName = "Postwizz";
    public String scheduleDate = "";
    public String defaultErrorMessage = "";
    public int retryCount = 0;
    public int pendingCount = 0;
    public boolean isDataLoaded = false;
    public long lastClickTime = 0L;
    public boolean isStoryPost = false;
    public boolean hasBusinessInstagram = false;
    public boolean hasPersonalInstagram = false;
    public boolean hasMultipleInstagram = false;
    public boolean isEdited = false;
    public boolean isSchedule = false;
    public boolean isDirectPost = false;
    public boolean isUpdatePost = false;
    public boolean isUploading = false;
    public boolean channelsChanged = false;
    public boolean dialogShowing = false;
    public boolean isFreeCrop = false;
    public boolean isTablet = false;
    /**
     * Built once with the activity; every image loader created in startImageLoading shares it.
     */
    public final ImagePickerCallback imagePickerListener = new ImagePickerCallback(this);

    public final void showInstagramGuide(String errorMessage) {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                // Exactly one of these flags can become true. The branches below read a single
                // preference key, and schedule takes precedence over story.
                boolean showPersonalGuide = false;
                boolean showDirectPostGuide = false;
                boolean showDirectStoryGuide = false;
                boolean showMultiplePostGuide = false;
                boolean showMultipleStoryGuide = false;

                // Each guide is shown only while its "show user guide" preference is still set
                if (isSchedule) {
                    showPersonalGuide = ((SharedPreferences) AppStateStore.getInstance().backing)
                            .getBoolean("post_scheduler_is_show_instagram_personal_schedule_post_user_guide", true);
                } else if (isStoryPost) {
                    if (hasMultipleInstagram) {
                        showMultipleStoryGuide = ((SharedPreferences) AppStateStore.getInstance().backing)
                                .getBoolean("post_scheduler_is_show_multiple_instagram_personal_direct_story_user_guide", true);
                    } else {
                        showDirectStoryGuide = ((SharedPreferences) AppStateStore.getInstance().backing)
                                .getBoolean("post_scheduler_is_show_instagram_personal_direct_story_user_guide", true);
                    }
                } else {
                    if (hasMultipleInstagram) {
                        showMultiplePostGuide = ((SharedPreferences) AppStateStore.getInstance().backing)
                                .getBoolean("post_scheduler_is_show_multiple_instagram_personal_direct_post_user_guide", true);
                    } else {
                        showDirectPostGuide = ((SharedPreferences) AppStateStore.getInstance().backing)
                                .getBoolean("post_scheduler_is_show_instagram_personal_direct_post_user_guide", true);
                    }
                }

                // When the chosen guide was already dismissed, the error is shown as info and
                // publishing goes ahead without a guide.
                if (!showPersonalGuide && !showDirectPostGuide && !showDirectStoryGuide && !showMultiplePostGuide && !showMultipleStoryGuide) {
                    showMessage(errorMessage, MessageType.INFO);
                    onPublishClick();
                    return;
                }

                if (AppUtils2.isActivityAlive(this) && getSupportFragmentManager() != null) {
                    KeyboardUtils.hide(activity);

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Fragment existingFragment = fragmentManager.findFragmentByTag(
                            InstagramPersonalGuideFragment.class.getName());

                    // A guide already added under the class-name tag is still showing, so a
                    // repeated call returns instead of stacking a second copy.
                    if (existingFragment != null && existingFragment.isAdded()) {
                        return;
                    }

                    accountHelper = InstagramPersonalGuideFragment.newInstance();

                    if (!accountHelper.isAdded() && !accountHelper.isVisible()) {
                        // An empty message is passed as null, so the guide receives one "no error"
                        // value.
                        String errorMsgValue = (errorMessage != null && !errorMessage.isEmpty()) ? errorMessage : null;

                        if (showPersonalGuide) {
                            accountHelper.setUp(activity, accountManager,
                                    GuideFlowType.SCHEDULE_POST_FLOW, errorMsgValue, false);
                        } else if (showMultipleStoryGuide) {
                            accountHelper.setUp(activity, accountManager,
                                    GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW, errorMsgValue, false);
                        } else if (showMultiplePostGuide) {
                            accountHelper.setUp(activity, accountManager,
                                    GuideFlowType.MULTIPLE_DIRECT_POST_FLOW, errorMsgValue, false);
                        } else if (showDirectStoryGuide) {
                            accountHelper.setUp(activity, accountManager,
                                    GuideFlowType.DIRECT_STORY_FLOW, errorMsgValue, false);
                        } else {
                            accountHelper.setUp(activity, accountManager,
                                    GuideFlowType.DIRECT_POST_FLOW, errorMsgValue, false);
                        }

                        accountHelper.show(fragmentManager, InstagramPersonalGuideFragment.class.getName());
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure while reading preferences or showing the guide is only logged; no guide
            // appears and publishing is not resumed.
            t.printStackTrace();
        }
    }

    public final void showInstagramProfileSheet(String errorMessage) {
        if (AppUtils2.isActivityAlive(CreatePostActivity.this)) {
            if (getSupportFragmentManager() == null) {
                return;
            }

            KeyboardUtils.hide(activity);

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment existingFragment = fragmentManager.findFragmentByTag(
                    InstagramProfileBottomSheet.class.getName());

            // An already-added sheet under the same tag means one is open, so no second sheet is
            // created.
            if (existingFragment != null && existingFragment.isAdded()) {
                return;
            }

            Bundle args = new Bundle();
            InstagramProfileBottomSheet sheet = new InstagramProfileBottomSheet();
            sheet.setArguments(args);
            profileBottomSheet = sheet;

            if (!sheet.isAdded() && !profileBottomSheet.isVisible()) {
                profileBottomSheet.activity = activity;
                profileBottomSheet.selectedChannel = selected_active_channelAccount;
                profileBottomSheet.listener = CreatePostActivity.this;
                profileBottomSheet.imageLoader = new ImageLoader3(activity);
                profileBottomSheet.errorMessage = errorMessage;
                profileBottomSheet.source = "channel_instagram";

                // The source parameter is logged as null when an existing post is being updated.
                TypedHolder.getSharedInstance().logEventWithParams("insta_p_d_popup_open", "select_account_ig_profile_popup", (isUpdatePost ? null : "channel_instagram"), null);
                profileBottomSheet.show(fragmentManager, InstagramProfileBottomSheet.class.getName());
            }
        }
    }

    @Override
    public final void onTimeSet(int hour, int minute, int second) {
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, so the hour is on a
        // 24-hour clock (14 for 2 pm).
        getScheduleCalendar().set(11, hour);
        getScheduleCalendar().set(12, minute);
        getScheduleCalendar().set(13, second);
        // Both strings are formatted from the same calendar after all three fields are set, so the
        // shown time and the API value always agree.
        scheduledTime = AppUtils2.formatDate(getScheduleCalendar().getTime(), AppUtils2.DISPLAY_FORMAT);
        scheduleDate = AppUtils2.formatDate(getScheduleCalendar().getTime(), AppUtils2.API_FORMAT);
        updateScheduleTimeView();
    }

    public final void openPurchaseScreen(String comeFrom) {
        if (AppUtils2.isActivityAlive(this)) {
            KeyboardUtils.hide(activity);
            Bundle bundle = new Bundle();
            bundle.putString("come_from", comeFrom);
            bundle.putString("extra_parameter_2", isUpdatePost ? "update_post_screen" : "create_post_screen");
            bundle.putString("screen_name", isUpdatePost ? "update_post_screen" : "create_post_screen");
            PurchaseScreenManager.getInstance().show(this, bundle, new CompositeHandler(this, 6, bundle, false));
        }
    }

    public final void showConnectionFeature(ImageLoader3 imageLoader, SocialConnectionFeature feature, SocialChannelStatus.ChannelStatus channelStatus) {
        if (AppUtils2.isActivityAlive(this) && imageLoader != null && feature != null) {
            DialogManager.getInstance().showConnectionFeature(getSupportFragmentManager(), this, channelStatus, feature, imageLoader, new NoOpCallback());
        }
    }

    public final void openPostPreview() {
        if (AppUtils2.isActivityAlive(this)) {
            Intent intent;
            if (isTablet) {
                intent = new Intent(this, ViewPostActivityTab.class);
            } else {
                intent = new Intent(this, ViewPostActivity.class);
            }
            Bundle bundle = new Bundle();
            // posts is channelAccounts itself, not a copy, so the message, images and type written
            // into element 0 stay on the activity's own list after the preview closes. Only
            // element 0 is changed; any further entries are sent as they are.
            ArrayList posts = channelAccounts;
            if (posts != null && posts.size() > 0 && posts.get(0) != null) {
                EditText postText = messageInput;
                if (postText != null && postText.getText() != null) {
                    ((SocialPost) posts.get(0)).setPostMessage(messageInput.getText().toString());
                }
                ArrayList images = selectedImages;
                // Images replace the first post's list only when at least one is selected; with
                // none selected, the post keeps whatever images it already had.
                if (images != null && images.size() > 0) {
                    ((SocialPost) posts.get(0)).setImages(selectedImages);
                }
                ((SocialPost) posts.get(0)).setPostBelongTo(String.valueOf(2));
                if (isStoryPost) {
                    ((SocialPost) posts.get(0)).setPostType(4);
                }
            }
            if (AppUtils2.isActivityAlive(this)) {
                // Connectivity is checked only after element 0 was updated, so with no network the
                // edits are kept but no preview opens.
                if (AppUtils2.isNetConnected(this)) {
                    MultiplePostDetails details = new MultiplePostDetails();
                    MultiplePostDetails.Data data = new MultiplePostDetails.Data();
                    data.setPostList(posts);
                    details.setData(data);
                    // The whole post list travels as one Gson JSON string under
                    // "social_multiple_post_details"; the preview side has to read the same key
                    // and type.
                    bundle.putString("social_multiple_post_details", TypedHolder.getInstance().getGson().toJson(details, MultiplePostDetails.class));
                    bundle.putBoolean("is_open_instagram", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 9630);
                } else {
                    showNoInternetDialog();
                }
            }
        }
    }

    public final void loadChannelValidation() {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                String json = AssetReader.readFromAssets(activity, "post_scheduler_validation.json");
                ChannelValidationModel model = TypedHolder.getInstance().getGson().fromJson(json, ChannelValidationModel.class);
                // addAll appends, so a second call duplicates every entry in channelTypeList. A
                // missing asset or bad JSON is caught and leaves the list unchanged.
                channelTypeList.addAll(model.getChannels_validation());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onImageItemClick(int position) {
        // Taps are debounced at 500 ms, and lastClickTime moves only on accepted taps. With an
        // accepted tap at 1000 ms, a tap at 1300 ms is dropped (300 ms) and one at 1600 ms is
        // accepted (600 ms). A gap of exactly 500 ms is also dropped, because the test is strict.
        if (AppUtils2.isActivityAlive(this) && SystemClock.elapsedRealtime() - lastClickTime > 500L) {
            lastClickTime = SystemClock.elapsedRealtime();
            // currentImage is read after selectImage, so the message reflects the selection that
            // call leaves behind.
            selectImage(position);
            PostImage image = currentImage;
            Integer status;
            int errorCode;
            // Negative status values are validation error codes of the current image
            if (image != null && (status = image.currStatus) != null && status.intValue() < 0) {
                errorCode = currentImage.currStatus;
            } else {
                // A missing image, a null status or a non-negative status all give 0, which
                // matches no branch below, so no message is shown.
                errorCode = 0;
            }
            if (errorCode == -3) {
                showMessage(getResources().getString(com.bg.socialcardmaker.R.string.err_invalid_format), MessageType.INVALID);
            } else if (errorCode == -4) {
                showMessage(getResources().getString(com.bg.socialcardmaker.R.string.err_invalid_aspect_ratio_instagram_story),
                        MessageType.WARNING);
            } else if (errorCode == -5) {
                String message = getResources()
                        .getString(com.bg.socialcardmaker.R.string.err_invalid_aspect_ratio_general_instagram_post);
                // For -5 the general text is used when both or neither Instagram kinds are
                // connected; only a personal-only or business-only setup gets its own wording.
                boolean personal = this.hasPersonalInstagram;
                if (personal && !hasBusinessInstagram) {
                    message = getResources()
                            .getString(com.bg.socialcardmaker.R.string.err_invalid_aspect_ratio_personal_instagram_post);
                } else if (hasBusinessInstagram && !personal) {
                    message = getResources()
                            .getString(com.bg.socialcardmaker.R.string.err_invalid_aspect_ratio_business_instagram_post);
                }
                showMessage(message, MessageType.INVALID);
            } else if (errorCode == -2) {
                showMessage(getResources().getString(com.bg.socialcardmaker.R.string.err_invalid_image), MessageType.INVALID);
            } else if (errorCode == -6) {
                showMessage(getResources().getString(com.bg.socialcardmaker.R.string.err_invalid_resolution_instagram_post),
                        MessageType.INVALID);
            } else if (errorCode == -7) {
                showMessage(getResources().getString(com.bg.socialcardmaker.R.string.err_invalid_resolution_linkedin_post),
                        MessageType.INVALID);
            }
        }
    }

    public final void connectChannel(CreatePostConnectionType socialType) {
        if (socialType == CreatePostConnectionType.LINKED_IN_CONNECTION) {

            String screenName = isUpdatePost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_linkedin");

            // A status of 2 opens the feature dialog instead of a login. When the user is not
            // logged in, or the LinkedIn manager is absent, the click does nothing beyond the
            // analytics event.
            if (getSupportFragmentManager() != null && linkedInStatus != null && linkedInStatus.status.intValue() == 2) {

                showConnectionFeature(accountManager, SocialConnectionFeature.LINKEDIN_CONNECTION_FEATURE, linkedInStatus);
            } else if (AppStateStore.getInstance().isLoggedIn() && ResourceLoader2.getLinkedInManager() != null) {

                TaggedHolder2.getInstance(this);
                AppLog.d("Gd0", "setAddLinkedInChannelInterfaces:  --> ");
                LinkedInManager linkedInManager = ResourceLoader2.getLinkedInManager();
                // A new random UUID is stored as the state before every login, so no two attempts
                // share a value.
                linkedInManager.state = UUID.randomUUID().toString();
                LinkedInManager.login(this, null);
            }

        } else if (socialType == CreatePostConnectionType.PINTEREST_CONNECTION) {

            String screenName = isUpdatePost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_pinterest");

            showConnectionFeature(accountManager, SocialConnectionFeature.PINTEREST_CONNECTION_FEATURE, pinterestStatus);
        } else if (socialType == CreatePostConnectionType.THREADS_CONNECTION) {

            String screenName = isUpdatePost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_threads");

            showConnectionFeature(accountManager, SocialConnectionFeature.THREADS_CONNECTION_FEATURE, threadsStatus);
        } else if (socialType == CreatePostConnectionType.GOOGLE_CONNECTION) {

            String screenName = isUpdatePost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_google_business_profile");

            showConnectionFeature(accountManager, SocialConnectionFeature.GOOGLE_BUSINESS_CONNECTION_FEATURE, googleStatus);
        } else if (socialType == CreatePostConnectionType.INSTAGRAM_CONNECTION) {

            String screenName = isUpdatePost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_instagram");

            // The post selection is reset on every Instagram click, before any check decides
            // whether a dialog is shown.
            selectPost(-1);

            if (getSupportFragmentManager() != null && instagramStatus != null && instagramStatus.status.intValue() == 2) {

                showConnectionFeature(accountManager, SocialConnectionFeature.INSTAGRAM_CONNECTION_FEATURE, instagramStatus);
            } else if (getSupportFragmentManager() != null && AppStateStore.getInstance().isLoggedIn()) {

                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment existingFragment = fragmentManager.findFragmentByTag(AccountSession.class.getName());

                if (existingFragment != null && existingFragment.isAdded()) {
                    return;
                }

                // The session fragment is created once and reused, so later clicks show the same
                // instance with its fields reset below.
                if (accountSession == null) {
                    Bundle bundle = new Bundle();
                    accountSession = new AccountSession();
                    accountSession.setArguments(bundle);
                }

                if (!accountSession.isAdded() && !accountSession.isVisible()) {
                    AccountSession session = accountSession;
                    session.activity = activity;
                    session.selectedChannel = null;
                    session.listener = this;
                    session.errorMessage = null;
                    TypedHolder.getSharedInstance().logEventWithParams(
                            "select_account_ig_profile_popup_open",
                            "channel_instagram",
                            null,
                            null
                    );
                    accountSession.show(fragmentManager, AccountSession.class.getName());
                }
            }

        } else if (socialType == CreatePostConnectionType.FACEBOOK_CONNECTION) {

            String screenName = isUpdatePost ? "update_post_screen" : "create_post_screen";
            if (getSupportFragmentManager() != null && facebookStatus != null && facebookStatus.status.intValue() == 2) {

                showConnectionFeature(accountManager, SocialConnectionFeature.FACEBOOK_CONNECTION_FEATURE, facebookStatus);
            } else if (AppStateStore.getInstance().isLoggedIn()) {
                // Unlike the other channels, Facebook logs add_channel_click only when a login is
                // actually started.
                TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_facebook");

                // The listener is set before login so that the login result is reported to this
                // activity.
                ResourceLoader2.getFacebookManager().listener = this;
                ResourceLoader2.getFacebookManager().login(this, ShareTarget.BOTH);
            }

        } else if (socialType == CreatePostConnectionType.TWITTER_CONNECTION) {

            String screenName = isUpdatePost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_twitter");

            if (getSupportFragmentManager() != null && twitterStatus != null && twitterStatus.status.intValue() == 2) {

                showConnectionFeature(accountManager, SocialConnectionFeature.TWITTER_CONNECTION_FEATURE, twitterStatus);
            } else if (AppStateStore.getInstance().isLoggedIn()) {

                ResourceLoader2.getTwitterManager().logoutListener = this;
                ResourceLoader2.getTwitterManager().listener = this;
                ResourceLoader2.getTwitterManager().login(this, this, null);
            }
        }
    }

    public final void cropImage(String imagePath) {
        // The progress bar is hidden first, so it also goes away when cropping fails or the
        // activity is already gone.
        hideProgressBar();
        try {
            Uri sourceUri;
            if (!imagePath.startsWith("https://") && !imagePath.startsWith("http://")) {
                sourceUri = Uri.parse(FileUtils.getUriString(imagePath));
            } else {
                sourceUri = Uri.parse(AppUtils2.getEncodedUrl(imagePath));
            }
            if (AppUtils2.isActivityAlive(this)) {
                String cropFolder = BusinessCardApplication.UCROP_FOLDER;
                String folderPath = FileUtils.getFolderPath(activity, cropFolder);
                // The millisecond timestamp gives each crop its own file, so earlier results in
                // the folder are not overwritten.
                Uri destinationUri = Uri.fromFile(new File(folderPath, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                if (sourceUri != null && destinationUri != null) {
                    // The crop result is capped at 1024×1024, so a 3000×3000 crop is saved at
                    // 1024×1024.
                    applyCropOptions(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024)).start(activity);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onRetry() {
        // The counter never goes below zero; retries at 0 are ignored.
        if (pendingCount > 0) {
            pendingCount--;
        }
    }

    public final void startImageLoading() {
        if (AppUtils2.isActivityAlive(this)) {
            showProgressMessage(com.bg.socialcardmaker.R.string.please_wait);
            // A new loader is built on each call, so options from an earlier pick never carry
            // over; the shared listener is reused.
            cropHelper = new ImageLoader2(this);
            cropHelper.listener = imagePickerListener;

            // keepAspect is set only for fixed-ratio crops; with free crop it keeps the loader's
            // own default.
            if (!isFreeCrop) {
                cropHelper.keepAspect = true;
            }
            cropHelper.showPicker = true;
            cropHelper.showCamera = true;
            cropHelper.start();
        }
    }

    @Override
    public final void onPublishResult(int statusCode, String msg) {
        if (AppUtils2.isActivityAlive(this)) {
            switch (statusCode) {
                // Success returns -1 (RESULT_OK) to the caller and finishes; "is_post_schedule" is
                // simply the inverse of isDirectPost.
                case 200:
                    Intent intent = new Intent();
                    intent.putExtra("is_post_schedule", !isDirectPost);
                    intent.putExtra("is_refresh_channel_list", channelsChanged);
                    intent.putExtra("post_scheduled_error_code", statusCode);
                    intent.putExtra("post_scheduled_error_msg", msg);
                    setResult(-1, intent);
                    finish();

                    break;
                case 401:
                case 404:
                case 400:
                    // For these codes the token dialog is shown and the screen stays open so the
                    // user can act on the channel.
                    updateImageLayoutVisibility();
                    showTokenErrorDialog(statusCode, msg);
                    break;
                // No connection to the server
                case -99:
                    updateImageLayoutVisibility();
                    showMessage(activity.getResources().getString(com.bg.socialcardmaker.R.string.err_no_unable_to_connect), MessageType.ERROR);
                    break;
                default:
                    // Every other code ends here; a null or empty msg falls back to the string
                    // resource.
                    showMessage(msg == null || msg.isEmpty() ? activity.getResources().getString(com.bg.socialcardmaker.R.string.err_channel_failed_to_delete_internet) : msg,
                            MessageType.ERROR);
                    break;
            }
        }
    }

    public final void setupChannelList() {
        if (selected_channels_list != null && selected_channels_list.size() > 0) {
            // The list is cleared in place rather than replaced, so the same instance goes to the
            // new adapter and earlier selections are dropped.
            selected_channels_list.clear();
        }
        if (channelRecyclerView != null && accountManager != null && AppUtils2.isActivityAlive(this)) {
            channelListAdapter = new ChannelListAdapter(0, this, accountManager, channelRecyclerView, selected_channels_list);
            channelListAdapter.contextHolder = this;
            channelRecyclerView.setAdapter(channelListAdapter);
            // While uploading, the list starts with the upload header; otherwise a loading item is
            // placed at position 0.
            if (isUploading) {
                addUploadingHeader();
            } else {
                addLoadingItem(0);
            }
        }
    }

}
