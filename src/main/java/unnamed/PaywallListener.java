package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Hears how a paywall step ended: cancelled, finished, or done and handing the activity back so
 * the caller can go on (e.g. resume the editor or show an offer). Each implementer reacts only to
 * the events it cares about.
 */
public interface PaywallListener {

    /** The paywall was closed without going on. */
    default void onCancelled() {
    }

    /** The paywall step is over; the activity is there to go on with. */
    default void onActivityAvailable(FragmentActivity activity) {
    }

    /** The paywall flow finished. */
    default void onFinished() {
    }
}
