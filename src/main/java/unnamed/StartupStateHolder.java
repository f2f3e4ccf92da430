package unnamed;

/**
 * Holds the app-wide StartupState; reading {@link #state} (as the font picker activities do in
 * their static initialisers) runs the setup once.
 */
public final class StartupStateHolder {
    public static final StartupState state = new StartupState();

    private StartupStateHolder() {
    }
}
