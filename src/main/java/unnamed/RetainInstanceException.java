/*
 * Exception for an attempt to set retain-instance on a fragment; its message names the fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class RetainInstanceException extends FragmentRetainException {

    public RetainInstanceException(Fragment fragment) {
        super(fragment, "Attempting to set retain instance for fragment " + fragment);
        Preconditions2.checkNotNull(fragment, "fragment");
    }
}
