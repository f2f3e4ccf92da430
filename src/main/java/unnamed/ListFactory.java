/*
 * FormPart subclass whose createList wraps the stored value, cast to a List, in a ListWrapper.
 */
package unnamed;

import java.util.List;

public final class ListFactory extends FormPart {
    public ListFactory(final Object o, final int n) {
        super(o, n);
    }
    
    @Override
    public final ListWrapper createList() {
        return new ListWrapper((List)this.value);
    }
}
