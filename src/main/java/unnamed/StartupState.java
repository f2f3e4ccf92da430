package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * One-time setup the font picker screens need before their first layout: vector drawables are
 * allowed to load from resources on every API level. Created once by StartupStateHolder.
 */
public final class StartupState {
    /** Whether vector drawables are loaded from resources. */
    public final boolean vectorsFromResources;

    StartupState() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        this.vectorsFromResources = AppCompatDelegate.isCompatVectorFromResourcesEnabled();
    }
}
