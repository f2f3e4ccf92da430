package unnamed;

import java.io.IOException;

/**
 * Holds an indirect object. It is mutable: the referenced value can be changed.
 */
public final class CosIndirectObject extends ValueReader implements UpdateTracker {

    public ValueReader value;

    public long objectNumber;

    public int generation;

    /**
     * Constructor.
     *
     * @param value object that this indirect object is referencing to.
     */
    public CosIndirectObject(ValueReader value) {
        this.value = value;
    }

    @Override
    public final Object readValue(ObjectWriter pi) throws IOException {
        Object retval = null;
        if (value != null) {
            retval = value.readValue(pi);
        } else {
            pi.output.write(NullValue2.NULL_BYTES);
        }

        return retval;
    }

    @Override
    public final String toString() {
        // E.g. object 12, generation 0 prints "COSObject{12, 0}".
        return "COSObject{"
                + Long.toString(objectNumber)
                + ", "
                + Integer.toString(generation)
                + "}";
    }
}
