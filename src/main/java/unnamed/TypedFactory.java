package unnamed;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Behaviour is picked by kind, fixed at construction. The app uses it as the callback of its
 * help and exit sheets (kinds 8 and 25) and as Dexter's error listener (kinds 16, 23, 24).
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public class TypedFactory implements ItemEventListener2, PermissionRequestErrorListener {
    public final int kind;

    public TypedFactory(int kind) {
        this.kind = kind;
    }

    /** The screens that show these sheets have nothing to restore when one closes. */
    @Override
    public void onDialogClosed() {
    }

    /** Dexter could not run the permission request (for example a second request at once). */
    @Override
    public void onError(DexterError error) {
        Log.w("TypedFactory", "permission request error (" + kind + "): " + error);
    }
}
