package com.ui.social_share.activity;

import android.app.Dialog;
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

import com.bg.socialcardmaker.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import java.util.ArrayList;
import java.util.Calendar;
import unnamed.AccountSession;
import unnamed.ActivityLauncher;
import unnamed.AddChannelBottomSheet;
import unnamed.AddLinkedInChannelSheet;
import unnamed.AnalyticsManager;
import unnamed.ApiResultListener;
import unnamed.AppConstants3;
import unnamed.AppStateStore;
import unnamed.AppUtils2;
import unnamed.BackPressHandler;
import unnamed.BaseActivity;
import unnamed.CallbackHolder;
import unnamed.ChannelActionListener;
import unnamed.SocialChannelSheet;
import unnamed.ChannelSelectionListener;
import unnamed.ChannelValidation;
import unnamed.ConnectionListener2;
import unnamed.DatabaseCallback;
import unnamed.DeletePostListener;
import unnamed.FacebookManager;
import unnamed.ImageLoader;
import unnamed.ImageUploader;
import unnamed.InstagramChannelSheet;
import unnamed.InstagramProfileBottomSheet;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;
import unnamed.MessageDialogFragment;
import unnamed.MessageType;
import unnamed.NotificationHelper;
import unnamed.OnActivityCallback;
import unnamed.PostImage;
import unnamed.ProgressBarDialog;
import unnamed.ProgressView;
import unnamed.RemovePostDialogListener;
import unnamed.ResultCallback8;
import unnamed.ScheduleTimeUtils;
import unnamed.SocialChannel;
import unnamed.SocialChannelStatus;
import unnamed.SocialPost;
import unnamed.UiTaskRunnable;
import unnamed.ValuesListener;

/**
 * Screen for composing a post. It validates the text, images, channels and schedule time, then
 * hands the post to ImageUploader or publishes it directly.
 */
public class CreatePostActivity extends BaseActivity
        implements View.OnClickListener, OnActivityCallback, ProgressView, ApiResultListener, ChannelSelectionListener, ValuesListener, ResultCallback8, ConnectionListener2, ChannelActionListener {
    public TextView errorTxt;
    public EditText messageInput;
    public RecyclerView channelRecyclerList;
    public RelativeLayout channelSelectionGalleryLayout;
    public ImageLoader imageLoader;
    public CallbackManager facebookCallbackManager;
    public ImageView channelImage;
    public ImageView channelImageSecond;
    public ArrayList channelList;
    public RelativeLayout audioLayout;
    public SocialPost scheduledPost;
    public String message;
    public CreatePostActivity activity;
    public ActivityLauncher intentHelper;
    public ActivityLauncher imageSelectionHandler;
    public View adBottomTab;
    public ProgressBarDialog progressDialog;
    public LoadingDialog linkInProgressDialog;
    public View missedBroadcastView;
    public MessageDialogFragment alertDialog;
    public Calendar endCalender;
    public TextView channelName;
    public InstagramProfileBottomSheet accountsBottomSheet;
    public InstagramChannelSheet instaChannelDialog;
    public AddChannelBottomSheet addFacebookChannelDialog;
    public TextView scheduleTimeText;
    public AddLinkedInChannelSheet addLinkedInChannelDialog;
    public SocialChannelSheet channelLoginSheet;
    public ArrayList selectedChannels = new ArrayList<>();
    public ArrayList selectedImages = new ArrayList<>();
    public final ArrayList pendingFiles = new ArrayList<>();
    /**
     * -1 means no image slot is selected. The delete confirmation requires a value above -1.
     */
    public int selectedPosition = -1;
    public ChannelValidation channelValidation = null;
    public SocialChannelStatus.ChannelStatus dialogUi = null;
    public SocialChannelStatus.ChannelStatus draftDialogueUi = null;
    public SocialChannel selectedChannel = null;
    /**
     * Reset to 1 on every add-image tap before storage permission is checked.
     */
    public int IMG_MAX_COUNT = 1;
    public String draftImgPath = null;
    public String scheduledTime = "";
    public String defaultErrorMessage = "";
    public int expectedResultCount = 0;
    public int retry = 0;
    public boolean allResultsReceived = false;
    public long lastClickTime = 0L;
    public boolean isCarouselSupported = false;
    public boolean canAddImagesAnywhere = false;
    public boolean canAddVideosAnywhere = false;
    public boolean isTwitterAccount = false;
    public boolean isLinkedInAccount = false;
    public boolean isScheduled = false;
    public boolean hasInstagramChannel = false;
    public boolean flag_y = false;
    public boolean hasLinkedInChannel = false;
    public boolean isPublishing = false;
    public boolean aiToolsEnabled = false;
    public boolean channelsChangeRequested = false;
    public boolean dialogShowing = false;
    /**
     * A final field, so one handler serves the whole life of the activity.
     */
    public final BackPressHandler backPressHandler = new BackPressHandler(this);

    public final void updateImageLayoutVisibility() {
        // show the channel list when more than one channel is selected, the single layout otherwise
        if (selectedChannels != null && selectedChannels.size() > 1) {
            if (channelRecyclerList != null) {
                channelRecyclerList.setVisibility(View.VISIBLE);
            }
            if (audioLayout != null) {
                audioLayout.setVisibility(View.GONE);
            }

            // For example, with 3 channels selected this calls addLoadingItem(2).
            addLoadingItem(selectedChannels.size() - 1);
        } else {
            if (audioLayout != null) {
                audioLayout.setVisibility(View.VISIBLE);
            }
            if (channelRecyclerList != null) {
                channelRecyclerList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onRemoveImageRequested(int position) {
        if (!AppUtils2.isActivityAlive(this)) return;

        // The 500 ms tap guard shares lastClickTime with onAddImageClick. A tap on either handler
        // blocks both for the next 500 ms.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // The confirm dialog is offered only if selectedPosition is above -1 after this call.
        selectImage(position);

        try {
            if (!AppUtils2.isActivityAlive(this)) return;
            // Only one alert dialog is shown at a time. An alert already visible wins and this
            // request is dropped.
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
                    // createDialog may return null, and then nothing is shown.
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
        alertDialog.listener = new CallbackHolder(this, 21);
        Dialog dlg = alertDialog.createDialog(activity);
        if (dlg != null) dlg.show();
    }

    @Override
    public final void onAccessTokenReceived(AccessToken accessToken) {
        if (!AppUtils2.isActivityAlive(this)) return;
        KeyboardUtils.hideKeyboard(activity);
        if (getSupportFragmentManager() != null && accessToken != null && accessToken.getToken() != null && !accessToken.getToken().isEmpty()) {
            FacebookManager.getInstance();
            if (AccountSession.getCurrentAccessToken() != null) {
                final FragmentManager fragmentManager = getSupportFragmentManager();

                // The fragment manager is checked as well as the field. A sheet already added
                // under this tag, for example one restored after the activity was recreated, stops
                // a second one from stacking.
                Fragment fragmentByTag = fragmentManager.findFragmentByTag(InstagramChannelSheet.class.getName());
                if (fragmentByTag != null && fragmentByTag.isAdded()) {
                    return;
                }

                // The sheet instance is reused on later calls. Its arguments are set only when it
                // is first created.
                if (instaChannelDialog == null) {
                    Bundle bundle = new Bundle();
                    instaChannelDialog = new InstagramChannelSheet();
                    instaChannelDialog.setArguments(bundle);
                }

                if (!instaChannelDialog.isAdded() && !instaChannelDialog.isAdded() && !instaChannelDialog.isVisible()) {
                    instaChannelDialog.activity = CreatePostActivity.this;
                    instaChannelDialog.callback = CreatePostActivity.this;
                    FacebookManager.getInstance();
                    // pageId receives the current session token string, not a page identifier
                    // taken from accessToken.
                    instaChannelDialog.pageId = AccountSession.getCurrentAccessToken().getToken();
                    instaChannelDialog.show(fragmentManager, InstagramChannelSheet.class.getName());
                }
                return;
            }
        }
        // This is reached when the token is missing or empty, or when AccountSession has no
        // current token.
        showMessage(activity.getResources().getString(R.string.txt_social_no_channels_in_instagram), MessageType.WARNING);
    }

    public final void showProgressDialog() {
        if (!AppUtils2.isActivityAlive(this)) return;
        String msgText = "";
        // The reminder text is used only for scheduled posts with canAddVideosAnywhere. All other
        // cases show defaultErrorMessage, which may be empty.
        if (isScheduled && canAddVideosAnywhere) {
            msgText = activity.getResources().getString(R.string.txt_progress_dialog_instagram_remainder);
        } else {
            msgText = defaultErrorMessage;
        }
        // Only one LoadingDialog is shown at a time. A visible progressDialog is hidden first so
        // the two progress views never overlap.
        if (AppUtils2.isActivityAlive(this) && (linkInProgressDialog == null || !linkInProgressDialog.isShowing())) {
            if (progressDialog != null && progressDialog.isShowing()) {
                hideProgressBar();
            }

            String titleText = getResources().getString(R.string.please_wait);

            if (titleText == null || titleText.isEmpty()) {
                titleText = getResources().getString(R.string.please_wait);
            }

            linkInProgressDialog = new LoadingDialog(this, titleText, msgText);
            linkInProgressDialog.show();
        }
    }

    public final void showProgressMessage(int message) {
        if (!AppUtils2.isActivityAlive(this)) return;
        // Posting to the UI thread lets this be called from background callbacks. The runnable
        // carries the string id and action code 7.
        CreatePostActivity.this.runOnUiThread(new UiTaskRunnable(message, 7, this));
    }

    @Override
    public final void onAddImageClick(int position) {
        if (!AppUtils2.isActivityAlive(this)) return;
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        selectImage(position);
        IMG_MAX_COUNT = 1;

        if (channelValidation != null) {
            // One list entry is left out of the count. With a maximum of 4, picking is refused
            // once the list holds 6 entries (6 - 1 = 5 > 4). With no channel validation,
            // AppConstants3.maxImages sets the limit.
            if (channelValidation.getMaxMultipleImage() != null && selectedImages.size() - 1 > channelValidation.getMaxMultipleImage()) {
                showMessage(String.format(getString(R.string.err_post_max_img), String.valueOf(channelValidation.getMaxMultipleImage())), MessageType.WARNING);
                return;
            }
        } else if (selectedImages != null && selectedImages.size() - 1 > AppConstants3.maxImages) {
            showMessage(activity.getResources().getString(R.string.err_max_image_post), MessageType.WARNING);
            return;
        }

        checkStoragePermission(false);
    }

    public final void showTokenErrorDialog(int statusKey, String publicMessage) {
        if (!AppUtils2.isActivityAlive(this)) return;
        if (alertDialog != null && alertDialog.isVisible()) {
            return;
        }
        final String message;
        // Only status 404 gets token_error_msg. Every other status, including success codes, shows
        // the invalid-token text.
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
        // statusKey and publicMessage are handed on so the OK action can react to the same error.
        alertDialog.listener = new DatabaseCallback(this, statusKey, publicMessage, 2);
        Dialog dlg = alertDialog.createDialog(activity);
        if (dlg != null) dlg.show();
    }

    /**
     * Validates the post unless callScheduler is set, then shows progress and uploads images or
     * publishes text. Once the attempt limit is reached, it offers removal of the failed post
     * instead.
     */
    public final void publishPost(boolean callScheduler) {
        // up to three attempts; after that the user is offered to remove the failed post
        if (retry <= 2) {
            // With callScheduler true, all content, channel and schedule checks and the analytics
            // events are skipped. The call goes straight to the progress dialog and upload below.
            if (!callScheduler) {
                try {
                    if (!AppUtils2.isActivityAlive(this)) return;
                    if (channelValidation == null) {
                        showMessage(activity.getResources().getString(R.string.err_no_select_channel), MessageType.WARNING);
                        return;
                    }
                    if (selectedChannels == null || selectedChannels.isEmpty()) {
                        showMessage(activity.getResources().getString(R.string.err_no_select_channel), MessageType.WARNING);
                        return;
                    } else if (selectedChannels.get(0) == null
                            || (((SocialChannel) selectedChannels.get(0)).getActiveStatus() == null)
                            || (((SocialChannel) selectedChannels.get(0)).getActiveStatus().intValue() == -99)
                            || (((SocialChannel) selectedChannels.get(0)).getActiveStatus().intValue() == -108)
                            || (((SocialChannel) selectedChannels.get(0)).getActiveStatus().intValue() == -111)) {
                        showMessage(activity.getResources().getString(R.string.err_no_select_channel), MessageType.WARNING);
                        return;
                    } else if ((selectedImages == null || selectedImages.size() <= 0 || selectedImages.get(0) == null) && (messageInput == null || messageInput.getText() == null || messageInput.getText().toString().isEmpty())) {
                        showMessage(activity.getResources().getString(R.string.err_post_no_content), MessageType.WARNING);
                        return;
                    } else if (channelValidation.getIsMessageCompulsory().intValue() == 1 && (messageInput == null || messageInput.getText() == null || messageInput.getText().toString().isEmpty())) {
                        showMessage(activity.getResources().getString(R.string.err_post_no_content), MessageType.WARNING);
                        return;
                    } else if (channelValidation.getIsImageCompulsory() != null && channelValidation.getIsImageCompulsory().intValue() == 1 && (selectedImages == null || selectedImages.size() <= 0 || selectedImages.get(0) == null)) {
                        showMessage(activity.getResources().getString(R.string.err_post_no_img), MessageType.WARNING);
                        return;
                    } else {
                        boolean hasMessage = false;
                        if (messageInput != null && messageInput.getText() != null && !messageInput.getText().toString().isEmpty()) {
                            hasMessage = true;
                            if (!validatePostText(String.valueOf(messageInput.getText()), true)) return;
                            if (canAddImagesAnywhere && canAddVideosAnywhere && !validateInstagramHashtags(String.valueOf(messageInput.getText()), true))
                                return;
                            if (isTwitterAccount && !validateTwitterHashtags(String.valueOf(messageInput.getText()), true))
                                return;
                        }
                        if (selectedImages != null && selectedImages.size() > 0 && selectedImages.get(0) != null) {
                            boolean isImgNull = (selectedImages == null || selectedImages.size() == 0 || selectedImages.get(0) == null);
                            if (!isImgNull) {
                                int totalImages = 0;
                                int imgStatus = 0;
                                boolean is_err = false;
                                for (PostImage postImage : (ArrayList<PostImage>) selectedImages) {
                                    // Entries with no originalImg are skipped and do not count
                                    // toward the min/max limits.
                                    if (postImage == null) continue;
                                    if (postImage.originalImg == null || postImage.originalImg.isEmpty()) {
                                        continue;
                                    }
                                    totalImages++;
                                    // imgStatus keeps the code of the last image checked. The loop
                                    // breaks on the first blocking code, so the message below
                                    // names that image. A -4 does not break the loop, so its
                                    // warning appears only when the last counted image returned
                                    // -4.
                                    imgStatus = AppUtils2.validateImageSize(postImage.originalImg, postImage.height, postImage.width, channelValidation, canAddImagesAnywhere || canAddVideosAnywhere, isCarouselSupported, isLinkedInAccount);
                                    // -4 only warns, the other codes stop the post
                                    if (imgStatus == -2 || imgStatus == -3 || imgStatus == -6 || imgStatus == -7 || imgStatus == -5) {
                                        is_err = true;
                                        break;
                                    }
                                }

                                // The counted images must lie within min..max of the channel
                                // validation. For example, with min 1 and max 10, zero usable
                                // images gives err_post_no_img and eleven gives err_post_max_img.
                                // A null min or max takes the same refusal paths.
                                if (channelValidation.getMinMultipleImage() != null && totalImages >= channelValidation.getMinMultipleImage()) {
                                    if (channelValidation.getMaxMultipleImage() != null && totalImages <= channelValidation.getMaxMultipleImage()) {
                                        if (imgStatus == -3) {
                                            showMessage(getResources().getString(R.string.err_invalid_format), MessageType.INVALID);
                                        } else if (imgStatus == -4) {
                                            showMessage(getResources().getString(R.string.err_invalid_aspect_ratio_instagram_story), MessageType.WARNING);
                                        } else if (imgStatus == -5) {
                                            String errMsg = getResources().getString(R.string.err_invalid_aspect_ratio_general_instagram_post);
                                            if (canAddVideosAnywhere && !canAddImagesAnywhere) {
                                                errMsg = getResources().getString(R.string.err_invalid_aspect_ratio_personal_instagram_post);
                                            } else if (canAddImagesAnywhere && !canAddVideosAnywhere) {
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
                                        // Every status message is shown before this check. A -4
                                        // therefore leaves its warning on screen while posting
                                        // goes on, and the other codes stop here.
                                        if (is_err) {
                                            return;
                                        }
                                    } else {
                                        showMessage(String.format(getString(R.string.err_post_max_img), String.valueOf(channelValidation.getMaxMultipleImage())), MessageType.WARNING);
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
                    // draftImgPath holds the formatted schedule date here. Null or empty means no
                    // time has been picked.
                    draftImgPath = ScheduleTimeUtils.getInstance().formatScheduleDate(scheduledTime);
                    if (draftImgPath == null || draftImgPath.isEmpty()) {
                        showMessage(activity.getResources().getString(R.string.err_post_no_time), MessageType.WARNING);
                        return;
                    } else {
                        if (!ScheduleTimeUtils.getInstance().isValidScheduleTime(getScheduleCalendar().getTime())) {
                            // flag_y picks the update-failure wording. It also requires the new
                            // time to fall after endCalender, which defaults to the current time
                            // when unset.
                            if (flag_y) {
                                showMessage(activity.getResources().getString(R.string.post_update_failed_time_err), MessageType.WARNING);
                            } else {
                                showMessage(activity.getResources().getString(R.string.err_post_validation), MessageType.WARNING);
                            }
                            return;
                        }
                        if (flag_y) {
                            if (endCalender == null) {
                                endCalender = Calendar.getInstance();
                            }
                            if (!ScheduleTimeUtils.getInstance().isScheduleAfter(endCalender.getTime(), getScheduleCalendar().getTime())) {
                                showMessage(activity.getResources().getString(R.string.post_update_failed_time_err), MessageType.WARNING);
                                return;
                            }
                        }
                    }
                }

                // This path never reaches the upload below. If notifications are disabled, the
                // reminder dialog is shown and nothing is scheduled. Otherwise schedulePost(null)
                // runs.
                if (isScheduled && canAddVideosAnywhere) {
                    if (AppUtils2.isActivityAlive(this)) {
                        if (!isScheduled) {
                            schedulePost(null);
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
                            schedulePost(null);
                        }
                    }
                    return;
                } else {
                    // An existing scheduledPost always logs the schedule event, whatever
                    // isScheduled says.
                    if (scheduledPost != null) {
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
            showProgressDialog();
            // retry counts every attempt that reaches this point, including scheduler calls. After
            // the third, retry is 3 and the removal dialog replaces further uploads.
            retry++;
            // A list holding exactly one null entry means "no image" and posts text only. An empty
            // list still takes the upload branch, because its size is not 1.
            if (selectedImages != null && (selectedImages.size() != 1 || selectedImages.get(0) != null)) {
                for (PostImage model : (ArrayList<PostImage>) selectedImages) {
                }

                ImageUploader imgPublishTask = new ImageUploader(this, false, 3900000L);
                imgPublishTask.callback = this;
                imgPublishTask.channelIds = this.getSelectedChannelIds();
                // Set whenever either of the two flags is on.
                imgPublishTask.isLargeScreen = (canAddImagesAnywhere || canAddVideosAnywhere) ? true : false;
                imgPublishTask.batchMode = false;
                imgPublishTask.startBatchUpload(this, selectedImages);
            } else {
                publishPost();
            }
        } else {
            try {
                if (AppUtils2.isActivityAlive(this)) {
                    if (alertDialog == null || !alertDialog.isVisible()) {
                        alertDialog = MessageDialogFragment.newConfirm(
                                activity.getResources().getString(R.string.txt_retry_exhausted_posting_title),
                                activity.getResources().getString(R.string.txt_retry_exhausted_posting_desc),
                                activity.getResources().getString(R.string.txt_retry_exhausted_posting_positive),
                                activity.getResources().getString(R.string.txt_retry_exhausted_posting_negative)
                        );
                        alertDialog.listener = new RemovePostDialogListener(this, 1);
                        // The event records whether the exhausted attempts were a schedule or a
                        // publish.
                        AnalyticsManager.getInstance().logEventWithParams("remove_failed_confirm_popup_open", isScheduled ? "post_schedule_button_click" : "post_publish_button_click", "create_post_screen", null);
                        MessageDialogFragment.show(this.alertDialog, activity);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void onPublishClick() {
        // Scheduled posts go to publishPost(true), which skips validation. Immediate posts need
        // the Instagram app installed.
        if (isScheduled) {
            publishPost(true);
        } else {
            if (AppUtils2.isActivityAlive(this)) {
                AppStateStore.getInstance().setRemovePostListCache(true);
                if ((AppUtils2.isInstagramInstalled(this))) {
                    // When every expected result has arrived, the pending post is submitted
                    // directly. Otherwise the image paths are collected and scanned first.
                    if (allResultsReceived) {
                        submitPendingPost();
                    } else {
                        ArrayList fileArray = pendingFiles;
                        if (fileArray != null) {
                            showProgressMessage(R.string.preparing_post);
                            if (fileArray.size() > 0) {
                                // pendingFiles is cleared so paths from an earlier tap are not
                                // scanned twice.
                                fileArray.clear();
                            }
                            // Paths are queued from the last image to the first.
                            // expectedResultCount grows by one for each path queued.
                            for (int i = selectedImages.size() - 1; i >= 0; i--) {
                                if (selectedImages.get(i) != null && ((PostImage) selectedImages.get(i)).originalImg != null && !((PostImage) selectedImages.get(i)).originalImg.isEmpty()) {
                                    fileArray.add(((PostImage) selectedImages.get(i)).originalImg);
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
