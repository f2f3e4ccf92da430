/*
 * Final request type that passes all seven constructor arguments unchanged to BaseRequest and adds
 * nothing.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class BundleRequest extends BaseRequest {
    public BundleRequest(int i, Bundle bundle, Bundle bundle2, String str, Set set, boolean z, boolean z2) {
        super(i, bundle, bundle2, str, set, z, z2);
    }
}
