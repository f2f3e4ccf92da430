package unnamed;

/**
 * Load target that asks for an image at its original size and keeps nothing: the request's
 * listener does the work with the loaded image (adding a sticker, a frame, a page preview) and this
 * target only completes the request. kind names the caller and does not change the behaviour.
 */
public class ImageSizeTransform extends ResourceCallback {
    public final int kind;

    public ImageSizeTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, GlideTransition transition) {
        // The listener attached to the same request has already handled the resource.
    }
}
