package unnamed;

/**
 * The font picker's state stream, as its view model hands it out (see
 * {@link StateLazyInitializer}). The callers only pass it on.
 */
public interface FontStateFlow {
}
