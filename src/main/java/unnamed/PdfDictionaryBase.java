/*
 * Thin final subclass that hands its dictionary straight to BaseDictionary.
 */
package unnamed;

public final class PdfDictionaryBase extends BaseDictionary {
    public PdfDictionaryBase(StreamContext dictionary) {
        super(dictionary);
    }
}
