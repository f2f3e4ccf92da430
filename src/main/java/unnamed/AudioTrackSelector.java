/*
 * Chooses audio tracks and holds the selection parameters that drive the choice. Parameters live
 * behind lock: updateParameters and notifySpatializerChanged read or swap them under that lock,
 * and then, outside it, post message 10 to the scheduler's handler. selectAudioTrackGroup groups
 * compatible candidates across the renderers of one track type and picks the best group with a
 * caller-given comparator. getLanguageScore and scoreMatch turn language and bit-mask agreement
 * into ranked scores. execute checks the calling thread, stops spatializer listening and drops the
 * scheduler and bandwidth estimator.
 */
package unnamed;

import android.content.Context;
import android.media.Spatializer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.common.TrackSelectionParameters;

public final class AudioTrackSelector extends AbstractTask {
    public static final Ordering CHANNEL_COUNT_ORDERING = Ordering.from(new MultiComparator(6));
    public Thread playbackThread;
    /**
     * Guards parameters and the playback-thread check; after construction, every read or swap of
     * parameters in this class happens inside it.
     */
    public final Object lock = new Object();
    /**
     * Application context, or null when the constructor got null; updateParameters warns when
     * channel-count constraints are requested without it.
     */
    public final Context context;
    public final TypedFactory bandwidthMeter;
    /**
     * Holds the Spatializer (source), its state listener (lock), the Handler (buffer) and a dirty
     * flag read by notifySpatializerChanged; execute sets it to null.
     */
    public FlowStateHolder spatializerHelper;
    public TrackSelectionParameters parameters;
    public Boolean spatializationSupported;
    public AudioCapabilities audioCapabilities;

    /**
     * Stores the application context rather than the one passed in, and starts from the default
     * parameters and default audio capabilities. It warns if those defaults already ask for
     * channel-count constraints while no context was given.
     */
    public AudioTrackSelector(Context context) {
        TypedFactory factory = new TypedFactory(7);
        TrackSelectionParameters defaults = TrackSelectionParameters.DEFAULT;
        Context appContext;
        if (context != null) {
            appContext = context.getApplicationContext();
        } else {
            appContext = null;
        }

        this.context = appContext;
        this.bandwidthMeter = factory;
        if (defaults != null) {
            this.parameters = defaults;
        } else {
            defaults.getClass();
            ParametersBuilder builder = new ParametersBuilder(defaults);
            builder.set(defaults);
            this.parameters = new TrackSelectionParameters(builder);
        }

        this.audioCapabilities = AudioCapabilities.DEFAULT;
        if (this.parameters.constrainAudioChannelCount && context == null) {
            Preconditions2.warn("Audio channel count constraints cannot be applied without reference to Context. Build the track selector instance with one of the non-deprecated constructors that take a Context argument.");
        }

    }

    /**
     * Scores how well two bit masks agree: equal non-zero masks score Integer.MAX_VALUE, otherwise
     * the count of shared set bits. For example, 6 (0b110) and 3 (0b011) share one bit and score
     * 1, 5 and 5 score MAX_VALUE, and 0 and 0 score 0.
     */
    public static int scoreMatch(int first, int second) {
        return first != 0 && first == second ? Integer.MAX_VALUE : Integer.bitCount(first & second);
    }

    /**
     * Collects the overrides for the given track groups into map, keyed by each override's own
     * group id. A later override replaces an earlier one for the same id only when the earlier has
     * no track indices and the later has some, so the first non-empty override wins.
     */
    public static void addTrackOverrides(TrackGroupArray trackGroups, TrackSelectionParameters selectionParameters, HashMap map) {
        for(int i = 0; i < trackGroups.length; ++i) {
            TrackGroup trackGroup = trackGroups.get(i);
            TrackOverride override = (TrackOverride) selectionParameters.overrides.get(trackGroup);
            if (override != null) {
                TrackGroup overrideGroup = override.mediaTrackGroup;
                TrackOverride existing = (TrackOverride) map.get(overrideGroup.id);
                if (existing == null || existing.trackIndices.isEmpty() && !override.trackIndices.isEmpty()) {
                    map.put(overrideGroup.id, override);
                }
            }
        }

    }

    /**
     * Ranks a format's language against a wanted one. An exact non-empty match scores 4. When one
     * normalized tag starts with the other ("en" vs "en-US") it scores 3. When only the part
     * before the first hyphen agrees ("en-GB" vs "en-US") it scores 2. It scores 1 when
     * allowUndetermined is set and the format has no usable tag, else 0.
     */
    public static int getLanguageScore(Format format, String language, boolean allowUndetermined) {
        if (!TextUtils.isEmpty(language) && language.equals(format.language)) {
            return 4;
        } else {
            String normalizedQuery = normalizeLanguage(language);
            String normalizedFormat = normalizeLanguage(format.language);
            if (normalizedFormat != null && normalizedQuery != null) {
                if (!normalizedFormat.startsWith(normalizedQuery) && !normalizedQuery.startsWith(normalizedFormat)) {
                    String formatPrefix = normalizedFormat.split("-", 2)[0];
                    String queryPrefix = normalizedQuery.split("-", 2)[0];
                    String unusedDeviceInfo = ArrayUtils.DEVICE_INFO;
                    return formatPrefix.equals(queryPrefix) ? 2 : 0;
                } else {
                    return 3;
                }
            } else {
                return allowUndetermined && normalizedFormat == null ? 1 : 0;
            }
        }
    }

    /**
     * Turns an empty tag and the undetermined code "und" alike into null, so callers compare only
     * real tags.
     */
    public static String normalizeLanguage(String language) {
        return !TextUtils.isEmpty(language) && !TextUtils.equals(language, "und") ? language : null;
    }

    /**
     * Walks every renderer whose type equals trackType and each of its groups, asking generator
     * for one candidate per track. Eligibility 0 drops a track and 1 makes a group of one. Any
     * other value starts a group that also takes later tracks of eligibility 2 that are compatible
     * with the first. Expects formatSupport indexed by renderer, then group.
     */
    public static Pair selectAudioTrackGroup(int trackType, MappedTrackInfo trackInfo, int[][][] formatSupport, CandidateGenerator generator, Comparator comparator) {
        ArrayList groups = new ArrayList();

        int rendererIndex;
        for(rendererIndex = 0; rendererIndex < trackInfo.rendererCount; ++rendererIndex) {
            if (trackType == ((int[]) trackInfo.rendererTrackTypes)[rendererIndex]) {
                TrackGroupArray trackGroups = ((TrackGroupArray[]) trackInfo.trackGroupArrays)[rendererIndex];

                for(int groupIndex = 0; groupIndex < trackGroups.length; ++groupIndex) {
                    TrackGroup trackGroup = trackGroups.get(groupIndex);
                    List candidates = generator.buildCandidates(rendererIndex, trackGroup, formatSupport[rendererIndex][groupIndex]);
                    // Marks tracks already pulled into an earlier group so they never lead one of
                    // their own; it is reset per track group, so groups never mix track groups.
                    boolean[] grouped = new boolean[trackGroup.length];

                    for(int trackIndex = 0; trackIndex < trackGroup.length; ++trackIndex) {
                        AudioTrackCandidate candidate = (AudioTrackCandidate) candidates.get(trackIndex);
                        int eligibility = candidate.getSelectionEligibility();
                        if (!grouped[trackIndex] && eligibility != 0) {
                            AbstractCollection group;
                            if (eligibility == 1) {
                                group = ImmutableList.of(candidate);
                            } else {
                                group = new ArrayList();
                                group.add(candidate);

                                for(int otherIndex = trackIndex + 1; otherIndex < trackGroup.length; ++otherIndex) {
                                    AudioTrackCandidate other = (AudioTrackCandidate) candidates.get(otherIndex);
                                    if (other.getSelectionEligibility() == 2 && candidate.isCompatibleWith(other)) {
                                        group.add(other);
                                        grouped[otherIndex] = true;
                                    }
                                }
                            }

                            groups.add(group);
                        }
                    }
                }
            }
        }

        // Null means no track anywhere was eligible. Otherwise the comparator's maximum group
        // becomes its members' track indices within the first member's group, paired with that
        // member's renderer index.
        if (groups.isEmpty()) {
            return null;
        } else {
            List best = (List)Collections.max(groups, comparator);
            int[] trackIndices = new int[best.size()];

            for(rendererIndex = 0; rendererIndex < best.size(); ++rendererIndex) {
                trackIndices[rendererIndex] = ((AudioTrackCandidate) best.get(rendererIndex)).trackIndex;
            }

            AudioTrackCandidate first = (AudioTrackCandidate) best.get(0);
            return Pair.create(new SelectedTracks(first.trackGroup, trackIndices), first.rendererIndex);
        }
    }

    @Override
    public final void execute() {
        // Once a playback thread is recorded, a call from any other thread fails the state check
        // before anything is released.
        synchronized (this.lock) {
            Thread thread = this.playbackThread;
            if (thread != null) {
                boolean onPlaybackThread;
                if (thread == Thread.currentThread()) {
                    onPlaybackThread = true;
                } else {
                    onPlaybackThread = false;
                }

                Assertions.checkState(onPlaybackThread, "DefaultTrackSelector is accessed on the wrong thread.");
            }
        }

        // Spatializer listening exists only on API 32 and later. The listener is removed and all
        // pending handler callbacks and messages are cleared, and the helper is dropped even when
        // some of its parts were missing.
        if (Build.VERSION.SDK_INT >= 32) {
            FlowStateHolder helper = this.spatializerHelper;
            if (helper != null) {
                Spatializer spatializer = (Spatializer) helper.source;
                if (spatializer != null) {
                    SpatializerStateListener listener = (SpatializerStateListener) helper.lock;
                    if (listener != null) {
                        Handler handler = (Handler) helper.buffer;
                        if (handler != null) {
                            spatializer.removeOnSpatializerStateChangedListener(listener);
                            handler.removeCallbacksAndMessages((Object) null);
                        }
                    }
                }

                this.spatializerHelper = null;
            }
        }

        // Clears the inherited scheduler and bandwidth estimator, so later parameter changes post
        // no message.
        this.scheduler = null;
        this.bandwidthEstimator = null;
    }

    @Override
    public final void handleResult(BaseSelectionParameters newParameters) {
        if (newParameters instanceof TrackSelectionParameters) {
            this.updateParameters((TrackSelectionParameters) newParameters);
        }

        ParametersBuilder builder = new ParametersBuilder(this.getParameters());
        builder.set(newParameters);
        this.updateParameters(new TrackSelectionParameters(builder));
    }

    /**
     * Reads under lock so it sees the latest value stored by updateParameters from another thread.
     */
    public final TrackSelectionParameters getParameters() {
        synchronized (this.lock) {
            return this.parameters;
        }
    }

    /**
     * Decides under lock whether a spatializer change matters: channel-count constraint on, API 32
     * or later, and helper present and dirty. It posts message 10 only after releasing the lock.
     */
    public final void notifySpatializerChanged() {
        boolean shouldInvalidate;
        synchronized (this.lock) {
            FlowStateHolder helper;
            if (this.parameters.constrainAudioChannelCount && Build.VERSION.SDK_INT >= 32 && (helper = this.spatializerHelper) != null && helper.dirty) {
                shouldInvalidate = true;
            } else {
                shouldInvalidate = false;
            }
        }

        if (shouldInvalidate) {
            FrameSink sink = this.scheduler;
            if (sink != null) {
                sink.handler.sendEmptyMessage(10);
            }
        }
    }

    /**
     * Swaps parameters under lock and compares them with equals; an equal value is still stored
     * but triggers neither the warning nor message 10. A changed value warns when channel-count
     * constraints lack a context, then posts message 10 if a scheduler is attached.
     */
    public final void updateParameters(TrackSelectionParameters newParameters) {
        boolean unchanged;
        synchronized (this.lock) {
            unchanged = this.parameters.equals(newParameters);
            this.parameters = newParameters;
        }

        if (!unchanged) {
            if (newParameters.constrainAudioChannelCount && this.context == null) {
                Preconditions2.warn("Audio channel count constraints cannot be applied without reference to Context. Build the track selector instance with one of the non-deprecated constructors that take a Context argument.");
            }

            FrameSink sink = this.scheduler;
            if (sink != null) {
                sink.handler.sendEmptyMessage(10);
            }
        }
    }
}
