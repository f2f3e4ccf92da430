/*
 * Declares no members and only extends CancellableTask under another name.
 */
package unnamed;

public interface Printable extends CancellableTask {

}
