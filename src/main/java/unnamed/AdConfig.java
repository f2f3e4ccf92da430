package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Ad and purchase state as the font screens read it. isPremium is re-read from the stored purchase
 * flags (the font picker's setting and the app's ad-free purchase) each time getInstance() is
 * called; it is never set to true any other way. Assets come from the font picker's AssetManager.
 */
public final class AdConfig {

    private static AdConfig instance;

    /** True only when a purchase is stored. */
    public boolean isPremium;

    private AdConfig() {
    }

    public static synchronized AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        instance.isPremium = Boolean.TRUE.equals(ObFontConfigManager.getInstance().isPurchased)
                || StateStoreHost.getInstance().isPurchasedAdFree();
        return instance;
    }

    public AssetManager getAssetManager(Context context) {
        return ObFontConfigManager.getInstance().getAssetManager(context);
    }
}
