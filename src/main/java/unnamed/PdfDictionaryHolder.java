/*
 * Holds a StreamContext dictionary under a type code; the constructors create or take the
 * dictionary per type, and create returns it, casting to StreamSettings for any type outside 0 to
 * 3.
 */
package unnamed;

import java.util.HashMap;

public final class PdfDictionaryHolder implements ComponentFactory {
    public StreamContext dictionary;

    public final int type;

    public PdfDictionaryHolder(StreamDocument streamDocument) {
        this.type = 4;
        this.dictionary = streamDocument.document.createStream();
    }

    public PdfDictionaryHolder(int i) {
        this.type = i;
        // Type 1 leaves the dictionary null, type 3 starts an empty one, and every other code gets
        // a fresh dictionary with Type Action and Subtype URI.
        switch (i) {
            case 1:
                return;
            case 3:
                new HashMap();
                this.dictionary = new StreamContext();
                return;
            default:
                StreamContext streamContext = new StreamContext();
                this.dictionary = streamContext;
                streamContext.setName(NameKey.TYPE, "Action");
                this.dictionary.setName(NameKey.SUBTYPE, "URI");
                return;
        }
    }

    public PdfDictionaryHolder(StreamContext dictionary, int i) {
        this.type = i;
        switch (i) {
            case 3:
                new HashMap();
                // Only type 3 rejects a null dictionary; other types store null as given.
                if (dictionary == null) {
                    throw new IllegalArgumentException("resourceDictionary is null");
                }
                this.dictionary = dictionary;
                return;
            default:
                this.dictionary = dictionary;
                return;
        }
    }

    @Override
    public final ValueReader create() {
        switch (type) {
            case 0:
                return this.dictionary;
            case 1:
                return this.dictionary;
            case 2:
                return this.dictionary;
            case 3:
                return this.dictionary;
            default:
                // The cast throws ClassCastException unless the stored dictionary is a
                // StreamSettings.
                return (StreamSettings) this.dictionary;
        }
    }
}
