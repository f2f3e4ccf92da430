/*
 * Media source that exposes a single period for one progressive URI. createPeriod builds an
 * ArrayStore period from the media item's playback URI and duration, a fresh data source, the
 * extractors factory and event dispatchers, and releasePeriod tears one down. The period reports
 * back through updateTimeline, which caches the duration and the dynamic and placeholder flags. It
 * republishes a single-period timeline only when one of these changes. The first timeline,
 * published during preparation, is wrapped in FlaggingTimeline.
 */
package unnamed;

import android.os.Looper;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.common.Timeline;

/** Provides one child period wrapping the whole progressive stream. */
public final class ProgressiveMediaSource extends BaseMediaSource {

  public final Format tag;
  public final DataSourceFactory dataSourceFactory;
  public final int continueLoadingIntervalBytes;
  public final UrlFetcher eventAdapter;
  public final DispatchListener drmSessionManager;
  public final DrmSessionProvider loadErrorPolicy;

  public long lastPresentationTimeUs;
  public boolean lastIsDynamic;
  public boolean firstRefresh;
  public boolean lastPlaceholder;
  public SourceInfoListener mediaTransferListener;
  public MediaItem mediaItem;

  public ProgressiveMediaSource(
          MediaItem mediaItem,
          DataSourceFactory dataSourceFactory,
          DispatchListener drmSessionManager,
          DrmSessionProvider loadErrorHandlingPolicy,
          UrlFetcher eventListener,
          int continueLoadingIntervalBytes,
          Format tag) {
    this.mediaItem = mediaItem;
    this.dataSourceFactory = dataSourceFactory;
    this.drmSessionManager = drmSessionManager;
    this.loadErrorPolicy = loadErrorHandlingPolicy;
    this.eventAdapter = eventListener;
    this.continueLoadingIntervalBytes = continueLoadingIntervalBytes;
    this.tag = tag;
    // Starts true so the first published timeline is wrapped and the first updateTimeline call
    // always publishes.
    firstRefresh = true;
    // Sentinel for an unknown duration (Long.MIN_VALUE + 1), also checked in updateTimeline.
    lastPresentationTimeUs = -9223372036854775807L;
  }

  @Override
  public final synchronized void setMediaItem(MediaItem mediaItem) {
    this.mediaItem = mediaItem;
  }

  @Override
  public final synchronized MediaItem getMediaItem() {
    return mediaItem;
  }

  @Override
  public final void prepareSourceInternal(SourceInfoListener mediaTransferListener) {
    this.mediaTransferListener = mediaTransferListener;
    // Acts as a null check: it throws if the calling thread has no Looper.
    Looper.myLooper().getClass();
    Assertions.checkStateNotNull(playerId);
    loadErrorPolicy.getClass();
    // Publishes the initial timeline while the duration is still the unknown sentinel.
    refreshSourceInfo();
  }

  @Override
  public final void releaseSourceInternal() {
    loadErrorPolicy.getClass();
  }

  @Override
  public final void maybeThrowSourceInfoRefreshError() {
  }

  @Override
  public final MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
    // Each period gets its own data source; the transfer listener is attached only if preparation
    // supplied one.
    DataSource dataSource = dataSourceFactory.createDataSource();
    if (mediaTransferListener != null) {
      dataSource.addTransferListener(mediaTransferListener);
    }
    PlaybackProperties playback = getMediaItem().playbackProperties;
    // Fails fast when the media item has no playback properties, since the URI and duration come
    // from them.
    playback.getClass();
    // Touches ArrayStore's static state before the period is created.
    Object staticState = ArrayStore.staticState;
    Assertions.checkStateNotNull(playerId);
    // The media item's duration in milliseconds is converted to microseconds for the period.
    return new ArrayStore(
            (playback.uri),
            dataSource,
            new DrmEventAdapter((ExtractorsFactory) drmSessionManager.extractorsFactory),
            loadErrorPolicy,
            new EventDispatcher(drmEventDispatcher.listeners, 0, id),
            eventAdapter,
            new EventDispatcher(eventDispatcher.listeners, 0, id),
            this,
            allocator,
            continueLoadingIntervalBytes,
            tag,
            ArrayUtils.msToUs(
                    playback
                            .durationMs),
            null);
  }

  @Override
  public final void releasePeriod(MediaPeriod mediaPeriod) {
    // Only periods created by this source can be released here.
    ArrayStore mediaPeriodImpl = (ArrayStore) mediaPeriod;
    // Sample queues are reset and their DRM sessions dropped only if the period finished
    // preparing.
    if (mediaPeriodImpl.prepared) {
      for (SampleQueue sampleQueue : mediaPeriodImpl.sampleQueues) {
        sampleQueue.reset();
        TaggedHolder2 drmSession = sampleQueue.drmSession;
        if (drmSession != null) {
          drmSession.onRemoved(sampleQueue.eventDispatcher);
          sampleQueue.drmSession = null;
          sampleQueue.sessionFormat = null;
        }
      }
    }
    Loader loader = mediaPeriodImpl.loader;
    LoadTask holder = (LoadTask) loader.currentTask;
    if (holder != null) {
      // Cancels any load still running before the loader's executor is shut down.
      holder.cancel(true);
    }
    ExecutorWrapper executor = (ExecutorWrapper) loader.downloadExecutor;
    // The release task is handed to the executor before it is shut down.
    executor.execute(new DeferredTask(mediaPeriodImpl, 19));
    executor.executor.shutdown();
    // Clears pending handler work and the callback so the released period stops reporting.
    mediaPeriodImpl.handler.removeCallbacksAndMessages(null);
    mediaPeriodImpl.callback = null;
    mediaPeriodImpl.released = true;
  }

  public final void updateTimeline(
          long durationUs, Callback3 seekMap, boolean isPlaceholder) {
    // An unknown duration falls back to the last known one.
    if (durationUs == -9223372036854775807L) {
      durationUs = lastPresentationTimeUs;
    }
    boolean isDynamic = seekMap.isDynamic();
    // Example: a second call with the same duration and flags returns here without republishing.
    if (!firstRefresh
            && lastPresentationTimeUs == durationUs
            && lastIsDynamic == isDynamic
            && lastPlaceholder == isPlaceholder) {
      // Suppress no-op standalone period source info refreshes.
      return;
    }
    lastPresentationTimeUs = durationUs;
    lastIsDynamic = isDynamic;
    lastPlaceholder = isPlaceholder;
    firstRefresh = false;
    refreshSourceInfo();
  }

  // Internal methods.

  public final void refreshSourceInfo() {
    Timeline timeline =
            new SinglePeriodTimeline(
                    lastPresentationTimeUs, lastIsDynamic, lastPlaceholder, getMediaItem());
    // Only the timeline published before any updateTimeline call is wrapped.
    if (firstRefresh) {
      timeline = new FlaggingTimeline(timeline);
    }
    publishTimeline(timeline);
  }

}
