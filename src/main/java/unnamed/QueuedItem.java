/*
 * Immutable holder pairing a Timeline with a count and a delay, all fixed at construction.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class QueuedItem {
   public final Timeline item;
   public final int count;
   public final long delay;

   public QueuedItem(Timeline item, int count, long delay) {
      super();
      this.item = item;
      this.count = count;
      this.delay = delay;
   }
}
