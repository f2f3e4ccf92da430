/*
 * A UI state holding one int; UNSET is the shared instance whose state is -1.
 */
package unnamed;

public final class FallbackSpec extends AbstractUiState {
   public static final FallbackSpec UNSET = new FallbackSpec(-1);

   public FallbackSpec(int state) {
      super(state);
   }
}
