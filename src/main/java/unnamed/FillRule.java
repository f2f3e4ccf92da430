/*
 * Names the two path fill rules, non-zero winding and even-odd.
 */
package unnamed;

public enum FillRule
{
    NonZero,
    EvenOdd;
}
