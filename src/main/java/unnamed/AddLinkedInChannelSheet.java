/*
 * Shows a bottom sheet where the user picks LinkedIn channels to add: one profile row with a
 * checkbox, and a list of pages. onViewCreated wires the clicks and asks ChannelPostRepository to
 * fetch channels for sessionId, with the listener field as progress view. updateChannels applies a
 * result by rebuilding the rows and enabling or greying out the add card. A tap on the add card,
 * or a failed result, calls publishSelection, which sends the chosen models to the repository
 * through parentFragment or the hosting create-post activity, and then the sheet dismisses.
 * sessionId and listener are read in onViewCreated, so they need their values before the view is
 * created; parentFragment is read at publish time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;
import java.util.Iterator;

public class AddLinkedInChannelSheet extends BaseBottomSheetFragment implements View.OnClickListener {

    /**
     * Pages chosen in the list. updateChannels empties it on every result, or makes a new one if
     * it is null. publishSelection puts its entries first in the batch it sends, and a non-empty
     * list alone lets the add card pass the check in onClick.
     */
    public ArrayList selectedChannels = new ArrayList();
    public ChannelsRequestModel currentChannel;
    public View rootView;
    public Activity activity;
    public ImageView imgClose;
    public TextView boldTextView;
    public CoordinatorLayout coordinatorBSDRoot;
    public RecyclerView listAllLinkedInPage;
    public TextView txtEmptyViewLinkedInProfile;
    public ProgressBar progressBarAddChannelList;
    /**
     * Session token passed to the fetch in onViewCreated, where it is read once for each created
     * view.
     */
    public String sessionId;
    /**
     * The list from the latest result, kept as the same object the adapter shows. Clearing it in
     * updateChannels or clearState therefore also empties the adapter's items and the list the
     * caller passed in.
     */
    public ArrayList channels;
    public CardView cardViewAddChannel;
    public TextView txt_AddChannelInfo;
    public TextView txt_AddFBPage;
    public ImageView imgChannel;
    public TextView txt_AlreadyAdded;
    public ImageView imgChannelTypes;
    public TextView txtChannelName;
    public TextView txtChannelDesc;
    public ProgressBar progressChannel;
    public MaterialCheckBox checkBoxChannel;
    public MixedItemAdapter adapter;
    /**
     * Profile model from the latest result. Its getAlreadyAdded() decides whether the profile row
     * shows a checkbox, and publishSelection adds it only when that flag is exactly false and the
     * checkbox is checked.
     */
    public ChannelsRequestModel selectedChannel;
    public ImageLoader3 imageLoader;
    public LinearLayout layAddChannel;
    public LinearLayout layLinkedInProfile;
    public View channelSeparator;
    public int selectedPosition = -1;
    /**
     * When set, publishSelection sends the batch through this fragment, and the activity is not
     * used as a target.
     */
    public HomeFragment parentFragment;
    /**
     * Cast to ProgressView in onViewCreated, so it must be null or a ProgressView, or that call
     * throws ClassCastException.
     */
    public Object listener;
    /**
     * Uptime in milliseconds of the last accepted click; onClick ignores taps that come 500 ms or
     * less after it.
     */
    public long mLastClickTime = 0;

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
        imageLoader = new ImageLoader3(context);
    }

    @Override
    public final void onClick(View view) {
        if (ActivityUtils.isContextValid(activity) && SystemClock.elapsedRealtime() - mLastClickTime > 500) { // prevent double click
            if (view != null && isAdded()) {
                // The stamp is taken only after the view checks pass, so a rejected call does not
                // start a new 500 ms window.
                mLastClickTime = SystemClock.elapsedRealtime();
                if (view.getId() == R.id.imgCloseBSD) {
                    dismissSafely();
                } else if (view.getId() == R.id.layLinkedInProfile) {
                    if (checkBoxChannel != null) {
                        // Tapping anywhere on the profile row flips its checkbox, so the whole row
                        // acts as one toggle.
                        checkBoxChannel.setChecked(!checkBoxChannel.isChecked());
                    }
                } else if (view.getId() == R.id.cardViewAddChannel) {
                    // The add card needs at least one selected page or a checked profile checkbox.
                    // With neither, a warning snackbar appears in the sheet's coordinator and the
                    // sheet stays open.
                    if ((selectedChannels == null || selectedChannels.size() <= 0) &&
                            (checkBoxChannel == null || !checkBoxChannel.isChecked())) {
                        ActivityUtils.showSnackbar(MessageType.WARNING, activity, coordinatorBSDRoot, null, activity.getResources().getString(R.string.err_no_select_channel));
                    } else {
                        // A null message makes publishSelection fall back to the no-channel error
                        // text if the batch it builds is empty.
                        publishSelection(null);
                        dismissSafely();
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, and the returned view is attached by the dialog host.
        // Each findViewById below returns null for an id the layout lacks, which is why every
        // later use is null-checked.
        rootView = inflater.inflate(R.layout.bsd_add_social_channels_from_linkedin, container, false);
        imgClose = rootView.findViewById(R.id.imgCloseBSD);
        layAddChannel = rootView.findViewById(R.id.layAddChannel);
        txt_AddChannelInfo = rootView.findViewById(R.id.txtAddChannelFBInfo);
        listAllLinkedInPage = rootView.findViewById(R.id.listAllLinkedInPage);
        txtEmptyViewLinkedInProfile = rootView.findViewById(R.id.txtEmptyViewLinkedInProfile);
        txt_AddFBPage = rootView.findViewById(R.id.txtEmptyViewLinkedInPage);
        cardViewAddChannel = rootView.findViewById(R.id.cardViewAddChannel);
        progressBarAddChannelList = rootView.findViewById(R.id.progressBarAddChannelListBSD);
        boldTextView = rootView.findViewById(R.id.txtAddChannel);
        layLinkedInProfile = rootView.findViewById(R.id.layLinkedInProfile);
        progressChannel = rootView.findViewById(R.id.progressChannel);
        imgChannel = rootView.findViewById(R.id.imgChannel);
        imgChannelTypes = rootView.findViewById(R.id.imgChannelTypes);
        txtChannelName = rootView.findViewById(R.id.txtChannelName);
        txtChannelDesc = rootView.findViewById(R.id.txtChannelDesc);
        checkBoxChannel = rootView.findViewById(R.id.checkBoxChannel);
        txt_AlreadyAdded = rootView.findViewById(R.id.txtAlreadyAddedChannel);
        channelSeparator = rootView.findViewById(R.id.channelSeparator);
        coordinatorBSDRoot = rootView.findViewById(R.id.coordinatorBSDRoot);

        // INVISIBLE rather than GONE hides the separator but keeps its space in the layout.
        if (channelSeparator != null) {
            channelSeparator.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // clearState also runs from onDetach. Each step checks for null first, so the second call
        // finds the fields already cleared.
        super.onDestroy();
        clearState();
    }

    @Override
    public final void onDestroyView() {
        // Removes click listeners and drops view references so this fragment does not keep the
        // destroyed view tree. onCreateView looks them all up again if a new view is made.
        super.onDestroyView();
        if (imgClose != null) {
            imgClose.setOnClickListener(null);
            imgClose = null;
        }
        if (layLinkedInProfile != null) {
            layLinkedInProfile.setOnClickListener(null);
            layLinkedInProfile.removeAllViews();
            layLinkedInProfile = null;
        }
        txt_AddChannelInfo = null;
        txt_AddFBPage = null;
        txtEmptyViewLinkedInProfile = null;
        progressBarAddChannelList = null;
        imgChannel = null;
        imgChannelTypes = null;
        txtChannelName = null;
        txtChannelDesc = null;
        txt_AlreadyAdded = null;
        checkBoxChannel = null;
        channelSeparator = null;
        if (layAddChannel != null) {
            layAddChannel.removeAllViews();
            layAddChannel = null;
        }
        if (cardViewAddChannel != null) {
            cardViewAddChannel.setOnClickListener(null);
            cardViewAddChannel.removeAllViews();
            cardViewAddChannel = null;
        }
        if (listAllLinkedInPage != null) {
            // Detaches the adapter from the RecyclerView; the adapter field itself stays until
            // clearState.
            listAllLinkedInPage.setAdapter(null);
            listAllLinkedInPage = null;
        }
        if (cardViewAddChannel != null) {
            cardViewAddChannel.removeAllViews();
            cardViewAddChannel.setOnClickListener(null);
            cardViewAddChannel = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        clearState();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The close icon, the profile row and the add card all route their clicks to this
        // fragment's onClick.
        super.onViewCreated(view, savedInstanceState);
        if (imgClose != null) {
            imgClose.setOnClickListener(this);
        }
        if (layLinkedInProfile != null) {
            layLinkedInProfile.setOnClickListener(this);
        }
        if (cardViewAddChannel != null) {
            cardViewAddChannel.setOnClickListener(this);
        }
        // The listener is set on the repository before the fetch call, which receives the
        // activity, sessionId and the constant 5.
        if (ChannelPostRepository.getInstance() != null) {
            ChannelPostRepository.getInstance().setListener((ProgressView) listener);
            ChannelPostRepository.getInstance().fetchSocialChannelByToken(activity, sessionId, 5);
        }
    }

    /**
     * Releases the activity, the profile model, the channel list, the adapter and the parent
     * fragment. The channel list is emptied first, which also empties the adapter's shared items.
     * selectedChannels and imageLoader are not touched.
     */
    public final void clearState() {
        if (activity != null) {
            activity = null;
        }

        if (selectedChannel != null) {
            selectedChannel = null;
        }

        if (channels != null) {
            if (channels.size() > 0) {
                channels.clear();
            }
            channels = null;
        }

        if (adapter != null) {
            adapter = null;
        }

        if (parentFragment != null) {
            parentFragment = null;
        }
    }

    /**
     * Applies one fetch result. Old rows are removed and the selection reset before the new list
     * and profile are stored. With code 200, a valid activity, the fragment added and an image
     * loader present, the page list, profile row and add card are rebuilt. Any other outcome hides
     * the progress bar and add card, publishes with msg and dismisses.
     */
    public final void updateChannels(ArrayList channelRequestModelList, ChannelsRequestModel channelsRequestModel, int responseCode, String msg) {
        if (channels != null && channels.size() > 0) {
            // The count is captured before clear() makes the size zero. With 3 old rows, the
            // adapter is told that positions 0 to 2 were removed.
            int preventRefCount = channels.size();
            channels.clear();
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(0, preventRefCount);
            }
        }

        if (selectedChannels != null) {
            if (selectedChannels.size() > 0) {
                selectedChannels.clear();
            }
        } else {
            selectedChannels = new ArrayList();
        }

        // The given list object is kept as is and becomes the items of the new adapter below.
        channels = channelRequestModelList;
        selectedChannel = channelsRequestModel;

        if (responseCode == 200 && ActivityUtils.isContextValid(activity) && isAdded() && imageLoader != null) {
            // The progress bar shows while the rows are rebuilt and is hidden again at the end of
            // this branch.
            if (progressBarAddChannelList != null && progressBarAddChannelList.getVisibility() != View.VISIBLE) {
                progressBarAddChannelList.setVisibility(View.VISIBLE);
            }

            // A null getAlreadyAdded() counts as already added for the profile and as not added
            // for a list entry, as their rows show them. This starts true when there is no
            // profile or the profile is already added. Any
            // list entry not yet added flips it to false.
            boolean isSelectedTokenAlreadyExist = selectedChannel == null || selectedChannel.getAlreadyAdded() == null || selectedChannel.getAlreadyAdded();

            // Checked only when the profile gives no reason to enable the card. Example: the
            // profile flag is true, and the pages are flagged true and null. The null page is not
            // Boolean.TRUE, so the loop stops with false and the card is enabled. Null entries are
            // skipped.
            if (isSelectedTokenAlreadyExist && channelRequestModelList != null && channelRequestModelList.size() > 0) {
                Iterator iterator = channelRequestModelList.iterator();
                while (iterator.hasNext()) {
                    ChannelsRequestModel channel = (ChannelsRequestModel) iterator.next();
                    if (channel != null && !Boolean.TRUE.equals(channel.getAlreadyAdded())) {
                        isSelectedTokenAlreadyExist = false;
                        break;
                    }
                }
            }

            // When every row is already added, the card is greyed, made unclickable and given the
            // disabled arrow drawable. Otherwise it gets the start colour, white text and the
            // other arrow drawable.
            if (isSelectedTokenAlreadyExist) {
                if (cardViewAddChannel != null) {
                    cardViewAddChannel.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.color_disable_add_post));
                    cardViewAddChannel.setClickable(false);
                }

                if (boldTextView != null) {
                    boldTextView.setTextColor(ResourceCompat.getColor(activity, R.color.color_disable_add_post_txt));
                    boldTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_dark_arrow_complete), null);
                }
            } else {
                if (cardViewAddChannel != null) {
                    cardViewAddChannel.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.colorStart));
                    cardViewAddChannel.setClickable(true);
                }

                if (boldTextView != null) {
                    boldTextView.setTextColor(ResourceCompat.getColor(activity, R.color.white));
                    boldTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
                }
            }

            // With pages present, the section, the empty text and the list are hidden first, then
            // the list is rebuilt and the section shown again at the end.
            if (channelRequestModelList != null && channelRequestModelList.size() > 0) {
                if (layAddChannel != null && layAddChannel.getVisibility() != View.GONE) {
                    layAddChannel.setVisibility(View.GONE);
                }

                if (txt_AddFBPage != null && txt_AddFBPage.getVisibility() != View.GONE) {
                    txt_AddFBPage.setVisibility(View.GONE);
                }

                if (listAllLinkedInPage != null && listAllLinkedInPage.getVisibility() != View.GONE) {
                    listAllLinkedInPage.setVisibility(View.GONE);
                }

                if (channels != null && !channels.isEmpty() && listAllLinkedInPage != null) {
                    // A new adapter is made on every result. It is built with the constant 7 and
                    // given the shared channels list, the activity and the image loader. Its row
                    // events go through a DelegatingCallback that holds this sheet.
                    MixedItemAdapter channelAdapter = new MixedItemAdapter(7);
                    channelAdapter.items = channels;
                    channelAdapter.activity = activity;
                    channelAdapter.imageLoader = imageLoader;
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    listAllLinkedInPage.setLayoutManager(linearLayoutManager);
                    adapter = channelAdapter;
                    channelAdapter.listener = new DelegatingCallback(this, 4);

                    listAllLinkedInPage.setVisibility(View.VISIBLE);
                    listAllLinkedInPage.setAdapter(adapter);
                    // Inserts for all rows from position 0 are announced after setAdapter.
                    adapter.notifyItemRangeInserted(0, channels.size());

                    if (txt_AddFBPage != null && txt_AddFBPage.getVisibility() != View.GONE) {
                        txt_AddFBPage.setVisibility(View.GONE);
                    }
                } else {
                    if (txt_AddFBPage != null) {
                        txt_AddFBPage.setVisibility(View.VISIBLE);
                    }

                    if (listAllLinkedInPage != null) {
                        listAllLinkedInPage.setVisibility(View.GONE);
                    }
                }

                if (layAddChannel != null && layAddChannel.getVisibility() != View.VISIBLE) {
                    layAddChannel.setVisibility(View.VISIBLE);
                }
            } else {
                if (layAddChannel != null && layAddChannel.getVisibility() != View.VISIBLE) {
                    layAddChannel.setVisibility(View.VISIBLE);
                }

                if (listAllLinkedInPage != null && listAllLinkedInPage.getVisibility() != View.GONE) {
                    listAllLinkedInPage.setVisibility(View.GONE);
                }

                if (txt_AddFBPage != null && txt_AddFBPage.getVisibility() != View.VISIBLE) {
                    txt_AddFBPage.setVisibility(View.VISIBLE);
                }
            }

            // The profile row appears only when the profile has a non-empty social id; otherwise
            // the profile empty text is shown instead.
            if (channelsRequestModel != null && channelsRequestModel.getChannelSocialId() != null && !channelsRequestModel.getChannelSocialId().isEmpty()) {
                if (layLinkedInProfile != null) {
                    layLinkedInProfile.setVisibility(View.VISIBLE);
                }

                if (txtEmptyViewLinkedInProfile != null) {
                    txtEmptyViewLinkedInProfile.setVisibility(View.GONE);
                }

                if (imgChannelTypes != null) {
                    imgChannelTypes.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_channel_linked_in_profile));
                }

                if (txtChannelName != null) {
                    // Only a non-empty display name is written; otherwise the text view keeps
                    // whatever it showed before.
                    String displayName = null;

                    if (channelsRequestModel.getChannelSocialDisplayName() != null && !channelsRequestModel.getChannelSocialDisplayName().isEmpty()) {
                        displayName = channelsRequestModel.getChannelSocialDisplayName();
                    }

                    if (displayName != null) {
                        txtChannelName.setText(displayName);
                    }
                }

                if (txtChannelDesc != null) {
                    StringUtils.setText(activity, R.string.txt_social_add_account_channel_linked_in_profile, txtChannelDesc);
                }

                // A null or true flag shows the already-added label with no checkbox. A false flag
                // shows the checkbox pre-checked, so an addable profile is in the batch unless the
                // user unticks it.
                if (channelsRequestModel.getAlreadyAdded() == null || channelsRequestModel.getAlreadyAdded()) {
                    if (checkBoxChannel != null) {
                        checkBoxChannel.setVisibility(View.GONE);
                    }

                    if (txt_AlreadyAdded != null) {
                        txt_AlreadyAdded.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (checkBoxChannel != null) {
                        checkBoxChannel.setVisibility(View.VISIBLE);
                        checkBoxChannel.setChecked(true);
                    }

                    if (txt_AlreadyAdded != null) {
                        txt_AlreadyAdded.setVisibility(View.GONE);
                    }
                }

                if (imgChannel != null && imageLoader != null) {
                    // selectedChannel is the same object as channelsRequestModel here, since it
                    // was set earlier in this method. The row's progress bar shows while the image
                    // loads at immediate priority, with an ImageLoadListener2 holding this sheet
                    // as the callback.
                    if (selectedChannel != null && selectedChannel.getChannelImage() != null && !selectedChannel.getChannelImage().isEmpty()) {
                        if (progressChannel != null) {
                            progressChannel.setVisibility(View.VISIBLE);
                        }

                        imageLoader.loadImage(imgChannel, selectedChannel.getChannelImage(), new ImageLoadListener2(this, 2), false, LoadPriority.IMMEDIATE);
                    } else {
                        // Without an image URL, the loader clears the view so a picture from an
                        // earlier result does not remain.
                        if (progressChannel != null) {
                            progressChannel.setVisibility(View.GONE);
                        }

                        if (imageLoader != null) imageLoader.clearImage(imgChannel);
                    }
                }
            } else {
                if (layLinkedInProfile != null) {
                    layLinkedInProfile.setVisibility(View.GONE);
                }

                if (txtEmptyViewLinkedInProfile != null) {
                    txtEmptyViewLinkedInProfile.setVisibility(View.VISIBLE);
                }
            }

            if (progressBarAddChannelList != null && progressBarAddChannelList.getVisibility() != View.GONE) {
                progressBarAddChannelList.setVisibility(View.GONE);
            }
        } else {
            // This branch handles a failure or an unusable state: the add card is hidden and
            // publishSelection runs with msg. selectedChannels was just cleared, so only the
            // profile can be in the batch, and only if its checkbox is still checked. An empty
            // batch shows msg as an error, or the no-channel text when msg is null or empty.
            if (progressBarAddChannelList != null && progressBarAddChannelList.getVisibility() != View.GONE) {
                progressBarAddChannelList.setVisibility(View.GONE);
            }

            if (cardViewAddChannel != null && cardViewAddChannel.getVisibility() != View.GONE) {
                cardViewAddChannel.setVisibility(View.GONE);
            }

            publishSelection(msg);
            dismissSafely();
        }
    }

    /**
     * Builds the batch from all selected pages, then the profile if its flag is exactly false and
     * its checkbox is checked; for example, two pages plus a checked addable profile give three
     * models. The target is parentFragment if set, else the activity if it is a
     * CreatePostActivity, else a CreatePostActivityTab. A valid target with a non-empty batch and
     * a repository becomes the repository's listener and receives addLinkedinChannels. Otherwise
     * the target shows msg, or the no-channel text, as an error. With no valid target, nothing
     * happens.
     */
    public final void publishSelection(String msg) {
        ArrayList channelsRequestModels = new ArrayList();

        if (selectedChannels != null && selectedChannels.size() > 0) {
            channelsRequestModels.addAll(selectedChannels);
        }

        if (selectedChannel != null && selectedChannel.getAlreadyAdded() != null && !selectedChannel.getAlreadyAdded() &&
                checkBoxChannel != null && checkBoxChannel.isChecked()) {
            channelsRequestModels.add(selectedChannel);
        }

        if (parentFragment != null) {
            // Validity is checked against the fragment's own context and added state, not against
            // this sheet's.
            if (ActivityUtils.isContextValid(parentFragment.context) && parentFragment.isAdded()) {
                if (ChannelPostRepository.getInstance() != null && channelsRequestModels.size() > 0) {
                    ChannelPostRepository.getInstance().setListener(parentFragment);
                    ChannelPostRepository.getInstance().addLinkedinChannels(parentFragment.baseActivity, channelsRequestModels);
                } else {
                    // This also runs when the batch is non-empty but the repository instance is
                    // null.
                    parentFragment.showMessage((msg == null || msg.isEmpty()) ? parentFragment.activity.getResources().getString(R.string.err_no_select_channel) : msg, MessageType.ERROR);
                }
            }
        } else if (activity != null && activity instanceof CreatePostActivity) {
            CreatePostActivity createPostActivity = (CreatePostActivity) activity;

            if (ActivityUtils.isActivityValid(createPostActivity)) {
                if (channelsRequestModels.size() > 0 && ChannelPostRepository.getInstance() != null) {
                    ChannelPostRepository.getInstance().setListener(createPostActivity);
                    ChannelPostRepository.getInstance().addLinkedinChannels(createPostActivity, channelsRequestModels);
                } else {
                    createPostActivity.showMessage((msg == null || msg.isEmpty()) ? createPostActivity.activity.getResources().getString(R.string.err_no_select_channel) : msg, MessageType.ERROR);
                }
            }
        } else if (activity != null && activity instanceof CreatePostActivityTab) {
            CreatePostActivityTab createPostActivityTab = (CreatePostActivityTab) activity;

            if (ActivityUtils.isActivityValid(createPostActivityTab)) {
                if (channelsRequestModels.size() > 0 && ChannelPostRepository.getInstance() != null) {
                    ChannelPostRepository.getInstance().setListener(createPostActivityTab);
                    ChannelPostRepository.getInstance().addLinkedinChannels(createPostActivityTab, channelsRequestModels);
                } else {
                    createPostActivityTab.showMessage((msg == null || msg.isEmpty()) ? createPostActivityTab.activity.getResources().getString(R.string.err_no_select_channel) : msg, MessageType.ERROR);
                }
            }
        }
    }
}
