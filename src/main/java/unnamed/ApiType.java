package unnamed;

/**
 * The social-scheduling call in progress, reported to the screen when it starts and ends.
 */
public enum ApiType {
    GET_ALL_USER_CHANNEL,
    ADD_CHANNEL,
    ADD_PERSONAL_PROFILE_CHANNEL,
    DELETE_CHANNEL,
    RECONNECT_CHANNEL,
    GET_SOCIAL_CHANNEL_DETAIL,
    CREATE_SCHEDULE_POST,
    UPDATE_SCHEDULE_POST,
    DELETE_SCHEDULE_POST,
    GET_POST_DETAILS,
    UPDATE_INSTAGRAM_REMAINDER_POST_STATUS
}
