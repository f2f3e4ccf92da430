package unnamed;

/**
 * The multi-page editor host as its pages see it: a page asks for a refresh of the host's
 * controls, or reports that its reset has finished.
 */
public interface PageListener {
    void onPanelRefresh();

    void onResetDone();
}
