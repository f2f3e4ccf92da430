package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.ViewPostActivity;
import com.ui.social_share.activity.ViewPostActivityTab;

import java.io.File;

/**
 * One class for several small jobs, picked by kind. The token error dialogs of the post screens
 * (2 create post, 13 view post, 14 view post on tablets) hand the failed status and message back
 * to the caller and close the screen. Kind 12 is the ring buffer of recent position samples the
 * fling controller reads (times, values, index). As the open-helper callback it is carried by the
 * SQLite open helpers, and deleteDatabaseFile removes a corrupt database's files.
 */
public final class DatabaseCallback implements DialogClickListener {

    private static final String TAG = "DatabaseCallback";

    public final int kind;
    /** The owner of a dialog kind (the post screen). */
    public final Object target;
    /** The status the dialog was shown for. */
    public final int status;
    /** The server message the dialog was shown for. */
    public final String message;

    /** Sample times of the position ring buffer (long[]). */
    public Object times;
    /** Sample values of the position ring buffer (float[]). */
    public Object values;
    /** Slot of the newest sample. */
    public int index;
    /** A raw payload (byte[]) that a reader parses, e.g. caption descriptors. */
    public Object data;

    public DatabaseCallback(Object target, int status, String message, int kind) {
        this.kind = kind;
        this.target = target;
        this.status = status;
        this.message = message;
    }

    /** A holder with no owner; the byte only tells this constructor apart. */
    public DatabaseCallback(int kind, byte unused) {
        this.kind = kind;
        this.target = null;
        this.status = 0;
        this.message = null;
    }

    /**
     * OK on a token error dialog: the dialog closes, the screen returns RESULT_OK with the status
     * and message (the caller's hub handles the sign-in) and finishes.
     */
    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        Activity activity;
        boolean scheduled;
        Intent intent = new Intent();
        switch (kind) {
            case 2: {
                CreatePostActivity screen = (CreatePostActivity) target;
                activity = screen;
                scheduled = screen.isScheduled;
                intent.putExtra("is_refresh_channel_list", screen.channelsChanged);
                break;
            }
            case 13: {
                ViewPostActivity screen = (ViewPostActivity) target;
                activity = screen;
                scheduled = !screen.isPosted;
                break;
            }
            case 14: {
                ViewPostActivityTab screen = (ViewPostActivityTab) target;
                activity = screen;
                scheduled = !screen.isPosted;
                break;
            }
            default:
                return;
        }
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        if (!AppUtils2.isActivityAlive(activity)) {
            return;
        }
        intent.putExtra("is_post_schedule", scheduled);
        intent.putExtra("post_scheduled_error_code", status);
        intent.putExtra("post_scheduled_error_msg", message);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Deletes a database file and its journal, WAL and shm files. In-memory and blank names have
     * no file; a failed delete is logged, not thrown.
     */
    public static void deleteDatabaseFile(String fileName) {
        if (fileName.equalsIgnoreCase(":memory:") || fileName.trim().isEmpty()) {
            return;
        }
        Log.w(TAG, "deleting the database file: " + fileName);
        try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
        } catch (Exception e) {
            Log.w(TAG, "delete failed: ", e);
        }
    }
}
