package unnamed;

/**
 * Dialog and close requests the editor host answers while its pages are shown.
 */
public interface PagerScrollListener {
    /** Dismisses the host's open dialog, if any. */
    void hideDialog();

    /** Shows the generic error dialog. */
    void showErrorDialog();

    /** The user asked to leave the editor. */
    void onCloseRequested();
}
