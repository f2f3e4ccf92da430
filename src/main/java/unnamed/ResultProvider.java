/*
 * Single-method interface for anything that can supply a TextContainer result.
 */
package unnamed;

public interface ResultProvider {
    TextContainer getResult();
}
