/*
 * Wraps an address made of a string and two ints in an implementation chosen by API level:
 * AddressImplApi28 on 28 and later, otherwise a legacy object filled in field by field. Equality
 * and hashing delegate to impl.
 */
package unnamed;

import android.os.Build;

public final class AddressKey {
    public AddressImpl impl;

    public AddressKey(final String str, final int n, final int n2) {
    	if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new AddressImplApi28(str, n, n2);
            return;
        }
        final AddressImplLegacy legacy = new AddressImplLegacy();
        legacy.host = str;
        legacy.port = n;
        legacy.extra = n2;
        this.impl = (AddressImpl)legacy;
    }

    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressKey)) {
            return false;
        }
        final AddressImpl address = ((AddressKey)o).impl;
        return this.impl.equals(address);
    }

    public final int hashCode() {
        return this.impl.hashCode();
    }

    /**
     * Leaves impl null, so equals or hashCode on such a key throws NullPointerException.
     */
    public AddressKey() {
    }
}
