package unnamed;

/**
 * Download control used by the editor's cancel buttons.
 */
public final class Debug {

    private Debug() {
    }

    /** Cancels the running file download with this id; an unknown id does nothing. */
    public static void cancelRequest(int downloadId) {
        DownloadRequest.cancel(downloadId);
    }
}
