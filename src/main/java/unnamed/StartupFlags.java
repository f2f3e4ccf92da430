package unnamed;

/**
 * Start-up state of the font picker screens: value is 1 once a picker screen has been created in
 * this process, 0 before.
 */
public final class StartupFlags {
    public static int value;

    private StartupFlags() {
    }
}
