/*
 * Abstract subclass whose only behaviour is passing 0 to ActivityChecks.
 */
package unnamed;

public abstract class DefaultBaseHolder extends ActivityChecks {
    protected DefaultBaseHolder() {
        super(0);
    }
}
