/*
 * Base guard whose two checks return false unless a subclass overrides them.
 */
package unnamed;

public abstract class LoadGuard
{
    public boolean canLoadMore()
    {
        return false;
    }

    public boolean canDispatch(int[] residentBounds)
    {
        return false;
    }
}
