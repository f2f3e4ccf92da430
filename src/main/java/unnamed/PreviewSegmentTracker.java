/*
 * Tracks which keyframe segment of a list covers a given progress fraction, so an animation can
 * skip work when nothing has changed. isValueChanged moves current to the segment containing a new
 * fraction through findSegment, and isSameAsCached compares the current segment and fraction
 * against the pair it last recorded. The segment methods read source as a list of Keyframe
 * objects, so they work only with a tracker built from the list constructor.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

// Built either from a Context (memory helper state) or from a list of keyframe segments.
public final class PreviewSegmentTracker implements FeedbackPrompt {

    public final Object source;
    /**
     * The meaning depends on the constructor. From a Context, previous and current hold a
     * DelegatingCallbacks and the ActivityManager; from a list, they hold the last recorded
     * segment and the segment currently active.
     */
    public Object previous;

    public Object current;

    /**
     * From a Context it is 1, or 0 on a low-RAM device. From a list it holds the fraction last
     * recorded by isSameAsCached, starting at -1.
     */
    public float ramScale;

    public PreviewSegmentTracker(Context context) {
        ramScale = 1;
        source = context;
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        current = am;
        previous = new DelegatingCallbacks(context.getResources().getDisplayMetrics(), 3);
        if (am.isLowRamDevice()) {
            ramScale = 0;
        }
    }

    public PreviewSegmentTracker(List segments) {
        previous = null;
        ramScale = -1;
        source = segments;
        current = findSegment(0);
    }

    /**
     * Checks the segment picked by elementFromEnd first, then scans indices size-2 down to 1 for a
     * segment whose [start, end) range contains the fraction, and falls back to index 0. For
     * example, with four segments the loop tests index 2 and then 1, and a fraction matching
     * neither returns segment 0.
     */
    public Keyframe findSegment(float fraction) {
        List segments = (List) source;
        Keyframe pipPreviewSegment = (Keyframe) StringUtils.elementFromEnd(1, segments);
        if (fraction >= pipPreviewSegment.getStartProgress()) {
            return pipPreviewSegment;
        } else {
            for (int i = segments.size() - 2; i >= 1; i--) {
                Keyframe segment = (Keyframe) segments.get(i);
                // The current segment is skipped because isValueChanged calls this only once the
                // fraction has left current's range. During construction current is still null, so
                // no segment is skipped.
                if ((Keyframe) current != segment && fraction >= segment.getStartProgress() && fraction < segment.getEndProgress()) {
                    return segment;
                }
            }
        }
        return (Keyframe) segments.get(0);
    }

    @Override
    public boolean isSameAsCached(float fraction) {
        if ((Keyframe) previous == (Keyframe) current && ramScale == fraction) {
            return true;
        } else {
            previous = (Keyframe) current;
            ramScale = fraction;
            return false;
        }
    }

    @Override
    public Keyframe getCurrentSegment() {
        return (Keyframe) current;
    }

    @Override
    public boolean isValueChanged(float fraction) {
        Keyframe pipPreviewSegment = (Keyframe) current;
        if (fraction >= pipPreviewSegment.getStartProgress() && fraction < pipPreviewSegment.getEndProgress()) {
            return !((Keyframe) current).hasNoInterpolator();
        }
        current = findSegment(fraction);
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public float getEndProgress() {
        return ((Keyframe) StringUtils.elementFromEnd(1, (List) source)).getEndProgress();
    }

    @Override
    public float getStartProgress() {
        return ((Keyframe) ((List) source).get(0)).getStartProgress();
    }

}
