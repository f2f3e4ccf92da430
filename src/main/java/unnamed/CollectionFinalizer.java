/*
 * A Function that turns its argument into a finished value, chosen by selector. Depending on the
 * case it builds or copies Guava immutable collections, wraps a list as unmodifiable, or pulls
 * text from parsed nodes. Other cases create an empty ArrayList or IdentityHashMap, or pass a
 * DynamicScheme to one of several MaterialDynamicColors methods. Each case casts the argument to
 * the type it expects, so a mismatched argument raises ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.SetMultimap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Function;

public final class CollectionFinalizer implements Function {
    /**
     * Values 0 to 28 have their own case; any other value, negative included, falls to the
     * default.
     */
    public final int selector;

    public CollectionFinalizer(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.selector) {
            case 0: {
                // Guava's buildOrThrow throws IllegalArgumentException on duplicate keys, and the
                // BiMap form also rejects duplicate values.
                return ((ImmutableBiMap.Builder) value).buildOrThrow();
            }
            case 1: {
                return ((ImmutableRangeSet.Builder) value).build();
            }
            case 2: {
                return ((ImmutableList.Builder) value).build();
            }
            case 3: {
                return ((ImmutableSet.Builder) value).build();
            }
            case 4: {
                return ImmutableListMultimap.copyOf((ListMultimap) value);
            }
            case 5: {
                return ImmutableSetMultimap.copyOf((SetMultimap) value);
            }
            case 6: {
                // copyOfSorted keeps the TreeMap's comparator and key order.
                return ImmutableSortedMap.copyOfSorted((TreeMap) value);
            }
            case 7: {
                return ((ImmutableRangeMap.Builder) value).build();
            }
            case 8: {
                return ((ImmutableMap.Builder) value).buildOrThrow();
            }
            case 9: {
                return ((ImmutableSortedSet.Builder) value).build();
            }
            case 10: {
                return ((ImmutableListMultimap.Builder) value).build();
            }
            case 11: {
                return ((ImmutableSetMultimap.Builder) value).build();
            }
            case 12: {
                // Keeps the LinkedHashMap's insertion order; Guava throws if any key or value is
                // null.
                return ImmutableMap.copyOf((LinkedHashMap) value);
            }
            case 13: {
                return ((ImmutableSortedMap.Builder) value).buildOrThrow();
            }
            case 14: {
                // Returns a read-only view backed by the given list, not a copy, so later changes
                // to that list show through.
                return Collections.unmodifiableList((List) value);
            }
            case 15: {
                Candidate candidate = (Candidate) value;
                // A text node yields its text, a br element a newline and any other node an empty
                // string. For example, mapping text a, a br and text b and joining the results
                // puts a line break between a and b.
                return candidate instanceof TextNode ? ((TextNode) candidate).getText() : (candidate.hasName("br") ? "\n" : "");
            }
            case 16: {
                return ((Element) value).extractText();
            }
            case 17: {
                return ((Element) value).extractOwnText();
            }
            case 18: {
                // Cases 18 and 19 ignore the argument and return a new empty container on every
                // call.
                return new ArrayList();
            }
            case 19: {
                return new IdentityHashMap();
            }
            case 20: {
                // Cases 20 to 28 and the default each pass the scheme to a different static method
                // of MaterialDynamicColors and return its result unchanged.
                return MaterialDynamicColors.n1((DynamicScheme) value);
            }
            case 21: {
                return MaterialDynamicColors.b2((DynamicScheme) value);
            }
            case 22: {
                return MaterialDynamicColors.N((DynamicScheme) value);
            }
            case 23: {
                return MaterialDynamicColors.l((DynamicScheme) value);
            }
            case 24: {
                return MaterialDynamicColors.n((DynamicScheme) value);
            }
            case 25: {
                return MaterialDynamicColors.n0((DynamicScheme) value);
            }
            case 26: {
                return MaterialDynamicColors.s((DynamicScheme) value);
            }
            case 27: {
                return MaterialDynamicColors.e((DynamicScheme) value);
            }
            case 28: {
                return MaterialDynamicColors.G((DynamicScheme) value);
            }
            default: {
                return MaterialDynamicColors.b0((DynamicScheme) value);
            }
        }
    }
}
