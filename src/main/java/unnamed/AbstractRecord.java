/*
 * Abstract base that only declares DrmSessionProvider and adds no members.
 */
package unnamed;

public abstract class AbstractRecord implements DrmSessionProvider {}
