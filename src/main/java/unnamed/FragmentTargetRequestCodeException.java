package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentTargetRequestCodeException extends FragmentDialogBase {
    public FragmentTargetRequestCodeException(Fragment fragment) {
        Preconditions3.checkNotNullParameter(fragment, "fragment");
        // The message includes the fragment's string form to identify it.
        super(fragment, "Attempting to get target request code from fragment " + fragment);
    }
}
