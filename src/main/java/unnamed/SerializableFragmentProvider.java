/*
 * Serializable factory that builds a fragment from a Bundle and supplies its tag; the two
 * constants are keys for extras.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public interface SerializableFragmentProvider extends Serializable {
    String EXTRA_FRAGMENT_PROVIDER = "com.talrono.extra.FragmentProvider";
    String EXTRA_BUNDLE = "com.talrono.extra.Bundle";

    Fragment createFragment(Bundle bundle);

    String getTag();
}
