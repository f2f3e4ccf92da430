/*
 * Manages a set of child media sources keyed by id, each stored as an entry holding the source, a
 * caller object and an event forwarder. addChildSource registers the forwarder on the child's
 * event and DRM dispatchers and prepares the child. It disables the child at once when this source
 * has no enabled callers. The lifecycle overrides pass each call to every entry, and onReset also
 * removes the listeners and empties the map. Subclasses supply resolveSourceInfo and
 * prepareChildSource and may override the two identity hooks.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.common.Timeline;

public abstract class CompositeSourceManager extends BaseMediaSource {
    public Handler handler;
    public final HashMap childSources = new HashMap<>();
    public SourceInfoListener loaderState;

    /**
     * Identity by default; it can be overridden to remap the index per child id.
     */
    public int adjustWindowIndex(int periodIndex, Object adjustedId) {
        return periodIndex;
    }

    public abstract MediaPeriodId resolveSourceInfo(Object adjustedId, MediaPeriodId mediaPeriodId);

    public abstract void prepareChildSource(Object adjustedId, BaseMediaSource mediaSource, Timeline timeline);

    public final void addChildSource(Object childId, BaseMediaSource mediaSource) {
        HashMap hashMap = this.childSources;
        // Duplicate ids are rejected, so an id can be reused only after onReset clears the map.
        Assertions.checkArgument(!hashMap.containsKey(childId));
        BoundConsumer sourceInfoRefresh = new BoundConsumer(this, childId);
        EventForwarder eventForwarder = new EventForwarder(this, childId);
        hashMap.put(childId, new ChildSourceEntry(mediaSource, sourceInfoRefresh, eventForwarder));
        Handler handler = this.handler;
        // getClass() works as a null check here: handler, and later the log session holder, must
        // be set before a child is added.
        handler.getClass();
        mediaSource.getClass();
        MediaRequest sourceEvents = mediaSource.eventDispatcher;
        sourceEvents.getClass();
        HandlerListenerEntry registration = new HandlerListenerEntry();
        registration.handler = handler;
        registration.listener = eventForwarder;
        sourceEvents.listeners.add(registration);
        this.handler.getClass();
        MediaRequest drmEvents = mediaSource.drmEventDispatcher;
        drmEvents.getClass();
        DrmListenerEntry drmRegistration = new DrmListenerEntry();
        drmRegistration.listener = eventForwarder;
        drmEvents.listeners.add(drmRegistration);
        SourceInfoListener sourceInfoListener = this.loaderState;
        LogSessionIdHolder holder = this.logSessionIdHolder;
        Assertions.checkStateNotNull(holder);
        mediaSource.prepareSource(sourceInfoRefresh, sourceInfoListener, holder);
        // With no enabled callers the freshly prepared child is disabled; onStart later enables
        // every entry.
        if (enabledCallers.isEmpty()) {
            mediaSource.disable(sourceInfoRefresh);
        }
    }

    public long adjustPosition(long childPosition, Object adjustedId) {
        return childPosition;
    }

    @Override
    public final void onStart() {
        for (ChildSourceEntry entry : (Collection<ChildSourceEntry>) this.childSources.values()) {
            entry.mediaSource.enable(entry.caller);
        }
    }

    @Override
    public final void onStop() {
        for (ChildSourceEntry entry : (Collection<ChildSourceEntry>) this.childSources.values()) {
            entry.mediaSource.disable(entry.caller);
        }
    }

    @Override
    public void onRelease() {
        for (ChildSourceEntry entry : (Collection<ChildSourceEntry>) this.childSources.values()) {
            entry.mediaSource.onRelease();
        }
    }

    @Override
    public void onReset() {
        HashMap hashMap = this.childSources;
        for (ChildSourceEntry entry : (Collection<ChildSourceEntry>) hashMap.values()) {
            entry.mediaSource.releaseSource(entry.caller);
            EventForwarder eventForwarder = entry.eventListener;
            BaseMediaSource baseMediaSource = entry.mediaSource;
            baseMediaSource.removeEventListener(eventForwarder);
            baseMediaSource.removeDrmEventListener(eventForwarder);
        }
        // Clearing the map after releasing each child lets the same ids be added again.
        hashMap.clear();
    }
}
