/*
 * Three stroke cap styles: Butt, Round and Square.
 */
package unnamed;

public enum StrokeCap {
    Butt,
    Round,
    Square;

    StrokeCap() {
    }
}
