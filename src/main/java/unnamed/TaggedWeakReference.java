/*
 * A weak reference to a ReferenceOwner that also holds a strong reference to an arbitrary tag
 * object.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class TaggedWeakReference extends WeakReference {

    public final Object tag;

    public TaggedWeakReference(ReferenceOwner referent, Object tag) {
        super(referent);
        Preconditions2.checkNotNullParameter(referent, "referent");
        this.tag = tag;
    }
}
