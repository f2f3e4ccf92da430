package unnamed;

/**
 * The screen that asked {@link AppUpdateHelper} for an in-app update. It hears when a flexible
 * update has finished downloading and waits to be installed.
 */
public interface UpdateStatusListener {

    /** A flexible update is downloaded; by default nothing more than the helper's own prompt. */
    default void onUpdateDownloaded(String message) {
    }
}
