package unnamed;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Load target that asks for an image at its original size and keeps nothing: the request's
 * listener does the work with the loaded image (adding a sticker, a frame, a page preview) and this
 * target only completes the request. kind names the caller and does not change the behaviour.
 */
public class ImageSizeTransform extends SimpleTarget {
    public final int kind;

    public ImageSizeTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The listener attached to the same request has already handled the resource.
    }
}
