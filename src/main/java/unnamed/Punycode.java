/*
 * Helpers for Punycode: bias adaptation, mapping a digit to its character, and the xn-- prefix
 * that marks an ASCII-compatible label.
 */
package unnamed;

/**
 * Punycode helpers.
 */
public abstract class Punycode {
  private static final int TMIN = 1;

  private static final int TMAX = 26;

  private static final int BASE = 36;

  private static final int SKEW = 38;

  private static final int DAMP = 700;

  public static final ByteString ACE_PREFIX = DomainLabel.encodeUtf8("xn--");

  /** Bias adaptation after a code point has been encoded. */
  public static int adapt(int delta, int numberOfPoints, boolean firstTime) {
    int delta1 = firstTime ? delta / DAMP : delta / 2;
    delta1 = delta1 + delta1 / numberOfPoints;
    int k = 0;
    // For example, adapt(1000, 1, true) gives 1000/700=1, then 1+1/1=2, which is below the
    // threshold of 455, so it returns 72/40=1; numberOfPoints must be nonzero or the division
    // throws.
    while (delta1 > (BASE - TMIN) * TMAX / 2) {
      delta1 /= BASE - TMIN;
      k += BASE;
    }
    return k + ((BASE - TMIN + 1) * delta1) / (delta1 + SKEW);
  }

    /** Maps a digit value 0..25 to 'a'..'z' and 26..35 to '0'..'9'. */
    public static int encodeDigit(int digit) {
      if (digit < 26) {
        return 'a' + digit;
      } else if (digit < BASE) {
        return '0' + digit - 26;
      } else {
        throw new IllegalStateException(("unexpected digit: " + digit).toString());
      }
    }
}
