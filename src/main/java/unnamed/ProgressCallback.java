package unnamed;

/**
 * Told on the main thread as a file download receives bytes.
 */
public interface ProgressCallback {
    void onProgress(DownloadProgress progress);
}
