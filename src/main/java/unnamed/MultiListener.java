/*
 * Single callback object answering download, progress, permission-error and window-insets
 * callbacks, with an int kind deciding behaviour in onSuccess. Four lazily created static
 * instances hold kinds 18, 17, 19 and 27. The two bind methods attach insets handling to a view
 * through CallbackAdapter wrappers. Download lifecycle callbacks only log under the
 * ObFontConfigManager tag, and several callbacks ignore their input.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.bumptech.glide.load.DataSource;
import androidx.core.view.WindowInsetsCompat;

/**
 * One object serves many callback interfaces. The kind, fixed at construction, selects behaviour
 * only where a method switches on it, as in setLabel.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class MultiListener implements DownloadStateListener, ProgressCallback, PermissionRequestErrorListener, ItemEventListener2, ChoiceListener, FontCallback2, CancelCallback, VoidAction {
    public static MultiListener firstInstance;
    public static MultiListener fourthInstance;
    public static MultiListener instance;
    public static MultiListener thirdInstance;
    /**
     * Set once in the constructor; only onSuccess and onError switch on it, and onError's branches
     * act the same.
     */
    public final int kind;

    public MultiListener(int i) {
        this.kind = i;
    }


    /**
     * The shared kind-18 instance (the one BgRemoverConfig also creates), made on first call.
     */
    public static MultiListener getInstance() {
        if (instance == null) {
            instance = new MultiListener(18);
        }
        return instance;
    }

    /**
     * Creates the kind-17 instance on the first call and returns that same object afterward; the
     * field is public, so it can also be replaced directly.
     */
    public static MultiListener getFirstInstance() {
        if (firstInstance == null) {
            firstInstance = new MultiListener(17);
        }
        return firstInstance;
    }

    /**
     * Same lazy pattern, for kind 19.
     */
    public static MultiListener getThirdInstance() {
        if (thirdInstance == null) {
            thirdInstance = new MultiListener(19);
        }
        return thirdInstance;
    }

    /**
     * Same lazy pattern, for kind 27.
     */
    public static MultiListener getFourthInstance() {
        if (fourthInstance == null) {
            fourthInstance = new MultiListener(27);
        }
        return fourthInstance;
    }

    public static void bindInsetsListener(View view, InsetsListener insetsCallback) {
        // A null view is ignored; otherwise the callback is wrapped in a kind-10 CallbackAdapter
        // and installed, replacing any insets listener the view already had.
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view, new CallbackAdapter(insetsCallback, 10));
        }
    }

    /**
     * Same as bindInsetsListener, but wraps a InsetsListener with adapter kind 11.
     */
    public static void bindInsetsListenerAlt(View view, InsetsListener systemBarListener) {
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view, new CallbackAdapter(systemBarListener, 11));
        }
    }

    private final void onPermissionRequestError() {
    }

    private final void onPermissionsChecked() {
    }

    private final void handleError(DexterError dexterError) {
    }

    private final void handleDenied(DexterError dexterError) {
    }

    private final void handleRequestError(DexterError dexterError) {
    }

    private final void handleCheckError(DexterError dexterError) {
    }

    @Override
    public void invoke() {
        // Reads the kind but takes no action for any value.
        int i = kind;
    }

    @Override
    public void onSuccess(String json) {
        // Kind 24 passes the JSON to the secondary ObFontSessionManager; every other kind
        // overwrites offlineFontJson on the ObFontConfigManager instance, so the last call wins.
        switch (kind) {
            case 24:
                ObFontSessionManager.getSecondaryInstance().setFontListJson(json);
                break;
            default:
                ObFontConfigManager.getInstance().offlineFontJson = json;
                break;
        }
    }



    @Override
    public void onPrepare() {
        Logger2.log("ObFontConfigManager", " PRDownloader onStartOrResume");
    }


    public void onStop() {
    }

    /** Nothing to do when a dialog reported through ItemEventListener2 closes. */
    @Override
    public void onDialogClosed() {
    }

    @Override
    public void onProgress(DownloadProgress progress) {
        Logger2.log("ObFontConfigManager", " PRDownloader onProgress " + progress);
    }


    // Applies the selected insets as view padding and consumes them.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The three inset types are combined with bitwise OR, so each edge gets the largest inset
        // among system bars, display cutout and system overlays.
        androidx.core.graphics.Insets padding = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.systemOverlays());
        v.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        // Returning CONSUMED stops these insets from being dispatched further to child views.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onCancel() {
        Logger2.log("ObFontConfigManager", " PRDownloader onCancel");
    }

    @Override
    public void onError(DexterError dexterError) {
        // The permission error is discarded whatever the kind.
        int i = kind;
    }

    @Override
    public void onError(Exception exc) {
        // Both branches log the exception the same way, so the kind makes no difference here.
        switch (kind) {
            case 24:
                Logger2.logException(exc);
                break;
            default:
                Logger2.logException(exc);
                break;
        }
    }


}
