/*
 * Single-method callback taking a value plus an accompanying Disposable3 signal.
 */
package unnamed;

public interface ValueCallback {
    void accept2(Object value, Disposable3 signal);
}
