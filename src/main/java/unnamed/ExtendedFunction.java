package unnamed;

/**
 * Marker type that adds nothing to BaseFunction.
 */
public interface ExtendedFunction extends BaseFunction {
}
