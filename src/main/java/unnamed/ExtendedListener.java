/*
 * Joins cU and dK into one interface with no members of its own.
 */
package unnamed;

public interface ExtendedListener extends cU, dK {
}
