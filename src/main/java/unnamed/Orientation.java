/*
 * Lists two directions, horizontal and vertical, as enum constants.
 */
package unnamed;

public enum Orientation {
	HORIZONTAL,
	VERTICAL
}
