package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The sample templates shown in the purchase screen's banner, read once from the bundled asset
 * {@code purchase_banner_templates.json}: one array per country code ("us", "ng", "in", "za",
 * "uk", "global") and one for users whose goal is scheduling posts ("schedule_post"). A missing
 * asset or key gives no items.
 */
public final class TemplateJsonStore {

    public static final String ASSET_NAME = "purchase_banner_templates.json";

    private static TemplateJsonStore instance;

    private final JSONObject data;

    private TemplateJsonStore(JSONObject data) {
        this.data = data;
    }

    public static synchronized TemplateJsonStore getInstance() {
        if (instance == null) {
            instance = new TemplateJsonStore(load(TaggedHolder2.appContext));
        }
        return instance;
    }

    private static JSONObject load(Context context) {
        if (context == null) {
            return new JSONObject();
        }
        try (InputStream in = context.getAssets().open(ASSET_NAME)) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The templates for a country code (lower case), or null when there are none. */
    public JSONArray getCountryItems(String countryCode) {
        return data.optJSONArray(countryCode);
    }

    /** The templates for users who want to schedule posts, or null when there are none. */
    public JSONArray getSchedulePostItems() {
        return data.optJSONArray("schedule_post");
    }
}
