/*
 * Shows the user's social channels in a list inside a HomeFragment host, plus an empty state with
 * one card per network for adding a channel. Remote-config statuses decide, per network, whether
 * its card is hidden (status 0), opens a feature popup (status 2) or starts a login flow.
 * onViewCreated applies those statuses, builds the adapter over the channels list and asks the
 * host to load. Loading, messages and login callbacks go through the host, so this fragment mostly
 * switches which of its views is visible. All tap entry points share one 500 ms click gate in
 * lastClickTime, and selectedIndex/selectedChannel carry the tapped row into create-post,
 * reconnect and removal handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Acts as click listener for the network cards and the error view, and as the listener handed to
 * the adapter, the channel type dialog and the Twitter and LinkedIn launchers.
 */
public class SocialChannelListFragment extends BaseFragment3 implements View.OnClickListener
	, ApiResultListener, ErrorCallback
{
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Bound in onCreateView. onDestroyView nulls most of these and releaseViews nulls the
	 * recycler, so every method checks each view for null before touching it.
	 */
	public ProgressBar progressBar;
	public RecyclerView channelRecyclerView;
	public SwipeRefreshLayout swipeRefreshLayout;
	public NestedScrollView emptyScrollView;
	public TextView loadingText;
	public TextView errorText;
	public TextView emptyText;
	public RelativeLayout errorLayout;
	public RelativeLayout parentLayout;
	public RelativeLayout emptyAddChannelLayout;

	/**
	 * One card per network in the empty state. onViewCreated shows or hides each from its
	 * remote-config status and routes its taps to onClick.
	 */
	public CardView instagramCard;
	public CardView facebookCard;
	public CardView twitterCard;
	public CardView linkedInCard;
	public CardView pinterestCard;
	public CardView googleCard;
	public CardView threadsCard;

	/**
	 * Copied from baseActivity in onAttach and cleared by releaseViews. Methods that check it with
	 * isContextAlive do nothing once it is gone.
	 */
	public Activity activity;

	/**
	 * Created in onCreate and passed to the adapter and the feature popups. showFeaturePopup shows
	 * nothing while it is null.
	 */
	public ImageLoader3 imageLoader;
	public ChannelPostRepository channelApi;
	/**
	 * Created lazily by connectInstagram and reused on later taps until releaseViews drops it.
	 */
	public InstagramProfileBottomSheet instagramPopup;
	/**
	 * Created lazily by onAddChannelClick and reused; its status fields are refreshed on every
	 * show.
	 */
	public ChannelTypeDialog channelTypeDialog;
	public MultiViewAdapter channelAdapter;

	/**
	 * The same list object is the adapter's items and is read by the host as
	 * channelsFragment.channels, so changes happen in place with matching adapter notifications.
	 * Entries may be null, and updateAfterRemove treats a list holding only one null entry as
	 * empty.
	 */
	public ArrayList channels = new ArrayList();

	/**
	 * Filled in onViewCreated from remote config. A null field means the config had no entry for
	 * that network, and the card logic treats that like any non-zero status, so the card shows.
	 */
	public SocialChannelStatus.ChannelStatus facebookStatus = null;
	public SocialChannelStatus.ChannelStatus instagramStatus = null;
	public SocialChannelStatus.ChannelStatus twitterStatus = null;
	public SocialChannelStatus.ChannelStatus linkedInStatus = null;
	public SocialChannelStatus.ChannelStatus pinterestStatus = null;
	public SocialChannelStatus.ChannelStatus googleStatus = null;
	public SocialChannelStatus.ChannelStatus threadsStatus = null;

	/**
	 * -1 together with a null selectedChannel means no selection. Only selectChannel assigns these
	 * two fields, so they always change together.
	 */
	public int selectedIndex = -1;
	public SocialChannel selectedChannel = null;

	/**
	 * Set to the what's-new source by onViewCreated and reset by every card tap. connectInstagram
	 * passes it to the sheet and to analytics, falling back to "channel_instagram" when it is null
	 * or empty.
	 */
	public String popupSource = null;

	/**
	 * Same pattern for LinkedIn. connectLinkedIn falls back to "home_menu_schedule" when this is
	 * null or empty.
	 */
	public String linkedInSource = null;

	/**
	 * Elapsed-realtime time of the last accepted tap. onAddChannelClick, onChannelClick and
	 * addChannel ignore taps within 500 ms of it. Example: a tap at 10000 is accepted, one at
	 * 10300 is ignored (300 is not over 500), and one at 10600 is accepted.
	 */
	public long lastClickTime = 0L;

	/**
	 * True when every network card was hidden by status 0 (or no card view exists). It stays false
	 * after a config failure in onViewCreated, and showEmptyState uses it to pick its layout.
	 */
	public boolean isEmptyState = true;

	public boolean pendingFlag = false;

	/**
	 * Set in onAttach from AppUtils2.isTablet. It chooses the tablet or phone create-post activity
	 * and the purchase-screen host in onChannelClick.
	 */
	public boolean isTabActivity = false;

	/**
	 * With a host that is not already loading, flags the channel cache for removal, puts the
	 * host's channels fragment into its refreshing state and starts a new load with the host's
	 * progress flag off. With no host, or while a load is running, it only stops the swipe
	 * spinner. onViewCreated also binds it as the pull-to-refresh listener.
	 */
	public final void stopRefreshing()
	{
		if (getHostFragment() != null &&
			!getHostFragment().channelsLoading)
		{
			UserSession.getInstance().setRemoveChannelListCache(true);

			HomeFragment hostFragment = getHostFragment();
			if (AppUtils2.isContextAlive(hostFragment.baseActivity) &&
				hostFragment.isAdded())
			{
				hostFragment.showProgress = false;
				// Goes through the host's channelsFragment reference rather than this, so the
				// refreshing state lands on whichever instance the host holds.
				SocialChannelListFragment channelsFragment = hostFragment.channelsFragment;
				if (channelsFragment != null)
				{
					channelsFragment.showRefreshingState();
				}
				hostFragment.loadChannels();
			}
		}
		else if (swipeRefreshLayout != null &&
			swipeRefreshLayout.isRefreshing())
		{
			// A pull starts the spinner, and SwipeRefreshLayout keeps spinning until
			// setRefreshing(false). This branch ends it when no new load is started.
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Selects only a non-null entry inside the list, otherwise clears the selection, so passing -1
	 * deselects. Example: with 3 channels, pos 2 selects the third, while pos 3 or -1 leaves index
	 * -1 and channel null.
	 */
	public final void selectChannel(int pos)
	{
		if (pos > -1 &&
			channels != null &&
			pos < channels.size() &&
			channels.get(pos) != null)
		{
			selectedIndex = pos;
			selectedChannel = (SocialChannel) channels.get(pos);
			return;
		}

		selectedIndex = -1;
		selectedChannel = null;
	}

	/**
	 * Messages go to the host; without a HomeFragment parent they are dropped.
	 */
	public final void showMessage(final String message, final MessageType messageType)
	{
		if (getHostFragment() != null)
		{
			getHostFragment().showMessage(message, messageType);
		}
	}

	/**
	 * Empties the list, then picks one of two layouts. When isEmptyState is true (every card
	 * hidden), only the add-channel layout shows, with text built from the format string and the
	 * app name. Otherwise the card scroll view shows inside the visible swipe layout, so the user
	 * can pick a network. Both layouts hide the recycler, the error view and the loading text.
	 */
	public final void showEmptyState()
	{
		clearChannels();

		if (isEmptyState)
		{
			if (emptyAddChannelLayout != null)
			{
				emptyAddChannelLayout.setVisibility(View.VISIBLE);
			}

			if (swipeRefreshLayout != null)
			{
				swipeRefreshLayout.setVisibility(View.GONE);
			}

			if (errorLayout != null)
			{
				errorLayout.setVisibility(View.GONE);
			}
			if (loadingText != null)
			{
				loadingText.setVisibility(View.GONE);
			}

			if (emptyScrollView != null)
			{
				emptyScrollView.setVisibility(View.GONE);
			}

			if (channelRecyclerView != null)
			{
				channelRecyclerView.setVisibility(View.GONE);
			}

			if (emptyText != null)
			{
				// The app name fills the placeholder of the format string; onViewCreated sets the
				// same text.
				emptyText.setText(String.format(getString(com.bg.socialcardmaker.R.string.err_empty_add_channel_list),
					getString(com.karumi.dexter.R.string.app_name)));
			}
		}
		else
		{
			if (emptyAddChannelLayout != null)
			{
				emptyAddChannelLayout.setVisibility(View.GONE);
			}

			if (swipeRefreshLayout != null)
			{
				swipeRefreshLayout.setVisibility(View.VISIBLE);
			}

			if (emptyScrollView != null)
			{
				emptyScrollView.setVisibility(View.VISIBLE);
			}
			if (errorLayout != null)
			{
				errorLayout.setVisibility(View.GONE);
			}

			if (channelRecyclerView != null)
			{
				channelRecyclerView.setVisibility(View.GONE);
			}

			if (loadingText != null)
			{
				loadingText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the error layout with its progress bar INVISIBLE, which keeps its space, and hides
	 * everything else. onClick makes the bar visible when the error view is tapped to retry.
	 */
	public final void showLoadingOnly()
	{
		if (progressBar != null)
		{
			progressBar.setVisibility(View.INVISIBLE);
		}

		if (errorLayout != null)
		{
			errorLayout.setVisibility(View.VISIBLE);
		}
		if (loadingText != null)
		{
			loadingText.setVisibility(View.GONE);
		}

		if (swipeRefreshLayout != null)
		{
			swipeRefreshLayout.setVisibility(View.GONE);
		}
		if (emptyScrollView != null)
		{
			emptyScrollView.setVisibility(View.GONE);
		}

		if (channelRecyclerView != null)
		{
			channelRecyclerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the channel type dialog after the 500 ms gate, clearing the selection first. It
	 * returns when a dialog with the same tag is already added. The seven statuses are copied in
	 * on every show, so the dialog sees current config values.
	 */
	@Override
	public final void onAddChannelClick()
	{
		if (AppUtils2.isContextAlive(baseActivity) &&
			isAdded() && SystemClock.elapsedRealtime() - lastClickTime > 500L)
		{
			lastClickTime = SystemClock.elapsedRealtime();

			selectChannel(-1);

			if (getChildFragmentManager() != null &&
				AppUtils2.isContextAlive(activity) &&
				isAdded())
			{
				FragmentManager childFragmentManager = getChildFragmentManager();
				Fragment existingDialog = childFragmentManager
					.findFragmentByTag(ChannelTypeDialog.class.getName());
				if (existingDialog != null &&
					existingDialog.isAdded())
				{
					return;
				}

				if (channelTypeDialog == null)
				{
					Bundle params = new Bundle();

					ChannelTypeDialog dialog = new ChannelTypeDialog();
					dialog.setArguments(params);
					channelTypeDialog = dialog;
				}

				if (channelTypeDialog != null &&
					!channelTypeDialog.isAdded() &&
					!channelTypeDialog.isVisible())
				{
					// Not cancelable, so back and outside taps don't dismiss it; it closes through
					// its own controls.
					channelTypeDialog.setCancelable(false);

					channelTypeDialog.listener = this;

					channelTypeDialog.instagramStatus = instagramStatus;
					channelTypeDialog.facebookStatus = facebookStatus;
					channelTypeDialog.twitterStatus = twitterStatus;
					channelTypeDialog.linkedInStatus = linkedInStatus;
					channelTypeDialog.pinterestStatus = pinterestStatus;
					channelTypeDialog.googleStatus = googleStatus;
					channelTypeDialog.threadsStatus = threadsStatus;

					channelTypeDialog
						.show(childFragmentManager, ChannelTypeDialog.class.getName());
				}
			}
		}
	}

	/**
	 * Logged in: reloads only when the boolean preference is true, switching the view to loading
	 * before stopRefreshing starts the load. Logged out: clears the list and shows the empty
	 * state.
	 */
	public final void reloadOnResume()
	{
		if (AppUtils2.isContextAlive(baseActivity) &&
			isAdded())
		{
			if (UserSession.getInstance().isLoggedIn())
			{
				if (((SharedPreferences) UserSession.getInstance().preferences)
					.getBoolean("postwizz_is_remove_channel_list_cache", false))
				{
					showRefreshingState();

					stopRefreshing();
				}
			}
			else
			{
				clearChannels();
				showEmptyState();
			}
		}
	}

	/**
	 * Applies a removal result to the selected row. On failure the row is redrawn; on success it
	 * leaves the shared list and the adapter, and an empty list (or one holding a single null)
	 * switches to the empty state. Either way it then shows the refreshing state and reloads.
	 * Example: with 4 items and selectedIndex 4 the list is untouched, but the reload still runs.
	 */
	public final void updateAfterRemove(final boolean isFailed)
	{
		// Read once for the bounds check; the branch uses selectedIndex itself, which nothing
		// changes in between.
		final int selectedPos = selectedIndex;
		if (channelAdapter != null &&
			selectedPos > -1 &&
			channels != null &&
			selectedPos < channels.size())
		{
			if (isFailed)
			{
				channelAdapter.notifyItemChanged(selectedIndex);
			}
			else
			{
				channels.remove(selectedIndex);
				channelAdapter.notifyItemRemoved(selectedIndex);

				if (channels.size() == 0 ||
					(channels.size() == 1 &&
					channels.get(0) == null))
				{
					clearChannels();
					showEmptyState();
				}
			}
		}

		// After showEmptyState the recycler is GONE, so this only starts the swipe spinner, and
		// stopRefreshing then reloads or stops it.
		showRefreshingState();
		stopRefreshing();
	}

	/**
	 * If the list is visible and the error view is not, swaps the list for the loading text and
	 * clears the items, so the reload starts from an empty list. A visible error view leaves
	 * everything as it is. When the list is not visible it only starts the swipe spinner, keeping
	 * the empty-state or card view on screen.
	 */
	public final void showRefreshingState()
	{
		if (channelRecyclerView != null &&
			channelRecyclerView.getVisibility() == View.VISIBLE)
		{
			if (errorLayout != null &&
				errorLayout.getVisibility() == View.VISIBLE)
			{
				return;
			}
			if (loadingText != null)
			{
				loadingText.setVisibility(View.VISIBLE);
			}
			if (emptyScrollView != null)
			{
				emptyScrollView.setVisibility(View.GONE);
			}
			if (errorLayout != null)
			{
				errorLayout.setVisibility(View.GONE);
			}
			if (swipeRefreshLayout != null)
			{
				swipeRefreshLayout.setVisibility(View.GONE);
			}
			if (channelRecyclerView != null)
			{
				channelRecyclerView.setVisibility(View.GONE);
			}
			clearChannels();
		}
		else if (swipeRefreshLayout != null)
		{
			swipeRefreshLayout.setRefreshing(true);
		}
	}

	/**
	 * Pull to refresh works only while a user is logged in; onViewCreated calls this after
	 * choosing the first layout.
	 */
	public final void updateRefreshEnabled()
	{
		if (swipeRefreshLayout != null)
		{
			swipeRefreshLayout.setEnabled(UserSession.getInstance().isLoggedIn());
		}
	}

	/**
	 * The adapter's load-more and page callbacks, wired in onViewCreated, are accepted and
	 * ignored.
	 */
	@Override
	public final void onLoadMoreStateChanged(boolean isLoading)
	{
	}

	@Override
	public final void onPageChanged(int pageNumber)
	{
	}

	/**
	 * Drops the activity, both popups, the loader and the adapter. The adapter is detached from
	 * the recycler and loses its two listener fields, so it no longer holds this fragment. Called
	 * from both onDestroy and onDetach, so each step is null-checked and the second call finds
	 * nothing left to do.
	 */
	public final void releaseViews()
	{
		if (activity != null)
		{
			activity = null;
		}

		if (instagramPopup != null)
		{
			instagramPopup = null;
		}

		if (channelTypeDialog != null)
		{
			channelTypeDialog = null;
		}

		if (imageLoader != null)
		{
			imageLoader = null;
		}
		if (channelRecyclerView != null)
		{
			channelRecyclerView.setAdapter(null);
			channelRecyclerView = null;
		}
		if (channelAdapter != null)
		{
			channelAdapter.listener = null;
			channelAdapter.loadMoreListener = null;
			channelAdapter = null;
		}
	}

	/**
	 * Clears in place and reports the removed range. Example: 5 items give
	 * notifyItemRangeRemoved(0, 5). An empty list sends no notification, and a null list is
	 * replaced by a new empty one.
	 */
	public final void clearChannels()
	{
		if (channels != null)
		{
			if (channels.size() > 0)
			{
				final int size = channels.size();
				channels.clear();
				if (channelAdapter != null)
				{
					channelAdapter.notifyItemRangeRemoved(0, size);
				}
			}
		}
		else
		{
			channels = new ArrayList();
		}
	}

	/**
	 * Turns the selected channel's type string into a name through AppUtils2.getChannelName for
	 * analytics. Returns null when nothing is selected or the type is null or empty.
	 */
	public final String getSelectedChannelTypeName()
	{
		final SocialChannel selectedChannel = this.selectedChannel;
		if (selectedChannel != null &&
			selectedChannel.getChannelType() != null &&
			!this.selectedChannel.getChannelType().isEmpty())
		{
			return AppUtils2.getChannelName(this.selectedChannel.getChannelType());
		}

		return null;
	}

	/**
	 * Returns the parent only when it is a HomeFragment. Callers check for null before delegating
	 * to it.
	 */
	public final HomeFragment getHostFragment()
	{
		return getParentFragment() != null &&
			getParentFragment() instanceof HomeFragment ?
			(HomeFragment) getParentFragment() :
			null;
	}

	/**
	 * onAttach runs before onCreate, so activity is already set when onCreate builds the image
	 * loader.
	 */
	@Override
	public final void onAttach(@NonNull Context context)
	{
		super.onAttach(context);

		isTabActivity = AppUtils2.isTablet(context);

		activity = baseActivity;
	}

	/**
	 * Every card tap calls addChannel with -1, which stores that network as the host's pending
	 * connection type. The error view acts as a retry button.
	 */
	@Override
	public final void onClick(View view)
	{
		if (AppUtils2.isContextAlive(activity) &&
			view != null &&
			isAdded())
		{
			// These are reset so a card tap logs the default source, not a what's-new
			// source left over from onViewCreated.
			this.popupSource = null;
			this.linkedInSource = null;

			if (view.getId() == com.bg.socialcardmaker.R.id.cardViewLinkedInChannelEmpty)
			{
				addChannel(CreatePostConnectionType.LINKED_IN_CONNECTION, -1);
			}
			else if (view.getId() == com.bg.socialcardmaker.R.id.cardViewPinterestChannelEmpty)
			{
				addChannel(CreatePostConnectionType.PINTEREST_CONNECTION, -1);
			}
			else if (view.getId() == com.bg.socialcardmaker.R.id.cardViewGoogleChannelEmpty)
			{
				addChannel(CreatePostConnectionType.GOOGLE_CONNECTION, -1);
			}
			else if (view.getId() == com.bg.socialcardmaker.R.id.cardViewInstagramChannelEmpty)
			{
				addChannel(CreatePostConnectionType.INSTAGRAM_CONNECTION, -1);
			}
			else if (view.getId() == com.bg.socialcardmaker.R.id.cardViewThreadsChannelEmpty)
			{
				addChannel(CreatePostConnectionType.THREADS_CONNECTION, -1);
			}
			else if (view.getId() == com.bg.socialcardmaker.R.id.cardViewFacebookChannelEmpty)
			{
				addChannel(CreatePostConnectionType.FACEBOOK_CONNECTION, -1);
			}
			else if (view.getId() == com.bg.socialcardmaker.R.id.cardViewTwitterChannelEmpty)
			{
				addChannel(CreatePostConnectionType.TWITTER_CONNECTION, -1);
			}
			else if (view.getId() == com.bg.socialcardmaker.R.id.layErrorView &&
				getHostFragment() != null)
			{
				if (progressBar != null)
				{
					progressBar.setVisibility(View.VISIBLE);
				}

				getHostFragment().loadChannels();
			}
		}
	}

	/**
	 * The loader uses the activity copied in onAttach and a transparent placeholder drawable.
	 */
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		imageLoader = new ImageLoader3(activity,
			ResourceCompat.getDrawable(activity,
				com.bg.socialcardmaker.R.drawable.ob_glide_app_img_loader_trans));
	}

	/**
	 * Only binds views and sets static text and colours here; click and refresh listeners are
	 * attached in onViewCreated.
	 */
	@Nullable
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(com.bg.socialcardmaker.R.layout.fragment_social_channel, container, false);

		parentLayout = rootView.findViewById(com.bg.socialcardmaker.R.id.layParent);

		emptyScrollView = rootView.findViewById(com.bg.socialcardmaker.R.id.scrollViewEmptyChannel);
		instagramCard = rootView.findViewById(com.bg.socialcardmaker.R.id.cardViewInstagramChannelEmpty);
		facebookCard = rootView.findViewById(com.bg.socialcardmaker.R.id.cardViewFacebookChannelEmpty);
		twitterCard = rootView.findViewById(com.bg.socialcardmaker.R.id.cardViewTwitterChannelEmpty);
		linkedInCard = rootView.findViewById(com.bg.socialcardmaker.R.id.cardViewLinkedInChannelEmpty);
		pinterestCard = rootView.findViewById(com.bg.socialcardmaker.R.id.cardViewPinterestChannelEmpty);
		googleCard = rootView.findViewById(com.bg.socialcardmaker.R.id.cardViewGoogleChannelEmpty);
		threadsCard = rootView.findViewById(com.bg.socialcardmaker.R.id.cardViewThreadsChannelEmpty);
		emptyAddChannelLayout = rootView.findViewById(com.bg.socialcardmaker.R.id.layEmptyAddChannelView);

		channelRecyclerView = rootView.findViewById(com.bg.socialcardmaker.R.id.listAllUserChannel);
		swipeRefreshLayout = rootView.findViewById(com.bg.socialcardmaker.R.id.swipeRefreshUserAllChannel);

		loadingText = rootView.findViewById(com.bg.socialcardmaker.R.id.txtLoadingUserChannels);

		errorLayout = rootView.findViewById(com.bg.socialcardmaker.R.id.layErrorView);
		errorText = rootView.findViewById(com.bg.socialcardmaker.R.id.txtError);
		emptyText = rootView.findViewById(com.bg.socialcardmaker.R.id.txtNothingDesc);
		progressBar = rootView.findViewById(com.bg.socialcardmaker.R.id.progressBarError);

		// Unlike the other views, errorText is not null-checked, so the layout must contain
		// txtError.
		errorText.setText(String.format(getString(com.bg.socialcardmaker.R.string.err_error_list),
			getString(com.karumi.dexter.R.string.app_name)));

		if (swipeRefreshLayout != null)
		{
			swipeRefreshLayout.setColorSchemeColors(
				ResourceCompat.getColor(activity, com.bg.socialcardmaker.R.color.colorStart),
				ResourceCompat.getColor(activity, com.bg.socialcardmaker.R.color.colorAccent),
				ResourceCompat.getColor(activity, com.bg.socialcardmaker.R.color.colorEnd));
		}

		return rootView;
	}

	/**
	 * Runs after onDestroyView; releaseViews is called again from onDetach.
	 */
	@Override
	public final void onDestroy()
	{
		super.onDestroy();

		releaseViews();
	}

	/**
	 * Removes click listeners and child views, then nulls the card and layout references. The
	 * recycler is released in releaseViews, and the swipe layout and loading text are not touched
	 * here.
	 */
	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();

		if (emptyScrollView != null)
		{
			emptyScrollView.removeAllViews();

			emptyScrollView = null;
		}

		if (instagramCard != null)
		{
			instagramCard.setOnClickListener(null);
			instagramCard.removeAllViews();

			instagramCard = null;
		}

		if (facebookCard != null)
		{
			facebookCard.setOnClickListener(null);
			facebookCard.removeAllViews();

			facebookCard = null;
		}

		if (twitterCard != null)
		{
			twitterCard.setOnClickListener(null);
			twitterCard.removeAllViews();

			twitterCard = null;
		}

		if (linkedInCard != null)
		{
			linkedInCard.setOnClickListener(null);
			linkedInCard.removeAllViews();

			linkedInCard = null;
		}

		if (pinterestCard != null)
		{
			pinterestCard.setOnClickListener(null);
			pinterestCard.removeAllViews();

			pinterestCard = null;
		}

		if (threadsCard != null)
		{
			threadsCard.setOnClickListener(null);
			threadsCard.removeAllViews();

			threadsCard = null;
		}

		if (googleCard != null)
		{
			googleCard.setOnClickListener(null);
			googleCard.removeAllViews();

			googleCard = null;
		}

		if (errorLayout != null)
		{
			errorLayout.setOnClickListener(null);
			errorLayout.removeAllViews();

			errorLayout = null;
		}

		if (parentLayout != null)
		{
			parentLayout.removeAllViews();
			parentLayout = null;
		}
		if (emptyAddChannelLayout != null)
		{
			emptyAddChannelLayout.removeAllViews();
			emptyAddChannelLayout = null;
		}

		if (progressBar != null)
		{
			progressBar = null;
		}
		if (errorText != null)
		{
			errorText = null;
		}
		if (emptyText != null)
		{
			emptyText = null;
		}
	}

	/**
	 * A second releaseViews call after onDestroy only finds null fields.
	 */
	@Override
	public final void onDetach()
	{
		super.onDetach();

		releaseViews();
	}

	/**
	 * Wires the listeners, applies the remote-config statuses to the cards, builds the adapter
	 * over the shared list, then starts the first load when logged in (or shows the empty state)
	 * and finally opens a pending what's-new connect flow. Everything after the listener wiring
	 * runs only while baseActivity is alive and the fragment is added.
	 */
	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if (instagramCard != null)
		{
			instagramCard.setOnClickListener(this);
		}

		if (facebookCard != null)
		{
			facebookCard.setOnClickListener(this);
		}

		if (twitterCard != null)
		{
			twitterCard.setOnClickListener(this);
		}

		if (linkedInCard != null)
		{
			linkedInCard.setOnClickListener(this);
		}

		if (pinterestCard != null)
		{
			pinterestCard.setOnClickListener(this);
		}

		if (googleCard != null)
		{
			googleCard.setOnClickListener(this);
		}

		if (threadsCard != null)
		{
			threadsCard.setOnClickListener(this);
		}

		if (errorLayout != null)
		{
			errorLayout.setOnClickListener(this);
		}

		if (swipeRefreshLayout != null)
		{
			// Pull to refresh reloads the channels through the host (stopRefreshing).
			swipeRefreshLayout.setOnRefreshListener(this::stopRefreshing);
		}

		if (AppUtils2.isContextAlive(baseActivity) &&
			isAdded())
		{
			try
			{
				// Any Throwable while reading or parsing the config, for example malformed JSON
				// from Gson, goes to the catch. The cards that were not yet updated keep their
				// inflated visibility.
				if (RemoteConfigManager.getInstance() != null)
				{
					String mChannelStatus = RemoteConfigManager.getInstance().getChannelActiveStatus();

					SocialChannelStatus socialChannelStatus;
					// A blank or whitespace-only config skips parsing. The status fields then keep
					// their earlier values (null on first creation), so every card is shown.
					if (mChannelStatus != null && !mChannelStatus.trim().isEmpty() &&
						!mChannelStatus.equalsIgnoreCase(" "))
					{
						socialChannelStatus = TypedHolder.getMainInstance().getPlainGson().fromJson(mChannelStatus, SocialChannelStatus.class);
					}
					else
					{
						socialChannelStatus = null;
					}

					if (socialChannelStatus != null &&
						socialChannelStatus.getChannelStatuses() != null &&
						socialChannelStatus.getChannelStatuses().size() > 0)
					{
						for (SocialChannelStatus.ChannelStatus status : socialChannelStatus.getChannelStatuses())
						{
							if (status != null &&
								status.channelType != null)
							{
								// The numeric channelType picks the field: 1 sets facebookStatus,
								// 3 instagramStatus, 4 twitterStatus, 5 linkedInStatus, 7
								// pinterestStatus, 8 googleStatus and 9 threadsStatus. Other
								// values are ignored, and a later duplicate overwrites an earlier
								// one.
								if (status.channelType.intValue() == 1)
								{
									facebookStatus = status;
								}
								else if (status.channelType.intValue() == 3)
								{
									instagramStatus = status;
								}
								else if (status.channelType.intValue() == 4)
								{
									twitterStatus = status;
								}
								else if (status.channelType.intValue() == 5)
								{
									linkedInStatus = status;
								}
								else if (status.channelType.intValue() == 7)
								{
									pinterestStatus = status;
								}
								else if (status.channelType.intValue() == 8)
								{
									googleStatus = status;
								}
								else if (status.channelType.intValue() == 9)
								{
									threadsStatus = status;
								}
							}
						}
					}

					// A card is hidden only when its status is 0; any other card leaves the empty state
					isEmptyState = true;
					// Example: status 0 for all seven networks hides every card and leaves
					// isEmptyState true; if only the LinkedIn entry is missing, that card shows
					// and isEmptyState becomes false.
					if (linkedInCard != null)
					{
						if (linkedInStatus != null &&
							linkedInStatus.status != null &&
							linkedInStatus.status.intValue() == 0)
						{
							linkedInCard.setVisibility(View.GONE);
						}
						else
						{
							isEmptyState = false;
							linkedInCard.setVisibility(View.VISIBLE);
						}
					}

					if (pinterestCard != null)
					{
						if (pinterestStatus != null &&
							pinterestStatus.status != null &&
							pinterestStatus.status.intValue() == 0)
						{
							pinterestCard.setVisibility(View.GONE);
						}
						else
						{
							isEmptyState = false;
							pinterestCard.setVisibility(View.VISIBLE);
						}
					}

					if (googleCard != null)
					{
						if (googleStatus != null &&
							googleStatus.status != null &&
							googleStatus.status.intValue() == 0)
						{
							googleCard.setVisibility(View.GONE);
						}
						else
						{
							isEmptyState = false;
							googleCard.setVisibility(View.VISIBLE);
						}
					}

					if (instagramCard != null)
					{
						if (instagramStatus != null &&
							instagramStatus.status != null &&
							instagramStatus.status.intValue() == 0)
						{
							instagramCard.setVisibility(View.GONE);
						}
						else
						{
							isEmptyState = false;
							instagramCard.setVisibility(View.VISIBLE);
						}
					}

					if (facebookCard != null)
					{
						if (facebookStatus != null &&
							facebookStatus.status != null &&
							facebookStatus.status.intValue() == 0)
						{
							facebookCard.setVisibility(View.GONE);
						}
						else
						{
							isEmptyState = false;
							facebookCard.setVisibility(View.VISIBLE);
						}
					}

					if (twitterCard != null)
					{
						if (twitterStatus != null &&
							twitterStatus.status != null &&
							twitterStatus.status.intValue() == 0)
						{
							twitterCard.setVisibility(View.GONE);
						}
						else
						{
							isEmptyState = false;
							twitterCard.setVisibility(View.VISIBLE);
						}
					}

					if (threadsCard != null)
					{
						if (threadsStatus != null &&
							threadsStatus.status != null &&
							threadsStatus.status.intValue() == 0)
						{
							threadsCard.setVisibility(View.GONE);
						}
						else
						{
							isEmptyState = false;
							threadsCard.setVisibility(View.VISIBLE);
						}
					}

					// Same layout as the empty branch of showEmptyState, but without clearing the
					// list, because clearChannels runs just after.
					if (emptyAddChannelLayout != null)
					{
						if (isEmptyState)
						{
							emptyAddChannelLayout.setVisibility(View.VISIBLE);

							if (swipeRefreshLayout != null)
							{
								swipeRefreshLayout.setVisibility(View.GONE);
							}
							if (errorLayout != null)
							{
								errorLayout.setVisibility(View.GONE);
							}
							if (loadingText != null)
							{
								loadingText.setVisibility(View.GONE);
							}

							if (emptyScrollView != null)
							{
								emptyScrollView.setVisibility(View.GONE);
							}
							if (channelRecyclerView != null)
							{
								channelRecyclerView.setVisibility(View.GONE);
							}

							if (emptyText != null)
							{
								emptyText.setText(String.format(getString(com.bg.socialcardmaker.R.string.err_empty_add_channel_list),
									getString(com.karumi.dexter.R.string.app_name)));
							}
						}
						else
						{
							emptyAddChannelLayout.setVisibility(View.GONE);
						}
					}
				}
			}
			catch (final Throwable tr)
			{
				tr.printStackTrace();
				tr.getLocalizedMessage();
				// With the flag false, a later showEmptyState shows the card scroll view instead
				// of the add-channel layout.
				isEmptyState = false;
			}

			// Each view creation starts the new adapter from an empty list; rows arrive through
			// the host's load.
			clearChannels();

			MultiViewAdapter adapter = new MultiViewAdapter(2);
			// The adapter gets the list itself, so later clears and removals must be followed by
			// its notify calls, as clearChannels and updateAfterRemove do.
			adapter.items = channels;
			adapter.activity = activity;
			adapter.imageLoader = imageLoader;
			LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			channelRecyclerView.setLayoutManager(layoutManager);
			channelRecyclerView.addOnScrollListener(
				new LoadMoreScrollListener(
					adapter,
					layoutManager,
					18));
			channelAdapter = adapter;
			// Row taps come back to onChannelClick, and load-more callbacks come back to the two
			// no-op overrides.
			adapter.listener = this;
			adapter.loadMoreListener = this;
			channelRecyclerView.setAdapter(adapter);

			// First load: the host's progress flag is turned on (stopRefreshing turns it off),
			// then the host shows the refreshing state and loads. Without a host, or when logged
			// out, the empty state is shown.
			if (getHostFragment() != null &&
				UserSession.getInstance().isLoggedIn())
			{
				HomeFragment hostFragment = getHostFragment();
				if (AppUtils2.isContextAlive(hostFragment.baseActivity) &&
					hostFragment.isAdded())
				{
					hostFragment.showProgress = true;
					SocialChannelListFragment channelsFragment = hostFragment.channelsFragment;
					if (channelsFragment != null)
					{
						channelsFragment.showRefreshingState();
					}
					hostFragment.loadChannels();
				}
			}
			else
			{
				showEmptyState();
			}

			updateRefreshEnabled();

			// The Instagram what's-new popup takes priority over the LinkedIn one. The source and
			// the host's pending type are set first, because the connect methods read them; these
			// calls skip the click gate in addChannel.
			if (getHostFragment() != null)
			{
				if (getHostFragment().whatsNewShown)
				{
					popupSource = "whats_new_ig_profile_popup";

					getHostFragment().pendingConnectionType =
						CreatePostConnectionType.INSTAGRAM_CONNECTION;
					connectInstagram();
				}
				else if (getHostFragment().isLinkedInWhatsNewShown)
				{
					linkedInSource = "whats_new_linked_in_popup";

					getHostFragment().pendingConnectionType =
						CreatePostConnectionType.LINKED_IN_CONNECTION;
					connectLinkedIn();
				}
			}
		}
	}

	/**
	 * Needs a selected channel with an id. The channel is serialized to JSON under
	 * "social_post_to_channel", and the tablet or phone create-post screen is started with request
	 * code 2699 through the activity, so the result goes to the activity.
	 */
	public final void openCreatePost()
	{
		if (AppUtils2.isContextAlive(activity) &&
			isAdded())
		{
			if (selectedChannel != null &&
				selectedChannel.getChannelId() != null)
			{
				final Intent intent;
				if (isTabActivity)
				{
					intent = new Intent(baseActivity, CreatePostActivityTab.class);
				}
				else
				{
					intent = new Intent(baseActivity, CreatePostActivity.class);
				}

				Bundle createPostBundle = new Bundle();
				String socialChannelsJson = TypedHolder.getMainInstance().getPlainGson().toJson(
					selectedChannel,
					SocialChannel.class
				);

				createPostBundle.putString(
					"social_post_to_channel",
					socialChannelsJson
				);

				intent.putExtras(createPostBundle);

				activity.startActivityForResult(intent, 2699);
			}
		}
	}

	/**
	 * After the click gate it selects the row and logs the click, then decides. Logged out: the
	 * host's login popup. Active status 2: reconnect. No ad-free purchase: the purchase screen.
	 * Otherwise: create post. On a tablet whose activity is not the tab type, it falls through to
	 * the phone activity check; when neither type matches, nothing is shown.
	 */
	@Override
	public final void onChannelClick(int pos)
	{
		if (AppUtils2.isContextAlive(baseActivity) &&
			isAdded() &&
			SystemClock.elapsedRealtime() - lastClickTime > 500L)
		{
			lastClickTime = SystemClock.elapsedRealtime();

			selectChannel(pos);

			TypedHolder.getSharedInstance().logEventWithParams("channel_click", "home_menu_schedule",
				null, getSelectedChannelTypeName());

			if (AppUtils2.isContextAlive(activity) &&
				isAdded() &&
				selectedChannel != null &&
				selectedChannel.getChannelId() != null)
			{
				if (UserSession.getInstance().isLoggedIn())
				{
					// Active status 2 means the channel has to be connected again
					if (selectedChannel.getActiveStatus().intValue() == 2)
					{
						reconnectSelectedChannel();
						return;
					}
					if (!UserSession.getInstance().isPurchasedAdFree())
					{
						if (isTabActivity &&
							baseActivity instanceof BusinessCardMainActivityTab)
						{
							((BusinessCardMainActivityTab) baseActivity).showPurchaseScreen();
							return;
						}
						if (baseActivity instanceof BusinessCardMainActivity)
						{
							((BusinessCardMainActivity) baseActivity).showPurchaseScreen();
						}
						return;
					}
					openCreatePost();
					return;
				}
				if (getHostFragment() != null)
				{
					getHostFragment().showLoginPopup(-1, "create_new_post");
				}
			}
		}
	}

	/**
	 * Routes on the selected channel's type string: "8" opens the host's profile dialog, "2" and
	 * "1" run Facebook login for groups and pages, "3" runs the second helper's Instagram login,
	 * "4" the Twitter flow, and "5" or "6" the LinkedIn launcher. Except for "8", each sets the
	 * host's reconnectMode to true, whereas the add paths set it to false. Other types, no
	 * selection or an empty type do nothing.
	 */
	public final void reconnectSelectedChannel()
	{
		if (selectedIndex > -1 &&
			selectedChannel != null &&
			getHostFragment() != null &&
			selectedChannel.getChannelType() != null &&
			!selectedChannel.getChannelType().isEmpty())
		{
			if (selectedChannel.getChannelType().equalsIgnoreCase(String.valueOf(8)))
			{
				getHostFragment().showInstaProfileDialog(selectedChannel, null);
			}
			else if (selectedChannel.getChannelType().equalsIgnoreCase(String.valueOf(2)))
			{
				if (ResourceLoader2.getFacebookLoginHelper() != null)
				{
					getHostFragment().reconnectMode = true;
					// Logs the helper out and points its errorListener at the host before
					// starting, as the Facebook add path does.
					ResourceLoader2.getFacebookLoginHelper().logOut2();
					ResourceLoader2.getFacebookLoginHelper().errorListener = getHostFragment();
					ResourceLoader2.getFacebookLoginHelper().startLogin(baseActivity,
						ShareTarget.FACEBOOK_GROUP);
				}
			}
			else if (selectedChannel.getChannelType().equalsIgnoreCase(String.valueOf(1)))
			{
				if (ResourceLoader2.getFacebookLoginHelper() != null)
				{
					getHostFragment().reconnectMode = true;
					ResourceLoader2.getFacebookLoginHelper().logOut2();
					ResourceLoader2.getFacebookLoginHelper().errorListener = getHostFragment();
					ResourceLoader2.getFacebookLoginHelper().startLogin(baseActivity,
						ShareTarget.FACEBOOK_PAGE);
				}
			}
			else if (selectedChannel.getChannelType().equalsIgnoreCase(String.valueOf(3)))
			{
				getHostFragment().reconnectMode = true;
				ResourceLoader2.getFacebookLoginHelper2().loginState = getHostFragment();
				ResourceLoader2.getFacebookLoginHelper2().loginWithInstagram(activity);
			}
			else if (selectedChannel.getChannelType().equalsIgnoreCase(String.valueOf(4)))
			{
				getHostFragment().pendingConnectionType = CreatePostConnectionType.TWITTER_CONNECTION;
				getHostFragment().reconnectMode = true;
				ResourceLoader2.getTwitterLogin().context = baseActivity;
				ResourceLoader2.getTwitterLogin().activity = baseActivity;
				TwitterLogin twitterLogin = ResourceLoader2.getTwitterLogin();
				twitterLogin.launchTwitterFlow(baseActivity, baseActivity, this);
			}
			else if (selectedChannel.getChannelType().equalsIgnoreCase(String.valueOf(5))
				|| selectedChannel.getChannelType().equalsIgnoreCase(String.valueOf(6)))
			{
				getHostFragment().pendingConnectionType = CreatePostConnectionType.LINKED_IN_CONNECTION;
				getHostFragment().reconnectMode = true;

				// Clears the WebView session and sets a new random label before each start;
				// connectLinkedIn uses the same sequence.
				WebViewHelper.clearSession(baseActivity);
				DebugUtils.debug("LinkedInLoginLauncher", "setAddLinkedInChannelInterfaces:  --> ");
				ResourceLoader2.getLinkedInLoginLauncher().label = UUID.randomUUID().toString();
				LinkedInLoginLauncher.start(baseActivity, this);
			}
		}
	}

	/**
	 * Checks run in a fixed order: status 0 hides the card, status 2 opens the feature popup,
	 * logged out opens the host's login popup, and otherwise the profile bottom sheet opens. The
	 * sheet is not shown again while one with the same tag is added.
	 */
	public final void connectInstagram()
	{
		if (AppUtils2.isContextAlive(activity) &&
			isAdded())
		{
			// Status 0 hides the channel, status 2 shows the feature popup instead
			if (instagramStatus != null &&
				instagramStatus.status != null &&
				instagramStatus.status.intValue() == 0)
			{
				if (instagramCard != null)
				{
					instagramCard.setVisibility(View.GONE);
				}
				return;
			}

			if (getChildFragmentManager() != null &&
				instagramStatus != null &&
				instagramStatus.status != null &&
				instagramStatus.status.intValue() == 2)
			{
				showFeaturePopup(imageLoader, SocialConnectionFeature.INSTAGRAM_CONNECTION_FEATURE,
					instagramStatus);

				return;
			}
			if (!UserSession.getInstance().isLoggedIn())
			{
				if (getHostFragment() != null)
				{
					getHostFragment().showLoginPopup(3, "channel_instagram");
				}

				return;
			}

			if (getHostFragment() != null)
			{
				// Clears the host's pending channel so the sheet starts a fresh add instead of a
				// reconnect of an earlier channel.
				getHostFragment().pendingChannel = null;
			}

			if (getChildFragmentManager() != null)
			{
				Fragment accountLinkDialog = getChildFragmentManager()
					.findFragmentByTag(InstagramProfileBottomSheet.class.getName());
				if (accountLinkDialog != null &&
					accountLinkDialog.isAdded())
				{
					return;
				}

				if (instagramPopup == null)
				{
					Bundle params = new Bundle();

					InstagramProfileBottomSheet popup = new InstagramProfileBottomSheet();
					popup.setArguments(params);
					instagramPopup = popup;
				}

				if (!instagramPopup.isAdded() &&
					!instagramPopup.isVisible() &&
					getHostFragment() != null)
				{
					getHostFragment().reconnectMode = false;

					instagramPopup.activity = baseActivity;
					// The host fragment is both the sheet's parent and the listener it hands to
					// the channel repository.
					instagramPopup.progressView = getHostFragment();
					// The crop result reaches the host's open profile sheet.
					getHostFragment().instaProfileDialog = instagramPopup;
					instagramPopup.sourceName = popupSource;

					TypedHolder.getSharedInstance().logEventWithParams("select_account_ig_profile_popup_open",
						popupSource != null && !popupSource.isEmpty() ? popupSource
							: "channel_instagram", null, null);

					instagramPopup.show(getChildFragmentManager(), InstagramProfileBottomSheet.class.getName());
				}
			}
		}
	}

	/**
	 * Same order of checks as connectInstagram, ending with the LinkedIn launcher, which runs only
	 * when a host and the launcher both exist. It logs add_channel_click itself, so a card tap
	 * through addChannel logs that event twice.
	 */
	public final void connectLinkedIn()
	{
		if (AppUtils2.isContextAlive(activity) &&
			isAdded())
		{
			if (linkedInStatus != null &&
				linkedInStatus.status != null &&
				linkedInStatus.status.intValue() == 0)
			{
				if (linkedInCard != null)
				{
					linkedInCard.setVisibility(View.GONE);
				}
				return;
			}

			if (getChildFragmentManager() != null)
			{
				if (linkedInStatus != null &&
					linkedInStatus.status != null &&
					linkedInStatus.status.intValue() == 2)
				{
					showFeaturePopup(imageLoader, SocialConnectionFeature.LINKEDIN_CONNECTION_FEATURE,
						linkedInStatus);

					return;
				}
			}
			if (!UserSession.getInstance().isLoggedIn())
			{
				if (getHostFragment() != null)
				{
					getHostFragment().showLoginPopup(5, "channel_linkedin");
				}

				return;
			}

			if (getHostFragment() != null &&
				ResourceLoader2.getLinkedInLoginLauncher() != null)
			{
				getHostFragment().reconnectMode = false;

				TypedHolder.getSharedInstance().logEventWithParams("add_channel_click",
					linkedInSource != null && !linkedInSource.isEmpty() ? linkedInSource : "home_menu_schedule", null, "channel_linkedin");

				WebViewHelper.clearSession(baseActivity);
				DebugUtils.debug("LinkedInLoginLauncher", "setAddLinkedInChannelInterfaces:  --> ");
				ResourceLoader2.getLinkedInLoginLauncher().label = UUID.randomUUID().toString();
				LinkedInLoginLauncher.start(baseActivity, this);
			}
		}
	}

	/**
	 * Shows the network's feature dialog only while the activity is alive, the fragment is added
	 * and both the loader and the feature are non-null. channelStatus may be null, and the no-op
	 * callback means nothing comes back here.
	 */
	public final void showFeaturePopup(final ImageLoader3 imageLoader,
		final SocialConnectionFeature channelType, final SocialChannelStatus.ChannelStatus channelStatus)
	{
		if (AppUtils2.isActivityAlive(baseActivity) &&
			isAdded() &&
			imageLoader != null &&
			channelType != null)
		{
			DialogManager.getInstance()
				.showFeatureDialog(
					getChildFragmentManager(), baseActivity,
					channelStatus, channelType, imageLoader,
					new NoOpCallback2());
		}
	}

	/**
	 * Starts adding a network after the 500 ms gate. fbChannelIntent -1 (every card tap) stores
	 * the type as the host's pending connection. 1 makes Facebook use its saved login, 4 makes
	 * Twitter use its saved account, and any other value starts a fresh login. Pinterest, Threads
	 * and Google never reach a login: status 0 hides the card and any other status, including
	 * none, opens the feature popup.
	 */
	public final void addChannel(final CreatePostConnectionType connectionType,
		final int fbChannelIntent)
	{
		if (AppUtils2.isContextAlive(baseActivity) &&
			isAdded() && SystemClock.elapsedRealtime() - lastClickTime > 500L)
		{
			lastClickTime = SystemClock.elapsedRealtime();

			if (fbChannelIntent == -1 &&
				getHostFragment() != null)
			{
				getHostFragment().pendingConnectionType = connectionType;
			}

			if (connectionType == CreatePostConnectionType.LINKED_IN_CONNECTION)
			{
				TypedHolder.getSharedInstance().logEventWithParams("add_channel_click",
					"home_menu_schedule", null, "channel_linkedin");

				connectLinkedIn();
			}
			else if (connectionType == CreatePostConnectionType.PINTEREST_CONNECTION)
			{
				TypedHolder.getSharedInstance().logEventWithParams("add_channel_click",
					"home_menu_schedule", null, "channel_pinterest");

				if (pinterestStatus != null &&
					pinterestStatus.status != null &&
					pinterestStatus.status.intValue() == 0)
				{
					if (pinterestCard != null)
					{
						pinterestCard.setVisibility(View.GONE);
					}
					return;
				}

				showFeaturePopup(imageLoader,
					SocialConnectionFeature.PINTEREST_CONNECTION_FEATURE,
					pinterestStatus);
			}
			else if (connectionType == CreatePostConnectionType.THREADS_CONNECTION)
			{
				TypedHolder.getSharedInstance().logEventWithParams("add_channel_click",
					"home_menu_schedule", null, "channel_threads");

				if (threadsStatus != null &&
					threadsStatus.status != null &&
					threadsStatus.status.intValue() == 0)
				{
					if (threadsCard != null)
					{
						threadsCard.setVisibility(View.GONE);
					}
					return;
				}

				showFeaturePopup(imageLoader,
					SocialConnectionFeature.THREADS_CONNECTION_FEATURE,
					threadsStatus);
			}
			else if (connectionType == CreatePostConnectionType.GOOGLE_CONNECTION)
			{
				TypedHolder.getSharedInstance().logEventWithParams("add_channel_click",
					"home_menu_schedule", null, "channel_google_business_profile");

				if (googleStatus != null &&
					googleStatus.status != null &&
					googleStatus.status.intValue() == 0)
				{
					if (googleCard != null)
					{
						googleCard.setVisibility(View.GONE);
					}
					return;
				}

				showFeaturePopup(imageLoader,
					SocialConnectionFeature.GOOGLE_BUSINESS_CONNECTION_FEATURE,
					googleStatus);
			}
			else if (connectionType == CreatePostConnectionType.INSTAGRAM_CONNECTION)
			{
				TypedHolder.getSharedInstance().logEventWithParams("add_channel_click",
					"home_menu_schedule", null, "channel_instagram");

				connectInstagram();
			}
			else if (connectionType == CreatePostConnectionType.FACEBOOK_CONNECTION)
			{
				TypedHolder.getSharedInstance().logEventWithParams("add_channel_click",
					"home_menu_schedule", null, "channel_facebook");

				if (facebookStatus != null &&
					facebookStatus.status != null &&
					facebookStatus.status.intValue() == 0)
				{
					if (facebookCard != null)
					{
						facebookCard.setVisibility(View.GONE);
					}
					return;
				}

				// Facebook follows the same order as connectInstagram: hidden, feature popup, then
				// a login popup when logged out.
				if (getChildFragmentManager() != null &&
					facebookStatus != null &&
					facebookStatus.status != null &&
					facebookStatus.status.intValue() == 2)
				{
					showFeaturePopup(imageLoader, SocialConnectionFeature.FACEBOOK_CONNECTION_FEATURE,
						facebookStatus);

					return;
				}
				if (!UserSession.getInstance().isLoggedIn())
				{
					if (getHostFragment() != null)
					{
						getHostFragment().showLoginPopup(1, "channel_facebook");
					}

					return;
				}
				// Reads the saved Facebook login JSON. An unexpired, non-empty token goes straight
				// to the host's onAccessTokenReceived; a parse failure or an expired token shows
				// the add-failed message; an empty stored string shows nothing at all.
				if (fbChannelIntent == 1)
				{
					if (getHostFragment() != null)
					{
						getHostFragment().reconnectMode = false;

						ActionHelper actionHelper = ActionHelper.getInstance();
						DebugUtils.debug("SocialLoginPrefs", "getKeyFacebookLoginInfo:  --> ");
						String keyFacebookLoginInfo = ((SharedPreferences) actionHelper.preferences)
							.getString("obsociallogin_facebook_login_info", "");
						if (keyFacebookLoginInfo != null &&
							!keyFacebookLoginInfo.isEmpty())
						{
							HomeFragment hostFragment = getHostFragment();
							FacebookLoginInfo loginInfo =
								ListUtils.fromJson(FacebookLoginInfo.class, keyFacebookLoginInfo);
							if (loginInfo != null &&
								loginInfo.getAccessToken() != null &&
								loginInfo.getAccessToken().getToken() != null &&
								!loginInfo.getAccessToken().isExpired() &&
								!loginInfo.getAccessToken().getToken().isEmpty())
							{
								hostFragment.onAccessTokenReceived(loginInfo);
								return;
							}

							hostFragment.showMessage(hostFragment.activity.getResources()
									.getString(com.bg.socialcardmaker.R.string.err_channel_add_failed),
								MessageType.ERROR);
						}
					}
				}
				else if (getHostFragment() != null)
				{
					if (ResourceLoader2.getFacebookLoginHelper() != null)
					{
						getHostFragment().reconnectMode = false;
						ResourceLoader2.getFacebookLoginHelper().logOut2();
						ResourceLoader2.getFacebookLoginHelper().errorListener = getHostFragment();
						ResourceLoader2.getFacebookLoginHelper().startLogin(baseActivity,
							ShareTarget.BOTH);
					}
				}
			}
			else if (connectionType == CreatePostConnectionType.TWITTER_CONNECTION)
			{
				TypedHolder.getSharedInstance().logEventWithParams("add_channel_click",
					"home_menu_schedule", null, "channel_twitter");

				if (twitterStatus != null &&
					twitterStatus.status != null &&
					twitterStatus.status.intValue() == 0)
				{
					if (twitterCard != null)
					{
						twitterCard.setVisibility(View.GONE);
					}
					return;
				}

				if (getChildFragmentManager() != null &&
					twitterStatus != null &&
					twitterStatus.status != null &&
					twitterStatus.status.intValue() == 2)
				{
					showFeaturePopup(imageLoader, SocialConnectionFeature.TWITTER_CONNECTION_FEATURE,
						twitterStatus);

					return;
				}

				// Unlike the other networks, Twitter records its pending type here whatever
				// fbChannelIntent is, and before the login check.
				if (getHostFragment() != null)
				{
					getHostFragment().pendingConnectionType =
						CreatePostConnectionType.TWITTER_CONNECTION;
				}

				if (!UserSession.getInstance().isLoggedIn())
				{
					if (getHostFragment() != null)
					{
						getHostFragment().showLoginPopup(4, "channel_twitter");
					}

					return;
				}
				// Uses the saved Twitter account. The host's channel sheet is reused and shown
				// with that account and the current channels, unless a sheet with the same tag is
				// already added. A missing or unparsable account shows the add-failed message.
				if (fbChannelIntent == 4)
				{
					if (getHostFragment() != null)
					{
						getHostFragment().reconnectMode = false;

						HomeFragment hostFragment = getHostFragment();
						if (AppUtils2.isContextAlive(hostFragment.activity) &&
							hostFragment.isAdded())
						{
							ActionHelper actionHelper = ActionHelper.getInstance();
							DebugUtils.debug("SocialLoginPrefs", "getKeyTwitterLoginInfo:  --> ");
							TwitterAccount twitterAccount =
								ListUtils.fromJson(TwitterAccount.class,
									((SharedPreferences) actionHelper.preferences)
										.getString("obsociallogin_twitter_login_info", ""));

							ArrayList pageList = new ArrayList();
							SocialChannelListFragment channelsFragment = hostFragment.channelsFragment;
							if (channelsFragment != null &&
								channelsFragment.channels != null)
							{
								// The sheet gets the shared list itself, not a copy, falling back
								// to a new empty list when there is no channels fragment.
								pageList = channelsFragment.channels;
							}

							if (hostFragment.getChildFragmentManager() != null &&
								twitterAccount != null)
							{
								KeyboardUtils.hideKeyboard(hostFragment.activity);
								FragmentManager childFragmentManager = hostFragment.getChildFragmentManager();
								Fragment existingDialog = childFragmentManager
									.findFragmentByTag(SocialChannelSheet.class.getName());
								if (existingDialog == null ||
									!existingDialog.isAdded())
								{
									if (hostFragment.channelSelectDialog == null)
									{
										hostFragment.channelSelectDialog = SocialChannelSheet.newInstance();
									}
									if (!hostFragment.channelSelectDialog.isAdded() &&
										!hostFragment.channelSelectDialog.isVisible())
									{
										SocialChannelSheet profileDialog = hostFragment.channelSelectDialog;
										profileDialog.channel = twitterAccount;
										profileDialog.channelList = pageList;
										profileDialog.channelSheetHost = hostFragment;
										profileDialog.show(childFragmentManager,
											SocialChannelSheet.class.getName());
									}
								}
							}
							else
							{
								hostFragment.showMessage(hostFragment.activity.getResources()
										.getString(com.bg.socialcardmaker.R.string.err_channel_add_failed),
									MessageType.ERROR);
							}
						}
					}
				}
				else
				{
					if (getHostFragment() != null)
					{
						getHostFragment().reconnectMode = false;
					}
					ResourceLoader2.getTwitterLogin().context = baseActivity;
					ResourceLoader2.getTwitterLogin().activity = baseActivity;
					TwitterLogin twitterLogin = ResourceLoader2.getTwitterLogin();
					twitterLogin.launchTwitterFlow(baseActivity, baseActivity, this);
				}
			}
		}
	}
}
