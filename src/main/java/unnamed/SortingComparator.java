/*
 * Comparator with two behaviors, picked by an int. Kind 0 compares map entries through
 * ImmutableSortedMap.a using the source comparator. Any other kind orders objects by descending
 * score taken from the source Scorer.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMap;

import java.util.Comparator;
import java.util.Map;

public final class SortingComparator implements Comparator {
    public final int kind;
    public final Object source;

    public SortingComparator(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                return ImmutableSortedMap.a((Comparator) this.source, entry, entry2);
            default:
                Scorer secondaryScorerInterface = (Scorer) this.source;
                // Subtracting the first score from the second gives descending order. With scores
                // 5 and 9, the result is 9 - 5 = 4, so the item scored 5 sorts after.
                return secondaryScorerInterface.score(obj2) - secondaryScorerInterface.score(obj);
                
        }
    }
}
