/*
 * Sets up one object in one of two ways. The ad constructor ties it to an InterstitialAdManager,
 * uses a StreamWrapper as the handler, and starts with a 2000 ms delay, a 1000 ms interval and
 * running set. The other constructor stores an AudioTrack and a new AudioTimestamp. Both
 * onTimerFinished and scheduleNext cast owner and handler to the ad types, so they need the ad
 * constructor.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;

public final class AdTimer {
    public long delay;
    public long interval;
    public boolean running;
    public long endTime;
    /**
     * Holds a StreamWrapper or an AudioTrack, depending on the constructor used.
     */
    public final Object handler;
    public final Object owner;
    /**
     * scheduleNext uses a positive value once and then sets it back to 0.
     */
    public long pendingDelay;

    //InterstitialAd Timer
    public AdTimer(InterstitialAdManager interstitialAdManager) {
        this.owner = interstitialAdManager;
        this.handler = new StreamWrapper(this);
        this.delay = 2000;
        this.interval = 1000;
        this.running = true;
    }

    public AdTimer(AudioTrack audioTrack) {
        this.handler = audioTrack;
        this.owner = new AudioTimestamp();
    }
    public void onTimerFinished() {
        AppLogger.log("InterstitialAdHandler", " onFinish : ");
        InterstitialAdManager manager = (InterstitialAdManager) owner;
        AdCloseListener2 adListener = manager.closeListener;
        if (adListener instanceof AdEventListener) {
            ((AdEventListener) adListener).onCountdownFinished();
        }

        // Show full screen ad
        AppLogger.log("InterstitialAdHandler", " showAd : ");
        // Shows the ad only when the device is online, the ad and request exist and the ad is
        // loaded. Otherwise the close listener, if set, gets onNotLoadedYet so the caller can go
        // on.
        if (ConnectivityUtil.isOnline(manager.activity) && manager.interstitialAd != null && manager.adRequest != null && InterstitialAdManager.isLoaded(manager.interstitialAd)) {
            manager.interstitialAd.show(manager.activity);
            AppLogger.log("InterstitialAdHandler", " showAd : interstitialAd : " + manager.adRequest.toString());
        } else if (manager.closeListener != null) {
            AppLogger.log("InterstitialAdHandler", " showAd : notLoadedYetGoAhead CALLBACK SEND");
            manager.closeListener.onNotLoadedYet();
        }
    }

    public void scheduleNext() {
        long delay = pendingDelay;
        if (delay > 0) {
            this.delay = delay;
            // Example: elapsedRealtime 10000 and pendingDelay 3000 give endTime 13000.
            this.endTime = SystemClock.elapsedRealtime() + this.delay;

            Handler handler = (StreamWrapper) this.handler;
            handler.sendMessage(handler.obtainMessage(1));

            // Reset so a second call posts nothing until a new delay is set.
            pendingDelay = 0L;
        }
    }
}
