/*
 * Callback receiving either a data object, or a request id with its string result.
 */
package unnamed;

public interface ResultCallback7 {
    void onData(Object data);

    void onResult(int requestId, String json);
}
