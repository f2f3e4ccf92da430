package unnamed;

/**
 * Posted after a page was inserted in the pages dialog (0 a new blank page, 1 a duplicate): the
 * new page, right after the current one, becomes the current page and the list scrolls to it; the
 * pro tags follow the new page count, as after a delete.
 */
public final class PageInsertRunnable implements Runnable {
    public final AddPageDialogFragment dialog;
    public final SavedProject page;
    public final int kind;

    public PageInsertRunnable(AddPageDialogFragment dialog, SavedProject page, int kind) {
        this.dialog = dialog;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!dialog.isAdded() || dialog.pages == null) return;
        int position = dialog.pages.indexOf(page);
        if (position < 0) return;
        dialog.currentPosition = position;
        dialog.currentPage = page;
        if (dialog.pagesRecycler != null) dialog.pagesRecycler.smoothScrollToPosition(position);
        if (dialog.pageAdapter != null) dialog.pageAdapter.notifyDataSetChanged();
        dialog.updateProTags();
    }
}
