package unnamed;

/**
 * Receives one piece of text, such as the name of the filter whose settings should open.
 */
public interface TextCallback {
    void onText(String text);
}
