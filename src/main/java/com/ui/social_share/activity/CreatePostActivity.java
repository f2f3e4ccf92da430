/*
 * Runs the screen that composes a social post and sends it. onCreate binds the views, builds the
 * channel and image lists, reads the launching intent and, when logged in, asks for the user's
 * channels. The intent can carry a post to edit, a channel and images handed in by the app, or
 * images shared from another app. Each change of channel selection goes through
 * updateSelectedChannels, which merges the per-type limits from post_scheduler_validation.json
 * into postConfig; that object then drives the text checks, the image limits and the trailing null
 * "add image" slot of selectedImages. Publishing runs publishPost(boolean), then the image upload
 * with this activity as callback, then onResult, publishPost() and the repository, and ends in
 * onPostCreated or onPostUpdated, which finish with a result intent or show an error. Tap handlers
 * share one lastClickTime guard, and most callbacks first check AppUtils2.isActivityAlive.
 */
package com.ui.social_share.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bg.socialcardmaker.R;
import com.facebook.CallbackManager;
import java.util.ArrayList;
import java.util.Calendar;
import unnamed.ChannelTypeDialog;
import unnamed.ChannelSelectionListener;
import unnamed.AddChannelBottomSheet;
import unnamed.InstagramChannelSheet;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AddLinkedInChannelSheet;
import unnamed.SocialChannelSheet;
import unnamed.SocialChannel;
import unnamed.CallbackDispatcher;
import unnamed.FileUtils2;
import unnamed.ChannelListAdapter;
import unnamed.MessageDialogFragment;
import unnamed.ApiResultListener;
import unnamed.SocialChannelStatus;
import unnamed.ProgressView;
import unnamed.ChannelValidation;
import unnamed.ImageLoader2;
import unnamed.SwipeTouchHelper;
import unnamed.MessageType;
import unnamed.AppUtils2;
import unnamed.SocialPost;
import unnamed.InstagramPersonalGuideFragment;
import unnamed.CreatePostConnectionType;
import unnamed.InstagramProfileBottomSheet;
import unnamed.BrandImageAdapter;
import unnamed.PostDateTimeSheet;
import unnamed.OnActivityCallback;
import unnamed.ValuesListener;
import unnamed.KeyboardUtils;
import unnamed.ImageLoader3;
import unnamed.ConnectionListener2;
import unnamed.ChannelActionListener;
import unnamed.ChannelClickHandler;
import unnamed.ResultCallback8;
import unnamed.PostImage;
import unnamed.ProgressDialog2;
import unnamed.BaseActivity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.ChannelPostRepository;
import unnamed.CacheKey;
import unnamed.TextLengthCalculator;
import unnamed.RemoteConfigManager;
import unnamed.FacebookLoginInfo;
import unnamed.SchedulePickerDialog;
import unnamed.TypedHolder;
import unnamed.SocialChannelSheet2;
import unnamed.TimeModel;
import unnamed.ResourceCompat;
import android.graphics.BitmapFactory;
import android.os.Build;
import java.io.File;
import unnamed.AppConstants2;
import unnamed.ChannelListListener;
import unnamed.CreatePostTask;
import unnamed.FileUtils;
import unnamed.OnPostResultListener;
import unnamed.UserSession;
import android.content.SharedPreferences;
import com.ui.BusinessCardApplication;
import java.util.UUID;
import unnamed.AppLog;
import unnamed.AppStateStore;
import unnamed.AssetReader;
import unnamed.ChannelValidationModel;
import unnamed.CompositeHandler;
import unnamed.DialogManager;
import unnamed.GuideFlowType;
import unnamed.ImagePickerCallback;
import unnamed.LinkedInManager;
import unnamed.MultiplePostDetails;
import unnamed.NoOpCallback;
import unnamed.PurchaseScreenManager;
import unnamed.ResourceLoader2;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ShareTarget;
import unnamed.SocialConnectionFeature;
import unnamed.TaggedHolder2;
import android.Manifest;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import com.karumi.dexter.Dexter;
import com.ui.activity.PreviewImageActivity;
import com.ui.activity.PreviewImageActivityTab;
import unnamed.ApiRequestListener;
import unnamed.ApiRequestType;
import unnamed.AppCallbacks;
import unnamed.AppConstants;
import unnamed.AspectRatioSample;
import unnamed.CarouselItemListener;
import unnamed.GestureBlocker;
import unnamed.IconItem;
import unnamed.MediaItem;
import unnamed.ImageItemListener;
import unnamed.MediaScanListener;
import unnamed.PermissionCheckListener;
import unnamed.ReorderTouchCallback;
import unnamed.RuntimePermissionHelper;
import unnamed.Utility;
import android.app.Dialog;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import androidx.cardview.widget.CardView;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import java.io.IOException;
import unnamed.AppUtils;
import unnamed.DatePickerSheet;
import unnamed.PostTypeClickListener;
import unnamed.ListUtils;
import unnamed.RemovePostDialogListener;
import unnamed.ImagePickCallback;
import unnamed.LinkedInLoginInfo;
import unnamed.TwitterAccount;
import unnamed.ActionHelper;
import android.content.ContentResolver;
import android.view.Window;
import java.util.Date;
import java.util.Random;
import unnamed.ResultContract;
import unnamed.FileUtils2;
import unnamed.CreatePostResultHandler;
import unnamed.ShareListener;
import unnamed.CreatePostBackHandler;
import unnamed.PostTextKeyListener;
import unnamed.ActivityUtils;
import unnamed.TouchListener;
import unnamed.SearchTextWatcher;
import unnamed.BannerPosition;
import unnamed.DelayedAction;
import unnamed.AdManager2;
import unnamed.Analytics3;
import unnamed.ActivityContext;
import unnamed.DrawableUtils;
import unnamed.CreatePostDialogListener;
import unnamed.ChannelResponse;
import unnamed.AlarmReminderDialogListener;
import unnamed.ChannelsRequestModel;
import unnamed.TransferOwnershipListener;
import unnamed.ChannelBatch;
import com.facebook.AccessToken;
import unnamed.AnalyticsManager;
import unnamed.AppConstants3;
import unnamed.CallbackHolder;
import unnamed.SocialChannelSheet;
import unnamed.DatabaseCallback;
import unnamed.DeletePostListener;
import unnamed.FacebookManager;
import unnamed.ImageUploader;
import unnamed.LoadingDialog;
import unnamed.NotificationHelper;
import unnamed.ScheduleTimeUtils;
import unnamed.UiTaskRunnable;

// Screen for composing a social post: its text, its images, its channels and its post time.
public class CreatePostActivity extends ActivityContext implements View.OnClickListener, OnActivityCallback, ProgressView, ApiResultListener, ChannelSelectionListener, ValuesListener, ResultCallback8, ConnectionListener2, ChannelActionListener, ChannelListListener, OnPostResultListener, ChannelClickHandler, ImageItemListener, ApiRequestListener, ShareListener {
    /**
     * Static, so the null that onDestroy writes here is also seen by every instance created
     * afterwards.
     */
    public static String LOG_TAG = "CreatePostActivity";

    /**
     * Shared by the tap guards in onChannelSelected (500 ms) and showChannelTypeDialog (700 ms),
     * so a tap on one also delays the other. It holds SystemClock.elapsedRealtime, which keeps
     * counting when the wall clock is changed.
     *
     * Time of the last accepted tap in elapsedRealtime milliseconds, used for the 700 ms debounce.
     *
     * Time of the last accepted click, read from SystemClock.elapsedRealtime() so that wall-clock
     * changes do not affect the debounce.
     *
     * Time of the last accepted channel click, on the elapsedRealtime clock, so changes to the
     * wall clock do not affect the debounce.
     */
    public long lastClickTime = 0L;

    //adapters and lists
    public BrandImageAdapter imageAdapter;

    /**
     * Set in two places. startImageLoading builds a fresh helper with imagePickerListener for each
     * pick. The request-3111 branch of onActivityResult builds one with backPressHandler only when
     * none exists, then passes it the result intent.
     */
    public ImageLoader2 cropHelper;
    /**
     * Self-reference assigned first thing in onCreate and cleared last in onDestroy. Most string,
     * color and drawable lookups go through it, so code running before onCreate or after onDestroy
     * cannot make those lookups.
     */
    public CreatePostActivity activity;
    /**
     * Built in setupChannelList over the selectedChannels list object itself. Every add or remove
     * on that list in this class is therefore followed by a notify call on this adapter, so the
     * rows and the data stay in step.
     */
    public ChannelListAdapter channelAdapter;

    /**
     * Holds SocialChannel objects; other code casts elements to that type.
     *
     * The channels chosen for the post. The channel sheet is built from a copy of this list, so
     * changes to the list after the sheet opens do not reach it.
     */
    public ArrayList<SocialChannel> selectedChannels = new ArrayList<>();

    public ArrayList channelItems = new ArrayList<>();
    public ProgressDialog2 progressDialog;
    public LinearLayout bottomLayout;
    public ImageView deleteButton;
    public ImageView cropButton;
    public View overlayView;
    public LinearLayout channelListLayout;
    /**
     * Set by selectPost from a channel row position. It is null when the position is out of range
     * or the row is null, and onChannelClick reads its type for the analytics event.
     */
    public SocialChannel currentChannel = null;
    public TextView postTypeText;
    public TextView errorText;
    public ActivityResultLauncher hListAdapter;
    public RecyclerView imageRecyclerView;

    public ArrayList channelSnapshot = new ArrayList<>();

    /**
     * Per-channel results from the last create call. onPostCreated replaces the contents,
     * removeChannelItems narrows them, and openPostPreview sends the list on to the preview
     * screen.
     */
    public ArrayList<SocialPost> failedChannels = new ArrayList<>();

    /**
     * Index of the image slot a crop result replaces. -1 means no slot, and the crop result is
     * then not written into selectedImages.
     */
    public int selectedIndex = -1;

    /**
     * Copy of selectedAccount taken by onChannelSelected just before the preview opens.
     */
    public PostImage selectedImage = null;
    /**
     * Filled lazily by loadChannelValidation from the bundled validation file the first time
     * updateSelectedChannels needs limits. Entries are matched by their channel type name,
     * ignoring case.
     */
    public ArrayList<ChannelValidation> channelTypeList = new ArrayList<>();
    /**
     * Merged limits of every selected channel type, rebuilt by updateSelectedChannels. Null means
     * no selected type had limits. In that case publishPost(boolean) refuses to post,
     * refreshImageUi hides the validation and hashtag rows, and the image-count checks fall back
     * to app constants.
     */
    public ChannelValidation postConfig = null;

    /**
     * Post images in display order. A trailing null entry is the add-image slot, so a list that
     * holds only null means no image. The list is shared with imageAdapter, so every edit here is
     * followed by a notify call.
     */
    public ArrayList<PostImage> selectedImages = new ArrayList<>();

    /**
     * Used as a mode switch rather than a count: 1 starts the picker, 2 adds cameraImageUri
     * through addSingleImage, and 3 adds pendingFiles through addSelectedImages. onCreate sets 2
     * for ACTION_SEND and 3 for ACTION_SEND_MULTIPLE; checkStoragePermission reads it again later.
     */
    public int maxImageCount = 1;

    /**
     * updateSelectedChannels sets the next four flags from the selected rows' type strings. "3" or
     * "11" sets canAddImages, "8" or "12" sets canAddVideos, "4" sets hasInstagramChannel, "1" or
     * "2" sets hasTwitterChannel, and "5" or "6" sets hasLinkedInChannel. isScheduled is set by
     * the publish and schedule buttons and by the incoming extras.
     */
    public boolean canAddImages = false;
    public boolean canAddVideos = false;
    public boolean hasInstagramChannel = false;
    public boolean hasTwitterChannel = false;
    public boolean hasLinkedInChannel = false;
    public boolean isScheduled = false;

    /**
     * Read from the "is_come_from_post_failed" extra. When editing without a schedule, it makes
     * publishPost() call createScheduledPostFromFields instead of createPost. It also shows the
     * failed-post publish button and switches the discard dialog to its update wording.
     */
    public boolean isPublishing = false;

    public EditText messageInput;
    public TextView characterCountView;
    public LinearLayout fbSectionLayout;
    public LinearLayout linkRowLayout;
    public View anchorView;

    /**
     * Handed to cropHelper as its callback when cropHelper is first created.
     *
     * A final field, so one handler serves the whole life of the activity.
     */
    public final ImagePickCallback backPressHandler = new ImagePickCallback(this);

    /* Scheduling */
    public TextView scheduleText;

    public ImageView backButton;
    public TextView titleView;
    public ImageView linkIcon;
    public RelativeLayout galleryLayout;
    public RelativeLayout scheduleLayout;
    public RelativeLayout audioRow;
    /**
     * Created lazily by getScheduleCalendar. Read it through that method, because the field can
     * still be null.
     */
    public Calendar scheduleCalendar;
    public TextView dateText;
    public TextView dateText2;
    /**
     * AM/PM label of the chosen time. It stays empty until onValuesChanged or an edited post's
     * saved schedule fills it. An empty value makes the time button open the date picker;
     * otherwise the date-time sheet opens. publishPost(boolean) formats it for the server.
     */
    public String scheduledTime = "";
    /**
     * Date-time sheet kept across clicks and reused while it is not already added.
     */
    public PostDateTimeSheet presenter;
    public LinearLayout hashTagLayout;
    public RelativeLayout locationLayout;
    public LinearLayout aiToolsLayout;
    public TextView aiCaptionButton;
    public FrameLayout addImageContainer;

    // for accessing facebook authentication
    public CallbackManager facebookCallbackManager;

    /**
     * Set from the UserSession login state. onCreate requests the user's channels only when this
     * is true.
     */
    public boolean aiToolsEnabled = false;

    // Post type flags
    public boolean isCarouselEnabled = false;

    public ImageView cameraIcon;
    public RelativeLayout emptyStateLayout;
    public TextView charCountView;
    public TextView charCountText;
    /**
     * Set when a channel was added or a posting result changed the channels during this screen.
     * Every result intent carries it as "is_refresh_channel_list".
     */
    public boolean channelsChanged = false;
    public boolean dialogShowing = false;
    public boolean isEditMode = false;
    /**
     * Chooses the first row that setupChannelList puts in the channel list: the -111 row from
     * addUploadingHeader when true, otherwise the -99 row from addLoadingItem.
     */
    public boolean isUploading = false;
    public boolean isImageSelected = false;
    /**
     * Channel type dialog kept across opens. showChannelTypeDialog creates it once and refreshes
     * its fields before each show.
     */
    public ChannelTypeDialog dataSource;
    public InstagramChannelSheet instagramDialog;
    /**
     * The post being edited, parsed from the "social_post_details" extra. Its postId and
     * postBelongTo go to the repository when updating, and its id is what makes the delete button
     * ask for confirmation.
     */
    public SocialPost draftHelper;
    /**
     * Stream URI of an ACTION_SEND intent, read by addSingleImage.
     */
    public Uri cameraImageUri;
    public ImageView firstImageView;
    public ImageView channelIconFirst, channelIconThird, channelIconFifth;

    // settings passed on to the channel type dialog
    public SocialChannelStatus.ChannelStatus dialogConfigZ = null;

    public SocialChannelStatus.ChannelStatus dialogConfigA = null;
    public SocialChannelStatus.ChannelStatus dialogConfigB = null;
    public SocialChannelStatus.ChannelStatus dialogConfigC = null;
    public SocialChannelStatus.ChannelStatus dialogConfigD = null;
    public SocialChannelStatus.ChannelStatus dialogConfigE = null;
    public SocialChannelStatus.ChannelStatus dialogConfigF = null;
    public SocialChannel selectedChannel = null;
    public CreatePostConnectionType channelType = null;
    public InstagramProfileBottomSheet accountListHelper;
    public InstagramPersonalGuideFragment accountHelper;
    public InstagramProfileBottomSheet accountsHelper;
    public SocialChannelSheet socialChannelSheet;
    public ImageLoader3 imageLoader;
    public SwipeTouchHelper swipeTouchHelper;
    public FileUtils2 fileUtils;
    public ActivityResultLauncher adapterHelper;
    /**
     * Dialog helper for the ownership-transfer prompt in onChannelAdded. It is created on first
     * need and checked, so only one such prompt shows at a time.
     */
    public CallbackDispatcher mediaSelector;
    /** The "please wait" dialog shown while a post is sent (dismissed by CreatePostTask 2). */
    public LoadingDialog linkHelper;
    /**
     * Passed to the repository by publishPost() as the schedule argument for new scheduled posts
     * and for scheduled updates. Only publishPost(boolean) writes it.
     */
    public String draftMessage = null;
    /**
     * Replaced in onCreate by the app_name string before it is used in the channel-list error
     * text.
     */
    public String appName = "Postwizz";
    /**
     * Holds channel type names from getChannelTypeName, such as "facebook" or "twitter", not
     * channel ids. addChannelType keeps them unique ignoring case, and updateSelectedChannels uses
     * them to pick validation entries.
     */
    public ArrayList<String> selectedChannelIds = new ArrayList<>();
    /**
     * Schedule time in the plain date-time format. onDateSet opens the time picker only while this
     * is empty, so once a time is set, the date picker changes only the calendar's date.
     */
    public String scheduleDate = "";
    /**
     * One slot shared by every message dialog on this screen. Most methods that show a dialog
     * return early while the one held here is visible, so usually only one shows at a time.
     */
    public MessageDialogFragment alertDialog;
    /**
     * Despite its name, this is the body text of the loading dialog, picked at random in onCreate.
     */
    public String defaultErrorMessage = "";
    public AddLinkedInChannelSheet channelListHelper;
    public AddChannelBottomSheet facebookFragment;
    public ActivityResultLauncher channelAdapterHolder;
    /**
     * Set by updateSelectedChannels when a second "8" or "12" channel is seen.
     */
    public boolean hasMultipleTypes = false;

    /**
     * Number of scans onPublishClick queued. Together with currentImageIndex it tells
     * onSocialPostResult when the last scan has reported.
     */
    public int expectedResultCount = 0;

    /**
     * Index into failedImages of the file that scanSelectedFile handles next. onSocialPostResult
     * advances it after each success.
     */
    public int currentImageIndex = 0;
    /**
     * Attempts used by publishPost(boolean). It goes up once per attempt, and onPostCreated resets
     * it to 0 on 200 and on 201 without per-channel entries.
     */
    public int retryCount = 0;
    /**
     * Set once every queued scan has reported, so the next onPublishClick opens the preview
     * directly.
     */
    public boolean allResultsReceived = false;
    /**
     * Set to the time onCreate ran. When an existing post is edited, its new schedule must fall
     * after this.
     */
    public Calendar endCalendar;

    public CreatePostActivity() {
        super();
    }

    public static boolean isAlive(CreatePostActivity activity) {
        return AppUtils2.isActivityAlive(activity);
    }

    @Override
    public final void onLoginError(Throwable t) {
    }

    // Shows the chosen post time and the matching label on the post time button
    public final void refreshPostTimeLabel() {
        if (AppUtils2.isActivityAlive(this)) {
            if (scheduleText != null)
                scheduleText.setText(scheduledTime);

            if (charCountText != null){
                // An empty scheduledTime means no time has been chosen yet, so the label asks the
                // user to select one; otherwise it offers to update it.
                if (scheduledTime != null && !scheduledTime.isEmpty())
                    charCountText.setText(activity.getResources().getString(R.string.txt_post_time_update));
                else
                    charCountText.setText(activity.getResources().getString(R.string.txt_post_time_select));
            }
        }
    }

    // method will add the loading item to the list at the given position
    public final void addLoadingItem(int i) {
        // Callers pass 0 or an index derived from the list size. -1, which size - 1 gives for an
        // empty list, is rejected.
        if (selectedChannels == null || i == -1 || channelAdapter == null)
            return;

        // A marker row already at i (-111, -99 or -108) is replaced rather than kept, so repeated
        // calls at one index leave a single marker. Example: [A, B, -108] with i = 2 becomes [A,
        // B, -99].
        if (selectedChannels.size() > 0 && selectedChannels.size() > i && selectedChannels.get(i) != null) {
            if(selectedChannels.get(i).getActiveStatus() == -111
                    || selectedChannels.get(i).getActiveStatus() == -99
                    || selectedChannels.get(i).getActiveStatus() == -108){
                int tempSize = selectedChannels.size();
                selectedChannels.remove(i);
                // The removal and the new row are both reported at position i, so only that row
                // changes.
                channelAdapter.notifyItemRemoved(i);
            }
        }

        // Otherwise the marker goes in before the row at i and pushes it down. An i equal to the
        // list size appends the marker at the end.
        selectedChannels.add(i, new SocialChannel(-99));
        channelAdapter.notifyItemInserted(i);
    }

    // Hides the badges on the tool icons for pro users and shows them otherwise
    public final void updateProBadges() {
        // Also called from onResume, so a purchase made on another screen hides the badges when
        // the user comes back.
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (firstImageView != null)
                firstImageView.setVisibility(View.GONE);
            if (channelIconFirst != null)
                channelIconFirst.setVisibility(View.GONE);
            if (channelIconThird != null)
                channelIconThird.setVisibility(View.GONE);
            if (channelIconFifth != null)
                channelIconFifth.setVisibility(View.GONE);
        } else {
            if (firstImageView != null)
                firstImageView.setVisibility(View.VISIBLE);
            if (channelIconFirst != null)
                channelIconFirst.setVisibility(View.VISIBLE);
            if (channelIconThird != null)
                channelIconThird.setVisibility(View.VISIBLE);
            if (channelIconFifth != null)
                channelIconFifth.setVisibility(View.VISIBLE);
        }
    }

    // replaces the placeholder at the given position with the failed item
    public final void addFailedItem(int i) {

        // Unlike addLoadingItem, every negative index is rejected here.
        if (selectedChannels == null || i <= -1 || channelAdapter == null)
            return;

        if (selectedChannels.size() > 0 && selectedChannels.size() > i && selectedChannels.get(i) != null) {
            if(selectedChannels.get(i).getActiveStatus() == -111
                    || selectedChannels.get(i).getActiveStatus() == -99
                    || selectedChannels.get(i).getActiveStatus() == -108){
                int tempSize = selectedChannels.size();
                selectedChannels.remove(i);
                channelAdapter.notifyItemRemoved(i);
            }
        }
        // setChannelList passes the list size. That skips the replace check above, which needs i
        // below the size, and appends the -108 row after the channels.
        selectedChannels.add(i, new SocialChannel(-108));

        // Reported as an insert at i, the same way addLoadingItem reports its row.
        channelAdapter.notifyItemInserted(i);
    }

    // Called for each post result; finishes once the last expected result has arrived
    public final void onSocialPostResult(boolean isSuccess) {
        if (AppUtils2.isActivityAlive(this)) {
            // currentImageIndex counts from 0. With expectedResultCount 3, the results for indexes
            // 0 and 1 step forward and rescan, and the result arriving at index 2 ends the loop
            // and opens the preview whether or not that last scan succeeded.
            if (expectedResultCount - 1 == currentImageIndex) {
                allResultsReceived = true;
                hideProgressBar();
                openPostPreview();
            } else {
                // A failure before the last file stops the loop with currentImageIndex unchanged,
                // hides progress and shows the connection error.
                if (!isSuccess) {
                    hideProgressBar();
                    showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                } else {
                    currentImageIndex++;
                    scanSelectedFile();
                }
            }
        }
    }

    // selects the tapped image and shows its preview
    public final void onChannelSelected(int i) {
        if (AppUtils2.isActivityAlive(this)) {
            if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                lastClickTime = SystemClock.elapsedRealtime();
                selectImage(i);
                // selectImage leaves selectedAccount null for the add slot or an index outside the
                // list. In that case no path is found below and no preview opens.
                selectedImage = selectedAccount;

                String previewImagePath = null;
                // originalImg is preferred over webpImg here; onItemClicked uses the opposite
                // order.
                if (selectedImage != null) {
                    if (selectedImage.originalImg != null && !selectedImage.originalImg.isEmpty()) {
                        previewImagePath = selectedImage.originalImg;
                    } else if (selectedImage.webpImg != null && !selectedImage.webpImg.isEmpty()) {
                        previewImagePath = selectedImage.webpImg;
                    }
                }

                if (previewImagePath != null)
                    showImagePreview(previewImagePath);
            }
        }
    }

    // Adding the loading item programmatically for uploading the image
    public final void addUploadingHeader() {
        // Only index 0 is examined, and only -99 and -108 rows there are replaced. A -111 row
        // already at 0 stays, and the new one goes in front of it.
        if (selectedChannels == null)
            return;

        if (selectedChannels.size() > 0 && selectedChannels.size() > 0 && selectedChannels.get(0) != null) {
            if(selectedChannels.get(0).getActiveStatus() == -99
                    || selectedChannels.get(0).getActiveStatus() == -108){
                int tempSize = selectedChannels.size();
                selectedChannels.remove(0);
                channelAdapter.notifyItemRangeRemoved(0, tempSize);
            }
        }

        selectedChannels.add(0, new SocialChannel(-111));
        channelAdapter.notifyItemRangeInserted(0, selectedChannels.size());
    }

    // works out the channel types of the selected channels and the limits they have in common
    public final void updateSelectedChannels(final ArrayList<SocialChannel> selectedChannelList) {
        boolean imagePresent = false;
        // With a null or empty list nothing is reset. The flags, postConfig and selectedChannelIds
        // from the previous call stay, and the steps below run on them again.
        if (selectedChannelList != null && selectedChannelList.size() > 0) {
            if (imageAdapter != null) imageAdapter.imageConfig = null;
            postConfig = null; // unset the value
            canAddImages = false;
            canAddVideos = false;
            hasInstagramChannel = false;
            hasTwitterChannel = false;
            hasLinkedInChannel = false;
            hasMultipleTypes = false;

            // Cleared so that the names rebuilt below reflect only this selection.
            if (selectedChannelIds == null) selectedChannelIds = new ArrayList<>();
            else if (selectedChannelIds.size() > 0) selectedChannelIds.clear();

            // Rows without an id or a type take no part in the flags.
            for (SocialChannel objSocialChannel : selectedChannelList) {
                if (objSocialChannel == null || objSocialChannel.getChannelId() == null || objSocialChannel.getChannelId().isEmpty() || objSocialChannel.getChannelType() == null)
                    continue;

                // Each flag is set only once. After canAddImages is true, a later "3" or "11" row
                // falls through every branch and matches nothing, while a second "8" or "12" row
                // sets hasMultipleTypes instead. Example: rows of type "3", "8", "8" set
                // canAddImages, canAddVideos and hasMultipleTypes.
                if (!canAddImages && (objSocialChannel.getChannelType().equalsIgnoreCase(String.valueOf(3))
                        || objSocialChannel.getChannelType().equalsIgnoreCase(String.valueOf(11)))) {
                    canAddImages = true;
                } else if (objSocialChannel.getChannelType().equalsIgnoreCase(String.valueOf(12)) ||
                        objSocialChannel.getChannelType().equalsIgnoreCase(String.valueOf(8))) {
                    if(!canAddVideos){
                        canAddVideos = true;
                    }else hasMultipleTypes = true;
                } else if (!hasInstagramChannel && objSocialChannel.getChannelType().equalsIgnoreCase(String.valueOf(4))) {
                    hasInstagramChannel = true;
                } else if (!hasTwitterChannel && (objSocialChannel.getChannelType().equalsIgnoreCase(String.valueOf(2))
                        || objSocialChannel.getChannelType().equalsIgnoreCase(String.valueOf(1)))) {
                    hasTwitterChannel = true;
                } else if (!hasLinkedInChannel && (objSocialChannel.getChannelType().equalsIgnoreCase(String.valueOf(5))
                        || objSocialChannel.getChannelType().equalsIgnoreCase(String.valueOf(6)))) {
                    hasLinkedInChannel = true;
                }
            }
        }

        // isCarouselEnabled decides which type's limits apply: "11" instead of "3", and "12"
        // instead of "8".
        if (canAddImages) {
            if (isCarouselEnabled)
                addChannelType(String.valueOf(11));
            else
                addChannelType(String.valueOf(3));
        }

        if (canAddVideos) {
            if (isCarouselEnabled)
                addChannelType(String.valueOf(12));
            else
                addChannelType(String.valueOf(8));
        }

        // fbSectionLayout (the layPostType row) and the hashtag row are shown only while a "3",
        // "8", "11" or "12" row is selected. Visibility is written only when it actually changes.
        if (!canAddImages && !canAddVideos) {
            if (fbSectionLayout != null && fbSectionLayout.getVisibility() != View.GONE)
                fbSectionLayout.setVisibility(View.GONE);

            if (hashTagLayout != null && hashTagLayout.getVisibility() != View.GONE)
                hashTagLayout.setVisibility(View.GONE);
        } else {
            if (fbSectionLayout != null && fbSectionLayout.getVisibility() != View.VISIBLE)
                fbSectionLayout.setVisibility(View.VISIBLE);

            if (hashTagLayout != null && hashTagLayout.getVisibility() != View.VISIBLE)
                hashTagLayout.setVisibility(View.VISIBLE);
            imagePresent = true;
        }

        // The remaining types each add the name that getChannelTypeName gives. "4" adds its own
        // name, "1" or "2" adds the one for "2", and "5" or "6" adds the one for "5".
        if (hasInstagramChannel) {
            addChannelType(String.valueOf(4));
            imagePresent = true;
        }

        if (hasTwitterChannel) {
            addChannelType(String.valueOf(2));
            imagePresent = true;
        }

        if (hasLinkedInChannel) {
            addChannelType(String.valueOf(5));
            imagePresent = true;
        }

        // imagePresent is true when any known type was found. If a non-empty selection had none,
        // postConfig stays null after the reset above, and publishing is then refused.
        if (imagePresent) {
            // Loaded only on first need. loadChannelValidation appends, so calling it again on a
            // filled list would add duplicates.
            if (channelTypeList == null || channelTypeList.size() == 0) loadChannelValidation();

            // activeChannels follows the order of selectedChannelIds and takes, for each name, the
            // first validation entry whose type name matches it ignoring case.
            ArrayList<ChannelValidation> activeChannels = new ArrayList<>();
            for (String tempType : selectedChannelIds) {
                if (tempType == null || tempType.isEmpty()) continue;

                for (ChannelValidation objChannelValidation : channelTypeList) {
                    if (objChannelValidation == null || objChannelValidation.getChannelType() == null || objChannelValidation.getChannelType().isEmpty())
                        continue;

                    if (tempType.equalsIgnoreCase(objChannelValidation.getChannelType())) {
                        activeChannels.add(objChannelValidation);
                        break;
                    }
                }
            }

            if (activeChannels.size() > 0) {
                for (ChannelValidation objChannelValidation : activeChannels) {

                    if (objChannelValidation == null) continue;

                    // The first entry seeds postConfig and each later one tightens it, so the
                    // result is the strictest mix of all selected types.
                    if (postConfig != null) {

                        //keep the smallest maximum message length
                        if (objChannelValidation.getMaxMessageLength() < postConfig.getMaxMessageLength()) {
                            // The type name follows whichever entry has the smallest length, and
                            // validatePostText uses it to pick the counter icon. Example: limits
                            // 500 and then 280 leave 280 and the second entry's name.
                            postConfig.setChannelType(objChannelValidation.getChannelType());
                            postConfig.setMaxMessageLength(objChannelValidation.getMaxMessageLength());
                        }

                        //keep only the image formats both channel types support
                        if (!objChannelValidation.getImageFormat().containsAll(postConfig.getImageFormat())) {
                            // Builds the formats present in both lists. containsAll is
                            // case-sensitive, while this loop compares ignoring case and keeps the
                            // new entry's spelling. Example: [jpg, png, gif] and [JPG, png] give
                            // [JPG, png].
                            ArrayList<String> tempList = new ArrayList<>();
                            for (String postImageFormat : postConfig.getImageFormat()) {
                                if (postImageFormat == null || postImageFormat.isEmpty()) continue;

                                for (String tempImageFormat : objChannelValidation.getImageFormat()) {
                                    if (tempImageFormat != null && tempImageFormat.equalsIgnoreCase(postImageFormat)) {
                                        tempList.add(tempImageFormat);
                                        break;
                                    }
                                }
                            }

                            // tempList is already built, so clearing the old list in place before
                            // replacing it does not lose the result. An empty intersection stores
                            // an empty list.
                            if (postConfig.getImageFormat() != null && postConfig.getImageFormat().size() > 0)
                                postConfig.getImageFormat().clear();

                            if (tempList.size() > 0)
                                postConfig.setImageFormat(tempList);
                            else postConfig.setImageFormat(new ArrayList<String>());
                        }

                        //keep the smallest image count limits
                        if (objChannelValidation.getMinMultipleImage() < postConfig.getMinMultipleImage()) {
                            // Both image counts take the smaller value. The merged minimum is
                            // therefore the lowest of the selected types, and the maximum is the
                            // tightest.
                            postConfig.setMinMultipleImage(objChannelValidation.getMinMultipleImage());
                        }


                        if (objChannelValidation.getMaxMultipleImage() < postConfig.getMaxMultipleImage()) {
                            postConfig.setMaxMultipleImage(objChannelValidation.getMaxMultipleImage());
                        }

                        //check message compulsory
                        if (objChannelValidation.getIsMessageCompulsory() > postConfig.getIsMessageCompulsory()) {
                            // The compulsory flags keep the larger value, so a 1 from any selected
                            // type makes text, or an image, required.
                            postConfig.setIsMessageCompulsory(objChannelValidation.getIsMessageCompulsory());
                        }

                        //check image compulsory
                        if (objChannelValidation.getIsImageCompulsory() > postConfig.getIsImageCompulsory()) {
                            postConfig.setIsImageCompulsory(objChannelValidation.getIsImageCompulsory());
                        }
                    } else {
                        postConfig = new ChannelValidation();
                        postConfig.setAllValue(objChannelValidation);
                        // imageAdapter receives the same object, so the tightening done by later
                        // entries is also visible to the adapter.
                        if (imageAdapter != null) imageAdapter.imageConfig = postConfig;
                    }
                }
            }
        }

        // The order matters. refreshImageUi re-checks the text and images against the new limits.
        // removeAddImageButton then drops a trailing slot that is now above the maximum, and
        // addAddImageButton adds one if the list is now below it.
        refreshImageUi();
        removeAddImageButton();
        addAddImageButton();
    }

    // adds the name of the given channel type unless it is already in the list
    public final void addChannelType(String tempType) {
        if (tempType == null || tempType.isEmpty()) return;

        // Unknown types give null and are ignored. "1" and "2" both give "facebook", so adding
        // both leaves one entry.
        String channelName = getChannelTypeName(tempType);
        if (channelName != null) {
            if (selectedChannelIds.size() == 0) selectedChannelIds.add(channelName);
            else {
                boolean isExist = false;
                for (String selectedName : selectedChannelIds) {
                    if (selectedName.equalsIgnoreCase(channelName)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) selectedChannelIds.add(channelName);
            }
        }
    }

    // removes the channels of the given post results from the channel list
    public final void removeChannelItems(final boolean keepFailedChannels, final boolean isMultipleImageSelectedLocal) {
        try {
            if (failedChannels == null) return;

            ArrayList<SocialPost> tempPost = new ArrayList<>();
            if (failedChannels.size() > 0) {
                // With isMultipleImageSelectedLocal, posts whose type is null, 8 or 12 are kept
                // for the preview and filled with the matching row's type, image and name. Every
                // other post's channel row is removed from the list.
                if (isMultipleImageSelectedLocal) {
                    for (SocialPost objPost : failedChannels) {
                        if (objPost == null) continue;

                        if (objPost.getChannelType() == null || objPost.getChannelType() == 8
                                || objPost.getChannelType() == 12) {

                            SocialPost tempModel = new SocialPost();
                            tempModel.setAllValue(objPost);

                            if (tempModel.getChannelId() != null && !tempModel.getChannelId().isEmpty()) {
                                for (SocialChannel objChannel : selectedChannels) {
                                    if (objChannel == null || objChannel.getChannelId() == null || objChannel.getChannelId().isEmpty())
                                        continue;
                                    if (tempModel.getChannelId().equalsIgnoreCase(objChannel.getChannelId())) {
                                        // A non-numeric type string throws here. The outer catch
                                        // then ends the whole pass and leaves failedChannels as it
                                        // was.
                                        tempModel.setChannelType(Integer.parseInt(objChannel.getChannelType()));
                                        tempModel.setChannelImage(objChannel.getChannelImage());
                                        tempModel.setChannelSocialDisplayName(objChannel.getChannelSocialDisplayName());
                                        break;
                                    }
                                }
                            }
                            tempPost.add(tempModel);
                        } else {
                            if (channelAdapter != null && selectedChannels != null && selectedChannels.size() > 0) {
                                for (int index = 0; index < selectedChannels.size(); index++) {
                                    if (selectedChannels.get(index) != null &&
                                            selectedChannels.get(index).getChannelId() != null &&
                                            !selectedChannels.get(index).getChannelId().isEmpty() &&
                                            selectedChannels.get(index).getChannelId().equalsIgnoreCase(objPost.getChannelId())) {
                                        // Only the first row whose id matches, ignoring case, is
                                        // removed; the break then ends the search for this post.
                                        selectedChannels.remove(index);
                                        channelAdapter.notifyItemRemoved(index);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Otherwise a channel row is removed when its post errored and
                    // keepFailedChannels is set, or when the post returned code 200 for a type
                    // other than 8 or 12. The calls in this class pass false for
                    // keepFailedChannels.
                    for (SocialPost objPost : failedChannels) {
                        if (objPost == null || objPost.getChannelId() == null || objPost.getChannelId().isEmpty())
                            continue;

                        // remove the channel id from the list
                        if ((keepFailedChannels && objPost.getIsErrorOccur() != null && objPost.getIsErrorOccur() == 1)
                                || (objPost.getCode() != null && objPost.getCode() == 200 && objPost.getChannelType() != null &&
                                objPost.getChannelType() != 8 && objPost.getChannelType() != 12)) {

                            if (channelAdapter != null && selectedChannels != null && selectedChannels.size() > 0) {
                                for (int index = 0; index < selectedChannels.size(); index++) {
                                    if (selectedChannels.get(index) != null &&
                                            selectedChannels.get(index).getChannelId() != null &&
                                            !selectedChannels.get(index).getChannelId().isEmpty() &&
                                            selectedChannels.get(index).getChannelId().equalsIgnoreCase(objPost.getChannelId())) {
                                        selectedChannels.remove(index);
                                        channelAdapter.notifyItemRemoved(index);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // failedChannels is replaced only when some posts were kept. Otherwise it is left
                // as it was.
                if (tempPost.size() > 0) {
                    failedChannels.clear();
                    failedChannels.addAll(tempPost);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** The channel list's "add channel" row was pressed (ApiResultListener, primary). */
    @Override
    public final void onPrimaryLongClick() {
        showChannelTypeDialog();
    }

    /** The channel list's "select channels" row was pressed (ApiResultListener, secondary). */
    @Override
    public final void onSecondaryLongClick() {
        openChannelPicker();
    }

    // opens the channel type dialog unless it is already shown
    public final void showChannelTypeDialog() {
        if (AppUtils2.isActivityAlive(this) && SystemClock.elapsedRealtime() - lastClickTime > 700) {
            lastClickTime = SystemClock.elapsedRealtime();

            if (getSupportFragmentManager() != null && AppUtils2.isActivityAlive(this)) {
                KeyboardUtils.hideKeyboard(this);
                FragmentManager fm = getSupportFragmentManager();

                // A dialog already shown under the class-name tag, including one the fragment
                // manager restored, stops a second one from opening.
                Fragment currentFragment = fm.findFragmentByTag(ChannelTypeDialog.class.getName());
                if (currentFragment != null && currentFragment.isAdded())
                    return;

                dialogShowing = true;
                // Makes the next channel-list load that returns channels open the picker straight
                // away.
                openChannelPickerOnLoad = true;
                // Created once with empty arguments and reused; the check below keeps it from
                // being shown twice.
                if (dataSource == null) {
                    Bundle arguments = new Bundle();

                    ChannelTypeDialog tdf = new ChannelTypeDialog();
                    tdf.setArguments(arguments);

                    dataSource = tdf;
                }

                if (dataSource.isAdded() || dataSource.isVisible())
                    return;

                // Not cancelable, so the dialog closes only through its own actions. The statuses
                // copied below come from loadChannelStatuses.
                dataSource.setCancelable(false);
                dataSource.activity = this;
                dataSource.fromCreatePost = true;

                // configure the dialog according for post editor
                dataSource.statusA = dialogConfigA;
                dataSource.statusZ = dialogConfigZ;
                dataSource.statusB = dialogConfigB;
                dataSource.statusC = dialogConfigC;
                dataSource.statusD = dialogConfigD;
                dataSource.statusE = dialogConfigE;
                dataSource.statusF = dialogConfigF;
                dataSource.show(fm, ChannelTypeDialog.class.getName());
            } else {
                // Reached only when the fragment manager is null or the activity died between the
                // two checks.
                dialogShowing = false;
                showMessage(activity.getResources().getString(R.string.err_please_try_again), MessageType.WARNING);
            }
        }
    }


    /**
     * The user's full channel list from the last load that returned 200. Both channel pickers
     * offer only the entries whose active status is 1 or 3.
     */
    public ArrayList selectedChannels2 = new ArrayList<>();

    /**
     * Image loader built in onCreate with a transparent placeholder. It is handed to both list
     * adapters, the guide and the connection dialogs.
     */
    public ImageLoader3 accountManager;
    /**
     * Created lazily by getProgressHelper; onCreate also uses it for the internal files path.
     */
    public FileUtils2 channelRepository;
    /**
     * True when the intent carried an existing post. It picks the update branches in publishPost()
     * and the "update_post_screen" analytics name.
     */
    public boolean isEditingPost = false;

    /**
     * Applies the crop settings: PNG at quality 100, colors from the theme, and free-style
     * cropping. While the profile sheet accountsHelper is visible, only 1:1 is offered and free
     * style is off. Otherwise five ratios are offered and index 2, the Original entry at 0:0,
     * starts selected; the last ratio is 9:16 for story posts and 16:9 for feed posts.
     */
    public final UCrop setupCropOptions(UCrop crop) {
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ResourceCompat.getColor(this.activity, R.color.colorAccent));
        options.setStatusBarLight(false);
        options.setNavigationBarLight(false);
        options.setActiveControlsWidgetColor(ResourceCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ResourceCompat.getColor(activity, R.color.color_app_font_secondary));
        if (this.accountsHelper != null && this.accountsHelper.isVisible()) {
            options.setFreeStyleCropEnabled(false);
            options.setAspectRatioOptions(0, new AspectRatio(null, 1.0F, 1.0F));
        } else {
            options.setAspectRatioOptions(2, new AspectRatio(null, 1.0F, 1.0F), new AspectRatio(null, 4.0F, 5.0F), new AspectRatio(this.getString(R.string.ucrop_label_original).toUpperCase(), 0.0F, 0.0F), new AspectRatio(null, 3.0F, 2.0F), this.isCarouselEnabled ? new AspectRatio(null, 9.0F, 16.0F) : new AspectRatio(null, 16.0F, 9.0F));
        }

        return crop.withOptions(options);
    }

    /**
     * Updates the length counter and its icon, and checks the text against postConfig. Returns
     * true when there is no postConfig. Because result starts false and only the body below sets
     * it, the method returns false when text, messageInput, channelIconFirst or charCountView is
     * null, or when the limit is null or not above zero.
     */
    public final boolean validatePostText(String text, boolean showError) {
        ChannelValidation validation = this.postConfig;
        boolean isValid = true;
        if (validation == null) {
            return true;
        }
        boolean result = false;
        if (text != null && this.messageInput != null && this.channelIconFirst != null && this.charCountView != null && validation.getMaxMessageLength() != null && this.postConfig.getMaxMessageLength() > 0) {
            if (this.channelIconFirst != null && this.postConfig.getChannelType() != null) {
                // The icon follows the type name kept by the length merge. The names for "3" or
                // "8" pick the instagram drawable, "2" or "1" the facebook one, "4" the twitter
                // one, and "5" or "6" the linked_in one. The names for "11" and "12" match none of
                // these, so the icon stays as it was.
                if (!this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(3))) && !this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(8)))) {
                    if (!this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(2))) && !this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(1)))) {
                        if (this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(4)))) {
                            this.channelIconFirst.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_validation_twitter));
                        } else if (this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(5))) || this.postConfig.getChannelType().equals(this.getChannelTypeName(String.valueOf(6)))) {
                            this.channelIconFirst.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_validation_linked_in));
                        }
                    } else {
                        this.channelIconFirst.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_validation_facebook));
                    }
                } else {
                    this.channelIconFirst.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_validation_instagram));
                }
            }

            // Example: a limit of 280 and 300 characters give -20, shown in red; 250 characters
            // give 30 in the normal colors.
            int remaining = this.postConfig.getMaxMessageLength() - text.length();
            if (remaining < 0) {
                this.channelIconFirst.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_red)));
                this.charCountView.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_red)));
            } else {
                this.channelIconFirst.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_def_validation_for_social_channel)));
                this.charCountView.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_post_text_count)));
            }

            this.charCountView.setText(String.valueOf(remaining));
            // With showError set, each failing check shows its message and returns at once, so the
            // user sees one message at a time. Without it the checks go on and only the views
            // change.
            if (text.length() > this.postConfig.getMaxMessageLength()) {
                if (showError) {
                    this.showMessage(String.format(this.getString(R.string.err_post_max_text), String.valueOf(this.postConfig.getMaxMessageLength())), MessageType.INVALID);
                    return false;
                }

                isValid = false;
            }

            if (this.canAddImages || this.canAddVideos) {
                isValid = this.validateInstagramHashtags(text, showError);
                if (!isValid && showError) {
                    return false;
                }
            }

            if (this.hasInstagramChannel) {
                result = this.validateTwitterHashtags(text, showError);
                if (!result && showError) {
                    return false;
                }
            } else {
                result = isValid;
            }
        }

        return result;
    }

    /**
     * Sends the post after any images are uploaded. It first registers this activity as the
     * repository listener, then picks the call. Editing without a schedule uses
     * createScheduledPostFromFields when isPublishing is set and createPost otherwise. Editing
     * with a schedule uses updateScheduledPostFromFields. New posts use createPost, with
     * draftMessage as the schedule only when isScheduled.
     */
    public final void publishPost() {
        if (AppUtils2.isActivityAlive(this)) {
            if (ChannelPostRepository.getInstance() != null) {
                ChannelPostRepository.getInstance().setListener(this);
                if (this.isEditingPost) {
                    if (!this.isScheduled) {
                        if (this.isPublishing) {
                            // The story flag sent here is true only when an image or video type is
                            // selected and isCarouselEnabled is set.
                            ChannelPostRepository.getInstance().createScheduledPostFromFields(this, String.valueOf(this.messageInput.getText()), this.selectedImages, (this.canAddImages || this.canAddVideos) && this.isCarouselEnabled, getSelectedChannelIds(), this.draftHelper.postId, this.draftHelper.postBelongTo);
                        } else {
                            ChannelPostRepository.getInstance().createPost(this, String.valueOf(this.messageInput.getText()), this.selectedImages, (this.canAddImages || this.canAddVideos) && this.isCarouselEnabled, getSelectedChannelIds(), null);
                        }
                    } else {
                        ChannelPostRepository.getInstance().updateScheduledPostFromFields(this, String.valueOf(this.messageInput.getText()), this.selectedImages, (this.canAddImages || this.canAddVideos) && this.isCarouselEnabled, getSelectedChannelIds(), this.draftHelper.postId, this.draftMessage, this.draftHelper.postBelongTo);
                    }
                } else if (!this.isScheduled) {
                    ChannelPostRepository.getInstance().createPost(this, String.valueOf(this.messageInput.getText()), this.selectedImages, (this.canAddImages || this.canAddVideos) && this.isCarouselEnabled, getSelectedChannelIds(), null);
                } else {
                    ChannelPostRepository.getInstance().createPost(this, String.valueOf(this.messageInput.getText()), this.selectedImages, (this.canAddImages || this.canAddVideos) && this.isCarouselEnabled, getSelectedChannelIds(), this.draftMessage);
                }
            } else {
                // Without a repository instance, progress is hidden and the failure message
                // matches the chosen action.
                this.hideProgressBar();
                if (this.isScheduled) {
                    this.showMessage(this.activity.getResources().getString(R.string.post_schedule_failed), MessageType.WARNING);
                } else {
                    this.showMessage(this.activity.getResources().getString(R.string.post_publish_failed), MessageType.WARNING);
                }
            }

        }
    }

    /**
     * Counts the hashtags in text and updates the hashtag counter. Returns false above 30 and also
     * when anything throws.
     */
    public final boolean validateInstagramHashtags(String text, boolean showError) {
        try {
            // Each '#' followed by non-space characters is one match, running up to the next
            // whitespace. Example: "#a #b#c" gives two matches, "a" and "b#c", so the counter
            // shows 28.
            Pattern hashtagPattern = Pattern.compile("#(\\S+)");
            Matcher matcher = hashtagPattern.matcher(text);
            ArrayList hashtags = new ArrayList();

            while(matcher.find()) {
                hashtags.add(matcher.group(1));
            }

            // at most 30 hashtags are allowed
            if (this.characterCountView != null) {
                this.characterCountView.setText(String.valueOf(30 - hashtags.size()));
            }

            // Example: 31 hashtags show -1 in red and return false; exactly 30 show 0 and pass.
            if (hashtags.size() != 0 && hashtags.size() > 30) {
                if (this.channelIconFifth != null) {
                    this.channelIconFifth.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_red)));
                }

                if (this.characterCountView != null) {
                    this.characterCountView.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_red)));
                }

                if (showError) {
                    this.showMessage(this.activity.getResources().getString(R.string.err_instagram_hashtag), MessageType.INVALID);
                }

                return false;
            } else {
                if (this.channelIconFifth != null) {
                    this.channelIconFifth.setImageTintList(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_def_validation_for_social_channel)));
                }

                if (this.characterCountView != null) {
                    this.characterCountView.setTextColor(ColorStateList.valueOf(ResourceCompat.getColor(this.activity, R.color.color_post_text_count)));
                }

                return true;
            }
        } catch (Throwable e) {
            // Any failure counts as invalid; with showError the same hashtag message is shown.
            e.printStackTrace();
            if (showError) {
                this.showMessage(this.activity.getResources().getString(R.string.err_instagram_hashtag), MessageType.INVALID);
            }

            return false;
        }
    }

    /**
     * Opens the channel picker sheet with the current selection and the channels that can still be
     * added. It needs selectedChannels2 to be non-empty; otherwise it asks the user to refresh. It
     * uses the 700 ms tap guard, like the other dialog openers.
     */
    public final void openChannelPicker() {
        if (AppUtils2.isActivityAlive(this) && SystemClock.elapsedRealtime() - this.lastClickTime > 700L) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            if (this.getSupportFragmentManager() != null && AppUtils2.isActivityAlive(this)) {
                KeyboardUtils.hideKeyboard(activity);
                if (this.selectedChannels2 != null && this.selectedChannels2.size() > 0) {
                    // A new sheet is made on each call, so the isAdded check always passes and
                    // repeat opens are held back only by the tap guard.
                    SocialChannelSheet2 channelSheet = new SocialChannelSheet2();
                    if (!channelSheet.isAdded() && !channelSheet.isVisible()) {
                        ArrayList selectedList = new ArrayList();
                        // The list is copied, but the elements are the same objects, so
                        // setIsSelected(true) below also marks the rows in selectedChannels; the
                        // sheet itself receives clones. Marker rows with status -108, -111 or -99
                        // are left out.
                        ArrayList channels = new ArrayList(this.selectedChannels);
                        int size;
                        if (channels.size() > 0) {
                            int index = 0;

                            while(true) {
                                size = channels.size();
                                if (index >= size) {
                                    break;
                                }

                                if (channels.get(index) != null && (((SocialChannel)channels.get(index)).getActiveStatus() == -108 || ((SocialChannel)channels.get(index)).getActiveStatus() == -111 || ((SocialChannel)channels.get(index)).getActiveStatus() == -99)) {
                                    ++index;
                                } else {
                                    ((SocialChannel)channels.get(index)).setIsSelected(true);

                                    try {
                                        // A failed clone only leaves that channel out of the
                                        // sheet; the row stays in the list.
                                        selectedList.add(((SocialChannel)channels.get(index)).clone());
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }

                                    ++index;
                                }
                            }
                        }

                        channelSheet.setSelectedChannelLists(selectedList);
                        if (this.selectedChannels2 == null) {
                            this.selectedChannels2 = new ArrayList();
                        }

                        if (this.selectedChannels2.size() > 0) {
                            ArrayList allList = new ArrayList();
                            int position = 0;

                            while(true) {
                                int count = this.selectedChannels2.size();
                                if (position >= count) {
                                    break;
                                }

                                // Only channels with active status 1 or 3 are offered. They are
                                // marked unselected in selectedChannels2 itself before being
                                // cloned.
                                if (this.selectedChannels2.get(position) != null && ((SocialChannel)this.selectedChannels2.get(position)).getActiveStatus() != null && (((SocialChannel)this.selectedChannels2.get(position)).getActiveStatus() == 1 || ((SocialChannel)this.selectedChannels2.get(position)).getActiveStatus() == 3)) {
                                    ((SocialChannel)this.selectedChannels2.get(position)).setIsSelected(false);

                                    try {
                                        allList.add(((SocialChannel)this.selectedChannels2.get(position)).clone());
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }

                                ++position;
                            }

                            channelSheet.setAllChannelLists(allList);
                        } else {
                            channelSheet.setAllChannelLists(null);
                        }

                        channelSheet.show(this.getSupportFragmentManager(), SocialChannelSheet2.class.getName());
                    }
                } else {
                    this.showMessage(this.activity.getResources().getString(R.string.err_refresh_please_try_again), MessageType.WARNING);
                }
            } else {
                this.showMessage(this.activity.getResources().getString(R.string.err_refresh_please_try_again), MessageType.WARNING);
            }

        }
    }

    /**
     * Empties selectedChannels and reports the removed range to the adapter. A null list is
     * replaced by a new empty one.
     */
    public final void clearSelectedChannels() {
        if (this.selectedChannels != null) {
            if (this.selectedChannels.size() > 0) {
                int size = this.selectedChannels.size();
                this.selectedChannels.clear();
                if (this.channelAdapter != null) {
                    this.channelAdapter.notifyItemRangeRemoved(0, size);
                }
            }
        } else {
            this.selectedChannels = new ArrayList();
        }
    }

    /**
     * Checks text with TextLengthCalculator.measure and returns its flag. Null or empty text
     * passes. A throw from measure counts as a failure and shows no message.
     */
    public final boolean validateTwitterHashtags(String text, boolean showError) {
        if (text != null && !text.isEmpty()) {
            CacheKey measureResult;
            try {
                measureResult = TextLengthCalculator.measure(text);
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }

            boolean isValid = measureResult.flag;
            if (isValid || !showError) {
                return isValid;
            }

            // Reached only with a false flag and showError set, so every path from here returns
            // false.
            try {
                this.showMessage(this.activity.getResources().getString(R.string.err_twitter_hashtag), MessageType.WARNING);
                return isValid;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return false;
        }

        return true;
    }

    /**
     * Empties selectedImages, add slot included. setupRecyclerView and onResult call it before
     * adding new entries.
     */
    public final void clearHashtags() {
        if (this.selectedImages != null) {
            if (this.selectedImages.size() > 0) {
                // Same pattern as clearSelectedChannels, but for the image list and the image
                // adapter.
                int size = this.selectedImages.size();
                this.selectedImages.clear();
                if (this.imageAdapter != null) {
                    this.imageAdapter.notifyItemRangeRemoved(0, size);
                }
            }
        } else {
            this.selectedImages = new ArrayList();
        }

    }

    /**
     * Handles a finished login. A missing or expired token does nothing. Otherwise
     * AddChannelBottomSheet opens with the token in sourceId, unless one is already added under
     * its tag. The sheet is kept in facebookFragment and reused, and onConnectionResult later
     * reaches it through that field.
     */
    @Override
    public final void onFacebookLogin(FacebookLoginInfo loginInfo) {
        if (loginInfo.getAccessToken() != null && !loginInfo.getAccessToken().isExpired() && loginInfo.getAccessToken().getToken() != null) {
            String token = loginInfo.getAccessToken().getToken();
            if (AppUtils2.isActivityAlive(this)) {
                KeyboardUtils.hideKeyboard(activity);
                if (this.getSupportFragmentManager() != null) {
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    Fragment existingFragment = fragmentManager.findFragmentByTag(AddChannelBottomSheet.class.getName());
                    if (existingFragment == null || !existingFragment.isAdded()) {
                        if (this.facebookFragment == null) {
                            Bundle bundle = new Bundle();
                            AddChannelBottomSheet sheet = new AddChannelBottomSheet();
                            sheet.setArguments(bundle);
                            this.facebookFragment = sheet;
                        }

                        this.facebookFragment.listener = this;
                        this.getSupportFragmentManager();
                        this.facebookFragment.activity = this;
                        this.facebookFragment.sourceId = token;
                        if (!this.facebookFragment.isAdded() && !this.facebookFragment.isVisible() && !this.facebookFragment.isAdded()) {
                            this.facebookFragment.show(fragmentManager, AddChannelBottomSheet.class.getName());
                        }
                    }
                }

            }
        }
    }

    /**
     * Finishes with a 200 result only for an immediate post that includes an "8" or "12" channel;
     * in every other state it does nothing.
     */
    public final void finishWithScheduleResult() {
        if (!this.isScheduled && this.canAddVideos) {
            Intent intent = new Intent();
            intent.putExtra("is_post_schedule", this.isScheduled);
            intent.putExtra("post_scheduled_error_code", 200);
            intent.putExtra("is_refresh_channel_list", this.channelsChanged);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    /**
     * Stores the picked date in the schedule calendar; the month is 0-based, as Calendar expects.
     * The time picker opens only while scheduleDate is empty, that is, before any time has been
     * set.
     */
    @Override
    public final void onDateSet(int year, int month, int dayOfMonth) {
        this.getScheduleCalendar().set(year, month, dayOfMonth);
        if (this.scheduleDate == null || this.scheduleDate.isEmpty()) {
            SchedulePickerDialog timePicker = SchedulePickerDialog.newInstance(this);
            if (DateUtils.isToday(this.getScheduleCalendar().getTimeInMillis())) {
                // default to 15 minutes from now, rounded up to a multiple of 5 minutes
                Calendar now = Calendar.getInstance();
                // Calendar field 12 is MINUTE, 11 is HOUR_OF_DAY and 13 is SECOND. Example: at
                // 10:47, adding 15 gives 11:02, the remainder is 2, so the minute becomes 5 and
                // the default is 11:05.
                now.add(12, 15);
                int minute = now.get(12);
                int remainder = now.get(12) % 5;
                if (remainder > 0) {
                    minute += 5 - remainder;
                }

                TimeModel defaultTime;
                // A rounded minute of 60 moves to the next hour. Example: 10:43 plus 15 is 10:58,
                // rounded to 60, giving 11:00; at 23:43 the hour wraps to (23 + 1) % 24 = 0.
                if (minute >= 60) {
                    defaultTime = new TimeModel((now.get(11) + 1) % 24, minute - 60, now.get(13));
                } else {
                    defaultTime = new TimeModel(now.get(11), minute, now.get(13));
                }

                timePicker.setDefaultTime(defaultTime);
            } else {
                // For the date exactly one year ahead, the last day the date picker allows, the
                // current time rounded down to a multiple of 5 becomes the selected time; for
                // example 14:37 gives 14:35. Other future dates get no default.
                Calendar oneYearAhead = Calendar.getInstance();
                oneYearAhead.add(Calendar.YEAR, 1);
                if (oneYearAhead.get(Calendar.YEAR) == this.getScheduleCalendar().get(Calendar.YEAR) && oneYearAhead.get(Calendar.MONTH) == this.getScheduleCalendar().get(Calendar.MONTH) && oneYearAhead.get(Calendar.DAY_OF_MONTH) == this.getScheduleCalendar().get(Calendar.DAY_OF_MONTH)) {
                    Calendar current = Calendar.getInstance();
                    int currentMinute = current.get(Calendar.MINUTE);
                    int minuteRemainder = currentMinute % 5;
                    if (minuteRemainder > 0) {
                        currentMinute -= minuteRemainder;
                    }

                    TimeModel selectedTime = new TimeModel(current.get(Calendar.HOUR_OF_DAY), currentMinute, current.get(Calendar.SECOND));
                    timePicker.setSelectedTime(selectedTime);
                }
            }

            // prepare runs after the defaults are set and before the picker is shown.
            timePicker.prepare();
            timePicker.show(this.getSupportFragmentManager(), CreatePostActivity.class.getName());
        }
    }

    /**
     * Reads channel availability from remote config and routes each entry by channelType. Types 1,
     * 3, 4, 5, 7, 8 and 9 each fill a dialogConfig field and the matching named status field;
     * other types are ignored, and a later entry of the same type overwrites an earlier one. Blank
     * JSON or a parse failure leaves every field null.
     */
    public final void loadChannelStatuses() {
        try {
            if (RemoteConfigManager.getInstance() != null) {
                String statusJson = RemoteConfigManager.getInstance().getChannelActiveStatus();
                SocialChannelStatus channelStatus;
                if (statusJson != null && !statusJson.trim().isEmpty() && !statusJson.equalsIgnoreCase(" ")) {
                    channelStatus = TypedHolder.getMainInstance().getPlainGson().fromJson(statusJson, SocialChannelStatus.class);
                } else {
                    channelStatus = null;
                }

                if (channelStatus != null && channelStatus.getChannelStatuses() != null && channelStatus.getChannelStatuses().size() > 0) {
                    for (SocialChannelStatus.ChannelStatus status : channelStatus.getChannelStatuses()) {
                        if (status != null && status.channelType != null) {
                            if (status.channelType == 1) {
                                this.dialogConfigZ = status;
                                this.facebookStatus = status;
                            } else if (status.channelType == 3) {
                                this.dialogConfigA = status;
                                this.instagramStatus = status;
                            } else if (status.channelType == 4) {
                                this.dialogConfigB = status;
                                this.twitterStatus = status;
                            } else if (status.channelType == 5) {
                                this.dialogConfigC = status;
                                this.linkedInStatus = status;
                            } else if (status.channelType == 7) {
                                this.dialogConfigD = status;
                                this.pinterestStatus = status;
                            } else if (status.channelType == 8) {
                                this.dialogConfigE = status;
                                this.googleStatus = status;
                            } else if (status.channelType == 9) {
                                this.dialogConfigF = status;
                                this.threadsStatus = status;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final Calendar getScheduleCalendar() {
        if (this.scheduleCalendar == null) {
            this.scheduleCalendar = Calendar.getInstance();
        }

        return this.scheduleCalendar;
    }

    /**
     * Returns the non-empty ids of selectedChannels in list order. A list of only one entry gives
     * an empty result, the same size test that onBackPressed uses for having no channel.
     */
    public final ArrayList getSelectedChannelIds() {
        ArrayList channelIds = new ArrayList();
        if (this.selectedChannels != null && this.selectedChannels.size() > 1) {
            for(int index = 0; index < this.selectedChannels.size(); ++index) {
                if (this.selectedChannels.get(index) != null && this.selectedChannels.get(index).getChannelId() != null && !this.selectedChannels.get(index).getChannelId().isEmpty()) {
                    channelIds.add(this.selectedChannels.get(index).getChannelId());
                }
            }
        }

        return channelIds;
    }

    /**
     * Maps a type string to its validation name. "1" and "2" give "facebook", "3" gives
     * "instagram_feed", "4" gives "twitter", "11" gives "instagram_story", "8" gives
     * "instagram_personal_feed", "12" gives "instagram_personal_story", "5" and "6" give
     * "linkedin", and anything else gives null. type must not be null.
     */
    public final String getChannelTypeName(String type) {
        if (!type.equals(String.valueOf(1)) && !type.equals(String.valueOf(2))) {
            if (type.equals(String.valueOf(3))) {
                return "instagram_feed";
            } else if (type.equals(String.valueOf(4))) {
                return "twitter";
            } else if (type.equals(String.valueOf(11))) {
                return "instagram_story";
            } else if (type.equals(String.valueOf(8))) {
                return "instagram_personal_feed";
            } else if (type.equals(String.valueOf(12))) {
                return "instagram_personal_story";
            } else {
                return !type.equals(String.valueOf(5)) && !type.equals(String.valueOf(6)) ? null : "linkedin";
            }
        } else {
            return "facebook";
        }
    }

    /**
     * Built from activity on first use, so it must not be called before onCreate assigns activity.
     */
    public final FileUtils2 getProgressHelper() {
        if (this.channelRepository == null) {
            this.channelRepository = new FileUtils2(this.activity);
        }

        return this.channelRepository;
    }

    public final ArrayList pendingItems = new ArrayList<>();

    public SocialChannel selectedChannelItem = null;
    public boolean openChannelPickerOnLoad = false;
    public boolean hasPendingChanges = false;
    /**
     * URIs from an ACTION_SEND_MULTIPLE intent, used by addSelectedImages; onDestroy clears the
     * list.
     */
    public ArrayList<Uri> pendingFiles = new ArrayList<>();

    public final void addSelectedImages() {

        if (!AppUtils2.isActivityAlive(this)) {
            return;
        }
        if (pendingFiles == null || pendingFiles.size() <= 0) {
            showMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
            return;
        }

        ArrayList<PostImage> imagePaths = new ArrayList<>();
        boolean sizeExceeded = false, pickError = false, invalidData = false;

        for (int i = 0; i < pendingFiles.size(); i++) {
            String imagePath = null;
            if (pendingFiles.get(i) == null || pendingFiles.get(i).toString().isEmpty()) {
                continue;
            }
            if (pendingFiles.get(i).toString().startsWith("content://")) {
                imagePath = FileUtils.getPathFromUriWithCache(getProgressHelper(),
                        activity, pendingFiles.get(i), false, true);
            } else {
                imagePath = pendingFiles.get(i).getPath();
            }
            if (imagePath != null && !imagePath.isEmpty()) {
                if (!AppUtils2.isImageFormatSupported(imagePath, postConfig)) {
                    pickError = true;
                    continue;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    // getFileSizeMb is turned back into bytes. 19.5 × 1048576 = 20447232 is kept,
                    // while anything over 20971520 (20 × 1048576) is skipped. The TIRAMISU and Q
                    // branches run the same steps.
                    if (FileUtils.getFileSizeMb(activity, pendingFiles.get(i)) * 1048576.0 > 2.097152E7) {
                        sizeExceeded = true;
                        continue;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // inJustDecodeBounds reads only the size, not the pixels. outWidth is -1 when
                    // decoding fails, and the file is then read once more; the height from the
                    // first pass is kept.
                    BitmapFactory.decodeFile(imagePath, options);
                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;
                    if (imageWidth == -1) {
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imagePath, options);
                        imageWidth = options.outWidth;
                    }
                    imagePaths.add(new PostImage(imageHeight, imagePath, imageWidth));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    if (FileUtils.getFileSizeMb(activity, pendingFiles.get(i)) * 1048576.0 > 2.097152E7) {
                        sizeExceeded = true;
                        continue;
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;
                    if (imageWidth == -1) {
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imagePath, options);
                        imageWidth = options.outWidth;
                    }
                    imagePaths.add(new PostImage(imageHeight, imagePath, imageWidth));
                } else {
                    File file = new File(imagePath);
                    // Below Q the file is copied to the cache first, and the copy is deleted when
                    // the original is too large. The kept entry still points at imagePath.
                    String copiedPath = FileUtils.copyFileToCache(file.toString());

                    if (file.length() > 20971520L) {
                        FileUtils.deleteFileUri(copiedPath);
                        sizeExceeded = true;
                        continue;
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;
                    if (imageWidth == -1) {
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imagePath, options);
                        imageWidth = options.outWidth;
                    }
                    imagePaths.add(new PostImage(imageHeight, imagePath, imageWidth));
                }
            } else {
                invalidData = true;
            }
        }

        // At most one message: a size problem outranks a format problem, which outranks an
        // unresolved URI.
        if (sizeExceeded) {
            showMessage(activity.getResources().getString(R.string.err_img_too_large), MessageType.ERROR);
        } else if (pickError) {
            showMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
        } else if (invalidData) {
            showMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
        }

        if (imagePaths.size() > 0) {
            // Inserted ahead of the add slot. removeAddImageButton then drops the slot if the list
            // is now over the maximum.
            if (selectedImages != null && imageAdapter != null) {
                selectedImages.addAll(0, imagePaths);
                imageAdapter.notifyItemRangeInserted(0, imagePaths.size());
                removeAddImageButton();
            }
        }
    }

    /**
     * Adds the one shared image in cameraImageUri to the front of selectedImages, after the same
     * path, format and 20 MiB checks as addSelectedImages; each failure ends with its own message.
     * Here the size comes from File.length on every SDK level.
     */
    public final void addSingleImage() {

        if (!AppUtils2.isActivityAlive(this)) {
            return;
        }

        if (cameraImageUri == null || cameraImageUri.toString().isEmpty()) {
            showMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
            return;
        }

        String imagePath = null;
        if (cameraImageUri.toString().startsWith("content://")) {
            imagePath = FileUtils.getPathFromUriWithCache(getProgressHelper(),
                    activity, cameraImageUri, false, true);
        } else {
            imagePath = cameraImageUri.getPath();
        }

        if (imagePath == null || imagePath.isEmpty()) {
            showMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
            return;
        }

        if (!AppUtils2.isImageFormatSupported(imagePath, postConfig)) {
            showMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // The TIRAMISU and Q branches are identical; both store the absolute path.
            File file = new File(imagePath);

            if (file.length() > 20971520L) {
                showMessage(activity.getResources().getString(R.string.err_img_too_large), MessageType.ERROR);
                return;
            }

            if (selectedImages != null && imageAdapter != null) {
                imagePath = file.getAbsolutePath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                if (imageWidth == -1) {
                    options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    imageWidth = options.outWidth;
                }
                selectedImages.add(0, new PostImage(imageHeight, file.getAbsolutePath(), imageWidth));
                imageAdapter.notifyItemInserted(0);
                removeAddImageButton();
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            File file = new File(imagePath);

            if (file.length() > 20971520L) {
                showMessage(activity.getResources().getString(R.string.err_img_too_large), MessageType.ERROR);
                return;
            }

            if (selectedImages != null && imageAdapter != null) {
                imagePath = file.getAbsolutePath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                if (imageWidth == -1) {
                    options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    imageWidth = options.outWidth;
                }
                selectedImages.add(0, new PostImage(imageHeight, file.getAbsolutePath(), imageWidth));
                imageAdapter.notifyItemInserted(0);
                removeAddImageButton();
            }

        } else {

            File file = new File(imagePath);
            // Below Q the cache copy is what gets stored, and it is deleted again when the source
            // file is too large.
            imagePath = FileUtils.copyFileToCache(file.toString());

            if (file.length() > 20971520L) {
                FileUtils.deleteFileUri(imagePath);
                showMessage(activity.getResources().getString(R.string.err_img_too_large), MessageType.ERROR);
                return;
            }

            if (selectedImages != null && imageAdapter != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                if (imageWidth == -1) {
                    options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    imageWidth = options.outWidth;
                }
                selectedImages.add(0, new PostImage(imageHeight, imagePath, imageWidth));
                imageAdapter.notifyItemInserted(0);
                removeAddImageButton();
            }
        }
    }

    /**
     * Result of a create call. The per-channel entries replace failedChannels before the switch,
     * so every branch sees this result's entries.
     */
    @Override
    public final void onPostCreated(int resultCode, String errorMsg, ArrayList channels) {
        if (!AppUtils2.isActivityAlive(this)) {
            return;
        }
        hideProgressBar();
        // failedChannels is cleared and refilled in place, so anything holding this same list sees
        // the new entries.
        if (failedChannels.size() > 0) {
            failedChannels.clear();
        }
        if (channels != null && channels.size() > 0) {
            failedChannels.addAll(channels);
        }

        // A 201 without per-channel entries resets the retry count, then falls to the default
        // branch and is reported as a failure.
        if (resultCode == 201 && (channels == null || channels.isEmpty())) {
            retryCount = 0;
        }

        switch (resultCode) {
            case 200:
                retryCount = 0;
                trackPostEvent(isScheduled ? "post_schedule_success" : "post_publish_success");
                UserSession.getInstance().setRemovePostListCache(true);
                // An immediate post with any "8" or "12" channel keeps the screen open. Rows that
                // succeeded on other types are removed, the limits are recomputed, and
                // showInstagramGuide leads on to the sharing step. Every other success finishes
                // with the result intent.
                if (!isScheduled && canAddVideos) {
                    removeChannelItems(false, true);
                    updateSelectedChannels(selectedChannels);
                    showInstagramGuide(errorMsg != null && !errorMsg.isEmpty() ? errorMsg :
                            activity.getResources().getString(R.string.txt_instagram_personal_multi_post_success));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("is_post_schedule", isScheduled);
                    intent.putExtra("post_scheduled_error_code", resultCode);
                    intent.putExtra("post_scheduled_error_msg", errorMsg);
                    intent.putExtra("is_refresh_channel_list", channelsChanged);
                    setResult(RESULT_OK, intent);
                    // The caller receives whether this was a schedule, the result code, the server
                    // message and whether channels changed.
                    finish();
                }
                break;
            case -99:
                showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                break;
            // On 434, rows that succeeded are removed, both caches are flagged for reload, and
            // channelsChanged makes the result ask the caller to refresh its channel list.
            case 434:
                removeChannelItems(false, false);
                showMessage(errorMsg != null && !errorMsg.isEmpty() ? errorMsg :
                        activity.getResources().getString(R.string.posting_failed), MessageType.ERROR);
                UserSession.getInstance().setRemovePostListCache(true);
                UserSession.getInstance().setRemoveChannelListCache(true);
                channelsChanged = true;
                break;
            case 400:
            case 401:
            case 404:
                showTokenErrorDialog(resultCode, errorMsg);
                break;
            default:
                // If none of the above cases match, this block will be executed
                trackPostEvent(isScheduled ? "post_schedule_failed" : "post_publish_failed");
                UserSession.getInstance().setRemovePostListCache(true);
                showMessage(errorMsg != null && !errorMsg.isEmpty() ? errorMsg :
                        activity.getResources().getString(R.string.posting_failed), MessageType.ERROR);
                break;
        }
    }

    /**
     * Posts CreatePostTask mode 2 on the UI thread; hideProgressBar and onCancel2 use it.
     * Exceptions are printed and dropped.
     */
    public final void runOnUiSafely() {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                runOnUiThread(new CreatePostTask(this, 2));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Appends a null entry as the "add image" slot while the image limit is not reached
    public final void addAddImageButton() {
        try {
            if (selectedImages == null || imageAdapter == null) {
                return;
            }

            if (selectedImages.size() > 0) {
                // Without postConfig the app-wide default limit applies.
                int maxImage = AppConstants2.MAX_MULTIPLE_IMAGE;
                if (postConfig != null) {
                    maxImage = postConfig.getMaxMultipleImage();
                }
                int lastIndex = selectedImages.size() - 1;
                int insertIndex = selectedImages.size();
                // Appends only when the last entry is a real image, so an existing slot is never
                // doubled. Example with a limit of 4: [a, b] becomes [a, b, null], while [a, b, c,
                // d] stays without a slot.
                if (selectedImages.get(lastIndex) != null) {
                    if (selectedImages.size() < maxImage) {
                        selectedImages.add(insertIndex, null);
                        imageAdapter.notifyItemInserted(insertIndex);
                    }
                }

                if (selectedImages.size() == 1) {
                    PostImage firstImage = selectedImages.get(0);
                }
            } else {
                // An empty list gets the slot at index 0.
                selectedImages.add(0, null);
                imageAdapter.notifyItemInserted(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressBar();
        }
    }

    // Drops the trailing "add image" slot once the image limit is exceeded
    public final void removeAddImageButton() {
        try {
            if (selectedImages == null
                    || selectedImages.size() <= 0
                    || imageAdapter == null) {
                return;
            }

            int maxImage = AppConstants2.MAX_MULTIPLE_IMAGE;
            if (postConfig != null) {
                maxImage = postConfig.getMaxMultipleImage();
            }

            // Example with a limit of 4: [a, b, c, d, null] (size 5) loses its null, while [a, b,
            // null] and [a, b, c, d] are left alone.
            if (selectedImages.size() <= maxImage
                    || selectedImages.get(selectedImages.size() - 1) != null) {
                return;
            }

            int oldSize = selectedImages.size();
            int addImageIndex = selectedImages.size() - 1;

            selectedImages.remove(addImageIndex);
            imageAdapter.notifyItemRangeRemoved(0, oldSize);

        } catch (Exception e) {
            e.printStackTrace();
            hideProgressBar();
        }
    }

    /**
     * Counts the selected rows by type and sends the counts with the event; eventName must not be
     * null. Type "1" counts as "youtube", "2" as "twitter", "4" as "facebook_timeline", "3" or "8"
     * as "facebook_reels", "5" as "instagram_live", "6" as "instagram_business", "7" as "linkedin"
     * and "10" as "threads". Other types, such as "11" and "12", are not counted. Example: rows
     * "3", "8", "4" send facebook_reels 2 and facebook_timeline 1.
     */
    public final void trackPostEvent(String eventName) {
        if (!AppUtils2.isActivityAlive(this) || eventName.isEmpty()) {
            return;
        }
        int youtube = 0, twitter = 0, fbTimeline = 0, fbReels = 0, instaLive = 0, instaBusiness = 0,
                linkedIn = 0, threads = 0;

        if (selectedChannels != null && selectedChannels.size() > 0) {
            for (SocialChannel channel : selectedChannels) {
                if (channel == null || channel.getChannelType() == null
                        || channel.getChannelType().isEmpty()) {
                    continue;
                }
                if (channel.getChannelType().equalsIgnoreCase(String.valueOf(1))) {
                    youtube++;
                } else if (channel.getChannelType().equalsIgnoreCase(String.valueOf(2))) {
                    twitter++;
                } else if (channel.getChannelType().equalsIgnoreCase(String.valueOf(4))) {
                    fbTimeline++;
                } else if (channel.getChannelType().equalsIgnoreCase(String.valueOf(3))
                        || channel.getChannelType().equalsIgnoreCase(String.valueOf(8))) {
                    fbReels++;
                } else if (channel.getChannelType().equalsIgnoreCase(String.valueOf(5))) {
                    instaLive++;
                } else if (channel.getChannelType().equalsIgnoreCase(String.valueOf(6))) {
                    instaBusiness++;
                } else if (channel.getChannelType().equalsIgnoreCase(String.valueOf(7))) {
                    linkedIn++;
                } else if (channel.getChannelType().equalsIgnoreCase(String.valueOf(10))) {
                    threads++;
                }
            }
        }

        Bundle params = new Bundle();
        params.putString("click_from", isEditingPost ? "update_post_screen" : "create_post_screen");
        params.putInt("youtube", youtube);
        params.putInt("twitter", twitter);
        params.putInt("facebook_timeline", fbTimeline);
        params.putInt("facebook_reels", fbReels);
        params.putInt("instagram_live", instaLive);
        params.putInt("instagram_business", instaBusiness);
        params.putInt("linkedin", linkedIn);
        params.putInt("threads", threads);
        AnalyticsManager.getInstance().sendAnalyticsEvent(eventName, params);
    }

    /**
     * Handles the channel-list response. Only a 200 replaces selectedChannels2. Error codes refresh
     * the image layout before showing a message.
     */
    @Override
    public final void onChannelListResult(int resultCode, String errorMsg, ArrayList channels) {
        if (!AppUtils2.isActivityAlive(this)) {
            return;
        }
        switch (resultCode) {
            case 200:

                if (selectedChannels2 != null) {
                    if (selectedChannels2.size() > 0) {
                        selectedChannels2.clear();
                    }
                } else {
                    selectedChannels2 = new ArrayList<>();
                }

                if (selectedChannels == null) {
                    selectedChannels = new ArrayList<>();
                }

                // With channels, a -108 row is placed at the last index. A trailing marker is
                // replaced by it; otherwise it goes in before the last row. An empty list gets it
                // at 0.
                if (channels != null && channels.size() > 0) {
                    selectedChannels2.addAll(channels);
                    if (selectedChannels.size() > 0) {
                        addFailedItem(selectedChannels.size() - 1);
                    } else {
                        addFailedItem(0);
                    }
                    // Set by showChannelTypeDialog, so a channel added from that dialog opens the
                    // picker once the list reloads.
                    if (openChannelPickerOnLoad) {
                        openChannelPicker();
                    }
                } else {
                    // No channels: a -99 row goes to index 0, replacing any marker already there.
                    addLoadingItem(0);
                }

                break;
            case -99:
                updateImageLayoutVisibility();
                showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                break;
            case 400:
            case 401:
            case 404:
                updateImageLayoutVisibility();
                showTokenErrorDialog(resultCode, errorMsg);
                break;
            default:
                updateImageLayoutVisibility();
                showMessage(errorMsg != null && !errorMsg.isEmpty() ? errorMsg :
                        activity.getResources().getString(R.string.err_refresh_please_try_again), MessageType.WARNING);
                break;
        }
    }

    /**
     * Replaces the rows with channels and appends a -108 row after them; channels must not be
     * null. With an empty channels list, the rows are cleared and a -108 row is added when the
     * full channel list is known; otherwise resetState puts a -99 row in place. Limits are
     * recomputed last from channels.
     */
    public final void setChannelList(ArrayList<SocialChannel> channels) {
        if (selectedChannels == null) {
            selectedChannels = new ArrayList<>();
        }
        if (channelAdapter != null && channels.size() > 0) {
            if (selectedChannels.size() > 0) {
                int itemCount = selectedChannels.size();
                selectedChannels.clear();
                channelAdapter.notifyItemRangeRemoved(0, itemCount);
            }
            selectedChannels.addAll(0, channels);
            channelAdapter.notifyItemRangeInserted(0, selectedChannels.size());
            addFailedItem(selectedChannels.size());
        } else {
            if (selectedChannels2 != null && selectedChannels2.size() > 0) {
                clearSelectedChannels();
                addFailedItem(0);
                updateSelectedChannels(selectedChannels);
            } else {
                resetState();
            }
        }
        updateSelectedChannels(channels);
    }

    public TextView heading;

    public ActivityResultLauncher resultLauncher;
    public ImageView channelThumb;
    public SocialPost postCard;
    public ActivityResultLauncher editResultLauncher;
    public ActivityResultLauncher loginResultLauncher;
    public View topBar;
    public View bottomBar;
    public InstagramProfileBottomSheet profileBottomSheet;
    public InstagramProfileBottomSheet accountSession;
    public SocialChannel selected_active_channelAccount = null;
    public PostImage currentImage = null;
    public ArrayList connectedChannels = new ArrayList<>();
    /**
     * Filled by loadChannelStatuses. When the matching status is 2, connectChannel opens the
     * connection-feature dialog instead of the login.
     */
    public SocialChannelStatus.ChannelStatus facebookStatus = null;
    public SocialChannelStatus.ChannelStatus instagramStatus = null;
    public SocialChannelStatus.ChannelStatus twitterStatus = null;
    public SocialChannelStatus.ChannelStatus linkedInStatus = null;
    public SocialChannelStatus.ChannelStatus pinterestStatus = null;
    public SocialChannelStatus.ChannelStatus googleStatus = null;
    public SocialChannelStatus.ChannelStatus threadsStatus = null;
    public SocialChannel editChannel = null;
    public CreatePostConnectionType connectionType = null;
    public String draftPostId = null;
    public int pendingCount = 0;
    public boolean isDataLoaded = false;
    /**
     * Read by showInstagramGuide to choose the story guides and by openPostPreview to set post
     * type 4.
     */
    public boolean isStoryPost = false;
    public boolean hasBusinessInstagram = false;
    public boolean hasPersonalInstagram = false;
    public boolean hasMultipleInstagram = false;
    public boolean isEdited = false;
    /**
     * The delete result sends the opposite of this flag as "is_post_schedule".
     */
    public boolean isDirectPost = false;
    /**
     * When false, the picker keeps the aspect ratio.
     */
    public boolean isFreeCrop = false;
    /**
     * Set in onCreate; picks the tablet variants of the preview and helper activities.
     */
    public boolean isTablet = false;

    /**
     * Listener given to the ImageLoader2 that startImageLoading builds.
     */
    public final ImagePickerCallback imagePickerListener = new ImagePickerCallback(this);

    /**
     * Shows the guide for the current flow. When that guide has already been turned off, it shows
     * errorMessage instead and continues with onPublishClick. Only the preference for the current
     * flow is read: scheduled posts first, then stories, then feed posts, each split by
     * hasMultipleInstagram. Every preference defaults to true, so a guide appears until something
     * stores false.
     */
    public final void showInstagramGuide(String errorMessage) {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                boolean showPersonalGuide = false;
                boolean showDirectPostGuide = false;
                boolean showDirectStoryGuide = false;
                boolean showMultiplePostGuide = false;
                boolean showMultipleStoryGuide = false;

                // Each guide is shown only while its "show user guide" preference is still set
                if (isScheduled) {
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

                // All flags false means the current flow's guide has been turned off.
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

                    if (existingFragment != null && existingFragment.isAdded()) {
                        return;
                    }

                    // A fresh guide is made on each call; the tag check above prevents a second
                    // one.
                    accountHelper = InstagramPersonalGuideFragment.newInstance();

                    if (!accountHelper.isAdded() && !accountHelper.isVisible()) {
                        // An empty message is passed on as null.
                        String errorMsgValue = (errorMessage != null && !errorMessage.isEmpty()) ? errorMessage : null;

                        // At most one flag is true, so this chain only maps it to its flow; the
                        // direct-post flow is the fallback.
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
            t.printStackTrace();
        }
    }

    /**
     * Opens a new profile sheet for selected_active_channelAccount with the pending error, unless
     * one is already added under its tag; the sheet is kept in profileBottomSheet. The analytics
     * source is null while editing.
     */
    public final void showInstagramProfileSheet(String errorMessage) {
        if (AppUtils2.isActivityAlive(CreatePostActivity.this)) {
            if (getSupportFragmentManager() == null) {
                return;
            }

            KeyboardUtils.hide(activity);

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment existingFragment = fragmentManager.findFragmentByTag(
                    InstagramProfileBottomSheet.class.getName());

            if (existingFragment != null && existingFragment.isAdded()) {
                return;
            }

            Bundle args = new Bundle();
            InstagramProfileBottomSheet sheet = new InstagramProfileBottomSheet();
            sheet.setArguments(args);
            profileBottomSheet = sheet;

            if (!sheet.isAdded() && !profileBottomSheet.isVisible()) {
                profileBottomSheet.activity = activity;
                profileBottomSheet.channel = selected_active_channelAccount;
                profileBottomSheet.progressView = CreatePostActivity.this;
                profileBottomSheet.imageLoader = new ImageLoader2(activity);
                profileBottomSheet.pendingError = errorMessage;
                profileBottomSheet.sourceName = "channel_instagram";

                TypedHolder.getSharedInstance().logEventWithParams("insta_p_d_popup_open", "select_account_ig_profile_popup", (isEditingPost ? null : "channel_instagram"), null);
                profileBottomSheet.show(fragmentManager, InstagramProfileBottomSheet.class.getName());
            }
        }
    }

    /**
     * Receives the picked time. Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND of the
     * schedule calendar, which already holds the picked date, and both text forms are regenerated
     * from it. Example: 18:30:00 on the picked day sets scheduledTime to its AM/PM form and
     * scheduleDate to the plain form.
     */
    @Override
    public final void onValuesChanged(int hour, int minute, int second) {
        getScheduleCalendar().set(11, hour);
        getScheduleCalendar().set(12, minute);
        getScheduleCalendar().set(13, second);
        scheduledTime = AppUtils2.formatDate(getScheduleCalendar().getTime(), AppUtils2.dateTimeAmPmFormat);
        scheduleDate = AppUtils2.formatDate(getScheduleCalendar().getTime(), AppUtils2.dateTimeFormat);
        refreshPostTimeLabel();
    }

    /**
     * Opens the purchase flow. come_from records which button led there, the screen name depends
     * on isEditingPost, and CompositeHandler mode 6 receives the outcome.
     */
    public final void openPurchaseScreen(String comeFrom) {
        if (AppUtils2.isActivityAlive(this)) {
            KeyboardUtils.hide(activity);
            Bundle bundle = new Bundle();
            bundle.putString("come_from", comeFrom);
            bundle.putString("extra_parameter_2", isEditingPost ? "update_post_screen" : "create_post_screen");
            bundle.putString("screen_name", isEditingPost ? "update_post_screen" : "create_post_screen");
            PurchaseScreenManager.getInstance().showOtherPlacementFlow(this, bundle, new CompositeHandler(this, 6, bundle, false));
        }
    }

    /**
     * Does nothing without an image loader or a feature; channelStatus may be null.
     */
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
            // posts is failedChannels itself, not a copy, so the message, images and type written
            // into element 0 stay on the activity's own list after the preview closes. Only
            // element 0 is changed; any further entries are sent as they are.
            ArrayList posts = failedChannels;
            if (posts != null && posts.size() > 0 && posts.get(0) != null) {
                EditText postText = messageInput;
                if (postText != null && postText.getText() != null) {
                    ((SocialPost) posts.get(0)).setPostMessage(messageInput.getText().toString());
                }
                ArrayList images = selectedImages;
                if (images != null && images.size() > 0) {
                    ((SocialPost) posts.get(0)).setImages(selectedImages);
                }
                ((SocialPost) posts.get(0)).setPostBelongTo(String.valueOf(2));
                // Story posts also get post type 4. Every first entry sent to the preview has
                // already been marked as belonging to "2".
                if (isStoryPost) {
                    ((SocialPost) posts.get(0)).setPostType(4);
                }
            }
            if (AppUtils2.isActivityAlive(this)) {
                // When offline, the no-internet dialog shows and the preview does not open.
                if (AppUtils2.isOnline(this)) {
                    MultiplePostDetails details = new MultiplePostDetails();
                    MultiplePostDetails.Data data = new MultiplePostDetails.Data();
                    data.setPostList(posts);
                    details.setData(data);
                    bundle.putString("social_multiple_post_details", TypedHolder.getMainInstance().getGson().toJson(details, MultiplePostDetails.class));
                    bundle.putBoolean("is_open_instagram", true);
                    intent.putExtras(bundle);
                    // Request 9630: onActivityResult passes an OK result on to the caller and
                    // finishes this screen.
                    startActivityForResult(intent, 9630);
                } else {
                    showNoInternetDialog();
                }
            }
        }
    }

    // Tells the user the preview needs a connection; one alert at a time, like the other dialogs
    public final void showNoInternetDialog() {
        if (!AppUtils2.isActivityAlive(this)) return;
        if (alertDialog != null && alertDialog.isVisible()) {
            return;
        }
        alertDialog = MessageDialogFragment.newAlert(
                getString(R.string.error),
                getString(R.string.err_no_unable_to_connect),
                getString(R.string.general_ok)
        );
        Dialog dlg = alertDialog.createDialog(activity);
        if (dlg != null) dlg.show();
    }

    /**
     * Appends every entry of post_scheduler_validation.json to channelTypeList. A read or parse
     * failure is printed and leaves the list empty, so the next updateSelectedChannels tries
     * again.
     */
    public final void loadChannelValidation() {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                String json = AssetReader.readFromAssets(activity, "post_scheduler_validation.json");
                ChannelValidationModel model = TypedHolder.getMainInstance().getGson().fromJson(json, ChannelValidationModel.class);
                channelTypeList.addAll(model.getChannels_validation());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Tells the user why the tapped image is invalid, using the negative currStatus code stored on
     * it. -4 is a warning and the other codes are errors. The -5 wording follows
     * hasPersonalInstagram and hasBusinessInstagram: only one of them picks its own text, while
     * both or neither pick the general text. publishPost(boolean) shows the same codes but chooses
     * the -5 text from canAddVideos and canAddImages.
     */
    @Override
    public final void onImageItemClick(int position) {
        if (AppUtils2.isActivityAlive(this) && SystemClock.elapsedRealtime() - lastClickTime > 500L) {
            lastClickTime = SystemClock.elapsedRealtime();
            selectImage(position);
            currentImage = selectedAccount;
            PostImage image = currentImage;
            Integer status;
            int errorCode;
            // Negative status values are validation error codes of the current image
            if (image != null && (status = image.currStatus) != null && status.intValue() < 0) {
                errorCode = currentImage.currStatus;
            } else {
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

    /**
     * Starts connecting a channel of the given kind. The kind is stored in both connectionType and
     * channelType, and onActivityResult and onConnectionResult read channelType. A remote status
     * of 2 opens the connection-feature dialog instead of the login. PINTEREST_CONNECTION,
     * THREADS_CONNECTION and GOOGLE_CONNECTION always go to that dialog.
     */
    public final void connectChannel(CreatePostConnectionType socialType) {
        this.connectionType = this.channelType = socialType;
        if (socialType == CreatePostConnectionType.LINKED_IN_CONNECTION) {

            String screenName = isEditingPost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_linkedin");

            if (getSupportFragmentManager() != null && linkedInStatus != null && linkedInStatus.status != null && linkedInStatus.status.intValue() == 2) {

                showConnectionFeature(accountManager, SocialConnectionFeature.LINKEDIN_CONNECTION_FEATURE, linkedInStatus);
            } else if (AppStateStore.getInstance().isLoggedIn() && LinkedInManager.getInstance() != null) {

                TaggedHolder2.getInstance(this);
                AppLog.d("LinkedInLoginLauncher", "setAddLinkedInChannelInterfaces:  --> ");
                LinkedInManager linkedInManager = LinkedInManager.getInstance();
                // A fresh random state value is stored before each login call.
                linkedInManager.state = UUID.randomUUID().toString();
                LinkedInManager.login(this, null);
            }

        } else if (socialType == CreatePostConnectionType.PINTEREST_CONNECTION) {

            String screenName = isEditingPost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_pinterest");

            showConnectionFeature(accountManager, SocialConnectionFeature.PINTEREST_CONNECTION_FEATURE, pinterestStatus);
        } else if (socialType == CreatePostConnectionType.THREADS_CONNECTION) {

            String screenName = isEditingPost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_threads");

            showConnectionFeature(accountManager, SocialConnectionFeature.THREADS_CONNECTION_FEATURE, threadsStatus);
        } else if (socialType == CreatePostConnectionType.GOOGLE_CONNECTION) {

            String screenName = isEditingPost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_google_business_profile");

            showConnectionFeature(accountManager, SocialConnectionFeature.GOOGLE_BUSINESS_CONNECTION_FEATURE, googleStatus);
        } else if (socialType == CreatePostConnectionType.INSTAGRAM_CONNECTION) {

            String screenName = isEditingPost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_instagram");

            // Clears currentChannel, so no earlier row click carries into this flow.
            selectPost(-1);

            if (getSupportFragmentManager() != null && instagramStatus != null && instagramStatus.status != null && instagramStatus.status.intValue() == 2) {

                showConnectionFeature(accountManager, SocialConnectionFeature.INSTAGRAM_CONNECTION_FEATURE, instagramStatus);
            } else if (getSupportFragmentManager() != null && AppStateStore.getInstance().isLoggedIn()) {

                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment existingFragment = fragmentManager.findFragmentByTag(InstagramProfileBottomSheet.class.getName());

                if (existingFragment != null && existingFragment.isAdded()) {
                    return;
                }

                // The profile sheet is created once and reused; in this flow it gets no channel
                // and no pending error.
                if (accountSession == null) {
                    Bundle bundle = new Bundle();
                    accountSession = new InstagramProfileBottomSheet();
                    accountSession.setArguments(bundle);
                }

                if (!accountSession.isAdded() && !accountSession.isVisible()) {
                    InstagramProfileBottomSheet session = accountSession;
                    session.activity = activity;
                    session.channel = null;
                    session.progressView = this;
                    session.pendingError = null;
                    TypedHolder.getSharedInstance().logEventWithParams(
                            "select_account_ig_profile_popup_open",
                            "channel_instagram",
                            null,
                            null
                    );
                    accountSession.show(fragmentManager, InstagramProfileBottomSheet.class.getName());
                }
            }

        } else if (socialType == CreatePostConnectionType.FACEBOOK_CONNECTION) {

            String screenName = isEditingPost ? "update_post_screen" : "create_post_screen";
            // Unlike the other kinds, the click is logged only when the login actually starts.
            if (getSupportFragmentManager() != null && facebookStatus != null && facebookStatus.status != null && facebookStatus.status.intValue() == 2) {

                showConnectionFeature(accountManager, SocialConnectionFeature.FACEBOOK_CONNECTION_FEATURE, facebookStatus);
            } else if (AppStateStore.getInstance().isLoggedIn()) {
                TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_facebook");

                ResourceLoader2.getFacebookLoginHelper().errorListener = this;
                ResourceLoader2.getFacebookLoginHelper().startLogin(this, ShareTarget.BOTH);
            }

        } else if (socialType == CreatePostConnectionType.TWITTER_CONNECTION) {

            String screenName = isEditingPost ? "update_post_screen" : "create_post_screen";
            TypedHolder.getSharedInstance().logEventWithParams("add_channel_click", screenName, null, "channel_twitter");

            if (getSupportFragmentManager() != null && twitterStatus != null && twitterStatus.status != null && twitterStatus.status.intValue() == 2) {

                showConnectionFeature(accountManager, SocialConnectionFeature.TWITTER_CONNECTION_FEATURE, twitterStatus);
            } else if (AppStateStore.getInstance().isLoggedIn()) {

                // The account comes back through onActivityResult (request code 110219).
                ResourceLoader2.getTwitterLogin().launchTwitterFlow(this, this, null);
            }
        }
    }

    /**
     * Starts a crop of imagePath. Local paths go through FileUtils.toValidUri; http and https URLs
     * are percent-encoded except for the listed characters. The output is a PNG, named with the
     * current time in milliseconds, in the crop folder, at most 1024 × 1024. The result comes back
     * in onActivityResult with uCrop's request code 69.
     */
    public final void cropImage(String imagePath) {
        hideProgressBar();
        try {
            Uri sourceUri;
            if (!imagePath.startsWith("https://") && !imagePath.startsWith("http://")) {
                sourceUri = Uri.parse(FileUtils.toValidUri(imagePath));
            } else {
                sourceUri = Uri.parse(Uri.encode(imagePath, "@#&=*+-_.,:!?()/~'%"));
            }
            if (AppUtils2.isActivityAlive(this)) {
                String cropFolder = BusinessCardApplication.UCROP_FOLDER;
                String folderPath = FileUtils.getInternalFolder(activity, cropFolder);
                Uri destinationUri = Uri.fromFile(new File(folderPath, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                if (sourceUri != null && destinationUri != null) {
                    setupCropOptions(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024)).start(activity);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Never goes below zero.
     */
    public final void onRetry() {
        if (pendingCount > 0) {
            pendingCount--;
        }
    }

    /**
     * Shows the wait message and starts a new picker on every call, with gallery and camera both
     * enabled. The aspect ratio is kept unless isFreeCrop is set, and results reach
     * imagePickerListener.
     */
    public final void startImageLoading() {
        if (AppUtils2.isActivityAlive(this)) {
            showProgressMessage(com.bg.socialcardmaker.R.string.please_wait);
            cropHelper = new ImageLoader2(this);
            cropHelper.listener = imagePickerListener;

            if (!isFreeCrop) {
                cropHelper.keepAspect = true;
            }
            cropHelper.showPicker = true;
            cropHelper.showCamera = true;
            cropHelper.start();
        }
    }

    /** The result of deleting the post being edited (ProgressView). */
    @Override
    public final void onPostDeleted(int statusCode, String msg) {
        if (AppUtils2.isActivityAlive(this)) {
            switch (statusCode) {
                case 200:
                    Intent intent = new Intent();
                    // A direct post reports false as "is_post_schedule".
                    intent.putExtra("is_post_schedule", !isDirectPost);
                    intent.putExtra("is_refresh_channel_list", channelsChanged);
                    intent.putExtra("post_scheduled_error_code", statusCode);
                    intent.putExtra("post_scheduled_error_msg", msg);
                    setResult(RESULT_OK, intent);
                    finish();

                    break;
                case 401:
                case 404:
                case 400:
                    updateImageLayoutVisibility();
                    showTokenErrorDialog(statusCode, msg);
                    break;
                // No connection to the server
                case -99:
                    updateImageLayoutVisibility();
                    showMessage(activity.getResources().getString(com.bg.socialcardmaker.R.string.err_no_unable_to_connect), MessageType.ERROR);
                    break;
                default:
                    showMessage(msg == null || msg.isEmpty() ? activity.getResources().getString(com.bg.socialcardmaker.R.string.err_channel_failed_to_delete_internet) : msg,
                            MessageType.ERROR);
                    break;
            }
        }
    }

    /**
     * Clears the rows, then binds a new adapter over the same list object and adds the first
     * marker row. The list view and the image loader must both exist; otherwise no adapter is
     * made.
     */
    public final void setupChannelList() {
        if (selectedChannels != null && selectedChannels.size() > 0) {
            selectedChannels.clear();
        }
        if (channelListView != null && accountManager != null && AppUtils2.isActivityAlive(this)) {
            channelAdapter = new ChannelListAdapter(0, this, accountManager, channelListView, selectedChannels);
            channelAdapter.contextHolder = this;
            channelListView.setAdapter(channelAdapter);
            if (isUploading) {
                addUploadingHeader();
            } else {
                addLoadingItem(0);
            }
        }
    }

    public SwipeTouchHelper itemTouchHelper;

    public ImageView channelIconSecond;
    public ImageView channelIconFourth;
    public ActivityResultLauncher documentLauncher;
    /**
     * File paths that scanSelectedFile exports one by one, indexed by currentImageIndex.
     */
    public final ArrayList<String> failedImages = new ArrayList<>();
    /**
     * The image entry chosen by the last selectImage call; null for the add slot or an index
     * outside the list.
     */
    public PostImage selectedAccount = null;
    /**
     * Set by checkStoragePermission. When true, processPickedFiles sends the first picked image to
     * the profile sheet's crop instead of adding it to the post.
     */
    public boolean isFromCrop = false;

    /**
     * Builds the image list. It clears selectedImages, binds a new adapter over it with drag
     * reordering, applies the current type flags and appends the null add slot. It returns early,
     * leaving the list empty, when the view or the list is missing.
     */
    public final void setupRecyclerView(){
        clearHashtags();

        GestureBlocker gestureBlocker = new GestureBlocker(1);
        if (imageRecyclerView == null || selectedImages == null) return;

        imageRecyclerView.addOnItemTouchListener(gestureBlocker);
        imageAdapter = new BrandImageAdapter(activity, accountManager, imageRecyclerView, selectedImages);
        imageAdapter.activityContext = this;
        imageAdapter.itemListener = new CarouselItemListener(this);
        imageRecyclerView.setAdapter(imageAdapter);

        itemTouchHelper = new SwipeTouchHelper(
                new ReorderTouchCallback(imageAdapter,1));
        itemTouchHelper.attachTo(imageRecyclerView);

        // Apply flags and story mode
        imageAdapter.setFlags(
                canAddImages || canAddVideos,
                isCarouselEnabled,
                hasLinkedInChannel
        );
        // Story mode needs an image or video type, story posts turned on, and no row of type
        // "5"/"6", "1"/"2" or "4".
        imageAdapter.storyMode =
                (canAddImages || canAddVideos) && isCarouselEnabled && !hasLinkedInChannel
                        && !hasTwitterChannel && !hasInstagramChannel;

        // Placeholder entry at the end of the list
        selectedImages.add(null);
        imageAdapter.notifyItemInserted(selectedImages.size() - 1);
    }

    /**
     * On TIRAMISU and later no permission is requested here and the action runs at once. Earlier
     * levels ask Dexter for read access, plus write access below Q, and PermissionCheckListener
     * continues with isFromCrop. A crop request always starts the picker; otherwise maxImageCount
     * picks the action, and values other than 1, 2 or 3 do nothing.
     */
    public final void checkStoragePermission(boolean isFromCrop){
        this.isFromCrop = isFromCrop;
        if(Utility.isActivityAlive(this)){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                if(isFromCrop){
                    startImageLoading();
                } else {
                    int maxCount = maxImageCount;
                    switch (maxCount){
                        case 1:
                            startImageLoading();
                            break;
                        case 2:
                            addSingleImage();
                            break;
                        case 3:
                            addSelectedImages();
                            break;

                    }
                }
            }else {
                ArrayList<String> list = RuntimePermissionHelper.toList(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                Dexter.withContext(activity)
                        .withPermissions(
                                list).withListener(new PermissionCheckListener(this, isFromCrop, 0))
                        .withErrorListener(new AppCallbacks(14))
                        .onSameThread()
                        .check();
            }
        }
    }

    /**
     * Posts CreatePostTask mode 1, then mode 2 through runOnUiSafely. When called on the main
     * thread, runOnUiThread runs each at once, in that order.
     */
    @Override
    public final void hideProgressBar() {
        try {
            if (Utility.isActivityAlive(this)) {
                this.runOnUiThread(new CreatePostTask(this,1));
            }
            this.runOnUiSafely();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides progress by request type. Loading the channel list or a channel's detail hides any
     * progress. Adding a channel, adding a personal profile, updating the reminder status or
     * deleting a post shows the wait message. Creating or updating a scheduled post shows the
     * loading dialog, and other types change nothing.
     */
    @Override
    public final void onApiCallStarted(ApiRequestType requestType) {
        if ((requestType != ApiRequestType.GET_ALL_USER_CHANNEL) &&
                (requestType != ApiRequestType.GET_SOCIAL_CHANNEL_DETAIL)) {
            if ((requestType != ApiRequestType.ADD_CHANNEL) &&
                    (requestType != ApiRequestType.ADD_PERSONAL_PROFILE_CHANNEL) &&
                    (requestType != ApiRequestType.UPDATE_INSTAGRAM_REMAINDER_POST_STATUS) &&
                    (requestType != ApiRequestType.DELETE_SCHEDULE_POST)) {
                if ((requestType == ApiRequestType.CREATE_SCHEDULE_POST) ||
                        (requestType == ApiRequestType.UPDATE_SCHEDULE_POST)) {
                    this.showProgressDialog();
                }
            } else {
                this.showProgressMessage( R.string.please_wait);
            }
        } else {
            this.hideProgressBar();
        }

    }

    /**
     * Opens the image preview for the tapped entry, preferring webpImg over originalImg. The
     * stored size is used when both its parts are above zero; otherwise the size is read from the
     * file's bounds.
     */
    public final void onItemClicked(int position) {
        if (Utility.isActivityAlive(this) && (SystemClock.elapsedRealtime() - lastClickTime) > 500L) {
            lastClickTime = SystemClock.elapsedRealtime();
            selectImage(position);
            String sampleImage = null;
            if ((selectedAccount != null && selectedAccount.webpImg != null) && !selectedAccount.webpImg.isEmpty()) {
                sampleImage = selectedAccount.webpImg;
            } else if ((selectedAccount != null && selectedAccount.originalImg != null) && (!selectedAccount.originalImg.isEmpty())) {
                sampleImage = selectedAccount.originalImg;
            }
            if (sampleImage != null) {
                AspectRatioSample aspectRatioSample = null;
                ArrayList<AspectRatioSample> list = new ArrayList();
                aspectRatioSample = new AspectRatioSample();
                aspectRatioSample.setSampleImage(sampleImage);
                if ((selectedAccount != null && selectedAccount.height != null) && ((selectedAccount.height.intValue() > 0) && (selectedAccount.width != null && selectedAccount.width.intValue() > 0))) {
                    aspectRatioSample.setHeight(selectedAccount.height.intValue());
                    aspectRatioSample.setWidth(selectedAccount.width.intValue());
                } else {
                    String uriFilePath = FileUtils.uriStringToFile(sampleImage).getAbsolutePath();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(uriFilePath, options);
                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;
                    if (imageWidth == -1) {
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        options2.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(uriFilePath, options2);
                        imageWidth = options2.outWidth;
                    }
                    aspectRatioSample.setHeight(imageHeight);
                    aspectRatioSample.setWidth(imageWidth);
                }
                list.add(aspectRatioSample);
                if (!list.isEmpty()) {
                    Intent intent;
                    if (this.isTablet) {
                        intent = new Intent(this.activity, PreviewImageActivityTab.class);
                    } else {
                        intent = new Intent(this.activity, PreviewImageActivity.class);
                    }
                    intent.putExtra("preview_img_path_list", list);
                    intent.putExtra("is_preview_show_without_border", true);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Opens the full-screen preview of one image. Its size is read from the file (bounds only),
     * the same way onItemClicked does when the stored size is missing.
     */
    public final void showImagePreview(String imagePath) {
        if (!AppUtils2.isActivityAlive(this) || imagePath == null || imagePath.isEmpty()) return;
        AspectRatioSample sample = new AspectRatioSample();
        sample.setSampleImage(imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(FileUtils.uriStringToFile(imagePath).getAbsolutePath(), options);
        sample.setHeight(options.outHeight);
        sample.setWidth(options.outWidth);
        ArrayList<AspectRatioSample> list = new ArrayList<>();
        list.add(sample);
        Intent intent = new Intent(activity, isTablet ? PreviewImageActivityTab.class : PreviewImageActivity.class);
        intent.putExtra("preview_img_path_list", list);
        intent.putExtra("is_preview_show_without_border", true);
        startActivity(intent);
    }

    /**
     * Exports the file at currentImageIndex and asks the media scanner to index it, then posts
     * CreatePostTask mode 0 on the main thread after 2000 ms. An export or scan error is printed,
     * and the task is still posted. An index past the end, or a null or empty path, reports
     * failure at once through onSocialPostResult(false).
     */
    public final void scanSelectedFile() {
        if (this.failedImages != null && this.currentImageIndex < this.failedImages.size() && this.failedImages.get(this.currentImageIndex) != null && !this.failedImages.get(this.currentImageIndex).isEmpty()) {
            try {
                MediaScannerConnection.scanFile(this, new String[]{FileUtils.exportFile(this, FileUtils.uriStringToFile(this.failedImages.get(this.currentImageIndex)))}, null, new MediaScanListener(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Handler(Looper.getMainLooper()).postDelayed(new CreatePostTask(this, 0), 2000L);
            return;
        }
        onSocialPostResult(false);
    }

    @Override
    public final void onCancel2() {
        runOnUiSafely();
    }

    /** The image uploader finished (ResultCallback8); the uploaded images arrive through onResult. */
    @Override
    public final void onComplete() {
        hideProgressBar();
    }

    /**
     * A position out of range or a null row clears currentChannel.
     */
    public final void selectPost(int index) {
        if ((index <= -1 || this.selectedChannels == null || index >= this.selectedChannels.size() || this.selectedChannels.get(index) == null)) {
            this.currentChannel = null;
        } else {
            this.currentChannel = this.selectedChannels.get(index);
        }

    }

    /**
     * Stores both the index and the entry. The add slot (null) and any index outside the list
     * reset them to -1 and null, which the crop branch of onActivityResult treats as nothing to
     * replace.
     */
    public final void selectImage(int selectedIndex) {
        if ((selectedIndex <= -1 || this.selectedImages == null || selectedIndex >= this.selectedImages.size() || this.selectedImages.get(selectedIndex) == null)) {
            this.selectedIndex = -1;
            this.selectedAccount = null;
            return;
        }
        this.selectedIndex = selectedIndex;
        this.selectedAccount = this.selectedImages.get(selectedIndex);
    }

    /**
     * A missing or empty message falls back to the compression-failure text.
     */
    @Override
    public final void onError3(String message) {
        String errorMessage;
        hideProgressBar();
        if ((message == null || message.isEmpty())) {
            errorMessage = this.activity.getResources().getString(R.string.txt_compress_failed_img);
        } else {
            errorMessage = message;
        }
        showMessage(errorMessage, MessageType.ERROR);
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Click listeners
    // ─────────────────────────────────────────────────────────────────────────
    public final void attachClickListeners() {
        // Every view here routes to onClick, which dispatches by view id. titleView is the
        // txtSchedule label and titleText is the hashtag-tool button.
        if (backButton != null) backButton.setOnClickListener(this);
        if (channelIconThird != null) channelIconThird.setOnClickListener(this);
        if (deleteButton != null) deleteButton.setOnClickListener(this);
        if (linkRowLayout != null) linkRowLayout.setOnClickListener(this);
        if (fbSectionLayout != null) fbSectionLayout.setOnClickListener(this);
        if (scheduleLayout != null) scheduleLayout.setOnClickListener(this);
        if (galleryLayout != null) galleryLayout.setOnClickListener(this);
        if (locationLayout != null) locationLayout.setOnClickListener(this);
        if (emptyStateLayout != null) emptyStateLayout.setOnClickListener(this);
        if (audioRow != null) audioRow.setOnClickListener(this);
        if (aiCaptionButton != null) aiCaptionButton.setOnClickListener(this);
        if (titleView != null) titleView.setOnClickListener(this);
        if (titleText != null) titleText.setOnClickListener(this);
    }

    /**
     * Updates the post type label and the image flags after isCarouselEnabled changes, and redraws
     * the images. It then recomputes the limits, because the story flag changes which types'
     * limits apply.
     */
    public final void refreshPostTypeUi() {
        if (postTypeText != null) {
            postTypeText.setText(isCarouselEnabled
                    ? activity.getResources().getString(R.string.txt_post_type_story)
                    : activity.getResources().getString(R.string.txt_post_type_feed));
        }
        if (imageAdapter != null) {
            imageAdapter.setFlags(
                    canAddImages || canAddVideos,
                    isCarouselEnabled,
                    hasLinkedInChannel
            );

            imageAdapter.storyMode =
                    (canAddImages || canAddVideos) && isCarouselEnabled && !hasLinkedInChannel
                            && !hasTwitterChannel && !hasInstagramChannel;

            if (selectedImages != null && selectedImages.size() > 0) {
                imageAdapter.notifyItemRangeChanged(0, selectedImages.size());
            }
        }
        updateSelectedChannels(selectedChannels);
    }

    /**
     * Result of an update call. Unlike onPostCreated, a 200 here always finishes, and -99 shows
     * the connection message without an analytics event.
     */
    @Override
    public final void onPostUpdated(int resultCode, String resultMessage, ArrayList errorList) {
        if (Utility.isActivityAlive(this)) {
            hideProgressBar();
            switch (resultCode) {
                case 200: {
                    trackPostEvent(isScheduled
                            ? "post_schedule_success"
                            : "post_publish_success");
                    AppStateStore.getInstance().setRemovePostListCache(true);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("is_post_schedule", isScheduled);
                    resultIntent.putExtra("post_scheduled_error_code", resultCode);
                    resultIntent.putExtra("post_scheduled_error_msg", resultMessage);
                    resultIntent.putExtra("is_refresh_channel_list", channelsChanged);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    return;
                }
                case 404:
                case 400:
                case 401:
                    showTokenErrorDialog(resultCode, resultMessage);
                    return;
                case 434: {
                    removeChannelItems(false, false);
                    String displayMessage = (resultMessage == null || resultMessage.isEmpty())
                            ? activity.getResources().getString(R.string.post_update_failed)
                            : resultMessage;
                    showMessage(displayMessage, MessageType.ERROR);
                    AppStateStore.getInstance().setRemovePostListCache(true);
                    AppStateStore.getInstance().setRemoveChannelListCache(true);
                    channelsChanged = true;
                    return;
                }
                default: {
                    if (resultCode != -99) {
                        trackPostEvent(isScheduled
                                ? "post_schedule_failed"
                                : "post_publish_failed");
                        String displayMessage = (resultMessage == null || resultMessage.isEmpty())
                                ? activity.getResources().getString(R.string.post_update_failed)
                                : resultMessage;
                        showMessage(displayMessage, MessageType.ERROR);
                        return;
                    }
                    showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect),
                            MessageType.ERROR);
                    return;
                }
            }
        }
    }

    @Override
    public final void onResult(int layout, String dataArray, ArrayList binder) {
        if (!Utility.isActivityAlive(this)) {
            return;
        } else if (layout != 200) {
            // Every non-200 result keeps the attempt counted by publishPost and hides progress. On
            // 200 the progress stays up, because publishPost continues the flow.
            hideProgressBar();
        }

        // Entries returned in binder replace the whole image list, add slot included.
        if (binder != null && binder.size() > 0) {
            clearHashtags();
            selectedImages.addAll(0, binder);
            imageAdapter.notifyItemRangeInserted(0, binder.size());
        }
        switch (layout) {
            case -99: {
                String message = this.activity.getResources().getString(R.string.err_no_unable_to_connect);
                showMessage(message, MessageType.ERROR);
                return;
            }
            case 200: {
                // On 200 the uploads are done, so publishPost sends the post.
                publishPost();
                return;
            }
            case 400:
            case 401:
            case 404:
                showTokenErrorDialog(layout, dataArray);
                return;
            default:
                String message = (dataArray == null || dataArray.isEmpty()) ? this.activity.getResources().getString(R.string.err_upload_image_failed) : dataArray;
                showMessage(message, MessageType.ERROR);
        }
    }

    /**
     * Checks the picked images for size and format, then adds them to the post list,
     * or passes the first one to the profile sheet when picking for it.
     */
    public final void processPickedFiles(final ArrayList<MediaItem> uriList) {

        if (Utility.isActivityAlive(this)) {

            if (uriList != null && !uriList.isEmpty()) {

                ArrayList<File> fileList = new ArrayList<>();

                for (MediaItem item : uriList) {

                    if (item != null && item.originalPath != null && !item.originalPath.isEmpty()) {

                        File file = new File(item.originalPath);

                        fileList.add(file);
                    }
                }

                // Falls back to the app default when there is no postConfig.
                int maxImageCount = postConfig != null ? postConfig.getMaxMultipleImage() :
                        AppConstants.defaultMaxImageCount;

                // selectedImages.size() - 1 leaves out the add slot, and every picked item is
                // counted, even ones skipped later. Example: a limit of 10, [a, b, c, null] and 8
                // picks give 10 - (3 + 8) = -1, so nothing is added and the limit message shows.
                int remainingImages = maxImageCount-(selectedImages.size()-1 + uriList.size());

                if(remainingImages < 0){

                    hideProgressBar();

                    String msg = postConfig != null ?

                                    String.format(getString(R.string.err_post_max_img),
                                    String.valueOf(postConfig.getMaxMultipleImage())) :
                            activity.getResources().getString(R.string.err_max_image_post);

                    showMessage(msg, MessageType.WARNING);

                    return;
                }

                if (fileList.size() > 0) {

                    boolean isLargeImageFile = false;
                    boolean isInvalidFormat = false;

                    ArrayList<PostImage> postImageList = new ArrayList();


                    for (int i = 0; i < fileList.size(); i++) {

                        if (fileList.get(i) == null || fileList.get(i).getAbsolutePath() == null || fileList.get(i).getAbsolutePath().isEmpty()) {
                            continue;
                        }

                        String imgFilePath = null;
                        long fileSize = 0;
                        String fileExtension = FileUtils.getFileExtension(fileList.get(i).getAbsolutePath());

                        fileSize = fileList.get(i).length();

                        // Files above 20 MiB, and extensions other than jpeg, jpg and png compared
                        // ignoring case, are skipped and flagged.
                        if (fileSize > 20971520L) {
                            isLargeImageFile = true;
                            continue;
                        } else if ((!fileExtension.equalsIgnoreCase("jpeg") && !fileExtension.equalsIgnoreCase("jpg"))
                                && !fileExtension.equalsIgnoreCase("png")) {
                            isInvalidFormat = true;
                            continue;
                        }

                        if (fileList.get(i).getAbsolutePath().startsWith("content://")) {
                            imgFilePath = FileUtils.resolveFileUri(this, fileList.get(i).getAbsolutePath()
                            );
                        } else {
                            imgFilePath = fileList.get(i).getAbsolutePath();
                        }

                        PostImage postImage = null;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imgFilePath, options);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        if (width == -1) {
                            BitmapFactory.Options options2 = new BitmapFactory.Options();
                            options2.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imgFilePath, options2);
                            width = options2.outWidth;
                        }
                        postImage = new PostImage(height, imgFilePath, width);
                        // Inserting at 0 reverses the order: picks p1, p2, p3 become [p3, p2, p1],
                        // and that is how they land at the front of selectedImages.
                        postImageList.add(0, postImage);
                    }

                    // When picking for the profile sheet, an error goes to the sheet if it is
                    // visible. Otherwise the first entry, which is the last pick, is cropped when
                    // the file exists and is at most 20 MiB.
                    if(this.isFromCrop){
                        String errorMsg = null;
                        if (isLargeImageFile && isInvalidFormat) {
                            errorMsg = this.activity.getResources().getString(R.string.err_post_img_too_large_and_invalid);
                        } else if (isLargeImageFile) {
                            errorMsg = this.activity.getResources().getString(R.string.err_post_img_too_large);
                        } else if (isInvalidFormat) {
                            errorMsg = this.activity.getResources().getString(R.string.err_invalid_format);
                        }
                        if ((accountsHelper != null) && accountsHelper.isVisible()) {
                            if ((errorMsg != null) && (!errorMsg.isEmpty())) {
                                accountsHelper.handleSelectedImage(0, 0, null, errorMsg);
                            } else if ((postImageList.get(0) != null) && postImageList.get(0).originalImg != null && !postImageList.get(0).originalImg.isEmpty()) {

                                File imageFile = FileUtils.uriStringToFile(
                                        postImageList.get(0).originalImg);

                                if (imageFile != null && imageFile.exists() && imageFile.length() <= 20971520L) {
                                    cropImage(postImageList.get(0).originalImg);
                                } else if ((accountsHelper != null) && accountsHelper.isVisible()) {
                                    if ((accountsHelper != null) && accountsHelper.isVisible()) {

                                        accountsHelper.handleSelectedImage(0, 0, null, this.activity.getResources().
                                                getString(R.string.err_profile_img_too_large_and_invalid));
                                    }
                                }
                            }
                        }
                    }else{
                        // Both problems give one combined message; a single problem shows its own
                        // message.
                        if (isLargeImageFile && isInvalidFormat) {
                            showMessage(this.activity.getResources().getString(R.string.err_post_img_too_large_and_invalid), MessageType.WARNING);
                        } else {
                            if (isLargeImageFile) {
                                showMessage(this.activity.getResources().getString(R.string.err_post_img_too_large), MessageType.WARNING);
                            }

                            if (isInvalidFormat) {
                                showMessage(this.activity.getResources().getString(R.string.err_invalid_format), MessageType.WARNING);
                            }
                        }
                        if (imageAdapter != null && postImageList.size() > 0) {
                            selectedImages.addAll(0, postImageList);
                            imageAdapter.notifyItemRangeInserted(0, postImageList.size());
                            removeAddImageButton();
                            // Scrolls to the new images at the front and re-checks them against
                            // the limits.
                            if (imageRecyclerView != null) imageRecyclerView.smoothScrollToPosition(0);
                            refreshImageUi();
                        }
                    }
                }
            } else if (isFromCrop) {
                if ((accountsHelper != null) && accountsHelper.isVisible()) {
                    accountsHelper.handleSelectedImage(0, 0, null,this.activity.getResources().getString(R.string.err_invalid_image));

                }
            } else {
                showMessage(this.activity.getResources().getString(R.string.failed_to_choose_img), MessageType.INVALID);
            }
        }

        // Progress is hidden on every path, including when the activity is no longer alive.
        hideProgressBar();

    }

    /**
     * Channel sheet reused for the account returned by the Twitter login.
     */
    public SocialChannelSheet mediaAdapterHelper;

    public RecyclerView channelListView;
    public boolean isPostEdited = false;
    public boolean isDraftLoaded = false;

    /**
     * Applies postConfig to the UI. With it, the validation row is shown, the image flags are set,
     * the hashtag row shows for type "4" or "8"/"12", the text is re-checked with messages on, and
     * the image entries are rebuilt. Without it both rows are hidden. messageInput must be set
     * whenever postConfig is.
     */
    public final void refreshImageUi() {
        if (postConfig != null) {
            if (channelListLayout != null) {
                if (channelListLayout.getVisibility() != View.VISIBLE) {
                    channelListLayout.setVisibility(View.VISIBLE);
                }
            }
            if (imageAdapter != null) {
                imageAdapter.setFlags((hasInstagramChannel || canAddVideos), canAddImages, hasLinkedInChannel);
                imageAdapter.storyMode = ((hasInstagramChannel || canAddVideos) && canAddImages && !hasLinkedInChannel && !hasTwitterChannel && !isCarouselEnabled);

                if (selectedImages != null) {
                    if (selectedImages.size() > 0) {
                        imageAdapter.notifyItemRangeChanged(0, selectedImages.size());
                    }
                }
            }
            if (hashTagLayout != null) {
                hashTagLayout.setVisibility(hasInstagramChannel || canAddVideos ? View.VISIBLE : View.GONE);
            }
            if (imageAdapter != null) {
                if (selectedImages != null) {
                    if (selectedImages.size() > 0) {
                        imageAdapter.notifyItemRangeChanged(0, selectedImages.size());
                    }
                }
            }
            // showError is true, so an over-long text shows its message on every refresh.
            validatePostText(String.valueOf(messageInput.getText()), true);
            // Skipped when the only entry is the add slot.
            if (selectedImages != null && (selectedImages.size() != 1 || selectedImages.get(0) != null)) {
                PostImage item;
                PostImage selectedImage;
                int index = 0;
                if (imageAdapter != null) {
                    for (; index < selectedImages.size(); ++index) {
                        item = selectedImages.get(index);
                        if (item != null) {
                            if (item.originalImg == null || item.originalImg.isEmpty()) {
                                continue;
                            }
                            // Each entry with an originalImg is replaced by a new PostImage built
                            // from its originalImg, imageId, webpImg, height and width, and its
                            // row is redrawn. Entries without originalImg, and the slot, are left
                            // as they are.
                            selectedImage = new PostImage(item.originalImg, item.imageId, item.webpImg, item.height, item.width);
                        } else {
                            continue;
                        }
                        selectedImages.set(index, selectedImage);
                        imageAdapter.notifyItemChanged(index);
                    }
                }
            }
        } else {
            if (channelListLayout != null) {
                if (channelListLayout.getVisibility() != View.GONE) {
                    channelListLayout.setVisibility(View.GONE);
                }
            }
            if (hashTagLayout != null) {
                if (hashTagLayout.getVisibility() != View.GONE) {
                    hashTagLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Dispatches by request code: 110219 for the Twitter login, only while channelType is
     * TWITTER_CONNECTION; 6903 for the LinkedIn login; 9630 for the post preview; 3111 for the
     * image picker; 69 for uCrop. Every other code goes to the Facebook callback manager.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppUtils2.isActivityAlive(this)) {
            if (channelType == CreatePostConnectionType.TWITTER_CONNECTION && requestCode == 110219) {
                if (resultCode == RESULT_OK && data != null) {
                    // The extra key ends with a space and must match the sender's key exactly.
                    TwitterAccount twitterAccount = ListUtils.fromJson(TwitterAccount.class, data.getStringExtra("authentication_response "));
                    if (AppUtils2.isActivityAlive(this) && getSupportFragmentManager() != null && twitterAccount != null) {
                        KeyboardUtils.hideKeyboard(activity);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        Fragment existingSheet = fragmentManager.findFragmentByTag(SocialChannelSheet.class.getName());
                        if (existingSheet != null && existingSheet.isAdded()) {
                            return;
                        }

                        if (mediaAdapterHelper == null) {
                            mediaAdapterHelper = SocialChannelSheet.newInstance();
                        }

                        if (!mediaAdapterHelper.isAdded() && !mediaAdapterHelper.isVisible()) {
                            SocialChannelSheet channelSheet = mediaAdapterHelper;
                            // The sheet receives a copy of the full channel list together with the
                            // new account.
                            ArrayList channels = new ArrayList<>(selectedChannels2);
                            channelSheet.channel = twitterAccount;
                            channelSheet.channelList = channels;
                            channelSheet = mediaAdapterHelper;
                            channelSheet.activity = this;
                            channelSheet.show(fragmentManager, SocialChannelSheet.class.getName());
                        }
                    }
                }
            } else if (requestCode == 6903) {
                if (resultCode == RESULT_OK && data != null) {
                    String loginResult = data.getStringExtra("LOGIN_SUCCESS");
                    // Success needs both the "LOGIN_SUCCESS" extra and login JSON stored in
                    // ActionHelper. The access token parsed from that JSON becomes the sheet's
                    // sessionId.
                    if (loginResult != null && loginResult.length() > 0 && ActionHelper.getInstance().getLinkedinLoginInfo() != null && !ActionHelper.getInstance().getLinkedinLoginInfo().isEmpty()) {
                        String loginInfoJson = ActionHelper.getInstance().getLinkedinLoginInfo();
                        if (loginInfoJson != null && loginInfoJson.length() > 0) {
                            LinkedInLoginInfo accountInfo = ListUtils.fromJson(LinkedInLoginInfo.class, loginInfoJson);
                            if (accountInfo != null && accountInfo.getAccessToken() != null && !accountInfo.getAccessToken().isEmpty()) {
                                String accessToken = accountInfo.getAccessToken();
                                if (accessToken != null && !accessToken.isEmpty() && AppUtils2.isActivityAlive(this)) {
                                    KeyboardUtils.hideKeyboard(activity);
                                    if (getSupportFragmentManager() != null) {
                                        FragmentManager fragmentManager = getSupportFragmentManager();
                                        Fragment existingSheet = fragmentManager.findFragmentByTag(AddLinkedInChannelSheet.class.getName());
                                        if (existingSheet == null || !existingSheet.isAdded()) {
                                            if (channelListHelper == null) {
                                                channelListHelper = new AddLinkedInChannelSheet();
                                            }

                                            AddLinkedInChannelSheet linkedInSheet = channelListHelper;
                                            linkedInSheet.listener = this;
                                            getSupportFragmentManager();
                                            linkedInSheet.activity = this;
                                            linkedInSheet = channelListHelper;
                                            linkedInSheet.sessionId = accessToken;
                                            if (!linkedInSheet.isAdded() && !channelListHelper.isVisible() && !channelListHelper.isAdded()) {
                                                channelListHelper.show(fragmentManager, AddLinkedInChannelSheet.class.getName());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (resultCode == RESULT_CANCELED && data != null) {
                    data.getStringExtra("LOGIN_FAILED");
                }
            } else if (requestCode == 9630) {
                // The preview's OK result is passed on unchanged, and this screen closes whatever
                // the result.
                if (resultCode == RESULT_OK && data != null) {
                    setResult(RESULT_OK, data);
                }

                finish();
            } else if (requestCode == 3111) {
                if (resultCode == RESULT_OK && data != null) {
                    if (AppUtils2.isActivityAlive(this)) {
                        // A missing helper is rebuilt with backPressHandler before the result is
                        // handed to it.
                        if (cropHelper == null) {
                            cropHelper = new ImageLoader2(this);
                            cropHelper.callback = backPressHandler;
                        }

                        cropHelper.handleResult(data);
                    }
                } else {
                    // A cancelled or empty pick only hides the progress.
                    hideProgressBar();
                }
            } else if (requestCode == 69) {
                if (resultCode == RESULT_OK) {
                    try {
                        Uri resultUri = UCrop.getOutput(data);
                        int[] mediaFileDimension;
                        // Decodes the whole bitmap only to read its size; a read error gives 0 ×
                        // 0.
                        try {
                            //noinspection deprecation
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                            mediaFileDimension = new int[]{bitmap.getWidth(), bitmap.getHeight()};

                        } catch (IOException e) {
                            e.printStackTrace();
                            mediaFileDimension = new int[]{0, 0};
                        }

                        int width = mediaFileDimension[0];
                        int height = mediaFileDimension[1];
                        if (resultUri != null && resultUri.toString().length() > 0) {
                            // While the profile sheet is visible, the crop goes to it, with
                            // content URIs kept as they are and other URIs normalized. Otherwise
                            // the crop replaces the image at selectedIndex.
                            Fragment profileSheet = accountsHelper;
                            if (profileSheet != null && profileSheet.isVisible()) {
                                if (accountsHelper != null && accountsHelper.isVisible()) {
                                    accountsHelper.handleSelectedImage(width, height,
                                            resultUri.toString().startsWith("content://") ? resultUri.toString()
                                            : FileUtils.toValidUri(resultUri.toString()), null);
                                }
                            } else if (imageAdapter != null) {
                                // Requires a selected account and a selectedIndex inside
                                // selectedImages. Otherwise the crop is dropped.
                                if (selectedImages != null && selectedAccount != null && selectedIndex > -1 && selectedImages.size() > selectedIndex) {
                                    PostImage croppedImage = new PostImage();
                                    // The replacement carries only originalImg, with the file
                                    // scheme added.
                                    croppedImage.originalImg = FileUtils.addFileScheme(resultUri.toString());
                                    selectedImages.set(selectedIndex, croppedImage);
                                    imageAdapter.notifyItemChanged(selectedIndex);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        hideProgressBar();
                        showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.WARNING);
                    }
                } else if (resultCode == 96) {
                    // 96 is uCrop's error result.
                    hideProgressBar();
                    showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.WARNING);
                } else if (resultCode == RESULT_CANCELED) {
                    hideProgressBar();
                }
            } else {
                CallbackManager callbackManager = facebookCallbackManager;
                if (callbackManager != null) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Leaves without asking only when the screen holds nothing: at most one channel row, at most
     * one image entry and empty text. Here a single real image also counts as nothing, while the
     * back button in onClick needs that single entry to be the slot. Leaving with channelsChanged
     * set returns it in an OK result.
     */
    @Override
    public final void onBackPressed() {
        if (selectedChannels != null && selectedChannels.size() <= 1) {
            if (selectedImages != null && selectedImages.size() <= 1) {
                if (messageInput != null && messageInput.getText().toString().isEmpty()) {
                    if (channelsChanged) {
                        Intent intent = new Intent();
                        intent.putExtra("is_refresh_channel_list", channelsChanged);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }

                    super.onBackPressed();
                    return;
                }
            }
        }

        showDiscardDialog();
    }

    @Override
    public void onClick(View view) {
        // Button callback entry for post editing workflow.
        // Clicks within 500 ms of the previous one are ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime > 500L && view != null && AppUtils2.isActivityAlive(this)) {
            lastClickTime = SystemClock.elapsedRealtime();
            if (view.getId() == R.id.txtSchedule && scheduleLayout != null) view = scheduleLayout; // the label does what its button does
            if (view.getId() == R.id.btnProCreatePost) {
                openPurchaseScreen("toolbar");
            } else if (view.getId() == R.id.btnDeletePost) {
                // Ask for confirmation before deleting the post.
                if (AppUtils2.isActivityAlive(this)) {
                    // Deleting is offered only for a post that already has an id;
                    // RemovePostDialogListener mode 0 handles the confirmation.
                    if (draftHelper != null && draftHelper.getPostId() != null) {
                        Fragment shownDialog = alertDialog;
                        if (shownDialog == null || !shownDialog.isVisible()) {
                            MessageDialogFragment confirmDialog = MessageDialogFragment.newConfirm(
                                    activity.getResources().getString(R.string.confirm_post_delete_title),
                                    activity.getResources().getString(R.string.confirm_post_delete_desc),
                                    activity.getResources().getString(R.string.confirm_post_delete_positive),
                                    activity.getResources().getString(R.string.confirm_post_delete_negative));
                            alertDialog = confirmDialog;
                            confirmDialog.listener = new RemovePostDialogListener(this, 0);
                            Dialog dialog = confirmDialog.createDialog(activity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    }
                }
            } else if (view.getId() == R.id.btnBackCreatePost) {
                // A list that holds only the add slot counts as having no images.
                boolean hasImages = selectedImages != null && (selectedImages.size() != 1 || selectedImages.get(0) != null);
                if (selectedChannels != null && selectedChannels.size() <= 1 && !hasImages) {
                    if (messageInput != null && messageInput.getText().toString().isEmpty()) {
                        if (channelsChanged) {
                            Intent intent = new Intent();
                            intent.putExtra("is_refresh_channel_list", channelsChanged);
                            setResult(RESULT_OK, intent);
                        }

                        finish();
                        return;
                    }
                }

                showDiscardDialog();
            } else if (view.getId() == R.id.layUpdateTime) {
                // With a scheduled time set, open the date/time sheet; otherwise open the date picker.
                if (scheduledTime != null && !scheduledTime.isEmpty()) {
                    if (getSupportFragmentManager() != null) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        Fragment existingSheet = fragmentManager.findFragmentByTag(PostDateTimeSheet.class.getName());
                        if (existingSheet == null || !existingSheet.isAdded()) {
                            if (presenter == null) {
                                Bundle arguments = new Bundle();
                                PostDateTimeSheet dateTimeSheet = new PostDateTimeSheet();
                                dateTimeSheet.setArguments(arguments);
                                presenter = dateTimeSheet;
                            }

                            Fragment sheetFragment = presenter;
                            if (sheetFragment != null && !sheetFragment.isAdded() && !presenter.isVisible()) {
                                presenter.setCancelable(false);
                                PostDateTimeSheet dateTimeSheet = presenter;
                                dateTimeSheet.MyActivity = this;
                                // The sheet gets a clone, so the schedule calendar itself is not
                                // changed by the sheet.
                                dateTimeSheet.calendar = (Calendar) getScheduleCalendar().clone();
                                dateTimeSheet.postDateTime = AppUtils2.formatDate(dateTimeSheet.getCalendar().getTime(), AppUtils2.dateTimeAmPmFormat);
                                presenter.show(fragmentManager, PostDateTimeSheet.class.getName());
                            }
                        }
                    }
                } else {
                    try {
                        Calendar now = Calendar.getInstance();
                        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The allowed
                        // range runs from 15 minutes before now to one year ahead.
                        DatePickerSheet datePicker = DatePickerSheet.newInstance(this, now.get(1), now.get(2), now.get(5));
                        Calendar minDate = Calendar.getInstance();
                        minDate.add(12, -15);
                        datePicker.setMinDate(minDate);
                        Calendar maxDate = Calendar.getInstance();
                        maxDate.add(1, 1);
                        datePicker.setMaxDate(maxDate);
                        datePicker.description = activity.getResources().getString(R.string.txt_date_picker_time_select_desc);
                        // Tagged with this activity's class name, the same tag onDateSet uses for
                        // the time picker.
                        datePicker.show(getSupportFragmentManager(), CreatePostActivity.class.getName());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else if (view.getId() == R.id.layPostType) {
                if (activity != null && AppUtils2.isActivityAlive(this) && postTypeText != null) {
                    View popupView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                            .inflate(R.layout.popup_post_type_window, null);
                    ((CardView) popupView.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0F);
                    // Use a popup menu to present feed vs story destination type.
                    View feedPostView = (TextView) popupView.findViewById(R.id.txtPopupFeedPost);
                    View storyPostView = (TextView) popupView.findViewById(R.id.txtPopupStoryPost);
                    PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
                    popupWindow.setElevation(20.0F);
                    int[] location = new int[2];
                    postTypeText.getLocationInWindow(location);
                    int anchorX = location[0];
                    int anchorY = location[1];
                    // The popup, sized -2 (WRAP_CONTENT) both ways, opens 50 dp left of and 100 dp
                    // above the label's position in the window. Listener mode 0 picks feed and
                    // mode 1 picks story.
                    int popupX = (int) (anchorX - AppUtils.dpToPx(activity, 50.0F));
                    int popupY = (int) (anchorY - AppUtils.dpToPx(activity, 100.0F));
                    popupWindow.showAtLocation(postTypeText, 0, popupX, popupY);
                    if (feedPostView != null) {
                        feedPostView.setOnClickListener(new PostTypeClickListener(this, popupWindow, 0));
                    }

                    if (storyPostView != null) {
                        storyPostView.setOnClickListener(new PostTypeClickListener(this, popupWindow, 1));
                    }
                }
            } else if (view.getId() == R.id.layPublishPosts) {
                KeyboardUtils.hideKeyboard(this);
                // Posting needs isSchedulingFree. Otherwise the click is logged and the purchase
                // screen opens with a source naming the button.
                if (AppUtils2.isSchedulingFree()) {
                    isScheduled = false;
                    publishPost(false);
                } else {
                    trackPostEvent("post_publish_button_click");
                    openPurchaseScreen("btn_publish_now");
                }
            } else if (view.getId() == R.id.laySchedulePosts) {
                KeyboardUtils.hideKeyboard(this);
                if (AppUtils2.isSchedulingFree()) {
                    isScheduled = true;
                    publishPost(false);
                } else {
                    trackPostEvent("post_schedule_button_click");
                    openPurchaseScreen("btn_schedule");
                }
            } else if (view.getId() == R.id.layPublishPostsFailed) {
                KeyboardUtils.hideKeyboard(this);
                if (AppUtils2.isSchedulingFree()) {
                    isScheduled = false;
                    publishPost(false);
                } else {
                    trackPostEvent("post_publish_button_click");
                    openPurchaseScreen("btn_publish_now");
                }
            } else if (view.getId() == R.id.layReSchedulePosts) {
                KeyboardUtils.hideKeyboard(this);
                if (AppUtils2.isSchedulingFree()) {
                    isScheduled = true;
                    publishPost(false);
                } else {
                    trackPostEvent("post_schedule_button_click");
                    openPurchaseScreen("btn_save");
                }
            } else if (view.getId() == R.id.errorViewUserChannels) {
                // Retry channel load after a fetch error.
                if (audioRow != null) {
                    audioRow.setVisibility(View.GONE);
                }

                if (channelListView != null) {
                    channelListView.setVisibility(View.VISIBLE);
                }

                // The list is emptied and given a -111 row before the reload; onChannelListResult
                // replaces that row when the load returns.
                clearSelectedChannels();
                addUploadingHeader();
                if (ChannelPostRepository.getInstance() != null) {
                    ChannelPostRepository.getInstance().setListener(this);
                    ChannelPostRepository.getInstance().loadUserChannels(this);
                }
            } else if (view.getId() == R.id.txtAIToolsCaptionGenerator && adapterHelper != null) {
                // The AI tools open in the fragment host with EXTRA_FRAGMENT_SIGNUP 15 for
                // captions and 16 for hashtags. Their results reach CreatePostResultHandler modes
                // 1 and 2 through the launchers registered in onCreate.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_open_from_create_post_screen", true);
                Intent intent;
                if (isTablet) {
                    intent = new Intent(this, BaseFragmentActivityTab.class);
                } else {
                    intent = new Intent(this, BaseFragmentActivity.class);
                }

                intent.putExtra("bundle", bundle);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 15);
                adapterHelper.launch(intent, null);
            } else if (view.getId() == R.id.txtAIToolsHashTagGenerator && documentLauncher != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_open_from_create_post_screen", true);
                Intent intent;
                if (isTablet) {
                    intent = new Intent(this, BaseFragmentActivityTab.class);
                } else {
                    intent = new Intent(this, BaseFragmentActivity.class);
                }

                intent.putExtra("bundle", bundle);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 16);
                documentLauncher.launch(intent, null);
            }
        }
    }

    public final CreatePostBackHandler backHandler = new CreatePostBackHandler(this);

    public TextView titleText;

    /**
     * Sets up the screen in a fixed order: views, folders and helpers first, then the result
     * launchers, the lists and the intent, and last the channel request, the text listeners and
     * the remote statuses. The lists must exist before the intent is read, because that step
     * inserts rows and images and notifies the adapters.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_post);
        activity = CreatePostActivity.this;
        Window window = ActivityUtils.isActivityAlive(activity) ? activity.getWindow() : null;
        if (window != null) {
            // Soft input mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays closed
            // when the screen opens.
            window.setSoftInputMode(3);
        }

        overlayView = findViewById(R.id.rootParentView);
        anchorView = findViewById(R.id.linearCreatePostCTA);
        AppCallbacks.getInstance().setPaddingInsetsListener(overlayView, new DelayedAction(this, 4));
        getScheduleCalendar();

        // Defaults the end calendar to the current time.
        if (this.endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }
        isTablet = ActivityUtils.isTablet(this);
        accountManager = new ImageLoader3(activity, DrawableUtils.getDrawable(activity, R.drawable.ob_glide_app_img_loader_trans));
        getProgressHelper();
        facebookCallbackManager = ResourceLoader2.getFacebookLoginHelper().getCallbackManager();
        try {
            if (getProgressHelper() != null) {
                getProgressHelper().getClass();
                // Prepares the compressed-image folder and the upload folder under internal files,
                // then resets the upload folder.
                FileUtils2.prepareDirectory(channelRepository.getInternalFilesPath() + File.separator + BusinessCardApplication.OLD_COMPRESS_IMAGE_FOLDER);
                getProgressHelper().getClass();
                FileUtils2.prepareDirectory(channelRepository.getInternalFilesPath() + File.separator + BusinessCardApplication.TEMP_ROOT_FOLDER + File.separator + BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER);
                getProgressHelper().getClass();
                FileUtils2.resetDirectory(channelRepository.getInternalFilesPath() + File.separator + BusinessCardApplication.TEMP_ROOT_FOLDER + File.separator + BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Field names do not follow the layout ids: galleryLayout is layPublishPosts,
        // scheduleLayout is laySchedulePosts, locationLayout is layPublishPostsFailed,
        // emptyStateLayout is layReSchedulePosts, linkRowLayout is layUpdateTime, fbSectionLayout
        // is layPostType and audioRow is errorViewUserChannels. onClick dispatches by id, not by
        // field.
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
        // audioRow must exist here, because its label is looked up without a null check.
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
        aiToolsEnabled = UserSession.getInstance().isLoggedIn();


        // nextInt(6) returns 0 to 5, so the first text is chosen 2 times in 6 and each other text
        // once; the default branch is not reached.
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
        if (!UserSession.getInstance().isPurchasedAdFree() && addImageContainer != null && ActivityUtils.isActivityAlive(this)) {
            AdManager2.getInstance().loadAdaptiveBannerAd(addImageContainer, this, BannerPosition.BOTH);
        }
        // Launchers must be registered during onCreate, before the activity starts; each one maps
        // to a CreatePostResultHandler mode.
        channelAdapterHolder = registerForActivityResult(new ResultContract(1), new CreatePostResultHandler(this, 0));
        adapterHelper = registerForActivityResult(new ResultContract(1), new CreatePostResultHandler(this, 1));
        documentLauncher = registerForActivityResult(new ResultContract(1), new CreatePostResultHandler(this, 2));
        // setupChannelList and setupRecyclerView run before the intent is read, because that step
        // inserts channel rows and images through the adapters.
        updateProBadges();
        attachClickListeners();
        setupChannelList();
        setupRecyclerView();
        refreshImageUi();

        Intent intent = getIntent();
        if (intent != null) {
            try {
                String action = intent.getAction();
                String type = intent.getType();
                // No action or no type means the screen was opened from inside the app.
                if (action == null || action.isEmpty() || type == null || type.isEmpty()) {
                    // Opened from inside the app: read the post data from the extras
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        extras.getBoolean("isFromNotification");
                        final String message = extras.getString("social_post_details");
                        isScheduled = extras.getBoolean("is_post_schedule", false);
                        isPublishing = extras.getBoolean("is_come_from_post_failed", false);
                        String hashTags = extras.getString("ai_tools_hashtags", "");
                        String description = extras.getString("ai_tools_caption", "");
                        boolean showToolOption = extras.getBoolean("is_show_ai_tool_option", true);
                        if (aiToolsLayout != null)
                            aiToolsLayout.setVisibility(showToolOption ? View.VISIBLE : View.GONE);
                        if (message != null) {
                            // Editing an existing post
                            try {
                                // Edit mode: the post's own channel goes in at row 0 with active
                                // status -26, and its type turns on the matching flag.
                                draftHelper = Analytics3.getMainInstance().getPlainGson().fromJson(message, SocialPost.class);
                                if (dateText != null) {
                                    dateText.setText(activity.getResources().getString(R.string.txt_update_post));
                                }
                                isEditingPost = true;
                                if (draftHelper != null && draftHelper.getChannelId() != null && !draftHelper.getChannelId().isEmpty()) {
                                    SocialChannel channelItem = new SocialChannel();
                                    channelItem.setChannelSocialDisplayName(draftHelper.getChannelSocialDisplayName());
                                    channelItem.setChannelId(draftHelper.getChannelId());
                                    channelItem.setActiveStatus(-26);
                                    channelItem.setChannelType(String.valueOf(draftHelper.getChannelType()));
                                    channelItem.setChannelImage(draftHelper.getChannelImage());
                                    selectedChannels.add(0, channelItem);
                                    channelAdapter.notifyItemInserted(0);
                                    if (draftHelper.getChannelType() != null) {
                                        if (draftHelper.getChannelType().intValue() == 8) {
                                            this.canAddVideos = true;
                                            // Post type 4 marks a story, which turns
                                            // isCarouselEnabled on.
                                            isCarouselEnabled = draftHelper.getPostType() != null && draftHelper.getPostType().equals(4);
                                            refreshPostTypeUi();
                                        } else if (draftHelper.getChannelType().intValue() == 3) {
                                            this.canAddImages = true;
                                            isCarouselEnabled = draftHelper.getPostType() != null && draftHelper.getPostType().equals(4);
                                            refreshPostTypeUi();
                                        }
                                    }
                                    // The schedule time fills the schedule calendar (endCalendar
                                    // stays now). It is formatted
                                    // twice: scheduleDate uses the plain date-time format and
                                    // scheduledTime the AM/PM format used for the label.
                                    if (draftHelper.getPostScheduleAt() != null && !draftHelper.getPostScheduleAt().isEmpty()) {
                                        Date date = ImageLoader2.getInstance().parseDate(draftHelper.getPostScheduleAt());
                                        getScheduleCalendar().setTime(date);
                                        scheduleDate = ActivityUtils.formatDate(getScheduleCalendar().getTime(), ActivityUtils.dateTimeFormat);
                                        scheduledTime = ActivityUtils.formatDate(getScheduleCalendar().getTime(), ActivityUtils.dateTimeAmPmFormat);
                                        refreshPostTimeLabel();
                                    }
                                    // Edit mode swaps the buttons. Delete shows, the pro button
                                    // and the schedule and publish buttons hide, the
                                    // failed-publish button shows only when isPublishing, and the
                                    // re-schedule button shows.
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
                                    // The saved images go in front of the add slot, and the slot
                                    // is then dropped if the list is over the limit.
                                    if (draftHelper.getImages() != null && !draftHelper.getImages().isEmpty()) {
                                        if (selectedImages != null && imageAdapter != null) {
                                            selectedImages.addAll(0, draftHelper.getImages());
                                            imageAdapter.notifyItemRangeInserted(0, draftHelper.getImages().size());
                                            removeAddImageButton();
                                        }
                                    }
                                }
                                updateSelectedChannels(selectedChannels);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            String channel_item = extras.getString("social_post_to_channel");
                            if (messageInput != null) {
                                // A caption replaces the text; hashtags are appended only when
                                // there is no caption.
                                if (description != null && !description.isEmpty()) {
                                    messageInput.setText(description);
                                } else if (hashTags != null && !hashTags.isEmpty()) {
                                    messageInput.setText(messageInput.getText().toString().concat(hashTags));
                                }
                                messageInput.setSelection(messageInput.getText().length());
                                messageInput.requestFocus();
                            }
                            // A channel handed in as JSON becomes row 0 when it has an id.
                            if (channel_item != null) {
                                selectedChannel = Analytics3.getMainInstance().getPlainGson().fromJson(channel_item, SocialChannel.class);
                                if (selectedChannel != null && selectedChannel.getChannelId() != null && !selectedChannel.getChannelId().isEmpty()) {
                                    selectedChannels.add(0, selectedChannel);
                                    channelAdapter.notifyItemInserted(0);
                                    updateSelectedChannels(selectedChannels);
                                }
                            }
                            ArrayList<String> images = extras.getStringArrayList("social_post_image");
                            if (images != null && images.size() > 0) {
                                if (imageAdapter != null && selectedImages != null) {
                                    for (String image : images) {
                                        if (image == null || image.isEmpty()) {
                                            continue;
                                        }
                                        String baseTempUploadPath = getProgressHelper().getInternalFilesPath() + File.separator + BusinessCardApplication.TEMP_ROOT_FOLDER + File.separator + BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER;
                                        // Content URIs are copied into the temp upload folder first
                                        if (image.startsWith(ContentResolver.SCHEME_CONTENT)) {
                                            getProgressHelper().getClass();
                                            FileUtils2.prepareDirectory(baseTempUploadPath);
                                            getProgressHelper().getClass();
                                            FileUtils2.resetDirectory(baseTempUploadPath);
                                            String localPath = FileUtils.getRealPathFromUri(this.activity, Uri.parse(image));
                                            String baseTempImageMode = baseTempUploadPath + File.separator + FileUtils.getFileNameFromPath(image.startsWith(ContentResolver.SCHEME_CONTENT) ? localPath : FileUtils.addFileScheme(image));
                                            image = FileUtils.copyUri(this.activity, image.startsWith(ContentResolver.SCHEME_CONTENT) ? image : FileUtils.addFileScheme(image), FileUtils.addFileScheme(baseTempImageMode)) ? FileUtils.addFileScheme(baseTempImageMode) : null;
                                        }
                                        File file = FileUtils.uriStringToFile(image);
                                        String filePath = file.getAbsolutePath();
                                        BitmapFactory.Options o = new BitmapFactory.Options();
                                        o.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(filePath, o);
                                        int imageWidth = o.outWidth, imageHeight = o.outHeight;
                                        if (imageWidth == -1) {
                                            BitmapFactory.Options bfo = new BitmapFactory.Options();
                                            bfo.inJustDecodeBounds = true;
                                            BitmapFactory.decodeFile(filePath, bfo);
                                            imageWidth = bfo.outWidth;
                                        }
                                        // Inserting each image at 0 reverses the order: ["a", "b"]
                                        // ends as [b, a, null].
                                        selectedImages.add(0, new PostImage(imageHeight, FileUtils.normalizeUri(image), Integer.valueOf(imageWidth)));
                                        imageAdapter.notifyItemInserted(0);

                                    }
                                    removeAddImageButton();
                                }
                            }
                        }
                    }
                } else if (Intent.ACTION_SEND.equals(action)) {
                    // ACTION_SEND sets mode 2, so the switch below adds the one shared image. The
                    // same switch in checkStoragePermission reads this value later.
                    maxImageCount = 2;
                    cameraImageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    String intentMessage = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (messageInput != null) {
                        messageInput.setText(intentMessage);
                        messageInput.requestFocus();
                    }

                    switch (maxImageCount) {
                        case 1:
                            startImageLoading();
                            break;

                        case 2:
                            addSingleImage();
                            break;

                        case 3:
                            addSelectedImages();
                            break;
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                    // ACTION_SEND_MULTIPLE sets mode 3, so the shared list is added.
                    maxImageCount = 3;
                    pendingFiles = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    String sharedContent = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (messageInput != null) {
                        messageInput.setText(sharedContent);
                        messageInput.requestFocus();
                    }

                    switch (maxImageCount) {
                        case 1:
                            startImageLoading();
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

        // Channels are requested only while logged in, with this activity as the repository
        // listener.
        if (aiToolsEnabled && ChannelPostRepository.getInstance() != null) {
            ChannelPostRepository.getInstance().setListener(this);
            ChannelPostRepository.getInstance().loadUserChannels(this);
        }
        if (messageInput != null) {

            // On API levels 26 and 27 (O and O_MR1) the text box is drawn in software.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                messageInput.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            if (messageInput != null) {
                // The key, touch and text-change listeners are helper objects that receive this
                // activity.
                messageInput.setOnKeyListener(new PostTextKeyListener(this, 0));

                messageInput.setOnTouchListener(new TouchListener(this, 0));

                messageInput.addTextChangedListener(new SearchTextWatcher(this, 0));
            }
        }
        // Remote statuses are loaded last; they are read when a dialog opens or a connection
        // starts, not during onCreate.
        loadChannelStatuses();
    }

    public boolean isPostSchedule = false;

    /**
     * Releases views, adapters, dialogs and lists, and dismisses both loading dialogs.
     * pendingFiles is only cleared, while most other lists are set to null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (channelListView != null) {
            channelListView.setAdapter(null);
            channelListView = null;
        }

        if (imageRecyclerView != null) {
            imageRecyclerView.setAdapter(null);
            imageRecyclerView = null;
        }

        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }

        if (linkRowLayout != null) {
            linkRowLayout.setOnClickListener(null);
            linkRowLayout.removeAllViews();
            linkRowLayout = null;
        }

        if (errorText != null) {
            errorText = null;
        }

        if (dateText2 != null) {
            dateText2 = null;
        }

        if (dateText != null) {
            dateText = null;
        }

        if (scheduleLayout != null) {
            scheduleLayout.setOnClickListener(null);
            scheduleLayout.removeAllViews();
            scheduleLayout = null;
        }

        if (galleryLayout != null) {
            galleryLayout.setOnClickListener(null);
            galleryLayout.removeAllViews();
            galleryLayout = null;
        }

        if (locationLayout != null) {
            locationLayout.setOnClickListener(null);
            locationLayout.removeAllViews();
            locationLayout = null;
        }

        if (emptyStateLayout != null) {
            emptyStateLayout.setOnClickListener(null);
            emptyStateLayout.removeAllViews();
            emptyStateLayout = null;
        }

        if (channelListLayout != null) {
            channelListLayout.removeAllViews();
            channelListLayout = null;
        }

        if (bottomLayout != null) {
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }

        if (charCountView != null) {
            charCountView = null;
        }

        if (charCountText != null) {
            charCountText = null;
        }

        if (fbSectionLayout != null) {
            fbSectionLayout.setOnClickListener(null);
            fbSectionLayout.removeAllViews();
            fbSectionLayout = null;
        }

        if (messageInput != null) {
            messageInput = null;
        }

        if (channelIconThird != null) {
            channelIconThird.setOnClickListener(null);
            channelIconThird = null;
        }

        if (deleteButton != null) {
            deleteButton.setOnClickListener(null);
            deleteButton = null;
        }

        if (postTypeText != null) {
            postTypeText = null;
        }

        if (imageAdapter != null) {
            imageAdapter.activityContext = null;
            imageAdapter = null;
        }

        if (channelAdapter != null) {
            channelAdapter.contextHolder = null;
            channelAdapter = null;
        }

        if (aiToolsLayout != null) {
            aiToolsLayout.removeAllViews();
            aiToolsLayout = null;
        }

        if (hashTagLayout != null) {
            hashTagLayout.removeAllViews();
            hashTagLayout = null;
        }

        if (scheduleText != null) {
            scheduleText = null;
        }

        if (characterCountView != null) {
            characterCountView = null;
        }

        if (channelIconFifth != null) {
            channelIconFifth = null;
        }

        if (firstImageView != null) {
            firstImageView = null;
        }

        if (linkIcon != null) {
            linkIcon = null;
        }

        if (cropButton != null) {
            cropButton = null;
        }

        if (cameraIcon != null) {
            cameraIcon = null;
        }


        if (aiCaptionButton != null) {
            aiCaptionButton.setOnClickListener(null);
            aiCaptionButton = null;
        }

        if (titleView != null) {
            titleView.setOnClickListener(null);
            titleView = null;
        }

        if (linkHelper != null) {
            linkHelper.dismiss();

            linkHelper = null;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (LOG_TAG != null) {
            LOG_TAG = null;
        }

        if (channelTypeList != null) {
            if (channelTypeList.size() > 0) {
                channelTypeList.clear();
            }
            channelTypeList = null;
        }

        if (selectedChannels != null) {
            if (selectedChannels.size() > 0) {
                selectedChannels.clear();
            }
            selectedChannels = null;
        }

        if (channelItems != null) {
            if (channelItems.size() > 0) {
                channelItems.clear();
            }
            channelItems = null;
        }

        if (accountManager != null) {
            accountManager = null;
        }

        if (cropHelper != null) {
            cropHelper = null;
        }

        if (instagramDialog != null) {
            instagramDialog = null;
        }

        if (accountsHelper != null) {
            accountsHelper = null;
        }

        if (accountHelper != null) {
            accountHelper = null;
        }

        if (facebookFragment != null) {
            facebookFragment = null;
        }

        if (accountListHelper != null) {
            accountListHelper = null;
        }

        if (presenter != null) {
            presenter = null;
        }

        if (dataSource != null) {
            dataSource = null;
        }

        if (mediaAdapterHelper != null) {
            mediaAdapterHelper = null;
        }

        if (channelRepository != null) {
            channelRepository = null;
        }

        if (cameraImageUri != null) {
            cameraImageUri = null;
        }

        if (pendingFiles != null) {
            pendingFiles.clear();
        }

        if (activity != null) {
            activity = null;
        }

    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // channelsChanged is reset and the result is CANCELED, so the restored screen sends the
        // caller no refresh request.
        channelsChanged = false;

        // A restored screen is not reused; close it instead.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onResume() {
        // The badges and the pro button are refreshed on every return, and the banner is hidden
        // once the user is ad-free.
        super.onResume();
        updateProBadges();
        AppUtils2.setAdVisibility(channelIconThird);

        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (addImageContainer != null) {
                addImageContainer.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final void onRequestInProgress(ApiRequestType requestType) {
        hideProgressBar();
    }

    /**
     * Puts the list back to a single -99 row and recomputes the limits from it.
     */
    public final void resetState() {
        clearSelectedChannels();
        addLoadingItem(0);

        updateSelectedChannels(selectedChannels);

    }

    /**
     * Asks the user to turn on alarm reminders, in a grey theme; AlarmReminderDialogListener
     * handles the answer. Unlike the other dialogs, it does not check for one already visible.
     */
    public final void showAlarmReminderDialog() {
        try {
            if (AppUtils2.isActivityAlive(this)) {
                MessageDialogFragment d = MessageDialogFragment.newConfirm(
                        activity.getResources().getString(R.string.txt_enable_alarm_reminder_title),
                        activity.getResources().getString(R.string.txt_enable_alarm_reminder_desc),
                        activity.getResources().getString(R.string.txt_enable_alarm_reminder_positive),
                        activity.getResources().getString(R.string.txt_enable_alarm_reminder_negative)

                );
                alertDialog = d;
                d.themeID = R.style.ThemeOverlay_App_MaterialAlertDialog_grey;
                d.listener = new AlarmReminderDialogListener(this);
                Dialog dialog = d.createDialog(activity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * On 200 the fetched channels go to the sheet for channelType, if it is added:
     * facebookFragment for FACEBOOK_CONNECTION, instagramDialog for INSTAGRAM_CONNECTION and
     * channelListHelper for LINKED_IN_CONNECTION. On failure all three sheets close. 201 and -99
     * then show the connection message, with 201 using the server text when there is one; token
     * errors open their dialog, and other codes show nothing.
     */
    @Override
    public final void onConnectionResult(ArrayList channels, ArrayList instagramChannels, ChannelsRequestModel requestModel,
                                       int errorCode, String errorMessage) {
        if (AppUtils2.isActivityAlive(this)) {
            if (errorCode == 200) {
                CreatePostConnectionType connectionType = channelType;
                if (connectionType == CreatePostConnectionType.FACEBOOK_CONNECTION) {
                    if (facebookFragment != null && facebookFragment.isAdded()) {
                        facebookFragment.onChannelsFetched(errorCode, errorMessage, channels);
                    }
                } else if (connectionType == CreatePostConnectionType.INSTAGRAM_CONNECTION) {
                    if (instagramDialog != null && instagramDialog.isAdded()) {
                        instagramDialog.setChannels(errorCode, errorMessage, instagramChannels);
                    }
                } else if (connectionType == CreatePostConnectionType.LINKED_IN_CONNECTION) {
                    if (channelListHelper != null && channelListHelper.isAdded()) {
                        channelListHelper.updateChannels(channels, requestModel, errorCode, errorMessage);
                    }
                }
            } else {
                hideProgressBar();
                if (facebookFragment != null) {
                    facebookFragment.dismissSafely();
                }
                if (channelListHelper != null) {
                    channelListHelper.dismissSafely();
                }
                if (instagramDialog != null) {
                    instagramDialog.dismissSafely();
                }
                if (errorCode == 201) {
                    showMessage(errorMessage == null || errorMessage.isEmpty()
                            ? activity.getResources().getString(R.string.err_no_unable_to_connect) : errorMessage,
                            MessageType.ERROR);
                } else if (errorCode == -99) {
                    updateImageLayoutVisibility();
                    showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                } else if (errorCode == 404 || errorCode == 400 || errorCode == 401) {
                    showTokenErrorDialog(errorCode, errorMessage);
                }
            }
        }
    }

    /**
     * Confirms leaving with unsaved content. isPublishing switches to the update wording, and
     * CreatePostDialogListener mode 0 handles the answer.
     */
    public final void showDiscardDialog() {
        if (AppUtils2.isActivityAlive(this)) {

            if (alertDialog != null) {
                if (alertDialog.isVisible()) {
                    return;
                }
            }

            String msg;
            if (isPublishing) {
                msg = activity.getResources().getString(R.string.txt_discard_post_update_msg);
            } else {
                msg = activity.getResources().getString(R.string.txt_discard_post_desc);
            }

            MessageDialogFragment cd = MessageDialogFragment.newConfirm(
                    activity.getResources().getString(R.string.txt_discard_post_title),
                    msg,
                    activity.getResources().getString(R.string.txt_discard_post_post),
                    activity.getResources().getString(R.string.txt_discard_post_neg)
            );

            alertDialog = cd;
            cd.listener = new CreatePostDialogListener(this, 0);

            Dialog dialog = cd.createDialog(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * All messages go through this toast, anchored to the channel list and the call-to-action bar.
     */
    public final void showMessage(String message, MessageType type) {
        AppUtils2.showToastDelayed(type, this, channelListView, anchorView, message);
    }

    /**
     * The parameter is a row position, which is passed to selectPost. After logging the click with
     * the row's type name, this builds the same channel sheet as openChannelPicker, behind the
     * same 700 ms guard.
     */
    @Override
    public final void onChannelClick(int channelId) {
        if (AppUtils2.isActivityAlive(this)
                && SystemClock.elapsedRealtime() - lastClickTime > 700L) {
            lastClickTime = SystemClock.elapsedRealtime();
            selectPost(channelId);
            TypedHolder.getSharedInstance().logEventWithParams(
                    "channel_click",
                    "success_screen",
                    null,
                    (currentChannel == null
                            || currentChannel.getChannelType() == null
                            || currentChannel.getChannelType().isEmpty()) ? null :
                            AppUtils2.getChannelName(currentChannel.getChannelType()));
            if (getSupportFragmentManager() != null && AppUtils2.isActivityAlive(this)) {
                KeyboardUtils.hideKeyboard(activity);
                if (selectedChannels2 != null && selectedChannels2.size() > 0) {
                    SocialChannelSheet2 d = new SocialChannelSheet2();
                    if (!d.isAdded() && !d.isVisible()) {
                        // Selected channels that can still be posted to
                        ArrayList channels = new ArrayList<>();
                        ArrayList channels2 = new ArrayList<>(selectedChannels);
                        if (channels2.size() > 0) {
                            for (int i = 0; i < channels2.size(); i++) {
                                if (channels2.get(i) == null
                                        || ((SocialChannel) channels2.get(i)).getActiveStatus().intValue() != -108
                                        && ((SocialChannel) channels2.get(i)).getActiveStatus().intValue() != -111
                                        && ((SocialChannel) channels2.get(i)).getActiveStatus().intValue() != -99) {
                                    ((SocialChannel) channels2.get(i)).setIsSelected(Boolean.TRUE);
                                    try {
                                        channels.add(((SocialChannel) channels2.get(i)).clone());
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }


                        d.setSelectedChannelLists(channels);


                        if (selectedChannels2 == null) {
                            selectedChannels2 = new ArrayList<>();
                        }

                        if (selectedChannels2.size() > 0) {
                            channels = new ArrayList<>();
                            for (int i = 0; i < selectedChannels2.size(); i++) {
                                if (selectedChannels2.get(i) != null && ((SocialChannel) selectedChannels2.get(i)).getActiveStatus() != null) {
                                    if (((SocialChannel) selectedChannels2.get(i)).getActiveStatus().intValue() == 1
                                            || ((SocialChannel) selectedChannels2.get(i)).getActiveStatus().intValue() == 3) {
                                        ((SocialChannel) selectedChannels2.get(i)).setIsSelected(Boolean.FALSE);
                                        try {
                                            channels.add(((SocialChannel) selectedChannels2.get(i)).clone());
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            d.setAllChannelLists(channels);
                        } else {
                            d.setAllChannelLists(null);
                        }
                        d.show(getSupportFragmentManager(), SocialChannelSheet2.class.getName());
                    }
                } else {
                    showMessage(activity.getResources().getString(R.string.err_refresh_please_try_again),
                            MessageType.WARNING);
                }
            } else {
                showMessage(activity.getResources().getString(R.string.err_refresh_please_try_again),
                        MessageType.WARNING);
            }
        }
    }

    /**
     * Result of adding a channel. 200 logs success, marks channels as changed and reloads the
     * list. 432 opens the ownership-transfer dialog built from the two JSON strings. Token errors
     * open their dialog, and other codes log a failure and show the message.
     */
    @Override
    public final void onChannelAdded(int errorCode, String errorMessage, String eventName) {
        if (AppUtils2.isActivityAlive(this)) {
            if (errorCode == -99) {
                showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
            } else if (errorCode == 200) {
                if (eventName != null && !eventName.isEmpty()) {
                    TypedHolder.getSharedInstance().logEventWithParams(
                            "channel_add_success",
                            "create_post_screen",
                            null,
                            eventName);
                }
                channelsChanged = true;
                AppStateStore.getInstance().setRemoveChannelListCache(true);
                if (ChannelPostRepository.getInstance() != null) {
                    ChannelPostRepository.getInstance().setListener(this);
                    ChannelPostRepository.getInstance().loadUserChannels(this);
                }
            } else if (errorCode == 400 || errorCode == 404 || errorCode == 401) {
                showTokenErrorDialog(errorCode, errorMessage);
            } else if (errorCode == 432) {
                try {
                    if (AppUtils2.isActivityAlive(this)) {
                        if (mediaSelector == null) {
                            mediaSelector = new CallbackDispatcher(2, (byte) 0);
                        }
                        if (mediaSelector != null && mediaSelector.isDialogShowing()) {
                            return;
                        }
                        if (eventName != null && !eventName.isEmpty() && errorMessage != null) {
                            // For 432, eventName is parsed as a ChannelBatch and errorMessage as a
                            // ChannelResponse; both must parse, and the response must have data,
                            // before a dialog is built.
                            ChannelBatch journeyCrop = TypedHolder.getMainInstance().getPlainGson().fromJson(eventName, ChannelBatch.class);
                            ChannelResponse profile = TypedHolder.getMainInstance().getPlainGson().fromJson(errorMessage, ChannelResponse.class);
                            if (journeyCrop != null && profile != null && profile.getData() != null) {
                                String text = activity.getResources().getString(R.string.txt_transfer_ownership_desc_s);
                                String channelName = "";
                                final ArrayList list = profile.getData().getChannels();
                                if (list != null && list.size() > 0) {
                                    // More than two channels switch to the plural text. Names are
                                    // joined with ", ", so channels A, B and C give "A, B, C".
                                    if (list.size() > 2) {
                                        text = activity.getResources().getString(R.string.txt_transfer_ownership_desc_m);
                                    }
                                    for (int i = 0; i < list.size(); i++) {
                                        channelName = channelName.concat(((ChannelResponse.ChannelInfo) list.get(i)).getChannelSocialDisplayName());
                                        if (i != list.size() - 1) {
                                            channelName = channelName.concat(", ");
                                        }
                                    }
                                    if (channelName != null && !text.isEmpty()) {
                                        text = String.format(text, channelName);
                                    }
                                }
                                // mediaSelector builds the confirm dialog;
                                // TransferOwnershipListener receives the parsed batch and the raw
                                // response when the user answers.
                                mediaSelector.showConfirmDialog(
                                        activity.getResources().getString(R.string.txt_transfer_ownership_title),
                                        text,
                                        channelName,
                                        activity.getResources().getString(R.string.txt_transfer_ownership_post),
                                        activity.getResources().getString(R.string.txt_transfer_ownership_neg),
                                        activity, new TransferOwnershipListener(this, journeyCrop, errorMessage)
                                );
                                MessageDialogFragment.show(alertDialog, activity);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                if (eventName != null && !eventName.isEmpty()) {
                    TypedHolder.getSharedInstance().logEventWithParams(
                            "channel_add_failed",
                            "create_post_screen",
                            null,
                            eventName);
                }
                showMessage(errorMessage == null || errorMessage.isEmpty()
                        ? activity.getResources().getString(R.string.err_channel_add_failed) : errorMessage, MessageType.ERROR);
            }
        }
    }

    public TextView errorTxt;

    public RelativeLayout channelSelectionGalleryLayout;
    public ImageView channelImage;
    public ImageView channelImageSecond;
    public ArrayList channelList;
    public String message;
    public ActivityResultLauncher intentHelper;
    public ActivityResultLauncher imageSelectionHandler;
    public View adBottomTab;
    public View missedBroadcastView;
    public TextView channelName;
    public InstagramProfileBottomSheet accountsBottomSheet;
    public InstagramChannelSheet instaChannelDialog;
    public AddChannelBottomSheet addFacebookChannelDialog;
    public TextView scheduleTimeText;
    public AddLinkedInChannelSheet addLinkedInChannelDialog;
    public SocialChannelSheet channelLoginSheet;

    public int selectedPosition = -1;

    public SocialChannelStatus.ChannelStatus dialogUi = null;
    public SocialChannelStatus.ChannelStatus draftDialogueUi = null;

    /**
     * Reset to 1 on each add-image tap.
     */
    public int IMG_MAX_COUNT = 1;

    public boolean channelsChangeRequested = false;

    public final void updateImageLayoutVisibility() {
        // show the channel list when more than one channel is selected, the single layout otherwise
        if (selectedChannels != null && selectedChannels.size() > 1) {
            if (channelListView != null) {
                channelListView.setVisibility(View.VISIBLE);
            }
            if (audioRow != null) {
                audioRow.setVisibility(View.GONE);
            }

            // With more than one row, the last row becomes a -99 marker if it already was a
            // marker; otherwise a -99 marker goes in front of it.
            addLoadingItem(selectedChannels.size() - 1);
        } else {
            if (audioRow != null) {
                audioRow.setVisibility(View.VISIBLE);
            }
            if (channelListView != null) {
                channelListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Selects the tapped image, then asks to confirm the removal, with DeletePostListener handling
     * the answer. It shares the 500 ms tap guard.
     */
    @Override
    public final void onRemoveImageRequested(int position) {
        if (!AppUtils2.isActivityAlive(this)) return;

        if (SystemClock.elapsedRealtime() - lastClickTime <= 500L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        selectImage(position);

        try {
            if (!AppUtils2.isActivityAlive(this)) return;
            if (alertDialog != null && alertDialog.isVisible()) {
                return;
            }
            if (AppUtils2.isActivityAlive(this)) {
                if (selectedPosition > -1) {
                    alertDialog = MessageDialogFragment.newConfirm(
                            activity.getResources().getString(R.string.dialog_confirm),
                            activity.getResources().getString(R.string.del_dialog),
                            activity.getResources().getString(R.string.delete),
                            activity.getResources().getString(R.string.no)
                    );
                    alertDialog.listener = new DeletePostListener(this);
                    Dialog dlg = alertDialog.createDialog(activity);
                    if (dlg != null) dlg.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showInstagramAppRequiredDialog() {
        if (!AppUtils2.isActivityAlive(this)) return;
        if (alertDialog != null && alertDialog.isVisible()) {
            return;
        }
        alertDialog = MessageDialogFragment.newAlert(
                activity.getResources().getString(R.string.txt_instagram_app_required_dialog_title),
                activity.getResources().getString(R.string.txt_instagram_app_required_dialog_desc),
                activity.getResources().getString(R.string.txt_instagram_app_required_dialog_neutral)
        );
        // CallbackHolder mode 21 handles the button.
        alertDialog.listener = new CallbackHolder(this, 21);
        Dialog dlg = alertDialog.createDialog(activity);
        if (dlg != null) dlg.show();
    }

    /**
     * Opens the Instagram channel sheet after a Facebook login, using the SDK's current token
     * rather than the parameter. instagramDialog points at the same sheet, so onConnectionResult
     * can deliver channels to it.
     */
    @Override
    public final void onLoginSuccess(AccessToken accessToken) {
        if (!AppUtils2.isActivityAlive(this)) return;
        KeyboardUtils.hideKeyboard(activity);
        if (getSupportFragmentManager() != null && accessToken != null && accessToken.getToken() != null && !accessToken.getToken().isEmpty()) {
            FacebookManager.getInstance();
            if (AccessToken.getCurrentAccessToken() != null) {
                final FragmentManager fragmentManager = getSupportFragmentManager();

                Fragment fragmentByTag = fragmentManager.findFragmentByTag(InstagramChannelSheet.class.getName());
                if (fragmentByTag != null && fragmentByTag.isAdded()) {
                    return;
                }

                if (instaChannelDialog == null) {
                    Bundle bundle = new Bundle();
                    instaChannelDialog = new InstagramChannelSheet();
                    instaChannelDialog.setArguments(bundle);
                    instagramDialog = instaChannelDialog;
                }

                if (!instaChannelDialog.isAdded() && !instaChannelDialog.isAdded() && !instaChannelDialog.isVisible()) {
                    instaChannelDialog.activity = CreatePostActivity.this;
                    instaChannelDialog.callback = CreatePostActivity.this;
                    FacebookManager.getInstance();
                    instaChannelDialog.pageId = AccessToken.getCurrentAccessToken().getToken();
                    instaChannelDialog.show(fragmentManager, InstagramChannelSheet.class.getName());
                }
                return;
            }
        }
        // This is reached when the token is missing or empty, or when InstagramProfileBottomSheet has no
        // current token.
        showMessage(activity.getResources().getString(R.string.txt_social_no_channels_in_instagram), MessageType.WARNING);
    }

    /**
     * Shows the loading dialog unless one is already showing. The message is the reminder text for
     * a scheduled "8"/"12" post and the random text otherwise, and a visible progressDialog is
     * hidden first.
     */
    public final void showProgressDialog() {
        if (!AppUtils2.isActivityAlive(this)) return;
        String msgText = "";
        if (isScheduled && canAddVideos) {
            msgText = activity.getResources().getString(R.string.txt_progress_dialog_instagram_remainder);
        } else {
            msgText = defaultErrorMessage;
        }
        if (AppUtils2.isActivityAlive(this) && (linkHelper == null || !linkHelper.isShowing())) {
            if (progressDialog != null && progressDialog.isShowing()) {
                hideProgressBar();
            }

            String titleText = getResources().getString(R.string.please_wait);

            if (titleText == null || titleText.isEmpty()) {
                titleText = getResources().getString(R.string.please_wait);
            }

            linkHelper = new LoadingDialog(this, titleText, msgText);
            linkHelper.show();
        }
    }

    /**
     * Posts UiTaskRunnable mode 7 with the string resource id.
     */
    public final void showProgressMessage(int message) {
        if (!AppUtils2.isActivityAlive(this)) return;
        CreatePostActivity.this.runOnUiThread(new UiTaskRunnable(message, 7, this));
    }

    /**
     * Handles a tap on the add slot. After the 500 ms guard, it stops when the images already
     * exceed the limit; otherwise it continues through checkStoragePermission.
     */
    @Override
    public final void onAddImageClick(int position) {
        if (!AppUtils2.isActivityAlive(this)) return;
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        selectImage(position);
        IMG_MAX_COUNT = 1;

        if (postConfig != null) {
            // size() - 1 leaves out the add slot. Example: with a limit of 4, five entries give 4,
            // which is not above 4, so the pick goes ahead.
            if (postConfig.getMaxMultipleImage() != null && selectedImages.size() - 1 > postConfig.getMaxMultipleImage()) {
                showMessage(String.format(getString(R.string.err_post_max_img), String.valueOf(postConfig.getMaxMultipleImage())), MessageType.WARNING);
                return;
            }
        } else if (selectedImages != null && selectedImages.size() - 1 > AppConstants3.maxImages) {
            showMessage(activity.getResources().getString(R.string.err_max_image_post), MessageType.WARNING);
            return;
        }

        checkStoragePermission(false);
    }

    /**
     * 404 gets one token text and every other status gets the invalid-token text. DatabaseCallback
     * mode 2 receives the status and the server message.
     */
    public final void showTokenErrorDialog(int statusKey, String publicMessage) {
        if (!AppUtils2.isActivityAlive(this)) return;
        if (alertDialog != null && alertDialog.isVisible()) {
            return;
        }
        final String message;
        if (statusKey != 404) {
            message = getString(R.string.token_error_msg_invalid);
        } else {
            message = getString(R.string.token_error_msg);
        }
        alertDialog = MessageDialogFragment.newAlert(
                getString(R.string.error),
                message,
                activity.getResources().getString(R.string.general_ok)
        );
        alertDialog.listener = new DatabaseCallback(this, statusKey, publicMessage, 2);
        Dialog dlg = alertDialog.createDialog(activity);
        if (dlg != null) dlg.show();
    }

    /**
     * Validates and starts a post. With callScheduler true, as onPublishClick passes for scheduled
     * posts, validation, the schedule checks and the guide branch are skipped and the upload
     * starts directly. Checks run in order: limits present, a real first row, some content,
     * compulsory text, compulsory image, text rules, image rules, then the schedule time.
     */
    public final void publishPost(boolean callScheduler) {
        // up to three attempts; after that the user is offered to remove the failed post
        if (retryCount <= 2) {
            if (!callScheduler) {
                try {
                    if (!AppUtils2.isActivityAlive(this)) return;
                    if (postConfig == null) {
                        showMessage(activity.getResources().getString(R.string.err_no_select_channel), MessageType.WARNING);
                        return;
                    }
                    // Only row 0 is checked below; a marker row there means no channel was chosen.
                    if (selectedChannels == null || selectedChannels.isEmpty()) {
                        showMessage(activity.getResources().getString(R.string.err_no_select_channel), MessageType.WARNING);
                        return;
                    } else if (selectedChannels.get(0) == null
                            || (selectedChannels.get(0).getActiveStatus() == null)
                            || (selectedChannels.get(0).getActiveStatus().intValue() == -99)
                            || (selectedChannels.get(0).getActiveStatus().intValue() == -108)
                            || (selectedChannels.get(0).getActiveStatus().intValue() == -111)) {
                        showMessage(activity.getResources().getString(R.string.err_no_select_channel), MessageType.WARNING);
                        return;
                    } else if ((selectedImages == null || selectedImages.size() <= 0 || selectedImages.get(0) == null) && (messageInput == null || messageInput.getText() == null || messageInput.getText().toString().isEmpty())) {
                        // A null first image entry is the add slot alone; with empty text as well,
                        // there is nothing to post.
                        showMessage(activity.getResources().getString(R.string.err_post_no_content), MessageType.WARNING);
                        return;
                    } else if (postConfig.getIsMessageCompulsory().intValue() == 1 && (messageInput == null || messageInput.getText() == null || messageInput.getText().toString().isEmpty())) {
                        showMessage(activity.getResources().getString(R.string.err_post_no_content), MessageType.WARNING);
                        return;
                    } else if (postConfig.getIsImageCompulsory() != null && postConfig.getIsImageCompulsory().intValue() == 1 && (selectedImages == null || selectedImages.size() <= 0 || selectedImages.get(0) == null)) {
                        showMessage(activity.getResources().getString(R.string.err_post_no_img), MessageType.WARNING);
                        return;
                    } else {
                        boolean hasMessage = false;
                        if (messageInput != null && messageInput.getText() != null && !messageInput.getText().toString().isEmpty()) {
                            hasMessage = true;
                            if (!validatePostText(String.valueOf(messageInput.getText()), true)) return;
                            // The hashtag check runs again here only when both an image type and a
                            // video type are selected.
                            if (canAddImages && canAddVideos && !validateInstagramHashtags(String.valueOf(messageInput.getText()), true))
                                return;
                            if (hasTwitterChannel && !validateTwitterHashtags(String.valueOf(messageInput.getText()), true))
                                return;
                        }
                        if (selectedImages != null && selectedImages.size() > 0 && selectedImages.get(0) != null) {
                            boolean isImgNull = (selectedImages == null || selectedImages.size() == 0 || selectedImages.get(0) == null);
                            if (!isImgNull) {
                                int totalImages = 0;
                                int imgStatus = 0;
                                boolean is_err = false;
                                for (PostImage postImage : selectedImages) {
                                    if (postImage == null) continue;
                                    if (postImage.originalImg == null || postImage.originalImg.isEmpty()) {
                                        continue;
                                    }
                                    totalImages++;
                                    // The loop stops at the first hard error and keeps its code;
                                    // otherwise the last image's code is kept, so a -4 on the last
                                    // image warns and the post goes on. Example: codes 0 and -4
                                    // warn and continue, while -4 and -5 stop with the -5 message.
                                    imgStatus = AppUtils2.validateImageSize(postImage.originalImg, postImage.height, postImage.width, postConfig, canAddImages || canAddVideos, isCarouselEnabled, hasLinkedInChannel);
                                    // -4 only warns, the other codes stop the post
                                    if (imgStatus == -2 || imgStatus == -3 || imgStatus == -6 || imgStatus == -7 || imgStatus == -5) {
                                        is_err = true;
                                        break;
                                    }
                                }

                                // The image count must lie between the merged minimum and maximum;
                                // for example, a minimum of 1 and a maximum of 10 with 11 images
                                // show the limit message.
                                if (postConfig.getMinMultipleImage() != null && totalImages >= postConfig.getMinMultipleImage()) {
                                    if (postConfig.getMaxMultipleImage() != null && totalImages <= postConfig.getMaxMultipleImage()) {
                                        if (imgStatus == -3) {
                                            showMessage(getResources().getString(R.string.err_invalid_format), MessageType.INVALID);
                                        } else if (imgStatus == -4) {
                                            showMessage(getResources().getString(R.string.err_invalid_aspect_ratio_instagram_story), MessageType.WARNING);
                                        } else if (imgStatus == -5) {
                                            String errMsg = getResources().getString(R.string.err_invalid_aspect_ratio_general_instagram_post);
                                            if (canAddVideos && !canAddImages) {
                                                errMsg = getResources().getString(R.string.err_invalid_aspect_ratio_personal_instagram_post);
                                            } else if (canAddImages && !canAddVideos) {
                                                errMsg = getResources().getString(R.string.err_invalid_aspect_ratio_business_instagram_post);
                                            }
                                            showMessage(errMsg, MessageType.INVALID);
                                        } else if (imgStatus == -2) {
                                            showMessage(getResources().getString(R.string.err_invalid_image), MessageType.INVALID);
                                        } else if (imgStatus == -6) {
                                            showMessage(getResources().getString(R.string.err_invalid_resolution_instagram_post), MessageType.INVALID);
                                        } else if (imgStatus == -7) {
                                            showMessage(getResources().getString(R.string.err_invalid_resolution_linkedin_post), MessageType.INVALID);
                                        }
                                        if (is_err) {
                                            return;
                                        }
                                    } else {
                                        showMessage(String.format(getString(R.string.err_post_max_img), String.valueOf(postConfig.getMaxMultipleImage())), MessageType.WARNING);
                                        return;
                                    }
                                } else {
                                    showMessage(activity.getResources().getString(R.string.err_post_no_img), MessageType.WARNING);
                                    return;
                                }
                            }
                        } else if (!hasMessage) {
                            showMessage(activity.getResources().getString(R.string.err_post_no_txt_img), MessageType.WARNING);
                            return;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                if (isScheduled) {
                    if (!AppUtils2.isActivityAlive(this)) return;
                    // draftMessage holds the formatted schedule date here. Null or empty means no
                    // time has been picked.
                    draftMessage = ScheduleTimeUtils.getInstance().formatScheduleDate(scheduledTime);
                    if (draftMessage == null || draftMessage.isEmpty()) {
                        showMessage(activity.getResources().getString(R.string.err_post_no_time), MessageType.WARNING);
                        return;
                    } else {
                        if (!ScheduleTimeUtils.getInstance().isValidScheduleTime(getScheduleCalendar().getTime())) {
                            // isEditingPost picks the update-failure wording. It also requires the new
                            // time to fall after endCalendar, the current time.
                            if (isEditingPost) {
                                showMessage(activity.getResources().getString(R.string.post_update_failed_time_err), MessageType.WARNING);
                            } else {
                                showMessage(activity.getResources().getString(R.string.err_post_validation), MessageType.WARNING);
                            }
                            return;
                        }
                        if (isEditingPost) {
                            if (endCalendar == null) {
                                endCalendar = Calendar.getInstance();
                            }
                            if (!ScheduleTimeUtils.getInstance().isScheduleAfter(endCalendar.getTime(), getScheduleCalendar().getTime())) {
                                showMessage(activity.getResources().getString(R.string.post_update_failed_time_err), MessageType.WARNING);
                                return;
                            }
                        }
                    }
                }

                // This path never reaches the upload below. If notifications are disabled, the
                // reminder dialog is shown and nothing is scheduled. Otherwise showInstagramGuide(null)
                // runs.
                if (isScheduled && canAddVideos) {
                    if (AppUtils2.isActivityAlive(this)) {
                        if (!isScheduled) {
                            showInstagramGuide(null);
                        } else {
                            if (alertDialog != null && alertDialog.isVisible()) {
                                return;
                            }
                            if (AppUtils2.isActivityAlive(this)) {
                                new NotificationHelper(this.activity);
                                NotificationHelper notificationHelper = new NotificationHelper(this.activity);
                                if (!notificationHelper.notificationManager.areNotificationsEnabled()) {
                                    showAlarmReminderDialog();
                                    return;
                                }
                            }
                            showInstagramGuide(null);
                        }
                    }
                    return;
                } else {
                    // An existing draftHelper always logs the schedule event, whatever
                    // isScheduled says.
                    if (draftHelper != null) {
                        trackPostEvent("post_schedule_button_click");
                    } else {
                        if (isScheduled) {
                            trackPostEvent("post_schedule_button_click");
                        } else {
                            trackPostEvent("post_publish_button_click");
                        }
                    }
                }
            }
            // Reached after validation, or directly with callScheduler; every attempt is counted,
            // including those with callScheduler.
            showProgressDialog();
            retryCount++;
            if (selectedImages != null && (selectedImages.size() != 1 || selectedImages.get(0) != null)) {
                for (PostImage model : selectedImages) {
                }

                // Images are uploaded first with this activity as the callback; on 200, onResult
                // calls publishPost().
                ImageUploader imgPublishTask = new ImageUploader(this, false, 3900000L);
                imgPublishTask.callback = this;
                imgPublishTask.channelIds = this.getSelectedChannelIds();
                imgPublishTask.isLargeScreen = (canAddImages || canAddVideos) ? true : false;
                imgPublishTask.batchMode = false;
                imgPublishTask.startBatchUpload(this, selectedImages);
            } else {
                // With no image, the post goes straight to the repository.
                publishPost();
            }
        } else {
            try {
                if (AppUtils2.isActivityAlive(this)) {
                    if (alertDialog == null || !alertDialog.isVisible()) {
                        // RemovePostDialogListener mode 1 handles the answer, and the dialog's
                        // opening is logged with the chosen action.
                        alertDialog = MessageDialogFragment.newConfirm(
                                activity.getResources().getString(R.string.txt_retry_exhausted_posting_title),
                                activity.getResources().getString(R.string.txt_retry_exhausted_posting_desc),
                                activity.getResources().getString(R.string.txt_retry_exhausted_posting_positive),
                                activity.getResources().getString(R.string.txt_retry_exhausted_posting_negative)
                        );
                        alertDialog.listener = new RemovePostDialogListener(this, 1);
                        AnalyticsManager.getInstance().logEventWithParams("remove_failed_confirm_popup_open", isScheduled ? "post_schedule_button_click" : "post_publish_button_click", "create_post_screen", null);
                        MessageDialogFragment.show(this.alertDialog, activity);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scheduled posts upload straight away through publishPost(true). Immediate posts need the app
     * that isInstagramInstalled checks for. Once every scan has reported, the preview opens;
     * otherwise each image path is queued and counted, and the scan loop starts.
     */
    public final void onPublishClick() {
        if (isScheduled) {
            publishPost(true);
        } else {
            if (AppUtils2.isActivityAlive(this)) {
                AppStateStore.getInstance().setRemovePostListCache(true);
                if ((AppUtils2.isInstagramInstalled(this))) {
                    if (allResultsReceived) {
                        openPostPreview();
                    } else {
                        ArrayList fileArray = pendingFiles;
                        if (fileArray != null) {
                            showProgressMessage(R.string.preparing_post);
                            if (fileArray.size() > 0) {
                                fileArray.clear();
                            }
                            // Walks from the end, so [a, b, null] queues b and then a, and adds 2
                            // to expectedResultCount.
                            for (int i = selectedImages.size() - 1; i >= 0; i--) {
                                if (selectedImages.get(i) != null && selectedImages.get(i).originalImg != null && !selectedImages.get(i).originalImg.isEmpty()) {
                                    fileArray.add(selectedImages.get(i).originalImg);
                                    expectedResultCount++;
                                }
                            }
                            scanSelectedFile();
                        }
                    }
                } else showInstagramAppRequiredDialog();
            }
        }

    }
}
