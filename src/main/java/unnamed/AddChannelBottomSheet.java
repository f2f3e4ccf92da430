/*
 * Shows a bottom sheet that lists the social channels fetched for sourceId and passes the chosen
 * ones on to whoever hosts the sheet. onViewCreated wires the click handling and asks
 * ChannelPostRepository to fetch channels, with listener registered as its progress callback.
 * onChannelsFetched then fills the list, enables or disables the add card and switches between the
 * list, empty text and progress views. The add card and the fetch-error path both end in
 * submitSelection, which routes the selection to parentHost if it is set, otherwise to a
 * CreatePostActivity or CreatePostActivityTab host, and the sheet then dismisses itself. sourceId,
 * listener and parentHost are public fields read in onViewCreated and submitSelection, so a caller
 * sets them before showing the sheet.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;
import java.util.Iterator;

public class AddChannelBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener {
    public static final int DEFAULT_RESULT = 0;
    /**
     * Starts empty, and onChannelsFetched clears it (or recreates it if null) on every fetch.
     * onClick treats an empty list as nothing selected, and submitSelection sends a copy of it
     * rather than the list itself.
     */
    public ArrayList<ChannelsRequestModel> selectedItems = new ArrayList<>();
    public String sourceId;
    public Activity activity;
    public ArrayList<ChannelsRequestModel> channels;
    public View rootView;
    public CoordinatorLayout rootLayout;
    public ImageView closeButton;
    public LinearLayout addChannelLayout;
    public RecyclerView pageList;
    public TextView emptyView;
    public ProgressBar progressBar;
    public CardView addChannelCard;
    public TextView addChannelLabel;
    /**
     * Cast to ProgressView in onViewCreated, so any other non-null type throws ClassCastException
     * there.
     */
    public Object listener;
    public ImageLoader3 channelHelper;
    public MixedItemAdapter adapter;
    public int selectedIndex = -1;
    /**
     * elapsedRealtime of the last accepted click, used for the 500 ms debounce in onClick.
     */
    public long lastClickTime = 0;
    public ChannelsRequestModel selectedChannel;
    /**
     * When non-null, submitSelection reports to this host instead of the activity. reset clears
     * it.
     */
    public HomeFragment parentHost;

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Prefers the host activity and falls back to casting the context, which throws
        // ClassCastException for a non-Activity context.
        this.activity = getActivity() != null ? getActivity() : (Activity) context;
        // A new loader is built on each attach. onChannelsFetched treats a null loader as a
        // failure.
        this.channelHelper = new ImageLoader3(context);
    }

    @Override
    public final void onClick(View v) {
        // Drops the click if the activity is gone, the view is null, the fragment is detached, or
        // it comes within 500 ms of the last accepted click. For example, clicks at 1000 and 1400
        // ms: the second is ignored (400 <= 500), but a click at 1501 is accepted.
        if (!AppUtils2.isContextAlive(this.activity) || SystemClock.elapsedRealtime() - this.lastClickTime <= 500 || v == null || !isAdded()) {
            return;
        }
        // Only accepted clicks move the timestamp, so ignored taps don't extend the window.
        this.lastClickTime = SystemClock.elapsedRealtime();
        if (v.getId() == R.id.imgCloseBSD) {
            dismissSafely();
        } else if (v.getId() == R.id.cardViewAddChannel) {
            // With nothing selected, the sheet stays open and shows a warning toast anchored to
            // rootLayout. That is why rootLayout and the resources are checked first.
            if (this.selectedItems == null || this.selectedItems.size() <= 0) {
                CoordinatorLayout coordinatorLayout = this.rootLayout;
                if (coordinatorLayout != null && AppUtils2.isContextAlive(this.activity) && isAdded() && this.activity.getResources() != null) {
                    AppUtils2.showToastDelayed(MessageType.WARNING, this.activity, this.rootLayout, null, this.activity.getResources().getString(R.string.err_no_select_channel));
                }
            } else {
                // The selection is non-empty here, so submitSelection forwards it rather than
                // showing an error.
                submitSelection(null);
                dismissSafely();
            }
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. Click listeners are added later, in
        // onViewCreated.
        View inflate = inflater.inflate(R.layout.bsd_add_social_channels_from_facebook, container, false);
        this.rootView = inflate;
        // Views are cached in fields that onDestroyView nulls, which is why every other method
        // null-checks them.
        this.rootLayout = (CoordinatorLayout) inflate.findViewById(R.id.coordinatorBSDRoot);
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.imgCloseBSD);
        this.addChannelLayout = (LinearLayout) this.rootView.findViewById(R.id.layAddChannel);
        this.pageList = (RecyclerView) this.rootView.findViewById(R.id.listAllFacebookPage);
        this.emptyView = (TextView) this.rootView.findViewById(R.id.txtEmptyViewFacebookPage);
        this.addChannelCard = (CardView) this.rootView.findViewById(R.id.cardViewAddChannel);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progressBarAddChannelListBSD);
        this.addChannelLabel = (TextView) this.rootView.findViewById(R.id.txtAddChannel);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // reset also runs from onDetach. Each of its steps checks for null first, so running it
        // twice does no harm.
        reset();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches the click listeners and the adapter so the discarded views no longer reference
        // this fragment. The adapter field itself is cleared by reset.
        View view = this.closeButton;
        if (view != null) {
            view.setOnClickListener(null);
            this.closeButton = null;
        }
        TextView textView = this.emptyView;
        if (textView != null) {
            this.emptyView = null;
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            this.progressBar = null;
        }
        LinearLayout linearLayout = this.addChannelLayout;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            this.addChannelLayout = null;
        }
        CardView cardView = this.addChannelCard;
        if (cardView != null) {
            cardView.setOnClickListener(null);
            this.addChannelCard.removeAllViews();
            this.addChannelCard = null;
        }
        RecyclerView recyclerView = this.pageList;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.pageList = null;
        }
        CardView cardView2 = this.addChannelCard;
        if (cardView2 != null) {
            cardView2.removeAllViews();
            this.addChannelCard.setOnClickListener(null);
            this.addChannelCard = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        reset();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View view2 = this.closeButton;
        if (view2 != null) {
            // Listeners are attached here and removed in onDestroyView, so they follow the view
            // lifecycle.
            view2.setOnClickListener(this);
        }
        CardView cardView = this.addChannelCard;
        if (cardView != null) {
            cardView.setOnClickListener(this);
        }
        // A fetch starts each time the view is created, so recreating the view fetches the
        // channels again.
        if (ChannelPostRepository.getInstance() != null) {
            ChannelPostRepository.getInstance().setListener((ProgressView) this.listener);
            ChannelPostRepository.getInstance().fetchSocialChannelByToken(this.activity, this.sourceId, 1);
        }
    }

    /**
     * The channel list is the same object the adapter holds as items, so clearing it also empties
     * the adapter's data. selectedItems and channelHelper are kept.
     */
    public final void reset() {
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.channels != null) {
            if (this.channels.size() > 0) {
                this.channels.clear();
            }
            this.channels = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
        if (this.parentHost != null) {
            this.parentHost = null;
        }
    }

    /**
     * Removes the old rows and clears the selection before adopting items. items is stored by
     * reference and later shared with the adapter. Any code other than 200, a dead activity, a
     * detached fragment or a null loader leads to the error path.
     */
    public final void onChannelsFetched(int errorCode, String errorMessage, ArrayList<ChannelsRequestModel> items) {
        if (this.channels != null && this.channels.size() > 0) {
            // The size is read before clear because notifyItemRangeRemoved needs the old count.
            // For example, with 3 old rows it calls notifyItemRangeRemoved(0, 3).
            int size = this.channels.size();
            this.channels.clear();
            if (this.adapter != null) {
                this.adapter.notifyItemRangeRemoved(0, size);
            }
        }
        if (this.selectedItems != null) {
            if (this.selectedItems.size() > 0) {
                this.selectedItems.clear();
            }
        } else {
            this.selectedItems = new ArrayList<>();
        }
        this.channels = items;
        if (errorCode != 200 || !AppUtils2.isContextAlive(this.activity) || !isAdded() || this.channelHelper == null) {
            if (this.progressBar != null && this.progressBar.getVisibility() != View.GONE) {
                this.progressBar.setVisibility(View.GONE);
            }
            // The selection was just cleared, so submitSelection takes its no-pages branch. It
            // shows errorMessage, or the default no-channel text if errorMessage is null or empty.
            submitSelection(errorMessage);
            dismissSafely();
            return;
        }
        if (items != null && items.size() > 0) {
            // The add button is disabled when every channel has already been added.
            boolean allExists = true;
            // The loop stops at the first channel whose flag is not TRUE, and a null flag counts
            // as not added. For example, [true, null, true] gives allExists = false at the second
            // item.
            Iterator<ChannelsRequestModel> it = items.iterator();
            while (it.hasNext()) {
                ChannelsRequestModel channel = it.next();
                if (Boolean.TRUE.equals(channel.getAlreadyAdded())) {
                    continue;
                }
                allExists = false;
                break;
            }
            if (allExists) {
                if (this.addChannelCard != null) {
                    this.addChannelCard.setCardBackgroundColor(ResourceCompat.getColor(this.activity, R.color.color_disable_add_post));
                    // Besides greying the card out, this makes it non-clickable, so onClick is
                    // never reached for it.
                    this.addChannelCard.setClickable(false);
                }
                if (this.addChannelLabel != null) {
                    this.addChannelLabel.setTextColor(ResourceCompat.getColor(this.activity, R.color.color_disable_add_post_txt));
                    Drawable drawable = ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_left_dark_arrow_complete);
                    this.addChannelLabel.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                }
            } else {
                if (this.addChannelCard != null) {
                    this.addChannelCard.setCardBackgroundColor(ResourceCompat.getColor(this.activity, R.color.colorStart));
                    this.addChannelCard.setClickable(true);
                }
                if (this.addChannelLabel != null) {
                    this.addChannelLabel.setTextColor(ResourceCompat.getColor(this.activity, R.color.white));
                    Drawable drawable2 = ResourceCompat.getDrawable(this.activity, R.drawable.ic_post_scheduler_left_arrow_complete);
                    this.addChannelLabel.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable2, (Drawable) null);
                }
            }
            // Hides the content and shows the progress bar before building the list. The end of
            // this branch shows the add layout and hides the progress bar again.
            if (this.addChannelLayout != null && this.addChannelLayout.getVisibility() != View.GONE) {
                this.addChannelLayout.setVisibility(View.GONE);
            }
            if (this.emptyView != null && this.emptyView.getVisibility() != View.GONE) {
                this.emptyView.setVisibility(View.GONE);
            }
            if (this.pageList != null && this.pageList.getVisibility() != View.GONE) {
                this.pageList.setVisibility(View.GONE);
            }
            if (this.progressBar != null && this.progressBar.getVisibility() != View.VISIBLE) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            // items is non-empty here, so only a missing pageList leads to the empty view.
            if (this.channels == null || this.channels.isEmpty() || this.pageList == null) {
                if (this.emptyView != null && this.emptyView.getVisibility() != View.VISIBLE) {
                    this.emptyView.setVisibility(View.VISIBLE);
                }
                if (this.pageList != null && this.pageList.getVisibility() != View.GONE) {
                    this.pageList.setVisibility(View.GONE);
                }
            } else {
                ArrayList<ChannelsRequestModel> channels = this.channels;
                Activity activity = this.activity;
                ImageLoader3 channelHelper = this.channelHelper;
                RecyclerView pageList = this.pageList;
                // A new adapter is built on each fetch. It shares the channel list, the activity
                // and the image loader, and its item events go to a ListItemHandler bound to this
                // sheet.
                MixedItemAdapter oneViewAdapter = new MixedItemAdapter(5);
                oneViewAdapter.items = channels;
                oneViewAdapter.activity = activity;
                oneViewAdapter.imageLoader = channelHelper;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                pageList.setLayoutManager(linearLayoutManager);
                this.adapter = oneViewAdapter;
                oneViewAdapter.listener = new ListItemHandler(this, 4);
                this.pageList.setVisibility(View.VISIBLE);
                this.pageList.setAdapter(this.adapter);
                // The insert notification comes after setAdapter and covers every row, from 0 to
                // the list size.
                this.adapter.notifyItemRangeInserted(0, this.channels.size());
                if (this.emptyView != null && this.emptyView.getVisibility() != View.GONE) {
                    this.emptyView.setVisibility(View.GONE);
                }
            }
            if (this.addChannelLayout != null && this.addChannelLayout.getVisibility() != View.VISIBLE) {
                this.addChannelLayout.setVisibility(View.VISIBLE);
            }
            if (this.progressBar == null || this.progressBar.getVisibility() == View.GONE) {
                return;
            }
            this.progressBar.setVisibility(View.GONE);
            return;
        }
        // Null or empty result: shows the empty text, hides the list and the progress bar, and
        // hides the add card so nothing can be submitted.
        if (this.progressBar != null && this.progressBar.getVisibility() != View.GONE) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (this.addChannelLayout != null && this.addChannelLayout.getVisibility() != View.VISIBLE) {
            this.addChannelLayout.setVisibility(View.VISIBLE);
        }
        if (this.pageList != null && this.pageList.getVisibility() != View.GONE) {
            this.pageList.setVisibility(View.GONE);
        }
        if (this.emptyView != null && this.emptyView.getVisibility() != View.VISIBLE) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        if (this.addChannelCard == null || this.addChannelCard.getVisibility() == View.GONE) {
            return;
        }
        this.addChannelCard.setVisibility(View.GONE);
    }

    /**
     * Sends a copy of the selection to the first match among parentHost, a CreatePostActivity, or
     * a CreatePostActivityTab. Any other activity, or a target that is no longer alive, gets
     * nothing. With no pages or no repository, the target shows an error message instead.
     * Otherwise the target becomes the repository listener and the repository is asked to add the
     * pages.
     */
    public final void submitSelection(String errorMessage) {
        ArrayList<ChannelsRequestModel> pages = new ArrayList<>();
        if (this.selectedItems != null && this.selectedItems.size() > 0) {
            pages.addAll(this.selectedItems);
        }
        if (this.parentHost != null) {
            HomeFragment host = this.parentHost;
            // Liveness is checked on host.baseActivity, while the message text comes from
            // host.activity resources.
            if (AppUtils2.isContextAlive(host.baseActivity) && host.isAdded()) {
                if (ChannelPostRepository.getInstance() == null || pages.size() <= 0) {
                    host.showMessage((errorMessage == null || errorMessage.isEmpty()) ? host.activity.getResources().getString(R.string.err_no_select_channel) : errorMessage, MessageType.ERROR);
                    return;
                }
                // The listener is set right before the add call so that the add results reach this
                // host.
                ChannelPostRepository.getInstance().setListener(host);
                ChannelPostRepository.getInstance().addFacebookChannels(host.baseActivity, pages);
            }
        } else if (this.activity != null && (this.activity instanceof CreatePostActivity)) {
            CreatePostActivity activity = (CreatePostActivity) this.activity;
            if (AppUtils2.isActivityAlive(activity)) {
                if (pages.size() <= 0 || ChannelPostRepository.getInstance() == null) {
                    activity.showMessage((errorMessage == null || errorMessage.isEmpty()) ? activity.activity.getResources().getString(R.string.err_no_select_channel) : errorMessage, MessageType.ERROR);
                    return;
                }
                ChannelPostRepository.getInstance().setListener(activity);
                ChannelPostRepository.getInstance().addFacebookChannels(activity, pages);
            }
        } else if (this.activity != null && (this.activity instanceof CreatePostActivityTab)) {
            CreatePostActivityTab activity = (CreatePostActivityTab) this.activity;
            if (AppUtils2.isActivityAlive(activity)) {
                if (pages.size() <= 0 || ChannelPostRepository.getInstance() == null) {
                    activity.showMessage((errorMessage == null || errorMessage.isEmpty()) ? activity.activity.getResources().getString(R.string.err_no_select_channel) : errorMessage, MessageType.ERROR);
                    return;
                }
                ChannelPostRepository.getInstance().setListener(activity);
                ChannelPostRepository.getInstance().addFacebookChannels(activity, pages);
            }
        }
    }
}
