package unnamed;

import android.app.Application;
import android.os.Bundle;
import kotlin.jvm.functions.Function0;

/**
 * Builds a SavedStateViewModelFactory when invoked, from the activity's application, the activity
 * itself and its intent extras. The extras are null when the activity has no intent.
 */
public final class DefaultFactoryProvider extends LambdaBase implements Function0 {
    final HostActivity activity;

    public DefaultFactoryProvider(HostActivity hostActivity) {
        super(0);
        this.activity = hostActivity;
    }

    @Override
    public final SavedStateViewModelFactory invoke() {
        Application application = this.activity.getApplication();
        Bundle bundle = this.activity.getIntent() != null ? this.activity.getIntent().getExtras() : null;
        return new SavedStateViewModelFactory(application, this.activity, bundle);
    }
}
