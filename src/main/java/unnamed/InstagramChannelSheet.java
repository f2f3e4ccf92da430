/*
 * Bottom sheet that asks ChannelPostRepository for a page's Instagram accounts when its view is
 * created, renders them through setChannels, and hands the chosen ones on through submitSelection.
 * setChannels takes a result code, a message and a list: on code 200 it builds a fresh
 * MixedItemAdapter and enables or disables the add button, and on any other code it passes the
 * message to the host and closes the sheet. submitSelection goes to parentFragment when that is
 * set, otherwise to a CreatePostActivity or CreatePostActivityTab host. View references are
 * dropped in onDestroyView, and data references in onDestroy and onDetach.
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

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;

// Bottom sheet dialog listing Instagram accounts that can be added as social channels

public class InstagramChannelSheet extends BaseBottomSheetFragment implements View.OnClickListener {

    public View rootView;
    public ChannelRequest2 channelData;
    /**
     * Accounts shown in the list; setChannels empties it and then keeps it or replaces it with the
     * incoming list, and releaseReferences sets it to null.
     */
    public ArrayList<ChannelRequest2> channels = new ArrayList<>();
    /**
     * Accounts to submit; within this class it is only cleared or re-created by setChannels, and
     * onClick requires it to be non-empty before submitting.
     */
    public ArrayList<ChannelRequest2> selectedChannels = new ArrayList<ChannelRequest2>();
    public Activity activity;
    public RecyclerView channelList;
    public ProgressBar progressBar;
    public LinearLayout emptyView, accountListLayout;
    /**
     * Elapsed-realtime stamp of the last accepted click, used by the 500 ms debounce in onClick.
     */
    public long lastClickTime = 0;
    // variable for constant default value;
    public static final int DEFAULT_CHANNEL_ID = 0;
    public ImageView closeButton;
    public CoordinatorLayout rootLayout;
    /**
     * When non-null, submitSelection reports to this fragment instead of the activity.
     */
    public HomeFragment parentFragment;
    /**
     * Page id sent with the account fetch in onViewCreated.
     */
    public String pageId;
    public CardView addChannelCard;
    public TextView addChannelText;
    /**
     * Created in onAttach and handed to each new adapter; setChannels treats a null loader like a
     * failed result.
     */
    public ImageLoader3 channelHelper;
    public Object callback;
    public MixedItemAdapter adapter;
    public int selectedPosition = -1;

    @Override
    public int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Prefers the fragment's activity and falls back to the attaching context, which must then
        // be an Activity for the cast to succeed.
        if (getActivity() != null) {
            this.activity = getActivity();
        } else {
            this.activity = (Activity) context;
        }
        channelHelper = new ImageLoader3(context);
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils2.isContextAlive(activity)) return;
        // A click counts only if more than 500 ms have passed since the last accepted one, e.g.
        // accepted at 1000 ms, ignored at 1400, accepted at 1600; the stamp moves only for
        // accepted clicks.
        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            if (view != null && isAdded()) {
                lastClickTime = SystemClock.elapsedRealtime();
                if (view.getId() == R.id.imgCloseBSD) {
                    dismissSafely();
                } else if (view.getId() == R.id.cardViewAddChannel) {
                    // With a selection, submitSelection(null) sends it and the sheet is dismissed
                    // right after; without one the sheet stays open and shows a warning.
                    if (selectedChannels != null && selectedChannels.size() > 0) {
                        submitSelection(null);
                        dismissSafely();
                    } else {
                        AppUtils2.showToastDelayed(MessageType.WARNING, activity, rootLayout, null, activity.getResources().getString(R.string.err_no_select_channel));
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bsd_add_social_channels_from_instagram, container, false);
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        channelList = rootView.findViewById(R.id.listAllIGProfile);
        progressBar = rootView.findViewById(R.id.progressBarIG);
        emptyView = rootView.findViewById(R.id.txtEmptyViewInstagramProfile);
        addChannelCard = rootView.findViewById(R.id.cardViewAddChannel);
        accountListLayout = rootView.findViewById(R.id.layInstagramAccountList);
        addChannelText = rootView.findViewById(R.id.txtAddChannel);
        rootLayout = rootView.findViewById(R.id.coordinatorBSDRoot);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (addChannelCard != null) {
            addChannelCard.setOnClickListener(this);
        }
        // Registers callback, cast to ProgressView, as the repository listener before starting the
        // fetch for pageId; with no repository instance nothing is fetched and the sheet keeps its
        // initial views.
        if (ChannelPostRepository.getInstance() != null) {
            ChannelPostRepository.getInstance().setListener((ProgressView) callback);
            ChannelPostRepository.getInstance().fetchSocialChannelByToken(activity, pageId, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both onDestroy and onDetach call releaseReferences; its null checks make the second call
        // a no-op.
        releaseReferences();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseReferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before the views are dropped, so those views no longer reference
        // this fragment.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (addChannelCard != null) {
            addChannelCard.setOnClickListener(null);
            addChannelCard.removeAllViews();
            addChannelCard = null;
        }
        if (channelList != null) {
            channelList = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (addChannelText != null) {
            addChannelText = null;
        }
    }

    /**
     * Clears and nulls the account list and drops activity, adapter and parentFragment; afterwards
     * submitSelection does nothing, since it needs a parent fragment or an activity.
     */
    public void releaseReferences() {
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.channels != null) {
            if (channels.size() > 0) {
                channels.clear();
            }
            this.channels = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
        if (this.parentFragment != null) {
            this.parentFragment = null;
        }
    }

    /**
     * Shows the fetched accounts; on failure passes the message on and closes the sheet.
     */
    public void setChannels(int code, String message, ArrayList<ChannelRequest2> channels) {
        RecyclerView.Adapter adapter;
        // Old rows are removed and reported to the adapter first, so the adapter's count matches
        // the emptied list.
        if (this.channels != null && this.channels.size() > 0) {
            final int itemCount = this.channels.size();
            this.channels.clear();
            adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(0, itemCount);
            }
        }

        // Every call starts with an empty selection, created if it was null.
        if (this.selectedChannels != null) {
            if (this.selectedChannels.size() > 0) {
                this.selectedChannels.clear();
            }
        } else {
            this.selectedChannels = new ArrayList<>();
        }

        // A null or empty incoming list keeps the emptied old list, or null, which sends a success
        // below into the empty-view branch.
        if (channels != null && channels.size() > 0) {
            this.channels = channels;
        }
        // Any other code, a dead activity, a detached fragment or a missing image loader counts as
        // failure; because the selection was just cleared, submitSelection shows message, or the
        // no-channel text when it is empty, before the sheet closes.
        if (code == 200 && AppUtils2.isContextAlive(activity) && isAdded() && channelHelper != null) {
            if (this.channels != null && this.channels.size() > 0) {
                int itemCount = this.channels.size();
                boolean flag = true;
                for (ChannelRequest2 channelRequest2 : this.channels) {
                    channelRequest2.toString();
                    // A null alreadyAdded counts as added, so the button is disabled when every
                    // account is added or unknown; e.g. [true, null] disables it, while [true,
                    // false] breaks at the second entry and enables it.
                    boolean alreadyAdded = channelRequest2.getAlreadyAdded() == null || channelRequest2.getAlreadyAdded();
                    if (!alreadyAdded) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    if (addChannelCard != null) {
                        addChannelCard.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.color_disable_add_post));
                        addChannelCard.setClickable(false);
                    }
                    if (addChannelText != null) {
                        addChannelText.setTextColor(ResourceCompat.getColor(activity, R.color.color_disable_add_post_txt));
                        addChannelText.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_dark_arrow_complete), null);
                    }
                } else {
                    if (addChannelCard != null) {
                        addChannelCard.setCardBackgroundColor(ResourceCompat.getColor(activity, R.color.colorStart));
                        addChannelCard.setClickable(true);
                    }
                    if (addChannelText != null) {
                        addChannelText.setTextColor(ResourceCompat.getColor(activity, R.color.white));
                        addChannelText.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
                    }
                }
                // A new adapter is built on each success and holds the same list object as
                // this.channels, so later changes to that list are seen by the adapter.
                MixedItemAdapter channelAdapter = new MixedItemAdapter(6);
                channelAdapter.items = this.channels;
                channelAdapter.context = this.activity;
                channelAdapter.imageLoader = this.channelHelper;
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                this.channelList.setLayoutManager(layoutManager);
                this.adapter = channelAdapter;
                channelAdapter.listener = new ListItemHandler(this, 5);
                this.channelList.setVisibility(View.VISIBLE);
                this.channelList.setAdapter(this.adapter);
                this.adapter.notifyItemRangeInserted(0, this.channels.size());
                // Success view: progress hidden, list container and list shown, empty view hidden;
                // each is changed only when not already in that state.
                if (this.progressBar != null && this.progressBar.getVisibility() != View.GONE) {
                    this.progressBar.setVisibility(View.GONE);
                }
                if (this.accountListLayout != null && this.accountListLayout.getVisibility() != View.VISIBLE) {
                    this.accountListLayout.setVisibility(View.VISIBLE);
                }
                if (this.channelList != null && this.channelList.getVisibility() != View.VISIBLE) {
                    this.channelList.setVisibility(View.VISIBLE);
                }
                if (this.emptyView != null && this.emptyView.getVisibility() != View.GONE) {
                    this.emptyView.setVisibility(View.GONE);
                }
            } else {
                // A success with no accounts hides the add button entirely and shows the empty
                // view instead of the list.
                if (addChannelCard != null) {
                    addChannelCard.setVisibility(View.GONE);
                }
                if (this.progressBar != null && this.progressBar.getVisibility() != View.GONE) {
                    this.progressBar.setVisibility(View.GONE);
                }
                if (this.accountListLayout != null && this.accountListLayout.getVisibility() != View.VISIBLE) {
                    this.accountListLayout.setVisibility(View.VISIBLE);
                }
                if (this.emptyView != null && this.emptyView.getVisibility() != View.VISIBLE) {
                    this.emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            submitSelection(message);
            dismissSafely();
        }
    }

    /**
     * Reports to the first target available: parentFragment, else a CreatePostActivity host, else
     * a CreatePostActivityTab host; any other activity, or none, makes this a no-op. The target
     * must still be alive; a non-empty selection with a repository instance registers the target
     * as listener and goes through addInstagramChannels, otherwise the target shows message, or
     * the no-channel text when message is null or empty, as an error.
     */
    public void submitSelection(String message) {
        if (this.parentFragment != null) {
            final HomeFragment fragment = this.parentFragment;
            final ArrayList<ChannelRequest2> requests = this.selectedChannels;
            // Returns without showing anything when the fragment's activity is gone or the
            // fragment is detached.
            if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded())
                return;

            if (ChannelPostRepository.getInstance() != null && requests != null && requests.size() > 0) {
                ChannelPostRepository.getInstance().setListener(fragment);
                ChannelPostRepository.getInstance().addInstagramChannels(fragment.activity, requests);
            } else {
                fragment.showMessage(message == null || message.isEmpty() ? fragment.context.getResources().getString(R.string.err_no_select_channel) : message, MessageType.ERROR);
            }
        } else {
            if (this.activity != null && this.activity instanceof CreatePostActivity) {
                CreatePostActivity createPostActivity = (CreatePostActivity) this.activity;
                final ArrayList<ChannelRequest2> requests = this.selectedChannels;
                if (!AppUtils2.isActivityAlive(createPostActivity)) return;

                // An empty selection shows the message instead, as in the fragment branch.
                if (requests != null && requests.size() > 0 && ChannelPostRepository.getInstance() != null) {
                    ChannelPostRepository.getInstance().setListener(createPostActivity);
                    ChannelPostRepository.getInstance().addInstagramChannels(createPostActivity, requests);
                } else {
                    createPostActivity.showMessage(message == null || message.isEmpty() ? createPostActivity.activity.getResources().getString(R.string.err_no_select_channel) : message, MessageType.ERROR);
                }
            } else if (this.activity != null && this.activity instanceof CreatePostActivityTab) {
                CreatePostActivityTab createPostActivityTab = (CreatePostActivityTab) this.activity;
                final ArrayList<ChannelRequest2> requests = this.selectedChannels;
                if (!AppUtils2.isActivityAlive(createPostActivityTab)) return;

                if (requests != null && requests.size() > 0 && ChannelPostRepository.getInstance() != null) {
                    ChannelPostRepository.getInstance().setListener(createPostActivityTab);
                    ChannelPostRepository.getInstance().addInstagramChannels(createPostActivityTab, requests);
                } else {
                    createPostActivityTab.showMessage(message == null || message.isEmpty() ? createPostActivityTab.activity.getResources().getString(R.string.err_no_select_channel) : message, MessageType.ERROR);
                }
            }
        }
    }
}
