package com.ui.social_share.activity;

import android.app.Dialog;
import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

import com.bg.socialcardmaker.R;

import unnamed.ChannelTypeDialog;
import unnamed.ChannelSelectionListener;
import unnamed.AddChannelBottomSheet;
import unnamed.InstagramChannelSheet;
import unnamed.ActivityLauncher;
import unnamed.AddLinkedInChannelSheet;
import unnamed.SocialChannelSheet;
import unnamed.SocialChannel;
import unnamed.CallbackDispatcher;
import unnamed.FileUtils2;
import unnamed.MessageDialogFragment;
import unnamed.ChannelListAdapter;
import unnamed.LinkHelper;
import unnamed.ApiResultListener;
import unnamed.CreatePostDialogListener;
import unnamed.ChannelResponse;
import unnamed.AlarmReminderDialogListener;
import unnamed.ProgressView;
import unnamed.ImageLoader2;
import unnamed.ApiRequestType;
import unnamed.ChannelPostRepository;
import unnamed.MessageType;
import unnamed.AppUtils2;
import unnamed.AccountSession;
import unnamed.ChannelsRequestModel;
import unnamed.InstagramPersonalGuideFragment;
import unnamed.TransferOwnershipListener;
import unnamed.CreatePostConnectionType;
import unnamed.InstagramProfileBottomSheet;
import unnamed.BrandImageAdapter;
import unnamed.PostDateTimeSheet;
import unnamed.OnActivityCallback;
import unnamed.ValuesListener;
import unnamed.KeyboardUtils;
import unnamed.ImageLoader3;
import unnamed.TypedHolder;
import unnamed.ConnectionListener2;
import unnamed.ChannelActionListener;
import unnamed.ChannelBatch;
import unnamed.SocialChannelSheet2;
import unnamed.ResultCallback8;
import unnamed.ProgressDialog2;
import unnamed.BaseActivity;
import unnamed.AppStateStore;

/**
 * Screen for writing a post and picking the channels it goes to. It also receives the results of
 * publishing, loading channels and adding channels through the listener interfaces it implements.
 * Every callback checks AppUtils2.isActivityAlive before touching views, and most build their text
 * through the activity field.
 */
public class CreatePostActivity extends BaseActivity implements
        View.OnClickListener,
        OnActivityCallback,
        ProgressView, ApiResultListener, ChannelSelectionListener,
        ValuesListener, ResultCallback8, ConnectionListener2, ChannelActionListener {
    public static String LOG_TAG = "CreatePostActivity";

    public MessageDialogFragment alertDialog;

    public RecyclerView channelListView;
    public RecyclerView imageRecyclerView;
    public ImageView channelIconThird, linkIcon;


    public FrameLayout addImageContainer;
    public ImageView deleteButton;
    public ImageView cropButton;
    public ImageView cameraIcon;
    public ImageView channelIconFifth;
    public ImageView firstImageView;

    public EditText messageInput;
    public TextView characterCountView, aiCaptionButton;
    public RelativeLayout scheduleLayout, galleryLayout, locationLayout, emptyStateLayout;
    public LinearLayout linkRowLayout, bottomLayout, hashTagLayout, aiToolsLayout;
    public TextView postTypeText, errorText, scheduleText, dateText, dateText2;
    public TextView titleView;
    public ImageView backButton;
    public LinearLayout fbSectionLayout;
    public LinearLayout channelListLayout;
    public TextView charCountText, charCountView;
    public BrandImageAdapter imageAdapter;
    public ChannelListAdapter channelAdapter;

    /**
     * The channels chosen for the post. The channel sheet is built from a copy of this list, so
     * changes to the list after the sheet opens do not reach it.
     */
    public ArrayList selectedChannels = new ArrayList<>();
    /**
     * The source for the sheet's retry list. Only entries with active status 1 or 3 are offered
     * there.
     */
    public ArrayList selectedChannels2 = new ArrayList<>();

    public CreatePostActivity activity;


    public LinkHelper linkHelper;
    public ProgressDialog2 progressDialog;
    public ActivityLauncher adapterHelper;
    public ImageLoader3 accountManager;
    public ImageLoader2 cropHelper;
    public InstagramChannelSheet instagramDialog;
    public AddChannelBottomSheet facebookFragment;
    public AddLinkedInChannelSheet channelListHelper;
    public InstagramProfileBottomSheet accountsHelper;
    public InstagramPersonalGuideFragment accountHelper;

    public SocialChannel currentChannel = null;
    /**
     * Replaced, never appended: each publish result clears it first, then fills it from the new
     * job list.
     */
    public final ArrayList channelAccounts = new ArrayList<>();
    public ArrayList channelItems = new ArrayList<>();
    public ArrayList channelTypeList = new ArrayList<>();
    public SocialChannel selectedChannel = null;
    public CreatePostConnectionType channelType = null;

    public String draftMessage = null;

    public boolean canAddVideos = false, hasMultipleTypes = false, isScheduled = false, hasTwitterChannel = false,
            isPostSchedule = false, hasLinkedInChannel = false;
    public boolean isPostEdited = false, isPublishing = false, channelsChanged = false;
    public PostDateTimeSheet presenter;

    public int retryCount = 0;

    public ChannelTypeDialog dataSource;

    public AccountSession accountListHelper;

    public CallbackDispatcher mediaSelector;
    public SocialChannelSheet mediaAdapterHelper;
    public View anchorView;
    /**
     * Time of the last accepted channel click, on the elapsedRealtime clock, so changes to the
     * wall clock do not affect the debounce.
     */
    public long lastClickTime = 0L;

    public FileUtils2 channelRepository;

    public Uri cameraImageUri;
    public ArrayList pendingFiles;

    @Override
    public final void onDestroy() {
        // The base class is torn down first. Everything below only drops references and listeners,
        // so the order does not affect it.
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
            // The adapters can outlive this screen, so their context reference is cleared before
            // the adapter field is dropped.
            imageAdapter.contextHolder = null;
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
            // The link helper and the progress dialog are dismissed while their fields are still
            // set, and only then cleared.
            dismissLinkHelper();

            linkHelper = null;
        }

        if (progressDialog != null) {
            hideProgressBar();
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
        // Cleared so this canceled result never asks the caller to refresh its channel list.
        channelsChanged = false;

        // A restored screen is not reused; close it instead.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, because returning from a picker or purchase screen can change what
        // the media icons and ads should show.
        toggleMediaIconsVisibility();
        AppUtils2.setAdVisibility(channelIconThird);

        // Users who bought ad-free never see the add-image container. Its null check covers a
        // resume where the view was never bound.
        if (AppStateStore.getInstance().isPurchasedAdFree()) {
            if (addImageContainer != null) {
                addImageContainer.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public final void onFailed(ApiRequestType requestType) {
        hideProgressBar();
    }


    @Override
    public final void onFailure(Throwable e) {
    }

    public final void resetState() {
        // Order matters: the list is emptied, a loading row is put at position 0, and then the
        // current selection is pushed back to the adapter.
        clearSelectedChannels();
        addLoadingItem(0);

        updateSelectedChannels(selectedChannels);

    }

    @Override
    public final void onPostResult(int errorCode, String errorMessage, ArrayList postsResultFillJobList) {
        if (AppUtils2.isActivityAlive(this)) {
            hideProgressBar();

            if (channelAccounts.size() > 0) {
                channelAccounts.clear();
            }

            if (postsResultFillJobList != null && postsResultFillJobList.size() > 0) {
                channelAccounts.addAll(postsResultFillJobList);
            }

            // A 201 with no jobs is treated like success for the retry counter, which goes back to
            // zero.
            if (errorCode == 201 && (postsResultFillJobList == null || postsResultFillJobList.isEmpty())) {
                retryCount = 0;
            }


            if (errorCode == -99) {
                showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
            } else {
                if (errorCode == 200) {
                    retryCount = 0;
                    trackPostEvent(
                            (isPostSchedule ? "post_schedule_success" : "post_publish_success"));

                    // Every result that reaches the server marks the cached post list as stale,
                    // whether it succeeded or failed.
                    AppStateStore.getInstance().setRemovePostListCache(true);
                    // An immediate publish with canAddVideos set keeps the screen open: the
                    // published channels are removed and a success message is shown. Any other
                    // success returns to the caller with the extras below.
                    if (!isPostSchedule && canAddVideos) {
                        removeChannelItems(false, true);
                        updateSelectedChannels(selectedChannels);

                        showPostSuccessMessage(errorMessage == null || errorMessage.isEmpty()
                                ? activity.getResources().getString(R.string.txt_instagram_personal_multi_post_success) : errorMessage);
                    } else {
                        Intent data = new Intent();
                        // The caller reads these four keys. is_refresh_channel_list tells it
                        // whether channels were added or dropped while this screen was open.
                        data.putExtra("is_post_schedule", isPostSchedule);
                        data.putExtra("post_scheduled_error_code", errorCode);
                        data.putExtra("post_scheduled_error_msg", errorMessage);
                        data.putExtra("is_refresh_channel_list", channelsChanged);

                        setResult(RESULT_OK, data);

                        finish();
                    }
                } else if (errorCode == 400 || errorCode == 404 || errorCode == 401) {
                    showTokenErrorDialog(errorCode, errorMessage);
                } else if (errorCode == 434) {
                    removeChannelItems(false, false);

                    showMessage(errorMessage == null || errorMessage.isEmpty()
                            ? activity.getResources().getString(R.string.posting_failed) : errorMessage,
                            MessageType.ERROR);
                    AppStateStore.getInstance().setRemovePostListCache(true);
                    AppStateStore.getInstance().setRemoveChannelListCache(true);
                    channelsChanged = true;
                } else {
                    trackPostEvent(
                            (isPostSchedule ? "post_schedule_failed" : "post_publish_failed"));

                    AppStateStore.getInstance().setRemovePostListCache(true);

                    showMessage(errorMessage == null || errorMessage.isEmpty()
                            ? activity.getResources().getString(R.string.posting_failed) : errorMessage,
                            MessageType.ERROR);
                }
            }
        }
    }

    public final void showAlarmReminderDialog() {
        // Any failure while building or showing the dialog is only logged, so the screen keeps
        // working.
        try {
            if (AppUtils2.isActivityAlive(this)) {
                MessageDialogFragment d = MessageDialogFragment.newConfirm(
                        activity.getResources().getString(R.string.txt_enable_alarm_reminder_title),
                        activity.getResources().getString(R.string.txt_enable_alarm_reminder_desc),
                        activity.getResources().getString(R.string.txt_enable_alarm_reminder_positive),
                        activity.getResources().getString(R.string.txt_enable_alarm_reminder_negative)

                );
                // Stored as alertDialog so showDiscardDialog can tell whether a dialog is already
                // on screen.
                alertDialog = d;
                d.themeResId = R.style.ThemeOverlay_App_MaterialAlertDialog_grey;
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

    @Override
    public final void onChannelsLoaded(ArrayList channels, ArrayList instagramChannels, ChannelsRequestModel requestModel,
                                       int errorCode, String errorMessage) {
        if (AppUtils2.isActivityAlive(this)) {
            if (errorCode == 200) {
                CreatePostConnectionType connectionType = channelType;
                if (connectionType == CreatePostConnectionType.FACEBOOK_CONNECTION) {
                    if (facebookFragment != null && facebookFragment.isAdded()) {
                        facebookFragment.showChannels(errorCode, errorMessage, channels);
                    }
                } else if (connectionType == CreatePostConnectionType.INSTAGRAM_CONNECTION) {
                    if (instagramDialog != null && instagramDialog.isAdded()) {
                        instagramDialog.showChannels(errorCode, errorMessage, instagramChannels);
                    }
                } else if (connectionType == CreatePostConnectionType.LINKED_IN_CONNECTION) {
                    if (channelListHelper != null && channelListHelper.isAdded()) {
                        channelListHelper.showLinkedInChannels(channels, requestModel, errorCode, errorMessage);
                    }
                }
            } else {
                hideProgressBar();
                if (facebookFragment != null) {
                    facebookFragment.hideProgress();
                }
                if (channelListHelper != null) {
                    channelListHelper.hideProgress();
                }
                if (instagramDialog != null) {
                    instagramDialog.hideProgress();
                }
                // A 201 here is an error, unlike in onPostResult. The server message is preferred
                // over the generic connection error.
                if (errorCode == 201) {
                    showMessage(errorMessage == null || errorMessage.isEmpty()
                            ? activity.getResources().getString(R.string.err_no_unable_to_connect) : errorMessage,
                            MessageType.ERROR);
                } else if (errorCode == -99) {
                    onNoInternet();
                    showMessage(activity.getResources().getString(R.string.err_no_unable_to_connect), MessageType.ERROR);
                } else if (errorCode == 404 || errorCode == 400 || errorCode == 401) {
                    showTokenErrorDialog(errorCode, errorMessage);
                }
            }
        }
    }


    public final void showDiscardDialog() {
        if (AppUtils2.isActivityAlive(this)) {

            // Stops a second dialog from stacking on one that is already visible.
            if (alertDialog != null) {
                if (alertDialog.isVisible()) {
                    return;
                }
            }

            String msg;
            // The wording differs while a post is being published or updated.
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


    public final void showMessage(String message, MessageType type) {
        AppUtils2.showToastDelayed(type, this, channelListView, anchorView, message);
    }

    @Override
    public final void onChannelClick(int channelId) {
        // Debounce: clicks less than 700 ms after the last accepted one are ignored. lastClickTime
        // moves only when a click gets through.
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
                // The sheet opens only when there is something to retry. Otherwise the user is
                // asked to refresh.
                if (selectedChannels2 != null && selectedChannels2.size() > 0) {
                    SocialChannelSheet2 d = new SocialChannelSheet2();
                    if (!d.isAdded() && !d.isVisible()) {
                        // Selected channels that can still be posted to
                        ArrayList channels = new ArrayList<>();
                        // Works on a snapshot of selectedChannels, so changes to the field while
                        // the loop runs do not affect it.
                        ArrayList channels2 = new ArrayList<>(selectedChannels);
                        if (channels2.size() > 0) {
                            for (int i = 0; i < channels2.size(); i++) {
                                // Channels with status -108, -111 or -99 are left out of the
                                // postable list. The others are marked selected on the original
                                // object, and then a clone is passed to the sheet.
                                if (channels2.get(i) == null
                                        || ((SocialChannel) channels2.get(i)).getActiveStatus().intValue() != -108
                                        && ((SocialChannel) channels2.get(i)).getActiveStatus().intValue() != -111
                                        && ((SocialChannel) channels2.get(i)).getActiveStatus().intValue() != -99) {
                                    ((SocialChannel) channels2.get(i)).setIsSelected(Boolean.TRUE);
                                    // A channel that fails to clone is skipped and logged. The
                                    // rest of the list is still built.
                                    try {
                                        channels.add(((SocialChannel) channels2.get(i)).clone());
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }


                        d.setChannelList(channels);


                        if (selectedChannels2 == null) {
                            selectedChannels2 = new ArrayList<>();
                        }

                        if (selectedChannels2.size() > 0) {
                            channels = new ArrayList<>();
                            for (int i = 0; i < selectedChannels2.size(); i++) {
                                if (selectedChannels2.get(i) != null && ((SocialChannel) selectedChannels2.get(i)).getActiveStatus() != null) {
                                    // Only status 1 or 3 counts as retryable. These are marked
                                    // unselected on the original before cloning, so the retry list
                                    // opens with nothing ticked. Entries with a null status are
                                    // skipped.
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
                            d.setRetryChannelList(channels);
                        } else {
                            d.setRetryChannelList(null);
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


    @Override
    public final void onChannelAddResult(int errorCode, String errorMessage, String eventName) {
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
                // A successful add marks the channel list as changed and stale. It then registers
                // this screen as listener before reloading, so the new list arrives in
                // onChannelsLoaded.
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
                        // The dispatcher is created on first use. If its dialog is already
                        // showing, this result is dropped, so the user never gets two transfer
                        // prompts.
                        if (mediaSelector == null) {
                            mediaSelector = new CallbackDispatcher(2, (byte) 0);
                        }
                        if (mediaSelector != null && mediaSelector.isDialogShowing()) {
                            return;
                        }
                        if (eventName != null && !eventName.isEmpty() && errorMessage != null) {
                            ChannelBatch journeyCrop = TypedHolder.getMainInstance().getPlainGson().fromJson(eventName, ChannelBatch.class);
                            ChannelResponse profile = TypedHolder.getMainInstance().getPlainGson().fromJson(errorMessage, ChannelResponse.class);
                            if (journeyCrop != null && profile != null && profile.getData() != null) {
                                String text = activity.getResources().getString(R.string.txt_transfer_ownership_desc_s);
                                String channelName = "";
                                final ArrayList list = profile.getData().getChannelList();
                                if (list != null && list.size() > 0) {
                                    // The singular description is used for up to two channels and
                                    // the plural one for three or more.
                                    if (list.size() > 2) {
                                        text = activity.getResources().getString(R.string.txt_transfer_ownership_desc_m);
                                    }
                                    // Display names are joined with ", ". For example, three
                                    // channels named A, B and C give "A, B, C".
                                    for (int i = 0; i < list.size(); i++) {
                                        channelName = channelName.concat(((ChannelResponse.ChannelInfo) list.get(i)).getChannelSocialDisplayName());
                                        if (i != list.size() - 1) {
                                            channelName = channelName.concat(", ");
                                        }
                                    }
                                    if (channelName != null && !text.isEmpty()) {
                                        // With a missing or empty channel list, this step is
                                        // skipped. The description then stays unformatted and
                                        // channelName stays empty.
                                        text = String.format(text, channelName);
                                    }
                                }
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
                // The failure is logged to analytics only when an event name is present. The
                // server message is preferred over the generic add-failed text.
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

}
