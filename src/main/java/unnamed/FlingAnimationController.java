/*
 * Builds a spring animation that continues a transition from its last known position. Timed
 * position samples go into a 20-slot ring buffer. When the spring starts, the buffer's newest
 * continuous run of samples gives a release velocity, and the spring begins at lastPosition with
 * that velocity. The spring is bounded between -1 and one millisecond past the transition's total
 * duration, and it reports each update back to this controller. Cancelling the transition only
 * sets a flag.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class FlingAnimationController extends TransitionListener implements AnimationUpdateListener {
   /**
    * The transition whose total duration sets the spring's upper bound.
    */
   public final AnimatorSet2 transition;
   /**
    * Stays null until startSpring runs. Once it is set, later startSpring calls return at once, so
    * only one spring is ever built per controller.
    */
   public DynamicAnimation springAnimation;
   /**
    * Ring buffer of timed samples. index is the newest slot, and a time of Long.MIN_VALUE marks a
    * slot never written.
    */
   public final unnamed.DatabaseCallback velocityTracker;
   public boolean pendingStart;
   public StartAction callbackHolder;
   /**
    * The position recorded as the last sample and used as the spring's start value. It is -1 until
    * it is set from outside.
    */
   public long lastPosition;
   /**
    * Set by onTransitionCancel.
    */
   public boolean cancelled;

   public FlingAnimationController(AnimatorSet2 transition) {
      this.transition = transition;
      lastPosition = -1L;

      // ring buffer of the last 20 position samples
      unnamed.DatabaseCallback db = new DatabaseCallback(12, (byte) 0);
      long[] times = new long[20];
      db.times = times;
      db.values = new float[20];
      db.index = 0;
      // Empty slots hold Long.MIN_VALUE, so the backward walk in startSpring stops at them instead
      // of reading a zero time.
      Arrays.fill(times, Long.MIN_VALUE);
      this.velocityTracker = db;
   }

   public final void startSpring() {
      if (this.springAnimation != null) {
         return;
      }
      long now = AnimationUtils.currentAnimationTimeMillis();
      float position = (float)this.lastPosition;
      DatabaseCallback tracker = this.velocityTracker;
      // The index is advanced before writing, so it always points at the newest sample. For
      // example, index 19 wraps to 0.
      int slot = (tracker.index + 1) % 20;
      tracker.index = slot;
      ((long[]) tracker.times)[slot] = now;
      ((float[]) tracker.values)[slot] = position;
      FloatValueHolder holder = new FloatValueHolder();
      float velocity = 0.0F;
      holder.value = 0.0F;
      this.springAnimation = new DynamicAnimation(holder);
      SpringForce spring = new SpringForce();
      // A damping ratio of 1 makes the spring critically damped, so it settles without
      // oscillating. The stiffness is fixed at 200.
      spring.dampingRatio = 1.0F;
      int sampleCount = 0;
      spring.initialized = false;
      spring.setStiffness(200.0F);
      DynamicAnimation animation = this.springAnimation;
      animation.spring = spring;
      animation.value = this.lastPosition;
      animation.startValueIsSet = true;
      if (animation.running) {
         throw new UnsupportedOperationException("Error: Update listeners must be added beforethe animation.");
      }
      ArrayList updateListeners = animation.updateListeners;
      if (!updateListeners.contains(this)) {
         updateListeners.add(this);
      }
      DynamicAnimation target = this.springAnimation;
      int index = tracker.index;
      long[] times = (long[]) tracker.times;
      if (index != 0 || times[index] != Long.MIN_VALUE) {
         // count the recent samples that belong to one continuous movement
         long previousTime;
         long newestTime = previousTime = times[index];
         while (true) {
            long time = times[index];
            if (time == Long.MIN_VALUE) {
               break;
            }
            float gap = Math.abs(time - previousTime);
            // A sample ends the run if it lies more than 100 ms before the newest sample, or more
            // than 40 ms from the sample after it. For example, with times 1000, 984, 968 and 900,
            // the 900 sample is 68 ms from 968, so the count stops at 3.
            if (newestTime - time > 100.0F || gap > 40.0F) {
               break;
            }
            if (index == 0) {
               index = 20;
            }
            index--;
            if (++sampleCount >= 20) {
               break;
            }
            previousTime = time;
         }
         // estimate the release velocity (per second) from those samples
         if (sampleCount >= 2) {
            float[] values = (float[]) tracker.values;
            float root;
            // With two samples, the velocity is the slope in units per millisecond, times 1000 for
            // units per second. For example, values 0 then 8 over 16 ms give 0.5 per ms, or 500
            // per second. Equal times leave the velocity at 0.
            if (sampleCount == 2) {
               int newest = tracker.index;
               int previous;
               if (newest == 0) {
                  previous = 19;
               } else {
                  previous = newest - 1;
               }
               float duration = times[newest] - times[previous];
               if (duration != 0.0F) {
                  root = (values[newest] - values[previous]) / duration;
                  velocity = root * 1000.0F;
               }
            } else {
               int newest = tracker.index;
               // start is the oldest sample of the run and end is one past the newest. For
               // example, newest 3 with 5 samples gives start (3-5+21)%20 = 19 and end 4, so the
               // loop visits slots 0 to 3.
               int start = (newest - sampleCount + 21) % 20;
               int end = (newest + 21) % 20;
               long lastTime = times[start];
               float lastValue = values[start];
               int first = (start + 1) % 20;
               int i = first % 20;
               float work = 0.0F;
               for (; i != end; i++, i %= 20) {
                  long time = times[i];
                  float dt = time - lastTime;
                  if (dt != 0.0F) {
                     float value = values[i];
                     double sign = Math.signum(work);
                     float currentVelocity = (float) (Math.sqrt(2.0F * Math.abs(work)) * sign);
                     float segmentVelocity = (value - lastValue) / dt;
                     // work acts like kinetic energy. Each segment's velocity pushes it toward
                     // that segment's speed, and sqrt(2·|work|) converts it back into a signed
                     // velocity. The first segment counts half. Segments with zero elapsed time
                     // are skipped.
                     work = Math.abs(segmentVelocity) * (segmentVelocity - currentVelocity) + work;
                     if (i == first) {
                        work *= 0.5F;
                     }
                     lastValue = value;
                     lastTime = time;
                  }
               }
               double sign = Math.signum(work);
               root = (float) (Math.sqrt(Math.abs(work) * 2.0F) * sign);
               velocity = root * 1000.0F;
            }
         }
      }
      // With fewer than two usable samples, the velocity stays 0.
      target.velocity = velocity;
      // The spring's value may range from -1 up to the total duration plus one. Changes smaller
      // than 4 units count as invisible.
      this.springAnimation.maxValue = this.transition.getTotalDurationMillis() + 1L;
      DynamicAnimation configured = this.springAnimation;
      configured.minValue = -1.0F;
      configured.minVisibleChange = 4.0F;
      // The end listener wraps this controller. It is added only if the list does not already
      // contain an equal one.
      AnimatorRunner endListener = new AnimatorRunner(this);
      ArrayList endListeners = configured.endListeners;
      if (!endListeners.contains(endListener)) {
         endListeners.add(endListener);
      }
   }

   @Override
   public final void onTransitionCancel(AnimatorSet2 transition) {
      this.cancelled = true;
   }
}
