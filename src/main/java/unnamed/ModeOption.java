/*
 * Three-valued mode setting with ordinals auto 0, normal 1 and none 2.
 */
package unnamed;

public enum ModeOption {
	auto,
	normal,
	none;
}
