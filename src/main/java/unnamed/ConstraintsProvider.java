package unnamed;

/**
 * Source of the constraint set a layout pass is measured against.
 */
public interface ConstraintsProvider {
    EqualityBase build();

    /** Called when the provider's state is dropped; nothing to do by default. */
    default void onReset() {
    }
}
