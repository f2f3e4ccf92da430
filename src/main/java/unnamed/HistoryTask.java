package unnamed;

import java.util.concurrent.Callable;

/**
 * Background step of an undo: kind 12 makes a deep copy of the history entry, so applying it to
 * the editor does not change the entry kept in the history lists.
 */
public final class HistoryTask implements Callable {
    public final SavedProject state;
    public final int kind;

    public HistoryTask(SavedProject state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 12:
            default:
                return state.clone();
        }
    }
}
