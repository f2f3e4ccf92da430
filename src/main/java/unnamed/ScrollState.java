/*
 * Plain holder for a RecyclerView with a scroll offset, an enabled flag and start and end indexes;
 * it has no behaviour.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollState {
    public RecyclerView recyclerView;
    public int scrollOffset;
    public boolean enabled;
    public int startIndex;
    public int endIndex;
}
