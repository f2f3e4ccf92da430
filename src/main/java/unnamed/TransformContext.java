/*
 * Immutable bundle of an Operation, a ResourceLoader, an AbstractUiState and an ExecutionContext
 * passed around together.
 */
package unnamed;

public final class TransformContext {
    public final ExecutionContext callerContext;
    public final AbstractUiState config;
    public final ResourceLoader loader;
    public final Operation transform;

    public TransformContext(Operation operation, ResourceLoader resourceLoader, AbstractUiState abstractUiState, ExecutionContext callerContext) {
        // Only operation and callerContext go through Preconditions2.checkNotNull; loader and
        // config get no such check and may be null.
        Preconditions2.checkNotNull(operation, "transform");
        Preconditions2.checkNotNull(callerContext, "callerContext");
        this.transform = operation;
        this.loader = resourceLoader;
        this.config = abstractUiState;
        this.callerContext = callerContext;
    }
}
