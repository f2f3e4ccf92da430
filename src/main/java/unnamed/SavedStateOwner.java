/*
 * A LayerItem that also exposes a StateRegistry for saved state.
 */
package unnamed;

public interface SavedStateOwner extends LayerItem {
    StateRegistry getSavedStateRegistry();
}
