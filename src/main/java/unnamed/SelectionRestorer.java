/*
 * Runnable that scrolls a SelectableListView so the given position sits at the given offset from
 * the top, then requests a layout pass.
 */
package unnamed;

public final class SelectionRestorer implements Runnable {
    public final SelectableListView list;
    public final int position;
    public final int offset;

    public SelectionRestorer(SelectableListView list, int position, int offset) {
        this.list = list;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public final void run() {
        SelectableListView list = this.list;
        list.setSelectionFromTop(position, offset);
        list.requestLayout();
    }
}
