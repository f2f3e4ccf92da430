/*
 * Two-valued setting that chooses strict or lenient parsing; the constants carry no data.
 */
package unnamed;

public enum ParsingMode {
  STRICT,
  LENIENT;

  ParsingMode() {}
}
