/*
 * Single-method contract for anything that can supply an Android Bundle on request.
 */
package unnamed;

import android.os.Bundle;

public interface BundleSource {
    Bundle getBundle();
}
