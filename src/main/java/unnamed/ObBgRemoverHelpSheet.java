/*
 * Bottom sheet that loops a help video through the shared PlayerManager and swaps in a retry
 * control when playback setup fails. onCreateView looks up the close button, retry layout,
 * progress bar and player view. onViewCreated wires the click listeners and calls playVideo with
 * the cache key from BgRemoverConfig. playVideo releases any earlier player, builds a new
 * ExoPlayer registered on the manager, attaches it to the view and prepares the media item,
 * sending failures to showError. Pause and resume toggle playWhenReady on the shared player, while
 * onDestroy and onDetach tear the manager down through releasePlayer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

public class ObBgRemoverHelpSheet extends BaseHelpSheetFragment implements View.OnClickListener {

    public static final int NO_VALUE = 0;
    /**
     * Set in onAttach; click, playback and error handling all check it is alive first, and
     * releasePlayer clears it.
     */
    public Activity activity;
    public PlayerView playerView;
    public View rootView;
    public ImageView closeButton;
    public LinearLayout retryLayout;
    public ProgressBar progressBar;
    /**
     * Elapsed-realtime time of the last accepted click; any click within 500 ms of it is ignored.
     */
    public long lastClickTime = 0L; // Debounce click

    @Override
    public final int getThemeResId() {
        return BgRemoverStyles.ObBgRemoverBSDStyle;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Prefers the hosting activity and otherwise casts the context, which throws
        // ClassCastException if the context is not an Activity.
        if (getActivity() != null) {
            activity = getActivity();
        } else {
            activity = (Activity) context;
        }
    }

    @Override
    public final void onClick(View v) {
        // Example: a click at 1,300 ms after one accepted at 1,000 ms gives 300, which is not
        // above 500, so it is dropped. The timestamp only moves for accepted clicks with a
        // non-null view.
        if (ContextUtils.isActivityAlive(activity) && (SystemClock.elapsedRealtime() - lastClickTime) > 500 ) {
            if (v != null && isAdded()) {
                lastClickTime = SystemClock.elapsedRealtime();
                if (v.getId() == BgRemoverViewIds.imgCloseBSD) {
                    dismissSafely();
                } else if (v.getId() == BgRemoverViewIds.btnReTry) {
                    // Retry shows the spinner instead of the retry layout, then restarts playback
                    // with the same cache key; showError switches them back if setup fails again.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    if (retryLayout != null) {
                        retryLayout.setVisibility(View.GONE);
                    }
                    playVideo(BgRemoverConfig.getInstance().cacheKey);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(BgRemoverLayouts.ob_bg_remover_bsd_eraser_help, container, false);

        closeButton = rootView.findViewById(BgRemoverViewIds.imgCloseBSD);
        // The retry layout is found by the btnReTry id, the same id onClick matches for the retry
        // action.
        retryLayout = rootView.findViewById(BgRemoverViewIds.btnReTry);
        progressBar = rootView.findViewById(BgRemoverViewIds.progressEraserHelpSheet);
        playerView = rootView.findViewById(BgRemoverViewIds.helpVideoEraserHelpSheet);

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // releasePlayer also runs from onDetach, so it is reached more than once during teardown.
        releasePlayer();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the close button's listener is cleared here; the retry layout keeps its listener.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releasePlayer();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause the player when the fragment is not visible
        PlayerManager playerManager = PlayerManager.getInstance();
        // The player lives in the PlayerManager singleton, so this pauses whatever player the
        // manager currently holds.
        if (playerManager.player != null) {
            playerManager.player.setPlayWhenReady(false); // Pause playback
        }

        // Handle GLSurfaceView if present
        if (playerManager.playerView != null) {
            View surfaceView = playerManager.playerView.getVideoSurfaceView();
            // Only a GLSurfaceView surface gets an explicit onPause, which pauses its render
            // thread; other surface types are left alone.
            if (surfaceView instanceof GLSurfaceView) {
                ((GLSurfaceView) surfaceView).onPause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resume the player when the fragment is visible again
        PlayerManager playerManager = PlayerManager.getInstance();
        if (playerManager.player != null) {
            playerManager.player.setPlayWhenReady(true); // Resume playback
        }

        // Handle GLSurfaceView if present
        if (playerManager.playerView != null) {
            View surfaceView = playerManager.playerView.getVideoSurfaceView();
            // Mirrors onPause and restarts the GL render thread when the surface is a
            // GLSurfaceView.
            if (surfaceView instanceof GLSurfaceView) {
                ((GLSurfaceView) surfaceView).onResume();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Playback starts only while the activity is alive and the fragment is added; otherwise
        // the sheet shows with no player attached.
        if (ContextUtils.isActivityAlive(activity) && isAdded()) {
            if (closeButton != null) {
                closeButton.setOnClickListener(this);
            }
            if (retryLayout != null) {
                retryLayout.setOnClickListener(this);
            }
            playVideo(BgRemoverConfig.getInstance().cacheKey);
        }
    }

    /**
     * Tears down the shared manager in order: its player, then its cache, then its view and source
     * factory, and finally the static instance reference. The activity reference is cleared last.
     */
    public final void releasePlayer() {
        PlayerManager playerManager = PlayerManager.getInstance();

        // Release player core resources
        playerManager.release();

        // Release cache
        if (playerManager.cache != null) {
            try {
                playerManager.cache.release();
                // The cache field is nulled only after release succeeds; if release throws, the
                // error is logged and the field stays set.
                playerManager.cache = null;
                Logger4.info("ObBgRemoverExoplayerConfig", "Cache released");
            } catch (Exception e) {
                Logger4.error("ObBgRemoverExoplayerConfig", "Error releasing cache: " + e.getMessage());
            }
        }

        playerManager.playerView = null;
        playerManager.mediaSourceFactory = null;
        PlayerManager.instance = null;

        Logger4.info("ObBgRemoverExoplayerConfig", "ObBgRemoverExoplayerConfig destroyed completely");

        if (activity != null) {
            activity = null;
        }
    }

    public final void playVideo(final String videoUrl) {
        // A dead activity, a detached fragment, a null or empty URL, or a missing player view ends
        // the call quietly, without showing the error UI.
        if (!ContextUtils.isActivityAlive(activity) || !isAdded() || videoUrl == null || videoUrl.isEmpty() || playerView == null) {
            return;
        }
        PlayerManager playerManager = PlayerManager.getInstance();
        // Whitespace-only input such as "  " passes the isEmpty check above but is caught here and
        // shown as an error.
        if (videoUrl.trim().isEmpty()) {
            Logger4.error("ObBgRemoverExoplayerConfig", "Invalid video URL provided");
            new PlaybackException("Invalid video URL", null, 2004);
            showError();
            return;
        }

        // The earlier player is released before a new one is built, so calls from retry do not
        // leave two players on the shared manager.
        playerManager.release();
        playerManager.playerView = playerView;
        // Set before the try blocks because both catch handlers report through hostFragment.
        playerManager.hostFragment = this;
        try {
            playerManager.mediaSourceFactory = new DefaultMediaSourceFactory(activity);
            Logger4.info("ObBgRemoverExoplayerConfig", "Default media source factory created");
            AudioAttributes audioSetup = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();
            ExoPlayer.Builder builder = new ExoPlayer.Builder(activity);
            // The builder checks on each setter that build has not been called yet.
            builder.setAudioAttributes(audioSetup, true);
            builder.setHandleAudioBecomingNoisy(true);
            builder.setWakeMode(C.WAKE_MODE_NETWORK);
            DefaultMediaSourceFactory sourceFactory = playerManager.mediaSourceFactory;
            if (sourceFactory != null) {
                builder.setMediaSourceFactory(sourceFactory);
            }
            (playerManager.player = builder.build()).addListener(playerManager);
            Logger4.info("ObBgRemoverExoplayerConfig", "Video player created successfully with caching: false");
        } catch (Exception e) {
            Logger4.error("ObBgRemoverExoplayerConfig", "Error creating video player: " + e.getMessage());
            ObBgRemoverHelpSheet helpSheet = playerManager.hostFragment;
            if (helpSheet != null) {
                new PlaybackException("Player creation failed", e, 4001);
                helpSheet.showError();
            }
        }

        // Also runs after a failed build: setPlayer gets whatever player the manager holds, and
        // the null check below ends the method.
        PlayerView managerPlayerView = playerManager.playerView;
        if (managerPlayerView != null) {
            managerPlayerView.setPlayer(playerManager.player);
        }
        if (playerManager.player == null) {
            Logger4.error("ObBgRemoverExoplayerConfig", "Cannot prepare media: player is null");
            return;
        }

        try {
            MediaItem mediaEntry;
            // Any string that does not start with one of these four schemes is treated as a local
            // file path.
            if (!videoUrl.startsWith("http://") && !videoUrl.startsWith("https://") && !videoUrl.startsWith("rtmp://")
                    && !videoUrl.startsWith("rtsp://")) {
                // Local file: the media id stays "" and the type is always "video/mp4".
                // Spaces become %20 before the path is turned into a file URI, e.g. "my clip.mp4"
                // becomes "my%20clip.mp4".
                Uri uri = Uri.fromFile(ImageFileHelper.toFile(ImageFileHelper.normalizePath(videoUrl).replace(" ", "%20")));
                mediaEntry = new MediaItem.Builder().setUri(uri).setMimeType("video/mp4").build();
            } else {
                // Remote URLs are left with no MIME type, so the player detects the format itself.
                mediaEntry = MediaItem.fromUri(Uri.parse(videoUrl));
                Logger4.info("ObBgRemoverExoplayerConfig", "Preparing video URL: ".concat(videoUrl));
            }
            playerManager.player.setMediaItem(mediaEntry);
            playerManager.player.setPlayWhenReady(true);
            // REPEAT_MODE_ALL loops the single help clip without end.
            playerManager.player.setRepeatMode(Player.REPEAT_MODE_ALL);
            // Media is loaded and playback options are set before prepare, which is called
            // last.
            playerManager.player.prepare();
            Logger4.info("ObBgRemoverExoplayerConfig", "Video media prepared successfully");
        } catch (Exception e) {
            Logger4.error("ObBgRemoverExoplayerConfig", "Error preparing video media: " + e.getMessage());
            ObBgRemoverHelpSheet helpSheet = playerManager.hostFragment;
            if (helpSheet != null) {
                new PlaybackException("Media preparation failed", e, 2003);
                helpSheet.showError();
            }
        }
    }

    /**
     * Reports the failure to the config listener with the no-internet message whatever the real
     * cause was, then replaces the spinner with the retry layout. It does nothing once the
     * activity is gone or the fragment is detached.
     */
    public final void showError() {
        if (ContextUtils.isActivityAlive(activity) && isAdded()) {
            if (activity.getResources() != null && BgRemoverConfig.getInstance().listener != null) {
                BgRemoverConfig.getInstance().listener.onSharedTransition(activity, rootView, null, activity.getResources().getString(BgRemoverStrings.obBgRemoverErrorNoInternetConnectionText));
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (retryLayout != null) {
                retryLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
