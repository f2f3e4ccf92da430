/*
 * Enumerates seven download states: QUEUED through FAILED, plus UNKNOWN.
 */
package unnamed;

public enum DownloadStatus {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
