package unnamed;

import android.util.Log;

/**
 * Logging and download helpers of the picker modules. The no-argument calls mark trace points
 * whose messages were removed from the build; they write nothing. error and warn go to logcat.
 * download / newRequest start a file download request for url into dirPath/fileName.
 */
public final class Logger3 {

    private Logger3() {
    }

    /** Trace point. */
    public static void log() {
    }

    /** Trace point. */
    public static void trace() {
    }

    /** Trace point before a state dump. */
    public static void dump() {
    }

    /** Trace point before background work starts. */
    public static void prepare() {
    }

    /** Debug trace point. */
    public static void logDebug() {
    }

    /** Error trace point. */
    public static void logError() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A builder for a download of url into dirPath/fileName. */
    public static RequestBuilder download(String url, String dirPath, String fileName) {
        return new RequestBuilder(url, dirPath, fileName);
    }

    /** Same as {@link #download}. */
    public static RequestBuilder newRequestBuilder(String url, String dirPath, String fileName) {
        return new RequestBuilder(url, dirPath, fileName);
    }

    /** A download request of url into dirPath/fileName, ready to start. */
    public static DownloadRequest newRequest(String url, String dirPath, String fileName) {
        return new RequestBuilder(url, dirPath, fileName).build();
    }

    /** Collects the source and target of a download. */
    public static final class RequestBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        RequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            DownloadRequest request = new DownloadRequest();
            request.source = url;
            request.folder = dirPath;
            request.fileName = fileName;
            return request;
        }
    }
}
