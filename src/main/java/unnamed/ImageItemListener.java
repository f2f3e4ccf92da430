package unnamed;

/**
 * Taps in the post screen's image strip: an image (to preview it), the add cell (to pick more)
 * and an image's remove button.
 */
public interface ImageItemListener {
    void onImageItemClick(int position);

    void onAddImageClick(int position);

    void onRemoveImageRequested(int position);
}
