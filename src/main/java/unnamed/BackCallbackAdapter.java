/*
 * Lets one platform OnBackInvokedCallback send a back gesture to one of four receiver types. The
 * kind fixed at construction chooses how the stored target is cast and called.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onBackInvoked() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ActivityDelegate) obj).onBack();
                return;
            case 1:
                ((MaterialBackHandler) obj).handleBackInvoked();
                return;
            case 2:
                ((OwnerInvokeAction) obj).invoke();
                return;
            // Any kind other than 0, 1 or 2 lands here, so the target must be a Runnable or the
            // cast throws ClassCastException.
            default:
                ((Runnable) obj).run();
                return;
        }
    }
}
