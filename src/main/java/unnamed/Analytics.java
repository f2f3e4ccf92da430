package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Entry points for analytics and the pro screen used by the editor and the paywalls: the shared
 * analytics sender and Gson holder (TypedHolder), event bundles, and opening the purchase screen
 * from an editor tool that needs the pro plan.
 */
public final class Analytics {
    private Analytics() {
    }

    /** The instance that sends analytics events. */
    public static TypedHolder getSharedInstance() {
        return TypedHolder.getSharedInstance();
    }

    /** The instance that holds the app's Gson configurations. */
    public static TypedHolder getMainInstance() {
        return TypedHolder.getMainInstance();
    }

    /** Same as bundleOf. */
    public static Bundle createBundle(String key, String value) {
        return bundleOf(key, value);
    }

    /** A bundle with one string. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Puts key/value into the bundle and returns a builder that starts with prefix, so the caller
     * can append the rest of the event name.
     */
    public static StringBuilder putClickFrom(String key, String value, Bundle bundle, String prefix) {
        bundle.putString(key, value);
        return new StringBuilder(prefix);
    }

    /**
     * Opens the purchase screen over the editor, with the two key/value pairs telling where it
     * came from (menu and source). Nothing opens while the editor has no live activity.
     */
    public static void openProScreen(String key1, String value1, String key2, String value2, CardEditorFragment editor) {
        if (editor == null) return;
        Activity activity = editor.activity;
        if (!(activity instanceof FragmentActivity) || !AppUtils2.isContextAlive(activity)) return;
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        PurchaseScreenManager.getInstance().showPurchaseScreen((FragmentActivity) activity, bundle, null);
    }

    /** Same as openProScreen. */
    public static void launchProScreen(String key1, String value1, String key2, String value2, CardEditorFragment editor) {
        openProScreen(key1, value1, key2, value2, editor);
    }

    /** Same as openProScreen. */
    public static void openPurchaseScreen(String key1, String value1, String key2, String value2, CardEditorFragment editor) {
        openProScreen(key1, value1, key2, value2, editor);
    }

    /** Same as openProScreen. */
    public static void startProActivity(String key1, String value1, String key2, String value2, CardEditorFragment editor) {
        openProScreen(key1, value1, key2, value2, editor);
    }
}
