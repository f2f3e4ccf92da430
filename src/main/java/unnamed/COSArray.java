/*
 * Holds an ordered list of value objects and writes them out as a bracketed array through
 * JsonWriter, choosing per item whether to write it inline or to queue it and write a reference.
 * Items may be direct values, indirect wrappers or null, and getDirect unwraps the wrapper so
 * callers see the underlying value.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class COSArray extends ValueReader implements Iterable, UpdateInfo {
    public final ArrayList items = new ArrayList();

    @Override
    public final Object readValue(JsonWriter jsonWriter) throws IOException {
        jsonWriter.output.write(JsonWriter.ARRAY_OPEN);
        Iterator it = this.items.iterator();
        int i = 0;
        while (it.hasNext()) {
            ValueReader valueReader = (ValueReader) it.next();
            // A stream item is written whole once closed; an open one is queued with
            // addObjectToWrite and only a reference is written here.
            if (valueReader instanceof StreamContext) {
                if (valueReader.closed) {
                    jsonWriter.writeObject((StreamContext) valueReader);
                } else {
                    jsonWriter.addObjectToWrite(valueReader);
                    jsonWriter.writeReference(valueReader);
                }
            } else if (valueReader instanceof CosIndirectObject) {
                ValueReader value = ((CosIndirectObject) valueReader).value;
                // A wrapper around a stream or around nothing is likewise queued and referenced,
                // while any other wrapped value is written inline in place of the wrapper.
                if ((value instanceof StreamContext) || value == null) {
                    jsonWriter.addObjectToWrite(valueReader);
                    jsonWriter.writeReference(valueReader);
                } else {
                    value.readValue(jsonWriter);
                }
            } else if (valueReader == null) {
                jsonWriter.output.write(NullValue2.NULL_BYTES);
            } else {
                valueReader.readValue(jsonWriter);
            }
            i++;
            // Separators go only between items: with 12 items a newline follows the tenth, spaces
            // follow the rest, and nothing follows the twelfth.
            if (it.hasNext()) {
                // break the line after every ten entries
                if (i % 10 == 0) {
                    jsonWriter.output.newLine();
                } else {
                    jsonWriter.output.write(JsonWriter.SPACE);
                }
            }
        }
        jsonWriter.output.write(JsonWriter.ARRAY_CLOSE);
        jsonWriter.output.newLine();
        return null;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.items.iterator();
    }

    public final void add(ValueReader valueReader) {
        this.items.add(valueReader);
    }

    @Override
    public final String toString() {
        return "COSArray{" + this.items + "}";
    }

    public final ValueReader get(int i) {
        return (ValueReader) this.items.get(i);
    }

    public final ValueReader getDirect(int i) {
        Object obj = this.items.get(i);
        if (obj instanceof CosIndirectObject) {
            obj = ((CosIndirectObject) obj).value;
        }
        // An indirect wrapper yields its value, and a NullValue2 item, direct or wrapped, comes
        // back as null.
        return (ValueReader) (obj instanceof NullValue2 ? null : obj);
    }

    public final ValueReader remove(int i) {
        return (ValueReader) this.items.remove(i);
    }
}
