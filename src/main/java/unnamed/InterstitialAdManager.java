package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The app's interstitial ad handler: five ad slots (card click, save, inside editor, 4 and 5),
 * each with its unit id, load callback, full-screen callback and loading flag, plus the timer
 * that shows a loaded ad after a short countdown. AdManager fills the ids and callbacks and keeps
 * one shared instance. Ads come from the ads SDK stand-in, which never fills a request, so the
 * slots stay empty and screens go ahead without an ad.
 */
public class InterstitialAdManager {

    public Context context;
    public Activity activity;
    public AdCloseListener2 closeListener;
    public AdEventListener adListener;
    public ClickSource clickSource;
    public boolean isRequiredNewInterstitial;
    public AdTimer timer;
    public AdRequest adRequest;
    /** The ad picked for the current show request, and the one on screen. */
    public InterstitialAd interstitialAd;
    public InterstitialAd currentAd;

    public InterstitialAd cardClickAd;
    public InterstitialAd saveAd;
    public InterstitialAd insideEditorAd;
    public InterstitialAd interstitial4Ad;
    public InterstitialAd interstitial5Ad;

    public String cardClickAdUnitId = "";
    public String saveAdUnitId = "";
    public String insideEditorAdUnitId = "";
    public String interstitialAd4UnitId = "";
    public String interstitialAd5UnitId = "";

    public FullScreenCallback cardClickAdCallback;
    public FullScreenCallback saveAdCallback;
    public FullScreenCallback insideEditorAdCallback;
    public FullScreenCallback interstitialAd4Callback;
    public FullScreenCallback interstitialAd5Callback;

    public InterstitialListenerB cardClickAdListener;
    public InterstitialListenerB saveAdListener;
    public InterstitialListenerB insideEditorAdListener;
    public InterstitialListenerB interstitialAd4Listener;
    public InterstitialListenerB interstitialAd5Listener;

    public boolean isCardClickAdLoading;
    public boolean isSaveAdLoading;
    public boolean isInsideEditorAdLoading;
    public boolean isInterstitialAd4Loading;
    public boolean isInterstitialAd5Loading;

    /** The handler AdManager shares. */
    public static InterstitialAdManager getInstance() {
        return AdManager.getInstance().getInterstitialHandler();
    }

    public static boolean isLoaded(InterstitialAd ad) {
        return ad != null;
    }

    public static boolean isAdReady(InterstitialAd ad) {
        return ad != null;
    }

    /** Creates the show countdown once. */
    public final void initTimer() {
        if (timer == null) {
            timer = new AdTimer(this);
        }
    }

    /** Asks the ads SDK for a new ad in the slot of the given source (once at a time per slot). */
    public final void requestNewInterstitialAd(ClickSource source) {
        if (source == null || context == null || AdManager.getInstance().isPurchaseAdFreeUser()) {
            return;
        }
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        switch (source) {
            case CARD_CLICK:
                if (!isCardClickAdLoading && cardClickAdListener != null) {
                    isCardClickAdLoading = true;
                    InterstitialAd.load(context, cardClickAdUnitId, adRequest, cardClickAdListener);
                }
                break;
            case SAVE:
                if (!isSaveAdLoading && saveAdListener != null) {
                    isSaveAdLoading = true;
                    InterstitialAd.load(context, saveAdUnitId, adRequest, saveAdListener);
                }
                break;
            case INSIDE_EDITOR:
                if (!isInsideEditorAdLoading && insideEditorAdListener != null) {
                    isInsideEditorAdLoading = true;
                    InterstitialAd.load(context, insideEditorAdUnitId, adRequest, insideEditorAdListener);
                }
                break;
            case INTERSTITIAL_4:
                if (!isInterstitialAd4Loading && interstitialAd4Listener != null) {
                    isInterstitialAd4Loading = true;
                    InterstitialAd.load(context, interstitialAd4UnitId, adRequest, interstitialAd4Listener);
                }
                break;
            default:
                if (!isInterstitialAd5Loading && interstitialAd5Listener != null) {
                    isInterstitialAd5Loading = true;
                    InterstitialAd.load(context, interstitialAd5UnitId, adRequest, interstitialAd5Listener);
                }
                break;
        }
    }

    /**
     * Shows the ad of the source with the given ordinal (see ClickSource), or tells the listener
     * to go ahead when none is loaded.
     */
    public final void showAd(Activity activity, Object listener, int source, boolean requiredNew) {
        ClickSource[] sources = ClickSource.values();
        if (source < 0 || source >= sources.length) {
            return;
        }
        AdCloseListener2 closeListener = listener instanceof AdCloseListener2 ? (AdCloseListener2) listener : null;
        AdManager.getInstance().showInterstitialAd(activity, closeListener, sources[source], requiredNew);
    }

    /** Stops the countdown while the screen is paused. */
    public final void pause() {
        AdManager.getInstance().pauseTimer();
    }

    public final void resume() {
        AdManager.getInstance().resumeTimer();
    }

    /** Drops the countdown, the screen and every loaded ad. */
    public final void destroy() {
        AdManager.getInstance().cancelTimer();
        activity = null;
        closeListener = null;
        interstitialAd = null;
        currentAd = null;
        cardClickAd = null;
        saveAd = null;
        insideEditorAd = null;
        interstitial4Ad = null;
        interstitial5Ad = null;
    }
}
