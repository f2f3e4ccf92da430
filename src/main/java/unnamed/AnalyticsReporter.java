/*
 * Sends survey events and questionnaire data to the server as JSON through Volley, allowing only
 * one send at a time through the static sending flag. sendEvent and sendQuestionnaireSafely start
 * a send only while that flag is clear. sendRequest and sendQuestionnaire set the flag, build a
 * payload, serialize it with the lazily built Gson, and queue a request through TaggedHolder2.
 * Each early exit in this class clears the flag again. The success and error listeners are given
 * this instance.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

public final class AnalyticsReporter {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static AnalyticsReporter instance;

    public Gson gson;
    /**
     * Static, so it is shared process-wide rather than per instance. It is set when a send starts
     * and cleared on every early return and caught failure below.
     */
    public static boolean sending = false;

    public static AnalyticsReporter getInstance() {
        if (instance == null) {
            instance = new AnalyticsReporter();
        }
        return instance;
    }

    public final Gson getGson() {
        // HTML escaping is turned off so characters such as < and = stay literal in the JSON. NaN
        // and Infinity are written out instead of making serialization throw.
        if (gson == null) {
            gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .serializeSpecialFloatingPointValues()
                    .create();
        }
        return gson;
    }

    public final void sendEvent(Context context, SurveyRequest event, DispatchMode appState) {
        Objects.toString(event);
        // Both cases act the same way, and any other DispatchMode value sends nothing. A null
        // appState makes the enum switch throw NullPointerException.
        switch (appState) {
            case FOREGROUND: {
                if (!sending) sendRequest(context, event, appState);
                break;
            }
            case BACKGROUND: {
                if (!sending) sendRequest(context, event, appState);
                break;
            }
        }
    }

    public final void sendQuestionnaireSafely(int type, Context context) {
        // Any Throwable from sendQuestionnaire is printed and swallowed, so callers never see a
        // failure.
        try {
            if (!sending) {
                sendQuestionnaire(type, context);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void sendRequest(final Context context, final SurveyRequest event, final DispatchMode appState) {
        // Set before validation so that callers checking the flag see a send in progress. Every
        // early return below clears it.
        sending = true;
        if (!ContextUtils.isContextAlive(context) || event == null) {
            sending = false;
            return;
        }
        String jsonData = getGson().toJson(event, SurveyRequest.class);
        // The error listener gets appState, context and the serialized payload, so failure
        // handling has everything it needs without rebuilding the request.
        Request request = new GsonRequest2(AppConstants3.ANALYTICS_EVENT_URL, jsonData, QuestionnaireResponse.class,
                null, new SendSuccessListener(this), new SendErrorListener(this, appState, context, jsonData));
        // The application context is checked here because the request holder is obtained from it.
        if (!ContextUtils.isContextAlive(context) || context.getApplicationContext() == null) {
            sending = false;
            return;
        }
        request.setShouldCache(false);
        // The timeout comes from AppConstants3, while the retry count and backoff multiplier are
        // Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        TaggedHolder2 holder = TaggedHolder2.getInstance(context.getApplicationContext());
        holder.addRequest(request);
    }

    public final void sendQuestionnaire(int type, Context context) {
        try {
            sending = true;
            QuestionnaireRequest qrToSend = null;
            // Type 0 sends the purchase record. Any other value sends the onboarding
            // questionnaire, but only when the submit-status preference is true. Otherwise
            // qrToSend stays null and the method returns with the flag cleared.
            if (type == 0) {
                qrToSend = AppStateStore.getInstance().buildPurchaseRecord();
            } else {
                AppStateStore storage = AppStateStore.getInstance();
                if (storage.preferences.getBoolean("onborading_user_questionnaries_submit_status", false)) {
                    qrToSend = new QuestionnaireRequest();
                    // If the app id preference is missing, it defaults to 0.
                    qrToSend.setAppId(storage.preferences.getInt("onbaording_app_id", 0));
                    qrToSend.setDeviceUuid(DeviceInfo3.getInstance().getUuid());
                    qrToSend.setTotalDesigns(storage.getTotalDesignCount());
                }
            }
            if (!ContextUtils.isContextAlive(context) || qrToSend == null) {
                sending = false;
                return;
            }
            String jsonData = getGson().toJson(qrToSend, QuestionnaireRequest.class);
            if (jsonData == null || jsonData.isEmpty()) {
                sending = false;
            }
            Request request = new GsonRequest2(AppConstants3.QUESTIONNAIRE_URL, jsonData,
                    QuestionnaireResponse.class, null, new SubmitSuccessListener(this), new SubmitErrorListener(this));
            if (!ContextUtils.isContextAlive(context) || context.getApplicationContext() == null) {
                sending = false;
                return;
            }
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants3.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2 holder = TaggedHolder2.getInstance(context.getApplicationContext());
            holder.addRequest(request);
        } catch (Throwable t) {
            // Clears the flag so that a failure here does not block later sends.
            sending = false;
            t.printStackTrace();
        }
    }

}
