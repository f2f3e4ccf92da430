/*
 * Pairs a string with an int and writes them to a Parcel as the string followed by the int;
 * CREATOR must read them back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEntry implements Parcelable {
    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new ParcelableCreator(12);
    public String text;
    public int value;

    public ParcelableEntry(String text, int value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(value);
    }

    /**
     * Leaves text null and value 0.
     */
    public ParcelableEntry() {}
}
