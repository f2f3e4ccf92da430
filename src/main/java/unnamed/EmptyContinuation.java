package unnamed;

/**
 * Shared continuation with an empty context. resumeWith discards any result.
 */
public final class EmptyContinuation implements Continuation2 {
    public static final EmptyContext emptyContext = EmptyContext.INSTANCE;
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
