package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentDialogBase extends FragmentDialog {
    public FragmentDialogBase(Fragment fragment, String tag) {
        super(fragment, tag);
        // The null check runs after super(), so the superclass constructor receives the fragment
        // unchecked.
        Intrinsics.checkNotNull(fragment, "fragment");
    }

    // Default-argument constructor: bit 2 of the mask means the tag was omitted.
    public FragmentDialogBase(Fragment fragment, String tag, int mask, ConstructorMarker marker) {
        this(fragment, (mask & 2) != 0 ? null : tag);
    }
}
