/*
 * Extends Callable2 with two boolean queries, isConst and isLateinit.
 */
package unnamed;

public interface jU extends Callable2 {
    boolean isConst();

    boolean isLateinit();
}
