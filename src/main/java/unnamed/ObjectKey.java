/*
 * Wraps a non-null object as a key whose equality and hash follow the wrapped object's. Its digest
 * contribution is the bytes of the object's toString in Charsets2.CHARSET.
 */
package unnamed;

import java.security.MessageDigest;

public final class ObjectKey implements Charsets2 {
    public final Object object;

    public ObjectKey(Object object) {
        Assertions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest depends only on the text form, so objects that print the same text feed
        // identical bytes.
        messageDigest.update(this.object.toString().getBytes(Charsets2.CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) o).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ObjectKey{object=");
        builder.append(this.object);
        builder.append('}');
        return builder.toString();
    }
}
