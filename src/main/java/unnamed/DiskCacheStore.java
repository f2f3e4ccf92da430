/*
 * Keeps one process-wide record of how the app was launched. handleIntent fills it from the query
 * parameters of a VIEW deep link or from a notification intent's extras, and reset clears it.
 * Callers reach it through getInstance, which creates it on first use.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import com.core.fcm.OBFirebaseMessagingService;

import java.io.Serializable;


/**
 * Where the app was opened from: the deep link or notification of the launch intent (handleIntent)
 * gives sourceType (a click action code, "100" when none), postId, storage (json_id) and output
 * (search text).
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class DiskCacheStore {
    public static DiskCacheStore instance;
    public boolean isOpenedFromMail;
    public Object sourceType;
    public Serializable postId;
    public Object storage;
    public Object output;

    /**
     * The first call creates the instance with sourceType "100" and every other field null or
     * false; later calls return that same object.
     */
    public static DiskCacheStore getInstance() {
        if (instance == null) {
            DiskCacheStore store = new DiskCacheStore();
            store.sourceType = "100";
            instance = store;
        }
        return instance;
    }







    /** Forgets the launch source. */
    public void reset() {
        // Returns each source field to its getInstance state, except isOpenedFromMail, which keeps
        // its value.
        this.postId = null;
        this.sourceType = "100";
        this.storage = null;
        this.output = null;
    }





    public void handleIntent(Intent intent) {
        if (intent != null) {
            if ("android.intent.action.VIEW".equals(intent.getAction())) {
                Uri data = intent.getData();
                if (data != null) {
                    this.sourceType = data.getQueryParameter("id");
                    this.postId = data.getQueryParameter("post_id");
                    this.storage = data.getQueryParameter("json_id");
                    this.output = data.getQueryParameter("search");
                    // Precedence is json_id, then search, then post_id, then a non-empty id, else
                    // "100". For example, post_id=42 with search=abc gives sourceType "107", while
                    // postId still holds "42".
                    if (this.storage != null && !((String) this.storage).isEmpty()) {
                        this.sourceType = "106";
                    } else if (this.output != null && !((String) this.output).isEmpty()) {
                        this.sourceType = "107";
                    } else if (this.postId != null && !((String) this.postId).isEmpty()) {
                        this.sourceType = "105";
                    } else if (this.sourceType == null || ((String) this.sourceType).isEmpty()) {
                        this.sourceType = "100";
                    }

                    // Set only on this VIEW-with-data path, and nothing here sets it back to
                    // false.
                    this.isOpenedFromMail = true;
                }
            } else if (intent.getExtras() != null) {
                BaseBundle extras = intent.getExtras();
                int serviceState = OBFirebaseMessagingService.state;
                // This branch replaces only sourceType and postId; storage and output keep their
                // values from any earlier call.
                this.sourceType = extras.getString("click_action_type");
                this.postId = intent.getExtras().getString("post_id");
                if (this.sourceType == null || ((String) this.sourceType).isEmpty()) {
                    this.sourceType = "100";
                }
            }
        }

        // Runs on every call, including a null intent or one that matches neither branch.
        Logger4.logTag = "";
    }
}
