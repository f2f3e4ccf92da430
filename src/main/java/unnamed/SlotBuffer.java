/*
 * Abstract base holding an array of holders with start and end indices.
 */
package unnamed;

public abstract class SlotBuffer {
    public AtomicRefHolder[] items;
    public int start;
    public int end;
}
