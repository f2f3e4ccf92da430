/*
 * Handles a successful survey upload through the secondary SurveyPreferences instance. It lowers
 * FeedbackSync's static running flag, empties the saved answers, records the survey's remote id
 * through addSurveyId and stores today's date under in_app_given_survey_date.
 */
package unnamed;

import com.android.volley.Response;

public final class SurveyResponseListener2 implements Response.Listener {
    public final UserQuestionnaireRequest request;
    public final FeedbackSync feedbackSync;

    public SurveyResponseListener2(FeedbackSync feedbackSync, UserQuestionnaireRequest userQuestionnaireRequest) {
        this.feedbackSync = feedbackSync;
        this.request = userQuestionnaireRequest;
    }

    @Override
    public final void onResponse(Object response) {
        AssetReader.logInfo("FeedbackSync", " >>> onResponse <<< :  -> ");
        // Lowered first, so the flag is down even if a preference write below throws.
        FeedbackSync.syncRunning = false;
        SurveyPreferences inst = SurveyPreferences.getSecondaryInstance();
        inst.editor.putString("survey_user_answers", "");
        inst.editor.apply();
        SurveyPreferences.getSecondaryInstance().addSurveyId(this.request.getRemoteSurveyId());
        SurveyPreferences inst2 = SurveyPreferences.getSecondaryInstance();
        String val = SurveyUtils.todayDate();
        inst2.editor.putString("in_app_given_survey_date", val);
        inst2.editor.apply();
        this.feedbackSync.getClass();
    }
}
