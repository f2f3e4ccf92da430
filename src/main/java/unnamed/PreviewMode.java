/*
 * Lists the three preview settings a caller can choose from.
 */
package unnamed;

public enum PreviewMode {
    AUTOMATIC,
    ENABLED,
    DISABLED
}
