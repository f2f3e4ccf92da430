package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Purchase-screen settings from Remote Config. getPurchaseBanners gives the banner list of the
 * purchase screen (Remote Config key "purchase_screen_banners", a JSON array); null when it is not
 * set or not valid JSON.
 */
public final class PurchaseConfigStore {
    public static final String KEY_PURCHASE_BANNERS = "purchase_screen_banners";

    private static PurchaseConfigStore instance;

    private PurchaseConfigStore() {
    }

    public static synchronized PurchaseConfigStore getInstance() {
        if (instance == null) {
            instance = new PurchaseConfigStore();
        }
        return instance;
    }

    public JSONArray getPurchaseBanners() {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        if (config.remoteConfig == null) {
            return null;
        }
        String json = config.remoteConfig.getString(KEY_PURCHASE_BANNERS);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
