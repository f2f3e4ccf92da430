/*
 * Connects a media controller's UI to its player through the shared ControllerHandle.
 * onStateChanged refreshes only the controls whose player events changed. onClick turns a click on
 * one of the handle's buttons into a player command or a popup menu. onDismiss restarts the hide
 * timer after a popup closes if the handle asks for it.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupControllerListener implements Observable, View.OnClickListener, PopupWindow.OnDismissListener {
    public final ControllerHandle controllerHandle;

    public PopupControllerListener(ControllerHandle controllerHandle) {
        this.controllerHandle = controllerHandle;
    }

    @Override
    public final void onStateChanged(ResultCallback4 resultCallback4) {
        ControllerHandle controllerHandle = this.controllerHandle;
        // Event flag 13 appears in every check, so when it changes, every part of the controller
        // is refreshed.
        if (resultCallback4.hasChanged(4, 5, 13)) {
            controllerHandle.updatePlayPauseButton();
        }
        if (resultCallback4.hasChanged(4, 5, 7, 13)) {
            controllerHandle.updateNavigation();
        }
        if (resultCallback4.hasChanged(8, 13)) {
            controllerHandle.updateRepeatModeButton();
        }
        if (resultCallback4.hasChanged(9, 13)) {
            controllerHandle.updateShuffleButton();
        }
        // Each refresh runs at most once per call, however many of its flags changed.
        if (resultCallback4.hasChanged(8, 9, 11, 0, 16, 17, 13)) {
            controllerHandle.updateProgress();
        }
        if (resultCallback4.hasChanged(11, 0, 13)) {
            controllerHandle.updateTimeline();
        }
        if (resultCallback4.hasChanged(12, 13)) {
            controllerHandle.updatePlaybackSpeed();
        }
        if (resultCallback4.hasChanged(2, 13)) {
            controllerHandle.updateTrackLists();
        }
    }

    @Override
    public final void onClick(View view) {
        int playbackState;
        ControllerHandle controllerHandle = this.controllerHandle;
        Player player = controllerHandle.player;
        // Without a player the click is ignored and the hide timer is left as it is.
        if (player == null) {
            return;
        }
        PlaybackController playbackController = controllerHandle.controller;
        // Every click with a player restarts the hide timer first; the popup buttons below then
        // cancel it so the controller stays up while a menu is open.
        playbackController.resetHideTimer();
        if (controllerHandle.skipNextButton == view) {
            FormPart formPart = (FormPart) player;
            // Each command is sent only if the player reports it available; otherwise the click is
            // dropped silently.
            if (formPart.isCommandAvailable(9)) {
                formPart.skipToNext();
                return;
            }
            return;
        }
        if (controllerHandle.skipPreviousButton == view) {
            FormPart formPart = (FormPart) player;
            if (formPart.isCommandAvailable(7)) {
                formPart.skipToPrevious();
                return;
            }
            return;
        }
        if (controllerHandle.forwardButton == view) {
            playbackState = ((ExoPlayerImpl) player).getPlaybackState();
            // Fast-forward is ignored in playback state 4, the ended state in ExoPlayer's
            // numbering.
            if (playbackState != 4) {
                FormPart formPart = (FormPart) player;
                if (formPart.isCommandAvailable(12)) {
                    ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) formPart;
                    exoPlayerImpl.j0();
                    // Forward seeks by the player's O value, while rewind below passes the negated
                    // N value so it moves backwards.
                    formPart.seekBy(12, exoPlayerImpl.O);
                    return;
                }
                return;
            }
            return;
        }
        if (controllerHandle.rewindButton == view) {
            FormPart formPart = (FormPart) player;
            if (formPart.isCommandAvailable(11)) {
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) formPart;
                exoPlayerImpl.j0();
                formPart.seekBy(11, -exoPlayerImpl.N);
                return;
            }
            return;
        }
        if (controllerHandle.playPauseButton == view) {
            // ArrayUtils.shouldShowPlay decides whether the button acts as play or as pause for
            // the current player and playbackFlags.
            if (ArrayUtils.shouldShowPlay(player, controllerHandle.playbackFlags)) {
                ArrayUtils.startPlayback(player);
                return;
            }
            FormPart formPart = (FormPart) player;
            if (formPart.isCommandAvailable(1)) {
                ((ExoPlayerImpl) formPart).setPlayWhenReady(false);
                return;
            }
            return;
        }
        if (controllerHandle.repeatButton == view) {
            FormPart formPart = (FormPart) player;
            if (formPart.isCommandAvailable(15)) {
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) player;
                exoPlayerImpl.j0();
                int repeatMode = exoPlayerImpl.repeatMode;
                int allowedModes = controllerHandle.allowedRepeatModes;
                // Step to the next repeat mode the controller allows; mode 0 is always allowed.
                int offset = 1;
                while (true) {
                    if (offset > 2) {
                        break;
                    }
                    // For example, in mode 0 with allowedModes 2, offset 1 gives mode 1, which is
                    // not allowed, and offset 2 gives mode 2, which is. If neither other mode is
                    // allowed from mode 0, the mode stays 0.
                    int candidate = (repeatMode + offset) % 3;
                    if (candidate == 0) {
                        repeatMode = candidate;
                        break;
                    }
                    if (candidate != 1) {
                        if (candidate == 2 && (allowedModes & 2) != 0) {
                            repeatMode = candidate;
                            break;
                        }
                    } else if ((allowedModes & 1) != 0) {
                        repeatMode = candidate;
                        break;
                    }
                    offset++;
                }
                exoPlayerImpl.setRepeatMode(repeatMode);
                return;
            }
            return;
        }
        if (controllerHandle.shuffleButton == view) {
            FormPart formPart = (FormPart) player;
            if (formPart.isCommandAvailable(14)) {
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) player;
                exoPlayerImpl.j0();
                boolean shuffleEnabled = !exoPlayerImpl.shuffleModeEnabled;
                exoPlayerImpl.j0();
                // Only a real change is applied. The new flag is stored, posted to the internal
                // player's handler as message 12 with argument 1 or 0, then queued as event 9 for
                // listeners and flushed.
                if (exoPlayerImpl.shuffleModeEnabled != shuffleEnabled) {
                    exoPlayerImpl.shuffleModeEnabled = shuffleEnabled;
                    MessagePoster messagePoster = exoPlayerImpl.internalPlayer.messagePoster;
                    messagePoster.getClass();
                    PooledMessage pooledMessage = MessagePoster.obtain();
                    pooledMessage.message = messagePoster.handler.obtainMessage(12, shuffleEnabled ? 1 : 0, 0);
                    pooledMessage.send();
                    StateChangeEvent stateChangeEvent = new StateChangeEvent(shuffleEnabled, 1);
                    ListenerDispatcher listenerDispatcher = exoPlayerImpl.B;
                    listenerDispatcher.queueEvent(9, stateChangeEvent);
                    exoPlayerImpl.f0();
                    listenerDispatcher.flushEvents();
                    return;
                }
                return;
            }
            return;
        }
        // The caption, speed, quality and fullscreen buttons each open their own menu, anchored on
        // the clicked view.
        if (controllerHandle.captionButton == view) {
            playbackController.cancelHideTimer();
            controllerHandle.showPopup(controllerHandle.captionMenu, view);
            return;
        }
        if (controllerHandle.speedButton == view) {
            playbackController.cancelHideTimer();
            controllerHandle.showPopup(controllerHandle.speedMenu, view);
        } else if (controllerHandle.qualityButton == view) {
            playbackController.cancelHideTimer();
            controllerHandle.showPopup(controllerHandle.qualityMenu, view);
        } else if (controllerHandle.fullscreenButton == view) {
            playbackController.cancelHideTimer();
            controllerHandle.showPopup(controllerHandle.fullscreenMenu, view);
        }
    }

    @Override
    public final void onDismiss() {
        ControllerHandle controllerHandle = this.controllerHandle;
        // The hide timer is restarted only if the handle's hideOnDismiss flag is set.
        if (controllerHandle.hideOnDismiss) {
            controllerHandle.controller.resetHideTimer();
        }
    }
}
