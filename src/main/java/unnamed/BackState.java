package unnamed;

/**
 * What a pending image pick on the main screen is for; the pick result is routed by it and the
 * state goes back to NONE once it is handled.
 */
public enum BackState {
    NONE,
    /** The profile picture of an Instagram personal channel (crop, then the profile sheet). */
    PICK_IMAGE_FOR_IGP_PROFILE,
    /** A photo for the background remover, started from the Tools tab. */
    PICK_IMAGE_FOR_BG_REMOVER
}
