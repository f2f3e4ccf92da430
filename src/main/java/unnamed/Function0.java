package unnamed;

/**
 * A function without arguments that returns a value.
 */
public interface Function0<R> {
    R invoke();
}
