/*
 * Bottom sheet that shows one channel account, with its user name and profile image, and lets the
 * user add it. onAttach captures the activity and an image loader, and onCreateView inflates the
 * layout and finds its views. onViewCreated wires the click targets, compares the account against
 * channelList to show an enabled or already-added state, and fills in the name and picture;
 * without a user name it dismisses at once. onClick sends a checked account to the host fragment
 * or to one of the two post-creation activities through ChannelPostRepository. The teardown
 * callbacks null out views and host references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bg.socialcardmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;

public class SocialChannelSheet extends BaseBottomSheetFragment implements View.OnClickListener {

    /**
     * When set, the add action goes through this host fragment. When null, it goes to the
     * activity, but only if that activity is one of the two post-creation screens.
     */
    public @Nullable HomeFragment channelSheetHost;
    /**
     * Must be set before the view is created; a null channel or an empty user name makes the sheet
     * dismiss itself.
     */
    public @Nullable TwitterAccount channel;
    /**
     * Raw list whose elements are cast to SocialChannel while checking for an account that was
     * already added.
     */
    public @Nullable ArrayList channelList;
    /**
     * Created in onAttach and used only when the profile image is loaded or the default image is
     * set.
     */
    public @Nullable ImageLoader3 imageLoader;

    public CircularImageView channelImage;
    public @Nullable TextView channelNameText;
    public @Nullable ImageView channelTypeImage;
    public @Nullable TextView alreadyAddedText;
    public @Nullable MaterialCheckBox channelCheckBox;
    public @Nullable CardView cardViewAddChannel;
    public @Nullable TextView addChannelText;
    public @Nullable CoordinatorLayout coordinatorRoot;

    public ImageView closeButton;
    public View rootView;
    public RelativeLayout layAddTwitterProfile;
    /**
     * Taken from getActivity() or, failing that, cast from the attach context. It is cleared in
     * both onDestroy and onDetach.
     */
    public Activity activity;
    public @Nullable ProgressBar progressBar;

    /**
     * The bundle carries nothing. channel, channelList and channelSheetHost live only in fields,
     * so a fragment recreated by the framework starts with them null.
     */
    public static SocialChannelSheet newInstance(){
        Bundle args = new Bundle();
        SocialChannelSheet fragment = new SocialChannelSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast fallback throws ClassCastException if the context is not an Activity.
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
        imageLoader = new ImageLoader3(context);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // Taps are ignored once the activity is no longer alive.
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        if(view.getId() == R.id.cardViewAddChannel){
            // The dismiss listener is told action 0 before the checkbox is read, so it hears every
            // tap on the add card, even one that adds nothing.
            ItemEventListener2 myClickListener = dismissListener;
            if (myClickListener != null) {
                myClickListener.handleAction(0, null);
            }
            // Adding needs the checkbox to be checked; an unchecked box leads to the warning toast
            // below.
            if(channelCheckBox != null && channelCheckBox.isChecked()){
                if(channelSheetHost != null) {
                    TwitterAccount channel = null;
                    if (channelCheckBox != null && channelCheckBox.isChecked()) {
                        channel = this.channel;
                    }
                    // If the host's context is gone or the host is detached, nothing is added and
                    // no message is shown, but the sheet still dismisses below.
                    if (AppUtils2.isContextAlive(channelSheetHost.context) && channelSheetHost.isAdded()) {
                        if (ChannelPostRepository.getInstance() != null && channel != null) {
                            // The host is set as the repository's listener before the add call, so
                            // the outcome of that call is reported to this host.
                            ChannelPostRepository.getInstance().setListener(channelSheetHost);
                            ChannelPostRepository.getInstance().addTwitterChannel(channelSheetHost.activity, channel);
                        } else {
                            // The host path warns with WARNING, while the activity paths below use
                            // ERROR.
                            channelSheetHost.showMessage(channelSheetHost.activity.getResources().getString(R.string.err_no_select_channel), MessageType.WARNING);
                        }
                    }
                }
                else{
                    // Activities other than the two post-creation screens take no action here.
                    if(activity != null && activity instanceof CreatePostActivity){
                        CreatePostActivity createPostActivity = (CreatePostActivity) activity;
                        TwitterAccount channel = null;
                        if (channelCheckBox != null && channelCheckBox.isChecked()) {
                            channel = this.channel;
                        }
                        if (AppUtils2.isActivityAlive(createPostActivity)) {
                            if (channel != null && ChannelPostRepository.getInstance() != null) {
                                ChannelPostRepository.getInstance().setListener(createPostActivity);
                                ChannelPostRepository.getInstance().addTwitterChannel(createPostActivity, channel);
                            } else {
                                createPostActivity.showMessage(createPostActivity.activity.getResources().getString(R.string.err_no_select_channel), MessageType.ERROR);
                            }
                        }
                    }
                    else if(activity != null && activity instanceof CreatePostActivityTab){
                        CreatePostActivityTab createPostActivity = (CreatePostActivityTab) activity;
                        TwitterAccount channel = null;
                        if (channelCheckBox != null && channelCheckBox.isChecked()) {
                            channel = this.channel;
                        }
                        if (AppUtils2.isActivityAlive(createPostActivity)) {
                            if (channel != null && ChannelPostRepository.getInstance() != null) {
                                ChannelPostRepository.getInstance().setListener(createPostActivity);
                                ChannelPostRepository.getInstance().addTwitterChannel(createPostActivity, channel);
                            } else {
                                createPostActivity.showMessage(createPostActivity.activity.getResources().getString(R.string.err_no_select_channel), MessageType.ERROR);
                            }
                        }
                    }
                }
                // Dismisses after every attempt on the checked path, including when no receiver
                // was found.
                dismissSafely();
            }
            else{
                // With the box unchecked, the sheet stays open and only a delayed warning toast is
                // shown.
                if(coordinatorRoot != null && AppUtils2.isContextAlive(activity) && isAdded() && activity.getResources() != null){
                    AppUtils2.showToastDelayed(MessageType.WARNING, activity, coordinatorRoot, null,activity.getResources().getString(R.string.err_no_select_channel));
                }
            }
        }
        else if(view.getId() == R.id.imgCloseBSD){
            dismissSafely();
        }
        else if(view.getId() == R.id.layAddTwitterProfile){

            ItemEventListener2 myClickListener = dismissListener;
            if (myClickListener != null) {
                // Action 2 is reported first, then the checkbox flips; tapping the row twice
                // returns it to its original state.
                myClickListener.handleAction(2, null);
            }
            if(channelCheckBox != null){
                channelCheckBox.setChecked(!channelCheckBox.isChecked());
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        rootView = inflater.inflate(R.layout.bsd_add_social_channels_from_twitter, container, false);
        coordinatorRoot = rootView.findViewById(R.id.coordinatorBSDRoot);
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        layAddTwitterProfile = rootView.findViewById(R.id.layAddTwitterProfile);
        channelNameText = rootView.findViewById(R.id.txtAddChannelName);
        channelCheckBox = rootView.findViewById(R.id.checkBoxAddChannel);
        cardViewAddChannel = rootView.findViewById(R.id.cardViewAddChannel);
        alreadyAddedText = rootView.findViewById(R.id.txtAlreadyAddedChannel);
        addChannelText = rootView.findViewById(R.id.txtAddChannel);
        channelImage = rootView.findViewById(R.id.imgChannel);
        channelTypeImage = rootView.findViewById(R.id.imgChannelTypes);
        // findViewById returns null for any id the layout lacks. The later code null-checks each
        // of these views before using it.
        progressBar = rootView.findViewById(R.id.progressChannel);

        return rootView;
    }


    @Override
    public void onDestroy() {
        // Clears the host and activity references so the sheet does not hold them after it is
        // destroyed.
        super.onDestroy();
        if (channelSheetHost != null) {
            channelSheetHost = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(closeButton != null){
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if(layAddTwitterProfile != null){
            // removeAllViews drops the children of the profile row and the add card before their
            // references are cleared.
            layAddTwitterProfile.removeAllViews();
            layAddTwitterProfile = null;
        }
        if(cardViewAddChannel != null){
            cardViewAddChannel.setOnClickListener(null);
            cardViewAddChannel.removeAllViews();
            cardViewAddChannel = null;
        }
        if(channelImage != null){
            channelImage = null;
        }
        if(closeButton!= null){
            closeButton = null;
        }
        if(channelTypeImage != null){
            channelTypeImage = null;
        }
        if(channelNameText != null){
            channelNameText = null;
        }
        if(alreadyAddedText != null){
            alreadyAddedText = null;
        }
        if(channelCheckBox != null){
            channelCheckBox = null;
        }
        if(progressBar != null){
            progressBar = null;
        }
        if(addChannelText != null){
            addChannelText = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (channelSheetHost != null) {
            channelSheetHost = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here, after the views were found in onCreateView, and each is
        // null-checked.
        if(layAddTwitterProfile != null){
            layAddTwitterProfile.setOnClickListener(this);
        }
        if(cardViewAddChannel != null){
            cardViewAddChannel.setOnClickListener(this);
        }
        if(closeButton != null){
            closeButton.setOnClickListener(this);
        }

        // The already-added check runs only when channelList and channel are both set and the user
        // id is non-empty. Otherwise the card, label and checkbox keep their layout defaults.
        if(channelList != null && channel != null && channel.getUserId() != null && !channel.getUserId().isEmpty()){
            boolean alreadyAdded = false;
            if(channelList.size() > 0){
                for (Object object: channelList) {
                    SocialChannel socialChannel = (SocialChannel) object;
                    // An entry matches when its channel type is the string "4" and its social id
                    // equals the user id, ignoring case. For example, type "4" with id "AbC"
                    // matches user id "abc". The first match ends the scan.
                    if(socialChannel != null && socialChannel.getChannelType() != null && socialChannel.getChannelType().equalsIgnoreCase(String.valueOf(4)) && socialChannel.getChannelSocialId() != null && ! socialChannel.getChannelSocialId().isEmpty()){
                        if(socialChannel.getChannelSocialId().equalsIgnoreCase(channel.getUserId())){
                            alreadyAdded = true;
                            break;
                        }
                    }
                }
            }
            // The already-added state greys the card and makes it unclickable, shows the dark
            // arrow and the already-added label, and hides the checkbox, so the add path cannot
            // start.
            if(alreadyAdded){
                if (cardViewAddChannel != null) {
                    cardViewAddChannel.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.color_disable_add_post));
                    cardViewAddChannel.setClickable(false);
                }
                if(addChannelText != null){
                    addChannelText.setTextColor(ResourceCompat.getColor(activity, R.color.color_disable_add_post_txt));
                    addChannelText.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_dark_arrow_complete) , null);
                }
                if(alreadyAddedText != null){
                    alreadyAddedText.setVisibility(View.VISIBLE);
                }
                if(channelCheckBox != null){
                    channelCheckBox.setVisibility(View.GONE);
                }

            }
            else{
                // Otherwise the card is enabled and the checkbox is shown pre-checked, so one tap
                // on the card adds the account.
                if (cardViewAddChannel != null) {
                    cardViewAddChannel.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.colorStart));
                    cardViewAddChannel.setClickable(true);
                }
                if(addChannelText != null){
                    addChannelText.setTextColor(ResourceCompat.getColor(activity, R.color.white));
                    addChannelText.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete) , null);
                }
                if(alreadyAddedText != null){
                    alreadyAddedText.setVisibility(View.GONE);
                }
                if(channelCheckBox != null){
                    channelCheckBox.setVisibility(View.VISIBLE);
                    channelCheckBox.setChecked(true);
                }
            }
        }

        // A non-empty user name is required; otherwise the sheet dismisses right after its view is
        // created.
        if(channel != null && channel.getUserName() != null && !channel.getUserName().isEmpty()){

            if (channelNameText != null) {
                channelNameText.setText(channel.getUserName());
            }
            if (channelTypeImage != null) {
                // The channel-type icon is always the same drawable, whatever the channel.
                channelTypeImage.setImageDrawable(ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_channel_twitter));
            }
            String profileUrl = channel.getProfileUrl();
            // The progress bar is shown while the URL loads, and ImageLoadListener2 built with
            // this sheet and 3 receives the load result.
            if (channelImage != null && imageLoader != null && profileUrl != null && !profileUrl.isEmpty()) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                imageLoader.load(channelImage, profileUrl, new ImageLoadListener2(this, 3), false, LoadPriority.IMMEDIATE);
            } else {
                // With no URL, image view or loader, the progress bar is hidden; the default
                // picture is set when both the view and the loader exist.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (channelImage != null && imageLoader != null) {
                    AppUtils2.loadDefaultProfileImage(channelImage, imageLoader);
                }
            }
        }
        else{
            dismissSafely();
        }
	}
}
