/*
 * Holds two string resource ids as blank finals, each assigned once by the static initializer
 * below.
 */
package unnamed;

public abstract class ExoStringResources {
    public static final int exo_controls_fastforward_by_amount_description;
    public static final int exo_controls_rewind_by_amount_description;

    static {
        exo_controls_fastforward_by_amount_description = 2131820544;
        exo_controls_rewind_by_amount_description = 2131820545;
    }
}
