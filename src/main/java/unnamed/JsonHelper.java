package unnamed;

import com.google.gson.Gson;

/**
 * The Gson instances used to write request bodies: both serialise every field (no @Expose
 * filtering). getPlainGson is the app's shared plain Gson.
 */
public final class JsonHelper {
    private static JsonHelper instance;
    private Gson gson;

    private JsonHelper() {
    }

    public static synchronized JsonHelper getInstance() {
        if (instance == null) instance = new JsonHelper();
        return instance;
    }

    /** The app's shared plain Gson. */
    public Gson getPlainGson() {
        return TypedHolder.getMainInstance().getPlainGson();
    }

    /** A plain Gson kept by this helper. */
    public synchronized Gson getGson() {
        if (gson == null) gson = new Gson();
        return gson;
    }
}
