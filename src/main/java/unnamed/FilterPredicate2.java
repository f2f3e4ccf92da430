/*
 * Predicate with two modes chosen by kind: 0 tests whether the item is an instance of the stored
 * Class, while any other kind adds the item to a stored HashSet, so only its first occurrence
 * passes.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashSet;
import java.util.function.Predicate;

public final class FilterPredicate2 implements Predicate {
	 public FilterPredicate2(int kind, Serializable value) {
	      this.kind = kind;
	      this.value = value;
	   }

	   public final int kind;
	   public final Serializable value;
	   
	   @Override
	   public final boolean test(Object item) {
	      switch (this.kind) {
	         case 0:
	            return ((Class) this.value).isInstance(item);
	         default:
	            return ((HashSet) this.value).add(item);
	      }
	   }
}
