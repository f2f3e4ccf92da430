/*
 * One observer class serves several uses, chosen by type, each with its own meaning for target and
 * extra. Type 0 maps events to typed lifecycle callbacks and then forwards to an optional chained
 * callback. Type 1 binds a pager holder once state is not saved. Type 2 cancels a deferred task on
 * destroy. Type 3 starts something once on start. Type 4 dispatches registered handlers for the
 * event and then for ON_ANY. Pairing a type with objects of the wrong class fails with
 * ClassCastException inside onLayerEvent.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public final class LifecycleObserverAdapter implements StickerActionCallback {
    public final int type;
    public final Object target;
    public final Object extra;

    /**
     * Callback info is cached per listener class. On a cache miss it is built with createInfo.
     */
    public LifecycleObserverAdapter(BaseListener baseListener) {
        this.type = 4;
        this.target = baseListener;
        ObserverInfoCache cache = ObserverInfoCache.instance;
        Class listenerClass = baseListener.getClass();
        ObserverCallbacks cached = (ObserverCallbacks) cache.infoByClass.get(listenerClass);
        this.extra = cached == null ? cache.createInfo(listenerClass, null) : cached;
    }

    @Override // unnamed.StickerActionCallback
    public final void onLayerEvent(LayerItem layerItem, Event2 event) {
        Object target = this.target;
        Object extra = this.extra;
        switch (this.type) {
            case 0:
                // Ordinals 0 to 5 map to create, start, resume, pause, stop and destroy. Ordinal 6
                // is ON_ANY, which must never be delivered as a real event.
                int ordinal = event.ordinal();
                LifecycleCallbacks callbacks = (LifecycleCallbacks) target;
                switch (ordinal) {
                    case 0:
                        callbacks.onCreate(layerItem);
                        break;
                    case 1:
                        callbacks.onStart(layerItem);
                        break;
                    case 2:
                        callbacks.onResume(layerItem);
                        break;
                    case 3:
                        callbacks.onPause(layerItem);
                        break;
                    case 4:
                        callbacks.onStop(layerItem);
                        break;
                    case 5:
                        callbacks.onDestroy(layerItem);
                        break;
                    case 6:
                        throw new IllegalArgumentException("ON_ANY must not been send by anybody");
                    default:
                        throw new AppRuntimeException2();
                }
                // The chained callback runs after the typed one and receives the same event. When
                // extra is null, only the typed callback runs.
                StickerActionCallback stickerActionCallback = (StickerActionCallback) extra;
                if (stickerActionCallback != null) {
                    stickerActionCallback.onLayerEvent(layerItem, event);
                    return;
                }
                return;
            case 1:
                PagerStateAdapter pageAdapter = (PagerStateAdapter) extra;
                // While the fragment manager's state is saved, nothing happens and the observer
                // stays registered, so a later event tries again.
                if (!pageAdapter.manager.isStateSaved()) {
                    // The observer unregisters before binding, so the holder is bound at most once
                    // through this observer.
                    layerItem.getLifecycle().removeObserver(this);
                    PageViewHolder holder = (PageViewHolder) target;
                    View view = holder.itemView;
                    WeakHashMap weakHashMap = ViewTags.viewMap;
                    // The item view must be a FrameLayout. If it is not attached to a window, the
                    // observer is already removed and this event binds nothing.
                    if (((FrameLayout) view).isAttachedToWindow()) {
                        pageAdapter.bindToHolder(holder);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (event == Event2.ON_DESTROY) {
                    ((Handler) target).removeCallbacks((DeferredTask) extra);
                    layerItem.getLifecycle().removeObserver(this);
                    return;
                }
                return;
            case 3:
                if (event == Event2.ON_START) {
                    ((ObserverRegistry) target).removeObserver(this);
                    ((DeferredStart) extra).start();
                    return;
                }
                return;
            default:
                ObserverCallbacks observerCallbacks = (ObserverCallbacks) extra;
                HashMap handlers = observerCallbacks.handlersByEvent;
                List list = (List) handlers.get(event);
                BaseListener listener = (BaseListener) target;
                // Handlers registered for the event run first, then those for ON_ANY, all with the
                // same listener and event.
                ObserverCallbacks.invokeAll(list, layerItem, event, listener);
                ObserverCallbacks.invokeAll((List) handlers.get(Event2.ON_ANY), layerItem, event, listener);
                return;
        }
    }

    public LifecycleObserverAdapter(PagerStateAdapter pageAdapter, PageViewHolder holder) {
        this.type = 1;
        this.extra = pageAdapter;
        this.target = holder;
    }

    /**
     * Used for types 0, 2 and 3. The caller must pass a target and an extra whose classes match
     * the chosen type.
     */
    public LifecycleObserverAdapter(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }
}
