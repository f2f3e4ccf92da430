package unnamed;

/**
 * Which request a screen is waiting on when it comes back from another activity, so the result
 * goes to the right place. PICK_IMAGE_FOR_IGP_PROFILE: picking the Instagram personal profile
 * picture.
 */
public enum ActivityRequest {
    NONE,
    PICK_IMAGE_FOR_IGP_PROFILE
}
