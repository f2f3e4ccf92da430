/*
 * Immutable pair of two SeekPoints with value equality, a combined hash and a bracketed string
 * form.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

public final class ObjectPair {

    public final SeekPoint first;
    public final SeekPoint second;

    public ObjectPair(SeekPoint seekPoint, SeekPoint seekPoint2) {
        this.first = seekPoint;
        this.second = seekPoint2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ObjectPair.class != o.getClass()) {
            return false;
        }
        ObjectPair objectPair = (ObjectPair) o;
        // Fields are compared with equals, so a null field throws NullPointerException here and in
        // hashCode.
        return this.first.equals(objectPair.first) && this.second.equals(objectPair.second);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.first);
        String suffix = "";
        // Equal points print once, as [p]; differing points print as [first, second], with
        // ListUtils.appendAll adding the suffix and closing bracket.
        if (!this.first.equals(this.second)) {
            suffix = ", " + this.second;
        }
        return ListUtils.appendAll(sb, suffix, "]");
    }
}
