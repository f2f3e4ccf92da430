/*
 * Carries a deferred page change for an EditorFragment. Position and mode are fixed at
 * construction, and run switches on mode to choose how the fragment's pager moves. Most modes call
 * the static showPage and then setCurrentItem with the same index. Several modes check the page
 * count first, and some follow the move with saveTemplate on multiPageData. Mode 4 instead treats
 * position as a string resource id and replaces the fragment's progress dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.bg.socialcardmaker.R;

public final class PagerUpdateRunnable implements Runnable {
    public final int mode;
    public final EditorFragment fragment;
    public final int position;

    public PagerUpdateRunnable(EditorFragment fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        EditorFragment editorFragment = fragment;
        switch (mode) {
            case 0:
                // A position of -1 selects the first page. Any other position is shown as given,
                // with no range check.
                if (position == -1) {
                    EditorFragment.showPage(editorFragment, 0);
                    editorFragment.pageViewPager.setCurrentItem(0);
                } else if (editorFragment.pageViewPager != null && position != -1) {
                    EditorFragment.showPage(editorFragment, position);
                    editorFragment.pageViewPager.setCurrentItem(position);
                }
                break;

            case 1:
                // Advances one page past position only when that page exists, and saves only after
                // a move. With three pages, position 1 moves to 2, while position 2 does nothing.
                if (editorFragment.pageViewPager != null) {
                    EditorPagerAdapter pagerAdapter = editorFragment.pagerAdapter;
                    if (pagerAdapter != null) {
                        if (position + 1 < pagerAdapter.pages.size()) {
                            EditorFragment.showPage(editorFragment, position + 1);
                            editorFragment.pageViewPager.setCurrentItem(position + 1);
                            EditorFragment.saveTemplate(editorFragment, editorFragment.multiPageData);
                        }
                    }
                }
                break;

            case 2:
                if (editorFragment.pageViewPager != null) {
                    EditorPagerAdapter pagerAdapter = editorFragment.pagerAdapter;
                    if (pagerAdapter != null) {
                        if (position + 1 < pagerAdapter.pages.size()) {
                            EditorFragment.showPage(editorFragment, position + 1);
                            editorFragment.pageViewPager.setCurrentItem(position + 1);
                            EditorFragment.saveTemplate(editorFragment, editorFragment.multiPageData);
                        }
                    }
                }
                break;

            case 3:
                if (editorFragment.pageViewPager != null) {
                    EditorPagerAdapter pagerAdapter = editorFragment.pagerAdapter;
                    if (pagerAdapter != null) {
                        // An index equal to the page count falls back to the last page, e.g. three
                        // pages and position 3 show page 2. The template is saved whenever the
                        // adapter exists, even when position is larger still and no page changes.
                        if (position < pagerAdapter.pages.size()) {
                            EditorFragment.showPage(editorFragment, position);
                            editorFragment.pageViewPager.setCurrentItem(position);
                        } else if (position == editorFragment.pagerAdapter.pages.size()) {
                            EditorFragment.showPage(editorFragment, position - 1);
                            editorFragment.pageViewPager.setCurrentItem(position - 1);
                        }
                        EditorFragment.saveTemplate(editorFragment, editorFragment.multiPageData);
                    }
                }
                break;

            case 4:
                Context context = editorFragment.context;
                // Runs only while the context is alive and the fragment attached. A dialog that is
                // showing is hidden first. A new ProgressDialog2 then replaces the one held in
                // listener, using the string at resource id position, or the please-wait text when
                // that comes back null or empty.
                if (AppUtils2.isContextAlive(context) && editorFragment.isAdded()) {
                    Dialog dialog = editorFragment.listener;
                    if (dialog != null && dialog.isShowing()) {
                        editorFragment.hideProgressBarDialog();
                    }
                    String string = context.getResources().getString(position);
                    if (string == null || string.isEmpty()) {
                        string = context.getResources().getString(R.string.please_wait);
                    }
                    editorFragment.listener = new ProgressDialog2(context, string);
                    editorFragment.listener.show();
                    break;
                }
                break;

            case 5:
                if (editorFragment.pageViewPager != null) {
                    EditorPagerAdapter pagerAdapter = editorFragment.pagerAdapter;
                    if (pagerAdapter != null) {
                        // Moves and saves only when position is a valid page index.
                        if (position < pagerAdapter.pages.size()) {
                            EditorFragment.showPage(editorFragment, position);
                            editorFragment.pageViewPager.setCurrentItem(position);
                            EditorFragment.saveTemplate(editorFragment, editorFragment.multiPageData);
                        }
                    }
                }
                break;

            case 6:
                // Shows position with no range check and no save.
                if (editorFragment.pageViewPager != null) {
                    EditorFragment.showPage(editorFragment, position);
                    editorFragment.pageViewPager.setCurrentItem(position);
                }
                break;

            default:
                // Behaves the same as mode 0.
                if (position == -1) {
                    EditorFragment.showPage(editorFragment, 0);
                    editorFragment.pageViewPager.setCurrentItem(0);
                } else if (editorFragment.pageViewPager != null && position != -1) {
                    EditorFragment.showPage(editorFragment, position);
                    editorFragment.pageViewPager.setCurrentItem(position);
                }
                break;
        }
    }
}
