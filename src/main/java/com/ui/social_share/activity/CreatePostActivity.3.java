package com.ui.social_share.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

import java.io.File;
import java.util.ArrayList;
import unnamed.ActivityLauncher;
import unnamed.AppConstants2;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.ChannelListAdapter;
import unnamed.ChannelListListener;
import unnamed.ChannelPostRepository;
import unnamed.ChannelSelectionListener;
import unnamed.ChannelValidation;
import unnamed.CreatePostTask;
import unnamed.FileUtils;
import unnamed.ImageAdapter;
import unnamed.ImageListener;
import unnamed.MessageType;
import unnamed.NetworkStateListener;
import unnamed.OnActivityCallback;
import unnamed.OnPostResultListener;
import unnamed.PostImage;
import unnamed.ProfileImageLoader;
import unnamed.ProgressView;
import unnamed.ResultCallback5;
import unnamed.SocialChannel;
import unnamed.SocialPost;
import unnamed.TypedHolder;
import unnamed.UserSession;

/**
 * Composer screen for a post: it collects images and target channels and receives upload,
 * channel-add and channel-list results through the listener interfaces it implements.
 */
public class CreatePostActivity extends BaseActivity implements
        View.OnClickListener,
        OnActivityCallback,
        ProgressView,
        ChannelListListener,
        ChannelSelectionListener,
        ImageListener,
        ResultCallback5,
        NetworkStateListener,
        OnPostResultListener {

    public ArrayList<SocialChannel> selectedChannels = new ArrayList<>();

    public ArrayList<SocialChannel> channelAccounts = new ArrayList<>();

    public CreatePostActivity activity;

    public ImageAdapter imageAdapter;
    /**
     * Real images come first. A single null entry at the end stands for the "add image" slot, so
     * code reading this list must allow for null.
     */
    public ArrayList<PostImage> selectedImages = new ArrayList<>();

    public RelativeLayout audioRow;
    public ImageView firstImageView, linkIcon, cropButton, cameraIcon;

    /**
     * Holds only the channel list from the latest post result. It is cleared and refilled on every
     * call to onPostResult.
     */
    public final ArrayList<SocialChannel> failedChannels = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public FrameLayout addImageContainer;

    public ChannelListAdapter channelAdapter;

    public PostImage dataSource = null;
    public ChannelValidation postConfigValidation = null;
    public SocialChannel selectedChannelItem = null;

    public int retryCount = 0;

    public boolean allResultsReceived = false;
    public boolean canAddVideos = false;
    public boolean hasTwitterChannel = false;
    public boolean isScheduled = false;
    public boolean isPublishing = false;

    public boolean isUpdatePost = false;
    public boolean channelsChanged = false;
    public boolean openChannelPickerOnLoad = false;
    public boolean hasPendingChanges = false;

    public Uri cameraImageUri;
    public ArrayList<Uri> pendingFiles;

    public ProfileImageLoader accountManager;
    public ActivityLauncher adapterHelper;
    public SocialPost draftHelper;
    public EditText messageInput;
    public TextView titleView, characterCountView;

    public RelativeLayout emptyStateLayout;

    /**
     * Turns the URIs in pendingFiles into PostImage entries. A bad file is skipped and the rest
     * are still added. At most one message is shown, after the loop ends.
     */
    public final void addSelectedImages() {

        if (!AppUtils2.isSharedPreferenceExists(this)) {
            return;
        }
        // A null or empty pendingFiles list warns and adds nothing.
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
                imagePath = FileUtils.getPathFromUri(getProgressHelper(),
                        activity, pendingFiles.get(i), false, true);
            } else {
                imagePath = pendingFiles.get(i).getPath();
            }
            if (imagePath != null && !imagePath.isEmpty()) {
                if (!AppUtils2.isSupportedImage(imagePath, postConfigValidation)) {
                    pickError = true;
                    continue;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    // 2.097152E7 equals 20971520 bytes, which is 20 × 1024 × 1024, or 20 MiB. That
                    // is the same limit as 20971520L on the older-API path.
                    if (FileUtils.getFileSize(activity, pendingFiles.get(i)) > 2.097152E7) {
                        sizeExceeded = true;
                        continue;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;
                    // outWidth is -1 when the first decode could not read the file, so one more
                    // bounds-only decode is tried. Only the width is read again.
                    if (imageWidth == -1) {
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imagePath, options);
                        imageWidth = options.outWidth;
                    }
                    imagePaths.add(new PostImage(imageHeight, imagePath, imageWidth));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    if (FileUtils.getFileSize(activity, pendingFiles.get(i)) > 2.097152E7) {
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
                    // Below API 29 the file is copied to the cache before the size check. An
                    // oversize file's copy therefore has to be deleted here.
                    File file = new File(imagePath);
                    String copiedPath = FileUtils.copyFileToCache(file.toString());

                    if (file.length() > 20971520L) {
                        FileUtils.deleteFile(copiedPath);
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

        // Only one message is shown, in this order: size, then unsupported type, then unresolvable
        // path. Images that passed are still added below.
        if (sizeExceeded) {
            showMessage(activity.getResources().getString(R.string.err_img_too_large), MessageType.ERROR);
        } else if (pickError) {
            showMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
        } else if (invalidData) {
            showMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
        }

        if (imagePaths.size() > 0) {
            if (selectedImages != null && imageAdapter != null) {
                // New images go in at index 0, so the null "add image" slot stays last.
                selectedImages.addAll(0, imagePaths);
                imageAdapter.notifyItemRangeInserted(0, imagePaths.size());
                // Adding images can push the list past the limit. This call then drops the
                // trailing slot.
                removeAddImageButton();
            }
        }
    }

    /**
     * Adds the image from cameraImageUri at the front of the list. Every failure shows one message
     * and adds nothing.
     */
    public final void addSingleImage() {

        if (!AppUtils2.isSharedPreferenceExists(this)) {
            return;
        }

        if (cameraImageUri == null || cameraImageUri.toString().isEmpty()) {
            showMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
            return;
        }

        String imagePath = null;
        if (cameraImageUri.toString().startsWith("content://")) {
            imagePath = FileUtils.getPathFromUri(getProgressHelper(),
                    activity, cameraImageUri, false, true);
        } else {
            imagePath = cameraImageUri.getPath();
        }

        if (imagePath == null || imagePath.isEmpty()) {
            showMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
            return;
        }

        if (!AppUtils2.isSupportedImage(imagePath, postConfigValidation)) {
            showMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.WARNING);
            return;
        }

        // On API 29 and above the size is taken from the resolved file's length. It is not read
        // from the URI as it is in addSelectedImages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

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
            // Below API 29 the cached copy becomes the path stored in PostImage. It is deleted
            // again if the original is larger than 20 MiB.
            imagePath = FileUtils.copyFileToCache(file.toString());

            if (file.length() > 20971520L) {
                FileUtils.deleteFile(imagePath);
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
     * Handles the publish or schedule response. A 200 either keeps the screen open for another
     * post or returns the result to the caller and finishes.
     */
    @Override
    public final void onPostResult(int resultCode, String errorMsg, ArrayList channels) {
        if (!AppUtils2.isSharedPreferenceExists(this)) {
            return;
        }
        hideProgressBar();
        // failedChannels is replaced with this response's list, never merged with an earlier one.
        if (failedChannels.size() > 0) {
            failedChannels.clear();
        }
        if (channels != null && channels.size() > 0) {
            failedChannels.addAll(channels);
        }

        // A 201 with no channel list resets retryCount. 201 has no case below, so it still goes on
        // to the default branch.
        if (resultCode == 201 && (channels == null || channels.isEmpty())) {
            retryCount = 0;
        }

        switch (resultCode) {
            case 200:
                retryCount = 0;
                trackPostEvent(isScheduled ? "post_schedule_success" : "post_publish_success");
                UserSession.getInstance().setRemovePostListCache(true);
                // Only an immediate post with canAddVideos set stays on this screen. A scheduled
                // post, or any other 200, finishes the activity.
                if (!isScheduled && canAddVideos) {
                    removeChannelItems(false, true);
                    updateSelectedChannels(selectedChannels);
                    showSuccessMessage(errorMsg != null && !errorMsg.isEmpty() ? errorMsg :
                            activity.getResources().getString(R.string.txt_instagram_personal_multi_post_success));
                } else {
                    // The caller reads these extras through RESULT_OK to show the outcome and
                    // decide whether to refresh its channel list.
                    Intent intent = new Intent();
                    intent.putExtra("is_post_schedule", isScheduled);
                    intent.putExtra("post_scheduled_error_code", resultCode);
                    intent.putExtra("post_scheduled_error_msg", errorMsg);
                    intent.putExtra("is_refresh_channel_list", channelsChanged);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case -99:
                showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                break;
            // After 434 both the post and channel caches are invalidated. channelsChanged makes
            // the caller refresh channels later.
            case 434:
                removeChannelItems(false, false);
                showMessage(errorMsg != null && !errorMsg.isEmpty() ? errorMsg :
                        activity.getResources().getString(R.string.posting_failed), MessageType.ERROR);
                UserSession.getInstance().setRemovePostListCache(true);
                UserSession.getInstance().setRemoveChannelListCache(true);
                channelsChanged = true;
                break;
            // 400, 401 and 404 all go to the same token-error dialog.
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
     * Posts CreatePostTask to the UI thread. Any Throwable is caught and printed, so the calling
     * thread never sees it.
     */
    public final void runOnUiSafely() {
        try {
            if (AppUtils2.isSharedPreferenceExists(this)) {
                runOnUiThread(new CreatePostTask(this, 2));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Handles the result of adding a channel. A 200 invalidates the channel cache and starts a
     * fresh channel fetch.
     */
    @Override
    public final void onChannelAddResult(int resultCode, String errorMsg, String screenName) {
        if (!AppUtils2.isSharedPreferenceExists(this)) {
            return;
        }
        switch (resultCode) {
            case 200:
                if (screenName != null && !screenName.isEmpty()) {
                    TypedHolder.getInstance().logChannelEvent("channel_add_success",
                            "create_post_screen", null, screenName);
                }
                channelsChanged = true;
                UserSession.getInstance().setRemoveChannelListCache(true);
                if (ChannelPostRepository.getInstance() != null) {
                    // Pending requests for this listener are cancelled before the new fetch is
                    // started.
                    ChannelPostRepository.getInstance().cancelPending(this);
                    ChannelPostRepository.getInstance().fetchChannels(this);
                }
                break;
            case -99:
                showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                break;
            // 432 has its own handler. Every other unknown code is logged as channel_add_failed
            // when a screen name is present.
            case 432:
                handleChannelError(errorMsg);
                break;
            case 400:
            case 401:
            case 404:
                showTokenErrorDialog(resultCode, errorMsg);
                break;
            default:
                if (screenName != null && !screenName.isEmpty()) {
                    TypedHolder.getInstance().logChannelEvent("channel_add_failed",
                            "create_post_screen", null, screenName);
                }
                showMessage(errorMsg != null && !errorMsg.isEmpty() ? errorMsg :
                        activity.getResources().getString(R.string.err_channel_add_failed), MessageType.ERROR);
                break;
        }
    }

    // Appends a null entry as the "add image" slot while the image limit is not reached
    public final void addAddImageButton() {
        try {
            if (selectedImages == null || imageAdapter == null) {
                return;
            }

            // A slot is appended only when the last entry is a real image and the count is below
            // the limit. With a limit of 4: 3 images become 3 + slot, while 4 images get no slot.
            if (selectedImages.size() > 0) {
                int maxImage = AppConstants2.MAX_MULTIPLE_IMAGE;
                if (postConfigValidation != null) {
                    maxImage = postConfigValidation.getMaxMultipleImage();
                }
                int lastIndex = selectedImages.size() - 1;
                int insertIndex = selectedImages.size();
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
                // An empty list gets just the slot, so the user can always add a first image.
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
            if (postConfigValidation != null) {
                maxImage = postConfigValidation.getMaxMultipleImage();
            }

            // The slot is removed only when the list is over the limit and its last entry is null.
            // With a limit of 4, adding 1 image to 3 images + slot gives 5 entries, and removing
            // the slot leaves 4 images.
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
     * eventName must not be null: isEmpty() is called on it, and an empty name logs nothing.
     * Counts come from selectedChannels at the time of the call.
     */
    public final void trackPostEvent(String eventName) {
        if (!AppUtils2.isSharedPreferenceExists(this) || eventName.isEmpty()) {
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
                // Channel types are compared as decimal strings. Types 3 and 8 share one counter,
                // and unmatched types are not counted.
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

        // The screen name logged depends on isUpdatePost, so create and update flows are reported
        // separately.
        TypedHolder.getInstance()
                .logPostEvent(eventName,
                        isUpdatePost ? "update_post_screen" : "create_post_screen",
                        youtube, twitter, fbTimeline, fbReels, instaLive, instaBusiness,
                        linkedIn, threads);
    }

    /**
     * Handles the channel-list response. Only a 200 replaces channelAccounts. Error codes refresh
     * the image layout before showing a message.
     */
    @Override
    public final void onChannelListResult(int resultCode, String errorMsg, ArrayList channels) {
        if (!AppUtils2.isSharedPreferenceExists(this)) {
            return;
        }
        switch (resultCode) {
            case 200:

                // The old accounts are cleared, or the list is recreated if null, so a reload
                // never duplicates entries.
                if (channelAccounts != null) {
                    if (channelAccounts.size() > 0) {
                        channelAccounts.clear();
                    }
                } else {
                    channelAccounts = new ArrayList<>();
                }

                if (selectedChannels == null) {
                    selectedChannels = new ArrayList<>();
                }

                if (channels != null && channels.size() > 0) {
                    channelAccounts.addAll(channels);
                    // The index passed to addFailedItem depends on whether channels are already
                    // selected: the last selected index, or 0.
                    if (selectedChannels.size() > 0) {
                        addFailedItem(selectedChannels.size() - 1);
                    } else {
                        addFailedItem(0);
                    }
                    // The channel picker opens after load only when the list came back non-empty.
                    if (openChannelPickerOnLoad) {
                        openChannelPicker();
                    }
                } else {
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
     * Replaces the selected channels with the given list. channels must not be null, because its
     * size is read before any check.
     */
    public final void setChannelList(ArrayList<SocialChannel> channels) {
        if (selectedChannels == null) {
            selectedChannels = new ArrayList<>();
        }
        if (channelAdapter != null && channels.size() > 0) {
            if (selectedChannels.size() > 0) {
                int itemCount = selectedChannels.size();
                // The removal is reported before the insert, so the adapter's count matches the
                // list at each notification.
                selectedChannels.clear();
                channelAdapter.notifyItemRangeRemoved(0, itemCount);
            }
            selectedChannels.addAll(0, channels);
            channelAdapter.notifyItemRangeInserted(0, selectedChannels.size());
            addFailedItem(selectedChannels.size());
        } else {
            // An empty or missing input resets the selection only when accounts exist. Otherwise
            // the whole state is reset.
            if (channelAccounts != null && channelAccounts.size() > 0) {
                clearSelectedChannels();
                addFailedItem(0);
                updateSelectedChannels(selectedChannels);
            } else {
                resetState();
            }
        }
        // This runs on every path with the passed list. On the branch above,
        // updateSelectedChannels is called twice.
        updateSelectedChannels(channels);
    }

}
