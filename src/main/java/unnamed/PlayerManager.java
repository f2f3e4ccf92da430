/*
 * Process-wide holder for one ExoPlayer, the PlayerView showing it and the help sheet hosting it,
 * and also the player's event listener. Playback callbacks are logged. On READY the sheet's
 * progress and retry views are hidden, and errors are passed to the sheet's showError. release()
 * detaches and frees the player, unbinds the view and drops the sheet reference, and it can be
 * called again safely because each step checks for null first.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

public final class PlayerManager implements Player.Listener {
    /**
     * Created lazily by getInstance. The static instance and everything it references stay alive
     * until release() clears them.
     */
    public static PlayerManager instance;

    public PlayerView playerView;
    public ExoPlayer player;
    public ObBgRemoverHelpSheet hostFragment;
    /** The video cache; the help sheet releases it when it tears the player down. */
    public SimpleCache cache;
    public DefaultMediaSourceFactory mediaSourceFactory;

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static PlayerManager getInstance() {
        if (instance == null)
            instance = new PlayerManager();
        return instance;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Logger4.debug("ObBgRemoverExoplayerConfig",
                "Is playing changed: " + isPlaying
        );
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Values 1 to 4 are Player.STATE_IDLE, STATE_BUFFERING, STATE_READY and STATE_ENDED; any
        // other value logs as UNKNOWN.
        String stateName = switch (playbackState) {
            case 1 -> "IDLE";
            case 2 -> "BUFFERING";
            case 3 -> "READY";
            case 4 -> "ENDED";
            default -> "UNKNOWN";
        };
        Logger4.debug("ObBgRemoverExoplayerConfig",
                "Playback state changed: " + stateName
        );

        // The progress and retry views are hidden only on READY (3), and only while the sheet's
        // activity is alive and the fragment is attached. Other states leave both views unchanged.
        if (hostFragment != null
                && ContextUtils.isAlive(hostFragment.activity)
                && hostFragment.isAdded()
                && playbackState == 3) {
            if (hostFragment.progressBar != null) {
                hostFragment.progressBar.setVisibility(View.GONE);
            }
            if (hostFragment.retryLayout != null) {
                hostFragment.retryLayout.setVisibility(View.GONE);
            }
        }
    }

    public void release() {
        // The listener is removed before release so that no further callbacks reach this object.
        // player is set to null so a second release() skips this block.
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
            Logger4.info("ObBgRemoverExoplayerConfig",
                    "ExoPlayer released"
            );
        }

        if (playerView != null) {
            // Only the view's player binding is cleared; the view reference itself is kept.
            playerView.setPlayer(null);
            Logger4.info("ObBgRemoverExoplayerConfig",
                    "PlayerView cleared"
            );
        }

        if (hostFragment != null) {
            hostFragment = null;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Logger4.error("ObBgRemoverExoplayerConfig",
                "Player error: " + error.getErrorCodeName() + " - " + error.getMessage()
        );
        // The error reaches the sheet whenever one is set; attachment is not checked here.
        if (hostFragment != null) {
            hostFragment.showError();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Logger4.debug("ObBgRemoverExoplayerConfig",
                "Timeline changed, reason: " + reason
        );
    }
}
