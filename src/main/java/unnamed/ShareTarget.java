/*
 * Where a share goes: a Facebook page, a Facebook group, or both.
 */
package unnamed;

public enum ShareTarget {
    FACEBOOK_PAGE,
    FACEBOOK_GROUP,
    BOTH
}
