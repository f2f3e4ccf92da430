/*
 * Bottom sheet that plays one tutorial video, picked by videoType, with a matching title and
 * subtitle. Android calls onAttach to store the activity and onCreateView to inflate and size the
 * player. onViewCreated then picks the URL and starts playback through the shared
 * ExoVideoPlayerManager. That manager calls back onPlayerStateChanged to reveal the player, or
 * showConnectionError to offer a retry that reloads the stored videoUrl. Teardown drops view and
 * activity references and destroys the manager's player.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.bg.socialcardmaker.R;

public class WhatsNewVideoSheet extends BaseBottomSheetFragment
        implements View.OnClickListener, PlayerListener {

    /**
     * Read in onViewCreated, so it must be set before the view is created; the default 3 shows the
     * canvas-resize video.
     */
    public int videoType = 3;
    public Activity activity;
    public View rootView;
    public PlayerView playerView;
    public ImageView closeButton;
    public ProgressBar progressBar;
    public LinearLayout retryButton;
    public TextView titleText;
    public TextView subtitleText;
    public CoordinatorLayout RelRootmycreations;
    public RelativeLayout relativePlayerView;
    /**
     * URL of the current video, built in onViewCreated and reused by the retry button; set to null
     * in onDestroy and onDetach.
     */
    public String videoUrl = "";

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The spinner is shown up front and is hidden only by a READY player state or a connection
        // error.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (closeButton != null)
            closeButton.setOnClickListener(this);

        if (retryButton != null)
            retryButton.setOnClickListener(this);

        // If either text view is missing, or videoType is outside 1 to 4, videoUrl keeps its
        // earlier value (empty by default), and that is what loadVideo receives.
        if (titleText != null && subtitleText != null) {
            switch (videoType) {
                case 1: // Link
                    titleText.setText(getString(R.string.link));
                    subtitleText.setText(getString(R.string.link_note));
                    videoUrl = ListUtils.concat(new StringBuilder(), AppConstants3.videoBaseUrl, "How_To_Add_Link_Social_BG.mp4");
                    break;
                case 2: // Remove background
                    titleText.setText(getString(R.string.remove_background));
                    subtitleText.setText(getString(R.string.remove_background_note));
                    videoUrl = ListUtils.concat(new StringBuilder(), AppConstants3.videoBaseUrl, "How_To_Remove_Bg_Social_BG.mp4");
                    break;
                case 3: // Canvas resize
                    titleText.setText(getString(R.string.canvas_resize));
                    subtitleText.setText(getString(R.string.canvas_resize_note));
                    videoUrl = ListUtils.concat(new StringBuilder(), AppConstants3.videoBaseUrl, "How_To_Resize_Template_Social_Bg.mp4");
                    break;
                case 4: // Auto resize
                    titleText.setText(getString(R.string.mydesign_auto_resize));
                    subtitleText.setText(getString(R.string.auto_resize_note));
                    videoUrl = ListUtils.concat(new StringBuilder(), AppConstants3.videoBaseUrl, "How_To_Auto_Resize_Template_Social_Bg.mp4");
                    break;
            }
        }
        loadVideo(videoUrl);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.bsd_whats_new_video, container, false);

        // Initialize views
        closeButton = rootView.findViewById(R.id.imgCloseBSD);
        playerView = rootView.findViewById(R.id.playerView);
        progressBar = rootView.findViewById(R.id.progressBar);
        retryButton = rootView.findViewById(R.id.btnReTry);
        titleText = rootView.findViewById(R.id.txtVideoTypeTitle);
        subtitleText = rootView.findViewById(R.id.txtVideoTypeSubTitle);
        RelRootmycreations = rootView.findViewById(R.id.coordinatorBSDRoot);
        relativePlayerView = rootView.findViewById(R.id.relativePlayerView);

        // Set custom dimensions
        updatePlayerHeight();

        return rootView;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the height so the player follows the new screen height after rotation.
        updatePlayerHeight();
    }

    public final void updatePlayerHeight() {
        if (!isActivityReady() || relativePlayerView == null)
            return;

        // The cast requires relativePlayerView's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativePlayerView.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // fullWidth comes from the base class. The 0.65f literal widens to about 0.6499999762, so
        // a 2000-pixel-high screen gives 1100 pixels with fullWidth and 1299 without.
        double height = fullWidth ? 0.55 : 0.65f;
        params.height = (int) (displayMetrics.heightPixels * height);

        relativePlayerView.setLayoutParams(params);
    }

    @Override
    public final void onClick(View view) {
        if (!isActivityReady()) return;

        // The close icon dismisses the sheet. The retry button swaps the retry control for the
        // spinner and reloads only a non-empty stored URL.
        if (view.getId() == R.id.imgCloseBSD) {
            dismissSafely();
        } else if (view.getId() == R.id.btnReTry) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (retryButton != null) {
                retryButton.setVisibility(View.GONE);
            }
            if (videoUrl != null && !videoUrl.isEmpty()) {
                loadVideo(videoUrl);
            }
        }
    }

    public final boolean isActivityReady() {
        return AppUtils2.isActivityAlive(activity) && isAdded();
    }

    public final void loadVideo(String url) {
        // Skipped when the activity is gone, the fragment is detached or the player view is
        // already cleared, so nothing plays into a destroyed view.
        if (!AppUtils2.isContextAlive(activity) || !isAdded() || playerView == null) {
            return;
        }

        ExoVideoPlayerManager.getInstance().playVideo(activity, playerView, url, WhatsNewVideoSheet.this);
    }

    @Override
    public final void onPlayerStateChanged(int state) {

        try {
            // Only STATE_READY is handled; other states leave the spinner and retry control as
            // they are. Any exception from the view updates is caught and printed.
            if (state == Player.STATE_READY && isActivityReady()) {
                if (playerView != null) {
                    playerView.setVisibility(View.VISIBLE);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (retryButton != null) {
                        retryButton.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showConnectionError() {
        if (!isActivityReady()) return;

        Context context = this.activity;
        CoordinatorLayout baseContainer = this.RelRootmycreations;

        String errorMessage = context.getResources().getString(R.string.err_no_unable_to_connect);
        AppUtils2.showToastDelayed(
                MessageType.DEFAULT,
                context,
                baseContainer,
                null,
                errorMessage
        );

        // After the message, retry becomes visible and the spinner hides, so the user can trigger
        // loadVideo again from onClick.
        if (retryButton != null) retryButton.setVisibility(View.VISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getStyleRes() {
        return R.style.BSDLightStyle;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Prefers the host activity and otherwise casts the context, which throws
        // ClassCastException if it is not an Activity.
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Drops view references; only the close button's click listener is cleared here.
        if (playerView != null) {
            playerView = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (retryButton != null) {
            retryButton = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (activity != null) {
            activity = null;
        }

        videoUrl = null;
        // Playback was started on the manager singleton in loadVideo, so it is torn down there
        // rather than through playerView.
        ExoVideoPlayerManager.getInstance().destroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Nullify activity if needed
        if (activity != null) {
            activity = null;
        }

        videoUrl = null;

    }
}
