package unnamed;

/**
 * Code switching on this must handle both constants.
 */
public enum ExpeditedWorkPolicy {

    RUN_AS_NON_EXPEDITED_WORK_REQUEST,

    DROP_WORK_REQUEST,
}
