/*
 * Declares no members of its own and only extends pK.
 */
package unnamed;

public interface EditorOption extends pK {
}
