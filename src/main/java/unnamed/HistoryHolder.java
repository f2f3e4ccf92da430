package unnamed;

import java.util.ArrayList;

/**
 * The editor's page store for the current session: one thumbnail bitmap per page, in page order
 * (bitmaps), and the page data history (items). There is one store; instance, shared and entries
 * are the same object under the names the callers use.
 */
public final class HistoryHolder {
    public static final HistoryHolder instance = new HistoryHolder();
    public static final HistoryHolder shared = instance;
    public static final HistoryHolder entries = instance;

    /** Page thumbnails, parallel to the page list by index; a slot may be null. */
    public final ArrayList bitmaps = new ArrayList();
    /** Page data of the current editor session; emptied when an editor is created. */
    public final ArrayList items = new ArrayList();

    private HistoryHolder() {
    }
}
