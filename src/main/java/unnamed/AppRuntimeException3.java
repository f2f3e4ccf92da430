/*
 * Unchecked exception that only passes its message up to RuntimeException.
 */
package unnamed;

public final class AppRuntimeException3 extends RuntimeException {
   public AppRuntimeException3(String message) {
      super(message);
   }
}
