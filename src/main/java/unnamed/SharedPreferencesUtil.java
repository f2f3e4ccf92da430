/*
 * Checks both arguments with Preconditions2, then returns the Context's result for deleting the
 * named preferences file.
 */
package unnamed;

import android.content.Context;

public abstract class SharedPreferencesUtil {
    public static final boolean deleteSharedPreferences(Context context, String name) {
        Preconditions2.checkNotNull(context, "context");
        Preconditions2.checkNotNull(name, "name");
        return context.deleteSharedPreferences(name);
    }
}
