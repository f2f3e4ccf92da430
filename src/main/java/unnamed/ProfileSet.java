/*
 * An immutable set of profile values compared by value. DEFAULT holds {1, 5}. equals looks only at
 * the set, and hashCode mixes the set with fixed constants, so equal sets always give equal
 * hashes.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Objects;

public final class ProfileSet {
    public static final ProfileSet DEFAULT;
    public final ImmutableSet profiles;

    static {
        CallbackDispatcher builder = new CallbackDispatcher(28, (byte) 0);
        builder.payload = ImmutableSet.of((Object) 1, (Object) 5);
        DEFAULT = new ProfileSet(builder);
    }

    public ProfileSet(CallbackDispatcher callbackDispatcher) {
        // The dispatcher's payload must already be an ImmutableSet, or this cast throws.
        this.profiles = (ImmutableSet) callbackDispatcher.payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ProfileSet)) {
            return false;
        }
        return this.profiles.equals(((ProfileSet) obj).profiles);
    }

    @Override
    public final int hashCode() {
        Boolean bool = Boolean.TRUE;
        return Objects.hash(this.profiles, null, null, bool, bool, bool, bool);
    }
}
