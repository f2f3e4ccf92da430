package unnamed;

import android.view.View;

/**
 * A tap on one of the app's own (in-house) ads: the ad's link (its store page) opens in whatever
 * app handles it.
 */
public final class AdClickListener implements View.OnClickListener {
    public final NativeAdManager manager;
    public final Integer adsId;
    public final String url;

    public AdClickListener(NativeAdManager manager, Integer adsId, String url) {
        this.manager = manager;
        this.adsId = adsId;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        NativeAdManager.openBrowser(manager, NativeAdManager.getActivity(manager), url);
    }
}
