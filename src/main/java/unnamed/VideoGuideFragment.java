/*
 * A bottom sheet that pages through four tutorial videos and plays them with the shared
 * ExoVideoPlayerManager in one PlayerView. onAttach makes the pager adapter, onCreateView finds
 * the views and sizes the player, and onViewCreated wires the buttons, pager and indicator, then
 * plays video 0. Player callbacks onStateChanged and showConnectionError switch between the
 * spinner, the player and the retry button. Retry replays videoUrls[currentIndex].
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewpager.widget.ViewPager;

import com.bg.socialcardmaker.R;
import com.rd.PageIndicatorView;

public class VideoGuideFragment extends BaseBottomSheetFragment implements View.OnClickListener, PlayerListener {
    /**
     * Built once at class load by joining the base URL with four file names; the first entry uses
     * a different helper from the other three.
     */
    public static final String[] videoUrls;

    static {
        String baseUrl = ApiConstants.baseUrl;
        videoUrls = new String[]{
                ViewUtils.appendUrl(new StringBuilder(), baseUrl, "How_To_Resize_Template_Social_Bg.mp4"),
                BillingUtils.buildUrl(baseUrl, "How_To_Auto_Resize_Template_Social_Bg.mp4"),
                BillingUtils.buildUrl(baseUrl, "How_To_Remove_Bg_Social_BG.mp4"),
                BillingUtils.buildUrl(baseUrl, "How_To_Add_Link_Social_BG.mp4")
        };
    }

    public Activity activity;
    public ImageView closeButton;
    public ImageView leftButton;
    public ImageView rightButton;
    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public LinearLayout playerContainer;
    public View bottomAnchorView;
    public View rootView;
    public CoordinatorLayout coordinatorLayout;
    public VideoGuidePagerAdapter pagerAdapter;
    /**
     * Index into videoUrls that retry replays; it starts at 0, which is the video played first.
     */
    public int currentIndex = 0;
    public PlayerView playerView;
    public ProgressBar progressBar;
    public LinearLayout retryLayout;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) activity = getActivity();
        else activity = (Activity) context;
        // Created at attach so that it already exists when onViewCreated sets it on the pager.
        pagerAdapter = new VideoGuidePagerAdapter(getChildFragmentManager(), 1);
    }

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bsd_tools_all_user_video_guide, container, false);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorBSDRoot);
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        viewPager = rootView.findViewById(R.id.pagerToolsAllVideo);
        playerView = rootView.findViewById(R.id.playerView);
        progressBar = rootView.findViewById(R.id.progressBar);
        retryLayout = rootView.findViewById(R.id.btnReTry);
        leftButton = rootView.findViewById(R.id.btnLeft);
        rightButton = rootView.findViewById(R.id.btnRight);
        pageIndicator = rootView.findViewById(R.id.circleAdvIndicator);
        playerContainer = rootView.findViewById(R.id.linearPlayerView);
        bottomAnchorView = rootView.findViewById(R.id.bottomAnchorView);
        // Runs during onCreateView, where isAdded is already true, so the height is set as long as
        // the activity is alive.
        updatePlayerHeight();
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (closeButton != null) closeButton.setOnClickListener(this);
        if (retryLayout != null) retryLayout.setOnClickListener(this);
        if (leftButton != null) leftButton.setOnClickListener(this);
        if (rightButton != null) rightButton.setOnClickListener(this);
        // The click listeners are set either way, but nothing is wired or played if the activity
        // is gone or the fragment is detached.
        if (canShowContent()) {
            if (viewPager != null && pagerAdapter != null && pageIndicator != null) {
                viewPager.setAdapter(pagerAdapter);
                pageIndicator.setViewPager(viewPager);
                // Keeps up to four pages on each side of the current one alive.
                viewPager.setOffscreenPageLimit(4);
            }
            // Only page 0 is played directly here, and only when the pager starts on it.
            if (viewPager != null && viewPager.getCurrentItem() == 0) playVideo(videoUrls[0]);
            if (viewPager != null) viewPager.addOnPageChangeListener(new GuidePageChangeListener(this, 5));
        }
    }

    @Override
    public final void onClick(View view) {
        if (canShowContent()) {
            if (view.getId() == R.id.imgCloseBSD) {
                dismissSafely();
            } else if (view.getId() == R.id.btnReTry) {
                // Shows the spinner and hides retry, then replays the current URL only when
                // currentIndex is in range and that URL is non-empty; otherwise the spinner stays
                // up.
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                if (retryLayout != null) retryLayout.setVisibility(View.GONE);
                if (videoUrls != null && videoUrls.length > 0 && currentIndex < videoUrls.length && videoUrls[currentIndex] != null && !videoUrls[currentIndex].isEmpty()) {
                    playVideo(videoUrls[currentIndex]);
                }
            } else if (view.getId() == R.id.btnLeft) {
                // ViewPager clamps the requested index, so pressing left on page 0, or right on
                // the last page, stays where it is.
                if (viewPager != null) viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            } else if (view.getId() == R.id.btnRight) {
                if (viewPager != null) viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }

    /**
     * Gate for every UI action: the host activity must still be alive and the fragment still
     * added.
     */
    public final boolean canShowContent() {
        return ActivityUtils.isContextAlive(activity) && isAdded();
    }

    @Override
    public final void onDestroyView() {
        // pagerAdapter is cleared here but only created in onAttach, so a view recreated without a
        // new attach skips the pager setup in onViewCreated.
        super.onDestroyView();
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (leftButton != null) leftButton = null;
        if (rightButton != null) rightButton = null;
        if (pageIndicator != null) pageIndicator = null;
        if (pagerAdapter != null) pagerAdapter = null;
        if (playerView != null) playerView = null;
        if (progressBar != null) progressBar = null;
        if (retryLayout != null) retryLayout = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The shared player is torn down only when the fragment is destroyed, not when its view is
        // destroyed.
        ExoVideoPlayerManager.getInstance().destroy();
        if (activity != null) activity = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) activity = null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerHeight();
    }

    public final void updatePlayerHeight() {
        if (canShowContent() && playerContainer != null) {
            // The cast requires the container's parent to be a LinearLayout; any other parent
            // throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerContainer.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Worked example: with heightPixels 2000, the height is 1100 when fullWidth is set,
            // otherwise 1299, since 1299.99995 is truncated by the int cast.
            params.height = (int) (displayMetrics.heightPixels * (fullWidth ? 0.55 : 0.6499999761581421));
            playerContainer.setLayoutParams(params);
        }
    }

    public final void playVideo(String url) {
        if (ActivityUtils.isContextAlive(activity) && isAdded() && playerView != null) {
            ExoVideoPlayerManager.getInstance().playVideo(activity, playerView, url, this);
        }
    }

    @Override
    public final void onStateChanged(int state) {
        // For state 1, the spinner is shown only while retry is hidden, so it never covers a
        // connection error already on screen.
        if (state == 1) {
            if (progressBar != null && retryLayout != null && retryLayout.getVisibility() != View.VISIBLE)
                progressBar.setVisibility(View.VISIBLE);
        } else {
            try {
                // State 3 reveals the player and hides both the spinner and retry; states other
                // than 1 and 3 change nothing.
                if (state == 3 && canShowContent() && playerView != null) {
                    playerView.setVisibility(View.VISIBLE);
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                    if (retryLayout != null) retryLayout.setVisibility(View.GONE);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public final void showConnectionError() {
        // Shows the unable-to-connect message anchored to bottomAnchorView, then swaps the spinner
        // for retry so the user can replay videoUrls[currentIndex].
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            ActivityUtils.showToastDelayed(MessageType.DEFAULT, activity, coordinatorLayout, bottomAnchorView,
                activity.getResources().getString(R.string.err_no_unable_to_connect));
            if (retryLayout != null) retryLayout.setVisibility(View.VISIBLE);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        }
    }
}
