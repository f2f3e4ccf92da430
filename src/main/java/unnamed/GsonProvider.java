package unnamed;

import com.google.gson.Gson;

/**
 * Static access to the app's shared Gson instances (kept by {@link TypedHolder}): a plain one, one
 * limited to {@code @Expose} fields for the server models, and one for stored purchases.
 */
public final class GsonProvider {

    private GsonProvider() {
    }

    /** Plain Gson: every field. */
    public static Gson getGson() {
        return TypedHolder.getMainInstance().getPlainGson();
    }

    /** Reads server models: only {@code @Expose} fields. */
    public static Gson getDeserializingGson() {
        return TypedHolder.getMainInstance().getExposeGson();
    }

    /** Writes server models: only {@code @Expose} fields, NaN and infinities allowed. */
    public static Gson getSerializingGson() {
        return TypedHolder.getMainInstance().getExposeGson();
    }

    /** Stores and restores purchases: every field, NaN and infinities allowed. */
    public static Gson getPurchaseGson() {
        return TypedHolder.getMainInstance().getSpecialGson();
    }
}
