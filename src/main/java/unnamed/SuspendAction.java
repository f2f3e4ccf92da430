package unnamed;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface SuspendAction {
   Object invoke(LG collector, Continuation2 continuation);
}
