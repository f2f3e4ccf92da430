/*
 * Single-method callback that receives a gZ0 id and a boolean flag.
 */
package unnamed;

public interface WorkStateListener {
    void onStateChanged(gZ0 id, boolean flag);
}
