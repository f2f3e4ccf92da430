package unnamed;

/**
 * Applies system bar insets to one screen, picked by kind (0 to 23). The work per kind is the
 * one SystemBarInsetsListener does for the same code, so this hands each callback to it.
 */
public final class DelayedAction implements InsetsListener {

    public final Object target;
    public final int kind;
    private final SystemBarInsetsListener delegate;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.delegate = new SystemBarInsetsListener(target, kind);
    }

    @Override
    public final void systemBarSpacing(int topInset, int bottomInset) {
        delegate.systemBarSpacing(topInset, bottomInset);
    }
}
