package unnamed;

/**
 * What the post preview screen hears from its parts: a tap on one of the post's images, and the
 * result of publishing the post to one channel (status code, channel type, message).
 */
public interface ViewPostCallback {

    void onImageClick(PostImage image);

    void onPublishResult(int status, int type, String message);
}
