/*
 * Enumerates two size units, DP and PX, with no extra state.
 */
package unnamed;

public enum DimensionUnit {
    DP,
    PX;

    DimensionUnit() {
    }
}
