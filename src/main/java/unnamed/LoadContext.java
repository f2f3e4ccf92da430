package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Date;

/**
 * The rate-us prompt's stored state ("obrateusdialog_" keys in its own preference file): the
 * rate status (0 none or dismissed, 1 rated, 2 feedback given), how often the user rated, how often
 * the threshold prompt was shown, the last feedback date and the app version the status belongs
 * to. preferences and editor are that file and its editor, for keys without a method here.
 *
 * <p>Only this role is here; the other uses of the name (emoji metadata, worker and loader
 * internals) are not.
 */
public final class LoadContext {
    public static final String PREFS_NAME = "obrateusdialog";

    private static LoadContext instance;

    private final Context context;
    public final Object preferences;
    public final Object editor;
    /** The day the prompt was last shown ("" when never), as stored; refreshed by getInstance. */
    public Object storedDate = "";

    private LoadContext(Context context) {
        this.context = context;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.preferences = prefs;
        this.editor = prefs.edit();
    }

    public static synchronized LoadContext getInstance() {
        if (instance == null) {
            Context context = TaggedHolder2.appContext;
            if (context == null) {
                throw new IllegalStateException("LoadContext used before the application started");
            }
            instance = new LoadContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        instance.storedDate = instance.prefs().getString("obrateusdialog_last_dialog_show_date", "");
        return instance;
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) preferences;
    }

    private SharedPreferences.Editor edit() {
        return (SharedPreferences.Editor) editor;
    }

    /** How many times the user has submitted a rating. */
    public int getRatingCount() {
        return prefs().getInt("obrateusdialog_number_of_rating", 0);
    }

    /** Counts one more submitted rating. */
    public void updateRateUsStatus() {
        edit().putInt("obrateusdialog_number_of_rating", getRatingCount() + 1).apply();
    }

    /** 0 none or dismissed, 1 rated, 2 feedback given. */
    public void setRatingState(int state) {
        edit().putInt("obrateusdialog_rate_status", state).apply();
    }

    public void setRateUsStatus(int state) {
        setRatingState(state);
    }

    /** Records today as the day feedback was given, which holds the next prompt back a week. */
    public void saveRateUsStatus() {
        edit().putString("obrateusdialog_last_feedback_given_date", RatingUtils.storedDateFormat.format(new Date())).apply();
    }

    /** Feedback given: status 2 and today's date. */
    public void markFeedbackGiven() {
        setRatingState(2);
        saveRateUsStatus();
    }

    /** The threshold prompt was shown once more; the next one uses the next title. */
    public void refreshThresholdTitle() {
        int shown = prefs().getInt("obrateusdialog_show_dialog_count", 0);
        edit().putInt("obrateusdialog_show_dialog_count", shown + 1).apply();
    }

    /** The threshold prompt led to the store review: counts as rated for this app version. */
    public void markThresholdHandled() {
        setRatingState(1);
        saveAppVersion(getAppVersion());
    }

    /** The installed app's version code; 0 when it cannot be read. */
    public Integer getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long code = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
            return (int) code;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void saveAppVersion(Integer version) {
        edit().putInt("obrateusdialog_app_version", version != null ? version : 0).apply();
    }
}
