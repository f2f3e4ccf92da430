package unnamed;

import android.view.View;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.bumptech.glide.load.DataSource;
import androidx.core.view.WindowInsetsCompat;

/**
 * One object serves many callback interfaces. The kind, fixed at construction, selects behaviour
 * only where a method switches on it, as in setLabel.
 */
public final class MultiListener implements DownloadStateListener, ProgressCallback, ValueProvider3, PermissionRequestErrorListener, ItemEventListener2, Transform, ExtractorOutput, DataResultFactory, ChoiceListener, FontCallback2, InvokeCallback, CancelCallback, VoidAction {
    public static MultiListener firstInstance;
    public static MultiListener fourthInstance;
    public static MultiListener secondInstance;
    public static MultiListener thirdInstance;
    public final int kind;

    public MultiListener(int i) {
        this.kind = i;
    }

    /**
     * Both arguments are ignored; this constructor always sets kind 2.
     */
    public MultiListener(FragmentOwner fragmentOwner, androidx.fragment.app.FragmentManager fragment) {
        this.kind = 2;
    }

    /**
     * Creates and caches one instance with kind 17 on first call; every later call returns that
     * same object.
     */
    public static MultiListener getFirstInstance() {
        if (firstInstance == null) {
            firstInstance = new MultiListener(17);
        }
        return firstInstance;
    }

    /**
     * Same lazy caching as getFirstInstance, with kind 19.
     */
    public static MultiListener getThirdInstance() {
        if (thirdInstance == null) {
            thirdInstance = new MultiListener(19);
        }
        return thirdInstance;
    }

    /**
     * Same lazy caching as getFirstInstance, with kind 27.
     */
    public static MultiListener getFourthInstance() {
        if (fourthInstance == null) {
            fourthInstance = new MultiListener(27);
        }
        return fourthInstance;
    }

    /**
     * A null view is skipped. Otherwise the callback is wrapped with adapter kind 10 and set as
     * the view's insets listener.
     */
    public static void bindInsetsListener(View view, InsetsCallback insetsCallback) {
        if (view != null) {
            ViewTags.setInsetsListener(view, new CallbackAdapter(insetsCallback, 10));
        }
    }

    /**
     * Same as bindInsetsListener, but wraps a InsetsListener with adapter kind 11.
     */
    public static void bindInsetsListenerAlt(View view, InsetsListener systemBarListener) {
        if (view != null) {
            ViewTags.setInsetsListener(view, new CallbackAdapter(systemBarListener, 11));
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
        int i = kind;
    }

    @Override
    public void onSuccess(String str) {
        // Kind 24 sends the JSON to the secondary font session. Every other kind stores it on the
        // shared config manager.
        switch (kind) {
            case 24:
                ObFontSessionManager.getSecondaryInstance().setFontListJson(str);
                break;
            default:
                ObFontConfigManager.getInstance().configJson = str;
                break;
        }
    }

    @Override
    public Object invokeUnchecked(SerializationException serializationException) {
        // Throwing and catching hands the exception to sneakyRethrow, which passes it on
        // unwrapped. This method never returns normally.
        try {
            throw serializationException;
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    @Override
    public DataResult createEmptyResult(DataSource dataSource) {
        // Always returns the shared empty result; dataSource is not read.
        return EmptyDataResult.INSTANCE;
    }

    @Override
    public void onPrepare() {
        Logger2.log(FontConstants.LOG_TAG, " PRDownloader onStartOrResume");
    }

    @Override
    public Object get2() {
        return new TransformOutput();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onProgress(DownloadProgress progress) {
        Logger2.log("ObFontConfigManager", " PRDownloader onProgress " + progress);
    }

    @Override
    public SampleSink createAdapter(int i, int i2) {
        return new EmptySampleSink();
    }

    // Applies the selected insets as view padding and consumes them.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets padding = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.systemOverlays());
        v.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onCancel() {
        Logger2.log(FontConstants.LOG_TAG, " PRDownloader onCancel");
    }

    @Override
    public void onError(DexterError dexterError) {
        int i = kind;
    }

    @Override
    public void onError(Exception exc) {
        switch (kind) {
            case 24:
                Logger2.logException(exc);
                break;
            default:
                Logger2.logException(exc);
                break;
        }
    }

    @Override
    public void onComplete(Callback3 callback3) {
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        throw (T) th;
    }
}
