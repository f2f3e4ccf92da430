/*
 * Task that, when run, reports event 1006 through the owner's PlaybackEventCollector and carries
 * the request id and the two sequence values in a SyncTask. The event time is built from the
 * newest period override at run time, not at the time the task was created.
 */
package unnamed;

import com.google.common.collect.Iterables;

public final class DeliveryRunnable implements Runnable {
    public final HandlerRef owner;
    public final int requestId;
    public final long startSequence;
    public final long endSequence;

    public DeliveryRunnable(HandlerRef trackNameProvider, int trackType, long itemCount, long batchSize) {
        owner = trackNameProvider;
        requestId = trackType;
        startSequence = itemCount;
        endSequence = batchSize;
    }

    @Override
    public final void run() {
        PlaybackEventCollector analyticsCollector = owner.listener;
        PeriodOverrides mediaPeriodQueueTracker = analyticsCollector.mediaPeriodQueueTracker;
        // Iterables.getLast would throw NoSuchElementException on an empty list, so null is passed
        // when there are no overrides.
        PlaybackEventTime eventTime = analyticsCollector.generateEventTime(mediaPeriodQueueTracker.overrides.isEmpty() ? null : (PeriodKey) Iterables.getLast(mediaPeriodQueueTracker.overrides));
        long start = startSequence;
        long end = endSequence;
        int requestId2 = requestId;
        analyticsCollector.sendEvent(eventTime, 1006, new SyncTask(eventTime, requestId2, start, end));
    }
}
