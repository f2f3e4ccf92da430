/*
 * Watches one path with event mask 128 and hands each event's path to every registered listener in
 * order; the copy-on-write list lets listeners change while events are being delivered.
 */
package unnamed;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileEventObserver extends FileObserver {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public FileEventObserver(String pathStr) {
        super(pathStr, 128);
    }

    @Override
    public final void onEvent(int event, String path) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ApplyGradientFunction) it.next()).invoke(path);
        }
    }

    public static final Object lock = new Object();
    public static final LinkedHashMap observersByPath = new LinkedHashMap<>();

}
