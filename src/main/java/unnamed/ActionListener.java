package unnamed;

/**
 * Told about a loading dialog: shown, cancelled by the user, dismissed. Hosts must react to the
 * dismissal; the other two are optional.
 */
public interface ActionListener {
    void onDismiss();

    default void onCancel() {
    }

    default void onShow() {
    }
}
