/*
 * A task that moves the drawable's animator to a frame built from row and column. While the
 * drawable has no composition it queues a fresh copy of itself on pendingTasks instead.
 */
package unnamed;

public final class DeferredInvalidate implements Task2 {

    public final LottieDrawable target;
    public final int row;

    public final int column;

    public DeferredInvalidate(LottieDrawable target, int row, int column) {
        this.target = target;
        this.row = row;
        this.column = column;
    }

    @Override
    public final void run() {
        LottieDrawable drawable = target;
        RenderContext composition = drawable.composition;
        int rowCount = row;
        int column = this.column;
        if (composition == null) {
            drawable.pendingTasks.add(new DeferredInvalidate(drawable, rowCount, column));
        } else {
            // The second value is column plus 0.99, so column 4 gives 4.99.
            drawable.animator.setFrame(rowCount, (float) column + 0.99F);
        }
    }
}
