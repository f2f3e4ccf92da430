/*
 * A single-method callback that hands a Fragment to whatever implements it.
 */
package unnamed;

public interface FragmentCallback {
    void onFragmentCreated(androidx.fragment.app.Fragment node);
}
