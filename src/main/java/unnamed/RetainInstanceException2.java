/*
 * Exception raised for a fragment's retain-instance access; it carries the fragment and names it
 * in the message.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class RetainInstanceException2 extends FragmentRetainException {
    public RetainInstanceException2(Fragment fragment) {
        super(fragment, "Attempting to get retain instance for fragment " + fragment);
    }
}
