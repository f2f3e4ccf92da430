package unnamed;

/**
 * Empty implementation of {@link mx0}.
 */
public final class EmptyMarker implements mx0 {

}
