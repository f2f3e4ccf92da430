/*
 * Wraps a SerialDescriptor as its nullable form. The name gets a trailing '?' and isNullable
 * always reports true. The serial name set is computed once in the constructor, and every other
 * query is delegated to the wrapped descriptor. Two wrappers are equal when their wrapped
 * descriptors are equal, and the hash is the wrapped hash times 31, so equal wrappers hash alike.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class NullableSerialDescriptor implements SerialDescriptor, GeneratedSerializer {
    public final SerialDescriptor original;
    public final String nullableName;
    public final Set serialNames;

    public NullableSerialDescriptor(SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNull(serialDescriptor, "original");
        this.original = serialDescriptor;
        // Built once, so a wrapped name "Point" is reported as "Point?" on every getName call.
        this.nullableName = serialDescriptor.getName() + '?';
        // Collected at construction and returned as is by getSerialNames.
        this.serialNames = Sentinels.collectSerialNames(serialDescriptor);
    }

    @Override
    public final SerialDescriptor getChildAt(int index) {
        return this.original.getChildAt(index);
    }

    @Override
    public final List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public final List getAnnotationsAt(int i) {
        return this.original.getAnnotationsAt(i);
    }

    @Override
    public final int getParameterCount() {
        return this.original.getParameterCount();
    }

    @Override
    public final String getName() {
        return this.nullableName;
    }

    @Override
    public final String getNameAt(int i) {
        return this.original.getNameAt(i);
    }

    @Override
    public final int indexOfName(String str) {
        Intrinsics.checkNotNull(str, "name");
        return this.original.indexOfName(str);
    }

    @Override
    public final Set getSerialNames() {
        return this.serialNames;
    }

    @Override
    public final DescriptorOwner getOwner() {
        return this.original.getOwner();
    }

    @Override
    public final boolean isInline() {
        return this.original.isInline();
    }

    @Override
    public final boolean isNullable() {
        return true;
    }

    @Override
    public final boolean isNullableAt(int i) {
        return this.original.isNullableAt(i);
    }

    /**
     * Never equal to the bare wrapped descriptor, since only another NullableSerialDescriptor
     * passes the instanceof check.
     */
    @Override
    public final boolean equals(Object obj) {
        NullableSerialDescriptor other;
        if (this == obj) {
            return true;
        }
        return (obj instanceof NullableSerialDescriptor) && Intrinsics.areEqual(this.original, (other = (NullableSerialDescriptor) obj).original);
    }

    @Override
    public final int hashCode() {
        return this.original.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Built from the wrapped descriptor's toString, not its name, so it can differ from
        // getName.
        return this.original + "?";
    }
}
