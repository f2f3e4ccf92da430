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
import unnamed.ActivityLauncher;
import unnamed.AddLinkedInChannelSheet;
import unnamed.SocialChannelSheet;
import unnamed.SocialChannel;
import unnamed.CallbackDispatcher;
import unnamed.LinkPreviewHelper;
import unnamed.FileUtils2;
import unnamed.ChannelListAdapter;
import unnamed.MessageDialogFragment;
import unnamed.ApiResultListener;
import unnamed.ImagePickCallback;
import unnamed.SocialChannelStatus;
import unnamed.ProgressView;
import unnamed.ChannelValidation;
import unnamed.ImageLoader2;
import unnamed.SwipeTouchHelper;
import unnamed.MessageType;
import unnamed.AppUtils2;
import unnamed.AccountSession;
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
import unnamed.ResultCallback8;
import unnamed.PostImage;
import unnamed.ProgressDialog2;
import unnamed.BaseActivity;

// Screen for composing a social post: its text, its images, its channels and its post time.
public class CreatePostActivity extends BaseActivity
        implements View.OnClickListener, OnActivityCallback, ProgressView, ApiResultListener, ChannelSelectionListener, ValuesListener, ResultCallback8, ConnectionListener2, ChannelActionListener {

    public static String LOG_TAG = "CreatePostActivity";
    /**
     * Shared by the tap guards in onChannelSelected (500 ms) and showChannelTypeDialog (700 ms),
     * so a tap on one also delays the other. It holds SystemClock.elapsedRealtime, which keeps
     * counting when the wall clock is changed.
     */
    public long lastClickTime = 0L;
    public BrandImageAdapter imageAdapter;
    public ImageLoader2 cropHelper;

    public CreatePostActivity activity;
    public ChannelListAdapter channelAdapter;
    public ArrayList<SocialChannel> selectedChannels = new ArrayList<>();
    public ArrayList channelItems = new ArrayList<>();
    public ProgressDialog2 progressDialog;
    public LinearLayout bottomLayout;

    public ImageView deleteButton;
    public ImageView cropButton;
    public View overlayView;
    public LinearLayout channelListLayout;

    public SocialChannel currentChannel = null;

    public TextView postTypeText;
    public TextView errorText;

    public ActivityLauncher hListAdapter;
    public RecyclerView imageRecyclerView;
    public RecyclerView channelRecyclerView;
    public final ArrayList<SocialPost> channelAccounts = new ArrayList<>();
    public ArrayList channelSnapshot = new ArrayList<>();
    public final ArrayList failedChannels = new ArrayList<>();
    public int selectedIndex = -1;
    public PostImage selectedImage = null;
    public ArrayList<ChannelValidation> channelTypeList = new ArrayList<>();
    public ChannelValidation postConfig = null;
    public ArrayList selectedImages;

    public int maxImageCount = 1;
    public boolean canAddImages = false;
    public boolean canAddVideos = false;
    public boolean hasInstagramChannel = false;
    public boolean hasTwitterChannel = false;
    public boolean hasLinkedInChannel = false;

    public boolean isScheduled = false;
    public boolean isPublishing = false;
    public EditText messageInput;
    public TextView characterCountView;
    public LinearLayout fbSectionLayout;
    public LinearLayout linkRowLayout;
    public View anchorView;

    public final ImagePickCallback backPressHandler = new ImagePickCallback(this);

    /* Scheduling */
    public TextView scheduleText;
    public ImageView backButton;
    public TextView titleView;
    public ImageView linkIcon;
    public RelativeLayout galleryLayout;
    public RelativeLayout scheduleLayout;
    public RelativeLayout audioRow;
    public Calendar scheduleCalendar;
    public TextView dateText;
    public TextView dateText2;

    public String scheduledTime;
    public PostDateTimeSheet presenter;
    public LinearLayout hashTagLayout;
    public RelativeLayout locationLayout;
    public LinearLayout aiToolsLayout;
    public TextView aiCaptionButton;
    public FrameLayout addImageContainer;

    // for accessing facebook authentication
    public CallbackManager facebookCallbackManager;

    public boolean aiToolsEnabled = false;
    public boolean isCarouselEnabled = false;

    public ImageView cameraIcon;
    public RelativeLayout emptyStateLayout;
    public TextView charCountView;
    public TextView charCountText;
    public boolean channelsChanged = false;
    public boolean dialogShowing = false;
    public boolean isEditMode = false;
    public boolean isUploading = false;
    public boolean isImageSelected = false;
    public ChannelTypeDialog dataSource;
    public InstagramChannelSheet instagramDialog;

    public SocialPost draftHelper;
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

    public AccountSession accountListHelper;
    public InstagramPersonalGuideFragment accountHelper;
    public InstagramProfileBottomSheet accountsHelper;
    public SocialChannelSheet socialChannelSheet;
    public ImageLoader3 imageLoader;
    public SwipeTouchHelper swipeTouchHelper;
    public FileUtils2 fileUtils;

    public ActivityLauncher adapterHelper;

    public CallbackDispatcher mediaSelector;
    public LinkPreviewHelper linkHelper;

    public String draftMessage = null;
    public String appName = "Postwizz";
    public ArrayList<String> selectedChannelIds = new ArrayList<>();

    public String scheduleDate = "";
    public MessageDialogFragment alertDialog;

    public String defaultErrorMessage = "";
    public AddLinkedInChannelSheet channelListHelper;
    public AddChannelBottomSheet facebookFragment;
    public ActivityLauncher channelAdapterHolder;
    public boolean hasMultipleTypes = false;
    /**
     * onSocialPostResult compares these two. currentImageIndex runs from 0 up to
     * expectedResultCount - 1, and the result that arrives at the last index ends the run.
     */
    public int expectedResultCount = 0;
    public int currentImageIndex = 0;
    public int retryCount = 0;
    public boolean allResultsReceived = false;
    public Calendar endCalendar;

    public CreatePostActivity() {
        super(0);
    }

    public static boolean isAlive(CreatePostActivity activity) {
        return AppUtils2.isActivityAlive(activity);
    }

    @Override
    public final void onFailure(Throwable t) {
    }

    // Shows the chosen post time and the matching label on the post time button
    public final void refreshPostTimeLabel() {
        // Skips the update once the screen is finishing or destroyed, so views and resources of a
        // dead activity are not touched.
        if (AppUtils2.isActivityAlive(this)) {
            if (scheduleText != null)
                scheduleText.setText(scheduledTime);

            if (charCountText != null){
                // A null or empty scheduledTime counts as no time chosen and shows the "select"
                // label. Any other value shows the "update" label.
                if (scheduledTime != null && !scheduledTime.isEmpty())
                    charCountText.setText(activity.getResources().getString(R.string.txt_post_time_update));
                else
                    charCountText.setText(activity.getResources().getString(R.string.txt_post_time_select));
            }
        }
    }

    // method will add the loading item to the list at the given position
    public final void addLoadingItem(int i) {
        // i must lie between 0 and the list size. ArrayList.add throws for a larger index, and -1
        // is turned away here.
        if (selectedChannels == null || i == -1 || channelAdapter == null)
            return;

        if (selectedChannels.size() > 0 && selectedChannels.size() > i && selectedChannels.get(i) != null) {
            // Statuses -111, -99 and -108 mark the rows placed by addUploadingHeader,
            // addLoadingItem and addFailedItem. One of them already at i is taken out first, so
            // the new row replaces it instead of stacking beside it.
            if(selectedChannels.get(i).getActiveStatus() == -111
                    || selectedChannels.get(i).getActiveStatus() == -99
                    || selectedChannels.get(i).getActiveStatus() == -108){
                int tempSize = selectedChannels.size();
                selectedChannels.remove(i);
                // The whole old range is reported removed and then the whole new list inserted.
                // The adapter therefore rebuilds every row, not only the one at i.
                channelAdapter.notifyItemRangeRemoved(0, tempSize);
            }
        }

        selectedChannels.add(i, new SocialChannel(-99));
        channelAdapter.notifyItemRangeInserted(0, selectedChannels.size());
    }

    // Hides the badges on the tool icons for pro users and shows them otherwise
    public final void updateProBadges() {
        if (AppUtils2.isProUser()) {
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

        if (selectedChannels == null || i <= -1 || channelAdapter == null)
            return;

        // Same replacement rule as addLoadingItem. A placeholder already at i gives way to the
        // -108 row, and a real channel at i is pushed down one place.
        if (selectedChannels.size() > 0 && selectedChannels.size() > i && selectedChannels.get(i) != null) {
            if(selectedChannels.get(i).getActiveStatus() == -111
                    || selectedChannels.get(i).getActiveStatus() == -99
                    || selectedChannels.get(i).getActiveStatus() == -108){
                int tempSize = selectedChannels.size();
                selectedChannels.remove(i);
                channelAdapter.notifyItemRangeRemoved(0, tempSize);
            }
        }
        selectedChannels.add(i, new SocialChannel(-108));

        // Reported as a change over the whole list rather than as an insert. Keep this in mind
        // when matching row animations to addLoadingItem.
        channelAdapter.notifyItemRangeChanged(0, selectedChannels.size());
    }

    // Called for each post result; finishes once the last expected result has arrived
    public final void onSocialPostResult(boolean isSuccess) {
        if (AppUtils2.isActivityAlive(this)) {
            // Only the result for the last expected index ends posting, and it does so whether or
            // not that result succeeded. For example, with expectedResultCount 3 the result at
            // index 2 finishes, while those at 0 and 1 move on to the next file.
            if (expectedResultCount - 1 == currentImageIndex) {
                allResultsReceived = true;
                hideProgressBar();
                finishPosting();
            } else {
                // A failure before the last index stops the chain. The index is not advanced and
                // no further file is scanned.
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
    @Override
    public final void onChannelSelected(int i) {
        if (AppUtils2.isActivityAlive(this)) {
            // Taps closer than 500 ms to the previous accepted one are ignored, so a double tap
            // opens one preview.
            if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                lastClickTime = SystemClock.elapsedRealtime();
                selectImage(i);

                String previewImagePath = null;
                if (selectedImage != null) {
                    // The original image wins over the webp copy. When neither path is set, the
                    // image is still selected but no preview opens.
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
        if (selectedChannels == null)
            return;

        // Only a -99 or -108 row at the top is replaced. An existing -111 header is left in place.
        if (selectedChannels.size() > 0 && selectedChannels.size() > 0 && selectedChannels.get(0) != null) {
            if(selectedChannels.get(0).getActiveStatus() == -99
                    || selectedChannels.get(0).getActiveStatus() == -108){
                int tempSize = selectedChannels.size();
                selectedChannels.remove(0);
                channelAdapter.notifyItemRangeRemoved(0, tempSize);
            }
        }

        // The uploading row always goes to position 0, ahead of every channel.
        selectedChannels.add(0, new SocialChannel(-111));
        channelAdapter.notifyItemRangeInserted(0, selectedChannels.size());
    }

    // works out the channel types of the selected channels and the limits they have in common
    public final void updateSelectedChannels(final ArrayList<SocialChannel> selectedChannelList) {
        boolean imagePresent = false;
        // The flags and postConfig are reset only for a non-empty list. The type ids are collected
        // again on every such call.
        if (selectedChannelList != null && selectedChannelList.size() > 0) {
            if (imageAdapter != null) imageAdapter.imageConfig = null;
            postConfig = null; // unset the value
            canAddImages = false;
            canAddVideos = false;
            hasInstagramChannel = false;
            hasTwitterChannel = false;
            hasLinkedInChannel = false;
            hasMultipleTypes = false;

            if (selectedChannelIds == null) selectedChannelIds = new ArrayList<>();
            else if (selectedChannelIds.size() > 0) selectedChannelIds.clear();

            for (SocialChannel objSocialChannel : selectedChannelList) {
                if (objSocialChannel == null || objSocialChannel.getChannelId() == null || objSocialChannel.getChannelId().isEmpty() || objSocialChannel.getChannelType() == null)
                    continue;

                // Channel types are read as strings and grouped. 3 or 11 allows images, 12 or 8
                // allows videos, 4 sets the Instagram flag, 2 or 1 the Twitter flag, and 5 or 6
                // the LinkedIn flag. A second type of an already-set group only matters for the
                // 12/8 group, where it sets hasMultipleTypes.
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

        if (canAddImages) {
            // One id stands for each group, and isCarouselEnabled decides which one: 11 or 3 for
            // images, 12 or 8 for videos.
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

        // The Facebook section and the hashtag row are shown only while an image or video group is
        // present.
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

        if (imagePresent) {
            // The validation list is loaded only when it is empty, before it is matched against
            // the collected type ids.
            if (channelTypeList == null || channelTypeList.size() == 0) loadChannelTypes();

            ArrayList<ChannelValidation> activeChannels = new ArrayList<>();
            for (String tempType : selectedChannelIds) {
                if (tempType == null || tempType.isEmpty()) continue;

                for (ChannelValidation objChannelValidation : channelTypeList) {
                    if (objChannelValidation == null || objChannelValidation.getChannelType() == null || objChannelValidation.getChannelType().isEmpty())
                        continue;

                    // At most one validation is taken per type id, the first whose type matches
                    // without regard to case.
                    if (tempType.equalsIgnoreCase(objChannelValidation.getChannelType())) {
                        activeChannels.add(objChannelValidation);
                        break;
                    }
                }
            }

            if (activeChannels.size() > 0) {
                for (ChannelValidation objChannelValidation : activeChannels) {

                    if (objChannelValidation == null) continue;

                    // The first active validation is copied into postConfig. Each later one can
                    // only narrow it, so the result is the strictest limit over all selected
                    // channel types.
                    if (postConfig != null) {

                        //keep the smallest maximum message length
                        if (objChannelValidation.getMaxMessageLength() < postConfig.getMaxMessageLength()) {
                            postConfig.setChannelType(objChannelValidation.getChannelType());
                            postConfig.setMaxMessageLength(objChannelValidation.getMaxMessageLength());
                        }

                        //keep only the image formats both channel types support
                        if (objChannelValidation.getImageFormat().size() < postConfig.getImageFormat().size()) {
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

                            if (postConfig.getImageFormat() != null && postConfig.getImageFormat().size() > 0)
                                postConfig.getImageFormat().clear();

                            // An empty intersection stores an empty list, never null, so later
                            // size checks on getImageFormat still work.
                            if (tempList.size() > 0)
                                postConfig.setImageFormat(tempList);
                            else postConfig.setImageFormat(new ArrayList<String>());
                        }

                        //keep the smallest image count limits
                        if (objChannelValidation.getMinMultipleImage() < postConfig.getMinMultipleImage()) {
                            postConfig.setMinMultipleImage(objChannelValidation.getMinMultipleImage());
                        }


                        if (objChannelValidation.getMaxMultipleImage() < postConfig.getMaxMultipleImage()) {
                            postConfig.setMaxMultipleImage(objChannelValidation.getMaxMultipleImage());
                        }

                        //check message compulsory
                        if (objChannelValidation.getIsMessageCompulsory() > postConfig.getIsMessageCompulsory()) {
                            postConfig.setIsMessageCompulsory(objChannelValidation.getIsMessageCompulsory());
                        }

                        //check image compulsory
                        if (objChannelValidation.getIsImageCompulsory() > postConfig.getIsImageCompulsory()) {
                            postConfig.setIsImageCompulsory(objChannelValidation.getIsImageCompulsory());
                        }
                    } else {
                        postConfig = new ChannelValidation();
                        postConfig.setAllValue(objChannelValidation);
                        // The adapter holds this same object, so the narrowing done for later
                        // validations reaches it without another assignment.
                        if (imageAdapter != null) imageAdapter.imageConfig = postConfig;
                    }
                }
            }
        }

        // These run after postConfig is final, so the message limit and the add-image button
        // reflect the merged limits.
        updateMessageLimitUi();
        removeAddImageButton();
        addAddImageButton();
    }

    // adds the name of the given channel type unless it is already in the list
    public final void addChannelType(String tempType) {
        if (tempType == null || tempType.isEmpty()) return;

        String channelName = getChannelTypeName(tempType);
        // A type for which getChannelTypeName returns null is not recorded.
        if (channelName != null) {
            if (selectedChannelIds.size() == 0) selectedChannelIds.add(channelName);
            else {
                boolean isExist = false;
                for (String obj : selectedChannelIds) {
                    if (obj.equalsIgnoreCase(tempType)) {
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
            if (channelAccounts == null) return;

            ArrayList<SocialPost> tempPost = new ArrayList<>();
            if (channelAccounts.size() > 0) {
                // With several images selected, posts whose type is null, 8 or 12 are kept for the
                // next round. They are copied and filled in with the matching channel's type,
                // image and display name. Every other post's channel row is taken off the list.
                if (isMultipleImageSelectedLocal) {
                    for (SocialPost objPost : channelAccounts) {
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
                                        // Integer.parseInt throws on a non-numeric channel type.
                                        // The catch below then ends the whole method, leaving the
                                        // remaining posts unprocessed.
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
                                for (int z = 0; z < selectedChannels.size(); z++) {
                                    if (selectedChannels.get(z) != null &&
                                            selectedChannels.get(z).getChannelId() != null &&
                                            !selectedChannels.get(z).getChannelId().isEmpty() &&
                                            selectedChannels.get(z).getChannelId().equalsIgnoreCase(objPost.getChannelId())) {
                                        // The row is removed and its own position reported at
                                        // once, so the adapter stays in step while the loop keeps
                                        // running over the shortened list.
                                        selectedChannels.remove(z);
                                        channelAdapter.notifyItemRemoved(z);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    for (SocialPost objPost : channelAccounts) {
                        if (objPost == null || objPost.getChannelId() == null || objPost.getChannelId().isEmpty())
                            continue;

                        // remove the channel id from the list
                        if ((keepFailedChannels && objPost.getIsErrorOccur() != null && objPost.getIsErrorOccur() == 1)
                                || (objPost.getCode() != null && objPost.getCode() == 200 && objPost.getChannelType() != null &&
                                objPost.getChannelType() != 8 && objPost.getChannelType() != 12)) {

                            if (channelAdapter != null && selectedChannels != null && selectedChannels.size() > 0) {
                                for (int z = 0; z < selectedChannels.size(); z++) {
                                    if (selectedChannels.get(z) != null &&
                                            selectedChannels.get(z).getChannelId() != null &&
                                            !selectedChannels.get(z).getChannelId().isEmpty() &&
                                            selectedChannels.get(z).getChannelId().equalsIgnoreCase(objPost.getChannelId())) {
                                        selectedChannels.remove(z);
                                        channelAdapter.notifyItemRemoved(z);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // channelAccounts is replaced only when some posts were kept. Otherwise it is left
                // as it was.
                if (tempPost.size() > 0) {
                    channelAccounts.clear();
                    channelAccounts.addAll(tempPost);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // opens the channel type dialog unless it is already shown
    @Override
    public final void showChannelTypeDialog() {
        // Taps within 700 ms of the last accepted one are ignored, which blocks opening the dialog
        // twice from a quick double tap.
        if (AppUtils2.isActivityAlive(this) && SystemClock.elapsedRealtime() - lastClickTime > 700) {
            lastClickTime = SystemClock.elapsedRealtime();

            if (getSupportFragmentManager() != null && AppUtils2.isActivityAlive(this)) {
                KeyboardUtils.hideKeyboard(this);
                FragmentManager fm = getSupportFragmentManager();

                // The fragment manager is also searched by tag, because a dialog restored by the
                // system is a different object from dataSource.
                Fragment currentFragment = fm.findFragmentByTag(ChannelTypeDialog.class.getName());
                if (currentFragment != null && currentFragment.isAdded())
                    return;

                dialogShowing = true;
                // One dialog instance is built and reused on later openings. Only the fields below
                // are set again each time.
                if (dataSource == null) {
                    Bundle arguments = new Bundle();

                    ChannelTypeDialog tdf = new ChannelTypeDialog();
                    tdf.setArguments(arguments);

                    dataSource = tdf;
                }

                if (dataSource.isAdded() || dataSource.isVisible())
                    return;

                // The dialog cannot be dismissed by tapping outside or pressing back.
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
                // When the fragment manager is missing, the flag is cleared and the user is asked
                // to try again.
                dialogShowing = false;
                showMessage(activity.getResources().getString(R.string.err_please_try_again), MessageType.WARNING);
            }
        }
    }

}
