/*
 * Base for pickers that launch an activity for a result, hosted by an Activity (request code 3111)
 * or a FontPickerFragment (7555). resolveActivity prefers the direct activity and falls back to
 * the fragment's host; the preference helpers and the file-provider authority build on it.
 * startPickerActivity can add the allow-multiple extra, then launches from the activity or else
 * from the fragment, so the result returns to whichever one started it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public abstract class MediaPickerBase {

    public static final int DEFAULT_FLAG = 0;

    public Activity activity;
    public FontPickerFragment fragment;
    public boolean allowMultiple;
    public final int requestCode;
    public int limit = 100;

    public MediaPickerBase(Activity activity) {
        this.activity = activity;
        requestCode = 3111;
        // Both constructors read preferences at once; with a fragment not yet attached to an
        // activity, nothing is read.
        loadPreferences();
    }

    public MediaPickerBase(FontPickerFragment fragmentFont) {
        this.fragment = fragmentFont;
        requestCode = 7555;
        loadPreferences();
    }

    /**
     * Returns null when neither the activity nor the fragment's host is present.
     */
    public final Activity resolveActivity() {
        if (StreamUtils.isPresent(activity)) {
            return activity;
        } else if (fragment != null && StreamUtils.isPresent(fragment.getActivity())) {
            return fragment.getActivity();
        }
        return null;
    }

    public final String getFileProviderAuthority() {
        if (StreamUtils.isPresent(resolveActivity())) {
            String package_name = resolveActivity().getPackageName();
            // For a package "a.b" this yields "a.b.multipicker.fileprovider"; with no activity it
            // returns an empty string.
            return package_name + ".multipicker.fileprovider";
        }
        return "";
    }

    public final void loadPreferences() {
        if (StreamUtils.isPresent(resolveActivity())) {
            Context context = resolveActivity();
            SharedPreferences settings = StreamUtils.isPresent(context) ?
                    context.getSharedPreferences("com.kbeanie.multipicker.preferences", Context.MODE_PRIVATE) : null;
            settings.getBoolean("key_debug", false);
        }
    }

    public final void saveFolderName(String fileName) {
        if (StreamUtils.isPresent(resolveActivity())) {
            Context context = resolveActivity();
            SharedPreferences prefs = StreamUtils.isPresent(context) ?
                    context.getSharedPreferences("com.kbeanie.multipicker.preferences", Context.MODE_PRIVATE) : null;
            // Empty names are not stored; a null name throws here.
            if (!fileName.isEmpty()) {
                prefs.edit().putString("folder_name", fileName).apply();
            }
        }
    }

    public final void startPickerActivity(int code, Intent intent) {

        // Only the directly supplied activity is used here, so a fragment-based picker always
        // takes the fragment path below.
        final Activity act = activity;

        if (allowMultiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        try {
            if (StreamUtils.isPresent(act)) {
                act.startActivityForResult(intent, code);
                return;
            }
        } catch (ActivityNotFoundException e) {
            throw e;
        }

        // Fall back to the fragment when the activity is not usable
        if (fragment == null) {
            return;
        }
        try {
            // If the fragment has no host activity, nothing is launched and no error is raised.
            if (StreamUtils.isPresent(fragment.getActivity())) {
                fragment.startActivityForResult(intent, code);
            }
        } catch (ActivityNotFoundException e) {
            throw e;
        }
    }
}
