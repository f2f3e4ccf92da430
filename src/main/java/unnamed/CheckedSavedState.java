/*
 * Saves a view's checked flag after its superclass state as a single byte. The Parcel constructor
 * reads it back in the same order, so writeToParcel and that constructor must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckedSavedState extends View.BaseSavedState{

    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new ParcelableCreator(25);
    public final boolean checked;

    public CheckedSavedState(Parcelable superState, boolean checked) {
        super(superState);
        this.checked = checked;
    }

    public CheckedSavedState(Parcel in) {
        super(in);
        // Any nonzero byte reads back as checked.
        this.checked = in.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (this.checked ? 1 : 0));
    }
}
