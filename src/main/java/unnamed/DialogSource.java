package unnamed;

/**
 * What opened the sign-in sheet on the home screen; after a successful sign-in the home screen
 * continues with the action that belongs to it.
 */
public enum DialogSource {
    MY_DESIGN_CARD_CLICK,
    WHATS_NEW_DIALOG_CLICK,
    REMAINDER_DIALOG_CLICK,
    WHY_POST_SCHEDULER_START_CLICK
}
