/*
 * Extends two interfaces with accessors for a value, its delegate and getter.
 */
package unnamed;

public interface ValueProvider extends ValueFunction, PropertyDescriptor {
   Object get();

   Object getDelegate();

   ExtendedListener getGetter();
}
