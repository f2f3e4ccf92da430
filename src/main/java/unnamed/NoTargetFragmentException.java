/*
 * GL0 raised for a fragment whose target fragment was requested, naming that fragment in its
 * message.
 */
package unnamed;

public final class NoTargetFragmentException extends GL0 {
        public NoTargetFragmentException(final androidx.fragment.app.Fragment fragment) {
            super(fragment, "Attempting to get target fragment from fragment " + fragment);
        }
}
