/*
 * A bottom sheet that lists one pre-ticked channel row for each post that has a non-empty post id,
 * and on confirm hands the ids of the still-ticked posts to the host ViewPostActivity or
 * ViewPostActivityTab. onAttach captures the host activity and an image loader. onViewCreated
 * builds the adapter over selectedChannels and fills it from allPosts, so allPosts must be set
 * before the view is created. onClick debounces taps, then either toggles the personal guide
 * sheet, confirms, or logs analytics, and most paths end by dismissing.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.social_share.activity.ViewPostActivity;
import com.ui.social_share.activity.ViewPostActivityTab;

import java.util.ArrayList;

public class InstagramChannelConfirmFragment extends BaseBottomSheetFragment
        implements View.OnClickListener {

    public ImageView closeButton;
    public ImageView infoButton;
    public TextView negativeButton;
    public TextView positiveButton;
    public RecyclerView channelList;
    public ConfirmChannelAdapter channelAdapter;
    public View rootView;
    public ProgressBar progressBar;
    public LinearLayout channelContainer;
    public ImageLoader2 channelHelper;
    public Activity activity;
    /**
     * Elapsed realtime of the last accepted click. Starting at 0 lets the first click through,
     * since elapsedRealtime counts from boot.
     */
    public long lastClickTime = 0L;

    /**
     * Raw lists: selectedChannels must hold SocialChannel and allPosts must hold SocialPost. Any
     * other type makes the casts below throw ClassCastException.
     */
    public ArrayList selectedChannels = new ArrayList<>();
    /**
     * Read in onViewCreated to build the rows and again on confirm to map each row back to its
     * post id.
     */
    public ArrayList allPosts = new ArrayList<>();
    /**
     * isStory and postType only shape the analytics label; for example, isStory true with postType
     * 2 gives post_type_story_2.
     */
    public boolean isStory = false;
    public static final int DEFAULT_POST_TYPE = 0;
    public int postType = 0;

    @Override
    public final void onAttach(Context context) {
        // Prefers getActivity() and falls back to casting the context, which throws
        // ClassCastException if the context is not an Activity.
        super.onAttach(context);
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
        // If this loader were missing, onViewCreated would skip building the list and the spinner
        // would stay up.
        channelHelper = new ImageLoader2(context);
    }

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sheet starts with the spinner visible and the list hidden; onViewCreated swaps the
        // two once the adapter is attached.
        rootView = inflater.inflate(R.layout.bsd_instagram_selected_channel_posting_confirmation, container, false);
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        infoButton = rootView.findViewById(R.id.imgInfoBSD);
        negativeButton = rootView.findViewById(R.id.txtNegativeHighLightConfirm);
        positiveButton = rootView.findViewById(R.id.txtPositiveHighLightConfirm);
        channelList = rootView.findViewById(R.id.listAllSelectableChannelForInstagramPosting);
        channelContainer = rootView.findViewById(R.id.laySelectInstagramChannel);
        progressBar = rootView.findViewById(R.id.progressBarSelectInstagramChannelListBSD);
        CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.coordinatorBSDRoot);
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        if (channelContainer != null) channelContainer.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (closeButton != null) closeButton.setOnClickListener(this);
        if (infoButton != null) infoButton.setOnClickListener(this);
        if (negativeButton != null) negativeButton.setOnClickListener(this);
        if (positiveButton != null) positiveButton.setOnClickListener(this);

        // Emptied on every view creation, so recreating the view does not add a second copy of the
        // rows built from allPosts.
        if (selectedChannels != null) {
            if (selectedChannels.size() > 0) selectedChannels.clear();
        } else {
            selectedChannels = new ArrayList<>();
        }

        // If any of these checks fail, no adapter is set, the spinner stays visible and no rows
        // are built.
        if (channelList != null && ActivityUtils.isContextAlive(activity) && isAdded() && channelHelper != null) {
            ConfirmChannelAdapter adapter = new ConfirmChannelAdapter();
            // The adapter holds the same list instance as selectedChannels, not a copy, so rows
            // added below and selection flags on those rows are the ones confirm reads later.
            adapter.itemList = selectedChannels;
            adapter.activity = activity;
            adapter.imageLoader = channelHelper;
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            llm.setOrientation(RecyclerView.VERTICAL);
            channelList.setLayoutManager(llm);
            channelAdapter = adapter;
            channelAdapter.listener = new ChannelTickListener(this, 7);
            channelList.setAdapter(channelAdapter);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (channelContainer != null) channelContainer.setVisibility(View.VISIBLE);
            if (allPosts != null && allPosts.size() > 0) {
                ArrayList<SocialChannel> tempChannelList = new ArrayList<>();
                for (SocialPost socialPost : (ArrayList<SocialPost>) allPosts) {
                    // Posts without an id get no row. This is why confirm advances its post
                    // counter only over posts with an id when pairing rows to posts.
                    if (socialPost != null && socialPost.getPostId() != null && !socialPost.getPostId().isEmpty()) {
                        SocialChannel channelItem = new SocialChannel();
                        channelItem.setChannelSocialDisplayName(socialPost.getChannelSocialDisplayName());
                        channelItem.setChannelId(socialPost.getChannelId());
                        channelItem.setChannelImage(socialPost.getChannelImage());
                        channelItem.setChannelType(String.valueOf(socialPost.getChannelType()));
                        // Every row starts ticked, so confirming without changes submits every
                        // post that has an id.
                        channelItem.setIsSelected(Boolean.TRUE);
                        tempChannelList.add(channelItem);
                    }
                }
                selectedChannels.addAll(tempChannelList);
                // The range starts at 0 because the list was emptied above; for example, three
                // qualifying posts notify inserts at positions 0 to 2.
                channelAdapter.notifyItemRangeInserted(0, selectedChannels.size());
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Taps within 500 ms of the last accepted one, or made while detached or after the
        // activity has gone, are ignored completely, including the dismissal at the end.
        if (ActivityUtils.isContextAlive(activity) && SystemClock.elapsedRealtime() - lastClickTime > 500L && view != null && isAdded()) {
            lastClickTime = SystemClock.elapsedRealtime();
            // Acts as a toggle. If a guide fragment tagged with its class name is already added,
            // it is removed; otherwise a new one is created, set up for the story or post flow
            // from the host's own story flag, and shown. The return after each host branch keeps
            // this sheet open.
            if (view.getId() == R.id.imgInfoBSD) {
                if (activity instanceof ViewPostActivity) {
                    ViewPostActivity viewPostActivity = (ViewPostActivity) activity;
                    try {
                        if (ActivityUtils.isActivityAlive(viewPostActivity) && viewPostActivity.getSupportFragmentManager() != null) {
                            PostUtils.validate(viewPostActivity.activity);
                            FragmentManager fragmentManager = viewPostActivity.getSupportFragmentManager();
                            Fragment existing = fragmentManager.findFragmentByTag(InstagramPersonalGuideFragment.class.getName());
                            if (existing != null && existing.isAdded()) {
                                // Already showing: remove it instead of opening it again
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.remove(existing);
                                // commitAllowingStateLoss does not throw if the host has already
                                // saved its state, so the removal can still go through then.
                                transaction.commitAllowingStateLoss();
                            } else {
                                viewPostActivity.directPostDialog = InstagramPersonalGuideFragment.newInstance();
                                if (!viewPostActivity.directPostDialog.isAdded() && !viewPostActivity.directPostDialog.isVisible()) {
                                    if (viewPostActivity.isStory) {
                                        viewPostActivity.directPostDialog.setUp(viewPostActivity.activity, viewPostActivity.imageLoader, GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW, null, true);
                                    } else {
                                        viewPostActivity.directPostDialog.setUp(viewPostActivity.activity, viewPostActivity.imageLoader, GuideFlowType.MULTIPLE_DIRECT_POST_FLOW, null, true);
                                    }
                                    viewPostActivity.directPostDialog.show(fragmentManager, InstagramPersonalGuideFragment.class.getName());
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure is printed and swallowed, and the return below still keeps
                        // this sheet open.
                        e.printStackTrace();
                    }
                    return;
                } else if (activity instanceof ViewPostActivityTab) {
                    ViewPostActivityTab viewPostActivityTab = (ViewPostActivityTab) activity;
                    try {
                        if (ActivityUtils.isActivityAlive(viewPostActivityTab) && viewPostActivityTab.getSupportFragmentManager() != null) {
                            PostUtils.validate(viewPostActivityTab.activityContext);
                            FragmentManager fragmentManager = viewPostActivityTab.getSupportFragmentManager();
                            Fragment existing = fragmentManager.findFragmentByTag(InstagramPersonalGuideFragment.class.getName());
                            if (existing != null && existing.isAdded()) {
                                // Already showing: remove it instead of opening it again
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.remove(existing);
                                transaction.commitAllowingStateLoss();
                            } else {
                                viewPostActivityTab.publishFragment = InstagramPersonalGuideFragment.newInstance();
                                if (!viewPostActivityTab.publishFragment.isAdded() && !viewPostActivityTab.publishFragment.isVisible()) {
                                    if (viewPostActivityTab.isStoryPost) {
                                        viewPostActivityTab.publishFragment.setUp(viewPostActivityTab.activityContext, viewPostActivityTab.imageLoader, GuideFlowType.MULTIPLE_DIRECT_STORY_FLOW, null, true);
                                    } else {
                                        viewPostActivityTab.publishFragment.setUp(viewPostActivityTab.activityContext, viewPostActivityTab.imageLoader, GuideFlowType.MULTIPLE_DIRECT_POST_FLOW, null, true);
                                    }
                                    viewPostActivityTab.publishFragment.show(fragmentManager, InstagramPersonalGuideFragment.class.getName());
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return;
                }
            } else if (view.getId() == R.id.txtPositiveHighLightConfirm) {
                // When there are no rows at all, nothing is submitted and the sheet still
                // dismisses below.
                if (selectedChannels != null && selectedChannels.size() > 0) {
                    ArrayList<String> selectedPostsIds = new ArrayList<>();
                    boolean isChannelSelected = false;
                    // For each selected row, collects the id of the post that row was built from,
                    // if its channel id matches case-insensitively. Rows map to posts with an id, in order.
                    int rowIndex = -1;
                    for (Object obj : selectedChannels) {
                        rowIndex++;
                        SocialChannel channelItem = (SocialChannel) obj;
                        // Unticked rows, and rows without a channel id, add nothing but still
                        // count in rowIndex.
                        if (channelItem != null && channelItem.getChannelId() != null &&
                                !channelItem.getChannelId().isEmpty() && channelItem.getIsSelected() != null && channelItem.getIsSelected()) {
                            int postIndex = 0;
                            for (Object obj2 : allPosts) {
                                SocialPost socialPost = (SocialPost) obj2;
                                // Example: with posts A (with id), B (no id) and C (with id),
                                // there are rows 0 and 1. Row 1 pairs with C, because B fails the
                                // id checks before postIndex++ runs and so does not advance it.
                                // Once a post passes the id checks, postIndex advances even if the
                                // channel checks that follow fail.
                                if (socialPost != null && socialPost.getPostId() != null &&
                                        !socialPost.getPostId().isEmpty() && postIndex++ == rowIndex &&
                                        socialPost.getChannelId() != null &&
                                        !socialPost.getChannelId().isEmpty() &&
                                        channelItem.getChannelId().equalsIgnoreCase(socialPost.getChannelId())) {
                                    selectedPostsIds.add(socialPost.getPostId());
                                    // This flag is set exactly when an id is added, so it agrees
                                    // with the emptiness check below.
                                    if (!isChannelSelected) isChannelSelected = true;
                                }
                            }
                        }
                    }
                    if (activity instanceof ViewPostActivity) {
                        // With nothing ticked, this returns before dismissSafely, so the sheet
                        // stays open for another choice.
                        if (selectedPostsIds.isEmpty() || !isChannelSelected) return;
                        ((ViewPostActivity) activity).submitPostIds(selectedPostsIds);
                    } else if (activity instanceof ViewPostActivityTab) {
                        if (selectedPostsIds.isEmpty() || !isChannelSelected) return;
                        ((ViewPostActivityTab) activity).publishPosts(selectedPostsIds);
                    }
                }
            } else if (view.getId() == R.id.txtNegativeHighLightConfirm) {
                // Cancel logs a no-button event and a close event, then dismisses below.
                Analytics3.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_no_button_click", "view_post_screen", isStory ? "post_type_story_" + postType : "post_type_feed_" + postType, null);
                Analytics3.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_close", "view_post_screen", isStory ? "post_type_story_" + postType : "post_type_feed_" + postType, null);
            } else if (view.getId() == R.id.imgCloseBSD) {
                Analytics3.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_close", "view_post_screen", isStory ? "post_type_story_" + postType : "post_type_feed_" + postType, null);
            }
            // Reached by cancel, close, a confirm that submitted ids, a confirm on a host of
            // another type or with no rows, an info tap on another host type, or any other view
            // id.
            dismissSafely();
        }
    }

    @Override
    public final boolean canDismiss() {
        // Logs a close event on every call and always allows the dismissal.
        Analytics3.getSharedInstance().logEventWithParams("ig_m_p_confirm_dialog_close", "view_post_screen", isStory ? "post_type_story_" + postType : "post_type_feed_" + postType, null);
        return true;
    }

    @Override
    public final void onDestroyView() {
        // Drops listeners, the adapter and view references. selectedChannels, allPosts and
        // channelAdapter stay in place, and onDestroy and onDetach clear the adapter.
        super.onDestroyView();
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (infoButton != null) {
            infoButton.setOnClickListener(null);
            infoButton = null;
        }
        if (negativeButton != null) {
            negativeButton.setOnClickListener(null);
            negativeButton = null;
        }
        if (positiveButton != null) {
            positiveButton.setOnClickListener(null);
            positiveButton = null;
        }
        if (channelList != null) {
            channelList.setAdapter(null);
            channelList = null;
        }
        if (channelContainer != null) {
            channelContainer.removeAllViews();
            channelContainer = null;
        }
        if (progressBar != null) progressBar = null;
    }

    @Override
    public final void onDestroy() {
        // onDestroy and onDetach do the same cleanup; the null checks make whichever runs second
        // do nothing.
        super.onDestroy();
        if (channelAdapter != null) {
            channelAdapter.listener = null;
            channelAdapter = null;
        }
        if (activity != null) activity = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (channelAdapter != null) {
            channelAdapter.listener = null;
            channelAdapter = null;
        }
        if (activity != null) activity = null;
    }
}
