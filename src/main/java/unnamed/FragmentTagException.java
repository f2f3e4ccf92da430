/*
 * Exception for an attempt to add a fragment through a <fragment> tag into a container; the
 * message names both, and getParentContainer returns the container.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentTagException extends FragmentException {
  private final ViewGroup parentContainer;

  public FragmentTagException(Fragment fragment, ViewGroup parentContainer) {
    super(fragment,
        "Attempting to use <fragment> tag to add fragment "
            + fragment + " to container " + parentContainer);
    Preconditions2.checkNotNull(fragment, "fragment");
    this.parentContainer = parentContainer;
  }

  public final ViewGroup getParentContainer() {
    return parentContainer;
  }
}
