package com.ui.social_share.activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bg.socialcardmaker.R;
import com.facebook.CallbackManager;
import com.ui.BusinessCardApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import unnamed.ChannelTypeDialog;
import unnamed.ChannelSelectionListener;
import unnamed.AddChannelBottomSheet;
import unnamed.ResultContract;
import unnamed.InstagramChannelSheet;
import unnamed.ActivityLauncher;
import unnamed.AddLinkedInChannelSheet;
import unnamed.SocialChannelSheet;
import unnamed.ChannelItem;
import unnamed.FileUtils;
import unnamed.CallbackDispatcher;
import unnamed.FileStorage;
import unnamed.CreatePostResultHandler;
import unnamed.ChannelAdapter;
import unnamed.ShareListener;
import unnamed.CreatePostBackHandler;
import unnamed.SocialChannelStatus;
import unnamed.ProgressView;
import unnamed.UploadHelper;
import unnamed.ApiRequest;
import unnamed.PostTextKeyListener;
import unnamed.ActivityUtils;
import unnamed.AccountSession;
import unnamed.TouchListener;
import unnamed.SearchTextWatcher;
import unnamed.SocialPost;
import unnamed.InstagramPersonalGuideFragment;
import unnamed.AppCallbacks;
import unnamed.InstagramProfileBottomSheet;
import unnamed.BrandImageAdapter;
import unnamed.OnActivityCallback;
import unnamed.AdPosition;
import unnamed.DelayedAction;
import unnamed.AdManager2;
import unnamed.ValuesListener;
import unnamed.ImageLoader2;
import unnamed.Analytics3;
import unnamed.ResourceLoader2;
import unnamed.Callback;
import unnamed.ChannelActionListener;
import unnamed.ResultCallback8;
import unnamed.PostImage;
import unnamed.ActivityContext;
import unnamed.UserSession;
import unnamed.DrawableUtils;

/**
 * Screen for composing a new social post or editing an existing one. It is filled from in-app
 * extras or from ACTION_SEND / ACTION_SEND_MULTIPLE share intents.
 */
public class CreatePostActivity extends ActivityContext implements View.OnClickListener, OnActivityCallback, ProgressView, ShareListener, ChannelSelectionListener, ValuesListener, ResultCallback8, Callback, ChannelActionListener {

    public static String LOG_TAG = "CreatePostActivity";
    public CreatePostActivity activity;
    public View overlayView;
    public ArrayList<ChannelItem> selectedChannels = new ArrayList<>();
    public ArrayList selectedImages = new ArrayList<>();
    public UploadHelper cropHelper;
    public final ArrayList<ChannelItem> failedChannels = new ArrayList<>();
    public ChannelItem selectedChannel = null;
    public String scheduledTime;
    public boolean isEditingPost = false;
    public SocialPost draftHelper;
    public CallbackManager facebookCallbackManager;
    public SocialChannelStatus.ChannelStatus dialogConfigB = null;
    public SocialChannelStatus.ChannelStatus dialogConfigF = null;
    /**
     * Selects the share handler in onCreate. It stays 1 for in-app launches, becomes 2 for
     * ACTION_SEND and 3 for ACTION_SEND_MULTIPLE.
     */
    public int maxImageCount = 1;
    public String appName = "Postwizz";
    public String scheduleDate = "";
    public String defaultErrorMessage = "";
    public int expectedResultCount = 0;
    public boolean allResultsReceived = false;
    public boolean isCarouselEnabled = false;
    public boolean canAddImages = false;
    public boolean canAddVideos = false;
    public boolean isScheduled = false;
    /**
     * Set from the "is_come_from_post_failed" extra; in edit mode it decides whether the
     * failed-post row is shown.
     */
    public boolean isPublishing = false;
    public boolean aiToolsEnabled = false;
    public LinearLayout fbSectionLayout, hashTagLayout, aiToolsLayout;
    public RelativeLayout galleryLayout, scheduleLayout, locationLayout, audioRow;
    public RelativeLayout emptyStateLayout;
    public TextView titleView, charCountView, postTypeText, characterCountView, aiCaptionButton;
    public ImageView backButton, channelIconThird, deleteButton;
    public ImageView channelIconFirst, linkIcon, cropButton, cameraIcon, firstImageView, channelIconFifth;
    public LinearLayout bottomLayout, linkRowLayout, channelListLayout;
    public TextView errorText;
    public EditText messageInput;
    public TextView dateText, scheduleText, charCountText;
    public RecyclerView channelListView, imageRecyclerView;
    public ImageLoader2 accountManager;
    public FileStorage channelRepository;
    public BrandImageAdapter imageAdapter;
    public ChannelAdapter channelAdapter;
    public InstagramPersonalGuideFragment accountHelper;
    public SocialChannelSheet mediaAdapterHelper;
    public Calendar endCalendar;
    public InstagramChannelSheet instagramDialog;
    public InstagramProfileBottomSheet accountsHelper;
    public AddChannelBottomSheet facebookFragment;
    public AddLinkedInChannelSheet channelListHelper;
    public ChannelTypeDialog dataSource;
    public AccountSession accountListHelper;
    public final CreatePostBackHandler backHandler = new CreatePostBackHandler(this);
    public ActivityLauncher channelAdapterHolder;
    public ActivityLauncher adapterHelper;
    public ActivityLauncher documentLauncher;
    public FrameLayout addImageContainer;
    public TextView titleText;
    public Uri cameraImageUri;
    public ArrayList pendingFiles;
    public CallbackDispatcher mediaSelector;
    public View anchorView;
    public boolean isTablet = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_post);
        activity = CreatePostActivity.this;
        // The window is only read while the activity is alive. Mode 3 is the platform's
        // always-hidden soft input state, so the keyboard does not pop up on entry.
        Window window = ActivityUtils.isActivityAlive(activity) ? activity.getWindow() : null;
        if (window != null) {
            window.setSoftInputMode(3);
        }

        overlayView = findViewById(R.id.rootParentView);
        anchorView = findViewById(R.id.linearCreatePostCTA);
        AppCallbacks.getInstance().setPaddingInsetsListener(overlayView, new DelayedAction(this, 4));
        getScheduleCalendar();

        // Defaults the end calendar to the current time; edit mode may overwrite it with the
        // post's schedule.
        if (this.endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }
        isTablet = ActivityUtils.isTablet(this);
        accountManager = new ImageLoader2(activity, DrawableUtils.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
        getProgressHelper();
        facebookCallbackManager = ResourceLoader2.getInstance().createCallbackManager();
        // Prepares the compress folders before any shared content URI is copied into the upload
        // folder. Any exception is only logged, so the screen still opens.
        try {
            if (getProgressHelper() != null) {
                getProgressHelper().getClass();
                FileStorage.prepareDirectory(channelRepository.getRootPath() + File.separator + BusinessCardApplication.OLD_COMPRESS_IMAGE_FOLDER);
                getProgressHelper().getClass();
                FileStorage.prepareDirectory(channelRepository.getRootPath() + File.separator + BusinessCardApplication.TEMP_ROOT_FOLDER + File.separator + BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER);
                getProgressHelper().getClass();
                FileStorage.resetDirectory(channelRepository.getRootPath() + File.separator + BusinessCardApplication.TEMP_ROOT_FOLDER + File.separator + BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        scheduleLayout = findViewById(R.id.laySchedulePosts);
        dateText = findViewById(R.id.txtCurrentPostTitle);
        postTypeText = findViewById(R.id.txtSelectPostType);
        galleryLayout = findViewById(R.id.layPublishPosts);
        locationLayout = findViewById(R.id.layPublishPostsFailed);
        emptyStateLayout = findViewById(R.id.layReSchedulePosts);
        bottomLayout = findViewById(R.id.layBottom);
        linkRowLayout = findViewById(R.id.layUpdateTime);
        charCountView = findViewById(R.id.txtValidatePostTextCount);
        channelListLayout = findViewById(R.id.layValidatePost);
        channelIconFirst = findViewById(R.id.imgValidatePostText);
        fbSectionLayout = findViewById(R.id.layPostType);
        scheduleText = findViewById(R.id.txtSelectedDateTimeForPost);
        messageInput = findViewById(R.id.txtPostText);
        channelListView = findViewById(R.id.listAllUserChannel);
        imageRecyclerView = findViewById(R.id.listSelectedImage);
        backButton = findViewById(R.id.btnBackCreatePost);
        channelIconThird = findViewById(R.id.btnProCreatePost);
        errorText = findViewById(R.id.txtReSchedule);
        deleteButton = findViewById(R.id.btnDeletePost);
        charCountText = findViewById(R.id.txtSelectUpdateDateTime);
        audioRow = findViewById(R.id.errorViewUserChannels);
        TextView error_desc = audioRow.findViewById(R.id.labelError);
        appName = activity.getResources().getString(com.karumi.dexter.R.string.app_name);
        error_desc.setText(String.format(activity.getResources().getString(R.string.err_error_list), appName));
        hashTagLayout = findViewById(R.id.layInstagramHashTag);
        characterCountView = findViewById(R.id.txtHashTagCounter);
        channelIconFifth = findViewById(R.id.imgHashTagCounter);
        firstImageView = findViewById(R.id.imgProSchedule);
        linkIcon = findViewById(R.id.imgProDirectPost);
        cropButton = findViewById(R.id.imgProReSchedule);
        cameraIcon = findViewById(R.id.imgProPublishPostsFailed);
        titleView = findViewById(R.id.txtSchedule);
        addImageContainer = findViewById(R.id.bannerAdView);
        aiCaptionButton = findViewById(R.id.txtAIToolsCaptionGenerator);
        aiToolsLayout = findViewById(R.id.layPostAITools);
        titleText = findViewById(R.id.txtAIToolsHashTagGenerator);
        // Login state is captured once here; it later decides whether user channels are loaded.
        aiToolsEnabled = UserSession.getInstance().isLoggedIn();


        // nextInt(6) returns 0 to 5. Cases 0 and 1 share the first message, so it appears with
        // chance 2 in 6 and each other message with 1 in 6. The default branch cannot be reached.
        switch (new Random().nextInt(6)) {
            case 0:
            case 1:
                defaultErrorMessage = activity.getResources().getString(R.string.txt_progress_dialog_1);
                break;
            case 2:
                defaultErrorMessage = activity.getResources().getString(R.string.txt_progress_dialog_2);
                break;
            case 3:
                defaultErrorMessage = activity.getResources().getString(R.string.txt_progress_dialog_3);
                break;
            case 4:
                defaultErrorMessage = activity.getResources().getString(R.string.txt_progress_dialog_4);
                break;
            case 5:
                defaultErrorMessage = activity.getResources().getString(R.string.txt_progress_dialog_5);
                break;
            default:
                defaultErrorMessage = activity.getResources().getString(R.string.please_wait);
                break;
        }
        // Banner ads load only for users without the ad-free purchase, and only if the container
        // exists and the activity is alive.
        if (!UserSession.getInstance().isPurchasedAdFree() && addImageContainer != null && ActivityUtils.isActivityAlive(this)) {
            AdManager2.getInstance().loadAdaptiveBannerAd(addImageContainer, this, AdPosition.BOTH);
        }
        // Activity result launchers must be registered before the activity reaches STARTED, so
        // this stays in onCreate. All three use the same contract, and the handler index (0, 1, 2)
        // tells their results apart.
        channelAdapterHolder = registerForActivityResult(new ResultContract(1), new CreatePostResultHandler(this, 0));
        adapterHelper = registerForActivityResult(new ResultContract(1), new CreatePostResultHandler(this, 1));
        documentLauncher = registerForActivityResult(new ResultContract(1), new CreatePostResultHandler(this, 2));
        // View and adapter setup must finish before the intent is read. The code below calls
        // channelAdapter.notifyItemInserted without a null check.
        toggleMediaIconsVisibility();
        attachClickListeners();
        initChannelViews();
        setupRecyclerView();
        initImageViews();

        Intent intent = getIntent();
        if (intent != null) {
            try {
                String action = intent.getAction();
                String type = intent.getType();
                // Share handling needs both an action and a MIME type. An intent missing either
                // one is treated as an in-app launch and read from its extras.
                if (action == null || action.isEmpty() || type == null || type.isEmpty()) {
                    // Opened from inside the app: read the post data from the extras
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        // The value is read but not used.
                        extras.getBoolean("isFromNotification");
                        final String message = extras.getString("social_post_details");
                        isScheduled = extras.getBoolean("is_post_schedule", false);
                        isPublishing = extras.getBoolean("is_come_from_post_failed", false);
                        String hashTags = extras.getString("ai_tools_hashtags", "");
                        String description = extras.getString("ai_tools_caption", "");
                        // The AI tools row is shown unless the caller passes false.
                        boolean showToolOption = extras.getBoolean("is_show_ai_tool_option", true);
                        if (aiToolsLayout != null)
                            aiToolsLayout.setVisibility(showToolOption ? View.VISIBLE : View.GONE);
                        if (message != null) {
                            // Editing an existing post
                            try {
                                // Any parse or UI failure in edit mode is caught below. The screen
                                // then stays open with whatever state was set before the failure.
                                draftHelper = Analytics3.getMainInstance().getPlainGson().fromJson(message, SocialPost.class);
                                if (dateText != null) {
                                    dateText.setText(activity.getResources().getString(R.string.txt_update_post));
                                }
                                isEditingPost = true;
                                // The draft's channel is restored only when it has a non-empty id.
                                // Otherwise the selected list stays empty but is still passed on
                                // below.
                                if (draftHelper != null && draftHelper.getChannelId() != null && !draftHelper.getChannelId().isEmpty()) {
                                    ChannelItem channelItem = new ChannelItem();
                                    channelItem.setChannelSocialDisplayName(draftHelper.getChannelSocialDisplayName());
                                    channelItem.setChannelId(draftHelper.getChannelId());
                                    channelItem.setActiveStatus(-26);
                                    channelItem.setChannelType(String.valueOf(draftHelper.getChannelType()));
                                    channelItem.setChannelImage(draftHelper.getChannelImage());
                                    selectedChannels.add(0, channelItem);
                                    channelAdapter.notifyItemInserted(0);
                                    if (draftHelper.getChannelType() != null) {
                                        // Channel type 8 enables videos and type 3 enables images.
                                        // For both, post type 4 switches on carousel mode before
                                        // the post-type UI is refreshed.
                                        if (draftHelper.getChannelType().intValue() == 8) {
                                            this.canAddVideos = true;
                                            isCarouselEnabled = draftHelper.getPostType() != null && draftHelper.getPostType().equals(4);
                                            refreshPostTypeUi();
                                        } else if (draftHelper.getChannelType().intValue() == 3) {
                                            this.canAddImages = true;
                                            isCarouselEnabled = draftHelper.getPostType() != null && draftHelper.getPostType().equals(4);
                                            refreshPostTypeUi();
                                        }
                                    }
                                    // One schedule time fills both calendars. It is formatted
                                    // twice: scheduleDate uses the plain date-time format and
                                    // scheduledTime the AM/PM format used for the label.
                                    if (draftHelper.getPostScheduleAt() != null && !draftHelper.getPostScheduleAt().isEmpty()) {
                                        Date date = ImageLoader2.getInstance().parseDate(draftHelper.getPostScheduleAt());
                                        getScheduleCalendar().setTime(date);
                                        if (endCalendar == null) {
                                            endCalendar = Calendar.getInstance();
                                        }
                                        endCalendar.setTime(date);
                                        scheduleDate = ActivityUtils.formatDate(getScheduleCalendar().getTime(), ActivityUtils.dateTimeFormat);
                                        scheduledTime = ActivityUtils.formatDate(getScheduleCalendar().getTime(), ActivityUtils.dateTimeAmPmFormat);
                                        refreshPostTimeLabel();
                                    }
                                    // Edit mode shows delete and hides the pro icon and the
                                    // schedule and publish rows. The failed-post row appears only
                                    // when the screen was opened from a failed post.
                                    if (deleteButton != null)
                                        deleteButton.setVisibility(View.VISIBLE);
                                    if (channelIconThird != null)
                                        channelIconThird.setVisibility(View.GONE);
                                    if (scheduleLayout != null) scheduleLayout.setVisibility(View.GONE);
                                    if (galleryLayout != null) galleryLayout.setVisibility(View.GONE);
                                    if (isPublishing) {
                                        if (locationLayout != null)
                                            locationLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        if (locationLayout != null)
                                            locationLayout.setVisibility(View.GONE);
                                    }
                                    if (messageInput != null) {
                                        messageInput.setText(draftHelper.getPostMessage());
                                        messageInput.requestFocus();
                                    }
                                    if (titleView != null)
                                        titleView.setText(activity.getResources().getString(R.string.save_));
                                    if (emptyStateLayout != null)
                                        emptyStateLayout.setVisibility(View.VISIBLE);
                                    if (draftHelper.getImages() != null && !draftHelper.getImages().isEmpty()) {
                                        if (selectedImages != null && imageAdapter != null) {
                                            // Draft images go to the front of the list. The range
                                            // notification uses the same count, so the adapter
                                            // positions match the list.
                                            selectedImages.addAll(0, draftHelper.getImages());
                                            imageAdapter.notifyItemRangeInserted(0, draftHelper.getImages().size());
                                            removeAddImageButton();
                                        }
                                    }
                                }
                                // This runs even when no channel was restored, so the channel
                                // views always reflect the list.
                                updateSelectedChannels(selectedChannels);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            String channel_item = extras.getString("social_post_to_channel");
                            if (messageInput != null) {
                                // A passed caption replaces the text and takes priority over
                                // hashtags. Hashtags are only appended when there is no caption.
                                // The cursor is then placed at the end.
                                if (description != null && !description.isEmpty()) {
                                    messageInput.setText(description);
                                } else if (hashTags != null && !hashTags.isEmpty()) {
                                    messageInput.setText(messageInput.getText().toString().concat(hashTags));
                                }
                                messageInput.setSelection(messageInput.getText().length());
                                messageInput.requestFocus();
                            }
                            // A passed channel is added only if it parses and has a non-empty id.
                            if (channel_item != null) {
                                selectedChannel = Analytics3.getMainInstance().getPlainGson().fromJson(channel_item, ChannelItem.class);
                                if (selectedChannel != null && selectedChannel.getChannelId() != null && !selectedChannel.getChannelId().isEmpty()) {
                                    selectedChannels.add(0, selectedChannel);
                                    channelAdapter.notifyItemInserted(0);
                                    updateSelectedChannels(selectedChannels);
                                }
                            }
                            ArrayList<String> images = extras.getStringArrayList("social_post_image");
                            if (images != null && images.size() > 0) {
                                if (imageAdapter != null && selectedImages != null) {
                                    // Each image is inserted at index 0, so the list ends up in
                                    // reverse extras order. For example, extras [a, b, c] appear
                                    // as c, b, a.
                                    for (String image : images) {
                                        if (image == null || image.isEmpty()) {
                                            continue;
                                        }
                                        String baseTempUploadPath = getProgressHelper().getRootPath() + File.separator + BusinessCardApplication.TEMP_ROOT_FOLDER + File.separator + BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER;
                                        // Content URIs are copied into the temp upload folder first
                                        if (image.startsWith(ContentResolver.SCHEME_CONTENT)) {
                                            getProgressHelper().getClass();
                                            FileStorage.prepareDirectory(baseTempUploadPath);
                                            getProgressHelper().getClass();
                                            FileStorage.resetDirectory(baseTempUploadPath);
                                            String localPath = FileUtils.getRealPathFromUri(this.activity, Uri.parse(image));
                                            String baseTempImageMode = baseTempUploadPath + File.separator + FileUtils.getFileNameFromPath(image.startsWith(ContentResolver.SCHEME_CONTENT) ? localPath : FileUtils.addFileScheme(image));
                                            image = FileUtils.copyUri(this.activity, image.startsWith(ContentResolver.SCHEME_CONTENT) ? image : FileUtils.addFileScheme(image), FileUtils.addFileScheme(baseTempImageMode)) ? FileUtils.addFileScheme(baseTempImageMode) : null;
                                        }
                                        File file = FileUtils.uriStringToFile(image);
                                        String filePath = file.getAbsolutePath();
                                        // Reads only the image dimensions, without allocating
                                        // pixel memory.
                                        BitmapFactory.Options o = new BitmapFactory.Options();
                                        o.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(filePath, o);
                                        int imageWidth = o.outWidth, imageHeight = o.outHeight;
                                        // BitmapFactory leaves outWidth and outHeight at -1 when
                                        // decoding fails. The retry refreshes only the width, so
                                        // the height can remain -1.
                                        if (imageWidth == -1) {
                                            BitmapFactory.Options bfo = new BitmapFactory.Options();
                                            bfo.inJustDecodeBounds = true;
                                            BitmapFactory.decodeFile(filePath, bfo);
                                            imageWidth = bfo.outWidth;
                                        }
                                        // PostImage takes height first, then the normalized URI,
                                        // then width. Swapping the two numbers would swap the
                                        // stored dimensions.
                                        selectedImages.add(0, new PostImage(imageHeight, FileUtils.normalizeUri(image), Integer.valueOf(imageWidth)));
                                        imageAdapter.notifyItemInserted(0);

                                    }
                                    removeAddImageButton();
                                }
                            }
                        }
                    }
                } else if (Intent.ACTION_SEND.equals(action)) {
                    // Set just before the switch, so a single share always goes through
                    // addSingleImage. The stream URI may be null for a text-only share.
                    maxImageCount = 2;
                    cameraImageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    String intentMessage = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (messageInput != null) {
                        messageInput.setText(intentMessage);
                        messageInput.requestFocus();
                    }

                    switch (maxImageCount) {
                        case 1:
                            handleSharedText();
                            break;

                        case 2:
                            addSingleImage();
                            break;

                        case 3:
                            addSelectedImages();
                            break;
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                    // Likewise fixed, so a multiple share always goes through addSelectedImages,
                    // which works from pendingFiles.
                    maxImageCount = 3;
                    pendingFiles = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    String sharedContent = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (messageInput != null) {
                        messageInput.setText(sharedContent);
                        messageInput.requestFocus();
                    }

                    switch (maxImageCount) {
                        case 1:
                            handleSharedText();
                            break;

                        case 2:
                            addSingleImage();
                            break;

                        case 3:
                            addSelectedImages();
                            break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Channels are fetched only for logged-in users. The listener is set before the request so
        // the callback reaches this activity.
        if (aiToolsEnabled && ApiRequest.getInstance() != null) {
            ApiRequest.getInstance().setListener(this);
            ApiRequest.getInstance().loadUserChannels(this);
        }
        if (messageInput != null) {

            // A software layer is used for the input only on API 26 and 27; other versions keep
            // the default layer.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                messageInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            if (messageInput != null) {
                // These listeners are attached after the intent text has been set, so that initial
                // setText does not reach the text watcher.
                messageInput.setOnKeyListener(new PostTextKeyListener(this, 0));

                messageInput.setOnTouchListener(new TouchListener(this, 0));

                messageInput.addTextChangedListener(new SearchTextWatcher(this, 0));
            }
        }
        // Runs last for every launch path, whether or not the user is logged in.
        loadChannelStatuses();
    }

}
