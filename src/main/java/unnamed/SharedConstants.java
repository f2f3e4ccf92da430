/*
 * Holds a single shared default Config, created once at class load.
 */
package unnamed;

public abstract class SharedConstants {
    public static final Config DEFAULT = new Config(11);
}
