package unnamed;

/**
 * Bytes of a file download received so far, and its total size (-1 when the server sent none).
 */
public final class DownloadProgress {
    public final long currentBytes;
    public final long totalBytes;

    public DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + '}';
    }
}
