/*
 * Observer contract for owner lifecycle events. Implementors must supply onResume. The create,
 * start and stop defaults only pass the owner to wS.m, and the pause and destroy defaults do
 * nothing.
 */
package unnamed;

public interface LifecycleCallbacks
extends BaseListener {
    public default void onCreate(LayerItem owner) {
        wS.m(owner, "owner");
    }

    public void onResume(LayerItem owner);

    public default void onPause(LayerItem owner) {
    }

    public default void onStop(LayerItem owner) {
        wS.m(owner, "owner");
    }

    public default void onDestroy(LayerItem owner) {
    }

    public default void onStart(LayerItem owner) {
        wS.m(owner, "owner");
    }
}
