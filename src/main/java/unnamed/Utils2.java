package unnamed;

/**
 * Context helpers of the editor option screens; everything {@link AppUtils2} has
 * (isContextAlive, isTablet, ...) is reached through it.
 */
public abstract class Utils2 extends AppUtils2 {
}
