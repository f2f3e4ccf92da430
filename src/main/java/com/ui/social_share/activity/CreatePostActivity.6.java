package com.ui.social_share.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bg.socialcardmaker.R;
import com.facebook.CallbackManager;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BaseFragmentActivityTab;
import com.yalantis.ucrop.UCrop;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import unnamed.AppUtils;
import unnamed.ChannelSelectionListener;
import unnamed.InstagramChannelSheet;
import unnamed.ActivityLauncher;
import unnamed.AddLinkedInChannelSheet;
import unnamed.DatePickerSheet;
import unnamed.SocialChannelSheet;
import unnamed.SocialChannel;
import unnamed.FileUtils;
import unnamed.MessageDialogFragment;
import unnamed.PostTypeClickListener;
import unnamed.ListUtils;
import unnamed.RemovePostDialogListener;
import unnamed.ApiResultListener;
import unnamed.ImagePickCallback;
import unnamed.ProgressView;
import unnamed.ChannelValidation;
import unnamed.ImageLoader2;
import unnamed.ChannelPostRepository;
import unnamed.MessageType;
import unnamed.AppUtils2;
import unnamed.AccountSession;
import unnamed.SocialPost;
import unnamed.LinkedInLoginInfo;
import unnamed.CreatePostConnectionType;
import unnamed.InstagramProfileBottomSheet;
import unnamed.BrandImageAdapter;
import unnamed.PostDateTimeSheet;
import unnamed.OnActivityCallback;
import unnamed.ValuesListener;
import unnamed.KeyboardUtils;
import unnamed.TwitterAccount;
import unnamed.ConnectionListener2;
import unnamed.ChannelActionListener;
import unnamed.ResultCallback8;
import unnamed.PostImage;
import unnamed.BaseActivity;
import unnamed.ActionHelper;

/**
 * Screen for composing, editing, scheduling and publishing a post to the user's connected
 * channels. It also routes the results of channel logins, image picking and cropping back into the
 * form.
 */
public class CreatePostActivity extends BaseActivity implements View.OnClickListener, OnActivityCallback, ProgressView, ApiResultListener, ChannelSelectionListener, ValuesListener, ResultCallback8, ConnectionListener2, ChannelActionListener {

    public EditText messageInput;

    public LinearLayout channelListLayout, hashTagLayout;

    public ArrayList selectedChannels = new ArrayList<>();

    public ArrayList selectedChannels2 = new ArrayList<>();
    public TextView errorText;

    public BrandImageAdapter imageAdapter;

    public SocialPost draftHelper;

    public InstagramProfileBottomSheet accountsHelper;

    public CallbackManager facebookCallbackManager;
    public AddLinkedInChannelSheet channelListHelper;
    public SocialChannelSheet mediaAdapterHelper;
    public InstagramChannelSheet instagramDialog;

    public SocialChannel currentChannel = null;

    public ArrayList imageItems = new ArrayList<>();
    /**
     * Index of the image slot a crop result replaces. -1 means no slot, and the crop result is
     * then not written into imageItems.
     */
    public int selectedIndex = -1;

    public PostImage selectedAccount = null;


    public ArrayList pendingFiles;

    public ChannelValidation postConfig = null;

    public RecyclerView channelListView;

    public RelativeLayout audioRow;

    public TextView scheduleText, dateText, characterCountView;


    public AccountSession accountListHelper;
    public ImageLoader2 cropHelper;

    public int maxImageCount = 1;

    public CreatePostConnectionType channelType = null;

    public int retryCount = 0;
    public MessageDialogFragment alertDialog;
    public CreatePostActivity activity;
    public TextView postTypeText;
    public RelativeLayout emptyStateLayout;
    public View overlayView;
    public ImageView channelIconThird;
    public ActivityLauncher documentLauncher, adapterHelper;
    public ActivityLauncher channelAdapterHolder;

    /**
     * Time of the last accepted click, read from SystemClock.elapsedRealtime() so that wall-clock
     * changes do not affect the debounce.
     */
    public long lastClickTime = 0L;
    public PostDateTimeSheet presenter;
    public String scheduledTime;


    public boolean isCarouselEnabled = false;
    public boolean canAddImages = false;
    public boolean canAddVideos = false;
    public boolean hasInstagramChannel = false;
    public boolean hasTwitterChannel = false;
    public boolean hasLinkedInChannel = false;
    public boolean isScheduled = false;
    public boolean isPublishing = false;
    public boolean isPostEdited = false;
    public boolean channelsChanged = false;
    public boolean isDraftLoaded = false;
    public boolean isTabletLayout = false;
    public Calendar endCalendar;
    /**
     * Handed to cropHelper as its callback when cropHelper is first created.
     */
    public final ImagePickCallback backPressHandler = new ImagePickCallback(this);

    /**
     * Brings the channel and image area in line with postConfig. Null hides both the channel list
     * and the hashtag row. Otherwise the adapter flags are recomputed, the text is validated again
     * and the image entries are rebuilt. Requires messageInput to be non-null whenever postConfig
     * is set.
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
                // Story mode needs Instagram or video support plus image support, with no LinkedIn
                // or Twitter channel and carousel off. Any one of those channels or the carousel
                // turns it off.
                imageAdapter.storyMode = ((hasInstagramChannel || canAddVideos) && canAddImages && !hasLinkedInChannel && !hasTwitterChannel && !isCarouselEnabled);

                if (imageItems != null) {
                    if (imageItems.size() > 0) {
                        imageAdapter.notifyItemRangeChanged(0, imageItems.size());
                    }
                }
            }
            if (hashTagLayout != null) {
                // Same condition as the first flag passed to setFlags above, so the hashtag row
                // and the adapter agree.
                hashTagLayout.setVisibility(hasInstagramChannel || canAddVideos ? View.VISIBLE : View.GONE);
            }
            if (imageAdapter != null) {
                if (imageItems != null) {
                    if (imageItems.size() > 0) {
                        imageAdapter.notifyItemRangeChanged(0, imageItems.size());
                    }
                }
            }
            // Text limits depend on the selected channels, so the caption is checked again after
            // they change.
            validatePostText(String.valueOf(messageInput.getText()), true);
            // A list holding exactly one null entry counts as having no images, so nothing is
            // rebuilt.
            if (imageItems != null && (imageItems.size() != 1 || imageItems.get(0) != null)) {
                PostImage item;
                PostImage selectedImage;
                int index = 0;
                if (imageAdapter != null) {
                    // Each entry with a non-empty originalImg is replaced by a new PostImage
                    // carrying the same image, id, webp, height and width, and its row is redrawn.
                    // Null entries and entries without an original image are left as they are.
                    for (; index < imageItems.size(); ++index) {
                        item = (PostImage) imageItems.get(index);
                        if (item != null) {
                            if (item.originalImg == null || item.originalImg.isEmpty()) {
                                continue;
                            }
                            selectedImage = new PostImage(item.originalImg, item.imageId, item.webpImg, item.height, item.width);
                        } else {
                            continue;
                        }
                        imageItems.set(index, selectedImage);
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

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive after the activity is finishing or destroyed are dropped.
        if (AppUtils2.isActivityAlive(this)) {
            // The Twitter result is handled only while a Twitter connection is in progress.
            // Otherwise the same request code falls through to the other branches.
            if (channelType == CreatePostConnectionType.TWITTER_CONNECTION && requestCode == 110219) {
                if (resultCode == -1 && data != null) {
                    TwitterAccount twitterAccount = (TwitterAccount) ListUtils.fromJson(TwitterAccount.class, data.getStringExtra("authentication_response "));
                    if (AppUtils2.isActivityAlive(this) && getSupportFragmentManager() != null && twitterAccount != null) {
                        KeyboardUtils.hideKeyboard(activity);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        Fragment existingSheet = fragmentManager.findFragmentByTag(SocialChannelSheet.class.getName());
                        // Returns early so that a second result does not show the channel sheet
                        // twice.
                        if (existingSheet != null && existingSheet.isAdded()) {
                            return;
                        }

                        if (mediaAdapterHelper == null) {
                            mediaAdapterHelper = SocialChannelSheet.newInstance();
                        }

                        if (!mediaAdapterHelper.isAdded() && !mediaAdapterHelper.isVisible()) {
                            SocialChannelSheet channelSheet = mediaAdapterHelper;
                            // The sheet gets its own copy of selectedChannels2, so later changes
                            // to the field do not reach the list it shows.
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
                if (resultCode == -1 && data != null) {
                    String loginResult = data.getStringExtra("LOGIN_SUCCESS");
                    // Both the LOGIN_SUCCESS extra and the stored LinkedIn login info must be
                    // non-empty. The sheet is opened only if the stored info also yields a
                    // non-empty access token.
                    if (loginResult != null && loginResult.length() > 0 && ActionHelper.getInstance().getLinkedinLoginInfo() != null && !ActionHelper.getInstance().getLinkedinLoginInfo().isEmpty()) {
                        String loginInfoJson = ActionHelper.getInstance().getLinkedinLoginInfo();
                        if (loginInfoJson != null && loginInfoJson.length() > 0) {
                            LinkedInLoginInfo accountInfo = (LinkedInLoginInfo) ListUtils.fromJson(LinkedInLoginInfo.class, loginInfoJson);
                            if (accountInfo != null && accountInfo.getAccessToken() != null && !accountInfo.getAccessToken().isEmpty()) {
                                String accessToken = accountInfo.getAccessToken();
                                if (accessToken != null && !accessToken.isEmpty() && AppUtils2.isActivityAlive(this)) {
                                    KeyboardUtils.hideKeyboard(activity);
                                    if (getSupportFragmentManager() != null) {
                                        FragmentManager fragmentManager = getSupportFragmentManager();
                                        Fragment existingSheet = fragmentManager.findFragmentByTag(AddLinkedInChannelSheet.class.getName());
                                        if (existingSheet == null || !existingSheet.isAdded()) {
                                            // The sheet instance is reused across results.
                                            // Listener, activity and session token are assigned
                                            // again each time before showing.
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
                } else if (resultCode == 0 && data != null) {
                    data.getStringExtra("LOGIN_FAILED");
                }
            } else if (requestCode == 9630) {
                // The result is forwarded to the caller only on RESULT_OK. The screen closes for
                // any result code.
                if (resultCode == -1 && data != null) {
                    setResult(-1, data);
                }

                finish();
            } else if (requestCode == 3111) {
                if (resultCode == -1 && data != null) {
                    if (AppUtils2.isActivityAlive(this)) {
                        // Created lazily; the callback is set once, at creation.
                        if (cropHelper == null) {
                            cropHelper = new ImageLoader2(this);
                            cropHelper.callback = backPressHandler;
                        }

                        cropHelper.handleResult(data);
                    }
                } else {
                    // A cancelled or empty pick still clears the progress shown while picking.
                    hideProgressBar();
                }
            } else if (requestCode == 69) {
                if (resultCode == -1) {
                    try {
                        Uri resultUri = UCrop.getOutput(data);
                        int[] mediaFileDimension;
                        try {
                            //noinspection deprecation
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                            // Bitmap width and height of the cropped file.
                            mediaFileDimension = new int[]{bitmap.getWidth(), bitmap.getHeight()};

                        } catch (IOException e) {
                            e.printStackTrace();
                            // If the file cannot be decoded, the crop is still applied, with a 0 x
                            // 0 size.
                            mediaFileDimension = new int[]{0, 0};
                        }

                        int width = mediaFileDimension[0];
                        int height = mediaFileDimension[1];
                        if (resultUri != null && resultUri.toString().length() > 0) {
                            // While the profile sheet is visible, the crop goes to the sheet and
                            // not to the post images.
                            Fragment profileSheet = accountsHelper;
                            if (profileSheet != null && profileSheet.isVisible()) {
                                if (accountsHelper != null && accountsHelper.isVisible()) {
                                    accountsHelper.handleSelectedImage(width, height,
                                            resultUri.toString().startsWith("content://") ? resultUri.toString()
                                            : FileUtils.toValidUri(resultUri.toString()), null);
                                }
                            } else if (imageAdapter != null) {
                                // Requires a selected account and a selectedIndex inside
                                // imageItems. Otherwise the crop is dropped.
                                if (imageItems != null && selectedAccount != null && selectedIndex > -1 && imageItems.size() > selectedIndex) {
                                    // Only originalImg is set. Id, webp image and dimensions keep
                                    // the PostImage defaults, and the measured width and height
                                    // are not stored here.
                                    PostImage croppedImage = new PostImage();
                                    croppedImage.originalImg = FileUtils.addFileScheme(resultUri.toString());
                                    imageItems.set(selectedIndex, croppedImage);
                                    imageAdapter.notifyItemChanged(selectedIndex);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        hideProgressBar();
                        showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.WARNING);
                    }
                } else if (resultCode == 96) {
                    hideProgressBar();
                    showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.WARNING);
                } else if (resultCode == 0) {
                    hideProgressBar();
                }
            } else {
                // Request codes not handled above go to the Facebook SDK callback manager, if one
                // exists.
                CallbackManager callbackManager = facebookCallbackManager;
                if (callbackManager != null) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // An untouched form has at most one channel entry, at most one image entry and an empty
        // caption. It closes without asking; any other state asks whether to discard.
        if (selectedChannels != null && selectedChannels.size() <= 1) {
            if (imageItems != null && imageItems.size() <= 1) {
                if (messageInput != null && messageInput.getText().toString().isEmpty()) {
                    // When channels were changed, RESULT_OK is returned with a refresh flag so the
                    // caller reloads its channel list.
                    if (channelsChanged) {
                        Intent intent = new Intent();
                        intent.putExtra("is_refresh_channel_list", channelsChanged);
                        setResult(-1, intent);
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
            if (view.getId() == R.id.btnProCreatePost) {
                showProScreen("toolbar");
            } else if (view.getId() == R.id.btnDeletePost) {
                // Ask for confirmation before deleting the post.
                if (AppUtils2.isActivityAlive(this)) {
                    // Deleting is offered only for a draft that already has a post id.
                    if (draftHelper != null && draftHelper.getPostId() != null) {
                        Fragment shownDialog = alertDialog;
                        // The dialog is kept in alertDialog so that repeated taps do not stack a
                        // second confirmation.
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
                // Unlike the system back press, a single null image entry counts as empty here.
                // The screen also finishes directly in both cases, with the refresh flag set only
                // when channels changed.
                boolean hasImages = imageItems != null && (imageItems.size() != 1 || imageItems.get(0) != null);
                if (selectedChannels != null && selectedChannels.size() <= 1 && !hasImages) {
                    if (messageInput != null && messageInput.getText().toString().isEmpty()) {
                        if (channelsChanged) {
                            Intent intent = new Intent();
                            intent.putExtra("is_refresh_channel_list", channelsChanged);
                            setResult(-1, intent);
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
                            // The sheet cannot be dismissed by tapping outside it or pressing
                            // back.
                            if (sheetFragment != null && !sheetFragment.isAdded() && !presenter.isVisible()) {
                                presenter.setCancelable(false);
                                PostDateTimeSheet dateTimeSheet = presenter;
                                dateTimeSheet.activity = this;
                                // The sheet gets a clone, so edits in the picker do not change the
                                // activity's calendar until they are handed back.
                                dateTimeSheet.calendar = (Calendar) getScheduleCalendar().clone();
                                dateTimeSheet.formattedDate = AppUtils2.formatDate(dateTimeSheet.getCalendar().getTime(), AppUtils2.dateTimeFormat);
                                presenter.show(fragmentManager, PostDateTimeSheet.class.getName());
                            }
                        }
                    }
                } else {
                    try {
                        Calendar now = Calendar.getInstance();
                        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and
                        // DAY_OF_MONTH, so the picker opens on today.
                        DatePickerSheet datePicker = DatePickerSheet.newInstance(this, now.get(1), now.get(2), now.get(5));
                        Calendar minDate = Calendar.getInstance();
                        // Field 12 is MINUTE. The earliest selectable date is 15 minutes before
                        // now.
                        minDate.add(12, -15);
                        datePicker.setMinDate(minDate);
                        Calendar maxDate = Calendar.getInstance();
                        // Field 1 is YEAR. The latest selectable date is one year from now.
                        maxDate.add(1, 1);
                        datePicker.setMaxDate(maxDate);
                        datePicker.description = activity.getResources().getString(R.string.txt_date_picker_time_select_desc);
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
                    // -2 is WRAP_CONTENT for both width and height. true makes the popup
                    // focusable, so an outside tap dismisses it.
                    PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
                    popupWindow.setElevation(20.0F);
                    int[] location = new int[2];
                    postTypeText.getLocationInWindow(location);
                    int anchorX = location[0];
                    int anchorY = location[1];
                    // The popup is placed up and to the left of the post type label, offset by
                    // AppUtils.dpToPx of 50 horizontally and 100 vertically. The values are
                    // truncated to int.
                    int popupX = (int) (anchorX - AppUtils.dpToPx(activity, 50.0F));
                    int popupY = (int) (anchorY - AppUtils.dpToPx(activity, 100.0F));
                    // Gravity 0 is NO_GRAVITY, so the offsets are window coordinates from the
                    // top-left corner.
                    popupWindow.showAtLocation(postTypeText, 0, popupX, popupY);
                    if (feedPostView != null) {
                        // The last argument selects the post type: 0 for the feed entry, 1 for the
                        // story entry. Each listener gets the popup so it can dismiss it.
                        feedPostView.setOnClickListener(new PostTypeClickListener(this, popupWindow, 0));
                    }

                    if (storyPostView != null) {
                        storyPostView.setOnClickListener(new PostTypeClickListener(this, popupWindow, 1));
                    }
                }
            } else if (view.getId() == R.id.layPublishPosts) {
                KeyboardUtils.hideKeyboard(this);
                // isScheduled must be set before publishPost, which reads it to choose between
                // publishing now and scheduling. Without free scheduling, the tap is tracked and
                // the upgrade screen opens with the button's source tag.
                if (AppUtils2.isSchedulingFree()) {
                    isScheduled = false;
                    publishPost(false);
                } else {
                    trackPostEvent("post_publish_button_click");
                    showProScreen("btn_publish_now");
                }
            } else if (view.getId() == R.id.laySchedulePosts) {
                KeyboardUtils.hideKeyboard(this);
                if (AppUtils2.isSchedulingFree()) {
                    isScheduled = true;
                    publishPost(false);
                } else {
                    trackPostEvent("post_schedule_button_click");
                    showProScreen("btn_schedule");
                }
            } else if (view.getId() == R.id.layPublishPostsFailed) {
                KeyboardUtils.hideKeyboard(this);
                if (AppUtils2.isSchedulingFree()) {
                    isScheduled = false;
                    publishPost(false);
                } else {
                    trackPostEvent("post_publish_button_click");
                    showProScreen("btn_publish_now");
                }
            } else if (view.getId() == R.id.layReSchedulePosts) {
                KeyboardUtils.hideKeyboard(this);
                if (AppUtils2.isSchedulingFree()) {
                    isScheduled = true;
                    publishPost(false);
                } else {
                    trackPostEvent("post_schedule_button_click");
                    showProScreen("btn_save");
                }
            } else if (view.getId() == R.id.errorViewUserChannels) {
                // Retry channel load after a fetch error.
                if (audioRow != null) {
                    audioRow.setVisibility(View.GONE);
                }

                if (channelListView != null) {
                    channelListView.setVisibility(View.VISIBLE);
                }

                // The list is reset and the loading header shown before the reload starts.
                clearSelectedChannels();
                addUploadingHeader();
                if (ChannelPostRepository.getInstance() != null) {
                    // The listener is registered before the load starts, so the result is
                    // delivered to this screen.
                    ChannelPostRepository.getInstance().setListener(this);
                    ChannelPostRepository.getInstance().loadUserChannels(this);
                }
            } else if (view.getId() == R.id.txtAIToolsCaptionGenerator && adapterHelper != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_open_from_create_post_screen", true);
                Intent intent;
                if (isTabletLayout) {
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
                if (isTabletLayout) {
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
}
