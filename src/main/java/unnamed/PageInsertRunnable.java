package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Posted after a page was inserted in the pages dialog (0 a new blank page, 1 a duplicate): the
 * new page, right after the current one, becomes the current page and the list scrolls to it; the
 * pro tags follow the new page count, as after a delete. The editor gets the page too, at the same
 * place (as a delete takes it out, TaskRunnable4 10), and moves to it (PagerUpdateRunnable 1 or 2,
 * which saves the design).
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
        // A blank page has no picture yet: an empty slot keeps the later pages' pictures at their
        // indices (a duplicate's copy already took its slot).
        if (kind == 0 && position <= HistoryHolder.instance.bitmaps.size()) HistoryHolder.instance.bitmaps.add(position, null);
        if (dialog.pagesRecycler != null) dialog.pagesRecycler.smoothScrollToPosition(position);
        if (dialog.pageAdapter != null) dialog.pageAdapter.notifyDataSetChanged();
        dialog.updateProTags();
        EditorFragment editor = dialog.editorFragment;
        if (editor == null || editor.pagerAdapter == null || editor.pageViewPager == null
                || position < 1 || position > editor.fragmentList.size()) return;
        // The new page takes the editor-wide arguments of the page it follows (as setupPages gives them).
        Fragment previous = editor.pagerAdapter.getFragment(position - 1);
        Bundle args = previous != null && previous.getArguments() != null ? new Bundle(previous.getArguments()) : new Bundle();
        args.putInt("page_number", position);
        args.putSerializable("json_obj", page);
        EditorFragment2 fragment = new EditorFragment2();
        fragment.setArguments(args);
        fragment.editorCallback = editor;
        fragment.listener = editor;
        fragment.selectedIndex = position;
        editor.fragmentList.add(position, page);
        editor.pagerAdapter.fragments.add(position, fragment);
        editor.pagerAdapter.titles.add(position, "");
        // The pages after it move up one: each keeps its own index (setJsonObjectAt writes its page there).
        for (int i = position + 1; i < editor.pagerAdapter.fragments.size(); i++) {
            if (editor.pagerAdapter.fragments.get(i) instanceof CardEditorFragment) {
                ((CardEditorFragment) editor.pagerAdapter.fragments.get(i)).selectedIndex = i;
            }
        }
        if (editor.multiPageData != null) editor.multiPageData.setJsonListObjArrayList(editor.fragmentList);
        if (editor.pageCountText != null) editor.pageCountText.setText(String.valueOf(editor.pagerAdapter.fragments.size()));
        editor.pageViewPager.setOffscreenPageLimit(editor.pagerAdapter.fragments.size());
        editor.pagerAdapter.notifyDataSetChanged();
        editor.pageViewPager.post(new PagerUpdateRunnable(editor, position - 1, kind + 1));
    }
}
