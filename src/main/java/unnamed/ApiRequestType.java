/*
 * Request kinds, grouped as social channel operations, scheduled post operations, post detail
 * lookup, and background sign-in, sign-out, account deletion, email update and OTP steps.
 */
package unnamed;

public enum ApiRequestType {
    // social
    GET_ALL_USER_CHANNEL,
    GET_SOCIAL_CHANNEL_DETAIL,
    RECONNECT_CHANNEL,
    DELETE_CHANNEL,
    ADD_CHANNEL,
    ADD_PERSONAL_PROFILE_CHANNEL,
    // schedule
    CREATE_SCHEDULE_POST,
    UPDATE_SCHEDULE_POST,
    DELETE_SCHEDULE_POST,
    UPDATE_INSTAGRAM_REMAINDER_POST_STATUS,
    // post detail
    GET_POST_DETAILS,

    // signIn
    BACKGROUND_SIGN_IN,
    BACKGROUND_SIGN_OUT,
    BACKGROUND_SIGN_DELETE_ACC,
    BACKGROUND_SIGN_UPDATE_EMAIL,
    BACKGROUND_SIGN_VERIFY_OTP,
    BACKGROUND_SIGN_SEND_OTP
}
