/*
 * Reacts to the callbacks of a rating prompt by recording in the shared preferences editor that a
 * rating was given, and by mailing feedback. The value last passed to onVolumeChanged is kept in
 * rating and read by onError, so it must arrive before onError to be sent; otherwise 0 is sent.
 * Only onError depends on the kind of target, casting it to that screen's activity class; the
 * preference writes behave the same for every kind.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.karumi.dexter.R;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;

import java.text.SimpleDateFormat;

/**
 * target holds the Activity that shows the rating prompt; kind picks the screen.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class RatePromptHandler implements PlaybackCallback {
    /**
     * Cases 0 and 2 are matched explicitly; every other value, 1 included, takes the default
     * branches, which in onError treat target as a BusinessCardMainActivityTab.
     */
    public final int kind;
    /**
     * Held as Object and cast only in onError: kind 0 needs any Activity, kind 2 a
     * BusinessCardMainActivity and other kinds a BusinessCardMainActivityTab, or that cast throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Starts at 0 and is overwritten, not accumulated, by each onVolumeChanged call.
     */
    public float rating;

    public RatePromptHandler(Activity activity, int kind) {
        this.kind = kind;
        this.target = activity;
        this.rating = 0f;
    }

    /**
     * Only a true argument writes anything; then every kind stores rate_given as true in the same
     * way, so the switch changes no outcome here.
     */
    @Override
    public void setMuted(boolean isMuted) {
        switch (this.kind) {
            case 0: {

                if (isMuted) {
                    // The store's sink is cast to SharedPreferences.Editor, so it must hold one;
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    AppStateStore appStateStore = AppStateStore.getInstance();
                    ((SharedPreferences.Editor) appStateStore.sink).putBoolean("rate_given", true);
                    ((SharedPreferences.Editor) appStateStore.sink).apply();
                }
                return;
            }
            case 2: {
                if (isMuted) {
                    AppStateStore appStateStore = AppStateStore.getInstance();
                    ((SharedPreferences.Editor) appStateStore.sink).putBoolean("rate_given", true);
                    ((SharedPreferences.Editor) appStateStore.sink).apply();
                }
                return;
            }
            default: {

                if (isMuted) {
                    AppStateStore appStateStore = AppStateStore.getInstance();
                    ((SharedPreferences.Editor) appStateStore.sink).putBoolean("rate_given", true);
                    ((SharedPreferences.Editor) appStateStore.sink).apply();
                }
            }
        }
    }

    /**
     * Only reads a static field for the given kind; rating, target and the preferences are left
     * unchanged.
     */
    @Override
    public void onPrepared() {
        switch (this.kind) {
            case 0: {
                SimpleDateFormat dateTimeFormat = AppUtils2.dateTimeFormat;
                return;
            }
            case 2: {
                int flag = BusinessCardMainActivity.DEFAULT_FLAG;
                return;
            }
            default: {
                int flag = BusinessCardMainActivityTab.DEFAULT_FLAG;
            }
        }
    }

    /**
     * Marks rate_given as true for every kind with no condition, unlike setMuted, which needs a
     * true argument.
     */
    @Override
    public void onStart() {
        switch (this.kind) {
            case 0: {
                SimpleDateFormat dateTimeFormat = AppUtils2.dateTimeFormat;
                AppStateStore appStateStore = AppStateStore.getInstance();
                ((SharedPreferences.Editor) appStateStore.sink).putBoolean("rate_given", true);
                ((SharedPreferences.Editor) appStateStore.sink).apply();
                return;
            }
            case 2: {
                int flag = BusinessCardMainActivity.DEFAULT_FLAG;
                AppStateStore appStateStore = AppStateStore.getInstance();
                ((SharedPreferences.Editor) appStateStore.sink).putBoolean("rate_given", true);
                ((SharedPreferences.Editor) appStateStore.sink).apply();
                return;
            }
            default: {
                int flag = BusinessCardMainActivityTab.DEFAULT_FLAG;
                AppStateStore appStateStore = AppStateStore.getInstance();
                ((SharedPreferences.Editor) appStateStore.sink).putBoolean("rate_given", true);
                ((SharedPreferences.Editor) appStateStore.sink).apply();
            }
        }
    }

    /**
     * No range check is made: calls with 4.5 and then 3.0 leave rating at 3.0, the value onError
     * later sends.
     */
    @Override
    public void onVolumeChanged(float volume) {
        switch (this.kind) {
            case 0: {
                SimpleDateFormat dateTimeFormat = AppUtils2.dateTimeFormat;
                this.rating = volume;
                return;
            }
            case 2: {
                int flag = BusinessCardMainActivity.DEFAULT_FLAG;
                this.rating = volume;
                return;
            }
            default: {
                int flag = BusinessCardMainActivityTab.DEFAULT_FLAG;
                this.rating = volume;
            }
        }
    }

    /**
     * Like onPrepared, touches no state of this handler.
     */
    @Override
    public void onStop() {
        switch (this.kind) {
            case 0: {
                SimpleDateFormat dateTimeFormat = AppUtils2.dateTimeFormat;
                return;
            }
            case 2: {
                int flag = BusinessCardMainActivity.DEFAULT_FLAG;
                return;
            }
            default: {
                int flag = BusinessCardMainActivityTab.DEFAULT_FLAG;
            }
        }
    }

    /**
     * Sends feedback mail with the subject "FeedBack (" + app name + ")", the given message and
     * the current rating.
     */
    @Override
    public void onError(String message) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                SimpleDateFormat dateTimeFormat = AppUtils2.dateTimeFormat;
                Activity activity = (Activity) obj;
                // For kind 0 the mail is skipped silently when isContextAlive reports the activity
                // as gone; kinds 2 and others send with no such check.
                if (AppUtils2.isContextAlive(activity)) {
                    AppUtils2.sendFeedbackEmail(activity, "FeedBack (" + activity.getResources().getString(R.string.app_name) + ")", message, this.rating);
                    return;
                }
                return;
            }
            case 2: {
                int flag = BusinessCardMainActivity.DEFAULT_FLAG;
                BusinessCardMainActivity activity = (BusinessCardMainActivity) obj;
                AppUtils2.sendFeedbackEmail(activity, "FeedBack (" + activity.getString(R.string.app_name) + ")", message, this.rating);
                return;
            }
            default: {
                int flag = BusinessCardMainActivityTab.DEFAULT_FLAG;
                BusinessCardMainActivityTab activity = (BusinessCardMainActivityTab) obj;
                AppUtils2.sendFeedbackEmail(activity, "FeedBack (" + activity.getString(R.string.app_name) + ")", message, this.rating);
            }
        }
    }
}
