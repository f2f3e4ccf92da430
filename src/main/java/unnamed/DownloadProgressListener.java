/*
 * Passes download progress to a FontSearchFragment as a whole percentage, after logging the raw
 * progress and the computed value.
 */
package unnamed;

public final class DownloadProgressListener implements ProgressCallback {
    public final FontSearchFragment downloader;

    public DownloadProgressListener(FontSearchFragment fontSearchFragment) {
        this.downloader = fontSearchFragment;
    }

    @Override
    public void onProgress(DownloadProgress downloadProgress) {
        Logger2.debug(FontSearchFragment.getLogTag(), " PRDownloader onProgress " + downloadProgress);
        // The multiply comes before the divide so integer math keeps precision, e.g. 250 of 1000
        // bytes gives 25000 / 1000 = 25.
        int percent = (int) ((downloadProgress.currentBytes * 100L) / downloadProgress.totalBytes);
        Logger2.warn(FontSearchFragment.getLogTag(), "PRDownloader onProgress: per" + percent);
        this.downloader.updateDownloadProgress(percent);
    }
}
