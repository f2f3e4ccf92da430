/*
 * Callback pair for a boolean flag change and a selected index.
 */
package unnamed;

public interface FlagSelectionListener {
    void onFlagChanged(boolean enabled);

    void onIndexSelected2(int index);
}
