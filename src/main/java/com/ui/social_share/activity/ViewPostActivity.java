package com.ui.social_share.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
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

import unnamed.AssetReader;
import unnamed.ViewPostCallback;
import unnamed.Logger3;
import unnamed.SocialChannel;
import unnamed.FileUtils;
import unnamed.AdManager;
import unnamed.FileUtils2;
import unnamed.ConfirmDialog;
import unnamed.PreviewImage;
import unnamed.UiRunnable;
import unnamed.ProActivityCallback;
import unnamed.MultiListener;
import unnamed.ProgressView;
import unnamed.MediaScanListener;
import unnamed.ChannelValidation;
import unnamed.ApiRequestType;
import unnamed.ChannelPostRepository;
import unnamed.MessageType;
import unnamed.FileUtils2;
import unnamed.PurchaseScreenManager;
import unnamed.ActivityUtils;
import unnamed.GuideFlowType;
import unnamed.SocialPost;
import unnamed.InstagramPersonalGuideFragment;
import unnamed.CardImageAdapter;
import unnamed.DatabaseCallback;
import unnamed.AppCallbacks;
import unnamed.PublishPostAction;
import unnamed.InstagramPersonalConfirmFragment;
import unnamed.InstagramChannelConfirmFragment;
import unnamed.BannerPosition;
import unnamed.DownloadRequest;
import unnamed.DelayedAction;
import unnamed.AdManager2;
import unnamed.KeyboardUtils;
import unnamed.MultiTypeAdapter;
import unnamed.ImageLoader2;
import unnamed.ImageLoader3;
import unnamed.DiskCacheStore;
import unnamed.Analytics3;
import unnamed.ChannelValidationModel;
import unnamed.PostDetailsBottomSheet;
import unnamed.TouchListener;
import unnamed.PostImage;
import unnamed.WifiLockHelper;
import unnamed.ProgressDialog2;
import unnamed.SchedulePostResponse;
import unnamed.PostActivityRunnable;
import unnamed.ActivityContext;
import unnamed.UserSession;
import unnamed.DrawableUtils;
import unnamed.CallbackHub;

/**
 * Shows a scheduled post, with its channels, images and message limits, and publishes Instagram
 * personal posts by downloading remote images, scanning the files and opening Instagram.
 */
public class ViewPostActivity extends ActivityContext implements View.OnClickListener, ViewPostCallback, ProgressView {

    public static String TAG = "ViewPostActivity";

    public long lastClickTime = 0;

    public ViewPostActivity activity = null;
    public FileUtils2 fileHelper = null;
    public ImageLoader3 imageLoader = null;
    public final ArrayList<String> mediaPaths = new ArrayList<>();
    public final ArrayList<String> compressPaths = new ArrayList<>();
    public final ArrayList<SocialPost> postList = new ArrayList<>();
    public final ArrayList<SocialChannel> pendingChannels = new ArrayList<>();

    // Channels shown in the channel list
    public ArrayList<SocialChannel> channelItems = new ArrayList<>();
    // Images attached to the post
    public ArrayList<PostImage> selectedImages = new ArrayList<>();
    // Message and image rules per channel type
    public ArrayList<ChannelValidation> channelValidations = new ArrayList<>();

    /**
     * This is the strictest combination of the selected channels' rules, or null when no rule
     * applies.
     */
    public ChannelValidation mergedValidation = null;

    // Channel type names of the selected channels
    public ArrayList<String> channelTypes = new ArrayList<>();

    /**
     * postBelongTo defaults to 3 and is sent with submitPostIds. postTypeId holds the number of
     * listed channels.
     */
    public int postBelongTo = 3, uploadCount = 0, uploadIndex = 0, scanIndex = 0, postTypeId = 0;
    /**
     * resumeHandled is false from launching Instagram until the next onResume. uploadsDone skips
     * fetching on a later publish.
     */
    public boolean isPosted = false, uploadsDone = false, isStory = false, hasMultipleIg = false,
            hasIgPost = false, hasIgPersonal = false, hasTwitter = false, hasFacebook = false,
            hasLinkedIn = false, openInstagram = false, resumeHandled = true, useTabPreview = false;

    public View rootView = null;
    public EditText postTextEdit = null;
    public RecyclerView channelList = null, imageList = null;
    public ImageView backButton = null, validateIcon = null, moreButton = null, proCreateButton = null, hashTagIcon = null;
    public TextView scheduleDateView = null, postTypeView = null, personalPublishView = null,
            textCountView = null, hashTagCounterView = null;
    public LinearLayout postTypeLayout = null, validatePostLayout = null, hashTagLayout = null;
    public RelativeLayout publishOnIgLayout = null,textValidationLayout=null;
    public FrameLayout bannerContainer = null;
    public Calendar scheduleCalendar = null;
    public CardImageAdapter imageAdapter = null;
    public MultiTypeAdapter channelAdapter = null;

    public ProgressDialog2 progressTask = null;
    public ConfirmDialog dialogFragment = null;
    public InstagramPersonalConfirmFragment personalPostDialog = null;
    public InstagramPersonalGuideFragment directPostDialog = null;
    public InstagramChannelConfirmFragment multiplePostDialog = null;
    public PostDetailsBottomSheet moreMenuDialog = null;

    public ViewPostActivity() {
        super(0);
    }

    public static boolean isAlive(ViewPostActivity activity) {
        return ActivityUtils.isActivityAlive(activity);
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the last accepted tap are ignored, and only accepted taps move
        // lastClickTime. Taps at 1000, 1300 and 1600 ms handle the first and third: the second is
        // 300 ms after 1000, the third 600 ms after it.
        if (!ActivityUtils.isActivityAlive(this) || SystemClock.elapsedRealtime() - lastClickTime <= 500 || v == null)
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        if (v.getId() == R.id.btnProCreatePost) {
            if (ActivityUtils.isActivityAlive(this)) {
                KeyboardUtils.hideKeyboard(this);
                Bundle sBundle = new Bundle();
                sBundle.putString("come_from", "toolbar");
                sBundle.putString("extra_parameter_2", "view_post_screen");
                sBundle.putString("screen_name", "view_post_screen");
                // <-------------------Pro create placement click open---------------------->
                PurchaseScreenManager.getInstance().showOtherPlacementFlow(this, sBundle, new ProActivityCallback(this, sBundle, 6));
            }
            // <-------------------called when user tap on more menu----------------->
        } else if (v.getId() == R.id.btnMoreViewPost) {
            try {
                // <--------------When activity is alive and fragment manager is not null----------------->
                if (ActivityUtils.isActivityAlive(this) && getSupportFragmentManager() != null) {
                    // <-------------hide keyboard---------------->
                    KeyboardUtils.hideKeyboard(activity);
                    // Like the other dialogs here, a tap while the sheet is added closes it
                    // instead of opening another.
                    FragmentManager sFM = getSupportFragmentManager();
                    Fragment sFragment = sFM.findFragmentByTag(PostDetailsBottomSheet.class.getName());
                    // <--------------When fragment instance is already visible and attached with activity----------------->
                    if (sFragment != null && sFragment.isAdded()) {
                        // <---------------remove fragment----------------->
                        FragmentTransaction sFT = sFM.beginTransaction();
                        sFT.remove(sFragment);
                        sFT.commitAllowingStateLoss();
                    } else {
                        Bundle bundle = new Bundle();
                        PostDetailsBottomSheet moreMenu = new PostDetailsBottomSheet();
                        moreMenu.setArguments(bundle);
                        moreMenuDialog = moreMenu;
                        // The sheet gets the activity through a field, not through its arguments.
                        moreMenuDialog.activity = activity;
                        // <--------------When fragment instance is not added and not visible----------------->
                        if (!moreMenuDialog.isAdded() && !moreMenuDialog.isVisible()) {
                            // <--------show dialog------------>
                            moreMenuDialog.show(getSupportFragmentManager(), PostDetailsBottomSheet.class.getName());
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // <-------------------called when user tap on instagram personal publish post----------------->
        } else if (v.getId() == R.id.txtIGPersonalPublishPost) {
            // <-------------------Event for Analytics----------------->
            Analytics3.getSharedInstance().logEventWithParams("toolbar_publish_button_click",
                    "view_post_screen", isPosted ? "posted" : "ready_to_publish", null);
            // <--------------Checking there is multiple post or not----------------->
            if (hasMultipleIg)
                showMultiplePublishDialog();
            else
                showPublishDialog();
        } else if (v.getId() == R.id.layPublishOnIGPosts) {
            // Counters, path lists and the temp folder are reset first, so a repeated tap fetches
            // and scans again from the first image.
            uploadCount = 0;
            uploadIndex = 0;
            scanIndex = 0;
            // <-------------------Delete the temp upload folder----------------->
            createTempFolder();
            // <--------------check paths array list is not null and not empty then clear------------>
            if (mediaPaths != null && !mediaPaths.isEmpty())
                mediaPaths.clear();
            // <--------------check paths array list is not null and not empty then clear------------>
            if (compressPaths != null && !compressPaths.isEmpty())
                compressPaths.clear();
            // <---------------Show the user guide or start publishing----------------->
            try {
                // <---------------When activity is alive----------------->
                if (ActivityUtils.isActivityAlive(this)) {
                    // Exactly one guide applies, chosen by story or feed and by one or several
                    // personal channels. Each guide shows while its preference reads true, and a
                    // missing key counts as true.
                    boolean isMultipleDirectPostPreview = false;
                    boolean isMultipleDirectStoryPreview = false;
                    boolean isDirectPostPreview = false;
                    boolean isDirectStoryPreview = false;
                    // <---------------When post is a feed post----------------->
                    if (!isStory) {
                        // <--------------Checking there is multiple post or not----------------->
                        if (hasMultipleIg) {
                            // <----------Checking Ig personal direct post user guide pref value------------>
                            if (((SharedPreferences) UserSession.getInstance().preferences)
                                    .getBoolean("post_scheduler_is_show_multiple_instagram_personal_direct_post_user_guide", true)) {
                                isMultipleDirectPostPreview = true;
                            }
                            // <--------------When multiple ig not available----------------->
                        } else {
                            // <----------Checking Ig personal direct post user guide pref value------------>
                            if (((SharedPreferences) UserSession.getInstance().preferences)
                                    .getBoolean("post_scheduler_is_show_instagram_personal_direct_post_user_guide", true)) {
                                isDirectPostPreview = true;
                            }
                        }
                        //-----------Story-----------//
                    } else {
                        // <--------------Checking there is multiple post or not----------------->
                        if (hasMultipleIg) {
                            // <----------Checking Ig personal direct story user guide pref value------------>
                            if (((SharedPreferences) UserSession.getInstance().preferences)
                                    .getBoolean("post_scheduler_is_show_multiple_instagram_personal_direct_story_user_guide", true)) {
                                isMultipleDirectStoryPreview = true;
                            }
                            // <--------------When multiple ig not available----------------->
                        } else {
                            // <----------Checking Ig personal direct story user guide pref value------------>
                            if (((SharedPreferences) UserSession.getInstance().preferences)
                                    .getBoolean("post_scheduler_is_show_instagram_personal_direct_story_user_guide", true)) {
                                isDirectStoryPreview = true;
                            }
                        }
                    }
                    // <--------------When one of the user guides has to be shown----------------->
                    if (isMultipleDirectPostPreview || isMultipleDirectStoryPreview || isDirectPostPreview
                            || isDirectStoryPreview) {
                        // <--------------When activity is alive----------------->
                        if (ActivityUtils.isActivityAlive(this) && getSupportFragmentManager() != null) {
                            KeyboardUtils.hideKeyboard(activity);
                            FragmentManager sFM = getSupportFragmentManager();
                            // A tap while this guide is already added removes it instead of adding
                            // a second copy.
                            Fragment sFragment = sFM.findFragmentByTag(InstagramPersonalGuideFragment.class.getName());
                            // <--------------When fragment instance is already visible and attached with activity----------------->
                            if (sFragment != null && sFragment.isAdded()) {
                                // <---------------remove fragment----------------->
                                FragmentTransaction sFT = sFM.beginTransaction();
                                sFT.remove(sFragment);
                                sFT.commitAllowingStateLoss();
                            } else {
                                // <------------Init direct post fragment dialog instance------------>
                                directPostDialog = InstagramPersonalGuideFragment.newInstance();
                                // <--------------When fragment instance is not added and not visible----------------->
                                if (!directPostDialog.isAdded() && !directPostDialog.isVisible()) {
                                    // <------------When multiple direct story user guide come------------>
                                    if (isMultipleDirectStoryPreview) {
                                        directPostDialog.setUp(activity, imageLoader,
                                                GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW, null, false);
                                        // <------------When multiple direct post user guide come------------>
                                    } else if (isMultipleDirectPostPreview) {
                                        directPostDialog.setUp(activity, imageLoader,
                                                GuideFlowType.MULTIPLE_DIRECT_POST_FLOW, null, false);
                                        // <------------When direct story user guide come------------>
                                    } else if (isDirectStoryPreview) {
                                        directPostDialog.setUp(activity, imageLoader,
                                                GuideFlowType.DIRECT_STORY_FLOW, null, false);
                                        // <------------When only direct post user guide come------------>
                                    } else {
                                        directPostDialog.setUp(activity, imageLoader,
                                                GuideFlowType.DIRECT_POST_FLOW, null, false);
                                    }
                                    // <---------show dialog-------->
                                    directPostDialog.show(getSupportFragmentManager(), InstagramPersonalGuideFragment.class.getName());
                                }
                            }
                        }
                        // <--------------No user guide to show----------------->
                    } else {
                        // Publishing starts here only when no guide is due; showing a guide does
                        // not publish.
                        startPublish();
                    }
                }
                // <---------------In case of any error----------------->
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // <-------------------Event for Analytics----------------->
            Analytics3.getSharedInstance().logEventWithParams("publish_on_ig_button_click",
                    "view_post_screen", isPosted ? "posted" : "ready_to_publish", null);
            // <-------------------called when user tap on back button----------------->
        } else if (v.getId() == R.id.btnBackCreatePost) {
            // This gives the same result as onBackPressed: code 200 with is_post_schedule false.
            // It is set only when Instagram was requested by the intent or UserSession reports
            // isRemovePostListCache; otherwise no result is set.
            if (openInstagram || UserSession.getInstance().isRemovePostListCache()) {
                Intent intent = new Intent();
                intent.putExtra("is_post_schedule", false);
                intent.putExtra("post_scheduled_error_code", 200);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    /**
     * <p> Using for Redirecting to instagram after upload or if there is no need for
     * uploading
     */
    public final void publishToInstagram() {
        try {
            // <---------------When activity is alive----------------->
            if (ActivityUtils.isActivityAlive(this)) {
                // <---------------Checking Instagram install or not----------------->
                if (ActivityUtils.isInstagramInstalled(this)) {
                    final Intent sInstaIntent = ActivityUtils.createInstagramIntent(activity.getPackageManager());
                    // <------------Set Post message data on clipboard------------>
                    if (postTextEdit != null && postTextEdit.getText() != null && postTextEdit.getText().length() > 0) {
                        // The message goes to the clipboard only when it is non-empty, and before
                        // Instagram opens, so it can be pasted there.
                        ActivityUtils.copyToClipboard(this, postTextEdit.getText().toString());
                        Toast.makeText(this, getResources().getString(R.string.txt_post_copied_success), Toast.LENGTH_SHORT).show();
                    }
                    // <--------------Verify intent will resolve to at least one activity------------->
                    if (sInstaIntent.resolveActivity(getPackageManager()) != null) {
                        // <---------------Start instagram app-------------->
                        startActivity(sInstaIntent);
                    } else {
                        // <-------------Start instagram app-------------->
                        Intent newIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                        // This runs only when the Instagram intent resolves to nothing. If the
                        // launch intent is also missing, nothing opens.
                        if (newIntent != null) {
                            startActivity(newIntent);
                        }
                    }
                    // This is set even when nothing opened, so the next onResume refreshes the
                    // publish state and shows the confirm dialog again.
                    resumeHandled = false;
                    // <--------------Instagram not installed------------->
                } else {
                    showInstagramRequiredDialog();
                }
            }
            // <---------Called When any error occurred---------->
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * <p> Using for showing InstagramChannelConfirmFragment status popup </p>
     */
    public final void showMultiplePublishDialog() {
        try {
            // <---------------When activity is alive----------------->
            if (ActivityUtils.isActivityAlive(this) && getSupportFragmentManager() != null) {
                KeyboardUtils.hideKeyboard(activity);
                FragmentManager sFM = getSupportFragmentManager();
                Fragment sFragment = sFM.findFragmentByTag(InstagramChannelConfirmFragment.class.getName());
                // <--------------When fragment instance is already visible and attached with activity----------------->
                if (sFragment != null && sFragment.isAdded()) {
                    // <---------------remove fragment----------------->
                    FragmentTransaction sFT = sFM.beginTransaction();
                    sFT.remove(sFragment);
                    sFT.commitAllowingStateLoss();
                } else {
                    Bundle bundle = new Bundle();
                    InstagramChannelConfirmFragment dialog = new InstagramChannelConfirmFragment();
                    dialog.setArguments(bundle);
                    multiplePostDialog = dialog;
                    dialog.activity = activity;
                    // The dialog holds the same postList instance as this activity.
                    dialog.allPosts = postList;
                    dialog.isStory = isStory;
                    // postType gets postTypeId, which populateView sets to the number of
                    // listed channels.
                    dialog.postType = postTypeId;
                    // The sheet makes its own channel image loader when it attaches.
                    // <--------------When fragment instance is not added and not visible----------------->
                    if (!dialog.isAdded() && !multiplePostDialog.isVisible()) {
                        Analytics3.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_open",
                                "view_post_screen", isStory ? "post_type_story_" + postTypeId : "post_type_feed_" + postTypeId, null);
                        // <--------------show fragment dialog----------------->
                        multiplePostDialog.show(getSupportFragmentManager(), InstagramChannelConfirmFragment.class.getName());
                    }
                }
            }
            // <---------Called When any error occurred---------->
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * <p> Using for showing InstagramPersonalConfirmFragment status popup </p>
     */
    public final void showPublishDialog() {
        try {
            // <---------------When activity is alive----------------->
            if (ActivityUtils.isActivityAlive(this) && getSupportFragmentManager() != null) {
                KeyboardUtils.hideKeyboard(activity);
                FragmentManager sFM = getSupportFragmentManager();
                Fragment sFragment = sFM.findFragmentByTag(InstagramPersonalConfirmFragment.class.getName());
                // <--------------When fragment instance is already visible and attached with activity----------------->
                if (sFragment != null && sFragment.isAdded()) {
                    // <---------------remove fragment----------------->
                    FragmentTransaction sFT = sFM.beginTransaction();
                    sFT.remove(sFragment);
                    sFT.commitAllowingStateLoss();
                } else {
                    Bundle bundle = new Bundle();
                    InstagramPersonalConfirmFragment dialog = new InstagramPersonalConfirmFragment();
                    dialog.setArguments(bundle);
                    personalPostDialog = dialog;
                    dialog.activity = activity;
                    dialog.isStory = isStory;
                    // <--------------When fragment instance is not added and not visible----------------->
                    if (!dialog.isAdded() && !personalPostDialog.isVisible()) {
                        // The event name matches the multiple channel dialog. Only the label
                        // differs, carrying story or feed plus the channel count, for example
                        // "post_type_feed_2".
                        Analytics3.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_open",
                                "view_post_screen", isStory ? "post_type_story_" + postTypeId : "post_type_feed_" + postTypeId, null);
                        personalPostDialog.show(getSupportFragmentManager(), InstagramPersonalConfirmFragment.class.getName());
                    }
                }
            }
            // <---------Called When any error occurred---------->
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the channel validation rules from the bundled json file
     */
    public final void loadValidation() {
        try {
            // <--------------When activity is alive---------------->
            if (ActivityUtils.isActivityAlive(this)) {
                // Any failure is printed and leaves channelValidations as it was: a missing asset,
                // bad json, or a null model. Results are appended, and updateChannelSelection
                // loads only while the list is empty.
                String jsonBuffer = AssetReader.readAssetFile(activity, "post_scheduler_validation.json");
                // <--------------------Converting json string to object using gson----------------------->
                ChannelValidationModel channelModel = Analytics3.getMainInstance().getPlainGson().fromJson(jsonBuffer, ChannelValidationModel.class);
                // <--------------------Getting channel validations from model----------------------->
                channelValidations.addAll(channelModel.getChannels_validation());
            }
            // <--------------Called when any error occurred---------------->
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Fetches the current remote image into the temp upload folder
     */
    public final void compressImage() {
        // An index past the end, or an empty entry, is reported as a failed download. The file
        // goes into the temp upload folder that createTempFolder deletes, under a generated name
        // that keeps the remote file's extension.
        if (compressPaths != null && uploadIndex < compressPaths.size() && compressPaths.get(uploadIndex) != null
                && !compressPaths.get(uploadIndex).isEmpty()) {
            final String sFileName = FileUtils.generateImageName() + "." + FileUtils.getFileExtension(compressPaths.get(uploadIndex));
            MultiListener sConfig = new MultiListener(12);
            DownloadRequest sConvert = Logger3.download(compressPaths.get(uploadIndex),
                    getFileHelper().getInternalFilesPath() + File.separator + BusinessCardApplication.TEMP_ROOT_FOLDER + File
                            .separator + BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER, sFileName).build();
            sConvert.listener = sConfig;
            sConvert.start(new WifiLockHelper(this, sFileName));
        } else
            onUploadResult(false);
    }

    /**
     * This method is used to Scan the media or images
     */
    public final void scanMedia() {
        if (mediaPaths != null && scanIndex < mediaPaths.size() && mediaPaths.get(scanIndex) != null
                && !mediaPaths.get(scanIndex).isEmpty()) {
            try {
                MediaScannerConnection.scanFile(this,
                        new String[]{FileUtils.exportFile(this, FileUtils.uriStringToFile(mediaPaths.get(scanIndex)))},
                        null, new MediaScanListener(11));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The next step is posted to the main thread 2 seconds later, whether or not the scan
            // callback has fired. An index past the end, or an empty path, is reported as a failed
            // scan instead.
            new Handler(Looper.getMainLooper()).postDelayed(new PostActivityRunnable(this, 0), 2000);
        } else
            onScanResult(false);
    }

    /**
     * <p> Using for showing error message
     *
     * @param message     - sending message message for Toast
     * @param messageType - sending message for Toast Type (ERROR or Success)
     */
    public final void showMessage(String message, MessageType messageType) {
        // A null message type falls back to DEFAULT.
        ActivityUtils.showToastDelayed(messageType == null ? MessageType.DEFAULT : messageType,
                this, channelList, publishOnIgLayout, message);
    }

    /**
     * <p> Shows the dialog telling the user that the Instagram app is required
     */
    public final void showInstagramRequiredDialog() {
        // Only one such dialog is kept; while one is visible, no new one is made.
        if (ActivityUtils.isActivityAlive(this)) {
            // <--------------When old one already visible----------------->
            if (dialogFragment != null && dialogFragment.isVisible())
                return;
            dialogFragment = ConfirmDialog.newInstance(activity.getResources().getString(R.string.txt_instagram_app_required_dialog_title),
                    activity.getResources().getString(R.string.txt_instagram_app_required_dialog_desc),
                    activity.getResources().getString(R.string.txt_instagram_app_required_dialog_neutral));
            // <--------------set show dialog listener----------------->
            dialogFragment.listener = new CallbackHub(this, 13);
            // <--------------Get dialog instance from created dialog----------------->
            Dialog dialog = dialogFragment.createDialog(activity);
            // <--------------If dialog is not null then shows it----------------->
            if (dialog != null)
                dialog.show();
        }
    }

    /**
     * <p> Deletes the temp upload folder
     */
    public final void createTempFolder() {
        final StringBuilder compressFolderPath = new StringBuilder();
        compressFolderPath.append(getFileHelper().getInternalFilesPath());
        compressFolderPath.append(File.separator);
        compressFolderPath.append(BusinessCardApplication.TEMP_ROOT_FOLDER);
        compressFolderPath.append(File.separator);
        compressFolderPath.append(BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER);
        FileUtils2.deleteDirectory(compressFolderPath.toString());
    }

    /**
     * <p> Opens a full screen preview of the tapped image
     */
    @Override
    public final void onImageClick(PostImage imageData) {
        // The preview path wins over the image path. With neither, nothing opens.
        String sBaseImageStr = null;
        if (imageData.webpImg != null && !imageData.webpImg.isEmpty()) {
            sBaseImageStr = imageData.webpImg;
        } else if (imageData.originalImg != null && !imageData.originalImg.isEmpty()) {
            sBaseImageStr = imageData.originalImg;
        }
        if (sBaseImageStr != null) {
            // <--------------- Full screen Preview for single image------------------>
            ArrayList list = new ArrayList();
            PreviewImage previewImage = new PreviewImage();
            previewImage.setSampleImage(sBaseImageStr);
            // Stored dimensions are used only when both are positive. Otherwise the header is read
            // with inJustDecodeBounds, which fills outWidth and outHeight without decoding pixels.
            // An undecodable file leaves them at -1.
            if (imageData.height != null && imageData.height > 0 && imageData.width != null && imageData.width > 0) {
                previewImage.setHeight(imageData.height);
                previewImage.setWidth(imageData.width);
            } else {
                File newImageFile = FileUtils.uriStringToFile(sBaseImageStr);
                String newImagePath = newImageFile.getAbsolutePath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(newImagePath, options);
                int imgHeight = options.outHeight;
                int imgWidth = options.outWidth;

                if (imgWidth == -1) {
                    options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(newImagePath, options);
                    imgWidth = options.outWidth;
                }
                // <---------------set image height and width----------------->
                previewImage.setHeight(imgHeight);
                previewImage.setWidth(imgWidth);
            }
            list.add(previewImage);
            if (!list.isEmpty()) {
                Intent previewIntent = null;
                if (useTabPreview) {
                    // <------- Preview IntentActivity For Tablet ------------------>
                    previewIntent = new Intent(activity, PreviewImageActivityTab.class);
                } else {
                    // <-------- Preview IntentActivity For Mobiles ------------------>
                    previewIntent = new Intent(activity, PreviewImageActivity.class);
                }
                previewIntent.putExtra("preview_img_path_list", list);
                previewIntent.putExtra("is_preview_show_without_border", true);
                startActivity(previewIntent);
            }
        }
    }

    /**
     * Fills the channel list, schedule date, message, images and post type from the first post
     */
    public final void populateView() {
        // <--------------checking Pending connection is available for Post------------->
        if (channelAdapter != null && pendingChannels != null && !pendingChannels.isEmpty()) {
            // Pending channels go first, at index 0 in their own order, and take precedence over
            // channels derived from the posts.
            channelItems.addAll(0, pendingChannels);
            channelAdapter.notifyItemRangeInserted(0, channelItems.size());
            updateChannelSelection();
            // <--------------checking Selected connection is available for Multiple or Single Post or Story------------->
        } else if (postList != null && !postList.isEmpty() && channelAdapter != null) {
            for (SocialPost social : postList) {
                if (social != null && social.getChannelId() != null && !social.getChannelId().isEmpty()) {
                    SocialChannel channelInfo = new SocialChannel();
                    channelInfo.setChannelSocialDisplayName(social.getChannelSocialDisplayName());
                    channelInfo.setChannelId(social.getChannelId());
                    channelInfo.setActiveStatus(-26);
                    channelInfo.setChannelType(String.valueOf(social.getChannelType()));
                    channelInfo.setChannelImage(social.getChannelImage());
                    // Each post's channel is inserted at index 0, so channels end up in reverse
                    // post order. Posts without a channel id add nothing.
                    channelItems.add(0, channelInfo);
                    channelAdapter.notifyItemInserted(0);
                }
            }
            updateChannelSelection();
            // <--------------checking Channel is available or not for Post------------->
        } else
            finish();
        // <------------Set total selected connection to share------------->
        postTypeId = channelItems != null ? channelItems.size() : 0;

        // <--------------checking scheduler date is available for Post or not------------->
        if (postList != null && !postList.isEmpty() && postList.get(0) != null
                && postList.get(0).getPostScheduleAt() != null && !postList.get(0).getPostScheduleAt().isEmpty()) {
            // Only the first post's schedule date is shown. Without one, the view shows the time
            // already held in scheduleCalendar, which is the current time unless set earlier.
            final Date scheduleDate = ImageLoader2.getInstance().parseDate(postList.get(0).getPostScheduleAt());
            // <------Create new Calendar instance for getting time-------->
            if (scheduleCalendar == null)
                scheduleCalendar = Calendar.getInstance();
            scheduleCalendar.setTime(scheduleDate);
            if (scheduleCalendar == null)
                scheduleCalendar = Calendar.getInstance();
            final String scheduleUpdateAt = ActivityUtils.formatDate(scheduleCalendar.getTime(), ActivityUtils.dateTimeAmPmFormat);
            // <---------------------Set date value----------------------->
            if (scheduleDateView != null)
                scheduleDateView.setText(scheduleUpdateAt);
        } else {
            // <----------------initialize post schedule view-------------->
            if (scheduleDateView != null) {
                // <------Create new Calendar instance for getting time-------->
                if (scheduleCalendar == null)
                    scheduleCalendar = Calendar.getInstance();
                scheduleDateView.setText(ActivityUtils.formatDate(scheduleCalendar.getTime(), ActivityUtils.dateTimeAmPmFormat));
            }
        }

        // <--------------checking social post is not null and not empty------------->
        if (postList != null && !postList.isEmpty() && postList.get(0) != null) {
            // <--------------checking post message is available for Post or not------------>
            if (postList.get(0).getPostMessage() != null && !postList.get(0).getPostMessage().isEmpty()) {
                // postTextEdit is used without a null check, so the layout must provide it.
                postTextEdit.setVisibility(View.VISIBLE);
                // <--------------Update post message------------>
                postTextEdit.setText(postList.get(0).getPostMessage());
                // <-------------making validate post text layout visible----------------->
                if (textValidationLayout != null) {
                    textValidationLayout.setVisibility(View.VISIBLE);
                }
                // <--------------Update the remaining message length when a validation is available------------->
                String msg = postList.get(0).getPostMessage();
                // The counter and colors update only when a merged rule with a positive max length
                // exists. With max 280, a 300-character message shows -20 in red and a
                // 250-character one shows 30 in normal colors. The icon compares the merged type
                // with names from getChannelName: instagram_story and the personal names match
                // none, so the icon stays unchanged for them.
                if (mergedValidation != null && msg != null && postTextEdit != null && validateIcon != null
                        && textCountView != null && mergedValidation.getMaxMessageLength() != null
                        && mergedValidation.getMaxMessageLength() > 0) {
                    // <--------------Update channel type icon for text validation------------>
                    if (validateIcon != null && mergedValidation.getChannelType() != null) {
                        // <--------------------checking channel type is equal to instagram-------------->
                        if (mergedValidation.getChannelType().equals(getChannelName(String.valueOf(3))))
                            validateIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_post_scheduler_validation_instagram));
                            // <--------------------checking channel type is equal to facebook-------------->
                        else if (mergedValidation.getChannelType().equals(getChannelName(String.valueOf(2))) ||
                                mergedValidation.getChannelType().equals(getChannelName(String.valueOf(1))))
                            validateIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_post_scheduler_validation_facebook));
                            // <--------------------checking channel type is equal to twitter-------------->
                        else if (mergedValidation.getChannelType().equals(getChannelName(String.valueOf(4))))
                            validateIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_post_scheduler_validation_twitter));
                            // <--------------------checking channel type is equal to linkedin-------------->
                        else if (mergedValidation.getChannelType().equals(getChannelName(String.valueOf(5))) ||
                                mergedValidation.getChannelType().equals(getChannelName(String.valueOf(6))))
                            validateIcon.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_post_scheduler_validation_linked_in));
                    }
                    // <-----------calculate remaining message length------------->
                    int msgLeft = mergedValidation.getMaxMessageLength() - msg.length();
                    // <----------When message left is less than zero------------>
                    if (msgLeft < 0) {
                        // <----------update text validation icon color red------------>
                        validateIcon.setImageTintList(ColorStateList.valueOf(DrawableUtils.getColor(activity, R.color.color_red)));
                        // <----------update text counter color red------------>
                        textCountView.setTextColor(ColorStateList.valueOf(DrawableUtils.getColor(activity, R.color.color_red)));
                    }
                    // <----------When message left is zero or more------------>
                    else {
                        validateIcon.setImageTintList(ColorStateList.valueOf(DrawableUtils.getColor(activity,
                                R.color.color_def_validation_for_social_channel)));
                        textCountView.setTextColor(ColorStateList.valueOf(DrawableUtils.getColor(activity, R.color.color_post_text_count)));
                    }
                    // <-------------Set msg left count val to text view----------------->
                    textCountView.setText(String.valueOf(msgLeft));

                    // <--------------- when instagram selected---------------------------->
                    if (hasIgPost) {
                        // Hash tags are counted only with hasIgPost. A tag is '#' followed by
                        // non-space characters, and repeats count. "Hi #a #b #a" gives 3 tags and
                        // a counter of 27, while "#a#b" is one tag. 31 tags give -1 in red. With
                        // no tags the counter shows 30 and the colors stay as they were.
                        try {
                            // <------grab hash tags---------->
                            Pattern MY_PATTERN = Pattern.compile("#(\\S+)");
                            Matcher mat = MY_PATTERN.matcher(msg);
                            ArrayList<String> tags = new ArrayList<>();
                            // <---------Use the matcher to find hash tags----------->
                            while (mat.find()) {
                                tags.add(mat.group(1));
                            }

                            if (hashTagCounterView != null)
                                // <----------set remaining hash tag count----------------------->
                                hashTagCounterView.setText(String.valueOf(30 - tags.size()));

                            // <---------colors only change when there is at least one hash tag---------->
                            if (tags.size() != 0) {
                                // <---------check for list size is at most 30------------>
                                if (tags.size() <= 30) {
                                    if (hashTagIcon != null)
                                        // <----------valid hash tag icon color-------------->
                                        hashTagIcon.setImageTintList(ColorStateList.valueOf(DrawableUtils.getColor(activity,
                                                R.color.color_def_validation_for_social_channel)));

                                    if (hashTagCounterView != null)
                                        // <----------valid hash tag counter color-------------->
                                        hashTagCounterView.setTextColor(ColorStateList.valueOf(DrawableUtils.getColor(activity, R.color.color_post_text_count)));

                                } else {
                                    if (hashTagIcon != null)
                                        // <----------update hash tag icon color red (Means invalid)-------------->
                                        hashTagIcon.setImageTintList(ColorStateList.valueOf(DrawableUtils.getColor(activity, R.color.color_red)));

                                    if (hashTagCounterView != null) {
                                        // <----------update hash tag counter color red (Means invalid)-------------->
                                        hashTagCounterView.setTextColor(ColorStateList.valueOf(DrawableUtils.getColor(activity, R.color.color_red)));
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
                // <--------------No post message: hide the text validation layout----------------->
            } else {
                if (textValidationLayout != null) {
                    textValidationLayout.setVisibility(View.GONE);
                }
            }
        }
        // <--------------checking Selected images is available or not------------->
        if (postList != null && !postList.isEmpty() && postList.get(0) != null && postList.get(0).getImages() != null &&
                !postList.get(0).getImages().isEmpty() && imageAdapter != null) {
            // <--------------checking list is null or not for images------------>
            if (selectedImages == null) {
                selectedImages = new ArrayList<>();
                // <--------------------When Selected images list is not empty -------------------->
            } else if (!selectedImages.isEmpty()) {
                // <----------------Clearing all the images-------------------->
                selectedImages.clear();
            }
            // <--------------Update Selected images from post-------------->
            selectedImages.addAll(0, postList.get(0).getImages());
            imageAdapter.notifyItemRangeInserted(0, selectedImages.size());
            // imageList is used without a null check, so the layout must provide it.
            imageList.setVisibility(View.VISIBLE);
        } else
            imageList.setVisibility(View.GONE);

        // <----------checking post type is available when instagram is selected------------->
        if (hasIgPost && postList != null && !postList.isEmpty() && postList.get(0) != null &&
                postList.get(0).getPostType() != null && postList.get(0).getPostType() != -1) {
            // <--------------checking social post is story or not------------>
            if (postList.get(0).getPostType() == 4) {
                // <--------------Story------------>
                if (postTypeView != null)
                    postTypeView.setText(activity.getResources().getString(R.string.txt_post_type_story));
            } else {
                // <--------------Feed------------>
                if (postTypeView != null)
                    postTypeView.setText(activity.getResources().getString(R.string.txt_post_type_feed));
            }
        }
    }

    /**
     * <p> Using for publish result status
     *
     * @param intValue     status code of the publish request
     * @param connectionId count used in the analytics label
     * @param channelName  error message of the request
     */
    @Override
    public final void onPublishResult(int intValue, int connectionId, String channelName) {
        // <---------------When activity is alive----------------->
        if (ActivityUtils.isActivityAlive(this)) {
            // The label carries connectionId, and the last value is publish_success only for
            // status 200.
            Analytics3.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_yes_button_click",
                    "view_post_screen", isStory ? "post_type_story_" + connectionId : "post_type_feed_" + connectionId,
                    intValue == 200 ? "publish_success" : "publish_failed");
            // <---------------Check status or value----------------->
            switch (intValue) {
                // -99 shows the connection error.
                case -99:
                    showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                    break;
                // 400 and 401 show the invalid token text and 404 the other token text. No new
                // dialog opens while one is visible.
                case 404:
                case 400:
                case 401:
                    // <---------------When activity is alive and dialog is not visible----------------->
                    if (ActivityUtils.isActivityAlive(this) && (dialogFragment == null || !dialogFragment.isVisible())) {
                        String errorText;
                        if (intValue != 404)
                            errorText = getString(R.string.token_error_msg_invalid);
                        else
                            errorText = getString(R.string.token_error_msg);
                        dialogFragment = ConfirmDialog.newInstance(getString(R.string.error), errorText, activity.getResources().getString(R.string.general_ok));
                        dialogFragment.listener = new DatabaseCallback(this, intValue, channelName, 13);
                        // <---------------Get dialog instance from created dialog----------------->
                        Dialog mDialog = dialogFragment.createDialog(activity);
                        // <---------------If dialog is not null then shows it----------------->
                        if (mDialog != null)
                            mDialog.show();
                    }
                    break;
                case 200:
                    isPosted = true;
                    updatePublishState(false);
                    Intent intent = new Intent();
                    // isPosted was set just above, so is_post_schedule is always false here.
                    // channelName goes back as the message.
                    intent.putExtra("is_post_schedule", isPosted ? false : true);
                    intent.putExtra("post_scheduled_error_code", intValue);
                    intent.putExtra("post_scheduled_error_msg", channelName);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    showMessage((channelName != null && !channelName.isEmpty()) ? channelName : activity.getResources()
                            .getString(R.string.post_update_failed), MessageType.ERROR);
                    break;
            }
        }
    }

    /**
     * <p> Using for hiding Circular Progress Bar and Dismiss </P>
     */
    @Override
    public final void hideProgressBar() {
        // This may run from API callbacks, so the hiding is posted to the UI thread. It is skipped
        // once the activity is gone.
        try {
            // <--------------When activity is alive----------------->
            if (ActivityUtils.isActivityAlive(this)) {
                // <------------Hide progress on the UI thread----------->
                this.runOnUiThread(new PostActivityRunnable(this, 1));
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onApiCallStarted(ApiRequestType type) {
        if (ActivityUtils.isActivityAlive(this))
            runOnUiThread(new UiRunnable(R.string.please_wait, 17, this));
    }

    @Override
    public final void onRequestInProgress(ApiRequestType type) {
        hideProgressBar();
    }

    /**
     * <p> Called after each media scan
     *
     * @param isSuccess - scan success or fail status
     */
    public final void onScanResult(boolean isSuccess) {
        // <-------------------When activity is alive----------------->
        if (ActivityUtils.isActivityAlive(this)) {
            // The scan chain ends when scanIndex reaches the last media path; the progress is then
            // hidden and Instagram opens. A failed scan before that point stops the chain and
            // shows the connection error.
            if ((mediaPaths.size() - 1) == scanIndex) {
                // <---------------------------redirect to Instagram-------------------->
                hideProgressBar();
                publishToInstagram();
            } else {
                // <-------------------------On failure hide progress bar and show error message------------------>
                if (!isSuccess) {
                    hideProgressBar();
                    showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                }
                // <-------------------------Scan the next media------------------>
                else {
                    scanIndex += 1;
                    scanMedia();
                }
            }
        }
    }

    /**
     * <p> Called after each remote image is processed
     *
     * @param isSuccess - upload success or fail status
     */
    public final void onUploadResult(boolean isSuccess) {
        // <--------------------------when activity is alive--------------------------->
        if (ActivityUtils.isActivityAlive(this)) {
            // The last remote image ends the download chain even if it failed, and scanning then
            // starts from the current scanIndex. A failure on any earlier image stops the chain
            // with an error.
            if ((uploadCount - 1) == uploadIndex) {
                uploadsDone = true;
                scanMedia();
            } else {
                // <--------------------------On failure hide progress bar and show error message--------------------------->
                if (!isSuccess) {
                    hideProgressBar();
                    showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                }
                // <------Process the next remote image-------
                else {
                    uploadIndex += 1;
                    compressImage();
                }
            }
        }
    }

    /**
     * <p> Sends the given post ids, or the ids of all posts when none are given</p>
     *
     * @param postIds - post ids to send
     */
    public final void submitPostIds(ArrayList<String> postIds) {
        if (ActivityUtils.isActivityAlive(this)) {
            if (ChannelPostRepository.getInstance() != null) {
                ChannelPostRepository.getInstance().setListener(this);
                // A null or empty list means every post with an id. If no post has one, no request
                // is sent.
                if (postIds == null) {
                    postIds = new ArrayList<>();
                }
                if (postIds.size() == 0) {
                    if (postList != null && !postList.isEmpty()) {
                        for (SocialPost post : postList) {
                            if (post != null && post.getPostId() != null && !post.getPostId().isEmpty()) {
                                postIds.add(post.getPostId());
                            }
                        }
                    }
                }
                if (!postIds.isEmpty()) {
                    ChannelPostRepository.getInstance().updateInstagramRemainderPosts(this, postIds, postBelongTo);
                }
            } else {
                // When there is no ChannelPostRepository instance, only this analytics event is logged.
                Analytics3.getSharedInstance().logEventWithParams("no_publish_button_click", "publish_confirmation_popup",
                        isPosted ? "posted" : "ready_to_publish", null);
            }
        }
    }

    /**
     * <p> Collects the post images, fetches remote ones and scans local ones before opening Instagram </P>
     */
    public final void startPublish() {
        if (ActivityUtils.isActivityAlive(this)) {
            if (!ActivityUtils.isInstagramInstalled(this)) {
                showInstagramRequiredDialog();
                // <-------------------When Instagram is installed----------------->
            } else {
                // If Instagram was requested by the intent, or the downloads already finished,
                // fetching and scanning are skipped and Instagram opens directly. openInstagram is
                // cleared so this happens once.
                if ((!openInstagram && !uploadsDone)) {
                    // With no file helper or no images, nothing happens and no progress is shown.
                    if (fileHelper != null && selectedImages != null && !selectedImages.isEmpty()) {
                        // <------------Show circular Progress bar----------->
                        if (ActivityUtils.isActivityAlive(this))
                            this.runOnUiThread(new UiRunnable(R.string.preparing_post, 17, this));
                        final int imageCount = selectedImages.size();
                        // Images are walked from last to first, so compressPaths and mediaPaths
                        // hold them in the reverse order of selectedImages. Entries with a null or
                        // empty path are skipped.
                        for (int listIndex = imageCount - 1; listIndex >= 0; listIndex--) {
                            if (selectedImages.get(listIndex) != null && selectedImages.get(listIndex).originalImg != null
                                    && !selectedImages.get(listIndex).originalImg.isEmpty()) {
                                String data = selectedImages.get(listIndex).originalImg;
                                // <--------------Remote image---------------->
                                if (FileUtils.isHttpUrl(data)) {
                                    // uploadCount counts only http urls, and both result callbacks
                                    // compare their index against it.
                                    uploadCount++;
                                    compressPaths.add(data);
                                    // <-----------Data is local path----------->
                                } else
                                    mediaPaths.add(data);
                            }
                        }
                        // <--------------Fetch remote images first, otherwise scan---------------->
                        if (uploadCount > 0) {
                            compressImage();
                        } else {
                            scanMedia();
                        }
                    }
                } else {
                    openInstagram = false;
                    //-------------Open Instagram Application----------//
                    publishToInstagram();
                }
            }
        }
    }

    /**
     * <p> Updates the publish buttons and post type color from the post status
     *
     * @param isStoryAfterPosted - when true the publish button is hidden
     */
    public final void updatePublishState(boolean isStoryAfterPosted) {
        // Statuses 2, 3 and 5 hide both publish controls and show pro create; only status 2 keeps
        // the more menu. Other statuses change views only when a personal channel is selected. The
        // list must hold a post, since get(0) is read first.
        if (postList != null && postList.get(0) != null && postList.get(0).getPostId() != null &&
                !postList.get(0).getPostId().isEmpty() && postList.get(0).getPostStatus() != null &&
                (postList.get(0).getPostStatus() == 2 ||
                        postList.get(0).getPostStatus() == 3 ||
                        postList.get(0).getPostStatus() == 5)) {
            // <--------------- hiding publish button---------------------------->
            if (personalPublishView != null)
                personalPublishView.setVisibility(View.GONE);

            if (proCreateButton != null)
                proCreateButton.setVisibility(View.VISIBLE);

            if (moreButton != null) {
                // <---------------more option only for status 2--------------------->
                if (postList.get(0).getPostStatus() == 2)
                    moreButton.setVisibility(View.VISIBLE);
                else
                    moreButton.setVisibility(View.GONE);
            }

            // <---------------hiding publish on IG layout---------------------------->
            if (publishOnIgLayout != null)
                publishOnIgLayout.setVisibility(View.GONE);

            if (postTypeView != null)
                postTypeView.setTextColor(DrawableUtils.getColor(activity, R.color.color_published_post));


        } else if (hasIgPersonal) {
            // isStoryAfterPosted hides the publish button and shows pro create, but the publish on
            // Instagram layout still shows.
            if (isStoryAfterPosted) {
                // <--------------- hiding publish button---------------------------->
                if (personalPublishView != null)
                    personalPublishView.setVisibility(View.GONE);

                if (proCreateButton != null)
                    proCreateButton.setVisibility(View.VISIBLE);
            } else {
                // <--------------- showing publish button---------------------------->
                if (personalPublishView != null)
                    personalPublishView.setVisibility(View.VISIBLE);

                if (proCreateButton != null)
                    proCreateButton.setVisibility(View.GONE);
            }

            if (moreButton != null)
                moreButton.setVisibility(View.GONE);

            // <---------------showing publish on IG layout---------------------------->
            if (publishOnIgLayout != null)
                publishOnIgLayout.setVisibility(View.VISIBLE);

            if (postTypeView != null)
                postTypeView.setTextColor(DrawableUtils.getColor(activity, R.color.colorAccent));
        }
    }

    /**
     * <p> Detects the selected channel kinds and merges their validation rules
     */
    public final void updateChannelSelection() {
        // With no channels, the flags and merged rule keep their earlier values, and only the
        // story check and merge below run.
        if (channelItems != null && !channelItems.isEmpty()) {
            // Every flag except hasIgPersonal is reset here. hasIgPersonal, like isStory below,
            // keeps its value from earlier calls.
            mergedValidation = null;
            hasIgPost = false;
            hasTwitter = false;
            hasFacebook = false;
            hasLinkedIn = false;
            hasMultipleIg = false;
            if (channelTypes != null) {
                if (!channelTypes.isEmpty()) {
                    channelTypes.clear();
                }
            } else
                channelTypes = new ArrayList<>();

            // <-------------Iterate selected channels------------>
            for (SocialChannel channelItem : channelItems) {
                // Types 3 and 11 are Instagram feed and story, 8 and 12 personal feed and story, 4
                // twitter, 1 and 2 facebook, and 5 and 6 linkedin, matching getChannelName. Once a
                // kind is found, later items of the same kind match no branch and are ignored.
                if (channelItem != null && channelItem.getChannelId() != null && !channelItem.getChannelId().isEmpty()
                        && channelItem.getChannelType() != null) {
                    // <-------------Checking Instagram channel is selected or not(post and story)------------>
                    if (!hasIgPost && (channelItem.getChannelType()
                            .equalsIgnoreCase(String.valueOf(3))
                            || channelItem.getChannelType()
                            .equalsIgnoreCase(String.valueOf(11)))) {
                        hasIgPost = true;
                    }
                    // <-------------Checking Ig personal channel is selected or not(post and story)------------>
                    else if (channelItem.getChannelType()
                            .equalsIgnoreCase(String.valueOf(12)) ||
                            channelItem.getChannelType()
                                    .equalsIgnoreCase(String.valueOf(8))) {
                        // The second personal channel seen sets hasMultipleIg, and any personal
                        // channel after that is skipped.
                        if (hasMultipleIg && hasIgPersonal)
                            continue;
                        // <-------------Checking Ig personal channel is first selected------------>
                        if (!hasIgPersonal)
                            hasIgPersonal = true;
                        else
                            // <-------------more than one Ig personal channel is selected------------>
                            hasMultipleIg = true;
                        // <-------------Checking Twitter channel is selected or not------------>
                    } else if (!hasTwitter && channelItem.getChannelType()
                            .equalsIgnoreCase(String.valueOf(4))) {
                        hasTwitter = true;
                        // <-------------Checking FB channel is selected or not------------>
                    } else if (!hasFacebook && (channelItem.getChannelType()
                            .equalsIgnoreCase(String.valueOf(2))
                            || channelItem.getChannelType()
                            .equalsIgnoreCase(String.valueOf(1)))) {
                        hasFacebook = true;
                        // <-------------Checking LinkedIn channel is selected or not------------>
                    } else if (!hasLinkedIn && (channelItem.getChannelType()
                            .equalsIgnoreCase(String.valueOf(5))
                            || channelItem.getChannelType().
                            equalsIgnoreCase(String.valueOf(6)))) {
                        hasLinkedIn = true;
                    }
                }
            }
        }

        // <-------------Checking whether any post is a story------------>
        for (SocialPost post : postList) {
            // isStory becomes true if any post has type 4, and it is never set back to false here.
            if (!isStory && post != null && post.getPostType() != null && post.getPostType().intValue() == 4) {
                isStory = true;
                break;
            }
        }


        // This is true when any Instagram, twitter, facebook or linkedin channel is selected; only
        // then are rules merged.
        boolean hasSocialPost = false;
        // <-------------Checking for ig post and Ig personal selection------------>
        if (hasIgPost || hasIgPersonal) {
            // One Instagram selection adds either the story rules or the feed rules, chosen by
            // isStory, never both.
            if (hasIgPost) {
                if (isStory) {
                    addChannelType(String.valueOf(11));
                } else {
                    addChannelType(String.valueOf(3));
                }
            }
            if (hasIgPersonal) {
                if (isStory) {
                    addChannelType(String.valueOf(12));
                } else {
                    addChannelType(String.valueOf(8));
                }
            }
            // The post type and hash tag rows show for any Instagram kind. Further down the hash
            // tag row is narrowed to hasIgPost.
            if (postTypeLayout != null && postTypeLayout.getVisibility() != View.VISIBLE)
                postTypeLayout.setVisibility(View.VISIBLE);
            if (hashTagLayout != null && hashTagLayout.getVisibility() != View.VISIBLE)
                hashTagLayout.setVisibility(View.VISIBLE);
            hasSocialPost = true;
            // <-------------If no ig or ig personal channel is there then hide the layouts------------>
        } else {
            if (postTypeLayout != null && postTypeLayout.getVisibility() != View.GONE)
                postTypeLayout.setVisibility(View.GONE);
            // <-------------Hiding hashTag layout------------>
            if (hashTagLayout != null && hashTagLayout.getVisibility() != View.GONE)
                hashTagLayout.setVisibility(View.GONE);
        }

        if (hasTwitter) {
            addChannelType(String.valueOf(4));
            hasSocialPost = true;
        }
        if (hasFacebook) {
            addChannelType(String.valueOf(2));
            hasSocialPost = true;
        }
        if (hasLinkedIn) {
            addChannelType(String.valueOf(5));
            hasSocialPost = true;
        }

        if (hasSocialPost) {
            // <-------------load the validation rules when missing------------>
            if (channelValidations == null || channelValidations.size() == 0)
                loadValidation();
            ArrayList<ChannelValidation> imageConfigs = new ArrayList<>();
            // <-------------collect the rules of every selected channel type------------>
            for (String channelType : channelTypes) {
                // Each selected channel name takes the first validation entry whose type matches
                // ignoring case. A name with no entry adds no rule.
                if (channelType != null && !channelType.isEmpty()) {
                    for (ChannelValidation imageConfig : channelValidations) {
                        if (imageConfig != null && imageConfig.getChannelType() != null && !imageConfig.getChannelType().isEmpty() &&
                                channelType.equalsIgnoreCase(imageConfig.getChannelType())) {
                            imageConfigs.add(imageConfig);
                            break;
                        }
                    }
                }
            }
            // <-------------merge the rules into the strictest combination------>
            if (!imageConfigs.isEmpty()) {
                for (ChannelValidation imageConfig : imageConfigs) {
                    if (imageConfig == null)
                        continue;
                    if (mergedValidation != null) {
                        // <-------------keep the smaller max message length----------->
                        if (imageConfig.getMaxMessageLength() < mergedValidation.getMaxMessageLength()) {
                            mergedValidation.setChannelType(imageConfig.getChannelType());
                            mergedValidation.setMaxMessageLength(imageConfig.getMaxMessageLength());
                        }

                        // <-------------keep only the image formats both lists allow------------->
                        if (!imageConfig.getImageFormat().containsAll(mergedValidation.getImageFormat())) {
                            ArrayList<String> tempList = new ArrayList<>();
                            for (String itemFirst : mergedValidation.getImageFormat()) {
                                if (itemFirst != null && !itemFirst.isEmpty())
                                    for (String item : imageConfig.getImageFormat()) {
                                        if (item != null && item.equalsIgnoreCase(itemFirst)) {
                                            tempList.add(item);
                                            break;
                                        }
                                    }
                            }
                            if (mergedValidation.getImageFormat() != null && !mergedValidation.getImageFormat().isEmpty())
                                mergedValidation.getImageFormat().clear();
                            if (!tempList.isEmpty())
                                mergedValidation.setImageFormat(tempList);
                            else
                                mergedValidation.setImageFormat(new ArrayList<>());
                        }
                        // Image counts take the smaller minimum and the smaller maximum. The
                        // compulsory flags take the larger value, so if one channel requires a
                        // message or an image, it becomes required for the whole post.
                        if (imageConfig.getMinMultipleImage() < mergedValidation.getMinMultipleImage())
                            mergedValidation.setMinMultipleImage(imageConfig.getMinMultipleImage());
                        if (imageConfig.getMaxMultipleImage() < mergedValidation.getMaxMultipleImage())
                            mergedValidation.setMaxMultipleImage(imageConfig.getMaxMultipleImage());
                        if (imageConfig.getIsMessageCompulsory() > mergedValidation.getIsMessageCompulsory())
                            mergedValidation.setIsMessageCompulsory(imageConfig.getIsMessageCompulsory());
                        if (imageConfig.getIsImageCompulsory() > mergedValidation.getIsImageCompulsory())
                            mergedValidation.setIsImageCompulsory(imageConfig.getIsImageCompulsory());
                        // <-------------first rule becomes the base------------>
                    } else {
                        // The first non-null rule fills a new ChannelValidation, and later rules can
                        // only tighten it.
                        mergedValidation = new ChannelValidation();
                        mergedValidation.setAllValue(imageConfig);
                    }
                }
            }
        }


        // <-------------if merged validation is not null----------------->
        if (mergedValidation != null) {
            // When a merged rule exists, the hash tag row follows hasIgPost, so personal-only
            // selections hide it.
            if (validatePostLayout != null && validatePostLayout.getVisibility() != View.VISIBLE)
                validatePostLayout.setVisibility(View.VISIBLE);
            // <-------------hash tag layout only for instagram----------------->
            if (hashTagLayout != null)
                hashTagLayout.setVisibility(hasIgPost ? View.VISIBLE : View.GONE);
            if (selectedImages == null || selectedImages.isEmpty() || imageAdapter == null)
                return;
            // <-------------refresh every image item so it is validated again----------------->
            for (int index = 0; index < selectedImages.size(); index++) {
                PostImage data = selectedImages.get(index);
                if (data == null || data.originalImg == null || data.originalImg.isEmpty())
                    continue;
                // A new PostImage replaces each entry, so the adapter binds it again against the
                // new merged rules. Entries with no path are left as they are.
                selectedImages.set(index, new PostImage(data.originalImg, data.imageId, data.webpImg, data.height, data.width));
                imageAdapter.notifyItemChanged(index);
            }
        } else {
            if (validatePostLayout != null && validatePostLayout.getVisibility() != View.GONE)
                validatePostLayout.setVisibility(View.GONE);
            // <-------------Hiding hashTag layout------------>
            if (hashTagLayout != null && hashTagLayout.getVisibility() != View.GONE)
                hashTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * <p> Adds the channel name of the given channel type once</p>
     *
     * @param channelType - channel type to add
     */
    public final void addChannelType(String channelType) {
        if (channelType == null || channelType.isEmpty())
            return;

        // Names, not raw types, are stored, and an unknown type adds nothing.
        final String channelName = getChannelName(channelType);
        if (channelName == null)
            return;

        if (channelTypes.size() != 0) {
            for (String addedType : channelTypes) {
                if (addedType.equalsIgnoreCase(channelType))
                    return;
            }
            channelTypes.add(channelName);
        } else
            channelTypes.add(channelName);
    }

    /**
     * <p> Maps a channel type to its channel name
     *
     * @param cType - channel type
     */
    public final String getChannelName(String cType) {
        // cType must not be null, because equals is called on it. Unknown types return null, which
        // makes addChannelType add nothing. Types 1 and 2 share "facebook", and 5 and 6 share
        // "linkedin".
        String channelName;
        if (cType.equals(String.valueOf(1)) ||
                cType.equals(String.valueOf(2))) {
            channelName = "facebook";
        } else if (cType.equals(String.valueOf(3))) {
            channelName = "instagram_feed";
        } else if (cType.equals(String.valueOf(4))) {
            channelName = "twitter";
        } else if (cType.equals(String.valueOf(11))) {
            channelName = "instagram_story";
        } else if (cType.equals(String.valueOf(8))) {
            channelName = "instagram_personal_feed";
        } else if (cType.equals(String.valueOf(12))) {
            channelName = "instagram_personal_story";
        } else if (cType.equals(String.valueOf(5)) ||
                cType.equals(String.valueOf(6))) {
            channelName = "linkedin";
        } else {
            channelName = null;
        }
        return channelName;
    }

    /**
     * <p> Using for showing common file helper instance</p>
     */
    public final FileUtils2 getFileHelper() {
        // The helper is created on first use, and onCreate calls this before createTempFolder.
        if (fileHelper == null)
            fileHelper = new FileUtils2(activity);
        return fileHelper;
    }

    /**
     * <p> Handles view, copy and share of the published post link</p>
     */
    public final void onPostAction(PublishPostAction notifyPostActionEnum) {
        // Every action uses the first post's publish url and does nothing without it. Viewing also
        // needs a positive channel type.
        if (ActivityUtils.isActivityAlive(this)) {
            // <-----publish url of the first post, otherwise null------------>
            final String viewPostLink = postList != null && !postList.isEmpty() && postList.get(0) != null &&
                    postList.get(0).getPublishUrl() != null && !postList.get(0).getPublishUrl().isEmpty() ?
                    postList.get(0).getPublishUrl() : null;

            if (notifyPostActionEnum == PublishPostAction.VIEW_YOUR_POST) {
                if (viewPostLink != null) {
                    if (postList.get(0).getChannelType() != null && postList.get(0).getChannelType() > 0)
                        ActivityUtils.openSocialApp(this, viewPostLink,
                                postList.get(0).getChannelType());
                }
            } else if (notifyPostActionEnum == PublishPostAction.COPY_PUBLISH_POST_LINK) {
                if (viewPostLink != null) {
                    // <-----Copy post link to clipboard and show success message------------>
                    ActivityUtils.copyToClipboard(this, viewPostLink);
                    Toast.makeText(this, getResources().getString(R.string.txt_post_link_copy_success), Toast.LENGTH_SHORT).show();
                }
            } else if (notifyPostActionEnum == PublishPostAction.SHARE_PUBLISH_POST_LINK) {
                if (viewPostLink != null)
                    ActivityUtils.shareTextChooser(this, viewPostLink, null, viewPostLink);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The result matches the back button: code 200 with is_post_schedule false, set only in
        // these two cases.
        if (openInstagram || UserSession.getInstance().isRemovePostListCache()) {
            Intent intent = new Intent();
            intent.putExtra("is_post_schedule", false);
            intent.putExtra("post_scheduled_error_code", 200);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    /**
     * <p> Resets the state flags and removes all restored fragments</p>
     *
     * @param savedInstanceState - saved instance state
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // The dialogs here get their data through fields set before show, not through arguments,
        // so every restored fragment is removed. The flags are reset so the next onResume neither
        // reopens Instagram nor shows a confirm dialog.
        super.onRestoreInstanceState(savedInstanceState);
        openInstagram = false;
        resumeHandled = true;
        try {
            FragmentManager sFM = getSupportFragmentManager();
            List fragments = sFM.getFragments();
            if (fragments != null) {
                FragmentTransaction sFT = sFM.beginTransaction();
                // <---------iterating fragment manager data--------->
                for (Object object : fragments) {
                    // <-------------When fragment is not null------------->
                    if (object != null) {
                        Fragment fragment = (Fragment) object;
                        sFT.remove(fragment);
                    }
                }
                // <---------Removing all the fragment--------->
                sFT.commitAllowingStateLoss();
            }
            // <---------calling when any exception occurred--------->
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * <p> Hides the banner for ad free users and continues the Instagram flow</p>
     */
    @Override
    public final void onResume() {
        try {
            super.onResume();
            ActivityUtils.setAdVisibility(proCreateButton);
            if (UserSession.getInstance().isPurchasedAdFree()) {
                if (bannerContainer != null)
                    bannerContainer.setVisibility(View.GONE);
            }
            // When the intent asked for Instagram, it opens on the first resume and the flag is
            // cleared so this happens once.
            if (openInstagram) {
                openInstagram = false;
                // <--------------------redirect to instagram page---------------------->
                publishToInstagram();
                // <--------------returning from instagram----------------->
            } else {
                // resumeHandled is false only after publishToInstagram. On the next resume the
                // state is refreshed and the matching confirm dialog opens once.
                if (!resumeHandled) {
                    resumeHandled = true;
                    updatePublishState(false);
                    if (hasMultipleIg)
                        showMultiplePublishDialog();
                    else
                        showPublishDialog();

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (channelList != null) {
            // Adapters are detached from the RecyclerViews before the references are dropped.
            channelList.setAdapter(null);
            channelList = null;
        }

        if (imageList != null) {
            imageList.setAdapter(null);
            imageList = null;
        }

        // <--------If backButton is not null-------->
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }

        // <--------If proCreateButton is not null-------->
        if (proCreateButton != null) {
            proCreateButton.setOnClickListener(null);
            proCreateButton = null;
        }

        // <--------If personalPublishView is not null-------->
        if (personalPublishView != null) {
            personalPublishView.setOnClickListener(null);
            personalPublishView = null;
        }

        // <--------If layPublishOnIGPosts is not null-------->
        if (publishOnIgLayout != null) {
            publishOnIgLayout.setOnClickListener(null);
            publishOnIgLayout.removeAllViews();
            publishOnIgLayout = null;
        }
        // <--------If imgValidatePostText is not null-------->
        if (validateIcon != null) {
            validateIcon = null;
        }

        // <--------If txtSelectedDateTimeForPost is not null-------->
        if (scheduleDateView != null) {
            scheduleDateView = null;
        }

        // <--------If txtSelectPostType is not null-------->
        if (postTypeView != null) {
            postTypeView = null;
        }

        // <--------If layValidatePost is not null-------->
        if (validatePostLayout != null) {
            validatePostLayout.removeAllViews();
            validatePostLayout = null;
        }

        // <--------If txtValidatePostTextCount is not null-------->
        if (textCountView != null) {
            textCountView = null;
        }

        // <--------If layPostType is not null-------->
        if (postTypeLayout != null) {
            postTypeLayout.removeAllViews();
            postTypeLayout = null;
        }

        // <--------If txtPostText is not null-------->
        if (postTextEdit != null) {
            postTextEdit = null;
        }

        // <--------If images adapter is not null-------->
        if (imageAdapter != null) {
            imageAdapter.listener = null;
            imageAdapter = null;

        }

        // <--------If channels adapter is not null-------->
        if (channelAdapter != null) {
            channelAdapter = null;

        }

        // <--------If layInstagramHashTag is not null-------->
        if (hashTagLayout != null) {
            hashTagLayout.removeAllViews();
            hashTagLayout = null;
        }

        // <--------If txtHashTagCounter is not null-------->
        if (hashTagCounterView != null) {
            hashTagCounterView = null;
        }

        // <--------If imgHashTagCounter is not null-------->
        if (hashTagIcon != null) {
            hashTagIcon = null;
        }

        // <--------If progressTask is not null-------->
        if (progressTask != null) {
            hideProgressBar();
            progressTask = null;
        }

        // <--------If TAG string is not null-------->
        if (TAG != null) {
            // TAG is static, so this clears it for every instance and for any later reader.
            TAG = null;

        }

        // <--------If channelValidations is not null or empty-------->
        if (channelValidations != null) {
            if (!channelValidations.isEmpty())
                channelValidations.clear();
            channelValidations = null;
        }

        // <--------If channelItems is not null or empty-------->
        if (channelItems != null) {
            if (!channelItems.isEmpty())
                channelItems.clear();
            channelItems = null;
        }

        // <--------If selectedImages is not null or empty-------->
        if (selectedImages != null) {
            if (!selectedImages.isEmpty())
                selectedImages.clear();
            selectedImages = null;
        }

        // <--------If image loader is not null-------->
        if (imageLoader != null)
            imageLoader = null;

        // <--------If dialogue fragment is not null-------->
        if (dialogFragment != null)
            dialogFragment = null;

        // <--------If progressTask is not null-------->
        if (progressTask != null)
            progressTask = null;

        // <--------If direct post guide fragment is not null-------->
        if (directPostDialog != null)
            directPostDialog = null;

        // <--------If personal post confirm fragment is not null-------->
        if (personalPostDialog != null)
            personalPostDialog = null;

        // <--------If multiple channel fragment is not null-------->
        if (multiplePostDialog != null)
            multiplePostDialog = null;

        // <--------If file storage is not null-------->
        if (fileHelper != null)
            fileHelper = null;

        // <--------If activity is not null-------->
        if (activity != null)
            activity = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_post);
        rootView = findViewById(R.id.rootParentView);
        AppCallbacks.getInstance().setPaddingInsetsListener(rootView, new DelayedAction(this, 20));
        useTabPreview = ActivityUtils.isTablet(this);
        if (scheduleCalendar == null) scheduleCalendar = Calendar.getInstance();
        activity = this;
        imageLoader = new ImageLoader3(this, DrawableUtils.getDrawable(this, R.drawable.ob_glide_app_img_loader_trans));
        getFileHelper();
        // Leftover downloads from an earlier run are deleted at start; the file helper above must
        // exist first.
        createTempFolder();
        postTypeView = findViewById(R.id.txtSelectPostType);
        textCountView = findViewById(R.id.txtValidatePostTextCount);
        validatePostLayout = findViewById(R.id.layValidatePost);
        validateIcon = findViewById(R.id.imgValidatePostText);
        postTypeLayout = findViewById(R.id.layPostType);
        scheduleDateView = findViewById(R.id.txtSelectedDateTimeForPost);
        postTextEdit = findViewById(R.id.txtPostText);
        channelList = findViewById(R.id.listAllUserChannel);
        imageList = findViewById(R.id.listSelectedImage);
        backButton = findViewById(R.id.btnBackCreatePost);
        moreButton = findViewById(R.id.btnMoreViewPost);
        proCreateButton = findViewById(R.id.btnProCreatePost);
        personalPublishView = findViewById(R.id.txtIGPersonalPublishPost);
        publishOnIgLayout = findViewById(R.id.layPublishOnIGPosts);
        hashTagLayout = findViewById(R.id.layInstagramHashTag);
        hashTagCounterView = findViewById(R.id.txtHashTagCounter);
        hashTagIcon = findViewById(R.id.imgHashTagCounter);
        textValidationLayout=findViewById(R.id.relativeTextValidation);
        bannerContainer = findViewById(R.id.bannerAdView);
        // postTextEdit must exist in the layout; it is used without a null check.
        postTextEdit.setOnTouchListener(new TouchListener(0));
        if (!UserSession.getInstance().isPurchasedAdFree() && bannerContainer != null && ActivityUtils.isActivityAlive(this)) {
            // <--------Show banner ad------------>
            AdManager2.getInstance().loadAdaptiveBannerAd(bannerContainer, this, BannerPosition.BOTH);
        }
        // <------------Set on click listener to view------------>
        if (backButton != null)
            backButton.setOnClickListener(this);
        // <------------Set on click listener to view------------>
        if (proCreateButton != null)
            proCreateButton.setOnClickListener(this);
        // <------------Set on click listener to view------------>
        if (moreButton != null)
            moreButton.setOnClickListener(this);
        // <------------Set on click listener to view------------>
        if (personalPublishView != null)
            personalPublishView.setOnClickListener(this);
        // <------------Set on click listener to view------------>
        if (publishOnIgLayout != null)
            publishOnIgLayout.setOnClickListener(this);
        // The rules are loaded before any channel selection so the merge in populateView can find
        // them.
        loadValidation();
        // <------------checking for global variable if it contains data in it or not----------->
        if (selectedImages != null) {
            // <------------If list is not empty then clear it------------ >
            if (!selectedImages.isEmpty()) {
                final int listSize = selectedImages.size();
                selectedImages.clear();
                if (imageAdapter != null)
                    imageAdapter.notifyItemRangeRemoved(0, listSize);
            }
        } else
            selectedImages = new ArrayList<>();
        // <-------------when image list is not null------------------->
        if (imageList != null && selectedImages != null) {
            // The adapter holds this list instance. populateView refills the same list, so the
            // adapter sees the change.
            imageAdapter = new CardImageAdapter(imageLoader, selectedImages, imageList);
            imageAdapter.listener = this;
            // Every flag still has its default here, so this is false. It is computed again after
            // populateView.
            imageAdapter.transparentBackground = (hasIgPost || hasIgPersonal) && isStory && !hasLinkedIn && !hasFacebook && !hasTwitter;
            imageList.setAdapter(imageAdapter);
        }
        // <-------------When activity is alive------------->
        if (ActivityUtils.isActivityAlive(this)) {
            if (channelItems != null && !channelItems.isEmpty())
                channelItems.clear();
            // <-------------Initialize and passing data value to list adapter------------->
            if (channelList != null && imageLoader != null) {
                // The adapter shares channelItems, which populateView fills in place.
                channelAdapter = new MultiTypeAdapter(this, imageLoader, channelList, channelItems);
                channelList.setAdapter(channelAdapter);
            }
        }
        // <---------------Initialize local variable----------------->
        boolean isFromMail = false;
        // <---------------Getting intent extra data----------------->
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // <-------------Getting intent extras------------>
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String schedulePostStr = extras.getString("social_multiple_post_details");
                    String singlePostStr = extras.getString("social_post_details");
                    openInstagram = extras.getBoolean("is_open_instagram", false);
                    // Requesting Instagram also marks the downloads as done, so startPublish opens
                    // Instagram without fetching.
                    if (openInstagram)
                        uploadsDone = true;
                    isFromMail = extras.getBoolean("is_from_remainder_notification", false);
                    // Both extras may be present. The multiple list is added first and the single
                    // post after it; the single post needs a non-empty id.
                    if (postList != null) {
                        // <---------------Parsing multiple post json string----------------->
                        if (schedulePostStr != null) {
                            final SchedulePostResponse schedulePostModal = Analytics3.getMainInstance().getPlainGson()
                                    .fromJson(schedulePostStr, SchedulePostResponse.class);
                            if (schedulePostModal != null && schedulePostModal.getData() != null
                                    && schedulePostModal.getData().getPostList() != null &&
                                    !schedulePostModal.getData().getPostList().isEmpty()) {
                                postList.addAll(schedulePostModal.getData().getPostList());
                            }
                        }
                        // <---------------Parsing single post json string----------------->
                        if (singlePostStr != null) {
                            final SocialPost schedulePostModal = Analytics3.getMainInstance().getPlainGson()
                                    .fromJson(singlePostStr, SocialPost.class);
                            if (schedulePostModal != null && schedulePostModal.getPostId() != null &&
                                    !schedulePostModal.getPostId().isEmpty()) {
                                postList.add(schedulePostModal);
                            }
                        }

                        // <--------------Checking selected post list is not null or not empty---------------->
                        if (postList != null && !postList.isEmpty()) {
                            // If no post was parsed, the activity finishes.
                            populateView();
                            if (postTypeView != null)
                                postTypeView.setText(isStory ? activity.getResources().getString(R.string.txt_post_type_story) : activity.getResources().getString(R.string.txt_post_type_feed));
                            if (imageAdapter != null) {
                                imageAdapter.transparentBackground = (hasIgPost || hasIgPersonal) && isStory
                                        && !hasLinkedIn && !hasFacebook && !hasTwitter;
                                if (selectedImages != null && !selectedImages.isEmpty())
                                    imageAdapter.notifyItemRangeChanged(0, selectedImages.size());
                            }
                            // <--------------Checking first post id is not null or not empty---------------->
                            if (postList.get(0) != null && postList.get(0).getPostId() != null &&
                                    !postList.get(0).getPostId().isEmpty()) {
                                // postBelongTo defaults to 3 when missing. A non-numeric value
                                // throws, and the catch then skips everything after it, including
                                // updatePublishState.
                                postBelongTo = postList.get(0).getPostBelongTo() != null && !postList.get(0).
                                        getPostBelongTo().isEmpty() ? Integer.parseInt(postList.get(0).getPostBelongTo()) : 3;
                                // <---------------Setting post publish state----------------->
                                final int postStatus = postList.get(0).getPostStatus() != null ? postList.get(0).getPostStatus() : -2;
                                // A null status reads as -2, which is never posted. Only status 2
                                // sets isPosted.
                                if (postStatus > -2)
                                    isPosted = postStatus == 2;
                                else
                                    isPosted = false;
                            }
                            // Opening from the reminder notification hides the publish button
                            // through isStoryAfterPosted.
                            updatePublishState(isFromMail);
                        } else finish();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // <---------------Set analytics event----------------->
        Analytics3.getSharedInstance().logEventWithParams("view_post_screen_open", isFromMail ? DiskCacheStore.getInstance().isOpenedFromMail
                        ? "mail_button_click" : "notification_click" : openInstagram ? "create_post_screen" : "home_menu_scheduled",
                isPosted ? "posted" : "ready_to_publish", null);
    }
}
