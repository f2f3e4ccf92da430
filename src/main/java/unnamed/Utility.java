package unnamed;

/**
 * Activity helpers of the post screens; everything {@link AppUtils2} has (isActivityAlive, ...)
 * is reached through it.
 */
public abstract class Utility extends AppUtils2 {
}
