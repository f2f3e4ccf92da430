package unnamed;

/**
 * App-wide flags that outlive one screen.
 */
public final class AppFlags {
    /** Set once the editor has opened the share screen for an export. */
    public static boolean shareScreenOpened;

    private AppFlags() {
    }
}
