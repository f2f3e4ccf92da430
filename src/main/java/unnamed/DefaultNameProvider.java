/*
 * Overrides getName to always return the one-letter string "a".
 */
package unnamed;

public final class DefaultNameProvider extends NameProviderBase {
   @Override
   public final String getName() {
      return "a";
   }
}
