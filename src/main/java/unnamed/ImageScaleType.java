/*
 * Two image scale choices: CENTER_INSIDE, then CENTER_CROP.
 */
package unnamed;

public enum ImageScaleType {
   CENTER_INSIDE,
   CENTER_CROP;
}
