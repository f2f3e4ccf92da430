/*
 * Full-screen ad callback whose kind picks both the owner type and the slot to reset: kinds 0 to 4
 * cast target to an InterstitialAdManager, each tied to one ad slot and ClickSource, and any other
 * kind casts it to a FullScreenAdHolder. On dismissal an interstitial kind empties its slot and
 * currentAd, requests a replacement only when isRequiredNewInterstitial is set, then tells the
 * close listener; the holder kind notifies its listener and then clears itself. On a show failure
 * each interstitial kind only forwards to the close listener, while the holder kind forwards the
 * error with a shared message.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback  {

    /**
     * 0 is the interstitial5Ad slot, 1 interstitial4Ad, 2 saveAd, 3 insideEditorAd, 4 cardClickAd;
     * any other value means a rewarded-ad holder.
     */
    public final int kind;
    /**
     * The runtime type must match kind, or the casts below throw ClassCastException.
     */
    public final Object target;


    /**
     * Note the argument order: target first, then kind.
     */
    public FullScreenCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Object owner = this.target;
        switch(this.kind) {
            case 0:
                Logger4.log("InterstitialAdHandler", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_5");
                ((InterstitialAdManager)owner).interstitial5Ad = null;
                ((InterstitialAdManager)owner).currentAd = null;
                // The flag is reset before the request so one dismissal starts at most one reload;
                // when it is false no new ad is requested here.
                if (((InterstitialAdManager)owner).isRequiredNewInterstitial) {
                    ((InterstitialAdManager)owner).isRequiredNewInterstitial = false;
                    ((InterstitialAdManager)owner).requestNewInterstitialAd(ClickSource.INTERSTITIAL_5);
                }

                Logger4.log("InterstitialAdHandler", "onAdDismissedFullScreenContent : mInterstitialAd Closed");
                // The listener runs after the slot is emptied and any reload has started, so it
                // sees the ad as gone.
                AdCloseListener2 listener = ((InterstitialAdManager)owner).closeListener;
                if (listener != null) {
                    listener.onAdClosed();
                }
                break;
            case 1:
                Logger4.log("InterstitialAdHandler", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_4");
                ((InterstitialAdManager)owner).interstitial4Ad = null;
                ((InterstitialAdManager)owner).currentAd = null;
                // Same sequence as kind 0, for the interstitial-4 slot and
                // ClickSource.INTERSTITIAL_4.
                if (((InterstitialAdManager)owner).isRequiredNewInterstitial) {
                    ((InterstitialAdManager)owner).isRequiredNewInterstitial = false;
                    ((InterstitialAdManager)owner).requestNewInterstitialAd(ClickSource.INTERSTITIAL_4);
                }

                Logger4.log("InterstitialAdHandler", "mInterstitialAd Closed");
                listener = ((InterstitialAdManager)owner).closeListener;
                if (listener != null) {
                    listener.onAdClosed();
                }
                break;
            case 2:
                Logger4.log("InterstitialAdHandler", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_save");
                ((InterstitialAdManager)owner).saveAd = null;
                ((InterstitialAdManager)owner).currentAd = null;
                // Same sequence, for the save slot and ClickSource.SAVE.
                if (((InterstitialAdManager)owner).isRequiredNewInterstitial) {
                    ((InterstitialAdManager)owner).isRequiredNewInterstitial = false;
                    ((InterstitialAdManager)owner).requestNewInterstitialAd(ClickSource.SAVE);
                }

                Logger4.log("InterstitialAdHandler", "mInterstitialAd Closed");
                listener = ((InterstitialAdManager)owner).closeListener;
                if (listener != null) {
                    listener.onAdClosed();
                }
                break;
            case 3:
                Logger4.log("InterstitialAdHandler", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_inside_editor");
                ((InterstitialAdManager)owner).insideEditorAd = null;
                ((InterstitialAdManager)owner).currentAd = null;
                // Same sequence, for the inside-editor slot and ClickSource.INSIDE_EDITOR.
                if (((InterstitialAdManager)owner).isRequiredNewInterstitial) {
                    ((InterstitialAdManager)owner).isRequiredNewInterstitial = false;
                    ((InterstitialAdManager)owner).requestNewInterstitialAd(ClickSource.INSIDE_EDITOR);
                }

                Logger4.log("InterstitialAdHandler", "mInterstitialAd Closed");
                listener = ((InterstitialAdManager)owner).closeListener;
                if (listener != null) {
                    listener.onAdClosed();
                }
                break;
            case 4:
                Logger4.log("InterstitialAdHandler", "onAdDismissedFullScreenContent: getInstance_Of_FullScreenContentCallback_card_click");
                ((InterstitialAdManager)owner).cardClickAd = null;
                ((InterstitialAdManager)owner).currentAd = null;
                // Logs the flag before it is reset, so the log shows whether a reload will follow.
                Logger4.log("InterstitialAdHandler", " onAdDismissedFullScreenContent : isRequiredNewInterstitial:" + ((InterstitialAdManager)owner).isRequiredNewInterstitial);
                // Same sequence as the other interstitial kinds, for ClickSource.CARD_CLICK.
                if (((InterstitialAdManager)owner).isRequiredNewInterstitial) {
                    ((InterstitialAdManager)owner).isRequiredNewInterstitial = false;
                    ((InterstitialAdManager)owner).requestNewInterstitialAd(ClickSource.CARD_CLICK);
                }

                Logger4.log("InterstitialAdHandler", "mInterstitialAd Closed");
                listener = ((InterstitialAdManager)owner).closeListener;
                if (listener != null) {
                    listener.onAdClosed();
                }
                break;
            default:
                Logger4.log("RewardedAdHandler", "onAdDismissedFullScreenContent: ");

                // Any kind above 4 is treated as a holder. Its callback is notified before rewardedAd
                // is dropped and clear() runs, so the callback still sees the holder's state.
                FullScreenAdHolder holder = (FullScreenAdHolder)owner;
                AdCallback callback = holder.adHandlerListener;
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                } else {
                    Logger4.log("RewardedAdHandler", "fullScreenContentCallback GETTING NULL.");
                }

                if (holder.rewardedAd != null) {
                    holder.rewardedAd = null;
                }
                // clear() runs whether or not a listener was present.
                holder.clear();
        }

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Object owner = this.target;
        switch(this.kind) {
            // No interstitial kind clears its slot or requests a new ad on failure; only the close
            // listener hears of it.
            case 0:
                Logger4.log("InterstitialAdHandler", " onAdFailedToShowFullScreenContent getInstance_Of_FullScreenContentCallback_5: ");
                AdCloseListener2 listener = ((InterstitialAdManager)owner).closeListener;
                if (listener != null) {
                    listener.onAdFailedToShow();
                }
                break;
            case 1:
                Logger4.log("InterstitialAdHandler", " onAdFailedToShowFullScreenContent :getInstance_Of_FullScreenContentCallback_4 ");
                listener = ((InterstitialAdManager)owner).closeListener;
                if (listener != null) {
                    listener.onAdFailedToShow();
                }
                break;
            case 2:
                Logger4.log("InterstitialAdHandler", " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_save");
                listener = ((InterstitialAdManager)owner).closeListener;
                if (listener != null) {
                    listener.onAdFailedToShow();
                }
                break;
            case 3:
                Logger4.log("InterstitialAdHandler", " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_inside_editor");
                listener = ((InterstitialAdManager)owner).closeListener;
                if (listener != null) {
                    listener.onAdFailedToShow();
                }
                break;
            case 4:
                Logger4.log("InterstitialAdHandler", " onAdFailedToShowFullScreenContent : getInstance_Of_FullScreenContentCallback_card_click");
                listener = ((InterstitialAdManager)owner).closeListener;
                if (listener != null) {
                    listener.onAdFailedToShow();
                }
                break;
            default:
                Logger4.log("RewardedAdHandler", " onAdFailedToShowFullScreenContent : ");
                // A null error ends here without notifying anyone, as does a missing listener
                // below.
                if (error == null) {
                    return;
                }

                AdCallback callback = ((FullScreenAdHolder)owner).adHandlerListener;
                if (callback == null) {
                    return;
                }

                // The message text is read from the AdManager singleton at the time of the
                // failure.
                callback.onShowFailed(AdManager.getInstance().rewardedShowFailMessage, error);
        }

    }
}
