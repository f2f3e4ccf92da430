/*
 * One no-argument initialize callback for implementers to run their setup.
 */
package unnamed;

public interface Initializer {
    void initialize();
}
