package unnamed;

import android.app.Activity;
import android.os.CancellationSignal;
import android.view.View;

import java.util.concurrent.ExecutorService;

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

    public void clearCredentialStateAsync(ClearCredentialRequest request, CancellationSignal cancellationSignal, ExecutorService executor, CredentialCallback callback) {
        ClearCredentialProvider provider = ProviderFactory.findProvider(new ProviderFactory(context), request.providerOption);
        // With no matching provider the error goes to the callback; nothing is thrown.
        if (provider == null) {
            callback.onError(new ClearCredentialException("clearCredentialStateAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
            return;
        }
        provider.onClearCredential(request, cancellationSignal, executor, callback);
    }

}
