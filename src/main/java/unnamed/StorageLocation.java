/*
 * Two storage places, INTERNAL and EXTERNAL, with ordinals 0 and 1.
 */
package unnamed;

public enum StorageLocation {
    INTERNAL,
    EXTERNAL;
    StorageLocation() {}
}
