/*
 * Adds no members to BaseCallback; it only gives that callback a separate type.
 */
package unnamed;

public interface SelectionListener extends BaseCallback {
}
