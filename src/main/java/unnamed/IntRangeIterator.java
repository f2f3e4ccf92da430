/*
 * Iterates an arithmetic progression from first to last inclusive by step, boxing each int, as a
 * read-only Kotlin iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IntRangeIterator implements Iterator, KMappedMarker {
  public final int step;
  
  public final int last;
  
  public boolean hasMore;
  
  public int next;
  
  public IntRangeIterator(int first, int last, int step) {
    this.step = step;
    this.last = last;
    // The range is empty when the step points away from last; for example, (5, 1, 1) yields
    // nothing.
    this.hasMore = (step > 0) ? (first <= last) : (first >= last);
    // next starts at first when the range is non-empty.
    if (this.hasMore)
      last = first; 
    this.next = last;
  }
  
  public final int nextInt() {
    int i = this.next;
    // Iteration ends only when next equals last exactly, so last must be first plus a whole number
    // of steps. (1, 7, 3) yields 1, 4, 7; one more call throws NoSuchElementException.
    if (i == this.last) {
      if (this.hasMore) {
        this.hasMore = false;
      } else {
        throw new NoSuchElementException();
      } 
    } else {
      this.next = this.step + i;
    } 
    return i;
  }
  
  public final boolean hasNext() {
    return this.hasMore;
  }
  
  public final Object next() {
    return Integer.valueOf(nextInt());
  }
  
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
