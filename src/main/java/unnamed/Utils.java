package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.tasks.Task;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Small list and view helpers, and the continuation that releases a thread waiting on a task.
 */
public final class Utils {
    private Utils() {
    }

    /** The task finished (either way): the waiting thread may go on. */
    public static Object releaseLatch(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }

    /** The n-th item from the end (1 is the last), or null when the list is shorter. */
    public static Object getFromEnd(int n, List list) {
        if (list == null || n < 1 || n > list.size()) {
            return null;
        }
        return list.get(list.size() - n);
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }
}
