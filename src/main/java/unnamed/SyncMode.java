package unnamed;

/**
 * How a survey sync runs: in the foreground (the user waits for it) or in the background.
 */
public enum SyncMode {
    FOREGROUND,
    BACKGROUND
}
