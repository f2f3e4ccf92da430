/*
 * Passes an object and its length straight to PartBody, adding nothing else.
 */
package unnamed;

public final class ObjectWrapper extends PartBody {
   public ObjectWrapper(Object object, int length) {
      super(object, length);
   }
}
