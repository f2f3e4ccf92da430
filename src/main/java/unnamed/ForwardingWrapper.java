/*
 * Forwards each b() call to the delegate field, which must be set first.
 */
package unnamed;

public final class ForwardingWrapper extends P implements Delegate {
   public P delegate;

   @Override
   public final X b() {
      return this.delegate.b();
   }
}
