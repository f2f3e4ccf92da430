/*
 * Lists two progress formats, PERCENT and INDEX, with no data or behavior.
 */
package unnamed;

public enum ProgressFormat {
    PERCENT,
    INDEX
}
