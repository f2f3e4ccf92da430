package unnamed;

/**
 * Kind of a snackbar message; it picks the icon shown beside the text (DEFAULT shows none).
 */
public enum MessageType {
    DEFAULT,
    INFO,
    WARNING,
    ERROR,
    INVALID
}
