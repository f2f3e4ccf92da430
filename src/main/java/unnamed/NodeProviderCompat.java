/*
 * Wraps a platform AccessibilityNodeProvider. The no-argument constructor builds a
 * NodeProviderImpl around this object. The node, action and focus methods return null or false
 * unless a subclass overrides them.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

public class NodeProviderCompat {

    public final AccessibilityNodeProvider provider;

    public NodeProviderCompat() {
        this.provider = new NodeProviderImpl(this);
    }

    public NodeProviderCompat(AccessibilityNodeProvider provider) {
        this.provider = provider;
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }
}
