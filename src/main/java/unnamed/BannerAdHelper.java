package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loads an adaptive banner into a screen's ad container. Buyers of the ad-free plan, and users
 * for whom ads may not be requested, get no banner: the container is hidden instead.
 */
public final class BannerAdHelper {
    public final Activity activity;

    public BannerAdHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts {@code adView} in {@code container}, sized as an anchored adaptive banner for the
     * screen width, and asks it to load {@code adUnitId}.
     */
    public void loadAdaptiveBanner(FrameLayout container, AdView adView, Activity activity, String adUnitId) {
        if (container == null) {
            return;
        }
        if (!AppUtils2.isContextAlive(activity) || adView == null || adUnitId == null || adUnitId.isEmpty()
                || AppStateStore.getInstance().isPurchasedAdFree()
                || AdManager.getInstance().isPurchaseAdFreeUser()
                || !AdManager.getInstance().canRequestAds()) {
            container.setVisibility(View.GONE);
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int widthPixels = container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
        int widthDp = (int) (widthPixels / metrics.density);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp));
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
