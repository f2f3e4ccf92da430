/*
 * Animates an indeterminate progress ring whose geometry and colors live in one shared
 * RingAnimationState: an arc, an optional arrowhead and a background circle. A repeating 0-to-1
 * ValueAnimator, with RingUpdateListener and RingAnimatorListener attached, drives the ring.
 * applyProgress turns a progress value into trim and rotation fractions, and draw converts those
 * fractions into angles. start either runs a short closing pass from the current arc or resets the
 * ring and runs a full cycle.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class SpinnerDrawable extends Drawable implements Animatable {
    /**
     * A one-color palette, so updateArgbColor blends that color into itself and the ring's color
     * never changes.
     */
    public static final int[] DEFAULT_COLORS = new int[]{-16777216};
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TrimPathInterpolator TRIM_INTERPOLATOR = new TrimPathInterpolator();
    public final ValueAnimator animator;
    public float currentRotation;
    public final Resources resources;
    public boolean restarting;
    public final RingAnimationState ring;
    public float rotationOffset;

    public SpinnerDrawable(Context context) {
        this.resources = context.getResources();
        this.ring = new RingAnimationState();
        this.ring.colors = DEFAULT_COLORS;
        this.ring.setColorIndex(0);
        this.ring.strokeWidth = 2.5f;
        this.ring.arcPaint.setStrokeWidth(2.5f);
        this.invalidateSelf();
        // Repeats without end and restarts each cycle at a linear rate; start sets the duration.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        valueAnimator.addUpdateListener(new RingUpdateListener(0, this, this.ring));
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(1);
        valueAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        valueAnimator.addListener(new RingAnimatorListener(0, this, this.ring));
        this.animator = valueAnimator;
    }

    /**
     * Colors blend only in the last quarter of a cycle. Progress from 0.75 to 1 is rescaled to 0
     * to 1, and each 8-bit channel moves toward the next palette color, wrapping at the end of the
     * array. For example, progress 0.875 gives 0.5, which takes a channel going from 0 toward 255
     * to 127.
     */
    public static void updateArgbColor(float progress, RingAnimationState ring) {
        if(progress > 0.75f) {
            progress = (progress - 0.75f) / 0.25f;
            int[] colors = ring.colors;
            int index = ring.colorIndex;
            int currentColor = colors[index];
            int nextColor = ring.colors[(index + 1) % colors.length];
            int a = currentColor >> 24 & 255;
            int b = currentColor >> 16 & 255;
            int g = currentColor >> 8 & 255;
            currentColor &= 255;
            a += (int)(((nextColor >> 24 & 255) - a) * progress);
            b += (int)(((nextColor >> 16 & 255) - b) * progress);
            g += (int)(((nextColor >> 8 & 255) - g) * progress);
            ring.currentColor = a << 24 | b << 16 | g << 8 | currentColor + (int)(progress * ((nextColor & 255) - currentColor));
            return;
        }
        ring.currentColor = ring.colors[ring.colorIndex];
    }

    /**
     * The restarting field, not the parameter of the same name, selects the closing pass; the
     * parameter only affects the progress 1 check.
     */
    public final void applyProgress(float progress, RingAnimationState ring, boolean restarting) {
        if(this.restarting) {
            // Closing pass: startTrim moves toward endTrimStart minus 0.01 while endTrim holds, so
            // the arc shrinks. For example, starts of 0.2 and 0.6 at progress 0.5 give a startTrim
            // of 0.395. n is one plus the number of whole 0.8 steps in rotationStart.
            SpinnerDrawable.updateArgbColor(progress, ring);
            float n = (float)Math.floor(ring.rotationStart / 0.8f) + 1f;
            float n2 = ring.startTrimStart;
            ring.startTrim = (ring.endTrimStart - 0.01f - n2) * progress + n2;
            ring.endTrim = ring.endTrimStart;
            ring.rotation = ListUtils.interpolate(n, ring.rotationStart, progress, ring.rotationStart);
            return;
        }
        // Outside the closing pass, a value of exactly 1 changes nothing unless the caller passes
        // restarting true.
        if(progress == 1f && !restarting) {
            return;
        }
        float rotationStart = ring.rotationStart;
        Interpolator2 interpolator2 = TRIM_INTERPOLATOR;
        float startTrim;
        float endTrim;
        // In the first half the start holds and the end grows by the interpolated share of 0.79,
        // plus 0.01. In the second half the end holds at startTrimStart plus 0.79 and the start
        // closes in on it. If the interpolator stays within 0 to 1, the arc is never shorter than
        // 0.01 of a turn.
        if(progress < 0.5f) {
            startTrim = ring.startTrimStart;
            endTrim = interpolator2.getInterpolation(progress / 0.5f) * 0.79f + 0.01f + startTrim;
        } else {
            endTrim = ring.startTrimStart + 0.79f;
            startTrim = endTrim - ((1f - interpolator2.getInterpolation((progress - 0.5f) / 0.5f)) * 0.79f + 0.01f);
        }
        // Trims and rotation are fractions of a turn, since draw multiplies them by 360; here
        // rotation advances about 0.21 turn per cycle.
        float rotation = 0.20999998f * progress + rotationStart;
        // Canvas rotation in degrees; progress 0.5 with an offset of 0 gives 108.
        float n4 = (progress + this.rotationOffset) * 216f;
        ring.startTrim = startTrim;
        ring.endTrim = endTrim;
        ring.rotation = rotation;
        this.currentRotation = n4;
    }

    /**
     * Inputs are in dp and are scaled by density, and arrow sizes are truncated to whole pixels;
     * at density 2, a stroke of 2.5 becomes 5.
     */
    public final void setStrokeSizes(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        float density = this.resources.getDisplayMetrics().density;
        this.ring.strokeWidth = strokeWidth * density;
        this.ring.arcPaint.setStrokeWidth(strokeWidth * density);
        this.ring.centerRadius = density * centerRadius;
        this.ring.setColorIndex(0);
        this.ring.arrowWidth = (int)(arrowWidth * density);
        this.ring.arrowHeight = (int)(arrowHeight * density);
    }

    /**
     * Zero selects the larger preset, and any other value selects the smaller one.
     */
    public final void setSizeType(int n) {
        if(n == 0) {
            this.setStrokeSizes(11.0f, 3.0f, 12.0f, 6.0f);
        } else {
            this.setStrokeSizes(7.5f, 2.5f, 10.0f, 5.0f);
        }
        this.invalidateSelf();
    }

    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        canvas.save();
        canvas.rotate(this.currentRotation, bounds.exactCenterX(), bounds.exactCenterY());
        RectF arcBounds = this.ring.arcBounds;
        // Radius to the middle of the stroke. When centerRadius is 0 or less, the radius is fitted
        // to the bounds instead: bounds of 100 by 80, arrow 10 at scale 1 and stroke 6 give 40
        // minus 5, which is 35.
        float n = this.ring.centerRadius + this.ring.strokeWidth / 2.0f;
        if(ring.centerRadius <= 0f) {
            n = Math.min(bounds.width(), bounds.height()) / 2.0f - Math.max(ring.arrowWidth * ring.arrowScale / 2.0f, this.ring.strokeWidth / 2.0f);
        }

        arcBounds.set(bounds.centerX() - n, bounds.centerY() - n, bounds.centerX() + n, bounds.centerY() + n);
        // Angles in degrees: startTrim 0.1, endTrim 0.4 and rotation 0.05 give a start of 54 and a
        // sweep of 108.
        n = (this.ring.startTrim + this.ring.rotation) * 360.0f;
        float currentTrim = (this.ring.endTrim + this.ring.rotation) * 360.0f - n;
        Paint arcPainter = this.ring.arcPaint;
        arcPainter.setColor(this.ring.currentColor);
        arcPainter.setAlpha(this.ring.alpha);
        float n2 = this.ring.strokeWidth / 2.0f;
        // The circle sits half a stroke inside the arc and is drawn first; the bounds are then
        // restored for the arc.
        arcBounds.inset(n2, n2);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0f, this.ring.circlePaint);
        arcBounds.inset(-n2, -n2);
        canvas.drawArc(arcBounds, n, currentTrim, false, arcPainter);
        if(this.ring.showArrow) {
            if(this.ring.arrowPath == null) {
                this.ring.arrowPath = new Path();
                this.ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                this.ring.arrowPath.reset();
            }

            float n3 = Math.min(arcBounds.width(), arcBounds.height()) / 2.0f;
            float n4 = this.ring.arrowWidth * this.ring.arrowScale / 2.0f;
            this.ring.arrowPath.moveTo(0.0f, 0.0f);
            this.ring.arrowPath.lineTo(this.ring.arrowWidth * this.ring.arrowScale, 0.0f);
            this.ring.arrowPath.lineTo(this.ring.arrowWidth * this.ring.arrowScale / 2.0f, this.ring.arrowHeight * this.ring.arrowScale);
            // Centres the triangle on the ring's right edge, with its top half a stroke below the
            // centre line; the rotation that follows carries it to the end of the arc.
            this.ring.arrowPath.offset(n3 + arcBounds.centerX() - n4, arcBounds.centerY() + this.ring.strokeWidth / 2.0f);
            this.ring.arrowPath.close();
            this.ring.arrowPaint.setColor(this.ring.currentColor);
            this.ring.arrowPaint.setAlpha(this.ring.alpha);
            canvas.save();
            canvas.rotate(n + currentTrim, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(this.ring.arrowPath, this.ring.arrowPaint);
            canvas.restore();
        }

        canvas.restore();
    }

    public final int getAlpha() {
        return this.ring.alpha;
    }

    public final int getOpacity() {
        return -3;
    }

    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    public final void setAlpha(int n) {
        this.ring.alpha = n;
        this.invalidateSelf();
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.ring.arcPaint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    public final void start() {
        this.animator.cancel();
        RingAnimationState ring = this.ring;
        ring.startTrimStart = ring.startTrim;
        ring.endTrimStart = ring.endTrim;
        ring.rotationStart = ring.rotation;
        // A visible arc closes out over 666 ms, which is half of a full cycle; otherwise the state
        // is zeroed first and a full cycle runs.
        if(ring.endTrim != ring.startTrim) {
            this.restarting = true;
            this.animator.setDuration(666L);
            this.animator.start();
            return;
        }

        this.ring.setColorIndex(0);
        this.ring.startTrimStart = 0.0f;
        this.ring.endTrimStart = 0.0f;
        this.ring.rotationStart = 0.0f;
        this.ring.startTrim = 0.0f;
        this.ring.endTrim = 0.0f;
        this.ring.rotation = 0.0f;
        this.animator.setDuration(1332L);
        this.animator.start();
    }

    public final void stop() {
        this.animator.cancel();
        this.currentRotation = 0.0f;
        if(this.ring.showArrow) {
            this.ring.showArrow = false;
        }

        this.ring.setColorIndex(0);
        this.ring.startTrimStart = 0.0f;
        this.ring.endTrimStart = 0.0f;
        this.ring.rotationStart = 0.0f;
        this.ring.startTrim = 0.0f;
        this.ring.endTrim = 0.0f;
        this.ring.rotation = 0.0f;
        this.invalidateSelf();
    }
}
