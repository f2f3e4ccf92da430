/*
 * Three anchor choices, Start, Middle and End, in declaration order.
 */
package unnamed;

public enum AnchorPosition {
    Start,
    Middle,
    End
}
