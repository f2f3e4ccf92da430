/*
 * Returns an iterator, built by MultiIterator, over a view group's children when the given view is
 * a ViewGroup, and null for any other view; invoke(Object) only casts its argument to View and
 * delegates.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ChildViewIterator extends LambdaBase implements ApplyGradientFunction {

    public static final ChildViewIterator INSTANCE = new ChildViewIterator();

    public ChildViewIterator() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((View) p1);
    }

    public final Iterator<View> invoke(View $this$descendants
    ) {
        ViewGroup viewGroup = $this$descendants instanceof ViewGroup ? (ViewGroup) $this$descendants : null;
        return viewGroup != null ? new MultiIterator(viewGroup, 3) : null;
    }
}
