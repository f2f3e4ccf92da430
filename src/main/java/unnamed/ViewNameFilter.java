/*
 * Predicate over name-to-View entries. It answers whether the view's transition name, read through
 * ViewCompat, is in names.
 */
package unnamed;

import android.view.View;

import java.util.Collection;
import java.util.Map;

public final class ViewNameFilter extends LambdaBase implements ApplyGradientFunction {
    final Collection<String> names;

    public ViewNameFilter(Collection<String> collection) {
        super(1);
        this.names = collection;
    }

    public final Boolean invoke(Map.Entry<String, View> entry) {
        return CollectionUtils.contains(this.names, ViewCompat.getTransitionName((View) entry.getValue()));
    }

    @Override
    public Object invoke(Object o) {
        // The untyped invoke casts its argument to Map.Entry and calls the typed one, so a
        // non-entry argument throws ClassCastException.
        return invoke((Map.Entry) o);
    }
}
