/*
 * Serializable factory that builds a BaseFragment2 from an optional argument Bundle and reports a
 * tag, with two string constants for extra keys.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;

public interface FragmentProvider extends Serializable {

    String EXTRA_BUNDLE = "com.talrono.extra.Bundle";

    String EXTRA_FRAGMENT_PROVIDER = "com.talrono.extra.FragmentProvider";

    BaseFragment2 createFragment(@Nullable Bundle arguments);

    String getTag();
}
