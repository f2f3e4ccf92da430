/*
 * An EOF token marking the end of input; it prints as empty text.
 */
package unnamed;

public final class EofStreamException extends Token {
    public EofStreamException() {
        super(TokenType.EOF);
    }

    @Override
    public final void reset() {
        // Both indices go to -1, outside any valid position.
        startIndex = -1;
        endIndex = -1;
    }

    @Override
    public final String toString() {
        return "";
    }
}
