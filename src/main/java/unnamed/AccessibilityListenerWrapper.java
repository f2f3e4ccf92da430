/*
 * Adapts a TouchExplorationCallback to the platform touch-exploration listener and forwards each
 * state change to it. Equality and hash code come only from the wrapped callback, so two wrappers
 * around the same callback count as the same listener in any collection lookup.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityListenerWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationCallback delegate;

    public AccessibilityListenerWrapper(TouchExplorationCallback preference) {
        this.delegate = preference;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityListenerWrapper)) {
            return false;
        }
        AccessibilityListenerWrapper other = (AccessibilityListenerWrapper) obj;
        return this.delegate.equals(other.delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        this.delegate.onTouchExplorationStateChanged(z);
    }
}
