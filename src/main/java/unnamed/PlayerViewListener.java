/*
 * Forwards player, surface, caption and click events to the PlayerView it wraps. It reads that
 * view's fields and calls its methods directly, and keeps no state of its own beyond one
 * remembered period uid and a reused Period buffer. The playback-state, play-when-ready and
 * discontinuity handlers share one rule: when e() and U both hold, the controller x is hidden if
 * present, and the first two handlers otherwise call f(false). onTracksChanged uses the current
 * timeline and tracks to decide whether the view's o(false) runs or is skipped.
 */
package unnamed;

import android.os.Build;
import android.view.SurfaceView;
import android.view.View;

import androidx.media3.ui.PlayerView;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.VideoSize;
import androidx.media3.common.Player.PositionInfo;

/**
 * Keeps a {@link PlayerView} in sync with player, surface and click events.
 */
public final class PlayerViewListener
        implements PlayerEventListener,
        View.OnClickListener,
        VideoListener,
        TextOutputListener {

    public final PlayerView playerView;

    /**
     * Scratch Period passed to every getPeriod call in onTracksChanged and overwritten each time,
     * so its contents are only meaningful right after that call.
     */
    public final Period periodHolder;
    /**
     * Uid of the last period seen with tracks; null when the timeline was empty or the remembered
     * period no longer matches the current media item.
     */
    public Object lastPeriodId;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
        periodHolder = new Period();
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        // Runs only on API level 34, and only when the view's e is a SurfaceView and W is set; on
        // any other level or surface the size change is ignored.
        if (Build.VERSION.SDK_INT == 34) {
            if (playerView.e instanceof SurfaceView && playerView.W) {
                SurfaceView surfaceView = (SurfaceView) playerView.e;
                // Once the surface sync is registered, the player view is redrawn.
                Runnable runnable = playerView::invalidate;
                ActivityHolder manager = playerView.g;
                // Throws NullPointerException here if g is null, before anything is posted.
                manager.getClass();
                playerView.F.post(new ActivityTask(manager, 14, surfaceView, runnable));
            }
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSettings) {
        // An unknown size carries no dimensions, so it never reaches k().
        if (videoSettings.equals(VideoSize.UNKNOWN)) {
            return;
        }
        PlayerView playerView = this.playerView;
        // Also skipped when there is no player or its playback state is 1.
        if (playerView.J == null || ((MetricsOwner) playerView.J).getPlaybackState() == 1) {
            return;
        }
        playerView.k();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        PlayerView playerView = this.playerView;
        // Unlike onPlayWhenReadyChanged, a state change also calls n() after l().
        playerView.l();
        playerView.n();
        if (playerView.e() && playerView.U) {
            ControllerHandle controller = playerView.x;
            if (controller != null) {
                controller.hide();
            }
        } else {
            playerView.f(false);
        }
    }

    @Override
    public void onPlayWhenReadyChanged(int unusedReason, boolean unusedPlayWhenReady) {
        PlayerView playerView = this.playerView;
        playerView.l();
        if (playerView.e() && playerView.U) {
            ControllerHandle controller = playerView.x;
            if (controller != null) {
                controller.hide();
            }
        } else {
            playerView.f(false);
        }
    }

    @Override
    public void onCuesChanged(CueGroup cueGroup) {
        if (playerView.o != null) {
            playerView.o.setCues(cueGroup.cues);
        }
    }

    @Override
    public void onClick(View view) {
        playerView.j();
    }

    @Override
    public void onTracksChanged(ItemList2 tracks) {
        PlayerView playerView = this.playerView;
        Player player = playerView.J;
        // Throws NullPointerException if the view has no player; the rest of the method assumes J
        // is set.
        player.getClass();
        // Without command 17 the empty timeline is used, which clears the remembered period below.
        PostTarget timeline = ((FormPart) player).isCommandAvailable(17) ? ((MetricsOwner) player).getCurrentTimeline() : PostTarget.EMPTY;
        if (timeline.isEmpty()) {
            this.lastPeriodId = null;
        } else if (((FormPart) player).isCommandAvailable(30) && !((MetricsOwner) player).getCurrentTracks().groups.isEmpty()) {
            // Passing true asks getPeriod to fill in uid, which is the value remembered.
            this.lastPeriodId = timeline.getPeriod(((MetricsOwner) player).getCurrentPeriodIndex(), periodHolder, true).uid;
        } else if (this.lastPeriodId != null) {
            // With no tracks to read, the remembered period is kept only while it still exists and
            // belongs to the current media item's window. For example, a remembered period in
            // window 0 with current item 0 returns early; with current item 1 the uid is cleared.
            int periodIndex = timeline.getIndexOfPeriod(this.lastPeriodId);
            if (periodIndex != -1) {
                int floorCurrentPeriodIndex = timeline.getPeriod(periodIndex, periodHolder, false).windowIndex;
                if (((MetricsOwner) player).getCurrentMediaItemIndex() == floorCurrentPeriodIndex) {
                    // The early return skips o(false), leaving the view as it was.
                    return;
                }
            }
            this.lastPeriodId = null;
        }

        playerView.o(false);
    }

    @Override
    public void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
        PlayerView playerView = this.playerView;
        if (playerView.e()) {
            if (playerView.U) {
                ControllerHandle controller = playerView.x;
                if (controller != null) {
                    controller.hide();
                }
            }
        }
    }

    @Override
    public void onFirstFrameRendered() {
        PlayerView playerView = this.playerView;
        // Nothing happens when d is absent; otherwise d is hidden first, then i is hidden when b()
        // holds, or d() is called when it does not.
        if (playerView.d != null) {
            playerView.d.setVisibility(View.INVISIBLE);
            if (playerView.b()) {
                if (playerView.i != null) {
                    playerView.i.setVisibility(View.INVISIBLE);
                }
            } else {
                playerView.d();
            }
        }
    }
}
