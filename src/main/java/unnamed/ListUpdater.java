/*
 * Runnable that edits the items list of an IndustryPreferenceActivityTab and tells its adapter,
 * picking one of three edits by the tab value given at construction: 0 inserts a null before the
 * last entry, 1 strips null entries, and any other value may append a FeedItem with id -11. Every
 * list change is followed by an adapter notification and selectCurrentItem. Any Throwable is
 * printed and swallowed, so the caller never sees a failed edit.
 */
package unnamed;

import com.ui.post_calender.IndustryPreferenceActivityTab;

import java.util.ArrayList;

public final class ListUpdater implements Runnable {
    public final IndustryPreferenceActivityTab mode;
    public final int tab;

    public ListUpdater(IndustryPreferenceActivityTab industryPreferenceActivityTab, int i) {
        this.tab = i;
        this.mode = industryPreferenceActivityTab;
    }

    @Override
    public final void run() {
        switch (this.tab) {
            case 0:
                IndustryPreferenceActivityTab industryPreferenceActivityTab = this.mode;
                try {
                    ArrayList arrayList = industryPreferenceActivityTab.items;
                    // Inserting at size-1 puts the null just before the current last item; on an
                    // empty list the index is -1, so add throws IndexOutOfBoundsException and the
                    // catch below prints it.
                    arrayList.add(arrayList.size() - 1, null);
                    industryPreferenceActivityTab.adapter.notifyItemInserted(industryPreferenceActivityTab.items.size() - 1);
                    industryPreferenceActivityTab.adapter.selectCurrentItem();
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 1:
                IndustryPreferenceActivityTab industryPreferenceActivityTab2 = this.mode;
                try {
                    // The loop walks backward so that a removal doesn't shift the indices still to
                    // be visited; it stops at 1, so a null at index 0 is kept.
                    for (int size = industryPreferenceActivityTab2.items.size() - 1; size > 0; size--) {
                        if (((FeedItem) industryPreferenceActivityTab2.items.get(size)) == null) {
                            industryPreferenceActivityTab2.items.remove(size);
                            industryPreferenceActivityTab2.adapter.notifyItemRemoved(size);
                            industryPreferenceActivityTab2.adapter.selectCurrentItem();
                        }
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default:
                IndustryPreferenceActivityTab industryPreferenceActivityTab3 = this.mode;
                try {
                    if (industryPreferenceActivityTab3.items.size() != 0) {
                        // With exactly one item, size-2 is -1 and get throws, which the catch
                        // absorbs, so nothing is appended; an empty list skips these checks and
                        // gets the new item.
                        if (industryPreferenceActivityTab3.items.get(industryPreferenceActivityTab3.items.size() - 2) == null) {
                            return;
                        }
                        if (((FeedItem) industryPreferenceActivityTab3.items.get(industryPreferenceActivityTab3.items.size() - 2)).getId().intValue() == -11) {
                            return;
                        }
                    }
                    industryPreferenceActivityTab3.items.add(new FeedItem(Integer.valueOf(-11)));
                    industryPreferenceActivityTab3.adapter.notifyItemInserted(industryPreferenceActivityTab3.items.size() - 1);
                    industryPreferenceActivityTab3.adapter.selectCurrentItem();
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
        }
    }
}
