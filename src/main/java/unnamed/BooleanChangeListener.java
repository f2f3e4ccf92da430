/*
 * Callback interface that receives a new boolean value.
 */
package unnamed;

public interface BooleanChangeListener {
    void onChanged(boolean value);
}
