/*
 * Callbacks for a text operation: a value, completion, or a failure message.
 */
package unnamed;

public interface TextActionListener
{
    void onValue(final String value);

    void onComplete();

    void onFailure(final String message);
}
