/*
 * A LayerItem that also supplies an OnBackPressedHelper.
 */
package unnamed;

public interface BackPressedDispatcherOwner extends LayerItem {
    OnBackPressedHelper getOnBackPressedDispatcher();
}
