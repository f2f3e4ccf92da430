package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Success side of loading a survey from its link. The reply is the app's envelope
 * ({"code":200,"message":..,"data":{..}}); data holds the survey's app_id and survey_id
 * (SurveyAppInfo) and its pages under "phase_list" (SurveyPhase, as the onboarding config is
 * laid out). The pages go to SurveyUtils, where the question fragment reads them, and the sheet
 * shows the first one; a reply without pages shows the error view.
 */
public final class SurveyResponseListener implements Response.Listener {

    public final SurveyBottomSheet sheet;

    public SurveyResponseListener(SurveyBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onResponse(Object response) {
        SurveyBottomSheet sheet = this.sheet;
        if (!sheet.isAdded() || !ActivityChecks.isAlive(sheet.activity)) {
            return;
        }
        sheet.hideLoadingView();
        ArrayList phases = null;
        JsonResponse reply = response instanceof JsonResponse ? (JsonResponse) response : null;
        try {
            JsonElement data = reply != null ? reply.getData() : null;
            if (reply != null && reply.getCode() != null && reply.getCode().intValue() == 200
                    && data != null && data.isJsonObject()) {
                Gson gson = sheet.gson != null ? sheet.gson : new Gson();
                JsonObject survey = data.getAsJsonObject();
                sheet.surveyAppInfo = gson.fromJson(survey, SurveyAppInfo.class);
                JsonElement list = survey.get("phase_list");
                if (list != null && list.isJsonArray()) {
                    phases = new ArrayList(Arrays.asList(gson.fromJson(list, SurveyPhase[].class)));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            phases = null;
        }
        if (phases == null || phases.isEmpty()) {
            AppLog.debug("SurveyBottomSheet", "onResponse: no survey pages --> ");
            sheet.hidePagerView();
            sheet.hideProgressBar();
            sheet.showErrorView();
            return;
        }
        SurveyUtils utils = SurveyUtils.getInstance();
        utils.questions = phases;
        utils.currentPhaseNo = 0;
        utils.currentPhaseId = 0;
        sheet.currentPhase = 0;
        sheet.hideErrorView();
        if (sheet.progressBar != null) {
            // One step of progressStep per page; updateProgressBar fills one step per page shown.
            sheet.progressBar.setMax(phases.size() * sheet.progressStep);
            sheet.progressBar.setProgress(0);
            sheet.progressBar.setVisibility(View.VISIBLE);
        }
        if (sheet.pagerHost != null) {
            sheet.pagerHost.setVisibility(View.VISIBLE);
        }
        sheet.showNextPhase();
    }
}
