package unnamed;

/**
 * Result of one font file download started by {@link ObFontConfigManager}: a complete file adds
 * the font to the downloaded fonts and counts a success; a failure keeps the error text and
 * counts a failed attempt, so the manager reports when every font of the batch has answered.
 */
public final class FontFileDownloadCallback implements ResultCallback2 {
    public final ObFontConfigManager manager;
    public final String fileName;
    public final FontInfo font;
    public final String url;

    public FontFileDownloadCallback(ObFontConfigManager manager, String fileName, FontInfo font, String url) {
        this.manager = manager;
        this.fileName = fileName;
        this.font = font;
        this.url = url;
    }

    /** The download failed. */
    @Override
    public void onResult3(CancellableTask2 error) {
        Logger2.log("ObFontConfigManager", "Font download failed : " + url);
        manager.errorMessage = "Font download failed: " + fileName;
        manager.updateDownloadCounter(false);
    }

    /** The file is complete. */
    @Override
    public void onCancel() {
        Logger2.log("ObFontConfigManager", "Font downloaded : " + fileName);
        manager.downloadedFonts.add(font);
        manager.updateDownloadCounter(true);
    }
}
