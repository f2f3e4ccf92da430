/*
 * Process-wide singleton that holds survey settings and user details and decides whether an in-app
 * survey should be shown. canShowSurvey and showSurveyIfEligible both store the auto-show flag and
 * session count on the instance, read the saved survey id and walk SurveyUtils' survey list. They
 * ask isIamEligibleForSurvey about each survey and stop at the first one that passes.
 * canShowSurvey only reports the result; showSurveyIfEligible hands that survey to
 * showSurveyDialog, which opens a non-cancelable bottom sheet and saves today's date. Neither
 * returns a survey unless isEnabled is true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class SurveyManager {
    public FontCallback listener;
    public Context context;
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    public static SurveyManager instance = null;
    /**
     * surveyCount, isAnswered, countryCode, sessionCount and isAutoShow are the per-user inputs to
     * every eligibility check.
     */
    public int surveyCount = 0;
    public int sessionCount = 0;
    public boolean isAnswered = false;
    public boolean isAutoShow = false;
    /**
     * Starts false; both eligibility paths find nothing until it is set.
     */
    public boolean isEnabled = false;
    public String lastShownDate = "";
    public String language = "";
    public String userId = "";
    public String appVersion = "";
    public String deviceId = "";
    public String countryCode = "";
    public String surveyTitle = "";
    public String surveyUrl = "";
    public String surveyTag = "";
    /** Sent with each questionnaire answer set (UserQuestionnaireRequest). */
    public String purchasePlan = "";
    public String purchaseDate = "";
    public String deviceType = "";
    public int totalDesigns = 0;
    /** Told when a finished survey has a thank-you message to show; may be null. */
    public SurveyListener surveyListener;

    public static SurveyManager getInstance() {
        if (instance == null) {
            instance = new SurveyManager();
        }
        return instance;
    }


    /**
     * The two flags are written to the singleton before any check, so they stay set after the call
     * even when the result is false.
     */
    public static boolean canShowSurvey(int sessionCount, String screenId, boolean autoShow) {
        getInstance().isAutoShow = autoShow;
        getInstance().sessionCount = sessionCount;
        try {
            if (getInstance().isEnabled) {
                // The saved survey id is read from the secondary preferences and passed to each
                // eligibility check.
                String string = SurveyPreferences.getSecondaryInstance().prefs.getString("in_app_survey_id", "");
                new ArrayList();
                ArrayList surveyList = SurveyUtils.getSurveyList();
                // A null or empty list gives false.
                if (surveyList != null && !surveyList.isEmpty()) {
                    Iterator it = surveyList.iterator();
                    while (it.hasNext()) {
                        Survey survey = (Survey) it.next();
                        // Null entries are skipped; the first survey that passes ends the loop.
                        if (survey != null && SurveyUtils.isIamEligibleForSurvey(survey, string, getInstance().surveyCount, getInstance().isAnswered, getInstance().isAutoShow, getInstance().countryCode, getInstance().sessionCount, screenId)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    public final void showSurveyDialog(Activity activity, FragmentManager manager, Survey survey) {
        // Nothing is shown unless ActivityChecks.isAlive accepts the activity.
        if (ActivityChecks.isAlive(activity)) {
            try {
                // The result is unused; a null survey throws here and is caught below, so no sheet
                // is built.
                survey.getSurvey_id();
                SurveyBottomSheet surveyBottomSheet = new SurveyBottomSheet();
                surveyBottomSheet.survey = survey;
                surveyBottomSheet.setStyle(0, StyleResources.AppBottomSheetDialogTheme_Link);
                // The sheet reports back through a handler bound to this manager and the survey.
                surveyBottomSheet.requestHandler = new CompositeHandler(this, 17, survey, false);
                // A newly built sheet is never added yet, so every call that gets this far shows
                // it.
                if (!surveyBottomSheet.isAdded()) {
                    // Not cancelable, so a back press or an outside tap does not close it.
                    surveyBottomSheet.setCancelable(false);
                    surveyBottomSheet.show(manager, "SurveyBottomSheet");
                    SurveyPreferences secondaryInstance = SurveyPreferences.getSecondaryInstance();
                    String todayDate = SurveyUtils.todayDate();
                    // The date is saved only after show is called, so a failure earlier leaves the
                    // stored date as it was; apply writes without blocking.
                    secondaryInstance.editor.putString("store_is_in_app_survey_given_today", todayDate);
                    secondaryInstance.editor.apply();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Unlike canShowSurvey, also stores fontCallback as listener, replacing any earlier one, even
     * when the activity check then fails.
     */
    public final void showSurveyIfEligible(Activity activityContext, FragmentManager manager, String screenId, boolean autoShow, int sessionCount, FontCallback fontCallback) {
        getInstance().isAutoShow = autoShow;
        getInstance().sessionCount = sessionCount;
        this.listener = fontCallback;
        if (ActivityChecks.isAlive(activityContext)) {
            try {
                if (getInstance().isEnabled) {
                    String string = SurveyPreferences.getSecondaryInstance().prefs.getString("in_app_survey_id", "");
                    new ArrayList();
                    ArrayList surveyList = SurveyUtils.getSurveyList();
                    if (surveyList != null && !surveyList.isEmpty()) {
                        Iterator it = surveyList.iterator();
                        while (it.hasNext()) {
                            Survey survey = (Survey) it.next();
                            if (survey != null && SurveyUtils.isIamEligibleForSurvey(survey, string, getInstance().surveyCount, getInstance().isAnswered, getInstance().isAutoShow, getInstance().countryCode, getInstance().sessionCount, screenId)) {
                                // At most one survey, the first eligible one, is shown per call.
                                showSurveyDialog(activityContext, manager, survey);
                                return;
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
