package unnamed;

/**
 * An image handed on after it was saved or picked: its file path and pixel size. A size of -1
 * means it was not read from the file.
 */
public final class ImageResultData {
    public String filePath;
    public int width;
    public int height;

    public String getFilePath() {
        return filePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
