package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Reads one page of saved designs on the fragment's executor and hands it to the main thread.
 * kind 0 loads the first page (the list is replaced, see TaskRunnable6 kind 26); kind 1 loads
 * the page after the designs already shown (they are appended, see DispatchRunnable kind 24).
 */
public final class LoadDesignsRunnable implements Runnable {
    public final MyDesignFragment fragment;
    public final int kind;

    public LoadDesignsRunnable(MyDesignFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ArrayList page = null;
        try {
            DesignDataSource source = (DesignDataSource) AppContainer.getInstance().designStore;
            if (source != null) {
                page = source.loadDesigns(kind == 0 ? 0 : countDesigns());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Runnable result = kind == 0 ? new TaskRunnable6(26, fragment, page) : new DispatchRunnable(24, fragment, page);
        new Handler(Looper.getMainLooper()).post(result);
    }

    /** The offset of the next page: the designs in the list, leaving out the null header and loading rows. */
    private int countDesigns() {
        int count = 0;
        ArrayList<MultiPageJsonList> list = fragment.designList;
        {
            for (Object item : new ArrayList<Object>(list)) {
                if (item != null) count++;
            }
        }
        return count;
    }
}
