/*
 * Abstract DecodeOutput subclass whose constructor passes zero for both superclass arguments.
 */
package unnamed;

public abstract class DefaultDecodeOutput extends DecodeOutput {
   protected DefaultDecodeOutput() {
      super(0, 0);
   }
}
