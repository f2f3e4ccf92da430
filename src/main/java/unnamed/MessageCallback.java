/*
 * Callback that receives a single string through onMessage.
 */
package unnamed;

public interface MessageCallback {
    void onMessage(String message);
}
