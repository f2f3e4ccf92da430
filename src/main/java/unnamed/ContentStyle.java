package unnamed;

/**
 * How fetched HTML content (a blog post) is styled when it is shown in a web view.
 */
public enum ContentStyle {
    /** The app's default text style. */
    DEFAULT
}
