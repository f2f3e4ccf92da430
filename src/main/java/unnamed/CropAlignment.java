/*
 * Two crop alignment choices, auto and center, in that ordinal order.
 */
package unnamed;

public enum CropAlignment {
    auto,
    center;

    CropAlignment() {
    }
}
