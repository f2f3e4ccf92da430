package unnamed;

/** Told which image (by position and path or URL) was picked in an image list. */
public interface LongClickCallback {
    void onItemClick(int position, String value);
}
