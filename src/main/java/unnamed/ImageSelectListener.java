package unnamed;

import android.graphics.Color;

/**
 * Receives taps on the brand images of the brand-image picker (kind 22): the tapped image is
 * handed back to the background screen as an image background and the picker closes.
 */
public final class ImageSelectListener implements LongClickCallback {
    public final BrandImagePickFragment fragment;
    public final int kind;

    public ImageSelectListener(BrandImagePickFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** The image at position, with its path, was tapped. */
    public void onItemClick(int position, String path) {
        if (path == null || path.isEmpty() || !fragment.isAdded()) return;
        BrandImagePickFragment.returnSelectedImage(fragment, path, Color.WHITE, AppConstants3.BG_TYPE_IMAGE);
    }
}
