package unnamed;

/** How an analytics payload is sent: while the app is in the foreground or from the background. */
public enum DispatchMode {
    FOREGROUND,
    BACKGROUND
}
