/*
 * Abstract base for per-activity delegates: subclasses implement the lifecycle, window-feature,
 * content-view, title and action-mode hooks, while the statics hold state shared by every delegate
 * in the process. That shared state covers the locale lists, a cached opt-in flag for auto-storing
 * locales, and a weakly held list of delegates guarded by its own lock. isAutoStoreLocalesOptedIn
 * resolves the flag from service meta-data and reuses it afterwards, and removeActivityDelegate
 * drops one delegate from the list.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppLocalesMetadataHolderService;

import java.lang.ref.WeakReference;

public abstract class AppCompatDelegate {
    public static final int DEFAULT_NIGHT_MODE = -100;
    public static final SerialExecutor delegateFactory = new SerialExecutor(new ThreadExecutor(1));
    public static LocaleListCompat sRequestedAppLocales = null;
    public static LocaleListCompat sStoredAppLocales = null;
    public static Boolean sAutoStoreLocales = null;
    public static boolean sFrameworkLocaleStored = false;
    public static final WeakReferenceList sActivityDelegates = new WeakReferenceList(0);
    /**
     * removeActivityDelegate holds this lock for its whole pass over sActivityDelegates.
     */
    public static final Object sActivityDelegatesLock = new Object();
    public static final Object sAppLocalesStorageLock = new Object();

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onStop();

    public abstract boolean hasWindowFeature(int i);

    public abstract void requestWindowFeature(int i);

    public abstract void setContentView(View view);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setTitle(CharSequence charSequence);

    public abstract ActionModeCallback2 startSupportActionMode(ActionModeCallback actionModeCallback);

    public static boolean isAutoStoreLocalesOptedIn(Context context) {
        // Null means not yet resolved; once a value is set, later calls return it without querying
        // the package manager.
        if (sAutoStoreLocales == null) {
            try {
                int i = AppLocalesMetadataHolderService.a;
                // 0x80 is PackageManager's GET_META_DATA flag, OR-ed with PackageFlags.getFlags(),
                // so the service's meta-data bundle is filled in.
                BaseBundle bundle = context.getPackageManager().getServiceInfo(new ComponentName(context, AppLocalesMetadataHolderService.class), PackageFlags.getFlags() | 0x80).metaData;
                if (bundle != null) {
                    sAutoStoreLocales = Boolean.valueOf(bundle.getBoolean("autoStoreLocales"));
                }
            } catch (PackageManager.NameNotFoundException unused) {
                // A missing service component counts as opted out, and that false is cached as
                // well.
                sAutoStoreLocales = false;
            }
        }
        return sAutoStoreLocales;
    }

    public static void removeActivityDelegate(ActivityDelegate activityDelegate) {
        synchronized (sActivityDelegatesLock) {
            WeakReferenceList weakReferenceList = sActivityDelegates;
            weakReferenceList.getClass();
            ArrayMapIterator it = new ArrayMapIterator(weakReferenceList);
            while (it.hasNext()) {
                AppCompatDelegate appCompatDelegate = (AppCompatDelegate) ((WeakReference) it.next()).get();
                // Removes the given delegate and also prunes any entry whose referent was garbage
                // collected; removal goes through the iterator so the walk stays valid.
                if (appCompatDelegate == activityDelegate || appCompatDelegate == null) {
                    it.remove();
                }
            }
        }
    }
}
