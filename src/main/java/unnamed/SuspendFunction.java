package unnamed;

/**
 * A function of two arguments (a suspend block takes its receiver or value and the continuation).
 */
public interface SuspendFunction {
    Object invoke(Object first, Object second);
}
