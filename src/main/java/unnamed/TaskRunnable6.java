/*
 * Type 1 runs a command and then lets its SerialExecutor drain its queue. Type 26 applies a loaded
 * list of designs to a MyDesignFragment, and any other type does nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One Runnable serving several callbacks, chosen by type. first and second are cast per case, so a
 * mismatched pair throws ClassCastException only when run.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class TaskRunnable6 implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    public TaskRunnable6(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                // A queued command of a SerialExecutor: the next one starts when this one ends,
                // even if it throws.
                SerialExecutor queueExecutor = (SerialExecutor) this.first;
                Runnable runnable = (Runnable) this.second;
                try {
                    runnable.run();
                    return;
                } finally {
                    queueExecutor.drainQueue();
                }
            case 26:
                MyDesignFragment myDesignFragment = (MyDesignFragment) this.first;
                ArrayList arrayList = myDesignFragment.designList;
                ArrayList arrayList2 = (ArrayList) this.second;
                // A null or empty result clears the list down to a single null entry, hides
                // loading and marks the end as reached.
                if (arrayList2 == null || arrayList2.isEmpty()) {
                    if (arrayList != null) {
                        arrayList.clear();
                        arrayList.add((Object) null);
                        myDesignFragment.setLoadingVisible(false);
                    }
                    DesignAdapter designAdapter = myDesignFragment.adapter;
                    if (designAdapter != null) {
                        designAdapter.endReached = true;
                    }
                } else {
                    // Copies the results before designList is cleared, so the list passed in is
                    // never changed.
                    ArrayList arrayList3 = new ArrayList();
                    if (!arrayList2.isEmpty()) {
                        arrayList3.addAll(arrayList2);
                    }
                    if (arrayList != null) {
                        arrayList.clear();
                        if (!arrayList3.isEmpty()) {
                            // A null entry is placed first and the results follow it, for example
                            // 7 results give a list of 8.
                            arrayList.add((Object) null);
                        }
                        myDesignFragment.setLoadingVisible(false);
                        arrayList.addAll(arrayList3);
                        RecyclerView recyclerView = myDesignFragment.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = myDesignFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // A page of fewer than 10 results marks the end as reached. With exactly 10 or
                    // more, another page can be requested.
                    if (arrayList2.size() < 10) {
                        DesignAdapter designAdapter2 = myDesignFragment.adapter;
                        if (designAdapter2 != null) {
                            designAdapter2.endReached = true;
                        }
                    } else {
                        DesignAdapter designAdapter3 = myDesignFragment.adapter;
                        if (designAdapter3 != null) {
                            designAdapter3.endReached = false;
                        }
                    }
                }
                myDesignFragment.updateEmptyState();
                DesignAdapter designAdapter4 = myDesignFragment.adapter;
                if (designAdapter4 != null) {
                    // isLoading is cleared on every path, so the next page request can start.
                    designAdapter4.isLoading = false;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
