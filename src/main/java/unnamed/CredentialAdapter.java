package unnamed;

import android.app.Activity;
import android.os.CancellationSignal;
import android.view.View;

import java.util.concurrent.Executor;

public final class CredentialAdapter implements PageTransformer {
    public final Activity context;

    public CredentialAdapter(Activity context, int variant) {
        this.context = context;
    }

    @Override
    public void transformPage(float position, View page) {


        // Scale is 0.98 at the centre, 0.83 at one page away, and keeps shrinking beyond, e.g.
        // 0.68 at position 2.
        page.setScaleX(0.83f + 0.15f * (1 - Math.abs(position)));
        if (AppUtils2.isTablet(context)) {
            // Shifts by a seventh of the page width per position on tablets and by 1/5.5 on
            // phones, e.g. width 700 at position 1 gives -100.
            page.setTranslationX(-position * page.getWidth() / 7);
            page.requestLayout();
        } else {
            page.setTranslationX(-position * page.getWidth() / 5.5f);
            page.requestLayout();
        }

    }

    /**
     * Sign-out's "clear credential state". No credential provider is part of this build, so the
     * request ends, on the given executor, in the callback's error as it does on a device without
     * one.
     */
    public void clearCredentials(Object request, CancellationSignal cancellationSignal, Executor executor, ResultListener callback) {
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            return;
        }
        executor.execute(() -> callback.onError2(new IllegalStateException("no credential provider")));
    }

}
