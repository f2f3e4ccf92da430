/*
 * Advances each registered spring animation by one display frame, then reposts itself to the
 * Choreographer while any animations remain. Each frame it takes the handler from the scheduler's
 * primary controller and skips animations still waiting on a delayed start. It steps value and
 * velocity through the spring model over the elapsed milliseconds, clamps them to the animation's
 * range and pushes the value out through applyValue. Animations that have settled or were asked to
 * end are retired. Retired slots are set to null during the loop and removed afterwards, so
 * indices stay stable while iterating. End listeners either drive a seekable scene transition to
 * its end or notify its end listeners.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public final class AnimationFrameCallback implements Choreographer.FrameCallback {
    /**
     * Source of the controller and handler; doFrame reads them again on each frame rather than
     * caching them.
     */
    public final Analytics3 scheduler;

    public AnimationFrameCallback(Analytics3 scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * frameTimeNanos is not used; time comes from SystemClock.uptimeMillis, so every delta below
     * is in milliseconds.
     */
    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        AnimationController controller = (AnimationController) this.scheduler.primary;
        long frameTime = SystemClock.uptimeMillis();
        FrameAnimationHandler handler = (FrameAnimationHandler) controller.handler;
        // A second clock read used only for the delayed-start test; frameTime above is the one
        // stored and used for the delta.
        long currentTime = SystemClock.uptimeMillis();
        // size() is re-read on each pass and finished entries are replaced by null rather than
        // removed, so no index shifts mid-loop.
        for (int i = 0; i < handler.animations.size(); i++) {
            SpringAnimator animation = (SpringAnimator) handler.animations.get(i);
            if (animation == null) {
                continue;
            }
            // Skip animations whose delayed start time has not been reached yet
            CompactMap delayedStartTimes = handler.delayedStartTimes;
            Long startTime = (Long) delayedStartTimes.get(animation);
            if (startTime != null) {
                // A start time equal to now still waits; the animation runs only once the current
                // time is strictly past it.
                if (startTime >= currentTime) {
                    continue;
                }
                // Once the start time has passed, the entry is dropped so later frames skip this
                // lookup.
                delayedStartTimes.remove(animation);
            }
            long lastFrameTime = animation.lastFrameTime;
            // A lastFrameTime of 0 marks an animation that has not stepped yet. It only records
            // the time and applies its current value, so the first real step has a true delta
            // instead of one measured from zero.
            if (lastFrameTime == 0L) {
                animation.lastFrameTime = frameTime;
                animation.applyValue(animation.value);
                continue;
            }
            // Example: lastFrameTime 1000 and frameTime 1016 give deltaT 16 ms for the spring
            // step.
            long deltaT = frameTime - lastFrameTime;
            animation.lastFrameTime = frameTime;
            boolean finished;
            // An end request skips physics entirely. A waiting target, marked by anything other
            // than Float.MAX_VALUE, becomes the final position first, and the value then jumps to
            // it with zero velocity.
            if (animation.endRequested) {
                float pendingPosition = animation.pendingPosition;
                if (pendingPosition != Float.MAX_VALUE) {
                    animation.spring.finalPosition = pendingPosition;
                    animation.pendingPosition = Float.MAX_VALUE;
                }
                animation.value = (float) animation.spring.finalPosition;
                animation.velocity = 0.0F;
                animation.endRequested = false;
                finished = true;
            } else {
                if (animation.pendingPosition != Float.MAX_VALUE) {
                    // Run half the step towards the old target, then the rest towards the new one
                    SpringForceModel spring = animation.spring;
                    // Integer division drops an odd millisecond: deltaT 17 gives two steps of 8,
                    // so this frame advances 16 ms in total.
                    long halfDelta = deltaT / 2L;
                    SpringState halfState = spring.updateValues(animation.value, animation.velocity, halfDelta);
                    SpringForceModel newSpring = animation.spring;
                    newSpring.finalPosition = animation.pendingPosition;
                    animation.pendingPosition = Float.MAX_VALUE;
                    SpringState endState = newSpring.updateValues(halfState.value, halfState.velocity, halfDelta);
                    animation.value = endState.value;
                    animation.velocity = endState.velocity;
                } else {
                    SpringState state = animation.spring.updateValues(animation.value, animation.velocity, deltaT);
                    animation.value = state.value;
                    animation.velocity = state.velocity;
                }
                // Clamping happens before the settle test, so a value pinned at a bound is
                // compared with finalPosition at that bound.
                animation.value = Math.max(animation.value, animation.minValue);
                animation.value = Math.min(animation.value, animation.maxValue);
                float clampedValue = animation.value;
                float velocity = animation.velocity;
                SpringForceModel spring = animation.spring;
                // Settled only when both speed and distance to finalPosition fall below their
                // thresholds. Example: velocity 0.5 against a threshold of 1 and distance 0.002
                // against a threshold of 0.01 snaps the value to finalPosition and finishes.
                if (Math.abs(velocity) < spring.velocityThreshold && Math.abs(clampedValue - (float) spring.finalPosition) < spring.valueThreshold) {
                    animation.value = (float) animation.spring.finalPosition;
                    animation.velocity = 0.0F;
                    finished = true;
                } else {
                    finished = false;
                }
            }
            // Clamped again because the end-request and snap paths set the value to finalPosition,
            // which may lie outside minValue..maxValue.
            animation.value = Math.min(animation.value, animation.maxValue);
            animation.value = Math.max(animation.value, animation.minValue);
            animation.applyValue(animation.value);
            // Retiring: the animation is marked not running, taken out of the thread's handler
            // (its slot nulled and listDirty set), and lastFrameTime is reset to 0 so a restart
            // goes through the first-frame path.
            if (finished) {
                animation.running = false;
                ThreadLocal threadHandler = FrameAnimationHandler.threadHandler;
                // The per-thread handler is created on first use.
                if (threadHandler.get() == null) {
                    threadHandler.set(new FrameAnimationHandler());
                }
                FrameAnimationHandler currentHandler = (FrameAnimationHandler) threadHandler.get();
                currentHandler.delayedStartTimes.remove(animation);
                ArrayList currentAnimations = currentHandler.animations;
                int indexOf = currentAnimations.indexOf(animation);
                if (indexOf >= 0) {
                    currentAnimations.set(indexOf, null);
                    currentHandler.listDirty = true;
                }
                animation.lastFrameTime = 0L;
                animation.startValueIsSet = false;
                // Each non-null listener is treated as a SeekEndListener. An end value below 1
                // runs the seekable transition to its total duration, records that play time, runs
                // the pending end callback, clears the animators and notifies the clone parent
                // saved from the first child. Otherwise the transition itself gets the end
                // notification with false.
                for (int j = 0; j < animation.endListeners.size(); j++) {
                    if (animation.endListeners.get(j) != null) {
                        AnimationEndListener listener = (AnimationEndListener) animation.endListeners.get(j);
                        float endValue = animation.value;
                        SeekEndListener seekListener = (SeekEndListener) listener;
                        TransitionNotification endNotification = TransitionEvents.onEnd;
                        TransitionSeekState seekState = seekListener.controller;
                        SceneTransition transition = seekState.transition;
                        if (endValue < 1.0F) {
                            long totalDurationMillis = transition.getTotalDurationMillis();
                            SceneTransition firstTransition = ((SceneTransitionSet) transition).getTransitionAt(0);
                            SceneTransition cloneParent = firstTransition.mCloneParent;
                            // The first child's clone parent is detached before the play time is
                            // moved, and the end notification is later sent to the saved parent.
                            firstTransition.mCloneParent = null;
                            transition.setCurrentPlayTimeMillis(-1L, seekState.playTime);
                            transition.setCurrentPlayTimeMillis(totalDurationMillis, -1L);
                            seekState.playTime = totalDurationMillis;
                            PendingAction endCallback = seekState.endCallback;
                            if (endCallback != null) {
                                endCallback.run();
                            }
                            transition.mAnimators.clear();
                            if (cloneParent != null) {
                                cloneParent.notifyListeners(endNotification, true);
                            }
                        } else {
                            transition.notifyListeners(endNotification, false);
                        }
                    }
                }
                ArrayList endListeners = animation.endListeners;
                // Nulls are removed back to front so a removal never shifts an index that has not
                // been checked yet.
                for (int j = endListeners.size() - 1; j >= 0; j--) {
                    if (endListeners.get(j) == null) {
                        endListeners.remove(j);
                    }
                }
            }
        }
        ArrayList animations = handler.animations;
        // Drop entries that were cleared while iterating
        if (handler.listDirty) {
            // Compacts in reverse for the same reason, and only when a retirement marked the list
            // dirty.
            for (int i = animations.size() - 1; i >= 0; i--) {
                if (animations.get(i) == null) {
                    animations.remove(i);
                }
            }
            handler.listDirty = false;
        }
        // The next frame is requested only while animations remain; the provider is built lazily
        // from callbackDispatcher.
        if (animations.size() > 0) {
            if (handler.frameCallbackProvider == null) {
                handler.frameCallbackProvider = new Analytics3(handler.callbackDispatcher);
            }
            Analytics3 provider = handler.frameCallbackProvider;
            AnimationFrameCallback frameCallback = (AnimationFrameCallback) provider.frameCallback;
            ((Choreographer) provider.choreographer).postFrameCallback(frameCallback);
        }
    }
}
