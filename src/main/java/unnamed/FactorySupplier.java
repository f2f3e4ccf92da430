/*
 * Supplier whose get() makes a new object from the stored instance, chosen by type. Types 0 and 1
 * build a list or set multimap from a builder, and 2 passes a comparator to
 * ImmutableSortedMultiset.b. Any other type wraps a string in a TypedFactory2. The instance must
 * match its type, or the cast fails.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.MultimapBuilder;

import java.util.Comparator;
import java.util.function.Supplier;

public final class FactorySupplier implements Supplier {
  public final int type;
  public final Object instance;

  public FactorySupplier(Object obj, int type) {
    this.type = type;
    this.instance = obj;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0:
        return ((MultimapBuilder.ListMultimapBuilder) instance).build();
      case 1:
        return ((MultimapBuilder.SetMultimapBuilder) instance).build();
      case 2:
        return ImmutableSortedMultiset.b((Comparator) instance);
      default:
        return new TypedFactory2((String) instance);
    }
  }
}
