/*
 * Single-method callback that receives one untyped data object.
 */
package unnamed;

public interface Callback2 {
    void invoke(Object data);
}
