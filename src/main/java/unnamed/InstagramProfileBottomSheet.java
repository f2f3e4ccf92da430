/*
 * Runs a bottom sheet where the user enters a profile name of at most 30 characters and picks a
 * profile picture, then creates or updates a social channel through ChannelPostRepository. The
 * host sets channel, callback, progressView, sourceName and pendingError; onViewCreated reads the
 * first and last of these to prefill the fields and pick update or connect mode (hasChannel), and
 * saveChannel reads the rest. onClick ignores repeat taps, hides the keyboard, waits 300 ms if the
 * keyboard was open, then routes to showImageOptionsDialog, saveChannel or dismissal. Picking a
 * picture goes through the host activity's storage-permission flow, and the chosen file comes back
 * through handleSelectedImage, which refreshes imageUrl and the preview.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.io.File;
import java.util.ArrayList;

public class InstagramProfileBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Host activity, cached in onAttach and cleared in onDetach and onDestroy; each action checks
     * that it is alive before using it.
     */
    public Activity activity;
    /** The host told of sheet steps: 0 = picture options opened, 1 = save pressed. */
    public ItemEventListener2 callback;
    public CardView addChannelCard;
    public TextView addChannelText;
    public CoordinatorLayout coordinatorRoot;
    // Listener handed to the channel repository before a channel is submitted
    public Object progressView;
    public EditText userNameInput;
    public View rootView;
    /**
     * Current picture, either a URL taken from the channel or a local file path; null or empty
     * means no picture, which makes refreshProfileImage show placeholders and
     * showImageOptionsDialog go straight to the picker.
     */
    public String imageUrl = null;
    /**
     * Channel being edited; a non-empty channel id puts the sheet in update mode, and saveChannel
     * creates a new channel when this is null.
     */
    public SocialChannel channel;
    public CircularImageView profileImage;
    public ShimmerFrameLayout shimmerContainer;
    public ImageView updateImageView;
    public RelativeLayout profileLayout;
    /**
     * Set in onViewCreated; true selects the update analytics events and makes saveChannel send
     * the delete flag and an update request.
     */
    public boolean hasChannel = false;
    /** Whether the profile-name field holds text; the add-channel card is enabled only then. */
    public boolean hasInput = false;
    public ImageView closeButton;
    /**
     * Error text shown once as an error message when the view is created, then cleared.
     */
    public String pendingError= null;
    /**
     * Analytics source; null or empty falls back to "channel_instagram".
     */
    public String sourceName = null;
    /**
     * elapsedRealtime of the last accepted click, used to drop taps that come within 500 ms of it.
     */
    public long lastClickTime = 0;
    public ImageLoader2 imageLoader;
    /**
     * Sent as delete flag 1 in an update request; a newly taken small image resets it to false.
     */
    public boolean deleteProfileImage = false;
    public boolean pendingSelection = false;
    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Prefers the fragment's own activity and casts the attach context only when getActivity
        // returns null.
        if(getActivity()!= null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
        imageLoader = new ImageLoader2(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the activity reference once detached; later methods check the activity before they
        // use it.
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (AppUtils2.isContextAlive(activity)) {
                // Accepts a click only more than 500 ms after the last accepted one: after a click
                // at 1000 ms, a click at 1400 ms is dropped and one at 1600 ms passes.
                if (SystemClock.elapsedRealtime() - lastClickTime > 500 && view != null && isAdded()) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    boolean isKeyboardVisible = false;

                    if (rootView != null) {
                        // Measures against the dialog window's decor view when the sheet has a
                        // window, otherwise against the inflated root.
                        View windowRoot = (getDialog() != null && getDialog().getWindow() != null)
                                ? getDialog().getWindow().getDecorView()
                                : rootView;

                        if (windowRoot != null) {
                            int screenHeight = windowRoot.getHeight();
                            Rect r = new Rect();
                            windowRoot.getWindowVisibleDisplayFrame(r);
                            int keypadHeight = screenHeight - r.bottom;
                            // Counts the keyboard as shown when the covered bottom part is over
                            // 15% of the height: height 2000 with visible frame bottom 1200 gives
                            // 800 > 300.
                            isKeyboardVisible = keypadHeight > screenHeight * 0.15;
                        }
                    }

                    // The keyboard is hidden and the field loses focus before any of the three
                    // actions runs.
                    KeyboardUtils.hideKeyboard(activity, userNameInput);
                    if (userNameInput != null) {
                        userNameInput.clearFocus();
                    }

                    if (view.getId() == R.id.layProfile) {
                        // With the keyboard open, waits 300 ms so it can close before the options
                        // dialog or picker appears; the same delay is used for saving below.
                        if (isKeyboardVisible && rootView != null) {
                            rootView.postDelayed(() -> showImageOptionsDialog(), 300);
                            return;
                        }
                        showImageOptionsDialog();
                    } else if (view.getId() == R.id.cardViewAddChannel) {
                        if (isKeyboardVisible && rootView != null) {
                            rootView.postDelayed(() -> saveChannel(), 300);
                            return;
                        }
                        saveChannel();
                    } else {
                        // Any other clicked view, such as the close button, logs a close event
                        // labelled by update or select-account mode and dismisses the sheet.
                        Analytics3.getSharedInstance().logEventWithParams("insta_p_d_popup_close", hasChannel ? "channel_ig_profile_update_button_click" : "select_account_ig_profile_popup", sourceName != null && !sourceName.isEmpty() ? sourceName : "channel_instagram", null);
                        dismissSafely();
                    }
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching; rootView is kept for keyboard measurement and delayed posts
        // in onClick.
        rootView = inflater.inflate(R.layout.bsd_instagram_personal_profile, container, false);
        coordinatorRoot = rootView.findViewById(R.id.coordinatorBSDRoot);

        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        profileLayout = rootView.findViewById(R.id.layProfile);
        shimmerContainer = rootView.findViewById(R.id.shimmer_branding_view_sub_container);
        profileImage = rootView.findViewById(R.id.imgIGProfile);
        updateImageView = rootView.findViewById(R.id.imgIGProfileUpdate);
        addChannelCard = rootView.findViewById(R.id.cardViewAddChannel);
        addChannelText = rootView.findViewById(R.id.txtAddChannel);
        userNameInput = rootView.findViewById(R.id.txtInstagramUserName);

        if (userNameInput != null) {
            // Caps the profile name at 30 characters while typing.
            userNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and prefill are set only while the host activity is alive and the fragment is
        // added.
        if(AppUtils2.isContextAlive(activity) && isAdded()){
            if (closeButton != null) {
                closeButton.setOnClickListener(this);
            }
            if (profileLayout != null) {
                profileLayout.setOnClickListener(this);
            }
            if (addChannelCard != null) {
                addChannelCard.setOnClickListener(this);
            }
            // A channel with a non-empty id already exists: its image and name are prefilled, the
            // button reads Update, and it is enabled only when the prefilled name is non-empty.
            if(channel != null && channel.getChannelId() != null && !channel.getChannelId().isEmpty()) {
                if(channel.getChannelImage()!=null && !channel.getChannelImage().isEmpty()) {
                    imageUrl = channel.getChannelImage();
                }
                if(userNameInput!=null && channel.getChannelSocialDisplayName() != null && !channel.getChannelSocialDisplayName().isEmpty()) {
                    userNameInput.setText(String.valueOf(channel.getChannelSocialDisplayName()));
                }
                if (addChannelText != null) {
                    ViewUtils.setTextRes(activity, R.string.txt_update, addChannelText);
                }
                if (userNameInput != null && userNameInput.getText() != null
                        && userNameInput.getText().length() != 0) {
                    if(addChannelCard!= null) {
                        addChannelCard.setCardBackgroundColor(DrawableUtils.getColor(activity,R.color.colorStart));
                        addChannelCard.setClickable(true);
                    }
                    if(addChannelText!= null) {
                        addChannelText.setTextColor(DrawableUtils.getColor(activity,R.color.white));
                        addChannelText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
                    }

                } else {
                    if(addChannelCard!= null) {
                        addChannelCard.setCardBackgroundColor(DrawableUtils.getColor(activity,R.color.color_disable_add_post));
                        addChannelCard.setClickable(false);
                    }
                    if(addChannelText!= null) {
                        addChannelText.setTextColor(DrawableUtils.getColor(activity,R.color.color_disable_add_post_txt));
                        addChannelText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(activity, R.drawable.ic_post_scheduler_left_dark_arrow_complete), null);
                    }
                }
                hasChannel =true;
            } else {
                // Without an id, a channel object may still carry a draft name and image; with no
                // channel the field and image are cleared. Either way the button reads Connect and
                // starts disabled.
                if(channel != null) {
                    if(channel.getChannelImage()!=null && !channel.getChannelImage().isEmpty()) {
                        imageUrl = channel.getChannelImage();
                    }
                    if(userNameInput!=null && channel.getChannelSocialDisplayName() != null && !channel.getChannelSocialDisplayName().isEmpty()) {
                        userNameInput.setText(String.valueOf(channel.getChannelSocialDisplayName()));
                    }
                } else {
                    if(userNameInput != null){
                        Editable ed = userNameInput.getText();
                        ed.clear();
                    }
                    imageUrl = null;
                }
                if (addChannelText != null) {
                    ViewUtils.setTextRes(activity,R.string.txt_connect , addChannelText);
                }
                if(addChannelCard!= null) {
                    addChannelCard.setCardBackgroundColor(DrawableUtils.getColor(activity,R.color.color_disable_add_post));
                    addChannelCard.setClickable(false);
                }
                if(addChannelText!= null) {
                    addChannelText.setTextColor(DrawableUtils.getColor(activity,R.color.color_disable_add_post_txt));
                    addChannelText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(activity, R.drawable.ic_post_scheduler_left_dark_arrow_complete), null);
                }
                hasChannel =false;
            }
            if(userNameInput != null) {
                // Added after the prefill, so the setText calls above do not reach this watcher.
                userNameInput.addTextChangedListener(new SearchTextWatcher(this,4));
            }

            // An error stored before the view existed is shown now, once.
            if (pendingError != null && !pendingError.isEmpty()) {
                showMessage(pendingError, MessageType.ERROR);
                pendingError = null;
            }

            // Draws the prefilled picture or the empty-state placeholders.
            refreshProfileImage();
        }
    }

    @Override
    public final void onDestroyView() {
        // Unhooks click listeners and drops view references; coordinatorRoot and rootView are kept
        // until onCreateView replaces them.
        super.onDestroyView();
        if (addChannelText != null) {
            addChannelText = null;
        }
        if (userNameInput != null) {
            userNameInput = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (profileLayout != null) {
            profileLayout.setOnClickListener(null);
            profileLayout.removeAllViews();
            profileLayout = null;
        }
        if (shimmerContainer != null) {
            shimmerContainer.removeAllViews();
            shimmerContainer = null;
        }
        if (profileImage != null) {
            profileImage = null;
        }
        if (updateImageView != null) {
            updateImageView = null;
        }
        if (addChannelCard != null) {
            addChannelCard.setOnClickListener(null);
            addChannelCard.removeAllViews();
            addChannelCard = null;
        }
    }

    /**
     * Notifies the host, logs the press, then validates the name. A non-empty name without spaces
     * is copied with imageUrl into channel, handed to the host activity and submitted through the
     * repository, and the sheet is dismissed. An empty name, or one with a space, keeps the sheet
     * open with an error.
     */
    public final void saveChannel() {
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            // Stays null unless the picture is a local path, so a remote picture is not
            // re-uploaded.
            File file = null;
            if (callback != null) {
                // Action 1 is reported before validation, so it also fires for names that are then
                // rejected.
                callback.handleAction(1, null);
            }
            Analytics3.getSharedInstance().logEventWithParams(hasChannel?"insta_p_d_popup_update_button_click" : "insta_p_d_popup_create_button_click", "insta_p_d_popup", (sourceName != null && !sourceName.isEmpty())? sourceName : "channel_instagram", null);
            if (userNameInput != null && userNameInput.getText() != null
                    && userNameInput.getText().length() > 0) {
                CharSequence userName = userNameInput.getText();
                // A space anywhere rejects the name: "my shop" falls through to the error below,
                // while "my_shop" passes.
                if (userName != null && userName.length() > 0
                        && !(userName.toString().contains(" "))) {

                    if(channel == null){
                        channel = new SocialChannel();
                    }
                    channel.setChannelSocialDisplayName(userNameInput.getText().toString());
                    channel.setChannelImage(imageUrl);
                    // Create-post activities store the channel as currentChannel; the two main
                    // activities switch fragments when one other than HomeFragment is showing,
                    // then leave the channel as pendingChannel on scheduledFragment.
                    if(activity instanceof CreatePostActivity) {
                        ((CreatePostActivity)activity).currentChannel = channel;
                    } else if(activity instanceof CreatePostActivityTab) {
                        ((CreatePostActivityTab)activity).currentChannel = channel;
                    } else if(activity instanceof BusinessCardMainActivityTab) {
                        BusinessCardMainActivityTab businessCardMainActivityTab  = (BusinessCardMainActivityTab)activity;
                        if (businessCardMainActivityTab != null) {
                            SocialChannel selectedChannel = channel;
                            Fragment currentFragment = businessCardMainActivityTab.currentFragment;
                            if (currentFragment != null && !(currentFragment instanceof HomeFragment)) {
                                businessCardMainActivityTab.showScheduledFragment();
                            }
                            HomeFragment channelFragment = businessCardMainActivityTab.scheduledFragment;
                            if (channelFragment != null) {
                                channelFragment.pendingChannel = selectedChannel;
                            }
                        }
                    } else if(activity instanceof BusinessCardMainActivity) {
                        BusinessCardMainActivity businessCardMainActivity  = (BusinessCardMainActivity)activity;
                        if (businessCardMainActivity != null) {
                            SocialChannel selectedChannel = channel;
                            Fragment currentFragment = businessCardMainActivity.currentFragment;
                            if (currentFragment != null && !(currentFragment instanceof HomeFragment)) {
                                businessCardMainActivity.openChannelFragment();
                            }
                            HomeFragment channelFragment = businessCardMainActivity.scheduledFragment;
                            if (channelFragment != null) {
                                channelFragment.pendingChannel = selectedChannel;
                            }
                        }
                    }
                    // The cast progressView becomes the repository listener, so it receives the
                    // submit outcome and the failure or in-progress calls below.
                    ChannelPostRepository.getInstance().setListener((ProgressView) progressView);
                    ChannelPostRepository channelPostRepository = ChannelPostRepository.getInstance();
                    // Sheet state is copied into locals before the request is built.
                    Activity localActivity = activity;
                    boolean isUpdate = hasChannel;
                    SocialChannel currentChannel = channel;
                    int deleteFlag = deleteProfileImage ? 1 : 0;
                    // Only one request runs at a time: while the repository is busy, nothing is
                    // sent and the listener is told which action is in progress.
                    if (!ChannelPostRepository.isBusy) {
                        if (currentChannel != null && currentChannel.getChannelSocialDisplayName() != null) {
                            ChannelRequest request = new ChannelRequest();
                            // Only a local image is uploaded as a file
                            if (currentChannel.getChannelImage() != null && !currentChannel.getChannelImage().isEmpty()
                                    && !FileUtils.isHttpUrl(currentChannel.getChannelImage())) {
                                file = ImageFileHelper.getFile(currentChannel.getChannelImage());
                            }
                            // The delete flag is sent only for an update.
                            if (isUpdate) {
                                request.setIsDeleteProfile(deleteFlag);
                            }
                            // The name is trimmed only in the request; the channel object keeps it
                            // as typed.
                            request.setChannelSocialDisplayName(currentChannel.getChannelSocialDisplayName().trim());
                            request.setChannelId(currentChannel.getChannelId());
                            request.setChannelType(String.valueOf(8));
                            // The sheet is dismissed right after handing off the request, without
                            // waiting for its result.
                            channelPostRepository.submitChannel(localActivity, isUpdate, request, file);
                            dismissSafely();
                            return;
                        }
                        // Reached when the channel or its name is missing; this reports failure
                        // code -99 with the repository's default message.
                        ProgressView listener = channelPostRepository.listener;
                        if (listener != null) {
                            listener.onRequestFailed(-99, channelPostRepository.defaultErrorMessage, "channel_instagram");
                        }
                    } else {
                        ProgressView listener = channelPostRepository.listener;
                        if (listener != null) {
                            listener.onRequestInProgress(channelPostRepository.currentAction);
                        }
                    }
                    dismissSafely();
                    return;
                }

            }
            // Shown when the name is empty or contains a space.
            if(AppUtils2.isContextAlive(activity) && isAdded()) {
                showMessage(activity.getResources().getString(R.string.err_instagram_personal_profile_user_name), MessageType.ERROR);
            }
        }
    }

    /**
     * Reports action 0 to the host. When a picture is set, it shows a dialog with remove, gallery
     * and cancel buttons that cannot be cancelled; with no picture it opens the picker directly.
     */
    public final void showImageOptionsDialog() {
        if (!AppUtils2.isActivityAlive(activity) || !isAdded()) {
            return;
        }
        if (callback != null) {
            callback.handleAction(0, null);
        }
        if(imageUrl != null && !imageUrl.isEmpty()) {
            // The created dialog is stored in this object's target, and the object is passed to
            // every button listener.
            MultiplexedCallback debounce = new MultiplexedCallback(20,false);
            Activity localActivity = activity;
            // Wraps this sheet with code 0 and is shared by the three button listeners and the key
            // listener.
            ResultCallback6 listenerWeakUI = new ResultCallback6(InstagramProfileBottomSheet.this,0);
            try {
                if (AppUtils2.isContextAlive(localActivity)) {
                    View payView = LayoutInflater.from(localActivity).inflate(R.layout.dialog_select_image, null);
                    TextView galleryButton = (TextView) payView.findViewById(R.id.txtGalleryIGProfileConfirm);
                    TextView removeBtn = (TextView) payView.findViewById(R.id.txtRemoveIGProfileConfirm);
                    TextView cancelBtn = (TextView) payView.findViewById(R.id.txtNegativeIGProfileConfirm);
                    AlertDialogBuilder dialogTempl = new AlertDialogBuilder(localActivity,R.style.ThemeOverlay_App_MaterialAlertDialog);
                    dialogTempl.setView(payView);
                    // Back and outside touches do not close the dialog; only its buttons and the
                    // key listener act.
                    dialogTempl.setCancelable(false);
                    debounce.target = dialogTempl.create();
                    if (debounce.target != null) {
                        if (((DialogWrapper) debounce.target).getWindow() != null) {
                            ((DialogWrapper) debounce.target).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        ((DialogWrapper) debounce.target).show();
                        ((DialogWrapper) debounce.target).setCanceledOnTouchOutside(false);
                        // Resizes the shown dialog with 0.5 factors for both dimensions.
                        AppUtils2.resizeDialog(localActivity, (DialogWrapper) debounce.target, 0.5F, 0.5F);
                        if (removeBtn != null) {
                            // Remove and gallery share one listener type, told apart by modes 0
                            // and 1; cancel uses a card listener with code 3.
                            removeBtn.setOnClickListener(new ConfirmClickListener(debounce, localActivity, listenerWeakUI, 0));

                        }
                        if (galleryButton != null) {
                            galleryButton.setOnClickListener(new ConfirmClickListener(debounce, localActivity, listenerWeakUI, 1));
                        }
                        if (cancelBtn != null) {
                            cancelBtn.setOnClickListener(new CardClickListener(debounce, 3, localActivity, listenerWeakUI));
                        }
                        ((DialogWrapper) debounce.target).setOnKeyListener(new DialogKeyListener(localActivity, listenerWeakUI));
                    }
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        } else {
            pickProfileImage();
        }
    }

    /**
     * Asks the host activity to check storage permission for a picture pick; the two main
     * activities first set backState to PICK_IMAGE_FOR_IGP_PROFILE. Any other activity type gets
     * no call.
     */
    public final void pickProfileImage() {
        if (AppUtils2.isActivityAlive(activity)) {
            if (activity instanceof CreatePostActivity) {
                ((CreatePostActivity) activity).checkStoragePermission(true);
            } else if (activity instanceof CreatePostActivityTab) {
                ((CreatePostActivityTab) activity).checkStoragePermission(true);
            } else if (activity instanceof BusinessCardMainActivity) {
                BusinessCardMainActivity businessCardMainActivity = (BusinessCardMainActivity)activity;
                if (businessCardMainActivity != null) {
                    businessCardMainActivity.backState = BackState.PICK_IMAGE_FOR_IGP_PROFILE;
                    businessCardMainActivity.requestStoragePermission();
                }
            } else if (activity instanceof BusinessCardMainActivityTab) {
                BusinessCardMainActivityTab businessCardMainActivityTab = (BusinessCardMainActivityTab) activity;
                if (businessCardMainActivityTab != null) {
                    businessCardMainActivityTab.backState = BackState.PICK_IMAGE_FOR_IGP_PROFILE;
                    businessCardMainActivityTab.requestStoragePermission();
                }
            }
        }
    }

    /**
     * Does nothing once the view is destroyed. With a picture, it shows the shimmer, loads
     * imageUrl into profileImage and loads the update icon; without one, it hides the shimmer and
     * loads the add icon and the default profile drawable.
     */
    public final void refreshProfileImage() {
        if ( profileImage != null && imageLoader != null) {

            if (imageUrl != null && !imageUrl.isEmpty()) {
                if(shimmerContainer != null) {
                    shimmerContainer.setVisibility(View.VISIBLE);
                }
                imageLoader.load(profileImage, imageUrl, new ProfileImageLoadListener(this, 19));
                imageLoader.loadPlaceholder(R.drawable.ic_post_scheduler_igpp_profile_update, new ProfileActionListener(this, 0), LoadPriority.IMMEDIATE);
            } else {
                if(shimmerContainer != null) {
                    shimmerContainer.setVisibility(View.GONE);
                }
                imageLoader.loadPlaceholder(R.drawable.ic_post_scheduler_igpp_profile_add, new ProfileActionListener(this, 1), LoadPriority.IMMEDIATE);
                imageLoader.loadPlaceholder(R.drawable.ic_post_scheduler_igpp_profile, new ProfileActionListener(this, 2), LoadPriority.IMMEDIATE);
            }
        }
    }

    public final void showMessage(String message, MessageType type) {
        // A null type falls back to DEFAULT; the message is anchored to coordinatorRoot and
        // addChannelCard.
        AppUtils2.showToastDelayed(type == null ? MessageType.DEFAULT : type, activity, coordinatorRoot, addChannelCard, message);
    }

    /**
     * Handles a picked image. An existing file over 1,000,000 bytes goes to ImageUploader in batch
     * mode with that target size, and its outcome comes back through MultiActionListener. A
     * smaller file becomes imageUrl directly and clears the delete flag. A missing file shows an
     * invalid-image warning.
     */
    public final void handleSelectedImage(int width, int height, String path, String error) {
        if(AppUtils2.isContextAlive(activity) && isAdded()) {
            // The error is shown when path is null or non-empty; an error with path "" falls
            // through to the file check instead.
            if (error != null && !error.isEmpty() && (path == null || !path.isEmpty())) {
                showMessage(error,MessageType.ERROR);
            } else {
                File myFile = ImageFileHelper.getFile(path);
                if (myFile != null && myFile.exists()) {
                    long maxFileSize = 1000000;
                    // A 1,500,000-byte file is uploaded, while an 800,000-byte file is used as is.
                    if (myFile.length() > maxFileSize) {
                        long targetSize = 1000000;
                        ImageUploader imageUploader = new ImageUploader(this.activity, true, targetSize);
                        imageUploader.callback = new MultiActionListener(InstagramProfileBottomSheet.this, 2);
                        imageUploader.channelIds = null;
                        imageUploader.isLargeScreen = false;
                        imageUploader.batchMode = true;
                        PostImage postImage = new PostImage();
                        postImage.originalImg = path;
                        // A width or height of 0 or less is sent as 2048.
                        postImage.height = height > 0 ? height : 2048;
                        postImage.width = width > 0 ? width : 2048;
                        ArrayList<PostImage> postImages = new ArrayList<>();
                        postImages.add(postImage);
                        imageUploader.startBatchUpload(this.activity, postImages);
                    } else {
                        imageUrl = path;
                        deleteProfileImage = false;
                        refreshProfileImage();
                    }
                } else {
                    if(AppUtils2.isContextAlive(activity) && isAdded()) {
                        showMessage(activity.getString(R.string.err_invalid_image), MessageType.WARNING);
                    }
                }
            }
        }
    }
}
