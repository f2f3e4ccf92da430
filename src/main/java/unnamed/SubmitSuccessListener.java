package unnamed;


import com.android.volley.Response;

/**
 * Reply of the onboarding questionnaire upload. A 200 clears the "questionnaire waiting to be
 * sent" flag so it is not sent again; in every case the reporter may send again.
 */
public final class SubmitSuccessListener implements Response.Listener<Object> {
    public final AnalyticsReporter reporter;

    public SubmitSuccessListener(AnalyticsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResponse(Object reply) {
        AnalyticsReporter.sending = false;
        if (reply instanceof QuestionnaireResponse) {
            Integer code = ((QuestionnaireResponse) reply).getCode();
            if (code != null && code == 200) {
                AppStateStore store = AppStateStore.getInstance();
                store.editor.putBoolean("onborading_user_questionnaries_submit_status", false);
                store.editor.apply();
            }
        }
    }
}
