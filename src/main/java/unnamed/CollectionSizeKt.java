package unnamed;

import java.util.Collection;

/**
 * Returns a Collection's exact size, or the given fallback for any other iterable; a null argument
 * fails the check.
 */
public abstract class CollectionSizeKt extends Preconditions2 {
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
