/*
 * A Runnable that performs one of two deferred jobs, chosen by which constructor set kind. Kind 0
 * passes the timestamp, string and context to ActivityLifecycleTracker.b. Kind 1 builds a
 * MediaPeriodEvent from the target object and timestamp and records it with id 26 through the
 * player's K field. When the target is the player's current l0, it also sends a PlayerEvent.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

public final class DeferredTask2 implements Runnable {
    public final int kind;
    public final long timestamp;
    public final Object payload;
    public final Object context;

    public DeferredTask2(long timestamp, String payload, Context context) {
        this.kind = 0;
        this.timestamp = timestamp;
        this.payload = payload;
        this.context = context;
    }

    public DeferredTask2(EmojiEditTextDelegate emojiEditTextDelegate, Object obj, long timestamp) {
        this.kind = 1;
        this.payload = emojiEditTextDelegate;
        this.context = obj;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long time = this.timestamp;
        // Only the constructors set kind, to 0 or 1, so every kind other than 0 takes the default
        // branch.
        switch (this.kind) {
            case 0:
                ActivityLifecycleTracker.b(time, (String) this.payload, (Context) this.context);
                break;
            default:
                Object target = this.context;
                EmojiEditTextDelegate emojiEditTextDelegate = (EmojiEditTextDelegate) this.payload;
                emojiEditTextDelegate.getClass();
                String value = jU0.a;
                TD player = ((SurfaceCallbacks) emojiEditTextDelegate.extra).player;
                ov collector = player.K;
                PlaybackEventTime eventTime = collector.J();
                collector.K(eventTime, 26, new MediaPeriodEvent(eventTime, target, time));
                // This is an identity comparison, so the PlayerEvent is sent only when the target
                // is the exact object held in l0.
                if (player.l0 == target) {
                    PlayerEvent playerEvent = new PlayerEvent(3);
                    player.B.e(26, playerEvent);
                    break;
                }
                break;
        }
    }
}
