/*
 * Three scroll direction values: ANY, UP and DOWN, in that ordinal order.
 */
package unnamed;

public enum ScrollDirection {
    ANY,
    UP,
    DOWN
}
