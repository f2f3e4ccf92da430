package unnamed;

/**
 * Which Facebook permissions a sign-in asks for: basic login, pages, groups, or pages and groups.
 */
public enum FacebookPermissionType {
    LOGIN_PERMISSION,
    FACEBOOK_PAGE,
    FACEBOOK_GROUP,
    FB_PAGE_AND_FB_GROUP
}
