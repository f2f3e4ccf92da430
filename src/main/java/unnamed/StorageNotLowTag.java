package unnamed;

/**
 * Holds only a constant. Loading the class runs the tag lookup below.
 */
public abstract class StorageNotLowTag {

    public static final int DEFAULT_VALUE = 0;

    static {
        // Resolves the storage tracker's log tag; the result is not kept
        Logger5.tagWithPrefix("StorageNotLowTracker");
    }
}
