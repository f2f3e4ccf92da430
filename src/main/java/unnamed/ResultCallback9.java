/*
 * Callback that receives an integer action code and an untyped data object.
 */
package unnamed;

public interface ResultCallback9 {
    void onResult(int action, Object data);
}
