/*
 * Posts a user's survey questionnaire answers as JSON through Volley, from one shared instance.
 * The static syncRunning flag keeps a second request from starting while one is outstanding:
 * startSyncSurveyQuestionnaries checks it, and sendSyncRequest sets it and clears it here only
 * when a precondition fails. The context field must be assigned by the caller before a sync
 * starts, and the request target comes from SurveyManager.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class FeedbackSync {
    public static FeedbackSync instance = null;
    public Context context;
    public static boolean syncRunning = false;
    public Gson gson;

    /**
     * Built once on first use; disableHtmlEscaping keeps characters such as < and = literal in the
     * body, and serializeSpecialFloatingPointValues lets NaN and Infinity be written instead of
     * throwing.
     */
    public final Gson getGson() {
        Gson gson = this.gson;
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().serializeSpecialFloatingPointValues().create();
            this.gson = gson;
        }
        return gson;
    }

    public static FeedbackSync getInstance() {
        if (instance == null) {
            AssetReader.debug("FeedbackSync", " getInstance : FeedbackSync.class ");
            if (instance == null) {
                AssetReader.debug("FeedbackSync", " getInstance : Getting NULL create New");
                FeedbackSync feedbackSync = new FeedbackSync();
                AssetReader.debug("FeedbackSync", " >>> FeedbackSync <<< : Create New  -> ");
                instance = feedbackSync;
            }
        }
        return instance;
    }

    public final void startSyncSurveyQuestionnaries(UserQuestionnaireRequest userQuestionnaireRequest, SyncMode syncMode) {
        AssetReader.info("FeedbackSync", " >>> startSyncSurveyQuestionnaries <<< : userQuestionnaireRequest -> " + userQuestionnaireRequest);
        // Both modes apply the same guard; the mode is only passed on so the error listener
        // receives it.
        switch (syncMode) {
            case FOREGROUND:
                if (!syncRunning) {
                    sendSyncRequest(userQuestionnaireRequest, syncMode);
                } else {
                    AssetReader.debug("FeedbackSync", " >>> startSyncSurveyQuestionnaries <<< : SYNC_API_RUNNING -> ");
                }
                break;
            case BACKGROUND:
                if (!syncRunning) {
                    sendSyncRequest(userQuestionnaireRequest, syncMode);
                } else {
                    AssetReader.debug("FeedbackSync", " >>> startSyncSurveyQuestionnaries <<< : SYNC_API_RUNNING -> ");
                }
                break;

        }
    }

    public final void sendSyncRequest(UserQuestionnaireRequest userQuestionnaireRequest, SyncMode syncMode) {
        // Set before the checks so a second start sees a sync in progress; each failure branch
        // below clears it, while on success it stays set after the request is queued.
        syncRunning = true;
        if (ActivityChecks.isValidContext(context) && userQuestionnaireRequest != null && SurveyManager.getInstance().lastShownDate != null && !SurveyManager.getInstance().lastShownDate.isEmpty()) {
            String strJsonBody = getGson().toJson(userQuestionnaireRequest, UserQuestionnaireRequest.class);
            AssetReader.debug("FeedbackSync", "API_TO_CALL: " + SurveyManager.getInstance().lastShownDate + "\nRequest:" + strJsonBody);

            // The lastShownDate string is the request's first argument and is logged as the API to
            // call; the success listener gets this instance and the request, the error listener
            // this instance, the mode and the JSON body.
            Request sortRequest = new GsonRequest2(SurveyManager.getInstance().lastShownDate, strJsonBody, PinterestResponse.class, null,
                    new SurveyResponseListener2(this,userQuestionnaireRequest), new SurveyErrorListener2(this, syncMode, strJsonBody));

            if (!ActivityChecks.isValidContext(context) || context.getApplicationContext() == null) {
                syncRunning = false;
            } else {
                sortRequest.setShouldCache(false);
                // 60 second timeout, one retry and Volley's default backoff multiplier; caching is
                // off so responses are neither stored in nor served from Volley's cache.
                sortRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                TaggedHolder2.getInstance(context.getApplicationContext()).addRequest(sortRequest);
            }

        } else {
            syncRunning = false;
        }
    }
}
