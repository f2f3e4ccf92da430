/*
 * Parcelable pair of a string list and a typed list of androidx.fragment.app.b records, restored
 * through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TypedTagsState implements Parcelable {
    public static final Parcelable.Creator<TypedTagsState> CREATOR = new ParcelableCreator(4);
    public final ArrayList fragments;
    public final ArrayList tags;

    public TypedTagsState(Parcel parcel) {
        // Reads must follow writeToParcel's order: the string list first, then the typed list.
        this.tags = parcel.createStringArrayList();
        this.fragments = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.tags);
        parcel.writeTypedList(this.fragments);
    }
}
