/*
 * Bottom sheet shown for one failed social post, offering retry, edit, reschedule and delete. The
 * caller passes the failure text and channel type through setData, the list fragment through
 * setCallback, and optionally fallback text through setDesc, all before the view is built.
 * onCreateView binds the views, and onViewCreated wires the click listeners and fills the message,
 * adding a tappable learn-more span when a channel type is set. onClick drops repeated taps and
 * routes each action to handlePostAction, which works through the list fragment's state and
 * methods. onDestroyView, onDestroy and onDetach drop the view, activity and callback references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;

import java.util.Objects;

public class FailedPostFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    public Activity activity;
    public ImageView closeButton,proRetryIcon;
    public TextView editText,rescheduleText,deletePostText, postFailedMessage;
    public String message;
    public SocialPostListFragment socialPostListFragment;
    public LinearLayout retryLayout;
    /**
     * Starts at -1, so the message shows as plain text unless setData passes a channel type of 0
     * or more.
     */
    public int learnMoreIndex = DEFAULT_VALUE-1;
    /**
     * Zero lets the first tap pass the 500 ms check, as long as more than 500 ms have passed since
     * boot.
     */
    public long lastClickTime = 0;
    /** Text shown in place of the failure message when the post carries none. */
    public String description;

    /** The post's failure message and its channel type (-1 for none), which picks the help link. */
    public final void setData(String message, int channelType) {
        this.message = message;
        this.learnMoreIndex = channelType;
    }

    public final void setCallback(SocialPostListFragment fragment) {
        this.socialPostListFragment = fragment;
    }

    public final String getDesc() {
        return description;
    }

    public final void setDesc(String description) {
        this.description = description;
    }

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            this.activity = getActivity();
        } else
            this.activity = (Activity) context;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.activity != null) {
            this.activity = null;
        }
        if (this.socialPostListFragment != null) {
            this.socialPostListFragment=null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (this.activity != null) {
            this.activity = null;
        }
        if (this.socialPostListFragment != null) {
            this.socialPostListFragment=null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.retryLayout != null) {
            this.retryLayout.setOnClickListener(null);
            this.retryLayout.removeAllViews();
            this.retryLayout=null;
        }
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton=null;
        }
        if (this.proRetryIcon != null) {
            this.proRetryIcon=null;
        }
        if (this.editText != null) {
            this.editText.setOnClickListener(null);
            this.editText=null;
        }
        if (this.rescheduleText != null) {
            this.rescheduleText.setOnClickListener(null);
            this.rescheduleText=null;
        }
        if (this.deletePostText != null) {
            this.deletePostText.setOnClickListener(null);
            this.deletePostText=null;
        }
        if (this.postFailedMessage != null) {
            this.postFailedMessage=null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(this.proRetryIcon != null){
                this.proRetryIcon.setVisibility(AppUtils2.isSchedulingFree() ? View.GONE: View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container adds it
        // itself.
        rootView = inflater.inflate(R.layout.bsd_update_failed_post, container, false);
        closeButton=  rootView.findViewById(R.id.imgCloseBSD);
        proRetryIcon = rootView.findViewById(R.id.imgProRetry);
        editText= rootView.findViewById(R.id.txtEdit);
        rescheduleText=  rootView.findViewById(R.id.txtReschedule);
        deletePostText=  rootView.findViewById(R.id.txtDeletePost);
        postFailedMessage=  rootView.findViewById(R.id.txtPostFailedMsg);
        retryLayout=  rootView.findViewById(R.id.layRetry);

        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.closeButton != null)
            this.closeButton.setOnClickListener(this);
        if (this.editText != null)
            this.editText.setOnClickListener(this);
        if (this.rescheduleText != null)
            this.rescheduleText.setOnClickListener(this);
        if (this.retryLayout != null)
            this.retryLayout.setOnClickListener(this);
        if (this.deletePostText != null) {
            this.deletePostText.setOnClickListener(this);
            // The red label is read from the activity's resources, so it is set only while the
            // activity is alive and the fragment is added; otherwise the layout's own text stays.
            if (AppUtils2.isActivityAlive(activity) && isAdded())
                this.deletePostText.setText(AppUtils2.colorizeText(R.color.color_red, activity, activity.getResources().getString(R.string.txt_delete_failed_post_bsd), activity.getResources().getString(R.string.txt_delete_failed_post_bsd)));
        }
        if(this.proRetryIcon != null){
                this.proRetryIcon.setVisibility(AppUtils2.isSchedulingFree() ? View.GONE: View.VISIBLE);
        }
        // A non-empty failure message wins; the description is used only when there is no message,
        // and if neither is set the layout text stays.
        if (this.postFailedMessage != null && this.message != null && !this.message.isEmpty() && AppUtils2.isActivityAlive(activity) && isAdded() ) {
            try {
                if (learnMoreIndex > -1) {
                    // For a message such as "Token expired", the text becomes "Token expired" plus
                    // a space plus the learn-more string.
                    this.postFailedMessage.setText(this.message.concat(" ").concat(activity.getResources().getString(R.string.txt_social_add_account_channel_fb_group_learn_more)));
                    this.postFailedMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    // The cast works because setting a movement method makes the TextView keep its
                    // text as a Spannable; with these two lines swapped the cast would throw and
                    // the catch below would swallow it.
                    Spannable mySpannable = (Spannable)this.postFailedMessage.getText();
                    Objects.toString(mySpannable);
                    TroubleshootClickSpan myClickableSpan = new TroubleshootClickSpan(this,1);
                    Resources resources = activity.getResources();
                    String messageFinal = this.message.concat(" ").concat(resources.getString(R.string.txt_social_add_account_channel_fb_group_learn_more));
                    String learnMoreString = activity.getString(R.string.txt_social_add_account_channel_fb_group_learn_more);
                    // indexOf finds the first copy, so if the message itself contains the
                    // learn-more string the span lands on that copy. For a 13-character message
                    // the span starts at 14, just past the space, and ends 14 plus the string's
                    // length later.
                    int startIndexMyClickableSpan = messageFinal.indexOf(learnMoreString);
                    int endIndexMyClickableSpan = messageFinal.indexOf(learnMoreString) + learnMoreString.length();
                    mySpannable.setSpan(myClickableSpan, startIndexMyClickableSpan, endIndexMyClickableSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    this.postFailedMessage.setText(this.message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.postFailedMessage != null && this.description != null && !this.description.isEmpty()) {
            this.postFailedMessage.setText(this.description);
        }
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtils2.isContextAlive(activity)) { return; }
        // ignore taps repeated within 500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500 || v == null || !isAdded()) return;
        lastClickTime = SystemClock.elapsedRealtime();

        // When scheduling is not free, retry opens the purchase flow on the list fragment's
        // activity and returns before dismissSafely, so the sheet stays open.
        if (v.getId() == R.id.layRetry) {
            if(!AppUtils2.isSchedulingFree()){
                if (socialPostListFragment != null) {
                    FragmentActivity mActivity = socialPostListFragment.getActivity();
                    if (AppUtils2.isContextAlive(mActivity)) {
                        KeyboardUtils.hideKeyboard(mActivity);
                        Bundle bundle = new Bundle();
                        bundle.putString("come_from", "retry_fail_post");
                        bundle.putString("extra_parameter_2", "home_menu_scheduled");
                        bundle.putString("screen_name", "home_screen");
                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(mActivity, bundle, new ProActivityCallback(mActivity,bundle,4));
                    }
                }
                return;
            }
            handlePostAction(FailedPostActionType.RETRY_POST);
        } else if (v.getId() == R.id.txtEdit) {
            handlePostAction(FailedPostActionType.EDIT_POST);
        } else if (v.getId() == R.id.txtReschedule) {
            handlePostAction(FailedPostActionType.RESCHEDULE_POST);
        } else if (v.getId() == R.id.txtDeletePost) {
            handlePostAction(FailedPostActionType.DELETE_POST);
        }

        // Every tap that passed the checks ends here, including the close button, which has no
        // branch of its own.
        dismissSafely();
    }

    /**
     * Does nothing without a list fragment, or when that fragment's activity is gone or the
     * fragment is not added; each action then works through that fragment's fields and methods.
     */
    public final void handlePostAction(FailedPostActionType failedPostActionType) {
        if (this.socialPostListFragment != null) {
            Objects.toString(failedPostActionType);
            if (!AppUtils2.isContextAlive(this.socialPostListFragment.activity) || !this.socialPostListFragment.isAdded()) return;
            if (failedPostActionType == FailedPostActionType.EDIT_POST) {
                // Set before either route, so the editor side gets the same value for edit and for
                // reschedule.
                this.socialPostListFragment.createAction = 4;
                // Ad-free users go straight to the post editor. Others go through the host
                // activity's onCardClick, using the tab variant only when useTabletLayout is set.
                // Any other activity type gets nothing.
                if(AppStateStore.getInstance().isPurchasedAdFree())
                    this.socialPostListFragment.openCreatePost();
                else {
                    if (this.socialPostListFragment.useTabletLayout && this.socialPostListFragment.activity instanceof BusinessCardMainActivityTab) {
                        ((BusinessCardMainActivityTab) this.socialPostListFragment.activity).onCardClick();
                    } else if (this.socialPostListFragment.activity instanceof BusinessCardMainActivity) {
                        ((BusinessCardMainActivity) this.socialPostListFragment.activity).onCardClick();
                    }
                }
            } else if (failedPostActionType == FailedPostActionType.RETRY_POST) {
                // Retry needs the host HomeFragment alive and added, a selected post and the
                // repository instance; the host is made the repository's listener before any
                // request.
                if(this.socialPostListFragment.getPostHost() != null) {
                    HomeFragment mHomeFrag = this.socialPostListFragment.getPostHost();
                    SocialPost selectedPost = this.socialPostListFragment.selectedPost;
                    if (AppUtils2.isContextAlive(mHomeFrag.activity) && mHomeFrag.isAdded() && selectedPost != null && ChannelPostRepository.getInstance() != null) {
                        ChannelPostRepository.getInstance().setListener(mHomeFrag);
                        ChannelPostRepository repository = ChannelPostRepository.getInstance();
                        Activity hostActivity = mHomeFrag.activity;
                        // Only one request runs at a time: while one is in flight, nothing is sent
                        // and the repository's listener is told which action is still running.
                        if (!ChannelPostRepository.isRequestInFlight) {
                            PostRequest postRequest = new PostRequest();
                            // The request carries only the post id and the post's owner,
                            // serialized to JSON with the shared Gson.
                            postRequest.setPostId(selectedPost.getPostId());
                            postRequest.setPostBelongTo(selectedPost.getPostBelongTo());
                            repository.submitPostNow(hostActivity, JsonHelper.getInstance().getGson().toJson(postRequest));
                        } else {
                            ProgressView stateListener = repository.listener;
                            if (stateListener != null) {
                                stateListener.onRequestInProgress(repository.currentAction);
                            }
                        }
                    }

                }
            }
            else if (failedPostActionType == FailedPostActionType.RESCHEDULE_POST) {
                // Takes exactly the same route as edit: ad-free users go to the editor, others go
                // through the host activity's onCardClick.
                this.socialPostListFragment.createAction = 4;
                if(AppStateStore.getInstance().isPurchasedAdFree())
                    this.socialPostListFragment.openCreatePost();
                else {
                    if(this.socialPostListFragment.useTabletLayout && this.socialPostListFragment.activity instanceof BusinessCardMainActivityTab){
                        ((BusinessCardMainActivityTab) this.socialPostListFragment.activity).onCardClick();
                    }else if(this.socialPostListFragment.activity instanceof BusinessCardMainActivity) {
                        ((BusinessCardMainActivity) this.socialPostListFragment.activity).onCardClick();
                    }
                }

            }
            else if (failedPostActionType == FailedPostActionType.DELETE_POST)
                this.socialPostListFragment.confirmDeletePost();



        }
    }
}
