/*
 * Declares a shared default mode value of zero as a static constant.
 */
package unnamed;

public abstract class Constants {
    public static final int DEFAULT_MODE = 0;

    static {
        Math.pow(10.0d, 6.0d);
    }
}
