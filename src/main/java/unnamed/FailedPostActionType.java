package unnamed;

/**
 * What the user chose to do with a post that failed to publish.
 */
public enum FailedPostActionType {
    RETRY_POST,
    EDIT_POST,
    RESCHEDULE_POST,
    DELETE_POST
}
