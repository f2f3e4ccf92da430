/*
 * Relays media and field events from one child source to a host handler after translating them
 * into the outer source's coordinates. Every callback first runs resolvePair, which shifts the
 * window index by windowInfo.offset and rewrites the period id; a null result drops the event.
 * Otherwise a runnable carrying the translated pair is posted to dispatcher.handler, so delivery
 * happens later on that handler's thread rather than on the caller's.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public final class EventDispatcher implements FieldHandler, MediaEventListener {

    public final DispatcherHost dispatcher;
    /**
     * Supplies the index offset, the uid placed in front of period uids, and the list of
     * MediaPeriodIds that belong to this child.
     */
    public final ConcatenationInfo windowInfo;

    public EventDispatcher(DispatcherHost dispatcherHost, ConcatenationInfo concatenationInfo) {
        this.dispatcher = dispatcherHost;
        this.windowInfo = concatenationInfo;
    }

    @Override
    public final void writeFieldCounted(int i, MediaPeriodId mediaPeriodId, HttpResponse2 httpResponse2, FileEntry2 fileEntry2, int i2) {
        Pair resolvePair = resolvePair(i, mediaPeriodId);
        if (resolvePair == null) {
            return;
        }
        this.dispatcher.handler.post(new WriteFieldRunnable(this, resolvePair, httpResponse2, fileEntry2, i2));
    }

    public final Pair resolvePair(int i, MediaPeriodId mediaPeriodId) {
        MediaPeriodId mediaPeriodId2 = null;
        // A null period id skips the lookup and yields a pair with a null id; only a non-null id
        // matching no listed window drops the event.
        if (mediaPeriodId != null) {
            int i2 = 0;
            while (true) {
                if (i2 >= this.windowInfo.mediaPeriodIds.size()) {
                    break;
                }
                MediaPeriodId mediaPeriodId3 = (MediaPeriodId) this.windowInfo.mediaPeriodIds.get(i2);
                // The match is on windowSequenceNumber alone; the incoming id, not the listed one,
                // is rewritten, with its periodUid wrapped as Pair(uid, periodUid) so the outer id
                // carries the child's uid alongside the original.
                if (mediaPeriodId3.windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    mediaPeriodId2 = mediaPeriodId.withPeriodUid(Pair.create(this.windowInfo.uid, mediaPeriodId.periodUid));
                    break;
                }
                i2++;
            }
            if (mediaPeriodId2 == null) {
                return null;
            }
        }
        // Example: an offset of 3 and a child index of 2 give outer index 5.
        return Pair.create(Integer.valueOf(i + this.windowInfo.offset), mediaPeriodId2);
    }

    @Override
    public final void skipField(int i, MediaPeriodId mediaPeriodId, FileEntry2 fileEntry2) {
        Pair resolvePair = resolvePair(i, mediaPeriodId);
        if (resolvePair == null) {
            return;
        }
        this.dispatcher.handler.post(new DispatchRunnable3(this, 12, resolvePair, fileEntry2));
    }

    @Override
    public final void readField(int i, MediaPeriodId mediaPeriodId, HttpResponse2 httpResponse2, FileEntry2 fileEntry2) {
        Pair resolvePair = resolvePair(i, mediaPeriodId);
        if (resolvePair == null) {
            return;
        }
        this.dispatcher.handler.post(new ReadFieldRunnable(this, resolvePair, httpResponse2, fileEntry2, 0));
    }

    @Override
    public final void mergeField(int i, MediaPeriodId mediaPeriodId, HttpResponse2 httpResponse2, FileEntry2 fileEntry2) {
        Pair resolvePair = resolvePair(i, mediaPeriodId);
        if (resolvePair == null) {
            return;
        }
        // mergeField posts the same runnable type as readField and differs only in the trailing 1
        // instead of 0.
        this.dispatcher.handler.post(new ReadFieldRunnable(this, resolvePair, httpResponse2, fileEntry2, 1));
    }

    @Override
    public final void onFieldError(int i, MediaPeriodId mediaPeriodId, HttpResponse2 httpResponse2, FileEntry2 fileEntry2, IOException iOException, boolean z) {
        Pair resolvePair = resolvePair(i, mediaPeriodId);
        if (resolvePair == null) {
            return;
        }
        // The IOException and the boolean flag travel unchanged into the posted runnable.
        this.dispatcher.handler.post(new FieldErrorRunnable(this, resolvePair, httpResponse2, fileEntry2, iOException, z));
    }
}
