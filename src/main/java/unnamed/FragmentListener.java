/*
 * Callback that receives a FragmentActivity each time onFragmentChanged is invoked.
 */
package unnamed;

public interface FragmentListener {
    void onFragmentChanged(androidx.fragment.app.FragmentActivity fragment);
}
