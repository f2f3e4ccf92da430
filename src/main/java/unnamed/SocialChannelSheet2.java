/*
 * Bottom sheet that lists the user's social channels, lets them tick which ones a post goes to,
 * and writes the result back to the hosting CreatePostActivity or CreatePostActivityTab. The
 * setters fill the channel lists. onViewCreated then shows them, and onChannelsLoaded replaces
 * them when a reload through ChannelPostRepository finishes. showChannelList swaps the contents of
 * displayedChannels, a list the adapter holds by reference, and switches between the list, empty,
 * error and loading layouts. applyChannelSelection hands the choice to the host and dismisses.
 * Every reference is nulled in onDestroy and onDetach, so methods check the activity and views
 * before use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bg.socialcardmaker.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;

/**
 * Receives load progress through the ProgressView callbacks (onApiCallStarted,
 * onRequestInProgress, hideProgressBar, onChannelsLoaded) once it is registered as the repository
 * listener in onClick.
 */
public class SocialChannelSheet2 extends BaseBottomSheetFragment implements View.OnClickListener, ProgressView {

    /**
     * Start index passed to notifyItemRangeChanged, so a whole-list refresh covers positions 0 to
     * size minus 1.
     */
    public static final int INITIAL_STATE = 0;
    public SocialChannel pendingChannel;
    public LinearLayout selectAllLayout;
    public MaterialCheckBox selectAllCheckBox;
    public TextView selectAllText;
    public Activity activity;
    public ImageLoader3 helper;
    public MixedItemAdapter adapter;
    public RecyclerView channelList;
    public RelativeLayout allChannelsLayout, emptyLayout, errorLayout;
    public ImageView closeButton;
    public CardView selectChannelCard, addChannelCard;
    /**
     * Every channel the sheet knows of, whatever its active status: it is set by
     * setAllChannelLists and replaced wholesale by a successful load in onChannelsLoaded.
     */
    public ArrayList<SocialChannel> allChannels = new ArrayList<>();
    /**
     * Snapshot of the channels given to setAllChannelLists; it is not replaced on reload, so
     * refreshActivityChannels compares it with allChannels to find channels that have since
     * disappeared.
     */
    public ArrayList<SocialChannel> activeChannels = new ArrayList<>();
    /**
     * Backing list of the adapter (the same object is assigned to adapter.items), so its contents
     * must be changed in place and followed by a notify call, never reassigned while the adapter
     * is live.
     */
    public ArrayList<SocialChannel> displayedChannels = new ArrayList<>();
    /**
     * Working selection: seeded by setSelectedChannelLists, rewritten by setAllSelected, and read
     * by showChannelList to restore tick marks by channel id.
     */
    public ArrayList<SocialChannel> selectedChannels = new ArrayList<>();
    /**
     * Separate copy of the selection passed to setSelectedChannelLists; setAllSelected never
     * touches it, so refreshActivityChannels can still prune the original selection.
     */
    public ArrayList<SocialChannel> savedChannels = new ArrayList<>();
    public TextView loadingText, errorText;
    public ProgressBar progressBar;
    public CoordinatorLayout coordinatorLayout;
    public View rootView;
    // Time of the last accepted click, used to ignore rapid repeated clicks
    public long lastClickTime = 0;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Keeps the select-all text and checkbox in step with the given state; skipped entirely once
     * the activity is gone or the fragment is detached.
     */
    public final void updateSelectAllLabel(boolean selectAll) {

        if (ActivityUtils.isValidActivity(activity) && isAdded()) {

            if (selectAllText != null) {
                selectAllText.setText(selectAll ? activity.getResources().getString(R.string.deselect_all_channel) :
                        activity.getResources().getString(R.string.select_all_channel));
            }

            if (selectAllCheckBox != null) {
                selectAllCheckBox.setChecked(selectAll);
            }
        }

    }

    /**
     * Pushes the sheet's outcome to the host activity and then dismisses, but only while the
     * activity is valid and the fragment added. true is the close path and resets the host's
     * selectedChannels2 to every known channel. false is the confirm path and sends the ticked
     * channels.
     */
    public final void applyChannelSelection(boolean selectAll) {

        if (ActivityUtils.isValidActivity(activity) && isAdded()) {
            // The host list is cleared or created rather than replaced, then filled with
            // allChannels, so the host sees every channel before refreshActivityChannels may
            // narrow it with setChannelList.
            if (selectAll) {
                if (activity instanceof CreatePostActivity) {
                    if (((CreatePostActivity) activity).selectedChannels2 != null) {
                        if (((CreatePostActivity) activity).selectedChannels2.size() > 0) {
                            ((CreatePostActivity) activity).selectedChannels2.clear();
                        }
                    } else {
                        ((CreatePostActivity) activity).selectedChannels2 = new ArrayList<>();
                    }
                    ((CreatePostActivity) activity).selectedChannels2.addAll(allChannels);
                    // Drops saved channels that have become inactive or vanished and reports the
                    // pruned selection to the host.
                    refreshActivityChannels();
                } else if (activity instanceof CreatePostActivityTab) {
                    if (((CreatePostActivityTab) activity).selectedChannels2 != null) {
                        if (((CreatePostActivityTab) activity).selectedChannels2.size() > 0) {
                            ((CreatePostActivityTab) activity).selectedChannels2.clear();
                        }
                    } else {
                        ((CreatePostActivityTab) activity).selectedChannels2 = new ArrayList<>();
                    }
                    ((CreatePostActivityTab) activity).selectedChannels2.addAll(allChannels);
                    refreshActivityChannels();
                }
            } else {
                // Confirm path: builds the outgoing list from the flags on the rows currently
                // shown, not from selectedChannels.
                if (activity instanceof CreatePostActivity) {
                    if (displayedChannels != null && displayedChannels.size() > 0) {
                        ArrayList<SocialChannel> selectedChannels = new ArrayList<>();
                        for (int i = 0; i < displayedChannels.size(); i++) {
                            if (displayedChannels.get(i) != null && displayedChannels.get(i).getIsSelected()) {
                                try {
                                    // Clones are sent so later changes to the rows do not alter
                                    // the host's list; a channel whose clone throws is printed and
                                    // left out.
                                    selectedChannels.add(displayedChannels.get(i).clone());
                                } catch (Throwable ee) {
                                    ee.printStackTrace();
                                }
                            }
                        }
                        // With no ticks but some channels known, an empty list is still sent so
                        // the host clears its selection; only when no channels exist at all is the
                        // host reset instead.
                        if (selectedChannels.size() > 0) {
                            ((CreatePostActivity) activity).setChannelList(selectedChannels);
                        } else if (allChannels != null && allChannels.size() > 0) {
                            ((CreatePostActivity) activity).setChannelList(selectedChannels);
                        } else {
                            ((CreatePostActivity) activity).resetState();
                        }
                    } else {
                        // Nothing was displayed, so the host simply gets the full allChannels list
                        // as its selection.
                        if (((CreatePostActivity) activity).selectedChannels2 != null) {
                            if (((CreatePostActivity) activity).selectedChannels2.size() > 0) {
                                ((CreatePostActivity) activity).selectedChannels2.clear();
                            }
                        } else {
                            ((CreatePostActivity) activity).selectedChannels2 = new ArrayList<>();
                        }
                        ((CreatePostActivity) activity).selectedChannels2.addAll(allChannels);
                    }

                } else if (activity instanceof CreatePostActivityTab) {
                    if (displayedChannels != null && displayedChannels.size() > 0) {
                        ArrayList<SocialChannel> selectedChannels = new ArrayList<>();
                        for (int i = 0; i < displayedChannels.size(); i++) {
                            if (displayedChannels.get(i) != null && displayedChannels.get(i).getIsSelected()) {
                                try {
                                    selectedChannels.add(displayedChannels.get(i).clone());
                                } catch (Throwable ee) {
                                    ee.printStackTrace();
                                }
                            }
                        }
                        if (selectedChannels.size() > 0) {
                            ((CreatePostActivityTab) activity).setChannelList(selectedChannels);
                        } else if (allChannels != null && allChannels.size() > 0) {
                            ((CreatePostActivityTab) activity).setChannelList(selectedChannels);
                        } else {
                            ((CreatePostActivityTab) activity).resetState();
                        }
                    } else {
                        if (((CreatePostActivityTab) activity).selectedChannels2 != null) {
                            if (((CreatePostActivityTab) activity).selectedChannels2.size() > 0) {
                                ((CreatePostActivityTab) activity).selectedChannels2.clear();
                            }
                        } else {
                            ((CreatePostActivityTab) activity).selectedChannels2 = new ArrayList<>();
                        }
                        ((CreatePostActivityTab) activity).selectedChannels2.addAll(allChannels);
                    }

                }


            }

            // Runs after either path, so callers that dismiss again afterwards rely on
            // dismissSafely tolerating a second call.
            dismissSafely();

        }

    }

    /**
     * Applies select-all or deselect-all to the shown rows. With true, selectedChannels becomes a
     * copy of displayedChannels; with false it becomes empty. Then each row's flag is set and the
     * whole range is rebound.
     */
    public final void setAllSelected(boolean selectAll) {

        if (selectedChannels != null) {
            selectedChannels.clear();

            // The added channels are the same objects as the rows, so the flags set below are also
            // seen through selectedChannels.
            if (selectAll) {
                selectedChannels.addAll(displayedChannels);
            }

        }

        updateSelectAllLabel(selectAll);

        if (displayedChannels != null && displayedChannels.size() > 0) {
            for (int i = 0; i < displayedChannels.size(); i++) {
                SocialChannel channel = displayedChannels.get(i);
                if (channel != null) {
                    // Only rows whose flag differs are written; null rows are skipped.
                    if (channel.getIsSelected() != selectAll) {
                        channel.setIsSelected(selectAll);
                    }
                }

            }

            if (adapter != null) {
                // Rebinds every row, e.g. 5 displayed channels refresh positions 0 to 4, so each
                // checkbox redraws with its new flag.
                adapter.notifyItemRangeChanged(INITIAL_STATE, displayedChannels.size());
            }

        }


    }

    /**
     * Theme resource used for the sheet's window.
     */
    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    /**
     * Prefers getActivity() and falls back to casting the attaching context. The image helper is
     * created here because onViewCreated builds the list only when it is non-null.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }

        helper = new ImageLoader3(context);
    }

    /**
     * Handles clicks on the close button, select-all row, confirm card, error view and add-channel
     * card, behind a shared debounce.
     */
    @Override
    public final void onClick(View view) {

        // Debounce on the monotonic clock: a click at 1000 ms is accepted, one at 1300 ms is
        // ignored (300 is not over 500), and one at 1501 ms is accepted.
        if (ActivityUtils.isValidActivity(activity) && SystemClock.elapsedRealtime() - lastClickTime > 500L
                && view != null && isAdded()) {

            // Only accepted clicks move the timestamp, so a stream of ignored taps does not extend
            // the lockout.
            lastClickTime = SystemClock.elapsedRealtime();
            if (view.getId() == R.id.laySelectDeSelectAllChannel) {

                if (selectAllCheckBox != null) {
                    // The row is a larger target than the checkbox, so the new state is the
                    // inverse of the current tick, applied to the box first and then to every row.
                    boolean isChecked = !selectAllCheckBox.isChecked();

                    selectAllCheckBox.setChecked(isChecked);

                    setAllSelected(isChecked);
                }

            } else if (view.getId() == R.id.imgCloseBSD) {

                // Close path: restore the host's full channel list, pruned by
                // refreshActivityChannels.
                applyChannelSelection(true);

                dismissSafely();

            } else if (view.getId() == R.id.cardViewSelectChannel) {

                // Confirm path: send the ticked rows to the host.
                applyChannelSelection(false);

                dismissSafely();
            } else if (view.getId() == R.id.layErrorView) {
                // Retry after an error: the loading layout is shown at once, and the store's
                // remove-channel-list-cache flag is set before the reload starts. This sheet
                // becomes the listener, so the ProgressView callbacks below receive the result.
                showLoadingState();
                AppStateStore.getInstance().setRemoveChannelListCache(true);
                if (ChannelPostRepository.getInstance() != null) {
                    ChannelPostRepository.getInstance().setListener(SocialChannelSheet2.this);
                    ChannelPostRepository.getInstance().loadUserChannels(activity);
                }
            } else if (view.getId() == R.id.cardViewAddChannel) {

                // Flags the host as showing a dialog before asking it to open the channel-type
                // picker, then closes this sheet.
                if (activity instanceof CreatePostActivity) {
                    ((CreatePostActivity) activity).dialogShowing = true;
                    ((CreatePostActivity) activity).showChannelTypeDialog();
                } else if (activity instanceof CreatePostActivityTab) {
                    ((CreatePostActivityTab) activity).dialogShowing = true;
                    ((CreatePostActivityTab) activity).showChannelTypeDialog();
                }
                dismissSafely();

            }

        }


    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, as the fragment framework adds the view itself; the local
        // shadows the field, which is assigned right after.
        View rootView = inflater.inflate(R.layout.bsd_select_social_channel, container, false);
        this.rootView = rootView;
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        channelList = rootView.findViewById(R.id.listAllSelectableChannel);
        selectChannelCard = rootView.findViewById(R.id.cardViewSelectChannel);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshUserAllChannel);
        loadingText = rootView.findViewById(R.id.txtLoadingUserChannels);
        errorLayout = rootView.findViewById(R.id.layErrorView);
        allChannelsLayout = rootView.findViewById(R.id.layAllChannels);
        emptyLayout = rootView.findViewById(R.id.layEmptyView);
        selectAllLayout = rootView.findViewById(R.id.laySelectDeSelectAllChannel);
        selectAllCheckBox = rootView.findViewById(R.id.checkBoxSelectDeSelectAllChannel);
        selectAllText = rootView.findViewById(R.id.txtSelectUnSelectChannel);
        errorText = rootView.findViewById(R.id.txtError);
        progressBar = rootView.findViewById(R.id.progressBarError);
        addChannelCard = rootView.findViewById(R.id.cardViewAddChannel);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorBSDRoot);
        return rootView;

    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the error message placeholder with the app_name string resource.
        if (errorText != null && ActivityUtils.isValidActivity(activity) && isAdded()) {
            errorText.setText(String.format(activity.getString(R.string.err_error_list), activity.getResources().getString(com.karumi.dexter.R.string.app_name)));
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        if (selectAllCheckBox != null) {
          selectAllCheckBox.setOnClickListener(new ClickHandler3(this,17));
        }

        if (selectAllLayout != null) {
            selectAllLayout.setOnClickListener(this);
        }

        if (selectChannelCard != null) {
            selectChannelCard.setOnClickListener(this);
        }

        if (addChannelCard != null) {
            addChannelCard.setOnClickListener(this);
        }

        if (errorLayout != null) {
            errorLayout.setOnClickListener(this);
        }

        // Pull-to-refresh stays disabled until a list is actually shown, so the gesture cannot
        // start on the loading, empty or error layouts.
        if (swipeRefresh != null) {
            // Set the colors used in the ProgressBar's animation
            swipeRefresh.setColorSchemeColors(ResourceCompat.getColor(activity, R.color.colorStart), ResourceCompat.getColor(activity, R.color.colorAccent), ResourceCompat.getColor(activity, R.color.colorEnd));

            // Disable it at first
            swipeRefresh.setEnabled(false);

            swipeRefresh.setOnRefreshListener(new MultiListener2(this,6)
            );

        }


        // The adapter must start from an empty backing list; showChannelList fills it further
        // down.
        if (displayedChannels != null) {
            if (displayedChannels.size() > 0) {
                displayedChannels.clear();

            }
        } else {
            displayedChannels = new ArrayList<>();
        }

        // The list is built only with a view, a live host and an image helper. Otherwise the else
        // branch hands every channel to the host and dismisses without showing anything.
        if (channelList != null && ActivityUtils.isValidActivity(activity) && isAdded() && helper != null) {

            if (swipeRefresh != null && swipeRefresh.getVisibility() != View.VISIBLE) {
                swipeRefresh.setVisibility(View.VISIBLE);
                swipeRefresh.setEnabled(true);

            }

            if (errorLayout != null && errorLayout.getVisibility() != View.GONE) {
                errorLayout.setVisibility(View.GONE);

            }

            if (emptyLayout != null && emptyLayout.getVisibility() != View.GONE) {
                emptyLayout.setVisibility(View.GONE);

            }

            if (addChannelCard != null && addChannelCard.getVisibility() != View.GONE) {
                addChannelCard.setVisibility(View.GONE);

            }

            if (selectChannelCard != null && selectChannelCard.getVisibility() != View.VISIBLE) {
                selectChannelCard.setVisibility(View.VISIBLE);
            }

            ArrayList<SocialChannel> mixedList = displayedChannels;

            Activity channelCtx = activity;

            ImageLoader3 img = helper;

            // The adapter shares displayedChannels, the activity and the image helper by reference
            // instead of copying them.
            adapter = new MixedItemAdapter(8);
            adapter.items = mixedList;
            adapter.context = channelCtx;
            adapter.helper = img;

            // Set up the RecyclerView with a vertical LayoutManager
            LinearLayoutManager lManager = new LinearLayoutManager(activity);
            lManager.setOrientation(LinearLayoutManager.VERTICAL);

            channelList.setLayoutManager(lManager);

            // Callback for clicks on the channel items
            adapter.host = new AdapterCallback(this,3);

            channelList.setAdapter(adapter);

            // The backing list was just cleared, so this reports zero inserted rows; the real rows
            // arrive through showChannelList below.
            adapter.notifyItemRangeInserted(0, displayedChannels.size());


        } else {

            if (ActivityUtils.isValidActivity(activity) && isAdded()) {

                // No list can be shown, so the host's selection is reset to all known channels
                // before the sheet closes.
                if (activity instanceof CreatePostActivity) {
                    if (((CreatePostActivity) activity).selectedChannels2 != null) {
                        if (((CreatePostActivity) activity).selectedChannels2.size() > 0) {
                            ((CreatePostActivity) activity).selectedChannels2.clear();
                        }
                    } else {
                        ((CreatePostActivity) activity).selectedChannels2 = new ArrayList<>();
                    }
                    ((CreatePostActivity) activity).selectedChannels2.addAll(allChannels);
                } else if (activity instanceof CreatePostActivityTab) {
                    if (((CreatePostActivityTab) activity).selectedChannels2 != null) {
                        if (((CreatePostActivityTab) activity).selectedChannels2.size() > 0) {
                            ((CreatePostActivityTab) activity).selectedChannels2.clear();
                        }
                    } else {
                        ((CreatePostActivityTab) activity).selectedChannels2 = new ArrayList<>();
                    }
                    ((CreatePostActivityTab) activity).selectedChannels2.addAll(allChannels);
                }

            }


            dismissSafely();


        }

        // A shallow copy: the list object is new, but the channels are shared, so restoring
        // selection flags in showChannelList also changes the objects in allChannels. An empty
        // allChannels leads to the empty layout and a host resetState.
        ArrayList<SocialChannel> copied = new ArrayList<>(allChannels);
        showChannelList(copied);
        // Queued on the calling thread's looper, so it runs after the current layout pass rather
        // than inside onViewCreated.
        new Handler().post(new TaskRunnable3(this,3));

    }


    @Override
    public final void onDestroy() {
       // Drops activity, helper, adapter and list references; onDetach does the same, and
       // repeating it is harmless because each step only assigns null.
       super.onDestroy();
       releaseReferences();
    }

    @Override
    public final void onDestroyView() {
        // Unhooks listeners and the adapter and nulls the view fields that hold them, so the
        // destroyed view hierarchy is not kept alive through this fragment.
        super.onDestroyView();

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (channelList != null) {
            channelList.setAdapter(null);
            channelList = null;
        }

        if (allChannelsLayout != null) {
            allChannelsLayout.removeAllViews();
            allChannelsLayout = null;
        }
        if (selectChannelCard != null) {
            selectChannelCard.removeAllViews();
            selectChannelCard.setOnClickListener(null);
            selectChannelCard = null;
        }

    }

    @Override
    public final void onDetach() {
        // Second release point, covering a detach that happens without onDestroy having run first.
        super.onDetach();
       releaseReferences();
    }

    @Override
    public final void onApiCallStarted(ApiRequestType vk) {

      // With a list already on screen, the reload shows only the pull-to-refresh spinner over it;
      // on first load the full loading layout replaces the content.
      if (allChannels != null && allChannels.size() > 0) {
          if (swipeRefresh != null) {
              swipeRefresh.setRefreshing(true);
          }
      } else {
          showLoadingState();
      }

    }

    @Override
    public final void onRequestInProgress(ApiRequestType vk) {
      // Stops the refresh spinner; the loading text is left as it is, unlike hideProgressBar.
      if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
          swipeRefresh.setRefreshing(false);
      }
    }


    @Override
    public final void hideProgressBar() {

        // Hides both progress indicators used by onApiCallStarted: the loading text and the
        // pull-to-refresh spinner.
        if (loadingText != null && loadingText.getVisibility() != View.GONE) {
            loadingText.setVisibility(View.GONE);
        }

        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public final void onChannelsLoaded(int responseCode, String errorMessage, ArrayList channelList) {
        // The raw list from the callback is treated as SocialChannel items without any check.
        ArrayList<SocialChannel> channels = channelList;
        // -99 is handled apart from HTTP codes and falls to the final else: error layout plus a
        // warning snackbar.
        if (responseCode != -99) {

            if (responseCode != 200) {

                // 400, 401 and 404 are treated as an account problem: the account is re-verified,
                // the host shows its token error dialog with the code and message, and the sheet
                // closes.
                if (responseCode == 404 || responseCode == 400 || responseCode == 401) {
                    if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
                        AccountVerifier.verify(activity);

                        if (activity instanceof CreatePostActivity) {
                            ((CreatePostActivity) activity).showTokenErrorDialog(responseCode, errorMessage);
                        } else if (activity instanceof CreatePostActivityTab) {
                            ((CreatePostActivityTab) activity).showTokenErrorDialog(responseCode, errorMessage);
                        }


                        dismissSafely();
                    }

                } else {
                    // Any other non-200 code shows the error layout and an error snackbar, using
                    // the server message when it is non-empty or a generic retry string otherwise.
                    showErrorState();
                    if (ActivityUtils.isValidActivity(activity) && isAdded()) {
                        String errMsg;
                        if (errorMessage != null && !errorMessage.isEmpty()) {
                            errMsg = errorMessage;
                        } else {
                            errMsg = activity.getResources().getString(R.string.err_refresh_please_try_again);
                        }

                        MessageType tmpValue = MessageType.ERROR;
                        ActivityUtils.showSnackbar(tmpValue != null ? tmpValue : MessageType.DEFAULT, activity, coordinatorLayout, null, errMsg);

                    }
                }

            } else {
                // Success: the full result replaces allChannels, but only active channels are
                // shown.
                if (loadingText != null && loadingText.getVisibility() != View.GONE) {
                    loadingText.setVisibility(View.GONE);
                }

                // allChannels may have been nulled by releaseReferences, so it is recreated before
                // use.
                if (allChannels == null) {
                    allChannels = new ArrayList<>();
                }

                if (allChannels.size() > 0) {
                    allChannels.clear();
                }

                if (channels != null) {
                    allChannels.addAll(channels);
                }


                // Shows clones of channels with active status 1 or 3. For loaded statuses 1, 2 and
                // 3, the first and third are shown and the second is hidden. Entries with a null
                // status or that fail to clone are skipped.
                if (channels != null && channels.size() > 0) {

                    ArrayList<SocialChannel> localSocialChannels = new ArrayList<>();
                    for (int s = 0; s < channels.size(); s++) {
                        if (channels.get(s) != null) {
                            if (channels.get(s).getActiveStatus() != null) {
                                if ((channels.get(s).getActiveStatus().intValue() == 1 || channels.get(s).getActiveStatus().intValue() == 3)) {
                                    try {
                                        localSocialChannels.add(channels.get(s).clone());
                                    } catch (Throwable tt) {
                                        tt.printStackTrace();
                                    }

                                }
                            }
                        }

                    }

                    // If every channel was filtered out, this list is empty and showChannelList
                    // falls into its empty branch.
                    showChannelList(localSocialChannels);
                } else {
                    // A null or empty result goes straight to the empty layout.
                    showChannelList(channels);
                }

                // The host's selection becomes the full unfiltered result, including inactive
                // channels, not the filtered list on screen.
                if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
                    if (activity instanceof CreatePostActivity) {
                        if (((CreatePostActivity) activity) != null) {
                            if (((CreatePostActivity) activity).selectedChannels2 != null) {
                                if (((CreatePostActivity) activity).selectedChannels2.size() > 0) {
                                    ((CreatePostActivity) activity).selectedChannels2.clear();
                                }
                            } else {
                                ((CreatePostActivity) activity).selectedChannels2 = new ArrayList<>();
                            }
                            ((CreatePostActivity) activity).selectedChannels2.addAll(channels);
                            // The CreatePostActivity case is finished, so the
                            // CreatePostActivityTab block below is skipped.
                            return;
                        }
                    }

                }

                if (ActivityUtils.isActivityAvailable(activity) && isAdded()) {
                    if (activity instanceof CreatePostActivityTab) {
                        if (((CreatePostActivityTab) activity) != null) {
                            if (((CreatePostActivityTab) activity).selectedChannels2 != null) {
                                if (((CreatePostActivityTab) activity).selectedChannels2.size() > 0) {
                                    ((CreatePostActivityTab) activity).selectedChannels2.clear();
                                }
                            } else {
                                ((CreatePostActivityTab) activity).selectedChannels2 = new ArrayList<>();
                            }
                            ((CreatePostActivityTab) activity).selectedChannels2.addAll(channels);
                        }
                    }

                }

            }
        } else {
            // Same error display as the generic failure above, but with a warning snackbar.
            showErrorState();
            if (ActivityUtils.isValidActivity(activity) && isAdded()) {
                String errMsg;
                if (errorMessage != null && !errorMessage.isEmpty()) {
                    errMsg = errorMessage;
                } else {
                    errMsg = activity.getResources().getString(R.string.err_refresh_please_try_again);
                }

                MessageType tmpValue = MessageType.WARNING;
                ActivityUtils.showSnackbar(tmpValue != null ? tmpValue : MessageType.DEFAULT, activity, coordinatorLayout, null, errMsg);

            }
        }


    }


    /**
     * Shows only the loading text; the list, confirm card and error view are hidden.
     */
    public final void showLoadingState() {
        if (loadingText != null && loadingText.getVisibility() != View.VISIBLE) {
            loadingText.setVisibility(View.VISIBLE);

        }

        if (errorLayout != null && errorLayout.getVisibility() != View.GONE) {
            errorLayout.setVisibility(View.GONE);
        }


        if (selectChannelCard != null && selectChannelCard.getVisibility() != View.GONE) {

            selectChannelCard.setVisibility(View.GONE);
        }

        if (errorLayout != null && errorLayout.getVisibility() != View.GONE) {
            errorLayout.setVisibility(View.GONE);
        }

        // Pull-to-refresh is disabled as well as hidden, so no gesture can start a second load
        // during the first.
        if (swipeRefresh != null && swipeRefresh.getVisibility() != View.GONE) {
            swipeRefresh.setVisibility(View.GONE);
            swipeRefresh.setEnabled(false);
        }
    }

    /**
     * Shows only the error view, which is clickable for a retry in onClick, and hides the list,
     * empty view, add-channel card, confirm card and loading text.
     */
    public final void showErrorState() {
        if (errorLayout != null && errorLayout.getVisibility() != View.VISIBLE) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the progress bar's space, so the error layout does not
        // shift when it appears.
        if (progressBar != null && progressBar.getVisibility() != View.INVISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (swipeRefresh != null && swipeRefresh.getVisibility() != View.GONE) {
            swipeRefresh.setVisibility(View.GONE);
            swipeRefresh.setEnabled(false);
        }
        if (emptyLayout != null && emptyLayout.getVisibility() != View.GONE) {
            emptyLayout.setVisibility(View.GONE);
        }

        if (addChannelCard != null && addChannelCard.getVisibility() != View.GONE) {
            addChannelCard.setVisibility(View.GONE);
        }

        if (selectChannelCard != null && selectChannelCard.getVisibility() != View.GONE) {

            selectChannelCard.setVisibility(View.GONE);
        }

        if (loadingText != null && loadingText.getVisibility() != View.GONE) {
            loadingText.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the shown rows with the given list and switches layouts. A non-empty list shows the
     * list and confirm card. A null or empty list resets the host and shows the empty view with
     * the add-channel card.
     */
    public final void showChannelList(ArrayList<SocialChannel> localSocialChannels) {

           if (localSocialChannels != null && localSocialChannels.size() > 0) {
            if (errorLayout != null && errorLayout.getVisibility() != View.GONE) {
                errorLayout.setVisibility(View.GONE);

            }

            if (progressBar != null && progressBar.getVisibility() != View.INVISIBLE) {
                progressBar.setVisibility(View.INVISIBLE);

            }


            if (swipeRefresh != null && swipeRefresh.getVisibility() != View.VISIBLE) {
                swipeRefresh.setVisibility(View.VISIBLE);
                swipeRefresh.setEnabled(true);
            }

            if (emptyLayout != null && emptyLayout.getVisibility() != View.GONE) {
                emptyLayout.setVisibility(View.GONE);

            }

            if (addChannelCard != null && addChannelCard.getVisibility() != View.GONE) {
                addChannelCard.setVisibility(View.GONE);

            }


            if (selectChannelCard != null && selectChannelCard.getVisibility() != View.VISIBLE) {
                selectChannelCard.setVisibility(View.VISIBLE);

            }

            if (loadingText != null && loadingText.getVisibility() != View.GONE) {
                loadingText.setVisibility(View.GONE);

            }
            // Restores tick marks from the working selection before the rows are published, so the
            // adapter binds the right state.
            if (selectedChannels != null && selectedChannels.size() > 0) {
                // Carry over the selection state of previously selected channels
                for (int i = 0; i < localSocialChannels.size(); i++) {
                    // Matching is by channel id, ignoring case, and the first match wins. A
                    // selected entry "ab" that is ticked marks an incoming "AB" as ticked. Rows
                    // with a null or empty id keep their own flag.
                    if (localSocialChannels.get(i) != null && localSocialChannels.get(i).getChannelId() != null
                            && !localSocialChannels.get(i).getChannelId().isEmpty()) {
                        for (int j = 0; j < selectedChannels.size(); j++) {
                            if (selectedChannels.get(j) != null && selectedChannels.get(j).getChannelId() != null
                                    && !selectedChannels.get(j).getChannelId().isEmpty() &&
                                    localSocialChannels.get(i).getChannelId().equalsIgnoreCase(selectedChannels.get(j).getChannelId())) {
                                localSocialChannels.get(i).setIsSelected(selectedChannels.get(j).getIsSelected());
                                break;
                            }
                        }
                    }

                }
                // Old rows are removed and reported, then new rows added and reported. The two
                // separate notifications keep the adapter's count consistent at each step, e.g. 3
                // removed and then 5 inserted.
                if (displayedChannels != null) {
                    if (displayedChannels.size() > 0) {
                        int size = displayedChannels.size();
                        displayedChannels.clear();
                        if (adapter != null) {
                            adapter.notifyItemRangeRemoved(0, size);
                        }
                    }

                    displayedChannels.addAll(localSocialChannels);
                    if (adapter != null) {
                        adapter.notifyItemRangeInserted(0, displayedChannels.size());
                    }

                }
            } else {
                // Same replacement as above, without restoring selection flags, used when nothing
                // was previously selected.
                if (displayedChannels != null) {
                    if (displayedChannels.size() > 0) {
                        int size = displayedChannels.size();
                        displayedChannels.clear();
                        if (adapter != null) {
                            adapter.notifyItemRangeRemoved(0, size);
                        }
                    }

                    displayedChannels.addAll(localSocialChannels);
                    if (adapter != null) {
                        adapter.notifyItemRangeInserted(0, displayedChannels.size());
                    }

                }
            }


        } else {
            // An empty channel list means no selection is possible, so the host is reset before
            // the empty view is shown.
            if (ActivityUtils.isValidActivity(activity) && isAdded()) {

                if (activity instanceof CreatePostActivity) {
                    ((CreatePostActivity) activity).resetState();
                } else if (activity instanceof CreatePostActivityTab) {
                    ((CreatePostActivityTab) activity).resetState();
                }

            }


            if (emptyLayout != null && emptyLayout.getVisibility() != View.VISIBLE) {
                emptyLayout.setVisibility(View.VISIBLE);

            }

            if (selectChannelCard != null && selectChannelCard.getVisibility() != View.GONE) {
                selectChannelCard.setVisibility(View.GONE);

            }


            if (addChannelCard != null && addChannelCard.getVisibility() != View.VISIBLE) {
                addChannelCard.setVisibility(View.VISIBLE);
            }

            if (swipeRefresh != null && swipeRefresh.getVisibility() != View.GONE) {
                swipeRefresh.setVisibility(View.GONE);
                swipeRefresh.setEnabled(false);
            }
            if (errorLayout != null && errorLayout.getVisibility() != View.GONE) {
                errorLayout.setVisibility(View.GONE);
            }
            if (loadingText != null && loadingText.getVisibility() != View.GONE) {
                loadingText.setVisibility(View.GONE);
            }
            // The whole list container is hidden here; the non-empty branch does not make it
            // visible again.
            if (allChannelsLayout != null) {
                allChannelsLayout.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Nulls every held reference. After this, methods that check the activity skip their work, and
     * the list fields must be recreated before reuse, as onChannelsLoaded and the setters do.
     */
    public final void releaseReferences() {

        if (activity != null) {
            activity = null;
        }

        if (helper != null) {
            helper = null;
        }

        if (adapter != null) {
            adapter = null;
        }

        if (allChannels != null) {
            allChannels = null;
        }

        if (activeChannels != null) {
            activeChannels = null;
        }

        if (displayedChannels != null) {
            displayedChannels = null;
        }

        if (selectedChannels != null) {
            selectedChannels = null;
        }

        if (savedChannels != null) {
            savedChannels = null;
        }

        if (pendingChannel != null) {
            pendingChannel = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();


        // With a signed-in user, a token and a connection, pull-to-refresh is enabled only when
        // the list itself is on screen. When the error, empty or loading layout is visible it
        // stays hidden so it cannot cover them.
        if (AppStateStore.getInstance().isLoggedIn() && AppStateStore.getInstance().getUserSignInToken() != null && !LayoutUtils.isOffline()) {
            if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                if (swipeRefresh != null) {
                    swipeRefresh.setEnabled(false);
                    swipeRefresh.setVisibility(View.GONE);
                }

            } else if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                if (swipeRefresh != null) {
                    swipeRefresh.setEnabled(false);
                    swipeRefresh.setVisibility(View.GONE);
                }

            } else if (loadingText != null && loadingText.getVisibility() == View.VISIBLE) {
                if (swipeRefresh != null) {
                    swipeRefresh.setEnabled(false);
                    swipeRefresh.setVisibility(View.GONE);
                }
            } else {
                if (swipeRefresh != null) {
                    swipeRefresh.setEnabled(true);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // Signed out, missing token or offline: the current selection is sent to the host and
            // the sheet closes.
            applyChannelSelection(false);
        }


    }


    /**
     * Reconciles the host's selection with the latest channel data. First it finds channels from
     * the setup snapshot that are missing from allChannels. Then it removes from the saved
     * selection any channel that is missing or no longer active, and sends the pruned list to the
     * host only if something was removed.
     */
    public final void refreshActivityChannels() {
        if (ActivityUtils.isValidActivity(activity) && isAdded()) {
            // This local shadows the field; the field is always reached through
            // this.activeChannels, while the bare name means the missing-channel list built here.
            ArrayList<SocialChannel> activeChannels = new ArrayList<>();
            if (allChannels != null) {
                if (allChannels.size() > 0) {
                    // Collects snapshot channels whose id matches no allChannels entry, ignoring
                    // case. With snapshot A, B, C and current A, C, only B is collected. An empty
                    // allChannels makes the whole snapshot count as missing.
                    for (int i = 0; i < this.activeChannels.size(); i++) {
                        boolean matchFound = false;
                        for (int j = 0; j < allChannels.size(); j++) {
                            if (this.activeChannels.get(i).getChannelId() != null &&
                                    !this.activeChannels.get(i).getChannelId().isEmpty()) {
                                if (allChannels.get(j).getChannelId() != null && !allChannels.get(j).getChannelId().isEmpty()) {

                                    if (this.activeChannels.get(i).getChannelId().equalsIgnoreCase(
                                            allChannels.get(j).getChannelId())) {
                                        matchFound = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!matchFound) {

                            activeChannels.add(this.activeChannels.get(i));

                        }

                    }
                } else if (this.activeChannels != null) {
                    activeChannels.addAll(this.activeChannels);
                }

                if (savedChannels != null && savedChannels.size() > 0) {
                    // Removals go to a copy so the loop over savedChannels is not disturbed.
                    // remove works by equals on the same channel objects that are in
                    // savedChannels.
                    ArrayList<SocialChannel> temp = new ArrayList<>(savedChannels);

                    boolean isUpdateReq = false;
                    for (int i = 0; i < savedChannels.size(); i++) {

                        if (savedChannels.get(i).getChannelId() != null && !savedChannels.get(i).getChannelId().isEmpty()) {
                            // A saved channel whose current entry has a status other than 1 or 3
                            // is dropped; only the first matching id is checked.
                            if (allChannels != null && !allChannels.isEmpty() && savedChannels.get(i).getActiveStatus() != null) {
                                for (int j = 0; j < allChannels.size(); j++) {
                                    if (allChannels.get(j) != null && allChannels.get(j).getActiveStatus() != null && allChannels.get(j).getChannelId() != null
                                            && !allChannels.get(j).getChannelId().isEmpty()) {
                                        if (allChannels.get(j).getChannelId().equalsIgnoreCase(savedChannels.get(i).getChannelId())) {
                                            // Drop saved channels that are no longer active
                                            if (allChannels.get(j).getActiveStatus().intValue() != 1 && allChannels.get(j).getActiveStatus().intValue() != 3) {
                                                isUpdateReq = true;
                                                temp.remove(savedChannels.get(i));
                                            }
                                            break;
                                        }
                                    }
                                }

                            }
                            // A saved channel whose id is in the missing list is dropped as well.
                            if (activeChannels.size() > 0) {
                                boolean matchFound = false;
                                for (int j = 0; j < activeChannels.size(); j++) {
                                    if (activeChannels.get(j).getChannelId() != null && !activeChannels.get(j).getChannelId().isEmpty()) {

                                        if (savedChannels.get(i).getChannelId().equalsIgnoreCase(
                                                activeChannels.get(j).getChannelId())) {
                                            matchFound = true;
                                            break;
                                        }
                                    }
                                }

                                if (matchFound) {
                                    isUpdateReq = true;
                                    temp.remove(savedChannels.get(i));

                                }

                            }
                        }

                    }
                    // Example: saved is A and B, and current status is A=2, B=1, with none
                    // missing. A is removed, so the host receives [B]. An empty result is still
                    // sent while channels exist; the host is reset only when there are none.
                    if (isUpdateReq) {
                        if (activity instanceof CreatePostActivity) {
                            if (temp.size() > 0) {
                                ((CreatePostActivity) activity).setChannelList(temp);

                            } else if (allChannels != null && allChannels.size() > 0) {
                                ((CreatePostActivity) activity).setChannelList(temp);

                            } else {
                                ((CreatePostActivity) activity).resetState();
                            }

                        } else if (activity instanceof CreatePostActivityTab) {

                            if (temp.size() > 0) {
                                ((CreatePostActivityTab) activity).setChannelList(temp);

                            } else if (allChannels != null && allChannels.size() > 0) {
                                ((CreatePostActivityTab) activity).setChannelList(temp);
                            } else {
                                ((CreatePostActivityTab) activity).resetState();
                            }

                        }
                    }
                }
            }
        }


    }

    /**
     * Stores the same channel objects in two separate lists. allChannels may later be replaced by
     * a reload, while activeChannels keeps this snapshot. A null argument leaves both lists empty.
     */
    public final void setAllChannelLists(ArrayList<SocialChannel> accounts) {

        if (allChannels == null) {
            allChannels = new ArrayList<>();
        }
        if (allChannels.size() > 0) {
            allChannels.clear();
        }
        if (accounts != null) {
            allChannels.addAll(accounts);
        }


        // Recreated if released, then refilled, so the snapshot always mirrors the latest call.
        if (activeChannels == null) {
            activeChannels = new ArrayList<>();
        }
        if (activeChannels.size() > 0) {
            activeChannels.clear();
        }
        if (accounts != null) {
            activeChannels.addAll(accounts);
        }
    }

    /**
     * Seeds both the working and the saved selection from the same channels. The argument must be
     * non-null, since it is passed straight to addAll.
     */
    public final void setSelectedChannelLists(ArrayList<SocialChannel> accounts) {
        if (selectedChannels == null) {
            selectedChannels = new ArrayList<>();
        }
        if (selectedChannels.size() > 0) {
            selectedChannels.clear();
        }
        selectedChannels.addAll(accounts);


        // Kept as a separate list so select-all changes in selectedChannels do not alter what
        // refreshActivityChannels prunes.
        if (savedChannels == null) {
            savedChannels = new ArrayList<>();
        }
        if (savedChannels.size() > 0) {
            savedChannels.clear();
        }
        savedChannels.addAll(accounts);

    }

}
