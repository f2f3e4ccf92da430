/*
 * Wraps a Bundle as a Parcelable. writeToParcel stores the bundle, and the Parcel constructor
 * reads it back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundle implements Parcelable {
    public static final Creator<ParcelableBundle> CREATOR = new ParcelableCreator(2);

    public final Bundle extras;

    public ParcelableBundle(Bundle arguments) {
        this.extras = arguments;
    }

    public ParcelableBundle(Parcel parcel, ClassLoader classLoader) {
        this.extras = parcel.readBundle();
        // A null bundle read from the parcel gets no class loader. Otherwise the given loader is
        // used when the bundle's own Parcelable values are unparceled.
        if (classLoader != null && extras != null) {
            this.extras.setClassLoader(classLoader);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(extras);
    }
}
