package unnamed;

import com.bumptech.glide.request.RequestListener;

/**
 * A Glide request listener for image and sticker loads: told when a load fails or its resource is
 * ready, before the target gets it.
 */
public interface Gt0 extends RequestListener<Object> {
}
