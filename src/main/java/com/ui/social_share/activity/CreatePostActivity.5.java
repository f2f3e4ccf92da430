package com.ui.social_share.activity;
import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bg.socialcardmaker.R;
import com.karumi.dexter.Dexter;
import com.ui.activity.PreviewImageActivity;
import com.ui.activity.PreviewImageActivityTab;

import java.io.File;
import java.util.ArrayList;
import unnamed.ActivityLauncher;
import unnamed.ApiRepository;
import unnamed.ApiRequestListener;
import unnamed.ApiRequestType;
import unnamed.ApiResultListener;
import unnamed.AppCallbacks;
import unnamed.AppConstants;
import unnamed.AppStateStore;
import unnamed.AspectRatioSample;
import unnamed.BaseActivity;
import unnamed.BrandImageAdapter;
import unnamed.CarouselItemListener;
import unnamed.ChannelActionListener;
import unnamed.SocialChannel;
import unnamed.ChannelSelectionListener;
import unnamed.ChannelValidation;
import unnamed.ConnectionListener2;
import unnamed.ConnectionManager2;
import unnamed.CreatePostTask;
import unnamed.FileUtils;
import unnamed.GestureBlocker;
import unnamed.IconItem;
import unnamed.ImageItemListener;
import unnamed.ImageLoader3;
import unnamed.InstagramPersonalGuideFragment;
import unnamed.InstagramProfileBottomSheet;
import unnamed.MediaScanListener;
import unnamed.MessageType;
import unnamed.OnActivityCallback;
import unnamed.PermissionCheckListener;
import unnamed.PostImage;
import unnamed.ReorderTouchCallback;
import unnamed.RuntimePermissionHelper;
import unnamed.SwipeTouchHelper;
import unnamed.Utility;
import unnamed.ValuesListener;

/**
 * Screen for composing a post. It keeps an image strip that ends in a placeholder, selected
 * channels, and the results of upload, publish and channel requests.
 */
public class CreatePostActivity extends BaseActivity implements View.OnClickListener, ImageItemListener,
        ApiRequestListener, ValuesListener, ChannelActionListener, OnActivityCallback, ApiResultListener,
        ChannelSelectionListener, ConnectionListener2 {

    public TextView aiCaptionButton;
    public TextView titleView;
    public RecyclerView imageRecyclerView;
    public RelativeLayout scheduleLayout;
    public RelativeLayout galleryLayout;
    public ImageLoader3 accountManager;
    public RelativeLayout emptyStateLayout;
    public RelativeLayout locationLayout;
    public ImageView backButton;
    public ImageView channelIconThird;
    public ImageView deleteButton;
    public ImageView channelIconFirst;
    public SwipeTouchHelper itemTouchHelper;
    public ImageView channelIconSecond;
    public ImageView channelIconFourth;
    public BrandImageAdapter imageAdapter;
    public Uri cameraImageUri;
    public ArrayList pendingFiles;
    public RelativeLayout audioRow;
    public String scheduledTime;
    public ApiRepository apiRepository;
    public CreatePostActivity activity;
    public ActivityLauncher adapterHelper;
    public ActivityLauncher documentLauncher;
    public View overlayView;
    public View anchorView;
    public ConnectionManager2 connectionManager2;
    public InstagramPersonalGuideFragment accountHelper;
    public TextView postTypeText;
    public InstagramProfileBottomSheet accountsHelper;
    public TextView charCountText;
    public LinearLayout linkRowLayout;
    public LinearLayout fbSectionLayout;
    public ArrayList<SocialChannel> selectedChannels = new ArrayList<>();
    public SocialChannel currentChannel = null;
    public ArrayList<Object> imageList = new ArrayList<>();
    public final ArrayList<String> failedImages = new ArrayList<>();
    public int selectedIndex = -1;
    public PostImage selectedAccount = null;
    public ChannelValidation postConfig = null;
    public int maxImageCount = 1;
    public String scheduleDate = "";
    public String defaultErrorMessage = "";
    public int currentImageIndex = 0;
    public int retryCount = 0;
    public boolean allResultsReceived = false;
    public long lastClickTime = 0L;

    // Post type flags
    public boolean isCarouselEnabled = false;
    public boolean canAddImages      = false;
    public boolean canAddVideos      = false;
    public boolean hasMultipleTypes  = false;
    public boolean hasInstagramChannel = false;
    public boolean hasTwitterChannel   = false;
    public boolean hasLinkedInChannel  = false;

    public boolean isScheduled = false;
    public boolean isPublishing = false;
    public boolean channelsChanged = false;
    public boolean dialogShowing = false;
    public boolean isFromCrop = false;
    public boolean isTablet = false;

    /**
     * Does nothing without the RecyclerView or list. The placeholder is appended only after the
     * adapter, drag handling and flags are set.
     */
    public final void setupRecyclerView(){
        clearHashtags();

        GestureBlocker gestureBlocker = new GestureBlocker(1);
        if (imageRecyclerView == null || imageList == null) return;

        imageRecyclerView.addOnItemTouchListener(gestureBlocker);
        imageAdapter = new BrandImageAdapter(activity, accountManager, imageRecyclerView, imageList);
        imageAdapter.activityContext = this;
        imageAdapter.onItemClickListener = new CarouselItemListener(this);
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
        // Story mode needs an allowed media type and carousel enabled, with no LinkedIn, Twitter
        // or Instagram channel selected. refreshPostTypeUi repeats this formula, so the two must
        // change together.
        imageAdapter.isStoryMode =
                (canAddImages || canAddVideos) && isCarouselEnabled && !hasLinkedInChannel
                        && !hasTwitterChannel && !hasInstagramChannel;

        // Placeholder entry at the end of the list
        imageList.add(null);
        imageAdapter.notifyItemInserted(imageList.size() - 1);
    }

    /**
     * isFromCrop is stored before the pick, so processPickedFiles later knows whether the result
     * is for the profile sheet.
     */
    public final void checkStoragePermission(boolean isFromCrop){
        this.isFromCrop = isFromCrop;
        if(Utility.isActivityAlive(this)){

            // On Android 13 and above no storage permission is requested here. Below that, Dexter
            // asks first and PermissionCheckListener receives isFromCrop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                if(isFromCrop){
                    openGallery();
                } else {
                    int maxCount = maxImageCount;
                    // maxImageCount acts as a picker mode: 1 opens the gallery, 2 adds a single
                    // image, 3 adds several. Any other value does nothing.
                    switch (maxCount){
                        case 1:
                            openGallery();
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
                // Write access is requested only below Android 10. From Q on, read access alone is
                // requested.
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

    @Override
    public final void hideProgressBar() {
        // The UI task runs only while the activity is alive, but runOnUiSafely is always called.
        // Any throwable is logged and swallowed.
        try {
            if (Utility.isActivityAlive(this)) {
                this.runOnUiThread(new CreatePostTask(this,1));
            }
            this.runOnUiSafely();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onApiRequestStarted(ApiRequestType requestType) {
        // Channel list and detail requests hide progress. Add channel, add profile, reminder
        // status and schedule deletion show a "please wait" message. Only creating or updating a
        // scheduled post shows the progress dialog, and all other types change nothing.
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

    @Override
    public final void onItemClicked(int position) {
        // Clicks within 500 ms of the previous one are ignored. elapsedRealtime is monotonic, so
        // changing the wall clock does not affect the check.
        if (Utility.isActivityAlive(this) && (SystemClock.elapsedRealtime() - lastClickTime) > 500L) {
            lastClickTime = SystemClock.elapsedRealtime();
            selectImage(position);
            String sampleImage = null;
            // The webp image is preferred, with the original as fallback. Without either, no
            // preview opens.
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
                // Stored dimensions are used only when both are positive. Otherwise they are read
                // from the file.
                if ((selectedAccount != null && selectedAccount.height != null) && ((selectedAccount.height.intValue() > 0) && (selectedAccount.width != null && selectedAccount.width.intValue() > 0))) {
                    aspectRatioSample.setHeight(selectedAccount.height.intValue());
                    aspectRatioSample.setWidth(selectedAccount.width.intValue());
                } else {
                    String uriFilePath = FileUtils.uriStringToFile(sampleImage).getAbsolutePath();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding reads width and height without allocating pixels.
                    // BitmapFactory reports -1 when it cannot decode the file.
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

    public final void scanSelectedFile() {
        // The entry at currentImageIndex is exported and scanned only if it exists and is not
        // empty. Once the index passes the end, or the entry is null or empty, the save state is
        // reset instead.
        if (this.failedImages != null && this.currentImageIndex < this.failedImages.size() && this.failedImages.get(this.currentImageIndex) != null && !this.failedImages.get(this.currentImageIndex).isEmpty()) {
            try {
                MediaScannerConnection.scanFile(this, new String[]{FileUtils.exportFile(this, FileUtils.uriStringToFile(this.failedImages.get(this.currentImageIndex)))}, null, new MediaScanListener(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The follow-up task is posted after 2 seconds even if export or scan threw, so the
            // sequence never stops on one bad file.
            new Handler(Looper.getMainLooper()).postDelayed(new CreatePostTask(this, 0), 2000L);
            return;
        }
        updateSaveState(false);
    }

    @Override
    public final void onCancel2() {
        runOnUiSafely();
    }

    public final void selectPost(int index) {
        // An invalid index or null entry leaves no current channel instead of throwing.
        if ((index <= -1 || this.selectedChannels == null || index >= this.selectedChannels.size() || this.selectedChannels.get(index) == null)) {
            this.currentChannel = null;
        } else {
            this.currentChannel = this.selectedChannels.get(index);
        }

    }

    public final void selectImage(int selectedIndex) {
        // Out-of-range indexes and the null placeholder both clear the selection. Any other entry
        // is cast to PostImage, so the list may hold only PostImage items besides the placeholder.
        if ((selectedIndex <= -1 || this.imageList == null || selectedIndex >= this.imageList.size() || this.imageList.get(selectedIndex) == null)) {
            this.selectedIndex = -1;
            this.selectedAccount = null;
            return;
        }
        this.selectedIndex = selectedIndex;
        this.selectedAccount = ((PostImage) this.imageList.get(selectedIndex));
    }

    @Override
    public final void onError3(String str) {
        String errorMessage;
        hideProgressBar();
        // A null or empty error falls back to the compression-failed text.
        if ((str == null || str.isEmpty())) {
            errorMessage = this.activity.getResources().getString(R.string.txt_compress_failed_img);
        } else {
            errorMessage = str;
        }
        showMessage(errorMessage, MessageType.ERROR);
    }

    // ─────────────────────────────────────────────────────────────────────────
    //  Click listeners
    // ─────────────────────────────────────────────────────────────────────────

    public final void attachClickListeners() {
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
    }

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

            // Keep this in line with setupRecyclerView. The range refresh also covers the
            // placeholder row.
            imageAdapter.isStoryMode =
                    (canAddImages || canAddVideos) && isCarouselEnabled && !hasLinkedInChannel
                            && !hasTwitterChannel && !hasInstagramChannel;

            if (imageList != null && imageList.size() > 0) {
                imageAdapter.notifyItemRangeChanged(0, imageList.size());
            }
        }
        updateSelectedChannels(selectedChannels);
    }

    @Override
    public final void onResult3(int resultCode, String resultMessage, ArrayList errorList) {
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
                    // The caller gets the schedule flag, the result code and message, and whether
                    // the channels changed during this screen.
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
                // 434 drops the affected channel items and clears both the post and channel
                // caches. channelsChanged is set so the later success result asks the caller to
                // refresh its channel list.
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
                    // -99 marks a failed connection. It gets its own message and is not tracked as
                    // a post failure.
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
            // Every non-200 result uses up one retry and hides progress. On 200 the progress stays
            // up, because publishPost continues the flow.
            retryCount--;
            hideProgressBar();
        }

        if (binder != null && binder.size() > 0) {
            clearHashtags();
            // Prepending keeps the placeholder at the end. This runs before the result code is
            // checked, so rows are inserted even when the request failed.
            imageList.addAll(0, binder);
            imageAdapter.notifyItemRangeInserted(0, binder.size());
        }
        switch (layout) {
            case -99: {
                String str = this.activity.getResources().getString(R.string.err_no_unable_to_connect);
                showMessage(str, MessageType.ERROR);
                return;
            }
            // A successful upload goes straight on to publishing the post.
            case 200: {
                publishPost();
                return;
            }
            case 400:
            case 401:
            case 404:
                showTokenErrorDialog(layout, dataArray);
                return;
            default:
                String str = (dataArray == null || dataArray.isEmpty()) ? this.activity.getResources().getString(R.string.err_upload_image_failed) : dataArray;
                showMessage(str, MessageType.ERROR);
        }
    }

    /**
     * Checks the picked images for size and format, then adds them to the post list,
     * or passes the first one to the profile sheet when picking for it.
     */
    public final void processPickedFiles(final ArrayList<IconItem> uriList) {

        if (Utility.isActivityAlive(this)) {

            if (uriList != null && !uriList.isEmpty()) {

                ArrayList<File> fileList = new ArrayList<>();

                for (IconItem item : uriList) {

                    if (item != null && item.originalPath != null && !item.originalPath.isEmpty()) {

                        File file = new File(item.originalPath);

                        fileList.add(file);
                    }
                }

                // This local hides the maxImageCount field. The field chooses the picker mode,
                // while this value is the post's image limit.
                int maxImageCount = postConfig != null ? postConfig.getMaxMultipleImage() :
                        AppConstants.defaultMaxImageCount;

                // The -1 leaves out the trailing placeholder, so only real images count. The pick
                // is counted by uriList.size(), including entries that are later skipped. With a
                // limit of 10 and 4 images plus the placeholder (size 5), picking 7 gives 10 - (4
                // + 7) = -1, and the whole pick is refused.
                int remainingImages = maxImageCount-(imageList.size()-1 + uriList.size());

                if(remainingImages < 0){

                    hideProgressBar();

                    // With a channel config, the warning names that config's limit. Otherwise a
                    // generic message is shown.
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

                        // 20971520 bytes is 20 * 1024 * 1024, or 20 MiB. A larger file is skipped
                        // and only sets the flag, so the other picked files are still processed.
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
                        // Each image is inserted at the front, so the list ends up in reverse pick
                        // order. In the crop path, get(0) is therefore the last valid file picked.
                        postImageList.add(0, postImage);
                    }

                    // In the crop path only the first entry of postImageList is used, and errors
                    // reach the user only while the profile sheet is visible. If the sheet is
                    // hidden, nothing is shown.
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
                                accountsHelper.showErrorMessage(0, 0, null, errorMsg);
                            } else if ((postImageList.get(0) != null) && ((PostImage) postImageList.get(0)).originalImg != null && !((PostImage) postImageList.get(0)).originalImg.isEmpty()) {

                                File imageFile = FileUtils.uriStringToFile(
                                        ((PostImage) postImageList.get(0)).originalImg);

                                // The size is checked again against the same 20 MiB limit, now on
                                // the file the stored image string resolves to.
                                if (imageFile != null && imageFile.exists() && imageFile.length() <= 20971520L) {
                                    applyCropResult(((PostImage) postImageList.get(0)).originalImg);
                                } else if ((accountsHelper != null) && accountsHelper.isVisible()) {
                                    if ((accountsHelper != null) && accountsHelper.isVisible()) {

                                        accountsHelper.showErrorMessage(0, 0, null, this.activity.getResources().
                                                getString(R.string.err_profile_img_too_large_and_invalid));
                                    }
                                }
                            }
                        }
                    }else{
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
                        // Valid images are still added after a size or format warning. Only the
                        // rejected files are dropped.
                        if (imageAdapter != null && postImageList.size() > 0) {
                            imageList.addAll(0, postImageList);
                            imageAdapter.notifyItemRangeInserted(0, postImageList.size());
                            removeAddImageButton();
                            if (imageRecyclerView != null) imageRecyclerView.smoothScrollToPosition(0);
                            updateImageCount();
                        }
                    }
                }
            } else if (isFromCrop) {
                if ((accountsHelper != null) && accountsHelper.isVisible()) {
                    accountsHelper.showErrorMessage(0, 0, null,this.activity.getResources().getString(R.string.err_invalid_image));

                }
            } else {
                showMessage(this.activity.getResources().getString(R.string.failed_to_choose_img), MessageType.INVALID);
            }
        }

        // Runs on every path except the over-limit return, which hides progress itself. It also
        // runs when the activity is no longer alive.
        hideProgressBar();

    }

}
