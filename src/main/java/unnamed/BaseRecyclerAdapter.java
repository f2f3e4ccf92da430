/*
 * Empty abstract base that gives its subclasses a raw-typed RecyclerView adapter.
 */
package unnamed;

public abstract class BaseRecyclerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
}
