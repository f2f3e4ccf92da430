/*
 * Declares one callback that receives a LayerItem together with a StateEvent.
 */
package unnamed;

public interface StickerActionCallback extends BaseListener {
    void onLayerEvent(LayerItem layerItem, StateEvent stateEvent);
}
