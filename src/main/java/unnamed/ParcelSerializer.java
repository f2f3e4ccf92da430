/*
 * Writes and reads fields in a Parcel, each as a header of two ints (the field's total size and
 * its id) followed by the field's data. writeField opens a field by writing a placeholder size,
 * and patches that size when the next field opens; positions remembers where each header starts.
 * skipToField walks the headers from currentPosition up to endPosition. createChild makes a nested
 * serializer over the same Parcel and the same caches.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSerializer extends VersionedSerializer {
    /**
     * Maps each field id to the Parcel offset of its size slot.
     */
    public final SparseIntArray positions = new SparseIntArray();
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;
    public int openFieldId = -1;
    public int currentFieldId = -1;
    public int currentPosition;

    public ParcelSerializer(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", 
                new ArrayMapStore(0), new ArrayMapStore(0), new ArrayMapStore(0));
    }
    
    public ParcelSerializer(Parcel parcel, int startPosition, int endPosition, 
            String prefix, ArrayMapStore readCache, ArrayMapStore writeCache, ArrayMapStore parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.currentPosition = startPosition;
        this.prefix = prefix;
    }

    @Override
    public final ParcelSerializer createChild() {
        Parcel parcel = this.parcel;
        int childStart = parcel.dataPosition();
        // Before any field has been read, the child may read up to the parent's end. After that,
        // it is bounded by the end of the field just read.
        int childEnd = currentPosition == startPosition ? endPosition : currentPosition;
        String childPrefix = ListUtils.appendAll(new StringBuilder(), prefix, "  ");
        ArrayMapStore writeCache = this.writeCache;
        ArrayMapStore parcelizerCache = this.parcelizerCache;
        ParcelSerializer child = new ParcelSerializer(
                parcel, childStart, childEnd, childPrefix, readCache, writeCache, parcelizerCache);
        return child;
    }

    @Override
    public final boolean skipToField(int fieldId) {
        while(true) {
            if(this.currentPosition >= this.endPosition) {
                if(this.currentFieldId == fieldId) {
                    return true;
                }
            } else if(this.currentFieldId == fieldId) {
                return true;
            } else {
                // Gives up once the current id sorts after the requested one, comparing the two
                // ids as decimal strings.
                if(String.valueOf(this.currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }

                this.parcel.setDataPosition(this.currentPosition);
                int size = this.parcel.readInt();
                this.currentFieldId = this.parcel.readInt();
                // The stored size counts from the start of the header, so adding it lands on the
                // next header. For example, size 24 at offset 100 moves the position to 124.
                this.currentPosition = size + this.currentPosition;
                continue;
            }

            return false;
        }
    }

    @Override
    public final void writeField(int fieldId) {
        if(this.openFieldId >= 0) {
            Parcel parcel = this.parcel;
            int fieldStart = this.positions.get(this.openFieldId);
            int position = parcel.dataPosition();
            // Patch the size slot of the previously opened field
            parcel.setDataPosition(fieldStart);
            // Example: a field opened at offset 100 and closed at offset 140 gets size 40, which
            // includes its 8-byte header.
            parcel.writeInt(position - fieldStart);
            parcel.setDataPosition(position);
        }

        this.openFieldId = fieldId;
        Parcel parcel = this.parcel;
        this.positions.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }
}
