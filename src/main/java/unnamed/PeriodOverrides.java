/*
 * Tracks which media periods a player is on or about to play, keeping for each the Timeline it was
 * last found in. resolveOverride finds the queued period id that matches the player's present
 * period and ad state. updatePeriods rebuilds periodsByKey from the override list, or from the
 * current, pending and fallback ids when the list is empty. Ids the new timeline no longer holds
 * keep their old timeline.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Objects;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline;

public final class PeriodOverrides {
    public MediaPeriodId fallbackPeriod;
    public MediaPeriodId currentPeriod;
    public MediaPeriodId pendingPeriod;
    public final Period timeline;
    public ImmutableList overrides;
    public ImmutableMap periodsByKey;

    public PeriodOverrides(Period period) {
        this.timeline = period;
        this.overrides = ImmutableList.of();
        this.periodsByKey = ImmutableMap.of();
    }

    /**
     * Reads the current period uid, which is null for an empty timeline. Outside ads it also finds
     * the next ad group after the position within the period: the player's position in
     * microseconds minus the period's offset in its window. Returns the first queued id that
     * matches; the fallback is tried only when the queue is empty, and null means no match.
     */
    public static MediaPeriodId resolveOverride(Player player, ImmutableList queue, MediaPeriodId fallback, Period period) {
        ExoPlayerImpl playerImpl = (ExoPlayerImpl) player;

        Timeline currentTimeline = playerImpl.getCurrentTimeline();
        int periodIndex = playerImpl.getCurrentPeriodIndex();
        Object periodUid = currentTimeline.isEmpty() ? null : currentTimeline.getUidOfPeriod(periodIndex);
        int adGroupIndex = -1;
        if (!playerImpl.isPlayingAd() && !currentTimeline.isEmpty()) {
            adGroupIndex = currentTimeline.getPeriod(periodIndex, period, false).getAdGroupIndexAfterPositionUs(ArrayUtils.msToUs(playerImpl.getCurrentPosition()) - period.positionInWindowUs);
        }

        MediaPeriodId periodId;
        for(int i = 0; i < queue.size(); ++i) {
            periodId = (MediaPeriodId) queue.get(i);
            if (matchesPeriod(periodId, periodUid, playerImpl.isPlayingAd(), playerImpl.getCurrentAdGroupIndex(), playerImpl.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
                return periodId;
            }
        }

        if (queue.isEmpty() && fallback != null && matchesPeriod(fallback, periodUid, playerImpl.isPlayingAd(), playerImpl.getCurrentAdGroupIndex(), playerImpl.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
            return fallback;
        } else {
            return null;
        }
    }

    /**
     * The uid must match. During an ad, the ad group and index must equal the playing ones;
     * otherwise the id must name no ad (group -1) and expect the same next ad group. A null
     * periodUid from an empty timeline never matches.
     */
    public static boolean matchesPeriod(MediaPeriodId periodId, Object periodUid, boolean isPlayingAd, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        if (!periodId.periodUid.equals(periodUid)) {
            return false;
        } else {
            int periodAdGroupIndex;
            if (isPlayingAd) {
                periodAdGroupIndex = periodId.adGroupIndex;
                return periodAdGroupIndex == adGroupIndex && periodId.adIndexInAdGroup == adIndexInAdGroup;
            } else {
                periodAdGroupIndex = periodId.adGroupIndex;
                return periodAdGroupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex;
            }
        }
    }

    /**
     * Maps an id to the new timeline if its period is still there, else to the timeline stored
     * before, and drops it if neither applies; a null id is skipped.
     */
    public final void addIfPresent(ImmutableMap.Builder builder, MediaPeriodId periodId, Timeline newTimeline) {
        if (periodId != null) {
            if (newTimeline.getIndexOfPeriod(periodId.periodUid) != -1) {
                builder.put(periodId, newTimeline);
            } else {
                Timeline previous = (Timeline) this.periodsByKey.get(periodId);
                if (previous != null) {
                    builder.put(periodId, previous);
                }

            }
        }
    }

    public final void updatePeriods(Timeline newTimeline) {
        ImmutableMap.Builder builder = ImmutableMap.builder();
        if (this.overrides.isEmpty()) {
            this.addIfPresent(builder, this.currentPeriod, newTimeline);
            // The equality checks keep the same id from being put twice, since buildOrThrow fails
            // on duplicate keys.
            if (!Objects.equals(this.pendingPeriod, this.currentPeriod)) {
                this.addIfPresent(builder, this.pendingPeriod, newTimeline);
            }

            if (!Objects.equals(this.fallbackPeriod, this.currentPeriod) && !Objects.equals(this.fallbackPeriod, this.pendingPeriod)) {
                this.addIfPresent(builder, this.fallbackPeriod, newTimeline);
            }
        } else {
            for(int i = 0; i < this.overrides.size(); ++i) {
                this.addIfPresent(builder, (MediaPeriodId)this.overrides.get(i), newTimeline);
            }

            // The fallback is added only when it is not already in the list, for the same
            // duplicate-key reason.
            if (!this.overrides.contains(this.fallbackPeriod)) {
                this.addIfPresent(builder, this.fallbackPeriod, newTimeline);
            }
        }

        this.periodsByKey = builder.buildOrThrow();
    }
}
