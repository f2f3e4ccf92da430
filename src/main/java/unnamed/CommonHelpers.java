package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Parsing of remote-config JSON into its model, and starting a fragment transaction.
 */
public final class CommonHelpers {
    private static final Gson GSON = new Gson();

    private CommonHelpers() {
    }

    /** The JSON as an object of the class, or null when it does not parse. */
    public static <T> T parseJson(Class<T> type, String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** A new transaction on the fragment manager (the second argument names the same manager). */
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager owner) {
        return fragmentManager.beginTransaction();
    }
}
