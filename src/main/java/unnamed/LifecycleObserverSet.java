/*
 * Bridges a component lifecycle to a set of plain start, stop and destroy listeners. The
 * constructor registers this set with the owner, whose ON_START, ON_STOP and ON_DESTROY events
 * then fan out to the listeners. A listener added later is told the current state at once, and
 * after destroy the set unregisters itself.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public final class LifecycleObserverSet implements ListenerLifecycle, LifecycleWatcher {
    public final HashSet observers = new HashSet();
    public final ComponentLifecycle lifecycleOwner;

    public LifecycleObserverSet(ComponentLifecycle lifecycleOwner2) {
        this.lifecycleOwner = lifecycleOwner2;
        lifecycleOwner2.addObserver(this);
    }

    @Override
    public final void addObserver(StartStopListener observer) {
        this.observers.add(observer);
        // The owner must be an EventRegistry for this cast to work; e.g. a state of STARTED or
        // higher gives onStart, DESTROYED gives onDestroy, and anything else gives onStop.
        LifecycleState currentState = ((EventRegistry) this.lifecycleOwner).state;
        if (currentState == LifecycleState.DESTROYED) {
            observer.onDestroy();
        } else if (currentState.isAtLeast(LifecycleState.STARTED)) {
            observer.onStart();
        } else {
            observer.onStop();
        }
    }

    @Override
    public final void removeObserver(StartStopListener observer) {
        this.observers.remove(observer);
    }

    @OnStateEvent(Event2.ON_START)
    public void onStart(LayerItem owner) {
        Iterator it = CollectionUtils.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((StartStopListener) it.next()).onStart();
        }
    }

    @OnStateEvent(Event2.ON_STOP)
    public void onStop(LayerItem owner) {
        Iterator it = CollectionUtils.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((StartStopListener) it.next()).onStop();
        }
    }

    @OnStateEvent(Event2.ON_DESTROY)
    public void onDestroy(LayerItem owner) {
        Iterator it = CollectionUtils.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((StartStopListener) it.next()).onDestroy();
        }
        // Unregisters through the owner passed with the event, after every listener has been told.
        owner.getLifecycle().removeObserver(this);
    }
}
