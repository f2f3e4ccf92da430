/*
 * Callback that receives one result of any type.
 */
package unnamed;

public interface ResultCallback10 {
    void onResult(Object result);
}
