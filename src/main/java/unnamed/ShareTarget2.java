/*
 * Enumerates four share choices: a page, a group, both together, and login permission.
 */
package unnamed;

public enum ShareTarget2 {
    FACEBOOK_PAGE,
    FB_PAGE_AND_FB_GROUP,
    FACEBOOK_GROUP,
    LOGIN_PERMISSION
}
