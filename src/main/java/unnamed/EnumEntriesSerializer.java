/*
 * A serializable form of an enum's entries that keeps only the enum class. On deserialization,
 * readResolve rebuilds the entries from that class's constants.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesSerializer implements Serializable {
    private static final long serialVersionUID = 0L;
    // The field name is part of the serialized form
    private final Class<Enum> c;

    public EnumEntriesSerializer(Enum[] entries) {
        // The component type of the array, for example an enum class E from an E[] argument.
        Class componentType = entries.getClass().getComponentType();
        Intrinsics.checkNotNull(componentType);
        this.c = componentType;
    }

    /**
     * Java serialization calls this and uses its return value in place of the deserialized object.
     */
    private final Object readResolve() {
        Object[] enumConstants = this.c.getEnumConstants();
        return Context2.enumEntries((Enum[]) enumConstants);
    }
}
