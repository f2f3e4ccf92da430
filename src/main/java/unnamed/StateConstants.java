/*
 * Holds four shared DelegatingCallback2 instances, one for each flag value with a null first
 * argument and one for each with Logger5.DEFAULT, all built once when the class loads.
 */
package unnamed;

public abstract class StateConstants {
    public static final DelegatingCallback2 plainNull = new DelegatingCallback2(null, false);
    public static final DelegatingCallback2 flaggedNull = new DelegatingCallback2(null, true);
    public static final DelegatingCallback2 plainRef;
    public static final DelegatingCallback2 flaggedRef;

    static {
        Logger5 logger = Logger5.DEFAULT;
        plainRef = new DelegatingCallback2(logger, false);
        flaggedRef = new DelegatingCallback2(logger, true);
    }
}
