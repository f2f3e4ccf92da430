/*
 * Callback that receives a single String result.
 */
package unnamed;

public interface StringResultCallback {
    void onResult(String result);
}
