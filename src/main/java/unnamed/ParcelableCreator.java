/*
 * One creator instance serves one kind. The one-argument createFromParcel passes a null loader to
 * the two-argument form, and only kind 2 uses that loader. For an unknown kind, createFromParcel
 * throws while newArray returns an untyped Object array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator shared by the app's parcelable types; kind names the type it rebuilds:
 * 2 ParcelableBundle, 5 MediaItem, 11 RulerSavedState, 12 ParcelableEntry, 25 CheckedSavedState.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
@SuppressWarnings("rawtypes")
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (kind) {
            case 2:
                return new ParcelableBundle(source, loader);
            case 5:
                return new MediaItem(source);
            case 11:
                return new RulerSavedState(source);
            case 12:
                // The fields are read as a string and then an int, so the entry must have been
                // written in that same order.
                return new ParcelableEntry(source.readString(), source.readInt());
            case 25:
                return new CheckedSavedState(source);
            default:
                throw new IllegalStateException("No parcelable of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 2:
                return new ParcelableBundle[size];
            case 5:
                return new MediaItem[size];
            case 11:
                return new RulerSavedState[size];
            case 12:
                return new ParcelableEntry[size];
            case 25:
                return new CheckedSavedState[size];
            default:
                return new Object[size];
        }
    }
}
