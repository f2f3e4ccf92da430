/*
 * Serves a Fragment's lifecycle, saved-state registry, ViewModel store and default ViewModel
 * creation extras from one owner object. The lifecycle and saved-state objects are created lazily
 * by ensureInitialized on the first getter call, which also runs readyCallback once.
 * handleLifecycleEvent depends on that setup having already happened.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.Map;

public final class FragmentViewModelOwner implements
        DefaultCreationExtrasOwner,
        SavedStateOwner,
        LifecycleOwner {

    public final Fragment fragment;
    public final DisposableRegistry viewModelStore;
    public final java.lang.Runnable readyCallback;

    public EventRegistry lifecycleRegistry = null;
    public SavedStateController savedStateController = null;

    public FragmentViewModelOwner(
            Fragment fragment,
            DisposableRegistry viewModelStore,
            java.lang.Runnable readyCallback
    ) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
        this.readyCallback = readyCallback;
    }

    /**
     * Throws NullPointerException if called before ensureInitialized or any getter, since
     * lifecycleRegistry is still null then.
     */
    public void handleLifecycleEvent(Event2 event) {
        lifecycleRegistry.handleEvent(event);
    }

    /**
     * The null check makes setup run at most once. The controller is attached before readyCallback
     * runs, so attach has already happened when the callback executes.
     */
    public void ensureInitialized() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new EventRegistry(this);
            SavedStateRegistryController controller = new SavedStateRegistryController(this,
                    new OwnerCallback(this, 8));
            savedStateController = new SavedStateController(controller);
            controller.attach();
            readyCallback.run();
        }
    }

    /**
     * Extras always hold the fragment and this owner. The Application entry is added only when
     * unwrapping finds one, and the arguments entry only when the fragment has arguments.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        Fragment fragment = this.fragment;
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        Context context = fragment.requireContext().getApplicationContext();

        // Unwrap the context until the Application is reached
        Application application = null;
        // The loop stops at the first Application, or at a context that is not a ContextWrapper;
        // in the latter case application stays null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Application) {
                application = (Application) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        CreationExtras extras = new MutableCreationExtras(0);
        Map map = extras.map;
        if (application != null) {
            map.put(AndroidViewModelFactory.APPLICATION_KEY, application);
        }
        map.put(ViewModelKeys.OWNER_FRAGMENT_KEY, fragment);
        map.put(ViewModelKeys.OWNER_KEY, this);
        if (fragment.getArguments() != null) {
            map.put(ViewModelKeys.ARGUMENTS_KEY, fragment.getArguments());
        }
        return extras;
    }

    @Override
    public Lifecycle getLifecycle() {
        ensureInitialized();
        return lifecycleRegistry;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return savedStateController.savedStateRegistry;
    }

    @Override
    public DisposableRegistry getViewModelStore() {
        ensureInitialized();
        return viewModelStore;
    }
}
