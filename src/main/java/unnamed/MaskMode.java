/*
 * Four ways of combining a mask: add, subtract, intersect or none.
 */
package unnamed;

public enum MaskMode {
   MASK_MODE_ADD,
   MASK_MODE_SUBTRACT,
   MASK_MODE_INTERSECT,
   MASK_MODE_NONE;
}
