/*
 * Adds no members; it is BaseIterator fixed as a final class.
 */
package unnamed;

public final class ValueIterator3 extends BaseIterator {
}
