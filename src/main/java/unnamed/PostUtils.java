package unnamed;

/**
 * Checks on post data before a post screen uses it.
 */
public final class PostUtils {

    private PostUtils() {
    }

    /** Throws when the post's details are missing, so the caller stops before showing them. */
    public static void validate(Object postDetails) {
        if (postDetails == null) {
            throw new IllegalStateException("Post details are not loaded");
        }
    }
}
