/*
 * Factory interface whose single method supplies a ValueReader.
 */
package unnamed;

public interface ValueReaderFactory {
    ValueReader create();
}
