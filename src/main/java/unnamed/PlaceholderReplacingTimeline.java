/*
 * Wraps a media3 Timeline held in the inherited timeline field and hides one window uid and one
 * period uid. Reads that meet the real period uid report PLACEHOLDER_UID instead, and the matching
 * window uid is reported as Window2.DEFAULT_UID. A period lookup by PLACEHOLDER_UID is mapped back
 * to the real period uid.
 */
package unnamed;

import java.util.Objects;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline;

public final class PlaceholderReplacingTimeline extends ForwardingTimeline {
    public final Object periodUid;

    /**
     * This is one shared object across all instances, and equals on a plain Object compares
     * identity.
     */
    public static final Object PLACEHOLDER_UID = new Object();

    public final Object windowUid;

    public PlaceholderReplacingTimeline(Timeline delegate, Object windowUid, Object periodUid) {
      super(delegate);
      this.windowUid = windowUid;
      this.periodUid = periodUid;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
      // When periodUid is null, the placeholder is passed to the wrapped timeline unchanged.
      if (PLACEHOLDER_UID.equals(uid) && periodUid != null) {
        uid = periodUid;
      }
      return timeline.getIndexOfPeriod(uid);
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
      timeline.getPeriod(periodIndex, period, setIds);
      // The uid is replaced only when setIds is true. Otherwise it stays as the wrapped timeline
      // set it.
      if (Objects.equals(period.uid, periodUid) && setIds) {
        period.uid = PLACEHOLDER_UID;
      }
      return period;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
      Object uid = timeline.getUidOfPeriod(periodIndex);
      return Objects.equals(uid, periodUid) ? PLACEHOLDER_UID : uid;
    }

    @Override
    public final Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
      timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
      if (Objects.equals(window.uid, windowUid)) {
        window.uid = Window2.DEFAULT_UID;
      }
      return window;
    }
  }
