/*
 * Social network connection choices for a new post, plus starting a scheduled post from an empty
 * screen.
 */
package unnamed;

public enum CreatePostConnectionType {
    INSTAGRAM_CONNECTION,
    FACEBOOK_CONNECTION,
    TWITTER_CONNECTION,
    LINKED_IN_CONNECTION,
    PINTEREST_CONNECTION,
    GOOGLE_CONNECTION,
    THREADS_CONNECTION,
    CREATE_NEW_SCHEDULE_POST_FROM_EMPTY_SCREEN;

}
