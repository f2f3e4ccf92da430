/*
 * Accessor contract for a value's presence, size, name, timeout, flag and scale, plus adapt and
 * readValue hooks.
 */
package unnamed;

public interface PropertyReader2 {
    MappedTrackInfo adapt(TypeDescriptor typeDescriptor);

    Object readValue(Serializer serializer);

    boolean hasValue();

    int getSize();

    String getName();

    long getTimeout();

    boolean isFlagged();

    double getScale();
}
