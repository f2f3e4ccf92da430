/*
 * Abstract subclass of FragmentAdapterBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractFragmentAdapter extends FragmentAdapterBase
{
}
