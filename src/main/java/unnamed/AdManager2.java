package unnamed;

/**
 * The ad manager as the template, sticker and post screens reach it. It is the app's one
 * AdManager: banners, interstitials with their timer, and rewarded ads.
 */
public final class AdManager2 {

    private AdManager2() {
    }

    public static AdManager getInstance() {
        return AdManager.getInstance();
    }
}
