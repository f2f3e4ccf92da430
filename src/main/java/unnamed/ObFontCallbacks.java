package unnamed;

/**
 * What the font picker module tells its host app: a help page (the "how to use" web pages for
 * Gboard, SwiftKey and Samsung keyboards) failed to load, other than for a lost connection.
 */
public interface ObFontCallbacks {
    /** The WebView error code, its description and the URL that failed. */
    void onWebError(int errorCode, String description, String failingUrl);
}
