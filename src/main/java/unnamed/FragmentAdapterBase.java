/*
 * An abstract subclass of AbstractFragmentAdapter that adds no members of its own.
 */
package unnamed;

public abstract class FragmentAdapterBase extends AbstractFragmentAdapter {
}
