/*
 * Collects every element of a TraversalBase, either into one string with a separator or into a
 * list. Each method walks the sequence's iterator once.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterablesKt extends BitmapUtils2 {

    public static String joinToString(TraversalBase sequence, String separator) throws IOException {
        StringBuilder builder = new StringBuilder();
        ((Appendable) builder).append((CharSequence) "");
        int count = 0;

        for (Iterator iterator = sequence.iterator(); iterator.hasNext(); ) {
            Object element = iterator.next();
            ++count;
            // Writes the separator before every element except the first. Example: three elements
            // give element, separator, element, separator, element.
            if (count > 1) {
                ((Appendable) builder).append((CharSequence) separator);
            }
            ActivityUtils.appendElement(builder, element, null);
        }

        ((Appendable) builder).append((CharSequence) "");
        return builder.toString();
    }

    public static List toList(TraversalBase sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            // An empty sequence returns the shared EmptyList.INSTANCE and builds no list.
            return EmptyList.INSTANCE;
        } else {
            Object element = iterator.next();
            if (!iterator.hasNext()) {
                // A single element is wrapped by Preconditions2.singletonList instead of an
                // ArrayList.
                return Preconditions2.singletonList(element);
            } else {
                // With two or more elements a new ArrayList is filled in iteration order.
                ArrayList list = new ArrayList();
                list.add(element);

                while (iterator.hasNext()) {
                    element = iterator.next();
                    list.add(element);
                }

                return (List) list;
            }
        }
    }

}
