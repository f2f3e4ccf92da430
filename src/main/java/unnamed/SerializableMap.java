/*
 * Externalizable wrapper that writes a map as a flag byte, an entry count and alternating keys and
 * values. On reading it rebuilds the map, and readResolve hands back the map instead of the
 * wrapper.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

public final class SerializableMap implements Externalizable {

    public static final SerializableMapCompanion Companion = new SerializableMapCompanion();

    private static final long serialVersionUID = 0;

    private Map<?, ?> map;

    /**
     * No-argument constructor that Externalizable requires; readExternal then runs on the new
     * object.
     */
    public SerializableMap() {
        this(ConcurrentMapFactory.emptyMap());
    }

    public SerializableMap(Map<?, ?> map2) {
        Preconditions2.checkNotNullParameter(map2, "map");
        this.map = map2;
    }

    /**
     * Java serialization calls this after readExternal, so the deserialized result is the map
     * itself.
     */
    private final Object readResolve() {
        return this.map;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        Preconditions2.checkNotNullParameter(objectInput, "input");
        byte readByte = objectInput.readByte();
        // Only flag 0 is accepted; any other byte, or a negative count, raises
        // InvalidObjectException before any entries are read.
        if (readByte == 0) {
            int readInt = objectInput.readInt();
            if (readInt >= 0) {
                MutableMapBacking mapBuilder = new MutableMapBacking(readInt);
                for (int i = 0; i < readInt; i++) {
                    mapBuilder.put(objectInput.readObject(), objectInput.readObject());
                }
                this.map = mapBuilder.build();
                return;
            }
            throw new InvalidObjectException("Illegal size value: " + readInt + ".");
        }
        throw new InvalidObjectException(ListUtils.concat(readByte, "Unsupported flags value: "));
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        Preconditions2.checkNotNullParameter(objectOutput, "output");
        // For example, a one-entry map writes byte 0 and int 1, then its key and value, which
        // readExternal reads back in that order.
        objectOutput.writeByte(0);
        objectOutput.writeInt(this.map.size());
        for (Map.Entry<?, ?> entry : this.map.entrySet()) {
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }
}
