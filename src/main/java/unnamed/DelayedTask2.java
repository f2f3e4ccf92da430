/*
 * Runnable task keyed by a nanosecond time and kept in a TaskHeap. tryInsert and dispose both lock
 * the task before its heap, so the two locks are always taken in one order. Once dispose stores
 * the sentinel in _heap, tryInsert returns 2 and setHeap throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.DisposableHandle;

public abstract class DelayedTask2 implements Runnable, Comparable, DisposableHandle {
   /**
    * Scheduled time; compareTo orders tasks by it, and tryInsert may raise it.
    */
   public long nanos;

   /**
    * Position passed to heap.removeAt when the task is disposed.
    */
   public int index;

   /**
    * Owning heap, or the sentinel once disposed.
    */
   private volatile Object _heap;

   // Returns 0 once inserted, 1 if the flags reject the insertion, 2 if this task was already disposed.
   public final int tryInsert(long time, TaskHeap heap, HeapFlags flags) {
      synchronized(this) {
         if (this._heap != StreamUtils.sentinel) {
            synchronized(heap) {
               DelayedTask2[] items = heap.items;
               DelayedTask2 head;
               if (items != null) {
                  head = items[0];
               } else {
                  head = null;
               }

               AtomicReferenceFieldUpdater refUpdater = HeapFlags.refUpdater;
               if (HeapFlags.closedUpdater.get(flags) == 0) {
                  if (head == null) {
                     heap.lastNanos = time;
                  } else {
                     long headNanos = head.nanos;
                     // The earlier of the head's time and the given time is used; comparing a
                     // difference with zero keeps the order right even if the values wrap around.
                     // Example: head.nanos 100, time 150 and lastNanos 80 give time 100 and
                     // lastNanos 100, and a task at 90 is then raised to 100.
                     if (headNanos - time < 0L) {
                        time = headNanos;
                     }

                     // lastNanos only moves forward.
                     if (time - heap.lastNanos > 0L) {
                        heap.lastNanos = time;
                     }
                  }

                  long lastNanos = heap.lastNanos;
                  if (this.nanos - lastNanos < 0L) {
                     this.nanos = lastNanos;
                  }

                  heap.add(this);
                  return 0;
               }

               return 1;
            }
         }
      }

      return 2;
   }

   public final void setHeap(TaskHeap heap) {
      if (this._heap == StreamUtils.sentinel) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      this._heap = heap;
   }

   @Override
   public final int compareTo(Object other) {
      DelayedTask2 task = (DelayedTask2) other;
      long var2 = this.nanos - task.nanos;
      return var2 > 0L ? 1 : (var2 < 0L ? -1 : 0);
   }

   @Override
   public final void dispose() {
      synchronized(this) {
         Object current = this._heap;
         Marker removed = StreamUtils.sentinel;
         if (current != removed) {
            BaseHeap heap = current instanceof TaskHeap ? (TaskHeap) current : null;
            if (heap != null) {
               synchronized(heap) {
                  // _heap is read again under the heap lock before removal.
                  Object owner = this._heap;
                  if ((owner instanceof BaseHeap ? (BaseHeap) owner : null) != null) {
                     heap.removeAt(this.index);
                  }
               }
            }

            // Set even when no heap owned the task, so later inserts are refused.
            this._heap = removed;
         }
      }
   }

   @Override
   public String toString() {
      return "Delayed[nanos=" + this.nanos + ']';
   }
}
