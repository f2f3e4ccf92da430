package unnamed;

/**
 * Result of one font file download of the font search screen: a finished file counts as a
 * downloaded font, a failed one as a failed font (the screen finishes once every file of the
 * family has reported).
 */
public final class FontFileDownloadListener implements ResultCallback2 {
    public final FontSearchFragment fragment;
    public final String folderPath;
    public final String fontFile;
    public final int kind;

    public FontFileDownloadListener(FontSearchFragment fragment, String folderPath, String fontFile, int kind) {
        this.fragment = fragment;
        this.folderPath = folderPath;
        this.fontFile = fontFile;
        this.kind = kind;
    }

    /** The downloader reports a finished file through onCancel. */
    @Override
    public void onCancel() {
        Logger2.debug("FontSearchFragment", "Font downloaded : " + folderPath + "/" + fontFile);
        fragment.onFontDownloaded(true);
    }

    @Override
    public void onResult3(CancellableTask2 error) {
        Logger2.debug("FontSearchFragment", "Font download failed : " + fontFile);
        fragment.onFontDownloaded(false);
    }
}
