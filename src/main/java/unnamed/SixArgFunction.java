package unnamed;

/**
 * A function taking six untyped arguments and returning an untyped result.
 */
public interface SixArgFunction extends BaseFunction {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
